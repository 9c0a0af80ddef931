/*
 * Fills ActivityFileZipViewBinding for a layout whose root is a LinearLayout, holding five id
 * views and one FileCenterListVM variable. mapBindings gathers the root and the ids by slot, and
 * the constructor passes them on in the superclass's parameter order. invalidateAll,
 * hasPendingBindings and executeBindings share a dirty-flag word under the object's lock.
 * executeBindings writes no view and only clears the flags.
 */
package com.oa8000.filecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.oa8000.filecenter.BR;
import com.oa8000.filecenter.R;
import com.oa8000.filecenter.vm.FileCenterListVM;
import com.oa8000.libcore.views.navigation.NavigationDetail;

public class ActivityFileZipViewBindingImpl extends ActivityFileZipViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root, so the ids take slots 1 and up; the constructor casts use the same slots.
        sViewsWithIds.put(R.id.file_zip_top, 1);
        sViewsWithIds.put(R.id.current_path_back, 2);
        sViewsWithIds.put(R.id.iv_dli, 3);
        sViewsWithIds.put(R.id.tv_dli, 4);
        sViewsWithIds.put(R.id.file_zip_list, 5);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityFileZipViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count is 6: the root plus the five ids in slots 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityFileZipViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass's parameter order, not slot order: slot 2
        // (current_path_back) first, then 5 (file_zip_list), 1 (file_zip_top), 3 (iv_dli) and 4
        // (tv_dli). Each cast must match the view type of its id.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[2]
            , (RecyclerView) bindings[5]
            , (NavigationDetail) bindings[1]
            , (ImageView) bindings[3]
            , (TextView) bindings[4]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's tag is cleared, then setRootTag links the root to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the mDirtyFlags initializer, so all ones become 0x2 and a first rebind is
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
        // Returns true only for BR.viewModel and false for any other id. A value of another type
        // throws ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((FileCenterListVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable FileCenterListVM ViewModel) {
        // Stores the model only; no flag is set and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view reads the model here, so clearing the flags is the whole rebind.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
