/*
 * Screen where an approver accepts or rejects a task postponement request. initParam takes the
 * task id from the intent; initData wires the toolbar, the approval popup and the date picker,
 * then fetchPostpone loads the request's progress, proposed end date, reason and attachments into
 * the view. Either approval path sets the pass flag and comment on delayModel and calls
 * savePostponeTask, which submits, shows a toast, sets the result and closes the screen.
 * delayModel and taskId are shared across these callbacks.
 */
package com.oa8000.task.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;

import com.oa8000.common.model.task.TaskDelayModel;
import com.oa8000.common.model.task.TaskDetailModel;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.dialog.DateTimePickerDialog;
import com.oa8000.libcore.utils.ToastUtils;
import com.oa8000.task.BR;
import com.oa8000.task.R;
import com.oa8000.task.databinding.ActivityTaskDelayApproveBinding;
import com.oa8000.task.service.TaskNetApi;
import com.oa8000.task.vm.TaskListVM;

public class TaskDelayApproveActivity extends BaseActivityMVVM<ActivityTaskDelayApproveBinding, TaskListVM> {
    /**
     * Collects the decision across callbacks: fetchPostpone seeds the end time, the date picker
     * may replace it, the approval paths set the pass flag and comment, and savePostponeTask reads
     * all of them.
     */
    private TaskDelayModel delayModel = new TaskDelayModel();
    private String taskId;
    /**
     * Passed unchanged to savePostponeTask; nothing in this class reassigns it.
     */
    private String attachment = "";

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_task_delay_approve;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        // Requires a "taskDetailModel" parcelable extra; without it getTaskListId is called on
        // null and throws.
        TaskDetailModel detailModel = getIntent().getParcelableExtra("taskDetailModel");
        taskId = detailModel.getTaskListId();
    }

    @Override
    public void initData() {
        super.initData();
        binding.taskDelayApproveTop.setNavigationRrghtPartTitle(getString(R.string.taskAgree));
        binding.taskDelayApproveTop.showNavigationRightText();
        //同意----通过
        binding.taskDelayApproveTop.setOnRightClickInterface(() -> {
           // Without an opinion fragment the toolbar button submits an approval straight away with
           // a blank comment; otherwise the fragment's approval() handles it.
           if (binding.taskBottomPartDetailBottomMenu.getTaskOpinionFragment() == null){
               delayModel.setPassFlg(true);
               delayModel.setTraceComment("");
               savePostponeTask();
           }else {
               binding.taskBottomPartDetailBottomMenu.getTaskOpinionFragment().approval();
           }
        });
        binding.taskDelayApproveTop.showNavigationLeftPart();
        binding.taskDelayApproveTop.setOnBackClickInterface(() -> this.finish());

        //设置审批弹框点击时的回调
        binding.taskBottomPartDetailBottomMenu.setPopActionMarkCallback((s, s1) -> {
            // Only the exact string "YES" approves; any other value, such as "NO", rejects, and s1
            // becomes the trace comment either way.
            if (s.equals("YES")) {
                delayModel.setPassFlg(true);
            } else {
                delayModel.setPassFlg(false);
            }
            delayModel.setTraceComment(s1);
            savePostponeTask();
        });

        //点击进度时间，出现选择时间的dialog
        binding.taskDelayApproveDatePart.setOnClickListener(v -> getTargetTime());
        //将固定的字符串赋值
        binding.taskDelayApproveTop.setNavigationTitle(getString(R.string.taskDelayApproveNavigation));
        binding.taskDelayApproveProgressT.setText(getString(R.string.taskDelayApplyProgress));
        binding.taskDelayApproveDateT.setText(getString(R.string.taskDelayApplyTargetDate));
        binding.taskDelayApproveCauseT.setText(getString(R.string.taskDelayApplyCause));
        fetchPostpone();
    }

    /**
     * 获得目标时间
     */
    private void getTargetTime() {
        // Opens the picker at the date currently shown, so it starts from the requested date
        // loaded by fetchPostpone.
        DateTimePickerDialog dialog = new DateTimePickerDialog(this, binding.taskDelayApproveDate.getText().toString(), 0);
        dialog.setOnSubmitListener(times -> {
            binding.taskDelayApproveDate.setText(times);
            // Updating delayModel as well as the label makes the picked date the one sent on
            // submission.
            delayModel.setNewEndTime(times);
        });
        dialog.show();
    }

    private void savePostponeTask() {
        delayModel.setTaskListId(taskId);
        // askFlg is false for both the fetch and the save in this screen.
        delayModel.setAskFlg(false);
        // Resends the reason text that fetchPostpone placed in the view.
        delayModel.setPostponeReason(binding.taskDelayApproveCause.getText().toString());
        TaskNetApi.getInstance().savePostponeTask(delayModel.getTaskListId(), attachment, delayModel.isAskFlg(),
                delayModel.isPassFlg(), delayModel.getNewEndTime(), delayModel.getPostponeReason(), delayModel.getTraceComment(), "", model -> {
                        // The success toast appears only when the alert message equals this exact
                        // text; any other message is shown as-is, and the screen closes in both
                        // cases.
                        if ("任务延期申请：".equals(model.getAlertMsg())){
                            ToastUtils.showShort(getString(R.string.taskDelayApproveSuccess));
                        }else {
                            ToastUtils.showShort(model.getAlertMsg());
                        }
                        //通知上一页面刷新
                        backRrefreash();
                        finish();
                });
    }

    /**
     * 设置返回结果，通知上一页面刷新
     */
    public void backRrefreash() {
        // The caller reads the "needReflash" boolean from the result extras to decide whether to
        // reload.
        Bundle bundle = new Bundle();
        bundle.putBoolean("needReflash", true);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
    }


    private void fetchPostpone() {
        delayModel.setTaskListId(taskId);
        delayModel.setAskFlg(false);
        TaskNetApi.getInstance().fetchPostpone(delayModel.getTaskListId(), delayModel.isAskFlg(), "", model -> {
                binding.taskDelayApproveProgressbar.setProgress(model.getPercent());
                binding.taskDelayApproveProgress.setText(model.getPercent() + "%");
                binding.taskDelayApproveDate.setText(model.getTime());
                // Seeding the end time means approving without opening the picker resubmits the
                // originally requested date.
                delayModel.setNewEndTime(model.getTime());
                binding.taskDelayApproveCause.setText(model.getReason());
                // Multi-line reasons align to the start, single-line ones to the end.
                if (binding.taskDelayApproveCause.getLineCount() > 1) {
                    binding.taskDelayApproveCause.setGravity(Gravity.START);
                } else {
                    binding.taskDelayApproveCause.setGravity(Gravity.END);
                }
                // The attachment view is filled only for a non-null, non-empty list.
                if (model.getAttachmentList() != null && model.getAttachmentList().size() != 0) {
                    binding.taskDelayApproveUploadShowAttachmentView.setFileModelList(model.getAttachmentList());
                }
        });
    }
}
