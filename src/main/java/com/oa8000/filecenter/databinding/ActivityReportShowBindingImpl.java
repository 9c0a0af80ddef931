/*
 * Concrete binding for activity_report_show. mapBindings fills three slots: the LinearLayout root,
 * kept privately as mboundView0, and the progress bar and ScrollWebView, which go to the base
 * class. The layout binds no expression, so setting the FileCenterListVM only stores it and a
 * rebind merely clears the dirty flags. invalidateAll and executeBindings move hasPendingBindings
 * from true after construction to false after the first rebind.
 */
package com.oa8000.filecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.oa8000.filecenter.BR;
import com.oa8000.filecenter.R;
import com.oa8000.filecenter.vm.FileCenterListVM;
import com.oa8000.libcore.views.ScrollWebView;

public class ActivityReportShowBindingImpl extends ActivityReportShowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root, so the ids take slots 1 and up; the constructor casts use the same slots.
        sViewsWithIds.put(R.id.navigation_progress_bar, 1);
        sViewsWithIds.put(R.id.report_view, 2);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityReportShowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root at 0 and the two mapped ids at 1 and 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityReportShowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ProgressBar) bindings[1]
            , (ScrollWebView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // mapBindings has already read the root's layout tag, so the tag is cleared before
        // setRootTag records this binding on root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings report true until executeBindings
                // zeros it.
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
        // Returns false for every other variable id. A value that is not a FileCenterListVM throws
        // ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((FileCenterListVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable FileCenterListVM ViewModel) {
        // Only stores the reference, with no dirty flag or rebind, since no view reads the model.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view depends on the model, so a rebind only clears the pending state.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
