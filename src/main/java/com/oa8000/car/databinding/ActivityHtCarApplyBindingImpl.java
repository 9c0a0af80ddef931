/*
 * Concrete binding for the apply layout: the constructor finds the root and the three id-bearing
 * views in a single mapBindings pass, passes them to the base class, then marks itself dirty and
 * asks for a rebind. Its only state is one dirty-flag word guarded by synchronized(this).
 * invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it, and no view is
 * written in between.
 */
package com.oa8000.car.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.oa8000.car.BR;
import com.oa8000.car.R;
import com.oa8000.car.vm.HtCarListVM;
import com.oa8000.libcore.views.navigation.NavigationDetail;

public class ActivityHtCarApplyBindingImpl extends ActivityHtCarApplyBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so
        // mapBindings is asked for 4 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nav_bar, 1);
        sViewsWithIds.put(R.id.rl_apply_fragment, 2);
        sViewsWithIds.put(R.id.view_keyboard, 3);
    }
    @NonNull
    private final LinearLayout rootLayout;

    public ActivityHtCarApplyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityHtCarApplyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (NavigationDetail) bindings[1]
            , (RelativeLayout) bindings[2]
            , (View) bindings[3]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag the layout left on the root once it has been mapped, and setRootTag then
        // links the root view back to this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is non-zero, so hasPendingBindings reports true until executeBindings resets
                // the word to 0.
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
        // Only the viewModel id is accepted; any other id returns false and leaves the binding
        // unchanged.
        if (BR.viewModel == variableId) {
            setViewModel((HtCarListVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable HtCarListVM ViewModel) {
        // Only stores the reference: it sets no dirty bit and requests no rebind, and
        // executeBindings never reads it.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
