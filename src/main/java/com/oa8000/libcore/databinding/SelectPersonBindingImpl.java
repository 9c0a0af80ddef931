/*
 * Binds the select-person layout to a SelectUserVM holder and exposes its 28 id-bearing views
 * through the superclass fields. The public constructor has mapBindings walk the root into a
 * 29-slot array. The private constructor hands each slot to the superclass and tags the root, and
 * invalidateAll then marks the binding dirty and schedules a rebind. setVariable and setViewModel
 * store the view model, while executeBindings only clears the dirty flags under the same lock that
 * invalidateAll and hasPendingBindings use, so no view property is written from the view model
 * here.
 */
package com.oa8000.libcore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.oa8000.libcore.BR;
import com.oa8000.libcore.R;

public class SelectPersonBindingImpl extends SelectPersonBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is kept for the root, so the
        // indices run 1 to 28 and mapBindings needs 29 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.select_person_bar, 1);
        sViewsWithIds.put(R.id.backFinish, 2);
        sViewsWithIds.put(R.id.select_back, 3);
        sViewsWithIds.put(R.id.addressList, 4);
        sViewsWithIds.put(R.id.select_search, 5);
        sViewsWithIds.put(R.id.select_accomplish, 6);
        sViewsWithIds.put(R.id.accomplish, 7);
        sViewsWithIds.put(R.id.fram, 8);
        sViewsWithIds.put(R.id.addressView2, 9);
        sViewsWithIds.put(R.id.select_over, 10);
        sViewsWithIds.put(R.id.viewAllSelected, 11);
        sViewsWithIds.put(R.id.addressView3, 12);
        sViewsWithIds.put(R.id.personage, 13);
        sViewsWithIds.put(R.id.viewPersonage, 14);
        sViewsWithIds.put(R.id.addressView4, 15);
        sViewsWithIds.put(R.id.dept, 16);
        sViewsWithIds.put(R.id.viewDept, 17);
        sViewsWithIds.put(R.id.addressView5, 18);
        sViewsWithIds.put(R.id.quarter, 19);
        sViewsWithIds.put(R.id.viewQuarter, 20);
        sViewsWithIds.put(R.id.addressView6, 21);
        sViewsWithIds.put(R.id.group, 22);
        sViewsWithIds.put(R.id.viewGroup, 23);
        sViewsWithIds.put(R.id.chooseAllLayout, 24);
        sViewsWithIds.put(R.id.iv_select_all, 25);
        sViewsWithIds.put(R.id.people_list, 26);
        sViewsWithIds.put(R.id.lv_people_list, 27);
        sViewsWithIds.put(R.id.sideBar, 28);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Every bit is set until the constructor's invalidateAll replaces the value with 0x2, so
     * hasPendingBindings reports true from the start.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SelectPersonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Finds each mapped view under root and returns the views in a 29-element array indexed by
        // the values put in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private SelectPersonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked; each cast picks the slot for the matching
        // superclass parameter, e.g. slot 7 (R.id.accomplish) first and slot 4 (R.id.addressList)
        // second.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.TextView) bindings[16]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[22]
            , (com.oa8000.libcore.views.CheckView) bindings[25]
            , (android.widget.ListView) bindings[27]
            , (androidx.recyclerview.widget.RecyclerView) bindings[26]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[19]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (com.oa8000.libcore.views.StateBarLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[5]
            , (com.oa8000.libcore.views.LetterSideBar) bindings[28]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[20]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the plain tag on the slot-0 view, and then setRootTag attaches this binding to
        // root so later lookups from the view find this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings rather than running it now; the 0x2 bit stays set until that
        // call clears it.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the lock that invalidateAll and executeBindings use, so a flag written on
        // another thread is seen.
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
        // Only the viewModel id is accepted; a value of another type fails the cast with
        // ClassCastException, and any other id leaves state unchanged and returns false.
        if (BR.viewModel == variableId) {
            setViewModel((com.oa8000.libcore.selectuser.vm.SelectUserVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.oa8000.libcore.selectuser.vm.SelectUserVM ViewModel) {
        // Stores the value that getViewModel reads, without setting a dirty bit or requesting a
        // rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change is never reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears every dirty bit, which makes hasPendingBindings false until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
