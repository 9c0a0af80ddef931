/*
 * Concrete binding for select_component: one mapBindings pass fills 16 slots, 15 go to the
 * superclass and slot 0, the root LinearLayout, stays here. With no variables and no observed
 * fields, the only state is the dirty flag, which invalidateAll sets, executeBindings clears and
 * hasPendingBindings reports.
 */
package com.oa8000.libcore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.oa8000.libcore.R;

public class SelectComponentBindingImpl extends SelectComponentBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    // Each id maps to its index in the bindings array; slot 0 is reserved for the root, giving the
    // 16 slots requested below.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.select_person_bar, 1);
    sViewsWithIds.put(R.id.backFinish, 2);
    sViewsWithIds.put(R.id.select_back, 3);
    sViewsWithIds.put(R.id.addressList, 4);
    sViewsWithIds.put(R.id.select_search, 5);
    sViewsWithIds.put(R.id.select_accomplish, 6);
    sViewsWithIds.put(R.id.accomplish, 7);
    sViewsWithIds.put(R.id.fram, 8);
    sViewsWithIds.put(R.id.addressView2, 9);
    sViewsWithIds.put(R.id.select_over, 10);
    sViewsWithIds.put(R.id.viewAllSelected, 11);
    sViewsWithIds.put(R.id.addressView4, 12);
    sViewsWithIds.put(R.id.dept, 13);
    sViewsWithIds.put(R.id.viewDept, 14);
    sViewsWithIds.put(R.id.people_list, 15);
  }

  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public SelectComponentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }

  private SelectComponentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // The casts assume the layout's views have these types; a mismatch fails here with
    // ClassCastException while the binding is built.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[4]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.LinearLayout) bindings[12]
        , (android.widget.RelativeLayout) bindings[2]
        , (android.widget.TextView) bindings[13]
        , (android.widget.RelativeLayout) bindings[8]
        , (android.widget.ListView) bindings[15]
        , (android.widget.RelativeLayout) bindings[6]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[10]
        , (com.oa8000.libcore.views.StateBarLayout) bindings[1]
        , (android.widget.RelativeLayout) bindings[5]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.ImageView) bindings[14]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the tag mapBindings used to find the root, before setRootTag attaches this binding to
    // it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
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
    // No variables are declared, so the id and value are ignored and nothing is stored.
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Resetting to 0 makes hasPendingBindings false until the next invalidateAll.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}
