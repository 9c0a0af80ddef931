/*
 * Concrete binding for the receive-detail layout. It maps the layout's views into slots and keeps
 * a dirty-flag word, but it has no variables or expressions, so a rebind only clears the flags.
 * Construction locates the views, tags the root and schedules one rebind.
 */
package com.oa8000.information.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.oa8000.information.R;
import com.oa8000.libcore.views.navigation.NavigationDetail;

public class ActivityInformationDetailReceiveBindingImpl extends ActivityInformationDetailReceiveBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is the root LinearLayout, so
        // there are five slots in all.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.informationReceive, 1);
        sViewsWithIds.put(R.id.greyStrip, 2);
        sViewsWithIds.put(R.id.line, 3);
        sViewsWithIds.put(R.id.informationDetailFragment, 4);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityInformationDetailReceiveBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a five-element array from the id table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityInformationDetailReceiveBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to its view type and passed in the order the base constructor expects,
        // which differs from the slot order.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[2]
            , (FrameLayout) bindings[4]
            , (NavigationDetail) bindings[1]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 0 exists, so marking it dirty is enough to force a rebind.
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
        // No variables are declared; any id is reported as set and the value is ignored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to bind, so executing only clears the dirty flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
