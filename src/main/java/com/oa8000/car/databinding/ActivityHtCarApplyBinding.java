/*
 * Declares the typed binding for the activity_ht_car_apply layout, with final references to the
 * navigation bar, the fragment container and the keyboard view, plus a slot for an HtCarListVM.
 * Each static inflate and bind method ends in a ViewDataBinding call that inflates or attaches
 * that layout and returns the concrete subclass. Callers then hand over the view model through
 * setViewModel.
 */
package com.oa8000.car.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oa8000.car.R;
import com.oa8000.car.vm.HtCarListVM;
import com.oa8000.libcore.views.navigation.NavigationDetail;

public abstract class ActivityHtCarApplyBinding extends ViewDataBinding {

    @NonNull
    public final NavigationDetail navBar;

    @NonNull
    public final RelativeLayout rlApplyFragment;

    @NonNull
    public final View viewKeyboard;

    /**
     * Written only by the subclass's setViewModel, so getViewModel returns null until that call
     * has been made.
     */
    @Bindable
    protected HtCarListVM mViewModel;

    public HtCarListVM getViewModel() {
        return mViewModel;
    }

    /**
     * The view arguments arrive already looked up by the subclass, so each field is final and set
     * exactly once, and localFieldCount passes through to ViewDataBinding unchanged.
     */
    protected ActivityHtCarApplyBinding(Object bindingComponent, View root, int localFieldCount
        , NavigationDetail navBar
        , RelativeLayout rlApplyFragment
        , View viewKeyboard
      ) {
        super(bindingComponent, root, localFieldCount);
        this.navBar = navBar;
        this.rlApplyFragment = rlApplyFragment;
        this.viewKeyboard = viewKeyboard;
    }

    public abstract void setViewModel(@Nullable HtCarListVM vm);

    /**
     * Uses the default component; attachToRoot decides whether the inflated tree is added to root
     * or only measured against it.
     */
    @NonNull
    public static ActivityHtCarApplyBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityHtCarApplyBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityHtCarApplyBinding>inflateInternal(inflater, R.layout.activity_ht_car_apply, root, attachToRoot, component);
    }
    /**
     * Inflates with a null parent and attachToRoot false, so the caller must place the returned
     * root view itself.
     */
    @NonNull
    public static ActivityHtCarApplyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityHtCarApplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityHtCarApplyBinding>inflateInternal(inflater, R.layout.activity_ht_car_apply, null, false, component);
    }
    /**
     * Wraps a view already inflated from activity_ht_car_apply instead of inflating a new tree.
     */
    public static ActivityHtCarApplyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityHtCarApplyBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityHtCarApplyBinding)bind(component, view, R.layout.activity_ht_car_apply);
    }
}
