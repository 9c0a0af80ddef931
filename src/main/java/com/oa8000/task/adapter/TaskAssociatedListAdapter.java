/*
 * Binds associated-task rows: title, spaced time range, performer name and head image, optional
 * feedback, and progress as both a bar and a percentage.
 */
package com.oa8000.task.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oa8000.common.model.task.TaskAssociatedModel;
import com.oa8000.libcore.views.HeadImageView;
import com.oa8000.task.R;

import java.util.List;

public class TaskAssociatedListAdapter extends BaseQuickAdapter<TaskAssociatedModel, BaseViewHolder> {

    private Context context;

    public TaskAssociatedListAdapter(Context context, int layoutResId, List<TaskAssociatedModel> list) {
        super(layoutResId, list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskAssociatedModel item) {
        String duringTime = item.getDuringTime();
        // Inserting at 10 and then at 12 puts a space on each side of the 11th original character.
        // For example, "AAAAAAAAAA~BBBBBBBBBB" becomes "AAAAAAAAAA ~ BBBBBBBBBB". The text needs
        // at least 11 characters, or StringBuffer.insert throws.
        StringBuffer sb = new StringBuffer(duringTime);
        sb.insert(10, " ");
        sb.insert(12, " ");
        HeadImageView img_head =  helper.getView(R.id.task_associated_head_image);
        // The first argument is an empty string, so only the performer name is supplied for the
        // image.
        img_head.showHeadImage("", item.getTaskPerformerUser());
        helper.setText(R.id.task_title, item.getTaskTitle())
                .setText(R.id.task_associated_during, sb)
                .setText(R.id.task_associated_performer, item.getTaskPerformerUser());
        // Null and empty feedback both hide the feedback view. Otherwise it is shown with its
        // text.
        if(item.getFeedBack() == null || item.getFeedBack().equals("")) {
            helper.setGone(R.id.task_associated_feedback, false);
        } else {
            helper.setGone(R.id.task_associated_feedback, true);
            helper.setText(R.id.task_associated_feedback, item.getFeedBack());
        }
        // The same percent drives both the bar and the label. For example, 40 fills the bar to 40
        // and shows "40%".
        helper.setProgress(R.id. list_progress_bar, item.getTaskProgressPercent());
        helper.setText(R.id.progress_num, item.getTaskProgressPercent()+"%");

    }
}
