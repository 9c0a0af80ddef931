/*
 * Gives typed handles to the icon and title views of grid_item_quick_link, plus static factories
 * that inflate that layout or attach to a tree already inflated from it. The layout has no
 * variables, so callers fill the two views directly through the final fields. Every factory passes
 * R.layout.grid_item_quick_link to a ViewDataBinding helper, which returns the binding for that
 * layout.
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
 * Holds the views of grid_item_quick_link that have ids. The subclass decides what the setters do.
 */
public abstract class GridItemQuickLinkBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView quickLinkItemIcon;
    @NonNull
    public final android.widget.TextView quickLinkItemTitle;

    /**
     * Both view fields are set once here and never reassigned.
     */
    protected GridItemQuickLinkBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView quickLinkItemIcon
        , android.widget.TextView quickLinkItemTitle
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.quickLinkItemIcon = quickLinkItemIcon;
        this.quickLinkItemTitle = quickLinkItemTitle;
    }

    @NonNull
    public static GridItemQuickLinkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the library-wide default component, null unless one was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static GridItemQuickLinkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates under root, attaching only when attachToRoot is true.
        return ViewDataBinding.<GridItemQuickLinkBinding>inflateInternal(inflater, R.layout.grid_item_quick_link, root, attachToRoot, component);
    }

    @NonNull
    public static GridItemQuickLinkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static GridItemQuickLinkBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attachment, so the root has no parent layout params until a container
        // adds it.
        return ViewDataBinding.<GridItemQuickLinkBinding>inflateInternal(inflater, R.layout.grid_item_quick_link, null, false, component);
    }

    public static GridItemQuickLinkBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GridItemQuickLinkBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id lets the library match the view tree to this binding; the cast narrows the
        // result.
        return (GridItemQuickLinkBinding) bind(component, view, R.layout.grid_item_quick_link);
    }
}
