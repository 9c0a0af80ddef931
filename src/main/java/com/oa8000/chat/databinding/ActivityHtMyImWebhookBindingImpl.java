/*
 * Provides the webhook screen binding's behaviour. A static table gives ten view ids the slots 1
 * to 10. The constructor has mapBindings fill an 11-entry array from the root, passes the ten
 * views to the superclass and keeps slot 0 as the root LinearLayout. invalidateAll sets a dirty
 * flag and requests a rebind, and executeBindings clears it and writes nothing to the views, so
 * nothing here changes view text or switch state. setVariable accepts only the viewModel id, and
 * setViewModel stores the reference without a rebind.
 */
package com.oa8000.chat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.oa8000.chat.BR;
import com.oa8000.chat.R;

public class ActivityHtMyImWebhookBindingImpl extends ActivityHtMyImWebhookBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots start at 1 because slot 0 holds the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.navBar, 1);
        sViewsWithIds.put(R.id.myImRobotState, 2);
        sViewsWithIds.put(R.id.myImRobotSwitch, 3);
        sViewsWithIds.put(R.id.myImRobotLayout, 4);
        sViewsWithIds.put(R.id.myImRobotIcon, 5);
        sViewsWithIds.put(R.id.myImRobotName, 6);
        sViewsWithIds.put(R.id.myImRobotDesc, 7);
        sViewsWithIds.put(R.id.myImRobotLabel, 8);
        sViewsWithIds.put(R.id.myImRobotLink, 9);
        sViewsWithIds.put(R.id.myImRobotLinkBtn, 10);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityHtMyImWebhookBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityHtMyImWebhookBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes views alphabetically, so the slots arrive out of order:
        // myImRobotDesc is slot 7, myImRobotIcon is slot 5, and navBar (slot 1) comes last. Each
        // cast must match the type stored at that slot.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (com.oa8000.libcore.views.CustomRoundAngleImageView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.SwitchCompat) bindings[3]
            , (com.oa8000.libcore.views.navigation.NavigationDetail) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit this binding uses, and hasPendingBindings just checks for a
                // nonzero value.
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
            setViewModel((com.oa8000.chat.robot.vm.HtMyRobotListVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.oa8000.chat.robot.vm.HtMyRobotListVM ViewModel) {
        // Stores only; views are not refreshed by this call.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is tracked, which matches the field count of 0 passed to the
        // superclass.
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
