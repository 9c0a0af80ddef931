/*
 * Builds the binding for activity_map_search_tencent and keeps three views in step with the three
 * variables. The setters mark dirty bits: 0x2 for the adapter, 0x4 for the layout manager and 0x8
 * for the view model. A change to the observed showLoading LiveData marks 0x1, and invalidateAll
 * marks 0x10. executeBindings takes and clears these bits under the lock, then only reapplies what
 * they select. The adapter and layout manager are set on mapSearchLocationList, and progressBar
 * visibility follows viewModel.showLoading. Because showLoading is observed in local field slot 0,
 * a new value posted to it triggers a rebind without any setter call.
 */
package com.oa8000.chat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.oa8000.chat.BR;
import com.oa8000.chat.R;

public class ActivityMapSearchTencentBindingImpl extends ActivityMapSearchTencentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 and 2, the RecyclerView and ProgressBar, are not listed here; mapBindings finds
        // them through the binding tags on views that carry expressions, which is why the
        // constructor clears their tags.
        sViewsWithIds.put(R.id.navBar, 3);
        sViewsWithIds.put(R.id.map_wrapper, 4);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityMapSearchTencentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: root, the two expression views and the two id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityMapSearchTencentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, slot 0, which executeBindings fills with the view model's showLoading
        // LiveData.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.RelativeLayout) bindings[4]
            , (com.oa8000.libcore.views.navigation.NavigationDetail) bindings[3]
            , (android.widget.ProgressBar) bindings[2]
            );
        // Clearing the binding tags marks these views as bound, so they are not matched again.
        this.mapSearchLocationList.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        // Schedules the first pass, which applies all three expressions.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the invalidate-all bit; the masks 0x19, 0x12 and 0x14 in executeBindings
                // each include it, so one pass after this sets every view.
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
        // Routes a BR id to the typed setter; a value of the wrong type fails at the cast with
        // ClassCastException, and an unknown id returns false without changing anything.
        if (BR.listAdapter == variableId) {
            setListAdapter((com.oa8000.chat.htMap.adapter.MapLocationListTencentAdapter) variable);
        }
        else if (BR.layoutManager == variableId) {
            setLayoutManager((androidx.recyclerview.widget.LinearLayoutManager) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.oa8000.chat.htMap.vm.MapSearchVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Setting the same adapter again still marks it dirty and sets it on the RecyclerView again.
     */
    public void setListAdapter(@Nullable com.oa8000.chat.htMap.adapter.MapLocationListTencentAdapter ListAdapter) {
        this.mListAdapter = ListAdapter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells listeners registered on this binding that the listAdapter property changed.
        notifyPropertyChanged(BR.listAdapter);
        // Schedules executeBindings rather than running it now, so several setter calls in a row
        // share one pass.
        super.requestRebind();
    }
    public void setLayoutManager(@Nullable androidx.recyclerview.widget.LinearLayoutManager LayoutManager) {
        this.mLayoutManager = LayoutManager;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.layoutManager);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.oa8000.chat.htMap.vm.MapSearchVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field, the showLoading LiveData registered in
        // executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelShowLoading((com.oa8000.libcore.event.SingleLiveEvent<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelShowLoading(com.oa8000.libcore.event.SingleLiveEvent<java.lang.Boolean> ViewModelShowLoading, int fieldId) {
        // LiveData changes arrive with BR._all, so any new value sets 0x1; returning true lets the
        // parent request a rebind.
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
            // Copying and clearing under the lock means a setter that runs during this pass sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelShowLoadingGetValue = false;
        int viewModelGetShowLoadingInt0InvisibleViewModelGone = 0;
        com.oa8000.chat.htMap.adapter.MapLocationListTencentAdapter listAdapter = mListAdapter;
        androidx.recyclerview.widget.LinearLayoutManager layoutManager = mLayoutManager;
        com.oa8000.libcore.event.SingleLiveEvent<java.lang.Boolean> viewModelShowLoading = null;
        com.oa8000.chat.htMap.vm.MapSearchVM viewModel = mViewModel;
        java.lang.Boolean viewModelShowLoadingBoolean = false;

        // 0x19 is viewModel.showLoading (0x1), viewModel (0x8) or invalidate-all (0x10); any of
        // them means the visibility must be recomputed.
        if ((dirtyFlags & 0x19L) != 0) {



                // A null view model leaves showLoading null, which later yields false.
                if (viewModel != null) {
                    // read viewModel.showLoading
                    viewModelShowLoading = viewModel.showLoading;
                }
            // Points slot 0 at the current LiveData, dropping any observer on a previous view
            // model's LiveData; observing takes effect only once a lifecycle owner is set on the
            // binding.
            updateLiveDataRegistration(0, viewModelShowLoading);


            if (viewModelShowLoading != null) {
                // read viewModel.showLoading.getValue()
                viewModelShowLoadingBoolean = viewModelShowLoading.getValue();
            }


            // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showLoading.getValue())
            viewModelShowLoadingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowLoadingBoolean);
            if((dirtyFlags & 0x19L) != 0) {
                if(viewModelShowLoadingGetValue) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read viewModel.showLoading.getValue() ? 0 : 4
                viewModelGetShowLoadingInt0InvisibleViewModelGone = ((viewModelShowLoadingGetValue) ? (0) : (4));
        }
        // 0x12 is listAdapter (0x2) or invalidate-all (0x10); a null adapter is passed through as
        // null.
        if ((dirtyFlags & 0x12L) != 0) {

            this.mapSearchLocationList.setAdapter(listAdapter);
        }
        // 0x14 is layoutManager (0x4) or invalidate-all (0x10).
        if ((dirtyFlags & 0x14L) != 0) {

            this.mapSearchLocationList.setLayoutManager(layoutManager);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Applied under the same 0x19 mask that computed the value, so a stale value is never
            // set.
            this.progressBar.setVisibility(viewModelGetShowLoadingInt0InvisibleViewModelGone);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.showLoading
        flag 1 (0x2L): listAdapter
        flag 2 (0x4L): layoutManager
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): viewModel.showLoading.getValue() ? 0 : 4
        flag 6 (0x40L): viewModel.showLoading.getValue() ? 0 : 4
    flag mapping end*/
}
