/*
 * Shows group files with their name, size, owner, upload time and an icon chosen from the file
 * name. The download count is hidden for type 2 files, and the more icon is registered so its
 * clicks reach the adapter's child click listener.
 */
package com.oa8000.chat.chatPage.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oa8000.chat.R;
import com.oa8000.chat.chatPage.net.params.ImGroupFileResponse;
import com.oa8000.chat.common.util.ChatUtils;
import com.oa8000.common.utils.DateUtils;
import com.oa8000.libcore.utils.FileUtils;

import java.util.Date;
import java.util.List;

/**
 * 群文件adapter
 */
public class HtGroupFileListAdapter extends BaseQuickAdapter<ImGroupFileResponse, BaseViewHolder> {

    public HtGroupFileListAdapter(List<ImGroupFileResponse> list) {
        super(R.layout.item_group_file_list, list);
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, final ImGroupFileResponse item) {
        baseViewHolder.setText(R.id.fileName, item.getFilename());
        baseViewHolder.setText(R.id.fileSize, FileUtils.FormatFileSize(item.getLength()));
        // 类型为2时不显示下载次数
        if (2 == item.getType()) {
            // Here setGone(false) hides the count and setGone(true) below shows it again. Because
            // every bind sets it, a reused row never keeps the wrong visibility.
            baseViewHolder.setGone(R.id.fileDownloadCount, false);
        } else {
            baseViewHolder.setGone(R.id.fileDownloadCount, true);
            // The download count is put into the string resource with String.format, so that
            // resource must hold one placeholder that fits the count's type.
            baseViewHolder.setText(R.id.fileDownloadCount, String.format(mContext.getString(R.string.chat_group_file_download_count), item.getDownloadNum()));
        }
        baseViewHolder.setText(R.id.fileOwner, item.getOwner());
        baseViewHolder.setText(R.id.fileUploadTime, DateUtils.getTimeStringAutoShort(new Date(item.getUploadTime()), true));
        baseViewHolder.setImageResource(R.id.fileIcon, ChatUtils.getFileIconByName(item.getFilename()));
        baseViewHolder.addOnClickListener(R.id.fileMoreIcon);
    }
}
