/*
 * Lets the user pick a date range in a CalendarView limited to dates from 1 January 2021 to today,
 * and hands it to a listener as millisecond-timestamp strings. The CalendarView calls back into
 * this class for range picks, month or year changes and out-of-range taps. Those callbacks keep
 * startTime, endTime and the header text in step. Confirm requires both ends. The host window is
 * dimmed when the popup is built, and dismiss restores it.
 */
package com.ixvera.MengKeHealthy.pop;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvera.MengKeHealthy.R;
import com.example.framwork.utils.DateUtil;
import com.example.framwork.utils.DensityUtil;
import com.example.framwork.utils.ToastUtil;
import com.haibin.calendarview.CalendarView;

import java.util.Calendar;

public class CalendarPop  extends PopupWindow implements CalendarView.OnYearChangeListener,
        CalendarView.OnMonthChangeListener, CalendarView.OnCalendarRangeSelectListener, CalendarView.OnCalendarInterceptListener {
    @BindView(R.id.calendarView)
    CalendarView mCalendarView;
    @BindView(R.id.tv_year_month)
    TextView tvYearMonth;
    /**
     * Year and month (1 to 12) shown in the header, updated from the calendar's change callbacks.
     */
    private int mYear;
    private int mMonth;
    /**
     * Millisecond timestamps as strings, both null until picked. Starting a new range clears
     * endTime.
     */
    private String startTime,endTime;
    private Activity mContext;
    private OnCalendarRangeSelectListener mListener;


    public CalendarPop(Activity context) {
        super();
        this.mContext = context;
        // initView must run first, because initData uses mCalendarView, which the ButterKnife bind
        // in initView sets.
        initView();
        initData();
    }

    private void initData() {
        mCalendarView.setOnCalendarRangeSelectListener(this);
        mCalendarView.setOnYearChangeListener(this);
        mCalendarView.setOnMonthChangeListener(this);
        mCalendarView.setOnCalendarInterceptListener(this);
        mCalendarView.isYearSelectLayoutVisible();
        // Dates before 1 January 2021 or after today trigger the out-of-range callbacks instead of
        // being selected.
        mCalendarView.setRange(2021,1,1,mCalendarView.getCurYear(),mCalendarView.getCurMonth(),mCalendarView.getCurDay());
    }

    public void initView()  {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.pop_calendar, null);
        ButterKnife.bind(this, inflate);
        setContentView(inflate);
        setFocusable(true);
        // The width is 90% of the screen, so a 1080 px screen gives 972 px.
        setWidth((int) (DensityUtil.getScreenWidth(mContext)*0.9));
        setHeight(FrameLayout.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The host is dimmed at construction, before the popup is shown.
        setBackground(0.4f);

        Calendar date = Calendar.getInstance();
        mYear = date.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so the +1 gives 1 to 12. For example, March is 2 + 1 = 3.
        mMonth = date.get(Calendar.MONTH)+1;
        tvYearMonth.setText(mMonth+"月 "+mYear);

        ImageView ivPreMOnth = inflate.findViewById(R.id.iv_month_pre);
        ImageView ivNextMonth = inflate.findViewById(R.id.iv_month_next);
        ImageView ivCuttentYear = inflate.findViewById(R.id.iv_year_previous);
        ImageView ivNextYear = inflate.findViewById(R.id.iv_year_next);
        TextView tvCancel = inflate.findViewById(R.id.tv_cancel);
        TextView tvSure = inflate.findViewById(R.id.tv_sure);

        tvCancel.setOnClickListener(v -> {
            dismiss();
        });
        tvSure.setOnClickListener(v->{
            if (!TextUtils.isEmpty(startTime)){
                if (!TextUtils.isEmpty(endTime)){
                    // mListener must have been set through setOnCalendarRangeSelectListener before
                    // the user confirms.
                    mListener.onRangeSelect(startTime,endTime);
                    dismiss();
                }else {
                    ToastUtil.show(mContext,"请选择结束时间");
                }
            }else {
                ToastUtil.show(mContext,"请选择开始时间");
            }



        });

        ivPreMOnth.setOnClickListener(v -> {
            onClickView(ivPreMOnth);
        });
        ivNextMonth.setOnClickListener(v -> {
            onClickView(ivNextMonth);
        });
        ivCuttentYear.setOnClickListener(v -> {
            onClickView(ivCuttentYear);
        });
        ivNextYear.setOnClickListener(v -> {
            onClickView(ivNextYear);
        });

    }

    @Override
    public void dismiss() {
        super.dismiss();
        setBackground(1);
    }

    @Override
    public void onYearChange(int year) {
        mYear = year;
        tvYearMonth.setText(mMonth + "月 " + mYear);
    }
    private void setBackground( float bgAlpha){
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        mContext.getWindow().setAttributes(lp);
    }
    /**
     * The month buttons page the calendar. The header then updates through onMonthChange, not
     * here.
     */
    public void onClickView(View view) {
        switch (view.getId()) {

            case R.id.iv_year_previous:
                // The year buttons move relative to the shown year. Pressing "previous" twice
                // steps back two years.
                mCalendarView.scrollToYear(mYear - 1);
                break;
            case R.id.iv_year_next:
                mCalendarView.scrollToYear(mYear + 1);
                break;
            case R.id.iv_month_pre:
                mCalendarView.scrollToPre();
                break;
            case R.id.iv_month_next:
                mCalendarView.scrollToNext();
                break;
            default:
                break;
        }
    }

    @Override
    public void onMonthChange(int year, int month) {
        mMonth = month;
        mYear = year;
        tvYearMonth.setText(mMonth + "月 " + mYear);
    }
    @Override
    public boolean onCalendarIntercept(com.haibin.calendarview.Calendar calendar) {
        return false;
    }

    @Override
    public void onCalendarInterceptClick(com.haibin.calendarview.Calendar calendar, boolean isClick) {
    }

    @Override
    public void onCalendarSelectOutOfRange(com.haibin.calendarview.Calendar calendar) {
        ToastUtil.show(mContext,"超过最大选择范围");
    }

    @Override
    public void onSelectOutOfRange(com.haibin.calendarview.Calendar calendar, boolean isOutOfMinRange) {
        Toast.makeText(mContext, calendar.toString() + (isOutOfMinRange ? "小于最小选择范围" : "超过最大选择范围"), Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onCalendarRangeSelect(com.haibin.calendarview.Calendar calendar, boolean isEnd) {
        if (!isEnd){
            startTime = calendar.getTimeInMillis()+"";
            endTime = null;
        }else {
            endTime= calendar.getTimeInMillis()+"";
        }
    }

    public interface OnCalendarRangeSelectListener {
        public void onRangeSelect(String startTime, String endTime);
    }

    public void setOnCalendarRangeSelectListener(OnCalendarRangeSelectListener listener) {
        mListener = listener;
    }
}
