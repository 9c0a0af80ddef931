/*
 * Concrete binding for the hrwork list activity layout: it resolves the top bar and the container
 * by id, tracks a dirty-flag word and holds the view model. Construction runs mapBindings over the
 * root, passes the found views to the base constructor, tags the root with this binding and
 * invalidates everything. Because no expression ties a view to the model, setting the model only
 * stores it, and executeBindings only resets the flags.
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

public class ActivityHtHrworkListBindingImpl extends ActivityHtHrworkListBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slot 1 holds the top NavigationDetail and slot 2 the RelativeLayout; slot 0 is the root
   * LinearLayout.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.hrwork_list_top, 1);
    sViewsWithIds.put(R.id.hrwork_list_fragment, 2);
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;

  private long mDirtyFlags_0 = -1L;

  public ActivityHtHrworkListBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 3 slots: the root and the two id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ActivityHtHrworkListBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root, Object[] bindings) {
    // Arguments follow the base constructor order (container, then bar), which differs from the
    // slot order in the static block.
    super(bindingComponent, root, 0
        , (android.widget.RelativeLayout) bindings[2]
        , (com.oa8000.libcore.views.navigation.NavigationDetail) bindings[1]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);

    setRootTag(root);
    // Leaves the binding dirty, so a rebind is scheduled even before any model is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
          mDirtyFlags_0 = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True from construction until executeBindings runs, and again after each invalidateAll.
      if (mDirtyFlags_0 != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((com.oa8000.hrwork.vm.HtHrworkListVM) variable);
    }
    else {
      variableSet = false;
    }
      // True only for BR.viewModel; a value of the wrong type for that id fails the cast above
      // with a ClassCastException.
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
