/*
 * Product poster popup: it shows the user's avatar and nickname with a product's image, name and
 * price on a card. Its save button asks for storage permission before writing that card as an
 * image. On grant the card is rendered to a bitmap twice: once as a PNG under SystemDir.DIR_IMAGE,
 * and once as a JPEG in the camera folder that is then announced to the media scanner.
 * shareToPlatform and compressByQuality turn a saved image file into a WeChat chat message with a
 * size-limited thumbnail.
 */
package com.ixvera.MengKeHealthy.pop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.api.Constants;
import com.ixvera.MengKeHealthy.ui.mine.bean.ProductDetailBean;
import com.ixvera.MengKeHealthy.utils.AnimationUtils;
import com.ixvera.MengKeHealthy.utils.BitmapUtils;
import com.ixvera.MengKeHealthy.utils.SystemDir;
import com.ixvera.MengKeHealthy.utils.TextViewUtil;
import com.example.framwork.glide.ImageLoaderUtils;
import com.example.framwork.permission.PermissionToolUtils;
import com.example.framwork.utils.ArithUtils;
import com.example.framwork.utils.ToastUtil;
import com.example.framwork.widget.popup.DefaultPop;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

import razerdp.basepopup.BasePopupWindow;

public class SaveAlbumPopu extends BasePopupWindow {


    /**
     * The activity is used for image loading, the permission request and the media-scan broadcast.
     */
    private AppCompatActivity mContext;
    private RoundedImageView rivHeader;
    private RoundedImageView rivImg;
    private TextView tvNickname;
    private TextView tvContent;
    private TextView tvGoodsName;
    private TextView tvNowMoney;
    private TextView tvSave;
    private CardView cdvLayout;
    private ImageView imgClose;

    /**
     * Must be non-null: initShowContent reads its thumb, name and shop price.
     */
    private ProductDetailBean detailBean;
    /**
     * Set to the PNG path on each granted save; each save uses a new millisecond-stamped name.
     */
    private String mFilePath;
    private String headImg;
    private String userNickname;

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popu_save_album);
    }

    public SaveAlbumPopu(AppCompatActivity context, ProductDetailBean detailBean,
                         String head, String userNickname) {
        super(context);
        this.detailBean = detailBean;
        this.headImg = head;
        this.userNickname = userNickname;
        setOutSideDismiss(true);
        setShowAnimation(AnimationUtils.bottomInmAnim());
        setDismissAnimation(AnimationUtils.bottomOutAnim());
        mContext = context;
        // Views are looked up and filled right away, so the bean and user fields must be assigned
        // before this call.
        initShowContent();
    }

    private void initShowContent() {
        rivHeader = (RoundedImageView) findViewById(R.id.riv_header);
        rivImg = (RoundedImageView) findViewById(R.id.riv_img);
        tvNickname = (TextView) findViewById(R.id.tv_nickname);
        tvContent = (TextView) findViewById(R.id.tv_content);
        tvGoodsName = (TextView) findViewById(R.id.tv_goods_name);
        tvNowMoney = (TextView) findViewById(R.id.tv_now_money);
        tvSave = (TextView) findViewById(R.id.tv_save);

        cdvLayout = (CardView) findViewById(R.id.cdv_layout);
        imgClose = (ImageView) findViewById(R.id.img_close);
        ImageLoaderUtils.display(mContext, rivHeader, Constants.createPhotoUrl(headImg));
        ImageLoaderUtils.display(mContext, rivImg, Constants.createPhotoUrl(detailBean.getThumb()));
        tvNickname.setText(userNickname);
        tvGoodsName.setText(detailBean.getName());
        String moneyStrVip = ArithUtils.saveSecond(detailBean.getShop_price());

        // The last three characters of the price are drawn at size 11. For "12.50" the span is 2
        // to 5, so ".50" is smaller than "12". The string must have at least three characters or
        // the start index turns negative.
        SpannableString spannableStringVipNextNum = TextViewUtil.getSizeSpanSpToPx(
                getContext(),
                moneyStrVip,
                moneyStrVip.length() - 3,
                moneyStrVip.length(),
                11);
        tvNowMoney.setText(spannableStringVipNextNum);
        tvSave.setOnClickListener(view -> {
            // The explanatory popup is shown first; the system permission request only starts once
            // the user confirms it.
            DefaultPop defaultPop = new DefaultPop(mContext, "存储权限（本权限适用于下载文件）");
            defaultPop.setOnSureClick(() -> {
                PermissionToolUtils.getInstance().requestPicture(mContext, (permissions, all_granted) -> {
                    // If any permission is refused, nothing is saved and the popup stays open.
                    if (all_granted) {
                        mFilePath = SystemDir.DIR_IMAGE + "/" + System.currentTimeMillis() + ".png";
                        // cdvLayout is rendered again for saveFile, so the card is captured twice:
                        // the PNG here and the JPEG below.
                        BitmapUtils.saveBitmap2(BitmapUtils.loadBitmapFromView(cdvLayout), mFilePath);
                        try {
                            saveFile(BitmapUtils.loadBitmapFromView(cdvLayout));
                            ToastUtil.show(mContext, "图片保存成功");
                            dismiss();
                        } catch (IOException e) {
                            // On an IOException a failure toast is shown and the popup stays open.
                            e.printStackTrace();
                            ToastUtil.show(mContext, "图片保存失败");
                        }
                    }
                });
            });

            defaultPop.showPopupWindow();


        });

        imgClose.setOnClickListener(view -> dismiss());

    }

    /**
     * Writes the bitmap as a JPEG at quality 80 under DCIM/Camera with a random UUID name,
     * creating the folder first when absent. It then broadcasts a media-scan intent for the new
     * file so galleries can list it. An IOException from opening or writing the file propagates to
     * the caller, and the stream is closed in every case.
     */
    public void saveFile(Bitmap bm) throws IOException {
        //需要添加读写手机权限的  WRITE_EXTERNAL_STORAGE权限

        File dirFile = new File(Environment.getExternalStorageDirectory()
                .getPath() + "/DCIM/Camera");

        if (!dirFile.exists()) { // 判断文件是否存在

            dirFile.mkdirs(); // 不存在就新建一个

        }

        String fileName = UUID.randomUUID().toString()
                + ".jpg";

        File myCaptureFile = new File(Environment
                .getExternalStorageDirectory().getPath()
                + "/DCIM/Camera/" + fileName);

        BufferedOutputStream bos = new BufferedOutputStream(

                new FileOutputStream(myCaptureFile));

        try {
            bm.compress(Bitmap.CompressFormat.JPEG, 80, bos);
            bos.flush();
        } finally {
            bos.close();
        }

        //最后通知图库更新

        Intent intent = new Intent(

                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);

        intent.setData(Uri.fromFile(myCaptureFile));

        // Sent only after the stream is closed, so the scanner sees a complete file.
        mContext.sendBroadcast(intent);


    }

    /**
     * 分享到微信
     */
    private void shareToPlatform(String path) {
        // Decodes the saved file, wraps it as an image message with a thumbnail compressed toward
        // 32 KB, and sends it to a chat session. compressByQuality recycles the decoded bitmap
        // once the thumbnail bytes are built.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        //初始化WXImageObject和WXMediaMessage对象
        WXImageObject imageObject = new WXImageObject(bitmap);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObject;
        //设置缩略图
        msg.thumbData = compressByQuality(bitmap, 32 * 1024, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "video";
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID").sendReq(req);
    }

    /**
     * 按质量压缩图片，尽量使结果不超过 maxSize 字节
     *
     * @param image （根据Bitmap图片压缩）
     * @return 压缩后的 JPEG 数据
     */
    public static byte[] compressByQuality(Bitmap image, long maxSize, boolean needRecycle) {
        // Searches for a JPEG quality whose output fits maxSize. Quality 100 is returned if it
        // already fits. If even quality 0 is not under maxSize, the quality-0 bytes are returned
        // as they are. Otherwise a binary search over 0 to 100 narrows the quality. With
        // needRecycle the input bitmap is recycled before returning, so the caller must not use it
        // afterwards.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] bytes;
        if (baos.size() <= maxSize) {
            bytes = baos.toByteArray();
        } else {
            baos.reset();
            // 第一个参数 ：图片格式 ，第二个参数： 图片质量，100为最高，0为最差  ，第三个参数：保存压缩后的数据的流
            image.compress(Bitmap.CompressFormat.JPEG, 0, baos);
            if (baos.size() < maxSize) {
                // Example where qualities up to 60 fit: mid 50 fits so low becomes 51; mid 75 is
                // too big so high becomes 74; mid 62 is too big so high becomes 61. Mids 56, 59
                // and 60 then fit, leaving low and high at 61 with baos holding the quality-60
                // output.
                int high = 100, low = 0, mid = 0;
                while (low < high) {
                    mid = (high + low) / 2;
                    baos.reset();
                    image.compress(Bitmap.CompressFormat.JPEG, mid, baos);
                    long size = baos.size();
                    // An exact match stops at once with baos holding a result of exactly maxSize
                    // bytes.
                    if (size == maxSize) {
                        break;
                    } else if (size > maxSize) {
                        high = mid - 1;
                    } else {
                        low = mid + 1;
                    }
                }
                // If the last step lowered high, baos holds an oversize result, so it recompresses
                // at high, or at high - 1 (the last quality that fitted) if high, never tried, is
                // still too big. Otherwise baos holds the last fitting result at mid.
                if (high == mid - 1) {
                    baos.reset();
                    image.compress(Bitmap.CompressFormat.JPEG, high, baos);
                    if (baos.size() > maxSize && high > 0) {
                        baos.reset();
                        image.compress(Bitmap.CompressFormat.JPEG, high - 1, baos);
                    }
                }
                bytes = baos.toByteArray();
            } else {
                bytes = baos.toByteArray();
            }
        }
        if (needRecycle && !image.isRecycled()) {
            image.recycle();
        }
        return bytes;
    }


}
