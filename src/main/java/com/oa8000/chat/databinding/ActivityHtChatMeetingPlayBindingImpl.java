/*
 * Connects the meeting playback layout to its binding object. The public constructor has
 * mapBindings walk the root view and fill an array of views, with each id given its slot by
 * sViewsWithIds. The private constructor casts those views and passes them to the
 * ActivityHtChatMeetingPlayBinding constructor. It then keeps the root view and marks a binding
 * pass as pending. A view model can be set through setViewModel or setVariable, but
 * executeBindings writes nothing to any view; it only clears the dirty flag that
 * hasPendingBindings reads.
 */
package com.oa8000.chat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.oa8000.chat.BR;
import com.oa8000.chat.R;

public class ActivityHtChatMeetingPlayBindingImpl extends ActivityHtChatMeetingPlayBinding {

    /**
     * No included layouts are declared, so mapBindings gets null here and resolves only plain
     * views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view's resource id to its slot in the array that mapBindings fills. Slot 0 is kept
     * for the root, so the ids here start at slot 1.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.stateBar, 1);
        sViewsWithIds.put(R.id.meeting_header_layout, 2);
        sViewsWithIds.put(R.id.meeting_minimize, 3);
        sViewsWithIds.put(R.id.meeting_speaker_btn, 4);
        sViewsWithIds.put(R.id.meeting_switch_camera_btn, 5);
        sViewsWithIds.put(R.id.meetingTitleLayout, 6);
        sViewsWithIds.put(R.id.meeting_title, 7);
        sViewsWithIds.put(R.id.meeting_time, 8);
        sViewsWithIds.put(R.id.meeting_net_score, 9);
        sViewsWithIds.put(R.id.meeting_finish, 10);
        sViewsWithIds.put(R.id.meeting_vp_layout, 11);
        sViewsWithIds.put(R.id.meetingIndicator, 12);
        sViewsWithIds.put(R.id.meeting_rv_list, 13);
        sViewsWithIds.put(R.id.meeting_footer_layout, 14);
        sViewsWithIds.put(R.id.meeting_voice_btn, 15);
        sViewsWithIds.put(R.id.ic_voice_mic, 16);
        sViewsWithIds.put(R.id.tv_voice_mic, 17);
        sViewsWithIds.put(R.id.meeting_video_btn, 18);
        sViewsWithIds.put(R.id.ic_video, 19);
        sViewsWithIds.put(R.id.tv_video, 20);
        sViewsWithIds.put(R.id.meeting_share_screen_btn, 21);
        sViewsWithIds.put(R.id.ic_share_screen, 22);
        sViewsWithIds.put(R.id.tv_share_screen, 23);
        sViewsWithIds.put(R.id.meeting_member_btn, 24);
        sViewsWithIds.put(R.id.tv_member_manager, 25);
        sViewsWithIds.put(R.id.meeting_more_btn, 26);
        sViewsWithIds.put(R.id.meetingConversionScreen, 27);
        sViewsWithIds.put(R.id.meetingChatPageBtn, 28);
        sViewsWithIds.put(R.id.meetingChatPageUnreadDot, 29);
        // The highest slot is 30, so the public constructor asks mapBindings for 31 slots: 30 ids
        // plus the root at slot 0.
        sViewsWithIds.put(R.id.meetingChatPageLayout, 30);
    }
    /**
     * The root ConstraintLayout from slot 0. It is held here because the superclass constructor
     * takes only the child views that have ids.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityHtChatMeetingPlayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings must run before this(...) because its array supplies every view that the
        // private constructor hands to super.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private ActivityHtChatMeetingPlayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass constructor's parameter order, not slot order. For
        // example, the first view passed is slot 22 (ic_share_screen) and the last is slot 17
        // (tv_voice_mic). If the layout changes a view's type, the cast throws ClassCastException
        // during construction. The 0 registers no observable fields, which matches onFieldChange
        // always returning false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[28]
            , (com.oa8000.chat.chatMeeting.view.ChatMeetingChatView) bindings[30]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.TextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.oa8000.libcore.views.CommonIndicatorView) bindings[12]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.ImageView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[15]
            , (androidx.viewpager.widget.ViewPager) bindings[11]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[17]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag on the root view. setRootTag then stores this binding on the root so it
        // can be found from the view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This runs after field initializers, so it replaces the all-ones starting value of
        // mDirtyFlags with 0x2L. The binding stays pending until the first executeBindings pass
        // clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which hasPendingBindings and executeBindings also read or
        // write under the same monitor.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Schedules an executeBindings pass instead of running it right away.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero flag counts as pending. The result is true from construction or
        // invalidateAll until executeBindings sets the flag to 0.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true only for BR.viewModel; any other id changes nothing and returns false. A
        // non-null value that is not an HtChatMeetingVM throws ClassCastException, while null
        // passes the cast and clears the view model.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.oa8000.chat.chatMeeting.vm.HtChatMeetingVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.oa8000.chat.chatMeeting.vm.HtChatMeetingVM ViewModel) {
        // Only stores the reference. No dirty bit is set and no rebind is requested, and
        // executeBindings reads nothing from it, so no view changes when it is set.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered, so no field change ever causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flag under the lock, which ends the pending state. No view is
            // written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
