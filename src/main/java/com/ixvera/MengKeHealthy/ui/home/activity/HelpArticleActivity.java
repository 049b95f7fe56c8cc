/*
 * Shows one article fetched by id: initViewsAndEvents reads the showId extra and calls
 * articleDetails, whose success callback fills the title, time, HTML body and collect/like
 * counters. From the article's video file type it then plays audio through an IjkMediaPlayer,
 * video through the SuperPlayerView, or neither. mDetailsBean is the shared state that the share,
 * collect, like and comment handlers wait on. goCollect and courseCancelZan send a toggle to the
 * server and pass the returned state to setCollect and setThumb, which adjust the local counters;
 * the lifecycle methods pause, resume and release the players.
 */
package com.ixvera.MengKeHealthy.ui.home.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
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

/**
 * 文章介绍
 */
public class HelpArticleActivity extends BaseActivity {


    /**
     * Holds the article's HTML body: articleDetails sets its text and link movement, and the image
     * getters in this class are given this view as their target.
     */
    @BindView(R.id.imh_back)
    TextView imh_back;
    /**
     * Only touched in onStopFullScreenPlay, where it is made visible again after full-screen
     * video.
     */
    @BindView(R.id.tp_view)
    TopProgressWebView tpView;

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.center_title)
    TextView centerTitle;
    @BindView(R.id.right_title)
    TextView rightTitle;
    @BindView(R.id.llyt_title)
    LinearLayout llytTitle;

    @BindView(R.id.iv_thumb)
    ImageView iv_thumb;
    @BindView(R.id.thumb_size)
    TextView thumb_size;
    @BindView(R.id.iv_collection)
    ImageView iv_collection;
    @BindView(R.id.collect_size)
    TextView collect_size;

    @BindView(R.id.iv_home_kefu)
    ImageView ivHomeKefu;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.superVodPlayerView)
    SuperPlayerView superVodPlayerView;
    @BindView(R.id.ll_video)
    LinearLayout ll_video;
    /**
     * Spacer kept at the status bar height in normal layout and collapsed to 0 while the video
     * plays full screen.
     */
    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.ool_sha)
    ImageView iv_share;

    //收藏
    public int collect;
    //点赞
    public Integer fabulous;

    /**
     * Set only in the video branch of articleDetails; it stays null for audio or text-only
     * articles.
     */
    public SuperPlayer mSuperPlayer;
    /**
     * Created only in the audio branch of articleDetails, so it is null for every other article
     * type; the audio button and onDestroy depend on that.
     */
    public IjkMediaPlayer mediaPlayer;
    private ArticleDetailsBean mDetailsBean; //文章详情数据

    /**
     * Article id taken from the "showId" intent extra, 0 when the extra is absent, and sent as the
     * "id" parameter of the detail request.
     */
    private int showId;
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_article_introduce;
    }

    @Override
    protected void initViewsAndEvents() {
        // The bottom bar stays hidden here and in both full-screen callbacks, so it is never shown
        // by this class.
        findViewById(R.id.ll_bottom).setVisibility(View.GONE);
        // Sizes the top spacer so the content starts below the status bar; onStopFullScreenPlay
        // repeats this after the spacer was set to 0.
        viewTop.getLayoutParams().height = StatusBarUtil.getStatusBarHeight(mActivity);
        Log.e("CourseDetailsActivity", "CourseDetailsActivity");
        //点亮屏幕
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Must be read before articleDetails runs, because the request sends it as the article id.
        showId = getIntent().getIntExtra("showId", 0);
        articleDetails();
        // Toggles the audio between pause and start and mirrors the state in the button's selected
        // look. The button is made visible only in the audio branch of articleDetails, where
        // mediaPlayer is created, and is hidden again if setting the data source throws.
        ivHomeKefu.setOnClickListener(view -> {
            if (musicIsPlay) {
                musicIsPlay = false;
                mediaPlayer.pause();
            } else {
                musicIsPlay = true;
                mediaPlayer.start();
            }
            ivHomeKefu.setSelected(musicIsPlay);
        });

        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share id comes from the loaded article, so nothing happens before it is set.
                if (mDetailsBean == null) {
                    return;
                }
                SharePop sharePop = new SharePop(mActivity, 6, mDetailsBean.getId() + "");
                sharePop.setPopupGravity(Gravity.BOTTOM);
                sharePop.showPopupWindow();
            }
        });
    }

    /**
     * True while the audio is meant to be playing; set to true when audio starts in articleDetails
     * and flipped by the audio button.
     */
    private boolean musicIsPlay;
    /**
     * Records in onPause whether the video was already paused, so that onResume does not restart a
     * video the user paused.
     */
    private boolean mIsManualPause = false;

    /**
     * Back always works; the other three targets need the article loaded, which the guard below
     * checks first.
     */
    @OnClick({R.id.rl_back, R.id.tv_comment, R.id.ll_collection, R.id.ll_thumb})
    public void onClick(View view) {
        // Example: a tap on the comment button before the detail request returns leaves
        // mDetailsBean null and ends here without any effect.
        if (mDetailsBean == null && view.getId() != R.id.rl_back) {
            return;
        }
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.ll_collection:
                // Collect, like, comment and share all read mDetailsBean, so they do nothing until
                // articleDetails has succeeded.
                goCollect(String.valueOf(mDetailsBean.getId()));
                break;
            case R.id.ll_thumb:
                courseCancelZan(String.valueOf(mDetailsBean.getId()));
                break;
            case R.id.tv_comment:
                // Opens the comment popup for this article id and the current user; the count
                // callback is left empty, so the count shown on this screen is not changed by it.
                commentDetailPopupWindow = new ArticleCommentDetailPopupWindow(mActivity, mDetailsBean.getId() + "", "", userInfo.getUser_id());
                commentDetailPopupWindow.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                commentDetailPopupWindow.setOnCommitCountInterface(new ArticleCommentDetailPopupWindow.OnCommitCountInterface() {
                    @Override
                    public void showCount(int num) {
                    }
                });
                break;
        }
    }

    public ArticleCommentDetailPopupWindow commentDetailPopupWindow;

    /**
     * Lays a ClickableSpan over the exact range and flags of one URLSpan, so a tap shows the
     * link's URL in a toast and the link is drawn green without an underline.
     */
    private void setLinkClickable(final SpannableStringBuilder clickableHtmlBuilder, final URLSpan urlSpan) {
        int start = clickableHtmlBuilder.getSpanStart(urlSpan);
        int end = clickableHtmlBuilder.getSpanEnd(urlSpan);
        int flags = clickableHtmlBuilder.getSpanFlags(urlSpan);
        ClickableSpan clickableSpan = new ClickableSpan() {
            public void onClick(View view) {
                String url = urlSpan.getURL();
                Toast.makeText(HelpArticleActivity.this, url, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
                ds.setColor(Color.parseColor("#00ce88"));
            }
        };
        // The URLSpan stays on the same range; the new span is added on top of it, not in place of
        // it.
        clickableHtmlBuilder.setSpan(clickableSpan, start, end, flags);

    }

    /**
     * Parses the HTML in legacy mode with an ImageGetter bound to imh_back for inline images, then
     * passes every URLSpan found to setLinkClickable. An HTML string with no links comes back with
     * its formatting unchanged.
     */
    private CharSequence getClickableHtml(String html) {

        Spanned spannedHtml = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY, new ImageGetter(this.getApplicationContext(), imh_back), null);
        SpannableStringBuilder clickableHtmlBuilder = new SpannableStringBuilder(spannedHtml);
        // Looks up the spans on the copy, since the spans that setLinkClickable adds must go on
        // the builder that is returned.
        URLSpan[] urls = clickableHtmlBuilder.getSpans(0, spannedHtml.length(), URLSpan.class);
        for (final URLSpan span : urls) {
            setLinkClickable(clickableHtmlBuilder, span);
        }
        return clickableHtmlBuilder;
    }

    @Override
    protected void getIntentData(Intent intent) {
    }

    //文章详情
    private void articleDetails() {
        // Posts the article id; the callback runs on the UI thread's behalf through the framework
        // and only touches views after the bean is parsed.
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("v1/61c441639e14a"))
                .addParam("id", showId)
                .build()
                .postAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        // Parsing happens before the message check, so mDetailsBean may be set
                        // even when the activity then closes for "no data".
                        mDetailsBean = JSONUtils.jsonString2Bean(data, ArticleDetailsBean.class);
                        // The server's "暂无数据" message means no article, so the screen toasts it
                        // and closes instead of showing an empty page.
                        if ("暂无数据".equals(msg)) {
                            toast("暂无数据");
                            finish();
                        } else {
                            // A null bean with any other message only shows the message; the views
                            // keep their layout defaults and the action buttons stay inert.
                            if (mDetailsBean != null) {
                                // The counters are copied into fields so that setCollect and
                                // setThumb can later add or subtract one without reloading the
                                // article.
                                collect = mDetailsBean.getCollect();
                                fabulous = mDetailsBean.getFabulous();
                                centerTitle.setText(mDetailsBean.getTitle());
                                tvTitle.setText(mDetailsBean.getTitle());
                                tvTime.setText(mDetailsBean.getUpdate_time());
                                MImageGetter imageGetter = new MImageGetter(imh_back, HelpArticleActivity.this);
                                imh_back.setText(Html.fromHtml(mDetailsBean.getContent(), imageGetter, null));
                                imh_back.setMovementMethod(LinkMovementMethod.getInstance());//一定还要加上这句话，否则没有超链接效果
                                collect_size.setText(String.valueOf(collect));
                                thumb_size.setText(String.valueOf(fabulous));
                                //根据类型判断显示音频或者视频
                                if (TextUtils.isEmpty(mDetailsBean.getVideo_file_type())) {
                                    ivHomeKefu.setVisibility(View.GONE);
                                    ll_video.setVisibility(View.GONE);
                                } else {
                                    // Posted on the default EventBus before either player is
                                    // started; text-only articles skip it.
                                    EventBus.getDefault().post(new MusicPauseBean(0));
                                    if (mDetailsBean.getVideo_file_type().equals("audio")) {
                                        ll_video.setVisibility(View.GONE);
                                        ivHomeKefu.setVisibility(View.VISIBLE);
                                        // A new player is built for each successful load and
                                        // released in onDestroy.
                                        mediaPlayer = new IjkMediaPlayer();
                                        // On completion the same player is started again, so the
                                        // audio repeats until paused or released.
                                        mediaPlayer.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
                                            @Override
                                            public void onCompletion(IMediaPlayer mp) {
                                                mediaPlayer.start();
                                            }
                                        });
                                        mediaPlayer.reset();
                                        try {
                                            // The article's video field holds the audio address
                                            // here; an IOException from it skips the play state
                                            // and hides the audio button.
                                            mediaPlayer.setDataSource(mDetailsBean.getVideo());
                                            mediaPlayer.prepareAsync();
                                            // The play flag and button look are set together so
                                            // the first tap on the button pauses.
                                            musicIsPlay = true;
                                            ivHomeKefu.setSelected(musicIsPlay);
                                            mediaPlayer.start();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                            ivHomeKefu.setVisibility(View.GONE);
                                        }
                                    } else {
                                        ivHomeKefu.setVisibility(View.GONE);
                                        ll_video.setVisibility(View.VISIBLE);
                                        // Any type other than "audio" is treated as video and
                                        // played through the embedded SuperPlayerView.
                                        mSuperPlayer = superVodPlayerView.getSuperPlayer();
                                        showVideo(mDetailsBean.getVideo());
                                    }
                                }
                                // The server's flags are 1 for collected and liked; passing false
                                // for the tip draws the state without a toast or a counter change.
                                setCollect(mDetailsBean.getIs_collection() == 1, false);
                                setThumb(mDetailsBean.getIs_like() == 1, false);
                            } else {
                                toast(msg);
                            }
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // Any request failure shows the message and closes the screen, as there is
                        // no article to show.
                        toast(msg);
                        finish();
                    }
                });
    }

    /**
     * Plays the given address in the embedded player with its back and bottom buttons hidden, and
     * wires the full-screen callbacks that swap this screen's header in and out.
     */
    private void showVideo(String fangyeUrl) {
        SuperPlayerModel model = new SuperPlayerModel();
        model.url = fangyeUrl; //播放地址
        superVodPlayerView.playWithModel(model);
        superVodPlayerView.showOrHideBackBtn(false);
        superVodPlayerView.showOrHideBottomBtn(false);
        superVodPlayerView.setSuperPlayerListener(new ISuperPlayerListener() {
            @Override
            public void onVodPlayEvent(TXVodPlayer player, int eventCode, Bundle param) {
                player.getCurrentPlaybackTime();
                player.getDuration();
            }

            @Override
            public void onLiveNetStatus(Bundle status) {
            }

            @Override
            public void onLivePlayEvent(int eventCode, Bundle bundle) {
            }

            @Override
            public void onVodNetStatus(TXVodPlayer player, Bundle status) {
            }
        });

        // Full-screen start hides the title bar, title, time and top spacer; full-screen stop
        // shows them again and restores the spacer height and light status bar icons.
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
                findViewById(R.id.ll_bottom).setVisibility(View.GONE);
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
            public void onError(int code) {

            }
        });
    }

    @Override
    protected void onResume() {
        // Resumes the video only if it was playing or paused before, no VIP view is shown and the
        // user had not paused it; a floating window is brought back into the page.
        super.onResume();
        // 移动网络下用户可能切到后台去了，等切回来的时候再继续播放


        if (superVodPlayerView.getPlayerState() == SuperPlayerDef.PlayerState.PLAYING
                || superVodPlayerView.getPlayerState() == SuperPlayerDef.PlayerState.PAUSE) {
            if (!superVodPlayerView.isShowingVipView() && !mIsManualPause) {
                superVodPlayerView.onResume();
            }

            if (superVodPlayerView.getPlayerMode() == SuperPlayerDef.PlayerMode.FLOAT) {
                superVodPlayerView.switchPlayMode(SuperPlayerDef.PlayerMode.WINDOW);
            }
        }

        // In full screen the navigation and status bars are hidden again, as the system may have
        // shown them while the activity was in the background.
        if (superVodPlayerView.getPlayerMode() == SuperPlayerDef.PlayerMode.FULLSCREEN) {
            View decorView = getWindow().getDecorView();
            if (decorView == null) {
                return;
            }
            // Versions above Honeycomb and below KitKat get hide-navigation plus full-screen;
            // KitKat and later also get immersive sticky, so swiped-in bars hide again by
            // themselves.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                //for new api versions.
                int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                decorView.setSystemUiVisibility(uiOptions);
            }
        }

        // Clears the flag that onPause sets, so the player may keep running now that the screen is
        // visible.
        superVodPlayerView.setNeedToPause(false);


    }

    @Override
    protected void onPause() {
        super.onPause();
        // A floating window keeps playing while the activity is paused, so only the other modes
        // are paused here.
        if (superVodPlayerView.getPlayerMode() != SuperPlayerDef.PlayerMode.FLOAT) {
            // Saves whether the video was already paused before this pause call changes the state,
            // which onResume reads.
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
        super.onDestroy();
        // The player view is released first; the reset after it is skipped in floating mode.
        if (superVodPlayerView != null) {
            superVodPlayerView.release();
        }
        if (superVodPlayerView != null
                && superVodPlayerView.getPlayerMode() != null
                && superVodPlayerView.getPlayerMode() != SuperPlayerDef.PlayerMode.FLOAT) {
            superVodPlayerView.resetPlayer();
        }
        // The audio player is released here, and only when the audio branch created it.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }


    /**
     * 收藏
     */
    private void goCollect(String article_id) {
        // Sends the article id as collect_id with type 2 and sku_id 0; the server replies with the
        // new collection state rather than the request choosing it.
        ProRequest.get(mActivity).setUrl(Constants.getUrl("v1/5d89f462c9c21"))
                .addParam("collect_id", article_id)
                .addParam("type", 2)
                .addParam("sku_id", 0)
                .build()
                .postBodyAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        if (data != null) {
                            // Only the string "1" in is_collection counts as collected; any other
                            // value or a missing field is taken as not collected.
                            boolean status = "1".equals(JSONUtils.getNoteJson(data, "is_collection"));
                            setCollect(status, true);
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        toast(msg);
                    }
                });
    }

    /**
     * With the tip the counter moves by one in the direction of the new state. Example: collect is
     * 5 and the server reports collected, so the toast shows and the label reads 6 in the red
     * colour.
     */
    private void setCollect(boolean isCollect, boolean isShowTip) {
        if (isCollect) {
            if (isShowTip) {
                toast("收藏成功");
                collect++;
            }
            iv_collection.setSelected(true);
            collect_size.setText(String.valueOf(collect));
            collect_size.setTextColor(Color.parseColor("#EC4113"));
        } else {
            if (isShowTip) {
                toast("已取消收藏");
                collect--;
            }
            iv_collection.setSelected(false);
            collect_size.setText(String.valueOf(collect));
            collect_size.setTextColor(Color.parseColor("#ff9ea7b7"));
        }
    }

    /**
     * 点赞
     */
    private void courseCancelZan(String article_id) {
        // Sends the article id; the server toggles the like and returns the new state in the
        // "status" field.
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("v1/5f4a19845938a"))
                .addParam("article_id", article_id)
                .build()
                .postAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        if (data != null) {
                            // As with collecting, only "1" means liked and anything else means not
                            // liked.
                            boolean status = "1".equals(JSONUtils.getNoteJson(data, "status"));
                            setThumb(status, true);
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        toast(msg);
                    }
                });
    }

    /**
     * Same pattern as setCollect but without a toast. Example: fabulous is 3 and the server
     * reports not liked, so the label reads 2 in the grey colour.
     */
    private void setThumb(boolean isCollect, boolean isShowTip) {
        if (isCollect) {
            if (isShowTip) {
                // fabulous is an Integer, so the increment unboxes and reboxes it; it has a value
                // here because this path runs only after articleDetails set it from the bean.
                fabulous++;
            }
            iv_thumb.setSelected(true);
            thumb_size.setText(String.valueOf(fabulous));
            thumb_size.setTextColor(Color.parseColor("#EC4113"));
        } else {
            if (isShowTip) {
                fabulous--;
            }
            iv_thumb.setSelected(false);
            thumb_size.setText(String.valueOf(fabulous));
            thumb_size.setTextColor(Color.parseColor("#ff9ea7b7"));
        }
    }


    /**
     * Finger position inside the audio button at the last down event, subtracted from later move
     * positions to get the drag distance.
     */
    private float downKeFuX = 0, downKeFuY = 0;
    /**
     * The button's own position at the down event, compared with its position at release to tell a
     * drag from a tap.
     */
    private float downViewKeFuX = 0, downViewKeFuY = 0;

    /**
     * Makes the audio button draggable within the screen, with the bottom 52dp kept out of its
     * range, snapping it to the left or right edge when released.
     */
    private void initKeFuTran() {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        display.getMetrics(dm);
        final int width = dm.widthPixels;
        final int height = dm.heightPixels - DensityUtil.dip2px(mActivity, 52);
        ivHomeKefu.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    float mLastMotionX = event.getX();
                    float mLastMotionY = event.getY();
                    // The difference is measured from the down position inside the view, and the
                    // view moves by that amount on each move event.
                    float differX = mLastMotionX - downKeFuX;
                    float differY = mLastMotionY - downKeFuY;
                    float x = ivHomeKefu.getX();
                    float y = ivHomeKefu.getY();
                    int mWidth = ivHomeKefu.getWidth();
                    int mHeight = ivHomeKefu.getHeight();
                    if (x + differX + mHeight > width) {
                        ivHomeKefu.setX(width - mHeight);
                    } else if (x + differX <= 0) {
                        ivHomeKefu.setX(0);
                    } else {
                        ivHomeKefu.setX(x + differX);
                    }
                    if (y + differY + mWidth > height) {
                        ivHomeKefu.setY(height - mWidth);
                    } else if (y + differY <= 0) {
                        ivHomeKefu.setY(100);
                    } else {
                        ivHomeKefu.setY(y + differY);
                    }
                    return true;
                // Stores both the touch point and the view position so that the move and up cases
                // have a reference.
                case MotionEvent.ACTION_DOWN:
                    this.downKeFuX = event.getX();
                    this.downKeFuY = event.getY();
                    this.downViewKeFuX = ivHomeKefu.getX();
                    this.downViewKeFuY = ivHomeKefu.getY();
                    // Returns false so the view's own touch handling still sees the down and can
                    // turn a short press into the click set in initViewsAndEvents.
                    return false;
                case MotionEvent.ACTION_UP:
                    float endKeFuX = ivHomeKefu.getX();
                    float endKeFuY = ivHomeKefu.getY();
                    // snap to the nearest screen edge
                    if (ivHomeKefu.getX() > width / 2) {
                        ivHomeKefu.setX(width - ivHomeKefu.getWidth());
                    } else {
                        ivHomeKefu.setX(0);
                    }
                    // barely moved: let it pass as a click
                    if (downViewKeFuY - endKeFuY > -40 && downViewKeFuY - endKeFuY < 40 && downViewKeFuX - endKeFuX >= 0 && downViewKeFuX - endKeFuX < 80) {
                        return false;
                    }
                    // Returning true after a real drag consumes the release, so the play/pause
                    // click does not also fire.
                    return true;
                default:
                    return false;
            }
        });
    }
}
