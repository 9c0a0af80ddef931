/*
 * Data binding implementation for the hrwork list fragment layout. The static table maps view ids
 * to slots in the array that mapBindings fills from the inflated root, and the private constructor
 * hands those slots, cast to their widget types, to the generated superclass. Binding state is a
 * single dirty-flag word guarded by synchronized(this): the constructor's invalidateAll sets it
 * and requests a rebind, and executeBindings clears it. The view model is stored, but no view is
 * updated from it and no observable field is watched.
 */
package com.oa8000.hrwork.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.oa8000.hrwork.BR;
import com.oa8000.hrwork.R;
import com.oa8000.hrwork.vm.HtHrworkListVM;

public class FragmentHtHrworkListBindingImpl extends FragmentHtHrworkListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slots 2 to 29 are found by view id, slot 0 is the root, and slot 1 has no entry in this
        // table. The array size of 30 passed to mapBindings must therefore stay one above the
        // highest slot here. For example, R.id.qingjiaTime lands in bindings[2], which the
        // constructor casts to TextView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.qingjiaTime, 2);
        sViewsWithIds.put(R.id.queqinTime, 3);
        sViewsWithIds.put(R.id.gongshiTime, 4);
        sViewsWithIds.put(R.id.confirmStatus, 5);
        sViewsWithIds.put(R.id.lastMonthBtn, 6);
        sViewsWithIds.put(R.id.nowTimeShow, 7);
        sViewsWithIds.put(R.id.calendar_date_choose, 8);
        sViewsWithIds.put(R.id.nextMonthBtn, 9);
        sViewsWithIds.put(R.id.calendar_month_layout, 10);
        sViewsWithIds.put(R.id.flipper, 11);
        sViewsWithIds.put(R.id.todayWorkTime, 12);
        sViewsWithIds.put(R.id.workState1, 13);
        sViewsWithIds.put(R.id.workState2, 14);
        sViewsWithIds.put(R.id.workState3, 15);
        sViewsWithIds.put(R.id.workState4, 16);
        sViewsWithIds.put(R.id.portal_hrwork_done, 17);
        sViewsWithIds.put(R.id.hrwork_line, 18);
        sViewsWithIds.put(R.id.portal_hrwork_undone, 19);
        sViewsWithIds.put(R.id.startWork, 20);
        sViewsWithIds.put(R.id.startManagerTime, 21);
        sViewsWithIds.put(R.id.startState, 22);
        sViewsWithIds.put(R.id.start_work_state, 23);
        sViewsWithIds.put(R.id.startTime, 24);
        sViewsWithIds.put(R.id.endWork, 25);
        sViewsWithIds.put(R.id.endManagerTime, 26);
        sViewsWithIds.put(R.id.endState, 27);
        sViewsWithIds.put(R.id.end_work_state, 28);
        sViewsWithIds.put(R.id.endTime, 29);
    }

    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentHtHrworkListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Public entry point for an inflated root: mapBindings walks it once, with no included
        // layouts since sIncludes is null, and its result feeds the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private FragmentHtHrworkListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument is cast from its slot, so a layout change that puts a different widget
        // type at one of these ids fails here with ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[8]
            , (com.oa8000.libcore.views.HrworkMonthRelativeLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[26]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.TextView) bindings[29]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.TextView) bindings[28]
            , (android.widget.ViewFlipper) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[18]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[21]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.TextView) bindings[24]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root and calendarWeekTitle, the two views not in the id table, have their tags
        // cleared, and setRootTag then attaches this binding to the root.
        this.mboundView0.setTag(null);
        calendarWeekTitle.setTag(null);
        setRootTag(root);
        // Replaces the field initializer's all-ones value with the pending flag, so
        // hasPendingBindings reports true until the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the only flag ever set. setViewModel does not touch the flags, so
                // replacing the view model alone schedules no rebind.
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

    /**
     * Returns true only for BR.viewModel, and any other id is ignored and reported as false. A
     * value of another type fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((HtHrworkListVM) variable);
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change notification never marks the binding
        // dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flags; with no binding expressions, nothing is pushed to the views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
