// Stand-in for AgentWeb's WebViewClient: an android.webkit.WebViewClient that keeps http(s)
// pages in the WebView, hands other schemes to other apps as AgentWeb's OpenOtherPageWays says,
// and shows AgentWeb's error page when the main page fails to load.
package com.just.agentweb;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

public class WebViewClient extends android.webkit.WebViewClient {

    /** Set by AgentWeb when it installs this client. */
    AgentWeb agentWeb;

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return handleUrl(view, String.valueOf(request.getUrl()));
    }

    @Override
    @SuppressWarnings("deprecation")
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return handleUrl(view, url);
    }

    private boolean handleUrl(WebView view, String url) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme() == null ? "" : uri.getScheme().toLowerCase();
        if (scheme.equals("http") || scheme.equals("https") || scheme.equals("file")
                || scheme.equals("about") || scheme.equals("data") || scheme.equals("javascript")) {
            return false;
        }
        DefaultWebClient.OpenOtherPageWays way = agentWeb == null
                ? DefaultWebClient.OpenOtherPageWays.ASK : agentWeb.openOtherPageWays;
        final Context context = view.getContext();
        final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (way == DefaultWebClient.OpenOtherPageWays.DISALLOW
                || context.getPackageManager().queryIntentActivities(intent, 0).isEmpty()) {
            // No app takes it (or it is not allowed): the page stays where it is.
            return true;
        }
        if (way == DefaultWebClient.OpenOtherPageWays.DERECT) {
            startOther(context, intent);
        } else {
            new AlertDialog.Builder(context)
                    .setMessage("是否离开当前页面，前往其他应用？")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("打开", (dialog, which) -> startOther(context, intent))
                    .show();
        }
        return true;
    }

    private static void startOther(Context context, Intent intent) {
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
            // Nothing opens it.
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        if (agentWeb != null && request.isForMainFrame()) {
            agentWeb.showErrorPage();
        }
    }
}
