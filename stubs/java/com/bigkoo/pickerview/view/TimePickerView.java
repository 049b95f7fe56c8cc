// Stand-in for Android-PickerView's TimePickerView: up to six WheelViews (year, month, day, hour,
// minute, second) kept within the builder's date range, shown in a Dialog (isDialog) or as an
// overlay at the bottom of the Activity. returnData() hands the picked Date to the
// OnTimeSelectListener.
//
// With setLayoutRes the app's layout is inflated and given to its CustomListener. The wheels go
// into the view with id "timepicker" if the layout has one (WheelViews with ids "year", "month",
// "day", "hour", "min" and "second" in it are used as they are); otherwise they are placed below
// the layout.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TimePickerView {

    private static final String[] WHEEL_IDS = {"year", "month", "day", "hour", "min", "second"};
    private static final int[] ABS_MIN = {1900, 1, 1, 0, 0, 0};
    private static final int[] ABS_MAX = {2100, 12, 31, 23, 59, 59};

    private final PickerOptions options;
    private final Context context;
    private final LinearLayout contentContainer;
    private final WheelView[] wheels = new WheelView[6];
    private final int[] values = new int[6];
    private final int[] startValues;
    private final int[] endValues;
    private Dialog dialog;
    private FrameLayout overlay;

    public TimePickerView(PickerOptions pickerOptions) {
        options = pickerOptions;
        context = pickerOptions.context;
        startValues = fields(options.startDate, ABS_MIN);
        endValues = fields(options.endDate, ABS_MAX);

        contentContainer = new LinearLayout(context);
        contentContainer.setOrientation(LinearLayout.VERTICAL);
        contentContainer.setBackgroundColor(Color.WHITE);
        contentContainer.setClickable(true);

        View customView;
        if (options.layoutRes != 0) {
            customView = LayoutInflater.from(context).inflate(options.layoutRes, contentContainer, false);
        } else {
            customView = defaultTopBar();
        }
        contentContainer.addView(customView);
        setUpWheels(customView);
        if (options.customListener != null) {
            options.customListener.customLayout(customView);
        }

        // Here a context that is not an Activity gets a Dialog even without isDialog. The library
        // casts the context to Activity for its non-dialog view, so any other context throws
        // there.
        if (options.isDialog || !(context instanceof Activity)) {
            initDialog();
        } else {
            initOverlay();
        }
    }

    /** Cancel and confirm buttons for a picker without a layout of the app's. */
    private View defaultTopBar() {
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        TextView cancel = new TextView(context);
        cancel.setText("取消");
        cancel.setPadding(pad, pad, pad, pad);
        cancel.setOnClickListener(v -> dismiss());
        TextView confirm = new TextView(context);
        confirm.setText("确定");
        confirm.setPadding(pad, pad, pad, pad);
        confirm.setOnClickListener(v -> {
            returnData();
            dismiss();
        });
        bar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm);
        return bar;
    }

    private int idOf(String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    private void setUpWheels(View customView) {
        ViewGroup container = null;
        int containerId = idOf("timepicker");
        if (containerId != 0) {
            View found = customView.findViewById(containerId);
            if (found instanceof ViewGroup) {
                container = (ViewGroup) found;
            }
        }
        if (container == null) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER);
            contentContainer.addView(row, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            container = row;
        }
        for (int k = 0; k < 6; k++) {
            WheelView wheel = null;
            int id = idOf(WHEEL_IDS[k]);
            if (id != 0) {
                View found = container.findViewById(id);
                if (found instanceof WheelView) {
                    wheel = (WheelView) found;
                }
            }
            if (wheel == null) {
                wheel = new WheelView(context);
                if (container instanceof LinearLayout) {
                    container.addView(wheel, new LinearLayout.LayoutParams(
                            0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                } else {
                    container.addView(wheel);
                }
            }
            wheels[k] = wheel;
            boolean shown = options.type == null || (k < options.type.length && options.type[k]);
            wheel.setVisibility(shown ? View.VISIBLE : View.GONE);
            wheel.setCyclic(false);
            wheel.setTextColorOut(options.textColorOut);
            wheel.setDividerColor(options.dividerColor);
            if (options.labels != null && k < options.labels.length) {
                wheel.setLabel(options.labels[k]);
            }
            final int field = k;
            wheel.setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    values[field] = min(field) + index;
                    refreshFrom(field + 1);
                }
            });
        }
        Calendar initial = options.date != null ? options.date : Calendar.getInstance();
        int[] initialValues = fields(initial, ABS_MIN);
        System.arraycopy(initialValues, 0, values, 0, 6);
        refreshFrom(0);
    }

    private static int[] fields(Calendar calendar, int[] fallback) {
        if (calendar == null) {
            return fallback.clone();
        }
        return new int[]{calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND)};
    }

    private boolean onBound(int field, int[] bound) {
        for (int j = 0; j < field; j++) {
            if (values[j] != bound[j]) {
                return false;
            }
        }
        return true;
    }

    private int min(int field) {
        return field == 0 || onBound(field, startValues) ? startValues[field] : ABS_MIN[field];
    }

    private int max(int field) {
        int absMax = ABS_MAX[field];
        if (field == 2) {
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set(values[0], values[1] - 1, 1);
            absMax = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        }
        int max = field == 0 || onBound(field, endValues) ? Math.min(endValues[field], absMax) : absMax;
        return Math.max(max, min(field));
    }

    /** Refills the wheels from field on, keeping each value within what the fields above allow. */
    private void refreshFrom(int field) {
        for (int k = field; k < 6; k++) {
            int min = min(k);
            int max = max(k);
            values[k] = Math.max(min, Math.min(max, values[k]));
            List<Integer> items = new ArrayList<>();
            for (int v = min; v <= max; v++) {
                items.add(v);
            }
            wheels[k].setAdapter(new ArrayWheelAdapter<>(items));
            wheels[k].setCurrentItem(values[k] - min);
        }
    }

    private void initDialog() {
        FrameLayout dialogView = new FrameLayout(context);
        dialogView.addView(contentContainer, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(dialogView);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(options.outSideCancelable);
    }

    private void initOverlay() {
        overlay = new FrameLayout(context);
        overlay.setBackgroundColor(0x60000000);
        overlay.setClickable(true);
        overlay.setOnClickListener(v -> {
            if (options.outSideCancelable) {
                dismiss();
            }
        });
        overlay.addView(contentContainer, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM));
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
        } else if (overlay.getParent() == null) {
            // The overlay is added to the Activity's content view. The library adds its picker to
            // the window's decor view, or to a decorView set in the options, and plays an enter
            // animation that this stub lacks.
            ViewGroup root = ((Activity) context).findViewById(android.R.id.content);
            root.addView(overlay, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public boolean isShowing() {
        if (dialog != null) {
            return dialog.isShowing();
        }
        return overlay.getParent() != null;
    }

    public void dismiss() {
        if (dialog != null) {
            // The overlay is removed at once. The library first plays an exit animation and only
            // removes the view when that animation ends.
            dialog.dismiss();
        } else if (overlay.getParent() != null) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
        }
    }

    /** Gives the date the wheels show to the OnTimeSelectListener. */
    public void returnData() {
        if (options.timeSelectListener == null) {
            return;
        }
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(values[0], values[1] - 1, values[2], values[3], values[4], values[5]);
        Date date = c.getTime();
        // The listener's view is always null here. The library passes the view given to
        // show(View), a method this stub does not have.
        options.timeSelectListener.onTimeSelect(date, null);
    }

    /** The Dialog of a picker built with isDialog(true), else null. */
    public Dialog getDialog() {
        return dialog;
    }

    /** The view holding the picker's content (its parent is a FrameLayout). */
    public ViewGroup getDialogContainerLayout() {
        return contentContainer;
    }
}
