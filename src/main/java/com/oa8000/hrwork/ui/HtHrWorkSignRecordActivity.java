/*
 * Attendance history screen. It lists the current user's sign-in records in a ListView and lets
 * the user pick a month to reload them. On start, the title's right text is the current month and
 * records load with no date range. Picking a month turns it into a start/end pair through
 * getHrWorkMonthDate, which is fed back into the same loader. The loader refills the one list the
 * adapter was built with.
 */
package com.oa8000.hrwork.ui;

import android.os.Bundle;
import android.widget.ListView;

import com.oa8000.common.model.hrwork.HrWorkDateSignModel;
import com.oa8000.hrwork.BR;
import com.oa8000.hrwork.R;
import com.oa8000.hrwork.adapter.HtHrWorkDateSignAdapter;
import com.oa8000.hrwork.service.HtHrworkNetApi;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.dialog.DateTimePickerDialog;
import com.oa8000.libcore.views.navigation.NavigationDetail;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 考勤签到记录
 */


public class HtHrWorkSignRecordActivity extends BaseActivityMVVM implements NavigationDetail.OnRightPartClickInterface{

    /**
     * 标题
     */
    private NavigationDetail navigation;
    /**
     * listview（签到月，正常/迟到/早退）
     */
    private ListView listView;
    /**
     * listview的数据显示
     */
    private List<HrWorkDateSignModel> list = new ArrayList<>();
    /**
     * 获取签到月数据显示
     */
    public static final int CHOICE_SIGN_MONDY = 1601;
    /**
     * HtHrWorkDateSignAdapter适配器
     */
    private HtHrWorkDateSignAdapter adapter;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_ht_hrwork_sign_record;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();

        // The current month, as a four-digit year, a dash and a two-digit month. It stays in the
        // right-hand title until a month is picked.
        Date date = new Date();
        SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy-MM", Locale.getDefault());
        String time = sdfDate.format(date);

        // 设置标题
        navigation = (NavigationDetail) findViewById(R.id.sign_record_head);
        navigation.setNavigationTitle(getString(R.string.hrworkHistoricalRecords));
        navigation.showNavigationLeftPart();
        navigation.showNavigationRightText();
        navigation.setNavigationRrghtPartTitle(time);
        navigation.setOnRightClickInterface(this);

        // 设置listview
        listView = (ListView) findViewById(R.id.sign_record_listview);
        // The adapter keeps a reference to this list field, so later loads must change the list in
        // place.
        adapter = new HtHrWorkDateSignAdapter(this, R.layout.item_hrwork_sign_record, list);
        listView.setAdapter(adapter);
        // The first load supplies no month range; only a picker selection provides start and end
        // dates.
        initLoadData("", "");
    }


    private void initLoadData(String startDate, String endDate) {
        // Requests page 1 with a page size of 9999 for the logged-in user, so a single call
        // fetches up to 9999 records.
        HtHrworkNetApi.getInstance().fetchHrWorkAttendRecordList("", "", App.UserId(), "", startDate, endDate, 1, 9999, true, "", "", timeLineList -> {
            // Clearing and refilling the shared list, then notifying, keeps the adapter in step;
            // assigning a new list would leave the adapter showing the old one.
            list.clear();
            list.addAll(timeLineList);
            adapter.notifyDataSetChanged();
        });
    }


    /**
     * 跳转时间选择器（2017-01）。
     * 判断本月有没有签到数据，更新签到数据
     */
    @Override
    public void onRightClick() {
        Date date = new Date();
        // getYear counts from 1900 and getMonth from 0. So March gives the year followed by -3,
        // with no zero padding, unlike the yyyy-MM title.
        String calendarTime = date.getYear() + 1900 + "-" + (date.getMonth() + 1);
        DateTimePickerDialog dialog = new DateTimePickerDialog(HtHrWorkSignRecordActivity.this, calendarTime, 3);
        dialog.setOnSubmitListener(newDateStr -> {
            // The title shows the picked month right away, before the month range or the records
            // come back.
            navigation.setNavigationRrghtPartTitle(newDateStr);
            HtHrworkNetApi.getInstance().getHrWorkMonthDate(newDateStr, "", monthRang -> {
                // Index 0 is used as the start date and index 1 as the end date for the chosen
                // month's reload.
                initLoadData(monthRang[0],monthRang[1]);
            });

        });
        dialog.show();
    }
}
