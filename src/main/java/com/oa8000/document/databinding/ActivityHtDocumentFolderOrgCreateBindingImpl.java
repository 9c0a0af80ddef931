/*
 * Concrete data binding for the folder org create layout. A static table gives each of 47 view ids
 * a slot from 1 to 47. The public constructor has mapBindings fill a 48-slot array from the view
 * tree, with the root LinearLayout in slot 0, and the private constructor casts each slot to its
 * widget type and hands them to the superclass in order. The layout binds no variables or
 * observable fields, so the dirty-flag cycle of invalidateAll, requestRebind and executeBindings
 * only sets and clears a flag.
 */
package com.oa8000.document.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.oa8000.document.R;

public class ActivityHtDocumentFolderOrgCreateBindingImpl extends ActivityHtDocumentFolderOrgCreateBinding {

    /**
     * Null because the layout has no included layouts to map.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are their slots in the bindings array; slot 0 is not mapped
        // here because the constructor reads the root LinearLayout from it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_awoke_appoint_layout, 1);
        sViewsWithIds.put(R.id.cl_awoke_layout, 2);
        sViewsWithIds.put(R.id.cl_file_code_layout, 3);
        sViewsWithIds.put(R.id.clSharingShow, 4);
        sViewsWithIds.put(R.id.clSharingUpdate, 5);
        sViewsWithIds.put(R.id.cl_sync_layout, 6);
        sViewsWithIds.put(R.id.createRankAccessLayout, 7);
        sViewsWithIds.put(R.id.createRankCtrlLayout, 8);
        sViewsWithIds.put(R.id.createRankDownLayout, 9);
        sViewsWithIds.put(R.id.createRankTitle, 10);
        sViewsWithIds.put(R.id.createRankTitleLine, 11);
        sViewsWithIds.put(R.id.createRankUpdateLayout, 12);
        sViewsWithIds.put(R.id.docAppoint, 13);
        sViewsWithIds.put(R.id.docAppointIcon, 14);
        sViewsWithIds.put(R.id.docAppointTable, 15);
        sViewsWithIds.put(R.id.docAwoke, 16);
        sViewsWithIds.put(R.id.docAwokeIcon, 17);
        sViewsWithIds.put(R.id.docAwokeTable, 18);
        sViewsWithIds.put(R.id.docDownSwitch, 19);
        sViewsWithIds.put(R.id.docDownTable, 20);
        sViewsWithIds.put(R.id.docFileNumberSet, 21);
        sViewsWithIds.put(R.id.docFileNumberSetTable, 22);
        sViewsWithIds.put(R.id.docKey, 23);
        sViewsWithIds.put(R.id.docKeyTable, 24);
        sViewsWithIds.put(R.id.docName, 25);
        sViewsWithIds.put(R.id.docNameTable, 26);
        sViewsWithIds.put(R.id.docPath, 27);
        sViewsWithIds.put(R.id.docPathTable, 28);
        sViewsWithIds.put(R.id.docPermissionAccess, 29);
        sViewsWithIds.put(R.id.docPermissionAccessIcon, 30);
        sViewsWithIds.put(R.id.docPermissionAccessTable, 31);
        sViewsWithIds.put(R.id.docPermissionAll, 32);
        sViewsWithIds.put(R.id.docPermissionAllIcon, 33);
        sViewsWithIds.put(R.id.docPermissionAllTable, 34);
        sViewsWithIds.put(R.id.docPermissionSync, 35);
        sViewsWithIds.put(R.id.docPermissionSyncTable, 36);
        sViewsWithIds.put(R.id.docPermissionUpdate, 37);
        sViewsWithIds.put(R.id.docPermissionUpdateIcon, 38);
        sViewsWithIds.put(R.id.docPermissionUpdateTable, 39);
        sViewsWithIds.put(R.id.docSharingShow, 40);
        sViewsWithIds.put(R.id.docSharingShowIcon, 41);
        sViewsWithIds.put(R.id.docSharingShowTable, 42);
        sViewsWithIds.put(R.id.docSharingUpdate, 43);
        sViewsWithIds.put(R.id.docSharingUpdateIcon, 44);
        sViewsWithIds.put(R.id.docSharingUpdateTable, 45);
        sViewsWithIds.put(R.id.llOrgPer, 46);
        sViewsWithIds.put(R.id.nav_bar, 47);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityHtDocumentFolderOrgCreateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 48 is the 47 mapped slots plus slot 0; it must stay one above the highest slot number,
        // or the array could not hold that slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 48, sIncludes, sViewsWithIds));
    }
    private ActivityHtDocumentFolderOrgCreateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable local fields. The casts after it follow slot order 1 to
        // 47 and must match the superclass constructor's parameter order. A view whose actual type
        // differs from its cast throws ClassCastException here.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (androidx.appcompat.widget.SwitchCompat) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (androidx.appcompat.widget.SwitchCompat) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.EditText) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.EditText) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (androidx.appcompat.widget.SwitchCompat) bindings[35]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[37]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[40]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[43]
            , (android.widget.ImageView) bindings[44]
            , (android.widget.TextView) bindings[45]
            , (android.widget.LinearLayout) bindings[46]
            , (com.oa8000.libcore.views.navigation.NavigationDetail) bindings[47]
            );
        // Slot 0 is the root, so this field keeps a typed handle to it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root view's ordinary tag before setRootTag attaches this binding to root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a first pass through executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag bit used here since no variables exist; any nonzero value
                // makes hasPendingBindings report true.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reads the flags under the same lock that invalidateAll and executeBindings use, so it never
     * sees a half-finished update of the long.
     */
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
     * Returns true for every variableId without storing anything, since the layout declares no
     * variables.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * No observable fields are registered, so no change ever triggers a rebind here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to bind, so a pass only clears the flags, after which
        // hasPendingBindings returns false until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * This initializer runs right after the superclass constructor returns and before the rest of
     * the constructor body. The invalidateAll call at the end of construction therefore replaces
     * the all-ones value with 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
