/*
 * Browses the contents of an archive file one directory level at a time. After the screen is
 * built, getViewZipFilePath asks the server for the archive's root path. getListData then loads
 * the entries at a given path into mLocalDatas for the adapter. Tapping a directory pushes
 * currentPath onto pathStack before descending, and the back bar pops it, so the stack holds the
 * chain of parents above the level shown.
 */
package com.oa8000.filecenter.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oa8000.common.model.file.FileParentModel;
import com.oa8000.filecenter.BR;
import com.oa8000.filecenter.R;
import com.oa8000.filecenter.adapter.FileCenterListAdapter;
import com.oa8000.filecenter.databinding.ActivityFileZipViewBinding;
import com.oa8000.filecenter.service.FileCenterNetApi;
import com.oa8000.filecenter.vm.FileCenterListVM;
import com.oa8000.libcore.base.BaseActivityMVVM;

import java.util.LinkedList;
import java.util.List;
import java.util.Stack;

public class FileZipViewActivity extends BaseActivityMVVM<ActivityFileZipViewBinding, FileCenterListVM> {

    // 传入参数
    // 文件id
    private String fileId;


    // list列表
    private FileCenterListAdapter adapter;
    /**
     * This list is shared with the adapter, so it is refreshed in place.
     */
    private List<FileParentModel> mLocalDatas = new LinkedList<>();

    // 当前路径层级
    private Stack<String> pathStack = new Stack<>();
    /**
     * The path of the level on screen. It is pushed onto pathStack when a subdirectory is opened.
     */
    private String currentPath = "";


    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_file_zip_view;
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

        binding.fileZipTop.setNavigationTitle(getString(R.string.fileViewZip));
        binding.currentPathBack.setOnClickListener(v -> {
            String nextPath;
            // When only one entry is left, popping it returns to the root level, so the back bar
            // hides. Otherwise it stays visible for going up further.
            if (pathStack.size() == 1) {
                nextPath = pathStack.pop();
                binding.currentPathBack.setVisibility(View.GONE);
            } else {
                nextPath = pathStack.pop();
                binding.currentPathBack.setVisibility(View.VISIBLE);
            }
            currentPath = nextPath;
            getListData(nextPath);
        });

        adapter = new FileCenterListAdapter(R.layout.item_file_center_layout, mLocalDatas);
        adapter.setEditMode(1);
        adapter.setViewType(2);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                FileParentModel fileModel = mLocalDatas.get(position);
                String filePath = fileModel.getPath();
                // Only taps on the item body of a directory navigate; taps on files do nothing
                // here.
                if (view.getId() == R.id.fileItemBody) {
                    if (fileModel.isDir()) {
                        pathStack.push(currentPath);
                        currentPath = filePath;
                        binding.currentPathBack.setVisibility(View.VISIBLE);
                        getListData(filePath);
                    }
                }
            }
        });
        binding.fileZipList.setLayoutManager(new LinearLayoutManager(mContext));
        binding.fileZipList.setAdapter(adapter);

        getViewZipFilePath();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    private void getViewZipFilePath() {
        FileCenterNetApi.getInstance().getViewZipFilePath("", "", fileId,
                0, "", path -> {
                    // Loading starts again at the root, so any earlier navigation history is
                    // dropped.
                    pathStack.clear();
                    currentPath = path;
                    getListData(path);
                });
    }

    private void getListData(String path) {
        FileCenterNetApi.getInstance().fetchViewFileList(path,
                null, fileParentModels -> {
                    mLocalDatas.clear();
                    // The shown entries are replaced each time a level loads, not appended.
                    mLocalDatas.addAll(fileParentModels);
                    adapter.notifyDataSetChanged();
                });
    }

}
