/*
 * Concrete binding for chat_share_loc_layout, which declares no variables. Dirty tracking
 * therefore uses a single flag, 0x1. The constructor fills four slots (the root LinearLayout, the
 * RelativeLayout, the header and the list), clears the tags of the two views held here, registers
 * the binding on the root and requests a rebind that only resets mDirtyFlags.
 */
package com.oa8000.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.oa8000.main.R;

public class ChatShareLocLayoutBindingImpl extends ChatShareLocLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only slots 2 and 3 have ids here. The constructor still reads slot 1 as the
        // RelativeLayout, so that view is located without an entry in this map.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.navigation_detail_topPart, 2);
        sViewsWithIds.put(R.id.chat_share_list, 3);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ChatShareLocLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the root LinearLayout, 1 the RelativeLayout, 2 the header and 3 the
        // list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ChatShareLocLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ListView) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.oa8000.libcore.views.navigation.NavigationDetail) bindings[2]
            );
        // Both views owned by this class, the detail RelativeLayout and the root, have their tags
        // cleared after lookup.
        this.chatShareLocDetailLayout.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag, because there is no variable to track.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting to 0 makes hasPendingBindings return false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
