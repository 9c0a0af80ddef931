/*
 * Concrete binding for activity_trace_view_selection_roll. It resolves eleven views into an array
 * and passes them to the abstract parent, then runs an empty rebind cycle. Slots 0 and 1 are found
 * by tag, and slots 2 to 10 by the id table below. The private constructor casts each slot to its
 * field and clears the tags. invalidateAll sets one dirty bit and requests a rebind, and
 * executeBindings clears that bit without touching any view.
 */
package com.oa8000.trace.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.oa8000.trace.R;

public class ActivityTraceViewSelectionRollBindingImpl extends ActivityTraceViewSelectionRollBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // For example, appliances_head goes to slot 2, which the private constructor casts to
        // LinearLayout and passes as appliancesHead. Every number here must match a cast below.
        sViewsWithIds.put(R.id.appliances_head, 2);
        sViewsWithIds.put(R.id.trace_view_category_layout_out, 3);
        sViewsWithIds.put(R.id.trace_view_selection_listview_layout, 4);
        sViewsWithIds.put(R.id.head_listview, 5);
        sViewsWithIds.put(R.id.mHorizontalScrollView, 6);
        sViewsWithIds.put(R.id.titleLayout, 7);
        sViewsWithIds.put(R.id.refresh_layout, 8);
        sViewsWithIds.put(R.id.ledger_list_view, 9);
        sViewsWithIds.put(R.id.foot_listview, 10);
    }

    public ActivityTraceViewSelectionRollBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots hold indices 0 to 10. The highest id entry, foot_listview at 10, needs a
        // length of at least 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityTraceViewSelectionRollBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.HorizontalScrollView) bindings[6]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            );
        // The root and traceViewCategoryLayout were found by their tags, so clearing those tags
        // afterwards leaves them unset for the app.
        this.appliances.setTag(null);
        this.traceViewCategoryLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag. Setting it replaces the all-ones starting value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Pending stays true from construction until executeBindings first runs.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // No variables are declared, yet true is returned for any id.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so nothing here triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions, the rebind only resets the flags to zero.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
