/*
 * Drives the form for creating a plan, adding a sub-plan under a given parent, or changing an
 * existing plan, with the mode taken from the launching intent. initParam reads the mode and the
 * passed-in plan, then initData wires the controls and starts a chain of three network calls
 * (keyword variables, then category tree, then initial or change data) whose last callback runs
 * initView to fill the form. The user edits values through drop-down lists, a date picker, a
 * keyword dialog, and user-picker and upload screens whose results come back through callbacks and
 * onActivityResult into private fields. On the right navigation button, getValue copies the screen
 * into those fields and the awoke settings model, then saveMsg validates them, calls saveTask,
 * sets a refresh result and finishes. The shared flags functionFlg and whichFlg must be set before
 * setBoardroom opens a list, because its pick callback reads them.
 */
package com.oa8000.task.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.oa8000.common.entity.FileEntity;
import com.oa8000.common.model.MoreSelectModel;
import com.oa8000.common.model.task.TaskBuiltNewModel;
import com.oa8000.common.model.task.TaskCategoryModel;
import com.oa8000.common.model.task.TaskDetailModel;
import com.oa8000.common.model.webview.WebviewDataModel;
import com.oa8000.common.service.ServiceCallback;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.dialog.DateTimePickerDialog;
import com.oa8000.libcore.dialog.SelectKeyDialog;
import com.oa8000.libcore.fileupload.ui.UploadMainActivity;
import com.oa8000.libcore.selectuser.ui.SelectUserActivity;
import com.oa8000.libcore.utils.Keyboard1Utils;
import com.oa8000.libcore.utils.ToastUtils;
import com.oa8000.libcore.views.dropdown.DropDownList;
import com.oa8000.libcore.views.dropdown.DropDownModel;
import com.oa8000.task.BR;
import com.oa8000.task.R;
import com.oa8000.task.databinding.ActivityTaskBuildBinding;
import com.oa8000.task.service.TaskNetApi;
import com.oa8000.task.vm.TaskListVM;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * @描述 计划新建界面
 */

public class TaskBuiltActivity extends BaseActivityMVVM<ActivityTaskBuildBinding, TaskListVM> implements View.OnClickListener {
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_task_build;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    /**
     * Read once in initParam and never changed afterwards; it picks the navigation title, which
     * server call loads the form, whether the task id and parent id are sent, and whether
     * responsibility pickers can be locked.
     */
    private int addChangeFlg = 0;//0为计划新建，1为添加子计划，2为计划变更
    /**
     * With mode 0 the default empty instance is kept; otherwise it is replaced by the intent extra
     * and may become null if that extra is absent. In change mode it supplies the task id,
     * category, keyword and monitor list; in sub-plan mode its id and title become the parent.
     */
    private TaskDetailModel taskDetailModel = new TaskDetailModel();//计划新建带过来的实体
    /**
     * Rebuilt from the server on every fetchVariableClassDataByKey call, all entries unselected,
     * and handed to SelectKeyDialog as the option list.
     */
    private List<MoreSelectModel> selectList = new ArrayList<>();//项目变量列表
    /**
     * Replaced wholesale by the category tree result; initNewDate takes entry 0 as the default
     * category in new and sub-plan modes, and the CATEGORY drop-down lists every entry.
     */
    private List<TaskCategoryModel> taskCategoryModelList = new ArrayList<>();//类别选择列表
    /**
     * Replaced in the getTaskInitData callback before initView runs; its awoke settings model is
     * overwritten in getValue and serialized into awokeJsonStr, and its range getters limit the
     * user pickers.
     */
    private TaskBuiltNewModel taskBuiltNewModel = new TaskBuiltNewModel();//后台取到的数据

    /**
     * Set only in getValue: the passed-in plan's id in change mode, empty otherwise, so an empty
     * id goes to saveTask when creating.
     */
    private String taskListId = "";//计划ID
    private String taskAssignUser = "";//分派任务人ID
    private String taskAssignUserName = "";//分派任务人名称
    /**
     * Comma-free handling is left to the picker; the value is whatever id string
     * SelectUserActivity returned, or the ids taken from taskDetailModel in change mode, and it is
     * also sent back to the picker as the preselection.
     */
    private String monitorIdList = "";//监控人ID
    private String monitorIdListName = "";//监控人名称
    private String referenceIdList = "";//参与人ID
    private String referenceIdListName = "";//参与人名称
    private Boolean isAgentFlg = false;//默认为false
    private String startDate = "";//开始时间
    private String endDate = "";//结束时间
    /**
     * Stays empty except in sub-plan mode, where initParam fills it from the passed-in plan.
     */
    private String parentTaskListId = "";//父计划id
    private String parentTaskName = "";//父计划名称
    private String percentNum = "";//计划进度
    private String classDictDetailId = "";//计划类别id
    private String attachment = "";//计划附件
    /**
     * Copied from the progress text view in getValue; saveMsg only checks it for 0..100 while the
     * progress row is visible.
     */
    private String taskProgress = "";//任务进度
    private String taskTitle = "";//计划标题
    /**
     * Becomes 1 when the important checkbox is checked and 0 otherwise, in getValue.
     */
    private Integer importantFlg = 0;//重要程度
    /**
     * Holds the selected keyword ids string from the keyword dialog, or the ids from
     * taskDetailModel in change mode; may be empty when nothing is chosen.
     */
    private String keyWord = "";//关键字
    private String taskPerformerUser = "";//任务执行人ID（负责人、责任人）
    private String taskPerformerUserName = "";//任务执行人名称
    private String taskContentWord = "";//计划内容
    private Integer needAssessmentFlg = 0;//是否需要审批
    private Integer awokeManagerFlg = 1;//分派任务人是否开启提醒
    private Integer awokePerformerFlg = 1;//任务执行人（负责人、责任人）是否开启提醒
    private Integer awokeMonitorFlg = 1;//监控人是否开启提醒
    private Integer awokeReferenceFlg = 1;//参与人是否开启提醒
    /**
     * Copied from the assess number field in getValue whether or not that field is visible.
     */
    private String checkNum = "0";//审核结果
    /**
     * Set true in initDate only for change mode when assessment is needed and the status is 5 or
     * more; it makes saveMsg demand an assess number between 0 and 100.
     */
    private Boolean reCheckFlg = false;//是否是重新审核
    private String assessUserId = "";//获取审批人id
    /**
     * No code here changes it, so saveTask always receives 1.
     */
    private Integer isFullDayTask = 1;//是否全天任务
    /**
     * Toggled by the advance control to show or hide the advanced section.
     */
    private boolean advanceFlg = false;//高级选项
    /**
     * initView overwrites this from the server's need-assessment value; getValue turns it into
     * needAssessmentFlg, and while true saveMsg refuses to submit without an approver.
     */
    private boolean examineFlg = true;//启用审核
    /**
     * Each of these four receive-reminder switches is seeded by initView from the server model,
     * flipped by its checkbox, and sent as 1 or 0 through the matching awoke*Flg field.
     */
    private boolean assignerFlg = true;//分派任务人接收提醒
    private boolean liableFlg = true;//任务执行人（负责人、责任人）接收提醒
    private boolean monitorFlg = true;//监控人接收提醒
    private boolean joinerFlg = true;//参与人接收提醒

    //提醒时间开闭
    private boolean beginFlg = false;
    /**
     * Together with beginFlg, each switch shows or hides its settings row and is written into the
     * awoke settings model as the before, end or beyond flag in getValue.
     */
    private boolean endFlg = false;
    private boolean outFlg = false;
    //选择类型 functionFlg
    private static final String TIME_UNIT = "timeUnit";
    /**
     * These keys are the possible values of functionFlg; setBoardroom switches on them twice, once
     * to build the option list and once in the pick callback.
     */
    private static final String CATEGORY = "category";
    private static final String KEYWORD = "keyword";
    private static final String REPEAT = "repeat";
    private static final String REMIND_WAY = "remindWay";
    /**
     * Set by onClick immediately before setBoardroom; the pick callback reads the field at pick
     * time rather than a captured copy.
     */
    private String functionFlg;
    /**
     * Names which begin, end or out field receives a drop-down pick; it is not set for the
     * CATEGORY list, whose pick goes straight to classDictDetailId.
     */
    private String whichFlg;
    //提醒的时间单位
    private String beginTimeUnit;//开始
    /**
     * The unit fields hold the real values min, hour or day; initNewDate fills them from the awoke
     * settings model, TIME_UNIT picks replace them, and getValue writes them back.
     */
    private String beginGapUnit;//间隔
    private String endTimeUnit;//结束
    private String endGapUnit;//间隔
    private String outTimeUnit;//超过
    private String outGapUnit = "";//间隔

    /**
     * Scratch values written by setText; onActivityResult reads selectShow straight after to store
     * the chosen names.
     */
    private String selectShow = "";
    private String selectShowId = "";

    //提醒方式
    private int beginRemind;
    /**
     * Remind way codes 1, 2 or 3 for the begin, end and out sections; initTimeRemindWay hides both
     * extra rows for 1, shows both for 2, and shows only the gap row for 3.
     */
    private int endRemind;
    private int outRemind;
    //提醒方式是重复的   提醒的重复次数
    private int beginReNum;
    /**
     * Repeat counts chosen from the REPEAT list, which offers 1 to 3; they are written into the
     * awoke settings model in getValue.
     */
    private int endReNum;
    private int outReNum;
    /**
     * These keys are whichFlg values; each names the field a drop-down pick is stored into, for
     * example BEGIN_REPEAT_GAP routes a REPEAT pick into beginReNum.
     */
    private static final String END_REPEAT_GAP = "endRepeatGap";
    private static final String BEGIN_REPEAT_GAP = "beginRepeatGap";
    private static final String OUT_REPEAT_GAP = "outRepeatGap";
    private static final String OUT_REMIND_WAY_TITLE = "outRemindWayTitle";
    private static final String END_REMIND_WAY_TITLE = "endRemindWayTitle";
    private static final String BEGIN_REMIND_WAY_TITLE = "beginRemindWayTitle";
    private static final String BEGIN_UNIT_GAP = "beginUnitGap";
    private static final String END_UNIT_GAP = "endUnitGap";
    private static final String OUT_UNIT_GAP = "outUnitGap";
    private static final String END_UNIT = "endUnit";
    private static final String OUT_UNIT = "outUnit";
    private static final String BEGIN_UNIT = "beginUnit";

    //审批人ID
    private String approvingIdList = "";
    /**
     * initView seeds the approver id from the model's getAssessUserName value and this name from
     * getAssessShowName; picking an approver with request code 10057 replaces both.
     */
    private String approvingIdListName = "";
    /**
     * JSON of the awoke settings model, rebuilt in getValue each time the submit button is
     * pressed.
     */
    private String awokeJsonStr;
    /**
     * Updated by the title's focus listener so the keyboard height listener can skip
     * auto-scrolling while the title is being edited.
     */
    private boolean isTaskNameFocus = false;

    //私有化附件
    private List<FileEntity> files = new ArrayList<>();

    /**
     * Only reads intent data; no server values are available yet, so form filling waits for
     * initView.
     */
    @Override
    public void initParam() {
        super.initParam();
        Intent intent = getIntent();
        if (intent != null) {
            // Defaults to 0, the new-plan mode, when the extra is missing.
            addChangeFlg = intent.getIntExtra("addChangeFlg", 0);
            if (addChangeFlg != 0) {
                // getParcelableExtra returns null when the extra is missing, which is why the next
                // check tests for null before reading the model.
                taskDetailModel = intent.getParcelableExtra("taskDetailModel");
            }
            // Parent id and name are only taken in sub-plan mode; in new and change modes
            // parentTaskListId is emptied so saveTask gets no parent.
            if (taskDetailModel != null && addChangeFlg == 1) {
                parentTaskListId = taskDetailModel.getTaskListId();//父计划id
                parentTaskName = taskDetailModel.getTaskTitle();//父计划名称
                taskDetailModel.setKeyWord(null);//清空taskDetailModel的关键字，此处不需要该关键字
            } else {
                parentTaskListId = "";
            }
        }
    }

    /**
     * Starts the data chain first, then sets up navigation and listeners; the form fields stay at
     * their layout defaults until initView runs in the last network callback.
     */
    @Override
    public void initData() {
        super.initData();
        // Each step of the chain starts the next in its callback (keywords, categories, plan data,
        // initView), so initView can rely on both selection lists having been filled.
        fetchVariableClassDataByKey();
        binding.taskBuilt.showNavigationLeftPart();
        // Back closes the screen without calling backRefresh, so the caller gets no refresh flag.
        binding.taskBuilt.setOnBackClickInterface(() -> {
            if (addChangeFlg == 0) {
                finish();
            } else {
                finish();
            }
        });

        binding.taskBuilt.showNavigationRightPart();
        binding.taskBuilt.setNavigationRrghtPartTitle(getString(R.string.taskbuil));
        // getValue must run before saveMsg because saveMsg validates taskTitle and taskProgress,
        // which only getValue copies from the views.
        binding.taskBuilt.setOnRightClickInterface(() -> {
            getValue();//得到提交的数据
            saveMsg();
        });

        // Leaving the title field hides the keyboard; the recorded focus state is read by the
        // keyboard height listener below.
        binding.taskName.setOnFocusChangeListener((v, hasFocus) -> {
            isTaskNameFocus = hasFocus;
            if (!hasFocus) {
                goneKeyBord();
            }
        });
        // Only controls that are always clickable are wired here; the performer, monitor and
        // participant rows are wired in initView because their clickability depends on server
        // permissions.
        binding.taskCategory.setOnClickListener(this);
        binding.taskKeyword.setOnClickListener(this);
        binding.taskCreattimeBegin.setOnClickListener(this);
        binding.taskCreattimeEnd.setOnClickListener(this);
        binding.taskAssigner.setOnClickListener(this);
        binding.taskAttachmentClick.setOnClickListener(this);
        binding.advance.setOnClickListener(this);
        binding.checkboxExamine.setOnClickListener(this);
        binding.taskApproving.setOnClickListener(this);
        binding.checkboxAssignerExamine.setOnClickListener(this);
        binding.checkboxLiableExamine.setOnClickListener(this);
        binding.checkboxMonitorExamine.setOnClickListener(this);
        binding.checkboxJoinerExamine.setOnClickListener(this);
        binding.checkboxBeginTime.setOnClickListener(this);
        binding.checkboxEndTime.setOnClickListener(this);
        binding.checkboxOutTime.setOnClickListener(this);
        binding.beginTimeUnitClick.setOnClickListener(this);
        binding.beginUnitGapClick.setOnClickListener(this);
        binding.endTimeUnitClick.setOnClickListener(this);
        binding.endUnitGapClick.setOnClickListener(this);
        binding.outTimeUnitClick.setOnClickListener(this);
        binding.outUnitGapClick.setOnClickListener(this);
        binding.beginRemindWay.setOnClickListener(this);
        binding.beginRepeatChoose.setOnClickListener(this);
        binding.endRemindWay.setOnClickListener(this);
        binding.endRepeatChoose.setOnClickListener(this);
        binding.outRemindWay.setOnClickListener(this);
        binding.outRepeatChoose.setOnClickListener(this);
        // Sets a spacer view to the reported keyboard height so the scroll view has room below the
        // focused field; a height of 0 collapses the spacer again.
        Keyboard1Utils.registerKeyboardHeightListener(this,
                /** 注册键盘弹出高度监听事件
                 * @param height               键盘高度
                 */
                (height) -> {
                    //动态改变view高度
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.viewKeyboard.getLayoutParams();
                    layoutParams.height = height;
                    binding.viewKeyboard.setLayoutParams(layoutParams);

                    //不在计划标题调起键盘时,让键盘处在弹出后的最后一项
                    if (!isTaskNameFocus && height > 0) {
                        // Posting defers the scroll until after the new spacer height has been
                        // laid out, otherwise the scroll range would still be the old one.
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                binding.taskBuiltScroll.scrollTo(0, height);
                            }
                        });
                    }
                });

    }

    /**
     * Runs once per load after the server model arrives: it sets the title by mode, decides which
     * rows are visible and clickable, seeds checkbox states from the model, then fills values
     * through initDate in change mode or initNewDate otherwise.
     */
    private void initView() {
        switch (addChangeFlg) {
            case 0:
                binding.taskBuilt.setNavigationTitle(getResources().getString(R.string.taskBuilt));
                break;
            case 1:
                binding.taskBuilt.setNavigationTitle(getResources().getString(R.string.taskAdd));
                break;
            case 2:
                binding.taskBuilt.setNavigationTitle(getResources().getString(R.string.taskMsgChange));
                break;
        }
        //addChangeFlg等於1时是新建子计划，父计划为新建时带过来的数据
        if (addChangeFlg == 1) {
            binding.taskFatherContent.setVisibility(View.VISIBLE);
            findViewById(R.id.task_build_line1).setVisibility(View.VISIBLE);
            binding.taskFatherName.setText(taskDetailModel.getTaskTitle());
        } else {
            binding.taskFatherContent.setVisibility(View.GONE);
        }
        //变更且状态大于0时显示任务进度
        if (addChangeFlg == 2 && taskBuiltNewModel.getStatus() > 0) {
            binding.taskProgressContent.setVisibility(View.VISIBLE);
            findViewById(R.id.task_build_line1).setVisibility(View.VISIBLE);
            binding.taskProgressName.setText(taskDetailModel.getTaskProgressPercent() + "");
        } else {
            binding.taskProgressContent.setVisibility(View.GONE);
        }
        //是否负责人可改
        if (taskBuiltNewModel.getShowChangeProgramerBtnFlg() || addChangeFlg != 2) {
            binding.taskLiable.setOnClickListener(this);
            binding.taskLiablePersonImg.setVisibility(View.VISIBLE);
        } else {
            binding.taskLiable.setOnClickListener(null);
            binding.taskLiablePersonImg.setVisibility(View.GONE);
        }
        //是否有监督人
        if (taskBuiltNewModel.getIsHasMonitor() == 0) {
            binding.taskMonitorLayout.setVisibility(View.GONE);
        } else if (taskBuiltNewModel.getIsHasMonitor() == 1) {
            binding.taskMonitorLayout.setVisibility(View.VISIBLE);
            //是否监督人可改
            if (taskBuiltNewModel.getShowChangeMonitorBtnFlg() || addChangeFlg != 2) {
                binding.taskMonitor.setOnClickListener(this);
                binding.taskMonitorPersonImg.setVisibility(View.VISIBLE);
            } else {
                binding.taskMonitor.setOnClickListener(null);
                binding.taskMonitorPersonImg.setVisibility(View.GONE);
            }
        }
        //是否参与人可改
        if (taskBuiltNewModel.getShowChangeReferenceBtnFlg() || addChangeFlg != 2) {
            binding.taskJoiner.setOnClickListener(this);
            binding.taskJoinerPersonImg.setVisibility(View.VISIBLE);
        } else {
            binding.taskJoiner.setOnClickListener(null);
            binding.taskJoinerPersonImg.setVisibility(View.GONE);
        }
        //审批人
        binding.taskApprovingPerson.setText(taskBuiltNewModel.getAssessShowName());
        approvingIdList = taskBuiltNewModel.getAssessUserName();
        approvingIdListName = taskBuiltNewModel.getAssessShowName();
        //是否需要审核
        if (taskBuiltNewModel.getNeedAssessmentFlg() == 1) {
            examineFlg = true;
            binding.taskApprovingChoose.setVisibility(View.VISIBLE);
            changeChooseFlg(examineFlg, binding.checkboxExamineImg);
        } else if (taskBuiltNewModel.getNeedAssessmentFlg() == 0) {
            examineFlg = false;
            binding.taskApprovingChoose.setVisibility(View.GONE);
            changeChooseFlg(examineFlg, binding.checkboxExamineImg);
        }
        //是否可接收分派的提醒
        if (taskBuiltNewModel.isAssignReceiveAwoke()) {
            assignerFlg = true;
        } else {
            assignerFlg = false;
        }
        changeChooseFlg(assignerFlg, binding.checkboxAssignerExamineImg);
        //负责人提醒
        if (taskBuiltNewModel.isPerformerReceiveAwoke()) {
            liableFlg = true;
        } else {
            liableFlg = false;
        }
        changeChooseFlg(liableFlg, binding.checkboxLiableExamineImg);
        //监督人提醒
        if (taskBuiltNewModel.isMonitorReceiveAwoke()) {
            monitorFlg = true;
        } else {
            monitorFlg = false;
        }
        changeChooseFlg(monitorFlg, binding.checkboxMonitorExamineImg);
        //参与人提醒
        if (taskBuiltNewModel.isReferenceReceiveAwoke()) {
            joinerFlg = true;
        } else {
            joinerFlg = false;
        }
        changeChooseFlg(joinerFlg, binding.checkboxJoinerExamineImg);

        //开始前提醒
        if (taskBuiltNewModel.getAwokeSetModel().isBeforeFlg()) {
            beginFlg = true;
            binding.beginTimeChoose.setVisibility(View.VISIBLE);
        } else {
            beginFlg = false;
            binding.beginTimeChoose.setVisibility(View.GONE);
        }
        changeChooseFlg(beginFlg, binding.checkboxBeginTimeImg);
        //结束前提醒
        if (taskBuiltNewModel.getAwokeSetModel().isEndFlg()) {
            endFlg = true;
            binding.endTimeChoose.setVisibility(View.VISIBLE);
        } else {
            endFlg = false;
            binding.endTimeChoose.setVisibility(View.GONE);
        }
        changeChooseFlg(endFlg, binding.checkboxEndTimeImg);
        //结束后提醒
        if (taskBuiltNewModel.getAwokeSetModel().isBeyondFlg()) {
            outFlg = true;
            binding.outTimeChoose.setVisibility(View.VISIBLE);
        } else {
            outFlg = false;
            binding.outTimeChoose.setVisibility(View.GONE);
        }
        changeChooseFlg(outFlg, binding.checkboxOutTimeImg);
        //变更时，初始化页面数据
        if (addChangeFlg == 2) {
            initDate();
        } else {
            initNewDate();
        }
    }

    //根据文件关键字获取项目课题变量
    private void fetchVariableClassDataByKey() {
        // Maps each returned entry to an unselected MoreSelectModel of detail id and name; a null
        // or empty result leaves the list empty but the chain still continues to the category
        // fetch.
        TaskNetApi.getInstance().fetchVariableClassDataByKey(list -> {
            selectList.clear();
            if (list != null && !list.isEmpty()) {
                for (int i = 0; i < list.size(); i++) {
                    TaskCategoryModel re = list.get(i);
                    MoreSelectModel select = new MoreSelectModel(re.getDetailId(), re.getName(), false);
                    selectList.add(select);
                }
            }
            fetchClassDictDetailToTree();
        });
    }

    //计划类别选择
    private void fetchClassDictDetailToTree() {
        TaskNetApi.getInstance().fetchClassDictDetailToTree(new ServiceCallback<List<TaskCategoryModel>>() {
            @Override
            public void setResult(List<TaskCategoryModel> result) {
                // The list is replaced by the server result as-is, then the plan data request
                // starts.
                taskCategoryModelList = result;
                getTaskInitData();//获取计划数据
            }
        });
    }

    //获取计划数据
    private void getTaskInitData() {
        // Change mode loads the existing plan by the passed-in id; new and sub-plan modes load
        // default values. Both callbacks store the model and build the screen.
        if (addChangeFlg == 2) {
            //获取计划信息
            TaskNetApi.getInstance().getTaskInfoForChange(taskDetailModel.getTaskListId(),
                    taskBuiltNewModel -> {
                        // The lambda parameter shadows the field, so the explicit this is needed
                        // to store it.
                        this.taskBuiltNewModel = taskBuiltNewModel;
                        initView();
                    });
        } else {//获取计划初始信息
            TaskNetApi.getInstance().getTaskInitData(taskBuiltNewModel -> {
                this.taskBuiltNewModel = taskBuiltNewModel;
                initView();
            });
        }
    }

    //新建初始化数据
    public void initNewDate() {
        // Dates from the server are used only in change mode and only when a start date is
        // present; otherwise getNowTime fills today and tomorrow, and both fields are then copied
        // back from the views so they match what is shown.
        if (addChangeFlg == 2 && taskBuiltNewModel.getStartDate() != null && !"".equals(taskBuiltNewModel.getStartDate())) {
            binding.taskTimeBegin.setText(taskBuiltNewModel.getStartDate());
            binding.taskTimeEnd.setText(taskBuiltNewModel.getEndDate());
        } else {
            getNowTime();//初始默认时间
        }
        startDate = binding.taskTimeBegin.getText().toString();//开始日期
        endDate = binding.taskTimeEnd.getText().toString();//结束日期

        // In new and sub-plan modes the category defaults to the first entry of the category list,
        // and both the performer and the assigner default to the signed-in user.
        if (addChangeFlg != 2) {
            binding.taskCategoryWord.setText(taskCategoryModelList.get(0).getClassType());//类别
            classDictDetailId = taskCategoryModelList.get(0).getClassTypeId();//类别id
            binding.taskLiablePerson.setText(App.UserFullInformation().getUserName());//任务执行人（负责人、责任人）
            taskPerformerUser = App.UserFullInformation().getUserId();//任务执行人（负责人、责任人）Id
            taskPerformerUserName = App.UserFullInformation().getUserName();//任务执行人（负责人、责任人）名称
            binding.taskAssignerPerson.setText(App.UserFullInformation().getUserName());//安排人（分派任务人）
            taskAssignUser = App.UserFullInformation().getUserId();//安排人（分派任务人）ID
            taskAssignUserName = App.UserFullInformation().getUserName();//安排人（分派任务人）名称
        }
        //获取各个提醒时间和提醒方式
        beginTimeUnit = taskBuiltNewModel.getAwokeSetModel().getSelectedAwokeTimesliceStartType();//开始前提醒时间单位
        // Copying every reminder setting into fields means getValue writes the server values back
        // unchanged when the user touches no drop-down.
        beginGapUnit = taskBuiltNewModel.getAwokeSetModel().getSelectedAwokeTimesliceStartCountType();//开始间隔时间单位
        beginRemind = taskBuiltNewModel.getAwokeSetModel().getSelectedTypeStart();//开始时提醒方式
        beginReNum = taskBuiltNewModel.getAwokeSetModel().getSelectCountStart();//开始时间重复提醒次数
        endTimeUnit = taskBuiltNewModel.getAwokeSetModel().getSelectedAwokeTimesliceEndType();//结束前提醒时间单位
        endGapUnit = taskBuiltNewModel.getAwokeSetModel().getSelectedAwokeTimesliceEndCountType();//结束间隔时间单位
        endRemind = taskBuiltNewModel.getAwokeSetModel().getSelectedTypeEnd();//结束时提醒方式
        endReNum = taskBuiltNewModel.getAwokeSetModel().getSelectCountEnd();//结束时间重复提醒次数
        outTimeUnit = taskBuiltNewModel.getAwokeSetModel().getSelectedAwokeTimesliceBeyondType();//超过结束提醒时间单位
        outGapUnit = taskBuiltNewModel.getAwokeSetModel().getSelectedAwokeTimesliceBeyondCountType();//超过结束间隔时间单位
        outRemind = taskBuiltNewModel.getAwokeSetModel().getSelectedTypeBeyond();//超过结束提醒方式
        outReNum = taskBuiltNewModel.getAwokeSetModel().getSelectCountBeyond();//超过的时间重复提醒次数

        // These counts are shown as editable text and read back in getValue into the model's Num1
        // and Num2 setters, not into the Timeslice getters they come from.
        binding.beginTimeDate.setText(taskBuiltNewModel.getAwokeSetModel().getSelectedAwokeTimesliceStart());//开始前提醒时间
        binding.beginGapTime.setText(taskBuiltNewModel.getAwokeSetModel().getSelectedAwokeTimesliceStartCount());//间隔几分钟提醒
        binding.endTimeDate.setText(taskBuiltNewModel.getAwokeSetModel().getSelectedAwokeTimesliceEnd());//结束前提醒时间
        binding.endGapTime.setText(taskBuiltNewModel.getAwokeSetModel().getSelectedAwokeTimesliceEndCount());//间隔几分钟提醒
        binding.outTimeDate.setText(taskBuiltNewModel.getAwokeSetModel().getSelectedAwokeTimesliceBeyond());//超过结束提醒时间
        binding.outGapTime.setText(taskBuiltNewModel.getAwokeSetModel().getSelectedAwokeTimesliceBeyondCount());//超过结束间隔时间

        // initTimeUnit maps unit codes to labels; a null or empty code shows the minute label.
        initTimeUnit(taskBuiltNewModel.getAwokeSetModel().getSelectedAwokeTimesliceStartType(), binding.beginUnit);//开始时间单位（分钟，小时，天）
        initTimeUnit(taskBuiltNewModel.getAwokeSetModel().getSelectedAwokeTimesliceStartCountType(), binding.beginUnitGap);//开始间隔时间单位（分钟，小时，天）
        initTimeUnit(taskBuiltNewModel.getAwokeSetModel().getSelectedAwokeTimesliceEndType(), binding.endUnit);//结束时间单位（分钟，小时，天）
        initTimeUnit(taskBuiltNewModel.getAwokeSetModel().getSelectedAwokeTimesliceEndCountType(), binding.endUnitGap);//结束间隔时间单位（分钟，小时，天）
        initTimeUnit(taskBuiltNewModel.getAwokeSetModel().getSelectedAwokeTimesliceBeyondType(), binding.outUnit);//超过结束时间单位（分钟，小时，天）
        initTimeUnit(taskBuiltNewModel.getAwokeSetModel().getSelectedAwokeTimesliceBeyondCountType(), binding.outUnitGap);//超过间隔多久时间（分钟，小时，天）

        // The count gets a c suffix to reach the repeat label keys: a count of 2 becomes 2c and
        // shows the twoC label, while 0 or anything above 3 matches no key and leaves the label as
        // laid out.
        initTimeUnit(taskBuiltNewModel.getAwokeSetModel().getSelectCountStart() + "c", binding.beginRepeatGap);//重复提醒次数
        initTimeUnit(taskBuiltNewModel.getAwokeSetModel().getSelectCountEnd() + "c", binding.endRepeatGap);//重复提醒次数
        initTimeUnit(taskBuiltNewModel.getAwokeSetModel().getSelectCountBeyond() + "c", binding.outRepeatGap);//重复提醒次数
        beginRemind = taskBuiltNewModel.getAwokeSetModel().getSelectedTypeStart();//开始时间提醒方式
        endRemind = taskBuiltNewModel.getAwokeSetModel().getSelectedTypeEnd();//结束时间提醒方式
        outRemind = taskBuiltNewModel.getAwokeSetModel().getSelectedTypeBeyond();//超过时间提醒方式
        //初始化提醒方式显示
        remindWayChange();
    }

    //变更时初始化数据
    public void initDate() {
        // Fills change mode from two sources: title, assigner, performer, participants,
        // importance, content and attachments from the server model, but monitors, category and
        // keyword from the passed-in taskDetailModel.
        binding.taskName.setText(taskBuiltNewModel.getTaskTitle());//计划标题
        binding.taskAssignerPerson.setText(taskBuiltNewModel.getTaskAssignUserName());//安排人（分派任务人）
        taskAssignUserName = taskBuiltNewModel.getTaskAssignUserName();
        taskAssignUser = taskBuiltNewModel.getTaskAssignUser();
        binding.taskLiablePerson.setText(taskBuiltNewModel.getTaskPerformerUserName());//任务执行人（负责人、责任人）
        taskPerformerUserName = taskBuiltNewModel.getTaskPerformerUserName();
        taskPerformerUser = taskBuiltNewModel.getTaskPerformerUser();
        // getName and getUserId turn the monitor list into the display names and ids that the
        // monitor picker later receives as preselection.
        binding.taskMonitorPerson.setText(taskDetailModel.getName(taskDetailModel.getTaskMonitorUserList()));//监督人
        monitorIdListName = taskDetailModel.getName(taskDetailModel.getTaskMonitorUserList());
        monitorIdList = taskDetailModel.getUserId(taskDetailModel.getTaskMonitorUserList());
        binding.taskJoinerPerson.setText(taskBuiltNewModel.getTaskReferenceUserListName());//参与人
        referenceIdListName = taskBuiltNewModel.getTaskReferenceUserListName();
        referenceIdList = taskBuiltNewModel.getTaskReferenceUserList();

        binding.taskCategoryWord.setText(taskDetailModel.getTaskCategory());//计划类别
        classDictDetailId = taskDetailModel.getTaskCategoryId();//类别id
        binding.taskKeywordWord.setText(taskDetailModel.getKeywordName(taskDetailModel.getKeyWord()));//计划关键字
        keyWord = taskDetailModel.getKeywordId(taskDetailModel.getKeyWord());

        if (taskBuiltNewModel.getImportantFlg() == 1) {//是否重要
            binding.taskImportant.setChecked(true);
        } else {
            binding.taskImportant.setChecked(false);
        }
        // Content goes into the rich editor as HTML; getValue reads it back with getHtml.
        StringBuffer htmlTaskContent = new StringBuffer().append(taskBuiltNewModel.getTaskContent());
        binding.taskContent.setHtml(htmlTaskContent.toString());

        //附件
        if (taskBuiltNewModel.getTaskAttachment() != null) {
            // The server attachment list becomes the working list; later uploads are appended to
            // it and getValue serializes the whole list.
            files = taskBuiltNewModel.getTaskAttachment();//私有附件初始化
            binding.taskAttachmentShow.setVisibility(View.VISIBLE);
            binding.taskAttachmentShow.setFileModelList(files);
            binding.taskAttachmentShow.setDeleteFlg(true);
        }
        //重新审核
        if (addChangeFlg == 2) {
            // Recheck applies when assessment is required and status is 5 or more; the previous
            // assessment result is shown for editing and saveMsg then requires it to be 0..100.
            if (taskBuiltNewModel.getNeedAssessmentFlg() == 1 && taskBuiltNewModel.getStatus() >= 5) {
                binding.assess.setVisibility(View.VISIBLE);
                binding.assessNum.setText(taskBuiltNewModel.getAssessmentResult() + "");
                reCheckFlg = true;
            } else {
                reCheckFlg = false;
                binding.assess.setVisibility(View.GONE);
            }
        }
        initNewDate();
    }

    //三个提醒按钮的提醒方式改变后调用该方法
    public void remindWayChange() {
        // Relabels each remind way title and shows the matching rows; for example beginRemind 3
        // becomes key 3, showing the beforeRemind label with the gap row visible and the repeat
        // row hidden.
        initTimeUnit(beginRemind + "", binding.beginRemindWayTitle);
        initTimeRemindWay(beginRemind + "", binding.beginGap, binding.beginRepeat);
        initTimeUnit(endRemind + "", binding.endRemindWayTitle);
        initTimeRemindWay(endRemind + "", binding.endGap, binding.endRepeat);
        initTimeUnit(outRemind + "", binding.outRemindWayTitle);
        initTimeRemindWay(outRemind + "", binding.outGap, binding.outRepeat);
    }

    //默认开始时间为今天，结束时间为明天
    public void getNowTime() {
        // Builds midnight dates from year, month and day; the Date constructor normalizes
        // overflow, so day plus one on the 31st of January gives the 1st of February.
        Date nowTime = new Date();//当前时间
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date todayDate = new Date(nowTime.getYear(), nowTime.getMonth(), nowTime.getDate());
        Date tomorrowDate = new Date(nowTime.getYear(), nowTime.getMonth(), nowTime.getDate() + 1);
        binding.taskTimeBegin.setText(sdf.format(todayDate));
        binding.taskTimeEnd.setText(sdf.format(tomorrowDate));
    }

    /**
     * Shared label mapper for three key sets: units min, hour and day; remind ways 1 to 3; and
     * repeat counts 1c to 3c. A null or empty key shows minutes, and an unknown key leaves the
     * text unchanged.
     */
    public void initTimeUnit(String time, TextView v) {
        if (time == null || "".equals(time)) {
            v.setText(getString(R.string.min));
        } else {
            switch (time) {
                case "day":
                    v.setText(getString(R.string.day));
                    break;
                case "hour":
                    v.setText(getString(R.string.hour));
                    break;
                case "min":
                    v.setText(getString(R.string.min));
                    break;
                case "1":
                    v.setText(getString(R.string.toTimeRemind));
                    break;
                case "2":
                    v.setText(getString(R.string.repeatRemind));
                    break;
                case "3":
                    v.setText(getString(R.string.beforeRemind));
                    break;
                case "1c":
                    v.setText(getString(R.string.oneC));
                    break;
                case "2c":
                    v.setText(getString(R.string.twoC));
                    break;
                case "3c":
                    v.setText(getString(R.string.threeC));
                    break;
            }
        }

    }

    /**
     * l1 is the gap row and l2 the repeat row of one remind section; a key outside 1 to 3 leaves
     * both as they were.
     */
    public void initTimeRemindWay(String time, RelativeLayout l1, RelativeLayout l2) {
        switch (time) {
            case "1":
                l1.setVisibility(View.GONE);
                l2.setVisibility(View.GONE);
                break;
            case "2":
                l1.setVisibility(View.VISIBLE);
                l2.setVisibility(View.VISIBLE);
                break;
            case "3":
                l1.setVisibility(View.VISIBLE);
                l2.setVisibility(View.GONE);
                break;
        }

    }

    //下拉列表选择设置值
    public void setBoardroom(TextView v) {
        // Builds options from functionFlg, shows them, and on a pick stores the real value in the
        // field chosen by whichFlg while showing the display value in v.
        DropDownList dropDownList = new DropDownList(this);
        List<DropDownModel> categoryList = new ArrayList<>();
        DropDownModel dropDownModel;
        switch (functionFlg) {
            case TIME_UNIT:
                dropDownModel = new DropDownModel();
                dropDownModel.setRealValue("min");
                dropDownModel.setShowValue(getString(R.string.min));
                categoryList.add(dropDownModel);
                dropDownModel = new DropDownModel();
                dropDownModel.setRealValue("hour");
                dropDownModel.setShowValue(getString(R.string.hour));
                categoryList.add(dropDownModel);
                dropDownModel = new DropDownModel();
                dropDownModel.setRealValue("day");
                dropDownModel.setShowValue(getString(R.string.day));
                categoryList.add(dropDownModel);
                break;
            case CATEGORY:
                for (int i = 0; i < taskCategoryModelList.size(); i++) {
                    dropDownModel = new DropDownModel();
                    dropDownModel.setRealValue(taskCategoryModelList.get(i).getClassTypeId());
                    dropDownModel.setShowValue(taskCategoryModelList.get(i).getClassType());
                    categoryList.add(dropDownModel);
                }
                break;
            case REMIND_WAY:
                // Real values 1, 2 and 3 are the same codes initTimeUnit and initTimeRemindWay
                // understand, so a pick can be redrawn by remindWayChange.
                for (int i = 1; i < 4; i++) {
                    dropDownModel = new DropDownModel();
                    dropDownModel.setRealValue(i + "");
                    if (i == 1) {
                        dropDownModel.setShowValue(getString(R.string.toTimeRemind));
                    } else if (i == 2) {
                        dropDownModel.setShowValue(getString(R.string.repeatRemind));

                    } else {
                        dropDownModel.setShowValue(getString(R.string.beforeRemind));
                    }
                    categoryList.add(dropDownModel);
                }
                break;
            case REPEAT:
                for (int i = 1; i < 4; i++) {
                    dropDownModel = new DropDownModel();
                    dropDownModel.setRealValue(i + "");
                    // For the CN language the count label gets the 次 suffix; other languages show
                    // the bare number.
                    if ("CN".equals(App.language())) {
                        dropDownModel.setShowValue(i + "次");
                    } else {
                        dropDownModel.setShowValue(i + "");
                    }
                    categoryList.add(dropDownModel);
                }
        }
        dropDownList.setListData(categoryList);
        dropDownList.show();
        // A TIME_UNIT pick whose whichFlg matches none of the six unit keys still updates the
        // label but stores nothing.
        dropDownList.setOnItemChooseistener((DropDownModel model) -> {
            switch (functionFlg) {
                case TIME_UNIT:
                    String message = model.getShowValue();
                    String real = model.getRealValue();
                    switch (whichFlg) {
                        case END_UNIT_GAP:
                            endGapUnit = real;
                            break;
                        case BEGIN_UNIT:
                            beginTimeUnit = real;
                            break;
                        case BEGIN_UNIT_GAP:
                            beginGapUnit = real;
                            break;
                        case END_UNIT:
                            endTimeUnit = real;
                            break;
                        case OUT_UNIT_GAP:
                            outGapUnit = real;
                            break;
                        case OUT_UNIT:
                            outTimeUnit = real;
                            break;
                    }
                    v.setText(message);
                    break;
                case CATEGORY:
                    message = model.getShowValue();
                    classDictDetailId = model.getRealValue();
                    v.setText(message);
                    break;
                case REMIND_WAY:
                    message = model.getShowValue();
                    switch (whichFlg) {
                        case BEGIN_REMIND_WAY_TITLE:
                            // The real value string is turned back into the int code that getValue
                            // later writes into the awoke settings model.
                            beginRemind = JsonUtil.getObjectIntValue(model.getRealValue());
                            break;
                        case END_REMIND_WAY_TITLE:
                            endRemind = JsonUtil.getObjectIntValue(model.getRealValue());
                            break;
                        case OUT_REMIND_WAY_TITLE:
                            outRemind = JsonUtil.getObjectIntValue(model.getRealValue());
                            break;
                    }
                    v.setText(message);
                    // Re-applies row visibility and labels for all three sections so the gap and
                    // repeat rows follow the new way at once.
                    remindWayChange();
                    break;
                case REPEAT:
                    message = model.getShowValue();
                    switch (whichFlg) {
                        case BEGIN_REPEAT_GAP:
                            beginReNum = JsonUtil.getObjectIntValue(model.getRealValue());
                            break;
                        case END_REPEAT_GAP:
                            endReNum = JsonUtil.getObjectIntValue(model.getRealValue());
                            break;
                        case OUT_REPEAT_GAP:
                            outReNum = JsonUtil.getObjectIntValue(model.getRealValue());
                            break;
                    }
                    v.setText(message);
                    break;
            }
        });
    }

    //选择关键字
    private void toSelectModule() {
        // The preselection comes from taskDetailModel's keyword; in sub-plan mode initParam
        // cleared that keyword, so nothing is preselected.
        SelectKeyDialog selectKeyDialog = new SelectKeyDialog(this, selectList, getString(R.string.fileSelectKeyWord), taskDetailModel.getKeywordId(taskDetailModel.getKeyWord()));
        selectKeyDialog.setOnSelectKeyListener((WebviewDataModel select, List<MoreSelectModel> selectedList, String selectedIds, String showValues) -> {
            // A pick with an empty id string resets the label to the prompt text and sets keyWord
            // to that empty string.
            if (selectedList != null) {
                if (StringUtils.isEmpty(selectedIds)) {
                    binding.taskKeywordWord.setText(getString(R.string.fileSelectKeyWord));
                } else {
                    binding.taskKeywordWord.setText(showValues);
                }
                keyWord = selectedIds;
            }
        });
        selectKeyDialog.show();
    }

    //选择计划开始结束时间
    public void toSelectTime(int p, String d) {
        // d is the current value used as the picker's start date; p is 10055 for the start date or
        // 10056 for the end date, and any other p makes the submit do nothing.
        DateTimePickerDialog dateTimePickerDialog = new DateTimePickerDialog(this, d, 0);
        dateTimePickerDialog.setOnSubmitListener((String selectedDate) -> {
            if (p == 10055) {
                startDate = selectedDate;
                binding.taskTimeBegin.setText(startDate);
            } else if (p == 10056) {
                endDate = selectedDate;
                binding.taskTimeEnd.setText(endDate);
            }
        });
        dateTimePickerDialog.show();

    }

    //去选择人员
    public void toSelectPerson(int p, int userNum, String startUserId, String startUserName, String range) {
        // userNum 1 opens the picker with selectFlg 1 and any other value with selectFlg 2; range
        // limits the allowed users, the current ids and names preselect, and p comes back as the
        // request code in onActivityResult.
        if (1 == userNum) {
            Intent intent = new Intent(this, SelectUserActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("selectFlg", 1);
            bundle.putString("selectUserIdList", range);
            bundle.putString("selectedId", startUserId);
            bundle.putString("selectedName", startUserName);
            intent.putExtras(bundle);
            startActivityForResult(intent, p);
        } else {
            Intent intent = new Intent(this, SelectUserActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("selectFlg", 2);
            bundle.putString("selectUserIdList", range);
            bundle.putString("selectedId", startUserId);
            bundle.putString("selectedName", startUserName);
            intent.putExtras(bundle);
            startActivityForResult(intent, p);
        }

    }

    /**
     * Keeps the checkbox image in step with a flag; every toggle in onClick and initView calls it
     * after changing the flag.
     */
    public void changeChooseFlg(boolean flg, ImageView imageView) {
        if (flg) {
            imageView.setImageResource(R.mipmap.select_choosed);
        } else {
            imageView.setImageResource(R.mipmap.select_un);
        }
    }

    /**
     * Stores the returned names in selectShow as a side effect and returns the ids, so callers
     * must read selectShow right after this call.
     */
    public String setText(Intent data, TextView textView) {
        selectShow = data.getStringExtra("selectShow");
        selectShowId = data.getStringExtra("selectShowId");
        textView.setText(String.valueOf(selectShow));
        return selectShowId;
    }


    //得到各种填写数据
    public void getValue() {
        //附件
        Gson gson = new Gson();
        // Gson writes the attachment list as a JSON array, so an empty list is sent as [].
        String jsonStr = gson.toJson(files);
        attachment = jsonStr; //得到页面附件
        taskTitle = binding.taskName.getText().toString(); //得到页面计划标题
        //重要程度
        if (binding.taskImportant.isChecked()) {
            importantFlg = 1;
        } else {
            importantFlg = 0;
        }
        taskContentWord = StringUtils.replaceOASpecialCharsEncode(binding.taskContent.getHtml());//得到计划内容
        if (addChangeFlg == 2) {
            taskListId = taskDetailModel.getTaskListId();//计划id
        } else {
            taskListId = "";
        }
        // Read even when the progress row is hidden; saveMsg decides from row visibility whether
        // it is checked.
        taskProgress = binding.taskProgressName.getText().toString();//任务进度
        startDate = binding.taskTimeBegin.getText().toString();//计划开始时间
        endDate = binding.taskTimeEnd.getText().toString();//计划结束时间
        //开始时间页面获取数据
        taskBuiltNewModel.getAwokeSetModel().setBeforeFlg(beginFlg);
        // The switches and per-section values are written into the same awoke settings model
        // loaded by initView, so untouched server settings are sent back as they came.
        taskBuiltNewModel.getAwokeSetModel().setEndFlg(endFlg);
        taskBuiltNewModel.getAwokeSetModel().setBeyondFlg(outFlg);
        taskBuiltNewModel.getAwokeSetModel().setBeforeStartTimeNum1(binding.beginTimeDate.getText().toString());
        taskBuiltNewModel.getAwokeSetModel().setSelectedAwokeTimesliceStartType(beginTimeUnit);
        taskBuiltNewModel.getAwokeSetModel().setBeforeStartTimeNum2(binding.beginGapTime.getText().toString());
        taskBuiltNewModel.getAwokeSetModel().setSelectedAwokeTimesliceStartCountType(beginGapUnit);
        taskBuiltNewModel.getAwokeSetModel().setSelectedTypeStart(beginRemind);
        taskBuiltNewModel.getAwokeSetModel().setSelectCountStart(beginReNum);

        //结束时间页面获取数据
        taskBuiltNewModel.getAwokeSetModel().setBeforeEndTimeNum1(binding.endTimeDate.getText().toString());
        taskBuiltNewModel.getAwokeSetModel().setSelectedAwokeTimesliceEndType(endTimeUnit);
        taskBuiltNewModel.getAwokeSetModel().setBeforeEndTimeNum2(binding.endGapTime.getText().toString());
        taskBuiltNewModel.getAwokeSetModel().setSelectedAwokeTimesliceEndCountType(endGapUnit);
        taskBuiltNewModel.getAwokeSetModel().setSelectedTypeEnd(endRemind);
        taskBuiltNewModel.getAwokeSetModel().setSelectCountEnd(endReNum);

        //超过时间页面获取数据
        taskBuiltNewModel.getAwokeSetModel().setBeyondEndTimeNum1(binding.outTimeDate.getText().toString());
        taskBuiltNewModel.getAwokeSetModel().setSelectedAwokeTimesliceBeyondType(outTimeUnit);
        taskBuiltNewModel.getAwokeSetModel().setBeyondEndTimeNum2(binding.outGapTime.getText().toString());
        taskBuiltNewModel.getAwokeSetModel().setSelectedAwokeTimesliceBeyondCountType(outGapUnit);
        taskBuiltNewModel.getAwokeSetModel().setSelectedTypeBeyond(outRemind);
        taskBuiltNewModel.getAwokeSetModel().setSelectCountBeyond(outReNum);
        // The whole awoke settings model, including any fields this screen does not edit, is
        // serialized into the JSON sent to saveTask.
        jsonStr = gson.toJson(taskBuiltNewModel.getAwokeSetModel());
        awokeJsonStr = jsonStr;
        // Each receive-reminder switch becomes 1 when on and 0 when off.
        awokeManagerFlg = assignerFlg ? 1 : 0;
        awokePerformerFlg = liableFlg ? 1 : 0;
        awokeMonitorFlg = monitorFlg ? 1 : 0;
        awokeReferenceFlg = joinerFlg ? 1 : 0;

        if (examineFlg) {
            needAssessmentFlg = 1;
        } else {
            needAssessmentFlg = 0;
        }
        checkNum = binding.assessNum.getText().toString();

    }

    //保存数据
    public void saveMsg() {
        // Checks run in a fixed order (recheck number, progress, approver, title) and the first
        // failure shows a toast and returns before any network call; for example a recheck number
        // of 150 fails the first check.
        if (reCheckFlg) {
            if (binding.assessNum.getText().toString().equals(""))//审核填空判断
            {
                ToastUtils.showShort(getString(R.string.taskRightCheck));
                return;
            } else {
                int a = Integer.parseInt(binding.assessNum.getText().toString());
                if (a > 100 || a < 0) {
                    ToastUtils.showShort(R.string.taskRightCheck);
                    return;
                }
            }
        }
        // With the progress row visible, 80 passes while an empty value or -5 fails with the
        // submit error toast.
        if (binding.taskProgressContent.getVisibility() == View.VISIBLE)//判断进度是否为空
        {
            if (taskProgress.equals("")) {
                ToastUtils.showShort(getString(R.string.taskSubmitError));
                return;
            } else {
                int i = Integer.parseInt(taskProgress);
                if (i > 100 || i < 0) {
                    ToastUtils.showShort(getString(R.string.taskSubmitError));
                    return;
                }
            }
        }

        /**
         * 启用审核选项正确性判断
         */
        if (examineFlg) {
            // An approver is required only while review is switched on; a stored approver is
            // otherwise ignored by validation but still sent.
            if (approvingIdList == null || approvingIdList.equals("")) {
                ToastUtils.showShort(getString(R.string.taskApprovingNull));
                return;
            }
        }
        //标题不为空
        if (taskTitle == null || taskTitle.trim().isEmpty()) {
            // A title of only spaces fails because it is trimmed before the empty test.
            ToastUtils.showShort(R.string.taskNeedTitle);
            return;
        }

        // On success the server message is shown, the refresh result is set, and the screen closes
        // in every mode.
        TaskNetApi.getInstance().saveTask(taskListId, taskAssignUser, monitorIdList, referenceIdList, isAgentFlg,
                startDate, endDate, parentTaskListId, classDictDetailId, attachment, taskProgress,
                taskTitle, importantFlg, keyWord, taskPerformerUser, taskContentWord,
                needAssessmentFlg, awokeJsonStr, awokeManagerFlg, awokePerformerFlg,
                awokeMonitorFlg, awokeReferenceFlg, checkNum, reCheckFlg, approvingIdList, isFullDayTask, model -> {
                    ToastUtils.showShort(model.getAlertMsg());
                    //刷新计划界面
                    backRefresh();
                    switch (addChangeFlg) {
                        case 0:
                            finish();//新建
                            break;
                        case 1:
                            finish();//添加子计划
                            break;
                        default:
                            finish();//变更
                            break;
                    }

                });
    }

    //提交数据之后 刷新判断
    public void backRefresh() {
        // Result code 2 with needReflash true is delivered to the launching screen when this
        // activity finishes.
        Bundle bundle = new Bundle();
        bundle.putBoolean("needReflash", true);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        setResult(2, intent);
    }

    //隐藏输入法
    public void goneKeyBord() {
        // Hides the soft keyboard using the decor view's window token with no flags, whichever
        // field has focus.
        InputMethodManager mInputKeyBoard = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        mInputKeyBoard.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id; drop-down controls set functionFlg and whichFlg before opening
        // the list, and pickers use request codes that onActivityResult matches.
        int id = view.getId();
        if (id == R.id.task_attachment_click) {//附件上传
            Intent intent = new Intent();
            intent.setClass(mContext, UploadMainActivity.class);
            // Request code 2 is the one onActivityResult treats as an attachment upload.
            startActivityForResult(intent, 2);
        } else if (id == R.id.task_category) {//计划类别
            goneKeyBord();
            functionFlg = CATEGORY;
            setBoardroom(binding.taskCategoryWord);
        } else if (id == R.id.task_keyword) {
            toSelectModule();
        } else if (id == R.id.task_creattime_begin) {//开始时间
            toSelectTime(10055, startDate);
        } else if (id == R.id.task_creattime_end) {
            toSelectTime(10056, endDate);
        } else if (id == R.id.task_liable) {//任务执行人
            // The performer picker is limited to the server's performer range, while the assigner
            // picker gets an empty range.
            toSelectPerson(10051, 1, taskPerformerUser, taskPerformerUserName, taskBuiltNewModel.getSelectPerformerRange());
        } else if (id == R.id.task_assigner) {//安排人（安排任务人）
            toSelectPerson(10052, 1, taskAssignUser, taskAssignUserName, "");
        } else if (id == R.id.task_monitor) {//监督人 ，多人
            toSelectPerson(10053, 2, monitorIdList, monitorIdListName, taskBuiltNewModel.getSelectMonitorRange());
        } else if (id == R.id.task_joiner) {//参与人，多人
            toSelectPerson(10054, 2, referenceIdList, referenceIdListName, taskBuiltNewModel.getSelectReferenceRange());
        } else if (id == R.id.advance) {//高级选项
            if (advanceFlg) {
                advanceFlg = false;
                binding.taskAdvanceContent.setVisibility(View.GONE);
                findViewById(R.id.task_build_line2).setVisibility(View.GONE);
            } else {
                advanceFlg = true;
                binding.taskAdvanceContent.setVisibility(View.VISIBLE);
                findViewById(R.id.task_build_line2).setVisibility(View.VISIBLE);
                // Scrolling is posted so it runs after the newly shown advanced section is laid
                // out, bringing it into view.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        binding.taskBuiltScroll.fullScroll(View.FOCUS_DOWN);
                    }
                });
            }
            //高级选项内容
        } else if (id == R.id.task_approving) {//审批人
            toSelectPerson(10057, 1, approvingIdList, approvingIdListName, taskBuiltNewModel.getSelectFinalRange());
        } else if (id == R.id.checkbox_examine) {//启用审核
            // Turning review off only hides the approver row; the chosen approver is kept and
            // reappears when review is switched back on.
            if (examineFlg) {
                examineFlg = false;
                binding.taskApprovingChoose.setVisibility(View.GONE);
            } else {
                examineFlg = true;
                binding.taskApprovingChoose.setVisibility(View.VISIBLE);
            }
            changeChooseFlg(examineFlg, binding.checkboxExamineImg);
        } else if (id == R.id.checkbox_assigner_examine) {//分派接收提醒
            if (assignerFlg) {
                assignerFlg = false;
            } else {
                assignerFlg = true;
            }
            changeChooseFlg(assignerFlg, binding.checkboxAssignerExamineImg);
        } else if (id == R.id.checkbox_liable_examine) {//负责人提醒
            if (liableFlg) {
                liableFlg = false;
            } else {
                liableFlg = true;
            }
            changeChooseFlg(liableFlg, binding.checkboxLiableExamineImg);
        } else if (id == R.id.checkbox_monitor_examine) {//监督人提醒
            if (monitorFlg) {
                monitorFlg = false;
            } else {
                monitorFlg = true;
            }
            changeChooseFlg(monitorFlg, binding.checkboxMonitorExamineImg);
        } else if (id == R.id.checkbox_joiner_examine) {//参与人提醒
            if (joinerFlg) {
                joinerFlg = false;
            } else {
                joinerFlg = true;
            }
            changeChooseFlg(joinerFlg, binding.checkboxJoinerExamineImg);
        } else if (id == R.id.checkbox_begin_time) {//开始前提醒
            // Each remind switch flips its flag, shows or hides its settings row, and refreshes
            // its checkbox image.
            if (beginFlg) {
                beginFlg = false;
                binding.beginTimeChoose.setVisibility(View.GONE);
            } else {
                beginFlg = true;
                binding.beginTimeChoose.setVisibility(View.VISIBLE);
            }
            changeChooseFlg(beginFlg, binding.checkboxBeginTimeImg);
        } else if (id == R.id.checkbox_end_time) {//结束前提醒
            if (endFlg) {
                endFlg = false;
                binding.endTimeChoose.setVisibility(View.GONE);
            } else {
                endFlg = true;
                binding.endTimeChoose.setVisibility(View.VISIBLE);
            }
            changeChooseFlg(endFlg, binding.checkboxEndTimeImg);
        } else if (id == R.id.checkbox_out_time) {//超过结束提醒
            if (outFlg) {
                outFlg = false;
                binding.outTimeChoose.setVisibility(View.GONE);
            } else {
                outFlg = true;
                binding.outTimeChoose.setVisibility(View.VISIBLE);
            }
            changeChooseFlg(outFlg, binding.checkboxOutTimeImg);
        } else if (id == R.id.begin_time_unit_click) {//开始前提醒时间单位
            // The six unit controls all open the same min, hour and day list; only whichFlg
            // decides which unit field the pick updates.
            functionFlg = TIME_UNIT;
            whichFlg = BEGIN_UNIT;
            setBoardroom(binding.beginUnit);
        } else if (id == R.id.begin_unit_gap_click) {//间隔几分钟提醒
            functionFlg = TIME_UNIT;
            whichFlg = BEGIN_UNIT_GAP;
            setBoardroom(binding.beginUnitGap);
        } else if (id == R.id.end_time_unit_click) {
            functionFlg = TIME_UNIT;
            whichFlg = END_UNIT;
            setBoardroom(binding.endUnit);
        } else if (id == R.id.end_unit_gap_click) {
            functionFlg = TIME_UNIT;
            whichFlg = END_UNIT_GAP;
            setBoardroom(binding.endUnitGap);
        } else if (id == R.id.out_time_unit_click) {
            functionFlg = TIME_UNIT;
            whichFlg = OUT_UNIT;
            setBoardroom(binding.outUnit);
        } else if (id == R.id.out_unit_gap_click) {
            functionFlg = TIME_UNIT;
            whichFlg = OUT_UNIT_GAP;
            setBoardroom(binding.outUnitGap);
        } else if (id == R.id.begin_remind_way) {//开始时间提醒方式
            // The three remind way controls share one list of codes 1 to 3; the pick also triggers
            // remindWayChange.
            functionFlg = REMIND_WAY;
            whichFlg = BEGIN_REMIND_WAY_TITLE;
            setBoardroom(binding.beginRemindWayTitle);
        } else if (id == R.id.end_remind_way) {
            functionFlg = REMIND_WAY;
            whichFlg = END_REMIND_WAY_TITLE;
            setBoardroom(binding.endRemindWayTitle);
        } else if (id == R.id.out_remind_way) {
            functionFlg = REMIND_WAY;
            whichFlg = OUT_REMIND_WAY_TITLE;
            setBoardroom(binding.outRemindWayTitle);
        } else if (id == R.id.begin_repeat_choose) {//开始时间重复提醒选择次数
            // The three repeat controls share the 1 to 3 count list; whichFlg routes the pick to
            // beginReNum, endReNum or outReNum.
            functionFlg = REPEAT;
            whichFlg = BEGIN_REPEAT_GAP;
            setBoardroom(binding.beginRepeatGap);
        } else if (id == R.id.end_repeat_choose) {
            functionFlg = REPEAT;
            whichFlg = END_REPEAT_GAP;
            setBoardroom(binding.endRepeatGap);
        } else if (id == R.id.out_repeat_choose) {
            functionFlg = REPEAT;
            whichFlg = OUT_REPEAT_GAP;
            setBoardroom(binding.outRepeatGap);
        }
    }

    //选择人员、上传附件后的回调方法
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results with data are handled; cancelled pickers leave the current
        // values untouched.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            // Request codes 10051, 10052, 10053, 10054 and 10057 map to performer, assigner,
            // monitor, participant and approver, each storing the returned ids and then the names
            // setText left in selectShow.
            if (requestCode == 10051) {
                taskPerformerUser = setText(data, binding.taskLiablePerson);//执行人
                taskPerformerUserName = selectShow;//执行人名称
            } else if (requestCode == 10052) {
                taskAssignUser = setText(data, binding.taskAssignerPerson);//安排人
                taskAssignUserName = selectShow;
            } else if (requestCode == 10053) {
                monitorIdList = setText(data, binding.taskMonitorPerson);//添加监督人
                monitorIdListName = selectShow;
            } else if (requestCode == 10054) {
                referenceIdList = setText(data, binding.taskJoinerPerson);//添加参与人
                referenceIdListName = selectShow;
            } else if (requestCode == 10057) {
                approvingIdList = setText(data, binding.taskApprovingPerson);//添加审批人
                approvingIdListName = selectShow;
            } else {
                if (requestCode == 2) {
                    Bundle bundle = data.getExtras();
                    // Uploaded attachments are appended, not replaced, so files loaded in change
                    // mode and earlier uploads stay in the list that getValue serializes.
                    ArrayList list = bundle.getParcelableArrayList("upload_attachments");
                    files.addAll(list);
                    binding.taskAttachmentShow.setVisibility(View.VISIBLE);
                    binding.taskAttachmentShow.setFileModelList(files);
                    binding.taskAttachmentShow.setDeleteFlg(true);
                }
            }
        }
    }
}
