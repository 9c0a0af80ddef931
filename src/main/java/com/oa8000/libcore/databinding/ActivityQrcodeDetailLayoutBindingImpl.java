/*
 * Fills the activity_qrcode_detail_layout binding from an inflated tree and keeps its QRcodeVM
 * view model. mapBindings places the LinearLayout root in slot 0 and the two id'd children in the
 * slots the table assigns. The private constructor then passes them up, tags the root and sets a
 * dirty bit. Rebinding only clears that bit, because no view reads the view model.
 */
package com.oa8000.libcore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.oa8000.libcore.BR;
import com.oa8000.libcore.R;

/**
 * Binds the id'd views of activity_qrcode_detail_layout under its LinearLayout root, and takes the view model as its only variable.
 */
public class ActivityQrcodeDetailLayoutBindingImpl extends ActivityQrcodeDetailLayoutBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    // my_card_top goes to slot 1 and show_content to slot 2; the constructor reads them back by
    // those indexes.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.my_card_top, 1);
    sViewsWithIds.put(R.id.show_content, 2);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ActivityQrcodeDetailLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Three slots: the root and the two mapped children.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ActivityQrcodeDetailLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.oa8000.libcore.views.navigation.NavigationDetail) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only BR.viewModel is accepted; any other id returns false and leaves the binding unchanged.
    if (BR.viewModel == variableId) {
      setViewModel((com.oa8000.libcore.zxing.QRcodeVM) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.oa8000.libcore.zxing.QRcodeVM ViewModel) {
    // Stores the reference without setting a dirty bit or requesting a rebind.
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
}
