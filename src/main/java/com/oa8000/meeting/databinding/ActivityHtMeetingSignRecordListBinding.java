/*
 * Exposes three views from the activity_ht_meeting_sign_record_list layout, including a
 * SmartRefreshLayout, together with factories that inflate or bind that layout. The factories
 * without a component argument pass DataBindingUtil's default component to their deprecated
 * counterparts. Each factory ends in a ViewDataBinding call that takes the layout id, and that id
 * determines which concrete binding comes back. mViewModel holds the model the subclass stores
 * through setViewModel.
 */
package com.oa8000.meeting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oa8000.libcore.base.BaseViewModelMVVM;
import com.oa8000.libcore.views.navigation.NavigationDetail;
import com.oa8000.meeting.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;


/**
 * Binding for activity_ht_meeting_sign_record_list, with one variable: viewModel of type BaseViewModelMVVM.
 */
public abstract class ActivityHtMeetingSignRecordListBinding extends ViewDataBinding {
    /**
     * Views are final and non-null, so each one must exist in the layout.
     */
    @NonNull
    public final ListView meetingSignRecordList;
    @NonNull
    public final NavigationDetail meetingSignRecordTop;
    /**
     * The pull-to-refresh container from the SmartRefresh library.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @Bindable
    protected BaseViewModelMVVM mViewModel;

    /**
     * The parameter order here is fixed, and the subclass's casts must follow it one for one.
     */
    protected ActivityHtMeetingSignRecordListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ListView meetingSignRecordList,
        NavigationDetail meetingSignRecordTop,
        SmartRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.meetingSignRecordList = meetingSignRecordList;
        this.meetingSignRecordTop = meetingSignRecordTop;
        this.refreshLayout = refreshLayout;
    }

    public abstract void setViewModel(@Nullable BaseViewModelMVVM viewModel);

    /**
     * Returns the last model stored, or null if none has been set.
     */
    @Nullable
    public BaseViewModelMVVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityHtMeetingSignRecordListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component may be null when none has been set on DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityHtMeetingSignRecordListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot follows LayoutInflater: true adds the new tree to root.
        return ViewDataBinding.<ActivityHtMeetingSignRecordListBinding>inflateInternal(inflater, R.layout.activity_ht_meeting_sign_record_list, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityHtMeetingSignRecordListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityHtMeetingSignRecordListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the inflated root gets no layout params from one.
        return ViewDataBinding.<ActivityHtMeetingSignRecordListBinding>inflateInternal(inflater, R.layout.activity_ht_meeting_sign_record_list, null, false, component);
    }

    /**
     * Binds a view already inflated from activity_ht_meeting_sign_record_list instead of inflating
     * a new one.
     */
    public static ActivityHtMeetingSignRecordListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityHtMeetingSignRecordListBinding bind(@NonNull View view, @Nullable Object component) {
        // The returned binding's class follows from the layout id, which is why the cast succeeds.
        return (ActivityHtMeetingSignRecordListBinding)bind(component, view, R.layout.activity_ht_meeting_sign_record_list);
    }
}
