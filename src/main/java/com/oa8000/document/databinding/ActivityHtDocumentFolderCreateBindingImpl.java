/*
 * Concrete binding for the folder creation layout: it finds every id-bearing view once, hands them
 * to the parent constructor, and afterwards only tracks whether a binding pass is pending. The
 * static table maps each view id to a slot, mapBindings fills a 30-entry array by walking the
 * root, and the private constructor casts each slot to its widget type. The layout declares no
 * variables and no observable fields, so setVariable, onFieldChange and executeBindings touch no
 * views. invalidateAll sets mDirtyFlags and schedules a pass, executeBindings clears the flag, and
 * hasPendingBindings reports whether it is nonzero.
 */
package com.oa8000.document.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.oa8000.document.R;

public class ActivityHtDocumentFolderCreateBindingImpl extends ActivityHtDocumentFolderCreateBinding {

    /**
     * Null because this layout includes no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Keys are view ids and values are slots in the array that mapBindings returns. Slot 0 is kept
     * for the root, so the 29 ids take slots 1 to 29.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.nav_bar, 1);
        sViewsWithIds.put(R.id.docNameTable, 2);
        // For example, R.id.docName maps to 3, so bindings[3] is cast to EditText and passed as
        // the docName argument.
        sViewsWithIds.put(R.id.docName, 3);
        sViewsWithIds.put(R.id.docKeyTable, 4);
        sViewsWithIds.put(R.id.docKey, 5);
        sViewsWithIds.put(R.id.docPathTable, 6);
        sViewsWithIds.put(R.id.docPath, 7);
        sViewsWithIds.put(R.id.cl_file_code_layout, 8);
        sViewsWithIds.put(R.id.docFileNumberSetTable, 9);
        sViewsWithIds.put(R.id.docFileNumberSet, 10);
        sViewsWithIds.put(R.id.docPermissionAllTable, 11);
        sViewsWithIds.put(R.id.docPermissionAll, 12);
        sViewsWithIds.put(R.id.docPermissionUDTable, 13);
        sViewsWithIds.put(R.id.docPermissionUD, 14);
        sViewsWithIds.put(R.id.docPermissionUpdateTable, 15);
        sViewsWithIds.put(R.id.docPermissionUpdate, 16);
        sViewsWithIds.put(R.id.docPShowDownTable, 17);
        sViewsWithIds.put(R.id.docPermissionShowDown, 18);
        sViewsWithIds.put(R.id.docPShowTable, 19);
        sViewsWithIds.put(R.id.docPermissionShow, 20);
        sViewsWithIds.put(R.id.cl_awoke_layout, 21);
        sViewsWithIds.put(R.id.docAwokeTable, 22);
        sViewsWithIds.put(R.id.docAwoke, 23);
        sViewsWithIds.put(R.id.cl_awoke_appoint_layout, 24);
        sViewsWithIds.put(R.id.docAppointTable, 25);
        sViewsWithIds.put(R.id.docAppoint, 26);
        sViewsWithIds.put(R.id.cl_sync_layout, 27);
        sViewsWithIds.put(R.id.docPermissionSyncTable, 28);
        sViewsWithIds.put(R.id.docPermissionSync, 29);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // dirty flags, all set until the first binding pass
    private long mDirtyFlags = -1L;

    public ActivityHtDocumentFolderCreateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 30 is slot 0 for the root plus one slot for each of the 29 ids in the table, so
        // it must grow whenever an id is added there.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private ActivityHtDocumentFolderCreateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields because nothing observable is bound. The arguments follow the parent's
        // parameter order, not slot order: the first is bindings[24] because
        // cl_awoke_appoint_layout was given slot 24 above.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[22]
            , (androidx.appcompat.widget.SwitchCompat) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.EditText) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.EditText) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[18]
            , (androidx.appcompat.widget.SwitchCompat) bindings[29]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (com.oa8000.libcore.views.navigation.NavigationDetail) bindings[1]
            );
        // The root LinearLayout comes from slot 0 rather than from the id table.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so that a later lookup of the binding for that view
        // finds this instance.
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock on this is shared with hasPendingBindings and executeBindings, so reads and
        // writes of mDirtyFlags from different threads stay consistent.
        synchronized(this) {
                // 0x1 is the only flag bit in use, since there are no variables to give their own
                // bits.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only the dirty flag is consulted, because this binding has no child bindings to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout has no variables, so the id and value are ignored and every call returns
        // true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, no field is ever registered, so there is no change to
        // react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is written to the views; clearing the flag is what makes hasPendingBindings
            // return false after a pass.
            mDirtyFlags = 0;
        }
    }
}
