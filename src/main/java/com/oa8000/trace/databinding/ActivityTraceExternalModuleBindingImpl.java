/*
 * Concrete binding for activity_trace_external_module. A static table gives eight view ids slots 1
 * to 8, mapBindings fills a nine-slot array from the root view, and the private constructor passes
 * the slots to the parent in field-name order. It keeps the root LinearLayout from slot 0
 * privately. The layout has no binding expressions or observable fields, so the dirty flag only
 * marks a pending rebind, which executeBindings clears.
 */
package com.oa8000.trace.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.oa8000.trace.BR;
import com.oa8000.trace.R;

public class ActivityTraceExternalModuleBindingImpl extends ActivityTraceExternalModuleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids shared with the detail layout get their own numbers here; for example
        // trace_detail_layout is slot 1 here but slot 3 in ActivityTraceDetailBindingImpl, so the
        // numbers are local to each class.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.trace_detail_layout, 1);
        sViewsWithIds.put(R.id.trace_detail_topPart, 2);
        sViewsWithIds.put(R.id.external_module_fragment_container, 3);
        sViewsWithIds.put(R.id.trace_detail_bottomPart, 4);
        sViewsWithIds.put(R.id.trace_bottom_menu, 5);
        sViewsWithIds.put(R.id.trace_view_bottom_menu, 6);
        sViewsWithIds.put(R.id.trace_mind_bottom_menu, 7);
        sViewsWithIds.put(R.id.view_keyboard, 8);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityTraceExternalModuleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the root in slot 0 plus slots 1 to 8 from the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityTraceExternalModuleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The first argument is bindings[3] (external_module_fragment_container) because the
        // parent's parameters are sorted by name, not by slot.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[3]
            , (com.oa8000.libcore.views.tracedetail.TraceDetailBottomMenu) bindings[5]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (com.oa8000.libcore.views.navigation.NavigationDetail) bindings[2]
            , (com.oa8000.libcore.views.tracedetail.TraceDetailMindBottomMenu) bindings[7]
            , (com.oa8000.libcore.views.tracedetail.TraceDetailViewBottomMenu) bindings[6]
            , (android.view.View) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag so setRootTag can then tie this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones field initializer with 0x2 and requests the first rebind.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero mask means executeBindings has not run since the last invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id returns false, and a non-TraceDetailVM
        // object fails at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.oa8000.trace.vm.TraceDetailVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.oa8000.trace.vm.TraceDetailVM ViewModel) {
        // Only stores the reference; no dirty bit or rebind follows, since no view reads the
        // model.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because a local field count of 0 registers no observable.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the mask is the only work, since no view in this layout carries an
            // expression.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
