/*
 * Fills the contact detail binding from an inflated tree. Five ids map to slots 1 to 5,
 * mapBindings collects the views into a six-element array, and the private constructor casts each
 * slot into the base fields. A long of dirty bits, guarded by this object's lock, records a
 * pending full rebind (0x2) or a new view model (0x1). executeBindings takes and clears those
 * bits.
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
 * Binds the activity_ht_contact_detail layout: views by id (slots 1 to 5, slot 0 is the root).
 */
public class ActivityHtContactDetailBindingImpl extends ActivityHtContactDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots must be unique and match the casts in the private constructor; for example
        // contact_detail lands in bindings[1] as a NavigationDetail.
        sViewsWithIds.put(R.id.contact_detail, 1);
        sViewsWithIds.put(R.id.contracts_lang_call, 2);
        sViewsWithIds.put(R.id.contracts_lang_expert, 3);
        sViewsWithIds.put(R.id.contracts_lang_info, 4);
        sViewsWithIds.put(R.id.contracts_lang_setcomm, 5);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityHtContactDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus the five ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivityHtContactDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 passed as local field count means no observable is tracked, so onFieldChange has
        // nothing to watch.
        super(bindingComponent, root, 0
            , (com.oa8000.libcore.views.navigation.NavigationDetail) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root tag, then setRootTag replaces it with this binding so later lookups on
        // the root return it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any earlier bits; afterwards the flags read exactly 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including right after construction, when the flags read
            // 0x2.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is recognised; any other id returns false and changes nothing.
        if (BR.viewModel == variableId) {
            setViewModel((com.oa8000.main.contacts.oa.vm.HtContactDetailVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.oa8000.main.contacts.oa.vm.HtContactDetailVM viewModel) {
        // The field is written before the bit is set under the lock, so a pass that later takes
        // 0x1 under that lock also sees the new value.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field id, since no observable is registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taken and cleared in one synchronized step; bits set after this wait for the next
            // pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
