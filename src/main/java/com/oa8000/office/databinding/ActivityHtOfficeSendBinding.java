/*
 * Gives typed access to the views of the activity_ht_office_send layout, a NavigationDetail bar
 * and a RelativeLayout, together with an HtOfficeListVM reference. The static inflate and bind
 * overloads all pass R.layout.activity_ht_office_send to ViewDataBinding. The concrete subclass
 * locates the two views and fixes them through the protected constructor. The RelativeLayout is
 * exposed as rlFragment for the caller to fill.
 */
package com.oa8000.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oa8000.libcore.views.navigation.NavigationDetail;
import com.oa8000.office.R;
import com.oa8000.office.vm.HtOfficeListVM;

public abstract class ActivityHtOfficeSendBinding extends ViewDataBinding {
    @NonNull
    public final NavigationDetail navBar;
    @NonNull
    public final RelativeLayout rlFragment;
    /**
     * The view model last stored by setViewModel. It is null until one is set.
     */
    @Bindable
    protected HtOfficeListVM mViewModel;

    /**
     * Receives the two located views. The int is forwarded to ViewDataBinding as the observed
     * local field count.
     */
    protected ActivityHtOfficeSendBinding(Object _bindingComponent, View _root, int _localFieldCount,
        NavigationDetail navBar, RelativeLayout rlFragment) {
        super(_bindingComponent, _root, _localFieldCount);
        this.navBar = navBar;
        this.rlFragment = rlFragment;
    }

    public abstract void setViewModel(@Nullable HtOfficeListVM viewModel);

    @Nullable
    public HtOfficeListVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityHtOfficeSendBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Substitutes the default component, so this matches the four-argument form called with
        // DataBindingUtil.getDefaultComponent().
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityHtOfficeSendBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityHtOfficeSendBinding>inflateInternal(inflater, R.layout.activity_ht_office_send, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityHtOfficeSendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityHtOfficeSendBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and attachToRoot false, so the returned root is detached until the caller adds
        // it somewhere.
        return ViewDataBinding.<ActivityHtOfficeSendBinding>inflateInternal(inflater, R.layout.activity_ht_office_send, null, false, component);
    }

    public static ActivityHtOfficeSendBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityHtOfficeSendBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view tree of this layout that is already inflated. The cast narrows the
        // library's return type to this binding.
        return (ActivityHtOfficeSendBinding)bind(component, view, R.layout.activity_ht_office_send);
    }
}
