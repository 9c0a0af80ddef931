/*
 * Concrete binding for activity_my_setting that routes taps on twelve views to methods on the
 * bound presenter. The constructor collects the layout's views into an array through mapBindings
 * and sViewsWithIds, passes them to the base class, creates twelve click listeners each given an
 * id from 1 to 12, and calls invalidateAll. The first executeBindings after that finds the 0x4 bit
 * and attaches each listener to its view. _internalCallbackOnClick switches on the listener's id,
 * reads mPresenter at tap time, and calls one presenter method, doing nothing if the presenter is
 * null. Dirty state lives in mDirtyFlags and is read and written only inside synchronized(this).
 */
package com.oa8000.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.oa8000.main.BR;
import com.oa8000.main.R;

/**
 * Implements the callback Listener interface so that each click listener created with this object
 * can route back into _internalCallbackOnClick.
 */
public class ActivityMySettingBindingImpl extends ActivityMySettingBinding implements com.oa8000.main.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout has no included sub-layouts for mapBindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array, for views that mapBindings finds by id.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only slots 13 to 53 are listed here. Slots 0 to 12 (the root and the twelve clickable
        // views) are located through their tags instead, which is why the constructor clears
        // exactly those tags afterwards.
        sViewsWithIds = new android.util.SparseIntArray();
        // For example, settingNavi lands in slot 13 and is passed to the base constructor as
        // bindings[13].
        sViewsWithIds.put(R.id.settingNavi, 13);
        sViewsWithIds.put(R.id.my_setting_headImage_t, 14);
        sViewsWithIds.put(R.id.my_setting_headImage, 15);
        sViewsWithIds.put(R.id.selectText, 16);
        sViewsWithIds.put(R.id.rl_user_account_layout, 17);
        sViewsWithIds.put(R.id.my_user_account, 18);
        sViewsWithIds.put(R.id.my_setting_name_t, 19);
        sViewsWithIds.put(R.id.my_setting_name, 20);
        sViewsWithIds.put(R.id.iv_setting_name_right, 21);
        sViewsWithIds.put(R.id.my_nickname_t, 22);
        sViewsWithIds.put(R.id.my_nickname, 23);
        sViewsWithIds.put(R.id.iv_nickname_right, 24);
        sViewsWithIds.put(R.id.my_setting_phone_t, 25);
        sViewsWithIds.put(R.id.my_setting_phone, 26);
        sViewsWithIds.put(R.id.selectText2, 27);
        sViewsWithIds.put(R.id.my_landline_row, 28);
        sViewsWithIds.put(R.id.my_landline_t, 29);
        sViewsWithIds.put(R.id.my_landline, 30);
        sViewsWithIds.put(R.id.my_email_row, 31);
        sViewsWithIds.put(R.id.my_email_t, 32);
        sViewsWithIds.put(R.id.my_email, 33);
        sViewsWithIds.put(R.id.my_setting_deptno_t, 34);
        sViewsWithIds.put(R.id.my_setting_deptno, 35);
        sViewsWithIds.put(R.id.my_setting_role_t, 36);
        sViewsWithIds.put(R.id.my_setting_role, 37);
        sViewsWithIds.put(R.id.my_setting_invite_code_t, 38);
        sViewsWithIds.put(R.id.my_setting_invite_code, 39);
        sViewsWithIds.put(R.id.selectText_invite_code, 40);
        sViewsWithIds.put(R.id.my_setting_sign_t, 41);
        sViewsWithIds.put(R.id.my_setting_sign, 42);
        sViewsWithIds.put(R.id.selectText3, 43);
        sViewsWithIds.put(R.id.my_setting_my_qr_t, 44);
        sViewsWithIds.put(R.id.my_setting_my_qr, 45);
        sViewsWithIds.put(R.id.selectTextMyQr, 46);
        sViewsWithIds.put(R.id.my_setting_my_device_code_t, 47);
        sViewsWithIds.put(R.id.my_setting_my_device_code_r, 48);
        sViewsWithIds.put(R.id.my_setting_my_im_webhook_t, 49);
        sViewsWithIds.put(R.id.my_setting_my_im_webhook_r, 50);
        sViewsWithIds.put(R.id.my_new_setting_layout, 51);
        sViewsWithIds.put(R.id.ll_allow_show_name_layout, 52);
        sViewsWithIds.put(R.id.ll_allow_show_name_line, 53);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback39;
    /**
     * Each listener field's numeric suffix is its callback id plus 30, for example mCallback35 has
     * id 5 and mCallback42 has id 12.
     */
    private final android.view.View.OnClickListener mCallback35;
    private final android.view.View.OnClickListener mCallback42;
    private final android.view.View.OnClickListener mCallback36;
    private final android.view.View.OnClickListener mCallback32;
    private final android.view.View.OnClickListener mCallback31;
    private final android.view.View.OnClickListener mCallback37;
    private final android.view.View.OnClickListener mCallback33;
    private final android.view.View.OnClickListener mCallback40;
    private final android.view.View.OnClickListener mCallback38;
    private final android.view.View.OnClickListener mCallback34;
    private final android.view.View.OnClickListener mCallback41;

    public ActivityMySettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 54 is the size of the bindings array, covering slots 0 through 53, the highest slot used
        // in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 54, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the array filled by mapBindings and hands each slot to the base constructor.
     */
    private ActivityMySettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the local field count because nothing observable is watched, which is why
        // onFieldChange always returns false. Arguments follow the base constructor's parameter
        // order, not slot order; for example, allowAddFromGroup is bindings[12] and allowShowName
        // is bindings[10].
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.SwitchCompat) bindings[12]
            , (androidx.appcompat.widget.SwitchCompat) bindings[10]
            , (androidx.appcompat.widget.SwitchCompat) bindings[11]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.LinearLayout) bindings[52]
            , (android.view.View) bindings[53]
            , (android.widget.TextView) bindings[33]
            , (android.widget.RelativeLayout) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[30]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.LinearLayout) bindings[51]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[22]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[34]
            , (com.oa8000.libcore.views.CircleImageView) bindings[15]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[14]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.TextView) bindings[39]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[38]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.ImageView) bindings[48]
            , (android.widget.TextView) bindings[47]
            , (android.widget.ImageView) bindings[50]
            , (android.widget.TextView) bindings[49]
            , (android.widget.ImageView) bindings[45]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[20]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[42]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[18]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.ImageView) bindings[40]
            , (android.widget.ImageView) bindings[46]
            , (com.oa8000.libcore.views.navigation.NavigationDetail) bindings[13]
            );
        // Clearing these tags removes the markers mapBindings used to find slots 0 to 12, so they
        // do not linger as the views' tags.
        this.allowAddFromGroup.setTag(null);
        this.allowShowName.setTag(null);
        this.allowShowPhone.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mySettingHeadImagePart.setTag(null);
        this.mySettingNameLayout.setTag(null);
        this.rlNicknameLayout.setTag(null);
        this.myPhonePart.setTag(null);
        this.mySettingInviteCodeRow.setTag(null);
        this.mySettingSignRow.setTag(null);
        this.mySettingMyQrRow.setTag(null);
        this.mySettingMyDeviceCode.setTag(null);
        this.mySettingImWebhook.setTag(null);
        // Stores this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        // listeners
        mCallback39 = new com.oa8000.main.generated.callback.OnClickListener(this, 9);
        // Listeners must exist before invalidateAll runs, because executeBindings attaches these
        // fields to views.
        mCallback35 = new com.oa8000.main.generated.callback.OnClickListener(this, 5);
        mCallback42 = new com.oa8000.main.generated.callback.OnClickListener(this, 12);
        mCallback36 = new com.oa8000.main.generated.callback.OnClickListener(this, 6);
        mCallback32 = new com.oa8000.main.generated.callback.OnClickListener(this, 2);
        mCallback31 = new com.oa8000.main.generated.callback.OnClickListener(this, 1);
        mCallback37 = new com.oa8000.main.generated.callback.OnClickListener(this, 7);
        mCallback33 = new com.oa8000.main.generated.callback.OnClickListener(this, 3);
        mCallback40 = new com.oa8000.main.generated.callback.OnClickListener(this, 10);
        mCallback38 = new com.oa8000.main.generated.callback.OnClickListener(this, 8);
        mCallback34 = new com.oa8000.main.generated.callback.OnClickListener(this, 4);
        mCallback41 = new com.oa8000.main.generated.callback.OnClickListener(this, 11);
        // Sets the 0x4 bit and requests a rebind, so the first executeBindings attaches all twelve
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.presenter == variableId) {
            setPresenter((com.oa8000.main.dashboard.ui.MySettingActivity.Presenter) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.oa8000.main.dashboard.vm.MySettingVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks bit 0x1, notifies observers of the presenter property, and schedules a rebind.
     * Listeners read mPresenter at tap time, so a new presenter takes effect for the next tap even
     * before that rebind runs.
     */
    public void setPresenter(@Nullable com.oa8000.main.dashboard.ui.MySettingActivity.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }
    /**
     * Only stores the reference: no bit is set, no change is notified, and no rebind is requested,
     * and executeBindings reads nothing from the view model.
     */
    public void setViewModel(@Nullable com.oa8000.main.dashboard.vm.MySettingVM ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.oa8000.main.dashboard.ui.MySettingActivity.Presenter presenter = mPresenter;
        // Listeners are attached only on a full invalidation. For example, after setPresenter
        // alone the flags are 0x1, this block is skipped, and the existing listeners simply read
        // the new presenter when tapped.
        if ((dirtyFlags & 0x4L) != 0) {

            // Callback id 12 goes on the add-from-group switch, 10 on show-name and 11 on
            // show-phone; ids 1 to 9 go on the rows below, in the order of the switch cases.
            this.allowAddFromGroup.setOnClickListener(mCallback42);
            this.allowShowName.setOnClickListener(mCallback40);
            this.allowShowPhone.setOnClickListener(mCallback41);
            this.mySettingHeadImagePart.setOnClickListener(mCallback31);
            this.mySettingNameLayout.setOnClickListener(mCallback32);
            this.rlNicknameLayout.setOnClickListener(mCallback33);
            this.myPhonePart.setOnClickListener(mCallback34);
            this.mySettingInviteCodeRow.setOnClickListener(mCallback35);
            this.mySettingSignRow.setOnClickListener(mCallback36);
            this.mySettingMyQrRow.setOnClickListener(mCallback37);
            this.mySettingMyDeviceCode.setOnClickListener(mCallback38);
            this.mySettingImWebhook.setOnClickListener(mCallback39);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Id 1, attached to mySettingHeadImagePart; calls changeHeaderImage.
            case 1: {
                // localize variables for thread safety
                // presenter
                com.oa8000.main.dashboard.ui.MySettingActivity.Presenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                // The presenter copied above is the one checked and called, so a null presenter
                // makes the tap a no-op instead of throwing.
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {

                    presenter.changeHeaderImage();
                }
                break;
            }
            // Id 2, attached to mySettingNameLayout; calls changeMyTrueName.
            case 2: {
                // localize variables for thread safety
                // presenter
                com.oa8000.main.dashboard.ui.MySettingActivity.Presenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {

                    presenter.changeMyTrueName();
                }
                break;
            }
            // Id 3, attached to rlNicknameLayout; calls changeUserNickname.
            case 3: {
                // localize variables for thread safety
                // presenter
                com.oa8000.main.dashboard.ui.MySettingActivity.Presenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {

                    presenter.changeUserNickname();
                }
                break;
            }
            // Id 4, attached to myPhonePart; calls changePhoneNum.
            case 4: {
                // localize variables for thread safety
                // presenter
                com.oa8000.main.dashboard.ui.MySettingActivity.Presenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {

                    presenter.changePhoneNum();
                }
                break;
            }
            // Id 5, attached to mySettingInviteCodeRow; calls changeInviteCode.
            case 5: {
                // localize variables for thread safety
                // presenter
                com.oa8000.main.dashboard.ui.MySettingActivity.Presenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {

                    presenter.changeInviteCode();
                }
                break;
            }
            // Id 6, attached to mySettingSignRow; calls changeUserSign.
            case 6: {
                // localize variables for thread safety
                // presenter
                com.oa8000.main.dashboard.ui.MySettingActivity.Presenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {

                    presenter.changeUserSign();
                }
                break;
            }
            // Id 7, attached to mySettingMyQrRow; calls gotoMyQr.
            case 7: {
                // localize variables for thread safety
                // presenter
                com.oa8000.main.dashboard.ui.MySettingActivity.Presenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {

                    presenter.gotoMyQr();
                }
                break;
            }
            // Id 8, attached to mySettingMyDeviceCode; calls gotoMyDeviceManagement.
            case 8: {
                // localize variables for thread safety
                // presenter
                com.oa8000.main.dashboard.ui.MySettingActivity.Presenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {

                    presenter.gotoMyDeviceManagement();
                }
                break;
            }
            // Id 9, attached to mySettingImWebhook; calls gotoMyImWebhook.
            case 9: {
                // localize variables for thread safety
                // presenter
                com.oa8000.main.dashboard.ui.MySettingActivity.Presenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {

                    presenter.gotoMyImWebhook();
                }
                break;
            }
            // Id 10, attached to the allowShowName switch; calls switchShowName.
            case 10: {
                // localize variables for thread safety
                // presenter
                com.oa8000.main.dashboard.ui.MySettingActivity.Presenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {

                    presenter.switchShowName();
                }
                break;
            }
            // Id 11, attached to the allowShowPhone switch; calls switchShowPhone.
            case 11: {
                // localize variables for thread safety
                // presenter
                com.oa8000.main.dashboard.ui.MySettingActivity.Presenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {

                    presenter.switchShowPhone();
                }
                break;
            }
            // Id 12, attached to the allowAddFromGroup switch; calls switchAddFromGroup.
            case 12: {
                // localize variables for thread safety
                // presenter
                com.oa8000.main.dashboard.ui.MySettingActivity.Presenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {

                    presenter.switchAddFromGroup();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
