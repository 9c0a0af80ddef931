/*
 * Concrete binding for the re-sign layout: it maps the layout's id-tagged views into the base
 * class fields, keeps a dirty-flag word and stores the view model. The constructor finds views
 * through sViewsWithIds, then marks the binding dirty and requests a rebind. No view property is
 * tied to the model here, so executeBindings only clears the flags and setViewModel only stores
 * the reference without marking anything dirty.
 */
package com.oa8000.hrwork.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.oa8000.hrwork.BR;
import com.oa8000.hrwork.R;
import com.oa8000.hrwork.vm.HtHrworkListVM;

public class ActivityHtHrWorkReSignBindingImpl extends ActivityHtHrWorkReSignBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the array built by mapBindings; slot 0 belongs to the root
   * LinearLayout, so the ids take slots 1 to 3.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.nav_bar, 1);
    sViewsWithIds.put(R.id.tv_re_sign_date, 2);
    sViewsWithIds.put(R.id.et_re_sign_remark, 3);
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;

  /**
   * Starts at -1, with every bit set, so the binding counts as pending until the first
   * executeBindings clears it.
   */
  private long mDirtyFlags_0 = -1L;

  public ActivityHtHrWorkReSignBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 4 is the size of the bindings array: the root plus the three id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ActivityHtHrWorkReSignBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root, Object[] bindings) {
    // The local field count is 0 because no observable field is tracked; the casts read the slots
    // assigned in the static block, e.g. slot 3 holds the remark EditText.
    super(bindingComponent, root, 0
        , (android.widget.EditText) bindings[3]
        , (com.oa8000.libcore.views.navigation.NavigationDetail) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // The root's plain tag is cleared once it has served to map views; setRootTag then attaches
    // this binding to the root view.
    this.mboundView0.setTag(null);

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
          // Any nonzero value makes hasPendingBindings return true until executeBindings zeroes
          // the word.
          mDirtyFlags_0 = 0x2L;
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only BR.viewModel is accepted; any other id returns false so the caller knows the variable
    // does not belong to this layout.
    if (BR.viewModel == variableId) {
      setViewModel((com.oa8000.hrwork.vm.HtHrworkListVM) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setViewModel(@Nullable HtHrworkListVM ViewModel) {
    this.mViewModel = ViewModel;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags_0 = 0;
    }
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
