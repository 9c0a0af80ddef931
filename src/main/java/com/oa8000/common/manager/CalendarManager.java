/*
 * Turns calendar JSON into CalendarVOEntity lists and lays out timed events for display.
 * getCalendarListByDay reads the "notFullDayJsa" array, clips each event to the requested day and
 * appends it to a list supplied by the caller. getCalendarViewList then groups such a list into
 * overlapping clusters and side-by-side columns. getAllDayList separately reads "fullDayJsa" into
 * a new list. The class keeps no state between calls: the methods are linked only through the
 * lists the caller passes from one to the next.
 */
package com.oa8000.common.manager;

import com.oa8000.common.entity.CalendarTimeRecordEntity;
import com.oa8000.common.entity.CalendarVOEntity;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.common.utils.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 日程共用方法处理业务层.
 * <p>
 * <pre>
 * 日程相关公用业务逻辑.
 * </pre>
 */
public class CalendarManager {

    /**
     * Used as the third argument for the link type, next to the item's "pageId" key.
     */
    public static final String CALENDAR = "calendar";

    private static CalendarManager mCalendarManager;

    /**
     * Creates the shared instance on first use without locking. The class has no instance fields,
     * so any instance behaves the same.
     */
    public static CalendarManager getInstance() {

        if (mCalendarManager == null) {
            mCalendarManager = new CalendarManager();
        }
        return mCalendarManager;

    }

    /**
     * 解析指定日期的非全天日程，开始和结束时间限制在当天范围内
     *
     * @param calendarList
     * @param data
     * @param strDate
     * @throws JSONException
     * @throws ParseException
     */
    public void getCalendarListByDay(List<CalendarVOEntity> calendarList, JSONObject data, String strDate)
            throws JSONException, ParseException {
        // org.json's getJSONArray throws JSONException when data has no "notFullDayJsa" entry, so
        // nothing is appended in that case.
        JSONArray jsa = data.getJSONArray("notFullDayJsa");
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        // strDate must be in yyyy-MM-dd form. Text that does not parse throws ParseException
        // before any item is added.
        Date curDate = formatter.parse(strDate);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(curDate);

        // Zeroing the time fields makes startMil the local midnight that opens strDate, which is
        // the lower clipping bound.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long startMil = calendar.getTimeInMillis();

        // The next local midnight is the upper clipping bound, so events ending after it are
        // clipped to it.
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        long endMil = calendar.getTimeInMillis();
        // Items are appended, so entries already in calendarList are kept and the new ones follow
        // them in JSON order.
        for (int i = 0; i < jsa.length(); i++) {
            JSONObject itemObj = jsa.getJSONObject(i);
            CalendarVOEntity calendarVO = new CalendarVOEntity();
            calendarVO.setMemo(StringUtils.replaceOASpecialCharsDecode(JsonUtil.getJasonValue(itemObj, "memo", "")));

            JSONObject startTimeObj = itemObj.getJSONObject("startTime");
            if (startTimeObj != null) {
                // Lower clip: an event that began before startMil, such as one started the evening
                // before, is shown as starting at this day's midnight. Later starts are stored
                // unchanged.
                if (startTimeObj.getLong("time") < startMil) {
                    calendarVO.setStartTimeMil(startMil);
                } else {
                    calendarVO.setStartTimeMil(startTimeObj.getLong("time"));

                }
            } else {
                calendarVO.setStartTimeMil(0);
            }

            JSONObject endTimeObj = itemObj.getJSONObject("overTime");
            if (endTimeObj != null) {
                // Upper clip: an event running past the next midnight is stored as ending at
                // endMil, so events that spill into the next day stop at the day boundary.
                if (endTimeObj.getLong("time") > endMil) {
                    calendarVO.setEndTimeMil(endMil);
                } else {
                    calendarVO.setEndTimeMil(endTimeObj.getLong("time"));
                }

            } else {
                calendarVO.setEndTimeMil(0);
            }

            calendarVO.setState(JsonUtil.getJasonIntValue(itemObj, "calendarStatus"));
            // The id is read once and reused, both as the detail id and as the third argument when
            // reading the "parameters" link id.
            String calendarDetailId = JsonUtil.getJasonValue(itemObj, "calendarDetailId", "");
            calendarVO.setCalendarDetailId(calendarDetailId);
            calendarVO.setImportant(JsonUtil.getJasonIntValue(itemObj, "important"));
            calendarVO.setLinkType(JsonUtil.getJasonValue(itemObj, "pageId", CALENDAR));
            calendarVO.setLinkId(JsonUtil.getJasonValue(itemObj, "parameters", calendarDetailId));
            calendarList.add(calendarVO);
        }
    }

    /**
     * 返回日程信息显示的集合
     * <p/>
     * List<List<?>>
     */
    public List getCalendarViewList(List<CalendarVOEntity> calendarList, JSONObject data, String strDate) {

        // Result shape: viewList holds groups. Index 0 of each group is a CalendarTimeRecordEntity
        // spanning the whole group. Every later index is a column list whose index 0 is that
        // column's span, followed by its CalendarVOEntity items.
        List<List<?>> viewList = new ArrayList<List<?>>();
        List<Object> viewListChild = new ArrayList<Object>();
        // The first group is added before the empty check, so a null or empty calendarList yields
        // a list holding one empty group. data and strDate are never read.
        viewList.add(viewListChild);

        if ((calendarList == null) || (calendarList.size() <= 0)) {
            return viewList;
        }

        long startTime = 0;
        long endTime = 0;
        long realEndTime;
        for (int i = 0; i < calendarList.size(); i++) {
            CalendarVOEntity calendarVO = calendarList.get(i);

            startTime = calendarVO.getStartTimeMil();
            endTime = calendarVO.getEndTimeMil();

            // Events shorter than 30 minutes get a 30-minute span for layout only. For example,
            // start 9:00 and end 9:10 give a realEndTime of 9:30, while calendarVO keeps its own
            // times.
            if ((endTime - startTime) < 30 * 60 * 1000) {
                realEndTime = startTime + 30 * 60 * 1000;
            } else {
                realEndTime = endTime;
            }

            // The first event fills the group created above: a group span and one column holding
            // the event, both covering startTime to realEndTime.
            if (i == 0) {
                CalendarTimeRecordEntity calendarTimeRecordEntity = new CalendarTimeRecordEntity();
                calendarTimeRecordEntity.setStartTime(startTime);
                calendarTimeRecordEntity.setEndTime(realEndTime);

                List<Object> viewListChildItemChild = new ArrayList<Object>();
                CalendarTimeRecordEntity itemTimeEntity = new CalendarTimeRecordEntity();
                itemTimeEntity.setStartTime(startTime);
                itemTimeEntity.setEndTime(realEndTime);
                viewListChildItemChild.add(itemTimeEntity);
                viewListChildItemChild.add(calendarVO);

                viewListChild.add(calendarTimeRecordEntity);//放入时间长度对象
                viewListChild.add(viewListChildItemChild);
            } else {
                // Only the last group is compared. With events sorted by start time this is
                // enough, because earlier groups end before the last one begins; with any other
                // order the result depends on that order.
                List<Object> viewListChildItem = (List<Object>) viewList.get(viewList.size() - 1);

                // The event overlaps the group. The group span first grows to cover realEndTime,
                // then the event is placed in the first column whose span has ended by its start.
                if (startTime < ((CalendarTimeRecordEntity) viewListChildItem.get(0)).getEndTime()) {
                    if (realEndTime > ((CalendarTimeRecordEntity) viewListChildItem.get(0)).getEndTime()) {
                        ((CalendarTimeRecordEntity) viewListChildItem.get(0)).setEndTime(realEndTime);
                    }
                    // Example: columns ending at 10:00 and 11:00 in a group spanning 9:00 to
                    // 11:00. An event at 10:30 joins the first column, whose end then grows. An
                    // event at 9:30 fits neither column, so k reaches the last column and a new
                    // column is appended.
                    for (int k = 1; k < viewListChildItem.size(); k++) {
                        if (startTime >= ((CalendarTimeRecordEntity) ((List<Object>) viewListChildItem.get(k)).get(0)).getEndTime()) {
                            ((List<Object>) viewListChildItem.get(k)).add(calendarVO);

                            if (realEndTime > ((CalendarTimeRecordEntity) ((List<Object>) viewListChildItem.get(k)).get(0)).getEndTime()) {
                                ((CalendarTimeRecordEntity) ((List<Object>) viewListChildItem.get(k)).get(0)).setEndTime(realEndTime);
                            }
                            break;

                        }
                        if (k == (viewListChildItem.size() - 1)) {
                            List<Object> viewListChildItemChild = new ArrayList<Object>();
                            CalendarTimeRecordEntity itemTimeEntity = new CalendarTimeRecordEntity();
                            itemTimeEntity.setStartTime(startTime);
                            itemTimeEntity.setEndTime(realEndTime);
                            viewListChildItemChild.add(itemTimeEntity);
                            viewListChildItemChild.add(calendarVO);

                            viewListChildItem.add(viewListChildItemChild);
                            break;
                        }
                    }

                } else {
                    // No overlap: a new group with one column is started, and it becomes the group
                    // that later events are compared against.
                    List<Object> viewListChildItem1 = new ArrayList<Object>();
                    CalendarTimeRecordEntity calendarTimeRecordEntity = new CalendarTimeRecordEntity();
                    calendarTimeRecordEntity.setStartTime(startTime);
                    calendarTimeRecordEntity.setEndTime(realEndTime);

                    List<Object> viewListChildItemChild = new ArrayList<Object>();
                    CalendarTimeRecordEntity itemTimeEntity = new CalendarTimeRecordEntity();
                    itemTimeEntity.setStartTime(startTime);
                    itemTimeEntity.setEndTime(realEndTime);
                    viewListChildItemChild.add(itemTimeEntity);
                    viewListChildItemChild.add(calendarVO);
                    viewListChildItem1.add(calendarTimeRecordEntity);
                    viewListChildItem1.add(viewListChildItemChild);

                    viewList.add(viewListChildItem1);

                }
            }
        }
        return viewList;
    }

    /**
     * 获取当天的全天日程列表
     *
     * @param data 混合数据
     * @throws JSONException 解析异常
     */
    public List<CalendarVOEntity> getAllDayList(JSONObject data) throws JSONException {
        // Unlike getCalendarListByDay, this builds and returns its own list. It sets no times,
        // link type or link id on the items.
        List<CalendarVOEntity> allDayCalendarList = new ArrayList<>();
        // Throws JSONException from org.json when data has no "fullDayJsa" entry.
        JSONArray fullDayJsa = data.getJSONArray("fullDayJsa");
        if (fullDayJsa != null) {
            for (int i = 0; i < fullDayJsa.length(); i++) {
                JSONObject itemObj = fullDayJsa.getJSONObject(i);
                CalendarVOEntity calendarVO = new CalendarVOEntity();
                calendarVO.setCalendarDetailId(JsonUtil.getJasonValue(itemObj, "calendarDetailId", ""));
                calendarVO.setMemo(StringUtils.replaceOASpecialCharsDecode(JsonUtil.getJasonValue(itemObj, "memo", "")));
                calendarVO.setState(JsonUtil.getJasonIntValue(itemObj, "calendarStatus"));
                calendarVO.setImportant(JsonUtil.getJasonIntValue(itemObj, "important"));
                allDayCalendarList.add(calendarVO);
            }
        }
        return allDayCalendarList;
    }
}
