/*
 * Gives typed access to the ten views of the fragment_information_picture_send layout and to the
 * BaseViewModelMVVM bound to it. The views are three clickable RelativeLayout rows, two TextViews,
 * two EditTexts, a RichEditor, a MyGridView and the scroll view around them. The inflate methods
 * create the tree from the layout resource, and the bind methods wrap an existing one. Either way,
 * the runtime creates the Impl subclass, which looks the views up by slot and passes them here
 * sorted by field name. getViewModel returns the last stored model, or null before any.
 */
package com.oa8000.information.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oa8000.information.R;
import com.oa8000.libcore.base.BaseViewModelMVVM;
import com.oa8000.libcore.views.MyGridView;
import com.oa8000.libcore.views.richEditor.RichEditor;


/**
 * Binding for fragment_information_picture_send, with one variable: viewModel of type BaseViewModelMVVM.
 */
public abstract class FragmentInformationPictureSendBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout attachmentClick;
    @NonNull
    public final RelativeLayout categoryClick;
    @NonNull
    public final TextView categoryMessage;
    @NonNull
    public final RichEditor contentMessage;
    @NonNull
    public final ScrollView informationScrollView;
    @NonNull
    public final EditText keywordContent;
    @NonNull
    public final MyGridView picture;
    @NonNull
    public final RelativeLayout receiveClick;
    @NonNull
    public final TextView receivePerson;
    @NonNull
    public final EditText subjectContent;
    /**
     * Null until setViewModel in the subclass stores a model.
     */
    @Bindable
    protected BaseViewModelMVVM mViewModel;

    /**
     * The argument order is alphabetical by field name. The subclass must keep each cast matched
     * to the right slot, or a view ends up in the wrong field.
     */
    protected FragmentInformationPictureSendBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RelativeLayout attachmentClick,
        RelativeLayout categoryClick,
        TextView categoryMessage,
        RichEditor contentMessage,
        ScrollView informationScrollView,
        EditText keywordContent,
        MyGridView picture,
        RelativeLayout receiveClick,
        TextView receivePerson,
        EditText subjectContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.attachmentClick = attachmentClick;
        this.categoryClick = categoryClick;
        this.categoryMessage = categoryMessage;
        this.contentMessage = contentMessage;
        this.informationScrollView = informationScrollView;
        this.keywordContent = keywordContent;
        this.picture = picture;
        this.receiveClick = receiveClick;
        this.receivePerson = receivePerson;
        this.subjectContent = subjectContent;
    }

    public abstract void setViewModel(@Nullable BaseViewModelMVVM viewModel);

    @Nullable
    public BaseViewModelMVVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentInformationPictureSendBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is used. With attachToRoot false and a non-null root, root only
        // provides layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentInformationPictureSendBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the layout resource and wraps it in its generated binding.
        return ViewDataBinding.<FragmentInformationPictureSendBinding>inflateInternal(inflater, R.layout.fragment_information_picture_send, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentInformationPictureSendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentInformationPictureSendBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes no parent and does not attach. The returned root view still has to be added to a
        // container.
        return ViewDataBinding.<FragmentInformationPictureSendBinding>inflateInternal(inflater, R.layout.fragment_information_picture_send, null, false, component);
    }

    public static FragmentInformationPictureSendBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentInformationPictureSendBinding bind(@NonNull View view, @Nullable Object component) {
        // Only a view inflated from fragment_information_picture_send yields this binding type.
        // Any other view makes the cast fail.
        return (FragmentInformationPictureSendBinding)bind(component, view, R.layout.fragment_information_picture_send);
    }
}
