/*
 * Fills the SelectSearchBinding fields from the select_search view tree and tracks one
 * pending-rebind flag. Construction maps nine slots, passes slots 1 to 8 to the superclass, tags
 * the root and calls invalidateAll. The only variable is the SearchUserVM, which is stored but not
 * read when bindings execute.
 */
package com.oa8000.libcore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.oa8000.libcore.BR;
import com.oa8000.libcore.R;

public class SelectSearchBindingImpl extends SelectSearchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives the slot number for each id; slot 0 is the root LinearLayout, hence the array size
        // of 9 below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.state_bar, 1);
        sViewsWithIds.put(R.id.backView, 2);
        sViewsWithIds.put(R.id.back, 3);
        sViewsWithIds.put(R.id.filter_edit, 4);
        sViewsWithIds.put(R.id.delete, 5);
        sViewsWithIds.put(R.id.accomplish, 6);
        sViewsWithIds.put(R.id.searchListLayout, 7);
        sViewsWithIds.put(R.id.searchPersonList, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * All bits are set, so the binding counts as pending until invalidateAll narrows the value to
     * 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SelectSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private SelectSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: accomplish comes from
        // slot 6 and the state bar from slot 1.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.EditText) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ListView) bindings[8]
            , (com.oa8000.libcore.views.StateBarLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the root's plain tag before setRootTag stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Queues executeBindings to run later; the flag is written first, under the lock, so the
        // queued run sees it.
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
        // Ids other than viewModel return false; a value that is not a SearchUserVM throws
        // ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((com.oa8000.libcore.selectuser.vm.SearchUserVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.oa8000.libcore.selectuser.vm.SearchUserVM ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flags is the only effect of a rebind for this layout.
            mDirtyFlags = 0;
        }
    }
}
