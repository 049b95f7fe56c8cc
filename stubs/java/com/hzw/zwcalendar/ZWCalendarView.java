// Stand-in for ZWCalendarView (com.hzw.zwcalendar.ZWCalendarView) as a sign-in calendar: a month
// grid of the current month (week row + day cells) in which the days given to setSignRecords
// ("yyyy-MM-dd" keys mapped to true) are marked as signed.
package com.hzw.zwcalendar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class ZWCalendarView extends LinearLayout {

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int SIGNED_COLOR = 0xffffdb45;

    private final TextView[] cells = new TextView[42];
    private final int year;
    /** 1-12. */
    private final int month;
    private final int today;
    private final Map<String, Boolean> signRecords = new HashMap<>();

    public ZWCalendarView(Context context) {
        this(context, null);
    }

    public ZWCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        Calendar now = Calendar.getInstance();
        year = now.get(Calendar.YEAR);
        month = now.get(Calendar.MONTH) + 1;
        today = now.get(Calendar.DAY_OF_MONTH);
        int cellHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                getResources().getDisplayMetrics());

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
                TextView cell = newCell(context);
                cells[row * 7 + col] = cell;
                line.addView(cell, new LayoutParams(0, cellHeight, 1));
            }
            addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        render();
    }

    private static TextView newCell(Context context) {
        TextView cell = new TextView(context);
        cell.setGravity(Gravity.CENTER);
        cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        return cell;
    }

    /** Marks the days whose "yyyy-MM-dd" key maps to true as signed; replaces earlier marks. */
    public void setSignRecords(Map<String, Boolean> records) {
        signRecords.clear();
        if (records != null) {
            signRecords.putAll(records);
        }
        render();
    }

    /** Whether the given day of the month shown is marked as signed. */
    public boolean isSigned(int dayOfMonth) {
        String key = String.format(Locale.US, "%04d-%02d-%02d", year, month, dayOfMonth);
        return Boolean.TRUE.equals(signRecords.get(key));
    }

    private void render() {
        Calendar first = Calendar.getInstance();
        first.clear();
        first.set(year, month - 1, 1);
        int lead = first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = first.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int i = 0; i < cells.length; i++) {
            TextView cell = cells[i];
            int dayOfMonth = i - lead + 1;
            if (dayOfMonth < 1 || dayOfMonth > days) {
                cell.setText("");
                cell.setBackground(null);
                continue;
            }
            cell.setText(String.valueOf(dayOfMonth));
            cell.setTypeface(null, dayOfMonth == today ? Typeface.BOLD : Typeface.NORMAL);
            if (isSigned(dayOfMonth)) {
                GradientDrawable mark = new GradientDrawable();
                mark.setShape(GradientDrawable.OVAL);
                mark.setColor(SIGNED_COLOR);
                cell.setBackground(mark);
                cell.setTextColor(Color.WHITE);
            } else {
                cell.setBackground(null);
                cell.setTextColor(0xff333333);
            }
        }
    }
}
