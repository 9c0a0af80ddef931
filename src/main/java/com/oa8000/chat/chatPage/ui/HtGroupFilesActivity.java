/*
 * Lists one group's files page by page through the view model, filters the loaded rows by
 * filename, and lets the user pick a device file to send to the group. initParam reads the group
 * id, name and position from the Intent, and initData wires the navigation, paging, row actions
 * and search before asking for page zero. Pages arrive on fileListLiveEvent, where the observer
 * adds them to listAll and search() rebuilds the shown list. A picked file is checked in
 * onActivityResult, wrapped in an ImGroupMessage and passed to sendFileMsg, and the list reloads
 * from page zero on a non-null result.
 */
package com.oa8000.chat.chatPage.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oa8000.chat.BR;
import com.oa8000.chat.R;
import com.oa8000.chat.chatPage.adapter.HtGroupFileListAdapter;
import com.oa8000.chat.chatPage.dialog.GroupFileMoreDialog;
import com.oa8000.chat.chatPage.net.params.ImGroupFileResponse;
import com.oa8000.chat.chatPage.vm.HtGroupFilesVM;
import com.oa8000.chat.databinding.ActivityHtGroupFilesBinding;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.roomdb.bean.ImAttachAttr;
import com.oa8000.libcore.roomdb.bean.ImGroupMessage;
import com.oa8000.libcore.utils.FileUtils;
import com.oa8000.libcore.utils.ToastUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 群文件列表
 */
public class HtGroupFilesActivity extends BaseActivityMVVM<ActivityHtGroupFilesBinding, HtGroupFilesVM> {
    /**
     * Request code given to startActivityForResult for the file picker and matched again in
     * onActivityResult.
     */
    private final static int SELECT_FILE = 24581;

    private String groupId;
    private String groupName;
    /**
     * Defaults to 0 when the extra is absent and is only forwarded to GroupFileMoreDialog.
     */
    private int groupPosition;

    /**
     * Rows currently shown; the adapter is built on this list, so it is changed in place and then
     * notifyDataSetChanged is called.
     */
    private List<ImGroupFileResponse> list = new ArrayList<>();
    /**
     * Every row received since the last page-zero response, unfiltered; search() derives list from
     * it.
     */
    private List<ImGroupFileResponse> listAll = new ArrayList<>();

    private HtGroupFileListAdapter htGroupFileListAdapter;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_ht_group_files;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        groupId = getIntent().getStringExtra("groupId");
        groupName = getIntent().getStringExtra("groupName");
        groupPosition = getIntent().getIntExtra("groupPosition", 0);
    }

    @Override
    public void initData() {
        super.initData();
        binding.navBackIcon.setOnClickListener(v -> finish());
        binding.navTitle.setText(getString(R.string.chat_group_file));
        binding.navRightIconFirst.setVisibility(View.VISIBLE);
        binding.navRightIconFirst.setImageResource(R.mipmap.icon_group_file_upload);
        binding.navRightIconFirst.setOnClickListener(view -> {
            // Any MIME type is accepted, limited to content that can be opened as a stream.
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");//任意类型文件
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(intent, SELECT_FILE);
        });

        binding.navRightIconSecond.setVisibility(View.VISIBLE);
        binding.navRightIconSecond.setImageResource(R.mipmap.icon_group_file_history);
        // The history screen receives only the group id.
        binding.navRightIconSecond.setOnClickListener(view -> {
            Intent intent = new Intent(mContext, HtGroupFilesHistoryActivity.class);
            intent.putExtra("groupId", groupId);
            startActivity(intent);
        });

        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                onLoadMoreData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                initLoadData();
            }
        });

        htGroupFileListAdapter = new HtGroupFileListAdapter(list);
        binding.groupFileList.setLayoutManager(new LinearLayoutManager(mContext));
        binding.groupFileList.setAdapter(htGroupFileListAdapter);
        htGroupFileListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        htGroupFileListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                if (id == R.id.fileMoreIcon) {
                    // position indexes the shown list, which may be filtered, so the dialog gets
                    // the row that was tapped.
                    GroupFileMoreDialog groupFileMoreDialog = new GroupFileMoreDialog(mContext, list.get(position), groupId, groupPosition);
                    groupFileMoreDialog.show();
                    groupFileMoreDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            // Any dismissal, whatever the dialog did, reloads from page zero and
                            // clears the search text.
                            initLoadData();
                        }
                    });
                }
            }
        });

        binding.groupName.setText(groupName);
        // First request; its rows reach the screen through the observer in initViewObservable.
        initLoadData();

        // 搜索
        binding.tvSearchBtn.setOnClickListener(v -> {
            search();
        });
        // The keyboard search action runs the same filter as the button and consumes the event;
        // other actions return false.
        binding.etSearchContent.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
                return true;
            }
            return false;
        });
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.fileListLiveEvent.observe(this, new Observer<List<ImGroupFileResponse>>() {
            @Override
            public void onChanged(List<ImGroupFileResponse> fileList) {
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishLoadMore();

                // pageNum is read when the response arrives, so a response after initLoadData
                // replaces the accumulated rows while load-more responses append.
                if (pageNum == 0) {
                    listAll.clear();
                }

                // Any non-empty page re-enables loading more, even when shorter than pageSize;
                // only a null or empty page marks the end.
                if (fileList != null && fileList.size() > 0) {
                    listAll.addAll(fileList);
                    binding.refreshLayout.setNoMoreData(false);
                } else {
                    binding.refreshLayout.setNoMoreData(true);
                }

                // The shown list is rebuilt from the full loaded set after every response,
                // applying any active search.
                search();
            }
        });
    }

    // 分页
    private int pageNum;
    /**
     * Set to 20 by initLoadData; before it first runs, both paging fields are 0.
     */
    private int pageSize;

    private void initLoadData() {
        binding.refreshLayout.setEnableLoadMore(true);
        pageNum = 0;
        pageSize = 20;
        // Clearing the box makes the next search() show every loaded row.
        binding.etSearchContent.setText("");
        // pageNum is 0 here, so it doubles as the row offset of the first page.
        viewModel.getGroupFileList(groupId, pageNum, pageSize);

    }

    private void onLoadMoreData() {
        pageNum++;
        // The view model receives a row offset, not a page index: with pageSize 20, the second
        // load-more asks for rows from 40.
        viewModel.getGroupFileList(groupId, pageNum * pageSize, pageSize);
    }

    private void search() {
        list.clear();
        String searchText = binding.etSearchContent.getText().toString();
        // Empty text shows everything and allows paging; while any filter text is present, loading
        // further pages is switched off.
        if (StringUtils.isEmpty(searchText)) {
            binding.refreshLayout.setEnableLoadMore(true);
            list.addAll(listAll);
        } else {
            binding.refreshLayout.setEnableLoadMore(false);
            for (ImGroupFileResponse item : listAll) {
                // Case-sensitive substring match on loaded rows only: "rep" matches "report.pdf"
                // but not "Report.pdf".
                if (item.getFilename().contains(searchText)) {
                    list.add(item);
                }
            }
        }
        htGroupFileListAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 文件选择
        if (requestCode == SELECT_FILE && resultCode == Activity.RESULT_OK) {
            // When FileUtils returns true this call stops here, and its callback re-enters this
            // method with the same codes and a replacement Intent.
            if (FileUtils.importSelectedDocument(HtGroupFilesActivity.this, data, data1 -> HtGroupFilesActivity.this.onActivityResult(requestCode, resultCode, data1))) {
                return;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
        // 文件选择
        if (requestCode == SELECT_FILE && resultCode == Activity.RESULT_OK && data != null) {
            Uri uri = data.getData();
            if (uri == null) {
                ToastUtils.showShort(getString(R.string.common_reselect_file));
                return;
            }
            // Falls back to the raw URI path; if both are null the method ends without a message.
            String path = FileUtils.getFilePathByUri(mContext, uri);
            if (path == null) {
                path = uri.getPath();
            }
            if (path != null) {
                File file = new File(path);
                if (!file.exists()) {
                    ToastUtils.showShort(getString(R.string.common_reselect_file));
                    return;
                }
                // The limit is 800 MiB, 838,860,800 bytes; the int product fits below
                // Integer.MAX_VALUE and is widened to compare with the long length.
                if (file.length() > 800 * 1024 * 1024) {
                    ToastUtils.showShort(getString(R.string.common_max_limit_file));
                    return;
                }
                String fileSize = null;
                try {
                    // A formatting failure leaves fileSize null and the send still goes ahead.
                    fileSize = FileUtils.FormatFileSize(file.length());
                } catch (Exception e) {
                }
                ImGroupMessage chatMsg = new ImGroupMessage();
                chatMsg.setType(4);
                chatMsg.setFilePath(path);
                chatMsg.setContent("[文件] " + file.getName());
                // The group id is stored in the message's uuid field.
                chatMsg.setUuid(groupId);

                ImAttachAttr imAttachAttr = new ImAttachAttr();
                imAttachAttr.setDaxiao(fileSize);
                imAttachAttr.setName(file.getName());
                imAttachAttr.setLength(file.length());
                // Attachment name, formatted size and byte length travel as Gson JSON in the
                // message's extra data.
                String extraData = JsonUtil.instance().getGson().toJson(imAttachAttr);
                chatMsg.setExtraData(extraData);

                // Only a non-null result reloads the list from page zero.
                viewModel.sendFileMsg(chatMsg, value -> {
                    if (value != null) {
                        initLoadData();
                    }
                });
            }
        }
    }
}
