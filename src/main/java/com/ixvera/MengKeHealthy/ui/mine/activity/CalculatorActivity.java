/*
 * Gets a BMI value from the server for a chosen standard, sex, height and weight. On start it
 * builds the wheel popup and fetches the list of standards. The first standard fills the category
 * labels until the user picks another from the popup. Text watchers cut input that goes above 240
 * for height or 200 for weight, and the submit click checks both ranges again before posting the
 * values and showing the returned BMI value and status.
 */
package com.ixvera.MengKeHealthy.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.api.Constants;
import com.ixvera.MengKeHealthy.common.BaseTitleActivity;
import com.ixvera.MengKeHealthy.pop.SelectWheelPopup;
import com.ixvera.MengKeHealthy.ui.mine.bean.BmiResultBean;
import com.ixvera.MengKeHealthy.ui.mine.bean.StandardBean;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.JSONUtils;
import com.example.framwork.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class CalculatorActivity extends BaseTitleActivity {
    @BindView(R.id.ll_standard)
    LinearLayout llStandard;
    @BindView(R.id.tv_standard)
    TextView tvStandard;
    @BindView(R.id.tv_lean)
    TextView tvLean;
    @BindView(R.id.tv_normal)
    TextView tvNormal;
    @BindView(R.id.tv_overweight)
    TextView tvOverweight;
    @BindView(R.id.tv_obesity)
    TextView tvObesity;
    @BindView(R.id.tv_sex_nan)
    TextView tvSexNan;
    @BindView(R.id.tv_sex_nv)
    TextView tvSexNv;
    @BindView(R.id.tv_height)
    EditText tvHeight;
    @BindView(R.id.tv_weight)
    EditText tvWeight;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_state_content)
    TextView tvStateContent;

    /**
     * Built once in initViewsAndEvents and reused each time the standard row is tapped.
     */
    private SelectWheelPopup wheelPopup;
    /**
     * Currently selected standard; null until the standards request returns or the popup reports a
     * choice, and getAllBmiResult refuses to submit while it is null.
     */
    private StandardBean standardBean;
    private List<StandardBean> standardBeans = new ArrayList<>();
    /**
     * Sent as the sex parameter; the two sex options set it to 1 or 2.
     */
    private int curSexNan = 1;//1-男 2-女

    @Override
    protected String getActionBarTitle() {
        return "BMI计算器";
    }

    @Override
    protected void getIntentData(Intent intent) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_calculator;
    }

    @Override
    protected void initViewsAndEvents() {
        // The popup must exist before the standard row can be tapped; the request that fills
        // standardBeans starts here as well.
        showSelectListPopup();
        getAllBmiStandard();


        tvHeight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (StringUtils.isEmpty(charSequence.toString())) {
                } else {
                    // Only the upper limit is checked while typing, and a value above it loses its
                    // last character; for example, typing 2, 4, 5 gives 245, which is cut back to
                    // 24. setText fires this watcher again with the shorter text, which then
                    // passes.
                    if (Double.parseDouble(charSequence.toString()) > 240) {
                        String newStr = charSequence.toString().substring(0, charSequence.toString().length() - 1);
                        tvHeight.setText(newStr);
                        toastMessage("身高限制30cm-240cm");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        tvWeight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (StringUtils.isEmpty(charSequence.toString())) {

                } else {
                    // Same trimming for weight with an upper limit of 200; for example, 205
                    // becomes 20. The lower limit of 3 is checked only on submit.
                    if (Double.parseDouble(charSequence.toString()) > 200) {
                        String newStr = charSequence.toString().substring(0, charSequence.toString().length() - 1);
                        tvWeight.setText(newStr);
                        toastMessage("体重限制3kg-200kg");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private void toastMessage(String text) {
        // Shows the message in a one-button dialog instead of a toast.
        showOneDialog(text, "知道了", null);
    }

    private void showSelectListPopup() {
        wheelPopup = new SelectWheelPopup(mActivity);
        wheelPopup.setPopupGravity(Gravity.BOTTOM);
        wheelPopup.setListener(new SelectWheelPopup.OnSelectValueListener() {
            @Override
            public void onSelect(StandardBean type, int position) {
                // A choice from the popup replaces the current standard and refreshes the four
                // category labels and the standard name.
                standardBean = type;
                setContentStat(standardBean);
                tvStandard.setText(standardBean.getName());
            }
        });
    }

    @OnClick({R.id.ll_standard, R.id.tv_sex_nan, R.id.tv_sex_nv, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_standard:
                closeSoftKeyboard();
                // The popup opens only after the standards list has loaded; before that, a tap
                // only closes the keyboard.
                if (standardBeans.size() > 0) {
                    wheelPopup.setStandardBeans(1, standardBeans);
                    wheelPopup.showPopupWindow();
                }
                break;
            case R.id.tv_sex_nan:
                // Tapping a sex option records its code and swaps the checked and unchecked icons
                // between the two options.
                curSexNan = 1;
                setDrawableLeft(R.mipmap.login_check, tvSexNan);
                setDrawableLeft(R.mipmap.login_no_check, tvSexNv);
                break;
            case R.id.tv_sex_nv:
                curSexNan = 2;
                setDrawableLeft(R.mipmap.login_check, tvSexNv);
                setDrawableLeft(R.mipmap.login_no_check, tvSexNan);
                break;
            case R.id.tv_submit:
                closeSoftKeyboard();
                getAllBmiResult();
                break;
        }
    }


    private void getAllBmiStandard() {
        // Cleared before the request so a reload does not duplicate entries; the list stays empty
        // if the request fails.
        standardBeans.clear();
        ProRequest.get(mActivity)
                .setUrl(Constants.getUrl("v2/622ab73717fa4"))
                .build()
                .postAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String code, String res) {
                        // The whole response string is parsed as a list of standards, unlike the
                        // blacklist request, which reads a data field.
                        List<StandardBean> beanList = JSONUtils.jsonString2Beans(code, StandardBean.class);
                        standardBeans.addAll(beanList);
                        if (standardBeans.size() > 0) {
                            // The first standard becomes the default selection, so a user can
                            // submit without opening the popup.
                            setContentStat(standardBeans.get(0));
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        toast(msg);
                    }
                });
    }

    private void setContentStat(StandardBean bean) {
        // Also sets standardBean, so both the first load and popup choices change what submit
        // sends.
        standardBean = bean;
        tvLean.setText(bean.getLean());
        tvNormal.setText(bean.getNormal());
        tvOverweight.setText(bean.getOverweight());
        tvObesity.setText(bean.getObesity());
        tvStandard.setText(bean.getName());
    }

    private void getAllBmiResult() {
        if (standardBean == null) {
            toast("请选择标准");
            return;
        }
        // Checks run in the order standard, height, weight, then ranges; the first failure shows a
        // toast and stops.
        String height = tvHeight.getText().toString().trim();
        if (TextUtils.isEmpty(height)) {
            toast("请输入身高");
            return;
        }
        String weight = tvWeight.getText().toString().trim();
        if (TextUtils.isEmpty(weight)) {
            toast("请输入体重");
            return;
        }
        // The accepted ranges are 30–240 for height and 3–200 for weight, limits included; for
        // example, a height of 29.5 is rejected and 30 is accepted.
        double height_ = Double.parseDouble(height);
        double weight_ = Double.parseDouble(weight);
        if (height_ < 30) {
            toast("身高限制30cm-240cm");
            return;
        }
        if (height_ > 240) {
            toast("身高限制30cm-240cm");
            return;
        }
        if (weight_ < 3) {
            toast("体重限制3kg-200kg");
            return;
        }
        if (weight_ > 200) {
            toast("体重限制3kg-200kg");
            return;
        }
        ProRequest.get(mActivity)
                .setUrl(Constants.getUrl("v2/622ab9cd8f730"))
                .addParam("bmi_id", standardBean.getId())
                .addParam("sex", curSexNan)
                .addParam("height", height)
                .addParam("weight", weight)
                .build()
                .postAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String code, String res) {
                        // The result line is built from the BMI value and status returned by the
                        // server; no BMI is computed locally.
                        BmiResultBean bmiResultBean = JSONUtils.jsonString2Bean(code, BmiResultBean.class);
                        tvStateContent.setText("你好！BMI 值为：" + bmiResultBean.getBmi_value() + "，身体状态【" + bmiResultBean.getBmi_status() + "】");
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        toast(msg);
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds this activity's @BindView fields and its @OnClick handler to views in its window.
        ButterKnife.bind(this);
    }
}
