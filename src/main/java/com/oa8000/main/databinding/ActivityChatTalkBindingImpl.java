/*
 * Concrete binding for the chat talk layout. The constructor maps a twelve-slot array and passes
 * eleven views to the base class. It keeps one inner LinearLayout privately, clears the mapping
 * tags and calls invalidateAll. executeBindings only zeroes mDirtyFlags, so neither setViewModel
 * nor invalidation changes any view. The flag field, guarded by the instance monitor, only drives
 * hasPendingBindings; bit 0 is the view model and bit 1 a full invalidation.
 */
package com.oa8000.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.oa8000.main.BR;
import com.oa8000.main.R;

public class ActivityChatTalkBindingImpl extends ActivityChatTalkBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ten id-mapped views take slots 2 to 11. Slot 0 is the root and slot 1 an inner
        // LinearLayout, and both are found through binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.msg_listView, 2);
        sViewsWithIds.put(R.id.shot_cut_layout, 3);
        sViewsWithIds.put(R.id.show_shot_cut, 4);
        sViewsWithIds.put(R.id.view_keyboard, 5);
        sViewsWithIds.put(R.id.nav_layout, 6);
        sViewsWithIds.put(R.id.navigation_tip_layout, 7);
        sViewsWithIds.put(R.id.navigation_tip_name, 8);
        sViewsWithIds.put(R.id.navigation_tip_msg, 9);
        sViewsWithIds.put(R.id.navigation_detail_topPart, 10);
        sViewsWithIds.put(R.id.cover_layout, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ActivityChatTalkBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: the root, the tagged inner layout and the ten id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityChatTalkBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reorders the slots into field order. chatTalk is 0, coverLayout 11, msgListView 2,
        // navLayout 6, navigationDetailTopPart 10, navigationTipLayout 7, navigationTipMsg 9,
        // navigationTipName 8, shotCutLayout 3, showShotCut 4 and viewKeyboard 5.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[11]
            , (com.oa8000.main.chat.view.PullToRefreshListViewForChatView) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (com.oa8000.libcore.views.navigation.NavigationDetail) bindings[10]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.view.View) bindings[5]
            );
        // Clears the mapping tag on the root. setRootTag then records this binding on it.
        this.chatTalk.setTag(null);
        // The slot-1 LinearLayout has no public field and is held only here. Its mapping tag is
        // cleared like the root's.
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Queues the first pass, which only clears the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with the invalidate bit. Any nonzero value
                // keeps hasPendingBindings true.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings first runs, because the field starts as
            // all ones.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is recognised. Any other id returns false and leaves state unchanged.
        if (BR.viewModel == variableId) {
            setViewModel((com.oa8000.main.chat.vm.ChatTalkVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.oa8000.main.chat.vm.ChatTalkVM ViewModel) {
        // Only stores the reference. No dirty bit is set and no rebind is requested, since
        // executeBindings never reads the view model.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears every pending flag. There are no view updates to apply.
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
