/*
 * Wraps remote calls of the trace module as RxJava streams. Each public method builds a new
 * RequestBean, names a remote service and one of its methods, appends arguments, sets the
 * white-list flag to false, and returns what a freshly created OaNetModel gives back from
 * doPostMethodName. The class has no fields and shares no state between calls, so the methods can
 * be called in any order and each request stands alone. Most requests go to traceViewService or
 * traceHandleService; the later ones go to systemSettingService, systemDefineService and
 * templateSqlService. The paged list queries read their filters from a TraceListSearch and attach
 * a SortBean and a PageBean, and no method here parses the returned string.
 */
package com.oa8000.trace.service;

import com.oa8000.common.model.trace.TraceListSearch;
import com.oa8000.libcore.base.BaseModelMVVM;
import com.oa8000.libcore.http.oa.netModel.OaNetModel;
import com.oa8000.libcore.http.oa.param.PageBean;
import com.oa8000.libcore.http.oa.param.RequestBean;
import com.oa8000.libcore.http.oa.param.SortBean;

import io.reactivex.Observable;

/**
 * <p>Description: [工作联系单接口请求数据类]</p>
 */
public class TraceNetModel extends BaseModelMVVM {
    //获取可以提问的工作联系单模板列表
    public Observable<String> getTraceAskAgentTemplateList(String userId, int appBasePageType) {
        // Ask-template request with three arguments: the user id, the page type as an int, and a
        // fixed empty string last. No SortBean or PageBean is attached.
        RequestBean requestBean = new RequestBean();
        // Every request from here down to getTraceAskAgentListForApp is addressed to
        // traceViewService.
        requestBean.setServiceName("traceViewService");
        requestBean.setMethodName("getTraceAskAgentTemplateList");
        requestBean.addParam(userId);
        requestBean.addParam(appBasePageType);
        requestBean.addParam("");
        // Every request in this class sets this flag to false just before it is posted.
        requestBean.setWhiteListService(false);
        // A new OaNetModel is made for each call, and its Observable goes straight back to the
        // caller. Nothing here subscribes to it or handles its errors, so both are the caller's
        // job.
        return new OaNetModel().doPostMethodName(requestBean);
    }
    //获取待办的工作联系单模板列表
    public Observable<String> getWaitTraceTemplateList(String userId) {
        // Same shape as the ask-template call without the page type: the user id followed by a
        // fixed empty string, two arguments in all.
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("traceViewService");
        requestBean.setMethodName("getWaitTraceTemplateList");
        requestBean.addParam(userId);
        requestBean.addParam("");
        requestBean.setWhiteListService(false);
        return new OaNetModel().doPostMethodName(requestBean);
    }
    //获取工作联系单模板分类列表
    public Observable<String> getTraceTemplateCategoryList(int appBasePageType, String name) {
        // The page type goes first and the name filter second. This method does not replace a null
        // or empty name, so the value is sent exactly as the caller passed it.
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("traceViewService");
        requestBean.setMethodName("getTraceTemplateCategoryList");
        requestBean.addParam(appBasePageType);
        requestBean.addParam(name);
        requestBean.setWhiteListService(false);
        return new OaNetModel().doPostMethodName(requestBean);
    }
    //待办查询列表
    public Observable<String> getTraceInstanceIndexByWaitList(TraceListSearch traceListSearch, int direction, int page, SortBean sortBean) {
        // Wait-list query. It calls TraceListSearch getters directly, so a null traceListSearch
        // throws NullPointerException after the RequestBean is built but before anything is
        // posted.
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("traceViewService");
        requestBean.setMethodName("getTraceInstanceIndexByWaitList");
        // The caller's SortBean is attached unchanged; this method does not check it.
        requestBean.setSortBean(sortBean);
        // The PageBean pairs the caller's page with a fixed 20, so page 2 builds new PageBean(2,
        // 20). Every TraceListSearch-based query in this class uses the same 20.
        requestBean.setPageBean(new PageBean(page, 20));
        // Twelve arguments follow: the general condition, the template dict and category ids,
        // direction as the fourth, the start and end times, document number, title, creator id and
        // name, focus flag, and otherData last. Unlike the finish list, there is no current-status
        // argument.
        requestBean.addParam(traceListSearch.getGeneralSearchCondition());
        requestBean.addParam(traceListSearch.getTemplateDictId());
        requestBean.addParam(traceListSearch.getTemplateCategoryId());
        requestBean.addParam(direction);
        requestBean.addParam(traceListSearch.getStartTime());
        requestBean.addParam(traceListSearch.getEndTime());
        requestBean.addParam(traceListSearch.getDocNum());
        requestBean.addParam(traceListSearch.getTraceTitle());
        requestBean.addParam(traceListSearch.getCreateUserId());
        requestBean.addParam(traceListSearch.getCreateUserName());
        requestBean.addParam(traceListSearch.getFocusFlg());
        requestBean.addParam(traceListSearch.getOtherData());
        requestBean.setWhiteListService(false);
        return new OaNetModel().doPostMethodName(requestBean);
    }
    //已办查询列表
    public Observable<String> getTraceInstanceIndexByFinishList(TraceListSearch traceListSearch, int direction, int page, SortBean sortBean) {
        // Finish-list query with the same sorting, the same paging and the same null rule for
        // traceListSearch as the wait list.
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("traceViewService");
        requestBean.setMethodName("getTraceInstanceIndexByFinishList");
        requestBean.setSortBean(sortBean);
        requestBean.setPageBean(new PageBean(page, 20));
        requestBean.addParam(traceListSearch.getGeneralSearchCondition());
        requestBean.addParam(traceListSearch.getTemplateDictId());
        requestBean.addParam(traceListSearch.getTemplateCategoryId());
        requestBean.addParam(direction);
        // Current status comes right after direction as the fifth of thirteen arguments. Every
        // later argument sits one place further on than in the wait list.
        requestBean.addParam(traceListSearch.getCurrentStatus());
        requestBean.addParam(traceListSearch.getStartTime());
        requestBean.addParam(traceListSearch.getEndTime());
        requestBean.addParam(traceListSearch.getDocNum());
        requestBean.addParam(traceListSearch.getTraceTitle());
        requestBean.addParam(traceListSearch.getCreateUserId());
        requestBean.addParam(traceListSearch.getCreateUserName());
        requestBean.addParam(traceListSearch.getFocusFlg());
        requestBean.addParam(traceListSearch.getOtherData());
        requestBean.setWhiteListService(false);
        return new OaNetModel().doPostMethodName(requestBean);
    }
    //查阅查询列表
    public Observable<String> getTraceInstanceIndexByReadList(TraceListSearch traceListSearch, int direction, int page, SortBean sortBean) {
        // Read-list query. The template dict id comes first and the general condition second, the
        // reverse of the other list queries, and no template category id is sent.
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("traceViewService");
        requestBean.setMethodName("getTraceInstanceIndexByReadList");
        requestBean.setSortBean(sortBean);
        requestBean.setPageBean(new PageBean(page, 20));
        requestBean.addParam(traceListSearch.getTemplateDictId());
        requestBean.addParam(traceListSearch.getGeneralSearchCondition());
        // With the category missing and the first two swapped, direction is the third argument
        // here rather than the fourth.
        requestBean.addParam(direction);
        requestBean.addParam(traceListSearch.getStartTime());
        requestBean.addParam(traceListSearch.getEndTime());
        // Besides the creation time range, the read list sends a handling time range and then the
        // read flag, for thirteen arguments in all.
        requestBean.addParam(traceListSearch.getHandleStartTime());
        requestBean.addParam(traceListSearch.getHandleEndTime());
        requestBean.addParam(traceListSearch.getReadFlg());
        requestBean.addParam(traceListSearch.getTraceTitle());
        requestBean.addParam(traceListSearch.getCreateUserId());
        // The document number follows the creator id here, while the other list queries send it
        // before the title.
        requestBean.addParam(traceListSearch.getDocNum());
        requestBean.addParam(traceListSearch.getFocusFlg());
        requestBean.addParam(traceListSearch.getOtherData());
        requestBean.setWhiteListService(false);
        return new OaNetModel().doPostMethodName(requestBean);
    }
    //我的查询列表
    public Observable<String> getTraceInstanceIndexByMeList(TraceListSearch traceListSearch, int direction, int page, SortBean sortBean) {
        // My-list query. It uses the same sorting and paging as the other lists.
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("traceViewService");
        requestBean.setMethodName("getTraceInstanceIndexByMeList");
        requestBean.setSortBean(sortBean);
        requestBean.setPageBean(new PageBean(page, 20));
        // Eleven arguments are sent. Unlike the wait, finish and handle lists, there is no creator
        // id or creator name between the title and the focus flag.
        requestBean.addParam(traceListSearch.getGeneralSearchCondition());
        requestBean.addParam(traceListSearch.getTemplateDictId());
        requestBean.addParam(traceListSearch.getTemplateCategoryId());
        requestBean.addParam(direction);
        requestBean.addParam(traceListSearch.getCurrentStatus());
        requestBean.addParam(traceListSearch.getStartTime());
        requestBean.addParam(traceListSearch.getEndTime());
        requestBean.addParam(traceListSearch.getDocNum());
        requestBean.addParam(traceListSearch.getTraceTitle());
        requestBean.addParam(traceListSearch.getFocusFlg());
        requestBean.addParam(traceListSearch.getOtherData());
        requestBean.setWhiteListService(false);
        return new OaNetModel().doPostMethodName(requestBean);
    }
    //经办查询列表
    public Observable<String> getTraceInstanceIndexByHandleList(TraceListSearch traceListSearch, int direction, int page, SortBean sortBean) {
        // Handle-list query. Its first eleven arguments match the wait list in content and order.
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("traceViewService");
        requestBean.setMethodName("getTraceInstanceIndexByHandleList");
        requestBean.setSortBean(sortBean);
        requestBean.setPageBean(new PageBean(page, 20));
        requestBean.addParam(traceListSearch.getGeneralSearchCondition());
        requestBean.addParam(traceListSearch.getTemplateDictId());
        requestBean.addParam(traceListSearch.getTemplateCategoryId());
        requestBean.addParam(direction);
        requestBean.addParam(traceListSearch.getStartTime());
        requestBean.addParam(traceListSearch.getEndTime());
        requestBean.addParam(traceListSearch.getDocNum());
        requestBean.addParam(traceListSearch.getTraceTitle());
        requestBean.addParam(traceListSearch.getCreateUserId());
        requestBean.addParam(traceListSearch.getCreateUserName());
        requestBean.addParam(traceListSearch.getFocusFlg());
        // A fixed string "0" is inserted between the focus flag and otherData. This makes
        // otherData the thirteenth argument instead of the twelfth.
        requestBean.addParam("0");
        requestBean.addParam(traceListSearch.getOtherData());
        requestBean.setWhiteListService(false);
        return new OaNetModel().doPostMethodName(requestBean);
    }
    //可查阅的查询列表
    public Observable<String> getTraceInstanceIndexByViewList(TraceListSearch traceListSearch, int direction, int page, SortBean sortBean) {
        // View-list query, the shortest of the TraceListSearch lists.
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("traceViewService");
        requestBean.setMethodName("getTraceInstanceIndexByViewList");
        requestBean.setSortBean(sortBean);
        requestBean.setPageBean(new PageBean(page, 20));
        // Only nine arguments are sent: no document number, no creator fields and no focus flag.
        requestBean.addParam(traceListSearch.getGeneralSearchCondition());
        requestBean.addParam(traceListSearch.getTemplateDictId());
        requestBean.addParam(traceListSearch.getTemplateCategoryId());
        requestBean.addParam(direction);
        // Current status is fifth, right after direction, as in the finish and my lists.
        requestBean.addParam(traceListSearch.getCurrentStatus());
        requestBean.addParam(traceListSearch.getStartTime());
        requestBean.addParam(traceListSearch.getEndTime());
        requestBean.addParam(traceListSearch.getTraceTitle());
        requestBean.addParam(traceListSearch.getOtherData());
        requestBean.setWhiteListService(false);
        return new OaNetModel().doPostMethodName(requestBean);
    }
    //移动端标注联系单查询方法
    public Observable<String> getTraceInstanceIndexByMarkList(TraceListSearch traceListSearch, int direction, int page, SortBean sortBean) {
        // Mark-list query. It uses the same sorting and paging as the other lists.
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("traceViewService");
        requestBean.setMethodName("getTraceInstanceIndexByMarkList");
        requestBean.setSortBean(sortBean);
        requestBean.setPageBean(new PageBean(page, 20));
        requestBean.addParam(traceListSearch.getGeneralSearchCondition());
        // The linked module function id is inserted as the second argument. This pushes the
        // template dict id, category id and direction one place later, so direction ends up fifth
        // of twelve.
        requestBean.addParam(traceListSearch.getLinkModuleFunctionId());
        requestBean.addParam(traceListSearch.getTemplateDictId());
        requestBean.addParam(traceListSearch.getTemplateCategoryId());
        requestBean.addParam(direction);
        requestBean.addParam(traceListSearch.getCurrentStatus());
        requestBean.addParam(traceListSearch.getStartTime());
        requestBean.addParam(traceListSearch.getEndTime());
        requestBean.addParam(traceListSearch.getDocNum());
        requestBean.addParam(traceListSearch.getTraceTitle());
        requestBean.addParam(traceListSearch.getFocusFlg());
        requestBean.addParam(traceListSearch.getOtherData());
        requestBean.setWhiteListService(false);
        return new OaNetModel().doPostMethodName(requestBean);
    }

    /**
     * 供表单上按钮调用，返回工作联系单实例信息的查询方法
     */
    public Observable<String> fetchTraceInstanceIndexInFormBtn(TraceListSearch traceListSearch, int direction, int page, SortBean sortBean) {
        // Form-button query. It still attaches the caller's SortBean and a PageBean built with 20.
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("traceViewService");
        requestBean.setMethodName("fetchTraceInstanceIndexInFormBtn");
        requestBean.setSortBean(sortBean);
        requestBean.setPageBean(new PageBean(page, 20));
        // Only four arguments are sent: the template dict id, the start and end times, and
        // otherData last.
        requestBean.addParam(traceListSearch.getTemplateDictId());
        requestBean.addParam(traceListSearch.getStartTime());
        requestBean.addParam(traceListSearch.getEndTime());
        requestBean.addParam(traceListSearch.getOtherData());
        requestBean.setWhiteListService(false);
        return new OaNetModel().doPostMethodName(requestBean);
    }
    //转发工作联系单查询
    public Observable<String> tracePostInfoDetail(String traceId) {
        // Detail lookup for a forwarded trace: the trace id plus a fixed empty string as the
        // second argument.
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("traceViewService");
        requestBean.setMethodName("tracePostInfoDetail");
        requestBean.addParam(traceId);
        requestBean.addParam("");
        requestBean.setWhiteListService(false);
        return new OaNetModel().doPostMethodName(requestBean);
    }
    //转发未收查询列表
    public Observable<String> getTraceInstanceIndexByTracePostList(TraceListSearch traceListSearch, int direction, int page, SortBean sortBean, String userId, String userName) {
        // Forward not-received list. After the focus flag, the caller-supplied userId and userName
        // are appended, and otherData stays last as the thirteenth argument.
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("traceViewService");
        requestBean.setMethodName("getTraceInstanceIndexByTracePostList");
        requestBean.setSortBean(sortBean);
        requestBean.setPageBean(new PageBean(page, 20));
        requestBean.addParam(traceListSearch.getGeneralSearchCondition());
        requestBean.addParam(traceListSearch.getTemplateDictId());
        requestBean.addParam(traceListSearch.getTemplateCategoryId());
        requestBean.addParam(direction);
        requestBean.addParam(traceListSearch.getCurrentStatus());
        requestBean.addParam(traceListSearch.getStartTime());
        requestBean.addParam(traceListSearch.getEndTime());
        requestBean.addParam(traceListSearch.getDocNum());
        requestBean.addParam(traceListSearch.getTraceTitle());
        requestBean.addParam(traceListSearch.getFocusFlg());
        // These two come from the method parameters, not from traceListSearch, so they are
        // independent of any creator fields it holds.
        requestBean.addParam(userId);
        requestBean.addParam(userName);
        requestBean.addParam(traceListSearch.getOtherData());
        requestBean.setWhiteListService(false);
        return new OaNetModel().doPostMethodName(requestBean);
    }
    //转发提收查询列表
    public Observable<String> getTraceInstanceIndexByTracePostFinishList(TraceListSearch traceListSearch, int direction, int page, SortBean sortBean, String userId, String userName) {
        // Builds the same thirteen-argument sequence as the not-received list; only the remote
        // method name differs. The two sequences stay identical only if both are edited together.
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("traceViewService");
        requestBean.setMethodName("getTraceInstanceIndexByTracePostFinishList");
        requestBean.setSortBean(sortBean);
        requestBean.setPageBean(new PageBean(page, 20));
        requestBean.addParam(traceListSearch.getGeneralSearchCondition());
        requestBean.addParam(traceListSearch.getTemplateDictId());
        requestBean.addParam(traceListSearch.getTemplateCategoryId());
        requestBean.addParam(direction);
        requestBean.addParam(traceListSearch.getCurrentStatus());
        requestBean.addParam(traceListSearch.getStartTime());
        requestBean.addParam(traceListSearch.getEndTime());
        requestBean.addParam(traceListSearch.getDocNum());
        requestBean.addParam(traceListSearch.getTraceTitle());
        requestBean.addParam(traceListSearch.getFocusFlg());
        requestBean.addParam(userId);
        requestBean.addParam(userName);
        requestBean.addParam(traceListSearch.getOtherData());
        requestBean.setWhiteListService(false);
        return new OaNetModel().doPostMethodName(requestBean);

    }
    /**
     * 供表单上的按钮调用，返回可新建工作联系单的模板索引表的集合。   网络请求数据集合
     */
    public Observable<String> getTraceTemplateList(String userId, String dictId, int page, boolean mobileTemplate, String top) {
        // Template list for form buttons. Here page is a plain third argument, and no PageBean or
        // SortBean is attached, unlike the trace list queries.
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("traceViewService");
        requestBean.setMethodName("getTraceTemplateList");
        requestBean.addParam(userId);
        requestBean.addParam(dictId);
        requestBean.addParam(page);
        // mobileTemplate goes in as a boolean and top as a String, both unchanged.
        requestBean.addParam(mobileTemplate);
        requestBean.addParam(top);
        requestBean.setWhiteListService(false);
        return new OaNetModel().doPostMethodName(requestBean);
    }
    //收回工作联系单
    public Observable<String> traceForwardReceived(String traceId,String userId) {
        // Take-back request: the trace id, then the user id, with no paging.
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("traceViewService");
        requestBean.setMethodName("traceForwardReceived");
        requestBean.addParam(traceId);
        requestBean.addParam(userId);
        requestBean.setWhiteListService(false);
        return new OaNetModel().doPostMethodName(requestBean);
    }
    /**
     * 批量查阅
     * @param traceId  多个traceID_type
     * @param userId  查阅人ID
     */
    public Observable<String> doBatchRead(String traceId,String userId) {
        // The joined id string is sent as one argument; this method does not split or check it.
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("traceViewService");
        requestBean.setMethodName("doBatchRead");
        requestBean.addParam(traceId);
        requestBean.addParam(userId);
        requestBean.setWhiteListService(false);
        return new OaNetModel().doPostMethodName(requestBean);
    }
    /**
     * 批量办理
     * @param traceId  多个traceId_instanceId_type_createUserId_commentUserId用;拼接
     * @param traceStatus  状态码
     * @param traceDeal    办理意见
     * @param userId       操作人ID
     */
    public Observable<String> doBatchTrace(String traceId,String traceStatus,String traceDeal,String userId) {
        // Four String arguments in order: the id string, status, handling comment and operator id.
        // Because the status is a String, a numeric code has to be turned into text by the caller.
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("traceViewService");
        requestBean.setMethodName("doBatchTrace");
        requestBean.addParam(traceId);
        requestBean.addParam(traceStatus);
        requestBean.addParam(traceDeal);
        requestBean.addParam(userId);
        requestBean.setWhiteListService(false);
        return new OaNetModel().doPostMethodName(requestBean);
    }

    /**
     * 待办批量退回
     */
    public Observable<String> doBatchTraceNo910(String idStr, String status) {
        // Batch return sends two arguments, the id string and a status, with no operator id,
        // unlike doBatchTrace.
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("traceViewService");
        requestBean.setMethodName("doBatchTraceNo910");
        requestBean.addParam(idStr);
        requestBean.addParam(status);
        requestBean.setWhiteListService(false);
        return new OaNetModel().doPostMethodName(requestBean);
    }

    /**
     * 我的查询发送提醒
     * @param traceStr   多个traceId用,_,:拼接
     */
    public Observable<String> doSendReminder(String traceStr, String status) {
        // traceStr travels as one argument; the separators described in its doc are not parsed
        // here.
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("traceViewService");
        requestBean.setMethodName("doSendReminder");
        requestBean.addParam(traceStr);
        requestBean.addParam(status);
        requestBean.setWhiteListService(false);
        return new OaNetModel().doPostMethodName(requestBean);
    }
    /**
     * 批量加注/取消关注
     */
    public Observable<String> doMassAttention(String status, String traceId, String userId) {
        // Status comes first here, before the trace id and the user id, whereas in doBatchRead and
        // doBatchTrace the id leads.
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("traceViewService");
        requestBean.setMethodName("doMassAttention");
        requestBean.addParam(status);
        requestBean.addParam(traceId);
        requestBean.addParam(userId);
        requestBean.setWhiteListService(false);
        return new OaNetModel().doPostMethodName(requestBean);
    }
    /**
     *  获取已办的工作联系单模板列表
     */
    public Observable<String> getFinishTraceTemplateList(String userId, String replaceDictId) {
        // Finished-template list: the user id, then replaceDictId, with no trailing empty-string
        // argument, unlike getWaitTraceTemplateList.
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("traceViewService");
        requestBean.setMethodName("getFinishTraceTemplateList");
        requestBean.addParam(userId);
        requestBean.addParam(replaceDictId);
        requestBean.setWhiteListService(false);
        return new OaNetModel().doPostMethodName(requestBean);
    }

    /**
     * 获取应该显示的字段
     */
    public Observable<String> getTraceViewSetCanUseField(String userId, String traceKind, int traceAppType, String templateId) {
        // Visible-field lookup with four arguments. traceAppType is an int placed between the
        // trace kind and the template id, which are Strings.
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("traceViewService");
        requestBean.setMethodName("getTraceViewSetCanUseField");
        requestBean.addParam(userId);
        requestBean.addParam(traceKind);
        requestBean.addParam(traceAppType);
        requestBean.addParam(templateId);
        requestBean.setWhiteListService(false);
        return new OaNetModel().doPostMethodName(requestBean);
    }

    /**
     *  getTraceIndexForFormBtn 供表单按钮调用,查询相应的工作联系单实例索引表对应的实体集合 网络请求数据集合
     */

    public Observable<String> getTraceIndexForFormBtn(String traceId, String traceKind) {
        // Form-button index lookup: the trace id, the trace kind, and a fixed empty string as the
        // third argument.
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("traceViewService");
        requestBean.setMethodName("getTraceIndexForFormBtn");
        requestBean.addParam(traceId);
        requestBean.addParam(traceKind);
        requestBean.addParam("");
        requestBean.setWhiteListService(false);
        return new OaNetModel().doPostMethodName(requestBean);
    }
    /**
     * 我的标注取消标注
     */
    public Observable<String> doCancelMark(String traceId, String userId) {
        // Cancel-mark request: the trace id, then the user id.
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("traceViewService");
        requestBean.setMethodName("doCancelMark");
        requestBean.addParam(traceId);
        requestBean.addParam(userId);
        requestBean.setWhiteListService(false);
        return new OaNetModel().doPostMethodName(requestBean);
    }

    /**
     * 获取相应工作联系单模板列表
     * @return String
     */
    public Observable<String> getTraceAskAgentListForApp(String dictId,String traceTitle) {
        // Every argument in this request is a literal: two empty strings, -1, false, and a JSON
        // text whose templateTitle key holds an empty string.
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("traceViewService");
        requestBean.setMethodName("getTraceAskAgentListForApp");
        requestBean.addParam("");
        requestBean.addParam("");
        requestBean.addParam(-1);
        requestBean.addParam(false);
        requestBean.addParam("{\"templateTitle\":\"\"}");
        requestBean.setWhiteListService(false);
        return new OaNetModel().doPostMethodName(requestBean);
    }








    ///////////////////////////////////////////////////////////////////////////
    /**
     * 从这里开始 为TraceHandleService.java接口方法块
     * */
    ///////////////////////////////////////////////////////////////////////////
    /**
     * 判断办理时改状态，是否需要跳出窗口，进行下一步操作和会签菜单展示。
     * */
    public Observable<String> checkNeedLoginCheck(String traceId, String userId) {
        // From here on, requests are addressed to traceHandleService instead of traceViewService.
        // This one sends the trace id, then the user id.
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("traceHandleService");
        requestBean.setMethodName("checkNeedLoginCheck");
        requestBean.addParam(traceId);
        requestBean.addParam(userId);
        requestBean.setWhiteListService(false);
        return new OaNetModel().doPostMethodName(requestBean);
    }
    /**
     * 会签不通过，退回。
     */
    public Observable<String> doWaitingCheckLogin(String traceId, String userId, String detail) {
        // Adds the detail text as a third argument after the trace id and the user id.
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("traceHandleService");
        requestBean.setMethodName("doWaitingCheckLogin");
        requestBean.addParam(traceId);
        requestBean.addParam(userId);
        requestBean.addParam(detail);
        requestBean.setWhiteListService(false);
        return new OaNetModel().doPostMethodName(requestBean);
    }
    /**
     * 根据工作联系单实例索引表的id，查询相应工作联系单实例索引表实体。
     */
    public Observable<String> getTraceInstanceIndexById(String traceId, String userId) {
        // Single-instance lookup: the trace id first and the user id second.
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("traceHandleService");
        requestBean.setMethodName("getTraceInstanceIndexById");
        requestBean.addParam(traceId);
        requestBean.addParam(userId);
        requestBean.setWhiteListService(false);
        return new OaNetModel().doPostMethodName(requestBean);
    }
    /**
     * 判断工作联系单是否为退回或者退回重新开过会签已经不作为主办了。
     * </br>自定义判断状态并显示按钮
     */
    public Observable<String> checkStateChangeOrNot(String traceId, String userId) {
        // Same two-argument pattern as the lookup above: the trace id, then the user id.
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("traceHandleService");
        requestBean.setMethodName("checkStateChangeOrNot");
        requestBean.addParam(traceId);
        requestBean.addParam(userId);
        requestBean.setWhiteListService(false);
        return new OaNetModel().doPostMethodName(requestBean);
    }

    /**
     * 获取新建过程中，审批单和模板选择页面需要调用的html源代码。
     * */
    public Observable<String> getTraceInitDataForCreat(String traceId, String userId) {
        // Each getTraceInitDataFor request sends the same two arguments, the trace id then the
        // user id. They differ only in the remote method name, which picks the page variant.
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("traceHandleService");
        requestBean.setMethodName("getTraceInitDataForCreat");
        requestBean.addParam(traceId);
        requestBean.addParam(userId);
        requestBean.setWhiteListService(false);
        return new OaNetModel().doPostMethodName(requestBean);
    }
    /**
     * 我的查询中，获取页面需要调用的html源代码。
     */
    public Observable<String> getTraceInitDataForMe(String traceId, String userId) {
        // Init-data variant for the my list; the arguments match getTraceInitDataForCreat.
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("traceHandleService");
        requestBean.setMethodName("getTraceInitDataForMe");
        requestBean.addParam(traceId);
        requestBean.addParam(userId);
        requestBean.setWhiteListService(false);
        return new OaNetModel().doPostMethodName(requestBean);
    }
    /**
     * 待办查询中，获取办理页面需要调用的html源代码。
     */
    public Observable<String> getTraceInitDataForWait(String traceId, String userId) {
        // Init-data variant for the wait list; the arguments are the trace id and the user id.
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("traceHandleService");
        requestBean.setMethodName("getTraceInitDataForWait");
        requestBean.addParam(traceId);
        requestBean.addParam(userId);
        requestBean.setWhiteListService(false);
        return new OaNetModel().doPostMethodName(requestBean);
    }
    /**
     * 已办查询中，获取页面需要调用的html源代码。
     */
    public Observable<String> getTraceInitDataForFinish(String traceId, String userId) {
        // Init-data variant for the finish list, with the same two arguments.
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("traceHandleService");
        requestBean.setMethodName("getTraceInitDataForFinish");
        requestBean.addParam(traceId);
        requestBean.addParam(userId);
        requestBean.setWhiteListService(false);
        return new OaNetModel().doPostMethodName(requestBean);
    }
    /**
     * 经办查询中，获经办办理页面需要调用的html源代码。
     */
    public Observable<String> getTraceInitDataForHandle(String traceId, String userId) {
        // Init-data variant for the handle list, with the same two arguments.
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("traceHandleService");
        requestBean.setMethodName("getTraceInitDataForHandle");
        requestBean.addParam(traceId);
        requestBean.addParam(userId);
        requestBean.setWhiteListService(false);
        return new OaNetModel().doPostMethodName(requestBean);
    }
    /**
     * 查阅查询中，获取页面需要调用的html源代码。
     */
    public Observable<String> getTraceInitDataForRead(String traceId, String userId) {
        // Init-data variant for the read list, with the same two arguments.
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("traceHandleService");
        requestBean.setMethodName("getTraceInitDataForRead");
        requestBean.addParam(traceId);
        requestBean.addParam(userId);
        requestBean.setWhiteListService(false);
        return new OaNetModel().doPostMethodName(requestBean);
    }
    /**
     * 可查阅的查询中，获取页面需要调用的html源代码。
     */
    public Observable<String> getTraceInitDataForViewOnly(String traceId, String userId) {
        // Init-data variant for view-only access, with the same two arguments.
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("traceHandleService");
        requestBean.setMethodName("getTraceInitDataForViewOnly");
        requestBean.addParam(traceId);
        requestBean.addParam(userId);
        requestBean.setWhiteListService(false);
        return new OaNetModel().doPostMethodName(requestBean);
    }
    /**
     * 安装插件回获取支持插件的联系单模板列表，已获取初始加载数据列表
     * */
    public Observable<String> getInitDataForMoreTraceUserRoleForPlugCreate(String userId) {
        // Takes only the user id; no trace id is sent.
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("traceHandleService");
        requestBean.setMethodName("getInitDataForMoreTraceUserRoleForPlugCreate");
        requestBean.addParam(userId);
        requestBean.setWhiteListService(false);
        return new OaNetModel().doPostMethodName(requestBean);
    }
    /**
     * 获取paths指定的工作联系单模板树，而这棵树有三种用途，可以共用一个方法。
     * */
    public Observable<String> getTraceTemplateDictPathList(String userid, String paths, String dictId) {
        // Three String arguments: userid, the paths string and dictId, in that order.
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("traceHandleService");
        requestBean.setMethodName("getTraceTemplateDictPathList");
        requestBean.addParam(userid);
        requestBean.addParam(paths);
        requestBean.addParam(dictId);
        requestBean.setWhiteListService(false);
        return new OaNetModel().doPostMethodName(requestBean);
    }
    /**
     * 获取工作联系单的基本资源索引信息
     * */
    public Observable<String> getCreatTraceInstanceIndexData(String userId, String templateId, String dataRightStr, String otherData) {
        // Create-index request with four Strings: the user id, the template id, the data-right
        // string and otherData, in that order.
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("traceHandleService");
        requestBean.setMethodName("getCreatTraceInstanceIndexData");
        requestBean.addParam(userId);
        requestBean.addParam(templateId);
        requestBean.addParam(dataRightStr);
        requestBean.addParam(otherData);
        requestBean.setWhiteListService(false);
        return new OaNetModel().doPostMethodName(requestBean);
    }
    /**
     * 获取工作联系单审批记录列表
     * */
    public Observable<String> getTraceTraceViewHistoryList(String traceId, Integer page, String userId) {
        // page is an Integer sent as the second argument, between the trace id and the user id,
        // rather than through a PageBean.
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("traceHandleService");
        requestBean.setMethodName("getTraceTraceViewHistoryList");
        requestBean.addParam(traceId);
        requestBean.addParam(page);
        requestBean.addParam(userId);
        requestBean.setWhiteListService(false);
        return new OaNetModel().doPostMethodName(requestBean);
    }
    /**
     *  一键查阅,单个字段只能是String类型的json串，可以以json串中的属性以,拼接
     * */
    public Observable<String> doAllReadAlready(String traceInstanceIndexJson) {
        // Only one argument is sent: the whole selection travels as a single JSON string built by
        // the caller.
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("traceHandleService");
        requestBean.setMethodName("doAllReadAlready");
        requestBean.addParam(traceInstanceIndexJson);
        requestBean.setWhiteListService(false);
        return new OaNetModel().doPostMethodName(requestBean);
    }
    /**
     * 转发工作联系单，网络请求数据集合
     */
    public Observable<String> doTranspond(String userId, String json, String desc) {
        // Forwarding sends four arguments: the user id, the JSON payload, a fixed empty string,
        // and the description last.
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("traceHandleService");
        requestBean.setMethodName("doTranspond");
        requestBean.addParam(userId);
        requestBean.addParam(json);
        requestBean.addParam("");
        requestBean.addParam(desc);
        requestBean.setWhiteListService(false);
        return new OaNetModel().doPostMethodName(requestBean);

    }
    /**
     *  根据联系单标注模块功能号和用户得到标注分类信息列表，而且标记已经按了的dictId
     * */
    public Observable<String> getTraceTemplateDictIdByTraceMark(int moduleFunctionId, String traceId) {
        // moduleFunctionId is an int sent first, before the trace id.
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("traceHandleService");
        requestBean.setMethodName("getTraceTemplateDictIdByTraceMark");
        requestBean.addParam(moduleFunctionId);
        requestBean.addParam(traceId);
        requestBean.setWhiteListService(false);
        return new OaNetModel().doPostMethodName(requestBean);
    }
    /**
     *   当文件上传成功时，保存附件与表单字段的对应信息
     * */
    public Observable<String> saveAttachmentFile(String fileId, String fileName, String fieldName) {
        // Three String arguments in order: the file id, the file name and the form field name.
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("traceHandleService");
        requestBean.setMethodName("saveAttachmentFile");
        requestBean.addParam(fileId);
        requestBean.addParam(fileName);
        requestBean.addParam(fieldName);
        requestBean.setWhiteListService(false);
        return new OaNetModel().doPostMethodName(requestBean);
    }
    /**
     *   delete 删除我的已撤回单
     * */
    public Observable<String> doMeDeleteMyTrace(String traceId, String userId) {
        // Delete request: the trace id, then the user id.
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("traceHandleService");
        requestBean.setMethodName("doMeDeleteMyTrace");
        requestBean.addParam(traceId);
        requestBean.addParam(userId);
        requestBean.setWhiteListService(false);
        return new OaNetModel().doPostMethodName(requestBean);
    }
    ///////////////////////////////////////////////////////////////////////////
    // 系统设置模块接口service集合
    ///////////////////////////////////////////////////////////////////////////
    /**
     * 已获得返还的流程引擎路径，及判断是否要显示列表
     */
    public Observable<String> fetchTraceInfo(String information) {
        // The only request sent to systemSettingService, with one information argument.
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("systemSettingService");
        requestBean.setMethodName("fetchTraceInfo");
        requestBean.addParam(information);
        requestBean.setWhiteListService(false);
        return new OaNetModel().doPostMethodName(requestBean);
    }

    ///////////////////////////////////////////////////////////////////////////
    // 通用表单模块接口service集合
    ///////////////////////////////////////////////////////////////////////////
    public Observable<String> getTreeViewInfo(String dictionaryID, String privilegeUserId) {
        // Requests from here through getDataListForTree go to systemDefineService. This one sends
        // the dictionary id, then privilegeUserId.
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("systemDefineService");
        requestBean.setMethodName("getTreeViewInfo");
        requestBean.addParam(dictionaryID);
        requestBean.addParam(privilegeUserId);
        requestBean.setWhiteListService(false);
        return new OaNetModel().doPostMethodName(requestBean);
    }

    ///////////////////////////////////////////////////////////////////////////
    // 通用表单模块接口service集合
    ///////////////////////////////////////////////////////////////////////////
    public Observable<String> getPhoneSet(String fileId, String dictId) {
        // Three arguments: the file id, a fixed empty string in the middle, and the dict id last.
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("systemDefineService");
        requestBean.setMethodName("getPhoneSet");
        requestBean.addParam(fileId);
        requestBean.addParam("");
        requestBean.addParam(dictId);
        requestBean.setWhiteListService(false);
        return new OaNetModel().doPostMethodName(requestBean);
    }
    /**
     * getTraceTreeViewSelectData   根据工作联系单Id和关联宏视图的访问路径，获取树选择框得json数据
     */
    public Observable<String> getTraceTreeViewSelectData(String userId,String viewNbr,int viewType,String enableViewDict) {
        // viewType is the only int among the four arguments; userId, viewNbr and enableViewDict
        // are Strings.
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("systemDefineService");
        requestBean.setMethodName("getTraceTreeViewSelectData");
        requestBean.addParam(userId);
        requestBean.addParam(viewNbr);
        requestBean.addParam(viewType);
        requestBean.addParam(enableViewDict);
        requestBean.setWhiteListService(false);
        return new OaNetModel().doPostMethodName(requestBean);
    }
    /**
     * 处理页面初始化的信息列表, 网络请求数据集合
     */
    public Observable<String> fetchMarcoViewData(SortBean sortBean,int page,String viewDefineid,String nbr) {
        // Macro view data query. It attaches the caller's SortBean and pages the result like the
        // trace lists, but with a different fixed number.
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("systemDefineService");
        requestBean.setMethodName("fetchMarcoViewData");
        requestBean.setSortBean(sortBean);
        // Uses a fixed 15 instead of the 20 used by the trace list queries, so page 1 builds new
        // PageBean(1, 15).
        requestBean.setPageBean(new PageBean(page, 15));
        requestBean.addParam(viewDefineid);
        requestBean.addParam(nbr);
        requestBean.setWhiteListService(false);
        return new OaNetModel().doPostMethodName(requestBean);
    }
    //根据宏视图定义及用户信息查询该宏视图的所有数据辅助信息.
    public Observable<String> getInitViewDataForPhoneByTemplateIdAndUserId(String templateId, String userId) {
        // Two arguments: the template id, then the user id.
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("systemDefineService");
        requestBean.setMethodName("getInitViewDataForPhoneByTemplateIdAndUserId");
        requestBean.addParam(templateId);
        requestBean.addParam(userId);
        requestBean.setWhiteListService(false);
        return new OaNetModel().doPostMethodName(requestBean);
    }

    //查询高级查询结果以及处理列表
    public Observable<String> saveMacroViewForPhone(String macroViewId, String userId, String dataRight, String guideUserId,
                                                String menuName, String seniorDict){
        // Five caller values and one literal. false is inserted as the sixth argument, between
        // menuName and seniorDict, so seniorDict is seventh.
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("systemDefineService");
        requestBean.setMethodName("saveMacroViewForPhone");
        requestBean.addParam(macroViewId);
        requestBean.addParam(userId);
        requestBean.addParam(dataRight);
        requestBean.addParam(guideUserId);
        requestBean.addParam(menuName);
        requestBean.addParam(false);
        requestBean.addParam(seniorDict);
        requestBean.setWhiteListService(false);
        return new OaNetModel().doPostMethodName(requestBean);
    }
    //获取宏视图的按钮数据
    public Observable<String> findViewBtnData(String macroViewId) {
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("systemDefineService");
        requestBean.setMethodName("findViewBtnData");
        requestBean.addParam(macroViewId);
        // The second argument is a fixed text with queryFlag set to 'true', written with single
        // quotes; callers cannot change it.
        requestBean.addParam("{'queryFlag':'true'}");
        requestBean.setWhiteListService(false);
        return new OaNetModel().doPostMethodName(requestBean);
    }
    /**
     * 根据宏视图定义及用户信息查询该宏视图的所有数据.
     */
    public Observable<String> getDataListForTree(String viewDefineId, String jsonData) {
        // Two arguments: the view define id and the caller's JSON data string, sent unchanged.
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("systemDefineService");
        requestBean.setMethodName("getDataListForTree");
        requestBean.addParam(viewDefineId);
        requestBean.addParam(jsonData);
        requestBean.setWhiteListService(false);
        return new OaNetModel().doPostMethodName(requestBean);
    }
    /**
     * 手机端点评,网络请求数据集合
     */
    public Observable<String> saveCommentForPhone(String templateId, String comment, String traceType) {
        RequestBean requestBean = new RequestBean();
        // The only request in the class sent to templateSqlService, with the template id, the
        // comment text and the trace type.
        requestBean.setServiceName("templateSqlService");
        requestBean.setMethodName("saveCommentForPhone");
        requestBean.addParam(templateId);
        requestBean.addParam(comment);
        requestBean.addParam(traceType);
        requestBean.setWhiteListService(false);
        return new OaNetModel().doPostMethodName(requestBean);
    }

}
