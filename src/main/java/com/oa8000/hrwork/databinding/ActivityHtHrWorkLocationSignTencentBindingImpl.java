/*
 * Concrete binding for the layout without a map. It maps five view ids to slots, passes the found
 * views to the base constructor and tracks pending work in a dirty-flag word. setViewModel only
 * stores the model and executeBindings only clears the flags, so a rebind writes no view values.
 */
package com.oa8000.hrwork.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.oa8000.hrwork.BR;
import com.oa8000.hrwork.R;

public class ActivityHtHrWorkLocationSignTencentBindingImpl extends ActivityHtHrWorkLocationSignTencentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers in the array filled by mapBindings; slot 0 is the root LinearLayout, which
        // has no entry, so 6 slots are requested.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.hrwork_top, 1);
        sViewsWithIds.put(R.id.hrwork_attendance, 2);
        sViewsWithIds.put(R.id.hrwork_photograph, 3);
        sViewsWithIds.put(R.id.hrwork_remark, 4);
        sViewsWithIds.put(R.id.hrwork_image_gridview, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * All bits set until the constructor's invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityHtHrWorkLocationSignTencentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityHtHrWorkLocationSignTencentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the base constructor, not the slot numbers: slot 2 is the
        // attendance image and slot 5 the grid.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.GridView) bindings[5]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (com.oa8000.libcore.views.navigation.NavigationDetail) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Tag cleared, then setRootTag ties this binding to root so bind can find it again.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks work pending; requestRebind then schedules executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings has run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is accepted; any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((com.oa8000.hrwork.vm.HtHrworkListVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.oa8000.hrwork.vm.HtHrworkListVM ViewModel) {
        // Stored without setting a dirty flag or requesting a rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered, so no field change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared under the same lock as invalidateAll, so hasPendingBindings reports false
            // afterwards.
            mDirtyFlags = 0;
        }
    }
}
