/*
 * Binding for R.layout.asset_item_list, a layout with no named views and no variables. The class
 * therefore only offers the static inflate and bind entry points that create or attach it.
 */
package com.oa8000.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oa8000.main.R;

public abstract class AssetItemListBinding extends ViewDataBinding {

    /**
     * Takes no view arguments because the layout exposes none; everything goes to the base class.
     */
    protected AssetItemListBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static AssetItemListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Uses the default binding component. With attachToRoot true, the inflated tree joins
        // root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AssetItemListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<AssetItemListBinding>inflateInternal(inflater, R.layout.asset_item_list, root, attachToRoot, component);
    }

    @NonNull
    public static AssetItemListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AssetItemListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and never attaches, so the caller adds the root view itself.
        return ViewDataBinding.<AssetItemListBinding>inflateInternal(inflater, R.layout.asset_item_list, null, false, component);
    }

    public static AssetItemListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AssetItemListBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view already inflated from this layout, using the given component.
        return (AssetItemListBinding)bind(component, view, R.layout.asset_item_list);
    }
}
