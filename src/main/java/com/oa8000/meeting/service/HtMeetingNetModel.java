/*
 * Builds remote calls to the meeting service and a common service, one method per server
 * operation, and returns each reply as an RxJava Observable of String. Each method follows the
 * same path: create a RequestBean, set the service and method name, optionally attach sort and
 * paging beans, append arguments in a fixed positional order, turn off the whitelist flag, then
 * pass the bean to a new OaNetModel and return what doPostMethodName yields. The class keeps no
 * fields, so calls share no state and need no set order; any ordering between calls is up to the
 * caller.
 */
package com.oa8000.meeting.service;

import com.oa8000.common.model.meeting.MeetingDetailModel;
import com.oa8000.common.model.meeting.MeetingListSearchModel;
import com.oa8000.common.model.meeting.MeetingReceiptDetailModel;
import com.oa8000.libcore.base.BaseModelMVVM;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.http.oa.netModel.OaNetModel;
import com.oa8000.libcore.http.oa.param.PageBean;
import com.oa8000.libcore.http.oa.param.RequestBean;
import com.oa8000.libcore.http.oa.param.SortBean;

import io.reactivex.Observable;

import java.util.Date;

/**
 * Stateless: every method builds its own RequestBean and OaNetModel, so instances can be reused or
 * shared freely and concurrent calls do not interfere through this class.
 */
public class HtMeetingNetModel extends BaseModelMVVM {
    /**
     * Sends only the workflow trace id; the reply string is returned untouched, with no parsing
     * here.
     */
    public Observable<String> getMeetingTraceFlag(String wfTraceId) {
        RequestBean requestData = new RequestBean();
        requestData.setServiceName("meetingService");
        requestData.setMethodName("getMeetingTraceFlag");
        requestData.addParam(wfTraceId);
        // Every method in this class passes false here before posting, so a new method should do
        // the same to stay consistent.
        requestData.setWhiteListService(false);

        OaNetModel netModel = new OaNetModel();
        return netModel.doPostMethodName(requestData);
    }

    /**
     * Paged meeting list query; note the argument order on the wire differs from the Java
     * signature, since the title from listSearchModel is inserted between meetingTypeId and
     * needRefresh, and boardroom and times follow searchType.
     */
    public Observable<String> queryMeetingIndexForPage(int startCount, int createId, int meetingTypeId, int needRefresh, int userId, int searchType, MeetingListSearchModel listSearchModel, String searchTotal) {
        RequestBean requestData = new RequestBean();
        requestData.setServiceName("meetingService");
        requestData.setMethodName("queryMeetingIndexForPage");
        // An empty SortBean is attached only on paged calls; non-paged methods leave sorting
        // unset.
        requestData.setSortBean(new SortBean("", ""));
        // Paging comes from the caller's startCount with a fixed 20 as the second value, so page
        // size cannot be changed by callers.
        requestData.setPageBean(new PageBean(startCount, 20));
        requestData.addParam(createId);
        requestData.addParam(meetingTypeId);
        // listSearchModel is dereferenced here, so a null search model throws NullPointerException
        // before any request is posted.
        requestData.addParam(listSearchModel.getTitle());
        requestData.addParam(needRefresh);
        requestData.addParam(userId);
        requestData.addParam(searchType);
        requestData.addParam(listSearchModel.getBoardroom());
        requestData.addParam(listSearchModel.getStartTime());
        requestData.addParam(listSearchModel.getEndTime());
        requestData.addParam(searchTotal);
        requestData.setWhiteListService(false);

        OaNetModel netModel = new OaNetModel();
        return netModel.doPostMethodName(requestData);
    }

    public Observable<String> getMeetingInfor(String meetingId, String userId) {
        RequestBean requestData = new RequestBean();
        requestData.setServiceName("meetingService");
        requestData.setMethodName("getMeetingInfor");
        requestData.addParam(meetingId);
        requestData.addParam(userId);
        requestData.setWhiteListService(false);

        OaNetModel netModel = new OaNetModel();
        return netModel.doPostMethodName(requestData);
    }

    /**
     * Forwards a meeting to others; transmitPersonal is sent as one string as given, with no
     * splitting or validation here.
     */
    public Observable<String> saveTransmit(String meetingId, String userId, String transmitPersonal) {
        RequestBean requestData = new RequestBean();
        requestData.setServiceName("meetingService");
        requestData.setMethodName("saveTransmit");
        requestData.addParam(meetingId);
        requestData.addParam(userId);
        requestData.addParam(transmitPersonal);
        requestData.setWhiteListService(false);

        OaNetModel netModel = new OaNetModel();
        return netModel.doPostMethodName(requestData);
    }

    /**
     * meetingIds is a single string, so batching several ids depends on the caller's formatting;
     * cancelAttendFlg is forwarded as an int without range checks.
     */
    public Observable<String> cancelMeetingIndex(String meetingIds, int cancelAttendFlg, String userId) {
        RequestBean requestData = new RequestBean();
        requestData.setServiceName("meetingService");
        requestData.setMethodName("cancelMeetingIndex");
        requestData.addParam(meetingIds);
        requestData.addParam(cancelAttendFlg);
        requestData.addParam(userId);
        requestData.setWhiteListService(false);

        OaNetModel netModel = new OaNetModel();
        return netModel.doPostMethodName(requestData);
    }

    public Observable<String> finishMeetingIndex(String meetingId, String userId) {
        RequestBean requestData = new RequestBean();
        requestData.setServiceName("meetingService");
        requestData.setMethodName("finishMeetingIndex");
        requestData.addParam(meetingId);
        requestData.addParam(userId);
        requestData.setWhiteListService(false);

        OaNetModel netModel = new OaNetModel();
        return netModel.doPostMethodName(requestData);
    }

    /**
     * Like cancelMeetingIndex, accepts ids as one string and forwards it unchanged.
     */
    public Observable<String> delMeetingIndex(String meetingIds, String userId) {
        RequestBean requestData = new RequestBean();
        requestData.setServiceName("meetingService");
        requestData.setMethodName("delMeetingIndex");
        requestData.addParam(meetingIds);
        requestData.addParam(userId);
        requestData.setWhiteListService(false);

        OaNetModel netModel = new OaNetModel();
        return netModel.doPostMethodName(requestData);
    }

    /**
     * Flattens the receipt model into ten positional values after userId; reordering the addParam
     * calls below shifts every later value into the wrong slot on the server.
     */
    public Observable<String> saveReceipt(String userId, MeetingReceiptDetailModel receiptDetailModel) {
        RequestBean requestData = new RequestBean();
        requestData.setServiceName("meetingService");
        requestData.setMethodName("saveReceipt");
        requestData.addParam(userId);
        // A null receiptDetailModel fails here with NullPointerException, before the request
        // reaches the network layer.
        requestData.addParam(receiptDetailModel.getEoReceiptId());
        requestData.addParam(receiptDetailModel.getReceipt());
        requestData.addParam(receiptDetailModel.getRemind());
        requestData.addParam(receiptDetailModel.getAwakeNum());
        requestData.addParam(receiptDetailModel.getAwakeType());
        requestData.addParam(receiptDetailModel.getSysmessageFlg());
        requestData.addParam(receiptDetailModel.getMobileFlg());
        requestData.addParam(receiptDetailModel.getEmailFlg());
        requestData.addParam(receiptDetailModel.getMemo());
        requestData.addParam(receiptDetailModel.getOtherData());
        requestData.setWhiteListService(false);

        OaNetModel netModel = new OaNetModel();
        return netModel.doPostMethodName(requestData);
    }

    public Observable<String> fetchMeetingReceipt(String meetingId, String userId) {
        RequestBean requestData = new RequestBean();
        requestData.setServiceName("meetingService");
        requestData.setMethodName("fetchMeetingReceipt");
        requestData.addParam(meetingId);
        requestData.addParam(userId);
        requestData.setWhiteListService(false);

        OaNetModel netModel = new OaNetModel();
        return netModel.doPostMethodName(requestData);
    }

    /**
     * Unlike the list queries, paging here is fixed at 1 and 10000 rather than taken from the
     * caller.
     */
    public Observable<String> getReceiptInfor(String receiptId, String meetingId) {
        RequestBean requestData = new RequestBean();
        requestData.setServiceName("meetingService");
        requestData.setMethodName("getReceiptInfor");
        requestData.setSortBean(new SortBean("", ""));
        requestData.setPageBean(new PageBean(1, 10000));
        requestData.addParam(receiptId);
        requestData.addParam(meetingId);
        requestData.setWhiteListService(false);

        OaNetModel netModel = new OaNetModel();
        return netModel.doPostMethodName(requestData);
    }

    /**
     * Creates or drafts a meeting: the detail model's fields are sent first, then the separate
     * arguments, giving thirty positional values in total.
     */
    public Observable<String> sendMeetingIndex(int isDraft
            , MeetingDetailModel listModel
            , String accendId
            , String deptId
            , int deptNumber
            , String role
            , String contract
            , boolean sign
            , String describes
            , int d
            , int type
            , String accessory
            , int needSg
            , String check
            , String startTime
            , String endTime
            , int overLapInfoFlg
            , String moldId) {
        RequestBean requestData = new RequestBean();
        requestData.setServiceName("meetingService");
        requestData.setMethodName("sendMeetingIndex");
        requestData.addParam(isDraft);
        // listModel must be non-null; its getters run before any network work starts.
        requestData.addParam(listModel.getMeetingTopic());
        requestData.addParam(listModel.getMeetingTypeId());
        requestData.addParam(listModel.getStartTime());
        requestData.addParam(listModel.getEndTime());
        requestData.addParam(listModel.getCompereId());
        // The model's deptId is sent here and the separate deptId argument is sent again later, so
        // both values travel in their own slots.
        requestData.addParam(listModel.getDeptId());
        requestData.addParam(listModel.getContractId());
        requestData.addParam(listModel.getContractTel());
        requestData.addParam(listModel.getUserList());
        requestData.addParam(listModel.getResourcePreparation());
        requestData.addParam(listModel.getSummaryUserList());
        requestData.addParam(listModel.getMeetingRoomName());
        requestData.addParam(listModel.getMeetingRoomId());
        requestData.addParam(accendId);
        requestData.addParam(deptId);
        requestData.addParam(deptNumber);
        requestData.addParam(role);
        requestData.addParam(contract);
        // Boolean and int flags are appended as they are, with no conversion to strings in this
        // method.
        requestData.addParam(sign);
        requestData.addParam(describes);
        requestData.addParam(d);
        requestData.addParam(type);
        requestData.addParam(accessory);
        requestData.addParam(needSg);
        requestData.addParam(check);
        // These startTime and endTime arguments are sent in addition to the model's own start and
        // end times added above.
        requestData.addParam(startTime);
        requestData.addParam(endTime);
        requestData.addParam(overLapInfoFlg);
        requestData.addParam(moldId);
        requestData.setWhiteListService(false);

        OaNetModel netModel = new OaNetModel();
        return netModel.doPostMethodName(requestData);
    }

    /**
     * Paged with fixed values 1 and 20, so a caller always receives the result for that same page
     * setting.
     */
    public Observable<String> queryMeetingResource(String searchTotal) {
        RequestBean requestData = new RequestBean();
        requestData.setServiceName("meetingService");
        requestData.setMethodName("queryMeetingResource");
        requestData.setSortBean(new SortBean("", ""));
        requestData.setPageBean(new PageBean(1, 20));
        requestData.addParam(searchTotal);
        requestData.setWhiteListService(false);

        OaNetModel netModel = new OaNetModel();
        return netModel.doPostMethodName(requestData);
    }

    /**
     * Queries meetings for the current day only, identified by the device clock rather than a
     * parameter.
     */
    public Observable<String> queryMeetingIndexListByWeek(String searchTotal){
        Date d = new Date();
        // Date's deprecated getters use the default time zone; getYear is offset from 1900 and
        // getMonth is zero-based, hence the additions, and no zero padding is applied, so month
        // index 2 and day 5 give a string ending in -3-5.
        String time = "" + (d.getYear() + 1900) + "-" + (d.getMonth() + 1) + "-" + d.getDate();

        RequestBean requestData = new RequestBean();
        requestData.setServiceName("meetingService");
        requestData.setMethodName("queryMeetingIndexListByWeek");
        // The user id comes from the global App.UserId() rather than from a parameter, so it
        // reflects whichever user App holds at call time.
        requestData.addParam(App.UserId());
        // The same date string is sent twice, making the start and end of the queried range the
        // same day.
        requestData.addParam(time);
        requestData.addParam(time);
        // Two fixed integer values, -1 then 0, are always sent in these slots.
        requestData.addParam(-1);
        requestData.addParam(0);
        requestData.addParam(searchTotal);
        requestData.setWhiteListService(false);

        OaNetModel netModel = new OaNetModel();
        return netModel.doPostMethodName(requestData);
    }

    /**
     * Sends the room id and time bounds exactly as given; no parsing or ordering check is done on
     * the times.
     */
    public Observable<String> queryRoomUseList(String roomId, String startTime, String endTime){
        RequestBean requestData = new RequestBean();
        requestData.setServiceName("meetingService");
        requestData.setMethodName("queryRoomUseList");
        requestData.addParam(roomId);
        requestData.addParam(startTime);
        requestData.addParam(endTime);
        // A fourth, empty string is always appended after the time range, so the server receives
        // four values.
        requestData.addParam("");
        requestData.setWhiteListService(false);

        OaNetModel netModel = new OaNetModel();
        return netModel.doPostMethodName(requestData);
    }

    /**
     * Paged from the caller's startCount with a fixed 30 as the second paging value, a different
     * size from the meeting list.
     */
    public Observable<String> fetchMeetingSignUserList(String meetingId, int startCount, String searchString){
        RequestBean requestData = new RequestBean();
        requestData.setServiceName("meetingService");
        requestData.setMethodName("fetchMeetingSignUserList");
        requestData.setSortBean(new SortBean("", ""));
        requestData.setPageBean(new PageBean(startCount, 30));
        requestData.addParam(meetingId);
        requestData.addParam(searchString);
        requestData.setWhiteListService(false);

        OaNetModel netModel = new OaNetModel();
        return netModel.doPostMethodName(requestData);
    }

    /**
     * Paging is fixed at 1 and 999 regardless of the caller; userType is forwarded as an int
     * unchanged.
     */
    public Observable<String> queryMeetingSummary(String meetingId, String userId, int userType, String searchString){
        RequestBean requestData = new RequestBean();
        requestData.setServiceName("meetingService");
        requestData.setMethodName("queryMeetingSummary");
        requestData.setSortBean(new SortBean("", ""));
        requestData.setPageBean(new PageBean(1, 999));
        requestData.addParam(meetingId);
        requestData.addParam(userId);
        requestData.addParam(userType);
        requestData.addParam(searchString);
        requestData.setWhiteListService(false);

        OaNetModel netModel = new OaNetModel();
        return netModel.doPostMethodName(requestData);
    }

    /**
     * Loads one summary by id for the given user; the reply string is returned without parsing.
     */
    public Observable<String> getMeetingSummaryInfor(String summaryId, String userId){
        RequestBean requestData = new RequestBean();
        requestData.setServiceName("meetingService");
        requestData.setMethodName("getMeetingSummaryInfor");
        requestData.addParam(summaryId);
        requestData.addParam(userId);
        requestData.setWhiteListService(false);

        OaNetModel netModel = new OaNetModel();
        return netModel.doPostMethodName(requestData);
    }

    /**
     * Saves a meeting summary; isSave is forwarded as a boolean along with fourteen other
     * positional values, kept in signature order.
     */
    public Observable<String> saveMeetingSummary(String summaryId
            , boolean isSave
            , String meetingId
            , String topic
            , String content
            , String userList
            , int accessLevel
            , String annex
            , String checker
            , String delayDate
            , String delayHour
            , String voteType
            , String voteMemo
            , String filedUser
            , String extraInfo){
        RequestBean requestData = new RequestBean();
        requestData.setServiceName("meetingService");
        requestData.setMethodName("saveMeetingSummary");
        // Unlike sendMeetingIndex, every value here is taken directly from the arguments in the
        // order they are declared, so signature order and wire order match.
        requestData.addParam(summaryId);
        requestData.addParam(isSave);
        requestData.addParam(meetingId);
        requestData.addParam(topic);
        requestData.addParam(content);
        requestData.addParam(userList);
        requestData.addParam(accessLevel);
        requestData.addParam(annex);
        requestData.addParam(checker);
        requestData.addParam(delayDate);
        requestData.addParam(delayHour);
        requestData.addParam(voteType);
        requestData.addParam(voteMemo);
        requestData.addParam(filedUser);
        requestData.addParam(extraInfo);
        requestData.setWhiteListService(false);

        OaNetModel netModel = new OaNetModel();
        return netModel.doPostMethodName(requestData);
    }

    /**
     * Targets commService rather than meetingService, with three boolean switches forwarded as
     * they are.
     */
    public Observable<String> getUserArrayAndSubByDeptId(String deptId,String authority,String userId,boolean staff,boolean isSensitive,boolean state,String deptType){
        RequestBean requestData = new RequestBean();
        requestData.setServiceName("commService");
        requestData.setMethodName("getUserArrayAndSubByDeptId");
        requestData.addParam(deptId);
        requestData.addParam(authority);
        requestData.addParam(userId);
        requestData.addParam(staff);
        requestData.addParam(isSensitive);
        requestData.addParam(state);
        requestData.addParam(deptType);
        requestData.setWhiteListService(false);

        OaNetModel netModel = new OaNetModel();
        return netModel.doPostMethodName(requestData);
    }

    /**
     * Also on commService; it takes no arguments and always sends the same four values, the
     * literal meetingType followed by three empty strings.
     */
    public Observable<String> fetchClassDetailList(){
        RequestBean requestData = new RequestBean();
        requestData.setServiceName("commService");
        requestData.setMethodName("fetchClassDetailList");
        // The literal meetingType in the first slot selects which class details are requested; the
        // remaining three slots are always empty strings.
        requestData.addParam("meetingType");
        requestData.addParam("");
        requestData.addParam("");
        requestData.addParam("");
        requestData.setWhiteListService(false);

        OaNetModel netModel = new OaNetModel();
        return netModel.doPostMethodName(requestData);
    }
}
