/*
 * Declares the switch-server binding, which holds ten view references and four bindable slots. The
 * slots are a login-history view model, a presenter, a RecyclerView layout manager and a history
 * adapter, each with a getter. Static factories inflate or bind activity_switch_server, and the
 * overloads taking no component use DataBindingUtil's default. The setters are abstract and left
 * to the concrete subclass. Each getter returns what that subclass last stored, or null before its
 * setter runs.
 */
package com.oa8000.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.oa8000.login.R;

public abstract class ActivitySwitchServerBinding extends ViewDataBinding {
    @NonNull
    public final EditText editTextIp;
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat httpSwitch;
    @NonNull
    public final TextView httpTitle;
    @NonNull
    public final View line;
    @NonNull
    public final ImageView navBack;
    @NonNull
    public final ImageView navScan;
    @NonNull
    public final ImageView navShare;
    @NonNull
    public final TextView navTitle;
    @NonNull
    public final RelativeLayout rightAccess;
    @NonNull
    public final Button submitBtn;
    @Bindable
    protected com.oa8000.login.vm.LoginHistoryVM mLoginHistoryVM;
    @Bindable
    protected com.oa8000.login.ui.SwitchServerActivity.SwitchServerPresenter mPresenter;
    /**
     * The layout manager and adapter are bindable variables set from outside rather than views in
     * the layout.
     */
    @Bindable
    protected androidx.recyclerview.widget.RecyclerView.LayoutManager mLayoutManager;
    @Bindable
    protected com.oa8000.login.adapter.LoginHistoryAdapter mHistoryAdapter;

    /**
     * The views must be passed in this exact order, since each is assigned to the field of the
     * same position.
     */
    protected ActivitySwitchServerBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText editTextIp, androidx.appcompat.widget.SwitchCompat httpSwitch, TextView httpTitle, View line, ImageView navBack, ImageView navScan, ImageView navShare, TextView navTitle, RelativeLayout rightAccess, Button submitBtn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editTextIp = editTextIp;
        this.httpSwitch = httpSwitch;
        this.httpTitle = httpTitle;
        this.line = line;
        this.navBack = navBack;
        this.navScan = navScan;
        this.navShare = navShare;
        this.navTitle = navTitle;
        this.rightAccess = rightAccess;
        this.submitBtn = submitBtn;
    }

    public abstract void setLoginHistoryVM(@Nullable com.oa8000.login.vm.LoginHistoryVM loginHistoryVM);

    @Nullable
    public com.oa8000.login.vm.LoginHistoryVM getLoginHistoryVM() {
        return mLoginHistoryVM;
    }

    /**
     * As with the other abstract setters, whether this triggers a rebind depends on the subclass.
     */
    public abstract void setPresenter(@Nullable com.oa8000.login.ui.SwitchServerActivity.SwitchServerPresenter presenter);

    @Nullable
    public com.oa8000.login.ui.SwitchServerActivity.SwitchServerPresenter getPresenter() {
        return mPresenter;
    }

    public abstract void setLayoutManager(@Nullable androidx.recyclerview.widget.RecyclerView.LayoutManager layoutManager);

    @Nullable
    public androidx.recyclerview.widget.RecyclerView.LayoutManager getLayoutManager() {
        return mLayoutManager;
    }

    public abstract void setHistoryAdapter(@Nullable com.oa8000.login.adapter.LoginHistoryAdapter historyAdapter);

    @Nullable
    public com.oa8000.login.adapter.LoginHistoryAdapter getHistoryAdapter() {
        return mHistoryAdapter;
    }

    @NonNull
    public static ActivitySwitchServerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySwitchServerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates activity_switch_server and returns its binding, attaching to root only when
        // attachToRoot is true.
        return androidx.databinding.ViewDataBinding.<ActivitySwitchServerBinding>inflateInternal(inflater, R.layout.activity_switch_server, root, attachToRoot, component);
    }
    @NonNull
    public static ActivitySwitchServerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySwitchServerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching.
        return androidx.databinding.ViewDataBinding.<ActivitySwitchServerBinding>inflateInternal(inflater, R.layout.activity_switch_server, null, false, component);
    }
    public static ActivitySwitchServerBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivitySwitchServerBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the result was bound from activity_switch_server.
        return (ActivitySwitchServerBinding)bind(component, view, R.layout.activity_switch_server);
    }
}
