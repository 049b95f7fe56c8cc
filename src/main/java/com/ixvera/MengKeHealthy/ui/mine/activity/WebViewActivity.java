package com.ixvera.MengKeHealthy.ui.mine.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.ixvera.MengKeHealthy.AppApplication;
import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.common.BaseActivity;
import com.ixvera.MengKeHealthy.ui.course.activity.CourseDetailsActivity;
import com.ixvera.MengKeHealthy.ui.home.activity.HomeArticleActivity;
import com.ixvera.MengKeHealthy.ui.home.activity.HomeReadDetailsActivity;
import com.ixvera.MengKeHealthy.ui.home.activity.ShopDetailsActivity;
import com.ixvera.MengKeHealthy.ui.mine.bean.HomeReadBean;
import com.example.framwork.base.QuickActivity;
import com.example.framwork.utils.JSONUtils;
import com.example.framwork.utils.PhotoUtils;
import com.example.framwork.utils.StatusBarUtil;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

public class WebViewActivity extends QuickActivity {
    /**
     * Request code for the media picker, compared again in onActivityResult and
     * onActivityResultAboveL.
     */
    private static final int FILECHOOSER_RESULTCODE=101;
    protected AgentWeb          mAgentWeb;
    private int backBtnRes;
    private String webUrl;
    private String webTitle;
    private boolean isTranslucentStatus;
    /**
     * Colour resource id from "title_bg", 0 when absent; when it is white, the title text turns
     * black and the status bar is set to light mode.
     */
    private int titleBg;
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.web_view_ui;
    }

    @Override
    protected boolean isLoadDefaultTitleBar() {
        return true;
    }
    @Override
    protected void initViewsAndEvents() {
        if (titleBg==R.color.white){
            actionBar.setConterTextColor(R.color.black);
        }
        actionBar.getLeftRes().setImageResource(R.mipmap.ic_back_black);
        actionBar.getLeftRes().setVisibility(View.VISIBLE);
        setActionBarTitle(webTitle);
        FrameLayout      fl_content        = findViewById(R.id.fb_wb);
        // Builds the web view inside the fb_wb frame with the two clients declared below and the
        // error page layout, then loads webUrl.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(fl_content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .setWebViewClient(mWebViewClient)
                .setWebChromeClient(webChromeClient)
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
                 .createAgentWeb()
                 .ready()
                .go(webUrl);
        Log.e("你好",webUrl);
        // A value that does not start with "http" is treated as an HTML string and loaded as data
        // with no base URL. webUrl must be non-null here, because startsWith would throw on null.
        if (!webUrl.startsWith("http")){
            mAgentWeb.getUrlLoader().loadDataWithBaseURL(null,webUrl,"text/html","utf-8",null);
        }

        actionBar.getLeftRes().setOnClickListener(v->finish());
    }
    public WebViewClient mWebViewClient=new WebViewClient(){

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

            // Closing on the back marker is also checked when a page starts loading, not only in
            // shouldOverrideUrlLoading.
            if (url.contains("webview://back")) {
                finish();
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            try {
                // The URL is decoded once, inside replacer.
                String urlLoad = replacer(String.valueOf(request.getUrl()));
                if (urlLoad.contains("webview://back")) {
                    finish();
                    return true;
                }else if (urlLoad.contains("webview://imclient")){
                    // Everything after "params=" is treated as JSON, and its "user_id" and "name"
                    // values open the chat screen. Without "params=" the link falls through to
                    // default loading.
                    String[] s = urlLoad.split("params=");
                    if (s.length>1) {
                        String params = s[1];
                        BaseActivity.startChatActivity(JSONUtils.getNoteJson(params, "user_id"), JSONUtils.getNoteJson(params, "name"));
                        return true;
                    }
                }else if (urlLoad.contains("webview://goods")){
                    String[] s = urlLoad.split("&");
                    if (s[0].contains("id=")){
                        String[] p = s[0].split("id=");
                        if (p.length>1){
                            Bundle bundle=new Bundle();
                            bundle.putString("prodId",p[1]);
                            openActivity(ShopDetailsActivity.class,bundle);
                            return true;
                        }
                    }else {
                        String[] p = urlLoad.split("id=");
                        if (p.length>1){
                            Bundle bundle=new Bundle();
                            bundle.putString("prodId",p[1].split("&", 2)[0]);
                            openActivity(ShopDetailsActivity.class,bundle);
                            return true;
                        }
                    }

                }else if (urlLoad.contains("webview://order")){
                    String[] s = urlLoad.split("id=");
                    if (s.length>1){
                        Bundle bundle=new Bundle();
                        bundle.putString("order_number",s[1].split("&", 2)[0]);
                        AppApplication.openActivity(mActivity, OrderDetailsActivity.class,bundle);
                        return true;
                    }
                }else if (urlLoad.contains("webview://audio")){
                    String[] s = urlLoad.split("id=");
                    if (s.length>1){
                        Bundle bundle=new Bundle();
                        HomeReadBean item=new HomeReadBean();
                        // A non-numeric id makes Integer.valueOf throw NumberFormatException. The
                        // catch below handles it, and the link then goes to default handling.
                        item.setId(Integer.valueOf(s[1].split("&", 2)[0]));
                        bundle.putSerializable("showItemBean",item);
                        openActivity(HomeReadDetailsActivity.class,bundle);
                        return true;
                    }
                }else if (urlLoad.contains("webview://article")){
                    String[] s = urlLoad.split("id=");
                    if (s.length>1){
                        Bundle bundle=new Bundle();
                        bundle.putInt("showId",Integer.parseInt(s[1].split("&", 2)[0]));
                        openActivity(HomeArticleActivity.class,bundle);
                        return true;
                    }
                }else if (urlLoad.contains("webview://course")){
                    String[] s = urlLoad.split("id=");
                    if (s.length>1){
                        Bundle bundle=new Bundle();
                        bundle.putString("itemId",s[1].split("&", 2)[0]);
                        bundle.putString("mParam1","");
                        openActivity(CourseDetailsActivity.class,bundle);
                        return true;
                    }
                }

            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            // Links that match no marker, or whose branch found no usable id, are left to
            // AgentWeb's default handling.
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            Log.e("ppppllll", "onLoadResource: "+url );
            // The back marker is checked even on resource loads, so a subresource URL containing
            // it also closes the activity.
            if (url.contains("webview://back")) {
                finish();
            }else {
                super.onLoadResource(view, url);
            }
        }


    };
    /**
     * Escapes each "%" not followed by two hex digits as "%25", and each "+" as "%2B", so
     * URLDecoder keeps them literal instead of failing or turning "+" into a space. For example,
     * "a%zz+b%41" becomes "a%25zz%2Bb%41" and decodes to "a%zz+bA". If decoding throws, the
     * escaped but undecoded string is returned.
     */
    public String replacer(String str) {
        try {
            str = str.replaceAll("%(?![0-9a-fA-F]{2})", "%25");
            str = str.replaceAll("\\+", "%2B");
            str = URLDecoder.decode(str, "utf-8");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return str;
    }
    @Override
    protected int setActionBarBackground() {
        // Returns the title_bg colour id, which is 0 when the extra was absent.
        return titleBg;
    }

    @Override
    protected boolean setStatusBarTrans() {
        return isTranslucentStatus;
    }

    @Override
    protected void setStatusBarView() {
        super.setStatusBarView();
        // Light mode is applied only for a white title bar, matching the black title text set in
        // initViewsAndEvents.
        if (titleBg==R.color.white){
            StatusBarUtil.setLightMode(mActivity);
        }

    }
    public WebChromeClient webChromeClient=new WebChromeClient(){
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
            // Returning true tells the WebView the app will answer the file request. The stored
            // callback must later receive onReceiveValue, which onActivityResultAboveL does.
            mUploadCallbackAboveL = filePathCallback;
            takePhoto();//调用打开图库的方法

            return true;
        }

    };
    private void takePhoto() {
        // Opens the picker with an empty pre-selection list; the result comes back through
        // onActivityResult with FILECHOOSER_RESULTCODE.
        PhotoUtils.selectVideoOrPhoto(mActivity, new ArrayList<LocalMedia>(){},FILECHOOSER_RESULTCODE);
    }
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    @Override
    protected void onActivityResult(int i, int i1, Intent intent) {

        super.onActivityResult(i, i1, intent);
        // Results for other request codes are ignored, and so is a picker result that arrives when
        // no page is waiting for one.
        if (i == FILECHOOSER_RESULTCODE) {
            if (null == mUploadCallbackAboveL) {
                return;
            }
            Uri result = intent == null || i1 != RESULT_OK ? null : intent.getData();
            if (mUploadCallbackAboveL != null) {
                onActivityResultAboveL(i, i1, intent);
            }
        }
    }
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent data) {
        if (requestCode != FILECHOOSER_RESULTCODE || mUploadCallbackAboveL == null) {
            return;
        }
        Uri[] results = null;
        // A cancelled or failed pick leaves results null, which the page receives as no file
        // chosen. The callback is then cleared so a later chooser can store a new one.
        if (resultCode == RESULT_OK) {
            if (data != null) {
                String dataString = data.getDataString();
                // 多图选择
                List<LocalMedia> list = PictureSelector.obtainSelectorList(data);
                if(list != null){
                    results = new Uri[list.size()];
                    for (int i = 0; i < list.size(); i++) {
                        Log.e("===========","选择的内容："+list.get(i).getPath());
                        results[i] = list.get(i).getPath().contains("content")
                                ? Uri.parse(list.get(i).getPath())
                                : Uri.fromFile(new File(list.get(i).getPath()));
                    }
                }
            }
        }
        mUploadCallbackAboveL.onReceiveValue(results);
        mUploadCallbackAboveL = null;

    }

    @Override
    protected void getIntentData(Intent intent) {
        // Missing extras leave webUrl and webTitle null, titleBg and backBtnRes 0, and the status
        // bar not translucent.
        if (intent!=null) {
            webUrl = intent.getStringExtra("url");
            webTitle = intent.getStringExtra("title");
            titleBg = intent.getIntExtra("title_bg", 0);
            backBtnRes = intent.getIntExtra("back_res", 0);
            isTranslucentStatus = intent.getBooleanExtra("status_bar", false);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // AgentWeb gets the key first, for example so that back can step through the page history.
        // Only unhandled keys reach the default behaviour.
        if (mAgentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        // Pausing, resuming and destroying are passed to AgentWeb before the superclass call, so
        // the web view follows the activity's lifecycle.
        mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        mAgentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();

    }

}
