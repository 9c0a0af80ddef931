/*
 * Concrete binding for the same layout. It finds the root LinearLayout and the four views with ids
 * in one pass over the view tree, then hands them to the parent constructor. The layout binds no
 * variables or observable fields, so a rebind has nothing to write into the views. invalidateAll
 * marks the binding dirty and schedules a rebind, and executeBindings only clears the mark.
 * mDirtyFlags is the only mutable state, and it is read and written under the object's lock.
 */
package com.oa8000.trace.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.oa8000.trace.R;

public class ActivityTraceSelectLayoutBindingImpl extends ActivityTraceSelectLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so the
        // four ids take slots 1 to 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.traceTemplateTop, 1);
        sViewsWithIds.put(R.id.trace_select_layout_goback, 2);
        sViewsWithIds.put(R.id.trace_select_layout_edit, 3);
        sViewsWithIds.put(R.id.trace_select_layout_list, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityTraceSelectLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the array length: the root in slot 0 plus the four mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityTraceSelectLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the class of the view at that id in the layout, or construction
        // throws ClassCastException. The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.ListView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag stores this binding on the root view, so the binding can be found later from
        // that view.
        setRootTag(root);
        // Leaves one rebind pending, so the first executeBindings runs soon after construction
        // rather than inside it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag this binding uses. Writing 1 also replaces the all-ones
                // starting value.
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock. requestRebind only schedules executePendingBindings and does
        // not run it on this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones starting value, means a rebind is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The variable argument is not stored. The result is true whatever id is passed.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so a change never triggers a rebind from here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flags. With no binding expressions, there is nothing to push into
            // the views.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts as all ones (-1 as a long), so a new binding already counts as dirty. Java runs this
     * initializer after super(...) returns and before the rest of the constructor body.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
