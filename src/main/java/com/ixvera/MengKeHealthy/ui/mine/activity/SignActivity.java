/*
 * Daily check-in screen. On start it records the current year and the zero-padded month, then asks
 * the server for the system configuration and for the user's check-in summary. The summary drives
 * setContent, which shows the total number of days, marks this month's check-in days on the
 * calendar, shows the rule text, and sets the check-in button to either enabled or "already
 * checked in". Tapping the button posts a check-in and, when that succeeds, fetches the summary
 * again. Every request sends code "user" and shows the server's message as a toast if it fails.
 */
package com.ixvera.MengKeHealthy.ui.mine.activity;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.common.AppConfig;
import com.ixvera.MengKeHealthy.common.BaseActivity;
import com.ixvera.MengKeHealthy.ui.mine.bean.SignInBean;
import com.ixvera.MengKeHealthy.ui.mine.bean.SystemConfigurationBean;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.JSONUtils;
import com.example.framwork.utils.StatusBarUtil;
import com.hzw.zwcalendar.ZWCalendarView;

import java.util.Calendar;
import java.util.HashMap;

/**
 * description: 签到
 */
public class SignActivity extends BaseActivity {

    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_sign_shop)
    TextView tvSignShop;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.ll_sign_center)
    LinearLayout llSignCenter;
    @BindView(R.id.iv_center_top)
    ImageView ivCenterTop;
    @BindView(R.id.tv_rule)
    TextView tvRule;
    @BindView(R.id.calendarView)
    ZWCalendarView mCalendarView;
    @BindView(R.id.rl_sign)
    RelativeLayout rlSign;
    @BindView(R.id.tv_all_day)
    TextView tvAllDay;
    @BindView(R.id.tv_sign_content)
    TextView tvSignContent;

    /**
     * Read from the "isHome" extra. It decides whether the shop link opens IntegralActivity or
     * simply closes this screen.
     */
    private boolean isHome;
    private String years;
    private String month;
    /**
     * Keys are "year-MM-dd" strings for the days checked in this month, each mapped to true. The
     * map is rebuilt every time a summary arrives.
     */
    private HashMap<String, Boolean> signMap = new HashMap<>();
    private SignInBean signInBean;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_sign;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.transparent;
    }

    @Override
    protected void getIntentData(Intent intent) {

    }

    @Override
    protected void initViewsAndEvents() {
        isHome = getIntent().getBooleanExtra("isHome", false);
        // 状态栏高度
        viewTop.getLayoutParams().height = StatusBarUtil.getStatusBarHeight(mActivity);
        // Must run before getSignIn, because setContent builds the calendar keys from years and
        // month.
        setSign();
        getSystemConfiguration();
        getSignIn();
    }

    private void setSign() {
        Calendar calendar = Calendar.getInstance();
        // 设置当前年
        years = String.valueOf(calendar.get(Calendar.YEAR));
        // 设置当前月，补足两位
        month = String.valueOf(calendar.get(Calendar.MONTH) + 1);
        month = month.length() >= 2 ? month : "0" + month;
    }


    @OnClick({R.id.iv_back, R.id.tv_sign_shop, R.id.rl_sign})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.tv_sign_shop:
                // When isHome is false, finish returns to whatever screen opened this one.
                if(isHome){
                    openActivity(IntegralActivity.class);
                }else {
                    finish();
                }
                break;
            case R.id.rl_sign:
                // This can only be reached while rlSign is enabled; the button is disabled once
                // today's check-in has been recorded.
                memberSignIn();
                break;
        }
    }

    private void getSystemConfiguration() {
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("v1/5f802beb5cb06"))
                .addParam("code", "user")
                .build().postAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                SystemConfigurationBean systemConfigurationBean = JSONUtils.jsonString2Bean(data, SystemConfigurationBean.class);
            }

            @Override
            public void onFail(int code, String msg) {
                toast(msg);
            }
        });
    }


    /**
     * 签到
     */
    private void memberSignIn() {
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("v1/5caf00505dd00"))
                .addParam("code", "user")
                .build().postAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                // status is read from the response JSON as an integer, and 1 means the check-in
                // was accepted.
                int status = Integer.parseInt(JSONUtils.getNoteJson(data, "status"));
                if (status == 1) {
                    toast(msg);
                    // Fetches the summary again so that the day count and calendar marks include
                    // the new check-in. When it arrives, setContent sets the button again from the
                    // today flag.
                    getSignIn();
                    rlSign.setBackgroundResource(R.drawable.shape_22ffdb45_radius);
                    tvSignContent.setText("立即签到");
                    tvSignContent.setTextColor(getResources().getColor(R.color.color_ffff0028));
                    rlSign.setEnabled(true);
                } else {
                    rlSign.setBackgroundResource(R.drawable.shape_enable_radius);
                    tvSignContent.setText("已签到");
                    tvSignContent.setTextColor(getResources().getColor(R.color.color_333333));
                    rlSign.setEnabled(false);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                toast(msg);
            }
        });
    }


    /**
     * 获取签到总天数
     */
    private void getSignIn() {
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("v1/5d78c19d31461"))
                .addParam("code", "user")
                .build().postAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                signInBean = JSONUtils.jsonString2Bean(data, SignInBean.class);
                // If the response parses to null, the screen is left as it was.
                if (signInBean != null) {
                    setContent();
                }
            }

            @Override
            public void onFail(int code, String msg) {
                toast(msg);
            }
        });
    }

    private void setContent() {
        // 设置天数
        tvAllDay.setText("已签到 " + signInBean.getDays() + " 天，继续加油");
        // 处理日历上显示哪几天
        signMap.clear();
        // Each day number in month_day is padded to two digits. With month "03", day 5 gives the
        // key years + "-03-05", and day 12 gives years + "-03-12".
        for (int i = 0; i < signInBean.getMonth_day().size(); i++) {
            if (signInBean.getMonth_day().get(i) < 10) {
                signMap.put(years + "-" + month + "-0" + String.valueOf(signInBean.getMonth_day().get(i)), true);
            } else {
                signMap.put(years + "-" + month + "-" + String.valueOf(signInBean.getMonth_day().get(i)), true);
            }
        }
        // 在日历上标记已签到的日期
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
            mCalendarView.setSignRecords(signMap);
        }
        // 签到规则
        if (!TextUtils.isEmpty(signInBean.getRule_txt())) {
            tvRule.setText(signInBean.getRule_txt());
        }
        // A today value of 1 means the user has already checked in today. Any other value leaves
        // the button enabled.
        if(signInBean.getToday()!=1){
            // 立即签到
            rlSign.setBackgroundResource(R.drawable.shape_22ffdb45_radius);
            tvSignContent.setText("立即签到");
            tvSignContent.setTextColor(getResources().getColor(R.color.color_ffff0028));
            rlSign.setEnabled(true);
        }else {
            // 已签到
            rlSign.setBackgroundResource(R.drawable.shape_enable_radius);
            tvSignContent.setText("已签到");
            tvSignContent.setTextColor(getResources().getColor(R.color.color_333333));
            rlSign.setEnabled(false);
        }
    }
}
