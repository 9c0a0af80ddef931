/*
 * Shows a month attendance calendar in a ViewFlipper, with the selected day's clock-in and
 * clock-out state, hours, status labels, and the month's leave, absence and work-hour totals.
 * initData records today's date, fills the flipper with an empty grid, then calls initMonthData.
 * The response callback there rebuilds hrworkListRecordModelList, refreshes the labels, adds a new
 * grid and removes the previous one. Month changes from the arrow buttons, a horizontal fling or a
 * tap on an adjacent month's cell first update showYear/showMonth and then repeat that load. When
 * App.ISZKJCK is set, a button reports and submits confirmation of the selected day.
 */
package com.oa8000.hrwork.ui.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.core.content.ContextCompat;

import com.oa8000.common.model.hrwork.HrworkListRecordModel;
import com.oa8000.common.model.hrwork.RecordStateAndColorModel;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.common.utils.SpecialCalendarUtil;
import com.oa8000.hrwork.BR;
import com.oa8000.hrwork.R;
import com.oa8000.hrwork.adapter.HtHrworkMonthAdapter;
import com.oa8000.hrwork.databinding.FragmentHtHrworkListBinding;
import com.oa8000.hrwork.service.HtHrworkNetApi;
import com.oa8000.hrwork.vm.HtHrworkListVM;
import com.oa8000.libcore.base.BaseFragmentMVVM;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.utils.LoadingDialog;
import com.oa8000.libcore.utils.ScreenUtils;
import com.oa8000.libcore.utils.SingleClickSync;
import com.oa8000.libcore.views.HrworkMonthRelativeLayout;
import com.oa8000.libcore.views.MyGridView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:HTHrwork考勤列表
 *
 */
public class HtHrworkListFragment extends BaseFragmentMVVM<FragmentHtHrworkListBinding, HtHrworkListVM> implements View.OnClickListener {

    /**
     * Used only for getNextMonth/getPreMonth, which return a {year, month} pair and handle the
     * year rollover.
     */
    private SpecialCalendarUtil calendarCrl;
    /**
     * showYear, showMonth and showDay are the shared selected date that every request, title and
     * label reads; month navigation keeps showDay, so the day number carries over into the new
     * month.
     */
    private int showYear;
    private int showMonth;
    private int showDay;
    private ViewFlipper flipper;
    private MyGridView gridView;
    private GestureDetector gestureDetector;
    /**
     * Produces unpadded "year-month-day" text, for example 2 and 5 instead of 02 and 05, which
     * setDate splits on "-" and parses back into integers.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-d", Locale.getDefault());


    /**
     * Adapter of the newest grid; addMonthCalendar replaces it on every load, and day taps refresh
     * this instance.
     */
    private HtHrworkMonthAdapter calendarAdapter;

    private LinearLayout lastMonthBtn;
    private LinearLayout nextMonthBtn;
    private TextView calendarDateChoose;
    private HrworkMonthRelativeLayout calendarMonthLayout;
    private TextView qingjiaTime;
    private TextView todayWorkTime;
    private TextView queqinTime;
    private TextView gongshiTime;
    private TextView workState1;
    private TextView workState2;
    private TextView workState3;
    private TextView workState4;
    private LinearLayout startState;
    private TextView start_work_state;
    private TextView startTime;
    private TextView endTime;
    private LinearLayout endState;
    private TextView end_work_state;
    private ImageView portal_hrwork_done;
    private ImageView portal_hrwork_undone;
    private TextView confirmStatus;

    /**
     * Month totals read from the "qj", "qq" and "workHour" keys of the response, kept as returned
     * and shown as text.
     */
    private String qingjia = "";
    private String queqin = "";
    private String gongshi = "";

    /**
     * Start and end times of the selected day from the last load; they are passed to putWorkState
     * as they are.
     */
    private String nowStartTime = "";
    private String nowEndTime = "";

    /**
     * One record per date key of the last response, in the order the JSON keys are iterated;
     * onItemClick looks records up by grid position, so that order has to match the order of the
     * grid cells.
     */
    private List<HrworkListRecordModel> hrworkListRecordModelList;

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_ht_hrwork_list;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        // Runs the base MVVM setup before any views are looked up.
        super.initData();

        // Must come first, because every later step writes to views that initView assigns.
        initView(binding.getRoot());

        setMessage(binding.getRoot());

        // Keeps one calendar helper for month navigation; initMonthData creates its own for the
        // day-count math.
        calendarCrl = new SpecialCalendarUtil(getActivity());

        //当前日期
        Date date  = new Date();
        // Formats today with sdf and parses it back through setDate, which seeds showYear,
        // showMonth and showDay.
        String curDate = sdf.format(date);
        setDate(curDate);

        showDateTitle();

        // Must exist before any grid receives touches, because GridViewOnTouchListener forwards
        // every event to it.
        gestureDetector = new GestureDetector(new OnGestureClass());

        // Puts an empty placeholder grid at flipper index 0, so the first response can add its
        // grid and remove index 0.
        addMonthCalendar(null);

        flipper.showNext();
        // The first load passes isFirst=true, so the grid is swapped in without a slide animation.
        initMonthData(showYear, showMonth ,true ,true);

        //获取考勤确认状态
        checkWorkState();
    }

    /**
     * Description : 获取对应控件
     */
    private void initView(View view) {
        flipper = view.findViewById(R.id.flipper);
        // Clears any children from the layout so the flipper holds only grids added here, which
        // keeps removeViewAt(0) pointing at the outdated grid.
        flipper.removeAllViews();

        calendarDateChoose = view.findViewById(R.id.calendar_date_choose);

        calendarMonthLayout = view.findViewById(R.id.calendar_month_layout);

        lastMonthBtn = view.findViewById(R.id.lastMonthBtn);
        lastMonthBtn.setOnClickListener(this);

        nextMonthBtn = view.findViewById(R.id.nextMonthBtn);
        nextMonthBtn.setOnClickListener(this);

        qingjiaTime = view.findViewById(R.id.qingjiaTime);
        todayWorkTime = view.findViewById(R.id.todayWorkTime);
        queqinTime = view.findViewById(R.id.queqinTime);
        gongshiTime = view.findViewById(R.id.gongshiTime);
        workState1 = view.findViewById(R.id.workState1);
        workState2 = view.findViewById(R.id.workState2);
        workState3 = view.findViewById(R.id.workState3);
        workState4 = view.findViewById(R.id.workState4);
        startState = view.findViewById(R.id.startState);
        start_work_state = view.findViewById(R.id.start_work_state);
        startTime = view.findViewById(R.id.startTime);
        endTime = view.findViewById(R.id.endTime);
        endState = view.findViewById(R.id.endState);
        end_work_state = view.findViewById(R.id.end_work_state);
        portal_hrwork_done = view.findViewById(R.id.portal_hrwork_done);
        portal_hrwork_undone = view.findViewById(R.id.portal_hrwork_undone);
        confirmStatus = view.findViewById(R.id.confirmStatus);

        // The confirm button starts disabled and is enabled only after checkWorkState reports the
        // day as unconfirmed.
        if (App.ISZKJCK){
            confirmStatus.setVisibility(View.VISIBLE);
            confirmStatus.setOnClickListener(this);
            confirmStatus.setEnabled(false);
        } else {
            confirmStatus.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the seven weekday headers in Sunday-to-Saturday order, the same order as the seven
     * grid columns.
     */
    private void setMessage(final View view) {
        ((TextView)view.findViewById(R.id.scheduleSunday)).setText(getString(R.string.scheduleSunday));
        ((TextView)view.findViewById(R.id.scheduleMonday)).setText(getString(R.string.scheduleMonday));
        ((TextView)view.findViewById(R.id.scheduleTuesday)).setText(getString(R.string.scheduleTuesday));
        ((TextView)view.findViewById(R.id.scheduleWednesday)).setText(getString(R.string.scheduleWednesday));
        ((TextView)view.findViewById(R.id.scheduleThursday)).setText(getString(R.string.scheduleThursday));
        ((TextView)view.findViewById(R.id.scheduleFriday)).setText(getString(R.string.scheduleFriday));
        ((TextView)view.findViewById(R.id.scheduleSaturday)).setText(getString(R.string.scheduleSaturday));
    }

    @Override
    public void onClick(View v) {

        // When the lock reports a recent click on this view, the click is dropped so that a double
        // tap doesn't start two month loads.
        if (SingleClickSync.clickLock(v)){
            return;
        }

        int id = v.getId();
        if (id == R.id.lastMonthBtn) {
            showPreMonthCalendar();
        } else if (id == R.id.nextMonthBtn) {
            showNextMonthCalendar();
        } else if (id == R.id.confirmStatus) {
            confirmWorkState();
        }
    }


    /**
     * Creates a fresh grid and adapter for the given records (null gives an empty grid) and
     * appends it to the flipper; removing the older grid is left to the caller.
     */
    private void addMonthCalendar(List<HrworkListRecordModel> hrworkListRecordModelList) {
        addGridView();
        calendarAdapter = new HtHrworkMonthAdapter(getActivity() ,hrworkListRecordModelList ,showYear ,showMonth ,showDay);
        gridView.setAdapter(calendarAdapter);
        flipper.addView(gridView);
    }

    //初始化 最新的数据
    public void initMonthData(int year ,int month, final boolean isNext ,boolean isFirst){
        final int preMonthYear;
        final int preMonth;
        final int nextMonthYear;
        final int nextMonth;
        // January's previous month is December of the previous year, and December's next month is
        // January of the following year; any other month stays in its year.
        if (month == 1){
            preMonth = 12;
            preMonthYear = year - 1;
            nextMonth = month + 1;
            nextMonthYear = year;
        } else if (month == 12) {
            preMonth = month - 1;
            preMonthYear = year;
            nextMonth = 1;
            nextMonthYear = year + 1;
        } else {
            preMonth = month - 1;
            preMonthYear = year;
            nextMonth = month + 1;
            nextMonthYear = year;
        }

        final String preMonthStr;
        final String nextMonthStr;

        SpecialCalendarUtil calendarUtil = new SpecialCalendarUtil(getContext());

        int daysMonthNum = calendarUtil.getDaysOfMonth(calendarUtil.isLeapYear(year), month);
        int firstDayWeekNum = calendarUtil.getWeekdayOfMonth(year, month);
        int lastDayMonthNum = calendarUtil.getDaysOfMonth(calendarUtil.isLeapYear(preMonthYear), preMonth);
        // weekNum is how many days fall in the last grid row. Example: 3 leading cells and a
        // 30-day month give (30+3)%7=5, so 7-5=2 days of the next month fill that row, for
        // 3+30+2=35 cells.
        int weekNum = (daysMonthNum + firstDayWeekNum) % 7;

        // firstDayWeekNum is the number of leading cells before day 1. Example: 3 leading cells
        // after a 31-day month start the range on day 31-3+1=29 of that month.
        if (firstDayWeekNum > 0){
            preMonthStr = preMonthYear + "-" + preMonth + "-" + (lastDayMonthNum - firstDayWeekNum + 1);
        } else {
            preMonthStr = year + "-" + month + "-01";
        }
        // If weekNum is 0, the last row ends on the month's last day and the range ends there.
        if (weekNum > 0){
            nextMonthStr =  nextMonthYear + "-" + nextMonth + "-" + (7 - weekNum);
        } else {
            nextMonthStr = year + "-" + month + "-" + daysMonthNum;
        }

        HtHrworkNetApi.getInstance().attendanceCalendar(
                preMonthStr,
                nextMonthStr,
                data -> {
                    // Drops a response whose month no longer matches showYear/showMonth, so a slow
                    // reply for a month the user has already left can't replace the newer grid.
                    if (year != showYear || month != showMonth) {
                        return;
                    }
                    //加载成功
                    String ret = JsonUtil.instance().getGson().toJson(data);
                    // Replaced on every accepted response, so onItemClick always indexes the
                    // records of the grid now on screen.
                    hrworkListRecordModelList = new ArrayList<>();
                    //将 原来格式 转换为 以日期为key 的格式
                    try {
                        JSONObject sourceObject = new JSONObject(ret);
                        //1.qj 请假时长
                        qingjia = JsonUtil.getJasonValue(sourceObject ,"qj");
                        //2.qq 缺勤时长
                        queqin = JsonUtil.getJasonValue(sourceObject ,"qq");
                        //3.workHour 工时(上班时间)
                        gongshi = JsonUtil.getJasonValue(sourceObject ,"workHour");

                        qingjiaTime.setText(qingjia);
                        queqinTime.setText(queqin);
                        gongshiTime.setText(gongshi);

                        //4.其他键值对
                        Iterator it = sourceObject.keys();
                        // Date keys are zero-padded "yyyy-MM-dd", unlike sdf's output, so the key
                        // is built here by hand.
                        String month1 = showMonth < 10 ? "0" + showMonth : "" + showMonth;
                        String day = showDay < 10 ? "0" + showDay : "" + showDay;
                        String nowSelectDay = showYear + "-" + month1 + "-" + day;
                        // Falls back to the first day of the shown month when the selected day has
                        // no key. If neither key exists, getString throws and the outer catch
                        // skips the rest of the parsing.
                        String todaysStr = sourceObject.has(nowSelectDay)
                                ? sourceObject.getString(nowSelectDay) : sourceObject.getString(showYear + "-" + month1 + "-01");
                        JSONArray todayArray = new JSONArray(todaysStr);
                        // An empty array for that day resets the sign-in display, the hours to "0"
                        // and the status labels.
                        if (todayArray.length() > 0){
                            // Only the first entry of a day's array is shown.
                            JSONObject todayObject = todayArray.getJSONObject(0);
                            //控件赋值
                            String workHour = JsonUtil.getJasonValue(todayObject ,"workHour");
                            //班次名字
                            String workStateName = JsonUtil.getJasonValue(todayObject ,"workStateName");
                            nowStartTime = JsonUtil.getJasonValue(todayObject ,"startTime");
                            nowEndTime = JsonUtil.getJasonValue(todayObject ,"endTime");
                            putWorkState(nowStartTime ,nowEndTime);

                            if (workHour != null && !"".equals(workHour)){
                                todayWorkTime.setText(String.format(getString(R.string.hr_work_today_hour) ,workHour));
                            } else {
                                todayWorkTime.setText(String.format(getString(R.string.hr_work_today_hour) ,"0"));
                            }
                            //班次所占的位置,颜色
                            getState(workStateName ,workState1,workState2,workState3,workState4);
                        } else {
                            putWorkState("","");
                            todayWorkTime.setText(String.format(getString(R.string.hr_work_today_hour) ,"0"));
                            //班次所占的位置,颜色
                            getState("" ,workState1,workState2,workState3,workState4);
                        }

                        // Visits every key, including the totals; their values are not JSON
                        // arrays, so new JSONArray throws and the inner catch skips them without
                        // adding a record.
                        while (it.hasNext()){
                            try{
                                String nextKey = (String) it.next();
                                String nextStr = sourceObject.getString(nextKey);
                                JSONArray nextArray = new JSONArray(nextStr);
                                HrworkListRecordModel hrworkListRecordModel;
                                // A date with an empty array still gets a blank model, so list
                                // positions stay lined up with the day keys.
                                if (nextArray.length() > 0){
                                    JSONObject nextObject = nextArray.getJSONObject(0);
                                    String nextObjStr = nextObject.toString();//json对象转换为 字符串
                                    hrworkListRecordModel = JsonUtil.toBean(nextObjStr ,HrworkListRecordModel.class);
                                } else {
                                    hrworkListRecordModel = new HrworkListRecordModel();
                                }
                                hrworkListRecordModelList.add(hrworkListRecordModel);
                            } catch (Exception e){
                            }
                        }
                    } catch (JSONException e) {
                    }
                    // Runs even after a parse failure, building the grid from whatever records
                    // were collected before the exception.
                    addMonthCalendar(hrworkListRecordModelList);
                    // Later loads slide left when moving forward and right when moving back; the
                    // first load keeps the flipper's default.
                    if (!isFirst){
                        if (isNext) {
                            flipper.setInAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.push_left_in));
                            flipper.setOutAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.push_left_out));
                        } else {
                            flipper.setInAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.push_right_in));
                            flipper.setOutAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.push_right_out));
                        }
                    }
                    // Shows the grid just added and then removes index 0, so the flipper again
                    // holds a single grid.
                    flipper.showNext();
                    flipper.removeViewAt(0);
                }
        );
    }

    //查询确认状态
    private void checkWorkState(){
        // Does nothing unless App.ISZKJCK is set, matching initView, which hides the button
        // otherwise.
        if (App.ISZKJCK) {
            String month = showMonth < 10 ? "0" + showMonth : "" + showMonth;
            String day = showDay < 10 ? "0" + showDay : "" + showDay;
            String nowSelectDay = showYear + "-" + month + "-" + day;
            HtHrworkNetApi.getInstance().checkWorkState(nowSelectDay,
                    data -> {
                        // 0 marks the selected day as unconfirmed and enables the button; any
                        // other value shows it as confirmed and disabled.
                        if (data == 0) {
                            confirmStatus.setText(getString(R.string.oa_confirm_r));
                            confirmStatus.setEnabled(true);
                            confirmStatus.setBackgroundResource(R.drawable.corners_5_main_border);
                            confirmStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.oa_white));
                        } else {
                            confirmStatus.setText(getString(R.string.oa_confirmed_r));
                            confirmStatus.setEnabled(false);
                            confirmStatus.setBackgroundResource(R.drawable.corners_5_grey);
                            confirmStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.oa_gray_hint));
                        }
                    }
            );
        }
    }

    //确认考勤
    private void confirmWorkState(){
        // Sends the selected day as zero-padded "yyyy-MM-dd", the same form checkWorkState
        // queries.
        String month = showMonth < 10 ? "0" + showMonth : "" + showMonth;
        String day = showDay < 10 ? "0" + showDay : "" + showDay;
        String nowSelectDay = showYear + "-" + month + "-" + day;
        HtHrworkNetApi.getInstance().confirmWorkState(nowSelectDay,
                data -> {
                    // Only the success callback locks the button; nothing here changes it on
                    // failure.
                    confirmStatus.setText(getString(R.string.oa_confirmed_r));
                    confirmStatus.setEnabled(false);
                    confirmStatus.setBackgroundResource(R.drawable.corners_5_grey);
                    confirmStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.oa_gray_hint));
                }
        );
    }

    //上下班状态
    public void putWorkState(String startTime ,String endTime){
        // A null or empty time counts as not signed: grey background, "not signed" text and a
        // hidden time. Otherwise the time is shown on a coloured background.
        if (startTime != null && !"".equals(startTime)){
            startState.setBackground(getContext().getResources().getDrawable(R.drawable.corners_10_dbb270));
            start_work_state.setText(getString(R.string.work_has_sign));
            this.startTime.setVisibility(View.VISIBLE);
            this.startTime.setText(startTime);
            // The start state sets the image of portal_hrwork_done, and the end state below sets
            // portal_hrwork_undone; each image shows the done or undone icon for its own punch.
            portal_hrwork_done.setImageResource(R.mipmap.portal_hrwork_done);
        } else {
            startState.setBackground(getContext().getResources().getDrawable(R.drawable.corners_10_grey));
            start_work_state.setText(getString(R.string.work_not_sign));
            this.startTime.setVisibility(View.GONE);
            portal_hrwork_done.setImageResource(R.mipmap.portal_hrwork_undone);
        }

        if (endTime != null && !"".equals(endTime)){
            endState.setBackground(getContext().getResources().getDrawable(R.drawable.corners_10_dbb270));
            end_work_state.setText(getString(R.string.work_has_sign));
            this.endTime.setVisibility(View.VISIBLE);
            this.endTime.setText(endTime);
            portal_hrwork_undone.setImageResource(R.mipmap.portal_hrwork_done);
        } else {
            endState.setBackground(getContext().getResources().getDrawable(R.drawable.corners_10_grey));
            end_work_state.setText(getString(R.string.work_not_sign));
            this.endTime.setVisibility(View.GONE);
            portal_hrwork_undone.setImageResource(R.mipmap.portal_hrwork_undone);
        }
    }

    //根据 workStateName 来确定每个班次所对应的显示位置
    public void getState(String workStateName ,TextView workState1,TextView workState2,TextView workState3,TextView workState4){
        // Checks ten status keywords in a fixed order and collects a label and colour for each one
        // the name contains. Only the first four matches fill the four TextViews, and later
        // matches are dropped.
        List<RecordStateAndColorModel> recordStateAndColorModelList = new ArrayList<>();
        if (workStateName.contains("迟到")){
            RecordStateAndColorModel recordStateAndColorModel = new RecordStateAndColorModel();
            recordStateAndColorModel.state = getString(R.string.hr_work_be_late);
            recordStateAndColorModel.color = R.color.hrwork_text1;
            recordStateAndColorModelList.add(recordStateAndColorModel);
        }

        if (workStateName.contains("早退")){
            RecordStateAndColorModel recordStateAndColorModel = new RecordStateAndColorModel();
            recordStateAndColorModel.state = getString(R.string.hr_work_leave_early);
            recordStateAndColorModel.color = R.color.hrwork_text2;
            recordStateAndColorModelList.add(recordStateAndColorModel);
        }

        if (workStateName.contains("缺卡")){
            RecordStateAndColorModel recordStateAndColorModel = new RecordStateAndColorModel();
            recordStateAndColorModel.state = getString(R.string.hr_work_absent_card);
            recordStateAndColorModel.color = R.color.hrwork_text3;
            recordStateAndColorModelList.add(recordStateAndColorModel);
        }

        if (workStateName.contains("补卡")){
            RecordStateAndColorModel recordStateAndColorModel = new RecordStateAndColorModel();
            recordStateAndColorModel.state = getString(R.string.hr_work_card_replacement);
            recordStateAndColorModel.color = R.color.hrwork_text4;
            recordStateAndColorModelList.add(recordStateAndColorModel);
        }

        if (workStateName.contains("请假")){
            RecordStateAndColorModel recordStateAndColorModel = new RecordStateAndColorModel();
            recordStateAndColorModel.state = getString(R.string.hr_work_leave);
            recordStateAndColorModel.color = R.color.hrwork_text5;
            recordStateAndColorModelList.add(recordStateAndColorModel);
        }

        if (workStateName.contains("加班")){
            RecordStateAndColorModel recordStateAndColorModel = new RecordStateAndColorModel();
            recordStateAndColorModel.state = getString(R.string.hr_work_overtime);
            recordStateAndColorModel.color = R.color.hrwork_text6;
            recordStateAndColorModelList.add(recordStateAndColorModel);
        }

        if (workStateName.contains("外出")){
            RecordStateAndColorModel recordStateAndColorModel = new RecordStateAndColorModel();
            recordStateAndColorModel.state = getString(R.string.hr_work_outbound);
            recordStateAndColorModel.color = R.color.hrwork_text7;
            recordStateAndColorModelList.add(recordStateAndColorModel);
        }

        if (workStateName.contains("出差")){
            RecordStateAndColorModel recordStateAndColorModel = new RecordStateAndColorModel();
            recordStateAndColorModel.state = getString(R.string.hr_work_business_trip);
            recordStateAndColorModel.color = R.color.hrwork_text8;
            recordStateAndColorModelList.add(recordStateAndColorModel);
        }

        if (workStateName.contains("旷工")){
            RecordStateAndColorModel recordStateAndColorModel = new RecordStateAndColorModel();
            recordStateAndColorModel.state = getString(R.string.hr_work_absence_without_pay);
            recordStateAndColorModel.color = R.color.hrwork_text9;
            recordStateAndColorModelList.add(recordStateAndColorModel);
        }

        if (workStateName.contains("休假")){
            RecordStateAndColorModel recordStateAndColorModel = new RecordStateAndColorModel();
            recordStateAndColorModel.state = getString(R.string.hr_work_vacation);
            recordStateAndColorModel.color = R.color.hrwork_text10;
            recordStateAndColorModelList.add(recordStateAndColorModel);
        }

        // Clears all four labels first, so a day with fewer statuses doesn't keep text from the
        // day shown before. Example: a name holding only the late and missing-card keywords fills
        // workState1 and workState2 and leaves 3 and 4 blank.
        workState1.setText("");
        workState2.setText("");
        workState3.setText("");
        workState4.setText("");
        if (recordStateAndColorModelList.size() > 0){
            workState1.setText(recordStateAndColorModelList.get(0).state);
            workState1.setTextColor(getResources().getColor(recordStateAndColorModelList.get(0).color));
        }

        if (recordStateAndColorModelList.size() > 1){
            workState2.setText(recordStateAndColorModelList.get(1).state);
            workState2.setTextColor(getResources().getColor(recordStateAndColorModelList.get(1).color));
        }

        if (recordStateAndColorModelList.size() > 2){
            workState3.setText(recordStateAndColorModelList.get(2).state);
            workState3.setTextColor(getResources().getColor(recordStateAndColorModelList.get(2).color));
        }

        if (recordStateAndColorModelList.size() > 3){
            workState4.setText(recordStateAndColorModelList.get(3).state);
            workState4.setTextColor(getResources().getColor(recordStateAndColorModelList.get(3).color));
        }
    }

    /**
     * Expects three "-"-separated integers; any other form throws when split or parsed.
     */
    private void setDate(String dateStr) {
        String[] dateParts = dateStr.split("-");
        showYear = Integer.parseInt(dateParts[0]);
        showMonth = Integer.parseInt(dateParts[1]);
        showDay = Integer.parseInt(dateParts[2]);
    }

    /**
     * Updates showYear/showMonth before loading, because the response callback accepts data only
     * for the month these fields hold; the title and confirmation status update at once while the
     * grid arrives later.
     */
    private void showNextMonthCalendar() {
        int nextMouth[] = calendarCrl.getNextMonth(showYear, showMonth);
        showYear = nextMouth[0];
        showMonth = nextMouth[1];
        initMonthData(showYear ,showMonth ,true ,false);
        showDateTitle();
        //获取考勤确认状态
        checkWorkState();
    }

    private void showPreMonthCalendar() {
        int preMonth[] = calendarCrl.getPreMonth(showYear, showMonth);
        showYear = preMonth[0];
        showMonth = preMonth[1];
        initMonthData(showYear ,showMonth ,false ,false);
        showDateTitle();
        //获取考勤确认状态
        checkWorkState();
    }

    /**
     * 添加 gridview
     */
    private void addGridView() {
        // Each grid is built from scratch; its seven columns line up with the Sunday-to-Saturday
        // headers set in setMessage.
        gridView = new MyGridView(getContext());

        gridView.setNumColumns(7);
        // setColumnWidth takes raw pixels, so 46 is not scaled for screen density, unlike the
        // padding below.
        gridView.setColumnWidth(46);

        gridView.setPadding((int) ScreenUtils.dip2px(getContext() ,20) ,
                (int) ScreenUtils.dip2px(getContext() ,0) ,
                (int) ScreenUtils.dip2px(getContext() ,20) ,
                (int) ScreenUtils.dip2px(getContext() ,3));
        gridView.setGravity(Gravity.CENTER_VERTICAL);  // 设置垂直居中

        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT)); // 去掉点击时的背景
        // 监听GestureDetector手势事件
        gridView.setOnTouchListener(new GridViewOnTouchListener());
        // 设置GridView的点击事件
        gridView.setOnItemClickListener(new GridViewOnItemClick());
    }

    /**
     * 显示 当前的年月
     */
    private void showDateTitle() {
        // Year number plus year suffix, then month number plus month suffix, from string
        // resources.
        calendarDateChoose.setText(String.format(Locale.getDefault() ,"%d%s%d%s" ,
                showYear ,
                getString(R.string.calendarYear) ,
                showMonth ,
                getString(R.string.calendarMonthBlank)));
    }

    /**
     * Shows the dialog right away and returns it; whoever calls this has to dismiss it.
     */
    private LoadingDialog showLoading() {
        LoadingDialog loadingDialog = new LoadingDialog(getActivity(), getString(R.string.commLoading));
        loadingDialog.show();
        return loadingDialog;
    }

    /**
     * 监听  手势
     */
    class OnGestureClass implements GestureDetector.OnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            // Returning false lets the touch listener hand the down event on to the GridView, so
            // item clicks still work while fling detection runs.
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return false;
        }

        // 抛的动作  e1抛之前的手势点 e2抛完之后的手势点
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // 水平滑动超过slideDistance个单位才切换月份
            final int slideDistance = 120;
            // A drop in X of more than 120 pixels means the finger moved left, which goes to the
            // next month; a rise of more than 120 goes to the previous month. Returning true
            // consumes the gesture.
            if (e1.getX() - e2.getX() > slideDistance) {
                //e1 第一次触发x坐标  e2 第二次触发x坐标
                showNextMonthCalendar();
                return true;
            } else if (e1.getX() - e2.getX() < -slideDistance) {
                showPreMonthCalendar();
                return true;
            }
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {

        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return false;
        }
    }

    class GridViewOnTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // True only when the detector consumes the event, as after a qualifying fling;
            // otherwise the GridView handles the touch normally.
            return gestureDetector.onTouchEvent(event);
        }
    }

    /**
     * 监听 日历控件内容的点击事件
     */
    class GridViewOnItemClick implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {

            // Reads the day number from the tapped cell's text view; the cell's tag marks days of
            // the previous or next month.
            TextView clickTextView = (TextView) (parent.getChildAt(position).findViewById(R.id.tvtext));

            // Set before any navigation, so a tap on an adjacent month's day carries that day
            // number into the new month.
            showDay = Integer.parseInt(clickTextView.getText().toString());
            if ("normal_pre".equals(clickTextView.getTag())){
                showPreMonthCalendar();
            } else if ("normal_next".equals(clickTextView.getTag())){
                showNextMonthCalendar();
            } else {
                // For a day of the current month, refreshes the adapter's selected date and
                // re-attaches it so the highlight moves to the tapped cell.
                calendarAdapter.refreshMonthAdapter(showYear, showMonth, showDay);
                calendarAdapter.notifyDataSetChanged();
                gridView.setAdapter(calendarAdapter);
            }

            // The position indexes the records of the last load; the check covers a list that is
            // still null before the first response, or shorter than the grid.
            if (hrworkListRecordModelList != null && hrworkListRecordModelList.size() > position){
                HrworkListRecordModel hrworkListRecordModel = hrworkListRecordModelList.get(position);
                if (hrworkListRecordModel != null){
                    //上下班状态
                    putWorkState(hrworkListRecordModel.startTime ,hrworkListRecordModel.endTime);
                    if (hrworkListRecordModel.workHour != null && !"".equals(hrworkListRecordModel.workHour)){
                        todayWorkTime.setText(String.format(getString(R.string.hr_work_today_hour) ,hrworkListRecordModel.workHour));
                    } else {
                        todayWorkTime.setText(String.format(getString(R.string.hr_work_today_hour) ,"0"));
                    }
                    //班次所占的位置,颜色
                    getState(hrworkListRecordModel.workStateName ,workState1,workState2,workState3,workState4);
                } else {
                    todayWorkTime.setText(String.format(getString(R.string.hr_work_today_hour) ,"0"));
                    //班次所占的位置,颜色
                    getState("" ,workState1,workState2,workState3,workState4);
                }
            }

        }
    }

    /**
     * 外部调用 获取当前选中的时间
     * @return 当前选中
     */
    public String getCurrentSelectDate() {
        // Returns the unpadded "year-month-day" form that sdf produces and setDate parses.
        return showYear + "-" + showMonth + "-" + showDay;
    }

}
