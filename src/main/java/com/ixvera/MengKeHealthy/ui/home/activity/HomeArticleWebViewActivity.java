package com.ixvera.MengKeHealthy.ui.home.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.api.Constants;
import com.ixvera.MengKeHealthy.common.AppConfig;
import com.ixvera.MengKeHealthy.common.BaseActivity;
import com.ixvera.MengKeHealthy.pop.ArticleCommentDetailPopupWindow;
import com.ixvera.MengKeHealthy.pop.SharePop;
import com.ixvera.MengKeHealthy.ui.home.bean.ArticleDetailsBean;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.JSONUtils;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.tencent.liteav.demo.superplayer.model.SuperPlayer;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class HomeArticleWebViewActivity extends BaseActivity {

    /**
     * Either an http address or raw HTML; never null once getIntentData has run with an intent.
     */
    private String webUrl;
    private String webTitle;
    protected com.just.agentweb.AgentWeb mAgentWeb;
    @BindView(R.id.center_title)
    TextView center_title;
    @BindView(R.id.ool_sha)
    ImageView iv_share;
    @BindView(R.id.iv_collection)
    ImageView iv_collection;
    @BindView(R.id.iv_thumb)
    ImageView iv_thumb;
    @BindView(R.id.thumb_size)
    TextView thumb_size;
    @BindView(R.id.collect_size)
    TextView collect_size;
    private ArticleDetailsBean mDetailsBean;
    /**
     * Article id for the detail request; 0 when the intent carries none.
     */
    private int showId;
    /**
     * Collect count beside the collect icon, seeded from the detail response and moved by one on
     * each toggle response.
     */
    public int collect;
    /**
     * Like count, boxed, so it stays null until articleDetails succeeds.
     */
    public Integer fabulous;
    public IjkMediaPlayer mediaPlayer;
    public SuperPlayer mSuperPlayer;
    private boolean musicIsPlay;

    @Override
    protected void getIntentData(Intent intent) {
        if (intent == null)
            return;
        webUrl = intent.getStringExtra("url");
        // An absent or empty url becomes an empty string so the startsWith check in
        // initViewsAndEvents is never called on null.
        if (TextUtils.isEmpty(webUrl))
            webUrl = "";
        webTitle = intent.getStringExtra("title");
        showId = getIntent().getIntExtra("showId", 0);
    }

    @Override
    protected void initViewsAndEvents() {
        // The detail request starts before the web view is built; its callback fills the counters
        // and icons independently of page loading.
        articleDetails();
        center_title.setText("文章详情");

        iv_share.setOnClickListener(v -> {
            //分享
            if (mDetailsBean == null) return;
            SharePop sharePop = new SharePop(mActivity, 6, mDetailsBean.getId() + "");
            sharePop.setPopupGravity(Gravity.BOTTOM);
            sharePop.showPopupWindow();
        });
        FrameLayout fb_wb = findViewById(R.id.fb_wb);
        // The web view fills fb_wb, uses the two clients defined below, and shows
        // agentweb_error_page when the main frame fails to load.
        mAgentWeb = com.just.agentweb.AgentWeb.with(this)
                .setAgentWebParent(fb_wb, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .setWebViewClient(mWebViewClient)
                .setWebChromeClient(webChromeClient)
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                .setSecurityType(com.just.agentweb.AgentWeb.SecurityType.STRICT_CHECK)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)//打开其他应用时，弹窗咨询用户是否前往其他应用
                .createAgentWeb()
                .ready()
                .go(webUrl);
        // A url not starting with http is loaded as an HTML body with no base URL, after go has
        // already been called with it; an empty url also takes this path.
        if (!webUrl.startsWith("http")) {
            mAgentWeb.getUrlLoader().loadDataWithBaseURL(null, webUrl, "text/html", "utf-8", null);
        }
    }

    public WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (url.contains("webview://back")) {
                finish();
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            Log.e("ppppllll", "onLoadResource: " + url);
            if (url.contains("webview://back")) {
                finish();
            }
            super.onLoadResource(view, url);
        }
    };

    public WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            return true;
        }
    };

    @OnClick({R.id.ll_collection, R.id.ll_thumb, R.id.tv_comment, R.id.img_back})
    public void onClick(View view) {
        // Every button except back needs the detail response, so clicks are ignored until
        // mDetailsBean is loaded.
        if (view.getId() != R.id.img_back && mDetailsBean == null) return;
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.ll_collection:
                //收藏
                goCollect(String.valueOf(mDetailsBean.getId()));
                break;
            case R.id.ll_thumb:
                //点赞
                courseCancelZan(String.valueOf(mDetailsBean.getId()));
                break;
            case R.id.tv_comment:
                //评论
                commentDetailPopupWindow = new ArticleCommentDetailPopupWindow(mActivity, mDetailsBean.getId() + "", "", userInfo != null ? userInfo.getUser_id() : "");
                commentDetailPopupWindow.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                commentDetailPopupWindow.setOnCommitCountInterface(count -> {
                });
                break;
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_article_web_introduce;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.white;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void goCollect(String proId) {
        ProRequest.get(mActivity).setUrl(Constants.getUrl("v1/5d89f462c9c21"))
                .addParam("collect_id", proId)
                .addParam("type", 2)
                .addParam("sku_id", 0)
                .build().postBodyAsync(new ICallback<String>() {

            @Override
            public void onSuccess(String data, String msg) {
                if (data != null) {
                    // The server toggles the state and reports the result; is_collection equal to
                    // "1" means collected.
                    boolean isCollected = "1".equals(JSONUtils.getNoteJson(data, "is_collection"));
                    setCollect(isCollected, true);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                toast(msg);
            }
        });
    }

    /**
     * addNumber is true only for a toggle response, which moves the count by one and shows a
     * toast; from articleDetails it is false, so server counts are shown unchanged. Example:
     * collect is 5 and a toggle returns collected, giving 6 and a selected icon.
     */
    private void setCollect(boolean isCollected, boolean addNumber) {
        if (isCollected) {
            if (addNumber) {
                toast("收藏成功");
                collect++;
            }
            iv_collection.setSelected(true);
            collect_size.setText(String.valueOf(collect));
            collect_size.setTextColor(Color.parseColor("#EC4113"));
        } else {
            if (addNumber) {
                toast("已取消收藏");
                collect--;
            }
            iv_collection.setSelected(false);
            collect_size.setText(String.valueOf(collect));
            collect_size.setTextColor(Color.parseColor("#ff9ea7b7"));
        }
    }

    private void courseCancelZan(String proId) {
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("v1/5f4a19845938a"))
                .addParam("article_id", proId)
                .build().postAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                if (data != null) {
                    boolean isLiked = "1".equals(JSONUtils.getNoteJson(data, "status"));
                    setThumb(isLiked, true);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                toast(msg);
            }
        });
    }

    /**
     * Fetches the article by showId; on failure nothing is shown and every button except back
     * stays inert.
     */
    private void articleDetails() {
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("v1/5d64a46459991"))
                .addParam("id", showId)
                .build().postAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                mDetailsBean = JSONUtils.jsonString2Bean(data, ArticleDetailsBean.class);
                if (mDetailsBean != null) {
                    // Counts are stored before setCollect and setThumb run, which redisplay them
                    // unchanged because addNumber is false.
                    collect = mDetailsBean.getCollect();
                    fabulous = mDetailsBean.getFabulous();
                    thumb_size.setText(String.valueOf(fabulous));
                    collect_size.setText(String.valueOf(collect));
                    setCollect(mDetailsBean.getIs_collection() == 1, false);
                    setThumb(mDetailsBean.getIs_like() == 1, false);
                }
            }

            @Override
            public void onFail(int code, String msg) {

            }
        });
    }

    /**
     * Mirrors setCollect for likes, but without toasts.
     */
    private void setThumb(boolean isLiked, boolean addNumber) {
        if (isLiked) {
            if (addNumber) {
                fabulous++;
            }
            iv_thumb.setSelected(true);
            thumb_size.setText(String.valueOf(fabulous));
            thumb_size.setTextColor(Color.parseColor("#EC4113"));
        } else {
            if (addNumber) {
                fabulous--;
            }
            iv_thumb.setSelected(false);
            thumb_size.setText(String.valueOf(fabulous));
            thumb_size.setTextColor(Color.parseColor("#ff9ea7b7"));
        }
    }

    public ArticleCommentDetailPopupWindow commentDetailPopupWindow;
    private boolean mIsManualPause = false;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The web view is torn down after the base class's onDestroy.
        mAgentWeb.destroy();
    }
}
