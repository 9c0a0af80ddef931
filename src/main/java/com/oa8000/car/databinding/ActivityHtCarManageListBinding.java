/*
 * Declares the typed binding for the activity_ht_car_manage_list layout: eight final view
 * references plus an HtCarListVM slot. Alongside the list, refresh and header views, it exposes a
 * tab row holding two text buttons. The static inflate and bind overloads pass the layout id to
 * ViewDataBinding and return the concrete subclass, and callers then reach the views through the
 * fields and supply the view model via setViewModel. The tabs' click handling and the list adapter
 * are set up elsewhere.
 */
package com.oa8000.car.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

public abstract class ActivityHtCarManageListBinding extends ViewDataBinding {

    /**
     * Root view of the layout, taken by the subclass from bindings slot 0.
     */
    @NonNull
    public final RelativeLayout commSimpleList;

    @NonNull
    public final LinearLayout headNavigationLayout;

    @NonNull
    public final FloatBallForActivity idChangetype;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView rvList;

    /**
     * Slot 4 in the subclass, after titleTap at 2 and waitSendBtn at 3.
     */
    @NonNull
    public final TextView sendBtn;

    /**
     * Container for the waitSendBtn and sendBtn text views; it and both buttons have their own ids
     * so each can be reached here.
     */
    @NonNull
    public final LinearLayout titleTap;

    @NonNull
    public final TextView waitSendBtn;

    /**
     * Left null until the subclass's setViewModel stores a value.
     */
    @Bindable
    protected HtCarListVM mViewModel;

    public HtCarListVM getViewModel() {
        return mViewModel;
    }

    /**
     * Arguments are listed in field order while the subclass fills them from slots 1 to 7 in a
     * different order, so both files must change together.
     */
    protected ActivityHtCarManageListBinding(Object bindingComponent, View root, int localFieldCount
        , RelativeLayout commSimpleList
        , LinearLayout headNavigationLayout
        , FloatBallForActivity idChangetype
        , SmartRefreshLayout refreshLayout
        , RecyclerView rvList
        , TextView sendBtn
        , LinearLayout titleTap
        , TextView waitSendBtn
      ) {
        super(bindingComponent, root, localFieldCount);
        this.commSimpleList = commSimpleList;
        this.headNavigationLayout = headNavigationLayout;
        this.idChangetype = idChangetype;
        this.refreshLayout = refreshLayout;
        this.rvList = rvList;
        this.sendBtn = sendBtn;
        this.titleTap = titleTap;
        this.waitSendBtn = waitSendBtn;
    }

    public abstract void setViewModel(@Nullable HtCarListVM vm);

    /**
     * Adds the default component; attachToRoot decides whether the tree joins root or is only
     * measured against it.
     */
    @NonNull
    public static ActivityHtCarManageListBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityHtCarManageListBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityHtCarManageListBinding>inflateInternal(inflater, R.layout.activity_ht_car_manage_list, root, attachToRoot, component);
    }
    /**
     * Parentless inflation with attachToRoot false, so the caller attaches the returned root.
     */
    @NonNull
    public static ActivityHtCarManageListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityHtCarManageListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityHtCarManageListBinding>inflateInternal(inflater, R.layout.activity_ht_car_manage_list, null, false, component);
    }
    /**
     * Binds to an existing view inflated from activity_ht_car_manage_list without inflating a new
     * tree.
     */
    public static ActivityHtCarManageListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityHtCarManageListBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityHtCarManageListBinding)bind(component, view, R.layout.activity_ht_car_manage_list);
    }
}
