/*
 * Exposes ten views from the activity_ht_meeting_summary layout as final fields, plus factories
 * that inflate or bind that layout. Besides TextViews, the fields include a ShowAttachmentView, a
 * ScrollWebView and a NavigationDetail. The model type here is HtMeetingDetailVM, not the base
 * class used by the other meeting bindings. The subclass's setViewModel stores it in mViewModel,
 * and getViewModel returns it. Each factory without a component argument passes DataBindingUtil's
 * default component to its deprecated counterpart.
 */
package com.oa8000.meeting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oa8000.libcore.views.ScrollWebView;
import com.oa8000.libcore.views.navigation.NavigationDetail;
import com.oa8000.libcore.views.showattachment.ShowAttachmentView;
import com.oa8000.meeting.R;
import com.oa8000.meeting.vm.HtMeetingDetailVM;


/**
 * Binding for activity_ht_meeting_summary, with one variable: viewModel of type HtMeetingDetailVM.
 */
public abstract class ActivityHtMeetingSummaryBinding extends ViewDataBinding {
    @NonNull
    public final TextView meetingDept;
    /**
     * A ShowAttachmentView, unlike the plain TextViews around it.
     */
    @NonNull
    public final ShowAttachmentView meetingDetailAttachment;
    @NonNull
    public final TextView meetingDetailBoardroom;
    @NonNull
    public final TextView meetingDetailContactReceive;
    @NonNull
    public final TextView meetingDetailContractIn;
    @NonNull
    public final TextView meetingDetailEndtime;
    @NonNull
    public final TextView meetingDetailStarttime;
    @NonNull
    public final TextView meetingDetailTheme;
    /**
     * A ScrollWebView, despite the field's name.
     */
    @NonNull
    public final ScrollWebView meetingSummaryEdittext;
    @NonNull
    public final NavigationDetail meetingSummaryNavigation;
    @Bindable
    protected HtMeetingDetailVM mViewModel;

    /**
     * Parameters come in alphabetical field order, and the subclass's casts must match them one
     * for one. Swapping two TextView slots would still compile but would put the wrong view in
     * each field.
     */
    protected ActivityHtMeetingSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView meetingDept,
        ShowAttachmentView meetingDetailAttachment,
        TextView meetingDetailBoardroom,
        TextView meetingDetailContactReceive,
        TextView meetingDetailContractIn,
        TextView meetingDetailEndtime,
        TextView meetingDetailStarttime,
        TextView meetingDetailTheme,
        ScrollWebView meetingSummaryEdittext,
        NavigationDetail meetingSummaryNavigation) {
        // _localFieldCount is the number of observables the parent will track.
        super(_bindingComponent, _root, _localFieldCount);
        this.meetingDept = meetingDept;
        this.meetingDetailAttachment = meetingDetailAttachment;
        this.meetingDetailBoardroom = meetingDetailBoardroom;
        this.meetingDetailContactReceive = meetingDetailContactReceive;
        this.meetingDetailContractIn = meetingDetailContractIn;
        this.meetingDetailEndtime = meetingDetailEndtime;
        this.meetingDetailStarttime = meetingDetailStarttime;
        this.meetingDetailTheme = meetingDetailTheme;
        this.meetingSummaryEdittext = meetingSummaryEdittext;
        this.meetingSummaryNavigation = meetingSummaryNavigation;
    }

    public abstract void setViewModel(@Nullable HtMeetingDetailVM viewModel);

    /**
     * Null until a model has been set.
     */
    @Nullable
    public HtMeetingDetailVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityHtMeetingSummaryBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component may be null if DataBindingUtil has none.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityHtMeetingSummaryBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated tree becomes a child of root, following
        // LayoutInflater.
        return ViewDataBinding.<ActivityHtMeetingSummaryBinding>inflateInternal(inflater, R.layout.activity_ht_meeting_summary, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityHtMeetingSummaryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityHtMeetingSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached from any parent, so the root element's layout params are ignored.
        return ViewDataBinding.<ActivityHtMeetingSummaryBinding>inflateInternal(inflater, R.layout.activity_ht_meeting_summary, null, false, component);
    }

    /**
     * Expects a view that is the root of an inflated activity_ht_meeting_summary.
     */
    public static ActivityHtMeetingSummaryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityHtMeetingSummaryBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id determines the binding class, which makes the cast valid.
        return (ActivityHtMeetingSummaryBinding)bind(component, view, R.layout.activity_ht_meeting_summary);
    }
}
