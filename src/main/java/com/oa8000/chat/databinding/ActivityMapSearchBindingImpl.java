/*
 * Binds the map search layout to its three variables by recording what changed in a bit mask, then
 * updating only the affected views in executeBindings. Each setter stores its value, sets one bit
 * and requests a rebind. The view model's showLoading live data is observed as local field 0, and
 * a change to it sets another bit through onFieldChange. executeBindings takes and clears the mask
 * under the lock, then sets the list's layout manager, its adapter and the progress bar visibility
 * only where a relevant bit is set.
 */
package com.oa8000.chat.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.oa8000.chat.BR;
import com.oa8000.chat.R;
import com.oa8000.chat.amap.adapter.MapLocationListAdapter;
import com.oa8000.chat.amap.vm.MapSearchVM;
import com.oa8000.libcore.event.SingleLiveEvent;

public class ActivityMapSearchBindingImpl extends ActivityMapSearchBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Views with ids are found at these indices of the bindings array; the root, list and progress
    // bar at indices 0 to 2 are found through their binding tags instead, which the constructor
    // then clears.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.navBar, 3);
    sViewsWithIds.put(R.id.map_wrapper, 4);
    sViewsWithIds.put(R.id.mapView, 5);
  }

  // views
  @NonNull
  private final RelativeLayout mboundView0;

  /**
   * Bits: 0x1 showLoading value changed, 0x2 list adapter, 0x4 layout manager, 0x8 view model,
   * 0x10 everything. The starting value of -1 marks every bit until the constructor's
   * invalidateAll replaces it with 0x10.
   */
  private long mDirtyFlags = -1;

  public ActivityMapSearchBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Six slots: the root, list and progress bar at 0 to 2, plus the three id-mapped views at 3 to
    // 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ActivityMapSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // A local field count of 1 reserves the single observed slot used for viewModel.showLoading.
    super(bindingComponent, root, 1
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        , (com.amap.api.maps2d.MapView) bindings[5]
        , (android.widget.RelativeLayout) bindings[4]
        , (com.oa8000.libcore.views.NavigationBar) bindings[3]
        , (android.widget.ProgressBar) bindings[2]
        );
    this.mapSearchLocationList.setTag(null);
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.progressBar.setTag(null);
    setRootTag(root);
    // Forces the first executeBindings pass to apply every binding.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x10L;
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
    if (BR.listAdapter == variableId) {
      setListAdapter((MapLocationListAdapter) variable);
    }
    else if (BR.layoutManager == variableId) {
      setLayoutManager((LinearLayoutManager) variable);
    }
    else if (BR.viewModel == variableId) {
      setViewModel((MapSearchVM) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setListAdapter(@Nullable MapLocationListAdapter ListAdapter) {
    this.mListAdapter = ListAdapter;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.listAdapter);
    // Only schedules the rebind; the adapter reaches the list in the next executeBindings because
    // 0x2 lies inside mask 0x12.
    super.requestRebind();
  }

  @Override
  public void setLayoutManager(@Nullable LinearLayoutManager LayoutManager) {
    this.mLayoutManager = LayoutManager;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.layoutManager);
    super.requestRebind();
  }

  @Override
  public void setViewModel(@Nullable MapSearchVM ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelShowLoading((com.oa8000.libcore.event.SingleLiveEvent<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelShowLoading(com.oa8000.libcore.event.SingleLiveEvent<java.lang.Boolean> ViewModelShowLoading, int fieldId) {
    // Only a whole-value change counts; it marks bit 0x1 and returns true so the base class
    // schedules a rebind.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and clearing the mask under the lock means a setter called during this pass sets
      // fresh bits for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    MapLocationListAdapter listAdapter = mListAdapter;
    LinearLayoutManager layoutManager = mLayoutManager;
    int viewModelShowLoadingViewGONE0 = 0;
    MapSearchVM viewModel = mViewModel;
    boolean viewModelShowLoadingGetValueBoolean = false;

    // Mask 0x19 covers the showLoading value, the view model and a full invalidation. For example,
    // setViewModel alone leaves 0x8: 0x8 & 0x19 is nonzero, so visibility is recomputed, while 0x8
    // & 0x14 and 0x8 & 0x12 are zero, leaving the list untouched.
    if ((dirtyFlags & 0x19L) != 0) {



          // read viewModel != null
          boolean viewModelJavaLangObjectNull = false;
          // read viewModel.showLoading
          SingleLiveEvent<java.lang.Boolean> viewModelShowLoading1 = null;
          // read viewModel.showLoading.getValue()
          java.lang.Boolean viewModelShowLoadingGetValue1 = null;
          // read viewModel.showLoading.getValue() == null ? false : viewModel.showLoading.getValue()
          java.lang.Boolean viewModelShowLoadingGetValueJavaLangObjectNullBooleanViewModelShowLoadingGetValueViewModelShowLoadingGetValue1 = false;


          // read viewModel != null
          viewModelJavaLangObjectNull = (viewModel) != (null);
          // read viewModel != null ? viewModel.showLoading : null
          viewModelShowLoading1 = ((viewModelJavaLangObjectNull) ? (viewModel.showLoading) : (null));

      // Re-registers slot 0 on the current live data, so replacing or clearing the view model
      // moves or drops the observation; with a null view model, null is passed.
      updateLiveDataRegistration(0, viewModelShowLoading1);


      if (viewModelShowLoading1 != null) {
        // read viewModel.showLoading.getValue()
        viewModelShowLoadingGetValue1 = viewModelShowLoading1.getValue();
      }


          // read viewModel.showLoading.getValue() == null ? false : viewModel.showLoading.getValue()
          viewModelShowLoadingGetValueJavaLangObjectNullBooleanViewModelShowLoadingGetValueViewModelShowLoadingGetValue1 = ((viewModelShowLoadingGetValue1) == (null)) ? (false) : (viewModelShowLoadingGetValue1);
      if((dirtyFlags & 0x19L) != 0) {
        if(viewModelShowLoadingGetValueJavaLangObjectNullBooleanViewModelShowLoadingGetValueViewModelShowLoadingGetValue1) {
                dirtyFlags |= 0x40L;
        }
        else {
                dirtyFlags |= 0x20L;
        }
      }


          // read unbox(viewModel.showLoading.getValue() == null ? false : viewModel.showLoading.getValue())
          viewModelShowLoadingGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowLoadingGetValueJavaLangObjectNullBooleanViewModelShowLoadingGetValueViewModelShowLoadingGetValue1);
          // read unbox(viewModel.showLoading.getValue() == null ? false : viewModel.showLoading.getValue()) ? View.VISIBLE : View.INVISIBLE
          viewModelShowLoadingViewGONE0 = ((viewModelShowLoadingGetValueBoolean) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
    }
    if ((dirtyFlags & 0x14L) != 0) {
      this.mapSearchLocationList.setLayoutManager(layoutManager);
    }
    if ((dirtyFlags & 0x12L) != 0) {
      this.mapSearchLocationList.setAdapter(listAdapter);
    }
    // A null view model, a null showLoading value or false all give INVISIBLE; only true gives
    // VISIBLE.
    if ((dirtyFlags & 0x19L) != 0) {
      this.progressBar.setVisibility(viewModelShowLoadingViewGONE0);
    }
  }
}
