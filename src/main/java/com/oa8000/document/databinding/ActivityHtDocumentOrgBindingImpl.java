/*
 * Binds activity_ht_document_org by looking its four id'd views up once, passing them plus the
 * root to the base constructor, and keeping pending state in one dirty-flag word. The view model
 * is only stored and no view is written by executeBindings.
 */
package com.oa8000.document.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.oa8000.document.BR;
import com.oa8000.document.R;

public class ActivityHtDocumentOrgBindingImpl extends ActivityHtDocumentOrgBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 4 for the ids; slot 0 is the root.
        sViewsWithIds.put(R.id.navBar, 1);
        sViewsWithIds.put(R.id.documentRefresh, 2);
        sViewsWithIds.put(R.id.documentRvList, 3);
        sViewsWithIds.put(R.id.documentCreate, 4);
    }

    public ActivityHtDocumentOrgBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root and four ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityHtDocumentOrgBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Base-constructor order, not slot order: documentCreate takes slot 4, navBar slot 1,
        // headNavParent slot 0.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.oa8000.libcore.views.navigation.NavigationDetail) bindings[1]
            );
        // The plain tag is cleared before setRootTag records this binding on the root.
        this.headNavParent.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x2, so a binding is pending until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // Only BR.viewModel is accepted; other ids return false. A wrong type throws
        // ClassCastException from the cast.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.oa8000.document.vm.HtDocumentOrgVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.oa8000.document.vm.HtDocumentOrgVM ViewModel) {
        // Stores the reference without flagging or requesting a rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change is reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting to 0 makes hasPendingBindings return false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
