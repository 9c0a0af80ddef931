/*
 * Concrete binding for the change-phone layout. The constructor maps six slots, passes five of the
 * views to the base class, keeps the root LinearLayout privately and calls invalidateAll. Because
 * executeBindings only zeroes mDirtyFlags, setting the view model or invalidating changes no view.
 * The flag field, guarded by the instance monitor, exists to report pending bindings: bit 0 is the
 * view model and bit 1 a full invalidation.
 */
package com.oa8000.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.oa8000.main.BR;
import com.oa8000.main.R;

public class ActivityChangePhoneBindingImpl extends ActivityChangePhoneBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Every child view is found by id in slots 1 to 5. Only the root in slot 0 is found
        // through its binding tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.changePhoneNavi, 1);
        sViewsWithIds.put(R.id.my_phone_old, 2);
        sViewsWithIds.put(R.id.my_modifTel_old_phone, 3);
        sViewsWithIds.put(R.id.my_modifTel_new, 4);
        sViewsWithIds.put(R.id.my_modifTel_phone, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityChangePhoneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus the five id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityChangePhoneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes views in field order, so the slots are reordered: the
        // navigation bar is 1, myModifTelNew 4, myModifTelOldPhone 3, the EditText 5 and
        // myPhoneOld 2.
        super(bindingComponent, root, 0
            , (com.oa8000.libcore.views.navigation.NavigationDetail) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.EditText) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        // The root LinearLayout has no public field and is held only here. Its mapping tag is
        // cleared before setRootTag stores this binding on it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues the first pass, which only clears the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with the invalidate bit, so
                // hasPendingBindings stays true until the next pass.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings first runs, because the field starts as
            // all ones.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is recognised. Any other id returns false and changes nothing.
        if (BR.viewModel == variableId) {
            setViewModel((com.oa8000.main.dashboard.vm.ChangePhoneVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.oa8000.main.dashboard.vm.ChangePhoneVM ViewModel) {
        // Only stores the reference. No dirty bit is set and no rebind is requested, which matches
        // executeBindings never reading it.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 there are no observed fields, so this always reports no
        // change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears all pending flags. There are no view updates to apply.
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
