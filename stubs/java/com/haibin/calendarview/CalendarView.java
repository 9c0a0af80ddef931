// Stand-in for CalendarView (com.haibin.calendarview): a month grid (weeks start on Sunday). A tap on a day
// selects it unless the intercept listener blocks it; a horizontal fling turns the month. Selection,
// blocked taps and month changes go to their listeners; blocked days are drawn grey.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * A plain View that draws its own grid, whereas the library's CalendarView is a FrameLayout
 * holding paged month views and a week bar.
 */
public class CalendarView extends View {
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mark = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestures;
    private int year;
    private int month;
    private Calendar selected;
    private OnCalendarSelectListener selectListener;
    private OnCalendarInterceptListener interceptListener;
    private OnMonthChangeListener monthChangeListener;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        text.setTextAlign(Paint.Align.CENTER);
        text.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        mark.setColor(0xff3a8ee6);
        java.util.Calendar now = java.util.Calendar.getInstance();
        year = now.get(java.util.Calendar.YEAR);
        month = now.get(java.util.Calendar.MONTH) + 1;
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                Calendar day = dayAt(e.getX(), e.getY());
                if (day != null) {
                    onDayClick(day);
                }
                return day != null;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                if (Math.abs(vx) <= Math.abs(vy)) {
                    return false;
                }
                showMonth(year, month + (vx < 0 ? 1 : -1));
                return true;
            }
        });
    }

    /** Only one day is selected at a time (the only mode this stand-in has). */
    public void setSelectSingleMode() {
        selected = null;
        invalidate();
    }

    /** Shows the month of that day and selects the day (month 1 to 12). */
    public void scrollToCalendar(int year, int month, int day) {
        Calendar calendar = newCalendar(year, month, day);
        showMonth(year, month);
        selected = calendar;
        invalidate();
        if (selectListener != null) {
            selectListener.onCalendarSelect(calendar, false);
        }
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
    }

    public void setOnCalendarInterceptListener(OnCalendarInterceptListener listener) {
        interceptListener = listener;
        invalidate();
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthChangeListener = listener;
    }

    private void onDayClick(Calendar day) {
        if (interceptListener != null && interceptListener.onCalendarIntercept(day)) {
            interceptListener.onCalendarInterceptClick(day, true);
            return;
        }
        selected = day;
        invalidate();
        if (selectListener != null) {
            selectListener.onCalendarSelect(day, true);
        }
    }

    private void showMonth(int newYear, int newMonth) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(newYear, newMonth - 1, 1);
        int y = c.get(java.util.Calendar.YEAR);
        int m = c.get(java.util.Calendar.MONTH) + 1;
        boolean changed = y != year || m != month;
        year = y;
        month = m;
        invalidate();
        if (changed && monthChangeListener != null) {
            monthChangeListener.onMonthChange(year, month);
        }
    }

    private static Calendar newCalendar(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        return calendar;
    }

    private java.util.Calendar firstOfMonth() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c;
    }

    private Calendar dayAt(float x, float y) {
        float cellW = getWidth() / 7f;
        float cellH = getHeight() / 7f;
        int row = (int) (y / cellH) - 1;
        int col = (int) (x / cellW);
        if (row < 0 || col < 0 || col > 6) {
            return null;
        }
        java.util.Calendar first = firstOfMonth();
        int day = row * 7 + col - (first.get(java.util.Calendar.DAY_OF_WEEK) - 1) + 1;
        if (day < 1 || day > first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH)) {
            return null;
        }
        return newCalendar(year, month, day);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : (int) (width * 0.9f);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellW = getWidth() / 7f;
        float cellH = getHeight() / 7f;
        float baseline = (cellH - text.descent() - text.ascent()) / 2;
        text.setColor(0xff999999);
        for (int i = 0; i < 7; i++) {
            canvas.drawText(WEEK[i], cellW * i + cellW / 2, baseline, text);
        }
        java.util.Calendar first = firstOfMonth();
        // Weeks here always start on Sunday; the library can also start them on Monday or
        // Saturday.
        int offset = first.get(java.util.Calendar.DAY_OF_WEEK) - 1;
        int days = first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        for (int day = 1; day <= days; day++) {
            int cell = offset + day - 1;
            float cx = cellW * (cell % 7) + cellW / 2;
            float top = cellH * (cell / 7 + 1);
            Calendar calendar = newCalendar(year, month, day);
            boolean isSelected = calendar.equals(selected);
            if (isSelected) {
                canvas.drawCircle(cx, top + cellH / 2, Math.min(cellW, cellH) * 0.4f, mark);
            }
            boolean blocked = interceptListener != null && interceptListener.onCalendarIntercept(calendar);
            text.setColor(isSelected ? 0xffffffff : blocked ? 0xffcccccc : 0xff333333);
            canvas.drawText(String.valueOf(day), cx, top + baseline, text);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event) || super.onTouchEvent(event);
    }

    public interface OnCalendarSelectListener {
        /**
         * No date range is kept here, so this is never called; the library calls it when a day
         * outside its set range is chosen.
         */
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnCalendarInterceptListener {
        boolean onCalendarIntercept(Calendar calendar);

        void onCalendarInterceptClick(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }
}
