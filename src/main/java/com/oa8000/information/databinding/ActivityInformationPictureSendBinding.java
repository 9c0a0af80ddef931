/*
 * Gives typed access to the views of the activity_information_picture_send layout: a
 * NavigationDetail, a FrameLayout and a Space. It also holds the BaseViewModelMVVM bound to that
 * layout. The inflate methods create the tree from the layout resource, and the bind methods wrap
 * an existing one. In both cases the data binding runtime builds the Impl subclass, which passes
 * the views found by id into this constructor.
 */
package com.oa8000.information.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oa8000.information.R;
import com.oa8000.libcore.base.BaseViewModelMVVM;
import com.oa8000.libcore.views.navigation.NavigationDetail;


/**
 * Binding for activity_information_picture_send, with one variable: viewModel of type BaseViewModelMVVM.
 */
public abstract class ActivityInformationPictureSendBinding extends ViewDataBinding {
    @NonNull
    public final NavigationDetail informationPictureSend;
    @NonNull
    public final FrameLayout pictureFragment;
    @NonNull
    public final Space spaceView;
    /**
     * Holds whatever setViewModel last stored; it starts as null.
     */
    @Bindable
    protected BaseViewModelMVVM mViewModel;

    /**
     * The subclass supplies the views in field-name order, after looking each up by its slot.
     */
    protected ActivityInformationPictureSendBinding(Object _bindingComponent, View _root, int _localFieldCount,
        NavigationDetail informationPictureSend,
        FrameLayout pictureFragment,
        Space spaceView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.informationPictureSend = informationPictureSend;
        this.pictureFragment = pictureFragment;
        this.spaceView = spaceView;
    }

    public abstract void setViewModel(@Nullable BaseViewModelMVVM viewModel);

    @Nullable
    public BaseViewModelMVVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityInformationPictureSendBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component. If root is given but attachToRoot is false, root
        // only supplies layout params for the inflated tree.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityInformationPictureSendBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityInformationPictureSendBinding>inflateInternal(inflater, R.layout.activity_information_picture_send, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityInformationPictureSendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityInformationPictureSendBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and does not attach, so the caller must add the returned root
        // view itself.
        return ViewDataBinding.<ActivityInformationPictureSendBinding>inflateInternal(inflater, R.layout.activity_information_picture_send, null, false, component);
    }

    public static ActivityInformationPictureSendBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityInformationPictureSendBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the runtime which generated binding to create. The cast fails for a
        // view tree from a different layout.
        return (ActivityInformationPictureSendBinding)bind(component, view, R.layout.activity_information_picture_send);
    }
}
