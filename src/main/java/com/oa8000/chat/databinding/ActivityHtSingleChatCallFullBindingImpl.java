/*
 * Binds activity_ht_single_chat_call_full by giving each of its 26 view ids a fixed slot from 1 to
 * 26 in a static table. mapBindings then fills a 27-slot array in one walk of the hierarchy, with
 * the root in slot 0, and the private constructor casts each slot to its field's type in the
 * parent's parameter order. A dirty-flag word records whether a rebind is pending. Because no view
 * reads from the view model, a rebind only clears that word and setting the model only stores it.
 */
package com.oa8000.chat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.oa8000.chat.BR;
import com.oa8000.chat.R;

public class ActivityHtSingleChatCallFullBindingImpl extends ActivityHtSingleChatCallFullBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers follow this table, not field order, and the constructor must cast the same
        // slot into the matching field. For example, R.id.cl_answer_call_layout maps to 22, and
        // slot 22 becomes clAnswerCallLayout. Changing a number here without updating the
        // constructor would give a field the wrong view or fail a cast.
        sViewsWithIds.put(R.id.uprtc_remote_user, 1);
        sViewsWithIds.put(R.id.uprtcLocalParentLayout, 2);
        sViewsWithIds.put(R.id.uprtcRemoteParentLayout, 3);
        sViewsWithIds.put(R.id.iv_close, 4);
        sViewsWithIds.put(R.id.tv_time, 5);
        sViewsWithIds.put(R.id.iv_head_img, 6);
        sViewsWithIds.put(R.id.tv_name, 7);
        sViewsWithIds.put(R.id.tv_wait_tips, 8);
        sViewsWithIds.put(R.id.dot_view, 9);
        sViewsWithIds.put(R.id.tv_status_tips, 10);
        sViewsWithIds.put(R.id.cl_play_call_layout, 11);
        sViewsWithIds.put(R.id.iv_voice, 12);
        sViewsWithIds.put(R.id.iv_hang_up, 13);
        sViewsWithIds.put(R.id.iv_speaker_switch, 14);
        sViewsWithIds.put(R.id.iv_camera_switch, 15);
        sViewsWithIds.put(R.id.tv_voice, 16);
        sViewsWithIds.put(R.id.tv_hang_up, 17);
        sViewsWithIds.put(R.id.tv_speaker_switch, 18);
        sViewsWithIds.put(R.id.tv_camera_switch, 19);
        sViewsWithIds.put(R.id.iv_hang_up_video, 20);
        sViewsWithIds.put(R.id.tv_hang_up_video, 21);
        sViewsWithIds.put(R.id.cl_answer_call_layout, 22);
        sViewsWithIds.put(R.id.iv_hang_up_answer, 23);
        sViewsWithIds.put(R.id.tv_hang_up_answer, 24);
        sViewsWithIds.put(R.id.iv_answer, 25);
        sViewsWithIds.put(R.id.tv_answer, 26);
    }

    public ActivityHtSingleChatCallFullBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 covers the root in slot 0 plus the 26 views with ids in slots 1 to 26.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private ActivityHtSingleChatCallFullBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields; a slot holding a view of a different type than its field
        // would throw ClassCastException here.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (com.oa8000.libcore.views.DotPollingView) bindings[9]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[20]
            , (com.oa8000.libcore.views.CustomRoundAngleImageView) bindings[6]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            );
        // The root is slot 0 and is already exposed as rootView, so its tag is cleared through
        // that field instead of a separate private root field; setRootTag then links this binding
        // to the root.
        this.rootView.setTag(null);
        setRootTag(root);
        // Leaves a rebind pending from construction, which overwrites the all-ones initial flag
        // value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit this class ever sets; the view model has no bit of its own.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // For example, this is true with flags 0x2 after invalidateAll and false once
            // executeBindings has reset them to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is recognised; any other id returns false without side effects,
        // and a value of the wrong type fails at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.oa8000.chat.chatPage.vm.HtSingleAVChatVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.oa8000.chat.chatPage.vm.HtSingleAVChatVM ViewModel) {
        // Only the reference changes: no dirty bit and no rebind request follow, since no view
        // depends on it.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever schedules a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view properties are bound, so resetting the flags completes the rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
