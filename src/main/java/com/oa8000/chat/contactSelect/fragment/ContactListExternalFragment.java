/*
 * Lists external friends for the contact selection screen, with a letter side bar for jumping to a
 * section, and handles the selection of person (non-group) ids posted on the shared event bus.
 * loadContacts asks the view model for friends, and each allFriends emission applies the stored
 * selected and banned contacts, replaces the full list, resets the shown list and rebuilds the
 * uuid map. Clicks only post the uuid under "im_select_contact" or "im_remove_contact"; the
 * observers registered in startEventListen set the checked flag and redraw the row.
 * initListAdapter must run before the observers fire, since they all use listViewAdapter.
 */
package com.oa8000.chat.contactSelect.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.oa8000.chat.BR;
import com.oa8000.chat.R;
import com.oa8000.chat.common.util.ChatUtils;
import com.oa8000.chat.contactSelect.adapter.ContactListViewAdapter;
import com.oa8000.chat.contactSelect.ui.ContactSelectActivity;
import com.oa8000.chat.databinding.FragmentContactListViewBinding;
import com.oa8000.chat.friend.vm.HtMyFriendVM;
import com.oa8000.libcore.base.BaseFragmentMVVM;
import com.oa8000.libcore.roomdb.bean.ImContact;
import com.oa8000.libcore.views.LetterSideBar;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class ContactListExternalFragment extends BaseFragmentMVVM<FragmentContactListViewBinding, HtMyFriendVM> {


    /**
     * All contacts from the latest non-empty emission; the shown list and the uuid map are rebuilt
     * from it.
     */
    private List<ImContact> contactAllList = new ArrayList<>();
    /**
     * 外部好友
     *
     * List
     */
    private List<ImContact> contactList = new ArrayList<>();
    /**
     * Contacts whose checked state is applied again to each new emission in initViewObservable.
     */
    private List<ImContact> selectedContacts = new ArrayList<>();
    /**
     * 不可操作的联系人，禁用
     */
    private List<ImContact> banContacts = new ArrayList<>();
    /**
     * Maps uuid to contact over the full list, so bus events reach contacts hidden by a search.
     */
    private ConcurrentHashMap<String, ImContact> map = new ConcurrentHashMap<>();

    public void setSelectedContacts(List<ImContact> selectedContacts) {
        // Ignored until initData has created the adapter. The given contacts are added to the
        // stored list without clearing it, and only contacts already loaded are marked here.
        if (selectedContacts == null || selectedContacts.isEmpty() || listViewAdapter == null) return;
        for (ImContact c : contactAllList) {
            for (ImContact contact : selectedContacts) {
                if (c.getUuid().equals(contact.getUuid())) {
                    c.setChecked(true);
                    break;
                }
            }
        }


        this.selectedContacts.addAll(selectedContacts);
        listViewAdapter.notifyDataSetChanged();
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_contact_list_view;
    }


    @Override
    public int initVariableId() {
        return BR.viewModel;
    }


    public ContactListViewAdapter listViewAdapter;


    @Override
    public void initData() {
        // The adapter is created before loading, since the allFriends observer calls
        // notifyDataSetChanged on it.
        initListAdapter();
        loadContacts();
        // Hidden until an emission brings letters to show.
        binding.contactLetters.setVisibility(View.GONE);
        binding.contactRefresh.setEnableLoadMore(false);
        binding.contactRefresh.setEnableRefresh(false);

        binding.contactRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadContacts();
            }
        });
        binding.contactLetters.setOnStrSelectCallBack(new LetterSideBar.ISideBarSelectCallBack() {
            @Override
            public void onSelectStr(int index, String selectStr) {
                // Scrolls to the first shown contact whose letter matches, ignoring case; when
                // none matches, nothing scrolls.
                for (int i = 0; i < listViewAdapter.getData().size(); i++) {
                    if (selectStr.equalsIgnoreCase(listViewAdapter.getData().get(i).getLetter())) {
                        binding.contactList.scrollToPosition(i);
                        return;
                    }
                }
            }
        });

        // Registered with this fragment as owner, so the bus observers follow its lifecycle.
        startEventListen();
    }

    @Override
    public void initViewObservable() {

        viewModel.allFriends.observe(this, imContacts -> {
            // The side bar is shown only when the view model reports letters.
            if (viewModel.hasLetter != null && viewModel.hasLetter.size() > 0) {
                binding.contactLetters.setVisibility(View.VISIBLE);
                binding.contactLetters.setDataResource(viewModel.hasLetter.toArray(new String[0]));
            } else {
                binding.contactLetters.setVisibility(View.GONE);
            }

            // A null or empty emission keeps the previous full list, but the shown list is still
            // reset to it below, which drops any search filter.
            if (imContacts != null && imContacts.size() > 0) {
                for (ImContact c : imContacts) {
                    for (ImContact contact : selectedContacts) {
                        if (c.getUuid().equals(contact.getUuid())) {
                            c.setChecked(true);
                            break;
                        }
                    }
                    // Bans are checked after selections, so a contact in both lists ends up
                    // unchecked and disabled.
                    for (ImContact contact : banContacts) {
                        if (c.getUuid().equals(contact.getUuid())) {
                            c.setChecked(false);
                            c.setDisable(true);
                            break;
                        }
                    }
                }
                contactAllList.clear();
                contactAllList.addAll(imContacts);
            }
            contactList.clear();
            contactList.addAll(contactAllList);

            map.clear();
            for (ImContact c : contactAllList) {
                map.put(c.getUuid(), c);
            }

            listViewAdapter.notifyDataSetChanged();
            // Ends any pull-to-refresh animation once data arrives.
            binding.contactRefresh.finishRefresh();
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A View can have only one parent, so a kept view is detached from its old parent before
        // the base class attaches it again.
        if (lastView != null) {
            ViewGroup parent = (ViewGroup) lastView.getParent();
            if (parent != null) {
                parent.removeView(lastView);
            }
        }
        super.onCreateView(inflater, container, savedInstanceState);
        // Returns the kept lastView field rather than the result of super.
        return lastView;
    }


    private void initListAdapter() {
        listViewAdapter = new ContactListViewAdapter(R.layout.item_contact_select, contactList, 73729);

        //空列表展示
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, null);
        ImageView placeImg = emptyView.findViewById(R.id.placeImg);
        placeImg.setImageResource(R.mipmap.none_list_defult_img);
        listViewAdapter.setEmptyView(emptyView);

        binding.contactList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.contactList.setAdapter(listViewAdapter);


        // The click only posts the uuid; the observers in startEventListen set the checked flag.
        listViewAdapter.setOnItemClickListener((adapter, view, position) -> {
            ImContact contact = listViewAdapter.getData().get(position);
            LiveEventBus.get(contact.isChecked() ? "im_remove_contact" : "im_select_contact", String.class).post(contact.getUuid());
        });
    }


    private void startEventListen() {
        LiveEventBus
                .get("im_select_contact", String.class)
                .observe(this, (s) -> {

                    // In single-selection mode all contacts are cleared first, even when the
                    // posted id is a group.
                    if (getActivity() != null && ((ContactSelectActivity) getActivity()).isSingleFlag) {
                        listViewAdapter.unSelectAll();
                    }
                    // Group ids are left to the group list; only person ids are handled here.
                    if (!ChatUtils.isGroupId(s)) {
                        ImContact m = map.get(s);
                        if (m != null) {
                            m.setChecked(true);
                            int idx = contactList.indexOf(m);
                            if (idx >= 0) {
                                // Adapter positions count header views before the data rows, so
                                // the index in contactList is moved by getHeaderLayoutCount; with
                                // one header, index 2 becomes position 3.
                                listViewAdapter.notifyItemChanged(idx + listViewAdapter.getHeaderLayoutCount());
                            }
                        }

                    }
                });

        // A contact hidden by the current search gives -1 from indexOf, so only its flag changes
        // and no row is redrawn.
        LiveEventBus.get("im_remove_contact", String.class).observe(this, (s) -> {
            if (!ChatUtils.isGroupId(s)) {
                ImContact m = map.get(s);
                if (m != null) {
                    m.setChecked(false);
                    int idx = contactList.indexOf(m);
                    if (idx >= 0) {
                        listViewAdapter.notifyItemChanged(idx + listViewAdapter.getHeaderLayoutCount());
                    }
                }

            }
        });


    }

    private void changeSelectContact(ImContact contact, boolean isAdd) {
        int exitIdx = -1;
        for (int i = 0; i < selectedContacts.size(); i++) {
            if (selectedContacts.get(i).getUuid().equals(contact.getUuid())) {
                exitIdx = i;
                break;
            }
        }
        if (isAdd && exitIdx == -1) {
            contact.setChecked(true);
            selectedContacts.add(contact);
        } else if (exitIdx > -1) {
            selectedContacts.remove(exitIdx);
        }
    }

    private void loadContacts() {
        // Requests with the arguments "", 0 and 500; the result comes back through allFriends, not
        // as a return value.
        viewModel.friendGetList("", 0, 500);
    }

    public void setBanContacts(List<ImContact> banContacts) {
        // A null or empty list returns early, so an earlier ban list cannot be cleared this way.
        // All loaded contacts are updated, including those a search hides, and later emissions
        // apply the stored list again.
        if (banContacts == null || banContacts.isEmpty()) return;
        this.banContacts.clear();
        this.banContacts.addAll(banContacts);
        //更新
        if (listViewAdapter != null) {
            for (ImContact c : contactAllList) {
                for (ImContact contact : banContacts) {
                    if (c.getUuid().equals(contact.getUuid())) {
                        c.setChecked(false);
                        c.setDisable(true);
                        break;
                    }
                }
            }
            listViewAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The name match is case-sensitive and contacts with a null name are skipped; an empty key
     * shows the full list again. Before initData has run there is no adapter and the call does
     * nothing.
     */
    public void search(String key) {
        if (listViewAdapter != null) {
            if (TextUtils.isEmpty(key)) {
                //当输入框为空时，显示全部联系人
                contactList.clear();
                contactList.addAll(contactAllList);
                listViewAdapter.notifyDataSetChanged();
            } else {
                List<ImContact> list = new ArrayList<>();
                for (ImContact c : contactAllList) {
                    if (c != null && c.getName() != null && c.getName().contains(key)) {
                        list.add(c);
                    }
                }
                contactList.clear();
                contactList.addAll(list);
                listViewAdapter.notifyDataSetChanged();
            }
        }
    }

}
