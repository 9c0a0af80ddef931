/*
 * Lets the user enter a score and a comment for one task and submit them as its assessment. It
 * reads the task id and progress percent from the launching intent and shows the progress. The
 * right navigation button sends the typed text through TaskNetApi. When the reply arrives, it
 * shows the reply's alert message, sets a refresh result for the caller and closes.
 */
package com.oa8000.task.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;

import com.oa8000.common.model.task.TaskAssessModel;
import com.oa8000.common.model.task.TaskDetailModel;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.utils.ToastUtils;
import com.oa8000.task.BR;
import com.oa8000.task.R;
import com.oa8000.task.databinding.ActivityTaskAssessBinding;
import com.oa8000.task.service.TaskNetApi;
import com.oa8000.task.vm.TaskListVM;

public class TaskAssessActivity extends BaseActivityMVVM<ActivityTaskAssessBinding, TaskListVM> {

    private TaskAssessModel assessModel = new TaskAssessModel();//任务考核对象
    private String taskId;//任务id
    /**
     * Whole-number percent from the detail model, used for both the progress bar and the percent
     * label.
     */
    private int percent;//任务完成进度

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_task_assess;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        // The launching intent must carry a TaskDetailModel under "taskDetailModel"; only its id
        // and progress percent are kept.
        TaskDetailModel detailModel = getIntent().getParcelableExtra("taskDetailModel");
        taskId = detailModel.getTaskListId();
        percent = detailModel.getTaskProgressPercent();
    }

    @Override
    public void initData() {
        super.initData();
        binding.taskAssessTop.setNavigationRrghtPartTitle(getString(R.string.traceSave));
        binding.taskAssessTop.showNavigationRightText();
        binding.taskAssessTop.setOnRightClickInterface(() -> {
            saveTaskAssessment();
        });
        binding.taskAssessTop.showNavigationLeftPart();
        binding.taskAssessTop.setOnBackClickInterface(() -> {
            finish();
        });
        binding.taskAssessTop.setNavigationTitle(getString(R.string.taskAssessNavigation));//标题
        binding.taskAssessProgressT.setText(getString(R.string.taskAssessProgress));//任务完成进度
        binding.taskAssessScoreT.setText(getString(R.string.taskAssessScore));//任务考核分数
        binding.taskAssessScore.setHint(getString(R.string.taskAssessScoreHint));//任务考核分数提示
        binding.taskAssessIdeaT.setText(getString(R.string.taskAssessIdea));//任务考核评语
        binding.taskAssessIdea.setHint(getString(R.string.taskAssessIdeaHint));//任务考核评语提示
        binding.taskAssessProgressbar.setProgress(percent);
        // Shows the stored percent with a percent sign, e.g. 40 becomes "40%".
        binding.taskAssessProgress.setText(percent + "%");
        binding.taskAssessIdea.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps the comment right-aligned while it fits on one line and switches to start
                // alignment once it wraps onto a second line.
                if (binding.taskAssessIdea.getLineCount() > 1) {
                    binding.taskAssessIdea.setGravity(Gravity.START);
                } else {
                    binding.taskAssessIdea.setGravity(Gravity.END);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 提交任务考核结果
     */
    private void saveTaskAssessment() {
        assessModel.setTaskListId(taskId);//任务id
        // Score and comment are sent exactly as typed; an empty field is sent as an empty string.
        assessModel.setAssessmentResult(binding.taskAssessScore.getText().toString());//任务考核结果
        assessModel.setAssessmentComment(binding.taskAssessIdea.getText().toString());//任务考核点评
        // The page type argument is passed as an empty string.
        TaskNetApi.getInstance().saveTaskAssessment(assessModel.getTaskListId(), assessModel.getAssessmentResult(),
                assessModel.getAssessmentComment(), "", (model) -> {
                    ToastUtils.showShort(model.getAlertMsg());
                    // The result is set before finish() so the calling screen receives it when
                    // this one closes.
                    backRrefreash();
                    finish();
                });
    }

    /**
     * 返回刷新列表
     */
    public void backRrefreash() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("needReflash", true);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        // Result code 2 carries needReflash = true in the extras.
        setResult(2, intent);
    }
}
