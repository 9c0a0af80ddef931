/*
 * Holds typed references to the views of the forgot-password layout and offers static factories
 * that either inflate activity_ht_forgot_password or wrap a view tree already inflated from it.
 * The constructor only stores the views it is handed; a concrete subclass locates them and passes
 * them in the fixed parameter order. A caller creates the binding through inflate or bind and then
 * reads the public view fields.
 */
package com.oa8000.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oa8000.libcore.views.navigation.NavigationDetail;
import com.oa8000.login.R;

public abstract class ActivityHtForgotPasswordBinding extends ViewDataBinding {
    /**
     * Every view field is final and set once in the constructor, so a binding keeps the same view
     * instances for its whole life.
     */
    @NonNull
    public final TextView btnConfirmPwd;

    @NonNull
    public final TextView btnResetPwd;

    @NonNull
    public final ConstraintLayout clCode;

    @NonNull
    public final ConstraintLayout clNewPwd;

    @NonNull
    public final ConstraintLayout clPhone;

    @NonNull
    public final ConstraintLayout clRePwd;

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
    public final TextView tvGetCode;

    /**
     * Views arrive in alphabetical order of field name, not in layout order. A subclass must pass
     * them in exactly this sequence, or fields of the same type, such as the four EditTexts, would
     * silently hold each other's views. _localFieldCount goes straight to ViewDataBinding.
     */
    protected ActivityHtForgotPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView btnConfirmPwd, TextView btnResetPwd, ConstraintLayout clCode, ConstraintLayout clNewPwd,
        ConstraintLayout clPhone, ConstraintLayout clRePwd, EditText etCode, EditText etPassword,
        EditText etPasswordRe, EditText etPhone, ImageView ivSeePassword, ImageView ivSeePasswordRe,
        NavigationDetail navBar, TextView tvGetCode) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnConfirmPwd = btnConfirmPwd;
        this.btnResetPwd = btnResetPwd;
        this.clCode = clCode;
        this.clNewPwd = clNewPwd;
        this.clPhone = clPhone;
        this.clRePwd = clRePwd;
        this.etCode = etCode;
        this.etPassword = etPassword;
        this.etPasswordRe = etPasswordRe;
        this.etPhone = etPhone;
        this.ivSeePassword = ivSeePassword;
        this.ivSeePasswordRe = ivSeePasswordRe;
        this.navBar = navBar;
        this.tvGetCode = tvGetCode;
    }

    /**
     * Delegates to the four-argument form using DataBindingUtil's default component.
     */
    @NonNull
    public static ActivityHtForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot true the inflated tree is added to root; with false, root only supplies
     * layout parameters and may be null.
     */
    @Deprecated
    @NonNull
    public static ActivityHtForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityHtForgotPasswordBinding>inflateInternal(inflater, R.layout.activity_ht_forgot_password, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching, so the root view's layout parameters are not
     * resolved against any container.
     */
    @NonNull
    public static ActivityHtForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityHtForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ActivityHtForgotPasswordBinding>inflateInternal(inflater, R.layout.activity_ht_forgot_password, null, false, component);
    }

    /**
     * For a view already inflated from activity_ht_forgot_password, for example after
     * setContentView, using the default component.
     */
    public static ActivityHtForgotPasswordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityHtForgotPasswordBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast depends on the layout id passed here matching the layout the view came from.
        return (ActivityHtForgotPasswordBinding)bind(component, view, R.layout.activity_ht_forgot_password);
    }
}
