/*
 * Declares typed handles to five views of activity_ht_meeting_receipt_list and one bindable
 * variable, a BaseViewModelMVVM. Static factories either inflate that layout or attach to a view
 * tree already inflated from it, and every path ends in a ViewDataBinding helper called with
 * R.layout.activity_ht_meeting_receipt_list. A subclass casts the views from its slot array, hands
 * them to the constructor, and decides what setViewModel does.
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

import com.oa8000.libcore.base.BaseViewModelMVVM;
import com.oa8000.libcore.views.navigation.NavigationDetail;
import com.oa8000.meeting.R;


/**
 * Binding for activity_ht_meeting_receipt_list, with one variable: viewModel of type BaseViewModelMVVM.
 */
public abstract class ActivityHtMeetingReceiptListBinding extends ViewDataBinding {
    /**
     * A ListView, so rows come from whatever adapter a caller sets; the binding sets none.
     */
    @NonNull
    public final ListView meetingReceiptListview;
    /**
     * The navigation bar at the top of the screen.
     */
    @NonNull
    public final NavigationDetail meetingReceiptNavigation;
    /**
     * A label view; its text comes from the layout or from callers.
     */
    @NonNull
    public final TextView meetingReceiptUserT;
    /**
     * A plain TextView the binding never writes; callers set its text.
     */
    @NonNull
    public final TextView meetingUnreceiptUser;
    /**
     * A label view, set the same way as meetingReceiptUserT.
     */
    @NonNull
    public final TextView meetingUnreceiptUserT;
    /**
     * Written by the subclass's setViewModel and read by getViewModel; starts null.
     */
    @Bindable
    protected BaseViewModelMVVM mViewModel;

    /**
     * Each view is stored once here and never reassigned; the order must match the subclass's
     * casts.
     */
    protected ActivityHtMeetingReceiptListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ListView meetingReceiptListview,
        NavigationDetail meetingReceiptNavigation,
        TextView meetingReceiptUserT,
        TextView meetingUnreceiptUser,
        TextView meetingUnreceiptUserT) {
        super(_bindingComponent, _root, _localFieldCount);
        this.meetingReceiptListview = meetingReceiptListview;
        this.meetingReceiptNavigation = meetingReceiptNavigation;
        this.meetingReceiptUserT = meetingReceiptUserT;
        this.meetingUnreceiptUser = meetingUnreceiptUser;
        this.meetingUnreceiptUserT = meetingUnreceiptUserT;
    }

    public abstract void setViewModel(@Nullable BaseViewModelMVVM viewModel);

    @Nullable
    public BaseViewModelMVVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityHtMeetingReceiptListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the library-wide default component, null unless one was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityHtMeetingReceiptListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates under root, attaching only when attachToRoot is true, and returns the binding
        // for the layout.
        return ViewDataBinding.<ActivityHtMeetingReceiptListBinding>inflateInternal(inflater, R.layout.activity_ht_meeting_receipt_list, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityHtMeetingReceiptListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityHtMeetingReceiptListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attachment, so the root has no parent layout params until a container
        // adds it.
        return ViewDataBinding.<ActivityHtMeetingReceiptListBinding>inflateInternal(inflater, R.layout.activity_ht_meeting_receipt_list, null, false, component);
    }

    public static ActivityHtMeetingReceiptListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityHtMeetingReceiptListBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id lets the library match the given view tree to this binding; the cast
        // narrows the result.
        return (ActivityHtMeetingReceiptListBinding)bind(component, view, R.layout.activity_ht_meeting_receipt_list);
    }
}
