/*
 * Binds a contact detail layout to an ImContactDetailVM. Values read from the contact held in
 * viewModel.contact fill four text views, and four inverse listeners write edited text back into
 * that same contact object. A dirty-flag word records what is stale: 0x1 when the observed contact
 * live data changes, 0x2 when a new view model is set, and 0x4 when everything is invalidated.
 * setViewModel, onFieldChange and invalidateAll set bits and ask for a rebind. executeBindings
 * then takes and clears the bits under the lock and does the work. Text watchers are attached only
 * on passes that carry the 0x4 bit.
 */
package com.oa8000.chat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.oa8000.chat.BR;
import com.oa8000.chat.R;

public class FragmentHtImContactDetailNewBindingImpl extends FragmentHtImContactDetailNewBinding  {

    /**
     * Left null, so mapBindings finds no included layouts in this tree.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array, here slots 5 to 28. Slots 0 to 4 are not
        // listed: they hold the root and the four bound text views, which mapBindings locates by
        // their tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.userHead, 5);
        sViewsWithIds.put(R.id.userName, 6);
        sViewsWithIds.put(R.id.userCompany, 7);
        sViewsWithIds.put(R.id.userDept, 8);
        sViewsWithIds.put(R.id.userRole, 9);
        sViewsWithIds.put(R.id.userGNickname, 10);
        sViewsWithIds.put(R.id.rlUserNameTrue, 11);
        sViewsWithIds.put(R.id.left_icon_name, 12);
        sViewsWithIds.put(R.id.left_icon_1, 13);
        sViewsWithIds.put(R.id.left_icon_3, 14);
        sViewsWithIds.put(R.id.left_icon_5, 15);
        sViewsWithIds.put(R.id.rlRemarkLayout, 16);
        sViewsWithIds.put(R.id.left_icon_6, 17);
        sViewsWithIds.put(R.id.iv_remark_right_arrow, 18);
        sViewsWithIds.put(R.id.userRemark, 19);
        sViewsWithIds.put(R.id.rlSign, 20);
        sViewsWithIds.put(R.id.left_icon_7, 21);
        sViewsWithIds.put(R.id.userSign, 22);
        sViewsWithIds.put(R.id.chatSendLayout, 23);
        sViewsWithIds.put(R.id.userChatShare, 24);
        sViewsWithIds.put(R.id.userLineView, 25);
        sViewsWithIds.put(R.id.userChat, 26);
        sViewsWithIds.put(R.id.chatApplyLayout, 27);
        sViewsWithIds.put(R.id.userApply, 28);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // Inverse Binding Event Handlers
    // each handler writes the edited text back into viewModel.contact.getValue()
    private androidx.databinding.InverseBindingListener userBusinessEmailandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // The setter is called directly on the held contact object. Nothing here sets a dirty flag
        // or posts a new value to viewModel.contact, so other observers of that live data are not
        // told about the edit.
        @Override
        public void onChange() {
            // Reads the view's current text as a String, which becomes the new field value.
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(userBusinessEmail);
            com.oa8000.chat.contacts.im.vm.ImContactDetailVM viewModel = mViewModel;
            // If the view model, its contact live data or the live data's current value is null,
            // the edit is dropped without any error.
            if (viewModel != null) {
                com.oa8000.libcore.event.SingleLiveEvent<com.oa8000.libcore.roomdb.bean.ImContact> viewModelContact = viewModel.contact;
                if (viewModelContact != null) {
                    com.oa8000.libcore.roomdb.bean.ImContact viewModelContactGetValue = viewModelContact.getValue();
                    if (viewModelContactGetValue != null) {
                        viewModelContactGetValue.setBusinessEmail(text);
                    }
                }
            }
        }
    };
    /**
     * Same pattern as the business email handler, writing the userNameTrue text through
     * setNameTrue.
     */
    private androidx.databinding.InverseBindingListener userNameTrueandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(userNameTrue);
            com.oa8000.chat.contacts.im.vm.ImContactDetailVM viewModel = mViewModel;
            if (viewModel != null) {
                com.oa8000.libcore.event.SingleLiveEvent<com.oa8000.libcore.roomdb.bean.ImContact> viewModelContact = viewModel.contact;
                if (viewModelContact != null) {
                    com.oa8000.libcore.roomdb.bean.ImContact viewModelContactGetValue = viewModelContact.getValue();
                    if (viewModelContactGetValue != null) {
                        viewModelContactGetValue.setNameTrue(text);
                    }
                }
            }
        }
    };
    /**
     * Same pattern, writing the userPhone text through setPhone.
     */
    private androidx.databinding.InverseBindingListener userPhoneandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(userPhone);
            com.oa8000.chat.contacts.im.vm.ImContactDetailVM viewModel = mViewModel;
            if (viewModel != null) {
                com.oa8000.libcore.event.SingleLiveEvent<com.oa8000.libcore.roomdb.bean.ImContact> viewModelContact = viewModel.contact;
                if (viewModelContact != null) {
                    com.oa8000.libcore.roomdb.bean.ImContact viewModelContactGetValue = viewModelContact.getValue();
                    if (viewModelContactGetValue != null) {
                        viewModelContactGetValue.setPhone(text);
                    }
                }
            }
        }
    };
    /**
     * Same pattern, except that the userTelephone view feeds setTel rather than setPhone.
     */
    private androidx.databinding.InverseBindingListener userTelephoneandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(userTelephone);
            com.oa8000.chat.contacts.im.vm.ImContactDetailVM viewModel = mViewModel;
            if (viewModel != null) {
                com.oa8000.libcore.event.SingleLiveEvent<com.oa8000.libcore.roomdb.bean.ImContact> viewModelContact = viewModel.contact;
                if (viewModelContact != null) {
                    com.oa8000.libcore.roomdb.bean.ImContact viewModelContactGetValue = viewModelContact.getValue();
                    if (viewModelContactGetValue != null) {
                        viewModelContactGetValue.setTel(text);
                    }
                }
            }
        }
    };

    /**
     * The count of 29 sizes the bindings array for slots 0 through 28, the highest slot used in
     * sViewsWithIds.
     */
    public FragmentHtImContactDetailNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private FragmentHtImContactDetailNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: the contact live data, registered under id
        // 0 in executeBindings. The view arguments follow the superclass constructor's order, not
        // slot order.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (com.oa8000.libcore.views.CircleImageView) bindings[5]
            , (android.view.View) bindings[25]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tags that mapBindings used to find the bound views leaves no binding tags
        // behind on them.
        this.mboundView0.setTag(null);
        this.userBusinessEmail.setTag(null);
        this.userNameTrue.setTag(null);
        this.userPhone.setTag(null);
        this.userTelephone.setTag(null);
        // Tags the root with this binding so the binding can later be looked up from its root
        // view.
        setRootTag(root);
        // Schedules the first bind; it also replaces the all-ones starting value of the dirty
        // flags with 0x4.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x4 still falls inside the 0x7 mask, so a full pass
                // re-reads the contact and also re-attaches the text watchers.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means a bind is still owed, whatever change it came from.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any variable id other than BR.viewModel, so callers can tell the
        // layout does not declare that variable.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.oa8000.chat.contacts.im.vm.ImContactDetailVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.oa8000.chat.contacts.im.vm.ImContactDetailVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Marks the view model as changed. Switching observation to the new view model's
            // contact happens later, in executeBindings, not here.
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of the binding's own viewModel property before the rebind runs.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the contact live data, which is the only field this binding registers.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelContact((com.oa8000.libcore.event.SingleLiveEvent<com.oa8000.libcore.roomdb.bean.ImContact>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelContact(com.oa8000.libcore.event.SingleLiveEvent<com.oa8000.libcore.roomdb.bean.ImContact> ViewModelContact, int fieldId) {
        // Only BR._all counts as a change. Returning true makes the caller schedule a rebind, and
        // the 0x1 bit makes that pass re-read the contact.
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
        // Copying and clearing under the lock means a change that arrives during the pass sets
        // fresh bits and leads to another pass, instead of being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelContactNameTrue = null;
        java.lang.String viewModelContactTel = null;
        java.lang.String viewModelContactPhone = null;
        com.oa8000.chat.contacts.im.vm.ImContactDetailVM viewModel = mViewModel;
        com.oa8000.libcore.roomdb.bean.ImContact viewModelContactGetValue = null;
        com.oa8000.libcore.event.SingleLiveEvent<com.oa8000.libcore.roomdb.bean.ImContact> viewModelContact = null;
        java.lang.String viewModelContactBusinessEmail = null;

        // Any of the three bits triggers a full re-read. For example, flags of 0x1 after the
        // contact posts a new value pass the 0x7 mask and re-read all four strings, but do not
        // re-attach the watchers.
        if ((dirtyFlags & 0x7L) != 0) {



                    // read viewModel.contact
                    viewModelContact = null;
                    // read viewModel
                if (viewModel != null) {
                    // read viewModel.contact
                    viewModelContact = viewModel.contact;
                }
                // Moves observation to the current view model's contact. With a null view model,
                // viewModelContact is null and id 0 is left observing nothing.
                updateLiveDataRegistration(0, viewModelContact);


                if (viewModelContact != null) {
                    // read viewModel.contact.getValue()
                    viewModelContactGetValue = viewModelContact.getValue();
                }


                // With no contact value, all four strings stay null, so the text views are cleared
                // on this pass.
                if (viewModelContactGetValue != null) {
                    // read viewModel.contact.getValue().nameTrue
                    viewModelContactNameTrue = viewModelContactGetValue.getNameTrue();
                    // read viewModel.contact.getValue().businessEmail
                    viewModelContactBusinessEmail = viewModelContactGetValue.getBusinessEmail();
                    // read viewModel.contact.getValue().tel
                    viewModelContactTel = viewModelContactGetValue.getTel();
                    // read viewModel.contact.getValue().phone
                    viewModelContactPhone = viewModelContactGetValue.getPhone();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // TextViewBindingAdapter.setText skips the write when the content has not changed.
            // This keeps an edit echoed back through the inverse listeners from resetting the
            // view's text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userBusinessEmail, viewModelContactBusinessEmail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userNameTrue, viewModelContactNameTrue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userPhone, viewModelContactPhone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userTelephone, viewModelContactTel);
        }
        // Only 0x4 attaches the watchers, which happens on the first bind or after invalidateAll.
        // setTextWatcher swaps out the watcher it added earlier, so repeated invalidations do not
        // pile up listeners.
        if ((dirtyFlags & 0x4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.userBusinessEmail, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, userBusinessEmailandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.userNameTrue, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, userNameTrueandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.userPhone, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, userPhoneandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.userTelephone, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, userTelephoneandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.contact
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
