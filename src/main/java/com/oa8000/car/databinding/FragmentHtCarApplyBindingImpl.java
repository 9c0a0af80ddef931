/*
 * Wires the root LinearLayout and 39 id-tagged child views of an inflated layout into typed
 * fields, and tracks whether a rebind is pending. The static table turns each view id into a slot
 * index. mapBindings fills a 40-slot array from the view tree, and the private constructor passes
 * those slots to the superclass before calling invalidateAll. setVariable and setViewModel store a
 * view model, but executeBindings only clears the dirty flags, so nothing from the view model
 * reaches a view here.
 */
package com.oa8000.car.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.oa8000.car.BR;
import com.oa8000.car.R;
import com.oa8000.car.vm.HtCarListVM;

public class FragmentHtCarApplyBindingImpl extends FragmentHtCarApplyBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots run from 1 to 39 and must stay below the 40 given to mapBindings. Slot 0 has no
        // entry because the constructor reads it as the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.car_send_theme_part, 1);
        sViewsWithIds.put(R.id.car_send_theme_t, 2);
        sViewsWithIds.put(R.id.car_send_theme, 3);
        sViewsWithIds.put(R.id.car_send_user_part, 4);
        sViewsWithIds.put(R.id.car_send_user_title, 5);
        sViewsWithIds.put(R.id.car_send_user_img, 6);
        sViewsWithIds.put(R.id.car_send_user, 7);
        sViewsWithIds.put(R.id.car_send_summary_user_part, 8);
        sViewsWithIds.put(R.id.car_summary_user_host_t, 9);
        sViewsWithIds.put(R.id.onlyUse, 10);
        sViewsWithIds.put(R.id.onlyUsePop, 11);
        sViewsWithIds.put(R.id.allUse, 12);
        sViewsWithIds.put(R.id.allUsePop, 13);
        sViewsWithIds.put(R.id.car_send_starttime_part, 14);
        sViewsWithIds.put(R.id.car_send_starttime_t, 15);
        sViewsWithIds.put(R.id.car_send_starttime_img, 16);
        sViewsWithIds.put(R.id.car_send_starttime, 17);
        sViewsWithIds.put(R.id.car_send_endtime_part, 18);
        sViewsWithIds.put(R.id.car_phone, 19);
        sViewsWithIds.put(R.id.carPhoneEdit, 20);
        sViewsWithIds.put(R.id.begin_time_part, 21);
        sViewsWithIds.put(R.id.car_begin_time, 22);
        sViewsWithIds.put(R.id.car_begin_time_img, 23);
        sViewsWithIds.put(R.id.car_begin_time_text, 24);
        sViewsWithIds.put(R.id.end_time_part, 25);
        sViewsWithIds.put(R.id.car_end_time, 26);
        sViewsWithIds.put(R.id.car_end_time_img, 27);
        sViewsWithIds.put(R.id.car_end_time_text, 28);
        sViewsWithIds.put(R.id.beginLocation, 29);
        sViewsWithIds.put(R.id.beginLocationEdit, 30);
        sViewsWithIds.put(R.id.endLocation, 31);
        sViewsWithIds.put(R.id.endLocationEdit, 32);
        sViewsWithIds.put(R.id.tanceNum, 33);
        sViewsWithIds.put(R.id.tanceNumEdit, 34);
        sViewsWithIds.put(R.id.routeText, 35);
        sViewsWithIds.put(R.id.routeEdit, 36);
        sViewsWithIds.put(R.id.userReason, 37);
        sViewsWithIds.put(R.id.userReasonEdit, 38);
        sViewsWithIds.put(R.id.spaceKeyboardView, 39);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentHtCarApplyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and puts each view whose id is listed in sViewsWithIds at its
        // slot in a new 40-element array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    private FragmentHtCarApplyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in the superclass's parameter order, not in slot order. Each cast must match
        // the view actually at that slot, or a ClassCastException is thrown. For example, the
        // first view argument is slot 12, which is mapped from R.id.allUse.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[12]
            , (com.oa8000.libcore.views.CheckView) bindings[13]
            , (android.widget.TextView) bindings[29]
            , (android.widget.EditText) bindings[30]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[26]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[19]
            , (android.widget.EditText) bindings[20]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[31]
            , (android.widget.EditText) bindings[32]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.TextView) bindings[10]
            , (com.oa8000.libcore.views.CheckView) bindings[11]
            , (android.widget.EditText) bindings[36]
            , (android.widget.TextView) bindings[35]
            , (android.widget.Space) bindings[39]
            , (android.widget.TextView) bindings[33]
            , (android.widget.EditText) bindings[34]
            , (android.widget.TextView) bindings[37]
            , (android.widget.EditText) bindings[38]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // After the root's own tag is cleared, setRootTag records this binding on the root view.
        setRootTag(root);
        // Queues the first binding pass even though no view model has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only dirty bit used. Writing it under the instance lock keeps it
                // consistent with hasPendingBindings and executeBindings, which use the same lock.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, whether it is the initial all-ones value or the
            // 0x2 from invalidateAll, until executeBindings sets it to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.viewModel is accepted; any other id returns false and leaves state unchanged. A
        // non-null value of the wrong type fails the cast, while null is stored as is.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((HtCarListVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable HtCarListVM ViewModel) {
        // Stores the reference without marking any flag dirty or requesting a rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because the constructor registered zero local observable fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is written to any view. Clearing the flags just ends the pending state until
            // invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
