// Stand-in for CalendarView (com.haibin.calendarview.CalendarView) in range-select use: a month
// grid (week row + day cells) of one month within the allowed range. The first tapped day starts
// a range and the next one on or after it ends it, both reported to the
// OnCalendarRangeSelectListener; days outside the range are reported as out of range, and the
// OnCalendarInterceptListener may veto a day. scrollToPre/Next/Year change the month shown and
// report it to the month and year listeners.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CalendarView extends LinearLayout {

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnCalendarRangeSelectListener {
        /** A day outside the allowed dates was tapped. */
        void onCalendarSelectOutOfRange(Calendar calendar);

        /** A range end was refused for the range's size. */
        void onSelectOutOfRange(Calendar calendar, boolean isOutOfMinRange);

        /** isEnd false: the range starts at calendar; true: it ends there. */
        void onCalendarRangeSelect(Calendar calendar, boolean isEnd);
    }

    public interface OnCalendarInterceptListener {
        /** True keeps the day from being selected. */
        boolean onCalendarIntercept(Calendar calendar);

        void onCalendarInterceptClick(Calendar calendar, boolean isClick);
    }

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int SELECTED_COLOR = 0xff3f8cff;
    private static final int IN_RANGE_COLOR = 0x333f8cff;

    private final TextView[] cells = new TextView[42];
    private final Calendar today;
    private Calendar minDate = new Calendar(1971, 1, 1);
    private Calendar maxDate = new Calendar(2055, 12, 31);
    private int shownYear;
    private int shownMonth;
    private Calendar rangeStart;
    private Calendar rangeEnd;

    private OnYearChangeListener yearChangeListener;
    private OnMonthChangeListener monthChangeListener;
    private OnCalendarRangeSelectListener rangeSelectListener;
    private OnCalendarInterceptListener interceptListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        java.util.Calendar now = java.util.Calendar.getInstance();
        today = new Calendar(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1,
                now.get(java.util.Calendar.DAY_OF_MONTH));
        shownYear = today.getYear();
        shownMonth = today.getMonth();
        int cellHeight = dp(40);

        LinearLayout weekRow = new LinearLayout(context);
        for (String name : WEEK) {
            TextView label = newCell(context);
            label.setText(name);
            label.setTextColor(0xff999999);
            weekRow.addView(label, new LayoutParams(0, cellHeight, 1));
        }
        addView(weekRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        for (int row = 0; row < 6; row++) {
            LinearLayout line = new LinearLayout(context);
            for (int col = 0; col < 7; col++) {
                final TextView cell = newCell(context);
                cell.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Object day = v.getTag();
                        if (day instanceof Calendar) {
                            onDayClick((Calendar) day);
                        }
                    }
                });
                cells[row * 7 + col] = cell;
                line.addView(cell, new LayoutParams(0, cellHeight, 1));
            }
            addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        render();
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    private static TextView newCell(Context context) {
        TextView cell = new TextView(context);
        cell.setGravity(Gravity.CENTER);
        cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        return cell;
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        yearChangeListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthChangeListener = listener;
    }

    public void setOnCalendarRangeSelectListener(OnCalendarRangeSelectListener listener) {
        rangeSelectListener = listener;
    }

    public void setOnCalendarInterceptListener(OnCalendarInterceptListener listener) {
        interceptListener = listener;
    }

    /** This stand-in has no year-picking layout, so it is never visible. */
    public boolean isYearSelectLayoutVisible() {
        return false;
    }

    public int getCurYear() {
        return today.getYear();
    }

    public int getCurMonth() {
        return today.getMonth();
    }

    public int getCurDay() {
        return today.getDay();
    }

    /** The days that can be selected; the month shown is kept within them. */
    public void setRange(int minYear, int minYearMonth, int minYearDay,
                         int maxYear, int maxYearMonth, int maxYearDay) {
        minDate = new Calendar(minYear, minYearMonth, minYearDay);
        maxDate = new Calendar(maxYear, maxYearMonth, maxYearDay);
        if (rangeStart != null && !inRange(rangeStart)) {
            rangeStart = null;
            rangeEnd = null;
        }
        showMonth(shownYear, shownMonth);
    }

    public void scrollToPre() {
        showMonth(shownMonth == 1 ? shownYear - 1 : shownYear, shownMonth == 1 ? 12 : shownMonth - 1);
    }

    public void scrollToNext() {
        showMonth(shownMonth == 12 ? shownYear + 1 : shownYear, shownMonth == 12 ? 1 : shownMonth + 1);
    }

    /** Shows the same month of the given year (kept within the range). */
    public void scrollToYear(int year) {
        showMonth(year, shownMonth);
    }

    private void showMonth(int year, int month) {
        int key = year * 12 + month;
        int minKey = minDate.getYear() * 12 + minDate.getMonth();
        int maxKey = maxDate.getYear() * 12 + maxDate.getMonth();
        key = Math.max(minKey, Math.min(maxKey, key));
        int newYear = (key - 1) / 12;
        int newMonth = (key - 1) % 12 + 1;
        boolean yearChanged = newYear != shownYear;
        boolean monthChanged = yearChanged || newMonth != shownMonth;
        shownYear = newYear;
        shownMonth = newMonth;
        render();
        if (monthChanged && monthChangeListener != null) {
            monthChangeListener.onMonthChange(shownYear, shownMonth);
        }
        if (yearChanged && yearChangeListener != null) {
            yearChangeListener.onYearChange(shownYear);
        }
    }

    private boolean inRange(Calendar day) {
        return day.compareTo(minDate) >= 0 && day.compareTo(maxDate) <= 0;
    }

    private void onDayClick(Calendar day) {
        if (!inRange(day)) {
            if (rangeSelectListener != null) {
                rangeSelectListener.onCalendarSelectOutOfRange(day);
            }
            return;
        }
        if (interceptListener != null && interceptListener.onCalendarIntercept(day)) {
            interceptListener.onCalendarInterceptClick(day, true);
            return;
        }
        boolean isEnd;
        // No limits on a range's size are checked here, so onSelectOutOfRange is never called by
        // this stub. The library calls it when a range end falls outside the minimum or maximum
        // size set with setSelectRange.
        if (rangeStart != null && rangeEnd == null && day.compareTo(rangeStart) >= 0) {
            rangeEnd = day;
            isEnd = true;
        } else {
            rangeStart = day;
            rangeEnd = null;
            isEnd = false;
        }
        render();
        if (rangeSelectListener != null) {
            rangeSelectListener.onCalendarRangeSelect(day, isEnd);
        }
    }

    /**
     * The grid is redrawn in place for a single month, and there is no swipe between months. The
     * shown month changes only through scrollToPre, scrollToNext, scrollToYear or setRange, unlike
     * the library's paged month view, which also changes it, and reports the change, when the user
     * swipes.
     */
    private void render() {
        java.util.Calendar first = java.util.Calendar.getInstance();
        first.clear();
        first.set(shownYear, shownMonth - 1, 1);
        int lead = first.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY;
        int days = first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        for (int i = 0; i < cells.length; i++) {
            TextView cell = cells[i];
            int dayOfMonth = i - lead + 1;
            if (dayOfMonth < 1 || dayOfMonth > days) {
                cell.setText("");
                cell.setTag(null);
                cell.setClickable(false);
                cell.setBackgroundColor(Color.TRANSPARENT);
                continue;
            }
            Calendar day = new Calendar(shownYear, shownMonth, dayOfMonth);
            cell.setText(String.valueOf(dayOfMonth));
            cell.setTag(day);
            cell.setClickable(true);
            boolean isEdge = day.equals(rangeStart) || day.equals(rangeEnd);
            boolean between = rangeStart != null && rangeEnd != null
                    && day.compareTo(rangeStart) > 0 && day.compareTo(rangeEnd) < 0;
            if (isEdge) {
                cell.setBackgroundColor(SELECTED_COLOR);
                cell.setTextColor(Color.WHITE);
            } else {
                cell.setBackgroundColor(between ? IN_RANGE_COLOR : Color.TRANSPARENT);
                cell.setTextColor(inRange(day) ? 0xff333333 : 0xffcccccc);
            }
            cell.setTypeface(null, day.equals(today) ? Typeface.BOLD : Typeface.NORMAL);
        }
    }
}
