/*
 * Files a request to postpone a task's deadline, with a new end date, a reason and optional
 * attachments. initParam takes the task id, progress and current end time from the intent.
 * initData wires the toolbar, date picker, upload row and reason field, and prefills the date with
 * the day after the current end. Uploaded files accumulate and are serialized to JSON.
 * savePostponeTask reads the shown date and the reason into delayModel, sends them with the
 * attachments through TaskNetApi, then sets an OK result asking for a refresh and finishes.
 */
package com.oa8000.task.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;

import com.google.gson.Gson;
import com.oa8000.common.entity.FileEntity;
import com.oa8000.common.model.task.TaskDelayModel;
import com.oa8000.common.model.task.TaskDetailModel;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.dialog.DateTimePickerDialog;
import com.oa8000.libcore.fileupload.ui.UploadMainActivity;
import com.oa8000.libcore.utils.ToastUtils;
import com.oa8000.task.BR;
import com.oa8000.task.R;
import com.oa8000.task.databinding.ActivityTaskDelayApplyBinding;
import com.oa8000.task.service.TaskNetApi;
import com.oa8000.task.vm.TaskListVM;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 任务延期申请
 */
public class TaskDelayApplyActivity extends BaseActivityMVVM<ActivityTaskDelayApplyBinding, TaskListVM> {
    private int percent;
    private String taskId;
    /**
     * Starts as the task's end time and is replaced by the following day when it parses as
     * year-month-day.
     */
    private String toDate;
    private TaskDelayModel delayModel = new TaskDelayModel();
    /**
     * Grows with each upload result and is never cleared, so repeated uploads add to the same
     * list.
     */
    List<FileEntity> attachmentfiles = new ArrayList<>();
    private String attachment = "";

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_task_delay_apply;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        TaskDetailModel taskModel = getIntent().getParcelableExtra("taskDetailModel");
        taskId = taskModel.getTaskListId();
        percent = taskModel.getTaskProgressPercent();
        toDate = taskModel.getEndTime();
    }

    @Override
    public void initData() {
        super.initData();

        binding.taskDelayApplyTop.setNavigationRrghtPartTitle(getString(R.string.traceSave));
        binding.taskDelayApplyTop.showNavigationRightText();
        binding.taskDelayApplyTop.setOnRightClickInterface(() -> {
            //保存
            savePostponeTask();
        });
        binding.taskDelayApplyTop.showNavigationLeftPart();
        binding.taskDelayApplyTop.setOnBackClickInterface(this::finish);

        //日期选择
        binding.taskDelayApplyDatePart.setOnClickListener(view -> getTargetTime());
        // 上传附件
        binding.taskDelayApplyUploadPart.setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.setClass(mContext, UploadMainActivity.class);
            // Request code 2 is the code onActivityResult matches to read the uploaded files.
            startActivityForResult(intent, 2);
        });
        binding.taskDelayApplyTop.setNavigationTitle(getString(R.string.taskDelayApplyNavigation));
        binding.taskDelayApplyProgressT.setText(getString(R.string.taskDelayApplyProgress));
        binding.taskDelayApplyDateT.setText(getString(R.string.taskDelayApplyTargetDate));
        binding.taskDelayApplyUploadT.setText(getString(R.string.taskDelayApplyAttachment));
        binding.taskDelayApplyCauseT.setText(getString(R.string.taskDelayApplyCause));
        binding.taskDelayApplyCause.setHint(getString(R.string.taskDelayApplyCauseHint));

        binding.taskDelayApplyProgressbar.setProgress(percent);
        binding.taskDelayApplyProgress.setText(percent + "%");

        //截止日期的下一天
        SimpleDateFormat fmtrq = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        try {
            Date d = fmtrq.parse(toDate);
            //加一天
            long days = 1;
            Calendar cal = Calendar.getInstance();
            cal.setTime(d);
            cal.add(Calendar.DAY_OF_MONTH, (int) days);
            d = cal.getTime();
            toDate = fmtrq.format(d);
        } catch (ParseException e) {

        }

        // Shows the next day, or the raw end-time text when it could not be parsed.
        binding.taskDelayApplyDate.setText(toDate);
        //执行原因
        binding.taskDelayApplyCause.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reason text of more than one line aligns to the start, and a single line aligns
                // to the end. Gravity flips each time the line count crosses one.
                if (binding.taskDelayApplyCause.getLineCount() > 1) {
                    binding.taskDelayApplyCause.setGravity(Gravity.START);
                } else {
                    binding.taskDelayApplyCause.setGravity(Gravity.END);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 选择延期日期
     */
    private void getTargetTime() {
        // The picker opens at the date currently shown, so each new pick starts from the last
        // choice or the prefilled next day.
        DateTimePickerDialog dateTimePickerDialog = new DateTimePickerDialog(TaskDelayApplyActivity.this, binding.taskDelayApplyDate.getText().toString(), 0);
        dateTimePickerDialog.setOnSubmitListener(newDate -> {
            binding.taskDelayApplyDate.setText(newDate);
            // This value is overwritten at save time from the shown text, which this listener has
            // just set to the same date.
            delayModel.setNewEndTime(newDate);
        });
        dateTimePickerDialog.show();
    }

    /**
     * 保存修改
     */
    private void savePostponeTask() {
        delayModel.setTaskListId(taskId);
        // Marks the request as an application. The pass flag is sent as the model holds it.
        delayModel.setAskFlg(true);

        // The date is taken from the field, so the prefilled next day is sent even when the picker
        // was never opened.
        delayModel.setNewEndTime(binding.taskDelayApplyDate.getText().toString());
        delayModel.setPostponeReason(binding.taskDelayApplyCause.getText().toString());

        TaskNetApi.getInstance().savePostponeTask(delayModel.getTaskListId(), attachment, delayModel.isAskFlg(), delayModel.isPassFlg(), delayModel.getNewEndTime(),
                delayModel.getPostponeReason(), "", "", taskAlertModel -> {
                    // When the reply's alert text equals exactly this fixed label, a local success
                    // string is shown instead. Any other text is shown as the server sent it.
                    if ("任务延期申请：".equals(taskAlertModel.getAlertMsg())) {
                        ToastUtils.showShort(getString(R.string.taskDelayApplySuccess));
                    } else {
                        ToastUtils.showShort(taskAlertModel.getAlertMsg());
                    }
                    // The result is set and the screen closed only after the server replies.
                    backRrefreash();
                    finish();
                });
    }

    /**
     * 刷新界面
     */
    public void backRrefreash() {
        // Sets RESULT_OK with needReflash true. It runs before finish so that the launching screen
        // receives it.
        Bundle bundle = new Bundle();
        bundle.putBoolean("needReflash", true);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so any reply with extras under request code 2 is read.
        if (data != null) {
            Bundle extras = data.getExtras();
            if (extras != null) {
                if (requestCode == 2) {
                    List<FileEntity> dataList = extras.getParcelableArrayList("upload_attachments");
                    // A null or empty list leaves the existing attachments and JSON as they were.
                    if (!(dataList == null || dataList.isEmpty())) {
                        attachmentfiles.addAll(dataList);
                        // The JSON is rebuilt from the whole accumulated list each time, not just
                        // from the latest upload.
                        attachment = new Gson().toJson(attachmentfiles);
                        //接收
                        binding.taskDelayApplyUploadShowAttachmentView.setFileModelList(attachmentfiles);
                        delayModel.setAttachment(attachmentfiles);
                    }
                }
            }
        }
    }
}
