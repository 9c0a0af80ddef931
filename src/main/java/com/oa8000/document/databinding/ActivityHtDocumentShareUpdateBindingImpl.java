/*
 * Finds the eight id-tagged views of the share-update layout in one mapBindings pass over the
 * root, casts them into the superclass fields and keeps the LinearLayout root in slot 0. It
 * accepts an HtDocumentShareVM as its only variable and stores it without reading it;
 * executeBindings just zeroes the dirty flags, so hasPendingBindings reports true between
 * invalidateAll and the next executeBindings.
 */
package com.oa8000.document.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.oa8000.document.BR;
import com.oa8000.document.R;

public class ActivityHtDocumentShareUpdateBindingImpl extends ActivityHtDocumentShareUpdateBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 8 line up with the order of the casts in the private constructor and of the
        // superclass fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.shareNav, 1);
        sViewsWithIds.put(R.id.shareFrom, 2);
        sViewsWithIds.put(R.id.shareTo, 3);
        sViewsWithIds.put(R.id.shareCreateDate, 4);
        sViewsWithIds.put(R.id.sharePermissionLayout, 5);
        sViewsWithIds.put(R.id.sharePermission, 6);
        sViewsWithIds.put(R.id.shareExpirationDateLayout, 7);
        sViewsWithIds.put(R.id.shareExpirationDate, 8);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityHtDocumentShareUpdateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root plus the eight views listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityHtDocumentShareUpdateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.oa8000.libcore.views.navigation.NavigationDetail) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Placed after setRootTag so the binding is linked to its root before the first rebind is
        // requested.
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
        boolean variableSet = true;
        // Any id other than BR.viewModel returns false; a value that is not an HtDocumentShareVM
        // throws at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.oa8000.document.vm.HtDocumentShareVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.oa8000.document.vm.HtDocumentShareVM ViewModel) {
        // No dirty bit is set here, so assigning a new model schedules no rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts as all ones (-1); the constructor's invalidateAll then replaces it with 0x2L, and
     * executeBindings with 0.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
