/*
 * Implements the invite-apply-list binding. mapBindings fills a four-slot array from the id table,
 * slots 1 to 3 go to the superclass fields and slot 0 stays here as the root LinearLayout. A
 * dirty-flag long locked on this is set by invalidateAll, read by hasPendingBindings and zeroed by
 * executeBindings. The view model can be stored, but no view reads it.
 */
package com.oa8000.chat.databinding;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.oa8000.chat.BR;
import com.oa8000.chat.R;

@SuppressLint("RestrictedApi")
public class ActivityHtGroupInviteApplyListBindingImpl extends ActivityHtGroupInviteApplyListBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // chatNav lands in slot 1 and becomes the NavigationBar argument; rv_list lands in slot 3
        // and becomes the RecyclerView.
        sViewsWithIds.put(R.id.chatNav, 1);
        sViewsWithIds.put(R.id.refresh_layout, 2);
        sViewsWithIds.put(R.id.rv_list, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityHtGroupInviteApplyListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityHtGroupInviteApplyListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 observed local fields is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (com.oa8000.libcore.views.NavigationBar) bindings[1]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // A new binding always reports pending bindings until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value keeps hasPendingBindings true; requestRebind arranges for
                // executeBindings to clear it.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only the viewModel id and returns false for all others. A null value is stored;
        // a value of the wrong type throws ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((com.oa8000.chat.chatPage.vm.HtGroupInviteApplyVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.oa8000.chat.chatPage.vm.HtGroupInviteApplyVM ViewModel) {
        // Only stores the reference; no rebind is requested.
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
