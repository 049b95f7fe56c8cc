/*
 * Shows the about screen: it fills a version label from the installed package's version name and
 * opens the user agreement or the privacy policy in a web view when their labels are tapped.
 */
package com.ixvera.MengKeHealthy.ui.mine.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.api.Constants;
import com.ixvera.MengKeHealthy.common.BaseTitleActivity;

/**
 * 关于我们：应用名、版本与协议
 */
public class AboutUsActivity extends BaseTitleActivity {

    @Override
    protected String getActionBarTitle() {
        return "关于我们";
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void getIntentData(Intent intent) {
    }

    @Override
    protected void initViewsAndEvents() {
        TextView tvVersion = findViewById(R.id.tv_version);
        try {
            // Prefixes the version with V, so versionName 1.2.0 shows as V1.2.0.
            tvVersion.setText("V" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // If the lookup fails, the label keeps the text set by the layout.
            e.printStackTrace();
        }
        // Each label passes a page title and an address constant to BaseGoto.toWebView, using
        // mActivity as the context.
        findViewById(R.id.tv_agreement).setOnClickListener(v -> BaseGoto.toWebView(mActivity, "用户注册协议", Constants.AGREE_USER));
        findViewById(R.id.tv_privacy).setOnClickListener(v -> BaseGoto.toWebView(mActivity, "隐私政策", Constants.AGREE_PRIVATE));
    }
}
