/*
 * Supplies the concrete binding for the organization permission layout, which holds view
 * references but binds no variables or expressions. The constructor maps the view tree into
 * thirteen slots, passes twelve of them to the superclass by position, and keeps the root
 * LinearLayout from slot 0. invalidateAll and executeBindings only set and clear a single dirty
 * bit, so a pending pass does no work on the views.
 */
package com.oa8000.document.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.oa8000.document.R;

public class ActivityHtDocumentPermissionConfigOrgBindingImpl extends ActivityHtDocumentPermissionConfigOrgBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Every named view is found by id, from navBar in slot 1 to shareExpAppointBtn in slot 12,
        // and slot 0 is left for the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.navBar, 1);
        sViewsWithIds.put(R.id.accessOnlyTwLayout, 2);
        sViewsWithIds.put(R.id.ivOnlyTwAccess, 3);
        sViewsWithIds.put(R.id.accessOrgInLayout, 4);
        sViewsWithIds.put(R.id.ivOrgInAccess, 5);
        sViewsWithIds.put(R.id.orgLayout, 6);
        sViewsWithIds.put(R.id.orgPermissionLayout, 7);
        sViewsWithIds.put(R.id.rv_share_permission, 8);
        sViewsWithIds.put(R.id.shareExpIcon, 9);
        sViewsWithIds.put(R.id.rv_share_exp, 10);
        sViewsWithIds.put(R.id.shareExpAppointTv, 11);
        sViewsWithIds.put(R.id.shareExpAppointBtn, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityHtDocumentPermissionConfigOrgBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 13 is the twelve id-mapped slots plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityHtDocumentPermissionConfigOrgBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from argument order. For example, rvShareExp comes from slot 10 and
        // rvSharePermission from slot 8, as the id table assigns, so a change to that table must
        // be mirrored here.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (com.oa8000.libcore.views.navigation.NavigationDetail) bindings[1]
            , (com.oa8000.libcore.views.NoScrollRecyclerView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag. It keeps hasPendingBindings true until the next
                // executeBindings clears it.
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
        // There are no expressions to evaluate, so a pass only clears the flags under the lock,
        // which ends the pending state.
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
