/*
 * Shows a group's file history, read page by page and synchronously through the view model, and
 * lets the user open listed files or clear the whole history. The group id arrives as an Intent
 * extra in initParam. initData sets up the clear action, paging and row clicks, then loads page
 * zero. onLoadData runs on the calling thread and updates fileList, which backs the adapter.
 * Clearing asks the view model to delete every record for the group and empties the shown list
 * without reloading.
 */
package com.oa8000.chat.chatPage.ui;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oa8000.chat.BR;
import com.oa8000.chat.R;
import com.oa8000.chat.chatPage.adapter.HtGroupFileHistoryListAdapter;
import com.oa8000.chat.chatPage.vm.HtGroupFilesVM;
import com.oa8000.chat.databinding.ActivityHtGroupFilesHistoryBinding;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.dialog.CommonTipsDialog;
import com.oa8000.libcore.roomdb.bean.ImGroupFile;
import com.oa8000.libcore.utils.FileUtils;
import com.oa8000.libcore.utils.ToastUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 群文件历史
 */
public class HtGroupFilesHistoryActivity extends BaseActivityMVVM<ActivityHtGroupFilesHistoryBinding, HtGroupFilesVM> {
    /**
     * Group whose history is listed and cleared; null when the extra is missing.
     */
    private String groupId;

    /**
     * Rows shown; the adapter is built on this list, so each change is followed by
     * notifyDataSetChanged.
     */
    private List<ImGroupFile> fileList = new ArrayList<>();
    private HtGroupFileHistoryListAdapter historyListAdapter;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_ht_group_files_history;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        groupId = getIntent().getStringExtra("groupId");
    }

    @Override
    public void initData() {
        super.initData();
        binding.navBar.setNavigationTitle(getString(R.string.chat_group_file_history));
        binding.navBar.setNavigationRrghtPartTitle(getString(R.string.traceClear));
        binding.navBar.showNavigationRightText();
        binding.navBar.setOnRightClickInterface(() -> {
            // An empty list shows a toast instead of the confirm dialog.
            if (fileList.size() > 0) {
                CommonTipsDialog dialog = new CommonTipsDialog.Builder(mContext)
                        .setTitle(getString(R.string.chat_group_file_history_is_clear_tips))
                        .setOkText(getString(R.string.oa_confirm), ((view, dialog1) -> {
                            // The delete goes through the view model, then the on-screen list is
                            // emptied directly rather than reloaded.
                            viewModel.deleteImGroupFileAllByGroupId(groupId);
                            fileList.clear();
                            historyListAdapter.notifyDataSetChanged();
                            dialog1.dismiss();

                        }))
                        .setCancelText(getString(R.string.oa_cancel), (view, dialog12) -> dialog12.dismiss())
                        .setCancelable(true)
                        .setCancelOnTouchOutside(true)
                        .create();
                dialog.show();
            } else {
                ToastUtils.showShort(getString(R.string.chat_group_file_history_no_data_tips));
            }
        });

        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more advances the page before loading, while refresh resets it to 0, so
                // onLoadData appends or replaces accordingly.
                pageNum++;
                onLoadData();

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNum = 0;
                onLoadData();
            }
        });

        historyListAdapter = new HtGroupFileHistoryListAdapter(fileList);

        historyListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only operation types 1 and 2 open a file; taps on other rows do nothing.
                if (fileList.get(position).getOperationType() == 1 || fileList.get(position).getOperationType() == 2) {
                    // The stored path must be non-blank and pass FileUtils.isFileNotNull before
                    // opening; otherwise a toast says the file is missing.
                    if (!StringUtils.isTrimEmpty(fileList.get(position).getFileLocalPath()) && FileUtils.isFileNotNull(fileList.get(position).getFileLocalPath())) {
                        FileUtils.openFileUsePath(mContext, fileList.get(position).getFileLocalPath());
                    } else {
                        ToastUtils.showShort(getString(R.string.chat_group_file_not_exist_tips));
                    }
                }
            }
        });
        binding.groupFileList.setLayoutManager(new LinearLayoutManager(mContext));
        binding.groupFileList.setAdapter(historyListAdapter);

        // Repeats the field initializer values, so the first load reads rows 0 to 49.
        pageSize = 50;
        pageNum = 0;
        onLoadData();
    }
    // 分页
    private int pageSize = 50;
    private int pageNum;

    /**
     * Loads synchronously from the view model, from row pageNum * pageSize on. Page 0 replaces the
     * list; later pages append.
     */
    private void onLoadData() {
        // The offset is a row index: page 2 with pageSize 50 starts at row 100.
        List<ImGroupFile> list = viewModel.getImGroupFileHistoryList(groupId, pageNum * pageSize, pageSize);
        if (pageNum == 0) {
            fileList.clear();
            // Only the indicator matching the action that triggered the load is finished.
            binding.refreshLayout.finishRefresh();
        } else {
            binding.refreshLayout.finishLoadMore();
        }
        if (list != null && list.size() > 0) {
            fileList.addAll(list);
            // A short page ends paging: 30 rows against a pageSize of 50 sets no more data, while
            // exactly 50 leaves loading enabled.
            binding.refreshLayout.setNoMoreData(list.size() < pageSize);
        } else {
            binding.refreshLayout.setNoMoreData(true);
        }

        historyListAdapter.notifyDataSetChanged();
    }
}
