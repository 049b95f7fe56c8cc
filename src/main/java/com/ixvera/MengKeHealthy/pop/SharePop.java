/*
 * Shows a bottom popup of share buttons for one content item, given as a numeric type and an id at
 * construction. The constructor turns the type into the string sent as the "type" request
 * parameter, and hides some buttons for type 5. A click dismisses the popup, then shareContent
 * asks the server for share data using the type, the id and a channel name. On success the reply
 * is parsed into mShareBean, which is either handed to the Umeng ShareAction for the chosen
 * platform or has its URL copied to the clipboard. When the share SDK reports a result, the
 * optional OnShareContent listener is told.
 */
package com.ixvera.MengKeHealthy.pop;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.common.AppConfig;
import com.ixvera.MengKeHealthy.ui.mine.bean.ShareBean;
import com.ixvera.MengKeHealthy.utils.AnimationUtils;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.JSONUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import razerdp.basepopup.BasePopupWindow;

public class SharePop extends BasePopupWindow {
  @BindView(R.id.iv_close)
  ImageView ivClose;
  @BindView(R.id.tv_share_wx)
  TextView tvShareWx;
  @BindView(R.id.tv_share_circle)
  TextView tvShareCircle;
  @BindView(R.id.tv_share_qq)
  TextView tvShareQq;
  @BindView(R.id.tv_share_wb)
  TextView tvShareWb;
  @BindView(R.id.tv_share_copy)
  TextView tvShareCopy;
  @BindView(R.id.tv_save)
  TextView tvSave;
  @BindView(R.id.ll_bottom)
  LinearLayout llBottom;
  private Activity mContext;
  /**
   * Filled only by a successful server reply. shareToPlatform reads it, so it is called only from
   * inside onSuccess.
   */
  private ShareBean mShareBean;
  private int mType;
  private String mAnchorId;
  /**
   * Keeps "user" when the type matches none of 1 to 7, so an unknown type is sent as "user".
   */
  String typeParam = "user";

  /**
   * The listener is called with shareCount when the share SDK reports a result. It is set through
   * setOnShareContent and may stay null.
   */
  public interface OnShareContent {
    void shareCount();
  }

  @OnClick({R.id.tv_share_wx, R.id.tv_share_circle, R.id.tv_share_qq,
      R.id.tv_share_wb, R.id.tv_share_copy, R.id.iv_close})
  public void onClick(View view) {
    // The popup closes before any request starts, so every button, the close icon included,
    // dismisses it. The share work then goes on in async callbacks.
    dismiss();
    switch (view.getId()) {
      case R.id.iv_close:
        break;
      case R.id.tv_share_wx:
        //微信
        this.shareContent(true, SHARE_MEDIA.WEIXIN);
        break;
      case R.id.tv_share_circle:
        //微信圈
        this.shareContent(true, SHARE_MEDIA.WEIXIN_CIRCLE);
        break;
      case R.id.tv_share_qq:
        //QQ
        this.shareContent(true, SHARE_MEDIA.QQ);
        break;
      case R.id.tv_share_wb:
        //微博
        this.shareContent(true, SHARE_MEDIA.SINA);
        break;
      case R.id.tv_share_copy:
        // Copy uses the same request with isShare false. Here the WEIXIN media only sets the
        // "channel" parameter to "weixin".
        this.shareContent(false, SHARE_MEDIA.WEIXIN);
        break;

    }
  }

  public SharePop(Activity context, int type, String id) {
    super(context);
    mContext = context;
    mType = type;
    mAnchorId = id;
    // Binding uses the content view the superclass has already built. It must come before the type
    // checks below, which change bound views.
    ButterKnife.bind(this, getContentView());
    setShowAnimation(AnimationUtils.bottomInmAnim());
    setDismissAnimation(AnimationUtils.bottomOutAnim());
    //type 1-用户 2-短视频 3-课程 4-直播预告 5-直播 6-资讯 7-音频
    if (mType == 1) {
      typeParam = "user";
    }

    if (mType == 2) {
      typeParam = "video";
    }

    if (mType == 3) {
      typeParam = "course";
    }

    if (mType == 4) {
      typeParam = "liveplan";
    }

    // Type 5 hides the Weibo, QQ, copy and save buttons. Only the two WEIXIN options and close are
    // left.
    if (mType == 5) {
      typeParam = "live";
      tvShareWb.setVisibility(View.GONE);
      tvShareQq.setVisibility(View.GONE);
      tvShareCopy.setVisibility(View.GONE);
      tvSave.setVisibility(View.GONE);
    }

    if (mType ==6) {
      typeParam = "article";
    }

    if ( mType == 7){
      typeParam = "audio";
    }
    // The bottom row is hidden for every type.
    llBottom.setVisibility(View.GONE);
  }

  @Override
  public View onCreateContentView() {
    return createPopupById(R.layout.pop_share);
  }


  /**
   * Sends the share request with type, id and channel. isShare decides whether the reply is shared
   * to shareMedia or its link is copied.
   */
  private void shareContent(boolean isShare, SHARE_MEDIA shareMedia) {
    ProRequest.RequestBuilder builder = ProRequest.get(mContext)
        .setUrl(AppConfig.getUrl("v2/60d5a9a17db58"))
        .addParam("type", typeParam)
        .addParam("id", mAnchorId);
    String weixin = "weixin";
    // The channel name follows the media, e.g. WEIXIN_CIRCLE is sent as "weixinFriends". Any media
    // not listed keeps "weixin".
    if (shareMedia == SHARE_MEDIA.WEIXIN) {
      weixin = "weixin";
    } else if (shareMedia == SHARE_MEDIA.WEIXIN_CIRCLE) {
      weixin = "weixinFriends";
    } else if (shareMedia == SHARE_MEDIA.SINA) {
      weixin = "weibo";
    } else if (shareMedia == SHARE_MEDIA.QQ) {
      weixin = "qq";
    }
    builder.addParam("channel", weixin)
        .build()
        .postAsync(new ICallback<String>() {
          @Override
          public void onSuccess(String data, String msg) {
            // The parsed bean is kept in the field so shareToPlatform can read its url, title and
            // content.
            mShareBean = JSONUtils.jsonString2Bean(data, ShareBean.class);
            if (isShare) {
              shareToPlatform(shareMedia);
            } else {
              // The URL is copied as unlabeled plain text, and no toast is shown on this path.
              ClipboardManager clipboardManager = (ClipboardManager) mContext.getSystemService(mContext.CLIPBOARD_SERVICE);
              ClipData clipData = ClipData.newPlainText(null, mShareBean.getUrl());
              clipboardManager.setPrimaryClip(clipData);
            }

          }

          @Override
          public void onFail(int errCode, String errmsg) {
            // A failure only shows the server's message. mShareBean keeps any earlier value.
            Toast.makeText(mContext, errmsg, Toast.LENGTH_SHORT).show();
          }
        });


  }

  /**
   * Builds a web link card from mShareBean: the url is the link, a bundled image is the thumbnail,
   * and title and content are the text. The share then starts on the chosen platform.
   */
  private void shareToPlatform(SHARE_MEDIA shareMedia) {
    Log.e("Network request", "shareToPlatform:-----> " + mShareBean.getUrl());
    UMWeb web = new UMWeb(mShareBean.getUrl());
    web.setThumb(new UMImage(mContext, R.mipmap.share_show_logo));
    web.setTitle(mShareBean.getTitle());
    web.setDescription(mShareBean.getContent());
    new ShareAction(mContext)
        .setPlatform(shareMedia)
        .withMedia(web)
        .setCallback(new UMShareListener() {
          @Override
          public void onStart(SHARE_MEDIA share_media) {

          }

          @Override
          public void onResult(SHARE_MEDIA share_media) {
            // Only onResult reaches the listener. Start, error and cancel are ignored.
            if (onShareContent != null) {
              onShareContent.shareCount();
            }
          }

          @Override
          public void onError(SHARE_MEDIA share_media, Throwable throwable) {

          }

          @Override
          public void onCancel(SHARE_MEDIA share_media) {

          }
        })
        .share();
  }

  public SharePop.OnShareContent onShareContent;

  public void setOnShareContent(SharePop.OnShareContent onShareContent) {
    this.onShareContent = onShareContent;
  }

}
