/*
 * Shows the full result list for one search, contacts when contentType is "0" and groups when it
 * is "1", using the query, title and uuid lists from the intent. loadData sends the query to
 * ContactSelectVM, and the matching observer copies each result into a ContactSearchBean of item
 * type 2, applying the preselect and ban lists before appending it to searchContactGroupList and
 * the uuid map. Contact pages count from 1 and group pages from 0; refresh and load-more move both
 * counters together, though each request uses only one. Row taps post a uuid on the selection bus,
 * and the listeners from startEventListen update the bean, its row and selectUuidList.
 */
package com.oa8000.chat.contactSelect.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.oa8000.chat.BR;
import com.oa8000.chat.R;
import com.oa8000.chat.contactSelect.adapter.ContactSelectSearchAdapter;
import com.oa8000.chat.contactSelect.bean.ContactSearchBean;
import com.oa8000.chat.contactSelect.vm.ContactSelectVM;
import com.oa8000.chat.databinding.ActivityHtSearchContactGroupMoreBinding;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.roomdb.bean.ImContact;
import com.oa8000.libcore.roomdb.bean.ImGroup;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class HtSearchContactGroupMoreActivity extends BaseActivityMVVM<ActivityHtSearchContactGroupMoreBinding, ContactSelectVM> {

    /**
     * "0" means contacts, "1" groups; any other value leaves the search label unset and makes
     * loadData request nothing.
     */
    private String contentType = "0";
    private String title = "";
    private String searchContent = "";
    /**
     * 成员列表适配器
     */
    private ContactSelectSearchAdapter searchContactGroupAdapter;

    /**
     * Contact page index, one-based: the contact observer clears the list only when it is 1.
     */
    private int pageNum = 1;
    private int pageSize = 100;
    /**
     * Group page index, zero-based: the group observer clears the list only when it is 0.
     */
    private int pageNumGroup = 0;
    private int pageSizeGroup = 100;
    /**
     * Shared with the adapter by reference, so it is changed in place and each change is followed
     * by a notify call.
     */
    private List<ContactSearchBean> searchContactGroupList = new ArrayList<>();
    private List<String> selectUuidList = new ArrayList<>();
    private List<String> banUuidList = new ArrayList<>();
    /**
     * Finds a displayed bean by uuid for the bus listeners; it is cleared and refilled together
     * with the list.
     */
    private ConcurrentHashMap<String, ContactSearchBean> map = new ConcurrentHashMap<>();

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_ht_search_contact_group_more;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        Intent intent = getIntent();
        // A missing contentType becomes null, so neither "0" nor "1" matches and nothing is
        // loaded.
        contentType = intent.getStringExtra("contentType");
        title = intent.getStringExtra("title");
        searchContent = intent.getStringExtra("searchContent");
        selectUuidList = intent.getStringArrayListExtra("selectUuidList");
        banUuidList = intent.getStringArrayListExtra("banUuidList");

        // Null or empty lists are replaced with mutable ones so the loops and the add/remove calls
        // in the listeners never meet null.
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
        binding.navBar.setTitle(title);
        if ("0".equals(contentType)) {
            binding.tvSearchType.setText(getString(R.string.search_contact));
        } else if ("1".equals(contentType)) {
            binding.tvSearchType.setText(getString(R.string.search_group));
        }
        //搜索结果适配器
        searchContactGroupAdapter = new ContactSelectSearchAdapter(searchContactGroupList);
        // The adapter holds searchContactGroupList itself, so the observers fill that same list
        // rather than handing over a new one.
        binding.rvList.setLayoutManager(new LinearLayoutManager(mContext));
        binding.rvList.setAdapter(searchContactGroupAdapter);
        //点击切换选中状态
        searchContactGroupAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores positions outside the current list before indexing into it.
                if (position < 0 || position >= searchContactGroupList.size()) {
                    return;
                }
                // Only rows with view type 2, the type every bean here is given, toggle; any other
                // view type the adapter reports is ignored.
                if (adapter.getItemViewType(position) != 2) {
                    return;
                }

                ContactSearchBean contact = searchContactGroupList.get(position);
                // A checked row posts a removal and an unchecked one a selection; the bean changes
                // only when a listener handles the event.
                LiveEventBus.get(contact.isChecked() ? "im_remove_contact" : "im_select_contact", String.class).post(contact.getUuid());
            }
        });
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts both counters at their first pages, 1 for contacts and 0 for
                // groups, so the matching observer replaces the list.
                pageNum = 1;
                pageNumGroup = 0;
                loadData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Both counters advance before the request: after the first contact page,
                // load-more asks for page 2; for groups, page 1.
                pageNum++;
                pageNumGroup++;
                loadData();
            }
        });
        pageNum = 1;
        pageNumGroup = 0;
        loadData();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Bus listeners are bound to this activity's lifecycle and act only on beans found in map.
        startEventListen();

        viewModel.searchContactLiveEvent.observe(this, new Observer<List<ImContact>>() {
            @Override
            public void onChanged(List<ImContact> cntList) {
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishLoadMore();

                // A first contact page turns load-more back on and drops earlier results and map
                // entries.
                if (pageNum == 1) {
                    binding.refreshLayout.setNoMoreData(false);
                    searchContactGroupList.clear();
                    map.clear();
                }

                if (cntList != null && cntList.size() > 0) {
                    for (ImContact contact : cntList) {
                        // Preselected contacts are checked first; the ban loop runs after, so a
                        // uuid in both lists ends unchecked and disabled.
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
                    }

                    // Each contact becomes a search bean carrying its checked and disabled state,
                    // so later toggles change the bean rather than the ImContact.
                    for (int i = 0; i < cntList.size(); i++) {
                        ImContact cnt = cntList.get(i);

                        ContactSearchBean searchContactGroup = new ContactSearchBean();
                        searchContactGroup.setItemType(2);
                        searchContactGroup.setTypeTitleLabel(getString(R.string.search_contact));
                        searchContactGroup.setGroup(false);
                        searchContactGroup.setUuid(cnt.getUuid());
                        searchContactGroup.setName(cnt.getName());
                        searchContactGroup.setAvatar(cnt.getAvatar());
                        searchContactGroup.setOrgName(cnt.getOrgName());
                        searchContactGroup.setOrgId(cnt.getOrgId());
                        searchContactGroup.setRoleName(cnt.getRoleName());
                        searchContactGroup.setOrgId(cnt.getOrgId());
                        searchContactGroup.setChecked(cnt.isChecked());
                        searchContactGroup.setDisable(cnt.isDisable());

                        searchContactGroupList.add(searchContactGroup);
                        map.put(searchContactGroup.getUuid(), searchContactGroup);
                    }
                }
                // A short or missing page ends paging: with pageSize 100, 100 results keep
                // load-more on, while 40 or none turn it off.
                if (cntList == null || cntList.size() < pageSize) {
                    binding.refreshLayout.setNoMoreData(true);
                } else {
                    binding.refreshLayout.setNoMoreData(false);
                }
                searchContactGroupAdapter.notifyDataSetChanged();

            }
        });

        viewModel.searchGroupLiveEvent.observe(this, new Observer<List<ImGroup>>() {
            @Override
            public void onChanged(List<ImGroup> imGroupList) {

                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishLoadMore();

                // Group paging starts at 0, so this is the first-page reset; unlike the contact
                // path it leaves the no-more-data flag to the check below.
                if (pageNumGroup == 0) {
                    searchContactGroupList.clear();
                    map.clear();
                }

                if (imGroupList != null && imGroupList.size() > 0) {

                    for (ImGroup group : imGroupList) {
                        // Same precedence as for contacts: the ban wins over preselection.
                        for (String uuid : selectUuidList) {
                            if (group.getUuid().equals(uuid)) {
                                group.setChecked(true);
                                break;
                            }
                        }

                        for (String uuid : banUuidList) {
                            if (group.getUuid().equals(uuid)) {
                                group.setChecked(false);
                                group.setDisable(true);
                                break;
                            }
                        }
                    }

                    for (int i = 0; i < imGroupList.size(); i++) {

                        ImGroup group = imGroupList.get(i);

                        ContactSearchBean searchContactGroup = new ContactSearchBean();
                        searchContactGroup.setItemType(2);
                        searchContactGroup.setTypeTitleLabel(getString(R.string.search_group));
                        // Marks the bean as a group under the group label; no organisation or role
                        // fields are copied.
                        searchContactGroup.setGroup(true);
                        searchContactGroup.setUuid(group.getUuid());
                        searchContactGroup.setName(group.getName());
                        searchContactGroup.setAvatar(group.getAvatar());
                        searchContactGroup.setChecked(group.isChecked());
                        searchContactGroup.setDisable(group.isDisable());

                        searchContactGroupList.add(searchContactGroup);
                        map.put(searchContactGroup.getUuid(), searchContactGroup);
                    }
                }
                // Same end test for groups against pageSizeGroup: 100 results allow another page,
                // fewer do not.
                if (imGroupList == null || imGroupList.size() < pageSizeGroup) {
                    binding.refreshLayout.setNoMoreData(true);
                } else {
                    binding.refreshLayout.setNoMoreData(false);
                }
                searchContactGroupAdapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * Picks the request by contentType with that type's own counter; the other counter moves but
     * is never sent.
     */
    private void loadData() {
        if ("0".equals(contentType)) {
            viewModel.searchContactAll(searchContent, pageNum, pageSize);
        } else if ("1".equals(contentType)) {
            viewModel.searchGroup(searchContent, pageNumGroup, pageSizeGroup);
        }
    }

    private void startEventListen() {
        // No group-id filter here, so both contact and group beans are toggled; uuids not in map
        // are ignored.
        LiveEventBus.get("im_select_contact", String.class).observe(this, uuid -> {
            ContactSearchBean searchContact = map.get(uuid);
            if (null != searchContact) {
                searchContact.setChecked(true);

                int indexOf = searchContactGroupList.indexOf(searchContact);
                if (indexOf >= 0 && null != searchContactGroupAdapter) {
                    searchContactGroupAdapter.notifyItemChanged(indexOf);
                }

                // The uuid is added after the row update; selectUuidList is what later page loads
                // use to pre-check results.
                selectUuidList.add(uuid);
            }
        });

        LiveEventBus.get("im_remove_contact", String.class).observe(this, uuid -> {
            ContactSearchBean searchContact = map.get(uuid);
            if (null != searchContact) {
                searchContact.setChecked(false);

                int indexOf = searchContactGroupList.indexOf(searchContact);
                if (indexOf >= 0 && null != searchContactGroupAdapter) {
                    searchContactGroupAdapter.notifyItemChanged(indexOf);
                }
                // Removing a uuid that is not in the list leaves it unchanged.
                selectUuidList.remove(uuid);
            }
        });

    }

}
