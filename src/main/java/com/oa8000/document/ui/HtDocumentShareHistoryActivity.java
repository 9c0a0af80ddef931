/*
 * Shows the share records of one file, named by the "fileId" intent extra, in a paged list with
 * pull-to-refresh and load-more. Both loaders call shareLog with the current pageNum and pass the
 * reply to reloadData. reloadData clears the list on page 1, appends the results, and advances
 * pageNum only when a page has items. Tapping a row toggles its check. The cancel button confirms,
 * removes each checked share, and refreshes once all removals have replied. The more button opens
 * updateShareFile and refreshes from its callback.
 */
package com.oa8000.document.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oa8000.common.service.ServiceCallback;
import com.oa8000.document.BR;
import com.oa8000.document.R;
import com.oa8000.document.adapter.HtDocumentShareHistoryAdapter;
import com.oa8000.document.bean.DocShareRecordBean;
import com.oa8000.document.databinding.ActivityHtDocumentShareHistoryBinding;
import com.oa8000.document.net.HtDocumentApi;
import com.oa8000.document.utils.DocumentManager;
import com.oa8000.document.vm.HtDocumentVM;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.dialog.CommonTipsDialog;
import com.oa8000.libcore.http.oa.param.PageBean;
import com.oa8000.libcore.http.oa.param.SortBean;
import com.oa8000.libcore.utils.CommonItemDecoration;
import com.oa8000.libcore.utils.ScreenUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class HtDocumentShareHistoryActivity extends BaseActivityMVVM<ActivityHtDocumentShareHistoryBinding, HtDocumentVM> {

    private HtDocumentShareHistoryAdapter htDocumentShareHistoryAdapter;
    private List<DocShareRecordBean> docShareRecordBeanList = new ArrayList<>();
    /**
     * Page to request next. It is reset to 1 by a refresh and raised by one after each non-empty
     * page, so 1 also means "replace the list".
     */
    private int pageNum = 1;
    private int pageSize = 20;
    private String fileId;


    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_ht_document_share_history;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }


    @Override
    public void initParam() {
        super.initParam();
        // This value filters every shareLog request; it is null when the intent carries no such
        // extra.
        fileId = getIntent().getStringExtra("fileId");
    }

    @Override
    public void initData() {
        super.initData();

        binding.navBar.setWhiteBg(true);
        binding.navBar.setNavigationTitle(getString(R.string.document_menu_share_history));

        htDocumentShareHistoryAdapter = new HtDocumentShareHistoryAdapter(docShareRecordBeanList);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        binding.recyclerView.addItemDecoration(new CommonItemDecoration(0, (int) ScreenUtils.dip2px(mContext, 10),
                (int) ScreenUtils.dip2px(mContext, 10), (int) ScreenUtils.dip2px(mContext, 10),
                (int) ScreenUtils.dip2px(mContext, 10), (int) ScreenUtils.dip2px(mContext, 10)));
        binding.recyclerView.setAdapter(htDocumentShareHistoryAdapter);
        htDocumentShareHistoryAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.shareMoreBtn) {
                // The position indexes docShareRecordBeanList directly, which assumes the adapter
                // shows rows in list order.
                DocShareRecordBean bean = docShareRecordBeanList.get(position);
                new DocumentManager().updateShareFile(mContext, bean.getFileDirId(), "",
                        bean.getShareLogId(), bean.getRankLevel(), o -> {
                            // Reloads from page 1 after the share is changed, so the row shows its
                            // new state.
                            onRefreshData();
                        });
            } else if (view.getId() == R.id.clItemLayout) {
                DocShareRecordBean bean = docShareRecordBeanList.get(position);
                // Toggles instead of setting, so a second tap deselects. Several rows can be
                // checked at once, and getCheckItem collects them.
                bean.setCheck(!bean.isCheck());
                htDocumentShareHistoryAdapter.notifyDataSetChanged();
            }
        });
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                onLoadMoreData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                onRefreshData();
            }
        });

        binding.tvCancelShare.setOnClickListener(view -> {
            final List<DocShareRecordBean> checkItem = htDocumentShareHistoryAdapter.getCheckItem();
            // With no checked rows, the button does nothing and no dialog appears.
            if (null != checkItem && checkItem.size() > 0) {
                new CommonTipsDialog.Builder(mContext).setTitle(getString(R.string.meetingCancelSure)).setCancelText(getString(R.string.oa_cancel))
                        .setOkText(getString(R.string.oa_confirm), (view1, dialog) -> {
                            dialog.dismiss();
                            // Every removal callback shares this counter. With 3 checked records,
                            // for example, only the callback that brings it to 3 schedules the
                            // reload.
                            final AtomicInteger answered = new AtomicInteger(0);
                            for (int i = 0; i < checkItem.size(); i++) {
                                DocShareRecordBean bean = checkItem.get(i);
                                new HtDocumentApi(mContext).removeUserFileRank("", bean.getShareLogId(),
                                        bean.getRankLevel(), true, map -> {
                                            // refresh once every removal has answered
                                            if (answered.incrementAndGet() == checkItem.size()) {
                                                // Posts to the main looper so onRefreshData touches
                                                // views on the UI thread, and waits 500 ms before
                                                // reloading.
                                                new Handler(Looper.getMainLooper()).postDelayed(() -> onRefreshData(), 500);
                                            }
                                        });
                            }
                        }).setCancelable(true).setCancelOnTouchOutside(true).create().show();
            }
        });

        onRefreshData();
    }

    private void onRefreshData() {
        // Resetting to 1 makes reloadData clear the old rows, so the first page replaces them.
        pageNum = 1;
        new HtDocumentApi(mContext).shareLog(new PageBean(pageNum, pageSize),
                new SortBean("", ""), "", fileId, "", "",
                new ServiceCallback<List<DocShareRecordBean>>() {
                    @Override
                    public void setResult(List<DocShareRecordBean> param) {
                        reloadData(param);
                    }
                });
    }

    private void onLoadMoreData() {
        // Requests the page that reloadData left in pageNum. For example, after a first page of 20
        // rows, pageNum is 2.
        new HtDocumentApi(mContext).shareLog(new PageBean(pageNum, pageSize),
                new SortBean("", ""), "", fileId, "", "",
                new ServiceCallback<List<DocShareRecordBean>>() {
                    @Override
                    public void setResult(List<DocShareRecordBean> param) {
                        reloadData(param);
                    }
                });
    }

    private void reloadData(List<DocShareRecordBean> param) {
        // Both are called because this one handler serves refresh and load-more alike.
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore();

        // pageNum is still 1 after an empty first page, so a load-more at that point also clears
        // the list.
        if (pageNum == 1) {
            docShareRecordBeanList.clear();
        }

        // An empty or null page marks no more data and leaves pageNum unchanged, so a later
        // load-more asks for the same page again.
        if (null != param && param.size() > 0) {
            docShareRecordBeanList.addAll(param);
            pageNum++;
            binding.refreshLayout.setNoMoreData(false);
        } else {
            binding.refreshLayout.setNoMoreData(true);
        }
        htDocumentShareHistoryAdapter.notifyDataSetChanged();
    }
}
