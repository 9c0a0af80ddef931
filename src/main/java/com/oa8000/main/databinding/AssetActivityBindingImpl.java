/*
 * Concrete binding for the asset detail screen. It pulls 42 views out of the inflated tree, keeps
 * three click callbacks, and wires the normal, destory and lose views to the presenter. Pending
 * work is tracked in a dirty-flag word guarded by this object's lock: invalidateAll and
 * setPresenter set bits and request a rebind, and executeBindings consumes them. Taps go through
 * _internalCallbackOnClick, which reads mPresenter at the moment of the click, so the presenter
 * may be set before or after the listeners are attached.
 */
package com.oa8000.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.oa8000.main.BR;
import com.oa8000.main.R;

/**
 * DataBinder的实现类
 *
 */

public class AssetActivityBindingImpl extends AssetActivityBinding implements com.oa8000.main.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slots 1 to 3 are absent because
        // normal, destory and lose have no id entry here; they are located through the tags that
        // the constructor later clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 4);
        sViewsWithIds.put(R.id.tv_save, 5);
        sViewsWithIds.put(R.id.assetName, 6);
        sViewsWithIds.put(R.id.invoiceAmount, 7);
        sViewsWithIds.put(R.id.assetNumTitle, 8);
        sViewsWithIds.put(R.id.assetNum, 9);
        sViewsWithIds.put(R.id.assetSourceTitle, 10);
        sViewsWithIds.put(R.id.assetSource, 11);
        sViewsWithIds.put(R.id.unGroupView, 12);
        sViewsWithIds.put(R.id.repairPersonTitle, 13);
        sViewsWithIds.put(R.id.bigCategory, 14);
        sViewsWithIds.put(R.id.smallCategoryTitle, 15);
        sViewsWithIds.put(R.id.smallCategory, 16);
        sViewsWithIds.put(R.id.credentialNumberTitle, 17);
        sViewsWithIds.put(R.id.credentialNumber, 18);
        sViewsWithIds.put(R.id.specificationTitle, 19);
        sViewsWithIds.put(R.id.specification, 20);
        sViewsWithIds.put(R.id.projectTitle, 21);
        sViewsWithIds.put(R.id.project, 22);
        sViewsWithIds.put(R.id.invoiceAmountTitle, 23);
        sViewsWithIds.put(R.id.invoiceAmount2, 24);
        sViewsWithIds.put(R.id.invoiceAmountDateTitle, 25);
        sViewsWithIds.put(R.id.invoiceAmountDate, 26);
        sViewsWithIds.put(R.id.manufacturerTitle, 27);
        sViewsWithIds.put(R.id.manufacturer, 28);
        sViewsWithIds.put(R.id.manufacturerDateTitle, 29);
        sViewsWithIds.put(R.id.manufacturerDate, 30);
        sViewsWithIds.put(R.id.validUntilTitle, 31);
        sViewsWithIds.put(R.id.validUntil, 32);
        sViewsWithIds.put(R.id.annualInspectionPeriodTitle, 33);
        sViewsWithIds.put(R.id.annualInspectionPeriod, 34);
        sViewsWithIds.put(R.id.assetStateTitle, 35);
        sViewsWithIds.put(R.id.assetState, 36);
        sViewsWithIds.put(R.id.userNameTitle, 37);
        sViewsWithIds.put(R.id.userName, 38);
        sViewsWithIds.put(R.id.assetSiteTitle, 39);
        sViewsWithIds.put(R.id.assetSite, 40);
        sViewsWithIds.put(R.id.assetResultTitle, 41);
        sViewsWithIds.put(R.id.contentMessage, 42);
    }
    // views
    @Nullable
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback49;
    @Nullable
    private final View.OnClickListener mCallback50;
    @Nullable
    private final View.OnClickListener mCallback51;

    public AssetActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 43 is the bindings array size: root slot 0 plus slots 1 to 42.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds));
    }
    private AssetActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must use the slot that view has in sViewsWithIds or through its tag. For
        // instance, annualInspectionPeriod is the first view argument but sits in slot 34.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[14]
            , (android.widget.EditText) bindings[42]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[23]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[31]
            );
        // Clears the tags on the root and the three clickable views once they are captured,
        // leaving those tags free.
        this.destory.setTag(null);
        this.lose.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.normal.setTag(null);
        setRootTag(root);
        // listeners
        mCallback49 = new com.oa8000.main.generated.callback.OnClickListener(this, 1);
        mCallback50 = new com.oa8000.main.generated.callback.OnClickListener(this, 2);
        mCallback51 = new com.oa8000.main.generated.callback.OnClickListener(this, 3);
        // Runs only after the three callbacks exist, so the rebind it requests finds them ready to
        // attach.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the catch-all bit. It is the only bit executeBindings tests before
                // attaching the click listeners.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, for example 0x1 after setPresenter alone, until
            // executeBindings clears the word.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than BR.presenter or BR.viewModel, meaning this layout
        // declares no such variable.
        boolean variableSet = true;
        if (BR.presenter == variableId) {
            setPresenter((com.oa8000.main.otherfunction.assets.ui.AssetActivity.Presenter) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.oa8000.main.otherfunction.assets.vm.AssetActivityVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable com.oa8000.main.otherfunction.assets.ui.AssetActivity.Presenter Presenter) {
        // Sets bit 0x1 under the lock, notifies BR.presenter observers and requests a rebind. That
        // rebind does not reattach listeners, because 0x1 alone fails the 0x4 test. None is
        // needed, since clicks read mPresenter afresh.
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.oa8000.main.otherfunction.assets.vm.AssetActivityVM ViewModel) {
        // Only stores the value. No flag is set and no rebind is requested, since executeBindings
        // reads nothing from the view model.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false because no observable fields are registered; the constructor passes 0 as
        // the local field count.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so a bit set by another thread during
        // binding is kept for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.oa8000.main.otherfunction.assets.ui.AssetActivity.Presenter presenter = mPresenter;
        // Example: construction leaves 0x4, and a following setPresenter makes it 0x5. Since 0x5 &
        // 0x4 is nonzero, the listeners are attached. A later setPresenter alone gives 0x1 and
        // leaves them as they are.
        if ((dirtyFlags & 0x4L) != 0) {
            this.destory.setOnClickListener(mCallback50);
            this.lose.setOnClickListener(mCallback51);
            this.normal.setOnClickListener(mCallback49);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Called by each callback with its source id and the clicked view. An id other than 1, 2
        // or 3 matches no case, and nothing happens.
        switch(sourceId) {
            case 3: {
                // localize variables for thread safety
                // presenter != null
                boolean presenterJavaLangObjectNull_1 = false;
                // presenter
                com.oa8000.main.otherfunction.assets.ui.AssetActivity.Presenter presenter_1 = mPresenter;

                // The presenter is read into a local once, so the null check and the call use the
                // same reference. With no presenter the tap is ignored.
                presenterJavaLangObjectNull_1 = (presenter_1) != (null);
                if (presenterJavaLangObjectNull_1) {
                    presenter_1.onClickedLose();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // presenter != null
                boolean presenterJavaLangObjectNull_1 = false;
                // presenter
                com.oa8000.main.otherfunction.assets.ui.AssetActivity.Presenter presenter_1 = mPresenter;

                presenterJavaLangObjectNull_1 = (presenter_1) != (null);
                if (presenterJavaLangObjectNull_1) {
                    presenter_1.onClickedDestory();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // presenter != null
                boolean presenterJavaLangObjectNull_1 = false;
                // presenter
                com.oa8000.main.otherfunction.assets.ui.AssetActivity.Presenter presenter_1 = mPresenter;

                presenterJavaLangObjectNull_1 = (presenter_1) != (null);
                if (presenterJavaLangObjectNull_1) {
                    presenter_1.onClickedNormal();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
