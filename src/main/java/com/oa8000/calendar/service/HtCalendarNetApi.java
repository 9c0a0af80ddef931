/*
 * Wraps the calendar HTTP calls made through HtCalendarNetModel and turns each response, converted
 * back to JSON text with Gson, into values handed to a ServiceCallback. One instance is cached per
 * signed-in user and server URL, and getInstance replaces it when either changes. Several calls
 * (save, complete, finish, share, delete, list) report an empty string once a response is handled,
 * while the read calls parse month flags, a day's timed and all-day entries, subordinates and
 * entry details. For the day view, getCalendarListByDay clips timed entries to the selected day,
 * getCalendarViewList packs them into overlapping columns and lanes for drawing, and getAllDayList
 * reads all-day entries for both day layouts.
 */
package com.oa8000.calendar.service;

import com.google.gson.Gson;
import com.oa8000.common.model.calendar.CalendarShareListSearch;
import com.oa8000.common.model.calendar.CalendarTimeRecord;
import com.oa8000.common.model.calendar.CalendarVOModel;
import com.oa8000.common.service.ServiceCallback;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.common.utils.KLog;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.http.ApiDisposableObserver;
import com.oa8000.libcore.utils.RxUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 日程网络API
 */
public class HtCalendarNetApi {

    /**
     * Cached instance returned by getInstance; it is never cleared here, only replaced when the
     * current user or server no longer matches.
     */
    private static HtCalendarNetApi mHtCalendarNetApi;
    private final HtCalendarNetModel model;
    /**
     * Captured once at construction; getInstance compares these with the live App values to decide
     * whether the cached instance is stale.
     */
    private final String curUserId;
    private final String curServerUrl;
    /**
     * Date-only pattern, used both to format all-day start and end values in saveCalendar and to
     * parse the selected day string in getCalendarListByDay; all three formats use the device's
     * default locale and time zone.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    /**
     * Date-plus-hour-and-minute pattern used for timed entries in saveCalendar.
     */
    private SimpleDateFormat sdtf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
    /**
     * Hour-and-minute pattern used for the reminder clock time derived from the start.
     */
    private SimpleDateFormat stf = new SimpleDateFormat("HH:mm", Locale.getDefault());

    private HtCalendarNetApi() {
        this.model = new HtCalendarNetModel();
        // These ids stay fixed for the life of this instance, so a change of login is only picked
        // up through a new instance from getInstance.
        curUserId = App.UserId();
        curServerUrl = App.ServerUrl();
    }

    public static HtCalendarNetApi getInstance() {
        // The first call builds the instance; later calls rebuild it when App.UserId() or
        // App.ServerUrl() differs from the captured values, so each call returns an instance
        // matching the current user and server.
        if (mHtCalendarNetApi == null) {
            mHtCalendarNetApi = new HtCalendarNetApi();
        } else {
            if (!App.UserId().equals(mHtCalendarNetApi.curUserId) || !App.ServerUrl().equals(mHtCalendarNetApi.curServerUrl)) {
                mHtCalendarNetApi = new HtCalendarNetApi();
            }
        }
        return mHtCalendarNetApi;
    }

    /**
     * Method: 获取月列表数据
     *
     * @param userId     用户ID
     * @param whom       0 下属
     * @param callback   委托接口
     */
    public void fetchCalendarListForMonth(String calendarId, String userId, Integer whom, String sessionId, final ServiceCallback<boolean[]> callback) {
        // The response is read as a JSON array of day objects, each holding a "jsa" array; each
        // index becomes true when that day's "jsa" is non-empty. For example
        // [{"jsa":[{...}]},{"jsa":[]}] yields {true,false}. If the outer array cannot be parsed
        // the callback receives null; if an element fails mid-loop, the remaining slots keep their
        // default false.
        model.fetchCalendarListForMonth(calendarId, userId, whom, sessionId)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object o) {
                        // The response object is converted back to JSON text with Gson so it can
                        // be walked with org.json.
                        String json = new Gson().toJson(o);
                        boolean[] array = null;
                        if (json != null) {
                            try {
                                JSONArray ary = new JSONArray(json);
                                array = new boolean[ary.length()];
                                for (int index = 0; index < ary.length(); index++) {
                                    JSONObject temp = ary.getJSONObject(index);
                                    boolean res = temp.getJSONArray("jsa").length() > 0;
                                    array[index] = res;
                                }

                            } catch (JSONException ignored) {
                            }
                        }
                        callback.setResult(array);
                    }

                });
    }

    /**
     * Method: 获取日列表数据
     *
     * @param calendarId 选中日期（yyyy-MM-dd）
     * @param forWhom    0下属
     * @param userId     用户ID
     * @param callback   委托接口
     */
    public void fetchCalendarListForDay(final String calendarId, Integer forWhom, String userId, final ServiceCallback<List> callback) {

        // On success the result list holds exactly two entries: the timed-entry structure first
        // and the all-day list second. A JSONException or ParseException is thrown before either
        // is added, so the callback then receives an empty list, which marks a failed parse.
        model.fetchCalendarListForDay(calendarId, forWhom, userId)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object o) {
                        String json = JsonUtil.instance().getGson().toJson(o);
                        KLog.e("zzc", "fetchCalendarListForDay result 响应:" + json);
                        List listdata = new ArrayList();
                        ArrayList<CalendarVOModel> lsa = new ArrayList<>();
                        if (json != null) {
                            try {
                                JSONObject jo = new JSONObject(json.toString());
                                // App.ISDALIANJIANTOU selects a flat layout in which timed entries
                                // are a plain list sorted by start time, instead of the column
                                // structure built by getCalendarViewList.
                                if (App.ISDALIANJIANTOU) {
                                    JSONArray notFullDayJsa = jo.getJSONArray("notFullDayJsa");

                                    List<CalendarVOModel> timeCalendars = new ArrayList<>();
                                    // The array is read back to front and then sorted; because
                                    // Collections.sort is stable, entries with equal start times
                                    // end up in the reverse of the server's order.
                                    for (int i = notFullDayJsa.length() - 1; i >= 0; i--) {
                                        JSONObject element = notFullDayJsa.getJSONObject(i);
                                        CalendarVOModel calendar = new CalendarVOModel();
                                        String eventDetailId = JsonUtil.getJasonValue(element, "calendarDetailId");
                                        calendar.setCalendarDetailId(eventDetailId);// id
                                        calendar.setStartTime(JsonUtil.getDateByJasonValue(element, "startTime"));
                                        calendar.setOverTime(JsonUtil.getDateByJasonValue(element, "overTime"));
                                        calendar.setImportant(JsonUtil.getJasonIntValue(element, "important"));
                                        calendar.setMemo(JsonUtil.getJasonValue(element, "memo"));// memo


                                        // Entries without "pageId" get link type "calendar", and
                                        // entries without "parameters" get their own detail id as
                                        // link id.
                                        calendar.setLinkType(JsonUtil.getJasonValue(element, "pageId", "calendar")); //pageId
                                        calendar.setLinkId(JsonUtil.getJasonValue(element, "parameters", eventDetailId));//parameters

                                        timeCalendars.add(calendar);
                                    }
                                    // Ascending by start time in milliseconds.
                                    Collections.sort(timeCalendars, new Comparator<CalendarVOModel>() {
                                        @Override
                                        public int compare(CalendarVOModel o1, CalendarVOModel o2) {
                                            return Long.compare(o1.getStartTime().getTime(), o2.getStartTime().getTime());
                                        }
                                    });

                                    // getAllDayList throws when "fullDayJsa" is missing; that
                                    // happens before either list is added, so the result stays
                                    // empty rather than half filled.
                                    List<CalendarVOModel> fullDayCalendars = getAllDayList(jo);//全天日程

                                    listdata.add(timeCalendars); //时间列表
                                    listdata.add(fullDayCalendars);//全天日程
                                } else {  //原始方案展示
                                    //根据选中日期，返回当天日程表    选中日历预览列表数据（小时列表）
                                    getCalendarListByDay(lsa, jo, calendarId);
                                    //生成安卓 view列表
                                    List objectJsa = getCalendarViewList(lsa, jo, calendarId);

                                    //返回当天日程表    全天日程需要的数据（横排）
                                    List<CalendarVOModel> listAllDay = getAllDayList(jo);
                                    // The timed part here is the column structure built from lsa,
                                    // which getCalendarListByDay must have filled first;
                                    // getAllDayList also ran before these adds, so a failure in
                                    // any of the three leaves the result empty.
                                    listdata.add(objectJsa);
                                    listdata.add(listAllDay);
                                }
                            } catch (JSONException | ParseException e) {
                            }
                        }
                        callback.setResult(listdata);

                    }
                });

    }

    /**
     * Method: 获取下属列表数据
     *
     * @param useId    用户ID
     * @param callback 委托回调
     */
    public void getSubordinate(String useId, final ServiceCallback<String> callback) {
        model.getSubordinate(useId)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object o) {
                        // Starts empty so a parse failure or a missing "subordinate" key both
                        // deliver an empty string.
                        String subordinate = "";
                        String json = JsonUtil.instance().getGson().toJson(o);
                        try {
                            JSONObject mjo = new JSONObject(json);
                            subordinate = JsonUtil.getJasonValue(mjo, "subordinate", "");
                        } catch (JSONException ignore) {
                        }
                        callback.setResult(subordinate);
                    }
                });
    }

    /**
     * Method: 保存（添加、修改） 日程
     *
     * @param calendarVOModel DTO
     * @param isAddCalendar   是否是新建
     * @param userId          用户ID
     * @param callback        委托回调
     */
    public void saveCalendar(CalendarVOModel calendarVOModel, boolean isAddCalendar, String userId, final ServiceCallback<String> callback) {
        String calendarDetailId = calendarVOModel.getCalendarDetailId();
        // The memo is encoded with the OA special-character encoding before sending;
        // getCalendarDetailInfo, getAllDayList and getCalendarListByDay apply the matching decode
        // when reading.
        String calendarDetail = StringUtils.replaceOASpecialCharsEncode(calendarVOModel.getMemo());//memo
        int important = calendarVOModel.getImportant();
        int myOwnFlag = calendarVOModel.getMyOwnFlag();
        String otherUserList = calendarVOModel.getOtherUserList();
        String otherUserId;
        // Builds the target user string: when myOwnFlag is 1 the selected ids are wrapped in
        // semicolons, so "u1;u2" becomes ";u1;u2;". Otherwise an empty or null list targets the
        // current user, and a non-empty list is sent unchanged with myOwnFlag forced to 2.
        if (myOwnFlag == 1) { //给他的
            otherUserId = ";" + otherUserList + ";";
        } else { //为自己添加 or 领导安排的
            if (otherUserList == null || "".equals(otherUserList)) {
                otherUserId = App.UserId();
            } else {
                otherUserId = calendarVOModel.getOtherUserList();
                myOwnFlag = 2;
            }
        }
        int circle = calendarVOModel.getCalendarCircleType();
        int isFullDayCalendar = calendarVOModel.getIsFullDayCalendar();
        long start = calendarVOModel.getStartTimeMil();
        long end = calendarVOModel.getEndTimeMil();

        String startTime;
        String endTime;
        // All-day entries send date-only strings and timed entries send date plus hour and minute;
        // both are formatted from the millisecond fields in the default time zone.
        if (isFullDayCalendar == 1) { //全天日程
            startTime = sdf.format(new Date(start));
            endTime = sdf.format(new Date(end));
        } else {
            startTime = sdtf.format(new Date(start));
            endTime = sdtf.format(new Date(end));
        }
        // A null circle detail is sent as -1.
        int calendarCircleDetail = calendarVOModel.getCalendarCircleDetail() == null ? -1 : calendarVOModel.getCalendarCircleDetail();
        // The reminder clock time is always the start's hour and minute, for all-day and timed
        // entries alike.
        String awokeSingleTime = stf.format(new Date(start));

        // The thresholds pick the unit code while the slice value itself is sent unchanged: 1440
        // or more gives unit 2, 60 to 1439 gives 1, anything lower gives 0. For example a slice of
        // 90 sends unit 1 together with the value 90.
        int awokeTime4Noloop = calendarVOModel.getAwokeTimeslice();
        int awokeTimeUnit = 0;
        if (awokeTime4Noloop >= 1440) {
            awokeTimeUnit = 2;
        } else if (awokeTime4Noloop >= 60) {
            awokeTimeUnit = 1;
        }
        String awokeConfigParam = calendarVOModel.getAwokeConfig();
        JSONObject mjo;

        boolean sendByMsg = false;
        boolean sendBySms = false;
        boolean sendByMail = false;

        boolean beforeFlg = false;
        boolean endFlg = false;
        boolean beyondFlg = false;
        boolean fullFlag = false;
        // If the reminder config string cannot be parsed into a JSONObject, every channel and
        // timing flag stays false. fullFlag is true when at least one of the three send channels
        // is on.
        try {
            mjo = new JSONObject(awokeConfigParam);
            sendByMsg = JsonUtil.getJasonBooleanValue(mjo, "sendByMsg");
            sendBySms = JsonUtil.getJasonBooleanValue(mjo, "sendBySms");
            sendByMail = JsonUtil.getJasonBooleanValue(mjo, "sendByMail");

            beforeFlg = JsonUtil.getJasonBooleanValue(mjo, "beforeFlg");
            endFlg = JsonUtil.getJasonBooleanValue(mjo, "endFlg");
            beyondFlg = JsonUtil.getJasonBooleanValue(mjo, "beyondFlg");
            fullFlag = sendByMsg || sendBySms || sendByMail;
        } catch (JSONException ignored) {

        }

        // The arguments are positional and many share a type, so their order must match the
        // model's saveCalendar parameters exactly.
        model.saveCalendar(isAddCalendar, calendarDetailId, calendarDetail, important, myOwnFlag, otherUserId, circle, isFullDayCalendar,
                startTime, endTime, calendarCircleDetail, awokeSingleTime, awokeTime4Noloop, awokeTimeUnit,
                fullFlag, sendByMsg, sendBySms, sendByMail, beforeFlg, endFlg, beyondFlg, awokeConfigParam, userId)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object o) {
                        // An empty string signals success; onError runs the base handling and then
                        // passes the exception's message instead.
                        callback.setResult("");
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callback.setResult(e.getMessage());
                    }
                });

    }

    /**
     * Method: 日程详情
     *
     * @param eventInstanceId 日程详情ID
     * @param useId           用户ID
     * @param callback        委托接口实现
     */
    public void getCalendarDetailInfo(String eventInstanceId, String useId, final ServiceCallback<CalendarVOModel> callback) {
        model.getCalendarDetailInfo(eventInstanceId, useId)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object o) {
                        String json = JsonUtil.instance().getGson().toJson(o);
                        CalendarVOModel mCalendarVOModel = new CalendarVOModel();
                        if (json != null) {
                            try {
                                JSONObject jo = new JSONObject(json.toString());
                                // Missing keys fall back to defaults: "0" for the detail id,
                                // "calendar" for pageId and empty strings for the text fields.
                                mCalendarVOModel.setCalendarDetailId(JsonUtil.getJasonValue(jo, "calendarDetailId", "0"));
                                mCalendarVOModel.setTitle(JsonUtil.getJasonValue(jo, "title", ""));
                                mCalendarVOModel.setMemo(StringUtils.replaceOASpecialCharsDecode(JsonUtil.getJasonValue(jo, "memo", "")));
                                int calendarCircleType = JsonUtil.getJasonIntValue(jo, "calendarCircleType");
                                mCalendarVOModel.setCalendarCircleType(calendarCircleType);
                                mCalendarVOModel.setIsFullDayCalendar(JsonUtil.getJasonIntValue(jo, "isFullDayCalendar"));
                                // startTime and overTime are nested objects whose "time" holds
                                // epoch milliseconds. getJSONObject throws when either is absent,
                                // which skips every later field, including the button type and
                                // reminder config, yet the partly filled model is still delivered.
                                JSONObject startTime = jo.getJSONObject("startTime");
                                mCalendarVOModel.setStartTimeMil(JsonUtil.getJasonLongValue(startTime, "time"));

                                JSONObject overTime = jo.getJSONObject("overTime");
                                mCalendarVOModel.setEndTimeMil(JsonUtil.getJasonLongValue(overTime, "time"));
                                mCalendarVOModel.setAwokeTimeslice(JsonUtil.getJasonIntValue(jo, "awokeTimeslice"));
                                mCalendarVOModel.setCalendarCircleDetail(JsonUtil.getJasonIntValue(jo, "calendarCircleDetail"));
                                mCalendarVOModel.setImportant(JsonUtil.getJasonIntValue(jo, "important"));
                                // The server's "forWhom" value is stored as myOwnFlag, the field
                                // saveCalendar reads when the entry is saved again.
                                mCalendarVOModel.setMyOwnFlag(JsonUtil.getJasonIntValue(jo, "forWhom"));
                                mCalendarVOModel.setUserName(JsonUtil.getJasonValue(jo, "userName", ""));
                                mCalendarVOModel.setUserId(JsonUtil.getJasonValue(jo, "userId", ""));
                                mCalendarVOModel.setOtherUserListName(JsonUtil.getJasonValue(jo, "otherUserListName", ""));


                                mCalendarVOModel.setPageId(JsonUtil.getJasonValue(jo, "pageId", "calendar"));

                                mCalendarVOModel.setOtherUserList(JsonUtil.getJasonValue(jo, "otherUserList", ""));

                                int calendarStatus = JsonUtil.getJasonIntValue(jo, "calendarStatus");

                                // 按日程循环类型与状态决定详情页按钮组合
                                if (calendarCircleType == 0 && 3 == calendarStatus) {
                                    mCalendarVOModel.setBtnType(3);
                                } else if (((1 == calendarCircleType) || (2 == calendarCircleType) || (3 == calendarCircleType)) && (3 == calendarStatus)) {
                                    mCalendarVOModel.setBtnType(2);

                                } else if (((calendarCircleType == 0) && ((calendarStatus == 0) || (1 == calendarStatus) || (2 == calendarStatus) || (4 == calendarStatus)))) {  //完成；分享；删除
                                    mCalendarVOModel.setBtnType(1);

                                } else if (((1 == calendarCircleType) && ((calendarStatus == 0) || (1 == calendarStatus) || (2 == calendarStatus) || (4 == calendarStatus)))
                                        || ((2 == calendarCircleType) && ((calendarStatus == 0) || (1 == calendarStatus) || (2 == calendarStatus) || (4 == calendarStatus)))
                                        || ((3 == calendarCircleType) && ((calendarStatus == 0) || (1 == calendarStatus) || (2 == calendarStatus) || (4 == calendarStatus)))) {
                                    //分享；删除
                                    mCalendarVOModel.setBtnType(0);

                                }
                                // Read from the key "awokeConfigParam" and kept as the raw string
                                // that saveCalendar later parses for reminder flags.
                                mCalendarVOModel.setAwokeConfig(JsonUtil.getJasonValue(jo, "awokeConfigParam", ""));

                            } catch (JSONException ignore) {
                            }
                        }
                        // Called even after a parse failure, so a model holding only defaults can
                        // reach the caller.
                        callback.setResult(mCalendarVOModel);
                    }
                });
    }

    /**
     * Method: 点击完成按钮
     *
     * @param calendarId 日历ID
     * @param useId      用户ID
     * @param callback   委托回调
     */
    public void accomplishCalendar(String calendarId, String useId, final ServiceCallback<String> callback) {
        // The response body is serialized but not inspected; the callback receives an empty string
        // once a result arrives.
        model.accomplishCalendar(calendarId, useId)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object o) {
                        String json = JsonUtil.instance().getGson().toJson(o);
                        callback.setResult("");
                    }
                });

    }


    /**
     * Method: 分享日程
     *
     * @param calendarId 日程ID
     * @param userId     分享人ID
     * @param ids        分享人列表
     * @param callback   委托回调
     */
    public void shareCalendar(String calendarId, String userId, String ids, final ServiceCallback<String> callback) {
        // The result is delivered from the onNext override, while onResult is left empty.
        model.shareCalendar(calendarId, userId, ids)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object o) {
                    }

                    @Override
                    public void onNext(Object o) {
                        String json = JsonUtil.instance().getGson().toJson(o);
                        KLog.e("dddd");
                        callback.setResult("");
                    }
                });

    }

    /**
     * Method: 获取列表
     *
     * @param listType 列表类型
     * @param search   DTO
     * @param callback 委托回调
     */
    public void fetchCalendarListForList(int listType, CalendarShareListSearch search, final ServiceCallback<String> callback) {
        // No response content is passed on: onResult hands the callback an empty string, and
        // onNext just delegates to the base class.
        model.fetchCalendarListForList(listType, search)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object o) {
                        String json = JsonUtil.instance().getGson().toJson(o);
                        callback.setResult("");
                    }

                    @Override
                    public void onNext(Object o) {
                        super.onNext(o);
                    }
                });
    }

    /**
     * Method: 完成循环日程接口
     *
     * @param circleId 循环ID
     * @param useId    用户ID
     * @param callback 委托
     */
    public void finishCycleCalendar(String circleId, String useId, final ServiceCallback<String> callback) {
        // The response body is not inspected; the callback receives an empty string once a result
        // arrives.
        model.finishCycleCalendar(circleId, useId)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object o) {
                        String json = JsonUtil.instance().getGson().toJson(o);
                        callback.setResult("");
                    }
                });
    }

    /**
     * Method: 删除日程接口
     *
     * @param eventDetailId eventDetailId(日程ID)
     * @param useId         用户ID
     * @param callback      委托回调
     */
    public void deleteCalendar(String eventDetailId, String useId, final ServiceCallback<String> callback) {
        // The detail id selects the entry to remove; the response is not inspected and an empty
        // string is reported.
        model.deleteCalendar(eventDetailId, useId)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object o) {
                        String json = JsonUtil.instance().getGson().toJson(o);
                        callback.setResult("");
                    }
                });
    }

    /**
     * method name : getAllDayList
     * describe : 返回当天日程表    全天日程需要的数据（横排）
     *
     * @return List<CalendarVOModel> listAllDay
     */
    private List<CalendarVOModel> getAllDayList(JSONObject jo) throws JSONException {
        // Builds one model per element of "fullDayJsa", keeping only the detail id, decoded memo,
        // status and importance; no start or end times are read for these entries.
        List<CalendarVOModel> listAllDay = new ArrayList<CalendarVOModel>();
        // Throws JSONException when the key is absent; both callers let it escape to
        // fetchCalendarListForDay's catch.
        JSONArray fullDayJsa = jo.getJSONArray("fullDayJsa");
        for (int i = 0; i < fullDayJsa.length(); i++) {
            JSONObject info = fullDayJsa.getJSONObject(i);

            CalendarVOModel mCalendarVOModel = new CalendarVOModel();
            mCalendarVOModel.setCalendarDetailId(JsonUtil.getJasonValue(info, "calendarDetailId", ""));
            mCalendarVOModel.setMemo(StringUtils.replaceOASpecialCharsDecode(JsonUtil.getJasonValue(info, "memo", "")));
            mCalendarVOModel.setState(JsonUtil.getJasonIntValue(info, "calendarStatus"));
            mCalendarVOModel.setImportant(JsonUtil.getJasonIntValue(info, "important"));
            listAllDay.add(mCalendarVOModel);
        }
        return listAllDay;
    }

    /**
     * method name : getCalendarListByDay
     * describe : 根据选中日期，返回当天日程表    选中日历预览列表数据（小时列表）
     *
     * @param list       当天日程表（输出）
     * @param calendarId 选中的日期（yyyy-MM-dd）
     */
    private void getCalendarListByDay(List<CalendarVOModel> list, JSONObject jo, String calendarId) throws JSONException, ParseException {
        JSONArray notFullDayJsa = jo.getJSONArray("notFullDayJsa");
        // The selected day must match the yyyy-MM-dd pattern, otherwise parse throws
        // ParseException and the whole day result is abandoned.
        Date date = sdf.parse(calendarId);
        // 根据选中日历，获取当天的起始时间
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Zeroing the time fields gives local midnight of the selected day, the inclusive start of
        // the window.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long startTime = calendar.getTimeInMillis();
        // The day window ends at the next local midnight. Events running later are cut off there
        // in the hour list.
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        // The next midnight is the exclusive end used for clipping.
        long endTime = calendar.getTimeInMillis();
        for (int i = 0; i < notFullDayJsa.length(); i++) {
            JSONObject info = notFullDayJsa.getJSONObject(i);

            CalendarVOModel mCalendarVOModel = new CalendarVOModel();
            mCalendarVOModel.setTitle(JsonUtil.getJasonValue(info, "title", ""));
            mCalendarVOModel.setMemo(StringUtils.replaceOASpecialCharsDecode(JsonUtil.getJasonValue(info, "memo", "")));
            JSONObject startTimes = info.getJSONObject("startTime");
            // An entry that began on an earlier day is clipped to start at midnight, so one
            // running from 22:00 the day before until 01:00 is stored as 00:00 to 01:00. Entries
            // are appended in server order without sorting.
            mCalendarVOModel.setStartTimeMil(Math.max(startTimes.getLong("time"), startTime));
            JSONObject overTimes = info.getJSONObject("overTime");
            mCalendarVOModel.setEndTimeMil(Math.min(overTimes.getLong("time"), endTime));
            mCalendarVOModel.setState(JsonUtil.getJasonIntValue(info, "calendarStatus"));
            String eventDetailId = JsonUtil.getJasonValue(info, "calendarDetailId", "");
            mCalendarVOModel.setCalendarDetailId(eventDetailId);
            mCalendarVOModel.setImportant(JsonUtil.getJasonIntValue(info, "important"));

            mCalendarVOModel.setLinkType(JsonUtil.getJasonValue(info, "pageId", "calendar")); //pageId
            // Same link defaults as the flat layout: "calendar" and the entry's own detail id.
            mCalendarVOModel.setLinkId(JsonUtil.getJasonValue(info, "parameters", eventDetailId));//parameters
            list.add(mCalendarVOModel);
        }
    }

    /**
     * method name : getCalendarViewList
     * describe : 生成view列表
     *
     * @param list 需要生成的list集合
     * @return List 各日历模块的数据封装[[{startTime,endTime},{…}],[await...]]
     */
    private List getCalendarViewList(List<CalendarVOModel> list, JSONObject jo, String calendarId) {
        // Output shape: a list of columns, where each column is [CalendarTimeRecord spanning the
        // column, lane, lane, ...] and each lane is [CalendarTimeRecord spanning the lane, entry,
        // entry, ...]. The first column is created up front, so an empty or null input returns a
        // list holding one empty column.
        List<List> objectJsa = new ArrayList<List>();
        // 第1日历标题栏目
        List<Object> listTitle = new ArrayList<Object>();
        objectJsa.add(listTitle);
        if (list != null && list.size() > 0) {
            // 遍历list集合
            for (int i = 0; i < list.size(); i++) {
                CalendarVOModel mCalendarVOModel = list.get(i);
                // 获取开始时间
                long start = mCalendarVOModel.getStartTimeMil();
                // 获取结束时间
                long end = mCalendarVOModel.getEndTimeMil();
                // 预览栏中显示最短日程区间
                long dt = end - start;
                // Entries shorter than 30 minutes (1,800,000 ms) are widened to 30 minutes for
                // placement only; the model's own times are untouched. For example 10:00 to 10:10
                // is placed as 10:00 to 10:30.
                int waitTime = 1000 * 60 * 30;
                if (dt < waitTime) {
                    end = start + waitTime;
                }
                // The first entry fills the pre-created first column with one lane containing just
                // itself.
                if (i == 0) {// 第一个日程
                    // 生成检索java对象存入
                    CalendarTimeRecord mCalendarTimeRecordTitle = new CalendarTimeRecord();
                    mCalendarTimeRecordTitle.setStartTime(start);
                    mCalendarTimeRecordTitle.setEndTime(end);

                    CalendarTimeRecord mCalendarTimeRecordMould = new CalendarTimeRecord();
                    mCalendarTimeRecordMould.setStartTime(start);
                    mCalendarTimeRecordMould.setEndTime(end);

                    // 预览区块close对象生成，关联真实对象list
                    List moulds = new ArrayList();
                    moulds.add(mCalendarTimeRecordMould);
                    moulds.add(mCalendarVOModel);

                    listTitle.add(mCalendarTimeRecordTitle);
                    listTitle.add(moulds);

                } else {
                    // 取搜索用java最后列list
                    List<Object> moulds = objectJsa.get(objectJsa.size() - 1);
                    //预览列表中是否与最后列中，第一个元素（CalendarTimeRecord搜索java）相交
                    if (start < ((CalendarTimeRecord) moulds.get(0)).getEndTime()) {
                        // When the entry starts before the last column's end it overlaps that
                        // column: the column end is extended, then the entry joins the first lane
                        // whose end is at or before its start, or opens a new lane if none fits.
                        // Example: A 9:00 to 10:00 and B 9:30 to 11:00 sit in two lanes; C 10:15
                        // to 10:45 overlaps the column ending 11:00 and joins A's lane, whose end
                        // becomes 10:45.
                        if (end > ((CalendarTimeRecord) moulds.get(0)).getEndTime()) {
                            ((CalendarTimeRecord) moulds.get(0)).setEndTime(end);
                        }
                        //与第一个相交判定
                        for (int j = 1; j < moulds.size(); j++) {
                            //在第j已有的多，里面判定是否有相交，有的话，向此多里面添加
                            if (start >= ((CalendarTimeRecord) ((List) moulds.get(j)).get(0)).getEndTime()) {
                                ((List) moulds.get(j)).add(mCalendarVOModel);
                                // Lane start times never move; only their ends grow, so each lane
                                // record spans from its first entry to the latest end placed in
                                // it.
                                if (end > ((CalendarTimeRecord) ((List) moulds.get(j)).get(0)).getEndTime()) {
                                    ((CalendarTimeRecord) ((List) moulds.get(j)).get(0)).setEndTime(end);
                                }
                                break;
                                //所有多都不相交时，插入新多
                            } else if (j == moulds.size() - 1) {
                                // Reached only at the last lane when no lane fits; the loop always
                                // runs at least once because every column holds its record plus at
                                // least one lane.
                                List<Object> toMould = new ArrayList<>();
                                CalendarTimeRecord mCalendarTimeRecordMould = new CalendarTimeRecord();
                                mCalendarTimeRecordMould.setStartTime(start);
                                mCalendarTimeRecordMould.setEndTime(end);
                                toMould.add(mCalendarTimeRecordMould);
                                toMould.add(mCalendarVOModel);
                                moulds.add(toMould);
                                break;
                            }
                        }
                        //不相交时，插入新列
                    } else {
                        // No overlap opens a new column; touching is not overlap, so an entry
                        // starting exactly at 10:00 after a column ending at 10:00 starts a fresh
                        // column. Only the last column is ever compared.
                        List<Object> moulds2 = new ArrayList<Object>();
                        // 生成检索java对象存入一个新列数组
                        CalendarTimeRecord mCalendarTimeRecordForTitle = new CalendarTimeRecord();
                        mCalendarTimeRecordForTitle.setStartTime(start);
                        mCalendarTimeRecordForTitle.setEndTime(end);
                        moulds2.add(mCalendarTimeRecordForTitle);

                        // 新的预览区块对象生成，关联真实对象list
                        CalendarTimeRecord mCalendarTimeRecordMould = new CalendarTimeRecord();
                        mCalendarTimeRecordMould.setStartTime(start);
                        mCalendarTimeRecordMould.setEndTime(end);
                        List mouldsTemp = new ArrayList();
                        mouldsTemp.add(mCalendarTimeRecordMould);
                        mouldsTemp.add(mCalendarVOModel);
                        moulds2.add(mouldsTemp);

                        objectJsa.add(moulds2);
                    }
                }
            }
        }
        // The caller places this structure first in the day result, ahead of the all-day list.
        return objectJsa;
    }

}
