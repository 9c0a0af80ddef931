/*
 * Base type for the activity_menu_all binding: it holds the two ListViews and the navigation
 * header found in that layout, plus the MenuAllVM reference. The static inflate and bind factories
 * all end in ViewDataBinding calls carrying this layout's id. The ones without a component use
 * DataBindingUtil.getDefaultComponent().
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
 * Holds the views of activity_menu_all that have ids, plus its variables. The subclass decides what the setters do.
 */
public abstract class ActivityMenuAllBinding extends ViewDataBinding {

    /**
     * Only the subclass writes it; getViewModel returns it, and it stays null until a model has
     * been set.
     */
    @Bindable
    protected com.oa8000.main.menu.vm.MenuAllVM mViewModel;

    @NonNull
    public final android.widget.ListView lvRight;
    @NonNull
    public final android.widget.ListView lvType;
    @NonNull
    public final com.oa8000.libcore.views.navigation.NavigationDetail portalMenuHead;

    protected ActivityMenuAllBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ListView lvRight
        , android.widget.ListView lvType
        , com.oa8000.libcore.views.navigation.NavigationDetail portalMenuHead
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        // The views arrive already cast by the subclass and are final, so they stay the same for
        // the binding's whole life.
        this.lvRight = lvRight;
        this.lvType = lvType;
        this.portalMenuHead = portalMenuHead;
    }

    public abstract void setViewModel(@Nullable com.oa8000.main.menu.vm.MenuAllVM viewModel);

    @Nullable
    public com.oa8000.main.menu.vm.MenuAllVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityMenuAllBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the inflated view to root; false uses root only for layout
        // parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMenuAllBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityMenuAllBinding>inflateInternal(inflater, R.layout.activity_menu_all, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityMenuAllBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMenuAllBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and does not attach.
        return ViewDataBinding.<ActivityMenuAllBinding>inflateInternal(inflater, R.layout.activity_menu_all, null, false, component);
    }

    public static ActivityMenuAllBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMenuAllBinding bind(@NonNull View view, @Nullable Object component) {
        // Expects view to be this layout's root; the base bind result is cast to
        // ActivityMenuAllBinding.
        return (ActivityMenuAllBinding) bind(component, view, R.layout.activity_menu_all);
    }
}
