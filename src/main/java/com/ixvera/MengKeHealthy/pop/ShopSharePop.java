/*
 * Shows the share layout for a product. The constructor stores the product and the user's avatar
 * and nickname. It also starts a background thread that downloads the product thumbnail into a
 * field. A click dismisses the popup. Share and copy call shopDetailsShare, which requests share
 * data with the product id, type "goods" and a channel, then either shares a web card through the
 * Umeng SDK or copies the returned URL. Save opens SaveAlbumPopu with the product details.
 * compressByQuality is a static helper that encodes a bitmap as JPEG within a byte limit.
 */
package com.ixvera.MengKeHealthy.pop;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.api.Constants;
import com.ixvera.MengKeHealthy.ui.mine.bean.ProductDetailBean;
import com.ixvera.MengKeHealthy.ui.mine.bean.ShareBean;
import com.ixvera.MengKeHealthy.utils.AnimationUtils;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.JSONUtils;
import com.example.framwork.utils.ToastUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import razerdp.basepopup.BasePopupWindow;

public class ShopSharePop extends BasePopupWindow {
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
  AppCompatActivity context;
  private ProductDetailBean detailBean;
  /**
   * Set from each successful reply. shareToPlatform reads it, so it is called only after the reply
   * arrives.
   */
  private String shareUrl;
  /**
   * Used only to pass on to SaveAlbumPopu.
   */
  private String headImg, userNickname;

  @OnClick({R.id.tv_share_wx, R.id.tv_share_circle, R.id.tv_share_qq,
      R.id.tv_share_wb, R.id.tv_share_copy, R.id.iv_close, R.id.tv_save})
  public void onClick(View view) {
    // As in SharePop, every button first closes this popup.
    dismiss();
    switch (view.getId()) {
      case R.id.iv_close:
        break;
      case R.id.tv_share_wx:
        //微信
        shopDetailsShare(1, SHARE_MEDIA.WEIXIN);
        break;
      case R.id.tv_share_circle:
        //微信圈
        shopDetailsShare(1, SHARE_MEDIA.WEIXIN_CIRCLE);
        break;
      case R.id.tv_share_qq:
        //QQ
        shopDetailsShare(1, SHARE_MEDIA.QQ);
        break;
      case R.id.tv_share_wb:
        //微博
        shopDetailsShare(1, SHARE_MEDIA.SINA);
        break;
      case R.id.tv_share_copy:
        // Mode 2 copies the link. The WEIXIN media here only sets the channel parameter to
        // "weixin".
        shopDetailsShare(2, SHARE_MEDIA.WEIXIN);
        break;
      case R.id.tv_save: {
        // Without product details, the save button only closes the popup.
        if (detailBean != null) {
          SaveAlbumPopu dragPopu = new SaveAlbumPopu(context, detailBean, headImg, userNickname);
          dragPopu.setPopupGravity(Gravity.BOTTOM);
          dragPopu.showPopupWindow();
        }
      }
      break;
    }
  }

  public ShopSharePop(AppCompatActivity context, ProductDetailBean detailBean, String headImg, String userNickname) {
    super(context);
    ButterKnife.bind(this, getContentView());
    this.context = context;
    this.detailBean = detailBean;
    this.headImg = headImg;
    this.userNickname = userNickname;
    setShowAnimation(AnimationUtils.bottomInmAnim());
    setDismissAnimation(AnimationUtils.bottomOutAnim());
    // The download runs off the main thread because getBitmap does blocking network I/O. bitmap is
    // set whenever the download ends, and it is null if the download fails.
    new Thread(new Runnable() {
      @Override
      public void run() {
        bitmap = getBitmap(detailBean.getThumb());
      }
    }).start();
  }

  @Override
  public View onCreateContentView() {
    return createPopupById(R.layout.pop_share);
  }


  private Bitmap bitmap;

  // isShare: 1 分享到平台, 2 复制链接
  private void shopDetailsShare(int isShare, SHARE_MEDIA shareMedia) {
    // The numeric product id is sent as decimal text through + "", and type is always "goods".
    ProRequest.RequestBuilder builder = ProRequest.get(context)
        .setUrl(Constants.getUrl("v2/60d5a9a17db58"))
        .addParam("id", detailBean.getId() + "")
        .addParam("type", "goods");
    String weixin = "weixin";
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
            ShareBean shareBean = JSONUtils.jsonString2Bean(data, ShareBean.class);
            shareUrl = shareBean.getUrl();
            // An isShare value other than 1 or 2 parses the reply but does nothing else.
            if (isShare == 1) {
              shareToPlatform(shareMedia);
            } else if (isShare == 2) {
              ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
              ClipData clipData = ClipData.newPlainText(null, shareUrl);
              cm.setPrimaryClip(clipData);
              ToastUtil.show(context, "复制成功");
            }
          }

          @Override
          public void onFail(int errCode, String errmsg) {
            ToastUtil.show(context, errmsg);
          }
        });
  }

  private void shareToPlatform(SHARE_MEDIA shareMedia) {
    // Only the link comes from the server reply. The title and description come from the product.
    UMWeb web = new UMWeb(shareUrl);
    web.setThumb(new UMImage(context, R.mipmap.ic_launcher_share));
    web.setTitle(detailBean.getName());
    web.setDescription(detailBean.getDescription());
    new ShareAction(context)
        .setPlatform(shareMedia)
        .withMedia(web)
        .share();
  }

  /**
   * Opens a connection to path, reads the stream through a buffer and decodes it into a Bitmap.
   * Any exception is printed and null is returned. The finally block always closes the stream and
   * disconnects.
   */
  public Bitmap getBitmap(String path) {
    Bitmap bitmap = null;
    HttpURLConnection httpURLConnection = null;
    InputStream is = null;
    try {
      URLConnection connection = new URL(path).openConnection();
      httpURLConnection = (HttpURLConnection) connection;
      int contentLength = httpURLConnection.getContentLength();
      connection.connect();
      is = connection.getInputStream();
      BufferedInputStream bis = new BufferedInputStream(is, contentLength);
      bitmap = BitmapFactory.decodeStream(bis);
      bis.close();
      is.close();
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      // The try block may already have closed the stream. An error from this second close is
      // swallowed.
      if (is != null) {
        try {
          is.close();
        } catch (Exception ignored) {
        }
      }
      if (httpURLConnection != null) {
        httpURLConnection.disconnect();
      }
    }
    return bitmap;
  }

  /**
   * Returns JPEG bytes. Quality 100 is used if it fits maxByteSize. Otherwise quality 0 is tried,
   * and if even that is too big its bytes are returned anyway. Otherwise a binary search over
   * quality finds the highest quality that fits.
   */
  public static byte[] compressByQuality(Bitmap image, long maxByteSize, boolean recycle) {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    int quality = 100;
    byte[] bytes;
    image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
    if (baos.size() <= maxByteSize) {
      bytes = baos.toByteArray();
    } else {
      baos.reset(); // 重置baos即清空baos
      image.compress(Bitmap.CompressFormat.JPEG, 0, baos);
      // At or above the limit even at quality 0, so the smallest encoding is returned, even though
      // it can be larger than maxByteSize.
      if (baos.size() >= maxByteSize) {
        bytes = baos.toByteArray();
      } else {
        // 找出一个值x使得  0 - x 之间的质量进行压缩刚好小于等于maxSize
        int start = 0;
        int end = quality;
        int index = 0; // 记录上一个index
        // Example: say quality 30 and below fit. Start 0, end 100. Index 50 is too big, so end
        // becomes 49. Index 24 fits, so start becomes 25. Index 37 is too big, so end becomes 36.
        // Index 30 fits, so start becomes 31. Index 33 is too big, so end becomes 32. Index 31 is
        // too big, so end becomes 30. The loop stops with start 31, and the final step re-encodes
        // at 30.
        while (start < end) {
          index = (start + end) / 2;
          baos.reset();
          image.compress(Bitmap.CompressFormat.JPEG, index, baos);
          long size = baos.size();
          if (size == maxByteSize) {
            break;
          } else if (size > maxByteSize) {
            // 如果当前压缩获得数据比限制数据大则次数的质量比该次质量小
            end = index - 1;
          } else {
            // 如果当前压缩获得数据比限制数据小则次数的质量比该次质量大
            start = index + 1;
          }
        }
        // The last try was too big, so baos holds oversize data and is re-encoded at start, or at
        // start - 1 (the last quality that fitted) if start is still too big. When
        // the last try fitted or matched exactly, baos already holds the result.
        if (end == index - 1) {
          baos.reset();
          image.compress(Bitmap.CompressFormat.JPEG, start, baos);
          if (baos.size() > maxByteSize && start > 0) {
            baos.reset();
            image.compress(Bitmap.CompressFormat.JPEG, start - 1, baos);
          }
        }
        bytes = baos.toByteArray();
      }
    }
    // Recycling happens only when asked for, and only after all encoding is done. A caller passing
    // true must not use the image afterwards.
    if (recycle && !image.isRecycled()) {
      image.recycle();
    }
    return bytes;
  }
}
