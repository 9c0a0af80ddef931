/*
 * Gives typed access to the thirty views of the in-meeting screen layout, including the header,
 * footer, pager, member list, chat panel and control buttons, plus a bindable HtChatMeetingVM
 * variable. A concrete subclass supplies the views through the protected constructor and
 * implements setViewModel. getViewModel reads the shared mViewModel field that the subclass
 * writes. The static inflate and bind overloads resolve the layout by its resource id and end in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind, with the variants that take a component
 * sharing one code path each.
 */
package com.oa8000.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.oa8000.chat.R;
import com.oa8000.chat.chatMeeting.view.ChatMeetingChatView;
import com.oa8000.chat.chatMeeting.vm.HtChatMeetingVM;
import com.oa8000.libcore.views.CommonIndicatorView;

/**
 * The abstract setViewModel lets this type expose the variable while the subclass decides how
 * storing it affects dirty state.
 */
public abstract class ActivityHtChatMeetingPlayBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icShareScreen;
    @NonNull
    public final ImageView icVideo;
    @NonNull
    public final ImageView icVoiceMic;
    @NonNull
    public final ImageView meetingChatPageBtn;
    /**
     * Typed as ChatMeetingChatView, so callers can use that class's own methods without casting.
     */
    @NonNull
    public final ChatMeetingChatView meetingChatPageLayout;
    @NonNull
    public final ImageView meetingChatPageUnreadDot;
    @NonNull
    public final ImageView meetingConversionScreen;
    @NonNull
    public final TextView meetingFinish;
    @NonNull
    public final ConstraintLayout meetingFooterLayout;
    @NonNull
    public final ConstraintLayout meetingHeaderLayout;
    /**
     * Declared as CommonIndicatorView alongside the ViewPager meetingVpLayout, so both are
     * reachable from the same binding.
     */
    @NonNull
    public final CommonIndicatorView meetingIndicator;
    @NonNull
    public final LinearLayout meetingMemberBtn;
    @NonNull
    public final ImageView meetingMinimize;
    @NonNull
    public final LinearLayout meetingMoreBtn;
    @NonNull
    public final ImageView meetingNetScore;
    @NonNull
    public final RecyclerView meetingRvList;
    @NonNull
    public final LinearLayout meetingShareScreenBtn;
    @NonNull
    public final ImageView meetingSpeakerBtn;
    @NonNull
    public final ImageView meetingSwitchCameraBtn;
    @NonNull
    public final TextView meetingTime;
    @NonNull
    public final TextView meetingTitle;
    @NonNull
    public final LinearLayout meetingTitleLayout;
    @NonNull
    public final LinearLayout meetingVideoBtn;
    @NonNull
    public final LinearLayout meetingVoiceBtn;
    @NonNull
    public final ViewPager meetingVpLayout;
    @NonNull
    public final LinearLayout stateBar;
    @NonNull
    public final TextView tvMemberManager;
    @NonNull
    public final TextView tvShareScreen;
    @NonNull
    public final TextView tvVideo;
    @NonNull
    public final TextView tvVoiceMic;
    @Bindable
    protected HtChatMeetingVM mViewModel;
    /**
     * Parameters are in alphabetical order by field name; a subclass must pass its slots in
     * exactly this order, or views are assigned to the wrong fields or fail their casts.
     */
    protected ActivityHtChatMeetingPlayBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView icShareScreen
        , ImageView icVideo
        , ImageView icVoiceMic
        , ImageView meetingChatPageBtn
        , ChatMeetingChatView meetingChatPageLayout
        , ImageView meetingChatPageUnreadDot
        , ImageView meetingConversionScreen
        , TextView meetingFinish
        , ConstraintLayout meetingFooterLayout
        , ConstraintLayout meetingHeaderLayout
        , CommonIndicatorView meetingIndicator
        , LinearLayout meetingMemberBtn
        , ImageView meetingMinimize
        , LinearLayout meetingMoreBtn
        , ImageView meetingNetScore
        , RecyclerView meetingRvList
        , LinearLayout meetingShareScreenBtn
        , ImageView meetingSpeakerBtn
        , ImageView meetingSwitchCameraBtn
        , TextView meetingTime
        , TextView meetingTitle
        , LinearLayout meetingTitleLayout
        , LinearLayout meetingVideoBtn
        , LinearLayout meetingVoiceBtn
        , ViewPager meetingVpLayout
        , LinearLayout stateBar
        , TextView tvMemberManager
        , TextView tvShareScreen
        , TextView tvVideo
        , TextView tvVoiceMic) {
        // Each view is stored once in a final field, so the fields cannot be swapped after
        // construction.
        super(_bindingComponent, _root, _localFieldCount);
        this.icShareScreen = icShareScreen;
        this.icVideo = icVideo;
        this.icVoiceMic = icVoiceMic;
        this.meetingChatPageBtn = meetingChatPageBtn;
        this.meetingChatPageLayout = meetingChatPageLayout;
        this.meetingChatPageUnreadDot = meetingChatPageUnreadDot;
        this.meetingConversionScreen = meetingConversionScreen;
        this.meetingFinish = meetingFinish;
        this.meetingFooterLayout = meetingFooterLayout;
        this.meetingHeaderLayout = meetingHeaderLayout;
        this.meetingIndicator = meetingIndicator;
        this.meetingMemberBtn = meetingMemberBtn;
        this.meetingMinimize = meetingMinimize;
        this.meetingMoreBtn = meetingMoreBtn;
        this.meetingNetScore = meetingNetScore;
        this.meetingRvList = meetingRvList;
        this.meetingShareScreenBtn = meetingShareScreenBtn;
        this.meetingSpeakerBtn = meetingSpeakerBtn;
        this.meetingSwitchCameraBtn = meetingSwitchCameraBtn;
        this.meetingTime = meetingTime;
        this.meetingTitle = meetingTitle;
        this.meetingTitleLayout = meetingTitleLayout;
        this.meetingVideoBtn = meetingVideoBtn;
        this.meetingVoiceBtn = meetingVoiceBtn;
        this.meetingVpLayout = meetingVpLayout;
        this.stateBar = stateBar;
        this.tvMemberManager = tvMemberManager;
        this.tvShareScreen = tvShareScreen;
        this.tvVideo = tvVideo;
        this.tvVoiceMic = tvVoiceMic;
    }
    /**
     * The concrete subclass stores the value in mViewModel; whether it also requests a rebind is
     * up to that subclass.
     */
    public abstract void setViewModel(@Nullable HtChatMeetingVM viewModel);
    @Nullable
    public HtChatMeetingVM getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static ActivityHtChatMeetingPlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, which may be null when none was registered.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityHtChatMeetingPlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the inflated tree is added to root. With root null, no parent
        // layout parameters are applied.
        return ViewDataBinding.<ActivityHtChatMeetingPlayBinding>inflateInternal(inflater, R.layout.activity_ht_chat_meeting_play, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityHtChatMeetingPlayBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent, so the result is detached until the caller adds it somewhere,
        // for example through setContentView.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityHtChatMeetingPlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflating with a null parent and false means the root view's layout parameters from XML
        // are not resolved against any parent.
        return ViewDataBinding.<ActivityHtChatMeetingPlayBinding>inflateInternal(inflater, R.layout.activity_ht_chat_meeting_play, null, false, component);
    }
    public static ActivityHtChatMeetingPlayBinding bind(@NonNull View view) {
        // The view must have been inflated from the meeting play layout, because that layout id is
        // passed to ViewDataBinding.bind.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityHtChatMeetingPlayBinding bind(@NonNull View view, @Nullable Object component) {
        // The library returns a ViewDataBinding, and the cast narrows it to this layout's type so
        // the view fields are reachable.
        return (ActivityHtChatMeetingPlayBinding)bind(component, view, R.layout.activity_ht_chat_meeting_play);
    }
}
