/*
 * Lets the user replace a task's performer, reference users or monitor users, with the role chosen
 * by the changeType extra (1, 2 or 3). initParam reads the task from the intent and sets the
 * current person and the selectable id range. initData wires the toolbar and fields, then
 * initLoadData shows the progress and the current person. Tapping the new-person row opens
 * SelectUserActivity, and onActivityResult writes the picked ids and names into changePersonModel,
 * which saveChangePerson later reads. Saving sends the model to TaskNetApi and, once the server
 * replies, sets an OK result with needReflash and closes the screen.
 */
package com.oa8000.task.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;

import com.oa8000.common.model.task.TaskChangePersonModel;
import com.oa8000.common.model.task.TaskDetailModel;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.selectuser.ui.SelectUserActivity;
import com.oa8000.libcore.utils.ToastUtils;
import com.oa8000.task.BR;
import com.oa8000.task.R;
import com.oa8000.task.databinding.ActivityTaskChangepersonBinding;
import com.oa8000.task.service.TaskNetApi;
import com.oa8000.task.vm.TaskListVM;

/**
 * 换人申请
 */
public class TaskChangePersonActivity extends BaseActivityMVVM<ActivityTaskChangepersonBinding, TaskListVM> {
    /**
     * Selects which role is changed: 1 is the performer, 2 the reference users and 3 the monitor
     * users. Any other value leaves every role-specific field unset.
     */
    private int changeType;
    private int percent;
    /**
     * Request code that ties the user picker launch to its result in onActivityResult.
     */
    private static final int CHOICE_CHANGE_PERSON = 1001;
    private String taskId;
    private String personId;
    private String personName;
    /**
     * Ids the picker may choose from, passed to SelectUserActivity as selectUserIdList. It is null
     * when no range applies.
     */
    private String selectUserIdList;
    /**
     * Holds the ids and names that are sent on save. It is seeded in initParam for roles 2 and 3,
     * and each picker result overwrites the fields of the current role.
     */
    private TaskChangePersonModel changePersonModel = new TaskChangePersonModel();

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_task_changeperson;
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
        // A missing changeType extra defaults to 1, the performer case.
        changeType = getIntent().getIntExtra("changeType", 1);
        // For the performer only the name is read. The model's performer id and name stay unset
        // until a selection returns, so the picker opens with no preselection.
        if (changeType == 1) {
            //责任人
            personName = taskModel.getName(taskModel.getTaskPerformerUser());
            selectUserIdList = taskModel.getSelectNewPerformerRange();
        } else if (changeType == 2) {
            //参考人
            personId = taskModel.getUserId(taskModel.getTaskReferenceUserList());
            // The current reference users are copied into the model, so saving without picking
            // sends them unchanged and the picker opens with them preselected.
            changePersonModel.setTaskReferenceUserList(personId);
            personName = taskModel.getName(taskModel.getTaskReferenceUserList());
            changePersonModel.setTaskReferenceUserNameList(personName);
            selectUserIdList = taskModel.getSelectReferenceRange();
        } else if (changeType == 3) {
            //监督人
            personId = taskModel.getUserId(taskModel.getTaskMonitorUserList());
            // The same seeding as for reference users: the current monitor ids and names go into
            // the model before any pick.
            changePersonModel.setTaskMonitorUserList(personId);
            personName = taskModel.getName(taskModel.getTaskMonitorUserList());
            changePersonModel.setTaskMonitorUserNameList(personName);
            selectUserIdList = taskModel.getSelectMonitorRange();
        }
        // A range made only of two separators holds no ids, so it becomes null and the picker
        // receives no range.
        if (";;".equals(selectUserIdList)) {
            selectUserIdList = null;
        }
    }

    @Override
    public void initData() {
        super.initData();

        binding.taskChangepersonTop.setNavigationRrghtPartTitle(getString(R.string.traceSave));
        binding.taskChangepersonTop.showNavigationRightText();
        // Nothing is sent to the server until the toolbar's right text is tapped.
        binding.taskChangepersonTop.setOnRightClickInterface(() -> {
            //保存
            saveChangePerson();
        });
        binding.taskChangepersonTop.showNavigationLeftPart();
        binding.taskChangepersonTop.setOnBackClickInterface(this::finish);
        // Lets a long list of current names scroll inside the field instead of growing the layout.
        binding.taskChangepersonOld.setMovementMethod(ScrollingMovementMethod.getInstance());

        binding.taskChangepersonProgressT.setText(getString(R.string.taskDelayApplyProgress));
        binding.taskChangepersonNewT.setText(getString(R.string.taskChangePersonTo));
        binding.taskChangepersonCauseT.setText(getString(R.string.taskChangePersonCause));
        binding.taskChangepersonCause.setHint(getString(R.string.taskChangePersonCauseHint));

        //选择新责任人、参与人、监督人
        binding.taskChangepersonNewPart.setOnClickListener(view -> getChangePerson());
        // Only the toolbar title and the old-person label differ by role. An unknown changeType
        // keeps the layout's defaults.
        switch (changeType) {
            case 1:
                //责任人
                binding.taskChangepersonTop.setNavigationTitle(getString(R.string.taskChangePersonPerformerNavigation));
                binding.taskChangepersonOldT.setText(getString(R.string.taskChangePersonPerformer));
                break;
            case 2:
                //参考人
                binding.taskChangepersonTop.setNavigationTitle(getString(R.string.taskChangePersonReferenceUserNavigation));
                binding.taskChangepersonOldT.setText(getString(R.string.taskChangePersonReferenceUser));
                break;
            case 3:
                //监督人
                binding.taskChangepersonTop.setNavigationTitle(getString(R.string.taskChangePersonMonitorUserNavigation));
                binding.taskChangepersonOldT.setText(getString(R.string.taskChangePersonMonitorUser));
                break;
            default:
                break;
        }
        //执行原因
        binding.taskChangepersonCause.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text of more than one line aligns to the start, and a single line aligns to the
                // end. Typing from one line into a second flips gravity from END to START, and
                // deleting back to one line flips it back.
                if (binding.taskChangepersonCause.getLineCount() > 1) {
                    binding.taskChangepersonCause.setGravity(Gravity.START);
                } else {
                    binding.taskChangepersonCause.setGravity(Gravity.END);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        initLoadData();
    }

    /**
     * 显示进度和原人员
     */
    private void initLoadData() {
        // The model's person field carries the current names for display only; it is not among the
        // values passed on save.
        changePersonModel.setPerson(personName);
        binding.taskChangepersonProgressbar.setProgress(percent);
        binding.taskChangepersonProgress.setText(percent + "%");
        binding.taskChangepersonOld.setText(changePersonModel.getPerson());
        //多行时左对齐，单行时右对齐
        binding.taskChangepersonOld.post(new Runnable() {
            @Override
            public void run() {
                if (binding.taskChangepersonOld.getLineCount() > 1) {
                    binding.taskChangepersonOld.setGravity(Gravity.START);
                } else {
                    binding.taskChangepersonOld.setGravity(Gravity.END);
                }
            }
        });
        // Roles 2 and 3 start with the current users as the new value, matching the ids already
        // seeded in the model. The performer field stays blank until someone is chosen.
        if (changeType != 1) {
            //参考人、监督人默认显示原人员
            binding.taskChangepersonNew.setText(changePersonModel.getPerson());
        }
    }

    /**
     * 换人
     */
    private void getChangePerson() {

        Bundle bundle = new Bundle();
        Intent intent = new Intent(this, SelectUserActivity.class);
        bundle.putInt("companyFlg", 0);
        bundle.putString("selectUserIdList", selectUserIdList);

        // The role's current selection is passed as selectedId and selectedName, so the picker
        // opens with it marked. The performer uses selectFlg 1, while reference and monitor users
        // share 2.
        if (changeType == 1) {
            //责任人
            bundle.putInt("selectFlg", 1);
            bundle.putString("selectedId", changePersonModel.getTaskPerformer());
            bundle.putString("selectedName", changePersonModel.getTaskPerformerName());
        } else if (changeType == 2) {
            //参考人
            bundle.putInt("selectFlg", 2);
            bundle.putString("selectedId", changePersonModel.getTaskReferenceUserList());
            bundle.putString("selectedName", changePersonModel.getTaskReferenceUserNameList());
        } else if (changeType == 3) {
            //监督人
            bundle.putInt("selectFlg", 2);
            bundle.putString("selectedId", changePersonModel.getTaskMonitorUserList());
            bundle.putString("selectedName", changePersonModel.getTaskMonitorUserNameList());
        }

        intent.putExtras(bundle);
        startActivityForResult(intent, CHOICE_CHANGE_PERSON);
    }

    /**
     * 保存修改
     */
    private void saveChangePerson() {
        // The task id, change type and cause are copied in at save time, so the latest typed cause
        // is the one sent.
        changePersonModel.setTaskListId(taskId);
        changePersonModel.setChangeType(changeType);
        changePersonModel.setChangeMemo(binding.taskChangepersonCause.getText().toString());
        // All three role lists go to the server on every save. changeType is sent as a string to
        // say which role the change is for.
        TaskNetApi.getInstance().saveChangePerson(changePersonModel.getTaskListId(), changePersonModel.getChangeType() + "",
                changePersonModel.getTaskPerformer(), changePersonModel.getTaskReferenceUserList(), changePersonModel.getTaskMonitorUserList(),
                changePersonModel.getChangeMemo(), "", taskAlertModel -> {
                    // The result is set and the screen closed only in this callback, so the caller
                    // is asked to refresh only after the server has replied.
                    ToastUtils.showShort(taskAlertModel.getAlertMsg());
                    backRrefreash();
                    finish();
                });
    }

    /**
     * 刷新界面
     */
    public void backRrefreash() {
        // Sets RESULT_OK with needReflash true for the launching screen. It runs before finish so
        // that the result is delivered.
        Bundle bundle = new Bundle();
        bundle.putBoolean("needReflash", true);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so any reply carrying extras is applied. A reply with no data
        // changes nothing.
        if (data != null) {
            Bundle extras = data.getExtras();
            if (extras != null) {
                if (requestCode == CHOICE_CHANGE_PERSON) {
                    String selectShowId = data.getStringExtra("selectShowId");
                    String selectShowName = data.getStringExtra("selectShow");

                    if (changeType == 1) {
                        //责任人
                        selectShowId = selectShowId.replace(";", "");
                        selectShowName = selectShowName.replace(";", "");
                        changePersonModel.setTaskPerformer(selectShowId);
                        changePersonModel.setTaskPerformerName(selectShowName);
                    } else if (changeType == 2) {
                        //参考人
                        changePersonModel.setTaskReferenceUserList(selectShowId);
                        changePersonModel.setTaskReferenceUserNameList(selectShowName);
                    } else if (changeType == 3) {
                        changePersonModel.setTaskMonitorUserList(selectShowId);
                        changePersonModel.setTaskMonitorUserNameList(selectShowName);
                    }
                    // The shown new value becomes the picked names, replacing any default set by
                    // initLoadData.
                    binding.taskChangepersonNew.setText(selectShowName);
                }
            }
        }
    }
}
