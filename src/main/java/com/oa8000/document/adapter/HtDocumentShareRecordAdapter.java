/*
 * Binds share-record rows into the recent-file layout: a file or folder icon, the name, and one
 * subtitle line built from the direction, recipient or sharer, permission and end date, with the
 * file size first when it is known. The type field, set through setType, picks the direction
 * wording and is read on every bind. Row and more-button clicks reach the host's child-click
 * listener.
 */
package com.oa8000.document.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oa8000.common.utils.FileUtil;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.document.R;
import com.oa8000.document.bean.DocShareRecordBean;

import java.util.List;

public class HtDocumentShareRecordAdapter extends BaseQuickAdapter<DocShareRecordBean, BaseViewHolder> {

    /**
     * Any value other than 0 takes the shared-with-me wording.
     */
    private int type = 0; //0 标识我奉献的 1标识共享给我的

    public HtDocumentShareRecordAdapter(List<DocShareRecordBean> data) {
        super(R.layout.item_document_late_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DocShareRecordBean item) {
        // Only an isFile of exactly "1" counts as a file; null or any other string gets the folder
        // icon.
        if ("1".equals(item.getIsFile())) {
            //获取文件格式图标
            if (StringUtils.isEmpty(item.getName()) || !item.getName().contains(".")) {
                //获取文件格式图标
                helper.setImageResource(R.id.docIcon, FileUtil.getNewFileIcon(null));
            } else {
                //获取文件格式图标
                helper.setImageResource(R.id.docIcon, FileUtil.getNewFileIcon(item.getName().substring(item.getName().lastIndexOf(".") + 1)));
            }
        } else {
            //获取文件夹格式图标
            helper.setImageResource(R.id.docIcon, FileUtil.getNewFileIcon("folder"));
        }

        helper.setText(R.id.docName, item.getName());


        String subStr;
        if (type == 0) {
            // A fileRankSrc of 2 marks the target as a group, shown as a bracketed group label
            // before the target name.
            if (item.getFileRankSrc() == 2) {
                subStr = mContext.getString(R.string.document_search_share_user_to) + " [" + mContext.getString(R.string.document_group) + "]" + item.getTagUserName() + " ";
            } else {
                subStr = mContext.getString(R.string.document_search_share_user_to) + " " + item.getTagUserName() + " ";
            }
        } else {
            subStr = item.getUserName() + " " + mContext.getString(R.string.document_menu_share) + " ";
        }
        String dateStr = "";
        if (StringUtils.isEmpty(item.getEndTime())) {
            dateStr = " " + mContext.getString(R.string.document_share_zhi) + " " + mContext.getString(R.string.document_date_permanent);
        } else {
            dateStr = " " + mContext.getString(R.string.document_share_zhi) + " " + item.getEndTime();
        }
        // Ranks 1 to 4 append the bracketed rank label and then the date part; any other rank
        // appends only the no-permission label, with no date. For rank 2 with end time E, the tail
        // reads "[<view-download label>] <until> E".
        if (item.getRankLevel() == 1) {
            subStr += "[" + mContext.getString(R.string.document_rank_only_show) + "]" + dateStr;
        } else if (item.getRankLevel() == 2) {
            subStr += "[" + mContext.getString(R.string.document_rank_view_download) + "]" + dateStr;
        } else if (item.getRankLevel() == 3) {
            subStr += "[" + mContext.getString(R.string.document_rank_edit) + "]" + dateStr;
        } else if (item.getRankLevel() == 4) {
            subStr += "[" + mContext.getString(R.string.document_rank_manage) + "]" + dateStr;
        } else {
            subStr += "[" + mContext.getString(R.string.document_rank_no_permission) + "]";
        }
        if (!StringUtils.isEmpty(item.getFinalFileSize())) {
            subStr = item.getFinalFileSize() + " " + subStr;
        }

        helper.setText(R.id.docLocation, subStr);


        helper.addOnClickListener(R.id.itemLayout, R.id.docMore);

    }

    /**
     * Does not redraw the list; set the type before binding, or refresh afterwards so rows pick up
     * the new wording.
     */
    public void setType(int type) {
        this.type = type;
    }
}
