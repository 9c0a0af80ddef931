/*
 * Shows the chat groups on the contact selection screen and keeps their checked and disabled state
 * in step with a shared event bus. A click does not change the item itself; it posts the group's
 * uuid under "im_select_contact" or "im_remove_contact", and the observers below apply that change
 * to the matching group. Each groupLiveData emission replaces the full list, applies the stored
 * selected and banned ids again, and rebuilds the uuid map. search() then narrows the shown list
 * from that full list. setOldSelectedContacts and setBanContacts may run before or after data
 * arrives, because both lists are stored and applied on every emission.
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
import com.oa8000.chat.common.util.ChatUtils;
import com.oa8000.chat.contactSelect.adapter.ContactGroupAdapter;
import com.oa8000.chat.contactSelect.ui.ContactSelectActivity;
import com.oa8000.chat.contactSelect.vm.ContactSelectVM;
import com.oa8000.chat.databinding.FragmentContactRecentBinding;
import com.oa8000.libcore.base.BaseFragmentMVVM;
import com.oa8000.libcore.roomdb.bean.ImGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class ContactGroupFragment extends BaseFragmentMVVM<FragmentContactRecentBinding, ContactSelectVM> {

    /**
     * Rows currently shown. The adapter is built on this list, so it is cleared and refilled in
     * place rather than replaced.
     */
    private List<ImGroup> imGroupList = new ArrayList<>();

    /**
     * Every group from the latest emission; search() filters from this list.
     */
    private List<ImGroup> imGroupAllList = new ArrayList<>();

    private ContactGroupAdapter groupAdapter;

    /**
     * Maps uuid to group over the full list, so event observers can find a group even when a
     * search hides it.
     */
    private ConcurrentHashMap<String, ImGroup> map = new ConcurrentHashMap<>();
    /**
     * 已选中的群
     */
    private List<String> selectedContacts = new ArrayList<>();
    /**
     * 不可操作的群，禁用
     */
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

        groupAdapter = new ContactGroupAdapter(R.layout.item_contact_recent_select, imGroupList);

        groupAdapter.setOnItemClickListener((adapter, view, position) -> {
            ImGroup imGroup = groupAdapter.getData().get(position);
            // A checked group posts a removal and an unchecked one posts a selection; the checked
            // flag itself is set later by the matching observer below.
            LiveEventBus.get(imGroup.isChecked() ? "im_remove_contact" : "im_select_contact", String.class).post(imGroup.getUuid());
        });
        binding.rvRecentContact.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvRecentContact.setAdapter(groupAdapter);

        // Results arrive through groupLiveData, observed in initViewObservable.
        viewModel.searchAllGroup();

    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        // Bans are applied after selections, so a uuid in both lists ends up unchecked and
        // disabled: with selected ["g1"] and banned ["g1"], g1 is first checked and then unchecked
        // and disabled.
        viewModel.groupLiveData.observe(this, imGroups -> {
            if (imGroups != null) {
                this.imGroupAllList.clear();
                this.imGroupAllList.addAll(imGroups);
                imGroupList.clear();
                imGroupList.addAll(imGroupAllList);
                map.clear();
                for (ImGroup c : imGroupAllList) {
                    for (String contact : selectedContacts) {
                        if (c.getUuid().equals(contact)) {
                            c.setChecked(true);
                            break;
                        }
                    }
                    for (String contact : banContacts) {
                        if (c.getUuid().equals(contact)) {
                            c.setChecked(false);
                            c.setDisable(true);
                            break;
                        }
                    }
                    map.put(c.getUuid(), c);
                }
                groupAdapter.notifyDataSetChanged();
            }
        });

        LiveEventBus.get("im_select_contact", String.class).observe(this, (s) -> {
            // In single-selection mode every item is cleared first, even when the posted id is not
            // a group, so choosing a person in another list also clears the groups.
            if (getActivity() != null && ((ContactSelectActivity) getActivity()).isSingleFlag) {
                groupAdapter.unSelectAll();
            }
            // Only group ids are handled here; other ids are left to the person lists.
            if (ChatUtils.isGroupId(s)) {
                ImGroup m = map.get(s);
                if (m != null) {
                    m.setChecked(true);
                    // A group hidden by the current search gives -1 here, so only its flag changes
                    // and no row is redrawn.
                    int idx = imGroupList.indexOf(m);
                    if (idx >= 0) {
                        groupAdapter.notifyItemChanged(idx);
                    }
                }

            }
        });

        LiveEventBus.get("im_remove_contact", String.class).observe(this, (s) -> {
            if (ChatUtils.isGroupId(s)) {
                ImGroup m = map.get(s);
                if (m != null) {
                    m.setChecked(false);
                    int idx = imGroupList.indexOf(m);
                    if (idx >= 0) {
                        groupAdapter.notifyItemChanged(idx);
                    }
                }

            }
        });

    }


    /**
     * The match is case-sensitive and groups with a null name are skipped. An empty key restores
     * the full list. Before initData has run there is no adapter and the call does nothing.
     */
    public void search(String key) {
        if (groupAdapter != null) {
            if (TextUtils.isEmpty(key)) {
                imGroupList.clear();
                imGroupList.addAll(imGroupAllList);
            } else {
                List<ImGroup> list = new ArrayList<>();
                for (ImGroup c : imGroupAllList) {
                    if (c != null && c.getName() != null && c.getName().contains(key)) {
                        list.add(c);
                    }
                }
                imGroupList.clear();
                imGroupList.addAll(list);
            }

            this.groupAdapter.notifyDataSetChanged();
        }
    }


    public void setBanContacts(List<String> banContacts) {
        // A null or empty list returns early, so an earlier ban list stays in force.
        if (banContacts == null || banContacts.isEmpty()) return;
        this.banContacts.clear();
        this.banContacts.addAll(banContacts);
        //更新
        if (groupAdapter != null) {
            // Only the items the adapter holds now are updated; later emissions apply the stored
            // list again.
            for (ImGroup c : groupAdapter.getData()) {
                for (String contact : banContacts) {
                    if (c.getUuid().equals(contact)) {
                        c.setChecked(false);
                        c.setDisable(true);
                        break;
                    }
                }
            }
            groupAdapter.notifyDataSetChanged();
        }
    }


    public void setOldSelectedContacts(List<String> selectedContacts) {
        // A null or empty list is ignored, so earlier selections stay stored.
        if (selectedContacts == null || selectedContacts.isEmpty()) return;

        this.selectedContacts.clear();
        this.selectedContacts.addAll(selectedContacts);

        if (groupAdapter != null) {
            for (ImGroup c : groupAdapter.getData()) {
                for (String contact : selectedContacts) {
                    if (c.getUuid().equals(contact)) {
                        c.setChecked(true);
                        break;
                    }
                }
            }
            groupAdapter.notifyDataSetChanged();
        }
    }
}
