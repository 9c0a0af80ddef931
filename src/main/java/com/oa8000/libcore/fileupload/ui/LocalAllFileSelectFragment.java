/*
 * Lets the user walk the device's public external-storage tree and toggle files into the selection
 * kept by the base fragment. fill(File) lists one directory synchronously, restores selection
 * marks from selectedFilesMap, sorts the entries and redraws the list. Directory taps and the back
 * bar both navigate by calling fill. Paging and pull-to-refresh are switched off because each
 * directory is read in a single pass.
 */
package com.oa8000.libcore.fileupload.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.oa8000.common.model.file.LocalFileModel;
import com.oa8000.common.service.OnItemClickListener;
import com.oa8000.common.utils.FileUtil;
import com.oa8000.common.utils.KLog;
import com.oa8000.libcore.R;
import com.oa8000.libcore.adapter.FileListAdapter;
import com.oa8000.libcore.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class LocalAllFileSelectFragment extends LocalFileSelectFragment implements View.OnClickListener {

    private static final String TAG = "LocalAllFileSelectFragment";

    private View currentView;

    private TextView mCurrentDirEdt;

    private LinearLayout backLayout;

    private ListView mFileLv;

    private FileListAdapter mFileListAdapter;

    private List<LocalFileModel> mLocalFiles;

    private File mCurrentDir;

    private Handler currentPathHandler;

    private Handler handler;

    private HorizontalScrollView currentPathLayoutScrollView;

    private Activity currentActivity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        currentActivity = getActivity();
        currentView = inflater.inflate(R.layout.upload_local_all_file_list, null);
        // currentPath binds to the looper of the thread running onCreateView, so its scroll runs
        // on that thread once the queued message is reached.
        currentPathHandler = new currentPath(currentActivity);
        mLocalFiles = new ArrayList<LocalFileModel>();
        handler = new Handler();
        super.onCreateView(savedInstanceState);
        return currentView;
    }

    private void initComponent() {
        SmartRefreshLayout refreshLayout = currentView.findViewById(R.id.refreshLayout);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);

        mFileLv = (ListView) currentView.findViewById(R.id.file_list);
        mFileListAdapter = new FileListAdapter(mLocalFiles, currentActivity);
        mFileListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A directory tap navigates into it at once; a file tap flips the selected flag
                // and reports it to the base class.
                final LocalFileModel fileEntry = mLocalFiles.get(position);
                if (fileEntry.getFile().isDirectory()) {
                    fill(fileEntry.getFile());
                } else {
                    if (fileEntry.isSelected()) {
                        fileEntry.setSelected(false);
                    } else {
                        fileEntry.setSelected(true);
                    }

                    LocalFileModel fileEntry1 = mLocalFiles.get(position);
                    if (fileEntry1.isSelected()) {
                        // If selectFile refuses, as with a local file above the size limit, the
                        // flag is flipped back and the list is not redrawn.
                        if (!selectFile(fileEntry1)) {
                            fileEntry.setSelected(!fileEntry.isSelected());
                            return;
                        }
                    } else {
                        cancelSelectFile(fileEntry1);
                    }

                    mFileListAdapter.notifyDataSetChanged();
                }
            }
        });
        mFileLv.setAdapter(mFileListAdapter);

        mCurrentDirEdt = (TextView) currentView.findViewById(R.id.current_path_edt);
        mCurrentDirEdt.setEnabled(false);
        //目录路径过长时用于滚动到末尾
        currentPathLayoutScrollView = (HorizontalScrollView) currentView.findViewById(R.id.LinearLayout02);
        backLayout = (LinearLayout) currentView.findViewById(R.id.current_path_back);
        backLayout.setOnClickListener(this);

        // Without usable storage only a toast is shown and the list stays empty.
        if (!FileUtil.isCanUseSD()) {
            ToastUtils.showShort(R.string.commonNoSdcard);
        } else {
            fill(Environment.getExternalStoragePublicDirectory(""));
        }
    }

    private void fill(File file) {
        // A null file arrives when back is pressed in a directory with no parent; the current
        // listing is then kept.
        if (file == null) {
            return;
        }
        Date start = new Date();
        // The back bar is hidden only at the storage root that initComponent opens.
        if (Environment.getExternalStoragePublicDirectory("").equals(file)) {
            backLayout.setVisibility(View.GONE);
        } else {
            backLayout.setVisibility(View.VISIBLE);
        }
        mCurrentDir = file;
        mCurrentDirEdt.setText(file.getAbsolutePath());
        // The scroll is queued rather than done directly, so it runs after the new path text is
        // set and the current UI work has finished.
        currentPathHandler.sendEmptyMessage(1);
        mLocalFiles.clear();
        // listFiles returns null for an unreadable path or one that is not a directory, which
        // leaves the list empty.
        File[] files = file.listFiles();
        if (files != null) {
            int length = files.length;
            for (int i = 0; i < length; i++) {
                File currentFileTemp = files[i];
                LocalFileModel localFileModel = new LocalFileModel();
                localFileModel.setFile(currentFileTemp);
                // Selection marks come from selectedFilesMap, so files chosen earlier stay checked
                // when a directory is revisited.
                localFileModel.setSelected(selectedFilesMap.containsKey(localFileModel.getKey()));
                mLocalFiles.add(localFileModel);
            }
        }
        // The order comes from LocalFileModel's own comparison.
        Collections.sort(mLocalFiles);
        List<String> names = new ArrayList<>();
        for (LocalFileModel localFile : mLocalFiles) {
            if (localFile.getFile().isDirectory()) {
                names.add("[" + localFile.getFile().getName() + "]");
            } else {
                names.add(localFile.getFile().getName());
            }
        }
        mFileListAdapter.notifyDataSetChanged();
        // Logs the time spent listing and sorting, in milliseconds.
        KLog.e(TAG, "costTime:" + (new Date().getTime() - start.getTime()));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.current_path_back) {
            if (mCurrentDir != null) {
                fill(mCurrentDir.getParentFile());
            }
        }
    }

    /*
     *移动到当前目录文字位置的类
     */
    private class currentPath extends Handler {

        WeakReference<Activity> mActivityReference;

        public currentPath(Activity activity) {
            mActivityReference = new WeakReference<>(
                    activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Scrolls to the right edge of the first child so the end of a long path stays
            // visible.
            currentPathLayoutScrollView.smoothScrollTo(currentPathLayoutScrollView.getChildAt(0).getRight(), 0);
        }
    }

    @Override
    protected void startLoading() {
        // initComponent runs here rather than in onCreateView, so the views are wired and the root
        // is listed only once startLoading is called.
        initComponent();
    }
}
