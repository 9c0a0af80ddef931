/*
 * Fills ActivityHtCalendarListBinding from an inflated layout: mapBindings places the root
 * LinearLayout in slot 0 and the list container in slot 1. The view model is accepted through
 * setVariable or setViewModel and only stored; a synchronized dirty-flag word tracks whether a
 * binding pass is pending, and executeBindings just clears it.
 */
package com.oa8000.calendar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.oa8000.calendar.BR;
import com.oa8000.calendar.R;
import com.oa8000.calendar.vm.HtCalendarVM;

public class ActivityHtCalendarListBindingImpl extends ActivityHtCalendarListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Only calendar_list_fragment needs a slot; with the root in slot 0 that makes 2 entries.
        sViewsWithIds.put(R.id.calendar_list_fragment, 1);
    }
    /**
     * Root LinearLayout from slot 0; its tag is cleared after mapping.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityHtCalendarListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ActivityHtCalendarListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 (0x2) is the flag this class uses; the assignment drops any other bits.
                mDirtyFlags = 0x2L;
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
        // Only BR.viewModel is accepted; any other id returns false, and a value that is not an
        // HtCalendarVM throws ClassCastException at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((HtCalendarVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable HtCalendarVM ViewModel) {
        // Stores the model without setting a dirty bit or requesting a rebind, since
        // executeBindings writes no view from it.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the word makes hasPendingBindings return false until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): null
    flag mapping end*/
}
