/*
 * Implements the attribute screen binding by locating the 30 identified views and the root in one
 * pass and handing them to the abstract parent. sViewsWithIds gives each view id a slot number.
 * mapBindings fills a 31-entry array from the inflated tree using those slots, and the private
 * constructor casts each slot into the parent's field order. The remaining methods only track
 * whether a rebind is pending. executeBindings clears that flag and writes nothing to the views,
 * because no variables or expressions are bound.
 */
package com.oa8000.document.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.oa8000.document.R;

public class ActivityHtDocumentAttributeBindingImpl extends ActivityHtDocumentAttributeBinding {

    /**
     * No include tags with their own bindings are listed, so mapBindings has no nested bindings to
     * build.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to the array slot that mapBindings fills. Slots run from 1 to 30, and slot
     * 0 is left for the root LinearLayout.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The slot numbers must stay unique and below the array length of 31 passed in the
        // constructor.
        sViewsWithIds.put(R.id.nav_bar, 1);
        sViewsWithIds.put(R.id.docNameTable, 2);
        sViewsWithIds.put(R.id.docName, 3);
        sViewsWithIds.put(R.id.docKeyTable, 4);
        sViewsWithIds.put(R.id.docKey, 5);
        sViewsWithIds.put(R.id.docNumberLayout, 6);
        sViewsWithIds.put(R.id.docNumberTable, 7);
        sViewsWithIds.put(R.id.docNumber, 8);
        sViewsWithIds.put(R.id.docPathTable, 9);
        sViewsWithIds.put(R.id.docPath, 10);
        sViewsWithIds.put(R.id.docReloadLayout, 11);
        sViewsWithIds.put(R.id.docReloadTable, 12);
        sViewsWithIds.put(R.id.docReload, 13);
        sViewsWithIds.put(R.id.docReloadIcon, 14);
        sViewsWithIds.put(R.id.ll_permission_show_layout, 15);
        sViewsWithIds.put(R.id.docPermissionAllShowTable, 16);
        sViewsWithIds.put(R.id.docPermissionAllShow, 17);
        sViewsWithIds.put(R.id.docPermissionUpdateShowTable, 18);
        sViewsWithIds.put(R.id.docPermissionUpdateShow, 19);
        sViewsWithIds.put(R.id.ll_permission, 20);
        sViewsWithIds.put(R.id.docPermissionAllTable, 21);
        sViewsWithIds.put(R.id.docPermissionAll, 22);
        sViewsWithIds.put(R.id.docPermissionUDTable, 23);
        sViewsWithIds.put(R.id.docPermissionUD, 24);
        sViewsWithIds.put(R.id.docPermissionUpdateTable, 25);
        sViewsWithIds.put(R.id.docPermissionUpdate, 26);
        sViewsWithIds.put(R.id.docPShowDownTable, 27);
        sViewsWithIds.put(R.id.docPermissionShowDown, 28);
        sViewsWithIds.put(R.id.docPShowTable, 29);
        sViewsWithIds.put(R.id.docPermissionShow, 30);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * ViewDataBinding enters through this constructor after inflating the layout. The 31 passed to
     * mapBindings covers slot 0 for the root plus the highest view slot, 30.
     */
    public ActivityHtDocumentAttributeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast must match the parent's parameter type for that slot. For example, docNumberLayout
     * receives bindings[6] as a ConstraintLayout because R.id.docNumberLayout is mapped to 6. The
     * 0 means no observable fields are watched.
     */
    private ActivityHtDocumentAttributeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.EditText) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.EditText) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[15]
            , (com.oa8000.libcore.views.navigation.NavigationDetail) bindings[1]
            );
        // Slot 0 is the layout root. Its tag is cleared once mapBindings has read it, so the tag
        // is free for other use.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so DataBindingUtil.getBinding(root) can return it
        // later.
        setRootTag(root);
        // Marks the binding dirty and schedules a binding pass, so hasPendingBindings returns true
        // until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is written under the object lock, which is the same lock that
        // hasPendingBindings and executeBindings hold.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value means a pass is still due. Once executeBindings has set it to 0,
            // this method returns false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Always returns false: with no observable fields registered, no field change can request a
     * rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flag, because this layout has no bound expressions to apply to its
        // views.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
