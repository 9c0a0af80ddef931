/*
 * Declares the binding for the IM webhook screen laid out in activity_ht_my_im_webhook. It holds
 * ten final view references: a NavigationDetail bar, a SwitchCompat, a ConstraintLayout, a
 * CustomRoundAngleImageView and six TextViews, most named with the myImRobot prefix. It also holds
 * a bindable HtMyRobotListVM. Static inflate and bind overloads either take a component or pass
 * DataBindingUtil's default one, then call ViewDataBinding with this layout id and cast the
 * result. The concrete subclass implements setViewModel, and getViewModel returns the stored view
 * model, or null until one is set.
 */
package com.oa8000.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oa8000.chat.R;
import com.oa8000.chat.robot.vm.HtMyRobotListVM;
import com.oa8000.libcore.views.CustomRoundAngleImageView;
import com.oa8000.libcore.views.navigation.NavigationDetail;

public abstract class ActivityHtMyImWebhookBinding extends ViewDataBinding {
    @NonNull
    public final TextView myImRobotDesc;
    @NonNull
    public final CustomRoundAngleImageView myImRobotIcon;
    @NonNull
    public final TextView myImRobotLabel;
    @NonNull
    public final ConstraintLayout myImRobotLayout;
    @NonNull
    public final TextView myImRobotLink;
    @NonNull
    public final TextView myImRobotLinkBtn;
    @NonNull
    public final TextView myImRobotName;
    @NonNull
    public final TextView myImRobotState;
    @NonNull
    public final SwitchCompat myImRobotSwitch;
    @NonNull
    public final NavigationDetail navBar;
    @Bindable
    protected HtMyRobotListVM mViewModel;

    /**
     * Parameters follow alphabetical field order, not layout order. A subclass must pass each view
     * in the matching position, because several share the TextView type and a swap would still
     * compile.
     */
    protected ActivityHtMyImWebhookBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView myImRobotDesc, CustomRoundAngleImageView myImRobotIcon, TextView myImRobotLabel, ConstraintLayout myImRobotLayout, TextView myImRobotLink, TextView myImRobotLinkBtn, TextView myImRobotName, TextView myImRobotState, SwitchCompat myImRobotSwitch, NavigationDetail navBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.myImRobotDesc = myImRobotDesc;
        this.myImRobotIcon = myImRobotIcon;
        this.myImRobotLabel = myImRobotLabel;
        this.myImRobotLayout = myImRobotLayout;
        this.myImRobotLink = myImRobotLink;
        this.myImRobotLinkBtn = myImRobotLinkBtn;
        this.myImRobotName = myImRobotName;
        this.myImRobotState = myImRobotState;
        this.myImRobotSwitch = myImRobotSwitch;
        this.navBar = navBar;
    }
    public abstract void setViewModel(@Nullable HtMyRobotListVM viewModel);
    @Nullable
    public HtMyRobotListVM getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static ActivityHtMyImWebhookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component, and attachToRoot decides whether the view is added to
        // root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityHtMyImWebhookBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the view is returned unattached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityHtMyImWebhookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityHtMyImWebhookBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_ht_my_im_webhook, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static ActivityHtMyImWebhookBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the four-argument form with a null parent and attachToRoot set to false.
        return (ActivityHtMyImWebhookBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_ht_my_im_webhook, null, false, component);
    }
    @NonNull
    public static ActivityHtMyImWebhookBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityHtMyImWebhookBinding bind(@NonNull View view, @Nullable Object component) {
        // Attaches to an existing view instead of inflating; the cast expects a binding for this
        // layout.
        return (ActivityHtMyImWebhookBinding)bind(component, view, R.layout.activity_ht_my_im_webhook);
    }
}
