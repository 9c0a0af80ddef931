/*
 * Describes the views and variables of the fragment_mine layout as one abstract binding type. It
 * holds a final reference to each view with an id, plus two bindable variables: a MineFragmentVM
 * view model and a MineFragment.Presenter. The setters are abstract, so a subclass decides how
 * assigning a variable leads to a rebind. The static inflate and bind overloads build an instance
 * either from a new inflation of R.layout.fragment_mine or from a view already inflated from it.
 * The overloads without a component pass DataBindingUtil.getDefaultComponent().
 */
package com.oa8000.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oa8000.libcore.views.CircleImageView;
import com.oa8000.main.R;
import com.oa8000.main.dashboard.ui.fragments.MineFragment;
import com.oa8000.main.dashboard.vm.MineFragmentVM;

/**
 * 我的
 *
 */
public abstract class FragmentMineBinding extends ViewDataBinding {
    /**
     * Every view field is final and assigned once in the constructor, so a reference taken from
     * this binding stays valid for the binding's whole life.
     */
    @NonNull
    public final LinearLayout centerLayer;
    @NonNull
    public final ImageView fontIcon1;
    @NonNull
    public final LinearLayout fontLayer;
    @NonNull
    public final SwitchCompat fontSwitch1;
    @NonNull
    public final TextView fontTitle1;
    @NonNull
    public final ImageView leftIcon1;
    @NonNull
    public final ImageView leftIcon2;
    @NonNull
    public final ImageView leftIcon3;
    @NonNull
    public final ImageView leftIcon4;
    @NonNull
    public final ImageView leftIcon5;
    @NonNull
    public final ImageView leftIcon6;
    @NonNull
    public final ImageView leftIcon7;
    @NonNull
    public final ImageView leftIcon8;
    @NonNull
    public final ImageView leftIconClient;
    @NonNull
    public final ImageView leftIconDel;
    @NonNull
    public final ImageView leftIconDocument;
    @NonNull
    public final ConstraintLayout mineAsset;
    @NonNull
    public final View mineAssetLine;
    @NonNull
    public final ConstraintLayout mineCheckUpdate;
    @NonNull
    public final ConstraintLayout mineClearStorage;
    @NonNull
    public final ConstraintLayout mineClient;
    @NonNull
    public final View mineClientLine;
    @NonNull
    public final ConstraintLayout mineCollection;
    @NonNull
    public final TextView mineCompany;
    @NonNull
    public final ConstraintLayout mineDelLocDta;
    @NonNull
    public final TextView mineDept;
    @NonNull
    public final ConstraintLayout mineDocument;
    @NonNull
    public final View mineDocumentLine;
    @NonNull
    public final ConstraintLayout mineExit;
    @NonNull
    public final CircleImageView mineHeader;
    @NonNull
    public final ConstraintLayout mineModifyPass;
    @NonNull
    public final TextView mineName;
    @NonNull
    public final ConstraintLayout minePushMsg;
    @NonNull
    public final ConstraintLayout mineQrCode;
    @NonNull
    public final TextView mineVersionName;
    @NonNull
    public final TextView privacyPolicy;
    @NonNull
    public final RelativeLayout rightArrow6;
    @NonNull
    public final LinearLayout secondLayer;
    @NonNull
    public final TextView serviceAgreement;
    @NonNull
    public final TextView title1;
    @NonNull
    public final TextView title2;
    @NonNull
    public final TextView title3;
    @NonNull
    public final TextView title4;
    @NonNull
    public final TextView title5;
    @NonNull
    public final TextView title6;
    @NonNull
    public final TextView title7;
    @NonNull
    public final TextView title8;
    @NonNull
    public final TextView titleClient;
    @NonNull
    public final TextView titleDel;
    @NonNull
    public final TextView titleDocument;
    @NonNull
    public final ConstraintLayout topLayer;
    @NonNull
    public final TextView viewLine;
    /**
     * Protected so the subclass setter can store into it directly; it stays null until
     * setViewModel is called.
     */
    @Bindable
    protected MineFragmentVM mViewModel;
    /**
     * Read by the subclass when a click arrives, not at bind time; it stays null until
     * setPresenter is called.
     */
    @Bindable
    protected MineFragment.Presenter mPresenter;

    /**
     * The subclass passes views in exactly this parameter order. Many neighbouring parameters
     * share a type, for example the run of TextViews title1 to titleDocument, so a swapped
     * argument still compiles but points a field at the wrong view.
     */
    protected FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  LinearLayout centerLayer, ImageView fontIcon1, LinearLayout fontLayer, SwitchCompat fontSwitch1, TextView fontTitle1, ImageView leftIcon1, ImageView leftIcon2, ImageView leftIcon3, ImageView leftIcon4, ImageView leftIcon5, ImageView leftIcon6, ImageView leftIcon7, ImageView leftIcon8, ImageView leftIconClient, ImageView leftIconDel, ImageView leftIconDocument, ConstraintLayout mineAsset, View mineAssetLine, ConstraintLayout mineCheckUpdate, ConstraintLayout mineClearStorage, ConstraintLayout mineClient, View mineClientLine, ConstraintLayout mineCollection, TextView mineCompany, ConstraintLayout mineDelLocDta, TextView mineDept, ConstraintLayout mineDocument, View mineDocumentLine, ConstraintLayout mineExit, CircleImageView mineHeader, ConstraintLayout mineModifyPass, TextView mineName, ConstraintLayout minePushMsg, ConstraintLayout mineQrCode, TextView mineVersionName, TextView privacyPolicy, RelativeLayout rightArrow6, LinearLayout secondLayer, TextView serviceAgreement, TextView title1, TextView title2, TextView title3, TextView title4, TextView title5, TextView title6, TextView title7, TextView title8, TextView titleClient, TextView titleDel, TextView titleDocument, ConstraintLayout topLayer, TextView viewLine) {
        // _localFieldCount tells ViewDataBinding how many observable fields to track; the subclass
        // in this document passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.centerLayer = centerLayer;
        this.fontIcon1 = fontIcon1;
        this.fontLayer = fontLayer;
        this.fontSwitch1 = fontSwitch1;
        this.fontTitle1 = fontTitle1;
        this.leftIcon1 = leftIcon1;
        this.leftIcon2 = leftIcon2;
        this.leftIcon3 = leftIcon3;
        this.leftIcon4 = leftIcon4;
        this.leftIcon5 = leftIcon5;
        this.leftIcon6 = leftIcon6;
        this.leftIcon7 = leftIcon7;
        this.leftIcon8 = leftIcon8;
        this.leftIconClient = leftIconClient;
        this.leftIconDel = leftIconDel;
        this.leftIconDocument = leftIconDocument;
        this.mineAsset = mineAsset;
        this.mineAssetLine = mineAssetLine;
        this.mineCheckUpdate = mineCheckUpdate;
        this.mineClearStorage = mineClearStorage;
        this.mineClient = mineClient;
        this.mineClientLine = mineClientLine;
        this.mineCollection = mineCollection;
        this.mineCompany = mineCompany;
        this.mineDelLocDta = mineDelLocDta;
        this.mineDept = mineDept;
        this.mineDocument = mineDocument;
        this.mineDocumentLine = mineDocumentLine;
        this.mineExit = mineExit;
        this.mineHeader = mineHeader;
        this.mineModifyPass = mineModifyPass;
        this.mineName = mineName;
        this.minePushMsg = minePushMsg;
        this.mineQrCode = mineQrCode;
        this.mineVersionName = mineVersionName;
        this.privacyPolicy = privacyPolicy;
        this.rightArrow6 = rightArrow6;
        this.secondLayer = secondLayer;
        this.serviceAgreement = serviceAgreement;
        this.title1 = title1;
        this.title2 = title2;
        this.title3 = title3;
        this.title4 = title4;
        this.title5 = title5;
        this.title6 = title6;
        this.title7 = title7;
        this.title8 = title8;
        this.titleClient = titleClient;
        this.titleDel = titleDel;
        this.titleDocument = titleDocument;
        this.topLayer = topLayer;
        this.viewLine = viewLine;
    }

    /**
     * The implementation stores the value in mViewModel, marks the view-model dirty bit and
     * requests a rebind, so the text views refresh on the next binding pass rather than at once.
     */
    public abstract void setViewModel(@Nullable MineFragmentVM vm);

    /**
     * Returns whatever was last passed to setViewModel, including null.
     */
    @Nullable
    public MineFragmentVM getViewModel() {
        return mViewModel;
    }

    /**
     * The implementation stores the value and requests a rebind, but click handlers read
     * mPresenter only when a click arrives, so a change takes effect for the next click.
     */
    public abstract void setPresenter(@Nullable MineFragment.Presenter presenter);

    /**
     * Returns the last presenter set, or null before any call.
     */
    @Nullable
    public MineFragment.Presenter getPresenter() {
        return mPresenter;
    }

    /**
     * When attachToRoot is false, root only supplies layout parameters and the inflated view is
     * not added to it.
     */
    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Kept for callers that supply their own binding component; the other overloads route through
     * here or through the single-argument inflate.
     */
    @NonNull
    @Deprecated
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.fragment_mine and returns the binding for it, cast to
        // this type.
        return ViewDataBinding.
                <FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and no attachment, so the caller must add the root view to a
     * hierarchy itself.
     */
    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null root with attachToRoot false means the layout root gets no layout parameters from
        // a parent.
        return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, null, false, component);
    }

    /**
     * Used when the layout is already inflated, for example by a fragment's own inflation, and a
     * binding is needed over those views.
     */
    @NonNull
    public static FragmentMineBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMineBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id R.layout.fragment_mine tells ViewDataBinding which layout the view must
        // come from; the cast assumes the result is this binding type.
        return (FragmentMineBinding) bind(component, view, R.layout.fragment_mine);
    }
}
