/*
 * Static helpers that start other screens: the phone dialer with a number filled in,
 * WebViewActivity, ZXingScanActivity and HomeArticleWebViewActivity. Each method builds an Intent,
 * puts its arguments as extras under fixed keys and starts it from the given Context. The
 * receiving activities must read the same keys.
 */
package com.ixvera.MengKeHealthy.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.ColorInt;

import com.ixvera.MengKeHealthy.ui.home.activity.HomeArticleWebViewActivity;
import com.example.framwork.zxing.ui.ZXingScanActivity;

public class BaseGoto {

    public static void toDialMobile(Context context,String mobile) {
        // A null or empty number returns without starting anything; ACTION_DIAL only opens the
        // dialer with the number filled in and does not place the call.
        if (TextUtils.isEmpty(mobile))return;
        Intent intent=new Intent(Intent.ACTION_DIAL);
        Uri data=Uri.parse("tel:"+mobile);
        intent.setData(data);
        context.startActivity(intent);
    }

    /**
     * 跳转WebViewActivity
     * @param context
     * @param title title
     * @param url 链接
     * @param title_bg 头部背景色
     * @param back_res 返回箭头
     * @param status_bar 状态栏
     */
    public static void toWebView(Context context, String title, String url, int title_bg, int back_res, boolean status_bar) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title",title);
        intent.putExtra("url",url);
        intent.putExtra("title_bg",title_bg);
        intent.putExtra("back_res",back_res);
        intent.putExtra("status_bar",status_bar);
        context.startActivity(intent);
    }
    /**
     * Short form that puts 0 for title_bg and back_res and false for status_bar, the same keys as
     * the full overload, so WebViewActivity receives every extra from both versions.
     */
    public static void toWebView(Context context, String title, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title",title);
        intent.putExtra("url",url);
        intent.putExtra("title_bg",0);
        intent.putExtra("back_res",0);
        intent.putExtra("status_bar",false);
        context.startActivity(intent);
    }
    public static void toQRCode(Context context, @ColorInt int title_bg, String type) {
        Intent intent = new Intent(context, ZXingScanActivity.class);
        intent.putExtra("title_bg",title_bg);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }
    /**
     * 跳转HomeArticleWebViewActivity
     * @param context
     * @param title title
     * @param url 链接
     * @param showId 类型
     */
    public static void toAirets(Context context, String title, String url,int showId) {
        Intent intent = new Intent(context, HomeArticleWebViewActivity.class);
        intent.putExtra("title",title);
        intent.putExtra("url",url);
        intent.putExtra("showId",showId);
        context.startActivity(intent);
    }
}
