/*
 * Binds the switch-server screen's views to a LoginHistoryVM and a SwitchServerPresenter. The
 * server text is two-way: executeBindings copies the server string of the bean held in
 * selectServerBean into editTextIp, and editTextIpandroidTextAttrChanged writes edits back into
 * that same bean. Clicks on rightAccess and submitBtn go through _internalCallbackOnClick to the
 * presenter's showHistory and doSubmit. Setters and LiveData changes only set bits in mDirtyFlags
 * and request a rebind. executeBindings then takes and clears those bits under the lock and
 * reapplies only the parts whose bits are set.
 */
package com.oa8000.login.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.oa8000.login.BR;
import com.oa8000.login.R;

public class ActivitySwitchServerBindingImpl extends ActivitySwitchServerBinding implements com.oa8000.login.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with no binding expression, mapped to their slot in the bindings array (slots 4 to
        // 10); slots 0 to 3 are the tagged root, editTextIp, rightAccess and submitBtn.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nav_back, 4);
        sViewsWithIds.put(R.id.nav_title, 5);
        sViewsWithIds.put(R.id.nav_share, 6);
        sViewsWithIds.put(R.id.nav_scan, 7);
        sViewsWithIds.put(R.id.line, 8);
        sViewsWithIds.put(R.id.httpTitle, 9);
        sViewsWithIds.put(R.id.httpSwitch, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback325;
    /**
     * Both callbacks forward to _internalCallbackOnClick with a fixed source id: 1 for
     * mCallback325 and 2 for mCallback326.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback326;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener editTextIpandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Reads the current text and stores it as the server of the current bean; if the VM, its
        // selectServerBean or that LiveData's value is null, the text is dropped.
        @Override
        public void onChange() {
            // Writes the edited text back into the server of loginHistoryVM.selectServerBean's value
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editTextIp);
            // localize variables for thread safety
            // loginHistoryVM
            com.oa8000.login.vm.LoginHistoryVM loginHistoryVM = mLoginHistoryVM;
            // loginHistoryVM.selectServerBean != null
            boolean loginHistoryVMSelectServerServerJavaLangObjectNull = false;
            // loginHistoryVM.selectServerBean
            com.oa8000.libcore.event.SingleLiveEvent<com.oa8000.libcore.roomdb.bean.LoginHistoryListBean> loginHistoryVMSelectServerBean = null;
            // loginHistoryVM != null
            boolean loginHistoryVMSelectServerBeanJavaLangObjectNull = false;
            // loginHistoryVM.selectServerBean.getValue()
            com.oa8000.libcore.roomdb.bean.LoginHistoryListBean loginHistoryVMSelectServerServerValue = null;



            // Each link of the chain is checked in turn, so a VM without selectServerBean or an
            // empty LiveData never throws here.
            loginHistoryVMSelectServerBeanJavaLangObjectNull = (loginHistoryVM) != (null);
            if (loginHistoryVMSelectServerBeanJavaLangObjectNull) {


                loginHistoryVMSelectServerBean = loginHistoryVM.selectServerBean;

                loginHistoryVMSelectServerServerJavaLangObjectNull = (loginHistoryVMSelectServerBean) != (null);
                if (loginHistoryVMSelectServerServerJavaLangObjectNull) {




                    loginHistoryVMSelectServerServerValue = loginHistoryVMSelectServerBean.getValue();
                }


                // The value stays null unless both earlier checks passed and the LiveData held a
                // bean.
                if (loginHistoryVMSelectServerServerValue != null) {
                    loginHistoryVMSelectServerServerValue.setServer(((java.lang.String) callbackArg_0));
                }
            }
        }
    };

    public ActivitySwitchServerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills an 11-slot array, one slot per index used
        // in sViewsWithIds and the tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivitySwitchServerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed field slots; slot 0 is used for selectServerBean in
        // onFieldChange and updateLiveDataRegistration. The casts must follow the parent
        // constructor's parameter order.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[1]
            , (androidx.appcompat.widget.SwitchCompat) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.Button) bindings[3]
            );
        // Tags that were used only to locate these views during mapping are cleared so they are
        // not left on the views.
        this.editTextIp.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rightAccess.setTag(null);
        this.submitBtn.setTag(null);
        setRootTag(root);
        // listeners
        mCallback325 = new com.oa8000.login.generated.callback.OnClickListener(this, 1);
        // Click handlers are created once here and attached in executeBindings only when flag 0x20
        // is set.
        mCallback326 = new com.oa8000.login.generated.callback.OnClickListener(this, 2);
        // Forces the first executeBindings to apply every binding and install the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones value with only 0x20, which both blocks in
                // executeBindings test, so a full rebind refreshes the text and reattaches the
                // listeners.
                mDirtyFlags = 0x20L;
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
        // Returns false for any id other than the four known variables, so callers can tell the
        // value was not taken.
        boolean variableSet = true;
        if (BR.loginHistoryVM == variableId) {
            setLoginHistoryVM((com.oa8000.login.vm.LoginHistoryVM) variable);
        }
        else if (BR.historyAdapter == variableId) {
            setHistoryAdapter((com.oa8000.login.adapter.LoginHistoryAdapter) variable);
        }
        else if (BR.presenter == variableId) {
            setPresenter((com.oa8000.login.ui.SwitchServerActivity.SwitchServerPresenter) variable);
        }
        else if (BR.layoutManager == variableId) {
            setLayoutManager((androidx.recyclerview.widget.RecyclerView.LayoutManager) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLoginHistoryVM(@Nullable com.oa8000.login.vm.LoginHistoryVM LoginHistoryVM) {
        this.mLoginHistoryVM = LoginHistoryVM;
        synchronized(this) {
            // Flag 0x2 is part of mask 0x23, so swapping the VM rereads selectServerBean and moves
            // the LiveData observation to the new one.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.loginHistoryVM);
        super.requestRebind();
    }
    @Override
    public void setHistoryAdapter(@Nullable com.oa8000.login.adapter.LoginHistoryAdapter HistoryAdapter) {
        // Stored without a dirty bit or rebind; no binding in executeBindings reads it. The same
        // holds for setLayoutManager.
        this.mHistoryAdapter = HistoryAdapter;
    }
    @Override
    public void setPresenter(@Nullable com.oa8000.login.ui.SwitchServerActivity.SwitchServerPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // executeBindings tests no 0x8 bit; the click callbacks read mPresenter when a click
            // happens, so a new presenter takes effect without a rebind.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }
    @Override
    public void setLayoutManager(@Nullable androidx.recyclerview.widget.RecyclerView.LayoutManager LayoutManager) {
        this.mLayoutManager = LayoutManager;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the selectServerBean LiveData, is observed; any other id reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeLoginHistoryVMSelectServerBean((com.oa8000.libcore.event.SingleLiveEvent<com.oa8000.libcore.roomdb.bean.LoginHistoryListBean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoginHistoryVMSelectServerBean(com.oa8000.libcore.event.SingleLiveEvent<com.oa8000.libcore.roomdb.bean.LoginHistoryListBean> LoginHistoryVMSelectServerBean, int fieldId) {
        // A LiveData change arrives with BR._all; setting 0x1 makes the next executeBindings
        // reread the bean's server.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and reset under the lock, so changes made while bindings run set fresh
        // bits and trigger another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // loginHistoryVM
        com.oa8000.login.vm.LoginHistoryVM loginHistoryVM = mLoginHistoryVM;
        // presenter
        com.oa8000.login.ui.SwitchServerActivity.SwitchServerPresenter presenter = mPresenter;
        // loginHistoryVM.selectServerBean.getValue().getServer()
        java.lang.String loginHistoryVMSelectServerServer = null;
        // loginHistoryVM.selectServerBean
        com.oa8000.libcore.event.SingleLiveEvent<com.oa8000.libcore.roomdb.bean.LoginHistoryListBean> loginHistoryVMSelectServerBean = null;
        // loginHistoryVM.selectServerBean.getValue()
        com.oa8000.libcore.roomdb.bean.LoginHistoryListBean loginHistoryVMSelectServerServerValue = null;


        // Mask 0x23 joins 0x1 (bean value changed), 0x2 (VM replaced) and 0x20 (full invalidate).
        // For example, setLoginHistoryVM leaves 0x2, and 0x2 & 0x23 = 0x2, so this block runs.
        if ((dirtyFlags & 0x23L) != 0) {

                if (loginHistoryVM != null) {
                    // read loginHistoryVM.selectServerBean
                    loginHistoryVMSelectServerBean = loginHistoryVM.selectServerBean;
                }
            // Points observation slot 0 at the current LiveData, or clears it when there is none,
            // so later value changes come back through onFieldChange.
            updateLiveDataRegistration(0, loginHistoryVMSelectServerBean);


                if (loginHistoryVMSelectServerBean != null) {
                    // read loginHistoryVM.selectServerBean.getValue()
                    loginHistoryVMSelectServerServerValue = loginHistoryVMSelectServerBean.getValue();
                }


                // With no bean the server stays null and the field is set with null text.
                if (loginHistoryVMSelectServerServerValue != null) {
                    // read loginHistoryVM.selectServerBean.getValue().getServer()
                    loginHistoryVMSelectServerServer = loginHistoryVMSelectServerServerValue.getServer();
                }
        }
        if ((dirtyFlags & 0x23L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextIp, loginHistoryVMSelectServerServer);
        }
        // Runs only after invalidateAll, so the text watcher and click listeners are attached once
        // and not on every value change.
        if ((dirtyFlags & 0x20L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editTextIp, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextIpandroidTextAttrChanged);
            this.rightAccess.setOnClickListener(mCallback325);
            this.submitBtn.setOnClickListener(mCallback326);
        }
    }
    // callback functions
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // presenter
        com.oa8000.login.ui.SwitchServerActivity.SwitchServerPresenter presenter = mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;



        // Source ids match those given to the two callbacks in the constructor; each case does
        // nothing while no presenter is set.
        switch(sourceId) {
            case 1: {
                // presenter
                presenter = mPresenter;
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.showHistory();
                }
                break;
            }
            case 2: {
                // presenter
                presenter = mPresenter;
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.doSubmit();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): loginHistoryVM.selectServerBean
        flag 1 (0x2L): loginHistoryVM
        flag 3 (0x8L): presenter
        flag 5 (0x20L): null
    flag mapping end*/
}
