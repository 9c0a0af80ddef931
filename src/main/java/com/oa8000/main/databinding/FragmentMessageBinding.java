/*
 * Declares typed handles to three views of the fragment_message layout and one bindable variable,
 * plus static factories that either inflate the layout fresh or attach to a view tree already
 * inflated from it. Every factory ends in a ViewDataBinding helper called with
 * R.layout.fragment_message. The concrete subclass receives the views from its slot array, passes
 * them up through the constructor, and decides how setViewModel records pending work.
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
 * Holds the views of fragment_message that have ids, plus its variables. The subclass decides what the setters do.
 */
public abstract class FragmentMessageBinding extends ViewDataBinding {

    /**
     * Marked bindable so viewModel gets a property id; the subclass's setter writes it and
     * getViewModel reads it.
     */
    @Bindable
    protected com.oa8000.main.dashboard.vm.MessageFragmentVM mViewModel;

    @NonNull
    public final com.oa8000.libcore.views.NavigationBar navBar;
    @NonNull
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvRecentList;

    /**
     * _localFieldCount is how many observable fields the binding watches; the views arrive already
     * cast by the subclass.
     */
    protected FragmentMessageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.oa8000.libcore.views.NavigationBar navBar
        , com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout
        , androidx.recyclerview.widget.RecyclerView rvRecentList
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.navBar = navBar;
        this.refreshLayout = refreshLayout;
        this.rvRecentList = rvRecentList;
    }

    public abstract void setViewModel(@Nullable com.oa8000.main.dashboard.vm.MessageFragmentVM viewModel);

    @Nullable
    public com.oa8000.main.dashboard.vm.MessageFragmentVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the library-wide default component, which stays null unless one was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout under root, attaching it only when attachToRoot is
        // true, and returns its binding.
        return ViewDataBinding.<FragmentMessageBinding>inflateInternal(inflater, R.layout.fragment_message, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the inflated root gets no parent layout params until it is added
        // somewhere.
        return ViewDataBinding.<FragmentMessageBinding>inflateInternal(inflater, R.layout.fragment_message, null, false, component);
    }

    public static FragmentMessageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMessageBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id lets the library pick the binding for this layout; the cast narrows the
        // general result.
        return (FragmentMessageBinding) bind(component, view, R.layout.fragment_message);
    }
}
