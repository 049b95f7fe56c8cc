/*
 * Shows the agent certificate image named by the "imageHead" extra and offers a button to save it.
 * The save button hands the image string to DonwloadSaveImg and shows a success toast; an empty
 * string only shows a "no image" toast. saveFile is a separate helper that writes a given Bitmap
 * as a JPEG with a random name under DCIM/Camera on external storage, then broadcasts a media-scan
 * intent for the new file.
 */
package com.ixvera.MengKeHealthy.ui.mine.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.common.BaseTitleActivity;
import com.example.framwork.utils.ToastUtil;
import com.previewlibrary.utile.DonwloadSaveImg;
import com.previewlibrary.utile.ImageUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

/**
 * 功能描述：代理商证书预览
 */
public class ShopBookActivity extends BaseTitleActivity {

    @BindView(R.id.iv_show_img)
    ImageView ivShowImg;
    @BindView(R.id.tv_save_img)
    TextView tvSaveImg;

    /**
     * Image location from the launching Intent, used both for display and for saving.
     */
    private String mImageHead;

    @Override
    protected String getActionBarTitle() {
        return "代理商证书";
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_shop_book;
    }

    @Override
    protected void getIntentData(Intent intent) {

    }

    @Override
    protected void initViewsAndEvents() {
        mImageHead = getIntent().getStringExtra("imageHead");
        ImageUtils.getPic(mImageHead, ivShowImg, mActivity);
        tvSaveImg.setOnClickListener(view -> {
            // Guards against a missing or empty extra before any download is attempted.
            if(TextUtils.isEmpty(mImageHead)){
                toast("暂无图片");
            }else {
                DonwloadSaveImg.donwloadImg(mActivity,mImageHead);
                // The success toast is shown right after donwloadImg returns.
                ToastUtil.show(mActivity,"图片保存成功");
            }

        });
    }

    public void saveFile(Bitmap bm) throws IOException {
        File dirFile = new File(Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/");
        // Creates the DCIM/Camera folder, with any missing parents, before writing.
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        // A random UUID name keeps repeated saves from overwriting each other.
        String fileName = UUID.randomUUID().toString() + ".jpg";
        File myCaptureFile = new File(Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/" + fileName);
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile));
        try {
            // JPEG at quality 80; the stream is closed in finally even if compress or flush
            // throws, and that exception still reaches the caller.
            bm.compress(Bitmap.CompressFormat.JPEG, 80, bos);
            bos.flush();
        } finally {
            bos.close();
        }
        // The scan broadcast lets the media store pick up the new file so it shows in galleries.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(myCaptureFile);
        intent.setData(uri);
        this.sendBroadcast(intent);
    }
}
