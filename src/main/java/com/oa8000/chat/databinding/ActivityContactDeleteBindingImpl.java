/*
 * Concrete binding for activity_contact_delete: it fills the base class's view fields from
 * mapBindings and pushes the adapter and layout manager into contactList. Each of those two
 * setters ORs a bit into mDirtyFlags, notifies listeners and requests a rebind. executeBindings
 * later takes and clears the flags under the object lock and applies only the values whose bits
 * are set. The presenter setter sets no bit, so it never reaches a view. invalidateAll sets 0x8,
 * which both masks in executeBindings include, so a full pass reapplies both values.
 */
package com.oa8000.chat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.oa8000.chat.BR;
import com.oa8000.chat.R;

public class ActivityContactDeleteBindingImpl extends ActivityContactDeleteBinding  {

    /**
     * The layout includes no other binding layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array. Slots 0 and 1 are not listed because the root
     * and contactList are found by their binding tags, which the constructor then clears.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.navBar, 2);
        sViewsWithIds.put(R.id.search_container, 3);
        sViewsWithIds.put(R.id.selectContactView, 4);
        sViewsWithIds.put(R.id.contactSearch, 5);
        sViewsWithIds.put(R.id.et_search, 6);
        sViewsWithIds.put(R.id.iv_cancel, 7);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityContactDeleteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree and fills an array of 8 slots, indexes 0 to 7, the highest
        // index used above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityContactDeleteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 0 matches the empty onFieldChange: no observable fields are watched.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.EditText) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (com.oa8000.libcore.views.NavigationBar) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        // Clears the tag that mapBindings used to find contactList, so the view's tag is free for
        // other use.
        this.contactList.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Schedules the first pass; if nothing was set, it applies a null adapter and a null
        // layout manager to contactList.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR, since 0x8 alone already matches every mask in
                // executeBindings.
                mDirtyFlags = 0x8L;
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

    /**
     * Dispatches on the BR id and returns false for an id that is not a variable of this layout,
     * leaving all fields unchanged.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.contactListLayoutManger == variableId) {
            setContactListLayoutManger((androidx.recyclerview.widget.LinearLayoutManager) variable);
        }
        else if (BR.presenter == variableId) {
            setPresenter((com.oa8000.chat.contactSelect.ui.ContactDeleteActivity.Presenter) variable);
        }
        else if (BR.contactListAdapter == variableId) {
            setContactListAdapter((com.oa8000.chat.contactSelect.adapter.ContactDeleteListAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setContactListLayoutManger(@Nullable androidx.recyclerview.widget.LinearLayoutManager ContactListLayoutManger) {
        this.mContactListLayoutManger = ContactListLayoutManger;
        synchronized(this) {
            // Bit 0x1 selects the setLayoutManager step in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.contactListLayoutManger);
        // notifyPropertyChanged informs listeners registered on this binding; requestRebind
        // schedules executeBindings rather than running it now.
        super.requestRebind();
    }
    @Override
    public void setPresenter(@Nullable com.oa8000.chat.contactSelect.ui.ContactDeleteActivity.Presenter Presenter) {
        // No dirty bit and no rebind, so a new presenter changes no view until something else
        // triggers a pass.
        this.mPresenter = Presenter;
    }
    @Override
    public void setContactListAdapter(@Nullable com.oa8000.chat.contactSelect.adapter.ContactDeleteListAdapter ContactListAdapter) {
        this.mContactListAdapter = ContactListAdapter;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.contactListAdapter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields, so no change is ever handled and the result is always
        // false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setter that runs during the pass sets a
        // fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        androidx.recyclerview.widget.LinearLayoutManager contactListLayoutManger = mContactListLayoutManger;
        com.oa8000.chat.contactSelect.adapter.ContactDeleteListAdapter contactListAdapter = mContactListAdapter;

        // 0xc is the adapter bit 0x4 plus the invalidate bit 0x8. If only the layout manager was
        // set, the flags are 0x1, 0x1 & 0xc is 0 and this step is skipped.
        if ((dirtyFlags & 0xcL) != 0) {
            this.contactList.setAdapter(contactListAdapter);
        }
        // 0x9 is the layout manager bit 0x1 plus 0x8; with flags 0x1, 0x1 & 0x9 is 1, so only the
        // manager is applied.
        if ((dirtyFlags & 0x9L) != 0) {
            this.contactList.setLayoutManager(contactListLayoutManger);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): contactListLayoutManger
        flag 2 (0x4L): contactListAdapter
        flag 3 (0x8L): null
    flag mapping end*/
}
