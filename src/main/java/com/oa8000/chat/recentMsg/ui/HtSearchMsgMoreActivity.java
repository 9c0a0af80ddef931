/*
 * Shows the full result list for one category of a search started on the combined search screen.
 * The intent's contentType picks the category: "0" contacts, "1" groups, and any other value,
 * including null, chat records. That single choice sets the label, the adapter type and its tap
 * handling in initData, and which view model query loadData issues. All three observers write into
 * the one shared adapter, so each relies on only the matching query being run. Pull-to-refresh and
 * load-more are both turned off, so the list comes from one query.
 */
package com.oa8000.chat.recentMsg.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oa8000.chat.BR;
import com.oa8000.chat.R;
import com.oa8000.chat.chatPage.ui.GroupChatActivity;
import com.oa8000.chat.chatPage.ui.HtChatSearchRecordActivity;
import com.oa8000.chat.common.util.ChatUtils;
import com.oa8000.chat.contacts.im.ui.ImContactDetailActivity;
import com.oa8000.chat.databinding.ActivityHtSearchMsgMoreBinding;
import com.oa8000.chat.recentMsg.adapter.HtSearchChatAdapter;
import com.oa8000.chat.recentMsg.adapter.HtSearchContactAdapter;
import com.oa8000.chat.recentMsg.adapter.HtSearchGroupAdapter;
import com.oa8000.chat.recentMsg.vm.HtSearchMsgMoreVM;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.roomdb.bean.ImContact;
import com.oa8000.libcore.roomdb.bean.ImGroup;
import com.oa8000.libcore.roomdb.bean.ImSearchChatRecordBean;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;

public class HtSearchMsgMoreActivity extends BaseActivityMVVM<ActivityHtSearchMsgMoreBinding, HtSearchMsgMoreVM> {

    /**
     * Replaced in initParam by the intent extra. A null or unrecognised value falls through to the
     * chat record branch in both initData and loadData.
     */
    private String contentType = "0";
    private String title = "";
    private String searchContent = "";
    /**
     * Raw-typed so it can hold any of the three adapters. Each click handler casts getItem to the
     * bean type that matches the adapter chosen for contentType.
     */
    private BaseQuickAdapter baseQuickAdapter;

    private int pageNum = 0;
    private int pageSize = 100;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_ht_search_msg_more;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        Intent intent = getIntent();
        contentType = intent.getStringExtra("contentType");
        title = intent.getStringExtra("title");
        searchContent = intent.getStringExtra("searchContent");
    }

    @Override
    public void initData() {
        super.initData();

        // The title comes from the caller, which sends a category-specific string resource.
        binding.navBar.setTitle(title);

        if ("0".equals(contentType)) {
            binding.tvSearchType.setText(getString(R.string.search_contact));
            baseQuickAdapter = new HtSearchContactAdapter(R.layout.item_search_contact_adapter, new ArrayList<>());
            baseQuickAdapter.setOnItemClickListener((adapter, view, position) -> {
                ImContact imContact = (ImContact) baseQuickAdapter.getItem(position);
                if (imContact != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("uuid", imContact.getUuid());
                    bundle.putString("userName", imContact.getName());
                    startActivity(ImContactDetailActivity.class, bundle);
                }
            });
        } else if ("1".equals(contentType)) {
            binding.tvSearchType.setText(getString(R.string.search_group));
            baseQuickAdapter = new HtSearchGroupAdapter(R.layout.item_search_group_adapter, new ArrayList<>());
            baseQuickAdapter.setOnItemClickListener((adapter, view, position) -> {
                ImGroup group = (ImGroup) baseQuickAdapter.getItem(position);
                if (group != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("groupId", group.getUuid());
                    bundle.putString("groupName", group.getName());
                    startActivity(GroupChatActivity.class, bundle);
                }
            });
        } else {
            binding.tvSearchType.setText(getString(R.string.search_chat_record));
            baseQuickAdapter = new HtSearchChatAdapter(R.layout.item_search_chat_adapter, new ArrayList<>());
            baseQuickAdapter.setOnItemClickListener((adapter, view, position) -> {
                ImSearchChatRecordBean chatBean = (ImSearchChatRecordBean) baseQuickAdapter.getItem(position);
                if (chatBean != null) {
                    Intent intent = new Intent(mContext, HtChatSearchRecordActivity.class);
                    intent.putExtra("uuid", chatBean.getUuid());
                    // contentType "1" for a uuid that ChatUtils.isGroupId treats as a group,
                    // otherwise "0". The original query goes along for filtering.
                    intent.putExtra("contentType", ChatUtils.isGroupId(chatBean.getUuid()) ? "1" : "0");
                    intent.putExtra("name", chatBean.getName());
                    intent.putExtra("searchContent", searchContent);
                    startActivity(intent);
                }
            });
        }
        binding.rvList.setLayoutManager(new LinearLayoutManager(mContext));
        binding.rvList.setAdapter(baseQuickAdapter);

        // With both refresh and load-more disabled, the empty load-more listener is never
        // triggered, and the list shows only what loadData returns.
        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
            }
        });

        // Must run after the adapter is attached, because results are delivered through the
        // observers into baseQuickAdapter.
        loadData();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // A null or empty result leaves the adapter's current list, empty at first, untouched
        // instead of clearing it.
        viewModel.imContacts.observe(this, imContacts -> {
            if (imContacts != null && imContacts.size() > 0) {
                baseQuickAdapter.setNewData(imContacts);
            }
        });

        viewModel.imGroups.observe(this, imGroups -> {
            if (imGroups != null && imGroups.size() > 0) {
                baseQuickAdapter.setNewData(imGroups);
            }
        });

        viewModel.imMessages.observe(this, imSearchChatRecordBeans -> {
            if (imSearchChatRecordBeans != null && imSearchChatRecordBeans.size() > 0) {
                baseQuickAdapter.setNewData(imSearchChatRecordBeans);
            }
        });

    }

    /**
     * Calls the "All" query for the chosen category with the query taken from the intent. Because
     * the else branch catches anything other than "0" or "1", a null contentType searches
     * messages.
     */
    private void loadData() {
        if ("0".equals(contentType)) {
            viewModel.searchContactAll(searchContent);
        } else if ("1".equals(contentType)) {
            viewModel.searchGroupAll(searchContent);
        } else {
            viewModel.searchMessageAll(searchContent);
        }
    }
}
