/*
 * Keeps the six contact text views of the contact-detail screen in step with the contact held by
 * an ImContactDetailVM, in both directions. executeBindings walks from the view model to its
 * contact SingleLiveEvent and then to the ImContact value, and pushes six strings into six
 * TextViews. The six inverse listeners walk the same path the other way and write edited text back
 * into the ImContact. All work is driven by mDirtyFlags: setViewModel, invalidateAll and
 * contact-change callbacks set bits under the instance lock, and executeBindings reads and clears
 * them. The contact LiveData is observed as local field 0, and it is registered again on every
 * binding pass.
 */
package com.oa8000.chat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.oa8000.chat.BR;
import com.oa8000.chat.R;

  public class FragmentHtImContactDetailBindingImpl extends FragmentHtImContactDetailBinding   {

  /**
   * Null because the layout binds no included layouts, so mapBindings has no include slots to
   * fill.
   */
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
  sIncludes = null;
  // Maps view ids that carry no binding expression to their slot in the bindings array. For
  // example, R.id.userHead goes to slot 7, and the private constructor casts bindings[7] to
  // CircleImageView. Slots 1 to 6 are the bound text views, and slot 0 is the root LinearLayout.
  sViewsWithIds = new android.util.SparseIntArray();
  sViewsWithIds.put(R.id.userHead, 7);
  sViewsWithIds.put(R.id.left_icon_1, 8);
  sViewsWithIds.put(R.id.left_icon_3, 9);
  sViewsWithIds.put(R.id.left_icon_5, 10);
  sViewsWithIds.put(R.id.left_icon_6, 11);
  sViewsWithIds.put(R.id.userChat, 12);
  }
  // views
  private final android.widget.LinearLayout mboundView0;
  // listeners
  private androidx.databinding.InverseBindingListener userBusinessEmailandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
  // Called by the text watcher on userBusinessEmail whenever its text changes. It reads the
  // current text and copies it into the contact's businessEmail. It only calls the setter on the
  // ImContact instance and never calls setValue on the LiveData, so no contact-change callback or
  // rebind follows from typing.
  @Override
  public void onChange() {
  // Inverse of viewModel.contact.businessEmail
  String userBusinessEmailandroidTextAttrChanged = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(userBusinessEmail);
  // viewModel
  com.oa8000.chat.contacts.im.vm.ImContactDetailVM viewModel = mViewModel;
  // viewModel.contact
  com.oa8000.libcore.event.SingleLiveEvent<com.oa8000.libcore.roomdb.bean.ImContact> viewModelContact = null;
  // viewModel != null
  boolean viewModelJavaLangObjectNull = false;
  // viewModel.contact
  com.oa8000.libcore.roomdb.bean.ImContact viewModelContactGet = null;
  // viewModel != null
  viewModelJavaLangObjectNull = (viewModel) != (null);
  // viewModel != null
  if (viewModelJavaLangObjectNull) {

    // viewModel.contact != null
    boolean viewModelContactGetJavaLangObjectNull = false;



    // Each link is checked before it is followed: a null view model, a null contact event or a
    // null current value ends the method silently. In each of these cases the typed text is
    // dropped.
    viewModelContact = viewModel.contact;

    viewModelContactGetJavaLangObjectNull = (viewModelContact) != (null);
    if (viewModelContactGetJavaLangObjectNull) {


      // getValue returns whatever contact the event holds right now. If the view model has posted
      // a different contact since the last binding pass, the edit lands on that newer object.
      viewModelContactGet = viewModelContact.getValue();
      // viewModel.contact.get != null
      boolean viewModelContactGetJavaLangObjectNull1 = false;
      // viewModel.contact.get != null
      viewModelContactGetJavaLangObjectNull1 = (viewModelContactGet) != (null);
      if (viewModelContactGetJavaLangObjectNull1) {




        // The cast is a no-op on a String. The value may be the empty string when the field has
        // been cleared.
        viewModelContactGet.setBusinessEmail(((String) (userBusinessEmailandroidTextAttrChanged)));
      }
    }
  }
  }
  };
  /**
   * Same path as the business-email listener, but it copies userDept's text into the contact's
   * orgName. The department view shows orgName, so the names of the view and the field differ.
   */
  private androidx.databinding.InverseBindingListener userDeptandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
  @Override
  public void onChange() {
  // Inverse of viewModel.contact.orgName
  String userDeptandroidTextAttrChanged = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(userDept);
  // viewModel
  com.oa8000.chat.contacts.im.vm.ImContactDetailVM viewModel = mViewModel;
  // viewModel.contact
  com.oa8000.libcore.event.SingleLiveEvent<com.oa8000.libcore.roomdb.bean.ImContact> viewModelContact = null;
  // viewModel != null
  boolean viewModelJavaLangObjectNull = false;
  // viewModel.contact
  com.oa8000.libcore.roomdb.bean.ImContact viewModelContactGet = null;
  // viewModel != null
  viewModelJavaLangObjectNull = (viewModel) != (null);
  // viewModel != null
  if (viewModelJavaLangObjectNull) {

    // viewModel.contact != null
    boolean viewModelContactGetJavaLangObjectNull = false;



    viewModelContact = viewModel.contact;

    viewModelContactGetJavaLangObjectNull = (viewModelContact) != (null);
    if (viewModelContactGetJavaLangObjectNull) {


      // A null current value skips the write, the same as in the other inverse listeners.
      viewModelContactGet = viewModelContact.getValue();
      // viewModel.contact.get != null
      boolean viewModelContactGetJavaLangObjectNull1 = false;
      // viewModel.contact.get != null
      viewModelContactGetJavaLangObjectNull1 = (viewModelContactGet) != (null);
      if (viewModelContactGetJavaLangObjectNull1) {




        viewModelContactGet.setOrgName(((String) (userDeptandroidTextAttrChanged)));
      }
    }
  }
  }
  };
  /**
   * Copies userName's text into the contact's name whenever the watcher on userName reports a
   * change, using the same null-guarded path.
   */
  private androidx.databinding.InverseBindingListener userNameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
  @Override
  public void onChange() {
  // Inverse of viewModel.contact.name
  String userNameandroidTextAttrChanged = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(userName);
  // viewModel
  com.oa8000.chat.contacts.im.vm.ImContactDetailVM viewModel = mViewModel;
  // viewModel.contact
  com.oa8000.libcore.event.SingleLiveEvent<com.oa8000.libcore.roomdb.bean.ImContact> viewModelContact = null;
  // viewModel != null
  boolean viewModelJavaLangObjectNull = false;
  // viewModel.contact
  com.oa8000.libcore.roomdb.bean.ImContact viewModelContactGet = null;
  // viewModel != null
  viewModelJavaLangObjectNull = (viewModel) != (null);
  // viewModel != null
  if (viewModelJavaLangObjectNull) {

    // viewModel.contact != null
    boolean viewModelContactGetJavaLangObjectNull = false;



    viewModelContact = viewModel.contact;

    viewModelContactGetJavaLangObjectNull = (viewModelContact) != (null);
    if (viewModelContactGetJavaLangObjectNull) {


      viewModelContactGet = viewModelContact.getValue();
      // viewModel.contact.get != null
      boolean viewModelContactGetJavaLangObjectNull1 = false;
      // viewModel.contact.get != null
      viewModelContactGetJavaLangObjectNull1 = (viewModelContactGet) != (null);
      if (viewModelContactGetJavaLangObjectNull1) {




        viewModelContactGet.setName(((String) (userNameandroidTextAttrChanged)));
      }
    }
  }
  }
  };
  /**
   * Copies userPhone's text into the contact's phone field, using the same null-guarded path.
   */
  private androidx.databinding.InverseBindingListener userPhoneandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
  @Override
  public void onChange() {
  // Inverse of viewModel.contact.phone
  String userPhoneandroidTextAttrChanged = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(userPhone);
  // viewModel
  com.oa8000.chat.contacts.im.vm.ImContactDetailVM viewModel = mViewModel;
  // viewModel.contact
  com.oa8000.libcore.event.SingleLiveEvent<com.oa8000.libcore.roomdb.bean.ImContact> viewModelContact = null;
  // viewModel != null
  boolean viewModelJavaLangObjectNull = false;
  // viewModel.contact
  com.oa8000.libcore.roomdb.bean.ImContact viewModelContactGet = null;
  // viewModel != null
  viewModelJavaLangObjectNull = (viewModel) != (null);
  // viewModel != null
  if (viewModelJavaLangObjectNull) {

    // viewModel.contact != null
    boolean viewModelContactGetJavaLangObjectNull = false;



    viewModelContact = viewModel.contact;

    viewModelContactGetJavaLangObjectNull = (viewModelContact) != (null);
    if (viewModelContactGetJavaLangObjectNull) {


      viewModelContactGet = viewModelContact.getValue();
      // viewModel.contact.get != null
      boolean viewModelContactGetJavaLangObjectNull1 = false;
      // viewModel.contact.get != null
      viewModelContactGetJavaLangObjectNull1 = (viewModelContactGet) != (null);
      if (viewModelContactGetJavaLangObjectNull1) {




        viewModelContactGet.setPhone(((String) (userPhoneandroidTextAttrChanged)));
      }
    }
  }
  }
  };
  /**
   * Copies userRemark's text into the contact's remark field, using the same null-guarded path.
   */
  private androidx.databinding.InverseBindingListener userRemarkandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
  @Override
  public void onChange() {
  // Inverse of viewModel.contact.remark
  String userRemarkandroidTextAttrChanged = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(userRemark);
  // viewModel
  com.oa8000.chat.contacts.im.vm.ImContactDetailVM viewModel = mViewModel;
  // viewModel.contact
  com.oa8000.libcore.event.SingleLiveEvent<com.oa8000.libcore.roomdb.bean.ImContact> viewModelContact = null;
  // viewModel != null
  boolean viewModelJavaLangObjectNull = false;
  // viewModel.contact
  com.oa8000.libcore.roomdb.bean.ImContact viewModelContactGet = null;
  // viewModel != null
  viewModelJavaLangObjectNull = (viewModel) != (null);
  // viewModel != null
  if (viewModelJavaLangObjectNull) {

    // viewModel.contact != null
    boolean viewModelContactGetJavaLangObjectNull = false;



    viewModelContact = viewModel.contact;

    viewModelContactGetJavaLangObjectNull = (viewModelContact) != (null);
    if (viewModelContactGetJavaLangObjectNull) {


      viewModelContactGet = viewModelContact.getValue();
      // viewModel.contact.get != null
      boolean viewModelContactGetJavaLangObjectNull1 = false;
      // viewModel.contact.get != null
      viewModelContactGetJavaLangObjectNull1 = (viewModelContactGet) != (null);
      if (viewModelContactGetJavaLangObjectNull1) {




        viewModelContactGet.setRemark(((String) (userRemarkandroidTextAttrChanged)));
      }
    }
  }
  }
  };
  /**
   * Copies userTelephone's text into the contact's tel field. The view is named telephone, but the
   * property is tel, and it is separate from phone.
   */
  private androidx.databinding.InverseBindingListener userTelephoneandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
  @Override
  public void onChange() {
  // Inverse of viewModel.contact.tel
  String userTelephoneandroidTextAttrChanged = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(userTelephone);
  // viewModel
  com.oa8000.chat.contacts.im.vm.ImContactDetailVM viewModel = mViewModel;
  // viewModel.contact
  com.oa8000.libcore.event.SingleLiveEvent<com.oa8000.libcore.roomdb.bean.ImContact> viewModelContact = null;
  // viewModel != null
  boolean viewModelJavaLangObjectNull = false;
  // viewModel.contact
  com.oa8000.libcore.roomdb.bean.ImContact viewModelContactGet = null;
  // viewModel != null
  viewModelJavaLangObjectNull = (viewModel) != (null);
  // viewModel != null
  if (viewModelJavaLangObjectNull) {

    // viewModel.contact != null
    boolean viewModelContactGetJavaLangObjectNull = false;



    viewModelContact = viewModel.contact;

    viewModelContactGetJavaLangObjectNull = (viewModelContact) != (null);
    if (viewModelContactGetJavaLangObjectNull) {


      viewModelContactGet = viewModelContact.getValue();
      // viewModel.contact.get != null
      boolean viewModelContactGetJavaLangObjectNull1 = false;
      // viewModel.contact.get != null
      viewModelContactGetJavaLangObjectNull1 = (viewModelContactGet) != (null);
      if (viewModelContactGetJavaLangObjectNull1) {




        viewModelContactGet.setTel(((String) (userTelephoneandroidTextAttrChanged)));
      }
    }
  }
  }
  };
  /* flag mapping
      flag 0 (0x1L): viewModel.contact
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): null
    flag mapping end*/
  private long mDirtyFlags = -1L;

  /**
   * Entry point used by the inflate and bind factories. It collects the layout's views into a
   * 13-entry array (slots 0 to 12) before the real constructor runs.
   */
  public FragmentHtImContactDetailBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private FragmentHtImContactDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the number of observable local fields, and it must match the one id (0) used in
    // updateLiveDataRegistration and onFieldChange. The casts depend on slot order, so a layout
    // change that moves a view needs the sViewsWithIds entries and these indexes changed together.
    super(bindingComponent, root, 1
      , (android.widget.ImageView) bindings[8]
      , (android.widget.ImageView) bindings[9]
      , (android.widget.ImageView) bindings[10]
      , (android.widget.ImageView) bindings[11]
      , (android.widget.TextView) bindings[4]
      , (android.widget.RelativeLayout) bindings[12]
      , (android.widget.TextView) bindings[2]
      , (com.oa8000.libcore.views.CircleImageView) bindings[7]
      , (android.widget.TextView) bindings[1]
      , (android.widget.TextView) bindings[3]
      , (android.widget.TextView) bindings[6]
      , (android.widget.TextView) bindings[5]
      );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the binding tags that mapBindings used to find these views, so the views carry no
    // stale tag once bound.
    this.mboundView0.setTag(null);
    this.userBusinessEmail.setTag(null);
    this.userDept.setTag(null);
    this.userName.setTag(null);
    this.userPhone.setTag(null);
    this.userRemark.setTag(null);
    this.userTelephone.setTag(null);
    // Attaches this binding to the root view so the root can later be mapped back to the binding.
    setRootTag(root);
    // Replaces the initial all-ones mDirtyFlags with 0x4 and schedules the first pass. That pass
    // sets the texts and also installs the text watchers.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 is the bit meaning that everything must be rebound, and it is the only bit that
        // makes executeBindings install the text watchers. It also falls under the 0x7 mask, so
        // all six texts are refreshed.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Any nonzero bit means a change has been recorded that executeBindings has not yet consumed.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Only BR.viewModel is accepted; any other id returns false so the caller knows the variable
    // is not used here. A value of the wrong type for that id throws ClassCastException at the
    // cast.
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
    // The field is assigned outside the lock; only the flag update is guarded. The contact
    // observation is not switched here; that happens in the next executeBindings, when the contact
    // is registered again.
    this.mViewModel = ViewModel;
    synchronized(this) {
        // Marks bit 0x2. The next pass re-reads every text, but because bit 0x4 is not set it does
        // not add the text watchers again.
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    // Schedules the pass rather than running it; setting the view model twice in a row still
    // yields one pass reading the latest one.
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the contact SingleLiveEvent registered in executeBindings; no other id is
    // registered, so every other id returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelContact((com.oa8000.libcore.event.SingleLiveEvent<com.oa8000.libcore.roomdb.bean.ImContact>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelContact(com.oa8000.libcore.event.SingleLiveEvent<com.oa8000.libcore.roomdb.bean.ImContact> ViewModelContact, int fieldId) {
    // A LiveData update always arrives as BR._all. Only that case sets bit 0x1 and returns true,
    // which tells the caller to schedule a rebind.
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
    // The flags are copied and zeroed under the lock, so a change that arrives while this pass is
    // running sets fresh bits and triggers another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelContactBusinessEmail = null;
    java.lang.String viewModelContactRemark = null;
    com.oa8000.libcore.roomdb.bean.ImContact viewModelContactGet = null;
    java.lang.String viewModelContactOrgName = null;
    java.lang.String viewModelContactName = null;
    java.lang.String viewModelContactTel = null;
    com.oa8000.chat.contacts.im.vm.ImContactDetailVM viewModel = mViewModel;
    com.oa8000.libcore.event.SingleLiveEvent<com.oa8000.libcore.roomdb.bean.ImContact> viewModelContact = null;
    java.lang.String viewModelContactPhone = null;

    // 0x7 covers the contact (0x1), the view model (0x2) and a full rebind (0x4). For example, a
    // contact update gives 0x1, and 0x1 & 0x7 is nonzero, so all six values are read again.
    if ((dirtyFlags & 0x7L) != 0) {


        if (viewModel != null) {
          // read viewModel.contact
          viewModelContact = viewModel.contact;
        }
        // Moves observation to the current contact event and drops any earlier one. When the view
        // model is null the registration is cleared, so a discarded view model's contact no longer
        // triggers passes.
        updateLiveDataRegistration(0, viewModelContact);


        if (viewModelContact != null) {
          // read viewModel.contact.getValue()
          viewModelContactGet = viewModelContact.getValue();
        }


        // If any link in the chain is null, all six strings stay null and the views below are
        // given null, which empties them.
        if (viewModelContactGet != null) {
          // read viewModel.contact.getValue().businessEmail
          viewModelContactBusinessEmail = viewModelContactGet.getBusinessEmail();
          // read viewModel.contact.getValue().remark
          viewModelContactRemark = viewModelContactGet.getRemark();
          // read viewModel.contact.getValue().orgName
          viewModelContactOrgName = viewModelContactGet.getOrgName();
          // read viewModel.contact.getValue().name
          viewModelContactName = viewModelContactGet.getName();
          // read viewModel.contact.getValue().tel
          viewModelContactTel = viewModelContactGet.getTel();
          // read viewModel.contact.getValue().phone
          viewModelContactPhone = viewModelContactGet.getPhone();
        }
    }
    // batch finished
    if ((dirtyFlags & 0x7L) != 0) {

      // The adapter skips a view whose shown text already matches the new value, so a value that
      // came from typing is not pushed back into its own view.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userBusinessEmail, viewModelContactBusinessEmail);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userDept, viewModelContactOrgName);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userName, viewModelContactName);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userPhone, viewModelContactPhone);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userRemark, viewModelContactRemark);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userTelephone, viewModelContactTel);
    }
    // Runs only on a full rebind, normally just once after construction. It attaches one watcher
    // per view whose after-change hook calls the matching inverse listener; a watcher replaced by
    // a later call is removed first.
    if ((dirtyFlags & 0x4L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.userBusinessEmail, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, userBusinessEmailandroidTextAttrChanged);
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.userDept, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, userDeptandroidTextAttrChanged);
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.userName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, userNameandroidTextAttrChanged);
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.userPhone, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, userPhoneandroidTextAttrChanged);
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.userRemark, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, userRemarkandroidTextAttrChanged);
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.userTelephone, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, userTelephoneandroidTextAttrChanged);
    }
  }
}
