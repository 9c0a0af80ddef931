/*
 * Concrete binding for signature_horizontal. In one walk of the tree, mapBindings gathers the root
 * LinearLayout and the four views with ids into a five-slot array, and the constructor hands slots
 * 1 to 4 to the parent. Nothing in the layout is bound to data, so the only state is mDirtyFlags.
 * invalidateAll sets it to 1 with a rebind request, hasPendingBindings tests it, and
 * executeBindings clears it, each under this object's lock.
 */
package com.oa8000.trace.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.oa8000.trace.R;

public class SignatureHorizontalBindingImpl extends SignatureHorizontalBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Values are array slots, starting at 1 because the root takes slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.signature_topPart, 1);
        sViewsWithIds.put(R.id.tablet_view, 2);
        sViewsWithIds.put(R.id.trace_pop_submit_button_layout, 3);
        sViewsWithIds.put(R.id.trace_pop_back_button_layout, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public SignatureHorizontalBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root plus four mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SignatureHorizontalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 3 and 4 are both cast to LinearLayout. Only the slot numbers in sViewsWithIds
        // decide which view lands in tracePopSubmitButtonLayout and which in
        // tracePopBackButtonLayout.
        super(bindingComponent, root, 0
            , (com.oa8000.libcore.views.navigation.NavigationDetail) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves one rebind pending, run later by ViewDataBinding rather than during construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
            // Does not keep the argument. The method answers true for every variableId.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field was registered for observing, so this never causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole rebind. No view is written.
            mDirtyFlags = 0;
        }
    }
    /**
     * All ones to start (-1L), so the binding is pending from construction until invalidateAll
     * narrows the flag to 1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
