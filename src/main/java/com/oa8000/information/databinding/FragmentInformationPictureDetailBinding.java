/*
 * Gives typed access to the seven views of the fragment_information_picture_detail layout. These
 * are a scroll view, three text views, a web view inside a RelativeLayout and a LinearLayout,
 * along with the InformationPictureVM bound to it. The inflate methods build the tree from the
 * layout resource, and the bind methods wrap one already built. In each case the runtime creates
 * the Impl subclass, which finds the views by slot and hands them to this constructor in
 * field-name order. getViewModel returns the model last stored, or null.
 */
package com.oa8000.information.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oa8000.information.R;
import com.oa8000.information.vm.InformationPictureVM;
import com.oa8000.libcore.views.ScrollWebView;


/**
 * Binding for fragment_information_picture_detail, with one variable: viewModel of type InformationPictureVM.
 */
public abstract class FragmentInformationPictureDetailBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout addPictureView;
    @NonNull
    public final ScrollWebView contentInformation;
    @NonNull
    public final RelativeLayout contentWeb;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final TextView sendTime;
    @NonNull
    public final TextView senderName;
    @NonNull
    public final TextView subjectName;
    /**
     * Stays null until the subclass's setViewModel stores a model.
     */
    @Bindable
    protected InformationPictureVM mViewModel;

    /**
     * The arguments arrive sorted by field name, not by their place in the layout. The subclass
     * maps each to its slot.
     */
    protected FragmentInformationPictureDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout addPictureView,
        ScrollWebView contentInformation,
        RelativeLayout contentWeb,
        ScrollView scrollView,
        TextView sendTime,
        TextView senderName,
        TextView subjectName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addPictureView = addPictureView;
        this.contentInformation = contentInformation;
        this.contentWeb = contentWeb;
        this.scrollView = scrollView;
        this.sendTime = sendTime;
        this.senderName = senderName;
        this.subjectName = subjectName;
    }

    public abstract void setViewModel(@Nullable InformationPictureVM viewModel);

    @Nullable
    public InformationPictureVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentInformationPictureDetailBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component. With attachToRoot true, the tree is added to root and still
        // returned wrapped in this binding.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentInformationPictureDetailBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and builds the generated binding for it in one step.
        return ViewDataBinding.<FragmentInformationPictureDetailBinding>inflateInternal(inflater, R.layout.fragment_information_picture_detail, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentInformationPictureDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentInformationPictureDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is passed, so layout params on the layout's root element are not applied until
        // the caller adds the view somewhere.
        return ViewDataBinding.<FragmentInformationPictureDetailBinding>inflateInternal(inflater, R.layout.fragment_information_picture_detail, null, false, component);
    }

    public static FragmentInformationPictureDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentInformationPictureDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from fragment_information_picture_detail, or the runtime returns a
        // binding of another type and the cast fails.
        return (FragmentInformationPictureDetailBinding)bind(component, view, R.layout.fragment_information_picture_detail);
    }
}
