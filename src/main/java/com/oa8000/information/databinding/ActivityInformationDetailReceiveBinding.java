/*
 * Declares the data-binding class for the activity_information_detail_receive layout, giving typed
 * access to its navigation bar, grey strip, divider line and a FrameLayout. Its static inflate and
 * bind methods all resolve to ViewDataBinding.inflateInternal or bind with that layout id. The
 * forms that take no component pass DataBindingUtil.getDefaultComponent().
 */
package com.oa8000.information.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oa8000.information.R;
import com.oa8000.libcore.views.navigation.NavigationDetail;

/**
 * The class is abstract; the concrete subclass supplies the binding logic and fills these fields
 * from the inflated view tree.
 */
public abstract class ActivityInformationDetailReceiveBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout greyStrip;
    @NonNull
    public final FrameLayout informationDetailFragment;
    @NonNull
    public final NavigationDetail informationReceive;
    @NonNull
    public final TextView line;
    /**
     * _localFieldCount is 0 when called from the Impl, which observes no fields.
     */
    protected ActivityInformationDetailReceiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RelativeLayout greyStrip, FrameLayout informationDetailFragment, NavigationDetail informationReceive,
        TextView line) {
        super(_bindingComponent, _root, _localFieldCount);
        this.greyStrip = greyStrip;
        this.informationDetailFragment = informationDetailFragment;
        this.informationReceive = informationReceive;
        this.line = line;
    }
    /**
     * Inflates the layout and returns its binding, attaching it to root only when attachToRoot is
     * true.
     */
    @NonNull
    public static ActivityInformationDetailReceiveBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityInformationDetailReceiveBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityInformationDetailReceiveBinding>inflateInternal(inflater, R.layout.activity_information_detail_receive, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and without attaching, so the caller must add binding.getRoot() to a
     * hierarchy itself.
     */
    @NonNull
    public static ActivityInformationDetailReceiveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityInformationDetailReceiveBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ActivityInformationDetailReceiveBinding>inflateInternal(inflater, R.layout.activity_information_detail_receive, null, false, component);
    }
    /**
     * Binds a view already inflated from activity_information_detail_receive, using the default
     * component.
     */
    public static ActivityInformationDetailReceiveBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityInformationDetailReceiveBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityInformationDetailReceiveBinding)bind(component, view, R.layout.activity_information_detail_receive);
    }
}
