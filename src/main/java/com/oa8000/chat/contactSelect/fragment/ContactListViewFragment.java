/*
 * Shows one of three contact lists (all contacts, same department, or my subordinates) on a
 * contact-selection screen and keeps each row's checked and disabled flags in step with the rest
 * of the screen. initData builds the adapter over contactList and asks the view model to load, and
 * the observer on viewModel.contacts then marks selected and banned entries, stores them in
 * contactAllList, copies them into contactList and rebuilds the uuid map. A row tap only posts the
 * uuid on the "im_select_contact" or "im_remove_contact" bus. This fragment's own listeners on
 * those buses flip the flag through the map. search narrows contactList to a subset of
 * contactAllList, and the host activity is cast to ContactSelectActivity.
 */
package com.oa8000.chat.contactSelect.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.oa8000.chat.BR;
import com.oa8000.chat.R;
import com.oa8000.chat.common.util.ChatUtils;
import com.oa8000.chat.contactSelect.adapter.ContactListViewAdapter;
import com.oa8000.chat.contactSelect.ui.ContactSelectActivity;
import com.oa8000.chat.contactSelect.ui.FriendSelectActivity;
import com.oa8000.chat.contactSelect.vm.ContactSelectVM;
import com.oa8000.chat.databinding.FragmentContactListViewBinding;
import com.oa8000.libcore.base.BaseFragmentMVVM;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.common.ChatVersionManager;
import com.oa8000.libcore.roomdb.bean.ImContact;
import com.oa8000.libcore.views.LetterSideBar;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class ContactListViewFragment extends BaseFragmentMVVM<FragmentContactListViewBinding, ContactSelectVM> {
    /**
     * Stays null until initData runs, so setSelectedContacts, setBanContacts and search do nothing
     * before then.
     */
    public ContactListViewAdapter listViewAdapter;
    public static final int CONTACT_ALL = 73729;
    public static final int CONTACT_SAME_DEPT = 73730;
    public static final int CONTACT_MY_SUB = 73731;
    /**
     * Starts as CONTACT_ALL and is replaced in initData by the value stored in the arguments.
     */
    private int type = CONTACT_ALL;

    /**
     * contactAllList holds the last non-empty load, while contactList is the very list handed to
     * the adapter. That is why contactList is only cleared and refilled, never reassigned.
     */
    private List<ImContact> contactAllList = new ArrayList<>();
    private List<ImContact> contactList = new ArrayList<>();
    /**
     * Consulted by the observer so that contacts stay checked after every reload.
     */
    private List<ImContact> selectedContacts = new ArrayList<>();

    /**
     * Contacts that must show as unchecked and disabled; their uuids are also passed to the friend
     * picker as banUuidList.
     */
    private List<ImContact> banContacts = new ArrayList<>();
    /**
     * Maps each uuid to the same object held in contactAllList, so event handlers change the
     * instance the adapter draws.
     */
    private ConcurrentHashMap<String, ImContact> map = new ConcurrentHashMap<>();

    public ContactListViewFragment() {
    }

    /**
     * Stores type in the arguments so it survives recreation through the no-argument constructor;
     * initData reads it back.
     */
    public ContactListViewFragment(int type) {
        this.type = type;
        setArguments(new Bundle());
        getArguments().putInt("type", type);
    }

    //已经选择的通讯录列表 回显
    public void setSelectedContacts(List<ImContact> selectList) {
        // A call made before the adapter exists is dropped entirely. Otherwise loaded contacts
        // with a matching uuid are checked, and the whole list is appended to selectedContacts so
        // later reloads re-check them.
        if (selectList != null && !selectList.isEmpty() && listViewAdapter != null) {
            for (ImContact contact : contactAllList) {
                for (ImContact uuid : selectList) {
                    if (contact.getUuid().equals(uuid.getUuid())) {
                        contact.setChecked(true);
                        break;
                    }
                }
            }
            selectedContacts.addAll(selectList);
            listViewAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_contact_list_view;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }
        initListAdapter();
        loadContacts();
        // The letter bar stays hidden until the observer finds letters for the all or
        // same-department lists.
        binding.contactLetters.setVisibility(View.GONE);
        binding.contactRefresh.setEnableLoadMore(false);
        // Pull-to-refresh is switched off, so the refresh listener below reloads only if refresh
        // is enabled elsewhere.
        binding.contactRefresh.setEnableRefresh(false);
        binding.contactRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@androidx.annotation.NonNull RefreshLayout refreshLayout) {
                loadContacts();
            }
        });
        binding.contactLetters.setOnStrSelectCallBack(new LetterSideBar.ISideBarSelectCallBack() {
            @Override
            public void onSelectStr(int position, String selectStr) {
                // Scrolls to the first row whose letter matches, ignoring case, and adds the
                // header count because adapter positions include the header. For example, with one
                // header and the first "B" at data index 5, it scrolls to 6.
                for (int i = 0; i < listViewAdapter.getData().size(); i++) {
                    if (selectStr.equalsIgnoreCase(listViewAdapter.getData().get(i).getLetter())) {
                        binding.contactList.scrollToPosition(i + listViewAdapter.getHeaderLayoutCount());
                        return;
                    }
                }
            }
        });
        startEventListen();
    }

    @Override
    public void initViewObservable() {
        viewModel.contacts.observe(this, contacts -> {
            // For CONTACT_MY_SUB the letter bar keeps the visibility set in initData.
            if (CONTACT_ALL == type || CONTACT_SAME_DEPT == type) {
                if (viewModel.hasLetter != null && viewModel.hasLetter.size() > 0) {
                    binding.contactLetters.setVisibility(View.VISIBLE);
                    binding.contactLetters.setDataResource(viewModel.hasLetter.toArray(new String[0]));
                } else {
                    binding.contactLetters.setVisibility(View.GONE);
                }
            }
            // A null or empty result leaves contactAllList as it was, so the previous contacts
            // stay listed. Bans run after selection, so a contact that is both selected and banned
            // ends up unchecked and disabled.
            if (contacts != null && contacts.size() > 0) {
                for (ImContact contact : contacts) {
                    for (ImContact selectedContact : selectedContacts) {
                        if (contact.getUuid().equals(selectedContact.getUuid())) {
                            contact.setChecked(true);
                            break;
                        }
                    }
                    for (ImContact banContact : banContacts) {
                        if (contact.getUuid().equals(banContact.getUuid())) {
                            contact.setChecked(false);
                            contact.setDisable(true);
                            break;
                        }
                    }
                }
                contactAllList.clear();
                contactAllList.addAll(contacts);
            }
            // Resetting to the full list drops any search filter that was in effect.
            contactList.clear();
            contactList.addAll(contactAllList);
            map.clear();
            for (ImContact contact : contactAllList) {
                map.put(contact.getUuid(), contact);
            }
            listViewAdapter.notifyDataSetChanged();
            binding.contactRefresh.finishRefresh();
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //复用已创建的视图,先从原父布局中移除
        if (lastView != null) {
            ViewGroup parent = (ViewGroup) lastView.getParent();
            if (parent != null) {
                parent.removeView(lastView);
            }
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return lastView;
    }

    private void initListAdapter() {
        listViewAdapter = new ContactListViewAdapter(R.layout.item_contact_select, contactList, type);
        // Since && binds tighter than ||, the header appears only with the friend flag and either
        // the all-contacts type, or the prohibit-dept-talk flag with the same-department type.
        if ((type == CONTACT_ALL || App.IsProhibitDeptTalkFlag() && type == CONTACT_SAME_DEPT) && ChatVersionManager.isHasFriendFlag()) {
            //通讯录头部只保留我的好友入口
            View head = LayoutInflater.from(getActivity()).inflate(R.layout.item_im_contacts_head_layout, null);
            head.findViewById(R.id.newFriends).setVisibility(View.GONE);
            head.findViewById(R.id.myGroups).setVisibility(View.GONE);
            head.findViewById(R.id.myComputer).setVisibility(View.GONE);
            head.findViewById(R.id.myFriendsDisturb).setVisibility(View.GONE);
            head.findViewById(R.id.myFriends).setVisibility(View.VISIBLE);
            head.findViewById(R.id.myFriends_line).setVisibility(View.GONE);
            head.findViewById(R.id.myFriends).setOnClickListener(v -> {
                // Starts the friend picker with the uuids currently selected and the banned uuids
                // under request code 201. onActivityResult only calls super, so the result is not
                // applied here.
                ArrayList<String> selectContactData = ((ContactSelectActivity) getActivity()).getSelectContactData();
                ArrayList<String> banList = new ArrayList<>();
                if (banContacts.size() > 0) {
                    for (ImContact contact : banContacts) {
                        banList.add(contact.getUuid());
                    }
                }
                Intent intent = new Intent(getActivity(), FriendSelectActivity.class);
                intent.putStringArrayListExtra("selectUuidList", selectContactData);
                intent.putStringArrayListExtra("banUuidList", banList);
                startActivityForResult(intent, 201);
            });
            listViewAdapter.setHeaderView(head);
        }

        binding.contactList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.contactList.setAdapter(listViewAdapter);
        listViewAdapter.setOnItemClickListener((adapter, view, pos) -> {
            ImContact item = listViewAdapter.getData().get(pos);
            // Posts the opposite of the row's current state; the bus listeners below then change
            // the flag and redraw the row.
            LiveEventBus.get(item.isChecked() ? "im_remove_contact" : "im_select_contact", String.class).post(item.getUuid());
        });
    }

    private void startEventListen() {
        LiveEventBus.get("im_select_contact", String.class).observe(this, uuid -> {
            // In single-select mode every check is cleared first, so at most one contact stays
            // checked.
            if (getActivity() != null && ((ContactSelectActivity) getActivity()).isSingleFlag) {
                //如果当前是单选,需要将所有已选数据全部取消
                listViewAdapter.unSelectAll();
            }
            // Group ids are ignored. A contact that the search has filtered out still gets
            // checked, but no row is redrawn because indexOf returns -1.
            if (!ChatUtils.isGroupId(uuid)) {
                ImContact contact = map.get(uuid);
                if (contact != null) {
                    contact.setChecked(true);
                    int i = contactList.indexOf(contact);
                    if (i >= 0) {
                        listViewAdapter.notifyItemChanged(i + listViewAdapter.getHeaderLayoutCount());
                    }
                }
            }
        });
        LiveEventBus.get("im_remove_contact", String.class).observe(this, uuid -> {
            // Mirrors the select handler without the single-select reset: it unchecks the mapped
            // contact and redraws its row, offset by the header count.
            if (!ChatUtils.isGroupId(uuid)) {
                ImContact contact = map.get(uuid);
                if (contact != null) {
                    contact.setChecked(false);
                    int i = contactList.indexOf(contact);
                    if (i >= 0) {
                        listViewAdapter.notifyItemChanged(i + listViewAdapter.getHeaderLayoutCount());
                    }

                }
            }
        });
    }

    private void changeSelectContact(ImContact contact, boolean checked) {
        // Matches by uuid, not identity. Any existing entry is removed whatever checked says; only
        // an absent contact with checked true is marked and added.
        int contactIndex = -1;
        for (int i = 0; i < selectedContacts.size(); i++) {
            if (selectedContacts.get(i).getUuid().equals(contact.getUuid())) {
                contactIndex = i;
                break;
            }
        }
        if (checked && contactIndex == -1) {
            contact.setChecked(true);
            selectedContacts.add(contact);
        } else if (contactIndex > -1) {
            selectedContacts.remove(contactIndex);
        }
    }

    //按类型加载联系人
    private void loadContacts() {
        // Each type calls its own view-model query, whose result arrives through the contacts
        // observer; any other value loads nothing.
        switch (type) {
            case CONTACT_ALL: {
                viewModel.searchAllContacts();
                break;
            }
            case CONTACT_SAME_DEPT: {
                viewModel.searchSameContacts();
                break;
            }
            case CONTACT_MY_SUB: {
                viewModel.searchMySubContacts();
                break;
            }
        }
    }

    //设置禁止选择的数据
    public void setBanContacts(List<ImContact> banlist) {
        // A null or empty list leaves earlier bans untouched. If the adapter is not ready, the
        // stored list is still applied by the observer on the next load.
        if (banlist != null && !banlist.isEmpty()) {
            banContacts.clear();
            banContacts.addAll(banlist);
            if (listViewAdapter != null) {
                for (ImContact contact : contactAllList) {
                    for (ImContact uuid : banlist) {
                        if (contact.getUuid().equals(uuid.getUuid())) {
                            contact.setChecked(false);
                            contact.setDisable(true);
                            break;
                        }
                    }
                }
                listViewAdapter.notifyDataSetChanged();
            }
        }
    }

    public void search(String query) {
        if (listViewAdapter != null) {
            // A null or empty query restores the full list.
            if (TextUtils.isEmpty(query)) {
                contactList.clear();
                contactList.addAll(contactAllList);
                listViewAdapter.notifyDataSetChanged();
            } else {
                List<ImContact> searchArrays = new ArrayList<>();
                for (ImContact contact : contactAllList) {
                    // Matching is a case-sensitive substring test on the name, and null contacts
                    // or names are skipped. For example, "an" matches "Dan" but not "ANNA".
                    if (contact != null && contact.getName() != null && contact.getName().contains(query)) {
                        searchArrays.add(contact);
                    }
                }
                contactList.clear();
                contactList.addAll(searchArrays);
                listViewAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only delegates to super; the friend picker's result is not handled here.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
