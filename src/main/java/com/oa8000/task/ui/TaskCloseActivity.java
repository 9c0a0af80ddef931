/*
 * Closes a task with a typed reason and optional attachments. initParam reads the task id and
 * progress from the intent's TaskDetailModel, and initData wires the toolbar, the progress
 * display, the upload row and the reason field. Files returned by UploadMainActivity accumulate in
 * attachmentfiles and are serialized into the attachment JSON string. saveCloseTask sends that
 * string and the reason to TaskNetApi. On the server's reply it shows the alert, sets an OK result
 * asking the caller to refresh, and finishes.
 */
package com.oa8000.task.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;

import com.google.gson.Gson;
import com.oa8000.common.entity.FileEntity;
import com.oa8000.common.model.task.TaskCloseModel;
import com.oa8000.common.model.task.TaskDetailModel;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.fileupload.ui.UploadMainActivity;
import com.oa8000.libcore.utils.ToastUtils;
import com.oa8000.task.BR;
import com.oa8000.task.R;
import com.oa8000.task.databinding.ActivityTaskCloseBinding;
import com.oa8000.task.service.TaskNetApi;
import com.oa8000.task.vm.TaskListVM;

import java.util.ArrayList;
import java.util.List;

/**
 * 关闭
 */
public class TaskCloseActivity extends BaseActivityMVVM<ActivityTaskCloseBinding, TaskListVM> {
    private int percent;
    private String taskId;
    private TaskCloseModel closeModel = new TaskCloseModel();
    /**
     * JSON of every file uploaded so far. It stays an empty string when nothing has been attached.
     */
    private String attachment = "";
    /**
     * Grows with each upload result and is never cleared, so repeated uploads add to the same
     * list.
     */
    List<FileEntity> attachmentfiles = new ArrayList<>();

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_task_close;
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
    }

    @Override
    public void initData() {
        super.initData();

        binding.taskCloseTop.setNavigationRrghtPartTitle(getString(R.string.traceSave));
        binding.taskCloseTop.showNavigationRightText();
        binding.taskCloseTop.setOnRightClickInterface(() -> {
            //保存
            saveCloseTask();
        });
        binding.taskCloseTop.showNavigationLeftPart();
        binding.taskCloseTop.setOnBackClickInterface(this::finish);
        binding.taskCloseTop.setNavigationTitle(getString(R.string.taskCloseNavigation));

        binding.taskCloseProgressT.setText(getString(R.string.taskDelayApplyProgress));
        binding.taskCloseCauseT.setText(getString(R.string.taskCloseCause));
        binding.taskCloseCause.setHint(getString(R.string.taskCloseCauseHint));
        binding.taskCloseUploadT.setText(getString(R.string.taskCloseAttachment));
        //上传附件
        binding.taskCloseUploadPart.setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.setClass(mContext, UploadMainActivity.class);
            // Request code 2 is the code onActivityResult matches to read the uploaded files.
            startActivityForResult(intent, 2);
        });
        binding.taskCloseProgressbar.setProgress(percent);
        binding.taskCloseProgress.setText(percent + "%");
        //执行原因
        binding.taskCloseCause.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reason text of more than one line aligns to the start, and a single line aligns
                // to the end. Gravity flips each time the line count crosses one.
                if (binding.taskCloseCause.getLineCount() > 1) {
                    binding.taskCloseCause.setGravity(Gravity.START);
                } else {
                    binding.taskCloseCause.setGravity(Gravity.END);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 关闭任务
     */
    private void saveCloseTask() {
        closeModel.setTaskListId(taskId);
        // The reason is read at save time. The attachments sent come from the JSON string, not
        // from closeModel.
        closeModel.setCloseReason(binding.taskCloseCause.getText().toString());
        TaskNetApi.getInstance().saveCloseTask(closeModel.getTaskListId(), attachment, closeModel.getCloseReason(), "",
                taskAlertModel -> {
                    // The result is set and the screen closed only in this callback, so the caller
                    // refreshes only after a reply.
                    ToastUtils.showShort(taskAlertModel.getAlertMsg());
                    backRrefreash();
                    finish();
                });
    }

    /**
     * 刷新界面
     */
    public void backRrefreash() {
        Bundle bundle = new Bundle();
        // Sets RESULT_OK with needReflash true for the launching screen. It is called before
        // finish so that the result is delivered.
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
                    // A null or empty list leaves the existing attachments and JSON untouched.
                    if (!(dataList == null || dataList.isEmpty())) {
                        attachmentfiles.addAll(dataList);
                        // The JSON is rebuilt from the whole list: two files from a first upload
                        // and one from a second give a three-element array.
                        attachment = new Gson().toJson(attachmentfiles);
                        //接收
                        binding.taskCloseUploadShowAttachmentView.setFileModelList(attachmentfiles);
                        closeModel.setAttachment(attachmentfiles);
                    }
                }
            }
        }
    }
}
