/*
 * Declares the binding for activity_ht_hr_work_location_sign. It exposes no view fields, only an
 * HtHrworkListVM slot, so callers reach views through getRoot. Every inflate overload leads to
 * inflateInternal with this layout id, and the bind overloads attach to an existing view. The
 * short forms supply DataBindingUtil.getDefaultComponent() as the component.
 */
package com.oa8000.hrwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oa8000.hrwork.R;

/**
 * Holds the activity_ht_hr_work_location_sign views that carry an id, plus the viewModel variable.
 */
public abstract class ActivityHtHrWorkLocationSignBinding extends ViewDataBinding {
    @Bindable
    protected com.oa8000.hrwork.vm.HtHrworkListVM mViewModel;

    /**
     * Takes no views because the layout maps none beyond its root. The subclass passes 0 as the
     * local field count.
     */
    protected ActivityHtHrWorkLocationSignBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable com.oa8000.hrwork.vm.HtHrworkListVM viewModel);

    @Nullable
    public com.oa8000.hrwork.vm.HtHrworkListVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityHtHrWorkLocationSignBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with the default component, so the result is the same as the deprecated
        // four-argument form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityHtHrWorkLocationSignBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With a non-null root and attachToRoot false, the view is inflated using root's layout
        // params but is not added to root.
        return ViewDataBinding.<ActivityHtHrWorkLocationSignBinding>inflateInternal(inflater, R.layout.activity_ht_hr_work_location_sign, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityHtHrWorkLocationSignBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityHtHrWorkLocationSignBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent means the root's layout params are not resolved against any container.
        return ViewDataBinding.<ActivityHtHrWorkLocationSignBinding>inflateInternal(inflater, R.layout.activity_ht_hr_work_location_sign, null, false, component);
    }
    public static ActivityHtHrWorkLocationSignBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityHtHrWorkLocationSignBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id selects which binding the lookup builds for this view. The result is cast
        // to this type.
        return (ActivityHtHrWorkLocationSignBinding)bind(component, view, R.layout.activity_ht_hr_work_location_sign);
    }
}
