/*
 * Concrete binding that keeps the bill list RecyclerView wired to the current adapter and layout
 * manager. Each setter stores its value, ORs its own bit into mDirtyFlags under the monitor,
 * notifies property observers and requests a rebind. executeBindings then snapshots and clears the
 * flags. It calls setAdapter or setLayoutManager only when that value's bit or the invalidate bit
 * is set. Bit 0 is the adapter, bit 1 the manager and bit 2 a full invalidation.
 */
package com.oa8000.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.oa8000.main.BR;
import com.oa8000.main.R;

public class ActivityBillListBindingImpl extends ActivityBillListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only the navigation bar and the refresh layout are looked up by id. The root (slot 0)
        // and billList (slot 1) are found through their binding tags, which the constructor
        // clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.navBar, 2);
        sViewsWithIds.put(R.id.billListRefresh, 3);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityBillListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the root, 1 billList, 2 navBar and 3 billListRefresh.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityBillListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[3]
            , (com.oa8000.libcore.views.NavigationBar) bindings[2]
            );
        this.billList.setTag(null);
        // The root is kept in a private field because no public field exposes it. Its mapping tag
        // is cleared, as is billList's.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues the first pass, which applies whatever adapter and manager are set by then, and
        // these may be null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 2, but both masks in executeBindings (0x5 and 0x6) include it. A
                // full refresh therefore reapplies both the adapter and the manager.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches on the BR id. An unknown id returns false and touches nothing.
        if (BR.billListAdapter == variableId) {
            setBillListAdapter((com.oa8000.main.bill.adapter.BillListAdapter) variable);
        }
        else if (BR.billListManager == variableId) {
            setBillListManager((androidx.recyclerview.widget.LinearLayoutManager) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBillListAdapter(@Nullable com.oa8000.main.bill.adapter.BillListAdapter BillListAdapter) {
        this.mBillListAdapter = BillListAdapter;
        synchronized(this) {
            // Uses OR rather than assignment, so a pending manager change is not lost when both
            // setters run before the next pass.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property observers first. requestRebind then defers the RecyclerView update to
        // the next binding pass instead of applying it here.
        notifyPropertyChanged(BR.billListAdapter);
        super.requestRebind();
    }
    public void setBillListManager(@Nullable androidx.recyclerview.widget.LinearLayoutManager BillListManager) {
        this.mBillListManager = BillListManager;
        synchronized(this) {
            // Same sequence as the adapter setter, using bit 1.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.billListManager);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is no field change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and then clears under the lock. A setter that runs during the pass marks
            // fresh bits for the next pass instead of having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the fields into locals once, so both view calls work from the same snapshot.
        final com.oa8000.main.bill.adapter.BillListAdapter billListAdapter = mBillListAdapter;
        final androidx.recyclerview.widget.LinearLayoutManager billListManager = mBillListManager;
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            // 0x5 is the adapter bit plus the invalidate bit. For example, after only
            // setBillListManager the flags are 0x2, and 0x2 & 0x5 = 0, so the adapter is not set
            // again.
            this.billList.setAdapter(billListAdapter);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // 0x6 is the manager bit plus the invalidate bit. After invalidateAll the flags are
            // 0x4, which matches both masks, so even a null manager is applied.
            this.billList.setLayoutManager(billListManager);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): billListAdapter
        flag 1 (0x2L): billListManager
        flag 2 (0x4L): null
    flag mapping end*/
}
