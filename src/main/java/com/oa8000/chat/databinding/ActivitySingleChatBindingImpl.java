/*
 * Builds the binding for activity_single_chat. mapBindings fills eighteen slots: the root
 * LinearLayout in slot 0, the chatContainer RecyclerView in slot 1 found through its binding tag,
 * and the sixteen id-bearing views in slots 2 to 17. The slots are then passed to the parent
 * constructor in its order. Only one value is bound from data. setLayoutManager sets bit 0x1,
 * invalidateAll sets 0x2, and executeBindings sets the layout manager on chatContainer when either
 * bit is present.
 */
package com.oa8000.chat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.oa8000.chat.BR;
import com.oa8000.chat.R;

public class ActivitySingleChatBindingImpl extends ActivitySingleChatBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is absent here because chatContainer carries a binding expression and is found by
        // its binding tag instead of its id.
        sViewsWithIds.put(R.id.chatMultiSelect, 2);
        sViewsWithIds.put(R.id.chatStateBar, 3);
        sViewsWithIds.put(R.id.chatNavNew, 4);
        sViewsWithIds.put(R.id.nav_back_icon, 5);
        sViewsWithIds.put(R.id.nav_robot_title_entry, 6);
        sViewsWithIds.put(R.id.nav_title, 7);
        sViewsWithIds.put(R.id.nav_robot_title_arrow, 8);
        sViewsWithIds.put(R.id.nav_right_icon_first, 9);
        sViewsWithIds.put(R.id.nav_right_icon_second, 10);
        sViewsWithIds.put(R.id.chatMsgUnreadNum, 11);
        sViewsWithIds.put(R.id.chatRefresh, 12);
        sViewsWithIds.put(R.id.chatSelectMsgLayout, 13);
        sViewsWithIds.put(R.id.chatSelectMsgAll, 14);
        sViewsWithIds.put(R.id.robot_subscription_bar, 15);
        sViewsWithIds.put(R.id.chatInput, 16);
        sViewsWithIds.put(R.id.view_keyboard, 17);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivitySingleChatBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eighteen slots: root, chatContainer and the sixteen ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivitySingleChatBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields; layoutManager is a plain variable, and nothing observable is
        // registered.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (com.oa8000.chat.view.ChatInputView) bindings[16]
            , (android.widget.TextView) bindings[11]
            , (android.view.View) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[13]
            , (com.oa8000.libcore.views.StateBarLayout) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[15]
            , (android.view.View) bindings[17]
            );
        // Clears the binding tag so chatContainer is not matched again.
        this.chatContainer.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit; it falls inside the 0x3 mask, so the next pass
                // applies the layout manager, even when it is null.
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
        // Only BR.layoutManager is accepted; any other id returns false and changes nothing, and a
        // value of the wrong type fails at the cast.
        if (BR.layoutManager == variableId) {
            setLayoutManager((androidx.recyclerview.widget.LinearLayoutManager) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLayoutManager(@Nullable androidx.recyclerview.widget.LinearLayoutManager LayoutManager) {
        this.mLayoutManager = LayoutManager;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners on this binding, then schedules a single pass rather than
        // binding at once.
        notifyPropertyChanged(BR.layoutManager);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this never marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock lets a setter that runs during this
            // pass set bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.recyclerview.widget.LinearLayoutManager layoutManager = mLayoutManager;

        // 0x3 is layoutManager (0x1) or invalidate-all (0x2); for example, a setLayoutManager call
        // after the first pass leaves 0x1, and 0x1 & 0x3 = 1 reapplies it.
        if ((dirtyFlags & 0x3L) != 0) {

            this.chatContainer.setLayoutManager(layoutManager);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutManager
        flag 1 (0x2L): null
    flag mapping end*/
}
