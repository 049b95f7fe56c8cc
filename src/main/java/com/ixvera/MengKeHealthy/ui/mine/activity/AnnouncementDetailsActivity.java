/*
 * Shows one platform announcement. The id from the launching intent is posted to the
 * platform-details endpoint. On success, the returned JSON is parsed into a PlatformMessageBean,
 * whose title, creation time and HTML content fill three text views. On failure, the server
 * message is only shown as a toast. The request reads mId, so getIntentData has to run before
 * initViewsAndEvents.
 */
package com.ixvera.MengKeHealthy.ui.mine.activity;

import android.content.Intent;
import android.text.Html;
import android.widget.TextView;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.api.Constants;
import com.ixvera.MengKeHealthy.common.BaseTitleActivity;
import com.ixvera.MengKeHealthy.ui.mine.bean.PlatformMessageBean;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.JSONUtils;

/**
 * 平台公告详情
 */
public class AnnouncementDetailsActivity extends BaseTitleActivity {

    /**
     * Announcement id taken from the "id" extra. It is null when the extra is absent and is sent
     * to the server unchanged.
     */
    private String mId;

    @Override
    protected String getActionBarTitle() {
        return "公告详情";
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_announcement_details;
    }

    @Override
    protected void getIntentData(Intent intent) {
        mId = intent.getStringExtra("id");
    }

    @Override
    protected void initViewsAndEvents() {
        ProRequest.get(mActivity).setUrl(Constants.getUrl(Constants.PLATFORM_DETAILS))
                .addParam("id", mId)
                .build().postAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                PlatformMessageBean bean = JSONUtils.jsonString2Bean(data, PlatformMessageBean.class);
                // If parsing gives null, the views keep whatever the layout shows.
                if (bean != null) {
                    ((TextView) findViewById(R.id.tv_title)).setText(bean.getTitle());
                    ((TextView) findViewById(R.id.tv_time)).setText(bean.getCreate_time());
                    ((TextView) findViewById(R.id.tv_content)).setText(Html.fromHtml(bean.getContent() == null ? "" : bean.getContent()));
                }
            }

            @Override
            public void onFail(int errorCode, String msg) {
                toast(msg);
            }
        });
    }
}
