/*
 * Declares the typed holder for the subject_choose layout: six final view references and no
 * bindable variable, so there is no view model getter or setter. The constructor stores views
 * supplied by a subclass. The static inflate and bind overloads route to the library with
 * R.layout.subject_choose, and the short forms use DataBindingUtil's default component.
 */
package com.oa8000.libcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class SubjectChooseBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView accomplish;
    @NonNull
    public final android.widget.RelativeLayout backFinish;
    @NonNull
    public final android.widget.RelativeLayout selectAccomplish;
    @NonNull
    public final android.widget.ImageView selectBack;
    @NonNull
    public final android.widget.TextView subject;
    @NonNull
    public final android.widget.ListView subjectList;
    /**
     * Expects views already resolved from the layout; the count passed as _localFieldCount goes
     * straight to ViewDataBinding.
     */
    protected SubjectChooseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView accomplish
        , android.widget.RelativeLayout backFinish
        , android.widget.RelativeLayout selectAccomplish
        , android.widget.ImageView selectBack
        , android.widget.TextView subject
        , android.widget.ListView subjectList
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.accomplish = accomplish;
        this.backFinish = backFinish;
        this.selectAccomplish = selectAccomplish;
        this.selectBack = selectBack;
        this.subject = subject;
        this.subjectList = subjectList;
    }
    /**
     * Adds the inflated view to root only when attachToRoot is true and root is not null.
     */
    @NonNull
    public static SubjectChooseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SubjectChooseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Deprecated overload with the component typed as Object; the three-argument form ends
        // here.
        return androidx.databinding.ViewDataBinding.<SubjectChooseBinding>inflateInternal(inflater, com.oa8000.libcore.R.layout.subject_choose, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static SubjectChooseBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the caller attaches the returned root.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SubjectChooseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return androidx.databinding.ViewDataBinding.<SubjectChooseBinding>inflateInternal(inflater, com.oa8000.libcore.R.layout.subject_choose, null, false, bindingComponent);
    }
    @NonNull
    public static SubjectChooseBinding bind(@NonNull View view) {
        // Binds a view inflated elsewhere from subject_choose, using the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SubjectChooseBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast only narrows the library's generic result to this type.
        return (SubjectChooseBinding) androidx.databinding.ViewDataBinding.<SubjectChooseBinding>bind(bindingComponent, view, com.oa8000.libcore.R.layout.subject_choose);
    }
}
