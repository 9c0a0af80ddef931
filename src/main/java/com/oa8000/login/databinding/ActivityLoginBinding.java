/*
 * Holds final references to the login screen's views, plus two bindable variables: a LoginVM and a
 * LoginActivity.Presenter. Static factories inflate activity_login or wrap a view already inflated
 * from it. A concrete subclass maps the views, passes them to the constructor in its fixed order,
 * and implements the abstract setters. The getters return whatever those setters stored, or null
 * before they are called.
 */
package com.oa8000.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oa8000.login.R;
import com.oa8000.login.ui.LoginActivity;
import com.oa8000.login.vm.LoginVM;

public abstract class ActivityLoginBinding extends ViewDataBinding {
    /**
     * All twenty-three view fields are final and assigned only in the constructor.
     */
    @NonNull
    public final View accountLine;

    @NonNull
    public final TextView changeServer;

    @NonNull
    public final TextView forgetPassword;

    @NonNull
    public final TextView icpAccount;

    @NonNull
    public final RelativeLayout icpAccountLayout;

    @NonNull
    public final TextView languageEn;

    @NonNull
    public final View languageLine;

    @NonNull
    public final TextView languageZh;

    @NonNull
    public final EditText loginAccount;

    @NonNull
    public final EditText loginAccountPhone;

    @NonNull
    public final TextView loginAccountTitle;

    @NonNull
    public final Button loginBtn;

    @NonNull
    public final TextView loginGetCode;

    @NonNull
    public final EditText loginPassword;

    @NonNull
    public final EditText loginPasswordPhone;

    @NonNull
    public final TextView loginPasswordTitle;

    @NonNull
    public final ImageView loginSeePass;

    @NonNull
    public final TextView loginTypePassword;

    @NonNull
    public final TextView loginTypePhone;

    @NonNull
    public final TextView loginWayType;

    @NonNull
    public final ImageView logo;

    @NonNull
    public final View passwordLine;

    @NonNull
    public final ConstraintLayout rootConstraintLayout;

    @NonNull
    public final TextView signUp;

    @Bindable
    protected LoginVM mLoginVM;

    /**
     * Likewise null until setPresenter is called.
     */
    @Bindable
    protected LoginActivity.Presenter mPresenter;

    /**
     * Views are taken in alphabetical order of field name. A subclass must match this order
     * exactly, because many parameters share a type, such as TextView or EditText, and a swap
     * would compile.
     */
    protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
        View accountLine, TextView changeServer, TextView forgetPassword, TextView icpAccount,
        RelativeLayout icpAccountLayout, TextView languageEn, View languageLine, TextView languageZh,
        EditText loginAccount, EditText loginAccountPhone, TextView loginAccountTitle, Button loginBtn,
        TextView loginGetCode, EditText loginPassword, EditText loginPasswordPhone,
        TextView loginPasswordTitle, ImageView loginSeePass, TextView loginTypePassword,
        TextView loginTypePhone, TextView loginWayType, ImageView logo, View passwordLine,
        ConstraintLayout rootConstraintLayout, TextView signUp) {
        super(_bindingComponent, _root, _localFieldCount);
        this.accountLine = accountLine;
        this.changeServer = changeServer;
        this.forgetPassword = forgetPassword;
        this.icpAccount = icpAccount;
        this.icpAccountLayout = icpAccountLayout;
        this.languageEn = languageEn;
        this.languageLine = languageLine;
        this.languageZh = languageZh;
        this.loginAccount = loginAccount;
        this.loginAccountPhone = loginAccountPhone;
        this.loginAccountTitle = loginAccountTitle;
        this.loginBtn = loginBtn;
        this.loginGetCode = loginGetCode;
        this.loginPassword = loginPassword;
        this.loginPasswordPhone = loginPasswordPhone;
        this.loginPasswordTitle = loginPasswordTitle;
        this.loginSeePass = loginSeePass;
        this.loginTypePassword = loginTypePassword;
        this.loginTypePhone = loginTypePhone;
        this.loginWayType = loginWayType;
        this.logo = logo;
        this.passwordLine = passwordLine;
        this.rootConstraintLayout = rootConstraintLayout;
        this.signUp = signUp;
    }

    /**
     * Abstract, so storing the value and any refresh it causes are left to the concrete binding;
     * getLoginVM only returns mLoginVM.
     */
    public abstract void setLoginVM(@Nullable LoginVM loginVM);

    @Nullable
    public LoginVM getLoginVM() {
        return mLoginVM;
    }

    /**
     * Abstract like setLoginVM; getPresenter returns whatever the implementation stored in
     * mPresenter.
     */
    public abstract void setPresenter(@Nullable LoginActivity.Presenter presenter);

    @Nullable
    public LoginActivity.Presenter getPresenter() {
        return mPresenter;
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form using DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the tree is added to root; otherwise root only supplies layout
        // parameters.
        return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
    }

    /**
     * Wraps a view tree already inflated from activity_login, using the default component.
     */
    public static ActivityLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the layout id here matching the view's layout.
        return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
    }
}
