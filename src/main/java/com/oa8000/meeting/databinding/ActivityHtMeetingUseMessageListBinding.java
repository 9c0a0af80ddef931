/*
 * Exposes three views from the activity_ht_meeting_use_message_list layout, a ListView, a TextView
 * and a NavigationDetail, together with the usual static inflate and bind factories. Factories
 * without a component pass DataBindingUtil's default component to the deprecated ones. Those then
 * call ViewDataBinding with this layout's id, and the id decides which concrete binding is
 * returned. The HtMeetingDetailVM model is kept in mViewModel.
 */
package com.oa8000.meeting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oa8000.libcore.views.navigation.NavigationDetail;
import com.oa8000.meeting.R;
import com.oa8000.meeting.vm.HtMeetingDetailVM;


/**
 * Binding for activity_ht_meeting_use_message_list, with one variable: viewModel of type HtMeetingDetailVM.
 */
public abstract class ActivityHtMeetingUseMessageListBinding extends ViewDataBinding {
    /**
     * Final and non-null, so the layout must contain each of these views.
     */
    @NonNull
    public final ListView meetingMessageListView;
    @NonNull
    public final TextView meetingNoData;
    @NonNull
    public final NavigationDetail newsMeeting;
    @Bindable
    protected HtMeetingDetailVM mViewModel;

    /**
     * The subclass passes the views in exactly this parameter order.
     */
    protected ActivityHtMeetingUseMessageListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ListView meetingMessageListView,
        TextView meetingNoData,
        NavigationDetail newsMeeting) {
        super(_bindingComponent, _root, _localFieldCount);
        this.meetingMessageListView = meetingMessageListView;
        this.meetingNoData = meetingNoData;
        this.newsMeeting = newsMeeting;
    }

    public abstract void setViewModel(@Nullable HtMeetingDetailVM viewModel);

    /**
     * Returns whatever setViewModel last stored, or null.
     */
    @Nullable
    public HtMeetingDetailVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityHtMeetingUseMessageListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the inflated tree to root, as in LayoutInflater.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityHtMeetingUseMessageListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id chooses the binding class built for the tree.
        return ViewDataBinding.<ActivityHtMeetingUseMessageListBinding>inflateInternal(inflater, R.layout.activity_ht_meeting_use_message_list, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityHtMeetingUseMessageListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityHtMeetingUseMessageListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so no layout params are derived for the root element.
        return ViewDataBinding.<ActivityHtMeetingUseMessageListBinding>inflateInternal(inflater, R.layout.activity_ht_meeting_use_message_list, null, false, component);
    }

    /**
     * For an already inflated root of activity_ht_meeting_use_message_list.
     */
    public static ActivityHtMeetingUseMessageListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityHtMeetingUseMessageListBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is safe because the returned class follows from the layout id.
        return (ActivityHtMeetingUseMessageListBinding)bind(component, view, R.layout.activity_ht_meeting_use_message_list);
    }
}
