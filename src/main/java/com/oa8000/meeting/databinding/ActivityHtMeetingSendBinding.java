/*
 * Exposes two views from the activity_ht_meeting_send layout as final fields, along with static
 * factories that either inflate the layout or map an existing root view. Every factory ends in
 * ViewDataBinding, which picks the concrete subclass from the layout id. The deprecated overloads
 * take an explicit component, and the others pass DataBindingUtil's default component. The view
 * model is held in mViewModel, which the subclass's setViewModel writes.
 */
package com.oa8000.meeting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oa8000.libcore.base.BaseViewModelMVVM;
import com.oa8000.libcore.views.navigation.NavigationDetail;
import com.oa8000.meeting.R;


/**
 * Binding for activity_ht_meeting_send, with one variable: viewModel of type BaseViewModelMVVM.
 */
public abstract class ActivityHtMeetingSendBinding extends ViewDataBinding {
    @NonNull
    public final NavigationDetail meetingNavigation;
    @NonNull
    public final FrameLayout meetingSendFragment;
    @Bindable
    protected BaseViewModelMVVM mViewModel;

    /**
     * _localFieldCount tells the parent how many observable fields to watch. The views arrive
     * already found, so these fields never change afterwards.
     */
    protected ActivityHtMeetingSendBinding(Object _bindingComponent, View _root, int _localFieldCount,
        NavigationDetail meetingNavigation,
        FrameLayout meetingSendFragment) {
        super(_bindingComponent, _root, _localFieldCount);
        this.meetingNavigation = meetingNavigation;
        this.meetingSendFragment = meetingSendFragment;
    }

    public abstract void setViewModel(@Nullable BaseViewModelMVVM viewModel);

    /**
     * Null until setViewModel stores a model.
     */
    @Nullable
    public BaseViewModelMVVM getViewModel() {
        return mViewModel;
    }

    /**
     * With attachToRoot true the inflated tree is added to root. With a null root the flag has no
     * effect.
     */
    @NonNull
    public static ActivityHtMeetingSendBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityHtMeetingSendBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id selects which binding class is built for the inflated tree.
        return ViewDataBinding.<ActivityHtMeetingSendBinding>inflateInternal(inflater, R.layout.activity_ht_meeting_send, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityHtMeetingSendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityHtMeetingSendBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the root element's layout params are not applied.
        return ViewDataBinding.<ActivityHtMeetingSendBinding>inflateInternal(inflater, R.layout.activity_ht_meeting_send, null, false, component);
    }

    /**
     * The view must be the root of an already inflated activity_ht_meeting_send.
     */
    public static ActivityHtMeetingSendBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityHtMeetingSendBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds because the layout id decides the class that bind returns.
        return (ActivityHtMeetingSendBinding)bind(component, view, R.layout.activity_ht_meeting_send);
    }
}
