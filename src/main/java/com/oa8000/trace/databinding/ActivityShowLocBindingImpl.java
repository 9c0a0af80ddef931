/*
 * Wires the activity_show_loc layout to its binding. The static table maps five view ids to slots
 * 1 to 5, mapBindings fills a six-slot array with the root at slot 0, and the private constructor
 * casts each slot into the parent's field. The view model is the only variable, reachable by id
 * through setVariable. Its setter only stores the reference, and executeBindings writes nothing to
 * the views; it clears the dirty flags that invalidateAll set before calling requestRebind.
 */
package com.oa8000.trace.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.oa8000.trace.BR;
import com.oa8000.trace.R;

public class ActivityShowLocBindingImpl extends ActivityShowLocBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Five ids use slots 1 to 5; the count of 6 passed to mapBindings adds slot 0 for the
        // root. A new view id needs both a table entry and a larger count.
        sViewsWithIds.put(R.id.meeting_navigation, 1);
        sViewsWithIds.put(R.id.iv_my_location, 2);
        sViewsWithIds.put(R.id.tv_tip, 3);
        sViewsWithIds.put(R.id.tv_address, 4);
        sViewsWithIds.put(R.id.iv_navigation, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;


    public ActivityShowLocBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
        mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityShowLocBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order: slots 2 and 5 are the ImageViews, 1 the
        // NavigationDetail, and 4 and 3 the TextViews.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (com.oa8000.libcore.views.navigation.NavigationDetail) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Any id other than BR.viewModel returns false and changes nothing. A value of another
        // type throws ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((com.oa8000.trace.vm.LocationVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.oa8000.trace.vm.LocationVM ViewModel) {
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
