/*
 * Binds report entries to file-style rows that show only a name and an icon. The selection
 * checkbox is always hidden, and only the row body gets a click listener.
 */
package com.oa8000.filecenter.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oa8000.common.model.file.ReportListModel;
import com.oa8000.common.utils.FileUtil;
import com.oa8000.filecenter.R;

import java.util.List;

public class ReportListAdapter extends BaseQuickAdapter<ReportListModel, BaseViewHolder> {
    public ReportListAdapter(int layoutResId, @Nullable List<ReportListModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReportListModel item) {
        helper.addOnClickListener(R.id.fileItemBody);
        helper.setGone(R.id.select_doc,false);
        helper.setText(R.id.tv_dli,item.getName());
        // Only is_dir == 1 counts as a folder; any other value, including 0 or an unexpected
        // number, is shown as a file.
        if(item.getIs_dir() == 1){
            helper.setGone(R.id.iv_dli,true);
            helper.setGone(R.id.iv_dli_file,false);
            // The folder and file icons sit in separate views, so one of them is hidden for each
            // row, and a recycled row never shows both.
            helper.setImageResource(R.id.iv_dli,R.mipmap.file_suffix_folder);
        }else{
            helper.setGone(R.id.iv_dli,false);
            helper.setGone(R.id.iv_dli_file,true);
            // The file icon is chosen by FileUtil.getFileIcon from the item's suffix.
            helper.setImageResource(R.id.iv_dli_file,FileUtil.getFileIcon(item.getSuffix()));
        }
    }
}
