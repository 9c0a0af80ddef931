/*
 * Drives a month calendar screen. showDate holds the selected day; loadMonth redraws the grid and
 * fetches both the month's marks and that day's entries, while a tap inside the month only redraws
 * and reloads the day. Each fetch carries a request number, so an answer that arrives after a
 * newer request of the same kind is dropped. Any result under REQUEST_CALENDAR reloads everything.
 */
package com.oa8000.calendar.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oa8000.calendar.BR;
import com.oa8000.calendar.R;
import com.oa8000.calendar.adapter.CalendarMonthAdapter;
import com.oa8000.calendar.databinding.FragmentHtCalendarShowListBinding;
import com.oa8000.calendar.service.HtCalendarNetApi;
import com.oa8000.calendar.ui.HtCalendarCreateActivity;
import com.oa8000.calendar.ui.HtCalendarShareActivity;
import com.oa8000.calendar.vm.HtCalendarVM;
import com.oa8000.common.model.calendar.CalendarVOModel;
import com.oa8000.libcore.base.BaseFragmentMVVM;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 日程: the month grid with a dot on each day that holds entries, and the list of the selected
 * day's entries. Tapping an entry opens its detail; the title bar creates an entry on the selected
 * day or opens the shared calendars.
 */
public class HtCalendarShowListFragment extends BaseFragmentMVVM<FragmentHtCalendarShowListBinding, HtCalendarVM> {

    /**
     * Used for both the create and the detail screens; onActivityResult reloads on it without
     * looking at resultCode.
     */
    private static final int REQUEST_CALENDAR = 1;

    /**
     * The selected day; the arrows, grid taps and reloads all read and change this one instance.
     */
    private final Calendar showDate = Calendar.getInstance();
    private final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    private CalendarMonthAdapter monthAdapter;
    //当月有日程的日期
    private boolean[] monthFlags;
    /**
     * Counter for month fetches: loadMonth increments it, and each callback keeps its own number.
     * E.g. two quick taps on next send requests 1 and 2; if the answer to 1 comes last, 1 differs
     * from 2 and it is ignored.
     */
    private int monthRequest;
    //选中日期的日程
    private final List<CalendarVOModel> dayList = new ArrayList<>();
    private BaseQuickAdapter<CalendarVOModel, BaseViewHolder> dayAdapter;
    /**
     * Separate from monthRequest, so a day-only reload leaves a pending month answer valid.
     */
    private int dayRequest;

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_ht_calendar_show_list;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        binding.calendarTop.setNavigationTitle(getString(R.string.calendar_title));
        binding.calendarTop.setOnBackClickInterface(() -> getActivity().finish());
        binding.calendarTop.showNavigationRightText();
        binding.calendarTop.setNavigationRrghtPartTitle(getString(R.string.calendar_new));
        // A new entry starts on the selected day.
        binding.calendarTop.setOnRightClickInterface(() -> startActivityForResult(
                new Intent(getActivity(), HtCalendarCreateActivity.class).putExtra("currDay", sdf.format(showDate.getTime())), REQUEST_CALENDAR));
        binding.calendarTop.showNavigationRightSecondPart();
        binding.calendarTop.showNavigationRightSecendText();
        binding.calendarTop.setNavigationRrghtPartSecondTitle(getString(R.string.calendar_share_title));
        binding.calendarTop.setOnRightSecondClickInterface(() -> startActivity(new Intent(getActivity(), HtCalendarShareActivity.class)));

        binding.calendarPreMonth.setOnClickListener(v -> {
            // Calendar.add keeps the day of month but clamps it to the new month's length, e.g. 31
            // March goes to the last day of February.
            showDate.add(Calendar.MONTH, -1);
            loadMonth();
        });
        binding.calendarNextMonth.setOnClickListener(v -> {
            showDate.add(Calendar.MONTH, 1);
            loadMonth();
        });
        binding.calendarMonthGrid.setOnItemClickListener((parent, view, position, id) -> selectDay(position));

        // The adapter holds dayList itself, so loadDay refills that list in place instead of
        // replacing it.
        dayAdapter = new BaseQuickAdapter<CalendarVOModel, BaseViewHolder>(R.layout.item_calendar_day_list, dayList) {
            @Override
            protected void convert(BaseViewHolder helper, CalendarVOModel item) {
                helper.setText(R.id.calendar_day_memo, item.getMemo());
            }
        };
        // position indexes dayList, which matches the adapter's rows; REQUEST_CALENDAR is passed
        // along, so a result under that code reloads the month.
        dayAdapter.setOnItemClickListener((adapter, view, position) ->
                HtCalendarCreateActivity.jumpToCalendarDetail(getActivity(), this, dayList.get(position).getCalendarDetailId(), REQUEST_CALENDAR));
        binding.calendarDayList.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.calendarDayList.setAdapter(dayAdapter);

        // The first load shows the current month with today selected.
        loadMonth();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CALENDAR) {
            loadMonth();
        }
    }

    /**
     * Shows the month of showDate, then asks for its marks and for the selected day's entries.
     */
    private void loadMonth() {
        // Cleared first so the new month's grid isn't drawn with the old month's marks while the
        // request runs.
        monthFlags = null;
        showMonthGrid();
        final int request = ++monthRequest;
        HtCalendarNetApi.getInstance().fetchCalendarListForMonth(sdf.format(showDate.getTime()), "", 0, "", flags -> {
            if (request != monthRequest) {
                return;
            }
            monthFlags = flags;
            showMonthGrid();
        });
        // Runs alongside the month request, for the same showDate.
        loadDay();
    }

    private void showMonthGrid() {
        binding.calendarMonthTitle.setText(new SimpleDateFormat("yyyy-MM", Locale.getDefault()).format(showDate.getTime()));
        // A new adapter is built on each redraw, with the month made 1-based since Calendar.MONTH
        // counts from 0; selectDay reads positions from this latest adapter.
        monthAdapter = new CalendarMonthAdapter(getActivity(), monthFlags, showDate.get(Calendar.YEAR),
                showDate.get(Calendar.MONTH) + 1, showDate.get(Calendar.DAY_OF_MONTH));
        binding.calendarMonthGrid.setAdapter(monthAdapter);
    }

    /**
     * A cell before the first or after the last day of the month belongs to the month beside it.
     */
    private void selectDay(int position) {
        // Read before showDate changes, since the adapter maps the position to a day of the month
        // it was built for.
        int day = monthAdapter.getDateByClickItem(position);
        if (position < monthAdapter.getStartPositon() || position > monthAdapter.getEndPosition()) {
            // Starting from day 1 means the month step never clamps; the tapped day is set
            // afterwards. E.g. showDate 31 January and a tap on a leading 30: 1 January, back to 1
            // December, then 30 December.
            showDate.set(Calendar.DAY_OF_MONTH, 1);
            showDate.add(Calendar.MONTH, position < monthAdapter.getStartPositon() ? -1 : 1);
            showDate.set(Calendar.DAY_OF_MONTH, day);
            loadMonth();
            return;
        }
        // Same month: the grid is redrawn with the marks it already has, and only the day list is
        // fetched.
        showDate.set(Calendar.DAY_OF_MONTH, day);
        showMonthGrid();
        loadDay();
    }

    private void loadDay() {
        final int request = ++dayRequest;
        HtCalendarNetApi.getInstance().fetchCalendarListForDay(sdf.format(showDate.getTime()), 0, "", list -> {
            if (request != dayRequest) {
                return;
            }
            // Cleared only once the answer is current, so the old list stays visible until then.
            dayList.clear();
            collect(list);
            dayAdapter.notifyDataSetChanged();
        });
    }

    /**
     * The day's answer nests its entries in groups and lanes; all of them go into dayList in order.
     */
    private void collect(Object node) {
        // Recursion flattens any depth of nesting; items that are neither entries nor lists, null
        // included, are skipped. E.g. [[a, b], [c]] gives a, b, c.
        if (node instanceof CalendarVOModel) {
            dayList.add((CalendarVOModel) node);
        } else if (node instanceof List) {
            for (Object child : (List<?>) node) {
                collect(child);
            }
        }
    }
}
