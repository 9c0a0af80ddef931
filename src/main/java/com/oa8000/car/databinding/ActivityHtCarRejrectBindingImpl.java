/*
 * Concrete binding for the reject layout: the public constructor walks the view tree once with
 * mapBindings, collecting the root and two id-registered views into a three-slot array, and passes
 * the id views to the parent while keeping the root itself. One dirty-flag word under the instance
 * lock tracks pending work; invalidateAll sets it and requests a rebind, and executeBindings only
 * clears it, since no view reads the view model.
 */
package com.oa8000.car.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.oa8000.car.BR;
import com.oa8000.car.R;

public class ActivityHtCarRejrectBindingImpl extends ActivityHtCarRejrectBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // nav_bar and rejectReason take slots 1 and 2; slot 0 is the root, which is why mapBindings is
    // asked for 3 slots.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.nav_bar, 1);
    sViewsWithIds.put(R.id.rejectReason, 2);
  }
  /**
   * The root LinearLayout; it is not registered by id above, so the parent has no public field for
   * it and it is kept here.
   */
  @NonNull
  private final LinearLayout mboundView0;

  /**
   * -1 keeps every bit dirty until invalidateAll runs in the constructor, so hasPendingBindings is
   * true from creation.
   */
  private long mDirtyFlags = -1L;

  public ActivityHtCarRejrectBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ActivityHtCarRejrectBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // bindings[1] is the navigation view and bindings[2] the text field, matching the order of the
    // parent constructor.
    super(bindingComponent, root, 0
        , (com.oa8000.libcore.views.navigation.NavigationDetail) bindings[1]
        , (android.widget.EditText) bindings[2]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Frees the root's layout tag; setRootTag then stores this binding on the root so it can be
    // looked up from the view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Holding the lock keeps this write consistent with hasPendingBindings and executeBindings
        // on other threads.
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
    // Any variable id other than viewModel is rejected with false and the value is dropped.
    if (BR.viewModel == variableId) {
      setViewModel((com.oa8000.car.vm.HtCarListVM) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.oa8000.car.vm.HtCarListVM ViewModel) {
    // Only the reference is stored; no rebind is scheduled because nothing in executeBindings uses
    // it.
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked, so a change notification never causes a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Resetting to 0 is all a rebind does; hasPendingBindings reports false afterwards until the
      // next invalidateAll.
      mDirtyFlags = 0;
    }
  }
}
