/*
 * Concrete binding for the sign record screen: it maps the header and the list view by id and
 * keeps a dirty-flag word. With no variables and no bound expressions, invalidateAll sets the flag
 * and requests a rebind, executeBindings clears it, and setVariable ignores its arguments and
 * reports true for any id.
 */
package com.oa8000.hrwork.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.oa8000.hrwork.R;

/**
 * 签到记录界面
 */
public class ActivityHtHrworkSignRecordBindingImpl extends ActivityHtHrworkSignRecordBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slot 1 is the header and slot 2 the ListView; slot 0 is the root LinearLayout.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.sign_record_head, 1);
    sViewsWithIds.put(R.id.sign_record_listview, 2);
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;

  /**
   * -1 marks the binding pending until the first executeBindings.
   */
  private long mDirtyFlags_0 = -1L;

  public ActivityHtHrworkSignRecordBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 3 slots: root, header and list.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ActivityHtHrworkSignRecordBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.oa8000.libcore.views.navigation.NavigationDetail) bindings[1]
        , (android.widget.ListView) bindings[2]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
          // Any nonzero value keeps hasPendingBindings true until executeBindings zeroes it.
          mDirtyFlags_0 = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags_0 != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags_0 = 0;
    }
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered (local field count 0), so there is never a change to
    // report.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // variableSet stays true for every id, and the variable is discarded.
    boolean variableSet = true;
      return variableSet;
  }
}
