/*
 * Supplies the concrete binding for the PC login notice layout. Its root is a ConstraintLayout,
 * unlike the LinearLayout roots elsewhere. Eight id-bearing views are mapped to array slots and
 * cast into the parent's fields. With no variables or observable fields, the only state is a dirty
 * flag that invalidateAll sets and executeBindings clears, each under the object's lock.
 */
package com.oa8000.chat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.oa8000.chat.R;

public class ActivityHtPcLoginNoticeBindingImpl extends ActivityHtPcLoginNoticeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is left to the root, so R.id.esc takes slot 1 and R.id.logOutPc takes slot 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.esc, 1);
        sViewsWithIds.put(R.id.pcloginLayout, 2);
        sViewsWithIds.put(R.id.pc_notice_type, 3);
        sViewsWithIds.put(R.id.doButtonLayout, 4);
        sViewsWithIds.put(R.id.doChangeNotice, 5);
        sViewsWithIds.put(R.id.doChangeNoticeImg, 6);
        sViewsWithIds.put(R.id.doJumpPc, 7);
        sViewsWithIds.put(R.id.logOutPc, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityHtPcLoginNoticeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 covers the root plus the eight ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityHtPcLoginNoticeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent's parameter order: doButtonLayout from slot 4 comes first, esc
        // from slot 1 comes fifth and pcloginLayout from slot 2 comes last.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            );
        // The cast assumes the layout's root is a ConstraintLayout; any other root type would fail
        // here.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root so it can later be retrieved from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The single bit marks that a rebind is due.
            mDirtyFlags = 0x1L;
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
        // Returns true for any id and discards the value, since there is nothing to store it in.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so changes never request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flag, since no view receives data.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
