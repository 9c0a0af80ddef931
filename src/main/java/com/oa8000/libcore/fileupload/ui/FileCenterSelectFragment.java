/*
 * Browses the server-side file center one page at a time and lets the user toggle files into the
 * shared selection kept by FileSelectFragment. Every load goes through fill, which requests a page
 * for mCurrentDir (or for the module root when it is null), appends the results, advances pageNum
 * and redraws the breadcrumb. List taps, pull-to-refresh, load-more and the back bar each set
 * mCurrentDir or pageNum and then call fill. Each entry is linked to the directory it was listed
 * in, and that parent chain drives both the breadcrumb and back navigation.
 */
package com.oa8000.libcore.fileupload.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.oa8000.common.model.file.FileDirModel;
import com.oa8000.common.model.file.FileParentModel;
import com.oa8000.common.model.file.FileStorageModel;
import com.oa8000.common.service.OnItemClickListener;
import com.oa8000.common.utils.KLog;
import com.oa8000.libcore.R;
import com.oa8000.libcore.adapter.FileListAdapter;
import com.oa8000.libcore.fileupload.service.FileUploadApi;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.LinkedList;
import java.util.List;

/**
 * 文件中心选择文件
 **/
public class FileCenterSelectFragment extends FileSelectFragment implements View.OnClickListener {

    private static final String TAG = "FileCenterSelectFragment";

    private View currentView;

    private TextView mCurrentDirEdt;

    private ListView mFileLv;

    private FileListAdapter mFileListAdapter;

    private List<FileParentModel> mLocalFiles = new LinkedList<>();

    private FileDirModel mCurrentDir;
    private LinearLayout backLayout;
    private SmartRefreshLayout refreshLayout;

    private int moduleLink;

    /**
     * Next page to request; reset to 1 whenever the directory changes or the list is refreshed,
     * and raised by fill only after a non-empty page arrives.
     */
    private int pageNum;
    private String moduleName = "";

    /**
     * This counts fill requests. Only the response of the latest request is applied.
     */
    private int fillSeq;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run before initComponent, because it builds selectedFilesMap, which fill's callback
        // reads to restore selection marks.
        super.onCreateView(savedInstanceState);
        Bundle bundle = getArguments();
        moduleLink = bundle.getInt("moduleLink",1);
        moduleName =  bundle.getString("moduleName","");
        KLog.e("moduleLink===>"+moduleLink);
        currentView = inflater.inflate(R.layout.upload_local_all_file_list, null);
        initComponent();
        return currentView;
    }

    private void initComponent() {
        mFileLv = currentView.findViewById(R.id.file_list);
        mCurrentDirEdt =  currentView.findViewById(R.id.current_path_edt);
        mCurrentDirEdt.setEnabled(false);
        backLayout= currentView.findViewById(R.id.current_path_back);
        backLayout.setOnClickListener(this);
        refreshLayout = currentView.findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Keeps pageNum as fill left it, so the next page is appended to the list.
                fill(mCurrentDir);
            }
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNum = 1;
                fill(mCurrentDir);
            }

        });
        mFileListAdapter = new FileListAdapter(mLocalFiles, getActivity());
        mFileListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A directory tap opens it from page 1; a file tap flips its selected flag and
                // reports the change to the base class.
                final FileParentModel fileParentModel = mLocalFiles.get(position);
                if (fileParentModel.isDir()) {
                    mCurrentDir = (FileDirModel) fileParentModel;
                    pageNum = 1;
                    fill((FileDirModel) fileParentModel);
                } else {
                    if (fileParentModel.isSelected()) {
                        fileParentModel.setSelected(false);
                    } else {
                        fileParentModel.setSelected(true);
                    }

                    if (fileParentModel.isSelected()) {
                        // selectFile can refuse, for example a local file over the size limit; the
                        // flag is then reverted and the list is not redrawn.
                        if (!selectFile(fileParentModel)) {
                            fileParentModel.setSelected(false);
                            return;
                        }
                    } else {
                        cancelSelectFile(fileParentModel);
                    }

                    mFileListAdapter.notifyDataSetChanged();
                }
            }
        });
        mFileLv.setAdapter(mFileListAdapter);
        pageNum=1;
        if(mCurrentDir!=null){
            fill( mCurrentDir);
        }else{
            fill(null);
        }
    }

    private void fill(FileDirModel fileDirModel) {
        // At the root the module link identifies the listing and dirId is null; inside a directory
        // only dirId is sent, and the model turns the null link into -1. With moduleLink 1,
        // fill(null) sends dirId null and link 1, while fill(dirA) sends dirA's id and -1.
        String dirId = fileDirModel==null?null:fileDirModel.getId();
        Integer link = fileDirModel==null?moduleLink:null;
        FileUploadApi uploadApi = new FileUploadApi();
        // Each call takes a new sequence number; if another directory is opened before this
        // response arrives, fillSeq moves on and the older response is dropped without touching
        // the list or the refresh indicators.
        final int seq = ++fillSeq;
        uploadApi.fetchDirAndFileListForPage(pageNum,dirId,link,null, null, null, null, null, null, null, null, null, result -> {
            if (seq != fillSeq) {
                return;
            }
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            if(result!=null){
                // Checked before pageNum is raised: with pageCount 3, loading page 2 leaves
                // load-more on, while loading page 3 turns it off.
                refreshLayout.setNoMoreData(pageNum>=result.getPageCount());
                List<FileParentModel> fileParentModels  = result.getPageList();
                if(pageNum==1){
                    mLocalFiles.clear();
                }
                if(fileParentModels!=null&&fileParentModels.size()>0){
                    for(int i= 0;i<fileParentModels.size();i++){
                        FileParentModel fileParentModel = fileParentModels.get(i);
                        // 跳过带链接的文件
                        if(!fileParentModel.isDir()){
                            if(fileParentModel instanceof  FileStorageModel){
                                FileStorageModel fileModel = (FileStorageModel) fileParentModel;
                                if(fileModel.getLinkId()!=null&&!"".equals(fileModel.getLinkId())){
                                    continue;
                                }
                            }
                        }
                        fileParentModel.setSelected(selectedFilesMap.containsKey(fileParentModel.getKey()));
                        // Links each entry to the directory it was listed in, so opening that
                        // entry later gives setDirPath and the back bar a parent chain to follow.
                        fileParentModel.setParentDirModel(mCurrentDir);
                        mLocalFiles.add(fileParentModel);
                    }
                    // Skipped when the page is empty, so the next load-more asks for the same page
                    // again.
                    pageNum++;
                }
            }
            setDirPath();
            mFileListAdapter.notifyDataSetChanged();
        });
    }

    private void setDirPath() {
        // Builds the breadcrumb by walking parent links upward and inserting each name at the
        // front. With moduleName Docs and directory B inside A, the text grows from B> to A>B> to
        // Docs>A>B>; at the root it is only Docs> and the back bar is hidden.
        StringBuilder builder = new StringBuilder();
        if (mCurrentDir != null) {
            backLayout.setVisibility(View.VISIBLE);
            FileDirModel fileDirModel = mCurrentDir;
            while (fileDirModel != null) {
                builder.insert(0,">").insert(0,fileDirModel.getName());
                fileDirModel = fileDirModel.getParentDirModel();
            }
            builder.insert(0,">").insert(0,moduleName);
            mCurrentDirEdt.setText(builder.toString());
        } else {
            backLayout.setVisibility(View.GONE);
            mCurrentDirEdt.setText(moduleName+">");
        }

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.current_path_back) {
            // A null parent means the module root, which fill then loads through moduleLink.
            if (mCurrentDir != null) {
                mCurrentDir = mCurrentDir.getParentDirModel();
                pageNum=1;
                fill(mCurrentDir);
            }
        }
    }

}
