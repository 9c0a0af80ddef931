/*
 * Renders project keyword rows and highlights the one whose projectId equals selectId. That row
 * gets the main color and a visible underline view, and every other row gets gray text with the
 * line hidden. Changing selectId only affects rows bound afterwards, so rows already shown keep
 * their look until they are bound again.
 */
package com.oa8000.task.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oa8000.common.model.task.TaskKeywordModel;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.task.R;

import java.util.List;

public class TaskAssociatedHeadListAdapter extends BaseQuickAdapter<TaskKeywordModel, BaseViewHolder> {
    private String selectId;

    public TaskAssociatedHeadListAdapter(List<TaskKeywordModel> list) {
        super(R.layout.item_task_associated_head_list, list);
    }


    @Override
    protected void convert(BaseViewHolder helper, TaskKeywordModel item) {
        helper.setText(R.id.tv_key, item.getProjectName());
        // A null or empty selectId highlights nothing, and the check also keeps equals from being
        // called on null. In setGone, true makes the view visible and false hides it.
        if (!StringUtils.isEmpty(selectId) && selectId.equals(item.getProjectId())) {
            helper.setTextColor(R.id.tv_key, ContextCompat.getColor(mContext, R.color.color_main));
            helper.setGone(R.id.tv_key_line, true);
        } else {
            helper.setTextColor(R.id.tv_key, ContextCompat.getColor(mContext, R.color.oa_gray_dark));
            helper.setGone(R.id.tv_key_line, false);
        }
    }

    public String getSelectId() {
        return selectId;
    }

    public void setSelectId(String selectId) {
        this.selectId = selectId;
    }
}
