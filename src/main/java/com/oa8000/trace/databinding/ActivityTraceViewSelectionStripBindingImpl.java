/*
 * Concrete binding for activity_trace_view_selection_strip. One pass over the view tree collects
 * the root RelativeLayout and the six views that carry ids, and the parent constructor keeps them.
 * There are no variables or observed fields, so the rebind cycle only moves mDirtyFlags.
 * invalidateAll sets it to 1 and requests a rebind, hasPendingBindings reports whether it is
 * non-zero, and executeBindings sets it back to 0. Each access to the flag happens inside
 * synchronized(this).
 */
package com.oa8000.trace.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.oa8000.trace.R;

public class ActivityTraceViewSelectionStripBindingImpl extends ActivityTraceViewSelectionStripBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids, and values are slots in the array mapBindings returns. Slot 0 is the
        // root, which leaves 1 through 6 for these views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.head_navigation_layout, 1);
        sViewsWithIds.put(R.id.ledger_list_menu, 2);
        sViewsWithIds.put(R.id.trace_view_category_layout, 3);
        sViewsWithIds.put(R.id.trace_view_category, 4);
        sViewsWithIds.put(R.id.refresh_layout, 5);
        sViewsWithIds.put(R.id.ledger_list_view, 6);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityTraceViewSelectionStripBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots are needed: the 6 mapped views plus the root at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityTraceViewSelectionStripBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow slot order and must agree with the view classes in the layout. A
        // mismatch throws ClassCastException while the binding is built.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root, so a later lookup from that view returns it.
        setRootTag(root);
        // Marks the binding dirty once, so ViewDataBinding runs the first bind after construction
        // rather than during it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0, the one flag this binding has. Any earlier value, including the
                // initial all-ones, is overwritten.
                mDirtyFlags = 0x1L;
        }
        // Scheduling is left to ViewDataBinding. executeBindings does not run on this call.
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: with zero local fields, no observable ever reports here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // A long write is not guaranteed atomic in Java without synchronization. The lock
            // ensures a reader in hasPendingBindings sees either the old value or 0.
            mDirtyFlags = 0;
        }
    }
    /**
     * Initialized to all ones (-1L). Field initializers run after super(...) returns, so the value
     * is already in place when the constructor calls invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
