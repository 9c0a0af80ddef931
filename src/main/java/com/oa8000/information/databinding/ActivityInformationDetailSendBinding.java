/*
 * Declares the data-binding class for the activity_information_detail_send layout, exposing its
 * navigation bar, grey strip, divider line and a FrameLayout, plus one bindable InformationBuiltVM
 * variable. The subclass stores the view model through setViewModel, and getViewModel returns
 * whatever was last stored. The static inflate and bind overloads all end in
 * ViewDataBinding.inflateInternal or bind with this layout id.
 */
package com.oa8000.information.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oa8000.information.R;
import com.oa8000.information.vm.InformationBuiltVM;
import com.oa8000.libcore.views.navigation.NavigationDetail;

public abstract class ActivityInformationDetailSendBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout greyStrip;
    @NonNull
    public final NavigationDetail informationSend;
    @NonNull
    public final FrameLayout informationSendFragment;
    @NonNull
    public final TextView line;
    /**
     * Bindable field backing the viewModel variable; it is null until setViewModel is called.
     */
    @Bindable
    protected InformationBuiltVM mViewModel;
    protected ActivityInformationDetailSendBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout greyStrip, NavigationDetail informationSend, FrameLayout informationSendFragment,
        TextView line) {
        super(_bindingComponent, _root, _localFieldCount);
        this.greyStrip = greyStrip;
        this.informationSend = informationSend;
        this.informationSendFragment = informationSendFragment;
        this.line = line;
    }
    /**
     * Implemented by the concrete binding, which also routes setVariable(BR.viewModel, ...) here.
     */
    public abstract void setViewModel(@Nullable InformationBuiltVM viewModel);
    @Nullable
    public InformationBuiltVM getViewModel() {
        return mViewModel;
    }
    /**
     * Inflates into root, attaching only when attachToRoot is true; the default component is used.
     */
    @NonNull
    public static ActivityInformationDetailSendBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityInformationDetailSendBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The component is passed through to inflateInternal along with the layout id.
        return ViewDataBinding.<ActivityInformationDetailSendBinding>inflateInternal(inflater, R.layout.activity_information_detail_send, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and no attachment, so the caller adds getRoot() to the hierarchy.
     */
    @NonNull
    public static ActivityInformationDetailSendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityInformationDetailSendBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ActivityInformationDetailSendBinding>inflateInternal(inflater, R.layout.activity_information_detail_send, null, false, component);
    }
    /**
     * Binds an already inflated view of this layout with the default component.
     */
    public static ActivityInformationDetailSendBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityInformationDetailSendBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityInformationDetailSendBinding)bind(component, view, R.layout.activity_information_detail_send);
    }
}
