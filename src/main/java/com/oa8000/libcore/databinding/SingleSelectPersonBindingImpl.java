/*
 * Builds the single-select binding from a sixteen-slot view array, hands fifteen of those views to
 * SingleSelectPersonBinding and keeps the root LinearLayout itself. After construction the binding
 * is dirty, and requestRebind later runs executeBindings, which clears the flags and writes
 * nothing to the views. setVariable and setViewModel only store the SelectUserVM.
 */
package com.oa8000.libcore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.oa8000.libcore.BR;
import com.oa8000.libcore.R;

public class SingleSelectPersonBindingImpl extends SingleSelectPersonBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids 1 to 15 name the non-root views; index 0 is reserved for the root, which gives the
        // 16 passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.select_person_bar, 1);
        sViewsWithIds.put(R.id.backFinish, 2);
        sViewsWithIds.put(R.id.select_back, 3);
        sViewsWithIds.put(R.id.addressList, 4);
        sViewsWithIds.put(R.id.filter_edit, 5);
        sViewsWithIds.put(R.id.delete, 6);
        sViewsWithIds.put(R.id.fram, 7);
        sViewsWithIds.put(R.id.addressView3, 8);
        sViewsWithIds.put(R.id.personage, 9);
        sViewsWithIds.put(R.id.viewPersonage, 10);
        sViewsWithIds.put(R.id.addressView6, 11);
        sViewsWithIds.put(R.id.group, 12);
        sViewsWithIds.put(R.id.viewGroup, 13);
        sViewsWithIds.put(R.id.people_list, 14);
        sViewsWithIds.put(R.id.sideBar, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Starts with all bits set; invalidateAll in the constructor overwrites it with 0x2 before the
     * constructor returns.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SingleSelectPersonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the views listed in sViewsWithIds under root into their slot
        // indices.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private SingleSelectPersonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type in the layout; the order follows the superclass
        // parameters, e.g. addressList from slot 4 and then addressView3 from slot 8.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.EditText) bindings[5]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ListView) bindings[14]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[3]
            , (com.oa8000.libcore.views.StateBarLayout) bindings[1]
            , (com.oa8000.libcore.views.LetterSideBar) bindings[15]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[10]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Order matters: the slot-0 tag is cleared before setRootTag records this binding on root,
        // and invalidateAll runs last so every field is set before a rebind is queued.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Uses assignment, not OR, so any earlier bits are replaced by the single 0x2 bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag, such as the 0x2 from invalidateAll, means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns true only for BR.viewModel; the cast throws if the value is of another type,
        // while null passes through.
        if (BR.viewModel == variableId) {
            setViewModel((com.oa8000.libcore.selectuser.vm.SelectUserVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.oa8000.libcore.selectuser.vm.SelectUserVM ViewModel) {
        // Does not touch mDirtyFlags, so this call leaves hasPendingBindings unchanged.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared inside the lock, so a concurrent invalidateAll either comes before this
            // reset or leaves its bit set after it.
            mDirtyFlags = 0;
        }
    }
}
