/*
 * Shows a pull-to-refresh, paged list of contacts for one scope (all, department or my
 * subordinates), fetched through BigImContactVM. An optional header adds shortcut entries such as
 * groups, friends, teams and robots. initData reads the scope, wires refresh and load-more, builds
 * the adapter and header, and requests page 1. initViewObservable receives each page from
 * allContacts and appends it to the shared contacts list. pageNum is shared state: loadContacts
 * sends it, refresh resets it to 1 before loading, and the observer advances it only after a
 * non-empty page.
 */
package com.oa8000.chat.contacts.imbig.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.oa8000.chat.BR;
import com.oa8000.chat.R;
import com.oa8000.chat.chatPage.ui.SingleChatActivity;
import com.oa8000.chat.contacts.im.ui.ImContactDetailActivity;
import com.oa8000.chat.contacts.im.ui.ImContactsFragment;
import com.oa8000.chat.contacts.im.ui.ImGroupListActivity;
import com.oa8000.chat.contacts.im.ui.ImGroupListNewActivity;
import com.oa8000.chat.contacts.imbig.adapter.BigImContactListAdapter;
import com.oa8000.chat.contacts.imbig.vm.BigImContactVM;
import com.oa8000.chat.databinding.FragmentImContactsBigBinding;
import com.oa8000.chat.friend.bean.MyOrganizeBean;
import com.oa8000.chat.friend.ui.HtMyFriendActivity;
import com.oa8000.chat.friend.ui.HtMyFriendNotDisturbActivity;
import com.oa8000.chat.friend.ui.HtMyNewFriendActivity;
import com.oa8000.chat.friend.ui.HtMyOrganizeActivity;
import com.oa8000.chat.friend.ui.HtMyOrganizeInfoActivity;
import com.oa8000.chat.msgReceiver.ImCommCallback;
import com.oa8000.chat.robot.ui.HtMyRobotListActivity;
import com.oa8000.libcore.base.BaseFragmentMVVM;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.common.ChatVersionManager;
import com.oa8000.libcore.roomdb.bean.ImContact;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class BigImContactFragment extends BaseFragmentMVVM<FragmentImContactsBigBinding, BigImContactVM> {

    /**
     * Scope of the list, one of the ContactsType values; it stays All when the fragment has no
     * arguments.
     */
    private Integer contactType = ContactsType.ContactsTypeAll;
    private BigImContactListAdapter bigImContactListAdapter;
    /**
     * Handed to the adapter at creation; the observer clears and appends to this same list instead
     * of reassigning it.
     */
    private List<ImContact> contacts = new ArrayList<>();
    /**
     * Next 1-based page to request; the observer treats a response as the first page while this is
     * still 1.
     */
    private int pageNum = 1;
    /**
     * Rows per request; a returned page shorter than this marks the end of data.
     */
    private int pageSize = 100;

    public BigImContactFragment() {
    }

    /**
     * The scope is also written to the arguments, so a copy recreated by the system through the
     * no-argument constructor reads it back in initData.
     */
    public BigImContactFragment(Integer contactType) {
        this.contactType = contactType;
        setArguments(new Bundle());
        getArguments().putInt("contactType", contactType);
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_im_contacts_big;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        // Arguments override the field; if the key were missing, getInt would give 0, which
        // matches no ContactsType and makes loadContacts send no request.
        if (getArguments() != null) {
            contactType = getArguments().getInt("contactType");
        }
        // Load-more sends the current pageNum, already advanced by the last page; refresh first
        // resets it to 1 so the observer clears the old rows.
        binding.contactRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadContacts();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNum = 1;
                loadContacts();
            }
        });

        bigImContactListAdapter = new BigImContactListAdapter(R.layout.item_im_contact_list, contacts, contactType);
        // The header appears only for the All scope, or for the department scope when
        // App.IsProhibitDeptTalkFlag() is set; other scopes get no header.
        if (ContactsType.ContactsTypeAll.equals(contactType) || (App.IsProhibitDeptTalkFlag() && Objects.equals(this.contactType, ImContactsFragment.ContactsType.ContactsTypeDept))) {
            View headView = LayoutInflater.from(getActivity()).inflate(R.layout.item_im_contacts_head_layout, null);
            headView.findViewById(R.id.myGroups).setOnClickListener(view -> showChatGroups());
            headView.findViewById(R.id.myComputer).setOnClickListener(view -> showComputer());
            // The my-computer entry is hidden only when the system-setting flag is on, IM user
            // info exists and that info asks to hide the entry.
            if (ChatVersionManager.isHasSystemSettingFlag() && App.ImUserInfo() != null && App.ImUserInfo().isHideMyComputer()) {
                headView.findViewById(R.id.myComputer).setVisibility(View.GONE);
            } else
                headView.findViewById(R.id.myComputer).setVisibility(View.VISIBLE);
            if (ChatVersionManager.isHasFriendFlag()) {
                headView.findViewById(R.id.newFriends).setVisibility(View.VISIBLE);
                headView.findViewById(R.id.myFriends).setVisibility(View.VISIBLE);
                headView.findViewById(R.id.myFriendsDisturb).setVisibility(View.VISIBLE);

                headView.findViewById(R.id.newFriends).setOnClickListener(view -> showNewFriends());
                headView.findViewById(R.id.myFriends).setOnClickListener(view -> showMyFriends());
                headView.findViewById(R.id.myFriendsDisturb).setOnClickListener(view -> showNotDisturb());
                // The badge is made INVISIBLE rather than GONE at zero, so it keeps its space in
                // the row.
                headView.findViewById(R.id.newFriendsNum).setVisibility(App.getNewFriendUnreadNum() > 0 ? View.VISIBLE : View.INVISIBLE);
                ((TextView) headView.findViewById(R.id.newFriendsNum)).setText(App.getNewFriendUnreadNum() + "");
                // The posted value is ignored and the badge re-reads App.getNewFriendUnreadNum();
                // the observer is bound to this fragment's lifecycle.
                LiveEventBus.get("im_friend_new_unread_num_change", Integer.class).observe(this, new Observer<Integer>() {
                    @Override
                    public void onChanged(Integer integer) {
                        headView.findViewById(R.id.newFriendsNum).setVisibility(App.getNewFriendUnreadNum() > 0 ? View.VISIBLE : View.INVISIBLE);
                        ((TextView) headView.findViewById(R.id.newFriendsNum)).setText(App.getNewFriendUnreadNum() + "");
                    }
                });
            } else {
                headView.findViewById(R.id.newFriends).setVisibility(View.GONE);
                headView.findViewById(R.id.myFriends).setVisibility(View.GONE);
                headView.findViewById(R.id.myFriendsDisturb).setVisibility(View.GONE);
            }
            // The team entry needs both the V531 flag and App.isImHaveXy(); its badge follows the
            // same rules as the new-friend badge.
            if (ChatVersionManager.isHasV531Flag() && App.isImHaveXy()) {
                headView.findViewById(R.id.myOrganize).setVisibility(View.VISIBLE);
                headView.findViewById(R.id.myOrganize).setOnClickListener(view -> showMyOrganize());
                headView.findViewById(R.id.myOrganizeNum).setVisibility(App.getMyOrganizeInviteUnreadNum() > 0 ? View.VISIBLE : View.INVISIBLE);
                ((TextView) headView.findViewById(R.id.myOrganizeNum)).setText(App.getMyOrganizeInviteUnreadNum() + "");
                LiveEventBus.get("im_friend_my_organize_unread_num_change", Integer.class).observe(this, new Observer<Integer>() {
                    @Override
                    public void onChanged(Integer integer) {
                        headView.findViewById(R.id.myOrganizeNum).setVisibility(App.getMyOrganizeInviteUnreadNum() > 0 ? View.VISIBLE : View.INVISIBLE);
                        ((TextView) headView.findViewById(R.id.myOrganizeNum)).setText(App.getMyOrganizeInviteUnreadNum() + "");
                    }
                });
            } else {
                headView.findViewById(R.id.myOrganize).setVisibility(View.GONE);
            }
            // The robot entry likewise needs the V531 flag plus App.isImHaveRobot().
            if (ChatVersionManager.isHasV531Flag() && App.isImHaveRobot()) {
                headView.findViewById(R.id.myRobot).setVisibility(View.VISIBLE);
                headView.findViewById(R.id.myRobot).setOnClickListener(view -> showRobot());
            } else {
                headView.findViewById(R.id.myRobot).setVisibility(View.GONE);
            }
            bigImContactListAdapter.setHeaderView(headView);
        }
        binding.contactList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.contactList.setAdapter(bigImContactListAdapter);
        bigImContactListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // 实现点击事件的回调方法
                if (contacts != null) {
                    // The click position counts data rows only, so it indexes contacts directly; a
                    // position past the end opens nothing.
                    if (position < contacts.size()) {
                        Bundle bundle = new Bundle();
                        bundle.putString("uuid", contacts.get(position).getUuid());
                        startActivity(ImContactDetailActivity.class, bundle);
                        // notifyItemChanged takes the adapter position, so the header count is
                        // added back: with a header, contact 0 is row 1.
                        adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
                    }
                }
            }
        });
        // The first page is requested only after the adapter and listeners are in place.
        pageNum = 1;
        loadContacts();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.allContacts.observe(this, list -> {
            // Both spinners are stopped on every response, whichever one started the request.
            binding.contactRefresh.finishRefresh();
            binding.contactRefresh.finishLoadMore();
            // A response while pageNum is 1 is a first page or a refresh: old rows are cleared,
            // and the empty-state image shows only when the page has no rows.
            if (pageNum == 1) {
                contacts.clear();
                if (list != null && list.size() > 0) {
                    binding.noneListImg.setVisibility(View.GONE);
                } else {
                    binding.noneListImg.setVisibility(View.VISIBLE);
                }
            }
            if (list != null && list.size() > 0) {
                contacts.addAll(list);
                // pageNum advances only when rows arrive, so after an empty page a later load-more
                // asks for the same page again. Example: 100 rows keep load-more on, 37 rows turn
                // it off, and a total of exactly 100 needs one more, empty, page to stop.
                pageNum++;
                binding.contactRefresh.setNoMoreData(list.size() < pageSize);
            } else {
                binding.contactRefresh.setNoMoreData(true);
            }
            bigImContactListAdapter.notifyDataSetChanged();
        });
        // On error the spinners stop and load-more is re-enabled, while contacts and pageNum stay
        // as they were, so the next pull retries the same page.
        viewModel.allContactsError.observe(this, s -> {
            binding.contactRefresh.finishRefresh();
            binding.contactRefresh.finishLoadMore();
            binding.contactRefresh.setNoMoreData(false);
        });
    }

    private void loadContacts() {
        // Each scope maps to its own view-model search with the same paging; any other contactType
        // sends no request.
        if (ContactsType.ContactsTypeAll.equals(contactType)) {
            viewModel.searchAllContacts(pageNum, pageSize);
        } else if (ContactsType.ContactsTypeDept.equals(contactType)) {
            viewModel.searchDeptContacts(pageNum, pageSize);
        } else if (ContactsType.ContactsTypeMySub.equals(contactType)) {
            viewModel.searchMySubContacts(pageNum, pageSize);
        }
    }

    /**
     * Scope codes passed in through the constructor and arguments; they are Integer objects, so
     * comparisons use equals.
     */
    public interface ContactsType {
        public static final Integer ContactsTypeAll = 1;
        public static final Integer ContactsTypeDept = 2;
        public static final Integer ContactsTypeMySub = 3;
    }

    public void showChatGroups() {
        // The group list screen is picked by the friend feature flag.
        if (ChatVersionManager.isHasFriendFlag()) {
            startActivity(ImGroupListNewActivity.class);
        } else {
            startActivity(ImGroupListActivity.class);
        }
    }

    public void showComputer() {
        Bundle bundle = new Bundle();
        // Opens a single chat addressed to App.Uuid() under the user's own name. Nothing opens
        // while App.ImUserInfo() is null.
        if (App.ImUserInfo() == null) {
            return;
        }
        bundle.putString("uuid", App.Uuid());
        bundle.putString("userName", App.ImUserInfo().getUser().getName());
        startActivity(SingleChatActivity.class, bundle);
    }

    public void showNewFriends() {
        startActivity(HtMyNewFriendActivity.class);
    }

    public void showMyFriends() {
        startActivity(HtMyFriendActivity.class);
    }

    public void showNotDisturb() {
        startActivity(HtMyFriendNotDisturbActivity.class);
    }

    /**
     * Asks the view model for the user's team: null opens the create-team screen, a bean with an
     * orgNum opens the team info screen, and a bean without an orgNum opens nothing.
     */
    public void showMyOrganize() {
        viewModel.myOrgGetMyOrgInfo(new ImCommCallback<MyOrganizeBean>() {
            @Override
            public void onResult(MyOrganizeBean myOrganizeBean) {
                if (myOrganizeBean == null) {
                    //没有已创建的团队组织，跳转到创建团队页面
                    startActivity(HtMyOrganizeActivity.class);
                } else if (myOrganizeBean.getOrgNum() != null) {
                    //我有已创建团队组织，跳转到团队信息页面
                    Intent intent = new Intent(getContext(), HtMyOrganizeInfoActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    public void showRobot() {
        startActivity(HtMyRobotListActivity.class);
    }
}
