/*
 * Concrete binding for upload_file_main. At construction it maps the inflated tree into a ten-slot
 * array, passes the nine id'd views to the base constructor, tags the root with itself and
 * requests a rebind. No expression reaches any view, so executeBindings only clears the dirty
 * flags, and the stored view model is never read here.
 */
package com.oa8000.libcore.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.oa8000.libcore.BR;
import com.oa8000.libcore.R;

public class UploadFileMainBindingImpl extends UploadFileMainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Gives each id'd view its slot, 1 to 9, in the array that mapBindings builds; bindings[0]
        // is read as the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.uploadFileTopBg, 1);
        sViewsWithIds.put(R.id.go_back, 2);
        sViewsWithIds.put(R.id.upload_file_tab, 3);
        sViewsWithIds.put(R.id.upload_file_doc_center_title, 4);
        sViewsWithIds.put(R.id.sub_tab, 5);
        sViewsWithIds.put(R.id.sub_tab_local, 6);
        sViewsWithIds.put(R.id.file_list, 7);
        sViewsWithIds.put(R.id.select_file_info, 8);
        sViewsWithIds.put(R.id.upload_btn, 9);
    }
    @NonNull
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public UploadFileMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private UploadFileMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: fileList is slot 7 and
        // goBack is slot 2.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (com.oa8000.libcore.views.tablayout.SkinCommonTabLayout) bindings[5]
            , (com.oa8000.libcore.views.tablayout.SkinCommonTabLayout) bindings[6]
            , (android.widget.Button) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (com.oa8000.libcore.views.tablayout.SkinSegmentTabLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root so that later lookups from the root view find it.
        setRootTag(root);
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
        if (BR.viewModel == variableId) {
            // The cast throws ClassCastException if variable is not an UploadMainVM; null passes
            // and clears the view model.
            setViewModel((com.oa8000.libcore.fileupload.vm.UploadMainVM) variable);
        }
        else {
            variableSet = false;
        }
            // Reports false for any id other than BR.viewModel, so callers can tell the variable
            // does not exist in this layout.
            return variableSet;
    }

    public void setViewModel(@Nullable com.oa8000.libcore.fileupload.vm.UploadMainVM ViewModel) {
        // Only stores the reference; no dirty bit or rebind is requested.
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
}
