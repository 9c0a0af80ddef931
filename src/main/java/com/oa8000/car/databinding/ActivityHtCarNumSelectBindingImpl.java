/*
 * Concrete binding for the car number selection layout: the public constructor walks the inflated
 * view tree once with mapBindings, gathering nine views into an array indexed by the numbers
 * registered in sViewsWithIds, and hands them to the parent in parameter order. A single
 * dirty-flag word, guarded by the instance lock, records pending work; invalidateAll sets it and
 * requests a rebind, and executeBindings clears it. No view property is driven by the view model,
 * so a rebind only resets the flags.
 */
package com.oa8000.car.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.oa8000.car.BR;
import com.oa8000.car.R;

public class ActivityHtCarNumSelectBindingImpl extends ActivityHtCarNumSelectBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps each view id to a slot in the bindings array; slot 0 is kept for the root, so the size
    // 9 passed to mapBindings is eight ids plus the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.head_navigation_layout, 1);
    sViewsWithIds.put(R.id.search_bar, 2);
    sViewsWithIds.put(R.id.carDateBtn, 3);
    sViewsWithIds.put(R.id.car_select_date, 4);
    sViewsWithIds.put(R.id.filter_edit, 5);
    sViewsWithIds.put(R.id.navigation_search, 6);
    sViewsWithIds.put(R.id.navigation_search_img, 7);
    sViewsWithIds.put(R.id.subjectList, 8);
  }

  /**
   * Starting at -1 leaves every bit dirty until the constructor's invalidateAll, so
   * hasPendingBindings is true from creation.
   */
  private long mDirtyFlags = -1L;

  public ActivityHtCarNumSelectBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private ActivityHtCarNumSelectBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots reach parameters by the numbers above: carDateBtn was registered as 3, so bindings[3]
    // is the first view argument, and slot 0, the root, becomes selectCarNumList.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.EditText) bindings[5]
        , (com.oa8000.libcore.views.navigation.NavigationDetail) bindings[1]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.RelativeLayout) bindings[2]
        , (android.widget.RelativeLayout) bindings[0]
        , (androidx.recyclerview.widget.RecyclerView) bindings[8]
        );
    // Clears the tag the layout put on the root; setRootTag then records this binding on the root
    // view so bind and DataBindingUtil.getBinding can find it again.
    this.selectCarNumList.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and schedules the first executeBindings pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The lock keeps this write consistent with the reads in hasPendingBindings and the reset
        // in executeBindings when called from different threads.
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
    // Only the viewModel variable is recognised; any other id returns false and the value is
    // ignored.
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
    // Stores the reference only; no dirty bit is raised and no rebind requested, since
    // executeBindings reads nothing from the model.
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false because the binding observes no fields, so no field change can trigger a
    // rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flags is the whole rebind here; hasPendingBindings stays false until the next
      // invalidateAll.
      mDirtyFlags = 0;
    }
  }
}
