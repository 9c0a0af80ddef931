/*
 * Runs a form screen that either creates a calendar entry or edits one received as a serialized
 * CalendarVOModel extra under "calendarModel". initData binds the views, fills every
 * dropdown-backed field with its first list entry, and picks the start day. managerData then
 * chooses the mode: a blank model with a save button for create, or views rebuilt from the model
 * plus a popup action menu for edit. Click handlers and pickers write both into the views (text
 * plus a numeric tag under R.id.calendar_text_value) and into the shared calendarVOModel.
 * saveAction validates the form, folds the reminder tags into the model's awokeConfig JSON and
 * sends it through HtCalendarNetApi. On success, finishToGoPre returns result code 2 to the
 * caller.
 */
package com.oa8000.calendar.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import com.oa8000.calendar.BR;
import com.oa8000.calendar.R;
import com.oa8000.calendar.service.HtCalendarNetApi;
import com.oa8000.calendar.util.CalendarInitUtil;
import com.oa8000.common.model.calendar.CalendarVOModel;
import com.oa8000.common.utils.DateUtils;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.common.utils.SpecialCalendarUtil;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.dialog.DateTimePickerDialog;
import com.oa8000.libcore.selectuser.ui.SelectUserActivity;
import com.oa8000.libcore.utils.LoadingDialog;
import com.oa8000.libcore.utils.ScreenUtils;
import com.oa8000.libcore.utils.ToastUtils;
import com.oa8000.libcore.views.dropdown.DropDownList;
import com.oa8000.libcore.views.dropdown.DropDownModel;
import com.oa8000.libcore.views.dropdown.DropDownSelectedInterface;
import com.oa8000.libcore.views.navigation.NavigationDetail;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 创建日程
 */
public class HtCalendarCreateActivity extends BaseActivityMVVM implements View.OnClickListener {
    /**
     * Every TextView below shows a human-readable value; where a number matters, it is kept as a
     * view tag under R.id.calendar_text_value and read back by setRunWayInit and saveAction.
     */
    protected TextView scheduleOnceEndDate, scheduleOnceEndTime;
    protected TextView scheduleOnceStartDate, scheduleOnceStarTime, scheduleMonthStartTime;
    protected TextView scheduleRunMonth, scheduleMonthRunTime;
    protected TextView scheduleRunWeek, scheduleStartTimeByWeek, scheduleWeekRunTime;
    protected TextView scheduleRunModeText, scheduleRunWayChoice;
    protected TextView otherPerson, otherPersonTitle;
    protected EditText scheduleContent;
    /**
     * Container rows: the *Layout rows get this activity as click listener in initView, and the
     * four schedule*Layout sections (once, day, week, month) are shown one at a time by
     * runWayShowOrHidden.
     */
    protected LinearLayout scheduleOnceStartDateLayout, scheduleOnceEndDateLayout,
            scheduleOnceStarTimeLayout, scheduleOnceEndTimeLayout,
            scheduleOnceLayout, scheduleMonthLayout, scheduleWeekLayout, scheduleDayLayout,
            scheduleMonthStartTimeLayout, scheduleMonthRunTimeLayout,
            scheduleRunWeekLayout, scheduleStartTimeByWeekLayout, scheduleWeekRunTimeLayout,
            scheduleRunWayLayout, scheduleOnceDateLayout, scheduleOnceTimeLayout, scheduleRunMonthLayout,
            scheduleStartTimeByDayLayout, scheduleDayRunTimeLayout,
            otherPersonLayout, remindSettingTaskStartBeforeLayout, remindSettingTaskEndBeforeLayout,
            remindSettingTaskExceedTimeLimiteLayout, scheduleRemindDetailInfo, scheduleAssignLayout, popPosition;
    /**
     * Start time (HH:mm) and run duration for the daily repeat section; the duration's minutes are
     * kept in the tag.
     */
    protected TextView scheduleStartTimeByDay, scheduleDayRunTime;
    /**
     * Reminder offset labels; each tag holds minutes or -1, and saveAction reads -1 as "this
     * reminder is off".
     */
    protected TextView remindSettingTaskStartBefore, remindSettingTaskEndBefore, remindSettingTaskExceedTimeLimite;
    /**
     * 切换
     */
    protected SwitchCompat scheduleWeekDay, scheduleAllDay,
            importantChooseFlagImg, assignChooseFlagImg,
            remindSettingSystemShortMessage, remindSettingMobileShortMessage, remindSettingSendEMail;

    /**
     * Container of the all-day switch row.
     */
    protected RelativeLayout scheduleAllDayLayout;
    /**
     * Time-of-day pattern used by the three repeat sections; their text is later glued to today's
     * date and parsed with dfTime, so it must stay in HH:mm form.
     */
    protected SimpleDateFormat timeF = new SimpleDateFormat("HH:mm", Locale.getDefault());
    /**
     * Date-time pattern for the timed one-off start and end views; concrollAllDay and
     * startTimePicker parse those views back with it.
     */
    protected SimpleDateFormat dfTime = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
    /**
     * Date-only pattern for the all-day views; parsing a string in this form yields local midnight
     * of that day.
     */
    protected SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    /**
     * Converts between minute counts, display strings and (number, unit) pairs for reminders and
     * durations.
     */
    protected SpecialCalendarUtil calendarCrl = new SpecialCalendarUtil(this);
    /**
     * Title bar whose right part becomes a save button in create mode or a menu icon in edit mode.
     */
    protected NavigationDetail navigation;

    /**
     * 重复方式：不重复0，按日重复1，按周重复2，按月重复3
     */
    protected String runWay = "0";
    /**
     * 重复日期
     */
    protected String monthDayNum = "1";
    /**
     * 重复时长
     */
    protected String monthRunTimeLeng = "5";
    /**
     * 按周重复
     */
    protected String weekDayNum = "1";
    /**
     * 任务开始前
     */
    protected String taskStartBefore = "5";
    /**
     * 任务完成前
     */
    protected String taskEndBefore = "5";
    /**
     * 任务超时后
     */
    protected String taskExceedAfter = "5";

    /**
     * Day the form opens on: the current moment by default, or the "currDay" extra combined with
     * the current time of day.
     */
    protected Date showDay = new Date();

    /**
     * Built in initData and kept, because modifyInitData later asks it for the cycle run-way list.
     */
    protected CalendarInitUtil calendarInit;

    /**
     * Subordinate id string fetched asynchronously in create mode; it stays empty until the
     * callback arrives, and a non-empty value reveals the assign section and is passed to the user
     * picker as "selectUserIdList".
     */
    protected String subordinateStr = "";
    /**
     * 全天视图标志位
     */
    protected boolean scheduleAllDayFlag = true;
    /**
     * 指派给自己标志位
     */
    protected boolean assignChooseFlag = true;
    /**
     * 重要标志位
     */
    protected boolean importFlag = false;
    /**
     * 系统短信标志
     */
    protected boolean scheduleSystemShortMessageFlag = false;
    /**
     * 移动短信标志
     */
    protected boolean scheduleMobileShortMessageFlag = false;
    /**
     * 邮件标志
     */
    protected boolean scheduleSendEMailFlag = false;
    /**
     * 按周重复
     */
    protected List<DropDownModel> scheduleRunWayWeekList;
    /**
     * 重复方式列表
     */
    protected List<DropDownModel> scheduleRunWayList;
    /**
     * 按月重复日期
     */
    protected List<DropDownModel> scheduleRunWayByMonthList;
    /**
     * 按月时长列表
     */
    protected List<DropDownModel> scheduleRunTimeoutList;
    /**
     * 按日时长列表
     */
    protected List<DropDownModel> scheduleRunTimeoutByDayList;
    /**
     * 按周时长列表
     */
    protected List<DropDownModel> scheduleRunTimeoutByWeekList;
    /**
     * 任务时长列表
     */
    protected List<DropDownModel> scheduleTaskRemindList;

    /**
     * Guard against double submission: the save paths set it false before calling saveAction, and
     * it is set back to true on each validation failure and when the save response arrives.
     */
    protected boolean canClickSaveAction = true;
    /**
     * 日程对象Model，修改时由详情页面传入
     */
    protected CalendarVOModel calendarVOModel;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        // Layout inflated by the base class for this screen.
        return R.layout.activity_ht_calendar_create;
    }

    @Override
    public int initVariableId() {
        // Id of the binding variable the base class binds its view model to.
        return BR.viewModel;
    }

    /**
     * Order matters: views must be bound before anything writes to them, the lists must exist
     * before default labels are taken from them, showDay must be final before initViewDate, and
     * managerData runs last so edit mode can overwrite every default.
     */
    @Override
    public void initData() {
        super.initData();
        // Binds all views and registers click listeners; each later step relies on these fields
        // being non-null.
        initView();
        setMessage();
        calendarInit = new CalendarInitUtil(this);
        // Each list is built by CalendarInitUtil; the default labels below take entry 0 of each,
        // so none of these lists may be empty.
        scheduleRunWayList = calendarInit.initRunWay();
        scheduleRunWayByMonthList = calendarInit.initRunWayByMonthList();
        scheduleRunTimeoutList = calendarInit.initRunTimeout();
        scheduleRunTimeoutByDayList = calendarInit.initRunTimeoutByDay();
        scheduleRunTimeoutByWeekList = calendarInit.initRunTimeoutByWeek();
        scheduleRunWayWeekList = calendarInit.initRunWayWeek();
        scheduleTaskRemindList = calendarInit.initTaskRemind();
        // Labels come from the lists, but most tags are literals (1, 5 or -1) rather than the
        // entries' real values, so a label and its tag only agree if entry 0 carries that value.
        scheduleRunModeText.setText(scheduleRunWayList.get(0).getShowValue());
        scheduleRunMonth.setText(scheduleRunWayByMonthList.get(0).getShowValue());
        // Tags set here are Integers, while dropdown callbacks later store String real values;
        // readers call toString() before parsing, so both forms work.
        scheduleRunMonth.setTag(R.id.calendar_text_value, 1);
        scheduleMonthRunTime.setText(scheduleRunTimeoutList.get(0).getShowValue());
        scheduleMonthRunTime.setTag(R.id.calendar_text_value, 5);
        scheduleDayRunTime.setText(scheduleRunTimeoutByDayList.get(0).getShowValue());
        scheduleDayRunTime.setTag(R.id.calendar_text_value, 5);
        scheduleRunWeek.setText(scheduleRunWayWeekList.get(0).getShowValue());
        // Unlike the others, the weekday tag is copied from the list entry itself, so it always
        // matches the label.
        scheduleRunWeek.setTag(R.id.calendar_text_value, scheduleRunWayWeekList.get(0).getRealValue());
        // The week duration label is taken from scheduleRunTimeoutList, while the week duration
        // dropdown offers scheduleRunTimeoutByWeekList.
        scheduleWeekRunTime.setText(scheduleRunTimeoutList.get(0).getShowValue());
        scheduleWeekRunTime.setTag(R.id.calendar_text_value, 5);
        remindSettingTaskStartBefore.setText(scheduleTaskRemindList.get(0).getShowValue());
        // -1 marks each of the three reminders as disabled until the user picks an offset or edit
        // mode restores one.
        remindSettingTaskStartBefore.setTag(R.id.calendar_text_value, -1);
        remindSettingTaskEndBefore.setText(scheduleTaskRemindList.get(0).getShowValue());
        remindSettingTaskEndBefore.setTag(R.id.calendar_text_value, -1);
        remindSettingTaskExceedTimeLimite.setText(scheduleTaskRemindList.get(0).getShowValue());
        remindSettingTaskExceedTimeLimite.setTag(R.id.calendar_text_value, -1);
        // The caller may open the form on a given day by passing "currDay" as a yyyy-MM-dd string.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String currDay = bundle.getString("currDay");
            if (currDay != null) {
                // The current HH:mm is appended so the day keeps a time of day; for example a
                // currDay of day D at 14:05 gives "D 14:05", parsed by dfTime. If parsing fails,
                // showDay stays at now.
                String date = currDay + " " + timeF.format(new Date());
                try {
                    showDay = dfTime.parse(date);
                } catch (ParseException ignored) {
                }
            }
        }
        // Fills the one-off and repeat time views from showDay before managerData decides the
        // mode.
        initViewDate();
        // Must come after all defaults, because in edit mode it replaces them with the stored
        // values.
        managerData();
    }

    /**
     * Looks up every view and registers this activity as click listener on the rows and switches
     * that onClick dispatches on; scheduleWeekDay gets no listener and is read directly in
     * saveAction.
     */
    protected void initView() {
        scheduleContent = findViewById(R.id.schedule_content);
        scheduleRunModeText = findViewById(R.id.schedule_run_mode);
        scheduleRunWayChoice = findViewById(R.id.schedule_run_way_choice);
        scheduleRunWayLayout = findViewById(R.id.schedule_run_way_layout);
        scheduleRunWayLayout.setOnClickListener(this);
        scheduleAllDay = findViewById(R.id.schedule_all_day);
        // Clicking the all-day switch calls concrollAllDay, which keeps its own flag rather than
        // reading the switch's checked state.
        scheduleAllDay.setOnClickListener(this);
        scheduleAllDayLayout = findViewById(R.id.schedule_all_day_layout);
        scheduleWeekDay = findViewById(R.id.schedule_week_day);
        scheduleOnceDateLayout = findViewById(R.id.schedule_once_date_layout);
        scheduleOnceTimeLayout = findViewById(R.id.schedule_once_time_layout);
        scheduleOnceStartDateLayout = findViewById(R.id.schedule_once_start_date_layout);
        scheduleOnceStartDateLayout.setOnClickListener(this);
        scheduleOnceStartDate = findViewById(R.id.schedule_once_start_date);
        scheduleOnceEndDateLayout = findViewById(R.id.schedule_once_end_date_layout);
        scheduleOnceEndDateLayout.setOnClickListener(this);
        scheduleOnceEndDate = findViewById(R.id.schedule_once_end_date);
        scheduleOnceStarTimeLayout = findViewById(R.id.schedule_once_start_time_layout);
        scheduleOnceStarTimeLayout.setOnClickListener(this);
        scheduleOnceStarTime = findViewById(R.id.schedule_once_start_time);
        scheduleOnceEndTimeLayout = findViewById(R.id.schedule_once_end_time_layout);
        scheduleOnceEndTimeLayout.setOnClickListener(this);
        scheduleOnceEndTime = findViewById(R.id.schedule_once_end_time);
        scheduleOnceLayout = findViewById(R.id.schedule_once_layout);
        scheduleMonthLayout = findViewById(R.id.schedule_month_layout);
        scheduleWeekLayout = findViewById(R.id.schedule_week_layout);
        scheduleDayLayout = findViewById(R.id.schedule_day_layout);
        scheduleRunMonthLayout = findViewById(R.id.schedule_run_month_layout);
        scheduleRunMonthLayout.setOnClickListener(this);
        scheduleRunMonth = findViewById(R.id.schedule_run_month);
        scheduleMonthStartTimeLayout = findViewById(R.id.schedule_month_start_time_layout);
        scheduleMonthStartTimeLayout.setOnClickListener(this);
        scheduleMonthStartTime = findViewById(R.id.schedule_month_start_time);
        scheduleMonthRunTimeLayout = findViewById(R.id.schedule_month_run_time_layout);
        scheduleMonthRunTimeLayout.setOnClickListener(this);
        scheduleMonthRunTime = findViewById(R.id.schedule_month_run_time);
        //日
        scheduleStartTimeByDayLayout = findViewById(R.id.schedule_day_start_time_layout);
        scheduleStartTimeByDayLayout.setOnClickListener(this);
        scheduleStartTimeByDay = findViewById(R.id.schedule_day_start_time);
        scheduleDayRunTimeLayout = findViewById(R.id.schedule_day_run_time_layout);
        scheduleDayRunTimeLayout.setOnClickListener(this);
        scheduleDayRunTime = findViewById(R.id.schedule_day_run_time);
        //周
        scheduleRunWeekLayout = findViewById(R.id.schedule_run_week_layout);
        scheduleRunWeekLayout.setOnClickListener(this);
        scheduleRunWeek = findViewById(R.id.schedule_run_week);
        scheduleStartTimeByWeekLayout = findViewById(R.id.schedule_week_start_time_layout);
        scheduleStartTimeByWeekLayout.setOnClickListener(this);
        scheduleStartTimeByWeek = findViewById(R.id.schedule_week_start_time);
        scheduleWeekRunTimeLayout = findViewById(R.id.schedule_week_run_time_layout);
        scheduleWeekRunTimeLayout.setOnClickListener(this);
        scheduleWeekRunTime = findViewById(R.id.schedule_week_run_time);
        //重要性
        importantChooseFlagImg = findViewById(R.id.important_choose_flag);
        importantChooseFlagImg.setOnClickListener(this);
        //指派给自己
        assignChooseFlagImg = findViewById(R.id.assign_choose_flag);
        assignChooseFlagImg.setOnClickListener(this);
        //其他人
        otherPersonLayout = findViewById(R.id.other_person_layout);
        otherPersonLayout.setOnClickListener(this);
        otherPersonTitle = findViewById(R.id.other_person_title);
        otherPerson = findViewById(R.id.other_person);

        // 提醒设置,系统短信
        remindSettingSystemShortMessage = findViewById(R.id.remind_setting_system_short_message);
        remindSettingSystemShortMessage.setOnClickListener(this);
        //移动短信
        remindSettingMobileShortMessage = findViewById(R.id.remind_setting_mobile_short_message);
        remindSettingMobileShortMessage.setOnClickListener(this);
        //邮件
        remindSettingSendEMail = findViewById(R.id.remind_setting_send_E_mail);
        remindSettingSendEMail.setOnClickListener(this);
        // Reminder detail block, shown while at least one of the three delivery switches is on.
        scheduleRemindDetailInfo = findViewById(R.id.remind_setting_list_layout);

        remindSettingTaskStartBeforeLayout = findViewById(R.id.remind_setting_task_start_before_layout);
        remindSettingTaskStartBeforeLayout.setOnClickListener(this);
        remindSettingTaskStartBefore = findViewById(R.id.remind_setting_task_start_before);
        remindSettingTaskEndBeforeLayout = findViewById(R.id.remind_setting_task_end_layout);
        remindSettingTaskEndBeforeLayout.setOnClickListener(this);
        remindSettingTaskEndBefore = findViewById(R.id.remind_setting_task_end_before);
        remindSettingTaskExceedTimeLimiteLayout = findViewById(R.id.remind_setting_task_exceed_time_limite_layout);
        remindSettingTaskExceedTimeLimiteLayout.setOnClickListener(this);
        remindSettingTaskExceedTimeLimite = findViewById(R.id.remind_setting_task_exceed_time_limite);
        // Assign section; it is revealed in create mode once subordinates are found and hidden in
        // edit mode.
        scheduleAssignLayout = findViewById(R.id.schedule_assign_layout);
        navigation = findViewById(R.id.calendar_navigation);
        navigation.setNavigationTitle(getString(R.string.calendarTitle));
        // Anchor view for the edit-mode popup menu in showPop.
        popPosition = findViewById(R.id.calendar_detail_pop_position);
    }

    /**
     * Sets the static labels and the content hint from string resources. The three reminder texts
     * set here are overwritten in initData with entry 0 of the reminder list.
     */
    protected void setMessage() {
        ((TextView) findViewById(R.id.calendarRunMode)).setText(getString(R.string.calendarRunMode));
        ((TextView) findViewById(R.id.calendarCreateAllDay)).setText(getString(R.string.calendarCreateAllDay));
        ((TextView) findViewById(R.id.calendarWeekDay)).setText(getString(R.string.calendarWeekDay));
        ((TextView) findViewById(R.id.calendarCreateStartDate)).setText(getString(R.string.calendarCreateStartDate));
        ((TextView) findViewById(R.id.calendarCreateEndDate)).setText(getString(R.string.calendarCreateEndDate));
        ((TextView) findViewById(R.id.schedule_once_end_time_title)).setText(getString(R.string.calendarCreateEndTime));
        ((TextView) findViewById(R.id.schedule_once_start_time_title)).setText(getString(R.string.calendarCreateStartTime));
        ((TextView) findViewById(R.id.calendarCreateStartTime)).setText(getString(R.string.calendarCreateStartTime));
        ((TextView) findViewById(R.id.schedule_week_start_time_text)).setText(getString(R.string.calendarCreateStartTime));
        ((TextView) findViewById(R.id.schedule_day_start_time_text)).setText(getString(R.string.calendarCreateStartTime));
        ((TextView) findViewById(R.id.calendarRunByMonth)).setText(getString(R.string.calendarRunByMonth));
        ((TextView) findViewById(R.id.schedule_month_run_time_text)).setText(getString(R.string.calendarRunTime));
        ((TextView) findViewById(R.id.schedule_week_run_time_text)).setText(getString(R.string.calendarRunTime));
        ((TextView) findViewById(R.id.schedule_day_run_time_text)).setText(getString(R.string.calendarRunTime));
        ((TextView) findViewById(R.id.calendarRunByWeek)).setText(getString(R.string.calendarRunByWeek));
        ((TextView) findViewById(R.id.schedule_important_title)).setText(getString(R.string.calendarImportant));
        ((TextView) findViewById(R.id.schedule_assign_title)).setText(getString(R.string.calendarAssign));
        ((TextView) findViewById(R.id.other_person_title)).setText(getString(R.string.calendarAssignTo));
        ((TextView) findViewById(R.id.calendarSendSystemShortMessage)).setText(getString(R.string.calendarSendSystemShortMessage));
        ((TextView) findViewById(R.id.calendarSendMobileShortMessage)).setText(getString(R.string.calendarSendMobileShortMessage));
        ((TextView) findViewById(R.id.calendarSendEmail)).setText(getString(R.string.calendarSendEmail));
        ((TextView) findViewById(R.id.calendarTaskStartBefore)).setText(getString(R.string.calendarTaskStartBefore));
        ((TextView) findViewById(R.id.calendarTaskEndBefore)).setText(getString(R.string.calendarTaskEndBefore));
        ((TextView) findViewById(R.id.calendarTaskExceedTimeLimite)).setText(getString(R.string.calendarTaskExceedTimeLimite));
        ((TextView) findViewById(R.id.schedule_important_text)).setText(getString(R.string.calendarContent));
        ((TextView) findViewById(R.id.remind_setting_task_start_before)).setText(getString(R.string.calendarTaskFiveMinutes));
        ((TextView) findViewById(R.id.remind_setting_task_end_before)).setText(getString(R.string.calendarTaskFiveMinutes));
        ((TextView) findViewById(R.id.remind_setting_task_exceed_time_limite)).setText(getString(R.string.calendarTaskFiveMinutes));
        ((EditText) findViewById(R.id.schedule_content)).setHint(getString(R.string.calendarContentInit));
    }

    /**
     * 数据处理
     */
    private void managerData() {
        // Both extras are optional: with no bundle or no "calendarModel", the screen runs in
        // create mode.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            calendarVOModel = (CalendarVOModel) bundle.getSerializable("calendarModel");
            isHideRightIcon = bundle.getBoolean("isHideRightIcon");
        }
        // Create mode: a text "save" button on the right, a fresh model, and a subordinate lookup.
        if (calendarVOModel == null) {
            navigation.showNavigationRightText();
            navigation.showNavigationRightPart();
            navigation.setNavigationRrghtPartTitle(getString(R.string.commonSave));
            // The guard is cleared before saving, so taps made while a save is pending are
            // ignored.
            navigation.setOnRightClickInterface(() -> {
                if (canClickSaveAction) {
                    canClickSaveAction = false;
                    saveAction(false);
                }
            });
            // Creates the blank model every click handler writes into; in create mode nothing else
            // sets calendarVOModel.
            createCalendarModel();
            //新建时获取当前用户下级
            HtCalendarNetApi.getInstance().getSubordinate("", subordinates -> {
                subordinateStr = subordinates;
                if (!"".equals(subordinates)) {
                    scheduleAssignLayout.setVisibility(View.VISIBLE);
                }
            });
        } else {
            // Edit mode: the model came from the caller, usually through jumpToCalendarDetail.
            navigation.setNavigationTitle(getString(R.string.calendarChange));
            // With "isHideRightIcon" true, no menu icon is installed, so no save, complete, delete
            // or share action can be reached from the title bar.
            if (!isHideRightIcon) {
                navigation.showNavigationRightImg();
                navigation.setNavigationRightImg(R.drawable.more_black);
                navigation.setOnRightClickInterface(new NavigationDetail.OnRightPartClickInterface() {
                    @Override
                    public void onRightClick() {
                        showPop();
                    }
                });
            }
            // Overwrites the defaults from initData with the stored entry's values.
            modifyInitData();
        }
    }

    /**
     * Seeds every date and time view from showDay: both all-day dates show that day, the timed
     * start uses DateUtils.getDefaultTime of showDay, the timed end uses it on showDay plus two
     * hours, and the three repeat start times show showDay's HH:mm.
     */
    private void initViewDate() {
        Date date = showDay;
        scheduleOnceStartDate.setText(df.format(date));
        scheduleOnceEndDate.setText(df.format(date));
        String startTime = dfTime.format(DateUtils.getDefaultTime(date));
        scheduleOnceStarTime.setText(startTime);
        scheduleOnceEndTime.setText(dfTime.format(DateUtils.getDefaultTime(DateUtils.addHour(date, 2))));
        scheduleMonthStartTime.setText(timeF.format(date));
        scheduleStartTimeByDay.setText(timeF.format(date));
        scheduleStartTimeByWeek.setText(timeF.format(date));
    }

    /**
     * Read from the "isHideRightIcon" extra in managerData; false when the extra is missing.
     */
    private boolean isHideRightIcon = false;

    /**
     * Builds the edit-mode action menu from the model's button type. Item ids 11 to 22 are unique
     * across all types, so one listener maps them to actions whichever group added them.
     */
    private void showPop() {
        PopupMenu popupMenu = new PopupMenu(this, popPosition);
        getMenuInflater().inflate(R.menu.meeting_menu, popupMenu.getMenu());
        // Type 0 offers end-cycle, delete-current, complete, modify-current and modify-cycle; type
        // 1 offers save, complete and delete; type 2 end-cycle and delete-current; type 3 delete
        // only. Any other type shows only what the inflated menu resource holds.
        if (calendarVOModel.getBtnType() == 0) {
            popupMenu.getMenu().add(1, 11, 0, getString(R.string.calendarEndCyclist));
            popupMenu.getMenu().add(1, 12, 0, getString(R.string.calendarDeleteCurrent));
            popupMenu.getMenu().add(1, 13, 0, getString(R.string.calendarComplete));
            popupMenu.getMenu().add(1, 14, 0, getString(R.string.calendarModifyCurrent));
            popupMenu.getMenu().add(1, 15, 0, getString(R.string.calendarModifyCyclist));
        } else if (calendarVOModel.getBtnType() == 1) {
            popupMenu.getMenu().add(1, 16, 0, getString(R.string.calendarSave));
            popupMenu.getMenu().add(1, 17, 0, getString(R.string.calendarComplete));
            popupMenu.getMenu().add(1, 18, 0, getString(R.string.calendarDelete));
        } else if (calendarVOModel.getBtnType() == 2) {
            //周期日程：结束重复、删除当前
            popupMenu.getMenu().add(1, 19, 0, getString(R.string.calendarEndCyclist));
            popupMenu.getMenu().add(1, 20, 0, getString(R.string.calendarDeleteCurrent));
        } else if (calendarVOModel.getBtnType() == 3) {
            popupMenu.getMenu().add(1, 21, 0, getString(R.string.calendarDelete));
        }
        // The share item is added only when App.ISFENGDI is set, for any button type.
        if (App.ISFENGDI) {
            popupMenu.getMenu().add(1, 22, 0, "分享给");
        }
        popupMenu.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                // Several ids share one action: both end-cycle items finish the cycle, and all
                // four delete items go through the same confirmation and delete call.
                case 11:
                case 19:
                    finishAction();
                    break;
                case 12:
                case 18:
                case 20:
                case 21:
                    deleteCircleAction();
                    break;
                case 13:
                case 17:
                    completeAction();
                    break;
                // Saving goes through the same double-submit guard as the create button; item 15
                // passes isAll true to saveCalendar, while items 14 and 16 pass false.
                case 14:
                case 16:
                    if (canClickSaveAction) {
                        canClickSaveAction = false;
                        saveAction(false);
                    }
                    break;
                case 15:
                    if (canClickSaveAction) {
                        canClickSaveAction = false;
                        saveAction(true);
                    }
                    break;
                case 22:
                    // Opens the user picker with request code 109; the share request itself is
                    // sent from onActivityResult.
                    selectSharePersion();
                    break;
                default:
                    break;
            }
            return false;
        });
        popupMenu.show();
    }

    /**
     * Hides the soft keyboard first so it does not stay over a picker or dropdown, then dispatches
     * on the clicked view's id; ids not listed are ignored.
     */
    @Override
    public void onClick(View v) {
        ScreenUtils.closeKeybord(this);
        int vid = v.getId();
        if (vid == R.id.schedule_run_way_layout) {
            showRunWay();
        } else if (vid == R.id.schedule_all_day) {
            // Fires on the switch itself; the switch flips its checked state and concrollAllDay
            // flips the view mode.
            concrollAllDay();
        } else if (vid == R.id.schedule_once_start_date_layout) {
            onceAllDayPickStartTime();
        } else if (vid == R.id.schedule_once_end_date_layout) {
            onceAllDayPickEndTime();
        } else if (vid == R.id.schedule_once_start_time_layout) {
            oncePickStartTime();
        } else if (vid == R.id.schedule_once_end_time_layout) {
            oncePickEndTime();
        } else if (vid == R.id.schedule_run_month_layout) {
            clickByMonth();
        } else if (vid == R.id.schedule_month_start_time_layout) {
            pickStartTimeByMonth();
        } else if (vid == R.id.schedule_month_run_time_layout) {
            runTimeoutByMonth();
        } else if (vid == R.id.schedule_day_start_time_layout) {
            runWayStartTimeByDay();
        } else if (vid == R.id.schedule_day_run_time_layout) {
            runTimeoutByDay();
        } else if (vid == R.id.schedule_run_week_layout) {
            runWayWeekByWeek();
        } else if (vid == R.id.schedule_week_start_time_layout) {
            runWayStartTimeByWeek();
        } else if (vid == R.id.schedule_week_run_time_layout) {
            runTimeoutByWeek();
        } else if (vid == R.id.important_choose_flag) {
            // The switch toggles its own checked state; importClick only mirrors that into
            // importFlag and the model.
            importClick();
        } else if (vid == R.id.assign_choose_flag) {
            assignToSelf();
        } else if (vid == R.id.other_person_layout) {
            personOnClick();
        } else if (vid == R.id.remind_setting_system_short_message) {
            remindSettingSystemShortMessage();
        } else if (vid == R.id.remind_setting_mobile_short_message) {
            remindSettingMobileShortMessage();
        } else if (vid == R.id.remind_setting_send_E_mail) {
            remindSettingSendEMail();
        } else if (vid == R.id.remind_setting_task_start_before_layout) {
            remindSettingTaskStartBefore();
        } else if (vid == R.id.remind_setting_task_end_layout) {
            remindSettingTaskEndBefore();
        } else if (vid == R.id.remind_setting_task_exceed_time_limite_layout) {
            remindSettingTaskExceedTimeLimite();
        }
    }

    /**
     * Marks the entry complete on the server and, in the callback, closes the screen with the
     * result the caller expects; the result value itself is not checked.
     */
    private void completeAction() {
        HtCalendarNetApi.getInstance().accomplishCalendar(calendarVOModel.getCalendarDetailId(), "", result -> {
            finishToGoPre();
        });
    }

    /**
     * Asks for confirmation first, and the delete request is sent only from the positive button.
     * The same delete call by detail id is used for every delete menu item.
     */
    private void deleteCircleAction() {
        new AlertDialog.Builder(this).setTitle(getString(R.string.oa_tips)).
                setMessage(getString(R.string.commonSureToDelete)).
                setPositiveButton(getString(R.string.oa_confirm), (dialog, which) -> {
                    HtCalendarNetApi.getInstance().deleteCalendar(calendarVOModel.getCalendarDetailId(), "", result -> {
                        finishToGoPre();
                    });
                    dialog.dismiss();
                }).setNegativeButton(getString(R.string.oa_cancel), (dialog, which) -> dialog.dismiss()).create().show();
    }

    /**
     * Ends the repeat of a cyclic entry on the server, then leaves the screen through
     * finishToGoPre.
     */
    private void finishAction() {
        HtCalendarNetApi.getInstance().finishCycleCalendar(calendarVOModel.getCalendarDetailId(), "", result -> {
            finishToGoPre();
        });
    }

    /**
     * Validates, copies the form into the model and saves. Every early return sets
     * canClickSaveAction back to true, or the save button would stay dead.
     */
    private void saveAction(boolean isAll) {
        // An empty content field blocks saving with the content hint as toast.
        if (scheduleContent.getText().toString().equals("") || scheduleContent.getText().toString() == null) {
            Toast.makeText(this, getString(R.string.calendarContentInit), Toast.LENGTH_SHORT).show();
            canClickSaveAction = true;
            return;
        }
        // When the entry is not assigned to the current user, another user must have been picked
        // through personOnClick.
        if (assignChooseFlag == false) {
            if ("".equals(calendarVOModel.getOtherUserList()) || calendarVOModel.getOtherUserList() == null) {
                Toast.makeText(this, getString(R.string.calendar_select_use_person), Toast.LENGTH_SHORT).show();
                canClickSaveAction = true;
                return;
            }
        }
        // The memo is copied from the text field only here; typing alone never updates the model.
        calendarVOModel.setMemo(scheduleContent.getText().toString());
        // Starts from the existing reminder JSON (the default from createCalendarModel, or the
        // stored config in edit mode) and overwrites only the keys set below.
        String awokeConfig = calendarVOModel.getAwokeConfig();
        try {
            JSONObject object = new JSONObject(awokeConfig);
            object.put("sendByMsg", scheduleSystemShortMessageFlag);
            object.put("sendBySms", scheduleMobileShortMessageFlag);
            object.put("sendByMail", scheduleSendEMailFlag);
            // Offsets are rewritten only when at least one delivery channel is on; with all three
            // off, the previous offset keys remain in the JSON.
            if (scheduleSystemShortMessageFlag || scheduleMobileShortMessageFlag || scheduleSendEMailFlag) {
                //任务开始前判断
                int intTranslate = JsonUtil.getObjectIntValue(remindSettingTaskStartBefore.getTag(R.id.calendar_text_value).
                        toString());
                // -1 means this reminder is off. Otherwise getAwokeByMin splits the stored minutes
                // into the number at index 0 and the unit at index 1, which fill the matching pair
                // of JSON keys.
                if (intTranslate != -1) {
                    List<String> awokeByMin = calendarCrl.getAwokeByMin(intTranslate);
                    object.put("beforeStartTimeNum1", awokeByMin.get(0));
                    object.put("selectedAwokeTimesliceStartType", awokeByMin.get(1));
                    object.put("beforeFlg", true);
                } else {
                    object.put("beforeFlg", false);
                }
                //任务完成前判断
                intTranslate = JsonUtil.getObjectIntValue(remindSettingTaskEndBefore.getTag(R.id.calendar_text_value).toString());
                // Same conversion for the reminder before the end time.
                if (intTranslate != -1) {
                    List<String> awokeByMin = calendarCrl.getAwokeByMin(intTranslate);
                    object.put("beforeEndTimeNum1", awokeByMin.get(0));
                    object.put("selectedAwokeTimesliceEndType", awokeByMin.get(1));
                    object.put("endFlg", true);
                } else {
                    object.put("endFlg", false);
                }
                //任务超时后
                intTranslate = JsonUtil.getObjectIntValue(remindSettingTaskExceedTimeLimite.getTag(R.id.calendar_text_value).toString());
                // Same conversion for the reminder after the end time is exceeded.
                if (intTranslate != -1) {
                    List<String> awokeByMin = calendarCrl.getAwokeByMin(intTranslate);
                    object.put("beyondEndTimeNum1", awokeByMin.get(0));
                    object.put("selectedAwokeTimesliceBeyondType", awokeByMin.get(1));
                    object.put("beyondFlg", true);
                } else {
                    object.put("beyondFlg", false);
                }
                // At this point intTranslate still holds the exceeded-time value; the other two
                // tags are parsed again. If a channel is on but all three offsets are -1, the save
                // is refused.
                if (intTranslate == -1 && JsonUtil.getObjectIntValue(remindSettingTaskEndBefore.getTag(R.id.calendar_text_value).
                        toString()) == -1 && JsonUtil.getObjectIntValue(remindSettingTaskStartBefore.getTag(R.id.calendar_text_value).
                        toString()) == -1) {
                    Toast.makeText(this, getString(R.string.calendar_select_remind_type), Toast.LENGTH_SHORT).show();
                    canClickSaveAction = true;
                    return;
                }
            }
            // If any JSON operation throws, this line is skipped and the model keeps its previous
            // awokeConfig.
            calendarVOModel.setAwokeConfig(object.toString());
        } catch (JSONException ignored) {

        }
        // Extra parameter string, sent only for daily repeats: weekFesFlag 1 when the
        // scheduleWeekDay switch is checked, 2 otherwise; every other run way sends an empty
        // string.
        String params = "";
        if ("1".equals(runWay)) {
            if (scheduleWeekDay.isChecked()) {
                params = "{weekFesFlag : 1}";
            } else {
                params = "{weekFesFlag : 2}";
            }
        }
        // The guard is released when the response arrives. The screen closes only when the
        // response is blank or whitespace; any other response leaves the form open for another
        // try.
        HtCalendarNetApi.getInstance().saveCalendar(calendarVOModel, isAll, params, response->{
            canClickSaveAction = true;
            if (StringUtils.isTrimEmpty(response)) {
                finishToGoPre();
            }
        });
    }

    /**
     * Reuses the launching intent, tags it with "fromActivity"="createCalendar" and returns result
     * code 2; callers started through jumpToCalendarDetail receive it in onActivityResult.
     */
    private void finishToGoPre() {
        Intent intent = getIntent();
        intent.putExtra("fromActivity", "createCalendar");
        setResult(2, intent);
        finish();
    }

    /**
     * Defaults for a new entry: not important, assigned to the current user (myOwnFlag 0), no
     * other users, one-off (circle type 0), all day, reminder timeslice 5 and a reminder config
     * with every channel and flag off.
     */
    private void createCalendarModel() {
        calendarVOModel = new CalendarVOModel();
        calendarVOModel.setCalendarDetailId("");
        calendarVOModel.setMemo("");
        calendarVOModel.setImportant(0);
        calendarVOModel.setMyOwnFlag(0);
        calendarVOModel.setOtherUserList("");
        calendarVOModel.setUserId(App.UserId());
        calendarVOModel.setCalendarCircleType(0);
        calendarVOModel.setIsFullDayCalendar(1);
        Date date = showDay;
        try {
            // Formatting and re-parsing with df drops the time of day, so a showDay at 14:05 gives
            // local midnight of that day. The end is that value plus a fixed millisecond offset;
            // if parsing fails, both stay unset.
            long startDay = df.parse(df.format(date)).getTime();
            calendarVOModel.setStartTimeMil(startDay);
            calendarVOModel.setEndTimeMil(startDay + 84960000L);
        } catch (ParseException ignored) {

        }
        calendarVOModel.setAwokeTimeslice(5);
        // Default reminder JSON; saveAction parses it and overwrites the channel and offset keys,
        // and modifyInitData reads the same key names back.
        calendarVOModel.setAwokeConfig("{\"sendByMsg\": false,\"sendBySms\": false,\"sendByMail\": false," +
                "\"beforeFlg\": false,\"endFlg\": false,\"beyondFlg\": false,\"beforeStartTimeNum1\": \"5\"," +
                "\"selectedAwokeTimesliceStartType\": \"min\",\"selectedTypeStart\": 1," +
                "\"beforeStartTimeNum2\": \"5\",\"selectedAwokeTimesliceStartCountType\": \"min\",\"selectCountStart\": 1," +
                "\"beforeEndTimeNum1\": \"5\",\"selectedAwokeTimesliceEndType\": \"min\",\"selectedTypeEnd\": 1," +
                "\"beforeEndTimeNum2\": \"5\",\"selectedAwokeTimesliceEndCountType\": \"min\",\"selectCountEnd\": 1," +
                "\"beyondEndTimeNum1\": \"5\",\"selectedAwokeTimesliceBeyondType\": \"min\",\"selectedTypeBeyond\": 1," +
                "\"beyondEndTimeNum2\": \"5\",\"selectedAwokeTimesliceBeyondCountType\": \"min\",\"selectCountBeyond\": 1}");
    }

    /**
     * Rebuilds the form from the loaded model: the memo, the section for its repeat type, the
     * importance switch and the reminder settings. Assignment is cleared because this screen does
     * not edit it.
     */
    private void modifyInitData() {
        scheduleContent.setText(calendarVOModel.getMemo());
        // Puts the cursor after the existing text.
        scheduleContent.setSelection(calendarVOModel.getMemo().length());
        // The integer circle type becomes the string runWay; 1 is daily, 2 weekly, 3 monthly, and
        // anything else is treated as a one-off.
        runWay = calendarVOModel.getCalendarCircleType() + "";
        // Edit mode offers the cycle run-way list in showRunWay instead of the full list from
        // initData.
        scheduleRunWayList = calendarInit.initCycleRunWay();
        if ("1".equals(runWay)) {
            //按日重复
            scheduleRunModeText.setText(getString(R.string.calendarByDay));
            // Only the HH:mm of the stored start is shown; setRunWayInit and startTimePicker later
            // pair it with today's date.
            scheduleStartTimeByDay.setText(timeF.format(new Date(calendarVOModel.getStartTimeMil())));
            // For repeats, the model's awokeTimeslice holds the run duration in minutes, shown as
            // text and kept as the Integer tag.
            scheduleDayRunTime.setText(calendarCrl.getTimeStrByMin(calendarVOModel.getAwokeTimeslice()));
            scheduleDayRunTime.setTag(R.id.calendar_text_value, calendarVOModel.getAwokeTimeslice());
            // The weekday-only switch is restored from weekFesFlag "1", the same value saveAction
            // sends when it is checked.
            scheduleWeekDay.setChecked(Objects.equals(calendarVOModel.getWeekFesFlag(), "1"));
        } else if ("2".equals(runWay)) {
            //按周重复
            scheduleRunModeText.setText(getString(R.string.calendarByWeek));
            // The stored weekday value is matched against the list's real values to find its
            // label; for 7 a Sunday label is set first, and a matching list entry replaces it.
            int weekFlag = calendarVOModel.getCalendarCircleDetail();
            if (weekFlag == 7) {
                scheduleRunWeek.setText(getString(R.string.calendarSundayWeek));
            }
            for (DropDownModel model : scheduleRunWayWeekList) {
                if (model.getRealValue().equals(weekFlag + "")) {
                    scheduleRunWeek.setText(model.getShowValue());
                    break;
                }
            }
            // The tag keeps the raw stored value even when no list entry matched.
            scheduleRunWeek.setTag(R.id.calendar_text_value, weekFlag);
            scheduleStartTimeByWeek.setText(timeF.format(new Date(calendarVOModel.getStartTimeMil())));
            scheduleWeekRunTime.setText(calendarCrl.getTimeStrByMin(calendarVOModel.getAwokeTimeslice()));
            scheduleWeekRunTime.setTag(R.id.calendar_text_value, calendarVOModel.getAwokeTimeslice());
        } else if ("3".equals(runWay)) {
            //按月重复
            scheduleRunModeText.setText(getString(R.string.calendarByMonth));
            // Label is the stored day number followed by a string resource; the tag keeps the
            // number for setRunWayInit.
            scheduleRunMonth.setText(calendarVOModel.getCalendarCircleDetail() + getString(R.string.scheduleSunday));
            scheduleRunMonth.setTag(R.id.calendar_text_value, calendarVOModel.getCalendarCircleDetail());
            scheduleMonthStartTime.setText(timeF.format(new Date(calendarVOModel.getStartTimeMil())));
            scheduleMonthRunTime.setText(calendarCrl.getTimeStrByMin(calendarVOModel.getAwokeTimeslice()));
            scheduleMonthRunTime.setTag(R.id.calendar_text_value, calendarVOModel.getAwokeTimeslice());
        } else {
            //单次日程
            scheduleRunWayChoice.setVisibility(View.GONE);
            scheduleRunWayLayout.setOnClickListener(null);
            scheduleRunModeText.setText(getString(R.string.calendarOnce));
            // Only the views for the stored mode get the stored times; the other pair keeps the
            // defaults from initViewDate.
            scheduleAllDayFlag = calendarVOModel.getIsFullDayCalendar() == 1;
            if (scheduleAllDayFlag) {
                scheduleOnceStartDate.setText(df.format(new Date(calendarVOModel.getStartTimeMil())));
                scheduleOnceEndDate.setText(df.format(new Date(calendarVOModel.getEndTimeMil())));
            } else {
                scheduleOnceStarTime.setText(dfTime.format(new Date(calendarVOModel.getStartTimeMil())));
                scheduleOnceEndTime.setText(dfTime.format(new Date(calendarVOModel.getEndTimeMil())));
            }
            // The flag is inverted before concrollAllDay, which flips it back while switching. For
            // a stored all-day entry: flag true, then false, then concrollAllDay shows the date
            // layout, sets full day to 1, re-reads start and end from the date views and leaves
            // the flag true again.
            scheduleAllDay.setChecked(scheduleAllDayFlag);
            scheduleAllDayFlag = !scheduleAllDayFlag;
            concrollAllDay();
        }
        // Shows the one section that matches the restored runWay.
        runWayShowOrHidden();
        // importFlag must match the switch, since importClick toggles the flag on each click.
        if (calendarVOModel.getImportant() == 1) {
            importFlag = true;
            importantChooseFlagImg.setChecked(true);
        } else {
            importFlag = false;
            importantChooseFlagImg.setChecked(false);
        }
        //日程修改界面无创建时转交处理功能
        calendarVOModel.setMyOwnFlag(0);
        calendarVOModel.setOtherUserList("");
        ((LinearLayout) findViewById(R.id.schedule_assign_layout)).setVisibility(View.GONE);
        // Restores the reminder switches and offsets from the stored JSON. JSONObject.getBoolean
        // and getString throw when a key is missing, so everything after a missing key keeps its
        // default.
        String awokeConfig = calendarVOModel.getAwokeConfig();
        try {
            JSONObject object = new JSONObject(awokeConfig);
            scheduleSystemShortMessageFlag = object.getBoolean("sendByMsg");
            scheduleMobileShortMessageFlag = object.getBoolean("sendBySms");
            scheduleSendEMailFlag = object.getBoolean("sendByMail");
            remindSettingSystemShortMessage.setChecked(scheduleSystemShortMessageFlag);
            remindSettingMobileShortMessage.setChecked(scheduleMobileShortMessageFlag);
            remindSettingSendEMail.setChecked(scheduleSendEMailFlag);
            // The detail block is visible exactly when at least one channel is on, which matches
            // what remindDetailInfoShowOrHide maintains later.
            if (!scheduleSystemShortMessageFlag && !scheduleMobileShortMessageFlag && !scheduleSendEMailFlag) {
                scheduleRemindDetailInfo.setVisibility(View.GONE);
            } else {
                scheduleRemindDetailInfo.setVisibility(View.VISIBLE);
            }
            // A stored (number, unit) pair is turned back into minutes by getMinNum; that count
            // drives both the label and the tag that saveAction converts again. With the flag
            // false, the tag stays -1 from initData.
            if (object.getBoolean("beforeFlg")) {
                String beforeTime = object.getString("beforeStartTimeNum1");
                String timeUnit = object.getString("selectedAwokeTimesliceStartType");
                remindSettingTaskStartBefore.setText(calendarCrl.getTimeStrByMin(calendarCrl.getMinNum(beforeTime, timeUnit)));
                remindSettingTaskStartBefore.setTag(R.id.calendar_text_value, calendarCrl.getMinNum(beforeTime, timeUnit));
            }
            if (object.getBoolean("endFlg")) {
                String endBefore = object.getString("beforeEndTimeNum1");
                String timeUnit = object.getString("selectedAwokeTimesliceEndType");
                remindSettingTaskEndBefore.setText(calendarCrl.getTimeStrByMin(calendarCrl.getMinNum(endBefore, timeUnit)));
                remindSettingTaskEndBefore.setTag(R.id.calendar_text_value, calendarCrl.getMinNum(endBefore, timeUnit));
            }
            if (object.getBoolean("beyondFlg")) {
                String beyondEndTimeNum1 = object.getString("beyondEndTimeNum1");
                String timeUnit = object.getString("selectedAwokeTimesliceBeyondType");
                remindSettingTaskExceedTimeLimite.setText(calendarCrl.getTimeStrByMin(calendarCrl.getMinNum(beyondEndTimeNum1, timeUnit)));
                remindSettingTaskExceedTimeLimite.setTag(R.id.calendar_text_value, calendarCrl.getMinNum(beyondEndTimeNum1, timeUnit));
            }
        } catch (JSONException ignored) {

        }
    }

    /**
     * 控制是否全天展示视图
     */
    protected void concrollAllDay() {
        // True means the form is in all-day mode: switch to timed, show the date-time views and
        // take start and end from their dfTime text. False switches back to all-day, where df
        // parsing gives midnight of each chosen date. A parse failure leaves the previous times in
        // the model.
        if (scheduleAllDayFlag) {
            scheduleOnceDateLayout.setVisibility(View.GONE);
            scheduleOnceTimeLayout.setVisibility(View.VISIBLE);
            calendarVOModel.setIsFullDayCalendar(0);
            try {
                calendarVOModel.setStartTimeMil(dfTime.parse(scheduleOnceStarTime.getText().toString()).getTime());
                calendarVOModel.setEndTimeMil(dfTime.parse(scheduleOnceEndTime.getText().toString()).getTime());
            } catch (ParseException ignored) {

            }
        } else {
            scheduleOnceTimeLayout.setVisibility(View.GONE);
            scheduleOnceDateLayout.setVisibility(View.VISIBLE);
            calendarVOModel.setIsFullDayCalendar(1);
            try {
                calendarVOModel.setStartTimeMil(df.parse(scheduleOnceStartDate.getText().toString()).getTime());
                calendarVOModel.setEndTimeMil(df.parse(scheduleOnceEndDate.getText().toString()).getTime());
            } catch (ParseException ignored) {
            }
        }
        // Flipped last so the next call goes the other way; modifyInitData relies on this when it
        // pre-inverts the flag.
        scheduleAllDayFlag = !scheduleAllDayFlag;
    }

    /**
     * Shows exactly one of the four sections; any runWay other than "1", "2" or "3" shows the
     * one-off section.
     */
    protected void runWayShowOrHidden() {
        if ("3".equals(runWay)) {
            //按月重复
            scheduleOnceLayout.setVisibility(View.GONE);
            scheduleMonthLayout.setVisibility(View.VISIBLE);
            scheduleWeekLayout.setVisibility(View.GONE);
            scheduleDayLayout.setVisibility(View.GONE);
        } else if ("2".equals(runWay)) {
            //按周重复
            scheduleOnceLayout.setVisibility(View.GONE);
            scheduleMonthLayout.setVisibility(View.GONE);
            scheduleWeekLayout.setVisibility(View.VISIBLE);
            scheduleDayLayout.setVisibility(View.GONE);
        } else if ("1".equals(runWay)) {
            //按日重复
            scheduleOnceLayout.setVisibility(View.GONE);
            scheduleMonthLayout.setVisibility(View.GONE);
            scheduleWeekLayout.setVisibility(View.GONE);
            scheduleDayLayout.setVisibility(View.VISIBLE);
        } else {
            //不重复
            scheduleOnceLayout.setVisibility(View.VISIBLE);
            scheduleMonthLayout.setVisibility(View.GONE);
            scheduleWeekLayout.setVisibility(View.GONE);
            scheduleDayLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the entry by detail id behind a loading dialog and, in the callback, starts this
     * activity in edit mode for a result. mContext must be an Activity because of the cast, and
     * the dialog closes only once the callback runs.
     */
    public static void jumpToCalendarDetail(Context mContext, String calendarDetailId, int requestCode) {
        LoadingDialog loadingDialog = new LoadingDialog(mContext);
        loadingDialog.show();
        HtCalendarNetApi.getInstance().getCalendarDetailInfo(calendarDetailId, "", calendarVOModel -> {
            Intent intent = new Intent(mContext, HtCalendarCreateActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("calendarModel", calendarVOModel);
            intent.putExtras(bundle);
            ((Activity) mContext).startActivityForResult(intent, requestCode);
            loadingDialog.dismiss();
        });
    }

    /**
     * Same as the Activity variant, except the result goes to the fragment's onActivityResult.
     */
    public static void jumpToCalendarDetail(Context mContext, Fragment fragment, String calendarDetailId, int requestCode) {
        LoadingDialog loadingDialog = new LoadingDialog(mContext);
        loadingDialog.show();
        HtCalendarNetApi.getInstance().getCalendarDetailInfo(calendarDetailId, "", calendarVOModel -> {
            Intent intent = new Intent(mContext, HtCalendarCreateActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("calendarModel", calendarVOModel);
            intent.putExtras(bundle);
            fragment.startActivityForResult(intent, requestCode);
            loadingDialog.dismiss();
        });
    }

    /**
     * 选择分享人
     */
    private void selectSharePersion() {
        // Opens the user picker for sharing with companyFlg 0 and selectFlg 2; request code 109
        // routes the picked users to shareCalendar.
        Bundle bundle = new Bundle();
        Intent intent = new Intent(this, SelectUserActivity.class);
        bundle.putInt("companyFlg", 0);
        bundle.putInt("selectFlg", 2);
        intent.putExtras(bundle);
        startActivityForResult(intent, 109);
    }

    /**
     * Sends the picked ids for this entry's detail id; on response it shows a toast with the
     * picked names.
     */
    private void shareCalendar(String userIds, String userName) {
        HtCalendarNetApi.getInstance().shareCalendar(calendarVOModel.getCalendarDetailId(), userIds, "",
                response -> {
                    ToastUtils.showShort("日程已分享给" + userName);
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A null result intent is ignored; resultCode is not checked, so any returned data with
        // request code 108 or 109 is applied.
        if (intent != null) {
            // 108 is the assignee picker: the chosen ids and names go into the model, and the
            // names are shown so personOnClick can prefill them next time.
            if (requestCode == 108) {
                Bundle bundle = intent.getExtras();
                String selectShow = bundle.getString("selectShow");
                String selectShowId = bundle.getString("selectShowId");
                calendarVOModel.setOtherUserList(selectShowId);
                calendarVOModel.setOtherUserListName(selectShow);
                otherPerson.setText(selectShow);
            } else if (requestCode == 109) {
                Bundle bundle = intent.getExtras();
                String selectShow = bundle.getString("selectShow");
                String selectShowId = bundle.getString("selectShowId");
                shareCalendar(selectShowId, selectShow);
            }
        }
    }

    /**
     * Opens the user picker for assignees; when names are already shown, the current ids and names
     * are passed as the preselection.
     */
    private void personOnClick() {
        Intent intent = new Intent(HtCalendarCreateActivity.this, SelectUserActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("companyFlg", 0);
        if ("".equals(otherPerson.getText().toString())) {
            bundle.putSerializable("selectedId", "");
            bundle.putSerializable("selectedName", "");
        } else {
            bundle.putSerializable("selectedId", calendarVOModel.getOtherUserList());
            bundle.putSerializable("selectedName", calendarVOModel.getOtherUserListName());
        }
        // Passes the subordinate string from getSubordinate, which is empty until that callback
        // has run.
        bundle.putString("selectUserIdList", subordinateStr);
        intent.putExtras(bundle);
        startActivityForResult(intent, 108);
    }

    /**
     * 按周重复开始时间
     */
    protected void runWayStartTimeByWeek() {
        // Type 2 asks for a time only; request code 107 makes the callback write the weekly start
        // time.
        startTimePicker(2, scheduleStartTimeByWeek.getText().toString(), 107);
    }

    protected void runWayStartTimeByDay() {
        // Daily start time picker; request code 106.
        startTimePicker(2, scheduleStartTimeByDay.getText().toString(), 106);
    }

    protected void pickStartTimeByMonth() {
        // Monthly start time picker; request code 105.
        startTimePicker(2, scheduleMonthStartTime.getText().toString(), 105);
    }

    protected void oncePickEndTime() {
        // Timed one-off end picker, type 1 (date and time); request code 104.
        startTimePicker(1, scheduleOnceEndTime.getText().toString(), 104);
    }

    protected void oncePickStartTime() {
        // Timed one-off start picker; request code 103.
        startTimePicker(1, scheduleOnceStarTime.getText().toString(), 103);
    }

    protected void onceAllDayPickEndTime() {
        // All-day end date picker, type 0 (date only); request code 102.
        startTimePicker(0, scheduleOnceEndDate.getText().toString(), 102);
    }

    protected void onceAllDayPickStartTime() {
        // All-day start date picker; request code 101.
        startTimePicker(0, scheduleOnceStartDate.getText().toString(), 101);
    }

    /**
     * 日历界弹出
     *
     * @param type        0 年月日 1 年月日时分,2时分
     * @param defaultTime 默认时间
     * @param requestCode 选择结果对应的控件
     */
    protected void startTimePicker(int type, String defaultTime, int requestCode) {
        // The current view text is the picker's default, so it must be in the format the type
        // expects.
        DateTimePickerDialog dialog = new DateTimePickerDialog(this, defaultTime, type);
        // The request code selects which model field and view receive the picked string; a code
        // outside 101 to 107 changes nothing. getMilByTimeStr returns 0 for a string the format
        // cannot parse.
        dialog.setOnSubmitListener(time -> {
            if (requestCode == 101) {
                // Date-only strings parse to local midnight of that day.
                calendarVOModel.setStartTimeMil(getMilByTimeStr(time, df));
                scheduleOnceStartDate.setText(time);
            } else if (requestCode == 102) {
                calendarVOModel.setEndTimeMil(getMilByTimeStr(time, df));
                scheduleOnceEndDate.setText(time);
            } else if (requestCode == 103) {
                // Timed one-off values keep their minutes.
                calendarVOModel.setStartTimeMil(getMilByTimeStr(time, dfTime));
                scheduleOnceStarTime.setText(time);
            } else if (requestCode == 104) {
                calendarVOModel.setEndTimeMil(getMilByTimeStr(time, dfTime));
                scheduleOnceEndTime.setText(time);
            } else if (requestCode == 105) {
                // Today's date is put in front of the time, as setRunWayInit does; for example,
                // "08:30" becomes 08:30 today local time.
                calendarVOModel.setStartTimeMil(getMilByTimeStr(df.format(new Date()) + " " + time, dfTime));
                scheduleMonthStartTime.setText(time);
            } else if (requestCode == 106) {
                calendarVOModel.setStartTimeMil(getMilByTimeStr(df.format(new Date()) + " " + time, dfTime));
                scheduleStartTimeByDay.setText(time);
            } else if (requestCode == 107) {
                calendarVOModel.setStartTimeMil(getMilByTimeStr(df.format(new Date()) + " " + time, dfTime));
                scheduleStartTimeByWeek.setText(time);
            }
        });
        dialog.show();
    }

    protected void remindSettingTaskExceedTimeLimite() {
        // Stores the chosen entry's real value as a String tag; saveAction reads that tag, not the
        // taskExceedAfter field, when it builds the JSON.
        showDropList(scheduleTaskRemindList, new DropDownSelectedInterface() {
            @Override
            public void selectedCall(DropDownModel model) {
                remindSettingTaskExceedTimeLimite.setText(model.getShowValue());
                remindSettingTaskExceedTimeLimite.setTag(R.id.calendar_text_value, model.getRealValue());
                taskExceedAfter = model.getRealValue();
            }
        });
    }

    protected void remindSettingTaskEndBefore() {
        // Same as the other reminder dropdowns, for the reminder before the end time.
        showDropList(scheduleTaskRemindList, new DropDownSelectedInterface() {
            @Override
            public void selectedCall(DropDownModel model) {
                remindSettingTaskEndBefore.setText(model.getShowValue());
                remindSettingTaskEndBefore.setTag(R.id.calendar_text_value, model.getRealValue());
                taskEndBefore = model.getRealValue();
            }
        });
    }

    protected void remindSettingTaskStartBefore() {
        // Same as the other reminder dropdowns, for the reminder before the start time.
        showDropList(scheduleTaskRemindList, new DropDownSelectedInterface() {
            @Override
            public void selectedCall(DropDownModel model) {
                remindSettingTaskStartBefore.setText(model.getShowValue());
                remindSettingTaskStartBefore.setTag(R.id.calendar_text_value, model.getRealValue());
                taskStartBefore = model.getRealValue();
            }
        });
    }

    protected void runTimeoutByWeek() {
        // The weekly duration is written to the tag and straight into the model's awokeTimeslice;
        // Integer.parseInt requires the list's real values to be numeric.
        showDropList(scheduleRunTimeoutByWeekList, new DropDownSelectedInterface() {
            @Override
            public void selectedCall(DropDownModel model) {
                scheduleWeekRunTime.setText(model.getShowValue());
                scheduleWeekRunTime.setTag(R.id.calendar_text_value, model.getRealValue());
                // monthRunTimeLeng is shared by the day, week and month duration handlers and
                // holds whichever was chosen last.
                monthRunTimeLeng = model.getRealValue();
                calendarVOModel.setAwokeTimeslice(Integer.parseInt(monthRunTimeLeng));
            }
        });
    }

    protected void runWayWeekByWeek() {
        // The chosen weekday's real value becomes the model's cycle detail, the same field
        // modifyInitData reads back for weekly entries.
        showDropList(scheduleRunWayWeekList, new DropDownSelectedInterface() {
            @Override
            public void selectedCall(DropDownModel model) {
                scheduleRunWeek.setText(model.getShowValue());
                scheduleRunWeek.setTag(R.id.calendar_text_value, model.getRealValue());
                weekDayNum = model.getRealValue();
                calendarVOModel.setCalendarCircleDetail(Integer.parseInt(weekDayNum));
            }
        });
    }

    protected void runTimeoutByDay() {
        // Daily duration: label, tag and model timeslice change together.
        showDropList(scheduleRunTimeoutByDayList, new DropDownSelectedInterface() {
            @Override
            public void selectedCall(DropDownModel model) {
                scheduleDayRunTime.setText(model.getShowValue());
                scheduleDayRunTime.setTag(R.id.calendar_text_value, model.getRealValue());
                monthRunTimeLeng = model.getRealValue();
                calendarVOModel.setAwokeTimeslice(Integer.parseInt(monthRunTimeLeng));
            }
        });
    }

    protected void showRunWay() {
        // Changing the run way updates runWay and the model's circle type, swaps the visible
        // section and then copies that section's current values into the model.
        showDropList(scheduleRunWayList, new DropDownSelectedInterface() {
            @Override
            public void selectedCall(DropDownModel model) {
                scheduleRunModeText.setText(model.getShowValue());
                runWay = model.getRealValue();
                calendarVOModel.setCalendarCircleType(Integer.parseInt(model.getRealValue()));
                runWayShowOrHidden();
                // Needed because the section's values reach the model only through their pickers;
                // without this step, a mode chosen without touching its pickers would save stale
                // detail, start and duration values.
                setRunWayInit();
            }
        });
    }

    /**
     * Copies the visible repeat section into the model: cycle detail from the tag (month and week
     * only), start as today's date plus the section's HH:mm, and duration from the tag. For runWay
     * "0" nothing is changed.
     */
    protected void setRunWayInit() {
        if ("3".equals(runWay)) {
            //按月重复
            calendarVOModel.setCalendarCircleDetail(Integer.parseInt(scheduleRunMonth.getTag(R.id.calendar_text_value).toString()));
            try {
                // For example a month start of "08:30" becomes 08:30 today local time; a parse
                // failure keeps the previous start.
                calendarVOModel.setStartTimeMil(dfTime.parse(df.format(new Date()) + " "
                        + scheduleMonthStartTime.getText().toString()).getTime());
            } catch (ParseException ignored) {
            }
            calendarVOModel.setAwokeTimeslice(Integer.parseInt(scheduleMonthRunTime.getTag(R.id.calendar_text_value).toString()));
        } else if ("2".equals(runWay)) {
            //按周重复
            calendarVOModel.setCalendarCircleDetail(Integer.parseInt(scheduleRunWeek.getTag(R.id.calendar_text_value).toString()));
            try {
                calendarVOModel.setStartTimeMil(dfTime.parse(df.format(new Date()) + " "
                        + scheduleStartTimeByWeek.getText().toString()).getTime());
            } catch (ParseException ignored) {
            }
            calendarVOModel.setAwokeTimeslice(Integer.parseInt(scheduleWeekRunTime.getTag(R.id.calendar_text_value).toString()));
        } else if ("1".equals(runWay)) {
            //按日重复
            try {
                // Daily repeats have no cycle detail; only the start and the duration are set.
                calendarVOModel.setStartTimeMil(dfTime.parse(df.format(new Date()) + " "
                        + scheduleStartTimeByDay.getText().toString()).getTime());
            } catch (ParseException ignored) {

            }

            calendarVOModel.setAwokeTimeslice(Integer.parseInt(scheduleDayRunTime.getTag(R.id.calendar_text_value).toString()));
        }
    }

    protected void runTimeoutByMonth() {
        // Monthly duration: label, tag and model timeslice change together.
        showDropList(scheduleRunTimeoutList, new DropDownSelectedInterface() {
            @Override
            public void selectedCall(DropDownModel model) {
                scheduleMonthRunTime.setText(model.getShowValue());
                scheduleMonthRunTime.setTag(R.id.calendar_text_value, model.getRealValue());
                monthRunTimeLeng = model.getRealValue();
                calendarVOModel.setAwokeTimeslice(Integer.parseInt(monthRunTimeLeng));
            }
        });
    }

    protected void clickByMonth() {
        // The chosen day-of-month value becomes the model's cycle detail.
        showDropList(scheduleRunWayByMonthList, new DropDownSelectedInterface() {
            @Override
            public void selectedCall(DropDownModel model) {
                scheduleRunMonth.setText(model.getShowValue());
                scheduleRunMonth.setTag(R.id.calendar_text_value, model.getRealValue());
                monthDayNum = model.getRealValue();
                calendarVOModel.setCalendarCircleDetail(Integer.parseInt(monthDayNum));
            }
        });
    }

    /**
     * A new dropdown is built on each call; the listener is attached after show(), so it receives
     * only later selections.
     */
    protected void showDropList(List<DropDownModel> mList, DropDownSelectedInterface listener) {
        DropDownList dropDownList = new DropDownList(this);
        dropDownList.setListData(mList);
        dropDownList.show();
        dropDownList.setOnItemChooseistener(listener);
    }

    /**
     * Turning a channel on shows the reminder details. After the toggle,
     * remindDetailInfoShowOrHide hides them again if all three channels are off; for example,
     * switching the only active channel off hides the block.
     */
    protected void remindSettingSystemShortMessage() {
        if (!scheduleSystemShortMessageFlag && (scheduleRemindDetailInfo.getVisibility() != View.VISIBLE)) {
            scheduleRemindDetailInfo.setVisibility(View.VISIBLE);
        }
        scheduleSystemShortMessageFlag = !scheduleSystemShortMessageFlag;
        remindDetailInfoShowOrHide();
    }

    /**
     * Same toggle pattern for the mobile message channel.
     */
    protected void remindSettingMobileShortMessage() {
        if (!scheduleMobileShortMessageFlag && (scheduleRemindDetailInfo.getVisibility() != View.VISIBLE)) {
            scheduleRemindDetailInfo.setVisibility(View.VISIBLE);
        }

        scheduleMobileShortMessageFlag = !scheduleMobileShortMessageFlag;
        remindDetailInfoShowOrHide();
    }

    /**
     * Same toggle pattern for the mail channel.
     */
    protected void remindSettingSendEMail() {
        if (!scheduleSendEMailFlag && (scheduleRemindDetailInfo.getVisibility() != View.VISIBLE)) {
            scheduleRemindDetailInfo.setVisibility(View.VISIBLE);
        }

        scheduleSendEMailFlag = !scheduleSendEMailFlag;
        remindDetailInfoShowOrHide();
    }

    /**
     * Only ever hides; showing is done by the three toggle handlers before they flip their flag.
     */
    protected void remindDetailInfoShowOrHide() {
        if (!scheduleSystemShortMessageFlag && !scheduleMobileShortMessageFlag && !scheduleSendEMailFlag) {
            scheduleRemindDetailInfo.setVisibility(View.GONE);
        }
    }

    /**
     * Mirrors the switch into the model as 1 or 0; the flag is assumed to start in sync with the
     * switch, as modifyInitData sets both.
     */
    protected void importClick() {
        importFlag = !importFlag;
        calendarVOModel.setImportant(importFlag ? 1 : 0);
    }

    /**
     * myOwnFlag 0 means assigned to the current user and 1 to others; with 1, saveAction requires
     * a picked user list.
     */
    protected void assignToSelf() {
        assignChooseFlag = !assignChooseFlag;
        if (assignChooseFlag) {
            calendarVOModel.setMyOwnFlag(0);
        } else {
            calendarVOModel.setMyOwnFlag(1);
        }
    }

    /**
     * 获得毫秒数
     */
    private Long getMilByTimeStr(String dateStr, SimpleDateFormat df) {
        // Milliseconds since the epoch of the parsed string; the format parameter shadows the df
        // field. Unparseable input returns 0, which callers store as the time.
        long mil = 0;
        try {
            mil = df.parse(dateStr).getTime();
        } catch (ParseException ignored) {

        }
        return mil;
    }
}
