/*
 * Builds the concrete binding for the robot subscription settings layout. A static table assigns
 * each view that has an id a slot in an array. The public constructor walks the root view to fill
 * a 21-slot array, and the private constructor casts each slot into the typed fields of the parent
 * class. No variables or observable fields exist here, so binding work reduces to a dirty flag.
 * invalidateAll sets that flag and executeBindings clears it, both under the object's lock.
 */
package com.oa8000.chat.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.oa8000.chat.R;

public class ActivityHtMyRobotSubscribeSetBindingImpl extends ActivityHtMyRobotSubscribeSetBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is kept for the root view, so ids use slots 1 through 20; for example R.id.navBar
        // maps to slot 1, which the private constructor casts to NavigationDetail.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.navBar, 1);
        sViewsWithIds.put(R.id.subStartTimeLabel, 2);
        sViewsWithIds.put(R.id.subStartTime, 3);
        sViewsWithIds.put(R.id.subStartTimeArrow, 4);
        sViewsWithIds.put(R.id.subStartTimeLine, 5);
        sViewsWithIds.put(R.id.subTimezoneLabel, 6);
        sViewsWithIds.put(R.id.subTimezone, 7);
        sViewsWithIds.put(R.id.subTimezoneArrow, 8);
        sViewsWithIds.put(R.id.subTimezoneLine, 9);
        sViewsWithIds.put(R.id.subEndTimeLabel, 10);
        sViewsWithIds.put(R.id.subEndTime, 11);
        sViewsWithIds.put(R.id.subEndTimeArrow, 12);
        sViewsWithIds.put(R.id.subEndTimeLine, 13);
        sViewsWithIds.put(R.id.subRepeatLabel, 14);
        sViewsWithIds.put(R.id.subRepeat, 15);
        sViewsWithIds.put(R.id.subRepeatArrow, 16);
        sViewsWithIds.put(R.id.subRepeatRule, 17);
        sViewsWithIds.put(R.id.btnAddParams, 18);
        sViewsWithIds.put(R.id.subParamsLayout, 19);
        sViewsWithIds.put(R.id.robotSubCancel, 20);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityHtMyRobotSubscribeSetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is the array size, covering the root in slot 0 plus the 20 ids registered above;
        // adding a view with an id needs both a new table entry and a larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivityHtMyRobotSubscribeSetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent's parameter order rather than slot order: btnAddParams comes
        // from slot 18, navBar from slot 1 and robotSubCancel from slot 20.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[18]
            , (com.oa8000.libcore.views.navigation.NavigationDetail) bindings[1]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[13]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on the root, so a later bind
        // call on that view can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts with a pending rebind, so executeBindings runs once after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only bit 0 is ever set, since no variable here owns a flag bit of its own.
            mDirtyFlags = 0x1L;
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
        // Every variable id is reported as set and the value is dropped, because this binding has
        // no field to store it in.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change notification can request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view depends on data, so executing bindings only marks the work as done.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
