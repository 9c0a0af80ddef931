/*
 * Concrete binding for fragment_ht_office_detail. Its public constructor has mapBindings collect
 * fifteen slots from the root view, with slot 0 for the root and slots 1 to 14 taken from
 * sViewsWithIds. The private constructor casts each slot into the base class fields. Rebind state
 * lives in mDirtyFlags under a lock on this: invalidateAll sets it and requests a rebind, and
 * executeBindings resets it without writing any view.
 */
package com.oa8000.office.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.oa8000.libcore.views.MyListView;
import com.oa8000.office.BR;
import com.oa8000.office.R;
import com.oa8000.office.vm.HtOfficeListVM;

public class FragmentHtOfficeDetailBindingImpl extends FragmentHtOfficeDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot 0 is kept for the root LinearLayout, so ids use 1 through 14 and the array size
        // passed to mapBindings is 15; adding a view means a new slot and a larger size.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.send_person_t, 1);
        sViewsWithIds.put(R.id.send_person, 2);
        sViewsWithIds.put(R.id.apply_time, 3);
        sViewsWithIds.put(R.id.apply_time_show, 4);
        sViewsWithIds.put(R.id.car_send_good_part, 5);
        sViewsWithIds.put(R.id.car_send_good_t, 6);
        sViewsWithIds.put(R.id.apply_office_hand, 7);
        sViewsWithIds.put(R.id.car_send_user_part, 8);
        sViewsWithIds.put(R.id.car_send_user_title, 9);
        sViewsWithIds.put(R.id.car_send_user_img, 10);
        sViewsWithIds.put(R.id.car_send_user, 11);
        sViewsWithIds.put(R.id.myListView, 12);
        sViewsWithIds.put(R.id.memo_t, 13);
        sViewsWithIds.put(R.id.memo, 14);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Initial value -1 is nonzero, so the binding counts as pending from construction.
     */
    private long mDirtyFlags = -1;

    public FragmentHtOfficeDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private FragmentHtOfficeDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index must equal the view's slot in sViewsWithIds, e.g. slot 11 is
        // R.id.car_send_user and becomes carSendUser, while slot 14 is R.id.memo; wrong indices
        // swap texts or throw ClassCastException.
        super(bindingComponent, root, 0
                , (TextView) bindings[7]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (RelativeLayout) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[11]
                , (ImageView) bindings[10]
                , (RelativeLayout) bindings[8]
                , (TextView) bindings[9]
                , (TextView) bindings[14]
                , (TextView) bindings[13]
                , (MyListView) bindings[12]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
        );
        // initialize components
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag records this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Ensures the first pass runs once after construction through requestRebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value means pending to hasPendingBindings, which tests only against
            // zero.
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
        // Unknown ids return false and are ignored; a viewModel value of another type throws
        // ClassCastException on the cast.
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
        // Stores the reference only; mDirtyFlags is unchanged and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 there is nothing to react to, so this always reports no
        // change.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the dirty flags, ending the pending state; mViewModel is not read.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
