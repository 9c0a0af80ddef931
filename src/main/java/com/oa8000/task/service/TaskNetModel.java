/*
 * Builds the remote calls for task features and passes each one to OaNetModel, returning its
 * Observable<String> result to the caller. Every request method follows the same path: create a
 * new RequestBean, name the service (taskService for task calls, commService for the two category
 * lookups) and the remote method, add positional parameters in a fixed order, optionally attach
 * paging or sorting, and post it with doPostMethodName. No request state is kept between calls.
 * The only shared value is isVer806, which is read once when the object is created and changes how
 * many parameters saveTask sends.
 */
package com.oa8000.task.service;

import com.oa8000.libcore.base.IModelMVVM;
import com.oa8000.libcore.http.oa.netModel.OaNetModel;
import com.oa8000.libcore.http.oa.param.PageBean;
import com.oa8000.libcore.http.oa.param.RequestBean;
import com.oa8000.libcore.http.oa.param.SortBean;
import com.oa8000.libcore.utils.VersionControl;

import io.reactivex.Observable;

/**
 * 任务网络请求数据类
 */
public class TaskNetModel implements IModelMVVM {

    /**
     * 控制流程中相关保存接口与非806版本的区分
     */
    boolean isVer806 = VersionControl.get806VersionRank();

    /**
     * 获取子任务列表
     */
    public Observable<String> getSunTask(String key,String taskId) {
        // Parameters are positional: they are sent in the order of the addParam calls, so key must
        // come before taskId.
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("taskService");
        requestBean.setMethodName("getSunTask");
        requestBean.addParam(key);
        requestBean.addParam(taskId);
        // Each taskService request sets the white-list flag to false before posting; the two
        // commService lookups at the bottom leave it at the RequestBean default.
        requestBean.setWhiteListService(false);
        return new OaNetModel().doPostMethodName(requestBean);
    }

    /**
     * 获取任务列表
     */
    public Observable<String> fetchTabTaskList(Integer tabType, Integer tab, Integer taskLevel, String listView, String searchName,
                                             String createBy,String responsiblePerson, String startDateChoice, String endDateChoice, String teamId, String childrenTeam) {
        // Sends ten filter values in signature order after the paging and sorting beans; they are
        // matched only by position, so callers must keep that order.
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("taskService");
        requestBean.setMethodName("fetchTabTaskList");
        // Both sort fields are empty strings, so this call supplies no sort column or direction.
        requestBean.setSortBean(new SortBean("", ""));
        // tabType fills the first PageBean argument, the slot that fetchTaskFeedback and
        // getKeyWordTaskList fill with a page number; the page size is fixed at 15 rows.
        requestBean.setPageBean(new PageBean(tabType, 15));
        // tab is the first positional parameter even though tabType comes first in the signature,
        // because tabType went into the PageBean instead.
        requestBean.addParam(tab);
        requestBean.addParam(taskLevel);
        requestBean.addParam(listView);
        requestBean.addParam(searchName);
        requestBean.addParam(createBy);
        requestBean.addParam(responsiblePerson);
        requestBean.addParam(startDateChoice);
        requestBean.addParam(endDateChoice);
        requestBean.addParam(teamId);
        requestBean.addParam(childrenTeam);
        requestBean.setWhiteListService(false);
        // The Observable is returned as is; parsing the String response is left to the caller.
        return new OaNetModel().doPostMethodName(requestBean);
    }

    /**
     * 接受任务
     */
    public Observable<String> acceptTask(String taskId) {
        // Sends the task id followed by a trailing empty string as a second positional parameter.
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("taskService");
        requestBean.setMethodName("acceptTask");
        requestBean.addParam(taskId);
        requestBean.addParam("");
        requestBean.setWhiteListService(false);
        return new OaNetModel().doPostMethodName(requestBean);
    }

    /**
     * 信息变更
     */
    public Observable<String> getTaskInfoForChange(String taskId) {
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("taskService");
        requestBean.setMethodName("getTaskInfoForChange");
        requestBean.addParam(taskId);
        requestBean.addParam("");
        requestBean.setWhiteListService(false);
        return new OaNetModel().doPostMethodName(requestBean);
    }

    /**
     * 获取任务初始化数据
     */
    public Observable<String> getTaskInitData() {
        // Takes no arguments; the request always carries a false flag followed by an empty string.
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("taskService");
        requestBean.setMethodName("getTaskInitData");
        requestBean.addParam(false);
        requestBean.addParam("");
        requestBean.setWhiteListService(false);
        return new OaNetModel().doPostMethodName(requestBean);
    }

    /**
     * 保存任务信息
     */
    public Observable<String> saveTask(String taskListId, String title, String taskContent, String remark, Boolean taskImportantFlag, String createBy,
                                       String responsiblePerson, String teamId, String teamName, String relatedProject, String projectName,
                                       String startTime, Integer timeConsuming, String endTime, String beforeBegin, String taskLabel,
                                       Integer progress, String attachmentInfo,Integer circleRate, Integer circleRateUnit, Integer remindTime, Integer remindTimeUnit, String dateOfWeek,
                                       Boolean calendarShare,String calendarShareTarget,Integer calendarRemind
    ) {
        // Sends 26 task fields in signature order, from taskListId through calendarRemind, then
        // one or two trailing empty strings depending on isVer806.
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("taskService");
        requestBean.setMethodName("saveTask");
        requestBean.addParam(taskListId);
        requestBean.addParam(title);
        requestBean.addParam(taskContent);
        requestBean.addParam(remark);
        requestBean.addParam(taskImportantFlag);
        requestBean.addParam(createBy);
        requestBean.addParam(responsiblePerson);
        requestBean.addParam(teamId);
        requestBean.addParam(teamName);
        requestBean.addParam(relatedProject);
        requestBean.addParam(projectName);
        requestBean.addParam(startTime);
        requestBean.addParam(timeConsuming);
        requestBean.addParam(endTime);
        requestBean.addParam(beforeBegin);
        requestBean.addParam(taskLabel);
        requestBean.addParam(progress);
        requestBean.addParam(attachmentInfo);
        requestBean.addParam(circleRate);
        requestBean.addParam(circleRateUnit);
        requestBean.addParam(remindTime);
        requestBean.addParam(remindTimeUnit);
        requestBean.addParam(dateOfWeek);
        requestBean.addParam(calendarShare);
        requestBean.addParam(calendarShareTarget);
        requestBean.addParam(calendarRemind);
        // When isVer806 is true an extra empty string goes in here, so the request carries 28
        // parameters instead of 27 (26 fields plus one or two empty strings); moving or removing
        // this changes the count and the position of the final empty string.
        if(isVer806){
            requestBean.addParam("");
        }
        requestBean.addParam("");
        requestBean.setWhiteListService(false);
        return new OaNetModel().doPostMethodName(requestBean);
    }

    /**
     * 完成确认判断按钮值
     */
    public Observable<String> actFinishConfirmBtn(String taskListId, String pageType) {
        // Only two positional parameters, taskListId then pageType, with no paging and no trailing
        // empty string.
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("taskService");
        requestBean.setMethodName("actFinishConfirmBtn");
        requestBean.addParam(taskListId);
        requestBean.addParam(pageType);
        requestBean.setWhiteListService(false);
        return new OaNetModel().doPostMethodName(requestBean);
    }

    /**
     * 根据id查询任务
     */
    public Observable<String> fetchTaskById(String taskId) {
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("taskService");
        requestBean.setMethodName("fetchTaskById");
        requestBean.addParam(taskId);
        requestBean.addParam("");
        requestBean.setWhiteListService(false);
        return new OaNetModel().doPostMethodName(requestBean);
    }

    /**
     * 查询反馈列表
     */
    public Observable<String> fetchTaskFeedback(int pageNum, String taskId) {
        // Paged query: pageNum goes into the PageBean with a page size of 30, so pageNum 2 asks
        // for the second block of 30 feedback entries.
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("taskService");
        requestBean.setMethodName("fetchTaskFeedback");
        requestBean.setPageBean(new PageBean(pageNum, 30));
        requestBean.addParam(taskId);
        requestBean.addParam("");
        requestBean.setWhiteListService(false);
        return new OaNetModel().doPostMethodName(requestBean);
    }

    /**
     * 任务变更记录
     */
    public Observable<String> fetchTaskChange(int pageNum, String taskId, String pageType) {
        // Uses the same 30-per-page paging as fetchTaskFeedback, with pageType and a trailing
        // empty string after the task id.
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("taskService");
        requestBean.setMethodName("fetchTaskChange");
        requestBean.setPageBean(new PageBean(pageNum, 30));
        requestBean.addParam(taskId);
        requestBean.addParam(pageType);
        requestBean.addParam("");
        requestBean.setWhiteListService(false);
        return new OaNetModel().doPostMethodName(requestBean);
    }

    /**
     * 保存进度网络请求
     */
    public Observable<String> saveSubmitProgress(String taskListId, Integer currentProgress,
                                                 String submitProgressContent, String submitProgressReason, Boolean progressCompletedFlag, String attachmentInfo,
                                                 String pageType) {
        // Seven positional parameters in signature order; currentProgress and
        // progressCompletedFlag are boxed types and are passed as given.
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("taskService");
        requestBean.setMethodName("saveSubmitProgress");
        requestBean.addParam(taskListId);
        requestBean.addParam(currentProgress);
        requestBean.addParam(submitProgressContent);
        requestBean.addParam(submitProgressReason);
        requestBean.addParam(progressCompletedFlag);
        requestBean.addParam(attachmentInfo);
        requestBean.addParam(pageType);
        requestBean.setWhiteListService(false);
        return new OaNetModel().doPostMethodName(requestBean);
    }

    /**
     * 获取关键字任务列表
     */
    public Observable<String> getKeyWordTaskList(int pageNum, String taskId, String keyWord, String progressV) {
        // Pages through results 15 at a time; keyWord and progressV follow taskId as plain
        // positional parameters.
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("taskService");
        requestBean.setMethodName("getKeyWordTaskList");
        requestBean.setPageBean(new PageBean(pageNum, 15));
        requestBean.addParam(taskId);
        requestBean.addParam(keyWord);
        requestBean.addParam(progressV);
        requestBean.setWhiteListService(false);
        return new OaNetModel().doPostMethodName(requestBean);
    }

    /**
     * 保存任务考核
     */
    public Observable<String> saveTaskAssessment(String taskListId, String assessmentResult, String assessmentComment, String pageType) {
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("taskService");
        requestBean.setMethodName("saveTaskAssessment");
        requestBean.addParam(taskListId);
        requestBean.addParam(assessmentResult);
        requestBean.addParam(assessmentComment);
        requestBean.addParam(pageType);
        requestBean.setWhiteListService(false);
        return new OaNetModel().doPostMethodName(requestBean);
    }

    /**
     * 关闭任务
     */
    public Observable<String> saveCloseTask(String taskListId, String closeReason,String closeAttempInfo, String pageType) {
        // closeAttempInfo is sent between the close reason and the page type.
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("taskService");
        requestBean.setMethodName("saveCloseTask");
        requestBean.addParam(taskListId);
        requestBean.addParam(closeReason);
        requestBean.addParam(closeAttempInfo);
        requestBean.addParam(pageType);
        requestBean.setWhiteListService(false);
        return new OaNetModel().doPostMethodName(requestBean);
    }

    /**
     * 任务变更
     */
    public Observable<String> saveChangePerson(String taskListId, String changeBeforeUser,String changeAfterUser, String pageType, String changeRemark, String changeRespConfirm, String changeRespConfirmName) {
        // The before and after user values go ahead of pageType, and the remark and confirm fields
        // after it, in exact signature order.
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("taskService");
        requestBean.setMethodName("saveChangePerson");
        requestBean.addParam(taskListId);
        requestBean.addParam(changeBeforeUser);
        requestBean.addParam(changeAfterUser);
        requestBean.addParam(pageType);
        requestBean.addParam(changeRemark);
        requestBean.addParam(changeRespConfirm);
        requestBean.addParam(changeRespConfirmName);
        requestBean.setWhiteListService(false);
        return new OaNetModel().doPostMethodName(requestBean);
    }

    /**
     * 保存任务延期信息
     */
    public Observable<String> savePostponeTask(String taskListId, String beforeProgressStatus,Boolean needApproval, Boolean submitOa,String postponeReason, String postponeContent, String postponeRemark,
                                               String pageType) {
        // The two Boolean flags, needApproval then submitOa, sit between the prior progress status
        // and the reason text; swapping the calls would send each flag in the other's slot.
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("taskService");
        requestBean.setMethodName("savePostponeTask");
        requestBean.addParam(taskListId);
        requestBean.addParam(beforeProgressStatus);
        requestBean.addParam(needApproval);
        requestBean.addParam(submitOa);
        requestBean.addParam(postponeReason);
        requestBean.addParam(postponeContent);
        requestBean.addParam(postponeRemark);
        requestBean.addParam(pageType);
        requestBean.setWhiteListService(false);
        return new OaNetModel().doPostMethodName(requestBean);
    }

    /**
     * 延期审批
     */
    public Observable<String> fetchPostpone(String taskListId, boolean postponeApprovedFlag, String postponeRejectContent) {
        // postponeApprovedFlag is a primitive boolean, so it is always sent as true or false,
        // followed by the reject text.
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("taskService");
        requestBean.setMethodName("fetchPostpone");
        requestBean.addParam(taskListId);
        requestBean.addParam(postponeApprovedFlag);
        requestBean.addParam(postponeRejectContent);
        requestBean.setWhiteListService(false);
        return new OaNetModel().doPostMethodName(requestBean);
    }


    /**
     * 根据variableKey查询类别
     */
    public Observable<String> fetchVariableClassDataByKey() {
        // Queries commService rather than taskService with the fixed key "task" and two empty
        // strings; no white-list flag is set, so the RequestBean default applies.
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("commService");
        requestBean.setMethodName("fetchVariableClassDataByKey");
        requestBean.addParam("task");
        requestBean.addParam("");
        requestBean.addParam("");
        return new OaNetModel().doPostMethodName(requestBean);
    }
    /**
     * 根据类别中key查询类别树
     */
    public Observable<String> fetchClassDictDetailToTree() {
        // Asks commService for the category tree with the fixed values "httask" and "ROOT",
        // followed by two empty strings.
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("commService");
        requestBean.setMethodName("fetchClassDictDetailToTree");
        requestBean.addParam("httask");
        requestBean.addParam("ROOT");
        requestBean.addParam("");
        requestBean.addParam("");
        return new OaNetModel().doPostMethodName(requestBean);
    }


    /**
     * 销毁生命周期
     */
    @Override
    public void onCleared() {
    }
}
