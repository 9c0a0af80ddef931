/*
 * Base binding of msg_detail_main: it holds no view handles and one bindable variable, a
 * MessageFragmentVM. Static inflate and bind methods pass R.layout.msg_detail_main to the
 * ViewDataBinding helpers and return the binding for that layout, while the subclass decides how
 * setViewModel records pending work.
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
 * Holds the views of msg_detail_main that have ids, plus its variables. The subclass decides what the setters do.
 */
public abstract class MsgDetailMainBinding extends ViewDataBinding {

    /**
     * Same type as FragmentMessageBinding's variable, so one MessageFragmentVM can be set on both
     * bindings.
     */
    @Bindable
    protected com.oa8000.main.dashboard.vm.MessageFragmentVM mViewModel;


    /**
     * Takes only the base arguments, since the layout exposes no views.
     */
    protected MsgDetailMainBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable com.oa8000.main.dashboard.vm.MessageFragmentVM viewModel);

    @Nullable
    public com.oa8000.main.dashboard.vm.MessageFragmentVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static MsgDetailMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the library-wide default component, null unless one was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MsgDetailMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates under root, attaching only when attachToRoot is true.
        return ViewDataBinding.<MsgDetailMainBinding>inflateInternal(inflater, R.layout.msg_detail_main, root, attachToRoot, component);
    }

    @NonNull
    public static MsgDetailMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MsgDetailMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attachment, so the root has no parent layout params yet.
        return ViewDataBinding.<MsgDetailMainBinding>inflateInternal(inflater, R.layout.msg_detail_main, null, false, component);
    }

    public static MsgDetailMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MsgDetailMainBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id lets the library match the view tree to this binding; the cast narrows the
        // result.
        return (MsgDetailMainBinding) bind(component, view, R.layout.msg_detail_main);
    }
}
