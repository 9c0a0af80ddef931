/*
 * Shows one task, identified by the "taskListId" extra, under three tabs: its details, its
 * feedback list, and its change log. On each resume, while needReflash is set and the activity is
 * not in trace view, fetchTaskById loads the task, replaces taskDetailModel, and then fills the
 * detail views (valuation) and the action bar (setTaskBottomBtn). Action buttons open other
 * screens with request code 10111 and clear needReflash first; onActivityResult sets it again only
 * if the returned data asks for it. The feedback and log tabs share one paged list, filled by
 * getApiData and reloadData and driven by pageNum.
 */
package com.oa8000.task.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oa8000.common.model.BottomBtnModel;
import com.oa8000.common.model.OaBasePageModel;
import com.oa8000.common.model.TitleBtnModel;
import com.oa8000.common.model.task.TaskDetailModel;
import com.oa8000.common.model.task.TaskFeedbackListModel;
import com.oa8000.common.utils.KLog;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.dialog.DeleteDialog;
import com.oa8000.libcore.utils.SingleClickSync;
import com.oa8000.libcore.utils.ToastUtils;
import com.oa8000.libcore.views.ScrollWebView;
import com.oa8000.libcore.views.TitleBtn;
import com.oa8000.libcore.views.WebViewInit;
import com.oa8000.libcore.views.bottombtn.BottomBtn;
import com.oa8000.libcore.views.navigation.NavigationDetail;
import com.oa8000.libcore.views.showattachment.ShowAttachmentView;
import com.oa8000.task.BR;
import com.oa8000.task.R;
import com.oa8000.task.adapter.TaskFeedbackListAdapter;
import com.oa8000.task.databinding.ActivityTaskDetailBinding;
import com.oa8000.task.service.TaskNetApi;
import com.oa8000.task.vm.TaskDetailVM;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能:任务详情
 */
public class TaskDetailActivity extends BaseActivityMVVM<ActivityTaskDetailBinding, TaskDetailVM> implements NavigationDetail.OnRightPartClickInterface, View.OnTouchListener, View.OnClickListener {

    private static final String TAG = "TaskDetailActivity";
    /**
     * Starts as an empty model and is replaced wholesale by each fetchTaskById result; valuation,
     * setTaskBottomBtn and every launched screen read whatever instance is current.
     */
    private TaskDetailModel taskDetailModel = new TaskDetailModel();
    private NavigationDetail navigationDetail;
    private TextView taskName, taskStatus, taskAssigner, taskLiable, taskMonitor, taskJoiner, taskDate, taskProgressNum, taskType,
            taskKeyword, taskCheckNum;
    private TextView taskNameTitle, taskStatusTitle, taskAssignerTitle, taskLiableTitle, taskMonitorTitle, taskJoinerTitle, taskDateTitle, taskProgressTitle,
            taskTypeTitle, taskKeywordTitle, taskContentTitle;
    private ScrollWebView taskContent;
    private WebViewInit webViewInit;
    private ProgressBar taskProgressbar;
    private ShowAttachmentView taskAttachment;
    private BottomBtn taskBottomBtn;
    private String taskListId;
    private RecyclerView recyclerView;
    private TaskFeedbackListAdapter taskFeedbackListAdapter;
    private SmartRefreshLayout refreshLayout;
    /**
     * 1-based page of the shared feedback/log list. Tab switches and pull-to-refresh reset it to
     * 1, and load-more increments it before the request is sent.
     */
    private int pageNum;
    private ProgressBar progressBar;
    //任务
    private static final String TASK_DETAIL_LIST = "taskDetailMsg";
    //任务日志
    private static final String TASK_LOG_LIST = "taskLog";
    //任务反馈列表
    private static final String TASK_FEEDBACK_LIST = "taskRetroactionList";
    private TitleBtn taskTitleBtn;
    /**
     * Holds the selected tab's key, which is also the key stored in each TitleBtnModel. getApiData
     * reads it to choose the endpoint.
     */
    private String titleBtnFlg = TASK_DETAIL_LIST;
    /**
     * Passed unchanged to fetchTaskChange when the log tab loads; this class never reassigns it.
     */
    private String operateType = "";
    /**
     * Starts true, so the first onResume loads the task. fetchTaskById leaves it set, so each
     * later resume reloads the details. Only a finished list load, a launched action screen, or a
     * result without the flag clears it.
     */
    private boolean needReflash = true;

    public boolean isNeedReflash() {
        return needReflash;
    }

    public void setNeedReflash(boolean needReflash) {
        this.needReflash = needReflash;
    }

    @Override
    public int initContentView(@Nullable Bundle savedInstanceState) {
        // Layout the base class inflates into ActivityTaskDetailBinding.
        return R.layout.activity_task_detail;
    }

    @Override
    public int initVariableId() {
        // Binding variable id through which the base class attaches the TaskDetailVM.
        return BR.viewModel;
    }


    @Override
    public void initData() {
        // Every detail, accept and finish request uses this id. No request here falls back to
        // anything else when the id is absent.
        taskListId = getIntent().getStringExtra("taskListId");
        // When true, onResume never loads the details, and initView opens straight into a list
        // tab.
        isTraceViewTask=getIntent().getBooleanExtra("isTraceViewTask",false);
        // Replaces the field's default of TASK_DETAIL_LIST. If the extra is missing,
        // getStringExtra yields null, and getApiData then requests nothing.
        titleBtnFlg = getIntent().getStringExtra("titleBtnFlg");
        // Starts the shared list on its first page before initView may request it in trace view.
        pageNum = 1;
        initView();
    }

    /**
     * Loads the current page for the feedback or log tab only; any other titleBtnFlg value does
     * nothing. Both responses go to reloadData, then needReflash is cleared so returning to the
     * activity keeps the list tab instead of resetting to details.
     */
    public void getApiData(){
        if (TASK_FEEDBACK_LIST.equals(titleBtnFlg)) {//反馈
            // pageNum is read when the request is built, so a load-more call that already
            // incremented it asks for the next page.
            TaskNetApi.getInstance().fetchTaskFeedback(pageNum, taskListId, basePageModel -> {
                reloadData(basePageModel);
                needReflash=false;
            });
        } else if (TASK_LOG_LIST.equals(titleBtnFlg)) {//日志
            TaskNetApi.getInstance().fetchTaskChange(pageNum, taskListId, operateType, basePageModel -> {
                reloadData(basePageModel);
                needReflash=false;
            });
        }
    }

    private ScrollView taskDetailScroll;

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        navigationDetail = findViewById(R.id.task_detail);
        navigationDetail.setNavigationTitle(getResources().getString(R.string.taskDetail));
        navigationDetail.showNavigationLeftPart();
        taskTitleBtn = findViewById(R.id.task_title_btn);
        recyclerView = findViewById(R.id.task_detail_list);
        refreshLayout = findViewById(R.id.refresh_layout);

        // The related-task and sub-task rows are click targets handled in onClick. Their outer
        // layouts and divider lines are shown or hidden in fetchTaskById.
        taskAssociatedLayout = findViewById(R.id.task_associated_part);
        taskAssociatedLayout.setOnClickListener(this);
        taskAssociatedOutLayout = findViewById(R.id.task_associated_out_part);
        taskSonLayout = findViewById(R.id.task_son_part);
        taskSonLayout.setOnClickListener(this);
        taskSonOutLayout = findViewById(R.id.task_son_out_part);
        taskDetailScroll = findViewById(R.id.task_detail_scroll);
        // The order of these entries sets the tab indexes: details 0, feedback 1, log 2.
        // onResume's setChooseTitleBtn(0) and the getChildAt(2) below depend on this order.
        List<TitleBtnModel> list = new ArrayList<>();
        list.add(new TitleBtnModel(mContext.getResources().getString(R.string.taskDetailMsg), TASK_DETAIL_LIST));
        list.add(new TitleBtnModel(mContext.getResources().getString(R.string.taskRetroactionList), TASK_FEEDBACK_LIST));
        list.add(new TitleBtnModel(mContext.getResources().getString(R.string.taskLog), TASK_LOG_LIST));
        taskTitleBtn.init(this, list);
        // In trace view, the third tab (the log) is clicked and the list area is shown directly.
        // The tab callback is registered only after this block, so the request here relies on the
        // titleBtnFlg taken from the intent.
        if (isTraceViewTask){
            taskTitleBtn.getChildAt(2).performClick();
            taskDetailScroll.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
            getApiData();
        }
        //根据不同选择展示不同内容
        taskTitleBtn.setTitleCallInterface(titleBtnFlg -> {
            this.titleBtnFlg = titleBtnFlg;
            switch (titleBtnFlg) {
                case TASK_FEEDBACK_LIST:
                    pageNum = 1;
                   taskDetailScroll.setVisibility(View.GONE);
                   refreshLayout.setVisibility(View.VISIBLE);
                   getApiData();
                    break;
                case TASK_LOG_LIST:
                    pageNum = 1;
                    taskDetailScroll.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.VISIBLE);
                    getApiData();
                    break;
                case TASK_DETAIL_LIST:
                    taskDetailScroll.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                    fetchTaskById(taskListId);
                    break;
                // An unknown key shows the detail area without fetching anything.
                default:
                    taskDetailScroll.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                    break;
            }
        });
        taskBottomBtn = findViewById(R.id.task_bottom_btn);
        //底部按钮
        taskBottomBtn.setCallInterface(flag -> {
            switch (flag) {
                //去验收
                case "taskShowCheckBtnFlg":
                    needReflash=false;
                    Intent intent = new Intent(TaskDetailActivity.this, TaskAssessActivity.class);
                    intent.putExtra("taskDetailModel", taskDetailModel);
                    startActivityForResult(intent,10111);
                    break;
                //创建子任务
                case "taskAdd":
                    needReflash=false;
                    Intent intentAdd = new Intent(TaskDetailActivity.this, TaskBuiltActivity.class);
                    intentAdd.putExtra("taskDetailModel", taskDetailModel);
                    // addChangeFlg tells TaskBuiltActivity which use it serves. This case passes 1
                    // (create sub-task); the "taskMsgChange" case below passes 2 for the same
                    // activity.
                    intentAdd.putExtra("addChangeFlg", 1);
                    startActivityForResult(intentAdd,10111);
                    break;
                //任务完成
                case "taskEnd":
                    needReflash=false;
                    Intent intentEnd = new Intent(TaskDetailActivity.this, TaskCloseActivity.class);
                    intentEnd.putExtra("taskDetailModel", taskDetailModel);
                    startActivityForResult(intentEnd,10111);
                    break;
                //变更督办人
                case "taskMonitor":
                    needReflash=false;
                    Intent intentMonitor = new Intent(TaskDetailActivity.this, TaskChangePersonActivity.class);
                    intentMonitor.putExtra("taskDetailModel", taskDetailModel);
                    // All three person changes open the same activity, told apart only by
                    // changeType: 3 here for the monitor, 2 for participants, 1 for the person in
                    // charge.
                    intentMonitor.putExtra("changeType", 3);
                    startActivityForResult(intentMonitor,10111);
                    break;
                //变更参与人
                case "taskJoiner":
                    needReflash=false;
                    Intent intentJoiner = new Intent(TaskDetailActivity.this, TaskChangePersonActivity.class);
                    intentJoiner.putExtra("taskDetailModel", taskDetailModel);
                    intentJoiner.putExtra("changeType", 2);
                    startActivityForResult(intentJoiner,10111);
                    break;
                //变更责任人
                case "taskLiable":
                    needReflash=false;
                    Intent intentLiable = new Intent(TaskDetailActivity.this, TaskChangePersonActivity.class);
                    intentLiable.putExtra("taskDetailModel", taskDetailModel);
                    intentLiable.putExtra("changeType", 1);
                    startActivityForResult(intentLiable,10111);
                    break;
                //延期（申请延期）
                case "taskPostpone":
                    needReflash=false;
                    Intent intentDelay = new Intent(TaskDetailActivity.this, TaskDelayApplyActivity.class);
                    intentDelay.putExtra("taskDetailModel", taskDetailModel);
                    startActivityForResult(intentDelay,10111);
                    break;
                //变更任务
                case "taskMsgChange":
                    needReflash=false;
                    Intent intentChange = new Intent(TaskDetailActivity.this, TaskBuiltActivity.class);
                    intentChange.putExtra("taskDetailModel", taskDetailModel);
                    intentChange.putExtra("addChangeFlg", 2);
                    startActivityForResult(intentChange,10111);
                    break;
                case "taskShowProgressBtnFlg":
                    needReflash=false;
                    Intent progressIntent = new Intent(TaskDetailActivity.this, TaskSubmitActivity.class);
                    progressIntent.putExtra("taskDetailModel", taskDetailModel);
                    // processFlg true opens TaskSubmitActivity for progress handling; the
                    // navigation's feedback action (onRightClick) opens the same screen with
                    // false.
                    progressIntent.putExtra("processFlg", true);
                    startActivityForResult(progressIntent,10111);
                    break;
                // Both finish-confirmation flags share one confirmation dialog and one request.
                case "taskShowFinishTaskBtnFlg":
                case "taskNeedFinishFlg":
                    confirmAndFinish();
                    break;
                // Accepting does not leave this screen; it asks for confirmation and then
                // refetches the task.
                case "showReceiveBtn":
                    receive();
                    break;
                case "taskShowDelayCheckBtnFlg":
                    needReflash=false;
                    Intent intent2 = new Intent(TaskDetailActivity.this, TaskDelayApproveActivity.class);
                    intent2.putExtra("taskDetailModel", taskDetailModel);
                    startActivityForResult(intent2,10111);
                    break;
                default:
                    break;
            }

        });


        taskName = findViewById(R.id.task_name);
        taskStatus = findViewById(R.id.task_status);
        taskAssigner = findViewById(R.id.task_assigner);
        taskLiable = findViewById(R.id.task_liable);
        taskMonitor = findViewById(R.id.task_monitor);
        // The monitor, participant and keyword fields scroll inside themselves. Their touch
        // listener (onTouch) stops the outer ScrollView from taking vertical drags while the text
        // can still scroll.
        taskMonitor.setMovementMethod(ScrollingMovementMethod.getInstance());
        taskMonitor.setOnTouchListener(this);
        taskJoiner = findViewById(R.id.task_joiner);
        taskJoiner.setMovementMethod(ScrollingMovementMethod.getInstance());
        taskJoiner.setOnTouchListener(this);
        taskDate = findViewById(R.id.task_date);
        taskProgressbar = findViewById(R.id.task_progressbar);
        taskProgressNum = findViewById(R.id.task_progress_num);
        taskType = findViewById(R.id.task_type);
        taskKeyword = findViewById(R.id.task_keyword);
        taskKeyword.setMovementMethod(ScrollingMovementMethod.getInstance());
        taskKeyword.setOnTouchListener(this);
        taskContent = findViewById(R.id.task_content);
        taskContent.setWebViewCanScrollInScrollViewFlg(true);
        progressBar = findViewById(R.id.navigation_progress_bar);
        taskAttachment = findViewById(R.id.task_attachment);
        taskCheckNum = findViewById(R.id.task_check_num);
        taskNameTitle = findViewById(R.id.task_name_title);
        // Field labels are set here from string resources rather than left to the layout.
        taskNameTitle.setText(getString(R.string.taskNameTitle));
        taskStatusTitle = findViewById(R.id.task_status_title);
        taskStatusTitle.setText(getString(R.string.taskDetailBaseStatus));
        taskAssignerTitle = findViewById(R.id.task_assigner_title);
        taskAssignerTitle.setText(getString(R.string.taskAssignerTitle));
        taskLiableTitle = findViewById(R.id.task_liable_title);
        taskLiableTitle.setText(getString(R.string.taskLiableTitle));
        taskMonitorTitle = findViewById(R.id.task_monitor_title);
        taskMonitorTitle.setText(getString(R.string.taskMonitorTitle));
        taskJoinerTitle = findViewById(R.id.task_joiner_title);
        taskJoinerTitle.setText(getString(R.string.taskJoinerTitle));
        taskDateTitle = findViewById(R.id.task_date_title);
        taskDateTitle.setText(getString(R.string.taskDetailBaseDate));
        taskProgressTitle = findViewById(R.id.task_progress_title);
        taskProgressTitle.setText(getString(R.string.taskAssessProgress));
        taskTypeTitle = findViewById(R.id.task_type_title);
        taskTypeTitle.setText(getString(R.string.taskCategoryTitle));
        taskKeywordTitle = findViewById(R.id.task_keyword_title);
        taskKeywordTitle.setText(getString(R.string.taskKeywordTitle));
        taskContentTitle = findViewById(R.id.task_content_title);
        taskContentTitle.setText(getString(R.string.taskDetailBaseContent));
        taskAssociatedTitle = findViewById(R.id.task_associated_t);
        taskAssociatedTitle.setText(getString(R.string.taskAssociatedNavigation));
        taskSonTitle = findViewById(R.id.task_son_t);
        taskSonTitle.setText(getString(R.string.taskSon));
        // Must run after recyclerView and refreshLayout are found above, since it wires both.
        initRecyclerView();
    }


    /**
     * 功能：列表初始化
     */
    private void initRecyclerView() {
        // The adapter is given this list object itself. reloadData clears and refills that same
        // object and then notifies, so the field must never be reassigned.
        taskFeedbackListAdapter = new TaskFeedbackListAdapter(this, R.layout.item_task_detail_feedback_list, taskFeedbackListModelList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(taskFeedbackListAdapter);
        //下拉刷新与加载更多
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                onLoadingMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                onRefreshData();
            }
        });
    }

    /**
     * 功能：接收任务
     */
    private void receive() {
        // DeleteDialog serves here only as a yes/no confirmation. On yes, the accept request is
        // sent and the dialog closed at once; the refetch runs later in the request's callback and
        // rebuilds the details and buttons.
        DeleteDialog deleteDialog=new DeleteDialog(TaskDetailActivity.this);
        deleteDialog.setMessage(getString(R.string.taskConfirmAndReceive));
        deleteDialog.setCancelable(true);
        deleteDialog.setNoOnclickListener(getString(R.string.oa_cancel), () -> deleteDialog.dismiss());
        deleteDialog.setYesOnclickListener(getString(R.string.oa_confirm), () -> {
            TaskNetApi.getInstance().acceptTask(taskListId, result -> fetchTaskById(taskListId));
            deleteDialog.dismiss();
        });
        deleteDialog.show();
    }

    /**
     * 功能：确认完成
     */
    private void confirmAndFinish() {
        // Same confirmation pattern as receive; the request itself is sent by actFinishConfirmBtn.
        DeleteDialog deleteDialog=new DeleteDialog(TaskDetailActivity.this);
        deleteDialog.setMessage(getString(R.string.taskConfirmAndFinish));
        deleteDialog.setCancelable(true);
        deleteDialog.setNoOnclickListener(getString(R.string.oa_cancel), () -> deleteDialog.dismiss());
        deleteDialog.setYesOnclickListener(getString(R.string.oa_confirm), () -> {
            actFinishConfirmBtn();
            deleteDialog.dismiss();
        });
        deleteDialog.show();
    }

    private String otherData = "";

    private void actFinishConfirmBtn() {
        // Shows the server's alert message and then refetches, so the status and buttons reflect
        // the finished state.
        TaskNetApi.getInstance().actFinishConfirmBtn(taskListId, otherData, result -> {
            ToastUtils.showShort(result.getAlertMsg());
            fetchTaskById(taskListId);
        });
    }
    /**
     * 功能：设置底部的显示按钮
     */
    public void setTaskBottomBtn() {
        // Buttons appear in the order the checks below add them. While the task can still be
        // accepted, only the accept button and the optional change button are offered; every other
        // action waits until the task is accepted.
        List<BottomBtnModel> list = new ArrayList<>();
        //可接收任务时，只显示“任务接收”和“变更任务”按钮
        if (taskDetailModel.isShowReceiveBtnFlg()) {
            list.add(new BottomBtnModel(mContext.getResources().getString(R.string.taskShowReceiveBtn), R.mipmap.task_msg_change, "showReceiveBtn"));
            //变更任务
            if (taskDetailModel.isShowBackControlBtnFlg()) {
                list.add(new BottomBtnModel(mContext.getResources().getString(R.string.taskMsgChange), R.mipmap.task_msg_change, "taskMsgChange"));
            }
        } else {
            //变更任务
            if (taskDetailModel.isShowBackControlBtnFlg()) {
                list.add(new BottomBtnModel(mContext.getResources().getString(R.string.taskMsgChange), R.mipmap.task_msg_change, "taskMsgChange"));
            }
            //创建子任务
            if (taskDetailModel.isShowAddSubTaskBtnFlg()) {
                list.add(new BottomBtnModel(mContext.getResources().getString(R.string.taskAdd), R.mipmap.task_add, "taskAdd"));
            }
            //去验收
            if (taskDetailModel.isShowCheckBtnFlg()) {
                list.add(new BottomBtnModel(mContext.getResources().getString(R.string.taskShowCheckBtnFlg), R.mipmap.task_msg_change, "taskShowCheckBtnFlg"));
            }
            //处理任务
            if (taskDetailModel.isShowProgressBtnFlg()) {
                list.add(new BottomBtnModel(mContext.getResources().getString(R.string.taskShowProgressBtnFlg), R.mipmap.task_msg_change, "taskShowProgressBtnFlg"));
            }
            //确认完成
            if (taskDetailModel.isShowFinishTaskBtnFlg()) {
                list.add(new BottomBtnModel(mContext.getResources().getString(R.string.taskShowFinishTaskBtnFlg), R.mipmap.task_msg_change, "taskShowFinishTaskBtnFlg"));
            }
            if (taskDetailModel.isNeedFinishFlg()) {
                list.add(new BottomBtnModel(mContext.getResources().getString(R.string.taskNeedFinishFlg), R.mipmap.task_msg_change, "taskNeedFinishFlg"));
            }
            //任务完成
            if (taskDetailModel.isShowOverBtnFlg()) {
                list.add(new BottomBtnModel(mContext.getResources().getString(R.string.taskEnd), R.mipmap.task_end, "taskEnd"));
            }
            //变更参与人
            if (taskDetailModel.isShowChangeReferenceBtnFlg()) {
                list.add(new BottomBtnModel(mContext.getResources().getString(R.string.taskJoiner), R.mipmap.task_joiner, "taskJoiner"));
            }
            //变更责任人
            if (taskDetailModel.isShowChangeProgramerBtnFlg()) {
                list.add(new BottomBtnModel(mContext.getResources().getString(R.string.taskLiable), R.mipmap.task_liable, "taskLiable"));
            }
            //变更督办人
            if (taskDetailModel.isShowChangeMonitorBtnFlg()) {
                list.add(new BottomBtnModel(mContext.getResources().getString(R.string.taskMonitor), R.mipmap.task_monitor, "taskMonitor"));
            }
            //申请延期
            if (taskDetailModel.isShowDelayBtnFlg()) {
                list.add(new BottomBtnModel(mContext.getResources().getString(R.string.taskPostpone), R.mipmap.task_postpone, "taskPostpone"));
            }
            //延期审批
            if (taskDetailModel.isShowDelayCheckBtnFlg()) {
                list.add(new BottomBtnModel(mContext.getResources().getString(R.string.taskShowDelayCheckBtnFlg), R.mipmap.task_postpone, "taskShowDelayCheckBtnFlg"));
            }
        }

        // With no allowed actions, the bar is hidden rather than given an empty list.
        if (list.size() != 0) {
            taskBottomBtn.init(this, list);
        } else {
            taskBottomBtn.setVisibility(View.GONE);
        }
    }

    /**
     * 功能：赋值方法
     */
    public void valuation() {
        // The feedback action in the navigation bar exists only when the model allows it, and the
        // click listener is attached in the same branch.
        if (taskDetailModel.isShowFeedbackBtnFlg()) {
            navigationDetail.showNavigationRightPart();
            navigationDetail.setNavigationRrghtPartTitle(getString(R.string.taskFeedBack));
            navigationDetail.setOnRightClickInterface(this);
        } else {
            navigationDetail.hiddenNavigationRightPart();
        }
        taskName.setText(taskDetailModel.getTaskTitle());
        taskStatus.setText(taskDetailModel.getStatus());
        // A result of 0 is treated as no score and shows nothing; for example, 85 is shown as
        // "(85分)".
        if (taskDetailModel.getAssessmentResult() != 0) {
            taskCheckNum.setText("(" + taskDetailModel.getAssessmentResult() + "分)");
        } else {
            taskCheckNum.setText("");
        }
        taskAssigner.setText(taskDetailModel.getName(taskDetailModel.getTaskAssignUser()));
        taskLiable.setText(taskDetailModel.getName(taskDetailModel.getTaskPerformerUser()));
        String monitor = taskDetailModel.getName(taskDetailModel.getTaskMonitorUserList());
        // isTrimEmpty also treats whitespace-only names as missing, so the "none" text is shown
        // instead of a blank field.
        if (StringUtils.isTrimEmpty(monitor)) {
            taskMonitor.setText(getString(R.string.task_none));
        } else {
            taskMonitor.setText(monitor);
        }
        String joiner = taskDetailModel.getName(taskDetailModel.getTaskReferenceUserList());
        if (StringUtils.isTrimEmpty(joiner)) {
            taskJoiner.setText(getString(R.string.task_none));
        } else {
            taskJoiner.setText(joiner);
        }

        // Line counts are known only after layout, so the check runs in a posted Runnable. The
        // monitor and participant fields are both handled in the Runnable posted on the
        // participant field. Text longer than one line is left-aligned; a single line stays
        // right-aligned.
        taskJoiner.post(new Runnable() {
            @Override
            public void run() {
                //判断是否超过一行
                if (taskMonitor.getLineCount() > 1) {
                    taskMonitor.setGravity(Gravity.LEFT);
                } else {
                    taskMonitor.setGravity(Gravity.RIGHT);
                }

                if (taskJoiner.getLineCount() > 1) {
                    taskJoiner.setGravity(Gravity.LEFT);
                } else {
                    taskJoiner.setGravity(Gravity.RIGHT);
                }
            }
        });


        taskDate.setText(taskDetailModel.getDuringDate());
        taskType.setText(taskDetailModel.getTaskCategory());
        taskKeyword.setText(taskDetailModel.getKeywordName(taskDetailModel.getKeyWord()));

        taskKeyword.post(new Runnable() {
            @Override
            public void run() {
                //判断是否超过一行
                if (taskKeyword.getLineCount() > 1) {
                    taskKeyword.setGravity(Gravity.LEFT);
                } else {
                    taskKeyword.setGravity(Gravity.RIGHT);
                }
            }
        });
        // A new WebViewInit is built on each call with the current HTML content, so the web view
        // is reloaded every time the task is refetched.
        webViewInit = new WebViewInit(this, taskContent, taskDetailModel.getTaskContent());
        webViewInit.setTextZoom(300);
        webViewInit.initWebView();
        // One percentage drives both the bar and its label; for example, 40 sets the bar to 40 and
        // the label to "40%".
        taskProgressbar.setProgress(taskDetailModel.getTaskProgressPercent());
        taskProgressNum.setText(taskDetailModel.getTaskProgressPercent() + "%");
        // The attachment view is hidden both when the list is null and when it is empty.
        if (taskDetailModel.getAttachment() == null || taskDetailModel.getAttachment().size() == 0) {
            taskAttachment.setVisibility(View.GONE);
        } else {
            taskAttachment.setFileModelList(taskDetailModel.getAttachment());
            taskAttachment.setVisibility(View.VISIBLE);
            taskAttachment.setDeleteFlg(false);
        }
    }

    private RelativeLayout taskAssociatedLayout;
    private LinearLayout taskAssociatedOutLayout;
    private TextView taskAssociatedTitle;
    private RelativeLayout taskSonLayout;
    private LinearLayout taskSonOutLayout;
    private TextView taskSonTitle;

    @Override
    public void onClick(View v) {
        // When clickLock reports the view as locked, the click is dropped and nothing is opened.
        if (SingleClickSync.clickLock(v)) {
            return;
        }
        int id = v.getId();
        if (id == R.id.task_associated_part) {
            // The related-task screen receives the whole current model, not just the id.
            Intent intent = new Intent(this, TaskAssociatedActivity.class);
            intent.putExtra("taskDetailModel", taskDetailModel);
            startActivity(intent);
        } else if (id == R.id.task_son_part) {
            // The sub-task list is opened as a filtered list for this task, given its id and
            // title.
            Intent intentSon = new Intent(this, TaskListActivity.class);
            intentSon.putExtra("selectFlg", true);
            intentSon.putExtra("taskId", taskListId);
            intentSon.putExtra("taskTitle", taskDetailModel.getTaskTitle());
            startActivity(intentSon);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The resultCode is not checked; any data returned for 10111 decides the next refresh. A
        // missing extra counts as false, so needReflash, already cleared before launch, stays
        // false and no refetch happens.
        if (data!=null&&requestCode==10111){
            needReflash= data.getBooleanExtra("needReflash",false);
        }
    }


    private boolean isTraceViewTask=false;
    @Override
    public void onResume() {
        super.onResume();
        // Android delivers onActivityResult before onResume, so the flag set there is the one read
        // here. A refresh always returns to the detail tab (index 0) before fetching.
        if (needReflash&&!isTraceViewTask){
            taskDetailScroll.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
            taskTitleBtn.setChooseTitleBtn(0);
            fetchTaskById(taskListId);
        }

    }

    private void fetchTaskById(String taskListId) {
        // Each response replaces the model object, then shows or hides the related-task and
        // sub-task sections with their divider lines. It then fills the views and rebuilds the
        // buttons; valuation must run before setTaskBottomBtn.
        TaskNetApi.getInstance().fetchTaskById(taskListId, taskDetailModel1 -> {
            taskDetailModel = taskDetailModel1;
            if (!taskDetailModel.isRelatedTaskFlag()) {
                taskAssociatedOutLayout.setVisibility(View.GONE);
                findViewById(R.id.task_detail_associated_line1).setVisibility(View.GONE);
                findViewById(R.id.task_detail_associated_line2).setVisibility(View.GONE);
            } else {
                findViewById(R.id.task_detail_associated_line1).setVisibility(View.VISIBLE);
                findViewById(R.id.task_detail_associated_line2).setVisibility(View.VISIBLE);
                taskAssociatedOutLayout.setVisibility(View.VISIBLE);
            }
            // A null sub-task array is treated the same as an empty one.
            if (taskDetailModel.getSubTaskAry()==null||taskDetailModel.getSubTaskAry().size()==0){
                taskSonOutLayout.setVisibility(View.GONE);
                findViewById(R.id.task_detail_son_line1).setVisibility(View.GONE);
                findViewById(R.id.task_detail_son_line2).setVisibility(View.GONE);
            }else {
                findViewById(R.id.task_detail_son_line1).setVisibility(View.VISIBLE);
                findViewById(R.id.task_detail_son_line2).setVisibility(View.VISIBLE);
                taskSonOutLayout.setVisibility(View.VISIBLE);
            }
            valuation();
            setTaskBottomBtn();
        });
    }


    @Override
    public void onRightClick() {
        // Does not clear needReflash before launching. If it is still set, the details reload on
        // return unless the result data turns it off.
        Intent intent = new Intent(TaskDetailActivity.this, TaskSubmitActivity.class);
        intent.putExtra("taskDetailModel", taskDetailModel);
        intent.putExtra("processFlg", false);
        startActivityForResult(intent, 10111);
    }

    /**
     * 功能: TextView滑动事件冲突解决
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        KLog.e("触摸事件启动");
        // While the text can scroll, the parent ScrollView is told not to intercept the gesture.
        // On ACTION_UP, interception is allowed again, so later touches outside the text scroll
        // the page. Returning false lets the TextView's own movement method handle the drag.
        if (canVerticalScroll((TextView) v)) {
            //禁止父布局截获
            v.getParent().requestDisallowInterceptTouchEvent(true);
            if (event.getAction() == MotionEvent.ACTION_UP) {
                //允许父布局截获
                v.getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        return false;
    }

    /**
     * 功能: 判断TextView是不是可以上下滑动
     */
    private boolean canVerticalScroll(TextView textView) {
        //滚动的距离
        int scrollY = textView.getScrollY();
        //控件内容的总高度
        int scrollRange = textView.getLayout().getHeight();
        //控件实际显示的高度
        int scrollExtent = textView.getHeight() - textView.getCompoundPaddingTop() - textView.getCompoundPaddingBottom();
        //控件内容总高度与实际显示高度的差值
        int offset = scrollRange - scrollExtent;
        if (offset == 0) {
            return false;
        }
        return scrollY > 0 || scrollY < offset - 1;
    }


    /**
     * 功能：刷新，第一页
     */
    public void onRefreshData() {
        // Page 1 makes reloadData clear the list and finish the refresh animation rather than the
        // load-more one.
        pageNum = 1;
        getApiData();
    }

    /**
     * 功能：加载下一页
     */
    public void onLoadingMore() {
        // Any page value below 1 is first reset to 1, so load-more always asks for page 2 or
        // later.
        if (pageNum <= 0) {
            pageNum = 1;
        }
        pageNum++;
        getApiData();
    }

    /**
     * Rows of whichever list tab is current; it is the same object the adapter displays.
     */
    private List<TaskFeedbackListModel> taskFeedbackListModelList = new ArrayList<>();



    /**
     * 功能：数据回显的统一处理
     */
    public void reloadData(OaBasePageModel<TaskFeedbackListModel> basePageModel) {
        // The first page replaces the rows and ends the pull-to-refresh; a short message is shown
        // if it is empty. Later pages are appended and end the load-more instead.
        if (pageNum == 1) {
            taskFeedbackListModelList.clear();
            refreshLayout.finishRefresh();
            if (basePageModel.getPageList().size() <= 0){
                ToastUtils.showShort(getString(R.string.traceNoData));
            }
        } else {
            refreshLayout.finishLoadMore();
        }
        // Load-more stays enabled only while pages remain; for example, page 2 of 3 keeps it on,
        // and page 3 of 3 turns it off.
        refreshLayout.setNoMoreData(pageNum < basePageModel.getPageCount() ? false : true);
        taskFeedbackListModelList.addAll(basePageModel.getPageList());
        taskFeedbackListAdapter.notifyDataSetChanged();


    }
}
