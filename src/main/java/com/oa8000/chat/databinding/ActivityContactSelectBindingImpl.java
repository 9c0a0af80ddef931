/*
 * Concrete binding for activity_contact_select: it finds the root and 13 views with ids through
 * mapBindings and passes them to the base constructor. Neither the presenter nor the view model
 * feeds any view here. Their setters only store the field, and executeBindings does nothing but
 * clear mDirtyFlags. The flag bookkeeping still runs: the constructor's invalidateAll sets 0x4 and
 * requests a rebind, so hasPendingBindings reports true until that first pass clears it.
 */
package com.oa8000.chat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.oa8000.chat.BR;
import com.oa8000.chat.R;

public class ActivityContactSelectBindingImpl extends ActivityContactSelectBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Assigns slots 1 to 13 by id; slot 0 is left for the root, which mapBindings finds by its
        // tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.navBar, 1);
        sViewsWithIds.put(R.id.search_container, 2);
        sViewsWithIds.put(R.id.selectContactView, 3);
        sViewsWithIds.put(R.id.contactSearch, 4);
        sViewsWithIds.put(R.id.et_search, 5);
        sViewsWithIds.put(R.id.iv_cancel, 6);
        sViewsWithIds.put(R.id.cl_content, 7);
        sViewsWithIds.put(R.id.pagerTabs, 8);
        sViewsWithIds.put(R.id.pageLine, 9);
        sViewsWithIds.put(R.id.viewPager, 10);
        sViewsWithIds.put(R.id.search_title_layout, 11);
        sViewsWithIds.put(R.id.search_end_btn, 12);
        sViewsWithIds.put(R.id.search_list, 13);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityContactSelectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array needs 14 slots, indexes 0 to 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityContactSelectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts by slot index in base-constructor order; for example bindings[7] is cl_content and
        // goes first as clContent, and bindings[1] is the navigation bar.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (com.oa8000.libcore.views.NavigationBar) bindings[1]
            , (android.view.View) bindings[9]
            , (com.google.android.material.tabs.TabLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.viewpager.widget.ViewPager) bindings[10]
            );
        // Clears the tag that mapBindings used to find the root layout.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment because 0x4 is the only flag this binding defines.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value means a pass is still due; only executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an id that is not a variable of this layout, leaving both fields
        // unchanged.
        boolean variableSet = true;
        if (BR.presenter == variableId) {
            setPresenter((com.oa8000.chat.contactSelect.ui.ContactSelectActivity.Presenter) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.oa8000.chat.contactSelect.vm.ContactSelectVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable com.oa8000.chat.contactSelect.ui.ContactSelectActivity.Presenter Presenter) {
        // No dirty bit and no rebind: storing the presenter has no effect on any view.
        this.mPresenter = Presenter;
    }
    @Override
    public void setViewModel(@Nullable com.oa8000.chat.contactSelect.vm.ContactSelectVM ViewModel) {
        // Same as the presenter: stored only, with no view updated.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched (count 0), so this always returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to apply, so the pass only clears the pending flags under the lock.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 2 (0x4L): null
    flag mapping end*/
}
