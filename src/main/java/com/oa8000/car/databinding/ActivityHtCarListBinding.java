/*
 * Declares the typed binding for the activity_ht_car_list layout, with final references to the
 * root container, the header bar, a floating ball view, the pull-to-refresh wrapper and the
 * RecyclerView, plus an HtCarListVM slot. The static inflate overloads and the bind overloads
 * route the layout id through ViewDataBinding and return the concrete subclass. Code that owns the
 * binding reaches the views through these fields and supplies the view model through setViewModel.
 */
package com.oa8000.car.databinding;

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

import com.oa8000.car.R;
import com.oa8000.car.vm.HtCarListVM;
import com.oa8000.libcore.views.FloatBallForActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityHtCarListBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout commSimpleList;

    @NonNull
    public final LinearLayout headNavigationLayout;

    @NonNull
    public final FloatBallForActivity idChangetype;

    /**
     * Wraps rvList in the layout; its refresh and load callbacks are set up outside this class.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView rvList;

    /**
     * Set only through the subclass's setViewModel, so it stays null until that is called.
     */
    @Bindable
    protected HtCarListVM mViewModel;

    public HtCarListVM getViewModel() {
        return mViewModel;
    }

    /**
     * Parameters follow field order, not slot order; the subclass passes slot 4 as idChangetype,
     * third in this list.
     */
    protected ActivityHtCarListBinding(Object bindingComponent, View root, int localFieldCount
        , RelativeLayout commSimpleList
        , LinearLayout headNavigationLayout
        , FloatBallForActivity idChangetype
        , SmartRefreshLayout refreshLayout
        , RecyclerView rvList
      ) {
        super(bindingComponent, root, localFieldCount);
        this.commSimpleList = commSimpleList;
        this.headNavigationLayout = headNavigationLayout;
        this.idChangetype = idChangetype;
        this.refreshLayout = refreshLayout;
        this.rvList = rvList;
    }

    public abstract void setViewModel(@Nullable HtCarListVM vm);

    /**
     * Falls back to the default component; attachToRoot chooses between adding the tree to root or
     * only measuring against it.
     */
    @NonNull
    public static ActivityHtCarListBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityHtCarListBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityHtCarListBinding>inflateInternal(inflater, R.layout.activity_ht_car_list, root, attachToRoot, component);
    }
    /**
     * Inflates parentless with attachToRoot false, leaving the caller to place the returned root.
     */
    @NonNull
    public static ActivityHtCarListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityHtCarListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityHtCarListBinding>inflateInternal(inflater, R.layout.activity_ht_car_list, null, false, component);
    }
    /**
     * Needs a view inflated from activity_ht_car_list; it attaches a binding instead of inflating
     * anew.
     */
    public static ActivityHtCarListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityHtCarListBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityHtCarListBinding)bind(component, view, R.layout.activity_ht_car_list);
    }
}
