/*
 * Binds the group chat screen layout. It finds the screen's views through a table of view ids,
 * hands them to the ActivityGroupChatBinding base fields, and pushes the chat list adapter and
 * layout manager into the chatContainer RecyclerView. Each setter records its variable as a bit in
 * mDirtyFlags and requests a rebind. executeBindings later copies and clears those bits under the
 * instance lock and runs only the affected setters. invalidateAll runs once at the end of
 * construction and sets a bit that both checks in executeBindings accept, so the first pass
 * applies the adapter and the layout manager together, even if either is still null.
 */
package com.oa8000.chat.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oa8000.chat.BR;
import com.oa8000.chat.R;
import com.oa8000.chat.chatPage.adapter.ChatListMultiItemAdapter;
import com.oa8000.chat.chatPage.ui.GroupChatActivity;
import com.oa8000.chat.view.ChatInputView;
import com.oa8000.libcore.views.StateBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ActivityGroupChatBindingImpl extends ActivityGroupChatBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps each view id to its slot in the bindings array that mapBindings fills. Slots 0 to 2
        // are not listed here; the constructor reads them as the root ConstraintLayout, a
        // LinearLayout and chatContainer, and clears their tags.
        sViewsWithIds.put(R.id.chatMultiSelect, 3);
        sViewsWithIds.put(R.id.chatStateBar, 4);
        sViewsWithIds.put(R.id.chatNavNew, 5);
        sViewsWithIds.put(R.id.nav_back_icon, 6);
        sViewsWithIds.put(R.id.nav_title, 7);
        sViewsWithIds.put(R.id.nav_right_icon_first, 8);
        sViewsWithIds.put(R.id.nav_right_icon_second, 9);
        sViewsWithIds.put(R.id.chatListLayout, 10);
        sViewsWithIds.put(R.id.chatRefresh, 11);
        sViewsWithIds.put(R.id.chatSelectMsgLayout, 12);
        sViewsWithIds.put(R.id.chatSelectMsgAll, 13);
        sViewsWithIds.put(R.id.chatInput, 14);
        sViewsWithIds.put(R.id.view_keyboard, 15);
        sViewsWithIds.put(R.id.chatCallBannerLayout, 16);
        sViewsWithIds.put(R.id.chatCallBannerFirstLayout, 17);
        sViewsWithIds.put(R.id.chatCallBannerText, 18);
        sViewsWithIds.put(R.id.chatCallBannerJoinIcon, 19);
        sViewsWithIds.put(R.id.chatCallBannerExtLayout, 20);
        sViewsWithIds.put(R.id.chatCallBannerMemberLayout, 21);
        sViewsWithIds.put(R.id.chatCallBannerJoinBtn, 22);
        sViewsWithIds.put(R.id.chatInviteApplyLayout, 23);
        sViewsWithIds.put(R.id.chatInviteApplyText, 24);
        sViewsWithIds.put(R.id.chatTopListLayout, 25);
        sViewsWithIds.put(R.id.chatTopUnfoldLayout, 26);
        sViewsWithIds.put(R.id.chatTopFoldUpBtn, 27);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ActivityGroupChatBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 is the array size: one slot for each index from 0 through the highest mapped index,
        // 27.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private ActivityGroupChatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the local field count, so no observable fields are tracked. Each slot is
        // cast to the type the base class declares, and a slot holding a view of another type
        // throws ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[22]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.TextView) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.oa8000.chat.view.ChatInputView) bindings[14]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.view.View) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[12]
            , (com.oa8000.libcore.views.StateBarLayout) bindings[4]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.Space) bindings[15]
            );
        // Clears the tags used to find these views. setRootTag then attaches this binding to root
        // so it can be looked up from that view.
        this.chatContainer.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x8 is the all-variables bit, and it alone passes both
                // the 0x9 and the 0xc checks in executeBindings. It also replaces the all-ones
                // starting value of mDirtyFlags.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still owed. executeBindings sets the field back to 0
            // when it runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches by BR id and returns false for ids this layout does not declare, so callers
        // can tell the variable was not taken. A value of the wrong type for a matched id throws
        // ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.chatListAdapter == variableId) {
            setChatListAdapter((ChatListMultiItemAdapter) variable);
        }
        else if (BR.presenter == variableId) {
            setPresenter((GroupChatActivity.Presenter) variable);
        }
        else if (BR.layoutManager == variableId) {
            setLayoutManager((androidx.recyclerview.widget.LinearLayoutManager) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the adapter, sets bit 0x1 and asks for a rebind. notifyPropertyChanged also tells
     * listeners of the bindable chatListAdapter property.
     */
    public void setChatListAdapter(@Nullable ChatListMultiItemAdapter ChatListAdapter) {
        this.mChatListAdapter = ChatListAdapter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.chatListAdapter);
        super.requestRebind();
    }
    /**
     * Only stores the field. It sets no dirty bit and requests no rebind, and executeBindings
     * never reads mPresenter, so changing it alters no view.
     */
    public void setPresenter(@Nullable GroupChatActivity.Presenter Presenter) {
        this.mPresenter = Presenter;
    }
    /**
     * Sets bit 0x4. For example, after only this call dirtyFlags is 0x4, which passes the 0xc
     * check but not the 0x9 one, so only the layout manager is reassigned.
     */
    public void setLayoutManager(@Nullable androidx.recyclerview.widget.LinearLayoutManager LayoutManager) {
        this.mLayoutManager = LayoutManager;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.layoutManager);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setter that runs after this point sets fresh
        // bits and triggers another pass, instead of having its change lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        androidx.recyclerview.widget.LinearLayoutManager layoutManager = mLayoutManager;
        com.oa8000.chat.chatPage.adapter.ChatListMultiItemAdapter chatListAdapter = mChatListAdapter;
        // 0x9 joins the adapter bit 0x1 with the invalidate-all bit 0x8. After construction
        // dirtyFlags is 0x8, and 0x8 & 0x9 is nonzero, so the adapter is applied even when it is
        // null.
        if ((dirtyFlags & 0x9L) != 0) {

            this.chatContainer.setAdapter(chatListAdapter);
        }
        // 0xc is the layoutManager bit 0x4 plus 0x8. A lone setChatListAdapter call gives 0x1 &
        // 0xc = 0, which leaves the current layout manager untouched.
        if ((dirtyFlags & 0xcL) != 0) {

            this.chatContainer.setLayoutManager(layoutManager);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): chatListAdapter
        flag 1 (0x2L): presenter
        flag 2 (0x4L): layoutManager
        flag 3 (0x8L): null
    flag mapping end*/
}
