/*
 * Shows a paged history list for one file, whose id comes from the launching intent. Each page is
 * fetched from FileCenterNetApi and appended to pageList, which the adapter renders directly.
 * pageNum is shared between the pull-to-refresh listener and the fetch callback. Refresh resets it
 * to 1, and the callback advances it only after a non-empty page arrives, so load-more asks for
 * the next page not yet loaded.
 */
package com.oa8000.filecenter.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.oa8000.common.model.file.FileLogModel;
import com.oa8000.filecenter.BR;
import com.oa8000.filecenter.R;
import com.oa8000.filecenter.adapter.FileLogAdapter;
import com.oa8000.filecenter.databinding.ActivityFileLogBinding;
import com.oa8000.filecenter.service.FileCenterNetApi;
import com.oa8000.filecenter.vm.FileCenterListVM;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class FileLogActivity extends BaseActivityMVVM<ActivityFileLogBinding, FileCenterListVM> {

    // 传入文件的id
    private String fileId;


    // list列表
    private FileLogAdapter adapter;
    /**
     * This is the same list instance handed to the adapter, so it is changed in place with clear
     * and addAll rather than reassigned; a new list would leave the adapter showing the old one.
     */
    private List<FileLogModel> pageList = new ArrayList<>();
    /**
     * The 1-based number of the next page to request.
     */
    private int pageNum = 1;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_file_log;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        Intent intent = getIntent();
        fileId = intent.getStringExtra("fileId");
    }

    @Override
    public void initData() {
        super.initData();


        binding.fileLogTop.setNavigationTitle(getString(R.string.fileShowLog));


        adapter = new FileLogAdapter(pageList);
        binding.fileLogList.setLayoutManager(new LinearLayoutManager(mContext));
        binding.fileLogList.setAdapter(adapter);

        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more uses pageNum as the last non-empty response left it.
                fetchFileLogList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to 1 makes the callback clear the list before adding the first page.
                pageNum = 1;
                fetchFileLogList();
            }
        });

        pageNum = 1;
        fetchFileLogList();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    public void fetchFileLogList() {
        FileCenterNetApi.getInstance().fetchFileLogList("", "", pageNum,
                fileId, "", fileLogInfoModel -> {
                    // Both finish calls run on every response, so whichever gesture started the
                    // fetch stops its indicator.
                    binding.refreshLayout.finishRefresh();
                    binding.refreshLayout.finishLoadMore();
                    // This is compared before pageNum is incremented. For example, with a
                    // pageCount of 3, the response for page 3 turns off further load-more.
                    binding.refreshLayout.setNoMoreData(pageNum >= fileLogInfoModel.getPageCount());
                    // Only the first page replaces the contents; later pages are appended.
                    if (pageNum == 1) {
                        pageList.clear();
                    }
                    if (fileLogInfoModel.getPageList() != null
                            && fileLogInfoModel.getPageList().size() > 0) {
                        pageList.addAll(fileLogInfoModel.getPageList());
                        // pageNum advances only on a non-empty page, so an empty response leaves
                        // it pointing at the same page for the next attempt.
                        pageNum++;
                    }
                    adapter.notifyDataSetChanged();
                });

    }
}
