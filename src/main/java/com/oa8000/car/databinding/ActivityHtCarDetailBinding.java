/*
 * Declares the typed binding for the activity_ht_car_detail layout, with a final navigation bar, a
 * final fragment container and an HtCarListVM slot. The static inflate and bind overloads pass the
 * layout id to ViewDataBinding and return the concrete subclass. Callers supply the view model
 * afterwards through setViewModel.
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

public abstract class ActivityHtCarDetailBinding extends ViewDataBinding {

    @NonNull
    public final NavigationDetail navBar;

    @NonNull
    public final RelativeLayout rlDetailFragment;

    /**
     * Assigned only by the subclass's setViewModel; until then getViewModel returns null.
     */
    @Bindable
    protected HtCarListVM mViewModel;

    public HtCarListVM getViewModel() {
        return mViewModel;
    }

    /**
     * Both views are found before this runs, which lets the fields be final, while localFieldCount
     * goes straight to ViewDataBinding.
     */
    protected ActivityHtCarDetailBinding(Object bindingComponent, View root, int localFieldCount
        , NavigationDetail navBar
        , RelativeLayout rlDetailFragment
      ) {
        super(bindingComponent, root, localFieldCount);
        this.navBar = navBar;
        this.rlDetailFragment = rlDetailFragment;
    }

    public abstract void setViewModel(@Nullable HtCarListVM vm);

    /**
     * Fills in the default component; with attachToRoot false the tree is sized against root but
     * not added to it.
     */
    @NonNull
    public static ActivityHtCarDetailBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityHtCarDetailBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityHtCarDetailBinding>inflateInternal(inflater, R.layout.activity_ht_car_detail, root, attachToRoot, component);
    }
    /**
     * No parent is given and attachToRoot is false, so the returned root view still has to be
     * attached by the caller.
     */
    @NonNull
    public static ActivityHtCarDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityHtCarDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityHtCarDetailBinding>inflateInternal(inflater, R.layout.activity_ht_car_detail, null, false, component);
    }
    /**
     * Expects a view that was inflated from activity_ht_car_detail and binds to it without
     * inflating again.
     */
    public static ActivityHtCarDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityHtCarDetailBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityHtCarDetailBinding)bind(component, view, R.layout.activity_ht_car_detail);
    }
}
