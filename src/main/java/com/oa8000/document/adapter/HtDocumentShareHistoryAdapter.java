/*
 * Lists share records with the sharer, start and end time, recipients and a permission label, plus
 * a check box whose state lives in each bean's check flag. getCheckItem gathers the ticked records
 * for a bulk action. Clicks on the row and its more-button reach the host through the adapter's
 * child-click listener.
 */
package com.oa8000.document.adapter;

import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.document.R;
import com.oa8000.document.bean.DocShareRecordBean;

import java.util.ArrayList;
import java.util.List;

public class HtDocumentShareHistoryAdapter extends BaseQuickAdapter<DocShareRecordBean, BaseViewHolder> {

    public HtDocumentShareHistoryAdapter(List<DocShareRecordBean> data) {
        super(R.layout.item_document_share_history_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DocShareRecordBean item) {

        helper.addOnClickListener(R.id.shareMoreBtn);
        helper.addOnClickListener(R.id.clItemLayout);

        helper.setText(R.id.shareUser, item.getUserName());

        helper.setText(R.id.shareStartTime, item.getCreateTime());

        // An empty end time is shown with the never-expires string instead of a date.
        if (StringUtils.isEmpty(item.getEndTime())) {
            helper.setText(R.id.shareEndTime, mContext.getString(R.string.document_never_expires));
        } else {
            helper.setText(R.id.shareEndTime, item.getEndTime());
        }

        helper.setText(R.id.shareTo, item.getUsNameList());

        String permission = "";
        // Rank levels 1 to 4 map to their permission labels; zero, a negative value or any other
        // value shows the no-permission label.
        switch (item.getRankLevel()) {
            case 1:
                permission = mContext.getString(R.string.document_rank_only_show);
                break;
            case 2:
                permission = mContext.getString(R.string.document_rank_view_download);
                break;
            case 3:
                permission = mContext.getString(R.string.document_rank_edit);
                break;
            case 4:
                permission = mContext.getString(R.string.document_rank_manage);
                break;
            default:
                permission = mContext.getString(R.string.document_rank_no_permission);
                break;
        }

        helper.setText(R.id.sharePermission, permission);

        // Removing the old listener before setChecked stops the recycled view's previous listener
        // from writing this row's state into the earlier bean.
        helper.setOnCheckedChangeListener(R.id.checkbox, (CompoundButton.OnCheckedChangeListener) null);
        helper.setChecked(R.id.checkbox, item.isCheck());

        helper.setOnCheckedChangeListener(R.id.checkbox, new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                item.setCheck(isChecked);
            }
        });
    }

    /**
     * Returns checked records in list order, or an empty list when none is ticked.
     */
    public List<DocShareRecordBean> getCheckItem() {
        List<DocShareRecordBean> result = new ArrayList<>();
        for (DocShareRecordBean item : getData()) {
            if (item.isCheck()) {
                result.add(item);
            }
        }
        return result;
    }
}
