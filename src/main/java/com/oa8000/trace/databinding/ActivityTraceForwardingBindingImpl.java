/*
 * Binds the forwarding layout by mapping its root LinearLayout and two id-tagged views. The
 * NavigationDetail and ListView go to the parent, and the root is kept here. A TraceForwardingVM
 * set through setVariable or setViewModel is only stored in mViewModel. executeBindings never
 * reads it and just resets the dirty flags that invalidateAll raised when the object was built.
 */
package com.oa8000.trace.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.oa8000.trace.BR;
import com.oa8000.trace.R;

public class ActivityTraceForwardingBindingImpl extends ActivityTraceForwardingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.trace_forwarding_top, 1);
        // Slot 2 becomes the ListView passed to the parent constructor.
        sViewsWithIds.put(R.id.traceForwardList, 2);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityTraceForwardingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 counts the root slot plus the two ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityTraceForwardingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.oa8000.libcore.views.navigation.NavigationDetail) bindings[1]
            , (android.widget.ListView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, so its flag overwrites the all-ones initializer and the rebind request comes
        // after every field is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only nonzero-ness is checked by hasPendingBindings, and executeBindings clears
                // all bits.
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
        // An id other than BR.viewModel returns false. A value of another type under BR.viewModel
        // fails the cast with ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((com.oa8000.trace.vm.TraceForwardingVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.oa8000.trace.vm.TraceForwardingVM ViewModel) {
        // Stores the model only; the views are not touched and no rebind is requested.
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
     * All ones at first, then 0x2 after the constructor's invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
