/*
 * Presents the user's friends as a checkable list, seeded with uuids to preselect and to disable
 * from the launching intent. When App.IsOpenUserCntFlag() is true, friends arrive in pages through
 * friendGetListPage with pull-to-refresh and load-more; otherwise a single friendGetList call
 * fills a ContactListViewAdapter. The allFriends observer merges each delivered list into
 * allFriendList and the uuid map, marking selected and banned entries. Row taps only post a uuid
 * on the im_select_contact or im_remove_contact bus events, and the listeners from
 * startEventListen apply the change to the contact, selectUuidList and the visible row.
 */
package com.oa8000.chat.contactSelect.ui;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.oa8000.chat.BR;
import com.oa8000.chat.R;
import com.oa8000.chat.common.util.ChatUtils;
import com.oa8000.chat.contactSelect.adapter.BigContactSelectAdapter;
import com.oa8000.chat.contactSelect.adapter.ContactListViewAdapter;
import com.oa8000.chat.databinding.ActivityHtMyFriendBinding;
import com.oa8000.chat.friend.vm.HtMyFriendVM;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.roomdb.bean.ImContact;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class FriendSelectActivity extends BaseActivityMVVM<ActivityHtMyFriendBinding, HtMyFriendVM> {

    private BaseQuickAdapter contactListViewAdapter;
    /**
     * Uuids currently checked; the bus listeners add and remove entries, so it follows taps made
     * after start-up.
     */
    private List<String> selectUuidList = new ArrayList<>();
    /**
     * Uuids shown unchecked and disabled; the ban check runs after the select check, so a uuid in
     * both lists ends up disabled.
     */
    private List<String> banUuidList = new ArrayList<>();
    /**
     * Backing list handed to both adapters by reference, so it is cleared and appended in place
     * and never reassigned.
     */
    private List<ImContact> allFriendList = new ArrayList<>();

    /**
     * uuid为key的快速查找map
     */
    private ConcurrentHashMap<String, ImContact> map = new ConcurrentHashMap<>();

    public final static int SELECT_FRIEND_IM_CONTACT = 201;
    /**
     * Zero-based index of the next page to request; the allFriends observer advances it after each
     * non-empty result and refresh resets it to 0.
     */
    private int pageNum = 0;
    private int pageSize = 200;
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_ht_my_friend;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        // getStringArrayListExtra gives null when the extra is absent; the checks below swap null
        // or empty lists for fresh mutable ones so the loops and add/remove calls never meet null.
        selectUuidList = getIntent().getStringArrayListExtra("selectUuidList");
        banUuidList = getIntent().getStringArrayListExtra("banUuidList");

        if (null == selectUuidList || 0 >= selectUuidList.size()) {
            selectUuidList = new ArrayList<>();
        }

        if (null == banUuidList || 0 >= banUuidList.size()) {
            banUuidList = new ArrayList<>();
        }
    }


    @Override
    public void initData() {
        super.initData();
        binding.navBar.setTitle(getString(R.string.my_chat_friend));
        binding.navBar.showBackIcon(true);
        binding.navBar.setBackIconListener(v -> finish());
        startEventListen();

        binding.contactLetters.setVisibility(View.GONE);

        // Starting at 0 makes the observer treat the first delivered list as a replacement for any
        // earlier content.
        pageNum = 0;
        //获取好友列表
        if (App.IsOpenUserCntFlag()) {
            contactListViewAdapter = new BigContactSelectAdapter(R.layout.item_contact_select, allFriendList);
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            binding.recyclerView.setAdapter(contactListViewAdapter);
            contactListViewAdapter.setOnItemClickListener((adapter, view, position) -> {
                ImContact contact = (ImContact) contactListViewAdapter.getData().get(position);
                // The current checked flag picks the event: a checked row posts a removal, an
                // unchecked one a selection; the state itself changes only in the listeners.
                LiveEventBus.get(contact.isChecked() ? "im_remove_contact" : "im_select_contact", String.class).post(contact.getUuid());
            });
            binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {
                    // Requests whatever pageNum the observer left: after a first non-empty page it
                    // is 1, so load-more asks for page 1.
                    viewModel.friendGetListPage("",pageNum,pageSize);
                }

                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    pageNum = 0;
                    viewModel.friendGetListPage("",pageNum,pageSize);
                }
            });
            viewModel.friendGetListPage("",pageNum,pageSize);
        } else {
            contactListViewAdapter = new ContactListViewAdapter(R.layout.item_contact_select, allFriendList, 73729);
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            binding.recyclerView.setAdapter(contactListViewAdapter);
            contactListViewAdapter.setOnItemClickListener((adapter, view, position) -> {
                ImContact contact = (ImContact) contactListViewAdapter.getData().get(position);
                LiveEventBus.get(contact.isChecked() ? "im_remove_contact" : "im_select_contact", String.class).post(contact.getUuid());
            });

            // Single fetch with fixed arguments and no refresh listener; the observer still sees
            // pageNum 0, clears old data, then moves pageNum to 1.
            viewModel.friendGetList("", 0, 200);
        }

    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.allFriends.observe(FriendSelectActivity.this, new Observer<List<ImContact>>() {
            @Override
            public void onChanged(List<ImContact> imContacts) {
                // Both indicators are stopped because either a refresh or a load-more may have
                // triggered this delivery.
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishLoadMore();

                if (pageNum == 0){
                    allFriendList.clear();
                    map.clear();
                }

                if (imContacts != null && imContacts.size() > 0) {
                    for (ImContact contact : imContacts) {
                        // Checks preselected contacts; the ban loop below can still undo this.
                        for (String uuid : selectUuidList) {
                            if (contact.getUuid().equals(uuid)) {
                                contact.setChecked(true);
                                break;
                            }
                        }

                        for (String uuid : banUuidList) {
                            if (contact.getUuid().equals(uuid)) {
                                contact.setChecked(false);
                                contact.setDisable(true);
                                break;
                            }
                        }

                        // Indexes each contact by uuid for the bus listeners; a repeated uuid
                        // replaces the earlier map entry while both stay in allFriendList.
                        map.put(contact.getUuid(), contact);
                    }

                    allFriendList.addAll(imContacts);
                    pageNum ++;


                    // A full page means more may follow: 200 items keep load-more on, 150 items
                    // mark the end; an empty or null result ends it too.
                    binding.refreshLayout.setNoMoreData(imContacts.size() >= pageSize?false:true);
                } else {
                    binding.refreshLayout.setNoMoreData(true);
                }

                contactListViewAdapter.notifyDataSetChanged();
            }
        });
    }

    private void startEventListen() {
        LiveEventBus.get("im_select_contact", String.class).observe(this, uuid -> {
            // Group ids are skipped, since only contacts are listed here.
            if (!ChatUtils.isGroupId(uuid)) {
                ImContact searchContact = map.get(uuid);
                if (null != searchContact) {
                    searchContact.setChecked(true);
                    // The contains check keeps a uuid from being stored twice when the same
                    // selection arrives again.
                    if (!selectUuidList.contains(uuid)) {
                        selectUuidList.add(uuid);
                    }
                    // indexOf finds the contact's row so only that item rebinds.
                    int indexOf = allFriendList.indexOf(searchContact);
                    if (indexOf >= 0 && null != contactListViewAdapter) {
                        contactListViewAdapter.notifyItemChanged(indexOf);
                    }
                }
            }
        });

        LiveEventBus.get("im_remove_contact", String.class).observe(this, uuid -> {
            if (!ChatUtils.isGroupId(uuid)) {
                ImContact searchContact = map.get(uuid);
                if (null != searchContact) {
                    searchContact.setChecked(false);
                    // List.remove on an absent uuid changes nothing, so no contains check is
                    // needed.
                    selectUuidList.remove(uuid);

                    int indexOf = allFriendList.indexOf(searchContact);
                    if (indexOf >= 0 && null != contactListViewAdapter) {
                        contactListViewAdapter.notifyItemChanged(indexOf);
                    }
                }
            }
        });

    }


}
