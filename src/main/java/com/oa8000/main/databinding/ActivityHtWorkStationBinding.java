/*
 * Base type for the work station screen's binding: it holds the navigation bar view and the view
 * model reference. Its static factories either inflate activity_ht_work_station or bind an already
 * inflated view. Overloads without a component pass DataBindingUtil.getDefaultComponent() to the
 * deprecated ones, which call ViewDataBinding with this layout's id.
 */
package com.oa8000.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oa8000.main.R;

/**
 * Holds the views of activity_ht_work_station that have ids, plus its variables. The subclass decides what the setters do.
 */
public abstract class ActivityHtWorkStationBinding extends ViewDataBinding {

    @Bindable
    protected com.oa8000.main.dashboard.vm.HtWorkStationVM mViewModel;

    @NonNull
    public final com.oa8000.libcore.views.navigation.NavigationDetail navBar;

    protected ActivityHtWorkStationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.oa8000.libcore.views.navigation.NavigationDetail navBar
        ) {
        // _localFieldCount is how many observable fields the binding tracks; the subclass passes
        // 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.navBar = navBar;
    }

    public abstract void setViewModel(@Nullable com.oa8000.main.dashboard.vm.HtWorkStationVM viewModel);

    @Nullable
    public com.oa8000.main.dashboard.vm.HtWorkStationVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityHtWorkStationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityHtWorkStationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the inflated view is added to root; with false, root only
        // supplies layout parameters and may be null.
        return ViewDataBinding.<ActivityHtWorkStationBinding>inflateInternal(inflater, R.layout.activity_ht_work_station, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityHtWorkStationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityHtWorkStationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attach, so the returned root carries no layout parameters from a
        // parent.
        return ViewDataBinding.<ActivityHtWorkStationBinding>inflateInternal(inflater, R.layout.activity_ht_work_station, null, false, component);
    }

    public static ActivityHtWorkStationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityHtWorkStationBinding bind(@NonNull View view, @Nullable Object component) {
        // view should be the root of an activity_ht_work_station layout; the result is cast to
        // this type.
        return (ActivityHtWorkStationBinding) bind(component, view, R.layout.activity_ht_work_station);
    }
}
