/*
 * Binds the fragment_mine views to the user held by MineFragmentVM and to the click handlers of
 * MineFragment.Presenter. The constructor finds the views through mapBindings and creates fourteen
 * click listeners, one for each source id from 1 to 14. It then marks the binding for a first full
 * pass. Setters record which variable changed as a bit in mDirtyFlags and request a rebind.
 * executeBindings takes and clears those bits under the lock, attaches listeners and text watchers
 * only on the first pass, and copies user name, department and company into three TextViews
 * whenever the view model or the initial bit is set. Clicks return through
 * _internalCallbackOnClick, which calls one presenter method per id, while edits to the three
 * TextViews flow back into the user through three inverse listeners.
 */
package com.oa8000.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;

import com.oa8000.libcore.bean.UserInformation;
import com.oa8000.main.BR;
import com.oa8000.main.R;
import com.oa8000.main.dashboard.ui.fragments.MineFragment;
import com.oa8000.main.dashboard.vm.MineFragmentVM;

/**
 * Implementing the callback Listener interface lets each click listener call back into
 * _internalCallbackOnClick with its source id, so one switch handles every click.
 */
public class FragmentMineBindingImpl extends FragmentMineBinding implements com.oa8000.main.generated.callback.OnClickListener.Listener {

    /**
     * The layout pulls in no other layouts, so mapBindings gets null here.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps the ids of views that carry no binding expression to slots 18 to 52 of the bindings
        // array. Slots 0 to 17 are filled from the views the layout marks for binding, which are
        // the eighteen views whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        // For example, mineHeader lands in slot 18, which the private constructor casts to
        // CircleImageView.
        sViewsWithIds.put(R.id.mineHeader, 18);
        sViewsWithIds.put(R.id.centerLayer, 19);
        sViewsWithIds.put(R.id.left_icon_1, 20);
        sViewsWithIds.put(R.id.title_1, 21);
        sViewsWithIds.put(R.id.left_icon_2, 22);
        sViewsWithIds.put(R.id.title_2, 23);
        sViewsWithIds.put(R.id.left_icon_3, 24);
        sViewsWithIds.put(R.id.title_3, 25);
        sViewsWithIds.put(R.id.left_icon_4, 26);
        sViewsWithIds.put(R.id.title_4, 27);
        sViewsWithIds.put(R.id.mineAssetLine, 28);
        sViewsWithIds.put(R.id.left_icon_8, 29);
        sViewsWithIds.put(R.id.title_8, 30);
        sViewsWithIds.put(R.id.mineClientLine, 31);
        sViewsWithIds.put(R.id.left_icon_client, 32);
        sViewsWithIds.put(R.id.title_client, 33);
        sViewsWithIds.put(R.id.mineDocumentLine, 34);
        sViewsWithIds.put(R.id.left_icon_document, 35);
        sViewsWithIds.put(R.id.title_document, 36);
        sViewsWithIds.put(R.id.fontLayer, 37);
        sViewsWithIds.put(R.id.font_icon_1, 38);
        sViewsWithIds.put(R.id.font_title_1, 39);
        sViewsWithIds.put(R.id.font_switch_1, 40);
        sViewsWithIds.put(R.id.secondLayer, 41);
        sViewsWithIds.put(R.id.left_icon_5, 42);
        sViewsWithIds.put(R.id.title_5, 43);
        sViewsWithIds.put(R.id.left_icon_6, 44);
        sViewsWithIds.put(R.id.title_6, 45);
        sViewsWithIds.put(R.id.mineVersionName, 46);
        sViewsWithIds.put(R.id.right_arrow_6, 47);
        sViewsWithIds.put(R.id.left_icon_7, 48);
        sViewsWithIds.put(R.id.title_7, 49);
        sViewsWithIds.put(R.id.left_icon_del, 50);
        sViewsWithIds.put(R.id.title_del, 51);
        // view_line takes slot 52, the highest, which is why the public constructor asks
        // mapBindings for 53 slots.
        sViewsWithIds.put(R.id.view_line, 52);
    }

    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    private InverseBindingListener mineCompanyandroidTextAttrChanged = new InverseBindingListener() {
        // Runs when the company TextView's text changes, and reads the new text back out of the
        // view.
        @Override
        public void onChange() {
            // Inverse of viewModel.user.companyName
            //         is viewModel.user.setCompanyName((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mineCompany);
            // localize variables for thread safety
            // viewModel
            MineFragmentVM viewModel = mViewModel;
            // viewModel.user
            UserInformation viewModelUser = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.user != null
            boolean viewModelUserJavaLangObjectNull = false;



            // If the view model or its user is null, the new text is dropped and nothing is
            // written.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelUser = viewModel.user;

                viewModelUserJavaLangObjectNull = (viewModelUser) != (null);
                if (viewModelUserJavaLangObjectNull) {




                    // The watcher also fires for text that executeBindings sets from the model, so
                    // the value just read from the user is written back into it.
                    viewModelUser.setCompanyName(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private InverseBindingListener mineDeptandroidTextAttrChanged = new InverseBindingListener() {
        // Mirrors the company listener for the department TextView and the user's deptName.
        @Override
        public void onChange() {
            // Inverse of viewModel.user.deptName
            //         is viewModel.user.setDeptName((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mineDept);
            // localize variables for thread safety
            // viewModel
            MineFragmentVM viewModel = mViewModel;
            // viewModel.user
            UserInformation viewModelUser = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.user != null
            boolean viewModelUserJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelUser = viewModel.user;

                viewModelUserJavaLangObjectNull = (viewModelUser) != (null);
                if (viewModelUserJavaLangObjectNull) {




                    // Skipped, like the company case, when the view model or its user is null.
                    viewModelUser.setDeptName(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private InverseBindingListener mineNameandroidTextAttrChanged = new InverseBindingListener() {
        // Mirrors the company listener for the name TextView and the user's userName.
        @Override
        public void onChange() {
            // Inverse of viewModel.user.userName
            //         is viewModel.user.setUserName((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mineName);
            // localize variables for thread safety
            // viewModel
            MineFragmentVM viewModel = mViewModel;
            // viewModel.user
            UserInformation viewModelUser = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.user != null
            boolean viewModelUserJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelUser = viewModel.user;

                viewModelUserJavaLangObjectNull = (viewModelUser) != (null);
                if (viewModelUserJavaLangObjectNull) {




                    // Written only when both the view model and its user are non-null.
                    viewModelUser.setUserName(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    // dirty flags: 0x1 presenter, 0x2 viewModel, 0x4 initial binding
    private long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Each of the fourteen click listener fields is final and assigned once in the constructor, so
     * the same instance is attached on the first binding pass and reused for the binding's life.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback27;
    @Nullable
    private final android.view.View.OnClickListener mCallback23;
    @Nullable
    private final android.view.View.OnClickListener mCallback19;
    @Nullable
    private final android.view.View.OnClickListener mCallback30;
    @Nullable
    private final android.view.View.OnClickListener mCallback28;
    @Nullable
    private final android.view.View.OnClickListener mCallback24;
    @Nullable
    private final android.view.View.OnClickListener mCallback17;
    @Nullable
    private final android.view.View.OnClickListener mCallback25;
    @Nullable
    private final android.view.View.OnClickListener mCallback21;
    @Nullable
    private final android.view.View.OnClickListener mCallback29;
    @Nullable
    private final android.view.View.OnClickListener mCallback20;
    @Nullable
    private final android.view.View.OnClickListener mCallback26;
    @Nullable
    private final android.view.View.OnClickListener mCallback22;
    @Nullable
    private final android.view.View.OnClickListener mCallback18;

    /**
     * mapBindings walks the inflated tree and returns an array of 53 views. Tagged views go into
     * slots 0 to 17 and views found through sViewsWithIds go into slots 18 to 52.
     */
    public FragmentMineBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 53, sIncludes, sViewsWithIds));
    }

    /**
     * Each cast picks a slot by index, and the argument order must follow the base constructor's
     * parameter list exactly. For example, slot 19 becomes centerLayer and slot 38 becomes
     * fontIcon1.
     */
    private FragmentMineBindingImpl(DataBindingComponent bindingComponent, View root, java.lang.Object[] bindings) {
        // A local field count of 0 means no observable fields are registered, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[19]
                , (android.widget.ImageView) bindings[38]
                , (android.widget.LinearLayout) bindings[37]
                , (androidx.appcompat.widget.SwitchCompat) bindings[40]
                , (android.widget.TextView) bindings[39]
                , (android.widget.ImageView) bindings[20]
                , (android.widget.ImageView) bindings[22]
                , (android.widget.ImageView) bindings[24]
                , (android.widget.ImageView) bindings[26]
                , (android.widget.ImageView) bindings[42]
                , (android.widget.ImageView) bindings[44]
                , (android.widget.ImageView) bindings[48]
                , (android.widget.ImageView) bindings[29]
                , (android.widget.ImageView) bindings[32]
                , (android.widget.ImageView) bindings[50]
                , (android.widget.ImageView) bindings[35]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
                , (android.view.View) bindings[28]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
                , (android.view.View) bindings[31]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
                , (android.widget.TextView) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
                , (android.widget.TextView) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
                , (android.view.View) bindings[34]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
                , (com.oa8000.libcore.views.CircleImageView) bindings[18]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
                , (android.widget.TextView) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
                , (android.widget.TextView) bindings[46]
                , (android.widget.TextView) bindings[17]
                , (android.widget.RelativeLayout) bindings[47]
                , (android.widget.LinearLayout) bindings[41]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[21]
                , (android.widget.TextView) bindings[23]
                , (android.widget.TextView) bindings[25]
                , (android.widget.TextView) bindings[27]
                , (android.widget.TextView) bindings[43]
                , (android.widget.TextView) bindings[45]
                , (android.widget.TextView) bindings[49]
                , (android.widget.TextView) bindings[30]
                , (android.widget.TextView) bindings[33]
                , (android.widget.TextView) bindings[51]
                , (android.widget.TextView) bindings[36]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (android.widget.TextView) bindings[52]
        );
        // Slot 0 is the layout root, which the base type exposes no field for, so it is kept here.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The tags on these views existed only so mapBindings could find them; clearing them frees
        // each view's tag for other uses.
        this.mboundView0.setTag(null);
        this.mineAsset.setTag(null);
        this.mineCheckUpdate.setTag(null);
        this.mineClearStorage.setTag(null);
        this.mineClient.setTag(null);
        this.mineCollection.setTag(null);
        this.mineCompany.setTag(null);
        this.mineDelLocDta.setTag(null);
        this.mineDept.setTag(null);
        this.mineDocument.setTag(null);
        this.mineExit.setTag(null);
        this.mineModifyPass.setTag(null);
        this.mineName.setTag(null);
        this.minePushMsg.setTag(null);
        this.mineQrCode.setTag(null);
        this.privacyPolicy.setTag(null);
        this.serviceAgreement.setTag(null);
        this.topLayer.setTag(null);
        // Stores this binding on the root view so DataBindingUtil.getBinding can find it from that
        // view.
        setRootTag(root);
        // listeners
        mCallback27 = new com.oa8000.main.generated.callback.OnClickListener(this, 11);
        mCallback23 = new com.oa8000.main.generated.callback.OnClickListener(this, 7);
        mCallback19 = new com.oa8000.main.generated.callback.OnClickListener(this, 3);
        mCallback30 = new com.oa8000.main.generated.callback.OnClickListener(this, 14);
        mCallback28 = new com.oa8000.main.generated.callback.OnClickListener(this, 12);
        mCallback24 = new com.oa8000.main.generated.callback.OnClickListener(this, 8);
        mCallback17 = new com.oa8000.main.generated.callback.OnClickListener(this, 1);
        mCallback25 = new com.oa8000.main.generated.callback.OnClickListener(this, 9);
        mCallback21 = new com.oa8000.main.generated.callback.OnClickListener(this, 5);
        mCallback29 = new com.oa8000.main.generated.callback.OnClickListener(this, 13);
        mCallback20 = new com.oa8000.main.generated.callback.OnClickListener(this, 4);
        mCallback26 = new com.oa8000.main.generated.callback.OnClickListener(this, 10);
        mCallback22 = new com.oa8000.main.generated.callback.OnClickListener(this, 6);
        mCallback18 = new com.oa8000.main.generated.callback.OnClickListener(this, 2);
        // Called after every callback field is set, so the first binding pass attaches non-null
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing replaces the all-ones starting value and any pending
            // bits. 0x4 alone still satisfies both masks in executeBindings: 0x4 & 0x4 attaches
            // listeners and 0x4 & 0x6 refreshes the text.
            mDirtyFlags = 0x4L;
        }
        // Schedules executeBindings for later; nothing is applied to the views inside this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including a presenter-only 0x1, counts as pending even though
            // executeBindings does no view work for that bit alone.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Starts as true and is cleared only when variableId matches neither variable, so callers
        // can tell whether this binding knows the id.
        boolean variableSet = true;
        // Routed through the typed setters so dirty bits and change notifications stay the same
        // however the variable is set. A value of the wrong type fails the cast with a
        // ClassCastException.
        if (BR.presenter == variableId) {
            setPresenter((MineFragment.Presenter) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((MineFragmentVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPresenter(@Nullable MineFragment.Presenter Presenter) {
        // The field is written before the dirty bit is set, so a binding pass that sees the bit
        // also sees the new presenter.
        this.mPresenter = Presenter;
        synchronized (this) {
            // OR-ing keeps bits other setters have already set but the pending pass has not yet
            // consumed.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners on this binding's presenter property, which matters when this binding
        // is itself observed.
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    public void setViewModel(@Nullable MineFragmentVM ViewModel) {
        // Stored before marking 0x2, so executeBindings reads the new view model when it picks up
        // the bit.
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x2 falls inside the 0x6 mask, so the next pass re-reads the user and rewrites
            // all three TextViews.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and cleared together under the lock. A setter that runs during the pass
        // sets new bits that the next pass picks up instead of losing them.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel.user.deptName
        java.lang.String viewModelUserDeptName = null;
        // presenter
        MineFragment.Presenter presenter = mPresenter;
        // viewModel.user.companyName
        java.lang.String viewModelUserCompanyName = null;
        // viewModel.user.userName
        java.lang.String viewModelUserUserName = null;
        // viewModel
        MineFragmentVM viewModel = mViewModel;
        // viewModel.user
        UserInformation viewModelUser = null;

        // 0x6 matches a view-model change or the initial pass. For example, flags 0x3 after
        // setPresenter and setViewModel give 0x3 & 0x6 = 0x2, so the user fields are read.
        if ((dirtyFlags & 0x6L) != 0) {

            // With a null view model, the user and all three strings stay null and are still
            // passed to setText below.
            if (viewModel != null) {
                // read viewModel.user
                viewModelUser = viewModel.user;
            }

            if (viewModelUser != null) {
                // read viewModel.user.deptName
                viewModelUserDeptName = viewModelUser.getDeptName();
                // read viewModel.user.companyName
                viewModelUserCompanyName = viewModelUser.getCompanyName();
                // read viewModel.user.userName
                viewModelUserUserName = viewModelUser.getUserName();
            }
        }
        // Only the initial bit attaches listeners, so setViewModel or setPresenter never
        // re-attaches them. With flags 0x3, 0x3 & 0x4 = 0 and this block is skipped.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mineAsset.setOnClickListener(mCallback21);
            this.mineCheckUpdate.setOnClickListener(mCallback26);
            this.mineClearStorage.setOnClickListener(mCallback25);
            this.mineClient.setOnClickListener(mCallback23);
            this.mineCollection.setOnClickListener(mCallback22);
            // Only the inverse listener is supplied, so a text change reaches the company listener
            // above and nothing else.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mineCompany, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, mineCompanyandroidTextAttrChanged);
            this.mineDelLocDta.setOnClickListener(mCallback28);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mineDept, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, mineDeptandroidTextAttrChanged);
            this.mineDocument.setOnClickListener(mCallback24);
            this.mineExit.setOnClickListener(mCallback27);
            this.mineModifyPass.setOnClickListener(mCallback20);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mineName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, mineNameandroidTextAttrChanged);
            this.minePushMsg.setOnClickListener(mCallback19);
            this.mineQrCode.setOnClickListener(mCallback18);
            this.privacyPolicy.setOnClickListener(mCallback30);
            this.serviceAgreement.setOnClickListener(mCallback29);
            this.topLayer.setOnClickListener(mCallback17);
        }
        // Text is pushed into the views after the watchers are attached, so on the first pass the
        // watchers see this change.
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mineCompany, viewModelUserCompanyName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mineDept, viewModelUserDeptName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mineName, viewModelUserUserName);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // presenter
        MineFragment.Presenter presenter = mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;

        // Each case reads the presenter captured at click time, so setting it later still changes
        // what the next click does. Ids outside 1 to 14 fall through the switch and do nothing.
        switch (sourceId) {
            // Id 11 is attached to mineExit; with a null presenter the click is ignored.
            case 11: {
                // presenter.exit()
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {




                    presenter.exit();
                }
                break;
            }
            case 7: {
                // presenter.mineClientSetting()
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {




                    presenter.mineClientSetting();
                }
                break;
            }
            case 3: {
                // presenter.acceptPush()
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {




                    presenter.acceptPush();
                }
                break;
            }
            case 14: {
                // presenter.privacyPolicy()
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {




                    presenter.privacyPolicy();
                }
                break;
            }
            // Id 12 is attached to mineDelLocDta and calls delDataExit; any null presenter turns
            // each case into a no-op.
            case 12: {
                // presenter.delDataExit()
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {




                    presenter.delDataExit();
                }
                break;
            }
            case 8: {
                // presenter.mineDocument()
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {




                    presenter.mineDocument();
                }
                break;
            }
            // Id 1 is attached to topLayer.
            case 1: {
                // presenter.personalSetting()
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {




                    presenter.personalSetting();
                }
                break;
            }
            case 9: {
                // presenter.clearCache()
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {




                    presenter.clearCache();
                }
                break;
            }
            case 5: {
                // presenter.scanAssets()
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {




                    presenter.scanAssets();
                }
                break;
            }
            case 13: {
                // presenter.serviceAgreement()
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {




                    presenter.serviceAgreement();
                }
                break;
            }
            case 4: {
                // presenter.modifyPass()
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {




                    presenter.modifyPass();
                }
                break;
            }
            case 10: {
                // presenter.checkUpdate()
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {




                    presenter.checkUpdate();
                }
                break;
            }
            case 6: {
                // presenter.mineCollection()
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {




                    presenter.mineCollection();
                }
                break;
            }
            case 2: {
                // presenter.scan()
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {




                    presenter.scan();
                }
                break;
            }
        }
    }

    /**
     * Always false because no observable fields are registered, so a change inside viewModel.user
     * is not picked up. The views refresh only through setViewModel or invalidateAll.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
