/*
 * Concrete binding for the IM contacts layout. mapBindings collects the root LinearLayout and
 * sixteen id-tagged views into a seventeen-slot array, and the private constructor casts slots 1
 * to 16 into the superclass and keeps slot 0. Of the three variables, the adapter and layout
 * manager setters push their value straight into the contactList RecyclerView when called, while
 * the presenter setter only stores its value. The lock-guarded dirty word is set by invalidateAll,
 * cleared by executeBindings and read by hasPendingBindings, and no setter touches it.
 */
package com.oa8000.chat.databinding;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.oa8000.chat.BR;
import com.oa8000.chat.R;

/**
 * Binds layout views to fields only. No expression reads the variables, so executeBindings has
 * nothing to push to the views.
 */
@SuppressLint("RestrictedApi")
public class FragmentImContactsBindingImpl extends FragmentImContactsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ids are numbered in the order listed, from 1 to 16. Each number must match the cast
        // position in the private constructor, which passes the views to the superclass in that
        // same order.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.contactLetters, 1);
        sViewsWithIds.put(R.id.contactList, 2);
        sViewsWithIds.put(R.id.contactRefresh, 3);
        sViewsWithIds.put(R.id.contactTopOperate, 4);
        sViewsWithIds.put(R.id.img1, 5);
        sViewsWithIds.put(R.id.img2, 6);
        sViewsWithIds.put(R.id.myComputer, 7);
        sViewsWithIds.put(R.id.myFriends, 8);
        sViewsWithIds.put(R.id.myFriendsDisturb, 9);
        sViewsWithIds.put(R.id.myFriendsDisturbImg, 10);
        sViewsWithIds.put(R.id.myFriendsImg, 11);
        sViewsWithIds.put(R.id.myGroups, 12);
        sViewsWithIds.put(R.id.newFriends, 13);
        sViewsWithIds.put(R.id.newFriendsImg, 14);
        sViewsWithIds.put(R.id.newFriendsNum, 15);
        sViewsWithIds.put(R.id.noneListImg, 16);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentImContactsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentImContactsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type the layout declares for that id, otherwise
        // construction fails with ClassCastException.
        super(bindingComponent, root, 0
            , (com.oa8000.libcore.views.LetterSideBar) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only this single bit is set; executeBindings clears it without touching any
                // view.
                mDirtyFlags = 0x8L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The three ids are tested in turn. An unknown id returns false and changes nothing, and a
        // value of the wrong type fails the cast.
        if (BR.contactListAdapter == variableId) {
            setContactListAdapter((com.oa8000.chat.contacts.im.adapter.ImContactListAdapter) variable);
        }
        else if (BR.contactListLayoutManger == variableId) {
            setContactListLayoutManger((androidx.recyclerview.widget.LinearLayoutManager) variable);
        }
        else if (BR.presenter == variableId) {
            setPresenter((com.oa8000.chat.contacts.im.ui.ImContactsFragment.ContactPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets the adapter at once rather than in executeBindings, so the RecyclerView changes even
     * before a rebind runs. Passing null detaches the current adapter.
     */
    public void setContactListAdapter(@Nullable com.oa8000.chat.contacts.im.adapter.ImContactListAdapter ContactListAdapter) {
        this.mContactListAdapter = ContactListAdapter;
        contactList.setAdapter(ContactListAdapter);
    }

    /**
     * Also applied at once. RecyclerView lays out no items until some layout manager has been set,
     * whether here or by other code.
     */
    public void setContactListLayoutManger(@Nullable androidx.recyclerview.widget.LinearLayoutManager ContactListLayoutManger) {
        this.mContactListLayoutManger = ContactListLayoutManger;
        contactList.setLayoutManager(ContactListLayoutManger);
    }

    /**
     * Only stored; no view reads it here and no rebind is requested.
     */
    public void setPresenter(@Nullable com.oa8000.chat.contacts.im.ui.ImContactsFragment.ContactPresenter Presenter) {
        this.mPresenter = Presenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
