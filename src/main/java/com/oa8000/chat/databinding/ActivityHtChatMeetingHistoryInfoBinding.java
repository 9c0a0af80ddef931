/*
 * Gives typed access to fifteen views of the meeting history detail layout: fourteen in the
 * content and the navigation bar. It also provides static inflate and bind entry points that
 * resolve that layout by its resource id. All fields are final and are filled once by the
 * protected constructor, which a concrete subclass calls with views taken from its slot array.
 * This class declares no view model variable, so callers read and write these views directly.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oa8000.chat.R;
import com.oa8000.libcore.views.NavigationBar;

/**
 * The subclass must pass views in the constructor's parameter order, which is alphabetical by
 * field name rather than the order of the views in the layout.
 */
public abstract class ActivityHtChatMeetingHistoryInfoBinding extends ViewDataBinding {
    @NonNull
    public final TextView meetingJoinBtn;
    @NonNull
    public final TextView meetingJoinDuration;
    @NonNull
    public final TextView meetingMsg1;
    @NonNull
    public final TextView meetingMsg2;
    @NonNull
    public final LinearLayout meetingMsgLayout;
    @NonNull
    public final TextView meetingNo;
    @NonNull
    public final ImageView meetingNoCopyBtn;
    @NonNull
    public final TextView meetingNoLabel;
    @NonNull
    public final TextView meetingRecentJoinTime;
    @NonNull
    public final LinearLayout meetingWaitAddLayout;
    @NonNull
    public final TextView meetingWaitAddUser;
    @NonNull
    public final TextView meetingWaitCreateUser;
    @NonNull
    public final TextView meetingWaitTime;
    @NonNull
    public final TextView meetingWaitTitle;
    @NonNull
    public final NavigationBar navBar;
    /**
     * For example, meetingJoinBtn is the first parameter even though its view is the last id in
     * the subclass table, and navBar is the last parameter even though it is the first id.
     */
    protected ActivityHtChatMeetingHistoryInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView meetingJoinBtn
        , TextView meetingJoinDuration
        , TextView meetingMsg1
        , TextView meetingMsg2
        , LinearLayout meetingMsgLayout
        , TextView meetingNo
        , ImageView meetingNoCopyBtn
        , TextView meetingNoLabel
        , TextView meetingRecentJoinTime
        , LinearLayout meetingWaitAddLayout
        , TextView meetingWaitAddUser
        , TextView meetingWaitCreateUser
        , TextView meetingWaitTime
        , TextView meetingWaitTitle
        , NavigationBar navBar) {
        // _localFieldCount is the number of observable fields the base class tracks; the subclass
        // passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.meetingJoinBtn = meetingJoinBtn;
        this.meetingJoinDuration = meetingJoinDuration;
        this.meetingMsg1 = meetingMsg1;
        this.meetingMsg2 = meetingMsg2;
        this.meetingMsgLayout = meetingMsgLayout;
        this.meetingNo = meetingNo;
        this.meetingNoCopyBtn = meetingNoCopyBtn;
        this.meetingNoLabel = meetingNoLabel;
        this.meetingRecentJoinTime = meetingRecentJoinTime;
        this.meetingWaitAddLayout = meetingWaitAddLayout;
        this.meetingWaitAddUser = meetingWaitAddUser;
        this.meetingWaitCreateUser = meetingWaitCreateUser;
        this.meetingWaitTime = meetingWaitTime;
        this.meetingWaitTitle = meetingWaitTitle;
        this.navBar = navBar;
    }
    @NonNull
    public static ActivityHtChatMeetingHistoryInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes DataBindingUtil's default component, which stays null unless the application sets
        // one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityHtChatMeetingHistoryInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the new view is added under root. With root null, no parent
        // layout parameters are applied.
        return ViewDataBinding.<ActivityHtChatMeetingHistoryInfoBinding>inflateInternal(inflater, R.layout.activity_ht_chat_meeting_history_info, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityHtChatMeetingHistoryInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the component overload, so the result is never attached to a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityHtChatMeetingHistoryInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the layout is inflated standalone.
        return ViewDataBinding.<ActivityHtChatMeetingHistoryInfoBinding>inflateInternal(inflater, R.layout.activity_ht_chat_meeting_history_info, null, false, component);
    }
    public static ActivityHtChatMeetingHistoryInfoBinding bind(@NonNull View view) {
        // The view must come from the history detail layout, because that layout id is what
        // ViewDataBinding.bind checks against.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityHtChatMeetingHistoryInfoBinding bind(@NonNull View view, @Nullable Object component) {
        // The library returns a ViewDataBinding, and the cast narrows it to this type for callers.
        return (ActivityHtChatMeetingHistoryInfoBinding)bind(component, view, R.layout.activity_ht_chat_meeting_history_info);
    }
}
