/*
 * Concrete binding for the process_jobs layout: mapBindings collects 16 views in one pass, the
 * private constructor passes 15 of them to the superclass and keeps slot 0, the root LinearLayout,
 * for itself. The view model can be set through setViewModel or setVariable, but no expression
 * reads it, so executeBindings only clears the dirty flag that invalidateAll set.
 */
package com.oa8000.libcore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.oa8000.libcore.BR;
import com.oa8000.libcore.R;

public class ProcessJobsBindingImpl extends ProcessJobsBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    // Slot numbers 1 to 15 index the bindings array; 0 is the root, which is why 16 slots are
    // requested.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.select_person_bar, 1);
    sViewsWithIds.put(R.id.backFinish, 2);
    sViewsWithIds.put(R.id.select_back, 3);
    sViewsWithIds.put(R.id.addressList, 4);
    sViewsWithIds.put(R.id.select_search, 5);
    sViewsWithIds.put(R.id.select_accomplish, 6);
    sViewsWithIds.put(R.id.accomplish, 7);
    sViewsWithIds.put(R.id.fram, 8);
    sViewsWithIds.put(R.id.iSelected, 9);
    sViewsWithIds.put(R.id.select_over, 10);
    sViewsWithIds.put(R.id.viewAllSelected, 11);
    sViewsWithIds.put(R.id.processJobs, 12);
    sViewsWithIds.put(R.id.quarter, 13);
    sViewsWithIds.put(R.id.viewQuarter, 14);
    sViewsWithIds.put(R.id.processJobsList, 15);
  }

  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ProcessJobsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }

  private ProcessJobsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[4]
        , (android.widget.RelativeLayout) bindings[2]
        , (android.widget.RelativeLayout) bindings[8]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.LinearLayout) bindings[12]
        , (android.widget.ListView) bindings[15]
        , (android.widget.TextView) bindings[13]
        , (android.widget.RelativeLayout) bindings[6]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[10]
        , (com.oa8000.libcore.views.StateBarLayout) bindings[1]
        , (android.widget.RelativeLayout) bindings[5]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.ImageView) bindings[14]
        );
    // The root is not in the id table and reaches this class through slot 0.
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks the bindings pending and schedules the first executeBindings pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Any nonzero value counts as pending for hasPendingBindings.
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
    // Only BR.viewModel is accepted; any other id returns false, and a value of the wrong type
    // throws ClassCastException at the cast.
    if (BR.viewModel == variableId) {
      setViewModel((com.oa8000.libcore.selectuser.vm.SelectUserVM) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(
      @Nullable com.oa8000.libcore.selectuser.vm.SelectUserVM ViewModel) {
    // Only stores the reference: no dirty bit is set and no rebind is requested, since no
    // expression in this binding reads it.
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered (local field count 0), so there is never a change to
    // react to.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}
