/*
 * Builds one remote call per method against the hrWorkService service. Each method fills a
 * RequestBean with the method name and positional parameters, sets setWhiteListService(false),
 * posts it through a new OaNetModel and returns the Observable<String> unsubscribed. The order of
 * addParam calls is the contract with the server: reordering or dropping a call changes which
 * value the server reads in each slot. The three list calls also attach a SortBean and a PageBean
 * with fixed values, so paging is not exposed to callers.
 */
package com.oa8000.hrwork.service;

import com.oa8000.libcore.http.oa.netModel.OaNetModel;
import com.oa8000.libcore.http.oa.param.PageBean;
import com.oa8000.libcore.http.oa.param.RequestBean;
import com.oa8000.libcore.http.oa.param.SortBean;

import io.reactivex.Observable;

/**
 * @Description 考勤动态数据接口
 */
public class HtHrworkNetModel {

    /**
     * 获取考勤日历信息
     */
    public Observable<String> attendanceCalendar(String employeeId, String userId) {
        // Sends employeeId, userId and a trailing empty string, three parameters in all.
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("hrWorkService");
        requestBean.setMethodName("attendanceCalendar");
        requestBean.addParam(employeeId);
        requestBean.addParam(userId);
        requestBean.addParam("");
        requestBean.setWhiteListService(false);
        // A new OaNetModel is made for every request, so no client object is shared between calls.
        OaNetModel m = new OaNetModel();
        return m.doPostMethodName(requestBean);
    }

    public Observable<String> fetchHrWorkLocateList(String employeeId,String userId, int typeIndex, String userName) {
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("hrWorkService");
        requestBean.setMethodName("fetchHrWorkLocateList");
        // Sort fields are left empty and paging is fixed at PageBean(1, 1000).
        requestBean.setSortBean(new SortBean("", ""));
        requestBean.setPageBean(new PageBean(1,1000));
        requestBean.addParam(employeeId);
        requestBean.addParam(userId);
        // typeIndex is added as an int, unlike the string parameters around it.
        requestBean.addParam(typeIndex);
        requestBean.addParam(userName);
        requestBean.setWhiteListService(false);
        OaNetModel m = new OaNetModel();
        return m.doPostMethodName(requestBean);
    }

    /**
     * Sends seven parameters in the order of the signature, locateId first and userId last.
     */
    public Observable<String> setPhoneLocationOnlineTime(int locateId, String locateTime, String location, String remark, String addressDetail, String coordinate, String userId) {
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("hrWorkService");
        requestBean.setMethodName("setPhoneLocationOnlineTime");
        requestBean.addParam(locateId);
        requestBean.addParam(locateTime);
        requestBean.addParam(location);
        requestBean.addParam(remark);
        requestBean.addParam(addressDetail);
        requestBean.addParam(coordinate);
        requestBean.addParam(userId);
        requestBean.setWhiteListService(false);
        OaNetModel m = new OaNetModel();
        return m.doPostMethodName(requestBean);
    }

    /**
     * 获取打卡原始数据（按打卡时间倒序）
     */
    public Observable<String> fetchHrWorkRawDataList(String employeeId,
                                                     String startDate, String endDate,
                                                     String address, String startTime, String endTime,
                                                     int attendanceStatus, int attendanceRemark,
                                                     String sort, String order) {
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("hrWorkService");
        requestBean.setMethodName("fetchHrWorkRawDataList");
        // Sorting by recordTime descending is fixed in the SortBean, while the caller's sort and
        // order are still sent as the last two positional parameters.
        requestBean.setSortBean(new SortBean("recordTime", "DESC"));
        // Paging is fixed at PageBean(1, 9999); no parameter lets a caller ask for other values.
        requestBean.setPageBean(new PageBean(1, 9999));

        requestBean.addParam(employeeId);
        requestBean.addParam(startDate);
        requestBean.addParam(endDate);
        requestBean.addParam(address);
        requestBean.addParam(startTime);
        requestBean.addParam(endTime);

        // attendanceStatus and attendanceRemark follow the six string filters as ints.
        requestBean.addParam(attendanceStatus);
        requestBean.addParam(attendanceRemark);
        requestBean.addParam(sort);
        requestBean.addParam(order);
        requestBean.setWhiteListService(false);
        OaNetModel m = new OaNetModel();
        return m.doPostMethodName(requestBean);
    }

    /**
     * 获取考勤记录列表
     */
    public Observable<String> fetchHrWorkAttendRecordList(String sort, String order, String dateStart,
                                                          String dateEnd, String employeeId, String userId,
                                                          int attendanceStatus, int attendanceRemark, boolean isObsoleteForm,
                                                          String dataSign, String istoday) {
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("hrWorkService");
        requestBean.setMethodName("fetchHrWorkAttendRecordList");
        // The SortBean is left empty; sort and order travel instead as the first two positional
        // parameters.
        requestBean.setSortBean(new SortBean("", ""));
        requestBean.setPageBean(new PageBean(1, 9999));

        requestBean.addParam(sort);
        requestBean.addParam(order);
        requestBean.addParam(dateStart);
        requestBean.addParam(dateEnd);
        requestBean.addParam(employeeId);
        requestBean.addParam(userId);

        requestBean.addParam(attendanceStatus);
        requestBean.addParam(attendanceRemark);
        // isObsoleteForm is sent as a boolean in the ninth slot, ahead of dataSign and istoday.
        requestBean.addParam(isObsoleteForm);
        requestBean.addParam(dataSign);
        requestBean.addParam(istoday);
        requestBean.setWhiteListService(false);
        OaNetModel m = new OaNetModel();
        return m.doPostMethodName(requestBean);
    }

    /**
     * 获取月份的开始日期和结束日期
     */
    public Observable<String> getHrWorkMonthDate(String userId, String yearAndMonth) {
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("hrWorkService");
        requestBean.setMethodName("getHrWorkMonthDate");
        // Sends two parameters, userId then yearAndMonth. HtHrworkNetApi reads monthStartDate and
        // monthEndDate from the response.
        requestBean.addParam(userId);
        requestBean.addParam(yearAndMonth);
        requestBean.setWhiteListService(false);
        OaNetModel m = new OaNetModel();
        return m.doPostMethodName(requestBean);
    }

    /**
     * 提交打卡数据
     */
    public Observable<String> sendWorkRawdata(String content, String sign) {
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("hrWorkService");
        requestBean.setMethodName("sendWorkRawdata");
        // content is sent before sign.
        requestBean.addParam(content);
        requestBean.addParam(sign);
        requestBean.setWhiteListService(false);
        OaNetModel m = new OaNetModel();
        return m.doPostMethodName(requestBean);
    }

    /**
     * 检查工作状态
     */
    public Observable<String> checkWorkState(String workDate, String userId) {
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("hrWorkService");
        requestBean.setMethodName("checkWorkState");
        // workDate fills the first slot and userId the second.
        requestBean.addParam(workDate);
        requestBean.addParam(userId);
        requestBean.setWhiteListService(false);
        OaNetModel m = new OaNetModel();
        return m.doPostMethodName(requestBean);
    }

    /**
     * 确认工作状态
     */
    public Observable<String> confirmWorkState(String workDate, String userId) {
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("hrWorkService");
        requestBean.setMethodName("confirmWorkState");
        // Uses the same two slots as checkWorkState, workDate first and userId second.
        requestBean.addParam(workDate);
        requestBean.addParam(userId);
        requestBean.setWhiteListService(false);
        OaNetModel m = new OaNetModel();
        return m.doPostMethodName(requestBean);
    }

}
