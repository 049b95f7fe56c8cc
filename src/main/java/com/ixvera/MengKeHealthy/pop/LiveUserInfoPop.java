/*
 * User profile card shown in a live room. setUserInfo records the user and anchor ids, clears the
 * old profile and requests the new one; the reply fills the views through initUser, and a failure
 * closes the card. Button taps go to OnLiveInfoClick with the stored user id. The message and
 * follow buttons need profile data, so they skip the callback until the profile has loaded. Manage
 * keeps the card open, while main, message, report and follow close it.
 */
package com.ixvera.MengKeHealthy.pop;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.common.AppConfig;
import com.ixvera.MengKeHealthy.ui.live.bean.PopUserBean;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.JSONUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.previewlibrary.utile.ImageUtils;

import razerdp.basepopup.BasePopupWindow;

public class LiveUserInfoPop extends BasePopupWindow {

    @BindView(R.id.tv_follow)
    TextView tvFollow;
    @BindView(R.id.tv_main)
    TextView tvMain;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.tv_report)
    TextView tvReport;
    @BindView(R.id.riv_view)
    RoundedImageView rivView;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_show_id)
    TextView tvShowId;
    @BindView(R.id.tv_autograph)
    TextView tvAutograph;
    @BindView(R.id.tv_start)
    TextView tvStar;
    @BindView(R.id.tv_fans)
    TextView tvFans;
    @BindView(R.id.tv_follow_count)
    TextView tvFollowCount;
    @BindView(R.id.tv_user_sex)
    TextView tvUserSex;
    @BindView(R.id.tv_manage)
    TextView tvManage;
    private PopUserBean mUserBean;
    private Activity mContext;
    /**
     * Id passed to every OnLiveInfoClick callback. It comes from setUserInfo, not from the loaded
     * profile.
     */
    private int mUserId;
    public OnLiveInfoClick onLiveInfoClick;

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_live_user_info);
    }

    public LiveUserInfoPop(Activity context) {
        super(context);
        this.mContext = context;
        ButterKnife.bind(this, getContentView());
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void showState() {
        // Sex 1 gets the blue style and the user_nan icon. Any other value, including 0, gets the
        // pink style and the user_nv icon.
        if (mUserBean.getSex() == 1) {
            tvUserSex.setBackgroundResource(R.drawable.shape_ddf3ff_8radius);
            tvUserSex.setTextColor(getContext().getResources().getColor(R.color.color_00A6FD));
            setDrawableLeft(R.mipmap.user_nan, tvUserSex);
        } else {
            tvUserSex.setBackgroundResource(R.drawable.shape_ffe2f3_8radius);
            tvUserSex.setTextColor(getContext().getResources().getColor(R.color.color_FF57BE));
            setDrawableLeft(R.mipmap.user_nv, tvUserSex);
        }
    }

    /**
     * Places the resource as the text's left icon at its minimum size. setCompoundDrawables draws
     * with the drawable's own bounds, hence the setBounds step. A color resource has no minimum
     * size, so it gets zero-size bounds and shows no icon.
     */
    public void setDrawableLeft(int id, TextView txt) {
        Drawable drawable = getContext().getResources().getDrawable(id);
        /// 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        txt.setCompoundDrawables(drawable, null, null, null);
    }


    @OnClick({R.id.tv_manage, R.id.tv_message, R.id.tv_follow, R.id.tv_report, R.id.tv_main})
    public void onClick(View view) {
        switch (view.getId()) {
            // Manage doesn't dismiss, so the card stays open behind whatever the handler opens.
            case R.id.tv_manage:
                if (onLiveInfoClick != null) onLiveInfoClick.onManage(mUserId);
                break;
            case R.id.tv_main:
                if (onLiveInfoClick != null) onLiveInfoClick.onMain(mUserId);
                dismiss();
                break;
            // Message and follow need the loaded profile. If tapped before it arrives, the card
            // just closes.
            case R.id.tv_message:
                if (onLiveInfoClick != null && mUserBean != null)
                    onLiveInfoClick.onMessage(mUserId, mUserBean.getUser_nickname());
                dismiss();
                break;
            case R.id.tv_report:
                if (onLiveInfoClick != null) onLiveInfoClick.onReport(mUserId);
                dismiss();
                break;
            // Passes the user id and the current follow state, where 1 means followed, so the
            // handler can choose to follow or unfollow.
            case R.id.tv_follow:
                if (onLiveInfoClick != null && mUserBean != null)
                    onLiveInfoClick.onFollow(mUserId, mUserBean.getIs_follow());
                dismiss();
                break;
        }
    }

    private String mAnchorId;

    public void setUserInfo(String anchorId, int userId) {
        this.mAnchorId = anchorId;
        this.mUserId = userId;
        // Clearing the old bean means message and follow taps skip their callbacks until the new
        // profile arrives.
        this.mUserBean = null;
        getShowUser();
    }

    /**
     * On failure the card is closed and holds no profile data.
     */
    private void getShowUser() {
        ProRequest.get(mContext).setUrl(AppConfig.getUrl("v2/622ea721601cb"))
                .addParam("user_id", mUserId)
                .addParam("anchor_id", mAnchorId)
                .build().postAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String string, String msg) {
                // The parsed profile replaces the cleared one before initUser reads every
                // displayed value from it.
                mUserBean = JSONUtils.jsonString2Bean(string, PopUserBean.class);
                initUser();
            }

            @Override
            public void onFail(int code, String msg) {
                dismiss();
            }
        });
    }

    private void initUser() {
        showState();
        // The sex badge shows the age as its text, with the style and icon that showState chose
        // just before.
        tvUserSex.setText("" + mUserBean.getAge());
        // Manage appears only when status is non-zero.
        tvManage.setVisibility(mUserBean.getStatus() == 0 ? View.GONE : View.VISIBLE);
        ImageUtils.getPic(mUserBean.getHead_img(), rivView, mContext, R.mipmap.ic_default_header);
        tvName.setText(mUserBean.getUser_nickname());
        tvShowId.setText("主播ID:" + mUserBean.getId());
        tvAutograph.setText(mUserBean.getAutograph());
        tvStar.setText(mUserBean.getStar() + "");
        tvFans.setText(mUserBean.getFans() + "");
        tvFollowCount.setText(mUserBean.getFollow() + "");
        // is_follow 1 shows the unfollow label (取消关注) with no icon. Any other value shows follow
        // (关注) with the follow icon.
        if (mUserBean.getIs_follow() == 1) {
            setDrawableLeft(R.color.transparent, tvFollow);
            tvFollow.setText("取消关注");
        } else {
            setDrawableLeft(R.mipmap.live_user_follow, tvFollow);
            tvFollow.setText("关注");
        }
    }

    public void setOnLiveInfoClick(OnLiveInfoClick onLiveInfoClick) {
        this.onLiveInfoClick = onLiveInfoClick;
    }

    /**
     * Every callback's first argument is the user id from setUserInfo, whatever the parameter name
     * says.
     */
    public interface OnLiveInfoClick {
        void onFollow(int isFollow, int followState);

        void onMain(int mainUser);

        void onMessage(int messageUser, String userName);

        void onManage(int manageUser);

        void onReport(int reportUser);
    }
}
