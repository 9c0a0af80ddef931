/*
 * Binds the group notice screen's layout to typed view references. A static table gives each named
 * view id a slot, mapBindings fills an 11-element array from the inflated tree, and the private
 * constructor passes those views to the superclass. A long dirty mask records whether a rebind is
 * pending: invalidateAll sets it and requests a rebind, and executeBindings clears it. The view
 * model is only stored, and executeBindings writes nothing into any view.
 */
package com.oa8000.chat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.oa8000.chat.BR;
import com.oa8000.chat.R;

public class ActivityHtGroupNoticeBindingImpl extends ActivityHtGroupNoticeBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is kept for the root view, so the ten ids take slots 1 to 10 and mapBindings is
        // asked for 11 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.chatNav, 1);
        sViewsWithIds.put(R.id.ll_group_notice_layout, 2);
        sViewsWithIds.put(R.id.updateUserLayout, 3);
        sViewsWithIds.put(R.id.updateUserHead, 4);
        sViewsWithIds.put(R.id.updateUserName, 5);
        sViewsWithIds.put(R.id.updateTime, 6);
        sViewsWithIds.put(R.id.tv_group_notice, 7);
        sViewsWithIds.put(R.id.ll_set_group_notice, 8);
        sViewsWithIds.put(R.id.et_group_notice, 9);
        sViewsWithIds.put(R.id.tv_number, 10);
    }
    private final android.widget.LinearLayout mboundView0;

    public ActivityHtGroupNoticeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityHtGroupNoticeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's order, not slot order, so slot 9 (the
        // EditText) goes second. Passing 0 means no observable fields are tracked, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (com.oa8000.libcore.views.NavigationBar) bindings[1]
            , (android.widget.EditText) bindings[9]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (com.oa8000.libcore.views.CircleImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the root's tag and then calling setRootTag stores this binding on the root
        // view, so a later bind on that view can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last so that every view field is assigned before a rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 replaces the all-ones start value; any nonzero mask still counts as
                // pending.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This returns true from construction until the first executeBindings, because
            // invalidateAll leaves 0x2 set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted and any other id returns false; an object of the wrong
        // type throws ClassCastException at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.oa8000.chat.chatPage.vm.HtGroupNoticeVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.oa8000.chat.chatPage.vm.HtGroupNoticeVM ViewModel) {
        // Only the reference is stored: no flag is set and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The mask is cleared under the same lock that invalidateAll uses, so
            // hasPendingBindings never reads a half-updated value.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
