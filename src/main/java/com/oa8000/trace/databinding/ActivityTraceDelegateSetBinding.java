/*
 * Binds the views of the activity_trace_delegate_set layout to a typed object and holds a
 * TraceDelegateSetVM reference for the layout's data variable. The constructor fills four view
 * fields once. Callers get an instance through the static inflate or bind methods. These pass
 * R.layout.activity_trace_delegate_set to ViewDataBinding and cast the result. The overloads
 * without a component argument use DataBindingUtil.getDefaultComponent(), and storing the view
 * model is left to a subclass through setViewModel.
 */
package com.oa8000.trace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.oa8000.trace.R;
import com.oa8000.trace.vm.TraceDelegateSetVM;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Abstract so that a subclass supplies setViewModel and the rebind bookkeeping; the view fields
 * are final, and the constructor sets them once.
 */
public abstract class ActivityTraceDelegateSetBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout commSimpleList;

    @NonNull
    public final LinearLayout headNavigationLayout;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView rvList;

    /**
     * Read by getViewModel and written by the subclass's setViewModel, so it stays null until that
     * method is called.
     */
    @Bindable
    protected TraceDelegateSetVM mViewModel;

    /**
     * The views arrive already found in the inflated tree and are only stored here, so a subclass
     * must pass them in exactly this parameter order.
     */
    protected ActivityTraceDelegateSetBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout commSimpleList, LinearLayout headNavigationLayout, SmartRefreshLayout refreshLayout, RecyclerView rvList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.commSimpleList = commSimpleList;
        this.headNavigationLayout = headNavigationLayout;
        this.refreshLayout = refreshLayout;
        this.rvList = rvList;
    }

    public abstract void setViewModel(@Nullable TraceDelegateSetVM viewModel);

    @Nullable
    public TraceDelegateSetVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityTraceDelegateSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default binding component and goes on to the four-argument overload; root
        // is added to only when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityTraceDelegateSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivityTraceDelegateSetBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_trace_delegate_set, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityTraceDelegateSetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityTraceDelegateSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates without a parent, so the returned root has no container layout parameters until
        // it is added somewhere.
        return (ActivityTraceDelegateSetBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_trace_delegate_set, null, false, bindingComponent);
    }

    @NonNull
    public static ActivityTraceDelegateSetBinding bind(@NonNull View view) {
        // Wraps a view tree that already exists instead of inflating a new one, using the default
        // binding component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityTraceDelegateSetBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActivityTraceDelegateSetBinding) bind(bindingComponent, view, R.layout.activity_trace_delegate_set);
    }
}
