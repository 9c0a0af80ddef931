/*
 * Turns the task module's server calls into typed results for callers. Each public method passes
 * its arguments to the same-named TaskNetModel method, applies the RxUtils main-thread and
 * exception transformers, and subscribes an ApiDisposableObserver whose onResult serializes the
 * untyped result back to JSON with Gson and parses it into a task model before calling
 * callback.setResult. Paged responses are parsed twice: first into a raw OaBasePageModel, then its
 * page list is re-serialized and parsed into the element type. Only onResult is overridden here,
 * so setResult is the only way a caller hears back from this class. One instance is cached and
 * rebuilt by getInstance when the current user id or server URL changes.
 */
package com.oa8000.task.service;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.oa8000.common.model.OaBasePageModel;
import com.oa8000.common.model.task.TaskAlertModel;
import com.oa8000.common.model.task.TaskAssociatedModel;
import com.oa8000.common.model.task.TaskBuiltNewModel;
import com.oa8000.common.model.task.TaskCategoryModel;
import com.oa8000.common.model.task.TaskDelayModel;
import com.oa8000.common.model.task.TaskDetailModel;
import com.oa8000.common.model.task.TaskFeedbackListModel;
import com.oa8000.common.model.task.TaskListModel;
import com.oa8000.common.service.ServiceCallback;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.common.utils.KLog;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.http.ApiDisposableObserver;
import com.oa8000.libcore.utils.RxUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @ClassName: TaskNetApi
 * @Description: 任务网络层返回数据处理
 */
public class TaskNetApi {

    /**
     * Shared instance returned by getInstance; it is replaced whenever its recorded user or server
     * no longer matches what App reports.
     */
    public static TaskNetApi mTaskNetApi;

    /**
     * User id captured when this instance was built; getInstance compares it with App.UserId() to
     * decide whether the instance is stale.
     */
    private final String curUserId;

    /**
     * Server URL captured at construction and compared by getInstance the same way as curUserId.
     */
    private final String curServerUrl;

    /**
     * Source of every request Observable used by the methods below.
     */
    private TaskNetModel model;

    /**
     * Private, so getInstance is the only way to obtain an instance; the user id and URL are read
     * once here and never refreshed.
     */
    private TaskNetApi () {

        model = new TaskNetModel();

        this.curUserId = App.UserId();
        this.curServerUrl = App.ServerUrl();
    }

    /**
     * Returns the cached instance unless none exists or the identity changed; for example, an
     * instance built for user a1 on server s1 is replaced on the next call once App.UserId()
     * returns a2. App.UserId() and App.ServerUrl() must be non-null at that point, since equals is
     * called on them.
     */
    public static TaskNetApi getInstance(){

        if (mTaskNetApi == null){

            mTaskNetApi = new TaskNetApi();
        }
        else {

            // a different user or server needs a fresh instance
            if (!App.UserId().equals(mTaskNetApi.curUserId) || !App.ServerUrl().equals(mTaskNetApi.curServerUrl)){

                // The replacement reads the current user id and URL, so the stale instance is no
                // longer returned by later calls.
                mTaskNetApi = new TaskNetApi();
            }
        }

        return mTaskNetApi;
    }

    /**
     * Fetches the sub-tasks of taskId, sending taskId separately and only searchType in the JSON
     * body. The response is a bare array, so the result page has only its list set and every other
     * page field is left at its default.
     */
    @SuppressWarnings("unchecked")
    public void getSunTask(String taskId, int searchType,ServiceCallback<OaBasePageModel<TaskListModel>> callback) {

        Map<String, Object> params = new HashMap<>();

        params.put("searchType", searchType);

        // With searchType 2 the body is {"searchType":2}.
        String requestBody = JsonUtil.instance().getGson().toJson(params);


        model.getSunTask(taskId,requestBody).compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object result) {

                        // The observer receives an untyped object, so it is turned back into JSON
                        // and parsed as a list of TaskListModel.
                        String json = new Gson().toJson(result);
                        List<TaskListModel> list = new ArrayList<TaskListModel>();
                        list = JsonUtil.jsonToArrayList(json, TaskListModel.class);

                        OaBasePageModel<TaskListModel> modelPage = new OaBasePageModel<TaskListModel>();

                        modelPage.setPageList(list);

                        callback.setResult(modelPage);

                    }
                });
    }

    /**
     * @param pageIndex  |Int|当前页码
     * @param tabType    |Int| 要请求的任务类型（1：我执行的；2：我指派的；3：我参与的；4：抄送我的）
     * @param status     任务状态（0：所有；1：进行中；2：已延期；3：完成；4：关闭；5：待领取；6：押后申请；7：关闭申请）
     * @param sort       排序字段（upTime：最新更新；endTime：截止时间；status：状态）
     * @param type       查询条件的字段分类（1：按关键字；2：按日期区间；3：按具体时间节点；4按接受分配人）
     * @param keyword    type为1 的时候使用，表示关键字搜索（任务标题）
     * @param beginDate  type为2或3时使用，起始时间
     * @param endDate    type为2时使用，结束时间:"2020-07-23"
     * @param endUserIds type为4时使用，接受“我要分配”的指派人的ID ;"a1,a2,a3,..."
     * @param taskSource 显示的子任务，0：都显示；1：只显示顶级任务；2：只显示子任务
     */
    @SuppressWarnings("unchecked")
    public void fetchTabTaskList(Integer pageIndex
            , Integer tabType
            , Integer status
            , String sort
            , String type
            , String keyword
            , String beginDate
            , String endDate
            , String endUserIds
            , String taskSource
            , ServiceCallback<OaBasePageModel<TaskListModel>> callback) {

        // The final argument is always an empty string here; every other filter is forwarded as
        // given, and which filters apply depends on type as the parameter notes describe.
        model.fetchTabTaskList(pageIndex, tabType, status, sort, type, keyword, beginDate, endDate, endUserIds, taskSource, "")
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object result) {

                        String json = new Gson().toJson(result);

                        // Logs the whole response JSON at error level on every call.
                        KLog.e("dev", "result=" + json);

                        // Parsed against the raw class, so the page list still holds untyped
                        // values until the next step converts them.
                        OaBasePageModel<TaskListModel> modelPage = JsonUtil.toBean(json, OaBasePageModel.class);

                        // A missing or empty list is replaced by null, not by an empty list, so
                        // callers must test for null; a list of three items is re-parsed into
                        // three TaskListModel objects.
                        if (modelPage.getPageList() != null && modelPage.getPageList().size() != 0) {
                            modelPage.setPageList(JsonUtil.jsonToArrayList(new Gson().toJson(modelPage.getPageList()), TaskListModel.class));
                        } else {
                            modelPage.setPageList(null);
                        }

                        callback.setResult(modelPage);
                    }
                });

    }

    /**
     * Fetches task categories as a flat list of TaskCategoryModel parsed from a JSON array.
     */
    @SuppressWarnings("unchecked")
    public void fetchVariableClassDataByKey(ServiceCallback<List<TaskCategoryModel>> callback) {
        model.fetchVariableClassDataByKey()
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object result) {

                        String json = new Gson().toJson(result);
                        List<TaskCategoryModel> taskCategoryModels = JsonUtil.jsonToArrayList(json, TaskCategoryModel.class);

                        callback.setResult(taskCategoryModels);

                    }
                });
    }

    /**
     * Parses the response the same way as fetchVariableClassDataByKey; only the model endpoint
     * differs.
     */
    @SuppressWarnings("unchecked")
    public void fetchClassDictDetailToTree(ServiceCallback<List<TaskCategoryModel>> callback) {
        model.fetchClassDictDetailToTree()
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object result) {

                        String json = new Gson().toJson(result);

                        List<TaskCategoryModel> categoryModels = JsonUtil.jsonToArrayList(json, TaskCategoryModel.class);

                        callback.setResult(categoryModels);
                    }
                });
    }



    /**
     * Passes the response object to the callback as received, with no JSON round trip.
     */
    @SuppressWarnings("unchecked")
    public void acceptTask(String taskId, ServiceCallback<Object> callback) {
        model.acceptTask(taskId)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object result) {

                        callback.setResult(result);
                    }
                });
    }

    /**
     * Loads a task for editing and turns its four integer notify flags into the booleans the edit
     * model uses.
     */
    @SuppressWarnings("unchecked")
    public void getTaskInfoForChange(String taskId, ServiceCallback<TaskBuiltNewModel> callback) {
        model.getTaskInfoForChange(taskId)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object result) {

                        // Inside this onResult the local variable model shadows the TaskNetModel
                        // field, so model here is the parsed TaskBuiltNewModel.
                        String json = new Gson().toJson(result);

                        TaskBuiltNewModel model = new TaskBuiltNewModel();

                        model = JsonUtil.toBean(json, TaskBuiltNewModel.class);

                        // Only a value of exactly 1 gives true; 0, 2 or any other value gives
                        // false, and the same rule holds for the performer, monitor and reference
                        // flags below.
                        if (model.getTaskAssignFlg() == 1){

                            model.setAssignReceiveAwoke(true);
                        }
                        else {

                            model.setAssignReceiveAwoke(false);
                        }

                        if (model.getTaskPerformerFlg() == 1){
                            model.setPerformerReceiveAwoke(true);
                        }
                        else {
                            model.setPerformerReceiveAwoke(false);
                        }

                        if (model.getTaskMonitorFlg() == 1){
                            model.setMonitorReceiveAwoke(true);
                        }
                        else {
                            model.setMonitorReceiveAwoke(false);
                        }

                        if (model.getTaskReferenceUserFlg() == 1){
                            model.setReferenceReceiveAwoke(true);
                        }
                        else {
                            model.setReferenceReceiveAwoke(false);
                        }

                        // The callback receives the model with both the parsed integer flags and
                        // the derived booleans set.
                        callback.setResult(model);
                    }
                });
    }

    /**
     * Loads defaults for a new task; unlike getTaskInfoForChange it does not map the notify flags,
     * so the awoke booleans keep whatever the parse gave them.
     */
    @SuppressWarnings("unchecked")
    public void getTaskInitData(ServiceCallback<TaskBuiltNewModel> callback) {
        model.getTaskInitData()
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object result) {

                        String json = new Gson().toJson(result);

                        TaskBuiltNewModel model = new TaskBuiltNewModel();

                        model = JsonUtil.toBean(json, TaskBuiltNewModel.class);

                        callback.setResult(model);
                    }
                });
    }

    /**
     * Forwards all 26 fields in the same order to the model; many share a type, so a swapped pair
     * would still compile and send wrong values.
     */
    @SuppressWarnings("unchecked")
    public void saveTask(String taskId
            , String taskName
            , String description
            , String beginDate
            , Boolean isUrgent
            , String endDate
            , String assignToList
            , String performerList
            , String monitorList
            , String refList
            , String taskType
            , String projectId
            , Integer taskNature
            , String smsRemind
            , String attachmentIds
            , String parentTaskId
            , Integer level
            , String taskNature2
            , Integer reminderCycle
            , Integer taskStatus
            , Integer releaseFlag
            , Integer remindFlag
            , String dueNote
            , Boolean isEmail
            , String sendDate
            , Integer isNew
            , ServiceCallback<TaskAlertModel> callback) {
        model.saveTask(taskId, taskName, description, beginDate, isUrgent, endDate, assignToList, performerList, monitorList, refList,
                taskType, projectId, taskNature, smsRemind, attachmentIds, parentTaskId, level, taskNature2, reminderCycle, taskStatus, releaseFlag, remindFlag, dueNote, isEmail, sendDate, isNew)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object result) {

                        String json = new Gson().toJson(result);

                        // The reply is parsed into a TaskAlertModel, the result type shared by
                        // every save and confirm call in this class.
                        TaskAlertModel alertModel = JsonUtil.toBean(json, TaskAlertModel.class);

                        callback.setResult(alertModel);
                    }
                });
    }

    /**
     * 完成 确认
     *
     * @param id             记录ID
     * @param completionNote 完成说明
     */
    @SuppressWarnings("unchecked")
    public void actFinishConfirmBtn(String id, String completionNote, ServiceCallback<TaskAlertModel> callback) {
        // Sends the record id and completion note and returns the parsed TaskAlertModel.
        model.actFinishConfirmBtn(id, completionNote)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object result) {

                        String json = new Gson().toJson(result);

                        TaskAlertModel alertModel = JsonUtil.toBean(json, TaskAlertModel.class);

                        callback.setResult(alertModel);
                    }
                });
    }

    /**
     * 获取详情
     *
     * @param id 当前ID
     */
    public void fetchTaskById(String id, ServiceCallback<TaskDetailModel> callback) {
        // Returns the full task detail as one TaskDetailModel, parsed directly with no list
        // conversion.
        model.fetchTaskById(id)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object result) {

                        String json = new Gson().toJson(result);

                        TaskDetailModel taskModel = JsonUtil.toBean(json, TaskDetailModel.class);

                        callback.setResult(taskModel);

                    }
                });
    }

    /**
     * （反馈）获取任务反馈列表
     *
     * @param pageIndex |Int| 页码;
     * @param taskId    |String| 任务id
     */
    @SuppressWarnings("unchecked")
    public void fetchTaskFeedback(int pageIndex, String taskId, ServiceCallback<OaBasePageModel<TaskFeedbackListModel>> callback) {
        // Feedback pages use the same two-step parse as the task list but without the
        // empty-to-null rule, so the list is converted whatever its size.
        model.fetchTaskFeedback(pageIndex, taskId)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object result) {

                        String json = new Gson().toJson(result);

                        OaBasePageModel<TaskFeedbackListModel> modelPage = JsonUtil.toBean(json, OaBasePageModel.class);

                        // Logs the untyped list at error level before conversion.
                        KLog.e("dev", "model getPageList " + modelPage.getPageList());

                        modelPage.setPageList(JsonUtil.jsonToArrayList(new Gson().toJson(modelPage.getPageList()), TaskFeedbackListModel.class));

                        callback.setResult(modelPage);

                    }
                });
    }

    /**
     * （改变）获取任务改变历史列表
     *
     * @param pageIndex |Int| 页码;
     * @param taskId    |String| 任务id
     */
    @SuppressWarnings("unchecked")
    public void fetchTaskChange(int pageIndex, String taskId, String taskChangeColumn, ServiceCallback<OaBasePageModel<TaskFeedbackListModel>> callback) {
        // Change history is parsed into TaskFeedbackListModel, the same element type as feedback,
        // with taskChangeColumn forwarded as given.
        model.fetchTaskChange(pageIndex, taskId, taskChangeColumn)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object result) {

                        String json = new Gson().toJson(result);

                        OaBasePageModel<TaskFeedbackListModel> modelPage = JsonUtil.toBean(json, OaBasePageModel.class);

                        KLog.e("dev", "model getPageList " + modelPage.getPageList());

                        // pageList.size() is called next, so this conversion must yield a list
                        // rather than null for the copy loop to run.
                        List<TaskFeedbackListModel> pageList = JsonUtil.jsonToArrayList(new Gson().toJson(modelPage.getPageList()), TaskFeedbackListModel.class);

                        // change records are shown with the feedback fields
                        for (int i = 0; i < pageList.size(); i++){

                            // Each record's user name, user id and apply content are copied into
                            // the feedback user name, feedback user and feedback content fields; a
                            // page of five records gets five copies, and the original fields stay
                            // set.
                            pageList.get(i).setFeedbackUserName(pageList.get(i).getUserName());
                            pageList.get(i).setFeedbackUser(pageList.get(i).getUserId());
                            pageList.get(i).setFeedbackContent(pageList.get(i).getApplyContent());
                        }

                        modelPage.setPageList(pageList);

                        callback.setResult(modelPage);

                    }
                });
    }

    /**
     * 保存任务提交信息
     *
     * @param taskId  |String| 任务id
     * @param process |Int| 当前进度（单位%）
     * @param hours   |String| 实际投入工时数
     * @param content |String| 进度说明
     */
    @SuppressWarnings("unchecked")
    public void saveSubmitProgress(String taskId, Integer process, String hours, String content, Boolean isEnd, String attachmentIds,String closeApply, ServiceCallback<TaskAlertModel> callback) {

        // Forwards process, hours, note, end flag, attachment ids and close-apply value as given;
        // no range check is made on process here.
        model.saveSubmitProgress(taskId, process, hours, content, isEnd, attachmentIds, closeApply)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object result) {

                        String json = new Gson().toJson(result);

                        TaskAlertModel alertModel = JsonUtil.toBean(json, TaskAlertModel.class);

                        callback.setResult(alertModel);
                    }
                });
    }

    /**
     * 搜索关联任务列表
     *
     * @param pageIndex   |Int| 页码;
     * @param userId      |String| 用户ID
     * @param keyword     |String| 搜索关键字
     * @param taskId      |String| 当前任务ID(记录编辑状态中的当前任务,用于去掉自己本身,防止选自己)
     */
    @SuppressWarnings("unchecked")
    public void getKeyWordTaskList(int pageIndex, String userId, String keyword, String taskId, ServiceCallback<OaBasePageModel<TaskAssociatedModel>> callback) {

        model.getKeyWordTaskList(pageIndex, userId, keyword, taskId)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object result) {

                        String json = new Gson().toJson(result);

                        OaBasePageModel<TaskAssociatedModel> modelPage = JsonUtil.toBean(json, OaBasePageModel.class);

                        // Both the untyped list and, below, its JSON text are logged at error
                        // level.
                        KLog.e("dev", "model getPageList " + modelPage.getPageList());

                        String jsonStr = new Gson().toJson(modelPage.getPageList());

                        KLog.e("dev", "model jsonStr " + jsonStr);

                        List<TaskAssociatedModel> list = new ArrayList<>();

                        // Gson writes a null list as the text null, so a response with no list
                        // yields an empty list rather than null, the reverse of fetchTabTaskList's
                        // rule.
                        if (TextUtils.isEmpty(jsonStr) || "null".equals(jsonStr)){

                            modelPage.setPageList(list);
                        }
                        else {

                            // Non-empty text is parsed into TaskAssociatedModel items.
                            modelPage.setPageList(JsonUtil.jsonToArrayList(new Gson().toJson(modelPage.getPageList()), TaskAssociatedModel.class));
                        }

                        callback.setResult(modelPage);
                    }
                });
    }

    /**
     * 保存任务考核信息
     *
     * @param taskId      |String| 任务id
     * @param score       |String| 评分：1:非常满意 2:满意 3:一般 4:不满意 5：非常不满意
     * @param remark      |String| 评语
     * @param attachmentIds |String| 附件IDS
     */
    @SuppressWarnings("unchecked")
    public void saveTaskAssessment(String taskId, String score, String remark, String attachmentIds, ServiceCallback<TaskAlertModel> callback) {

        // Sends the score, remark and attachment ids for taskId and returns the parsed
        // TaskAlertModel.
        model.saveTaskAssessment(taskId, score, remark, attachmentIds)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object result) {

                        String json = new Gson().toJson(result);

                        TaskAlertModel alertModel = JsonUtil.toBean(json, TaskAlertModel.class);

                        callback.setResult(alertModel);
                    }
                });
    }

    /**
     * 保存任务提交信息(关闭任务 )
     *
     * @param id       |String| 任务id
     * @param title    |String| 任务标题
     * @param content  |String| 关闭说明
     */
    @SuppressWarnings("unchecked")
    public void saveCloseTask(String id, String title, String content, String attachmentIds, ServiceCallback<TaskAlertModel> callback) {

        // Sends the close note and attachment ids for the task id with its title and returns the
        // parsed TaskAlertModel.
        model.saveCloseTask(id, title, content, attachmentIds)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object result) {

                        String json = new Gson().toJson(result);

                        TaskAlertModel alertModel = JsonUtil.toBean(json, TaskAlertModel.class);

                        callback.setResult(alertModel);
                    }
                });
    }

    /**
     * 保存任务改变信息（重新分配 改变人）
     *
     * @param taskId        |String| 任务id
     * @param targetName    |String| 改变类型（1：执行人；2：监控人；3：参与人；none：无改变）
     * @param assignToId     |String| 指派人id数组（多个用逗号分割)
     * @param performerListId       |String| 执行人id数组（多个用逗号分割)
     * @param monitorListId      |String| 监控人id数组（多个用逗号分割)
     * @param refListId      |String| 参与人id数组（多个用逗号分割)
     * @param reason        |String| 修改说明
     */
    @SuppressWarnings("unchecked")
    public void saveChangePerson(String taskId, String targetName, String assignToId, String performerListId, String monitorListId, String refListId, String reason, ServiceCallback<TaskAlertModel> callback) {

        // All four person lists are forwarded together with targetName and reason; the reply is
        // parsed into a TaskAlertModel.
        model.saveChangePerson(taskId, targetName, assignToId, performerListId, monitorListId, refListId, reason)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object result) {

                        String json = new Gson().toJson(result);

                        TaskAlertModel alertModel = JsonUtil.toBean(json, TaskAlertModel.class);

                        callback.setResult(alertModel);
                    }
                });
    }

    /**
     * 保存任务改变信息（押后申请）
     *
     * @param taskId        |String| 任务id
     * @param delayType         |String| 申请类型（0押后申请；1 关闭申请）
     * @param reason        |String| 修改说明（申请原因）
     */
    @SuppressWarnings("unchecked")
    public void savePostponeTask(String taskId, String endDate, boolean sendToAssign, boolean sendToPerformer, String mark, String delayType, String reason, String taskWorkingFileIds, ServiceCallback<TaskAlertModel> callback) {

        // Forwards the new end date, the two send flags, mark, delayType, reason and file ids; the
        // reply is parsed into a TaskAlertModel.
        model.savePostponeTask(taskId, endDate, sendToAssign, sendToPerformer, mark, delayType, reason, taskWorkingFileIds)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object result) {

                        String json = new Gson().toJson(result);

                        TaskAlertModel alertModel = JsonUtil.toBean(json, TaskAlertModel.class);

                        callback.setResult(alertModel);
                    }
                });
    }

    /**
     * 获取押后申请
     *
     * @param taskId       |String| 任务id
     */
    @SuppressWarnings("unchecked")
    public void fetchPostpone(String taskId, boolean isOpen, String isOpenApply, ServiceCallback<TaskDelayModel> callback) {

        // Loads postpone application data as a single TaskDelayModel rather than a page, with
        // isOpen and isOpenApply forwarded as given.
        model.fetchPostpone(taskId, isOpen, isOpenApply)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object result) {

                        String json = new Gson().toJson(result);

                        TaskDelayModel modelPage = JsonUtil.toBean(json, TaskDelayModel.class);

                        callback.setResult(modelPage);

                    }
                });
    }
}
