/*
 * Shows either a web address or a raw HTML string in a TopProgressWebView, with an optional title
 * bar, all set up from intent extras. initViewsAndEvents reads the extras "url", "title",
 * "isShowTitle" and "isHtmlText". It then sets the title bar's visibility, loads the content, and
 * registers a callback from the page that either closes the screen or opens a chat.
 */
package com.ixvera.MengKeHealthy.ui.mine.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.common.BaseActivity;
import com.ixvera.MengKeHealthy.widget.TopProgressWebView;

/*
* 通用webview
*
* */
public class NormalWebViewActivity extends BaseActivity {

    @BindView(R.id.view_title)
    View view_title;
    @BindView(R.id.view_line)
    View viewLine;
    private String strUrl;
    private String strTitle;
    /**
     * This default matches the default passed to getBooleanExtra, so the title bar shows unless
     * the caller turns it off.
     */
    private boolean isShowTitle = true;
    private boolean isHtmlText = false;
    @BindView(R.id.center_title)
    TextView centerTitle;
    @BindView(R.id.webVi_message_details)
    TopProgressWebView webViMessageDetails;

    @Override
    protected void initViewsAndEvents() {
        // The extras are read here, not in getIntentData, which does nothing.
        strUrl = getIntent().getStringExtra("url");
        strTitle = getIntent().getStringExtra("title");
        isShowTitle = getIntent().getBooleanExtra("isShowTitle", true);
        isHtmlText = getIntent().getBooleanExtra("isHtmlText", false);
        viewLine.setVisibility(View.VISIBLE);
        if (isShowTitle) {
            view_title.setVisibility(View.VISIBLE);
            // Concatenating with an empty string turns a missing title into the text "null"
            // instead of passing null to setText.
            centerTitle.setText(strTitle + "");
        } else {
            view_title.setVisibility(View.GONE);
        }
        // When isHtmlText is true, the "url" extra holds HTML markup and is not treated as an
        // address.
        if (!isHtmlText) {
            // url
            webViMessageDetails.loadUrl(strUrl);
        } else {
            // htmlText
            webViMessageDetails.loadTextContent(strUrl);
        }
        webViMessageDetails.setOnBackInterface(new TopProgressWebView.OnBackInterface() {
            @Override
            public void back() {
                finish();
            }

            @Override
            public void starChat(String chatId, String chatTitle) {
                startChatActivity(chatId, chatTitle);
                // Finishing after starting the chat takes this page off the back stack, so
                // pressing back from the chat skips it.
                finish();
            }
        });
    }

    @OnClick(R.id.rl_back)
    public void onClick() {
        finish();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_normal_webview;
    }

    @Override
    protected void getIntentData(Intent intent) {

    }
}
