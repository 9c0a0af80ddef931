/*
 * Gives the group settings layout a typed handle. The protected constructor assigns a navigation
 * bar, LinearLayout containers, SwitchCompat toggles and TextView entries once, to public final
 * fields. Two bindable variables are held, an HtGroupSettingActivity.Presenter and an
 * HtGroupSettingVM. Each has a getter here and an abstract setter that a concrete binding
 * implements. Static inflate overloads build R.layout.activity_ht_group_setting and bind overloads
 * wrap an inflated view, and all of them cast the result to this type. Overloads without a
 * component argument forward DataBindingUtil.getDefaultComponent().
 */
package com.oa8000.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oa8000.chat.R;
import com.oa8000.chat.chatPage.ui.HtGroupSettingActivity;
import com.oa8000.chat.chatPage.vm.HtGroupSettingVM;
import com.oa8000.libcore.views.NavigationBar;

public abstract class ActivityHtGroupSettingBinding extends ViewDataBinding {

    /**
     * Fields run in name order across all widget types, from chatNav through tvGroupWebhookRobot.
     * The constructor parameters and assignments keep the same order.
     */
    @NonNull
    public final NavigationBar chatNav;
    /**
     * The LinearLayout fields are containers reached directly, with no view lookup. This class
     * never changes their visibility or listeners; the owning screen does that.
     */
    @NonNull
    public final LinearLayout llGroupAddMemberChange;
    @NonNull
    public final LinearLayout llGroupAddRobotChange;
    @NonNull
    public final LinearLayout llGroupAltAllChange;
    @NonNull
    public final LinearLayout llGroupDisableAddChange;
    @NonNull
    public final LinearLayout llGroupForbiddenSendFileChange;
    @NonNull
    public final LinearLayout llGroupNameChange;
    @NonNull
    public final LinearLayout llGroupQuitDeleteMsgLayout;
    @NonNull
    public final LinearLayout llGroupQuitGroupChange;
    @NonNull
    public final LinearLayout llGroupRemoveMemberChange;
    @NonNull
    public final LinearLayout llGroupSetCurtailChange;
    @NonNull
    public final LinearLayout llGroupSetPinChange;
    @NonNull
    public final LinearLayout llGroupShowReadUnreadChange;
    @NonNull
    public final LinearLayout llInviteApplyLayout;
    @NonNull
    public final LinearLayout llInviteConfirm;
    /**
     * This class neither reads nor sets the checked state of any SwitchCompat. The code that holds
     * the binding owns it.
     */
    @NonNull
    public final SwitchCompat switchGroupAddMemberChange;
    @NonNull
    public final SwitchCompat switchGroupAddRobotChange;
    @NonNull
    public final SwitchCompat switchGroupAltAllChange;
    @NonNull
    public final SwitchCompat switchGroupDisableAddChange;
    @NonNull
    public final SwitchCompat switchGroupForbiddenSendFileChange;
    @NonNull
    public final SwitchCompat switchGroupNameChange;
    @NonNull
    public final SwitchCompat switchGroupQuitDeleteMsgChange;
    @NonNull
    public final SwitchCompat switchGroupQuitGroupChange;
    @NonNull
    public final SwitchCompat switchGroupRemoveMemberChange;
    @NonNull
    public final SwitchCompat switchGroupSetCurtailChange;
    @NonNull
    public final SwitchCompat switchGroupSetPinChange;
    @NonNull
    public final SwitchCompat switchGroupShowReadUnreadChange;
    @NonNull
    public final SwitchCompat switchInvite;
    /**
     * The TextView entries are exposed the same way, and this class sets no text or listener on
     * them.
     */
    @NonNull
    public final TextView tvGroupHistoryRecord;
    @NonNull
    public final TextView tvGroupManagerLayout;
    @NonNull
    public final TextView tvGroupMasterChange;
    @NonNull
    public final TextView tvGroupMute;
    @NonNull
    public final TextView tvGroupWebhookRobot;
    @Bindable
    protected HtGroupSettingActivity.Presenter mPresenter;
    /**
     * The view model, also null until setViewModel runs on the concrete binding.
     */
    @Bindable
    protected HtGroupSettingVM mViewModel;

    /**
     * Several neighbouring parameters share a type, so swapping two LinearLayouts or two
     * SwitchCompats still compiles but wires each field to the wrong view.
     */
    protected ActivityHtGroupSettingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.oa8000.libcore.views.NavigationBar chatNav
        , LinearLayout llGroupAddMemberChange
        , LinearLayout llGroupAddRobotChange
        , LinearLayout llGroupAltAllChange
        , LinearLayout llGroupDisableAddChange
        , LinearLayout llGroupForbiddenSendFileChange
        , LinearLayout llGroupNameChange
        , LinearLayout llGroupQuitDeleteMsgLayout
        , LinearLayout llGroupQuitGroupChange
        , LinearLayout llGroupRemoveMemberChange
        , LinearLayout llGroupSetCurtailChange
        , LinearLayout llGroupSetPinChange
        , LinearLayout llGroupShowReadUnreadChange
        , LinearLayout llInviteApplyLayout
        , LinearLayout llInviteConfirm
        , SwitchCompat switchGroupAddMemberChange
        , SwitchCompat switchGroupAddRobotChange
        , SwitchCompat switchGroupAltAllChange
        , SwitchCompat switchGroupDisableAddChange
        , SwitchCompat switchGroupForbiddenSendFileChange
        , SwitchCompat switchGroupNameChange
        , SwitchCompat switchGroupQuitDeleteMsgChange
        , SwitchCompat switchGroupQuitGroupChange
        , SwitchCompat switchGroupRemoveMemberChange
        , SwitchCompat switchGroupSetCurtailChange
        , SwitchCompat switchGroupSetPinChange
        , SwitchCompat switchGroupShowReadUnreadChange
        , SwitchCompat switchInvite
        , TextView tvGroupHistoryRecord
        , TextView tvGroupManagerLayout
        , TextView tvGroupMasterChange
        , TextView tvGroupMute
        , TextView tvGroupWebhookRobot
    ) {
        // The base class must be set up before any view field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.chatNav = chatNav;
        this.llGroupAddMemberChange = llGroupAddMemberChange;
        this.llGroupAddRobotChange = llGroupAddRobotChange;
        this.llGroupAltAllChange = llGroupAltAllChange;
        this.llGroupDisableAddChange = llGroupDisableAddChange;
        this.llGroupForbiddenSendFileChange = llGroupForbiddenSendFileChange;
        this.llGroupNameChange = llGroupNameChange;
        this.llGroupQuitDeleteMsgLayout = llGroupQuitDeleteMsgLayout;
        this.llGroupQuitGroupChange = llGroupQuitGroupChange;
        this.llGroupRemoveMemberChange = llGroupRemoveMemberChange;
        this.llGroupSetCurtailChange = llGroupSetCurtailChange;
        this.llGroupSetPinChange = llGroupSetPinChange;
        this.llGroupShowReadUnreadChange = llGroupShowReadUnreadChange;
        this.llInviteApplyLayout = llInviteApplyLayout;
        this.llInviteConfirm = llInviteConfirm;
        this.switchGroupAddMemberChange = switchGroupAddMemberChange;
        this.switchGroupAddRobotChange = switchGroupAddRobotChange;
        this.switchGroupAltAllChange = switchGroupAltAllChange;
        this.switchGroupDisableAddChange = switchGroupDisableAddChange;
        this.switchGroupForbiddenSendFileChange = switchGroupForbiddenSendFileChange;
        this.switchGroupNameChange = switchGroupNameChange;
        this.switchGroupQuitDeleteMsgChange = switchGroupQuitDeleteMsgChange;
        this.switchGroupQuitGroupChange = switchGroupQuitGroupChange;
        this.switchGroupRemoveMemberChange = switchGroupRemoveMemberChange;
        this.switchGroupSetCurtailChange = switchGroupSetCurtailChange;
        this.switchGroupSetPinChange = switchGroupSetPinChange;
        this.switchGroupShowReadUnreadChange = switchGroupShowReadUnreadChange;
        this.switchInvite = switchInvite;
        this.tvGroupHistoryRecord = tvGroupHistoryRecord;
        this.tvGroupManagerLayout = tvGroupManagerLayout;
        this.tvGroupMasterChange = tvGroupMasterChange;
        this.tvGroupMute = tvGroupMute;
        this.tvGroupWebhookRobot = tvGroupWebhookRobot;
    }

    /**
     * Abstract, so storing the presenter and any rebind it triggers depend on the concrete
     * binding.
     */
    public abstract void setPresenter(@Nullable HtGroupSettingActivity.Presenter presenter);

    @Nullable
    public HtGroupSettingActivity.Presenter getPresenter() {
        return mPresenter;
    }

    /**
     * Implemented by the concrete binding, like setPresenter.
     */
    public abstract void setViewModel(@Nullable HtGroupSettingVM viewModel);

    @Nullable
    public HtGroupSettingVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityHtGroupSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
                // With attachToRoot true the tree joins root. Otherwise root only provides layout
                // parameters, and a null root provides none.
                return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityHtGroupSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The inflated binding is cast to this type, so the layout id must be the settings layout.
        return (ActivityHtGroupSettingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_ht_group_setting, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityHtGroupSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // This is the same as inflating with a null parent and no attach, so the root view has no
        // parent layout parameters.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityHtGroupSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // The null root and false flag here are what the single-argument inflate relies on.
        return (ActivityHtGroupSettingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_ht_group_setting, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityHtGroupSettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityHtGroupSettingBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The component comes first, then the view and the layout id, in the order
        // ViewDataBinding.bind takes them.
        return (ActivityHtGroupSettingBinding)bind(bindingComponent, view, R.layout.activity_ht_group_setting);
    }
}
