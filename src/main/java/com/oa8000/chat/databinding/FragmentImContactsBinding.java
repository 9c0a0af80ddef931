/*
 * Declares sixteen view fields and three bindable variables (a contact list adapter, a
 * LinearLayoutManager and a ContactPresenter) for the fragment_im_contacts layout. Each variable
 * has an abstract setter for a subclass to implement and a getter that returns the stored field.
 * The static inflate and bind methods obtain the concrete subclass through the data binding
 * library's lookup for the layout id.
 */
package com.oa8000.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.oa8000.chat.R;

public abstract class FragmentImContactsBinding extends ViewDataBinding {
    @NonNull
    public final com.oa8000.libcore.views.LetterSideBar contactLetters;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView contactList;
    @NonNull
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout contactRefresh;
    @NonNull
    public final android.widget.LinearLayout contactTopOperate;
    @NonNull
    public final android.widget.ImageView img1;
    @NonNull
    public final android.widget.ImageView img2;
    @NonNull
    public final android.widget.RelativeLayout myComputer;
    @NonNull
    public final android.widget.RelativeLayout myFriends;
    @NonNull
    public final android.widget.RelativeLayout myFriendsDisturb;
    @NonNull
    public final android.widget.ImageView myFriendsDisturbImg;
    @NonNull
    public final android.widget.ImageView myFriendsImg;
    @NonNull
    public final android.widget.RelativeLayout myGroups;
    @NonNull
    public final android.widget.RelativeLayout newFriends;
    @NonNull
    public final android.widget.ImageView newFriendsImg;
    @NonNull
    public final android.widget.TextView newFriendsNum;
    @NonNull
    public final android.widget.ImageView noneListImg;
    /**
     * Adapter variable, stored here and left for the subclass's setter to apply to the layout.
     */
    @Bindable
    protected com.oa8000.chat.contacts.im.adapter.ImContactListAdapter mContactListAdapter;
    /**
     * Layout manager variable. Its name is kept exactly as spelled, since the setter and getter
     * names are derived from it.
     */
    @Bindable
    protected androidx.recyclerview.widget.LinearLayoutManager mContactListLayoutManger;
    /**
     * Click or action handler typed as the ContactPresenter nested in ImContactsFragment.
     */
    @Bindable
    protected com.oa8000.chat.contacts.im.ui.ImContactsFragment.ContactPresenter mPresenter;

    /**
     * Arguments must arrive in this exact order, because each one is assigned to the final field
     * of the same name.
     */
    protected FragmentImContactsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.oa8000.libcore.views.LetterSideBar contactLetters
        , androidx.recyclerview.widget.RecyclerView contactList
        , com.scwang.smartrefresh.layout.SmartRefreshLayout contactRefresh
        , android.widget.LinearLayout contactTopOperate
        , android.widget.ImageView img1
        , android.widget.ImageView img2
        , android.widget.RelativeLayout myComputer
        , android.widget.RelativeLayout myFriends
        , android.widget.RelativeLayout myFriendsDisturb
        , android.widget.ImageView myFriendsDisturbImg
        , android.widget.ImageView myFriendsImg
        , android.widget.RelativeLayout myGroups
        , android.widget.RelativeLayout newFriends
        , android.widget.ImageView newFriendsImg
        , android.widget.TextView newFriendsNum
        , android.widget.ImageView noneListImg
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contactLetters = contactLetters;
        this.contactList = contactList;
        this.contactRefresh = contactRefresh;
        this.contactTopOperate = contactTopOperate;
        this.img1 = img1;
        this.img2 = img2;
        this.myComputer = myComputer;
        this.myFriends = myFriends;
        this.myFriendsDisturb = myFriendsDisturb;
        this.myFriendsDisturbImg = myFriendsDisturbImg;
        this.myFriendsImg = myFriendsImg;
        this.myGroups = myGroups;
        this.newFriends = newFriends;
        this.newFriendsImg = newFriendsImg;
        this.newFriendsNum = newFriendsNum;
        this.noneListImg = noneListImg;
    }
    /**
     * Each abstract setter must store its value in the matching protected field, or the getter
     * below returns a stale value or null.
     */
    public abstract void setContactListAdapter(@Nullable com.oa8000.chat.contacts.im.adapter.ImContactListAdapter contactListAdapter);
    @Nullable
    public com.oa8000.chat.contacts.im.adapter.ImContactListAdapter getContactListAdapter() {
        return mContactListAdapter;
    }

    public abstract void setContactListLayoutManger(@Nullable androidx.recyclerview.widget.LinearLayoutManager contactListLayoutManger);
    @Nullable
    public androidx.recyclerview.widget.LinearLayoutManager getContactListLayoutManger() {
        return mContactListLayoutManger;
    }

    public abstract void setPresenter(@Nullable com.oa8000.chat.contacts.im.ui.ImContactsFragment.ContactPresenter presenter);
    @Nullable
    public com.oa8000.chat.contacts.im.ui.ImContactsFragment.ContactPresenter getPresenter() {
        return mPresenter;
    }

    @NonNull
    public static FragmentImContactsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default DataBindingComponent on to the overload that inflates
        // fragment_im_contacts.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentImContactsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id selects the binding class; attachToRoot true adds the inflated tree to
        // root.
        return (FragmentImContactsBinding)androidx.databinding.ViewDataBinding.<FragmentImContactsBinding>inflateInternal(inflater, R.layout.fragment_im_contacts, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentImContactsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout params are not resolved against a
        // container.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentImContactsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (FragmentImContactsBinding)androidx.databinding.ViewDataBinding.<FragmentImContactsBinding>inflateInternal(inflater, R.layout.fragment_im_contacts, null, false, component);
    }
    @NonNull
    public static FragmentImContactsBinding bind(@NonNull View view) {
        // Binds an existing root view of fragment_im_contacts instead of inflating a new one.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentImContactsBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the result of the base class's bind for this layout id to this type.
        return (FragmentImContactsBinding)bind(component, view, R.layout.fragment_im_contacts);
    }
}
