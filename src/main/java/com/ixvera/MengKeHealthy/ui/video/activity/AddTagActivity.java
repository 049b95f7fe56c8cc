/*
 * Lets the user type a tag name and submit it to the server. Tapping the confirm text trims the
 * input, rejects an empty value with a toast, and otherwise posts it as the name parameter
 * asynchronously. On success the server message is shown and the screen closes; on failure it
 * stays open and shows the message.
 */
package com.ixvera.MengKeHealthy.ui.video.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.api.Constants;
import com.ixvera.MengKeHealthy.common.BaseTitleActivity;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;

/**
 * 创建标签
 */
public class AddTagActivity extends BaseTitleActivity {
    @BindView(R.id.edt_address_detail)
    EditText edtAddressDetail;
    @BindView(R.id.tv_sure)
    TextView tvSure;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_add_tag;
    }

    @Override
    protected void getIntentData(Intent data) {

    }

    @Override
    protected void initViewsAndEvents() {
        initRight();
    }

    private void initRight() {
        tvSure.setOnClickListener(v -> {
            dynamicLabelAdd();
        });
    }

    /**
     * Input made only of spaces trims to empty and never reaches the request. When finish() runs
     * on success it returns to ChooseTypeActivity, whose onResume reloads page one, so the new tag
     * appears there.
     */
    private void dynamicLabelAdd() {
        String content = edtAddressDetail.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            toast("请输入标签");
            return;
        }
        ProRequest.get(mActivity)
                .setUrl(Constants.getUrl("v1/6229a6e87b32e"))
                .addParam("name", content)
                .build()
                .postAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        toast(msg);
                        finish();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        toast(msg);
                    }
                });
    }


    @Override
    protected String getActionBarTitle() {
        return "添加标签";
    }
}
