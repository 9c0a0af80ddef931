/*
 * Binds the file viewer layout by giving twelve view ids slots 1 to 12. mapBindings gathers those
 * views and the root LinearLayout into a 13-entry array, and the constructor casts each slot into
 * the parent's fields. The remaining methods keep one dirty flag: invalidateAll sets it and
 * schedules a pass, hasPendingBindings reports it, and executeBindings clears it without writing
 * to any view.
 */
package com.oa8000.document.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.oa8000.document.R;

public class ActivityHtDocumentFileViewBindingImpl extends ActivityHtDocumentFileViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers must be unique and below the array length of 13. Slot 0 is left for the root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.state_bar, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.nav_back_icon, 3);
        sViewsWithIds.put(R.id.nav_title, 4);
        sViewsWithIds.put(R.id.nav_right_icon_first, 5);
        sViewsWithIds.put(R.id.webView, 6);
        sViewsWithIds.put(R.id.notSupportLayout, 7);
        sViewsWithIds.put(R.id.fileIcon, 8);
        sViewsWithIds.put(R.id.fileName, 9);
        sViewsWithIds.put(R.id.fileTips, 10);
        sViewsWithIds.put(R.id.fileDownloadBtn, 11);
        sViewsWithIds.put(R.id.view_keyboard, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityHtDocumentFileViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The length 13 is slot 0 for the root plus the twelve view slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityHtDocumentFileViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must fit its parameter. For example, stateBar is the ninth argument and
        // receives bindings[1] as a StateBarLayout because R.id.state_bar is mapped to 1.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (com.oa8000.libcore.views.StateBarLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.Space) bindings[12]
            , (com.oa8000.libcore.views.ScrollWebView) bindings[6]
            );
        // Slot 0 is the root. Its tag is cleared after mapping, and setRootTag links the root to
        // this binding.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the flag nonzero and schedules a pass, so hasPendingBindings returns true until
        // executeBindings runs.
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resets the flag under the same lock as hasPendingBindings. There are no expressions to
        // apply to the views.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
