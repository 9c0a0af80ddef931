/*
 * Declares the binding for activity_information_picture_detail. It exposes a NavigationDetail and
 * a FrameLayout and holds a view model typed as BaseViewModelMVVM, so any subtype can be stored.
 * Every inflate overload reaches inflateInternal with this layout id, and the bind overloads wrap
 * an existing view. Overloads without a component pass DataBindingUtil.getDefaultComponent().
 */
package com.oa8000.information.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oa8000.information.R;
import com.oa8000.libcore.base.BaseViewModelMVVM;
import com.oa8000.libcore.views.navigation.NavigationDetail;


/**
 * Binding for activity_information_picture_detail, with one variable: viewModel of type BaseViewModelMVVM.
 */
public abstract class ActivityInformationPictureDetailBinding extends ViewDataBinding {
    /**
     * The concrete binding fills this from slot 1 (id informationPictureDetail).
     */
    @NonNull
    public final NavigationDetail informationPictureDetail;
    /**
     * Filled from slot 2 (id informationPictureDetailFragment).
     */
    @NonNull
    public final FrameLayout informationPictureDetailFragment;
    /**
     * Typed as the base view model, so setting it does not require a screen-specific subclass.
     */
    @Bindable
    protected BaseViewModelMVVM mViewModel;

    /**
     * The subclass supplies the two views it located, in this parameter order. Both fields are
     * final and assigned only here.
     */
    protected ActivityInformationPictureDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
        NavigationDetail informationPictureDetail,
        FrameLayout informationPictureDetailFragment) {
        super(_bindingComponent, _root, _localFieldCount);
        this.informationPictureDetail = informationPictureDetail;
        this.informationPictureDetailFragment = informationPictureDetailFragment;
    }

    /**
     * The concrete binding stores the value in mViewModel, which getViewModel returns.
     */
    public abstract void setViewModel(@Nullable BaseViewModelMVVM viewModel);

    @Nullable
    public BaseViewModelMVVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityInformationPictureDetailBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityInformationPictureDetailBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the inflated view is added to root. A null root leaves it
        // detached.
        return ViewDataBinding.<ActivityInformationPictureDetailBinding>inflateInternal(inflater, R.layout.activity_information_picture_detail, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityInformationPictureDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityInformationPictureDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the caller must place getRoot() in a view tree.
        return ViewDataBinding.<ActivityInformationPictureDetailBinding>inflateInternal(inflater, R.layout.activity_information_picture_detail, null, false, component);
    }

    public static ActivityInformationPictureDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityInformationPictureDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id selects which binding the lookup builds for the view, and the result is
        // cast to this type.
        return (ActivityInformationPictureDetailBinding)bind(component, view, R.layout.activity_information_picture_detail);
    }
}
