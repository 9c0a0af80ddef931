/*
 * Concrete binding for the group member list screen. It maps five view ids to fixed slots,
 * collects the views in one pass over the inflated tree and tracks pending work in a single
 * dirty-flag word. No view property reads the view model, so a rebind pass only clears the flags.
 */
package com.oa8000.chat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.oa8000.chat.BR;
import com.oa8000.chat.R;

public class ActivityHtChatGroupMoreMemberBindingImpl extends ActivityHtChatGroupMoreMemberBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slot 0 is kept for the root view and the ids take slots 1 to 5, which is why mapBindings is
    // asked for six slots.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.chatNav, 1);
    sViewsWithIds.put(R.id.contactSearch, 2);
    sViewsWithIds.put(R.id.et_search, 3);
    sViewsWithIds.put(R.id.iv_cancel, 4);
    sViewsWithIds.put(R.id.rv_list, 5);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ActivityHtChatGroupMoreMemberBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ActivityHtChatGroupMoreMemberBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes zero observable local fields, then casts each slot to the view type the parent
    // constructor expects, in the parent's parameter order.
    super(bindingComponent, root, 0
        , (com.oa8000.libcore.views.navigation.NavigationDetail) bindings[1]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.EditText) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any non-zero value marks a rebind as pending; hasPendingBindings reports true until
        // executeBindings resets the word to zero.
        mDirtyFlags = 0x2L;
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
    if (BR.viewModel == variableId) {
      setViewModel((com.oa8000.chat.chatPage.vm.HtGroupMoreMemberVM) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Stores the reference only; it neither changes mDirtyFlags nor requests a rebind.
   */
  public void setViewModel(@Nullable com.oa8000.chat.chatPage.vm.HtGroupMoreMemberVM ViewModel) {
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
