/*
 * Supplies the concrete binding for the document permission manager layout, holding view
 * references only and binding no variables or expressions. The constructor maps the view tree into
 * eighteen slots, hands seventeen of them to the superclass by position, and keeps the root
 * LinearLayout from slot 0. The only state is a single dirty bit, set by invalidateAll and cleared
 * by executeBindings, so no rebind pass changes the views.
 */
package com.oa8000.document.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.oa8000.document.R;

public class ActivityHtDocumentPermissionManagerBindingImpl extends ActivityHtDocumentPermissionManagerBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Every named view is found by id, from navBar in slot 1 to docMgAddMemberBtn in slot 17,
        // and slot 0 is left for the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.navBar, 1);
        sViewsWithIds.put(R.id.docMgOrgLayout1, 2);
        sViewsWithIds.put(R.id.docMgOrgTypeName, 3);
        sViewsWithIds.put(R.id.docMgOrgTypeRight, 4);
        sViewsWithIds.put(R.id.docMgOrgLayout2, 5);
        sViewsWithIds.put(R.id.docMgOrgName2, 6);
        sViewsWithIds.put(R.id.docMgOrgTypeRight2, 7);
        sViewsWithIds.put(R.id.docFolderRankTitle, 8);
        sViewsWithIds.put(R.id.docFolderRankLayout, 9);
        sViewsWithIds.put(R.id.docFullControlRank, 10);
        sViewsWithIds.put(R.id.docViewRank, 11);
        sViewsWithIds.put(R.id.docEditRank, 12);
        sViewsWithIds.put(R.id.docMgMemberTitle, 13);
        sViewsWithIds.put(R.id.docMgMemberList, 14);
        sViewsWithIds.put(R.id.noneListImg, 15);
        sViewsWithIds.put(R.id.docMgMemberNoData, 16);
        sViewsWithIds.put(R.id.docMgAddMemberBtn, 17);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityHtDocumentPermissionManagerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 18 is the seventeen id-mapped views plus the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityHtDocumentPermissionManagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's parameter order, not slot order. For example,
        // docEditRank, the first argument, comes from slot 12 and noneListImg, the last, from slot
        // 15. A change to the id table must be mirrored here.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (com.oa8000.libcore.views.navigation.NavigationDetail) bindings[1]
            , (android.widget.ImageView) bindings[15]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // This clears the root's marker tag, and setRootTag then ties the root view to this
        // binding so the binding can be found from it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag. It keeps hasPendingBindings true until executeBindings
                // clears it.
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to bind, so the pass only resets the flags under the lock, which ends
        // the pending state.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
