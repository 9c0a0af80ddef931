/*
 * Base type for the activity_modify_ps binding, holding the three EditTexts and the navigation
 * header of that layout plus the ModifyPsVM reference. Its static factories inflate that layout or
 * bind an existing view through ViewDataBinding. They pass DataBindingUtil.getDefaultComponent()
 * when no component is given.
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
 * Holds the views of activity_modify_ps that have ids, plus its variables. The subclass decides what the setters do.
 */
public abstract class ActivityModifyPsBinding extends ViewDataBinding {

    @Bindable
    protected com.oa8000.main.dashboard.vm.ModifyPsVM mViewModel;

    /**
     * The four view fields are final and non-null, set once from the subclass's casts.
     */
    @NonNull
    public final android.widget.EditText modifNewpassword;
    @NonNull
    public final android.widget.EditText modifOldpassword;
    @NonNull
    public final android.widget.EditText modifSecondpassword;
    @NonNull
    public final com.oa8000.libcore.views.navigation.NavigationDetail modifyNavi;

    protected ActivityModifyPsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.EditText modifNewpassword
        , android.widget.EditText modifOldpassword
        , android.widget.EditText modifSecondpassword
        , com.oa8000.libcore.views.navigation.NavigationDetail modifyNavi
        ) {
        // _localFieldCount sizes the observed-field tracking in the base class; the subclass
        // passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.modifNewpassword = modifNewpassword;
        this.modifOldpassword = modifOldpassword;
        this.modifSecondpassword = modifSecondpassword;
        this.modifyNavi = modifyNavi;
    }

    public abstract void setViewModel(@Nullable com.oa8000.main.dashboard.vm.ModifyPsVM viewModel);

    @Nullable
    public com.oa8000.main.dashboard.vm.ModifyPsVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityModifyPsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component. attachToRoot true adds the inflated layout to root, while
        // false only borrows root's layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityModifyPsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityModifyPsBinding>inflateInternal(inflater, R.layout.activity_modify_ps, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityModifyPsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityModifyPsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityModifyPsBinding>inflateInternal(inflater, R.layout.activity_modify_ps, null, false, component);
    }

    public static ActivityModifyPsBinding bind(@NonNull View view) {
        // Binds a view already inflated from activity_modify_ps, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityModifyPsBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind result is cast to this type.
        return (ActivityModifyPsBinding) bind(component, view, R.layout.activity_modify_ps);
    }
}
