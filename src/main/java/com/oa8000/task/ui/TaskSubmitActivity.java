/*
 * Collects a task progress report or feedback from the user and sends it to the server through
 * TaskNetApi. The processFlg extra picks the mode. In processing mode the user types a new
 * progress percent and sees it on a progress bar. In feedback mode the task's current percent is
 * shown and sent unchanged. Files picked in the upload screen build up across returns and are sent
 * as one JSON string. saveSubmitProgress checks progress, work hours and feedback length before
 * sending. On the server's reply it shows the reply message, sets a refresh result for the caller
 * and closes.
 */
package com.oa8000.task.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;

import com.google.gson.Gson;
import com.oa8000.common.entity.FileEntity;
import com.oa8000.common.model.task.TaskDetailModel;
import com.oa8000.common.model.task.TaskSubmitModel;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.fileupload.ui.UploadMainActivity;
import com.oa8000.libcore.utils.ToastUtils;
import com.oa8000.task.BR;
import com.oa8000.task.R;
import com.oa8000.task.databinding.ActivityTaskSubmitBinding;
import com.oa8000.task.service.TaskNetApi;
import com.oa8000.task.vm.TaskListVM;

import java.util.ArrayList;
import java.util.List;

public class TaskSubmitActivity extends BaseActivityMVVM<ActivityTaskSubmitBinding, TaskListVM> implements TextWatcher, View.OnFocusChangeListener {

    /**
     * 任务ID
     */
    private String taskId;
    /**
     * 处理
     */
    boolean processFlg;
    /**
     * 上传附件文件
     */
    List<FileEntity> attachmentfiles = new ArrayList<>();
    /**
     * 上传的附件
     */
    private String attachment = "";
    /**
     * 工作时长
     */
    private String workHours;
    /**
     * 任务进度
     */
    private int percent;
    /**
     * 任务反馈数据
     */
    private TaskSubmitModel submitModel = new TaskSubmitModel();
    /**
     * 附加数据
     */
    private String otherData = "";

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_task_submit;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        //任务详情实体类
        TaskDetailModel taskDetailModel = getIntent().getParcelableExtra("taskDetailModel");
        if (taskDetailModel != null) {
            taskId = taskDetailModel.getTaskListId();
            // Without a taskDetailModel extra, taskId stays null and percent stays 0, and both are
            // still used on submit.
            percent = taskDetailModel.getTaskProgressPercent();
        }
        // Defaults to feedback mode when the extra is absent.
        processFlg = getIntent().getBooleanExtra("processFlg", false);
    }

    @Override
    public void initData() {
        super.initData();
        binding.taskSubmitTop.setNavigationRrghtPartTitle(getString(R.string.taskSubmit));
        binding.taskSubmitTop.showNavigationRightText();
        //点击保存
        binding.taskSubmitTop.setOnRightClickInterface(this::saveSubmitProgress);
        binding.taskSubmitTop.showNavigationLeftPart();
        binding.taskSubmitTop.setOnBackClickInterface(this::finish);
        binding.taskSubmitProgressT.setText(getString(R.string.taskDelayApplyProgress));
        binding.taskSubmitUploadPart.setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.setClass(mContext, UploadMainActivity.class);
            // Request code 2 is the value onActivityResult checks before reading the uploaded
            // attachments.
            startActivityForResult(intent, 2);
        });
        binding.taskSubmitUploadT.setText(getString(R.string.taskCloseAttachment));
        binding.taskSubmitFeedbackT.setText(getString(R.string.taskSubmitContent));
        binding.taskSubmitFeedback.setHint(getString(R.string.taskSubmitContentHint));
        // Processing mode shows the editable progress field and checks it when focus leaves.
        // Feedback mode shows the work-hours layout and its divider instead.
        if (processFlg) {//处理时显示进度输入框
            binding.taskSubmitTop.setNavigationTitle(getString(R.string.taskSubmitNavigation));//设置标题任务进度提交
            binding.taskSubmitProgressEdit.setVisibility(View.VISIBLE);
            binding.taskSubmitProgressEdit.setOnFocusChangeListener(this);
            binding.taskSubmitProgress.setText(getString(R.string.taskPercent));
            binding.taskSubmitHours.setHint(getString(R.string.taskSubmitWorkHoursHint));
            binding.taskSubmitHoursT.setText(getString(R.string.taskSubmitWorkHours));
        } else {
            binding.taskSubmitTop.setNavigationTitle(getString(R.string.taskFeedBackNavigation));//设置标题任务反馈内容
            binding.taskSubmitHoursLayout.setVisibility(View.VISIBLE);
            binding.taskSubmitLine2.setVisibility(View.VISIBLE);
            binding.taskSubmitHours.setHint(getString(R.string.taskSubmitWorkHoursHint));
            binding.taskSubmitHoursT.setText(getString(R.string.taskSubmitWorkHours));
        }
        if (processFlg) {
            binding.taskSubmitProgressbar.setProgress(percent);
            // The edit field holds the bare number, while feedback mode shows a read-only label
            // with a percent sign.
            binding.taskSubmitProgressEdit.setText(percent + "");
        } else {
            binding.taskSubmitProgressbar.setProgress(percent);
            binding.taskSubmitProgress.setText(percent + "%");
        }
        //文本改动监听
        binding.taskSubmitFeedback.addTextChangedListener(this);
        binding.taskSubmitProgressEdit.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // This watcher is attached to both the feedback and progress fields, so any edit to either
        // runs both the gravity update and the progress-bar sync.
        if (binding.taskSubmitFeedback.getLineCount() > 1) {
            binding.taskSubmitFeedback.setGravity(Gravity.START);
        } else {
            binding.taskSubmitFeedback.setGravity(Gravity.END);
        }
        // An empty progress field leaves the bar as it was.
        if (binding.taskSubmitProgressEdit.getText().toString().equals("")) {
            return;
        }
        int progress = Integer.parseInt(binding.taskSubmitProgressEdit.getText().toString());
        // Only values from 0 to 100 move the bar; for example, typing 150 leaves it at its last
        // valid value, and saving will reject that value.
        if (progress <= 100 && progress >= 0) {
            binding.taskSubmitProgressbar.setProgress(progress);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Losing focus only shows a warning for an empty or out-of-range value; it does not
        // restore the field, and saveSubmitProgress repeats the check.
        if (!hasFocus) {
            if (binding.taskSubmitProgressEdit.getText().toString().equals("")) {
                ToastUtils.showShort(R.string.taskSubmitError);
                return;
            }
            int progress = Integer.parseInt(binding.taskSubmitProgressEdit.getText().toString());
            if (progress > 100 || progress < 0) {
                ToastUtils.showShort(R.string.taskSubmitError);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == 2) {
                Bundle bundleReturn = data.getExtras();
                List<FileEntity> list = bundleReturn.getParcelableArrayList("upload_attachments");
                if (list != null && !list.isEmpty()) {
                    // Attachments build up across repeated uploads rather than replacing earlier
                    // ones.
                    attachmentfiles.addAll(list);
                    // The JSON is rebuilt from the whole list each time; for example, two uploads
                    // of one file each produce an array of two entries, and that string is what
                    // gets submitted.
                    attachment = new Gson().toJson(attachmentfiles);
                    binding.taskSubmitUploadShowAttachmentView.setFileModelList(attachmentfiles);
                    submitModel.setAttachment(attachmentfiles);
                }
            }
        }
    }
    /**
     * 保存任务进度
     */
    private void saveSubmitProgress() {
        int percentProgress;
        // Processing mode needs an integer progress from 0 to 100 and a positive work-hour value;
        // any parse failure, including an empty field, shows an error and stops the save.
        if (processFlg) {
            String taskSubmitProgressEditPercent = binding.taskSubmitProgressEdit.getText().toString();
            String taskSubmitHoursPercent = binding.taskSubmitHours.getText().toString();
            //进度不能为空
            if (taskSubmitProgressEditPercent.equals("")) {
                ToastUtils.showShort(R.string.taskSubmitError);
                return;
            } else {
                try {
                    percentProgress = Integer.parseInt(taskSubmitProgressEditPercent);
                    if (percentProgress > 100 || percentProgress < 0) {
                        ToastUtils.showShort(R.string.taskSubmitError);
                        return;
                    }
                } catch (Exception e) {
                    ToastUtils.showShort(R.string.taskSubmitError);
                    return;
                }
                try {
                    // Work hours must parse as a number above zero, so blank, zero, negative or
                    // non-numeric input blocks saving.
                    double theWorkingHours = Double.parseDouble(taskSubmitHoursPercent);
                    if (theWorkingHours <= 0) {
                        ToastUtils.showShort(R.string.taskSubmitWorkHoursError);
                        return;
                    }
                } catch (Exception e) {
                    ToastUtils.showShort(R.string.taskSubmitWorkHoursError);
                    return;
                }
            }
        } else {
            // Feedback mode sends the task's current percent from the intent.
            percentProgress = percent;
            String taskSubmitHoursPercent = binding.taskSubmitHours.getText().toString();
            try {
                double theWorkingHours = Double.parseDouble(taskSubmitHoursPercent);
                if (theWorkingHours <= 0) {
                    ToastUtils.showShort(R.string.taskSubmitWorkHoursError);
                    return;
                }
            } catch (Exception e) {
                ToastUtils.showShort(R.string.taskSubmitWorkHoursError);
                return;
            }
        }
        // Feedback text needs at least 10 characters in both modes.
        if (binding.taskSubmitFeedback.getText().toString().length() < 10) {
            ToastUtils.showShort(R.string.taskSubmitFeekbackError);
            return;
        }
        workHours = binding.taskSubmitHours.getText().toString();
        submitModel.setTaskListId(taskId);
        submitModel.setFeedbackContent(binding.taskSubmitFeedback.getText().toString());
        submitModel.setTaskProgressPercent(percentProgress);
        // The callback only runs on the server's reply, so the refresh result and finish happen
        // after the save is acknowledged.
        TaskNetApi.getInstance().saveSubmitProgress(taskId, percentProgress, submitModel.getFeedbackContent(), attachment, processFlg, workHours, otherData, taskAlertModel -> {
            ToastUtils.showShort(taskAlertModel.getAlertMsg());
            backRefresh();
            finish();
        });

    }

    public void backRefresh() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("needReflash", true);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        // Result code 2 with the needReflash flag lets the caller know the task changed and should
        // reload.
        setResult(2, intent);
    }
}
