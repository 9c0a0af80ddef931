/*
 * Concrete binding for activity_trace_list_new. A ten-slot mapBindings pass fills slot 0 with the
 * root RelativeLayout and slots 1 to 9 with the views listed in sViewsWithIds. The private
 * constructor casts each slot to its field type, tags the root with this binding and calls
 * invalidateAll. A TraceListVM reaches mViewModel through setViewModel or through setVariable with
 * BR.viewModel, and nothing else reads it here. executeBindings only resets mDirtyFlags to 0.
 */
package com.oa8000.trace.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.oa8000.trace.BR;
import com.oa8000.trace.R;

public class ActivityTraceListNewBindingImpl extends ActivityTraceListNewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_root_layout, 1);
        sViewsWithIds.put(R.id.head_navigation_layout, 2);
        sViewsWithIds.put(R.id.nav_search_layout, 3);
        sViewsWithIds.put(R.id.nav_title_list, 4);
        sViewsWithIds.put(R.id.nav_sub_title_list, 5);
        sViewsWithIds.put(R.id.trace_search_bottom_layout, 6);
        sViewsWithIds.put(R.id.refresh_layout, 7);
        sViewsWithIds.put(R.id.rv_list, 8);
        // Nine ids in slots 1 to 9 plus the root at slot 0 give the count 10 passed to
        // mapBindings. Slots 4, 5 and 8 are all RecyclerViews, so only this table keeps
        // nav_title_list, nav_sub_title_list and rv_list apart.
        sViewsWithIds.put(R.id.id_changetype, 9);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityTraceListNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the tree once. The resulting array lives only for the duration of the private
        // constructor call.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityTraceListNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (com.oa8000.libcore.views.navigation.NavigationSearchMoreLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (com.oa8000.libcore.views.FloatBallForActivity) bindings[9]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Drops the layout tag used to find the root. setRootTag then stores this binding on the
        // root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x2 and schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Nonzero keeps hasPendingBindings true until the next executeBindings.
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
        // Any id other than BR.viewModel yields false and leaves mViewModel untouched.
        if (BR.viewModel == variableId) {
            setViewModel((com.oa8000.trace.vm.TraceListVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.oa8000.trace.vm.TraceListVM ViewModel) {
        // Only the field changes. mDirtyFlags and the rebind schedule are left as they were.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing to apply to views, so the pass only marks the binding clean.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
