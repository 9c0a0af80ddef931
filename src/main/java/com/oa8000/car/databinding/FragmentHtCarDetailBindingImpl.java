/*
 * Concrete binding for fragment_ht_car_detail. It maps 25 id-tagged views and the root
 * LinearLayout into a 26-slot array, passes the slots to the superclass, and tracks a single dirty
 * state under the instance lock. The constructor and invalidateAll mark the binding dirty and
 * request a rebind, executeBindings clears it, and hasPendingBindings reports it. The view model
 * is stored, but no binding pass writes it to a view.
 */
package com.oa8000.car.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.oa8000.car.BR;
import com.oa8000.car.R;
import com.oa8000.car.vm.HtCarListVM;

public class FragmentHtCarDetailBindingImpl extends FragmentHtCarDetailBinding {

  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Each id maps to one slot from 1 to 25, below the 26 passed to mapBindings; slot 0 is the
    // root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.car_send_theme_part, 1);
    sViewsWithIds.put(R.id.car_send_theme_t, 2);
    sViewsWithIds.put(R.id.car_send_theme, 3);
    sViewsWithIds.put(R.id.car_send_user_part, 4);
    sViewsWithIds.put(R.id.car_send_user_title, 5);
    sViewsWithIds.put(R.id.car_apply_time, 6);
    sViewsWithIds.put(R.id.car_send_summary_user_part, 7);
    sViewsWithIds.put(R.id.car_summary_user_host_t, 8);
    sViewsWithIds.put(R.id.car_send_useProperty, 9);
    sViewsWithIds.put(R.id.car_send_starttime_part, 10);
    sViewsWithIds.put(R.id.car_send_starttime_t, 11);
    sViewsWithIds.put(R.id.driverName, 12);
    sViewsWithIds.put(R.id.car_driver_phone_part, 13);
    sViewsWithIds.put(R.id.car_driver_phone_part_t, 14);
    sViewsWithIds.put(R.id.car_driver_phone, 15);
    sViewsWithIds.put(R.id.car_line, 16);
    sViewsWithIds.put(R.id.car_line_text, 17);
    sViewsWithIds.put(R.id.userCar, 18);
    sViewsWithIds.put(R.id.userCarText, 19);
    sViewsWithIds.put(R.id.userTime, 20);
    sViewsWithIds.put(R.id.userTimeText, 21);
    sViewsWithIds.put(R.id.userLong, 22);
    sViewsWithIds.put(R.id.userLongText, 23);
    sViewsWithIds.put(R.id.userReason, 24);
    sViewsWithIds.put(R.id.userReasonEdit, 25);
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;

  // dirty flag
  private long mDirtyFlags = -1L;

  public FragmentHtCarDetailBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
  }

  private FragmentHtCarDetailBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The order follows the superclass parameters. carApplyTime comes first, so slot 6, mapped
    // from R.id.car_apply_time, leads the list. Each cast must match the view at its slot.
    super(bindingComponent, root, 0, (TextView) bindings[6], (TextView) bindings[15], (RelativeLayout) bindings[13]
        , (TextView) bindings[14], (TextView) bindings[16], (TextView) bindings[17], (RelativeLayout) bindings[10]
        , (TextView) bindings[11], (RelativeLayout) bindings[7], (TextView) bindings[3], (RelativeLayout) bindings[1]
        , (TextView) bindings[2], (TextView) bindings[9], (RelativeLayout) bindings[4], (TextView) bindings[5]
        , (TextView) bindings[8], (TextView) bindings[12], (TextView) bindings[18], (TextView) bindings[19]
        , (TextView) bindings[22], (TextView) bindings[23], (TextView) bindings[24], (TextView) bindings[25]
        , (TextView) bindings[20], (TextView) bindings[21]);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Leaves the new binding pending, with the flags at 0x2 and a rebind requested.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Written under the same lock that hasPendingBindings and executeBindings use, so they read
      // a consistent value.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Any nonzero value, including the initial -1, means a rebind is still pending.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Any id other than BR.viewModel returns false. A non-null object that is not an HtCarListVM
    // fails the cast.
    if (BR.viewModel == variableId) {
      setViewModel((HtCarListVM) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable HtCarListVM ViewModel) {
    // Sets no dirty bit and requests no rebind, so hasPendingBindings is unaffected.
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields were registered (the count is 0), so there is never a change to handle.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Only resets the flags; after this, hasPendingBindings returns false until invalidateAll is
      // called.
      mDirtyFlags = 0;
    }
  }
}
