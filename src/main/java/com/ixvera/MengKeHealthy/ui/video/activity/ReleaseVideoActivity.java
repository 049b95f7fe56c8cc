/*
 * Builds the screen that publishes a short video with a title, tag list, cover image, and comment
 * and same-city switches, or edits an existing post passed in as a HomeVideoBean. The confirm
 * button validates input and then starts an asynchronous chain. The cover is uploaded through
 * UploadImgPresenter and its id arrives in uploadSuccess. The video is then uploaded through
 * getStsvoucher, and saveVideoSuccess hands its id to submitRelease or dynamicEdit for the final
 * POST. Fields such as showData, showImgId and mVideoIds carry state between these steps, so each
 * step relies on the earlier ones having filled them, while picker results return through
 * onActivityResult request codes and the location arrives over EventBus.
 */
package com.ixvera.MengKeHealthy.ui.video.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.services.core.PoiItem;
import com.ixvera.MengKeHealthy.AppApplication;
import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.api.Constants;
import com.ixvera.MengKeHealthy.common.AccountManger;
import com.ixvera.MengKeHealthy.common.BaseTitleActivity;
import com.ixvera.MengKeHealthy.pop.SelectPhotoPopup;
import com.ixvera.MengKeHealthy.pop.SelectWheelPopup;
import com.ixvera.MengKeHealthy.ui.mine.activity.SelectAddressActivity;
import com.ixvera.MengKeHealthy.ui.video.adapter.VideoTagAdapter;
import com.ixvera.MengKeHealthy.ui.video.bean.ChooseTypeBean;
import com.ixvera.MengKeHealthy.ui.video.bean.HomeVideoBean;
import com.ixvera.MengKeHealthy.ui.video.bean.RecoverBean;
import com.ixvera.MengKeHealthy.ui.video.bean.RecoveryTypeBean;
import com.ixvera.MengKeHealthy.ui.video.bean.UploadImgBean;
import com.ixvera.MengKeHealthy.ui.video.presenter.UploadImgPresenter;
import com.ixvera.MengKeHealthy.utils.MessageEvent;
import com.ixvera.MengKeHealthy.widget.FlowLayoutManager;
import com.example.framwork.base.QuickActivity;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.JSONUtils;
import com.example.framwork.utils.LogPlus;
import com.example.framwork.utils.PhotoUtils;
import com.example.framwork.utils.SPUtils;
import com.example.framwork.widget.selectgvimage.CustomSelectImageView;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.previewlibrary.utile.ImageUtils;
import com.tencent.liteav.demo.videoediter.common.utils.FileUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Receives cover-upload results as the presenter's IUploadImg callback; the same presenter reports
 * video uploads through the IUploadVideo listener registered in initPop.
 */
public class ReleaseVideoActivity extends BaseTitleActivity implements UploadImgPresenter.IUploadImg {
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.rl_type)
    RelativeLayout rlType;
    @BindView(R.id.edt_address_detail)
    EditText edtAddressDetail;
    @BindView(R.id.iv_select_image)
    CustomSelectImageView ivSelectImage;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.tv_open)
    TextView tvOpen;
    @BindView(R.id.tv_is_samle_city)
    TextView tv_is_samle_city;
    @BindView(R.id.iv_video_img)
    ImageView iv_video_img;
    @BindView(R.id.iv_video)
    ImageView ivVideo;
    @BindView(R.id.del_pic)
    ImageView delPic;

    private SelectWheelPopup wheelPopup;
    /**
     * Category id sent as like_type; it starts as "7" in initViewsAndEvents and is replaced by an
     * edited post's type or a wheel selection.
     */
    private String mTypeId;
    private String mName;//标题
    /**
     * Last photo picker result for request codes 101 and 102; only its first item is read.
     */
    private List<LocalMedia> mSelectList = new ArrayList<>();
    private UploadImgPresenter mUploadImgPresenter;
    /**
     * Local path of a cover chosen on this screen; it is cleared before each add, so it holds at
     * most one entry, and it is the list postNews uploads.
     */
    private List<String> mSelectImgList = new ArrayList<>();
    private VideoTagAdapter videoTagAdapter;
    /**
     * Location from the address picker; it stays null until an EB_SELECT_ADDRESS event arrives and
     * is passed unchanged to the video upload.
     */
    private PoiItem mPoiItem;
    /**
     * Comma-joined tag ids built at submit time; tags 4 and 9 give "4,9," before the final request
     * trims the trailing comma.
     */
    private String showData = "";
    /**
     * Starts true, so comments are allowed unless the user switches them off; sent as is_comment 1
     * or 0.
     */
    private boolean isOpen = true;
    /**
     * Starts false and is sent as intra_city 1 or 0.
     */
    private boolean isSameCity = false;
    /**
     * Chosen video; only element 0 is ever read, for the preview, the upload and the draft.
     */
    private List<LocalMedia> mVideoLocal = new ArrayList<>();

    private SimpleDateFormat mFolderSdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    private SimpleDateFormat mFileSdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
    /**
     * Backing list of the tag adapter; index 0 is always the entry with aid -2 that opens the tag
     * chooser.
     */
    List<ChooseTypeBean> mItemList = new ArrayList<>();

    /**
     * Post being edited, read from the itemBean extra; null when no extra is given.
     */
    private HomeVideoBean mItemBean;
    /**
     * True for a new release, false (the default when the extra is missing) for an edit; it
     * chooses postNews or postNewsEdit, submitRelease or dynamicEdit, and whether Back offers a
     * draft.
     */
    private boolean isRelease;
    /**
     * Server id of the video, set from the edited post or a finished upload and emptied when the
     * video is removed or deselected; the final submit stops with a prompt while it is empty.
     */
    private String mVideoIds;
    /**
     * Server id of the cover, sent as atlas; it comes from the edited post or from the first
     * result in uploadSuccess.
     */
    private String showImgId;
    /**
     * Set once a cover is picked or captured here, which tells postNewsEdit to upload it instead
     * of keeping the existing cover.
     */
    private boolean isSelectImage;

    @Override
    protected String getActionBarTitle() {
        return "发布";
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_release_video;
    }

    @Override
    protected void getIntentData(Intent intent) {

    }

    @Override
    protected void initViewsAndEvents() {
        // The presenter must exist before initPop runs, because initPop registers the video-upload
        // listener on it.
        mUploadImgPresenter = new UploadImgPresenter(mActivity, this);
        mItemBean = (HomeVideoBean) getIntent().getSerializableExtra("itemBean");
        isRelease = getIntent().getBooleanExtra("isRelease", false);
        mTypeId = "7";
        initPop();

        // scene defaults to "2" and becomes "1" when the user's like_official is anything but "0";
        // any exception, such as missing user info, leaves "2".
        String scene = "2";
        try {
            String likeOfficial = AccountManger.getInstance(this).getUserInfo().getLike_official();
            if (!likeOfficial.equals("0")) {
                scene = "1";
            }
        } catch (Exception e) {
            LogPlus.e(e);
        }
        getAnswerList(scene);

        initImage();
        // The category row is hidden, so the wheel popup is not reachable from it and mTypeId
        // keeps its default or edited value.
        rlType.setVisibility(View.GONE);
    }

    /**
     * 图片、视频处理
     */
    private void initImage() {
        ivSelectImage.setCamera(false);
        // Request code 101 is the code onActivityResult treats as a cover photo result.
        ivSelectImage.setRequestCode(101);

        videoTagAdapter = new VideoTagAdapter();
        rvView.setLayoutManager(new FlowLayoutManager());
        rvView.setAdapter(videoTagAdapter);
        // Entry that the click listener recognises by aid -2 and never sends as a tag id.
        mItemList.add(new ChooseTypeBean("#选择标签", -2));
        videoTagAdapter.setNewInstance(mItemList);

        videoTagAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Tapping the -2 entry opens ChooseTypeActivity with every current aid as a string,
            // "-2" included, so the chooser can mark what is already chosen; tapping any real tag
            // removes it.
            if (videoTagAdapter.getData().get(position).getAid() == -2) {
                closeSoftKeyboard();
                ArrayList<String> list = new ArrayList<>();
                Intent intent = new Intent(ReleaseVideoActivity.this, ChooseTypeActivity.class);
                for (int i = 0; i < videoTagAdapter.getData().size(); i++) {
                    String atId = videoTagAdapter.getData().get(i).getAid() + "";
                    list.add(atId);
                }
                intent.putStringArrayListExtra("showList", list);
                // Only a result whose result code is also 300 rebuilds the tag list in
                // onActivityResult.
                startActivityForResult(intent, 300);
            } else {
                videoTagAdapter.remove(position);
                videoTagAdapter.notifyDataSetChanged();
            }
        });

        // Runs after the adapter exists; it fills the title, type, cover and video but leaves the
        // tag list holding only the -2 entry.
        setShowContent();
    }

    /**
     * 填充基础内容
     */
    private void setShowContent() {
        try {
            // In edit mode this also seeds showImgId and mVideoIds, so a submit with no new picks
            // reuses the server's cover and video ids.
            if (mItemBean != null) {
                tvType.setText(mItemBean.getLike_type_name());
                mTypeId = mItemBean.getLike_type() + "";
                edtAddressDetail.setText(mItemBean.getTitle());
                edtAddressDetail.setSelection(edtAddressDetail.getText().length());
                mItemBean.getLabel_name();
                mItemBean.getLabel_ids();

                if (!TextUtils.isEmpty(mItemBean.getAtlas())) {
                    List<String> list = new ArrayList<>();
                    list.add(mItemBean.getAtlas());
                    ivSelectImage.setStringList(list);
                }
                showImgId = mItemBean.getAtlas_ids();
                mVideoIds = mItemBean.getVideo_ids() + "";
                // 封面图用于展示
                ImageUtils.getPic(mItemBean.getAtlas(), iv_video_img, mActivity,
                        R.mipmap.ic_default_shape);
                // A stored video path is wrapped in a LocalMedia, so a later edit submit treats it
                // as a local video and sends it through updateVideo again.
                if (!TextUtils.isEmpty(mItemBean.getVideoPath())) {
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPath(mItemBean.getVideoPath());
                    mVideoLocal.add(localMedia);
                    delPic.setVisibility(View.VISIBLE);
                    ImageUtils.getPic(mItemBean.getVideoPath(), ivVideo, mActivity,
                            R.mipmap.ic_default_shape);
                } else {
                    ImageUtils.getPic(mItemBean.getAtlas(), ivVideo, mActivity);
                }
            }
        } catch (Exception e) {
            // Any exception while prefilling is only logged, leaving the fields after the failing
            // step unset.
            Log.e("Network request", "setShowContent: " + e);
        }
    }

    @OnClick({R.id.del_pic, R.id.ll_address, R.id.rl_type, R.id.tv_open, R.id.iv_video, R.id.iv_video_img, R.id.tv_is_samle_city, R.id.tv_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.del_pic:
                // Clearing both the local video and mVideoIds makes either submit path stop with a
                // video prompt until a new video is chosen.
                mVideoLocal.clear();
                mVideoIds = "";
                ivVideo.setImageResource(R.mipmap.release_video_show);
                delPic.setVisibility(View.GONE);
                break;
            case R.id.ll_address:
                // The location text is not set from this result but when an EB_SELECT_ADDRESS
                // event reaches MessageEventBus.
                openActivityForResult(SelectAddressActivity.class, 103);
                break;
            case R.id.tv_is_samle_city:
                // Flips the same-city flag and swaps the right-hand icon to match it.
                isSameCity = !isSameCity;
                setDrawableRight(!isSameCity ? R.mipmap.ic_address_selectno : R.mipmap.ic_address_select,
                        tv_is_samle_city);
                break;
            case R.id.rl_type:
                closeSoftKeyboard();
                wheelPopup.showPopupWindow();
                break;
            case R.id.tv_open:
                //可评论开关
                isOpen = !isOpen;
                setDrawableRight(isOpen ? R.mipmap.ic_address_select : R.mipmap.ic_address_selectno,
                        tvOpen);
                break;
            case R.id.tv_sure:
                closeSoftKeyboard();
                // isRelease false means an existing post is being edited.
                if (!isRelease) {
                    postNewsEdit();
                } else {
                    postNews();
                }
                break;
            case R.id.iv_video_img:
                // Choices 0 and 1 take or pick a photo with request 101. Any other choice opens
                // ReleaseVideoPlayActivity on the first video with request 103, and the path extra
                // it returns becomes the cover.
                SelectPhotoPopup popup = new SelectPhotoPopup(this, type -> {
                    if (type == 0) {//照相
                        PhotoUtils.cameraPhoto(mActivity, false, 101);
                    } else if (1 == type) {
                        PhotoUtils.selectSinglePhoto(mActivity, new ArrayList<>(), false,
                                101);
                    } else {
                        if (mVideoLocal.size() > 0) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("videoUrl",
                                    PhotoUtils.selectPhotoShow(mVideoLocal.get(0)));
                            Intent intent = new Intent(this, ReleaseVideoPlayActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.putExtras(bundle);
                            startActivityForResult(intent, 103);
                        } else {
                            toast("请选择视频");
                        }
                    }
                });
                popup.setTvTitle("视频中截取");
                popup.setPopupGravity(Gravity.BOTTOM);
                popup.showPopupWindow();

                break;
            case R.id.iv_video:
                // Clearing first makes the picker open with nothing preselected; the request 130
                // result then replaces mVideoLocal.
                mVideoLocal.clear();
                PhotoUtils.selectVideo(mActivity, mVideoLocal, 130);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Only a new release offers to save a draft; an edit just leaves.
        if (!isRelease) {
            super.onBackPressed();
            return;
        }
        mName = edtAddressDetail.getText().toString();
        String labelNames = "";
        // Collects tag ids into showData and names into labelNames, skipping the -2 entry; tags 4
        // "Run" and 9 "Yoga" give names "Run,Yoga,".
        for (int i = 0; i < videoTagAdapter.getData().size(); i++) {
            if (videoTagAdapter.getData().get(i).getAid() == -2) {
                continue;
            }
            String idName = videoTagAdapter.getData().get(i).getAid() + "";
            showData += idName + ",";
            labelNames += videoTagAdapter.getData().get(i).getName() + ",";
        }
        // Draft images come from ivSelectImage, not from mSelectImgList.
        List<String> urls = ivSelectImage.getSelectsImageList();

        // With no title, tags, images or video, Back leaves without asking.
        if (TextUtils.isEmpty(mName)
                && TextUtils.isEmpty(showData) && urls.size() <= 0 && mVideoLocal.size() <= 0) {
            super.onBackPressed();
        } else {
            String finalShowLabName = labelNames;
            // The right button saves a draft and closes; the left button closes without saving.
            showTwoDialog("提示", "是否保存草稿箱？", "取消", "确定",
                    new QuickActivity.IDialogListener() {
                        @Override
                        public void rightClick() {
                            String atlas = "";
                            for (int i1 = 0; i1 < urls.size(); i1++) {
                                atlas += urls.get(i1) + ",";
                            }

                            HomeVideoBean bean = new HomeVideoBean();
                            bean.setTitle(mName);
                            if (!TextUtils.isEmpty(mTypeId)) {
                                bean.setLike_type(Integer.parseInt(mTypeId));
                            }
                            bean.setLike_type_name(tvType.getText().toString());
                            Log.e("Network request", "rightClick: " + finalShowLabName
                                    + "==" + atlas);
                            String labelName = finalShowLabName;
                            // Drops the trailing comma, so "Run,Yoga," becomes "Run,Yoga", while
                            // an empty string stays empty.
                            if (labelName.contains(",")) {
                                labelName = labelName.substring(0,
                                        labelName.length() - 1);
                            }
                            bean.setLabel_name(labelName);
                            bean.setLabel_ids(showData);
                            // Image paths are joined the same way: two paths a and b give "a,b".
                            bean.setAtlas(atlas.contains(",") ? atlas.substring(0,
                                    atlas.length() - 1) : atlas);
                            if (mVideoLocal.size() > 0) {
                                bean.setVideoPath(PhotoUtils.selectPhotoShow(
                                        mVideoLocal.get(0)));
                            }
                            // Stored under the key that submitRelease overwrites with null after a
                            // successful release.
                            SPUtils.getInstance().saveObject(mActivity,
                                    "release_video_bean", bean);
                            finish();
                        }

                        @Override
                        public void leftClick() {
                            finish();
                        }
                    });
        }
    }

    /**
     * 执行发布
     */
    private void postNews() {
        // Reset so that tag ids from an earlier attempt are not repeated.
        showData = "";
        mName = edtAddressDetail.getText().toString();
        if (TextUtils.isEmpty(mName)) {
            toast("请输入标题");
            return;
        }

        for (int i = 0; i < videoTagAdapter.getData().size(); i++) {
            if (videoTagAdapter.getData().get(i).getAid() == -2) {
                continue;
            }
            String idName = videoTagAdapter.getData().get(i).getAid() + "";
            showData += idName + ",";
        }
        // Only a cover picked or captured on this screen satisfies the cover check here.
        List<String> urls = mSelectImgList;
        if (urls.size() == 0) {
            toast("请选择封面图片");
            return;
        }

        if (mVideoLocal.size() == 0) {
            toast("请选择上传视频");
            return;
        }
        showProgress();
        // Upload type 1; the result continues in uploadSuccess, which then calls updateVideo.
        mUploadImgPresenter.imgListUploadLoading(urls, 1);
    }

    /**
     * 重新编辑
     */
    private void postNewsEdit() {
        mName = edtAddressDetail.getText().toString();
        if (TextUtils.isEmpty(mName)) {
            toast("请输入标题");
            return;
        }

        for (int i = 0; i < videoTagAdapter.getData().size(); i++) {
            if (videoTagAdapter.getData().get(i).getAid() == -2) {
                continue;
            }
            String idName = videoTagAdapter.getData().get(i).getAid() + "";
            showData += idName + ",";
        }
        // A cover picked on this screen sets isSelectImage and is uploaded first; otherwise the
        // cover kept in ivSelectImage stands and the flow skips to the video step.
        List<String> urls = isSelectImage ? mSelectImgList : ivSelectImage.getSelectsImageList();
        if (urls.size() == 0) {
            toast("请选择封面图片");
            return;
        }
        // Progress stays visible through the whole chain and is hidden by the final request's
        // callbacks, the wordCheck rejection or saveVideoFailed.
        showProgress();
        if (isSelectImage) {
            mUploadImgPresenter.imgListUploadLoading(urls, 1);
        } else {
            // With no local video, the existing mVideoIds is reused and the edit is posted
            // directly.
            if (mVideoLocal.size() == 0) {
                dynamicEdit();
            } else {
                updateVideo();
            }
        }
    }

    private void updateVideo() {
        // Only the first video is uploaded. Its path, size, file name and duration from the
        // LocalMedia are sent with the location, which may be null, to getStsvoucher. The outcome
        // returns through the IUploadVideo listener.
        LocalMedia e = mVideoLocal.get(0);
        String path = PhotoUtils.selectPhotoShow(e);
        long videoSize = FileUtils.getFileSize(path);
        String name = FileUtils.getFileName(path);
        long videoLong = e.getDuration();
        mUploadImgPresenter.getStsvoucher(path, videoSize, name, videoLong, mPoiItem);
    }

    /**
     * 提交发布
     */
    private void submitRelease() {
        // Final step of a new release, reached from saveVideoSuccess once mVideoIds holds the
        // uploaded id.
        String videoIds = mVideoIds;
        if (TextUtils.isEmpty(videoIds)) {
            toast("请选择视频");
            return;
        }
        // wordCheck screens the title; a rejected title ends the release before any request is
        // sent.
        if (!AppApplication.wordCheck(mName)) {
            hideProgress();
            toast("您的发言涉及敏感信息，请谨慎发言");
            return;
        }
        if (!TextUtils.isEmpty(showData)) {
            // Trims the trailing comma, so "4,9," becomes "4,9"; with no tags, label_ids is sent
            // empty.
            showData = showData.substring(0, showData.length() - 1);
        }
        // Posts the category, title, tag ids, cover id, video id and both switches as 1 or 0.
        ProRequest.get(mActivity).setUrl(Constants.getUrl("v1/622317f42780d"))
                .addParam("like_type", mTypeId)
                .addParam("title", mName)
                .addParam("label_ids", showData)
                .addParam("atlas", showImgId)
                .addParam("video_id", videoIds)
                .addParam("is_comment", isOpen ? 1 : 0)
                .addParam("intra_city", isSameCity ? 1 : 0)
                .build().postAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String result, String message) {
                        openActivity(ReleaseSuccessActivity.class);
                        hideProgress();
                        // A successful new release clears the saved draft by storing null under
                        // the same key.
                        if (isRelease) {
                            SPUtils.getInstance().saveObject(mActivity, "release_video_bean",
                                    null);
                        }
                        finish();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        hideProgress();
                        toast(msg);
                    }
                });
    }

    /**
     * Final step of an edit: posts the same fields as submitRelease plus the edited post's aid,
     * but without label_ids.
     */
    private void dynamicEdit() {
        String videoIds = mVideoIds;
        if (TextUtils.isEmpty(videoIds)) {
            toast("请选择视频");
            return;
        }
        if (!AppApplication.wordCheck(mName)) {
            hideProgress();
            toast("您的发言涉及敏感信息，请谨慎发言");
            return;
        }
        if (!TextUtils.isEmpty(showData)) {
            showData.substring(0, showData.length() - 1);
        }
        ProRequest.get(mActivity).setUrl(Constants.getUrl("v1/6295e264eaf25"))
                .addParam("like_type", mTypeId)
                .addParam("title", mName)
                .addParam("atlas", showImgId)
                .addParam("video_id", videoIds)
                .addParam("is_comment", isOpen ? 1 : 0)
                .addParam("intra_city", isSameCity ? 1 : 0)
                .addParam("aid", mItemBean.getAid())
                .build().postAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String result, String message) {
                        openActivity(ReleaseSuccessActivity.class);
                        hideProgress();
                        finish();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        hideProgress();
                        toast(msg);
                    }
                });
    }

    /**
     * 加载分类列表
     */
    private void getAnswerList(String scene) {
        // Fetches up to 10 categories for the given scene and loads them into the wheel popup,
        // which initPop has already created before this request is sent.
        ProRequest.get(mActivity).setUrl(Constants.getUrl("v1/6229aea92fd23"))
                .addParam("scene", scene)
                .addParam("list_rows", 10)
                .build().postAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String result, String message) {
                        RecoverBean bean =
                                JSONUtils.parseBean(result, RecoverBean.class);
                        wheelPopup.setTypeBeans(2, bean.data);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        toast(msg);
                    }
                });
    }

    private void initPop() {
        //分类选择
        wheelPopup = new SelectWheelPopup(mActivity, "选择分类");
        wheelPopup.setPopupGravity(Gravity.BOTTOM);
        wheelPopup.setListener(new SelectWheelPopup.OnSelectValueListener() {
            @Override
            public void onTypeSelect(RecoveryTypeBean data, int typePos) {
                // The chosen category's aid becomes the like_type sent on submit, and its name is
                // shown.
                mTypeId = data.getAid() + "";
                tvType.setText(data.getName());
            }
        });

        // The video-upload listener is registered once here; both submit flows finish through it.
        mUploadImgPresenter.setUploadVideo(new UploadImgPresenter.IUploadVideo() {
            @Override
            public void saveVideoSuccess(String videoIds) {
                // The upload reports from its worker thread.
                runOnUiThread(() -> {
                    // isRelease decides which final request runs once the video id is known.
                    mVideoIds = videoIds;
                    if (!isRelease) {
                        dynamicEdit();
                    } else {
                        submitRelease();
                    }
                });
            }

            @Override
            public void saveVideoFailed() {
                runOnUiThread(() -> {
                    // A failed video upload hides progress and shows a toast, leaving mVideoIds
                    // unchanged.
                    hideProgress();
                    toast("视频上传失败");
                });
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MessageEventBus(MessageEvent event) {
        // Only the address event is handled; a null payload clears mPoiItem but leaves the shown
        // text unchanged.
        if (event.getKey() == "EB_SELECT_ADDRESS") {
            mPoiItem = (PoiItem) event.getData();
            if (mPoiItem != null) {
                tvAddress.setText(mPoiItem.getCityName() + "·" + mPoiItem.getTitle());
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without an Intent, such as a cancelled picker, are ignored for every request
        // code.
        if (data == null) {
            return;
        }
        // Rebuilds the tags with the -2 entry first, pairing ids and names by index: "4,9" and
        // "Run,Yoga" give [-2 entry, Run/4, Yoga/9]. Each id must parse as an integer, and there
        // must be at least as many names as ids.
        if (requestCode == 300 && resultCode == 300) {
            mItemList.clear();
            mItemList.add(new ChooseTypeBean("#选择标签", -2));
            String showItemId = data.getStringExtra("showItemId");
            String showItemName = data.getStringExtra("showItemName");
            String[] split = showItemId.split(",");
            String[] name = showItemName.split(",");
            for (int i = 0; i < split.length; i++) {
                mItemList.add(new ChooseTypeBean(name[i], Integer.parseInt(split[i])));
            }
            Log.e("Network request", "onActivityResult: " + mItemList.size());
            videoTagAdapter.setNewInstance(mItemList);
            videoTagAdapter.notifyDataSetChanged();
        }

        // Codes 101 and 102 deliver a taken or picked photo. Only the first becomes the cover, and
        // isSelectImage is set so an edit uploads it.
        if (requestCode == 101 || requestCode == 102) {
            mSelectList = PictureSelector.obtainSelectorList(data);
            if (mSelectList != null && mSelectList.size() > 0) {
                mSelectImgList.clear();
                mSelectImgList.add(PhotoUtils.selectPhotoShow(mSelectList.get(0)));
                isSelectImage = true;
                ImageUtils.getPic(PhotoUtils.selectPhotoShow(mSelectList.get(0)),
                        iv_video_img, this, R.drawable.ic_circle_header);
            }
        } else if (requestCode == 103) {
            // The frame returned by ReleaseVideoPlayActivity becomes the cover and is marked for
            // upload.
            String path = data.getStringExtra("path");
            mSelectImgList.clear();
            mSelectImgList.add(path);
            isSelectImage = true;
            ImageUtils.getPic(path, iv_video_img, this, R.drawable.ic_circle_header);
        }

        if (requestCode == 130) {
            // The picker result replaces the list; an empty result resets the preview and clears
            // mVideoIds.
            mVideoLocal = PictureSelector.obtainSelectorList(data);
            if (mVideoLocal.size() == 0) {
                ivVideo.setImageResource(R.mipmap.release_video_show);
                mVideoIds = "";
                delPic.setVisibility(View.GONE);
                return;
            }
            ImageUtils.getPic(PhotoUtils.selectPhotoShow(mVideoLocal.get(0)), ivVideo,
                    mActivity, R.mipmap.ic_default_shape);
            delPic.setVisibility(View.VISIBLE);
        }
    }

    /**
     * An empty result list stops the chain with nothing more sent. The first uploaded id becomes
     * the cover id. In edit mode the flow goes on as in postNewsEdit: dynamicEdit when no local
     * video is held, otherwise a video upload.
     */
    @Override
    public void uploadSuccess(List<UploadImgBean> shows, int type) {
        if (shows.size() == 0) {
            return;
        }
        if (!isRelease) {
            showImgId = shows.get(0).getId();
            if (mVideoLocal.size() == 0) {
                dynamicEdit();
            } else {
                updateVideo();
            }
        } else {
            showImgId = shows.get(0).getId();
            // A new release always uploads the video next, since postNews already required one.
            updateVideo();
        }
    }
}
