/*
 * Declares eleven typed views of layout activity_ht_unified_todo_list, a slot for an
 * HtUnifiedTodoListVM, and the static factories for this binding. Each inflate overload reaches
 * ViewDataBinding.inflateInternal with that layout id, and each bind overload reaches
 * ViewDataBinding.bind. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). A subclass supplies the views in the constructor's
 * parameter order and implements setViewModel. Callers read views straight from the public final
 * fields and read the model through getViewModel.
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
import com.oa8000.main.platform.vm.HtUnifiedTodoListVM;

public abstract class ActivityHtUnifiedTodoListBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Written only by a subclass's setViewModel, and null until then. Callers of getViewModel must
     * handle null.
     */
    @Bindable
    protected HtUnifiedTodoListVM mViewModel;

    /**
     * Each field below is public and final. It is filled once by the constructor and stays the
     * same for the life of the binding.
     */
    @NonNull
    public final android.widget.RelativeLayout commSimpleList;
    @NonNull
    public final android.widget.LinearLayout headNavigationLayout;
    @NonNull
    public final android.widget.ImageView ivSortIcon;
    @NonNull
    public final android.widget.ImageView ivStatusIcon;
    @NonNull
    public final android.widget.LinearLayout llSearchSort;
    @NonNull
    public final android.widget.LinearLayout llSearchStatus;
    @NonNull
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvList;
    @NonNull
    public final android.widget.LinearLayout searchLayout;
    @NonNull
    public final android.widget.TextView tvSearchSort;
    @NonNull
    public final android.widget.TextView tvSearchStatus;

    /**
     * Parameters follow the field names alphabetically. Several share a type: two ImageViews, four
     * LinearLayouts and two TextViews. A subclass that swaps two of the same type still compiles,
     * but puts the sort and status views in each other's fields, so the order must match exactly.
     */
    protected ActivityHtUnifiedTodoListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.RelativeLayout commSimpleList
        , android.widget.LinearLayout headNavigationLayout
        , android.widget.ImageView ivSortIcon
        , android.widget.ImageView ivStatusIcon
        , android.widget.LinearLayout llSearchSort
        , android.widget.LinearLayout llSearchStatus
        , com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout
        , androidx.recyclerview.widget.RecyclerView rvList
        , android.widget.LinearLayout searchLayout
        , android.widget.TextView tvSearchSort
        , android.widget.TextView tvSearchStatus
        ) {
        // The parent type receives the binding component, the root and the local field count
        // before any view field is set.
        super(_bindingComponent, _root, _localFieldCount);
        this.commSimpleList = commSimpleList;
        this.headNavigationLayout = headNavigationLayout;
        this.ivSortIcon = ivSortIcon;
        this.ivStatusIcon = ivStatusIcon;
        this.llSearchSort = llSearchSort;
        this.llSearchStatus = llSearchStatus;
        this.refreshLayout = refreshLayout;
        this.rvList = rvList;
        this.searchLayout = searchLayout;
        this.tvSearchSort = tvSearchSort;
        this.tvSearchStatus = tvSearchStatus;
    }

    public abstract void setViewModel(@Nullable HtUnifiedTodoListVM viewModel);

    @Nullable
    public HtUnifiedTodoListVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityHtUnifiedTodoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityHtUnifiedTodoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates activity_ht_unified_todo_list and returns its binding. With
        // attachToRoot true the tree is also added to root; with false, root only supplies layout
        // parameters.
        return ViewDataBinding.<ActivityHtUnifiedTodoListBinding>inflateInternal(inflater, R.layout.activity_ht_unified_todo_list, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityHtUnifiedTodoListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityHtUnifiedTodoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attaching, so the caller receives a detached root whose layout
        // parameters apply only once it is added to a container.
        return ViewDataBinding.<ActivityHtUnifiedTodoListBinding>inflateInternal(inflater, R.layout.activity_ht_unified_todo_list, null, false, component);
    }

    /**
     * Builds the binding over an existing view instead of inflating one, adding the default
     * component.
     */
    public static ActivityHtUnifiedTodoListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityHtUnifiedTodoListBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the result of ViewDataBinding.bind to this type. The cast holds when the view was
        // inflated from activity_ht_unified_todo_list.
        return (ActivityHtUnifiedTodoListBinding)bind(component, view, R.layout.activity_ht_unified_todo_list);
    }
}
