/*
 * Test screen that binds image, text, avatar and container views in three numbered sets, plus four
 * TXCloudVideoView views, through ButterKnife; its only behaviour is logging a tap on the third
 * refuse button. The static helper setViewLayoutParams resizes any view in place.
 */
package com.ixvera.MengKeHealthy;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.ixvera.MengKeHealthy.common.BaseActivity;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class TestListActivity extends BaseActivity {
    @BindView(R.id.iv_refuse)
    ImageView ivRefuse;
    @BindView(R.id.iv_voice)
    ImageView ivVoice;
    @BindView(R.id.tv_name)
    AppCompatTextView tvName;
    @BindView(R.id.riv_header)
    RoundedImageView rivHeader;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R.id.iv_refuse1)
    ImageView ivRefuse1;
    @BindView(R.id.iv_voice1)
    ImageView ivVoice1;
    @BindView(R.id.tv_name1)
    AppCompatTextView tvName1;
    @BindView(R.id.riv_header1)
    RoundedImageView rivHeader1;
    @BindView(R.id.iv_refuse2)
    ImageView ivRefuse2;
    @BindView(R.id.iv_voice2)
    ImageView ivVoice2;
    @BindView(R.id.tv_name2)
    AppCompatTextView tvName2;
    @BindView(R.id.riv_header2)
    RoundedImageView rivHeader2;
    @BindView(R.id.rl_content2)
    RelativeLayout rlContent2;
    @BindView(R.id.rl_content1)
    RelativeLayout rlContent1;
    @BindView(R.id.video_view)
    TXCloudVideoView videoView;
    @BindView(R.id.video_view1)
    TXCloudVideoView videoView1;
    @BindView(R.id.ll_view)
    LinearLayout llView;
    @BindView(R.id.video_view2)
    TXCloudVideoView videoView2;
    @BindView(R.id.video_view3)
    TXCloudVideoView videoView3;
    @BindView(R.id.ll_all)
    LinearLayout ll_all;
    public int x;
    public int y;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_test_list;
    }

    @Override
    protected void getIntentData(Intent intent) {

    }

    @Override
    protected void initViewsAndEvents() {
        // Looks the button up again by id instead of using ivRefuse2; the listener only writes a
        // log line.
        findViewById(R.id.iv_refuse2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("zoulemi","sssssss");
            }
        });

    }
    /**
     * Width is the trigger, and height is applied only when the width differs. Example: a 100×50
     * view given (100, 80) stays 100×50, while given (120, 80) it becomes 120×80. The view must
     * already have layout params, for example after being added to a parent.
     */
    public static void setViewLayoutParams(View view, int width, int height)
    {
        ViewGroup.LayoutParams params=view.getLayoutParams();
        if (params.width!=width) {
            params.width = width;
            params.height = height;
            view.setLayoutParams(params);
        }
    }
}
