/*
 * Declares the view handles for the organization permission configuration layout, along with the
 * static ways to obtain them. The protected constructor stores twelve views handed in by a
 * subclass, each as a public final field, so screen code can reach them without looking them up.
 * The inflate overloads build the tree from activity_ht_document_permission_config_org, and bind
 * wraps a tree that is already inflated. The short forms pass DataBindingUtil's default component
 * to the deprecated long forms, which call into ViewDataBinding.
 */
package com.oa8000.document.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityHtDocumentPermissionConfigOrgBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout accessOnlyTwLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout accessOrgInLayout;
    @NonNull
    public final android.widget.ImageView ivOnlyTwAccess;
    @NonNull
    public final android.widget.ImageView ivOrgInAccess;
    @NonNull
    public final com.oa8000.libcore.views.navigation.NavigationDetail navBar;
    @NonNull
    public final com.oa8000.libcore.views.NoScrollRecyclerView orgLayout;
    @NonNull
    public final android.widget.LinearLayout orgPermissionLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvShareExp;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvSharePermission;
    @NonNull
    public final android.widget.TextView shareExpAppointBtn;
    @NonNull
    public final android.widget.TextView shareExpAppointTv;
    @NonNull
    public final android.widget.ImageView shareExpIcon;
    /**
     * Fields are assigned in parameter order, and several parameters share a type. A subclass must
     * therefore pass each view in its matching position, because a swap would still compile.
     * _localFieldCount tells ViewDataBinding how many observable fields to watch.
     */
    protected ActivityHtDocumentPermissionConfigOrgBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.constraintlayout.widget.ConstraintLayout accessOnlyTwLayout,
        androidx.constraintlayout.widget.ConstraintLayout accessOrgInLayout,
        android.widget.ImageView ivOnlyTwAccess, android.widget.ImageView ivOrgInAccess,
        com.oa8000.libcore.views.navigation.NavigationDetail navBar,
        com.oa8000.libcore.views.NoScrollRecyclerView orgLayout,
        android.widget.LinearLayout orgPermissionLayout,
        androidx.recyclerview.widget.RecyclerView rvShareExp,
        androidx.recyclerview.widget.RecyclerView rvSharePermission,
        android.widget.TextView shareExpAppointBtn,
        android.widget.TextView shareExpAppointTv, android.widget.ImageView shareExpIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.accessOnlyTwLayout = accessOnlyTwLayout;
        this.accessOrgInLayout = accessOrgInLayout;
        this.ivOnlyTwAccess = ivOnlyTwAccess;
        this.ivOrgInAccess = ivOrgInAccess;
        this.navBar = navBar;
        this.orgLayout = orgLayout;
        this.orgPermissionLayout = orgPermissionLayout;
        this.rvShareExp = rvShareExp;
        this.rvSharePermission = rvSharePermission;
        this.shareExpAppointBtn = shareExpAppointBtn;
        this.shareExpAppointTv = shareExpAppointTv;
        this.shareExpIcon = shareExpIcon;
    }
    @NonNull
    public static ActivityHtDocumentPermissionConfigOrgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is false, root only supplies layout parameters, and the caller must
        // add the returned root view to a parent itself.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityHtDocumentPermissionConfigOrgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the given layout resource and returns the binding created for
        // it, typed as this class.
        return ViewDataBinding.<ActivityHtDocumentPermissionConfigOrgBinding>inflateInternal(inflater, com.oa8000.document.R.layout.activity_ht_document_permission_config_org, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityHtDocumentPermissionConfigOrgBinding inflate(@NonNull LayoutInflater inflater) {
        // This form inflates with no parent and without attaching, so the root view gets no layout
        // parameters from a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityHtDocumentPermissionConfigOrgBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityHtDocumentPermissionConfigOrgBinding>inflateInternal(inflater, com.oa8000.document.R.layout.activity_ht_document_permission_config_org, null, false, component);
    }
    public static ActivityHtDocumentPermissionConfigOrgBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityHtDocumentPermissionConfigOrgBinding bind(@NonNull View view, @Nullable Object component) {
        // bind expects a view tree inflated from this same layout, and the cast assumes that the
        // lookup by layout id yields this binding type.
        return (ActivityHtDocumentPermissionConfigOrgBinding)bind(component, view, com.oa8000.document.R.layout.activity_ht_document_permission_config_org);
    }
}
