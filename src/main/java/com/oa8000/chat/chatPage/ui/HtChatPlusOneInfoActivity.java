/*
 * Shows a paged list of ImChatPlusOneInfoResponse records fetched directly from
 * ImMessageApiManager.getSameInfo for the "sameId" intent extra, with pull-to-refresh and
 * load-more. A refresh resets to page 0 and replaces infoList. Load-more advances the page and
 * appends to it. The adapter shares infoList and is notified after each change.
 */
package com.oa8000.chat.chatPage.ui;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.oa8000.chat.BR;
import com.oa8000.chat.R;
import com.oa8000.chat.chatPage.adapter.HtChatPlusOneInfoAdapter;
import com.oa8000.chat.chatPage.net.ImMessageApiManager;
import com.oa8000.chat.chatPage.net.params.ImChatPlusOneInfoResponse;
import com.oa8000.chat.chatPage.vm.HtChatPlusOneInfoVM;
import com.oa8000.chat.databinding.ActivityHtChatPlusOneInfoBinding;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class HtChatPlusOneInfoActivity extends BaseActivityMVVM<ActivityHtChatPlusOneInfoBinding, HtChatPlusOneInfoVM> {

    private HtChatPlusOneInfoAdapter htChatPlusOneInfoAdapter;
    /**
     * Key passed with every getSameInfo request; read once in initParam.
     */
    private String sameId;

    private int pageNum = 0;
    /**
     * A page shorter than this marks the end of the data.
     */
    private int pageSize = 200;

    /**
     * The adapter is built on this instance, so it is always changed in place and never
     * reassigned.
     */
    private List<ImChatPlusOneInfoResponse> infoList = new ArrayList<>();
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_ht_chat_plus_one_info;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        sameId = getIntent().getStringExtra("sameId");
    }

    @Override
    public void initData() {
        super.initData();
        binding.navBar.setNavigationTitle(getString(R.string.chat_plus_one_info));
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadMoreData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshData();
            }
        });

        htChatPlusOneInfoAdapter = new HtChatPlusOneInfoAdapter(infoList);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        binding.recyclerView.setAdapter(htChatPlusOneInfoAdapter);

        refreshData();
    }

    /**
     * Clears infoList only when the reply arrives, so the old rows stay visible until then. An
     * empty or null reply leaves the list empty and sets no-more-data.
     */
    private void refreshData() {
        pageNum = 0;
        new ImMessageApiManager().getSameInfo(sameId, pageNum, pageSize, infoResponses -> {
            binding.refreshLayout.finishRefresh();
            infoList.clear();
            if (infoResponses != null && infoResponses.size() > 0) {
                infoList.addAll(infoResponses);
                binding.refreshLayout.setNoMoreData(infoResponses.size() < pageSize);
            } else {
                binding.refreshLayout.setNoMoreData(true);
            }

            htChatPlusOneInfoAdapter.notifyDataSetChanged();
        });
    }

    /**
     * pageNum is incremented before the request, so it holds the last page asked for. For example,
     * after a refresh (page 0), the first load-more asks for page 1. The increment is kept even if
     * that page comes back empty.
     */
    private void loadMoreData() {
        pageNum ++;
        new ImMessageApiManager().getSameInfo(sameId, pageNum, pageSize, infoResponses -> {
            binding.refreshLayout.finishLoadMore();
            // An empty reply sets no-more-data, which stops further load-more attempts until the
            // next refresh.
            if (infoResponses != null && infoResponses.size() > 0) {
                infoList.addAll(infoResponses);
                binding.refreshLayout.setNoMoreData(infoResponses.size() < pageSize);
            } else {
                binding.refreshLayout.setNoMoreData(true);
            }

            htChatPlusOneInfoAdapter.notifyDataSetChanged();
        });
    }
}
