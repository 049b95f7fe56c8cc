/*
 * Shows one live-stream preview passed in the launching intent and lets a viewer book or cancel a
 * booking for it. initViewsAndEvents reads the preview bean, adds the share button, then fills the
 * text fields and styles the reserve button from plan_status, is_expire, is_plan and whether the
 * logged-in user owns the live. Taps on the reserve button reach onClick, which sends a join or
 * quit request. The success callbacks write the new is_plan back into the same bean and restyle
 * the button, so the bean stays the single record of the booking state.
 */
package com.ixvera.MengKeHealthy.ui.home.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.api.Constants;
import com.ixvera.MengKeHealthy.common.BaseTitleActivity;
import com.ixvera.MengKeHealthy.pop.SharePop;
import com.ixvera.MengKeHealthy.ui.mine.bean.HomeLiveBean;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.previewlibrary.utile.ImageUtils;

public class HomeLiveDetailActivity extends BaseTitleActivity {


    @BindView(R.id.iv_video_head)
    ImageView ivVideoHead;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_reserve)
    TextView tvReserve;
    @BindView(R.id.tv_content)
    TextView tvContent;

    /**
     * The preview on screen. It is read once from the intent and then changed only by the join and
     * quit callbacks, which set is_plan.
     */
    private HomeLiveBean mHomeLiveBean;

    @Override
    protected String getActionBarTitle() {
        return "直播预告详情";
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_home_live_details;
    }

    @Override
    protected void getIntentData(Intent intent) {

    }

    @Override
    protected void initViewsAndEvents() {
        // The preview arrives as a Serializable extra under the key "bean". It must be read before
        // initTitle and setCContent, because both read this field.
        mHomeLiveBean=(HomeLiveBean)getIntent().getSerializableExtra("bean");

        initTitle();
        setCContent();

    }

    /**
     * Picks the reserve button's colour, background and label, then fills the image and text
     * fields. Only one case gives the white "预约" (book) button: plan_status -1, a viewer who is
     * not the owner, is_expire 0 and is_plan 0. The owner, an expired preview and any plan_status
     * other than -1 all get "未开始".
     */
    private void setCContent(){
        if(mHomeLiveBean!=null) {
            if (mHomeLiveBean.getPlan_status() == -1) {
                // The bean's numeric user_id is turned into a string before it is compared with
                // the logged-in user's id. A null userInfo counts as "not the owner".
                if (userInfo != null && userInfo.getUser_id().equals("" + mHomeLiveBean.getUser_id())) {
                    tvReserve.setTextColor(getResources().getColor(R.color.colorTheme));
                    tvReserve.setBackgroundResource(R.drawable.shape_revice_32radius);
                    tvReserve.setText("未开始");
                } else {
                    if (mHomeLiveBean.getIs_expire() == 0) {
                        if (mHomeLiveBean.getIs_plan() == 0) {
                            tvReserve.setTextColor(getResources().getColor(R.color.white));
                            tvReserve.setBackgroundResource(R.drawable.shape_theme_32radius);
                            tvReserve.setText("预约");
                        } else {
                            tvReserve.setTextColor(getResources().getColor(R.color.colorTheme));
                            tvReserve.setBackgroundResource(R.drawable.shape_revice_32radius);
                            tvReserve.setText("已预约");
                        }
                    } else {

                        tvReserve.setTextColor(getResources().getColor(R.color.colorTheme));
                        tvReserve.setBackgroundResource(R.drawable.shape_revice_32radius);
                        tvReserve.setText("未开始");
                    }
                }
            } else {
                tvReserve.setTextColor(getResources().getColor(R.color.colorTheme));
                tvReserve.setBackgroundResource(R.drawable.shape_revice_32radius);
                tvReserve.setText("未开始");

            }

            // Loads the thumbnail URL into the header image, using this activity as the context.
            ImageUtils.getPic(mHomeLiveBean.getThumb(), ivVideoHead, mActivity);
            tvTitle.setText(mHomeLiveBean.getTitle());
            tvTime.setText("直播时间：" + mHomeLiveBean.getStart_time());
            tvContent.setText(mHomeLiveBean.getIntro());
        }
    }

    /**
     * 预约
     */
    @OnClick({ R.id.tv_reserve})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.tv_reserve:
                // The owner's taps are ignored, because the owner cannot book their own live.
                // Taps are also ignored when the preview is not open for booking.
                if(mHomeLiveBean.getPlan_status()!=-1 || mHomeLiveBean.getIs_expire()!=0
                        || (userInfo!=null && userInfo.getUser_id().equals(""+mHomeLiveBean.getUser_id()))){
                     return;
                }
                // is_plan, the booking flag the button shows: 0 sends a join request and any other
                // value sends a quit request. Each success callback flips the flag, so the next
                // tap sends the opposite request.
                if(mHomeLiveBean.getIs_plan()==0){
                   joinReserveLive();
               }else{
                   quitReserveLive(""+mHomeLiveBean.getId());
               }
                break;
        }
    }

    private void  joinReserveLive(){
        // Sends the preview's id as plan_id. A reply with a null body is ignored. Only a non-null
        // body marks the bean as booked and switches the button to the "已预约" (booked) style.
        ProRequest.get(mActivity).setUrl(Constants.getUrl("v2/623045182e506"))
                .addParam("plan_id", ""+mHomeLiveBean.getId())
                .build().postAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String t, String msg) {
                if (t!= null) {
                    toast(msg);
                    mHomeLiveBean.setIs_plan(1);
                    tvReserve.setTextColor(getResources().getColor(R.color.colorTheme));
                    tvReserve.setBackgroundResource(R.drawable.shape_revice_32radius);
                    tvReserve.setText("已预约");
                }
            }

            @Override
            public void onFail(int code, String msg) {
                toast(msg);
            }
        });
    }

    /**
     * Sends the given id as plan_id. onClick passes the preview's own id as a string, for example
     * 42 becomes "42". On a non-null reply, is_plan goes back to 0 and the button shows "预约"
     * again.
     */
    private void  quitReserveLive(String id){
        ProRequest.get(mActivity).setUrl(Constants.getUrl("v2/641e6bd8de38f"))
                .addParam("plan_id", id)
                .build().postAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String t, String msg) {
                if (t!= null) {
                    toast(msg);

                    mHomeLiveBean.setIs_plan(0);
                    tvReserve.setTextColor(getResources().getColor(R.color.white));
                    tvReserve.setBackgroundResource(R.drawable.shape_reserve_32radius);
                    tvReserve.setText("预约");
                }
            }

            @Override
            public void onFail(int code, String msg) {
                toast(msg);
            }
        });
    }


    /**
     * Puts a share icon on the right of the action bar. Each tap builds a new SharePop for this
     * preview's id and shows it anchored to the bottom.
     */
    private void initTitle(){
        actionBar.setRightRes(R.mipmap.details_right_share);
        actionBar.getRightRes().setOnClickListener(v->{
            SharePop rightTopPopup= new SharePop(mActivity,4,""+ mHomeLiveBean.getId());//4直播
            rightTopPopup.setPopupGravity( Gravity.BOTTOM);
            rightTopPopup.showPopupWindow();
        });
    }

}
