/*
 * Implements the abstract contact-list binding. The constructor locates the three id-bearing views
 * and the root LinearLayout, then flags a full rebind. Each setter stores its value, sets one bit
 * in mDirtyFlags under the object lock, notifies listeners and asks for a rebind. executeBindings
 * later takes and clears the bits and pushes only the adapter and layout manager onto contactList.
 * The bits are 0x1 presenter, 0x2 adapter, 0x4 layout manager, 0x8 view model and 0x10
 * invalidate-all.
 */
package com.oa8000.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.oa8000.main.BR;
import com.oa8000.main.R;

/**
 * Binds the fragment_contact_list layout: views by id (slots 1 to 3, slot 0 is the root), and the variables applied in executeBindings.
 */
public class FragmentContactListBindingImpl extends FragmentContactListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each slot number is the index in the bindings array where that view lands. Slot 0 is the
        // root, and the count of 4 passed to mapBindings must exceed the highest slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.contact_letters, 1);
        sViewsWithIds.put(R.id.contact_list, 2);
        sViewsWithIds.put(R.id.contact_refresh, 3);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentContactListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentContactListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, which is why onFieldChange below has nothing to handle.
        super(bindingComponent, root, 0
            , (com.oa8000.libcore.views.LetterSideBar) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the marker tag the library used to find this view while mapping, so the tag is
        // free for other use.
        this.mboundView0.setTag(null);
        // Stores this binding on root, so a later bind or DataBindingUtil.getBinding on the same
        // view returns it instead of mapping again.
        setRootTag(root);
        // This runs after the field initializer, so the all-ones starting value of mDirtyFlags
        // becomes 0x10. The first executeBindings then sets both the adapter and the layout
        // manager, even to null if no setter has run yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x10 alone passes both masks in executeBindings (0x10 &
                // 0x12 and 0x10 & 0x14 are nonzero), so pending single bits need not be kept.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means a setter or invalidateAll has run since executeBindings last cleared
            // the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an id this layout does not declare, so generic callers can tell the
        // value was ignored. A value of the wrong type for a known id throws ClassCastException at
        // the cast.
        boolean variableSet = true;
        if (BR.presenter == variableId) {
            setPresenter((com.oa8000.main.contacts.oa.ui.FragmentContactList.ContactPresenter) variable);
        }
        else if (BR.contactListAdapter == variableId) {
            setContactListAdapter((com.oa8000.main.contacts.oa.adapter.ContactListAdapter) variable);
        }
        else if (BR.contactListLayoutManger == variableId) {
            setContactListLayoutManger((androidx.recyclerview.widget.RecyclerView.LayoutManager) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.oa8000.main.contacts.oa.vm.ContactsVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPresenter(@Nullable com.oa8000.main.contacts.oa.ui.FragmentContactList.ContactPresenter presenter) {
        this.mPresenter = presenter;
        synchronized(this) {
            // Taken under the same lock that executeBindings uses to read and clear, so a bit set
            // during a rebind is not lost. The requestRebind that follows schedules another pass
            // for it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.presenter);
        // Schedules executeBindings instead of running it now, so several setters in a row lead to
        // one pass. executePendingBindings forces the pass at once.
        super.requestRebind();
    }

    @Override
    public void setContactListAdapter(@Nullable com.oa8000.main.contacts.oa.adapter.ContactListAdapter contactListAdapter) {
        this.mContactListAdapter = contactListAdapter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.contactListAdapter);
        super.requestRebind();
    }

    @Override
    public void setContactListLayoutManger(@Nullable androidx.recyclerview.widget.RecyclerView.LayoutManager contactListLayoutManger) {
        this.mContactListLayoutManger = contactListLayoutManger;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.contactListLayoutManger);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable com.oa8000.main.contacts.oa.vm.ContactsVM viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so there is no change to react to and no rebind is
        // requested.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears in one locked step, then works on the copy outside the lock so
            // setters are not blocked while views update.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Mask 0x12 is adapter bit 0x2 plus invalidate-all 0x10. For example, after only
        // setContactListAdapter the flags are 0x2, so this branch runs and the layout manager
        // check below (0x2 & 0x14 == 0) is skipped.
        if ((dirtyFlags & 0x12L) != 0) {
            this.contactList.setAdapter(mContactListAdapter);
        }
        // Mask 0x14 is layout manager bit 0x4 plus 0x10. When both are dirty in one pass, the
        // adapter is always applied first, whatever order the setters ran in.
        if ((dirtyFlags & 0x14L) != 0) {
            this.contactList.setLayoutManager(mContactListLayoutManger);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
