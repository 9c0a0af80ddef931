/*
 * Builds the calendar's remote calls. Each method fills a RequestBean with the service name
 * calendarService and a method name equal to its own, appends its arguments in parameter order,
 * then posts it through a new OaNetModel and returns the Observable of the raw response string. No
 * state is shared between calls, since every method creates its own request and its own
 * OaNetModel. Every method except fetchCalendarListForList sets the white-list flag to false; that
 * one leaves the flag untouched and instead adds a page bean and a sort bean before its search
 * fields.
 */
package com.oa8000.calendar.service;

import com.oa8000.common.model.calendar.CalendarShareListSearch;
import com.oa8000.libcore.http.oa.netModel.OaNetModel;
import com.oa8000.libcore.http.oa.param.PageBean;
import com.oa8000.libcore.http.oa.param.RequestBean;
import com.oa8000.libcore.http.oa.param.SortBean;

import io.reactivex.Observable;

/**
 * Holds no fields, so instances are interchangeable and a call on one never affects another.
 */
public class HtCalendarNetModel {

    /**
     * Month query: userId, calendarCurrentDate, calendarState and searchKey are added in that
     * order. Only the order of the addParam calls ties each value to its slot, so reordering these
     * lines changes which value sits where.
     */
    public Observable<String> fetchCalendarListForMonth(String userId, String calendarCurrentDate, Integer calendarState, String searchKey){
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("calendarService");
        requestBean.setMethodName("fetchCalendarListForMonth");
        requestBean.addParam(userId);
        requestBean.addParam(calendarCurrentDate);
        requestBean.addParam(calendarState);
        requestBean.addParam(searchKey);
        requestBean.setWhiteListService(false);
        return new OaNetModel().doPostMethodName(requestBean);
    }

    /**
     * Day query, with the same pattern: userId, then pageType, then dateTime.
     */
    public Observable<String> fetchCalendarListForDay(String userId, Integer pageType, String dateTime){
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("calendarService");
        requestBean.setMethodName("fetchCalendarListForDay");
        requestBean.addParam(userId);
        requestBean.addParam(pageType);
        requestBean.addParam(dateTime);
        requestBean.setWhiteListService(false);
        return new OaNetModel().doPostMethodName(requestBean);
    }

    public Observable<String> getSubordinate(String userId){
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("calendarService");
        requestBean.setMethodName("getSubordinate");
        requestBean.addParam(userId);
        requestBean.setWhiteListService(false);
        return new OaNetModel().doPostMethodName(requestBean);
    }

    /**
     * Sends 23 values in signature order, not grouped by meaning. endTime sits between endDate and
     * endHour, and remark sits between endHour and endMinute. Keeping the signature and the
     * addParam sequence in step is what keeps each value in its slot, so a new field has to go in
     * at the matching place in both.
     */
    public Observable<String> saveCalendar(
            Boolean isNew, String userId, String calendarName, Integer showPriority, Integer repeatType, String startDate, Integer startHour,
            Integer startMinute, String endDate, String endTime, Integer endHour, String remark, Integer endMinute, Integer allDay,
            Boolean isHasReminder, Boolean isPrivate, Boolean isPriority, Boolean isShare, Boolean isLock, Boolean isAccomplish, Boolean otherFlag,
            String submitUserList, String attachmentIds){
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("calendarService");
        requestBean.setMethodName("saveCalendar");
        requestBean.addParam(isNew);
        requestBean.addParam(userId);
        requestBean.addParam(calendarName);
        requestBean.addParam(showPriority);
        requestBean.addParam(repeatType);
        requestBean.addParam(startDate);
        requestBean.addParam(startHour);
        requestBean.addParam(startMinute);
        requestBean.addParam(endDate);
        requestBean.addParam(endTime);
        requestBean.addParam(endHour);
        requestBean.addParam(remark);
        requestBean.addParam(endMinute);
        requestBean.addParam(allDay);
        requestBean.addParam(isHasReminder);
        requestBean.addParam(isPrivate);
        requestBean.addParam(isPriority);
        requestBean.addParam(isShare);
        requestBean.addParam(isLock);
        requestBean.addParam(isAccomplish);
        requestBean.addParam(otherFlag);
        requestBean.addParam(submitUserList);
        requestBean.addParam(attachmentIds);
        requestBean.setWhiteListService(false);
        return new OaNetModel().doPostMethodName(requestBean);
    }


    /**
     * This method and the next three send the same two values, calendarId then userId, and differ
     * only in the method name.
     */
    public Observable<String> getCalendarDetailInfo(String calendarId, String userId){
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("calendarService");
        requestBean.setMethodName("getCalendarDetailInfo");
        requestBean.addParam(calendarId);
        requestBean.addParam(userId);
        requestBean.setWhiteListService(false);
        return new OaNetModel().doPostMethodName(requestBean);
    }
    public Observable<String> accomplishCalendar(String calendarId, String userId){
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("calendarService");
        requestBean.setMethodName("accomplishCalendar");
        requestBean.addParam(calendarId);
        requestBean.addParam(userId);
        requestBean.setWhiteListService(false);
        return new OaNetModel().doPostMethodName(requestBean);
    }


    public Observable<String> finishCycleCalendar(String calendarId, String userId){
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("calendarService");
        requestBean.setMethodName("finishCycleCalendar");
        requestBean.addParam(calendarId);
        requestBean.addParam(userId);
        requestBean.setWhiteListService(false);
        return new OaNetModel().doPostMethodName(requestBean);
    }

    public Observable<String> deleteCalendar(String calendarId, String userId){
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("calendarService");
        requestBean.setMethodName("deleteCalendar");
        requestBean.addParam(calendarId);
        requestBean.addParam(userId);
        requestBean.setWhiteListService(false);
        return new OaNetModel().doPostMethodName(requestBean);
    }

    /**
     * shareUserList goes as one string after the two ids, so any list formatting inside it is the
     * caller's job.
     */
    public Observable<String> shareCalendar(String calendarId, String userId, String shareUserList){
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("calendarService");
        requestBean.setMethodName("shareCalendar");
        requestBean.addParam(calendarId);
        requestBean.addParam(userId);
        requestBean.addParam(shareUserList);
        requestBean.setWhiteListService(false);
        return new OaNetModel().doPostMethodName(requestBean);
    }

    /**
     * Paged list query with a page size fixed at 20. Asking for page 3 sends PageBean(3, 20), so
     * the next page is page + 1 with the same size.
     */
    public Observable<String> fetchCalendarListForList(int page, CalendarShareListSearch calendarShareListSearch){
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("calendarService");
        requestBean.setMethodName("fetchCalendarListForList");
        requestBean.setPageBean(new PageBean(page, 20));
        requestBean.setSortBean(new SortBean("", ""));
        // The seven search values are read from calendarShareListSearch at call time, in this
        // order. A null search object throws NullPointerException here, before anything is posted.
        requestBean.addParam(calendarShareListSearch.getUserId());
        requestBean.addParam(calendarShareListSearch.getCalendarStartDate());
        requestBean.addParam(calendarShareListSearch.getCalendarEndDate());
        requestBean.addParam(calendarShareListSearch.getCalendarState());
        requestBean.addParam(calendarShareListSearch.getSearchType());
        requestBean.addParam(calendarShareListSearch.getCalendarShowStatus());
        requestBean.addParam(calendarShareListSearch.getOtherData());
        return new OaNetModel().doPostMethodName(requestBean);
    }
}
