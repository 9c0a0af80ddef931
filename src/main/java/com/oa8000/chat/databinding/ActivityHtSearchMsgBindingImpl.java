/*
 * Concrete binding for activity_ht_search_msg. It resolves all seventeen id-bearing views into an
 * eighteen-slot array and hands slots 1 to 17 to the parent constructor in declaration order. It
 * keeps slot 0 as the root LinearLayout and tags the root with this binding. No expression reads
 * the HtSearchMsgVM variable, so the rebind requested at construction only resets the dirty flags.
 * Storing a model through setViewModel or setVariable leaves every view untouched.
 */
package com.oa8000.chat.databinding;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.oa8000.chat.BR;
import com.oa8000.chat.R;

/**
 * Binds layout views to fields only. No expression reads the variables, so executeBindings has
 * nothing to push to the views.
 */
@SuppressLint("RestrictedApi")
public class ActivityHtSearchMsgBindingImpl extends ActivityHtSearchMsgBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers run 1 to 17 in the same order as the parent's constructor parameters. For
        // example, R.id.tv_contact_more gets slot 14, and slot 14 is cast to TextView and becomes
        // tvContactMore.
        sViewsWithIds.put(R.id.et_search_content, 1);
        sViewsWithIds.put(R.id.iv_cancel, 2);
        sViewsWithIds.put(R.id.llChatRecord, 3);
        sViewsWithIds.put(R.id.llContact, 4);
        sViewsWithIds.put(R.id.llFunction, 5);
        sViewsWithIds.put(R.id.llGroup, 6);
        sViewsWithIds.put(R.id.rvChatRecord, 7);
        sViewsWithIds.put(R.id.rvContact, 8);
        sViewsWithIds.put(R.id.rvFunction, 9);
        sViewsWithIds.put(R.id.rvGroup, 10);
        sViewsWithIds.put(R.id.scrollviewLayout, 11);
        sViewsWithIds.put(R.id.stateBar, 12);
        sViewsWithIds.put(R.id.tvChatRecordMore, 13);
        sViewsWithIds.put(R.id.tv_contact_more, 14);
        sViewsWithIds.put(R.id.tvGroupMore, 15);
        sViewsWithIds.put(R.id.tvNoContent, 16);
        sViewsWithIds.put(R.id.tv_search_btn, 17);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityHtSearchMsgBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is slot 0 for the root plus one slot per id in sViewsWithIds. Adding an id means
        // raising this count and extending the cast list together.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityHtSearchMsgBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (com.oa8000.libcore.views.StateBarLayout) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            );
        // bindings[0] is the root itself, which is why it is not listed in sViewsWithIds.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the root's tag before setRootTag leaves that tag holding only this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The field initializer sets every bit, and this call overwrites it with 0x2.
                // requestRebind then schedules a pass that ends in executeBindings, which sets the
                // flags to zero.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flags under the same lock that executeBindings uses, so a clear in
            // progress is not observed halfway.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted. Any other id returns false, which tells the caller the
        // variable does not belong to this layout.
        if (BR.viewModel == variableId) {
            setViewModel((com.oa8000.chat.recentMsg.vm.HtSearchMsgVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.oa8000.chat.recentMsg.vm.HtSearchMsgVM ViewModel) {
        // Stores the model without marking anything dirty, so no rebind follows.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the local field count is 0), so every change is
        // reported as not handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flags. There is no expression to evaluate and no view to update.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
