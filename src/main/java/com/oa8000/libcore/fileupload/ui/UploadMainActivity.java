/*
 * Lets the user pick files from local storage or from document center modules and returns them to
 * the caller as FileEntity objects. initData reads the intent extras and shows either both tabs or
 * only the document center. Each tab swaps a picker fragment into the fileList container. Picker
 * fragments report choices back through selectFile and cancelSelectFile, which keep selectedFiles
 * and the upload button in step. upload checks the selection, sends local paths through the view
 * model, merges the result with the document center entries and hands everything to back, which
 * finishes with RESULT_OK.
 */
package com.oa8000.libcore.fileupload.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.oa8000.common.entity.FileEntity;
import com.oa8000.common.model.file.FileModuleModel;
import com.oa8000.common.model.file.FileSelectModel;
import com.oa8000.common.utils.FileUtil;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.libcore.BR;
import com.oa8000.libcore.R;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.databinding.UploadFileMainBinding;
import com.oa8000.libcore.fileupload.service.FileUploadModel;
import com.oa8000.libcore.fileupload.vm.UploadMainVM;
import com.oa8000.libcore.http.ApiDisposableObserver;
import com.oa8000.libcore.utils.RxUtils;
import com.oa8000.libcore.utils.SingleClickSync;
import com.oa8000.libcore.utils.ToastUtils;
import com.oa8000.libcore.views.tablayout.listener.OnTabSelectListener;
import com.oa8000.libcore.views.tablayout.utils.TabEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Acts as the FileSelectListener for its picker fragments; every fragment it creates gets
 * selectedFiles in its arguments under "selectedFiles".
 */
public class UploadMainActivity extends BaseActivityMVVM<UploadFileMainBinding, UploadMainVM> implements
        FileSelectFragment.FileSelectListener {

    /**
     * Holds one FileCenterSelectFragment per document center module, index-aligned with args and
     * the sub tabs; it is rebuilt on every module fetch.
     */
    private List<Fragment> list;
    /**
     * 文档中心模块数据数组
     */
    private Map[] args;
    /**
     * Set after the first non-empty module load, so sub tab data and its listener are installed
     * once; later loads only reselect lastPosition.
     */
    private boolean initFlag;
    /**
     * Index of the last chosen document center sub tab, reapplied after each module load.
     */
    private int lastPosition;
    /**
     * Used only to delay sub tab fragment switches by 200 ms.
     */
    private Handler handler;
    /**
     * 1 requires exactly one file at upload; passed on to the local picker, while document center
     * fragments always receive 0.
     */
    private int mode;
    /**
     * Null means any type is accepted; otherwise upload needs "." plus the file extension to
     * appear inside this string, so ".doc,.pdf" accepts ext "pdf".
     */
    private String fileTypeLimit;

    /**
     * 仅显示文档中心标识
     */
    private boolean onlyShowDocCenterFlg = false;
    private ArrayList<FileSelectModel> selectedFiles;

    /**
     * Handler() with no arguments binds to the constructing thread's looper, which for an activity
     * is the main thread.
     */
    public UploadMainActivity() {
        selectedFiles = new ArrayList<>();
        handler = new Handler();
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.upload_file_main;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();

        Intent intent = getIntent();
        // Absent extras fall back to mode 0 and showing both tabs.
        mode = intent.getIntExtra("mode", 0);
        fileTypeLimit = intent.getStringExtra("fileTypeLimit");
        onlyShowDocCenterFlg = intent.getBooleanExtra("onlyDocCenterMark", false);

        binding.goBack.setOnClickListener(view -> {
            // Cancelling returns no data to the caller.
            setResult(RESULT_CANCELED);
            finish();
        });

        binding.uploadBtn.setText(R.string.commonUpload);
        binding.uploadBtn.setOnClickListener(view -> {
            // If clickLock reports the view as locked, the tap is ignored, so one click cannot
            // start two uploads.
            if (SingleClickSync.clickLock(view)) {
                return;
            }
            upload();
        });
        // Stays unclickable until selectFile or cancelSelectFile leaves at least one file
        // selected.
        binding.uploadBtn.setClickable(false);

        binding.uploadFileTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // In the two-tab layout, position 1 is the document center tab and position 0 the
                // local tab.
                if (position == 1) {
                    binding.subTab.setVisibility(View.VISIBLE);
                    binding.subTabLocal.setVisibility(View.GONE);
                    initViewPageByFileCenter();
                }else{
                    binding.subTab.setVisibility(View.GONE);
                    binding.subTabLocal.setVisibility(View.VISIBLE);
                    initViewPageByLocalFile();
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        String[] tabList;

        // The tab strip is hidden and replaced by a title, but the single-entry tab data is still
        // set below.
        if (onlyShowDocCenterFlg) {
            tabList = new String[] {getString(R.string.commonUploadDoc)};
            binding.subTab.setVisibility(View.VISIBLE);
            binding.subTabLocal.setVisibility(View.GONE);
            initViewPageByFileCenter();
            binding.uploadFileTab.setVisibility(View.GONE);
            binding.uploadFileDocCenterTitle.setVisibility(View.VISIBLE);
            binding.uploadFileDocCenterTitle.setText(R.string.commonUploadDoc);
        }else{
            tabList = new String[] {getString(R.string.commonUploadLocal),getString(R.string.commonUploadDoc)};
            binding.subTab.setVisibility(View.GONE);
            binding.subTabLocal.setVisibility(View.VISIBLE);
            binding.uploadFileTab.setVisibility(View.VISIBLE);
            binding.uploadFileDocCenterTitle.setVisibility(View.GONE);
            initViewPageByLocalFile();
        }

        binding.uploadFileTab.setTabData(tabList);

    }

    public void initViewPageByFileCenter() {
        // 文件模块数据

        FileUploadModel fileModel = new FileUploadModel();
        // The result is delivered on the main thread via observableToMain; errors go through
        // exceptionTransformer and do not reach onResult.
        fileModel.fetchDirListForOtherSave(1, null)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object result) {
                        // The document center sub tab is only visible while its tab is selected.
                        if (binding.subTab.getVisibility() != View.VISIBLE) {
                            // A response that arrives after the user has switched to the local tab
                            // is dropped, so it cannot replace the local picker.
                            return;
                        }
                        // Serializes the untyped result back to JSON and parses it as a list of
                        // FileModuleModel.
                        List<FileModuleModel> moduleModelList = JsonUtil.jsonToArrayList(JsonUtil.instance().getGson().toJson(result),FileModuleModel.class);
                        // With no modules, an empty Fragment replaces whatever picker was shown
                        // and no sub tabs are built.
                        if(moduleModelList.size() == 0) {
                            FragmentManager fm = getSupportFragmentManager();
                            FragmentTransaction ft = fm.beginTransaction();
                            Fragment hello = new Fragment();
                            ft.replace(R.id.file_list, hello);
                            // commitAllowingStateLoss lets the transaction go through even if the
                            // network callback runs after the activity saved its state.
                            ft.commitAllowingStateLoss();
                            return;
                        }
                        // 文档中心tabLayout
                        list = new LinkedList<>();
                        // For three modules, title, args and list each get indices 0 to 2, so sub
                        // tab i shows list.get(i) with args[i].
                        String[] title = new String[moduleModelList.size()];
                        args = new Map[moduleModelList.size()];
                        ArrayList tabEntities = new ArrayList<>();
                        for (int i = 0; i < moduleModelList.size(); i++) {
                            FileModuleModel module = moduleModelList.get(i);
                            title[i] = module.getName();
                            list.add(new FileCenterSelectFragment());
                            args[i] = new HashMap<String, String>();
                            args[i].put("moduleLink", module.getModuleName());
                            args[i].put("moduleName", module.getName());
                            // A null fileTypeLimit is stored as null, and switchFragment's type
                            // check later leaves the key out of the bundle.
                            args[i].put("fileTypeLimit", fileTypeLimit);
                            tabEntities.add(new TabEntity(title[i], 0, 0));
                        }
                        if(!initFlag) {
                            binding.subTab.setTabData(tabEntities);
                            binding.subTab.setOnTabSelectListener(new OnTabSelectListener() {
                                @Override
                                public void onTabSelect(int position) {
                                    lastPosition = position;
                                    // Uses the tapped position captured here rather than
                                    // lastPosition when the delayed switch runs.
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            switchFragment(position);
                                        }
                                    },200);
                                }

                                @Override
                                public void onTabReselect(int position) {

                                }
                            });
                        }
                        // Restores the previous sub tab and shows its fragment at once, without
                        // the 200 ms delay.
                        binding.subTab.setCurrentTab(lastPosition);
                        switchFragment(lastPosition);
                        initFlag = true;
                    }

                });
    }

    public void initViewPageByLocalFile() {
        binding.subTabLocal.setVisibility(View.GONE);
        // Creates a new fragment on every call; what it shows as selected comes only from
        // selectedFiles in its arguments.
        LocalDocumentPickerFragment fragment = new LocalDocumentPickerFragment();
        Bundle args = new Bundle();
        args.putInt("mode", mode);
        args.putString("fileTypeLimit", fileTypeLimit);
        args.putParcelableArrayList("selectedFiles", selectedFiles);
        fragment.setArguments(args);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(binding.fileList.getId(), fragment)
                .commit();
    }

    /**
     * Fragments are reused from list, so one instance may already be added when it is switched to
     * again.
     */
    private void switchFragment(int postition) {
        Fragment fragment = list.get(postition);
        Bundle args = new Bundle();
        args.putInt("mode", 0);
        for(Iterator iterator = this.args[postition].entrySet().iterator(); iterator.hasNext();) {
            Map.Entry entry = (Map.Entry) iterator.next();
            String key = (String) entry.getKey();
            Object value = entry.getValue();
            // Only String and Integer values are copied; a null value matches neither check and is
            // left out.
            if(value instanceof String) {
                args.putString(key, (String) value);
            } else if(value instanceof Integer) {
                args.putInt(key, (Integer) value);
            }
        }
        args.putParcelableArrayList("selectedFiles", selectedFiles);
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // New arguments are set only when the fragment is not added or not resumed; a resumed,
        // added fragment keeps its existing bundle.
        if(!fragment.isAdded() || !fragment.isResumed()) { // 优化: 只有Fragment没被添加或没前置时添加参数
            fragment.setArguments(args);
        }
        transaction.replace(binding.fileList.getId(), fragment);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void selectFile(FileSelectModel fileSelectModel) {
        if(!selectedFiles.contains(fileSelectModel)) {
            selectedFiles.add(fileSelectModel);
        }
        long totalSize = 0;
        for(int i = 0; i < this.selectedFiles.size(); i++) {
            totalSize = totalSize + this.selectedFiles.get(i).getFileSize();
        }
        binding.selectFileInfo.setText(getString(R.string.alreadySelect) + FileUtil
                .fileSizeToString(totalSize));
        binding.uploadBtn.setText(getString(R.string.commonUpload) + "(" + selectedFiles.size() + ")");
        // The button text shows the count, and its colours switch between the main-border style
        // and grey.
        binding.uploadBtn.setClickable(selectedFiles.size() > 0);
        if(selectedFiles.size() > 0){
            binding.uploadBtn.setBackgroundResource(R.drawable.corners_2_main_border);
            binding.uploadBtn.setTextColor(ContextCompat.getColor(mContext,R.color.white_color));
        }else{

            binding.uploadBtn.setTextColor(ContextCompat.getColor(mContext,R.color.black_color));
            binding.uploadBtn.setBackgroundResource(R.drawable.corners_2_grey);
        }
    }

    @Override
    public void cancelSelectFile(FileSelectModel fileSelectModel) {
        long totalSize = 0;
        for(int i = 0; i < this.selectedFiles.size(); i++) {
            FileSelectModel selectFile = this.selectedFiles.get(i);
            if(selectFile.compareTo(fileSelectModel) == 0) {
                selectedFiles.remove(i);
                i--;
            } else {
                totalSize = totalSize + this.selectedFiles.get(i).getFileSize();
            }
        }
        binding.selectFileInfo.setText(getString(R.string.alreadySelect) + FileUtil.fileSizeToString(totalSize));
        binding.uploadBtn.setText(getString(R.string.commonUpload) + "(" + selectedFiles.size() + ")");
        binding.uploadBtn.setClickable(selectedFiles.size() > 0);
        if(selectedFiles.size() > 0){
            binding.uploadBtn.setBackgroundResource(R.drawable.corners_2_main_border);
            binding.uploadBtn.setTextColor(ContextCompat.getColor(mContext,R.color.white_color));
        }else{

            binding.uploadBtn.setTextColor(ContextCompat.getColor(mContext,R.color.black_color));
            binding.uploadBtn.setBackgroundResource(R.drawable.corners_2_grey);
        }
    }

    private void upload() {
        // In single-file mode, zero or several selections stop the upload with a toast.
        if(mode == 1 && selectedFiles.size() != 1) {
            ToastUtils.showShort(R.string.commonOnlyOne);
            return;
        }
        // Sized for every selection, then trimmed to the local count: three selected with two
        // local gives length 3, fileCount 2, and copyOf shortens it to 2.
        String[] uploadFilePaths = new String[selectedFiles.size()];
        ArrayList<FileEntity> fileEntities = new ArrayList<>();
        int fileCount = 0;
        for (int i = 0; i < selectedFiles.size(); i++) {
            FileSelectModel fileSelectModel = selectedFiles.get(i);
            String ext = fileSelectModel.getExt();
            if(fileTypeLimit != null) {
                // The first file that fails the type check aborts the whole upload, so nothing is
                // returned.
                if(ext == null) {
                    ToastUtils.showShort(getString(R.string.commonLimitFileType) + "(" + fileTypeLimit + ")");
                    return;
                }
                if(!fileTypeLimit.contains("." + ext)) {
                    ToastUtils.showShort(getString(R.string.commonLimitFileType) + "(" + fileTypeLimit + ")");
                    return ;
                }
            }
            // Document center files already exist on the server, so they are wrapped as FileEntity
            // with their existing id instead of being uploaded.
            if(fileSelectModel.isLocalFlag()) {
                uploadFilePaths[fileCount++] = fileSelectModel.getFilePath();
            } else {
                FileEntity fe = new FileEntity();
                fe.setFileName(fileSelectModel.getFileName());
                fe.setFileSize(fileSelectModel.getFileSize());
                fe.setFileId(fileSelectModel.getFileId());
                fe.setFileType(fileSelectModel.getExt());
                fe.setModifiedTime(fileSelectModel.getModifiedTime());
                fe.setModifiedUserId(fileSelectModel.getModifiedUserId());
                fe.setModifiedUser(fileSelectModel.getModifiedUser());
                fileEntities.add(fe);
            }
        }
        if(fileCount > 0) {
            uploadFilePaths = Arrays.copyOf(uploadFilePaths, fileCount);
            // Uploaded local entities are appended after the document center ones before
            // returning.
            viewModel.uploadFile(uploadFilePaths, files -> {
                fileEntities.addAll(files);
                back(fileEntities);
            });
        } else {
            // Without local files, the result holds only the document center entries and no upload
            // call is made.
            back(fileEntities);
        }
    }

    /**
     * Puts the list under "upload_attachments" on the launching intent and returns that intent
     * with RESULT_OK.
     */
    private void back(ArrayList<FileEntity> fileEntities) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("upload_attachments", fileEntities);
        Intent intent = getIntent();
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }
}
