/*
 * Builds the binding for the full group-call layout and runs its dirty-flag cycle. The constructor
 * maps the root and fifteen id-marked views into a 16-slot array and hands slots 1 to 15 to the
 * parent. It then records itself on the root and calls invalidateAll, which sets bit 0x2 and
 * requests a rebind. That rebind reaches executeBindings, which resets the flags to 0 without
 * writing to any view.
 */
package com.oa8000.chat.databinding;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.oa8000.chat.BR;
import com.oa8000.chat.R;

/**
 * Binds layout views to fields only. No expression reads the variables, so executeBindings has
 * nothing to push to the views.
 */
@SuppressLint("RestrictedApi")
public class ActivityHtGroupChatCallFullBindingImpl extends ActivityHtGroupChatCallFullBinding  {

    /**
     * This layout has no included layouts, so mapBindings creates no child bindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 holds the root and the ids map to slots 1 through 15, so the array passed to
        // mapBindings has 16 entries. Adding an id needs a new slot number, a larger size and a
        // matching constructor argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.chatCameraBtn, 1);
        sViewsWithIds.put(R.id.chatCtrlCamera, 2);
        sViewsWithIds.put(R.id.chatCtrlCameraIv, 3);
        sViewsWithIds.put(R.id.chatCtrlCameraTv, 4);
        sViewsWithIds.put(R.id.chatCtrlHangUp, 5);
        sViewsWithIds.put(R.id.chatCtrlSpeaker, 6);
        sViewsWithIds.put(R.id.chatCtrlSpeakerIv, 7);
        sViewsWithIds.put(R.id.chatCtrlSpeakerTv, 8);
        sViewsWithIds.put(R.id.chatCtrlVoice, 9);
        sViewsWithIds.put(R.id.chatCtrlVoiceIv, 10);
        sViewsWithIds.put(R.id.chatCtrlVoiceTv, 11);
        sViewsWithIds.put(R.id.chatInviteBtn, 12);
        sViewsWithIds.put(R.id.chatMinimizeBtn, 13);
        sViewsWithIds.put(R.id.chatTime, 14);
        sViewsWithIds.put(R.id.peersLayout, 15);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityHtGroupChatCallFullBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityHtGroupChatCallFullBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast by position to the parent's parameter types. A view of a different class
        // under one of these ids throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root, so a later lookup on that view returns it.
        setRootTag(root);
        // The field initializer already set mDirtyFlags to all ones. This call changes it to 0x2
        // and schedules the first rebind.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false and changes nothing for any id other than BR.viewModel. Null is accepted
        // and clears the view model.
        if (BR.viewModel == variableId) {
            setViewModel((com.oa8000.chat.chatPage.vm.HtSingleAVChatVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.oa8000.chat.chatPage.vm.HtSingleAVChatVM ViewModel) {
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
