/*
 * Binds file and folder rows for a file-centre list, showing or hiding the rename, log and
 * download buttons and a selection checkbox. Button visibility depends on viewType, the parent
 * directory's permission flags and, for top-level items, the root directory set through
 * setRootPermissionFlag. Checkbox and arrow visibility depend on editMode. All three settings are
 * read in convert at bind time, so a change only reaches rows that are bound again afterwards.
 */
package com.oa8000.filecenter.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oa8000.common.model.file.FileDirModel;
import com.oa8000.common.model.file.FileParentModel;
import com.oa8000.common.model.file.FileStorageModel;
import com.oa8000.common.utils.FileUtil;
import com.oa8000.filecenter.R;
import com.oa8000.libcore.views.CheckView;

import java.util.List;

public class FileCenterListAdapter extends BaseQuickAdapter<FileParentModel, BaseViewHolder> {
    private int editMode = 0;//0表示查看模式
    private FileDirModel rootDirModel;//root目录权限
    /**
     * Any value other than 2 takes the permission-based branch in convert.
     */
    private int viewType;//viewType=1表示是云盘的，viewType=2表示为我的下载

    public FileCenterListAdapter(int layoutResId, @Nullable List<FileParentModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FileParentModel item) {
        // With viewType 2, log, download and rename are all hidden, whatever the item's
        // permissions.
        if(viewType == 2){
            helper.setGone(R.id.fileLog,false);
            helper.setGone(R.id.fileDownload,false);
            helper.setGone(R.id.fileRename,false);
        }else {
            helper.setGone(R.id.fileLog,true);
            // An item with no parent directory uses the root directory's flags; if no root was
            // set, rename and download are both hidden.
            if(item.getParentDirModel() == null){
                if(rootDirModel != null){
                    if(rootDirModel.isUpdatePermissionFlg()){
                        helper.setGone(R.id.fileRename,true);
                    }else {
                        helper.setGone(R.id.fileRename,false);
                    }
                    // Update permission alone is enough to show download, so download is shown
                    // when either flag is true.
                    if(rootDirModel.isUpdatePermissionFlg() || rootDirModel.isDownloadPermissionFlg()){
                        helper.setGone(R.id.fileDownload,true);
                    }else {
                        helper.setGone(R.id.fileDownload,false);
                    }
                }else {
                    helper.setGone(R.id.fileRename,false);
                    helper.setGone(R.id.fileDownload,false);
                }
            }else {
                // Example: the parent has download but not update permission, so rename is gone
                // and download is shown; the checks below may still hide download.
                if(item.getParentDirModel().isUpdatePermissionFlg()){
                    helper.setGone(R.id.fileRename,true);
                }else {
                    helper.setGone(R.id.fileRename,false);
                }
                if(item.getParentDirModel().isDownloadPermissionFlg() || item.getParentDirModel().isUpdatePermissionFlg()){
                    helper.setGone(R.id.fileDownload,true);
                }else {
                    helper.setGone(R.id.fileDownload,false);
                }
            }

            // These checks run after the permission checks so they override them: folders never
            // show log or download, whatever the permissions.
            if(item.isDir()){
                helper.setGone(R.id.fileLog,false);
                helper.setGone(R.id.fileDownload,false);
            }else{
                if(item instanceof FileStorageModel && !TextUtils.isEmpty(((FileStorageModel) item).getLinkId())){
                    //是关联云盘和上传链接是不能下载的
                    helper.setGone(R.id.fileDownload,false);
                }
            }
        }
        // The listeners are registered on every bind, so clicks on the body and on the three
        // buttons all go to the adapter's item-child click handling.
        helper.addOnClickListener(R.id.fileItemBody,R.id.fileRename,R.id.fileLog,R.id.fileDownload);
        ImageView iv_dli = helper.getView(R.id.iv_dli);
        TextView tv_dli = helper.getView(R.id.tv_dli);
        CheckView select_doc = helper.getView(R.id.select_doc);
        ImageView iv_dli_file = helper.getView(R.id.iv_dli_file);
        ImageView operate_arrow = helper.getView(R.id.operate_arrow);

        // Rows are recycled, so the checkbox is reset here and only set again at the end if the
        // item is selected; otherwise a reused row could keep the old tick.
        select_doc.setState(false);//勾选状态清空
        select_doc.setClickable(false);
        select_doc.setPressed(false);
        select_doc.setEnabled(false);
        select_doc.setVisibility(View.GONE);

        if (item.isDir()) { //目录
            if (editMode == 2) {
                //编辑模式
                select_doc.setVisibility(View.VISIBLE);
            } else {
                //查看模式
                select_doc.setVisibility(View.GONE);
            }
            iv_dli.setVisibility(View.VISIBLE);
            iv_dli_file.setVisibility(View.GONE);
            iv_dli.setBackgroundResource(R.mipmap.file_suffix_folder);
            tv_dli.setText(item.getFileName());
        } else { //文件
            // Files show the checkbox in modes 0 and 2, but folders only in mode 2, so in view
            // mode only files can be ticked.
            if (editMode == 2 || editMode == 0) {
                select_doc.setVisibility(View.VISIBLE);
            } else {
                select_doc.setVisibility(View.GONE);
            }
            iv_dli.setVisibility(View.GONE);
            iv_dli_file.setVisibility(View.VISIBLE);
            iv_dli_file.setImageResource(FileUtil.getFileIcon(item.getSuffix()));
            // The formatted size is appended straight after the name, and only for files.
            tv_dli.setText(item.getFileName() + FileUtil.fileSizeToString(item.getFileSize()));
        }
        // In edit mode 2 the arrow is hidden for every row, folders and files alike.
        if (editMode == 2) {
            operate_arrow.setVisibility(View.GONE);
        } else {
            operate_arrow.setVisibility(View.VISIBLE);
        }
        if (item.isSelected()) {
            select_doc.setState(true);
        }
    }

    public void setEditMode(int editMode) {
        this.editMode = editMode;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    /**
     * Used only for items whose getParentDirModel() is null; passing null hides rename and
     * download on those rows.
     */
    public void setRootPermissionFlag(FileDirModel dirModel){
        this.rootDirModel = dirModel;
    }
}
