/*
 * Shows each group file operation record as a row with the file name, formatted size, an operation
 * label, a short operation time and an icon chosen by ChatUtils from the file name.
 */
package com.oa8000.chat.chatPage.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oa8000.chat.R;
import com.oa8000.chat.common.util.ChatUtils;
import com.oa8000.common.utils.DateUtils;
import com.oa8000.libcore.roomdb.bean.ImGroupFile;
import com.oa8000.libcore.utils.FileUtils;

import java.util.Date;
import java.util.List;

/**
 * 群文件操作记录adapter
 */
public class HtGroupFileHistoryListAdapter extends BaseQuickAdapter<ImGroupFile, BaseViewHolder> {

    public HtGroupFileHistoryListAdapter(List<ImGroupFile> list) {
        super(R.layout.item_group_file_history_list, list);
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, final ImGroupFile item) {
        baseViewHolder.setText(R.id.fileName, item.getFilename());
        baseViewHolder.setText(R.id.fileSize, FileUtils.FormatFileSize(item.getLength()));
        // Code 1 means upload, 2 download and 3 rename. Any other code sets no label, so the label
        // keeps the text it had before.
        if (item.getOperationType() == 1) {
            baseViewHolder.setText(R.id.fileOperationType, mContext.getString(R.string.commonUpload));
        } else if (item.getOperationType() == 2) {
            baseViewHolder.setText(R.id.fileOperationType, mContext.getString(R.string.common_download));
        } else if (item.getOperationType() == 3) {
            baseViewHolder.setText(R.id.fileOperationType, mContext.getString(R.string.common_file_rename));
        }
        // The operation time is treated as epoch milliseconds when it is wrapped in a Date.
        baseViewHolder.setText(R.id.fileOperationTime, DateUtils.getTimeStringAutoShort(new Date(item.getOperationTime()), true));
        baseViewHolder.setImageResource(R.id.fileIcon, ChatUtils.getFileIconByName(item.getFilename()));
    }
}
