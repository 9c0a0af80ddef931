/*
 * Gives typed access to the views of the activity_information_picture_list layout and to the
 * InformationVM bound to it. The static inflate methods inflate that layout, and the bind methods
 * wrap a view tree already inflated from it. Both go through the data binding runtime, which
 * builds the Impl subclass and passes the three views to this constructor. Callers then hand in
 * the model with setViewModel or setVariable and read it back with getViewModel.
 */
package com.oa8000.information.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.oa8000.information.R;
import com.oa8000.information.vm.InformationVM;
import com.oa8000.libcore.views.navigation.NavigationDetail;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;


/**
 * Binding for activity_information_picture_list, with one variable: viewModel of type InformationVM.
 */
public abstract class ActivityInformationPictureListBinding extends ViewDataBinding {
    @NonNull
    public final NavigationDetail newsPicture;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView rvList;
    /**
     * Null until setViewModel in the subclass stores a model.
     */
    @Bindable
    protected InformationVM mViewModel;

    /**
     * The subclass finds these views by id slot in the inflated tree. _localFieldCount is the
     * number of observable fields the binding watches.
     */
    protected ActivityInformationPictureListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        NavigationDetail newsPicture,
        SmartRefreshLayout refreshLayout,
        RecyclerView rvList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.newsPicture = newsPicture;
        this.refreshLayout = refreshLayout;
        this.rvList = rvList;
    }

    public abstract void setViewModel(@Nullable InformationVM viewModel);

    @Nullable
    public InformationVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityInformationPictureListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // This overload uses the app-wide default component, so it is the one to call. With
        // attachToRoot true, the inflated tree is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityInformationPictureListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityInformationPictureListBinding>inflateInternal(inflater, R.layout.activity_information_picture_list, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityInformationPictureListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityInformationPictureListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the layout params on the layout's root element are not resolved against
        // a container.
        return ViewDataBinding.<ActivityInformationPictureListBinding>inflateInternal(inflater, R.layout.activity_information_picture_list, null, false, component);
    }

    public static ActivityInformationPictureListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityInformationPictureListBinding bind(@NonNull View view, @Nullable Object component) {
        // The runtime looks up the binding generated for this layout id, so the cast holds only
        // for views inflated from activity_information_picture_list.
        return (ActivityInformationPictureListBinding)bind(component, view, R.layout.activity_information_picture_list);
    }
}
