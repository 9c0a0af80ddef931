/*
 * Concrete binding for activity_ht_collection_tag. mapBindings fills a 7-slot array from the view
 * tree, the typed views go to the parent constructor, and the root LinearLayout in slot 0 is kept
 * here. No expressions are bound, so executeBindings just clears the dirty flag and onFieldChange
 * always returns false. mDirtyFlags is guarded by synchronized(this) and carries pending work from
 * invalidateAll through to executeBindings, with hasPendingBindings reporting whether it is
 * non-zero.
 */
package com.oa8000.chat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.oa8000.chat.BR;
import com.oa8000.chat.R;

public class ActivityHtCollectionTagBindingImpl extends ActivityHtCollectionTagBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // This is the id-to-slot table. Slots 1 to 6 follow the root at 0, and the constructor
        // reads each view back by the same index; for example, rv_tag_list at 6 becomes rvTagList.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nav_bar, 1);
        sViewsWithIds.put(R.id.tag_flow_layout, 2);
        sViewsWithIds.put(R.id.ll_add_tag, 3);
        sViewsWithIds.put(R.id.tv_old_tag_title, 4);
        sViewsWithIds.put(R.id.tv_manage_tag, 5);
        sViewsWithIds.put(R.id.rv_tag_list, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityHtCollectionTagBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 7 equals the root slot plus the six id entries, so the two must change
        // together.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityHtCollectionTagBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the parent constructor, not slot order. For example, llAddTag
        // comes from slot 3 and navBar from slot 1. The 0 means no observable fields are watched.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (com.oa8000.libcore.views.NavigationBar) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.zhy.view.flowlayout.TagFlowLayout) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the root carried during mapping, then links this binding to the root
        // view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the 0x2 dirty flag and schedules the first rebind.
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
            setViewModel((com.oa8000.chat.chatPage.vm.HtCollectionTagVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the reference. No flag is set and no rebind is requested, because
     * executeBindings reads no variables.
     */
    public void setViewModel(@Nullable com.oa8000.chat.chatPage.vm.HtCollectionTagVM ViewModel) {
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
