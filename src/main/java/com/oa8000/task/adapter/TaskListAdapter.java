/*
 * Binds task list rows: title, spaced time range, performer, total work hours, importance marker,
 * receive button or status text, project keyword, and progress. The subtask link and the receive
 * button store the adapter position in view tags and register for the adapter's child-click
 * callback, so the click handler can tell which row was tapped.
 */
package com.oa8000.task.adapter;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oa8000.common.model.task.TaskListModel;
import com.oa8000.task.R;

import java.util.List;

public class TaskListAdapter extends BaseQuickAdapter<TaskListModel, BaseViewHolder> {

    private Context context;

    public TaskListAdapter(Context context, int layoutResId, List<TaskListModel> list) {
        super(layoutResId, list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskListModel item) {
        String during = item.getDuring();
        // Same spacing as elsewhere: "AAAAAAAAAA~BBBBBBBBBB" becomes "AAAAAAAAAA ~ BBBBBBBBBB".
        // The text needs at least 11 characters, or insert throws.
        StringBuffer sb = new StringBuffer(during);
        sb.insert(10, " ");
        sb.insert(12, " ");
        helper.setText(R.id.task_title, item.getTaskTitle());
        helper.setText(R.id.task_time_during, sb.toString());

        // The subtask link appears only when the task has at least one subtask. Its tags carry the
        // row position (tag_first) and the title (tag_second) for the click handler.
        if (item.getSubTaskCount() > 0) {
            helper.setGone(R.id.subtask_click, true);
            // The position is captured at bind time, so it goes stale if rows move without being
            // bound again.
            helper.setTag(R.id.subtask_click, R.id.tag_first, helper.getAdapterPosition());
            helper.setTag(R.id.subtask_click, R.id.tag_second,  item.getTaskTitle());
            helper.setText(R.id.subtask_word, R.string.taskSon);
            helper.addOnClickListener(R.id.subtask_click);
        } else {
            helper.setGone(R.id.subtask_click, false);
        }

        helper.setText(R.id.task_performer,item.getTaskPerformerUserName());

        // For example, 3.0 hours shows "(" + total label + "3.0" + hour unit + ")". A total of
        // exactly 0 hides the view.
        if (item.getTotalWorkHour() != 0f) {
            helper.setGone(R.id.task_workhour, true);
            helper.setText(R.id.task_workhour, "("+context.getResources().getString(R.string.taskWorkHourTotal)+ item.getTotalWorkHour() +context.getResources().getString(R.string.hour)+")");
        } else {
            helper.setGone(R.id.task_workhour, false);
        }

        // Only importState 1 shows the important marker. Any other value hides it.
        if (item.getImportState() == 1) {
            helper.setGone(R.id.important, true);
        } else {
            helper.setGone(R.id.important, false);
        }

        // The receive button and the status text are mutually exclusive, and the button's tag
        // holds the row position.
        if (item.isShowReceiveBtnFlg()) {
            helper.setGone(R.id.need_receive, true);
            helper.setGone(R.id.task_tatus, false);
            helper.setTag(R.id.need_receive, helper.getAdapterPosition());
            helper.addOnClickListener(R.id.need_receive);
        } else {
            helper.setGone(R.id.need_receive, false);
            helper.setGone(R.id.task_tatus, true);
            helper.setText(R.id.task_tatus, item.getTaskStatus());
            // Any nonzero overtime flag colors the status with the main color. Zero uses the hint
            // color.
            if (item.getOvertimeFlag() != 0) {
                helper.setTextColor(R.id.task_tatus, ContextCompat.getColor(context, R.color.color_main));
            } else {
                helper.setTextColor(R.id.task_tatus, ContextCompat.getColor(context, R.color.color_hint));
            }
        }


        // The keyword view shows the projectId itself and is hidden when that id is null or empty.
        if (item.getProjectId() == null || "".equals(item.getProjectId())) {
            helper.setGone(R.id.keyword, false);
        } else {
            helper.setText(R.id.keyword, item.getProjectId());
            helper.setGone(R.id.keyword, true);
        }

        helper.setProgress(R.id. list_progress_bar, item.getTaskProgressPercent());
        helper.setText(R.id.progress_num, item.getTaskProgressPercent()+"%");

    }

}
