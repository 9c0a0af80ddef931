/*
 * Connects an inflated activity_my_qrcode tree to its binding fields and holds the QRcodeVM view
 * model. The public constructor has mapBindings walk the tree into a five-slot array using the
 * id-to-slot table below. The private one hands the slots to the parent constructor and sets a
 * dirty flag. The view model is only stored, because executeBindings updates no views and merely
 * clears the flags.
 */
package com.oa8000.libcore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.oa8000.libcore.BR;
import com.oa8000.libcore.R;

/**
 * Binds the id'd views of activity_my_qrcode under its RelativeLayout root, and takes the view model as its only variable.
 */
public class ActivityMyQrcodeBindingImpl extends ActivityMyQrcodeBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    // Maps each child view id to its slot in the bindings array; slot 0 is kept for the
    // RelativeLayout root.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.preview_view, 1);
    sViewsWithIds.put(R.id.viewfinder_view, 2);
    sViewsWithIds.put(R.id.qrcode_navi, 3);
    sViewsWithIds.put(R.id.tv_photo, 4);
  }

  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  public ActivityMyQrcodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Five slots: the root plus the four ids listed in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ActivityMyQrcodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Arguments follow the parent's parameter order, not slot order. For example, R.id.qrcode_navi
    // maps to slot 3, so bindings[3] goes second and becomes qrcodeNavi.
    super(bindingComponent, root, 0
        , (android.view.SurfaceView) bindings[1]
        , (com.oa8000.libcore.views.navigation.NavigationDetail) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (com.oa8000.libcore.zxing.view.ViewfinderView) bindings[2]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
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
      // A variable of any type other than QRcodeVM makes this cast throw ClassCastException.
      setViewModel((com.oa8000.libcore.zxing.QRcodeVM) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.oa8000.libcore.zxing.QRcodeVM ViewModel) {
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
