/*
 * Concrete binding for the send layout: the public constructor walks the view tree once with
 * mapBindings into a four-slot array, hands the three id-registered views to the parent and keeps
 * the root privately. A single dirty-flag word under the instance lock records pending work;
 * invalidateAll sets it and requests a rebind, and executeBindings just clears it because no view
 * reads the view model.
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

public class ActivityHtCarSendBindingImpl extends ActivityHtCarSendBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Ids take slots 1 to 3 and slot 0 is the root, so mapBindings is asked for 4 slots.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.nav_bar, 1);
    sViewsWithIds.put(R.id.detailClick, 2);
    sViewsWithIds.put(R.id.rl_send_fragment, 3);
  }
  /**
   * The root LinearLayout, not registered by id above, so the parent has no field for it.
   */
  @NonNull
  private final LinearLayout mboundView0;

  /**
   * -1 marks all bits dirty until the constructor calls invalidateAll, so hasPendingBindings is
   * true from creation.
   */
  private long mDirtyFlags = -1L;

  public ActivityHtCarSendBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ActivityHtCarSendBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots follow the registrations: detailClick was put at 2, so bindings[2] is the first view
    // argument, ahead of the navigation view from slot 1.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[2]
        , (com.oa8000.libcore.views.navigation.NavigationDetail) bindings[1]
        , (android.widget.RelativeLayout) bindings[3]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the root's layout tag; setRootTag then attaches this binding to the root for later
    // lookup.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The lock keeps this write consistent with the reads in hasPendingBindings and the reset
        // in executeBindings.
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
    // Only the viewModel id is accepted; any other id returns false and the value is ignored.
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
    // Stores the reference without raising a dirty bit or requesting a rebind, since
    // executeBindings does not read it.
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed, so field changes never lead to a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flags is the entire rebind; hasPendingBindings stays false until
      // invalidateAll runs again.
      mDirtyFlags = 0;
    }
  }
}
