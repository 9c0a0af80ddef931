/*
 * Holds final references to eleven views of the sign-up layout and offers static factories that
 * inflate activity_ht_sign_up or wrap a view already inflated from it. The constructor only stores
 * what it is given; a concrete subclass finds the views and supplies them in the fixed parameter
 * order. Callers reach the fields after inflate or bind returns.
 */
package com.oa8000.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oa8000.libcore.views.navigation.NavigationDetail;
import com.oa8000.login.R;

public abstract class ActivityHtSignUpBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnSignUp;

    /**
     * The only CheckBox here. It is tied to no binding variable, so its checked state has to be
     * read from this view directly.
     */
    @NonNull
    public final CheckBox checkboxXy;

    @NonNull
    public final EditText etCode;

    @NonNull
    public final EditText etPassword;

    @NonNull
    public final EditText etPasswordRe;

    @NonNull
    public final EditText etPhone;

    @NonNull
    public final ImageView ivSeePassword;

    @NonNull
    public final ImageView ivSeePasswordRe;

    @NonNull
    public final NavigationDetail navBar;

    @NonNull
    public final TextView tvFwxy;

    @NonNull
    public final TextView tvGetCode;

    /**
     * Arguments follow field names alphabetically. Swapping two same-typed views here, such as
     * etPassword and etPasswordRe, would compile but wire the wrong views.
     */
    protected ActivityHtSignUpBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView btnSignUp, CheckBox checkboxXy, EditText etCode, EditText etPassword, EditText etPasswordRe,
        EditText etPhone, ImageView ivSeePassword, ImageView ivSeePasswordRe, NavigationDetail navBar,
        TextView tvFwxy, TextView tvGetCode) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSignUp = btnSignUp;
        this.checkboxXy = checkboxXy;
        this.etCode = etCode;
        this.etPassword = etPassword;
        this.etPasswordRe = etPasswordRe;
        this.etPhone = etPhone;
        this.ivSeePassword = ivSeePassword;
        this.ivSeePasswordRe = ivSeePasswordRe;
        this.navBar = navBar;
        this.tvFwxy = tvFwxy;
        this.tvGetCode = tvGetCode;
    }

    @NonNull
    public static ActivityHtSignUpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form using DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityHtSignUpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters and may be null.
        return ViewDataBinding.<ActivityHtSignUpBinding>inflateInternal(inflater, R.layout.activity_ht_sign_up, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityHtSignUpBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so root layout parameters are not
        // resolved against a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityHtSignUpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ActivityHtSignUpBinding>inflateInternal(inflater, R.layout.activity_ht_sign_up, null, false, component);
    }

    /**
     * Wraps a view tree already inflated from activity_ht_sign_up, using the default component.
     */
    public static ActivityHtSignUpBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityHtSignUpBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the layout id here matching the layout the view was inflated from.
        return (ActivityHtSignUpBinding)bind(component, view, R.layout.activity_ht_sign_up);
    }
}
