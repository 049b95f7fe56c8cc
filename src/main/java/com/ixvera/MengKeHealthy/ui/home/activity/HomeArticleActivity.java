/*
 * Shows one article's detail screen: it reads the "showId" extra, requests the article, and fills
 * the title, time, counters and an embedded web page from the response. Depending on the media
 * type it either hides all media, plays a looping IjkMediaPlayer audio stream toggled by a
 * floating button, or plays a video in SuperPlayerView. Like and collect taps post toggles to the
 * server, and the callbacks move the shared counters `fabulous` and `collect` through setThumb and
 * setCollect. The lifecycle methods pause, resume and release the players, with mIsManualPause
 * carrying the user's own pause across onPause and onResume.
 */
package com.ixvera.MengKeHealthy.ui.home.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.text.HtmlCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.api.Constants;
import com.ixvera.MengKeHealthy.common.AppConfig;
import com.ixvera.MengKeHealthy.common.BaseActivity;
import com.ixvera.MengKeHealthy.model.MusicPauseBean;
import com.ixvera.MengKeHealthy.pop.ArticleCommentDetailPopupWindow;
import com.ixvera.MengKeHealthy.pop.SharePop;
import com.ixvera.MengKeHealthy.ui.home.bean.ArticleDetailsBean;
import com.ixvera.MengKeHealthy.utils.ImageGetter;
import com.ixvera.MengKeHealthy.utils.MImageGetter;
import com.ixvera.MengKeHealthy.widget.TopProgressWebView;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.DensityUtil;
import com.example.framwork.utils.JSONUtils;
import com.example.framwork.utils.StatusBarUtil;
import com.tencent.liteav.demo.superplayer.SuperPlayerDef;
import com.tencent.liteav.demo.superplayer.SuperPlayerModel;
import com.tencent.liteav.demo.superplayer.SuperPlayerView;
import com.tencent.liteav.demo.superplayer.model.ISuperPlayerListener;
import com.tencent.liteav.demo.superplayer.model.SuperPlayer;
import com.tencent.rtmp.TXVodPlayer;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class HomeArticleActivity extends BaseActivity {
    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.superVodPlayerView)
    SuperPlayerView superVodPlayerView;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.center_title)
    TextView centerTitle;
    @BindView(R.id.right_title)
    TextView rightTitle;
    @BindView(R.id.llyt_title)
    LinearLayout llytTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.imh_back)
    TextView imh_back;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    /**
     * Null until articleDetails parses a response; onClick and the share listener return early
     * while it is null, so like, collect, comment and share do nothing before the details load.
     */
    private ArticleDetailsBean mDetailsBean;
    /**
     * Set in onPause when the video was already in PAUSE state; onResume then skips
     * superVodPlayerView.onResume so a video the user paused is not restarted by coming back.
     */
    private boolean mIsManualPause = false;
    @BindView(R.id.view_line)
    View viewLine;
    public ArticleCommentDetailPopupWindow commentDetailPopupWindow;
    @BindView(R.id.iv_thumb)
    ImageView iv_thumb;
    @BindView(R.id.thumb_size)
    TextView thumb_size;
    @BindView(R.id.iv_collection)
    ImageView iv_collection;
    @BindView(R.id.collect_size)
    TextView collect_size;
    @BindView(R.id.tp_view)
    TopProgressWebView tpView;
    @BindView(R.id.ll_video)
    LinearLayout ll_video;
    @BindView(R.id.iv_home_kefu)
    ImageView ivHomeKefu;

    @BindView(R.id.ool_sha)
    ImageView iv_share;
    /**
     * Assigned only on the "audio" branch of articleDetails; otherwise it stays null, which is why
     * onDestroy checks it before release.
     */
    public IjkMediaPlayer mediaPlayer;
    public SuperPlayer mSuperPlayer;
    /**
     * Seeded from the details response, then moved by one on each user toggle; for example collect
     * 5 becomes 6 after a successful collect and 5 again after cancelling.
     */
    public int collect;
    public Integer fabulous;
    /**
     * Read from the "showId" extra with 0 as the default and sent as the "id" parameter of the
     * details request.
     */
    private int showId;
    /**
     * Tracks whether the audio is meant to be playing; the floating button flips it and mirrors it
     * in its selected state.
     */
    private boolean musicIsPlay;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_article_introduce;
    }

    @Override
    protected int getStatusBarColor() {

        return R.color.white;
    }

    @Override
    protected void getIntentData(Intent intent) {

    }

    @Override
    protected void initViewsAndEvents() {

        // Sizes the top spacer to the status bar height so content starts below it; full-screen
        // video sets it to 0 and leaving full screen restores it.
        ViewGroup.LayoutParams layoutParams = viewTop.getLayoutParams();
        layoutParams.height = StatusBarUtil.getStatusBarHeight(mActivity);
        Log.e("CourseDetailsActivity", "CourseDetailsActivity");
        //保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        showId = getIntent().getIntExtra("showId", 0);
        // Asynchronous: the views are only filled in the request callback, so every handler below
        // has to cope with mDetailsBean still being null.
        articleDetails();
        ivHomeKefu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // articleDetails makes this button visible only on the audio branch, which is
                // where mediaPlayer is assigned; each tap flips between pause and start.
                if (musicIsPlay) {
                    musicIsPlay = false;
                    mediaPlayer.pause();
                } else {
                    musicIsPlay = true;
                    mediaPlayer.start();
                }
                ivHomeKefu.setSelected(musicIsPlay);
            }
        });
        iv_share.setOnClickListener(v->{
            if (mDetailsBean == null) {
                return;
            }
            // The share popup gets the fixed type 6 and the article id as a string.
            SharePop sharePop = new SharePop(mActivity, 6, mDetailsBean.getId() + "");
            sharePop.setPopupGravity(Gravity.BOTTOM);
            sharePop.showPopupWindow();

        });

    }

    @OnClick({R.id.ll_collection, R.id.ll_thumb, R.id.rl_back, R.id.tv_comment})
    public void onClick(View view) {
        // Back always works; every other button needs loaded details because it sends the article
        // id.
        if (mDetailsBean == null && view.getId() != R.id.rl_back) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_collection:
                goCollect(String.valueOf(mDetailsBean.getId()));
                break;
            case R.id.ll_thumb:
                courseCancelZan(String.valueOf(mDetailsBean.getId()));
                break;
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_comment:
                // The comment popup receives the article id, an empty second argument, and the
                // user id or an empty string when userInfo is null.
                commentDetailPopupWindow = new ArticleCommentDetailPopupWindow(mActivity, mDetailsBean.getId() + "", "", userInfo != null ? userInfo.getUser_id() : "");
                commentDetailPopupWindow.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                commentDetailPopupWindow.setOnCommitCountInterface(count -> {
                });
                break;
        }
    }

    //添加链接
    private void setLinkClickable(final SpannableStringBuilder clickableHtmlBuilder, final URLSpan urlSpan) {
        // Adds a ClickableSpan over the same range and with the same flags as the given URLSpan;
        // the URLSpan is not removed, and a click shows the URL in a toast.
        int start = clickableHtmlBuilder.getSpanStart(urlSpan);
        int end = clickableHtmlBuilder.getSpanEnd(urlSpan);
        int flags = clickableHtmlBuilder.getSpanFlags(urlSpan);
        ClickableSpan clickableSpan = new ClickableSpan() {
            public void onClick(View view) {
                String url = urlSpan.getURL();
                Toast.makeText(HomeArticleActivity.this, url, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Links are drawn without underline and in a fixed color.
                ds.setUnderlineText(false);//点击下划线
                ds.setColor(Color.parseColor("#00ce88")); //颜色
            }
        };
        clickableHtmlBuilder.setSpan(clickableSpan, start, end, flags);
    }

    /**
     * 设置显示图片 带点击事件
     */
    private CharSequence getClickableHtml(String htmlText) {
        // Parses the HTML in legacy mode with an ImageGetter bound to imh_back for inline images,
        // then wraps every link found over the whole text with setLinkClickable.
        Spanned spannedHtml = HtmlCompat.fromHtml(htmlText, HtmlCompat.FROM_HTML_MODE_LEGACY, new ImageGetter(getApplicationContext(), imh_back), null);
        SpannableStringBuilder clickableHtmlBuilder = new SpannableStringBuilder(spannedHtml);
        URLSpan[] urls = clickableHtmlBuilder.getSpans(0, spannedHtml.length(), URLSpan.class);
        for (final URLSpan span : urls) {
            setLinkClickable(clickableHtmlBuilder, span);
        }
        return clickableHtmlBuilder;
    }

    //    文章详情
    private void articleDetails() {
        // Requests the article details with the id taken from the intent.
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("v1/5d64a46459991"))
                .addParam("id", showId)
                .build()
                .postAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        // The body is parsed before the message is checked, so when the message
                        // equals the no-data text the screen toasts and closes whatever was
                        // parsed.
                        mDetailsBean = JSONUtils.jsonString2Bean(data, ArticleDetailsBean.class);

                        if ("暂无数据".equals(msg)) {
                            toast("暂无数据");
                            finish();
                            return;
                        }
                        if (mDetailsBean != null) {
                            collect = mDetailsBean.getCollect();
                            fabulous = mDetailsBean.getFabulous();
                            centerTitle.setText(mDetailsBean.getTitle());
                            tvTitle.setText(mDetailsBean.getTitle());
                            tvTime.setText(mDetailsBean.getUpdate_time());
                            MImageGetter imageGetter = new MImageGetter(imh_back, HomeArticleActivity.this);
                            // The article body is shown by loading the img_url field into the
                            // progress web view.
                            tpView.loadUrl(mDetailsBean.getImg_url());
                            tpView.setVisibility(View.VISIBLE);

                            collect_size.setText(String.valueOf(collect));
                            thumb_size.setText(String.valueOf(fabulous));
                            // Chooses the media mode: an empty type hides both the video area and
                            // the audio button, "audio" plays through IjkMediaPlayer, and any
                            // other non-empty type plays as video.
                            if (TextUtils.isEmpty(mDetailsBean.getVideo_file_type())) {
                                ll_video.setVisibility(View.GONE);
                                ivHomeKefu.setVisibility(View.GONE);
                            } else {
                                // Notifies EventBus subscribers with a MusicPauseBean(0) before
                                // this screen starts its own playback.
                                EventBus.getDefault().post(new MusicPauseBean(0));
                                if (mDetailsBean.getVideo_file_type().equals("audio")) {
                                    ll_video.setVisibility(View.GONE);
                                    ivHomeKefu.setVisibility(View.VISIBLE);
                                    //播放网络流，点播
                                    mediaPlayer = new IjkMediaPlayer();
                                    // On completion the same player is started again, so the audio
                                    // loops until paused or released.
                                    mediaPlayer.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
                                        @Override
                                        public void onCompletion(IMediaPlayer iMediaPlayer) {
                                            //重新循环播放
                                            mediaPlayer.start();
                                        }
                                    });
                                    // The data source is set right after reset; an IOException
                                    // from it hides the audio button, leaving musicIsPlay false.
                                    mediaPlayer.reset();
                                    try {
                                        mediaPlayer.setDataSource(mDetailsBean.getVideo());
                                        mediaPlayer.prepareAsync();//准备监听播放文件
                                        musicIsPlay = true;
                                        ivHomeKefu.setSelected(musicIsPlay);
                                        mediaPlayer.start();//播放
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                        ivHomeKefu.setVisibility(View.GONE);
                                    }
                                } else {
                                    ivHomeKefu.setVisibility(View.GONE);
                                    ll_video.setVisibility(View.VISIBLE);
                                    //播放器
                                    mSuperPlayer = superVodPlayerView.getSuperPlayer();
                                    showVideo(mDetailsBean.getVideo());
                                }

                            }
                            // Applies the server's initial states with the toast flag off, so the
                            // counters keep the values just read; 1 means collected or liked.
                            setCollect(mDetailsBean.getIs_collection() == 1, false);
                            setThumb(mDetailsBean.getIs_like() == 1, false);
                        } else {
                            // Reached when the body did not parse into a bean; the server message
                            // is shown instead.
                            toast(msg);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        toast(errorMsg);
                    }
                });
    }

    /**
     * Toggles the like on the server; a "status" of "1" in the response means liked now, anything
     * else means not liked, and a null body changes nothing.
     */
    private void courseCancelZan(String course_id) {
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("v1/5f4a19845938a"))
                .addParam("article_id", course_id)
                .build()
                .postAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        if (data != null) {
                            boolean collect = "1".equals(JSONUtils.getNoteJson(data, "status"));
                            setThumb(collect, true);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        toast(errorMsg);
                    }
                });
    }

    /**
     * When toast is true the call comes from a user tap and the count moves by one; for example
     * fabulous 10 becomes 11 with status "1" or 9 otherwise, and the icon and counter color follow
     * the state.
     */
    private void setThumb(boolean b, boolean toast) {
        if (b) {
            if (toast) {
                fabulous++;
            }
            iv_thumb.setSelected(true);
            thumb_size.setText(String.valueOf(fabulous));
            thumb_size.setTextColor(Color.parseColor("#EC4113"));
        } else {
            if (toast) {
                fabulous--;
            }
            iv_thumb.setSelected(false);
            thumb_size.setText(String.valueOf(fabulous));
            thumb_size.setTextColor(Color.parseColor("#ff9ea7b7"));
        }
    }

    /**
     * Plays the URL through SuperPlayerView with only the url set on the model and hides the
     * player's back and bottom buttons.
     */
    private void showVideo(String url) {
        //点播播放
        final SuperPlayerModel model = new SuperPlayerModel();
        model.url = url;
        superVodPlayerView.playWithModel(model);
        superVodPlayerView.showOrHideBackBtn(false);
        superVodPlayerView.showOrHideBottomBtn(false);
        superVodPlayerView.setSuperPlayerListener(new ISuperPlayerListener() {
            @Override
            public void onVodPlayEvent(TXVodPlayer txVodPlayer, int i, Bundle bundle) {
                txVodPlayer.getCurrentPlaybackTime();
                txVodPlayer.getDuration();
            }

            @Override
            public void onLiveNetStatus(Bundle bundle) {

            }

            @Override
            public void onLivePlayEvent(int i, Bundle bundle) {

            }

            @Override
            public void onVodNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {

            }
        });

        // Full-screen start hides the title bar, title, time and bottom bar and collapses the
        // status bar spacer; stopping restores them and reapplies the light status bar style.
        superVodPlayerView.setPlayerViewCallback(new SuperPlayerView.OnSuperPlayerViewCallback() {
            @Override
            public void onStartFullScreenPlay() {
                llytTitle.setVisibility(View.GONE);
                tvTitle.setVisibility(View.GONE);
                tvTime.setVisibility(View.GONE);
                viewTop.getLayoutParams().height = 0;
                findViewById(R.id.ll_bottom).setVisibility(View.GONE);
            }

            @Override
            public void onStopFullScreenPlay() {
                llytTitle.setVisibility(View.VISIBLE);
                tvTitle.setVisibility(View.VISIBLE);
                tvTime.setVisibility(View.VISIBLE);
                tpView.setVisibility(View.VISIBLE);
                findViewById(R.id.ll_bottom).setVisibility(View.VISIBLE);
                viewTop.getLayoutParams().height = StatusBarUtil.getStatusBarHeight(mActivity);
                StatusBarUtil.setAndroidNativeLightStatusBar(mActivity, true);
            }

            @Override
            public void onClickFloatCloseBtn() {

            }

            @Override
            public void onClickSmallReturnBtn() {

            }

            @Override
            public void onStartFloatWindowPlay() {

            }

            @Override
            public void onPlayEnd() {

            }

            @Override
            public void onPlaying() {

            }

            @Override
            public void onError(int i) {

            }

        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only a video that is playing or paused is resumed; a video that never started is left
        // alone.
        if (superVodPlayerView.getPlayerState() == SuperPlayerDef.PlayerState.PLAYING || superVodPlayerView.getPlayerState() == SuperPlayerDef.PlayerState.PAUSE) {
            //重播避免再次开启 mIsManualPause 变量就处理这个逻辑;
            //开启在手动开启就可以;
            if (!superVodPlayerView.isShowingVipView() && !mIsManualPause) {
                superVodPlayerView.onResume();
            }
            // Returning from floating-window mode puts the video back into the page.
            if (superVodPlayerView.getPlayerMode() == SuperPlayerDef.PlayerMode.FLOAT) {
                superVodPlayerView.switchPlayMode(SuperPlayerDef.PlayerMode.WINDOW);
            }
        }
        // In full screen the system bars are hidden again on resume; from KitKat on this uses
        // sticky immersive flags so the bars reappear only transiently.
        if (superVodPlayerView.getPlayerMode() == SuperPlayerDef.PlayerMode.FULLSCREEN) {
            View decorView = getWindow().getDecorView();
            if (decorView == null) {
                // This early return also skips the setNeedToPause(false) call at the end.
                return;
            }
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) { // lower api
                decorView.setSystemUiVisibility(View.GONE);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                decorView.setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            }
        }
        // Clears the flag onPause set, so the player may run again.
        superVodPlayerView.setNeedToPause(false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //退出小窗进入了后台，这时候还是让其播放
        if (superVodPlayerView.getPlayerMode() != SuperPlayerDef.PlayerMode.FLOAT) {
            if (superVodPlayerView.getPlayerState() == SuperPlayerDef.PlayerState.PAUSE) {
                mIsManualPause = true;
            } else {
                mIsManualPause = false;
            }
            superVodPlayerView.onPause();
            superVodPlayerView.setNeedToPause(true);

        }
    }

    @Override
    protected void onDestroy() {
        // The video player is released, then reset unless it is floating; the audio player, if one
        // was created, is released last.
        super.onDestroy();
        if (superVodPlayerView != null) {
            superVodPlayerView.release();
        }
        if (superVodPlayerView != null && superVodPlayerView.getPlayerMode() != null) {
            if (superVodPlayerView.getPlayerMode() != SuperPlayerDef.PlayerMode.FLOAT) {
                superVodPlayerView.resetPlayer();
            }
        }
        // The audio player is released here.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }

    }

    /**
     * Toggles the collection on the server with type 2 and sku_id 0; an "is_collection" of "1" in
     * the response means collected now, and a null body changes nothing.
     */
    private void goCollect(String id) {
        ProRequest.get(mActivity).setUrl(Constants.getUrl("v1/5d89f462c9c21"))
                .addParam("collect_id", id)
                .addParam("type", 2)
                .addParam("sku_id", 0)
                .build()
                .postBodyAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        if (data != null) {
                            boolean isCollect = "1".equals(JSONUtils.getNoteJson(data, "is_collection"));
                            setCollect(isCollect, true);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        toast(errorMsg);
                    }
                });
    }

    /**
     * Same scheme as setThumb: a user tap shows a success or cancel toast and moves collect by
     * one, for example 3 to 4 on collect and 4 to 3 on cancel, while the initial call only sets
     * the icon and counter.
     */
    private void setCollect(boolean isCollect, boolean toast) {
        if (isCollect) {
            if (toast) {
                toast("收藏成功");
                collect++;
            }
            iv_collection.setSelected(true);
            collect_size.setText(String.valueOf(collect));
            collect_size.setTextColor(Color.parseColor("#EC4113"));
        } else {
            if (toast) {
                toast("已取消收藏");
                collect--;
            }
            iv_collection.setSelected(false);
            collect_size.setText(String.valueOf(collect));
            collect_size.setTextColor(Color.parseColor("#ff9ea7b7"));
        }

    }

    /**
     * Drag state for the floating button: the touch point inside the view and the view's position
     * at ACTION_DOWN.
     */
    private float downKeFuX = 0, downKeFuY = 0, downViewKeFuX = 0, downViewKeFuY = 0;

    /**
     * Makes the floating button draggable within the screen width and the screen height less 52dp,
     * snapping it to the nearer side on release.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initKeFuTran() {
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels - DensityUtil.dip2px(mActivity, 52);
        ivHomeKefu.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downKeFuX = event.getX();
                    downKeFuY = event.getY();
                    downViewKeFuX = ivHomeKefu.getX();
                    downViewKeFuY = ivHomeKefu.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // The view moves by the finger's offset from its down point within the view;
                    // moves are always consumed.
                    float moveX = event.getX() - downKeFuX;
                    float moveY = event.getY() - downKeFuY;
                    float oldViewX = ivHomeKefu.getX();
                    float oldViewY = ivHomeKefu.getY();
                    int viewWidth = ivHomeKefu.getWidth();
                    int viewHeight = ivHomeKefu.getHeight();
                    // 更新 View 坐标
                    float oldXTmp = oldViewX + moveX;
                    float oldYTmp = oldViewY + moveY;
                    // X is kept between 0 and width minus viewHeight; reaching the left edge pins
                    // it at 0.
                    if (oldXTmp + viewHeight > width) {
                        ivHomeKefu.setX(width - viewHeight);
                    } else if (oldXTmp <= 0) {
                        ivHomeKefu.setX(0);
                    } else {
                        ivHomeKefu.setX(oldXTmp);
                    }
                    // Y is kept below height minus viewWidth; reaching the top moves it to 100
                    // instead of 0.
                    if (oldYTmp + viewWidth > height) {
                        ivHomeKefu.setY(height - viewWidth);
                    } else if (oldYTmp <= 0) {
                        ivHomeKefu.setY(100);
                    } else {
                        ivHomeKefu.setY(oldYTmp);
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                    // The position is read before snapping, so the click test below measures the
                    // drag itself, not the snap.
                    float oldViewX1 = ivHomeKefu.getX();
                    float oldViewY1 = ivHomeKefu.getY();
                    // Snaps to the nearer horizontal edge; with width 1080 an X of 600 is past
                    // 540, so the view goes to 1080 minus its width.
                    int centerWidth = width / 2;
                    if (ivHomeKefu.getX() > centerWidth) {
                        ivHomeKefu.setX(width - ivHomeKefu.getWidth());
                    } else {
                        ivHomeKefu.setX(0);
                    }
                    // 移动距离很小时视为点击，不消费事件
                    float tmpViewY = downViewKeFuY - oldViewY1;
                    float tmpViewX = downViewKeFuX - oldViewX1;
                    // The event is treated as a click, and left unconsumed, only when the view
                    // moved less than 40px vertically and between 0 and 80px leftward; otherwise
                    // the event is consumed.
                    if (!(tmpViewY > -40 && tmpViewY < 40) || !(tmpViewX >= 0 && tmpViewX < 80)) {
                        return true;
                    }
                    break;
            }
            return false;
        });
    }
}
