/*
 * WebView with JavaScript and DOM storage enabled, a 3 dp horizontal progress bar added as a child
 * at its top, and a JavaScript object named android. The chrome client feeds load progress to the
 * bar and hides the bar at 100. Page calls to back() and starChat() are posted to the view's
 * thread and passed to the listener if one is set.
 */
package com.ixvera.MengKeHealthy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

/**
 * 顶部带加载进度条的 WebView，网页可通过 js 对象 android 调用 back()/starChat()
 */
public class TopProgressWebView extends WebView {

    private final ProgressBar mProgressBar;
    private OnBackInterface mOnBackInterface;

    public TopProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        int height = (int) (3 * getResources().getDisplayMetrics().density);
        addView(mProgressBar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        setWebViewClient(new WebViewClient());
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mProgressBar.setProgress(newProgress);
                mProgressBar.setVisibility(newProgress == 100 ? GONE : VISIBLE);
            }
        });
        addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void back() {
                // JavaScript interface methods run on a WebView background thread, so the call is
                // posted to the UI thread before it reaches the listener.
                post(() -> {
                    if (mOnBackInterface != null) {
                        mOnBackInterface.back();
                    }
                });
            }

            @JavascriptInterface
            public void starChat(String chatId, String chatTitle) {
                post(() -> {
                    if (mOnBackInterface != null) {
                        mOnBackInterface.starChat(chatId, chatTitle);
                    }
                });
            }
        }, "android");
    }

    /**
     * 加载一段 html 文本
     */
    public void loadTextContent(String html) {
        // Loads the string as a utf-8 HTML page with no base URL.
        loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    public void setOnBackInterface(OnBackInterface onBackInterface) {
        mOnBackInterface = onBackInterface;
    }

    public interface OnBackInterface {
        void back();

        void starChat(String chatId, String chatTitle);
    }
}
