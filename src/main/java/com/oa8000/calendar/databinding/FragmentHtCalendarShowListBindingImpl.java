/*
 * Implements the binding for the calendar list layout. The constructor maps the inflated view tree
 * into an array and hands the views that carry an id to the base class. The layout binds no
 * expressions, so setting the view model only stores it, and executeBindings only clears the dirty
 * flags.
 */
package com.oa8000.calendar.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.oa8000.calendar.BR;
import com.oa8000.calendar.R;

public class FragmentHtCalendarShowListBindingImpl extends FragmentHtCalendarShowListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is the untagged root, so the
        // array has 7 slots: the root plus six views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.calendar_top, 1);
        sViewsWithIds.put(R.id.calendar_pre_month, 2);
        sViewsWithIds.put(R.id.calendar_month_title, 3);
        sViewsWithIds.put(R.id.calendar_next_month, 4);
        sViewsWithIds.put(R.id.calendar_month_grid, 5);
        sViewsWithIds.put(R.id.calendar_day_list, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentHtCalendarShowListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // mapBindings walks root once and fills the array by these slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentHtCalendarShowListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.GridView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (com.oa8000.libcore.views.navigation.NavigationDetail) bindings[1]
            );
        // Keeps the root LinearLayout from slot 0 and clears its binding tag; setRootTag then
        // marks root as owned by this binding.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, which runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero flags mean a rebind is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.oa8000.calendar.vm.HtCalendarVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.oa8000.calendar.vm.HtCalendarVM ViewModel) {
        // No notify or rebind follows, since no view reads the variable.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the count passed up is 0), so no change is handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
