/*
 * Binds the login screen's layout to a presenter through nine clickable views, each wired to a
 * numbered click callback. The constructor maps the inflated view tree into an array by slot and
 * hands the views to the superclass. It then builds one callback per source id and marks
 * everything dirty. Setting a presenter sets a dirty bit and requests a rebind, but
 * executeBindings attaches the listeners only when the full-rebind bit 0x4 is set. On a click,
 * _internalCallbackOnClick reads the current presenter and calls the matching method, and does
 * nothing while the presenter is null.
 */
package com.oa8000.login.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.oa8000.login.BR;
import com.oa8000.login.R;

public class ActivityLoginBindingImpl extends ActivityLoginBinding implements com.oa8000.login.generated.callback.OnClickListener.Listener {

    /**
     * The layout has no included sub-layouts to map, so mapBindings gets null here.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each referenced view id that has no binding expression to its slot in the bindings
     * array; slots 0 to 9 belong to the root and the views whose tags the constructor clears, so
     * these start at 10.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * Bit 0x1 means the presenter changed and 0x4 means a full rebind; the initial -1 has every
     * bit set until invalidateAll in the constructor replaces it with 0x4.
     */
    private long mDirtyFlags = -1L;

    /**
     * Root view at slot 0, kept here because the superclass exposes no field for it.
     */
    private final android.widget.ScrollView mboundView0;
    /**
     * Field numbers do not match source ids: mCallback11 carries id 9, mCallback8 id 6, and so on
     * down to mCallback3 with id 1; each listener is built once and reused, and only its id
     * decides which presenter method runs.
     */
    private final android.view.View.OnClickListener mCallback11;
    private final android.view.View.OnClickListener mCallback8;
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback10;
    private final android.view.View.OnClickListener mCallback9;
    private final android.view.View.OnClickListener mCallback7;
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback3;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rootConstraintLayout, 10);
        sViewsWithIds.put(R.id.logo, 11);
        sViewsWithIds.put(R.id.login_type_password, 12);
        sViewsWithIds.put(R.id.login_type_phone, 13);
        sViewsWithIds.put(R.id.login_account_title, 14);
        sViewsWithIds.put(R.id.login_account, 15);
        sViewsWithIds.put(R.id.login_account_phone, 16);
        sViewsWithIds.put(R.id.account_line, 17);
        sViewsWithIds.put(R.id.login_password_title, 18);
        sViewsWithIds.put(R.id.loginPassword, 19);
        sViewsWithIds.put(R.id.loginPasswordPhone, 20);
        sViewsWithIds.put(R.id.password_line, 21);
        sViewsWithIds.put(R.id.language_line, 22);
        sViewsWithIds.put(R.id.icp_account_layout, 23);
        sViewsWithIds.put(R.id.icp_account, 24);
    }

    public ActivityLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 is the number of slots, indices 0 through 24, matching the highest index in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable local fields, so onFieldChange is never given anything
        // to react to; each cast must match the view type at that slot or construction fails with
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[17]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[24]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[22]
            , (android.widget.TextView) bindings[8]
            , (android.widget.EditText) bindings[15]
            , (android.widget.EditText) bindings[16]
            , (android.widget.TextView) bindings[14]
            , (android.widget.Button) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.EditText) bindings[19]
            , (android.widget.EditText) bindings[20]
            , (android.widget.TextView) bindings[18]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[11]
            , (android.view.View) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tags mapBindings used to locate the bound views, freeing the tag for other
        // use.
        this.changeServer.setTag(null);
        this.forgetPassword.setTag(null);
        this.languageEn.setTag(null);
        this.languageZh.setTag(null);
        this.loginBtn.setTag(null);
        this.loginGetCode.setTag(null);
        this.loginSeePass.setTag(null);
        this.loginWayType.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.signUp.setTag(null);
        // Links the root back to this binding so later lookups on the same view find it.
        setRootTag(root);
        // listeners
        mCallback11 = new com.oa8000.login.generated.callback.OnClickListener(this, 9);
        mCallback8 = new com.oa8000.login.generated.callback.OnClickListener(this, 6);
        mCallback6 = new com.oa8000.login.generated.callback.OnClickListener(this, 4);
        mCallback4 = new com.oa8000.login.generated.callback.OnClickListener(this, 2);
        mCallback10 = new com.oa8000.login.generated.callback.OnClickListener(this, 8);
        mCallback9 = new com.oa8000.login.generated.callback.OnClickListener(this, 7);
        mCallback7 = new com.oa8000.login.generated.callback.OnClickListener(this, 5);
        mCallback5 = new com.oa8000.login.generated.callback.OnClickListener(this, 3);
        mCallback3 = new com.oa8000.login.generated.callback.OnClickListener(this, 1);
        // Runs last, after the listeners exist, because the rebind it schedules is what attaches
        // them to the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any earlier presenter bit is dropped; 0x4 alone is
                // enough for executeBindings to attach all listeners.
                mDirtyFlags = 0x4L;
        }
        // Schedules executeBindings instead of running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including 0x1, which executeBindings only clears.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an unknown id so callers can tell the variable is not part of this
        // layout; a known id with an object of the wrong type throws from the cast.
        boolean variableSet = true;
        if (BR.presenter == variableId) {
            setPresenter((com.oa8000.login.ui.LoginActivity.Presenter) variable);
        }
        else if (BR.loginVM == variableId) {
            setLoginVM((com.oa8000.login.vm.LoginVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable com.oa8000.login.ui.LoginActivity.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // The listeners read mPresenter at click time, so a new presenter takes effect without
            // reattaching them; this bit only marks the binding pending.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }
    public void setLoginVM(@Nullable com.oa8000.login.vm.LoginVM LoginVM) {
        // Unlike setPresenter, this sets no dirty bit and requests no rebind.
        this.mLoginVM = LoginVM;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so no field change is ever reported as handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock, so a change arriving mid-pass sets a fresh bit and
        // triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.oa8000.login.ui.LoginActivity.Presenter presenter = mPresenter;
        // Example: after the constructor the flags are 0x4, so all nine listeners are attached; if
        // only setPresenter ran since the last pass, the flags are 0x1 and this block is skipped.
        if ((dirtyFlags & 0x4L) != 0) {
            this.changeServer.setOnClickListener(mCallback5);
            this.forgetPassword.setOnClickListener(mCallback7);
            this.languageEn.setOnClickListener(mCallback11);
            this.languageZh.setOnClickListener(mCallback10);
            this.loginBtn.setOnClickListener(mCallback8);
            this.loginGetCode.setOnClickListener(mCallback4);
            this.loginSeePass.setOnClickListener(mCallback3);
            this.loginWayType.setOnClickListener(mCallback9);
            this.signUp.setOnClickListener(mCallback6);
        }
    }

    /**
     * sourceId is the number the listener was built with; tapping loginBtn fires mCallback8, built
     * with 6, so case 6 calls doLogin; an id outside 1 to 9 matches no case and does nothing.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.oa8000.login.ui.LoginActivity.Presenter presenter = mPresenter;
                // The null check uses the local copy, so a presenter cleared on another thread
                // cannot slip in between the check and the call.
                boolean presenterJavaLangObjectNull = false;
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.showOrHidePass();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.oa8000.login.ui.LoginActivity.Presenter presenter = mPresenter;
                boolean presenterJavaLangObjectNull = false;
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.loginGetCode();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                com.oa8000.login.ui.LoginActivity.Presenter presenter = mPresenter;
                boolean presenterJavaLangObjectNull = false;
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.changeServer();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                com.oa8000.login.ui.LoginActivity.Presenter presenter = mPresenter;
                boolean presenterJavaLangObjectNull = false;
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.doSignUp();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                com.oa8000.login.ui.LoginActivity.Presenter presenter = mPresenter;
                boolean presenterJavaLangObjectNull = false;
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.doForgetPassword();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                com.oa8000.login.ui.LoginActivity.Presenter presenter = mPresenter;
                boolean presenterJavaLangObjectNull = false;
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.doLogin();
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                com.oa8000.login.ui.LoginActivity.Presenter presenter = mPresenter;
                boolean presenterJavaLangObjectNull = false;
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.doOtherLoginType();
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                com.oa8000.login.ui.LoginActivity.Presenter presenter = mPresenter;
                boolean presenterJavaLangObjectNull = false;
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    // Case 8 comes from languageZh and passes 1; case 9 below comes from
                    // languageEn and passes 2.
                    presenter.changeLanguage(1);
                }
                break;
            }
            case 9: {
                // localize variables for thread safety
                com.oa8000.login.ui.LoginActivity.Presenter presenter = mPresenter;
                boolean presenterJavaLangObjectNull = false;
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.changeLanguage(2);
                }
                break;
            }
        }
    }
}
