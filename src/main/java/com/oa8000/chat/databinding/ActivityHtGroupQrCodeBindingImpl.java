/*
 * Binds the group QR code screen. The static table gives each named view a slot from 1 to 9,
 * mapBindings gathers them with the root into a 10-element array, and the constructor hands them
 * to ActivityHtGroupQrCodeBinding in that class's field order. A dirty mask starts as all ones,
 * invalidateAll sets it to 0x2 and requests a rebind, and executeBindings resets it to 0.
 * hasPendingBindings reads only that mask.
 */
package com.oa8000.chat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.oa8000.chat.BR;
import com.oa8000.chat.R;

public class ActivityHtGroupQrCodeBindingImpl extends ActivityHtGroupQrCodeBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.nav_bar, 1);
        sViewsWithIds.put(R.id.ll_code, 2);
        sViewsWithIds.put(R.id.groupHeadImg, 3);
        sViewsWithIds.put(R.id.groupName, 4);
        sViewsWithIds.put(R.id.groupCnt, 5);
        sViewsWithIds.put(R.id.iv_code_img, 6);
        sViewsWithIds.put(R.id.groupScanTips, 7);
        sViewsWithIds.put(R.id.tv_share_btn, 8);
        sViewsWithIds.put(R.id.tv_save_btn, 9);
    }
    private final android.widget.LinearLayout mboundView0;

    public ActivityHtGroupQrCodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the root in slot 0 plus nine ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityHtGroupQrCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the superclass parameters: slot 5 (groupCnt) comes first, and slot 9
        // (tv_save_btn) comes before slot 8 (tv_share_btn). A wrong index either fails the cast or
        // assigns the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (com.oa8000.chat.view.GroupHeadImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[2]
            , (com.oa8000.libcore.views.NavigationBar) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared before setRootTag records this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Run last, so a rebind is only scheduled once every field is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value means pending. Here 0x2 is the only bit used.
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
        if (BR.viewModel == variableId) {
            // An object that is not an HtGroupQrCodeVM throws ClassCastException. Other ids return
            // false without touching the model.
            setViewModel((com.oa8000.chat.chatPage.vm.HtGroupQrCodeVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.oa8000.chat.chatPage.vm.HtGroupQrCodeVM ViewModel) {
        // This stores the model without marking anything dirty, so no rebind follows.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Taking the lock matches invalidateAll, so the reset and a concurrent invalidate do
            // not interleave.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
