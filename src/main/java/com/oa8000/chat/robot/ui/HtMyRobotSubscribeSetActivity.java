/*
 * Screen for creating or editing a robot's subscription inside a group: start time, time zone, end
 * time, repeat schedule and a list of chained condition parameters. It loads the current settings
 * once through ImRobotApiManager.robotSubscribeInit, fills in defaults, and keeps every edit in
 * the shared subscribeParamBean and subscribeParamSonList fields. Picker dialogs write back into
 * that bean and then refresh the matching text, with setRepeatRuleLayout rebuilding the rule
 * summary and setSonParamList rebuilding the condition rows. Conditions are added or edited in
 * HtMyRobotSetParamActivity through one result launcher, and the Confirm button copies the
 * condition list into the bean before sending it with robotSubscribeSet. An existing subscription
 * can also be cancelled.
 */
package com.oa8000.chat.robot.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.fastjson.JSONObject;
import com.oa8000.chat.BR;
import com.oa8000.chat.R;
import com.oa8000.chat.databinding.ActivityHtMyRobotSubscribeSetBinding;
import com.oa8000.chat.msgReceiver.ImCommCallback;
import com.oa8000.chat.robot.bean.ImRobotListSelectBean;
import com.oa8000.chat.robot.bean.ImRobotSubscribeParamBean;
import com.oa8000.chat.robot.bean.ImRobotSubscribeParamSonBean;
import com.oa8000.chat.robot.bean.ImRobotSubscribeParamTimeBean;
import com.oa8000.chat.robot.bean.ImRobotSubscribeParamTimeZoneBean;
import com.oa8000.chat.robot.dialog.HtMyRobotListSelectorDialog;
import com.oa8000.chat.robot.service.ImRobotApiManager;
import com.oa8000.chat.robot.vm.HtMyRobotListVM;
import com.oa8000.chat.view.SwipeMenuLayout;
import com.oa8000.common.utils.DateUtils;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.dialog.BottomFillDialog;
import com.oa8000.libcore.dialog.CommonTipsDialog;
import com.oa8000.libcore.dialog.DateTimeSelectorDialog;
import com.oa8000.libcore.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Nearly every handler checks subscribeParamBean for null first, because it stays null until the
 * init request answers with a non-null bean.
 */
public class HtMyRobotSubscribeSetActivity extends BaseActivityMVVM<ActivityHtMyRobotSubscribeSetBinding, HtMyRobotListVM> {
    private String robotId;
    private String groupId;
    /**
     * Registered in initViewObservable. It is used both for adding a condition (no position extra)
     * and for editing one (position extra set), and the result callback tells the two cases apart
     * by that position.
     */
    private ActivityResultLauncher<Intent> resultLauncherSetParam;
    private ImRobotSubscribeParamBean subscribeParamBean;
    /**
     * Working copy of the condition rows shown on screen. It is only written into
     * subscribeParamBean when the user confirms, so deleting or editing rows has no effect on the
     * bean until then.
     */
    private List<ImRobotSubscribeParamSonBean> subscribeParamSonList = new ArrayList<>();
    /**
     * Time-parameter options from the init response, passed as JSON to the parameter editor each
     * time it opens.
     */
    private List<ImRobotSubscribeParamTimeBean> initTimeParamList = new ArrayList<>();
    private List<ImRobotSubscribeParamTimeZoneBean> initTimeZoneList = new ArrayList<>();
    /**
     * Each option id has the form "repeatType;dateDiff". Only repeat types 1 and 2 use a nonzero
     * dateDiff, and the others always carry 0, for example "3;0" for weekly.
     */
    private List<ImRobotListSelectBean> repeatList = new ArrayList<>();
    private List<ImRobotListSelectBean> logicList = new ArrayList<>();
    /**
     * Read from the intent with a default of 0. Only the value 1 shows the cancel-subscription
     * button.
     */
    private int isSubscribe;
    /**
     * Start times are written and parsed with this pattern. setRepeatRuleLayout parses
     * getStartTime with it, so a start time in another shape would not give a usable date there.
     */
    private final String formatDatePattern = "yyyy-MM-dd HH:mm";

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_ht_my_robot_subscribe_set;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        Intent intent = getIntent();
        robotId = intent.getStringExtra("robotId");
        groupId = intent.getStringExtra("groupId");
        isSubscribe = intent.getIntExtra("isSubscribe", 0);
    }

    @Override
    public void initData() {
        super.initData();
        binding.navBar.setNavigationTitle(getString(R.string.robot_subscribe_setting));
        binding.navBar.showNavigationRightText();
        binding.navBar.setNavigationRrghtPartTitle(getString(R.string.oa_confirm));

        // The Confirm button does nothing until the init data has arrived, because it needs a bean
        // to send.
        binding.navBar.setOnRightClickInterface(() -> {
            if (subscribeParamBean == null) {
                return;
            }
            CommonTipsDialog commonTipsDialog = new CommonTipsDialog.Builder(mContext)
                    .setTitle(getString(R.string.chat_robot_subscribe_dialog_title))
                    .setMessage(getString(R.string.chat_robot_subscribe_dialog_title_sure))
                    .setMessageTextColor(R.color.oa_gray_hint)
                    .setOkText(getString(R.string.oa_confirm), (view, dialog) -> {
                        // A weekly repeat (type 3) is only sent when repeatWeek is exactly one
                        // digit from 1 to 7. String.matches needs the whole string to match, so
                        // "10" or "" are rejected and the dialog closes without saving.
                        if (subscribeParamBean.getRepeatType() == 3 && (subscribeParamBean.getRepeatWeek() == null || !subscribeParamBean.getRepeatWeek().matches("[1-7]"))) {
                            ToastUtils.showShort(getString(R.string.robot_entry_select_week));
                            dialog.dismiss();
                            return;
                        }

                        // Copies the on-screen condition list into the bean at the last moment, so
                        // rows deleted or edited locally are what gets sent.
                        subscribeParamBean.setSubscribeParms(subscribeParamSonList);

                        new ImRobotApiManager().robotSubscribeSet(groupId, subscribeParamBean, new ImCommCallback<String>() {
                            @Override
                            public void onResult(String result) {
                                // The screen only closes with RESULT_OK when the server callback
                                // fires. The dialog is dismissed right away below, whatever the
                                // request's outcome.
                                setResult(Activity.RESULT_OK);
                                finish();
                            }
                        });
                        dialog.dismiss();
                    })
                    .setCancelText(getString(R.string.oa_cancel), (view, dialog) -> {
                        dialog.dismiss();
                    })
                    .setCancelable(true)
                    .setCancelOnTouchOutside(true)
                    .create();
            commonTipsDialog.show();
        });

        // Both option lists are rebuilt on every initData, so clearing first stops duplicate
        // entries. Their ids must keep the "type;dateDiff" and "1"/"2" forms that the repeat and
        // logic handlers split and parse.
        repeatList.clear();
        repeatList.add(new ImRobotListSelectBean("-1;0", getString(R.string.robot_no_repeat), true));
        repeatList.add(new ImRobotListSelectBean("1;1", getString(R.string.robot_every_work_day_every_hour), false));
        repeatList.add(new ImRobotListSelectBean("1;2", getString(R.string.robot_every_hour), false));
        repeatList.add(new ImRobotListSelectBean("2;1", getString(R.string.robot_every_work_day), false));
        repeatList.add(new ImRobotListSelectBean("2;2", getString(R.string.robot_every_day), false));
        repeatList.add(new ImRobotListSelectBean("3;0", getString(R.string.robot_every_week), false));
        repeatList.add(new ImRobotListSelectBean("4;0", getString(R.string.robot_every_month), false));
        repeatList.add(new ImRobotListSelectBean("5;0", getString(R.string.robot_every_year), false));
        logicList.clear();
        logicList.add(new ImRobotListSelectBean("1", getString(R.string.robot_and), false));
        logicList.add(new ImRobotListSelectBean("2", getString(R.string.robot_or), false));

        ImRobotApiManager imRobotApiManager = new ImRobotApiManager();
        // All defaults are applied here, before any text is shown. Every later handler and
        // setRepeatRuleLayout expect a start time, a non-null repeatType and a non-null dateDiff,
        // which this block sets.
        imRobotApiManager.robotSubscribeInit(robotId, groupId, subscribeParamBean -> {
            if (subscribeParamBean != null) {
                this.subscribeParamBean = subscribeParamBean;
                this.subscribeParamBean.setRobotId(robotId);
                // Each list is replaced only when the response has entries, so an empty or missing
                // list leaves the local list as it was.
                if (this.subscribeParamBean.getInitTimeParms() != null && this.subscribeParamBean.getInitTimeParms().size() > 0) {
                    initTimeParamList.clear();
                    initTimeParamList.addAll(this.subscribeParamBean.getInitTimeParms());
                }
                if (this.subscribeParamBean.getInitTimeZones() != null && this.subscribeParamBean.getInitTimeZones().size() > 0) {
                    initTimeZoneList.clear();
                    initTimeZoneList.addAll(this.subscribeParamBean.getInitTimeZones());
                }
                if (this.subscribeParamBean.getSubscribeParms() != null && this.subscribeParamBean.getSubscribeParms().size() > 0) {
                    subscribeParamSonList.clear();
                    subscribeParamSonList.addAll(this.subscribeParamBean.getSubscribeParms());
                }
                if (StringUtils.isTrimEmpty(this.subscribeParamBean.getStartTime())) {
                    // A missing start time becomes DateUtils.getDefaultTime applied to now,
                    // formatted with formatDatePattern, so that setRepeatRuleLayout can later
                    // parse it.
                    String startTime = DateUtils.getTimeString(DateUtils.getDefaultTime(new Date()), formatDatePattern);
                    this.subscribeParamBean.setStartTime(startTime);
                }
                // With no time zone saved, the first entry offered by the server is used, if the
                // server offered any.
                if (StringUtils.isEmpty(this.subscribeParamBean.getTimeZoneValue())) {
                    if (initTimeZoneList != null && initTimeZoneList.size() > 0) {
                        this.subscribeParamBean.setTimeZoneKey(initTimeZoneList.get(0).getTimeZoneKey());
                        this.subscribeParamBean.setTimeZoneValue(initTimeZoneList.get(0).getTimeZoneValue());
                    }
                }
                // A blank or whitespace-only end time is normalised to "", which the screen shows
                // as the never-ending label.
                if (StringUtils.isTrimEmpty(this.subscribeParamBean.getEndTime())) {
                    this.subscribeParamBean.setEndTime("");
                }
                if (this.subscribeParamBean.getRepeatType() == null) {
                    this.subscribeParamBean.setRepeatType(-1);
                }
                // The default dateDiff of 2 picks the every-hour or every-day variant once the
                // user switches to repeat type 1 or 2.
                if (this.subscribeParamBean.getDateDiff() == null) {
                    this.subscribeParamBean.setDateDiff(2);
                }

                binding.subStartTime.setText(this.subscribeParamBean.getStartTime());
                binding.subTimezone.setText(this.subscribeParamBean.getTimeZoneValue());
                if (StringUtils.isEmpty(this.subscribeParamBean.getEndTime())) {
                    binding.subEndTime.setText(getString(R.string.robot_never_end));
                } else {
                    binding.subEndTime.setText(this.subscribeParamBean.getEndTime());
                }
                binding.subRepeat.setText(getRepeatText(this.subscribeParamBean.getRepeatType(), this.subscribeParamBean.getDateDiff()));

                // The rule layout is built last, because it reads the start time and repeatType
                // defaulted above.
                setSonParamList();
                setRepeatRuleLayout();
            }
        });

        binding.subStartTime.setOnClickListener(view -> {
            if (subscribeParamBean == null) {
                return;
            }
            DateTimeSelectorDialog dateTimeSelectorDialog = new DateTimeSelectorDialog(mContext, binding.subStartTime.getText().toString());
            dateTimeSelectorDialog.setCallback(dateTime -> {
                // A new start time clears month, day, hour and minute so that setRepeatRuleLayout
                // derives them again from the new date. repeatWeek is not cleared, so a chosen
                // weekday survives the change.
                subscribeParamBean.setStartTime(dateTime);
                subscribeParamBean.setRepeatMonth(null);
                subscribeParamBean.setRepeatDate(null);
                subscribeParamBean.setRepeatHour(null);
                subscribeParamBean.setRepeatMinute(null);
                binding.subStartTime.setText(dateTime);
                setRepeatRuleLayout();
            });
            dateTimeSelectorDialog.show();
        });
        binding.subTimezone.setOnClickListener(view -> {
            List<ImRobotListSelectBean> timezoneList = new ArrayList<>();
            // The time-zone picker is rebuilt from the init list each time it opens, with the
            // entry whose key equals the bean's current key checked.
            for (ImRobotSubscribeParamTimeZoneBean timeZoneBean : initTimeZoneList) {
                ImRobotListSelectBean bean = new ImRobotListSelectBean();
                bean.setIdStr(timeZoneBean.getTimeZoneKey());
                bean.setName(timeZoneBean.getTimeZoneValue());
                bean.setCheck(timeZoneBean.getTimeZoneKey().equals(subscribeParamBean.getTimeZoneKey()));
                timezoneList.add(bean);
            }

            HtMyRobotListSelectorDialog dialog = new HtMyRobotListSelectorDialog(mContext);
            dialog.setTitle(getString(R.string.robot_select_timezone));
            dialog.setList(timezoneList);
            dialog.setOnSelectItemListener((dialog1, bean, position) -> {
                subscribeParamBean.setTimeZoneKey(bean.getIdStr());
                subscribeParamBean.setTimeZoneValue(bean.getName());
                binding.subTimezone.setText(subscribeParamBean.getTimeZoneValue());
            });
            dialog.show();
        });
        binding.subEndTime.setOnClickListener(view -> {
            if (subscribeParamBean == null) {
                return;
            }
            String endTime = binding.subEndTime.getText().toString();

            // The first menu item shows the current end time, or a prompt to set a time when the
            // label reads never-ending. Tapping it opens a date picker.
            String date = getString(R.string.robot_never_end).equals(endTime) ? getString(R.string.robot_set_time) : subscribeParamBean.getEndTime();
            BottomFillDialog bottomFillDialog = new BottomFillDialog.Builder(mContext)
                    .setTitle(getString(R.string.chat_meeting_select_end_time))
                    .setTitleTextColor(R.color.oa_gray_hint)
                    .setMenuTextColor(R.color.text_black)
                    .setCancelText(getString(R.string.oa_cancel))
                    .setCancelTextColor(R.color.text_black)
                    .setCanCancel(true)
                    .setIsClickDismiss(true)
                    .addMenu(date, view1 -> {
                        // The picker starts at the start time when no end time is set, otherwise
                        // at the current end time.
                        String time = StringUtils.isTrimEmpty(subscribeParamBean.getEndTime()) || "永不结束".equals(subscribeParamBean.getEndTime()) ? binding.subStartTime.getText().toString() : subscribeParamBean.getEndTime();
                        DateTimeSelectorDialog dateTimeSelectorDialog = new DateTimeSelectorDialog(mContext, time);
                        dateTimeSelectorDialog.setCallback(dateTime -> {
                            subscribeParamBean.setEndTime(dateTime);
                            binding.subEndTime.setText(dateTime);
                        });
                        dateTimeSelectorDialog.show();
                    })
                    .addTextColorMenu(getString(R.string.robot_never_end), R.color.color_main, v -> {
                        // Choosing never-ending stores an empty end time, the same value the init
                        // step uses for a blank one.
                        subscribeParamBean.setEndTime("");
                        binding.subEndTime.setText(getString(R.string.robot_never_end));
                    })
                    .create();
            bottomFillDialog.show();
        });

        binding.subRepeatRule.setOnClickListener(view -> {
            // The rule row can only be clicked to choose a weekday while the repeat type is weekly
            // (3). For other types the row is only a summary.
            if (subscribeParamBean != null && subscribeParamBean.getRepeatType() == 3) {
                int[] weekNames = new int[]{R.string.common_week_monday, R.string.common_week_tuesday, R.string.common_week_wednesday,
                        R.string.common_week_thursday, R.string.common_week_friday, R.string.common_week_saturday, R.string.common_week_sunday};
                List<ImRobotListSelectBean> weekList = new ArrayList<>();
                for (int i = 0; i < 7; i++) {
                    // Weekday ids run from "1" for Monday to "7" for Sunday, matching the
                    // weekNames order and the [1-7] check made on confirm.
                    String idStr = String.valueOf((i + 1));
                    weekList.add(new ImRobotListSelectBean(idStr, getString(weekNames[i]), idStr.equals(subscribeParamBean.getRepeatWeek())));
                }
                HtMyRobotListSelectorDialog dialog = new HtMyRobotListSelectorDialog(mContext);
                dialog.setTitle(getString(R.string.robot_every_week));
                dialog.setMultiSelect(false);
                dialog.setList(weekList);
                dialog.setOnSelectItemListener((dialog1, bean, position) -> {
                    subscribeParamBean.setRepeatWeek(bean.getIdStr());
                    setRepeatRuleLayout();
                });
                dialog.show();
            }
        });

        binding.subRepeat.setOnClickListener(view -> {
            if (subscribeParamBean == null) {
                return;
            }
            // Works out the current option key the same way as getRepeatText. For example, type 1
            // with dateDiff 5 is stored as "1;2", and weekly with any dateDiff is "3;0".
            int repeatType = subscribeParamBean.getRepeatType();
            int dateDiff = 0;
            if (repeatType == 1 || repeatType == 2) {
                dateDiff = (subscribeParamBean.getDateDiff() == 1) ? 1 : 2;
            }
            for (ImRobotListSelectBean bean : repeatList) {
                bean.setCheck(bean.getIdStr().equals(repeatType + ";" + dateDiff));
            }

            HtMyRobotListSelectorDialog dialog = new HtMyRobotListSelectorDialog(mContext);
            dialog.setTitle(getString(R.string.robot_select_repeat));
            dialog.setList(repeatList);
            dialog.setOnSelectItemListener((dialog1, bean, position) -> {
                // Splits the chosen id back into its two numbers. For example, "2;1" sets
                // repeatType 2 and dateDiff 1, and "-1;0" sets type -1, which hides the rule row.
                String[] keys = bean.getIdStr().split(";");
                subscribeParamBean.setRepeatType(Integer.valueOf(keys[0]));
                subscribeParamBean.setDateDiff(Integer.valueOf(keys[1]));
                binding.subRepeat.setText(bean.getName());
                setRepeatRuleLayout();
            });
            dialog.show();
        });

        binding.btnAddParams.setOnClickListener(view -> {
            // No position extra is sent, so the result callback receives -1 and appends the
            // returned condition.
            Intent intent = new Intent(mContext, HtMyRobotSetParamActivity.class);
            intent.putExtra("paramTimeList", JSONObject.toJSONString(initTimeParamList));
            resultLauncherSetParam.launch(intent);
        });

        // Only an existing subscription (isSubscribe == 1) can be cancelled. A successful cancel
        // also closes the screen with RESULT_OK.
        if (isSubscribe == 1) {
            binding.robotSubCancel.setVisibility(View.VISIBLE);
            binding.robotSubCancel.setOnClickListener(view -> {
                CommonTipsDialog commonTipsDialog = new CommonTipsDialog.Builder(mContext)
                        .setTitle(getString(R.string.robot_cancel_subscribe))
                        .setMessage(getString(R.string.robot_entry_cancel_confirm))
                        .setOkText(getString(R.string.oa_confirm), (view1, dialog) -> {
                            imRobotApiManager.robotSubscribeCancel(robotId, groupId, result -> {
                                ToastUtils.showShort(getString(R.string.robot_entry_cancel_success));
                                setResult(Activity.RESULT_OK);
                                finish();
                            });
                            dialog.dismiss();
                        })
                        .setCancelText(getString(R.string.oa_cancel), (view1, dialog) -> {
                            dialog.dismiss();
                        })
                        .setCancelable(true)
                        .setCancelOnTouchOutside(true)
                        .create();
                commonTipsDialog.show();
            });
        } else {
            binding.robotSubCancel.setVisibility(View.GONE);
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        // The launcher is registered here, and the add and edit click handlers only launch it once
        // this method has run.
        resultLauncherSetParam = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                        String paramBeanString = result.getData().getStringExtra("paramBean");
                        int position = result.getData().getIntExtra("position", -1);
                        if (paramBeanString != null) {
                            ImRobotSubscribeParamSonBean paramBean = JSONObject.parseObject(paramBeanString, ImRobotSubscribeParamSonBean.class);
                            // A position inside the list means an edit and replaces that row. A
                            // missing position (-1) or one out of range appends a new row instead.
                            if (position > -1 && position < subscribeParamSonList.size()) {
                                subscribeParamSonList.set(position, paramBean);
                            } else {
                                // Before appending, a previous last row with no logic operator
                                // (logicType 0 or less) is set to AND (1), so every row except the
                                // new last one links to the next.
                                if (subscribeParamSonList.size() >= 1) {
                                    ImRobotSubscribeParamSonBean lastBean = subscribeParamSonList.get(subscribeParamSonList.size() - 1);
                                    if (lastBean.getLogicType() <= 0) {
                                        lastBean.setLogicType(1);
                                        lastBean.setLogicTypeStr(getString(R.string.robot_and));
                                    }
                                }
                                subscribeParamSonList.add(paramBean);
                            }
                            setSonParamList();
                        }
                    }
                });
    }

    /**
     * Builds the key from repeatType and dateDiff, normalising dateDiff to 1 or 2 for types 1 and
     * 2 and to 0 otherwise, and returns the label of the matching repeatList entry. For example,
     * (2, 1) gives "2;1", the every-work-day label, and an unknown type falls back to the
     * no-repeat label.
     */
    private String getRepeatText(int repeatType, int dateDiff) {
        String repeatString = getString(R.string.robot_no_repeat);
        for (int i = 0; i < repeatList.size(); i++) {
            int dateDiffNew = 0;
            if (repeatType == 1 || repeatType == 2) {
                dateDiffNew = (dateDiff == 1) ? 1 : 2;
            }
            String str = repeatType + ";" + dateDiffNew;
            if (repeatList.get(i).getIdStr().equals(str)) {
                repeatString = repeatList.get(i).getName();
                break;
            }
        }
        return repeatString;
    }

    /**
     * Needs a non-null subscribeParamBean with a start time in formatDatePattern. Any blank repeat
     * month, day, weekday, hour or minute is first filled from that start time, and the fields are
     * then formatted into the summary text for the current repeat type.
     */
    private void setRepeatRuleLayout() {
        if (subscribeParamBean.getRepeatType() == -1) {
            binding.subRepeatRule.setVisibility(View.GONE);
        } else {
            Date date = DateUtils.stringToDate(subscribeParamBean.getStartTime(), formatDatePattern);
            if (StringUtils.isEmpty(subscribeParamBean.getRepeatMonth())) {
                subscribeParamBean.setRepeatMonth("" + DateUtils.getMonth(date));
            }
            if (StringUtils.isEmpty(subscribeParamBean.getRepeatDate())) {
                subscribeParamBean.setRepeatDate("" + DateUtils.getDay(date));
            }
            if (StringUtils.isEmpty(subscribeParamBean.getRepeatWeek())) {
                // Maps DateUtils.getWeek into 1..7 with Monday first. A value of 2 gives (2+5)%7+1
                // = 1 (Monday), and a value of 1 gives (1+5)%7+1 = 7 (Sunday).
                subscribeParamBean.setRepeatWeek(((DateUtils.getWeek(date) + 5) % 7 + 1) + "");
            }
            if (StringUtils.isEmpty(subscribeParamBean.getRepeatHour())) {
                subscribeParamBean.setRepeatHour("" + DateUtils.getHour(date));
            }
            if (StringUtils.isEmpty(subscribeParamBean.getRepeatMinute())) {
                subscribeParamBean.setRepeatMinute("" + DateUtils.getMinute(date));
            }
            int[] weekNames = new int[]{R.string.common_week_monday, R.string.common_week_tuesday, R.string.common_week_wednesday,
                    R.string.common_week_thursday, R.string.common_week_friday, R.string.common_week_saturday, R.string.common_week_sunday};
            String weekString = "";
            // A repeatWeek that is not numeric, or is outside 1..7, leaves the weekday text empty
            // instead of throwing.
            try {
                int weekIndex = Integer.parseInt(subscribeParamBean.getRepeatWeek());
                if (weekIndex >= 1 && weekIndex <= 7) {
                    weekString = getString(weekNames[weekIndex - 1]);
                }
            } catch (NumberFormatException e) {
            }
            binding.subRepeatRule.setVisibility(View.VISIBLE);
            String repeatRule = getString(R.string.robot_repeat_rule);
            switch (subscribeParamBean.getRepeatType()) {
                case 1:
                    if (subscribeParamBean.getDateDiff() == 1) {
                        repeatRule += String.format(getString(R.string.robot_repeat_rule_11), subscribeParamBean.getRepeatMinute());
                    } else {
                        repeatRule += String.format(getString(R.string.robot_repeat_rule_12), subscribeParamBean.getRepeatMinute());
                    }
                    break;
                case 2:
                    if (subscribeParamBean.getDateDiff() == 1) { //每个工作日00:00
                        repeatRule += String.format(getString(R.string.robot_repeat_rule_21),
                                getPattenDate(subscribeParamBean.getRepeatHour()), getPattenDate(subscribeParamBean.getRepeatMinute()));
                    } else { //每天00:00
                        repeatRule += String.format(getString(R.string.robot_repeat_rule_22),
                                getPattenDate(subscribeParamBean.getRepeatHour()), getPattenDate(subscribeParamBean.getRepeatMinute()));
                    }
                    break;
                case 3: //每周X 00:00
                    // The same format resource is filled with its arguments in a different order
                    // when the app language is "CN", so the hour and minute come before the
                    // weekday there and after it otherwise. Cases 4 and 5 follow the same pattern.
                    if (App.language().equals("CN")) {
                        repeatRule += String.format(getString(R.string.robot_repeat_rule_30), getPattenDate(subscribeParamBean.getRepeatHour()), getPattenDate(subscribeParamBean.getRepeatMinute()), weekString);
                    } else {
                        repeatRule += String.format(getString(R.string.robot_repeat_rule_30), weekString, getPattenDate(subscribeParamBean.getRepeatHour()), getPattenDate(subscribeParamBean.getRepeatMinute()));
                    }
                    break;
                case 4: //每月X号00.00
                    if (App.language().equals("CN")) {
                        repeatRule += String.format(getString(R.string.robot_repeat_rule_40), getPattenDate(subscribeParamBean.getRepeatHour()), getPattenDate(subscribeParamBean.getRepeatMinute()), subscribeParamBean.getRepeatDate());
                    } else {
                        repeatRule += String.format(getString(R.string.robot_repeat_rule_40), subscribeParamBean.getRepeatDate(), getPattenDate(subscribeParamBean.getRepeatHour()), getPattenDate(subscribeParamBean.getRepeatMinute()));
                    }
                    break;
                case 5: //每年X月X日00.00
                    if (App.language().equals("CN")) {
                        repeatRule += String.format(getString(R.string.robot_repeat_rule_50), getPattenDate(subscribeParamBean.getRepeatHour()), getPattenDate(subscribeParamBean.getRepeatMinute()), subscribeParamBean.getRepeatMonth(), subscribeParamBean.getRepeatDate());
                    } else {
                        repeatRule += String.format(getString(R.string.robot_repeat_rule_50), subscribeParamBean.getRepeatMonth(), subscribeParamBean.getRepeatDate(), getPattenDate(subscribeParamBean.getRepeatHour()), getPattenDate(subscribeParamBean.getRepeatMinute()));
                    }
                    break;
                default:
                    repeatRule += getString(R.string.robot_no_repeat);
            }
            // For weekly repeats the weekday prompt is added on a second line, since this row is
            // also the control for choosing the weekday.
            binding.subRepeatRule.setText(subscribeParamBean.getRepeatType() == 3 ? repeatRule + "\n" + getString(R.string.robot_entry_select_week) : repeatRule);
        }
    }

    /**
     * Pads a one-character hour or minute to two digits. For example, "5" becomes "05" and "12"
     * stays "12".
     */
    private String getPattenDate(String date) {
        if (date.length() == 1) {
            return "0" + date;
        } else {
            return date + "";
        }
    }

    /**
     * Rebuilds every condition row from subscribeParamSonList. It is called again after any add,
     * edit or delete, so each row's captured position always matches the list as it stands now.
     */
    public void setSonParamList() {
        binding.subParamsLayout.removeAllViews();
        if (subscribeParamSonList != null && subscribeParamSonList.size() > 0) {
            for (int i = 0; i < subscribeParamSonList.size(); i++) {
                ImRobotSubscribeParamSonBean paramBean = subscribeParamSonList.get(i);
                SwipeMenuLayout swipeMenuLayout = (SwipeMenuLayout) LayoutInflater.from(mContext).inflate(R.layout.layout_ht_my_robot_subscribe_set_param_include, null);
                binding.subParamsLayout.addView(swipeMenuLayout);
                TextView paramText1 = swipeMenuLayout.findViewById(R.id.paramText1);
                TextView paramText2 = swipeMenuLayout.findViewById(R.id.paramText2);
                TextView paramText3 = swipeMenuLayout.findViewById(R.id.paramText3);
                TextView paramText4 = swipeMenuLayout.findViewById(R.id.paramText4);
                TextView paramDeleteBtn = swipeMenuLayout.findViewById(R.id.paramDeleteBtn);
                ConstraintLayout paramRoot = swipeMenuLayout.findViewById(R.id.paramRoot);
                if (StringUtils.isEmpty(paramBean.getParamName())) {
                    paramText1.setText("");
                } else {
                    paramText1.setText(paramBean.getParamName());
                }
                if (StringUtils.isEmpty(paramBean.getCompareTypeStr())) {
                    paramText2.setText("");
                } else {
                    paramText2.setText(paramBean.getCompareTypeStr());
                }
                if (StringUtils.isEmpty(paramBean.getParamValueName())) {
                    paramText3.setText("");
                } else {
                    paramText3.setText(paramBean.getParamValueName());
                }
                // The last row has no following row to join, so its logic text is cleared and made
                // INVISIBLE. INVISIBLE keeps the row's width the same as the others.
                if (i == subscribeParamSonList.size() - 1) {
                    paramText4.setText("");
                    paramText4.setVisibility(View.INVISIBLE);
                } else {
                    paramText4.setVisibility(View.VISIBLE);
                    if (StringUtils.isEmpty(paramBean.getLogicTypeStr())) {
                        paramText4.setText("");
                    } else {
                        paramText4.setText(paramBean.getLogicTypeStr());
                    }
                }
                int position = i;
                paramDeleteBtn.setOnClickListener(view -> {
                    // The bounds check guards against a tap on a row whose index is no longer in
                    // the list. After a removal the whole list is redrawn, so the later rows get
                    // new positions.
                    if (position < subscribeParamSonList.size()) {
                        subscribeParamSonList.remove(position);
                        setSonParamList();
                    }
                });
                paramRoot.setOnClickListener(view -> {
                    Intent intent = new Intent(mContext, HtMyRobotSetParamActivity.class);
                    intent.putExtra("paramTimeList", JSONObject.toJSONString(initTimeParamList));
                    // Passes the current row and its index, so the result callback replaces this
                    // row in place instead of appending.
                    intent.putExtra("paramBean", JSONObject.toJSONString(subscribeParamSonList.get(position)));
                    intent.putExtra("position", position);
                    resultLauncherSetParam.launch(intent);
                });
                paramText4.setOnClickListener(view -> {
                    HtMyRobotListSelectorDialog dialog = new HtMyRobotListSelectorDialog(mContext);
                    dialog.setTitle(getString(R.string.robot_select_logic));
                    dialog.setList(logicList);
                    dialog.setOnSelectItemListener((dialog1, bean, index) -> {
                        // Logic ids "1" and "2" become logicType 1 (AND) or 2 (OR). The change
                        // goes straight into this row's bean in the list, without a full rebuild.
                        paramBean.setLogicType(Integer.valueOf(bean.getIdStr()));
                        paramBean.setLogicTypeStr(bean.getName());
                        paramText4.setText(bean.getName());
                    });
                    dialog.show();
                });
            }
        }
    }
}
