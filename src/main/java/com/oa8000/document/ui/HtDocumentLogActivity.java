/*
 * Shows a paged list of log entries for one file. The file and parent directory ids come from the
 * intent in initParam and must be set before initData issues the first queryLogList request.
 * Pull-to-refresh resets pageNum to 1, while load-more asks for the current pageNum. Every
 * response arrives through docLogListEvent, whose observer shares pageNum and docLogBeanList with
 * the refresh listener. It clears the list for page 1, appends rows, and advances the page or
 * marks that there is no more data.
 */
package com.oa8000.document.ui;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.oa8000.document.BR;
import com.oa8000.document.R;
import com.oa8000.document.adapter.HtDocumentLogAdapter;
import com.oa8000.document.bean.DocLogBean;
import com.oa8000.document.databinding.ActivityHtDocumentLogBinding;
import com.oa8000.document.vm.HtDocumentVM;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.http.oa.param.PageBean;
import com.oa8000.libcore.http.oa.param.SortBean;
import com.oa8000.libcore.utils.CommonItemDecoration;
import com.oa8000.libcore.utils.ScreenUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class HtDocumentLogActivity extends BaseActivityMVVM<ActivityHtDocumentLogBinding, HtDocumentVM> {

    /**
     * 日志集合
     */
    private List<DocLogBean> docLogBeanList = new ArrayList<>();

    private HtDocumentLogAdapter htDocumentLogAdapter;

    /**
     * 文件oid
     */
    private String fileStorageId;

    /**
     * 父级id
     */
    private String parentDirId;

    /**
     * 页码
     */
    private int pageNum = 1;

    /**
     * 页面条数
     */
    private int pageSize = 20;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_ht_document_log;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        // Both extras may be null when the caller omits them, and they are passed unchanged to
        // every queryLogList call.
        fileStorageId = getIntent().getStringExtra("fileStorageId");
        parentDirId = getIntent().getStringExtra("parentDirId");
    }

    @Override
    public void initData() {
        super.initData();
        binding.navBar.setWhiteBg(true);
        binding.navBar.setNavigationTitle(getString(R.string.document_menu_log));
        htDocumentLogAdapter = new HtDocumentLogAdapter(docLogBeanList);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The 8 and 10 dp spacings are converted to pixels for the current screen density and
        // truncated to int.
        binding.recyclerView.addItemDecoration(new CommonItemDecoration(
                0, (int) ScreenUtils.dip2px(mContext, 8), (int) ScreenUtils.dip2px(mContext, 10)));
        binding.recyclerView.setAdapter(htDocumentLogAdapter);

        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageNum is not changed here, because only the observer advances it after a
                // non-empty page. An empty or missing response therefore leaves the same page to
                // be asked for again.
                viewModel.queryLogList(new PageBean(pageNum, pageSize),
                        new SortBean("", ""), fileStorageId, parentDirId);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 before the request makes the observer treat the reply as a first
                // page and drop the old rows.
                pageNum = 1;
                viewModel.queryLogList(new PageBean(pageNum, pageSize),
                        new SortBean("", ""), fileStorageId, parentDirId);
            }
        });

        pageNum = 1;
        viewModel.queryLogList(new PageBean(pageNum, pageSize),
                new SortBean("", ""), fileStorageId, parentDirId);

    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // The lambda parameter shadows the field, so the stored list is reached through
        // this.docLogBeanList.
        viewModel.docLogListEvent.observe(this, docLogBeanList -> {
            // One observer serves both refresh and load-more, so both animations are stopped
            // whichever one triggered the request.
            binding.refreshLayout.finishRefresh();
            binding.refreshLayout.finishLoadMore();
            // pageNum still holds the page just requested here, since the increment comes after
            // this check.
            if (pageNum == 1) {
                this.docLogBeanList.clear();
            }
            // A null or empty result counts as the end of data, and pageNum stays as it was.
            if (docLogBeanList != null && docLogBeanList.size() > 0) {
                pageNum++;
                this.docLogBeanList.addAll(docLogBeanList);
                // Re-enables load-more after a refresh, in case an earlier empty page had turned
                // it off.
                binding.refreshLayout.setNoMoreData(false);
            } else {
                binding.refreshLayout.setNoMoreData(true);
            }
            htDocumentLogAdapter.notifyDataSetChanged();
        });
    }


}
