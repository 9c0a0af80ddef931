/*
 * Implements the abstract new-portal binding. The constructor maps the root LinearLayout, the
 * progress bar and the web view into slots 0 to 2, then flags a full rebind with 0x2. setViewModel
 * stores the PortalHtmlNewVM, sets bit 0x1 under the lock, notifies BR.viewModel listeners and
 * schedules a rebind. executeBindings updates no view; it only takes and clears the flags.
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
 * Binds the fragment_html_portal_new layout: views by id (slots 1 to 2, slot 0 is the root).
 */
public class FragmentHtmlPortalNewBindingImpl extends FragmentHtmlPortalNewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers set the bindings indexes cast in the private constructor: 1 for the
        // progress bar and 2 for the web view.
        sViewsWithIds.put(R.id.navigation_progress_bar, 1);
        sViewsWithIds.put(R.id.portal_webview, 2);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentHtmlPortalNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Sized 3 so that index 2, the highest slot, fits alongside the root at 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentHtmlPortalNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: this binding watches no observable, matching onFieldChange below.
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[1]
            , (com.oa8000.libcore.views.ScrollWebView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, so the flags become 0x2 and a first pass is scheduled
        // at once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, so any earlier view model bit is replaced by the
                // full-invalidation bit.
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
        // Any other id returns false and leaves the binding untouched.
        if (BR.viewModel == variableId) {
            setViewModel((com.oa8000.main.dashboard.vm.PortalHtmlNewVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.oa8000.main.dashboard.vm.PortalHtmlNewVM viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Set under the lock so executeBindings cannot clear the flags between this write and
            // its own read.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observables registered, there is never a field change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing together means two quick setters still end in one cleared state
            // after a single pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
