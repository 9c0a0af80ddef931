/*
 * Concrete binding for fragment_ht_car_send. It maps the root LinearLayout and 21 id-tagged views
 * into a 22-slot array, hands the slots to the superclass, and tracks one dirty state under the
 * instance lock. The constructor and invalidateAll set the flags and request a rebind,
 * executeBindings clears them, and hasPendingBindings reports whether they are nonzero. A view
 * model can be stored but is never written to any view.
 */
package com.oa8000.car.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.oa8000.car.BR;
import com.oa8000.car.R;
import com.oa8000.car.vm.HtCarListVM;

public class FragmentHtCarSendBindingImpl extends FragmentHtCarSendBinding {

  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slots run from 1 to 21, below the 22 given to mapBindings; slot 0 is the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.car_send_user_part, 1);
    sViewsWithIds.put(R.id.car_send_user_title, 2);
    sViewsWithIds.put(R.id.car_send_user_img, 3);
    sViewsWithIds.put(R.id.car_send_user, 4);
    sViewsWithIds.put(R.id.car_send_starttime_part, 5);
    sViewsWithIds.put(R.id.car_send_starttime_t, 6);
    sViewsWithIds.put(R.id.car_send_starttime_img, 7);
    sViewsWithIds.put(R.id.car_send_starttime, 8);
    sViewsWithIds.put(R.id.car_send_endtime_part, 9);
    sViewsWithIds.put(R.id.car_phone, 10);
    sViewsWithIds.put(R.id.carPhoneEdit, 11);
    sViewsWithIds.put(R.id.begin_time_part, 12);
    sViewsWithIds.put(R.id.car_begin_time, 13);
    sViewsWithIds.put(R.id.car_begin_time_img, 14);
    sViewsWithIds.put(R.id.car_begin_time_text, 15);
    sViewsWithIds.put(R.id.end_time_part, 16);
    sViewsWithIds.put(R.id.car_end_time, 17);
    sViewsWithIds.put(R.id.car_end_time_img, 18);
    sViewsWithIds.put(R.id.car_end_time_text, 19);
    sViewsWithIds.put(R.id.tanceNum, 20);
    sViewsWithIds.put(R.id.tanceNumEdit, 21);
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;

  // dirty flag
  private long mDirtyFlags = -1L;

  public FragmentHtCarSendBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
  }

  private FragmentHtCarSendBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the superclass parameter order. beginTimePart is first, so slot 12, from
    // R.id.begin_time_part, leads the list. Each cast must match the view at its slot, or a
    // ClassCastException is thrown.
    super(bindingComponent, root, 0, (RelativeLayout) bindings[12], (TextView) bindings[13], (ImageView) bindings[14]
        , (TextView) bindings[15], (TextView) bindings[17], (ImageView) bindings[18], (TextView) bindings[19]
        , (TextView) bindings[10], (EditText) bindings[11], (RelativeLayout) bindings[9], (TextView) bindings[8]
        , (ImageView) bindings[7], (RelativeLayout) bindings[5], (TextView) bindings[6], (TextView) bindings[4]
        , (ImageView) bindings[3], (RelativeLayout) bindings[1], (TextView) bindings[2], (RelativeLayout) bindings[16]
        , (TextView) bindings[20], (EditText) bindings[21]);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Leaves the binding pending at 0x2, with a rebind requested.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Same lock as hasPendingBindings and executeBindings, so all three see one consistent
      // value.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        // Nonzero, including the initial -1, means a rebind is pending.
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Only BR.viewModel is handled; other ids return false and change nothing.
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((HtCarListVM) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable HtCarListVM ViewModel) {
    // Stores the reference without dirtying flags or requesting a rebind.
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Zero local fields were registered, so there is nothing to observe.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Writes no views; it just ends the pending state until invalidateAll runs again.
      mDirtyFlags = 0;
    }
  }
}
