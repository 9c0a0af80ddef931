/*
 * Concrete binding for fragment_ht_office_apply. The public constructor has mapBindings walk the
 * root view and collect the views into a twelve-slot array, indexed by the numbers in
 * sViewsWithIds with slot 0 for the root. The private constructor then passes those slots to the
 * base class. A long of dirty flags, guarded by synchronizing on this, marks a pending rebind:
 * invalidateAll sets it and requests a rebind, and executeBindings clears it. No view is written
 * from the model here.
 */
package com.oa8000.office.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.oa8000.libcore.views.MyListView;
import com.oa8000.office.BR;
import com.oa8000.office.R;
import com.oa8000.office.vm.HtOfficeListVM;

public class FragmentHtOfficeApplyBindingImpl extends FragmentHtOfficeApplyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is kept for the root
        // LinearLayout, so ids start at 1 and the top index 11 fits the array size 12 given to
        // mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.send_person, 1);
        sViewsWithIds.put(R.id.apply_time_show, 2);
        sViewsWithIds.put(R.id.car_send_user_part_cl, 3);
        sViewsWithIds.put(R.id.car_send_user_part, 4);
        sViewsWithIds.put(R.id.car_send_user_title, 5);
        sViewsWithIds.put(R.id.car_send_user_img, 6);
        sViewsWithIds.put(R.id.apply_office_hand, 7);
        sViewsWithIds.put(R.id.rlListViewLayout, 8);
        sViewsWithIds.put(R.id.myListView, 9);
        sViewsWithIds.put(R.id.memo_t, 10);
        sViewsWithIds.put(R.id.memo, 11);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Starts at -1, which is nonzero, so hasPendingBindings reports true even before invalidateAll
     * runs.
     */
    private long mDirtyFlags = -1;

    public FragmentHtOfficeApplyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private FragmentHtOfficeApplyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index must match that view's slot in sViewsWithIds, e.g. slot 7 is
        // R.id.apply_office_hand and becomes the EditText applyOfficeHand; a mismatch throws
        // ClassCastException or wires the wrong view.
        super(bindingComponent, root, 0
                , (EditText) bindings[7]
                , (TextView) bindings[2]
                , (ImageView) bindings[6]
                , (LinearLayout) bindings[4]
                , (ConstraintLayout) bindings[3]
                , (TextView) bindings[5]
                , (EditText) bindings[11]
                , (TextView) bindings[10]
                , (MyListView) bindings[9]
                , (RelativeLayout) bindings[8]
                , (TextView) bindings[1]
        );
        // initialize components
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's own tag, and setRootTag then records this binding on the root so later
        // lookups on that view find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a pass, so executeBindings runs once after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value counts as pending; hasPendingBindings only compares against zero.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((HtOfficeListVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable HtOfficeListVM ViewModel) {
        // Only stores the model; it neither changes mDirtyFlags nor requests a rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (count 0), so no change is reported here.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resetting to zero ends the pending state; nothing is read from mViewModel and no view is
        // updated.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
