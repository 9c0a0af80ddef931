/*
 * Connects the fragment_mine_new layout to a MineFragment.Presenter by turning taps on sixteen
 * views into presenter method calls. The constructor maps the inflated tree into a 64-slot array.
 * Slot 0 is the root, slots 1 to 16 are the clickable views and slots 17 to 63 are views found by
 * id. It hands these slots to the base class and creates one click listener for each clickable
 * slot, numbered the same as that slot. Setters and invalidateAll record work in mDirtyFlags and
 * ask for a rebind; executeBindings takes and clears those flags under the object lock and
 * attaches the listeners on a full rebind. A tap reaches _internalCallbackOnClick with the
 * listener's number, which reads mPresenter at that moment and calls the matching method only when
 * a presenter is set.
 */
package com.oa8000.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.oa8000.libcore.views.GroupHeadCornerView;
import com.oa8000.main.BR;
import com.oa8000.main.R;
import com.oa8000.main.dashboard.ui.fragments.MineFragment;
import com.oa8000.main.dashboard.vm.MineFragmentVM;
import com.oa8000.main.generated.callback.OnClickListener;

/**
 * Describe：每一个layout中含有variable的布局文件自动生成类
 */
public class FragmentMineNewBindingImpl extends FragmentMineNewBinding implements OnClickListener.Listener {

    /**
     * Null, so mapBindings gets no included-layout table and creates no child bindings for this
     * page.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id that has no binding expression to a fixed slot of the bindings array.
     * mapBindings puts the view with that id into that slot, and the private constructor reads the
     * slots back by number.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Example: the view with id R.id.mineHeader lands in bindings[17], which the constructor
        // passes on as the mineHeader argument. Slots 0 to 16 never appear here because they hold
        // the root and the bound clickable views.
        sViewsWithIds.put(R.id.mineHeader, 17);
        sViewsWithIds.put(R.id.mineName, 18);
        sViewsWithIds.put(R.id.mineDeptLayout, 19);
        sViewsWithIds.put(R.id.mineDept, 20);
        sViewsWithIds.put(R.id.mineCompanyLayout, 21);
        sViewsWithIds.put(R.id.mineCompany, 22);
        sViewsWithIds.put(R.id.mineCompanySwitch, 23);
        sViewsWithIds.put(R.id.centerLayer, 24);
        sViewsWithIds.put(R.id.left_icon_1, 25);
        sViewsWithIds.put(R.id.title_1, 26);
        sViewsWithIds.put(R.id.mineCaLoginLine, 27);
        sViewsWithIds.put(R.id.left_icon_CaLogin, 28);
        sViewsWithIds.put(R.id.title_CaLogin, 29);
        sViewsWithIds.put(R.id.mineCaRegisterLine, 30);
        sViewsWithIds.put(R.id.left_icon_CaRegister, 31);
        sViewsWithIds.put(R.id.title_CaRegister, 32);
        sViewsWithIds.put(R.id.left_icon_2, 33);
        sViewsWithIds.put(R.id.title_2, 34);
        sViewsWithIds.put(R.id.left_icon_3, 35);
        sViewsWithIds.put(R.id.title_3, 36);
        sViewsWithIds.put(R.id.left_icon_4, 37);
        sViewsWithIds.put(R.id.title_4, 38);
        sViewsWithIds.put(R.id.mineAssetLine, 39);
        sViewsWithIds.put(R.id.left_icon_8, 40);
        sViewsWithIds.put(R.id.title_8, 41);
        sViewsWithIds.put(R.id.mineClientLine, 42);
        sViewsWithIds.put(R.id.left_icon_client, 43);
        sViewsWithIds.put(R.id.title_client, 44);
        sViewsWithIds.put(R.id.mineDocumentLine, 45);
        sViewsWithIds.put(R.id.left_icon_document, 46);
        sViewsWithIds.put(R.id.title_document, 47);
        // Slots 48 to 51 hold fontLayer and its icon, title and SwitchCompat; this class attaches
        // no listener to the switch.
        sViewsWithIds.put(R.id.fontLayer, 48);
        sViewsWithIds.put(R.id.font_icon_1, 49);
        sViewsWithIds.put(R.id.font_title_1, 50);
        sViewsWithIds.put(R.id.font_switch_1, 51);
        sViewsWithIds.put(R.id.secondLayer, 52);
        sViewsWithIds.put(R.id.left_icon_5, 53);
        sViewsWithIds.put(R.id.title_5, 54);
        sViewsWithIds.put(R.id.left_icon_6, 55);
        sViewsWithIds.put(R.id.title_6, 56);
        sViewsWithIds.put(R.id.mineVersionName, 57);
        sViewsWithIds.put(R.id.left_icon_7, 58);
        sViewsWithIds.put(R.id.title_7, 59);
        sViewsWithIds.put(R.id.left_icon_del, 60);
        sViewsWithIds.put(R.id.title_del, 61);
        sViewsWithIds.put(R.id.privacyLayout, 62);
        sViewsWithIds.put(R.id.view_line, 63);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback15;
    /**
     * Each listener is built with this binding and the number of the slot whose view it serves.
     * The fields are final because the listeners are created once in the constructor and reused on
     * every full rebind.
     */
    private final View.OnClickListener mCallback11;
    private final View.OnClickListener mCallback6;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback16;
    private final View.OnClickListener mCallback12;
    private final View.OnClickListener mCallback9;
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback13;
    private final View.OnClickListener mCallback8;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback14;
    private final View.OnClickListener mCallback10;
    private final View.OnClickListener mCallback7;
    private final View.OnClickListener mCallback3;

    /**
     * Used when the layout is inflated or bound: mapBindings first walks root and fills the slot
     * array, then the private constructor unpacks that array into the final fields.
     */
    public FragmentMineNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 64 is the slot count and must stay one more than the highest slot index in use, 63
        // (R.id.view_line).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 64, sIncludes, sViewsWithIds));
    }
    /**
     * Each argument is one slot, cast and placed in the base constructor's parameter order, so the
     * slot numbers here must agree with sViewsWithIds and with the layout's bound views.
     */
    private FragmentMineNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local observable fields are tracked, which is why onFieldChange has nothing to handle.
        // The first argument, centerLayer, comes from bindings[24] because R.id.centerLayer was
        // mapped to 24 above.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[24]
                , (android.widget.ImageView) bindings[49]
                , (android.widget.LinearLayout) bindings[48]
                , (androidx.appcompat.widget.SwitchCompat) bindings[51]
                , (android.widget.TextView) bindings[50]
                , (android.widget.ImageView) bindings[25]
                , (android.widget.ImageView) bindings[33]
                , (android.widget.ImageView) bindings[35]
                , (android.widget.ImageView) bindings[37]
                , (android.widget.ImageView) bindings[53]
                , (android.widget.ImageView) bindings[55]
                , (android.widget.ImageView) bindings[58]
                , (android.widget.ImageView) bindings[40]
                , (android.widget.ImageView) bindings[28]
                , (android.widget.ImageView) bindings[31]
                , (android.widget.ImageView) bindings[43]
                , (android.widget.ImageView) bindings[60]
                , (android.widget.ImageView) bindings[46]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
                , (android.view.View) bindings[39]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
                , (android.view.View) bindings[27]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
                , (android.view.View) bindings[30]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
                , (android.view.View) bindings[42]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
                , (android.widget.TextView) bindings[22]
                , (android.widget.LinearLayout) bindings[21]
                , (android.widget.ImageView) bindings[23]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
                , (android.widget.TextView) bindings[20]
                , (android.widget.LinearLayout) bindings[19]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
                , (android.view.View) bindings[45]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
                , (com.oa8000.libcore.views.GroupHeadCornerView) bindings[17]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
                , (android.widget.TextView) bindings[18]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (android.widget.TextView) bindings[57]
                , (android.widget.LinearLayout) bindings[62]
                , (android.widget.TextView) bindings[16]
                , (android.widget.LinearLayout) bindings[52]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[26]
                , (android.widget.TextView) bindings[34]
                , (android.widget.TextView) bindings[36]
                , (android.widget.TextView) bindings[38]
                , (android.widget.TextView) bindings[54]
                , (android.widget.TextView) bindings[56]
                , (android.widget.TextView) bindings[59]
                , (android.widget.TextView) bindings[41]
                , (android.widget.TextView) bindings[29]
                , (android.widget.TextView) bindings[32]
                , (android.widget.TextView) bindings[44]
                , (android.widget.TextView) bindings[61]
                , (android.widget.TextView) bindings[47]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (android.widget.TextView) bindings[63]
                );
        // Slot 0 is the layout's root, which has no public field, only this private reference.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tags on the root and on the sixteen bound views in slots 0 to 16, which
        // mapBindings used to find them, so View.setTag is free for other code on these views.
        this.mboundView0.setTag(null);
        this.mineAsset.setTag(null);
        this.mineCaLogin.setTag(null);
        this.mineCaRegister.setTag(null);
        this.mineCheckUpdate.setTag(null);
        this.mineClearStorage.setTag(null);
        this.mineClient.setTag(null);
        this.mineCollection.setTag(null);
        this.mineDelLocDta.setTag(null);
        this.mineDocument.setTag(null);
        this.mineExit.setTag(null);
        this.mineModifyPass.setTag(null);
        this.minePushMsg.setTag(null);
        this.mineQrCode.setTag(null);
        this.privacyPolicy.setTag(null);
        this.serviceAgreement.setTag(null);
        this.topLayer.setTag(null);
        // Stores this binding on the root view so it can be found from that view later, for
        // example through DataBindingUtil.getBinding.
        setRootTag(root);
        // listeners
        mCallback15 = new OnClickListener(this, 15);
        mCallback11 = new OnClickListener(this, 11);
        mCallback6 = new OnClickListener(this, 6);
        mCallback2 = new OnClickListener(this, 2);
        mCallback16 = new OnClickListener(this, 16);
        mCallback12 = new OnClickListener(this, 12);
        mCallback9 = new OnClickListener(this, 9);
        mCallback5 = new OnClickListener(this, 5);
        // Example: mCallback1 carries 1 and is attached to topLayer in slot 1, so a tap there
        // arrives as case 1 and calls personalSetting.
        mCallback1 = new OnClickListener(this, 1);
        mCallback13 = new OnClickListener(this, 13);
        mCallback8 = new OnClickListener(this, 8);
        mCallback4 = new OnClickListener(this, 4);
        mCallback14 = new OnClickListener(this, 14);
        mCallback10 = new OnClickListener(this, 10);
        mCallback7 = new OnClickListener(this, 7);
        mCallback3 = new OnClickListener(this, 3);
        // Marks a full rebind so that the first executeBindings pass attaches all listeners; until
        // that pass runs, taps on the rows do nothing through this binding.
        invalidateAll();
    }

    /**
     * Overwrites the flags instead of OR-ing into them, so any pending presenter bit is replaced
     * by the full-rebind bit 0x4 alone. A full rebind does everything a presenter change would.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 4;
        }
        // Called outside the lock. It schedules an executeBindings pass rather than running one
        // within this call.
        requestRebind();
    }

    /**
     * True while any flag is set: from construction until the first executeBindings pass, and
     * after each setPresenter until the next pass. setViewModel never makes it true.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Generic setter keyed by BR ids. For example, setVariable(BR.presenter, p) calls
     * setPresenter(p) and returns true, while an id other than BR.presenter or BR.viewModel
     * changes nothing and returns false. A value of the wrong type for a known id fails the cast
     * with ClassCastException, and null is accepted for both.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.presenter == variableId) {
            setPresenter((com.oa8000.main.dashboard.ui.fragments.MineFragment.Presenter) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.oa8000.main.dashboard.vm.MineFragmentVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable com.oa8000.main.dashboard.ui.fragments.MineFragment.Presenter Presenter) {
        // The presenter is stored before the flag is set, so a pass that sees bit 0x1 also sees
        // the new presenter.
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Reaches callbacks registered on this binding with addOnPropertyChangedCallback, through
        // the BaseObservable methods that ViewDataBinding inherits.
        notifyPropertyChanged(BR.presenter);
        // A pass started only by this call finds just bit 0x1 and attaches nothing, because the
        // existing listeners already read mPresenter at tap time.
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.oa8000.main.dashboard.vm.MineFragmentVM ViewModel) {
        // Only stores the reference: no flag is set, no observer is told and no rebind is
        // requested, since executeBindings never reads the view model.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered, since the constructor passed 0, so no field change
        // can ever require a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes mDirtyFlags in one locked step, so a setter that runs during this pass
        // sets its bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.oa8000.main.dashboard.ui.fragments.MineFragment.Presenter presenter = mPresenter;
        // Listeners are attached only on a full rebind (bit 0x4), which follows construction and
        // every invalidateAll. Each view gets the listener whose number equals its slot; for
        // example, mineExit in slot 13 gets mCallback13.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mineAsset.setOnClickListener(mCallback7);
            this.mineCaLogin.setOnClickListener(mCallback3);
            this.mineCaRegister.setOnClickListener(mCallback4);
            this.mineCheckUpdate.setOnClickListener(mCallback12);
            this.mineClearStorage.setOnClickListener(mCallback11);
            this.mineClient.setOnClickListener(mCallback9);
            this.mineCollection.setOnClickListener(mCallback8);
            this.mineDelLocDta.setOnClickListener(mCallback14);
            this.mineDocument.setOnClickListener(mCallback10);
            this.mineExit.setOnClickListener(mCallback13);
            this.mineModifyPass.setOnClickListener(mCallback6);
            this.minePushMsg.setOnClickListener(mCallback5);
            this.mineQrCode.setOnClickListener(mCallback2);
            this.privacyPolicy.setOnClickListener(mCallback16);
            this.serviceAgreement.setOnClickListener(mCallback15);
            this.topLayer.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Dispatches on the number the tapped listener was created with, and a number without a
        // case does nothing. Each case reads mPresenter into a local once and calls it only when
        // it is not null, so a tap before setPresenter, or after null was set, is dropped.
        switch(sourceId) {
            // 15 comes from the serviceAgreement view in slot 15.
            case 15: {
                // localize variables for thread safety
                com.oa8000.main.dashboard.ui.fragments.MineFragment.Presenter presenter = mPresenter;

                boolean presenterJavaLangObjectNull = false;
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.serviceAgreement();
                }
                break;
            }
            // 11 comes from mineClearStorage in slot 11, which leads to clearCache.
            case 11: {
                // localize variables for thread safety
                com.oa8000.main.dashboard.ui.fragments.MineFragment.Presenter presenter = mPresenter;

                boolean presenterJavaLangObjectNull = false;
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.clearCache();
                }
                break;
            }
            // 6 comes from mineModifyPass in slot 6.
            case 6: {
                // localize variables for thread safety
                com.oa8000.main.dashboard.ui.fragments.MineFragment.Presenter presenter = mPresenter;

                boolean presenterJavaLangObjectNull = false;
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.modifyPass();
                }
                break;
            }
            // 2 comes from mineQrCode in slot 2, which leads to scan.
            case 2: {
                // localize variables for thread safety
                com.oa8000.main.dashboard.ui.fragments.MineFragment.Presenter presenter = mPresenter;

                boolean presenterJavaLangObjectNull = false;
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.scan();
                }
                break;
            }
            // 16 comes from the privacyPolicy view in slot 16.
            case 16: {
                // localize variables for thread safety
                com.oa8000.main.dashboard.ui.fragments.MineFragment.Presenter presenter = mPresenter;

                boolean presenterJavaLangObjectNull = false;
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.privacyPolicy();
                }
                break;
            }
            // 12 comes from mineCheckUpdate in slot 12.
            case 12: {
                // localize variables for thread safety
                com.oa8000.main.dashboard.ui.fragments.MineFragment.Presenter presenter = mPresenter;

                boolean presenterJavaLangObjectNull = false;
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.checkUpdate();
                }
                break;
            }
            // 9 comes from mineClient in slot 9, which leads to mineClientSetting.
            case 9: {
                // localize variables for thread safety
                com.oa8000.main.dashboard.ui.fragments.MineFragment.Presenter presenter = mPresenter;

                boolean presenterJavaLangObjectNull = false;
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.mineClientSetting();
                }
                break;
            }
            // 5 comes from minePushMsg in slot 5, which leads to acceptPush.
            case 5: {
                // localize variables for thread safety
                com.oa8000.main.dashboard.ui.fragments.MineFragment.Presenter presenter = mPresenter;

                boolean presenterJavaLangObjectNull = false;
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.acceptPush();
                }
                break;
            }
            // 1 comes from topLayer, the first bound view after the root.
            case 1: {
                // localize variables for thread safety
                com.oa8000.main.dashboard.ui.fragments.MineFragment.Presenter presenter = mPresenter;

                boolean presenterJavaLangObjectNull = false;
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.personalSetting();
                }
                break;
            }
            // 13 comes from mineExit in slot 13.
            case 13: {
                // localize variables for thread safety
                com.oa8000.main.dashboard.ui.fragments.MineFragment.Presenter presenter = mPresenter;

                boolean presenterJavaLangObjectNull = false;
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.exit();
                }
                break;
            }
            // 8 comes from mineCollection in slot 8.
            case 8: {
                // localize variables for thread safety
                com.oa8000.main.dashboard.ui.fragments.MineFragment.Presenter presenter = mPresenter;

                boolean presenterJavaLangObjectNull = false;
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.mineCollection();
                }
                break;
            }
            // 4 comes from mineCaRegister in slot 4.
            case 4: {
                // localize variables for thread safety
                com.oa8000.main.dashboard.ui.fragments.MineFragment.Presenter presenter = mPresenter;

                boolean presenterJavaLangObjectNull = false;
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.mineCaRegister();
                }
                break;
            }
            // 14 comes from mineDelLocDta in slot 14, which leads to delDataExit.
            case 14: {
                // localize variables for thread safety
                com.oa8000.main.dashboard.ui.fragments.MineFragment.Presenter presenter = mPresenter;

                boolean presenterJavaLangObjectNull = false;
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.delDataExit();
                }
                break;
            }
            // 10 comes from mineDocument in slot 10.
            case 10: {
                // localize variables for thread safety
                com.oa8000.main.dashboard.ui.fragments.MineFragment.Presenter presenter = mPresenter;

                boolean presenterJavaLangObjectNull = false;
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.mineDocument();
                }
                break;
            }
            // 7 comes from mineAsset in slot 7, which leads to scanAssets.
            case 7: {
                // localize variables for thread safety
                com.oa8000.main.dashboard.ui.fragments.MineFragment.Presenter presenter = mPresenter;

                boolean presenterJavaLangObjectNull = false;
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.scanAssets();
                }
                break;
            }
            // 3 comes from mineCaLogin in slot 3, the last of the sixteen numbers handled here.
            case 3: {
                // localize variables for thread safety
                com.oa8000.main.dashboard.ui.fragments.MineFragment.Presenter presenter = mPresenter;

                boolean presenterJavaLangObjectNull = false;
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.mineCaLogin();
                }
                break;
            }
        }
    }
    // dirty flag: 0x1L presenter changed, 0x4L full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
