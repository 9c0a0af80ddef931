/*
 * Shows a paged, searchable list of contacts for the contact selection screen, loading one of
 * three contact sets picked by contactType and marking rows as checked or disabled. initData reads
 * the type, registers the event-bus listeners, builds the adapter and requests page 1. Each page
 * arrives through the allContacts observer, which merges it into the shown list, the full list and
 * a uuid map. A row tap does not change the row itself; it posts "im_select_contact" or
 * "im_remove_contact", and the listeners in startEventListen update the matching row. Any other
 * poster on those keys is reflected the same way. search filters only the contacts already loaded.
 */
package com.oa8000.chat.contactSelect.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.oa8000.chat.BR;
import com.oa8000.chat.R;
import com.oa8000.chat.common.util.ChatUtils;
import com.oa8000.chat.contactSelect.adapter.BigContactSelectAdapter;
import com.oa8000.chat.contactSelect.ui.ContactSelectActivity;
import com.oa8000.chat.contactSelect.ui.FriendSelectActivity;
import com.oa8000.chat.contactSelect.vm.BigContactSelectVM;
import com.oa8000.chat.databinding.FragmentContactSelectBigBinding;
import com.oa8000.libcore.base.BaseFragmentMVVM;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.common.ChatVersionManager;
import com.oa8000.libcore.roomdb.bean.ImContact;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class BigContactSelectFragment extends BaseFragmentMVVM<FragmentContactSelectBigBinding, BigContactSelectVM> {

    /**
     * Created in initData, so search, setSelectedContacts and setBanContacts check it for null and
     * do nothing to the view before then.
     */
    private BigContactSelectAdapter bigContactSelectAdapter;

    /**
     * Rows the adapter shows; it is the same list object the adapter holds. It equals
     * contactAllList unless a search key is active, and it shares the same ImContact objects, so
     * flag changes show in both.
     */
    private List<ImContact> imContactList = new ArrayList<>();


    /**
     * 传入的选中联系人
     */
    private List<ImContact> selectedContacts = new ArrayList<>();

    /**
     * 传入的禁止选中联系人
     */
    private List<ImContact> banContacts = new ArrayList<>();

    /**
     * 全部的联系人列表
     */
    private List<ImContact> contactAllList = new ArrayList<>();

    /**
     * 根据uuid缓存，方便查找
     */
    private ConcurrentHashMap<String, ImContact> map = new ConcurrentHashMap<>();

    /**
     * 分页页码与页面大小
     */
    private int pageNum = 1;
    /**
     * A page shorter than this is taken as the last one.
     */
    private int pageSize = 100;

    /**
     * 当前加载的类型
     */
    private int contactType;


    /**
     * Used when the system rebuilds the fragment; initData reads contactType back from the
     * arguments that the other constructor set.
     */
    public BigContactSelectFragment() {
    }

    /**
     * The type is also written to the arguments, so a fragment rebuilt through the no-argument
     * constructor gets it back in initData.
     */
    public BigContactSelectFragment(int contactType) {
        this.contactType = contactType;
        setArguments(new Bundle());
        getArguments().putInt("contactType", contactType);
    }


    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        return R.layout.fragment_contact_select_big;
    }


    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        if (getArguments() != null) {
            contactType = getArguments().getInt("contactType");
        }

        startEventListen();

        // Pull-to-refresh is off; only load-more drives paging, and each load asks for the current
        // pageNum.
        binding.contactRefresh.setEnableRefresh(false);
        binding.contactRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadContacts();
            }
        });

        bigContactSelectAdapter = new BigContactSelectAdapter(R.layout.item_contact_select, imContactList);
        // The friends header appears only when ChatVersionManager.isHasFriendFlag() is true and
        // the type is all contacts, or the type is department while App.IsProhibitDeptTalkFlag()
        // is true.
        if ((contactType == ContactsType.ContactsTypeAll || (App.IsProhibitDeptTalkFlag() && contactType == ContactsType.ContactsTypeDept)) && ChatVersionManager.isHasFriendFlag()) {

            // 去掉原有的新朋友、我的群等功能，保留只有我的好友功能
            View headView = LayoutInflater.from(getActivity()).inflate(R.layout.item_im_contacts_head_layout, null);
            headView.findViewById(R.id.newFriends).setVisibility(View.GONE);
            headView.findViewById(R.id.myGroups).setVisibility(View.GONE);
            headView.findViewById(R.id.myComputer).setVisibility(View.GONE);
            headView.findViewById(R.id.myFriendsDisturb).setVisibility(View.GONE);
            headView.findViewById(R.id.myFriends).setVisibility(View.VISIBLE);
            headView.findViewById(R.id.myFriends_line).setVisibility(View.GONE);
            // The host must be a ContactSelectActivity, or the cast fails. The current selection
            // and the view-only uuids go to FriendSelectActivity, started with request code 201.
            headView.findViewById(R.id.myFriends).setOnClickListener(v -> {

                // 获取当前已经选中的联系人
                ArrayList<String> selectUuidList = ((ContactSelectActivity) getActivity()).getSelectContactData();

                // 获取仅供查看的联系人
                ArrayList<String> banUuidList = new ArrayList<>();
                // With no banned contacts an empty list is passed, not null.
                if (banContacts.size() > 0) {
                    for (ImContact imContact : banContacts) {
                        banUuidList.add(imContact.getUuid());
                    }
                }

                Intent intent = new Intent(getActivity(), FriendSelectActivity.class);
                intent.putStringArrayListExtra("selectUuidList", selectUuidList);
                intent.putStringArrayListExtra("banUuidList", banUuidList);
                startActivityForResult(intent, 201);

            });

            bigContactSelectAdapter.setHeaderView(headView);
        }

        binding.contactList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.contactList.setAdapter(bigContactSelectAdapter);

        bigContactSelectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The checked flag picks the event, so a tap toggles. The row only changes when
                // the matching listener handles the event.
                ImContact imContact = imContactList.get(position);

                // 发布消息
                LiveEventBus.get(imContact.isChecked() ? "im_remove_contact" : "im_select_contact", String.class).post(imContact.getUuid());
            }
        });

        // Resets paging so the observer treats the next result as the first page and clears its
        // caches.
        pageNum = 1;
        loadContacts();


    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        viewModel.allContacts.observe(this, new Observer<List<ImContact>>() {
            @Override
            public void onChanged(List<ImContact> imContacts) {

                // Runs for every result, including empty ones, so the load-more spinner always
                // stops.
                binding.contactRefresh.finishLoadMore();

                // pageNum is raised only after a page is merged, so it is still 1 when the first
                // page arrives. Only then are all three caches emptied.
                if (pageNum == 1) {
                    imContactList.clear();
                    contactAllList.clear();
                    map.clear();
                }

                if(imContacts!=null && imContacts.size()>0){

                    // Flags are set on the received objects in place. A uuid in both lists ends up
                    // unchecked and disabled, because the ban loop runs second.
                    for (ImContact imContact : imContacts) {

                        // 将选中的联系人标志为选中，这里是弹窗开始就传入的已选中联系人
                        for (ImContact imSelectedContact : selectedContacts) {
                            if (imContact.getUuid().equals(imSelectedContact.getUuid())) {
                                imContact.setChecked(true);
                                break;
                            }
                        }

                        // 禁止选中的联系人标志为未选中，同时设置为禁用状态
                        for (ImContact imBanContact : banContacts) {
                            if (imContact.getUuid().equals(imBanContact.getUuid())) {
                                imContact.setChecked(false);
                                imContact.setDisable(true);
                                break;
                            }
                        }

                        // For a uuid that appears on more than one page, the map keeps the first
                        // object, while both lists hold every copy.
                        if (!map.containsKey(imContact.getUuid())) {
                            map.put(imContact.getUuid(), imContact);
                        }

                    }

                    imContactList.addAll(imContacts);
                    contactAllList.addAll(imContacts);
                    // Raised only for a non-empty page, so an empty or failed load retries the
                    // same page.
                    pageNum++;

                    // With pageSize 100, a page of 100 leaves load-more on, and a page of 37 marks
                    // the end.
                    binding.contactRefresh.setNoMoreData(imContacts.size() >= pageSize ? false : true);

                }else {
                    binding.contactRefresh.setNoMoreData(true);
                }

                bigContactSelectAdapter.notifyDataSetChanged();
            }
        });

        viewModel.allContactsError.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                binding.contactRefresh.finishLoadMore();
                // Setting no-more-data to false after an error lets the user pull again for the
                // same pageNum.
                binding.contactRefresh.setNoMoreData(false);
            }
        });


    }

    /**
     * Integer.equals autoboxes the int argument, so values are compared. A type outside the three
     * constants requests nothing, and no result ever arrives.
     */
    private void loadContacts() {

        if (ContactsType.ContactsTypeAll.equals(contactType)) { // 加载全部联系人
            viewModel.searchAllContacts(pageNum, pageSize);
        } else if (ContactsType.ContactsTypeDept.equals(contactType)) { // 加载部门联系人
            viewModel.searchDeptContacts(pageNum, pageSize);
        } else if (ContactsType.ContactsTypeMySub.equals(contactType)) { // 加载下属联系人
            viewModel.searchMySubContacts(pageNum, pageSize);
        }
    }


    /**
     * 搜索人员
     *
     * @param key 搜索关键字
     */
    public void search(String key) {

        // Before initData the adapter is null, so a search then is ignored.
        if (bigContactSelectAdapter != null) {
            if (TextUtils.isEmpty(key)) {
                // Load-more is off while filtering, because the observer appends new pages
                // straight into imContactList and would mix unfiltered rows into the results.
                binding.contactRefresh.setEnableLoadMore(true);

                imContactList.clear();
                imContactList.addAll(contactAllList);
                bigContactSelectAdapter.notifyDataSetChanged();
            } else {
                binding.contactRefresh.setEnableLoadMore(false);
                List<ImContact> resultList = new ArrayList<>();
                for (ImContact imContact : contactAllList) {
                    if (imContact != null && imContact.getName() != null) {
                        // Case-sensitive substring match: key "an" matches "Dan" but not "ANNA".
                        // Nameless contacts never match.
                        if (imContact.getName().contains(key)) {
                            resultList.add(imContact);
                        }
                    }
                }
                imContactList.clear();
                imContactList.addAll(resultList);
                bigContactSelectAdapter.notifyDataSetChanged();
            }
        }


    }


    /**
     * 传入已选中的联系人集合
     *
     * @param selectedContactList 已选中的
     */
    public void setSelectedContacts(List<ImContact> selectedContactList) {
        // A null or empty list is ignored and cannot clear an earlier selection. Rows not in the
        // list are unchecked. Pages loaded later are marked in the result observer.
        if (selectedContactList != null && !selectedContactList.isEmpty()) {
            // Stored so the observer can also mark pages loaded after this call.
            this.selectedContacts.clear();
            this.selectedContacts.addAll(selectedContactList);

            if (bigContactSelectAdapter != null) {
                // Only loaded contacts are touched. Since both lists share objects, a filtered
                // view updates as well.
                for (ImContact imContact : contactAllList) {
                    imContact.setChecked(false);
                    for (ImContact imSelectedContact : selectedContactList) {
                        if (imContact.getUuid().equals(imSelectedContact.getUuid())) {
                            imContact.setChecked(true);
                            break;
                        }
                    }
                }
                bigContactSelectAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 传入仅做查看的联系人集合
     *
     * @param banContactList 禁止编辑、选中的
     */
    public void setBanContacts(List<ImContact> banContactList) {
        // A null or empty list is ignored. Contacts already disabled stay disabled even if they
        // are absent from the new list, because nothing resets the flag.
        if (banContactList != null && !banContactList.isEmpty()) {
            this.banContacts.clear();
            this.banContacts.addAll(banContactList);

            if (bigContactSelectAdapter != null) {
                for (ImContact imContact : contactAllList) {
                    for (ImContact imBanContact : banContactList) {
                        if (imContact.getUuid().equals(imBanContact.getUuid())) {
                            imContact.setChecked(false);
                            imContact.setDisable(true);
                            break;
                        }
                    }
                }

                bigContactSelectAdapter.notifyDataSetChanged();
            }
        }

    }


    /**
     * 注册事件监听，同步联系人选中状态
     */
    private void startEventListen() {

        // In single-select mode every row is cleared first, even when the posted id is a group.
        LiveEventBus.get("im_select_contact", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String uuid) {

                // 如果是单选，清空之前的
                if (getActivity() != null && ((ContactSelectActivity) getActivity()).isSingleFlag) {
                    bigContactSelectAdapter.unSelectAll();
                }

                // Only ids found in the map, meaning loaded contacts, change a row; group ids and
                // unknown uuids are skipped.
                if (!ChatUtils.isGroupId(uuid)) { // 联系人

                    ImContact imContact = map.get(uuid);
                    if (imContact != null) {

                        imContact.setChecked(true);
                        // The position is looked up in the list now shown. A contact hidden by a
                        // search is still flagged but not redrawn. The header count is added
                        // because adapter positions include the header row.
                        int position = imContactList.indexOf(imContact);
                        if (position >= 0) {
                            bigContactSelectAdapter.notifyItemChanged(position + bigContactSelectAdapter.getHeaderLayoutCount());
                        }

                    }

                }


            }
        });
        LiveEventBus.get("im_remove_contact", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String uuid) {

                if (!ChatUtils.isGroupId(uuid)) { // 联系人

                    // 存在，取消选中状态，同时更新列表
                    ImContact imContact = map.get(uuid);
                    if (imContact != null) {
                        imContact.setChecked(false);

                        int position = imContactList.indexOf(imContact);
                        if (position >= 0) {
                            bigContactSelectAdapter.notifyItemChanged(position + bigContactSelectAdapter.getHeaderLayoutCount());
                        }

                    }
                }
            }
        });

    }


    /**
     * 联系人类型类
     */
    public interface ContactsType {

        /**
         * Boxed constants: == against the int contactType unboxes, and equals autoboxes. Both
         * compare values.
         */
        Integer ContactsTypeAll = 1;
        Integer ContactsTypeDept = 2;
        Integer ContactsTypeMySub = 3;
    }


}
