/*
 * Concrete binding for the selector layout. Its root LinearLayout takes slot 0, and five id-tagged
 * children take slots 1 to 5 of a six-slot array that the private constructor unpacks into the
 * base fields. The constructor ends with invalidateAll, which sets the mask to 0x2 and requests a
 * rebind; executeBindings clears the mask. The HtDocumentVM given through setVariable or
 * setViewModel is only held, because no view reads from it.
 */
package com.oa8000.document.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.oa8000.document.BR;
import com.oa8000.document.R;

public class ActivityHtDocumentSelectorBindingImpl extends ActivityHtDocumentSelectorBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Indices run in the same order as the base class constructor's parameters. Slot 0 is left
        // unused here for the root.
        sViewsWithIds.put(R.id.navBar, 1);
        sViewsWithIds.put(R.id.pagerTabs, 2);
        sViewsWithIds.put(R.id.viewPager, 3);
        sViewsWithIds.put(R.id.docShareBtn, 4);
        sViewsWithIds.put(R.id.docForwardBtn, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityHtDocumentSelectorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 = root plus five mapped ids; this count and the largest index in the table must stay
        // in step.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityHtDocumentSelectorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the element type in the layout, for example TabLayout at slot 2 and
        // ViewPager at slot 3.
        super(bindingComponent, root, 0
            , (com.oa8000.libcore.views.navigation.NavigationDetail) bindings[1]
            , (com.google.android.material.tabs.TabLayout) bindings[2]
            , (androidx.viewpager.widget.ViewPager) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // invalidateAll runs after every field is assigned, so the pass it requests starts from a
        // complete binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the mask to exactly 0x2, dropping the initial all-ones value.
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
        // Accepts only BR.viewModel. For any other id it reports false and nothing changes.
        if (BR.viewModel == variableId) {
            setViewModel((com.oa8000.document.vm.HtDocumentVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.oa8000.document.vm.HtDocumentVM ViewModel) {
        // Only the reference is kept. The mask is not touched, so the call does not make bindings
        // pending.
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
    /**
     * All bits start set, so hasPendingBindings is true before the first executeBindings.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
