/*
 * Binds each file operation log entry to the item_file_log row. The row shows the operator's head
 * image, the operation type name, the operator's name and the display time, all taken directly
 * from the model.
 */
package com.oa8000.filecenter.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oa8000.common.model.file.FileLogModel;
import com.oa8000.filecenter.R;
import com.oa8000.libcore.views.HeadImageView;

import java.util.List;

public class FileLogAdapter extends BaseQuickAdapter<FileLogModel, BaseViewHolder> {
    public FileLogAdapter(@Nullable List<FileLogModel> data) {
        super(R.layout.item_file_log, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FileLogModel item) {
        HeadImageView headImageView =  helper.getView(R.id.file_log_head);
        // The head image is built from both the user id and the user name, and the same name is
        // also shown as text below.
        headImageView.showHeadImage(item.getOperateUserId(),item.getOperateUserName());
        helper.setText(R.id.file_log_operate,item.getOperateTypeName());
        helper.setText(R.id.file_log_name,item.getOperateUserName());
        helper.setText(R.id.file_log_time,item.getOperateShowTime());
    }
}
