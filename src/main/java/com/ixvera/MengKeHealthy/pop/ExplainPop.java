/*
 * Bottom popup that shows a block of HTML-formatted explanatory text with a close icon. The
 * constructor binds views, sets request headers on NetSetting, and installs slide animations, and
 * tapping outside dismisses it. The caller fills the text through setContent after construction.
 */
package com.ixvera.MengKeHealthy.pop;

import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.common.BaseRequestInfo;
import com.ixvera.MengKeHealthy.utils.AnimationUtils;
import com.example.framwork.noHttp.core.NetSetting;

import razerdp.basepopup.BasePopupWindow;

public class ExplainPop extends BasePopupWindow {
    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.tv_content)
    TextView tvContent;
    private Activity mCcontext;

    public ExplainPop(Activity context) {
        super(context);

        // Binding has to happen before setContent, which writes into tvContent.
        ButterKnife.bind(this, getContentView());
        mCcontext = context;

        NetSetting.getInstance().setHeaders(BaseRequestInfo.getInstance(context).getHeaders(true));
        setShowAnimation(AnimationUtils.bottomInmAnim());
        setDismissAnimation(AnimationUtils.bottomOutAnim());
        setOutSideDismiss(true);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_explain);
    }

    @OnClick(R.id.img_close)
    public void onClick(View view) {
        if (view.getId() == R.id.img_close) {
            dismiss();
        }
    }

    public void setContent(String content) {
        // The content is parsed as HTML, so its tags are rendered as formatting and are not shown
        // as literal text.
        tvContent.setText(Html.fromHtml(content));
    }
}
