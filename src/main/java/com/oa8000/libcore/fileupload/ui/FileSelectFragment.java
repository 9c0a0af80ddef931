/*
 * Base fragment for file pickers that keeps the chosen files in selectedFilesMap, keyed by each
 * model's getKey, and reports every change to a FileSelectListener. Subclasses call the
 * onCreateView(Bundle) overload to seed the map from the selectedFiles argument before any list is
 * filled, then send taps through selectFile and cancelSelectFile. The listener comes from the host
 * activity in onAttach or from setOnSelectFileListener, whichever runs last.
 */
package com.oa8000.libcore.fileupload.ui;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.oa8000.common.model.file.FileSelectModel;
import com.oa8000.common.model.file.ParentFileModel;
import com.oa8000.common.utils.FileUtil;
import com.oa8000.common.utils.KLog;
import com.oa8000.libcore.R;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FileSelectFragment<T extends ParentFileModel> extends Fragment {

    private static final String TAG = "FileSelectFragment";

    private FileSelectListener fileSelectListener;

    protected Map<String, FileSelectModel> selectedFilesMap;

    protected int mode;


    @Override
    public void onAttach(Activity activity) {
        KLog.e(TAG,"onAttach run");
        super.onAttach(activity);
        try {
            // If the activity does not implement FileSelectListener the cast fails and the
            // listener stays as it was, so changes are then tracked only in the map.
            fileSelectListener = (FileSelectListener)activity;
        } catch (ClassCastException e) {
        }
    }

    /**
     * An overload, not Fragment's own onCreateView; it reads mode (default 0) and rebuilds
     * selectedFilesMap, where a later entry with the same key replaces an earlier one.
     */
    public void onCreateView(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        mode = bundle.getInt("mode", 0);
        ArrayList<FileSelectModel> selectedFiles = bundle.getParcelableArrayList("selectedFiles");
        selectedFilesMap = new HashMap<>();
        if (selectedFiles != null) {
            int length = selectedFiles.size();
            for (int i = 0; i < length; i++) {
                FileSelectModel fileEntry = selectedFiles.get(i);
                selectedFilesMap.put(fileEntry.getKey(), fileEntry);
            }
        }
    }

    public void setOnSelectFileListener(FileSelectListener fileSelectListener) {
        this.fileSelectListener = fileSelectListener;
    }

    public boolean selectFile(T parentFileModel) {
        KLog.e(TAG,"selectFile file key"+parentFileModel.getKey());
        // The copy is built before the size check, with the modified time formatted as yyyy-MM-dd
        // HH:mm:ss.
        FileSelectModel localFileModel = new FileSelectModel(parentFileModel.getKey(), parentFileModel.getFileId(), parentFileModel.getFileName(),
                parentFileModel.getFilePath(), parentFileModel.getFileSize(), parentFileModel.isLocal(), parentFileModel.getSuffix(),
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(parentFileModel.getModifiedTime()), parentFileModel.getModifiedUserId(), parentFileModel.getModifiedUser());
        // The limit applies only to local files and only when App.singleFileSize is positive,
        // comparing the file size with singleFileSize * 1024. With singleFileSize 2048 the
        // threshold is 2,097,152, so a local file of 3,000,000 is refused with a toast, the map is
        // left unchanged and false is returned.
        if (parentFileModel.isLocal() && App.singleFileSize > 0 && parentFileModel.getFileSize() > (App.singleFileSize * 1024)) {
            ToastUtils.showShort(getString(R.string.commonUploadLimit) + FileUtil.fileSizeToString(App.singleFileSize * 1024) + "," +  getString(R.string.commonReSelect));
            return false;
        }
        selectedFilesMap.put(parentFileModel.getKey(), localFileModel);
        if (fileSelectListener != null) {
            fileSelectListener.selectFile(localFileModel);
        }
        return true;
    }

    public void cancelSelectFile(T parentFileModel) {
        KLog.e(TAG,"cancelSelectFile file key"+parentFileModel.getKey());
        // Builds the same copy as selectFile, so the listener receives the full model; removing a
        // key that is absent leaves the map unchanged.
        FileSelectModel localFileModel = new FileSelectModel(parentFileModel.getKey(), parentFileModel.getFileId(), parentFileModel.getFileName(),
                parentFileModel.getFilePath(), parentFileModel.getFileSize(), parentFileModel.isLocal(), parentFileModel.getSuffix(),
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(parentFileModel.getModifiedTime()), parentFileModel.getModifiedUserId(), parentFileModel.getModifiedUser());

        selectedFilesMap.remove(parentFileModel.getKey());
        if (fileSelectListener != null) {
            fileSelectListener.cancelSelectFile(localFileModel);
        }
    }

    public interface FileSelectListener {
        void selectFile(FileSelectModel file);

        void cancelSelectFile(FileSelectModel file);
    }

}
