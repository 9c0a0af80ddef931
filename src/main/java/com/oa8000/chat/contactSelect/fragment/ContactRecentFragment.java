/*
 * Shows recent conversations as a selectable contact list, leaving out conversations whose uuid
 * contains "system". Taps do not change state directly; they post select or remove events on
 * LiveEventBus, and this fragment's own listeners for those events set the check marks, which
 * keeps it in step with the organization tree. A full list, a filtered display list and a uuid map
 * point at the same ImMessageSet objects, so a flag set through one of them shows in all three.
 * Preselected and banned ids are kept so they can be applied again when fresh data arrives.
 */
package com.oa8000.chat.contactSelect.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.oa8000.chat.BR;
import com.oa8000.chat.R;
import com.oa8000.chat.contactSelect.adapter.ContactRecentAdapter;
import com.oa8000.chat.contactSelect.ui.ContactSelectActivity;
import com.oa8000.chat.contactSelect.vm.ContactSelectVM;
import com.oa8000.chat.databinding.FragmentContactRecentBinding;
import com.oa8000.libcore.base.BaseFragmentMVVM;
import com.oa8000.libcore.roomdb.bean.ImMessageSet;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class ContactRecentFragment extends BaseFragmentMVVM<FragmentContactRecentBinding, ContactSelectVM> {

    private ContactRecentAdapter recentAdapter;
    /**
     * List handed to the adapter; search() refills it in place with a filtered subset of
     * messageSetAllList.
     */
    private List<ImMessageSet> messageSetList = new ArrayList<>();
    private List<ImMessageSet> messageSetAllList = new ArrayList<>();
    /**
     * uuid-to-conversation index used by the event listeners to find an entry even when search has
     * hidden it.
     */
    private ConcurrentHashMap<String, ImMessageSet> map = new ConcurrentHashMap<>();

    /**
     * Stored so the preselection and ban flags can be reapplied each time the view model delivers
     * a new list.
     */
    private List<String> selectedContacts = new ArrayList<>();
    private List<String> banContacts = new ArrayList<>();

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_contact_recent;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();

        recentAdapter = new ContactRecentAdapter(R.layout.item_contact_recent_select, messageSetList);

        recentAdapter.setOnItemClickListener((adapter, view, position) -> {
            ImMessageSet msgSet = recentAdapter.getData().get(position);
            if (msgSet.isChecked()) {
                LiveEventBus.get("im_remove_contact", String.class).post(msgSet.getUuid());
            } else {
                LiveEventBus.get("im_select_contact", String.class).post(msgSet.getUuid());
            }
        });

        binding.rvRecentContact.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvRecentContact.setAdapter(recentAdapter);

        // The result arrives through messageSetLiveData in initViewObservable.
        viewModel.searchAllMessageSets();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.messageSetLiveData.observe(this, msgSets -> {
            if (null != msgSets) {
                messageSetAllList.clear();
                for (ImMessageSet msgSet : msgSets) {
                    // Entries whose uuid contains "system" never reach either list or the map, so
                    // they can be neither shown nor selected.
                    if (msgSet.getUuid().contains("system")) {
                        continue;
                    }
                    messageSetAllList.add(msgSet);
                }
                // A new result resets the display to the full list, dropping any active search
                // filter.
                messageSetList.clear();
                messageSetList.addAll(messageSetAllList);

                map.clear();

                for (ImMessageSet msgSet : messageSetAllList) {
                    for (String uuid : selectedContacts) {
                        if (msgSet.getUuid().equals(uuid)) {
                            msgSet.setChecked(true);
                            break;
                        }
                    }
                    // Runs after the preselection loop, so an id that is both preselected and
                    // banned ends up unchecked and disabled.
                    for (String uuid : banContacts) {
                        if (msgSet.getUuid().equals(uuid)) {
                            msgSet.setChecked(false);
                            msgSet.setDisable(true);
                            break;
                        }
                    }

                    map.put(msgSet.getUuid(), msgSet);
                }

                recentAdapter.notifyDataSetChanged();
            }

        });

        LiveEventBus.get("im_select_contact", String.class).observe(this, id -> {
            if (getActivity() != null && ((ContactSelectActivity) getActivity()).isSingleFlag) {
                //单选,已选人清空
                recentAdapter.unSelectAll();
            }

            ImMessageSet msgSet = map.get(id);
            if (msgSet != null) {
                msgSet.setChecked(true);

                // If the entry is currently filtered out, indexOf gives -1 and no row is redrawn,
                // but the flag is already set and appears when the filter is cleared.
                int position = messageSetList.indexOf(msgSet);
                if (position >= 0) {
                    recentAdapter.notifyItemChanged(position);
                }


            }
        });

        LiveEventBus.get("im_remove_contact", String.class).observe(this, id -> {
            ImMessageSet msgSet = map.get(id);
            if (msgSet != null) {
                msgSet.setChecked(false);

                int position = messageSetList.indexOf(msgSet);
                if (position >= 0) {
                    recentAdapter.notifyItemChanged(position);
                }
            }
        });
    }

    /**
     * Matching is a case-sensitive substring test on the name, and an empty keyword restores the
     * full list. Before initData has created the adapter, the call does nothing.
     */
    public void search(String keyword) {
        if (recentAdapter != null) {
            if (TextUtils.isEmpty(keyword)) {
                messageSetList.clear();
                messageSetList.addAll(messageSetAllList);
            } else {
                List<ImMessageSet> searchList = new ArrayList<>();

                for (ImMessageSet messageSet : messageSetAllList) {
                    if (messageSet != null && messageSet.getName() != null && messageSet.getName().contains(keyword)) {
                        searchList.add(messageSet);
                    }
                }

                messageSetList.clear();
                messageSetList.addAll(searchList);
            }

            recentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 设置禁选联系人列表
     */
    public void setBanContacts(List<String> contacts) {
        // Empty or null input returns early and keeps the previous ban list; the list is saved
        // even when the adapter does not exist yet, so the data observer can apply it later.
        if (null == contacts || contacts.isEmpty()) return;
        banContacts.clear();
        banContacts.addAll(contacts);

        if (recentAdapter != null) {
            List<ImMessageSet> list = recentAdapter.getData();
            for (ImMessageSet messageSet : list) {
                for (String uuid : contacts) {
                    if (messageSet.getUuid().equals(uuid)) {
                        messageSet.setChecked(false);
                        messageSet.setDisable(true);
                        break;
                    }
                }
            }

            recentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 设置已选联系人列表
     */
    public void setOldSelectedContacts(List<String> contacts) {
        // Same pattern as setBanContacts: the ids are stored for later data and marked right away
        // on any rows the adapter already holds.
        if (null == contacts || contacts.isEmpty()) return;
        selectedContacts.clear();
        selectedContacts.addAll(contacts);

        if (recentAdapter != null) {
            List<ImMessageSet> list = recentAdapter.getData();
            for (ImMessageSet messageSet : list) {
                for (String uuid : contacts) {
                    if (messageSet.getUuid().equals(uuid)) {
                        messageSet.setChecked(true);
                        break;
                    }
                }
            }

            recentAdapter.notifyDataSetChanged();
        }
    }
}
