/*
 * Exposes the views of the asset detail screen layout as typed fields and holds two bindable
 * variables: a presenter from AssetActivity and an AssetActivityVM. The static inflate and bind
 * methods create or attach a binding for R.layout.asset_activity. The concrete subclass passes
 * every view to the protected constructor and implements the two setters. The getters return
 * whatever those setters last stored, or null before any call.
 */
package com.oa8000.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oa8000.main.R;
import com.oa8000.main.otherfunction.assets.ui.AssetActivity;
import com.oa8000.main.otherfunction.assets.vm.AssetActivityVM;

public abstract class AssetActivityBinding extends ViewDataBinding {
    @NonNull
    public final TextView annualInspectionPeriod;
    @NonNull
    public final TextView annualInspectionPeriodTitle;
    @NonNull
    public final TextView assetName;
    @NonNull
    public final TextView assetNum;
    @NonNull
    public final TextView assetNumTitle;
    @NonNull
    public final TextView assetResultTitle;
    @NonNull
    public final TextView assetSite;
    @NonNull
    public final TextView assetSiteTitle;
    @NonNull
    public final TextView assetSource;
    @NonNull
    public final TextView assetSourceTitle;
    @NonNull
    public final TextView assetState;
    @NonNull
    public final TextView assetStateTitle;
    @NonNull
    public final TextView bigCategory;
    /**
     * The only EditText among the fields. The rest are TextViews, apart from ivBack, an ImageView,
     * and unGroupView, a LinearLayout.
     */
    @NonNull
    public final EditText contentMessage;
    @NonNull
    public final TextView credentialNumber;
    @NonNull
    public final TextView credentialNumberTitle;
    /**
     * Clickable: the subclass attaches a listener that forwards taps to the presenter's
     * onClickedDestory.
     */
    @NonNull
    public final TextView destory;
    @NonNull
    public final TextView invoiceAmount;
    @NonNull
    public final TextView invoiceAmount2;
    @NonNull
    public final TextView invoiceAmountDate;
    @NonNull
    public final TextView invoiceAmountDateTitle;
    @NonNull
    public final TextView invoiceAmountTitle;
    @NonNull
    public final ImageView ivBack;
    /**
     * Clickable: taps reach the presenter's onClickedLose through the subclass's listener.
     */
    @NonNull
    public final TextView lose;
    @NonNull
    public final TextView manufacturer;
    @NonNull
    public final TextView manufacturerDate;
    @NonNull
    public final TextView manufacturerDateTitle;
    @NonNull
    public final TextView manufacturerTitle;
    /**
     * Clickable: taps reach the presenter's onClickedNormal through the subclass's listener.
     */
    @NonNull
    public final TextView normal;
    @NonNull
    public final TextView project;
    @NonNull
    public final TextView projectTitle;
    @NonNull
    public final TextView repairPersonTitle;
    @NonNull
    public final TextView smallCategory;
    @NonNull
    public final TextView smallCategoryTitle;
    @NonNull
    public final TextView specification;
    @NonNull
    public final TextView specificationTitle;
    @NonNull
    public final TextView tvSave;
    @NonNull
    public final LinearLayout unGroupView;
    @NonNull
    public final TextView userName;
    @NonNull
    public final TextView userNameTitle;
    @NonNull
    public final TextView validUntil;
    @NonNull
    public final TextView validUntilTitle;
    /**
     * The subclass's listeners read this at click time. While it is null, taps on normal, destory
     * and lose do nothing.
     */
    @Bindable
    protected AssetActivity.Presenter mPresenter;
    /**
     * Stored by setViewModel and returned by getViewModel. None of the bound views read it.
     */
    @Bindable
    protected AssetActivityVM mViewModel;

    /**
     * The view parameters run in alphabetical order of the field names. The subclass must pass
     * each view in exactly its position: all but three share the TextView type, so a swapped pair
     * would still compile and silently bind the wrong views.
     */
    protected AssetActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView annualInspectionPeriod, TextView annualInspectionPeriodTitle, TextView assetName,
            TextView assetNum, TextView assetNumTitle, TextView assetResultTitle, TextView assetSite,
            TextView assetSiteTitle, TextView assetSource, TextView assetSourceTitle, TextView assetState,
            TextView assetStateTitle, TextView bigCategory, EditText contentMessage, TextView credentialNumber,
            TextView credentialNumberTitle, TextView destory, TextView invoiceAmount, TextView invoiceAmount2,
            TextView invoiceAmountDate, TextView invoiceAmountDateTitle, TextView invoiceAmountTitle, ImageView ivBack,
            TextView lose, TextView manufacturer, TextView manufacturerDate, TextView manufacturerDateTitle,
            TextView manufacturerTitle, TextView normal, TextView project, TextView projectTitle,
            TextView repairPersonTitle, TextView smallCategory, TextView smallCategoryTitle, TextView specification,
            TextView specificationTitle, TextView tvSave, LinearLayout unGroupView, TextView userName,
            TextView userNameTitle, TextView validUntil, TextView validUntilTitle) {
        // _localFieldCount sizes the base class's table of observed fields. The subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.annualInspectionPeriod = annualInspectionPeriod;
        this.annualInspectionPeriodTitle = annualInspectionPeriodTitle;
        this.assetName = assetName;
        this.assetNum = assetNum;
        this.assetNumTitle = assetNumTitle;
        this.assetResultTitle = assetResultTitle;
        this.assetSite = assetSite;
        this.assetSiteTitle = assetSiteTitle;
        this.assetSource = assetSource;
        this.assetSourceTitle = assetSourceTitle;
        this.assetState = assetState;
        this.assetStateTitle = assetStateTitle;
        this.bigCategory = bigCategory;
        this.contentMessage = contentMessage;
        this.credentialNumber = credentialNumber;
        this.credentialNumberTitle = credentialNumberTitle;
        this.destory = destory;
        this.invoiceAmount = invoiceAmount;
        this.invoiceAmount2 = invoiceAmount2;
        this.invoiceAmountDate = invoiceAmountDate;
        this.invoiceAmountDateTitle = invoiceAmountDateTitle;
        this.invoiceAmountTitle = invoiceAmountTitle;
        this.ivBack = ivBack;
        this.lose = lose;
        this.manufacturer = manufacturer;
        this.manufacturerDate = manufacturerDate;
        this.manufacturerDateTitle = manufacturerDateTitle;
        this.manufacturerTitle = manufacturerTitle;
        this.normal = normal;
        this.project = project;
        this.projectTitle = projectTitle;
        this.repairPersonTitle = repairPersonTitle;
        this.smallCategory = smallCategory;
        this.smallCategoryTitle = smallCategoryTitle;
        this.specification = specification;
        this.specificationTitle = specificationTitle;
        this.tvSave = tvSave;
        this.unGroupView = unGroupView;
        this.userName = userName;
        this.userNameTitle = userNameTitle;
        this.validUntil = validUntil;
        this.validUntilTitle = validUntilTitle;
    }

    /**
     * Implemented by the subclass, which also sets a dirty bit, notifies BR.presenter observers
     * and requests a rebind.
     */
    public abstract void setPresenter(@Nullable AssetActivity.Presenter presenter);

    @Nullable
    public AssetActivity.Presenter getPresenter() {
        return mPresenter;
    }

    /**
     * Implemented by the subclass, which only stores the value without scheduling a rebind.
     */
    public abstract void setViewModel(@Nullable AssetActivityVM viewModel);

    @Nullable
    public AssetActivityVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static AssetActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Delegates with the default binding component. When attachToRoot is true the inflated
        // tree is added to root; otherwise root only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AssetActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // Every inflate overload ends either here or in the parentless variant. Both name
        // R.layout.asset_activity, so the result is always this layout's binding.
        return ViewDataBinding.<AssetActivityBinding>inflateInternal(inflater, R.layout.asset_activity, root, attachToRoot, component);
    }

    @NonNull
    public static AssetActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AssetActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the caller must add the returned binding's root view
        // to a hierarchy.
        return ViewDataBinding.<AssetActivityBinding>inflateInternal(inflater, R.layout.asset_activity, null, false, component);
    }

    public static AssetActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AssetActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that was already inflated from R.layout.asset_activity, handing the given
        // component to the binding it creates.
        return (AssetActivityBinding)bind(component, view, R.layout.asset_activity);
    }
}
