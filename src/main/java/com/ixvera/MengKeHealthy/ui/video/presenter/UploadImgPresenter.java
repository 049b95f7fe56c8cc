/*
 * Uploads images and videos. The image methods send local paths as a multipart "file[]" list plus
 * a one-element "file_source" list, parse the returned data into UploadImgBean items and pass them
 * with the caller's requestCode to IUploadImg. Video upload takes two steps: getStsvoucher sends
 * the file's metadata and MD5 and gets back either an existing upload (code 304) or OSS form
 * fields, then uploadVideo posts the file on a new thread with those fields. Video results go to
 * the IUploadVideo given to setUploadVideo, which must be called before getStsvoucher; IUploadImg
 * comes from the constructor.
 */
package com.ixvera.MengKeHealthy.ui.video.presenter;

import android.content.Context;
import android.util.Log;

import com.amap.api.services.core.PoiItem;
import com.ixvera.MengKeHealthy.common.BaseRequestInfo;
import com.ixvera.MengKeHealthy.ui.mine.bean.UploadImageBean;
import com.ixvera.MengKeHealthy.ui.video.bean.OSSHashSecretBean;
import com.ixvera.MengKeHealthy.ui.video.bean.UploadImgBean;
import com.ixvera.MengKeHealthy.utils.FileMD5;
import com.ixvera.MengKeHealthy.utils.HttpUtils;
import com.example.framwork.mvp.BasePresenter;
import com.example.framwork.noHttp.Bean.BaseResponseBean;
import com.example.framwork.noHttp.OnInterfaceRespListener;
import com.example.framwork.utils.JSONUtils;
import com.example.framwork.utils.StringUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UploadImgPresenter extends BasePresenter {

    /**
     * Receives the outcome of getStsvoucher and uploadVideo; it is null until setUploadVideo is
     * called.
     */
    private IUploadVideo uploadVideo;

    public void setUploadVideo(IUploadVideo uploadVideo) {
        this.uploadVideo = uploadVideo;
    }

    public interface IUploadVideo {
        void saveVideoSuccess(String data);


        void saveVideoFailed();

    }

    public interface IUploadImg {
        /**
         * requestCode is the value the caller passed in, returned unchanged so one listener can
         * tell several uploads apart.
         */
        void uploadSuccess(List<UploadImgBean> imageBeans, int requestCode);
    }

    private IUploadImg mIUploadImg;

    public UploadImgPresenter(Context context, IUploadImg IUploadImg) {
        super(context);
        mIUploadImg = IUploadImg;
    }

    // 上传图片
    public void imgListUpload(List<String> imgPaths, int requestCode, int fileSource) {
        requestInfo = BaseRequestInfo.getInstance(context).getRequestInfo("v1/5d5fa8984f0c2", true);
        List<String> list = new ArrayList<>();
        // fileSource is sent as text in a one-element list, e.g. 3 becomes ["3"].
        list.add(String.valueOf(fileSource));
        HashMap<String, Object> map = new HashMap<>();
        map.put("file[]", imgPaths);
        map.put("file_source", list);
        postImageMoreNoToast("上传图片...", map, new OnInterfaceRespListener<BaseResponseBean>() {
            @Override
            public void requestSuccess(BaseResponseBean bean) {
                // The response data is parsed as a JSON array of UploadImgBean items.
                List<UploadImgBean> imageBeans = JSONUtils.jsonString2Beans(bean.getData(), UploadImgBean.class);
                mIUploadImg.uploadSuccess(imageBeans, requestCode);
            }

            @Override
            public void requestFailed(int code, BaseResponseBean bean, Exception exception, String msg) {
                // Failures are left to the listener base class's default handling; mIUploadImg is
                // not called.
                super.requestFailed(code, bean, exception, msg);

            }
        });
    }

    /**
     * 第一张已是网络地址时不再上传
     */
    public void haveHttp(List<String> imgList, int requestCode, int fileSource) {
        // imgList must not be empty, since get(0) throws on an empty list. Only the first path is
        // checked: if it contains "http" the whole list is treated as already uploaded, so a list
        // whose first entry is a remote URL and whose second is a local file sends nothing.
        if (imgList.get(0).contains("http")) {
            ArrayList<UploadImgBean> images = new ArrayList<UploadImgBean>();
            // The listener gets an empty list, not beans for the existing URLs, and no network
            // request is made.
            mIUploadImg.uploadSuccess(images, requestCode);
        } else {
            requestInfo = BaseRequestInfo.getInstance(context).getRequestInfo("v1/5d5fa8984f0c2", true);
            List<String> list = new ArrayList<>();
            list.add(String.valueOf(fileSource));
            HashMap<String, Object> map = new HashMap<>();
            map.put("file[]", imgList);
            map.put("file_source", list);
            postImageMoreNoToast("上传图片...", map, new OnInterfaceRespListener<BaseResponseBean>() {
                @Override
                public void requestSuccess(BaseResponseBean bean) {
                    List<UploadImgBean> imageBeans = JSONUtils.jsonString2Beans(bean.getData(), UploadImgBean.class);
                    mIUploadImg.uploadSuccess(imageBeans, requestCode);
                }

                @Override
                public void requestFailed(int code, BaseResponseBean bean, Exception exception, String msg) {
                    super.requestFailed(code, bean, exception, msg);

                }
            });
        }
    }

    // LOADING ...
    public void imgListUploadLoading(List<String> imgPaths, int requestCode) {
        requestInfo = BaseRequestInfo.getInstance(context).getRequestInfo("v1/5d5fa8984f0c2", true);
        HashMap<String, Object> map = new HashMap<>();
        List<String> list = new ArrayList<>();
        // Unlike imgListUpload, file_source is fixed at "7" here and the request goes through
        // postImageMoreNoToastLoading.
        list.add(String.valueOf(7));
        map.put("file[]", imgPaths);
        map.put("file_source", list);
        postImageMoreNoToastLoading("上传图片...", map, new OnInterfaceRespListener<BaseResponseBean>() {
            @Override
            public void requestSuccess(BaseResponseBean bean) {
                List<UploadImgBean> imageBeans = JSONUtils.jsonString2Beans(bean.getData(), UploadImgBean.class);
                mIUploadImg.uploadSuccess(imageBeans, requestCode);
            }

            @Override
            public void requestFailed(int code, BaseResponseBean bean, Exception exception, String msg) {
                super.requestFailed(code, bean, exception, msg);

            }
        });
    }

    /**
     * 获取上传凭证，文件已存在时直接返回，否则上传视频
     */
    public void getStsvoucher(final String filepath, long fileSizeMB, final String filename, long duration, PoiItem location) {
        requestInfo = BaseRequestInfo.getInstance(context).getRequestInfo("v1/6267a7936caef", true);
        List<String> list = new ArrayList<>();
        list.add(String.valueOf(1));
        requestInfo.put("filesize", fileSizeMB);
        requestInfo.put("filename", filename);
        requestInfo.put("mimeType", "video/mp4");
        // duration is divided by 1000 with integer division, e.g. 15500 is sent as 15.
        requestInfo.put("duration", duration / 1000);
        // The MD5 is computed from the file at filepath on the calling thread, before the request
        // is posted.
        requestInfo.put("filemd5", FileMD5.getFileMD5(new File(filepath)));
        requestInfo.put("file_source", "1");
        // Location fields are sent only when a PoiItem is given and its title is non-empty;
        // otherwise none of lng, lat, province, city, county or address is sent.
        if (location != null) {
            if (!StringUtils.isEmpty(location.getTitle())) {
                requestInfo.put("lng", location.getLatLonPoint().getLongitude());
                requestInfo.put("lat", location.getLatLonPoint().getLatitude());
                requestInfo.put("province", location.getProvinceName());
                requestInfo.put("city", location.getCityName());
                requestInfo.put("county", location.getAdName());
                requestInfo.put("address", location.getTitle());
            }
        }
        postNoLoad(new OnInterfaceRespListener<BaseResponseBean>() {
            @Override
            public void requestSuccess(BaseResponseBean bean) {
                Log.d("====", "OSSHashSecretBean =" + bean.getData());
                // For code 304 the data is read as an UploadImageBean and its id is reported at
                // once, so no file is sent to OSS.
                if (bean.getCode() == 304) {
                    UploadImageBean mUploadImageBean = JSONUtils.jsonString2Bean(bean.getData(), UploadImageBean.class);
                    uploadVideo.saveVideoSuccess(mUploadImageBean.getId());

                } else {
                    // Any other success code is read as OSS upload credentials for uploadVideo.
                    OSSHashSecretBean mOSSHashSecretBean = JSONUtils.jsonString2Bean(bean.getData(), OSSHashSecretBean.class);
                    // With no aliyunData saveVideoFailed is reported. An
                    // IOException here is only printed.
                    if (mOSSHashSecretBean.getAliyunData() != null) {
                        try {
                            uploadVideo(mOSSHashSecretBean, filepath, filename);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        uploadVideo.saveVideoFailed();
                    }
                }
            }

            @Override
            public void requestFailed(int code, BaseResponseBean bean, Exception exception, String msg) {
                // A failed voucher request reports saveVideoFailed.
                uploadVideo.saveVideoFailed();
            }
        });
    }

    /**
     * Copies the six aliyunData form fields into jsonParam on the caller's thread, then does the
     * network upload on a new thread. Callbacks to uploadVideo are made on that worker thread, not
     * on the thread that called this method.
     */
    public void uploadVideo(OSSHashSecretBean mOssHashSecretBean, String filepath, String filename) throws IOException {
        Map jsonParam = new HashMap<>();
        jsonParam.put("key", mOssHashSecretBean.getAliyunData().getKey());
        jsonParam.put("policy", mOssHashSecretBean.getAliyunData().getPolicy());
        jsonParam.put("OSSAccessKeyId", mOssHashSecretBean.getAliyunData().getOSSAccessKeyId());
        jsonParam.put("success_action_status", mOssHashSecretBean.getAliyunData().getSuccessActionStatus());
        jsonParam.put("Signature", mOssHashSecretBean.getAliyunData().getSignature());
        jsonParam.put("callback", mOssHashSecretBean.getAliyunData().getCallback());

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String uploadUrl = null;
                    // One trailing slash is removed from the host, e.g. "host/" becomes "host"; a
                    // host without one is used as is.
                    if (mOssHashSecretBean.getHost().endsWith("/")) {
                        uploadUrl = mOssHashSecretBean.getHost().substring(0, mOssHashSecretBean.getHost().lastIndexOf("/"));
                    } else {
                        uploadUrl = mOssHashSecretBean.getHost();
                    }
                    // post2 sends the form fields together with the file at filepath under
                    // filename, and the reply body is read fully as text.
                    String jsonString = HttpUtils.post2(uploadUrl, jsonParam, filepath, filename).body().string();
                    Log.d("====", " upload jsonString =" + jsonString);
                    // The id is taken from the "data" node of the upload reply.
                    UploadImageBean mUploadImageBean = JSONUtils.jsonString2Bean(JSONUtils.getNoteJson(jsonString, "data"), UploadImageBean.class);
                    uploadVideo.saveVideoSuccess(mUploadImageBean.getId());
                } catch (IOException e) {
                    // An IOException is printed and reported through saveVideoFailed.
                    e.printStackTrace();
                    uploadVideo.saveVideoFailed();
                }
            }
        }).start();
    }


}
