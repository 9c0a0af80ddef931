/*
 * Turns an inflated baobiao_h5 tree into a BaobiaoH5Binding holding a BaseViewModelMVVM view
 * model. mapBindings fills a seven-slot array, root first, using the id table below. The private
 * constructor casts each slot, passes the slots in the parent's parameter order, tags the root and
 * sets a dirty bit. executeBindings only clears the dirty bits, as no view reads the view model.
 */
package com.oa8000.libcore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.oa8000.libcore.BR;
import com.oa8000.libcore.R;

/**
 * Binds the id'd views of baobiao_h5 under its LinearLayout root, and takes the view model as its only variable.
 */
public class BaobiaoH5BindingImpl extends BaobiaoH5Binding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    // Slots 1 to 6 go to the six child ids in this order; slot 0 is the root LinearLayout.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.web_nav, 1);
    sViewsWithIds.put(R.id.iv_back, 2);
    sViewsWithIds.put(R.id.tv_title, 3);
    sViewsWithIds.put(R.id.iv_finish, 4);
    sViewsWithIds.put(R.id.navigation_progress_bar, 5);
    sViewsWithIds.put(R.id.question_webview, 6);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public BaobiaoH5BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Seven slots: the root plus six mapped children.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private BaobiaoH5BindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Slot and parameter orders differ: ivBack is the first parameter but sits in slot 2, while
    // webNav, in slot 1, is passed last.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ProgressBar) bindings[5]
        , (com.oa8000.libcore.views.ScrollWebView) bindings[6]
        , (android.widget.TextView) bindings[3]
        , (android.widget.LinearLayout) bindings[1]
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
    if (BR.viewModel == variableId) {
      // Casts without a check, so passing a variable that is not a BaseViewModelMVVM throws
      // ClassCastException.
      setViewModel((com.oa8000.libcore.base.BaseViewModelMVVM) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.oa8000.libcore.base.BaseViewModelMVVM ViewModel) {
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
