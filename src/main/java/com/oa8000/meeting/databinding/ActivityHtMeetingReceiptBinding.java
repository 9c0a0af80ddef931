/*
 * Declares typed handles to five views of activity_ht_meeting_receipt (a navigation bar, a join
 * switch, a remark field and their two labels) and one bindable variable, a BaseViewModelMVVM.
 * Static factories either inflate the layout or attach to a tree already inflated from it, always
 * passing R.layout.activity_ht_meeting_receipt to the ViewDataBinding helpers. The subclass casts
 * each view from its slot and passes it up through the constructor, whose parameter order follows
 * the field order rather than the slot order.
 */
package com.oa8000.meeting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oa8000.libcore.base.BaseViewModelMVVM;
import com.oa8000.libcore.views.navigation.NavigationDetail;
import com.oa8000.meeting.R;


/**
 * Binding for activity_ht_meeting_receipt, with one variable: viewModel of type BaseViewModelMVVM.
 */
public abstract class ActivityHtMeetingReceiptBinding extends ViewDataBinding {
    /**
     * Callers read the switch's checked state and the remark's text through these fields; the
     * binding itself fills none of them.
     */
    @NonNull
    public final SwitchCompat meetingReceiptxJoinSwitchview;
    @NonNull
    public final TextView meetingReceiptxJoinT;
    @NonNull
    public final NavigationDetail meetingReceiptxNavigation;
    @NonNull
    public final EditText meetingReceiptxRemark;
    @NonNull
    public final TextView meetingReceiptxRemarkT;
    /**
     * Written by the subclass's setViewModel and read by getViewModel; starts null.
     */
    @Bindable
    protected BaseViewModelMVVM mViewModel;

    /**
     * Each view is stored once here and never reassigned.
     */
    protected ActivityHtMeetingReceiptBinding(Object _bindingComponent, View _root, int _localFieldCount,
        SwitchCompat meetingReceiptxJoinSwitchview,
        TextView meetingReceiptxJoinT,
        NavigationDetail meetingReceiptxNavigation,
        EditText meetingReceiptxRemark,
        TextView meetingReceiptxRemarkT) {
        super(_bindingComponent, _root, _localFieldCount);
        this.meetingReceiptxJoinSwitchview = meetingReceiptxJoinSwitchview;
        this.meetingReceiptxJoinT = meetingReceiptxJoinT;
        this.meetingReceiptxNavigation = meetingReceiptxNavigation;
        this.meetingReceiptxRemark = meetingReceiptxRemark;
        this.meetingReceiptxRemarkT = meetingReceiptxRemarkT;
    }

    public abstract void setViewModel(@Nullable BaseViewModelMVVM viewModel);

    @Nullable
    public BaseViewModelMVVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityHtMeetingReceiptBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the library-wide default component, null unless one was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityHtMeetingReceiptBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates under root, attaching only when attachToRoot is true.
        return ViewDataBinding.<ActivityHtMeetingReceiptBinding>inflateInternal(inflater, R.layout.activity_ht_meeting_receipt, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityHtMeetingReceiptBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityHtMeetingReceiptBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attachment, so the root has no parent layout params yet.
        return ViewDataBinding.<ActivityHtMeetingReceiptBinding>inflateInternal(inflater, R.layout.activity_ht_meeting_receipt, null, false, component);
    }

    public static ActivityHtMeetingReceiptBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityHtMeetingReceiptBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id lets the library match the view tree to this binding; the cast narrows the
        // result.
        return (ActivityHtMeetingReceiptBinding)bind(component, view, R.layout.activity_ht_meeting_receipt);
    }
}
