/*
 * Provides a grid widget for picking and showing images, configured from XML attributes for
 * spacing, icons, photo limit, columns, picker mode and cropping. A click on the cell after the
 * last image opens the camera or gallery through PhotoUtils, and a click on an image opens the
 * full-screen preview. The grid view and UpdateImageAdapter share one list of UpdatePhotoInfo, so
 * every setter changes that list and then refreshes the adapter. Because a view gets no activity
 * results of its own, the host must forward them to onActivityResult. Only results whose request
 * code matches are appended to the grid.
 */
package com.example.framwork.widget.selectgvimage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.example.framwork.R;
import com.example.framwork.utils.PhotoUtils;
import com.example.framwork.widget.CustomerGridView;
import com.example.framwork.widget.ninegrid.ImageInfo;
import com.example.framwork.widget.ninegrid.preview.ImagePreviewActivity;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CustomSelectImageView2 extends LinearLayout implements UpdateImageAdapter.OnDelPic {
    public static final int SELECT_IMAGE_CODE=290;
    private AppCompatActivity mActivity;
    private Context mContext;
    private GridView gv_image;
    private List<UpdatePhotoInfo> selectImageList;
    private UpdateImageAdapter imageAdapter;
    private boolean isClickEnable = true;
    private float gv_horizontalSpacing, gv_verticalSpacing;
    private int iv_add_src, iv_del_src;
    private int maxPhoto, numColumns,selectMode;
    private boolean isCircular;
    private int aspect_ratio_x = 1, aspect_ratio_y = 1;
    /**
     * onActivityResult accepts only results carrying this code, so two of these views in one
     * activity need distinct codes set through setRequestCode.
     */
    private int requestCode =SELECT_IMAGE_CODE;
    private int cropMode;//截图方式 1：1/1 2:6/4
    private boolean isCrop,isCamera=true;//是否裁剪


    public CustomSelectImageView2(Context context) {
        super(context);
        initAttrs(context, null);
        init();
    }

    /**
     * The adapter received the old flag when it was constructed, so the new value is pushed to it
     * and the grid is redrawn.
     */
    public void setClickEnable(boolean clickEnable) {
        isClickEnable = clickEnable;
        imageAdapter.setClick(clickEnable);
        imageAdapter.notifyDataSetChanged();
    }

    public void setCamera(boolean camera) {
        isCamera = camera;
    }

    public CustomSelectImageView2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
        init();
    }

    public CustomSelectImageView2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
        init();
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    private void initAttrs(Context context, @Nullable AttributeSet attrs) {
        mContext = context;
        if (context instanceof AppCompatActivity) {
            // mActivity stays null when the context is not an AppCompatActivity, and it is the
            // activity handed to PhotoUtils when a pick is launched.
            mActivity = (AppCompatActivity) context;
        }
        // With null attrs, as from the one-argument constructor, every read below returns its
        // default: 9 photos, 3 columns, mode 2, crop mode 2, crop off, circular and clickable on.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CustomSelectImageView);
        gv_horizontalSpacing = ta.getDimension(R.styleable.CustomSelectImageView_csiv_horizontalSpacing,0);
        gv_verticalSpacing = ta.getDimension(R.styleable.CustomSelectImageView_csiv_verticalSpacing,0);
        isClickEnable = ta.getBoolean(R.styleable.CustomSelectImageView_csiv_is_click,true);
        iv_add_src = ta.getResourceId(R.styleable.CustomSelectImageView_csiv_add_src, R.drawable.ic_add_photo);
        iv_del_src = ta.getResourceId(R.styleable.CustomSelectImageView_csiv_del_src, R.drawable.ic_photo_del);
        maxPhoto = ta.getInt(R.styleable.CustomSelectImageView_csiv_max_photo, 9);
        numColumns = ta.getInt(R.styleable.CustomSelectImageView_csiv_columns_num, 3);
        isCircular=ta.getBoolean(R.styleable.CustomSelectImageView_csiv_is_circular,true);
        selectMode=ta.getInt(R.styleable.CustomSelectImageView_csiv_mode, 2);
        cropMode=ta.getInt(R.styleable.CustomSelectImageView_csiv_cropmode,2);
        isCrop=ta.getBoolean(R.styleable.CustomSelectImageView_csiv_is_crop,false);
        ta.recycle();

    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_custom_select_image, this, true);
        selectImageList = new ArrayList<>();

        // The adapter holds this same list instance, so later adds and removes on selectImageList
        // appear once notifyDataSetChanged is called.
        imageAdapter = new UpdateImageAdapter(mContext, selectImageList, maxPhoto, numColumns, iv_del_src, iv_add_src, gv_horizontalSpacing,isCircular, this,isClickEnable);
        // The layout's gv_img must be a CustomerGridView for this cast to succeed.
        gv_image = (CustomerGridView)findViewById(R.id.gv_img);
        gv_image.setNumColumns(numColumns);
        gv_image.setAdapter(imageAdapter);
        gv_image.setHorizontalSpacing((int) gv_horizontalSpacing);
        gv_image.setVerticalSpacing((int) gv_verticalSpacing);
        // Crop mode 1 gives a 1:1 ratio; any other value, including the default 2, gives 6:4.
        if (cropMode == 1) {
            aspect_ratio_x = 1;
            aspect_ratio_y = 1;
        } else {
            aspect_ratio_x = 6;
            aspect_ratio_y = 4;
        }
        setOnItemClick();
    }

    private void setOnItemClick() {
        gv_image.setOnItemClickListener((parent, view, position, id) -> {
            // Positions 0 to size - 1 are images, so a click on position size, the cell just past
            // the last image, is treated as the add action.
            if (position == selectImageList.size()) {
                // The picker is offered what is left of maxPhoto, for example 9 - 2 = 7, and its
                // picks are added to the ones already shown.
                if (isClickEnable) {
                    // isCamera defaults to true, so the gallery picker is used only after
                    // setCamera(false).
                    if (!isCamera) {
                        PhotoUtils.selectPhoto(mActivity, new ArrayList<>(), isCrop, maxPhoto - selectImageList.size(), selectMode, requestCode);
                    } else {
                        PhotoUtils.cameraPhoto(mActivity, isCrop, requestCode);
                    }
                }
            } else {
                // The preview list is built in the same order as selectImageList, so the clicked
                // position opens the same image.
                List<ImageInfo> images = new ArrayList<>();
                for (UpdatePhotoInfo photoInfo : selectImageList) {
                    ImageInfo info = new ImageInfo();
                    info.setBigImageUrl(photoInfo.localPath);
                    images.add(info);
                }
                toImagePreviewActivity(mContext, images, position);
            }
        });
    }

    public static void toImagePreviewActivity(Context mContext, List<ImageInfo> imageInfo, int currentPosition) {
        Intent intent = new Intent(mContext, ImagePreviewActivity.class);
        Bundle mBundle = new Bundle();
        // The preview reads these two extras; the cast requires a Serializable list, as an
        // ArrayList is.
        mBundle.putSerializable("IMAGE_INFO", (Serializable) imageInfo);
        mBundle.putInt("CURRENT_ITEM", currentPosition);
        intent.putExtras(mBundle);
        mContext.startActivity(intent);
    }

    public static void toImagePreviewActivity(Context mContext, String imageUrl) {
        List<ImageInfo> images = new ArrayList<>();
        ImageInfo imageInfo = new ImageInfo();
        imageInfo.setBigImageUrl(imageUrl);
        images.add(imageInfo);
        Intent intent = new Intent(mContext, ImagePreviewActivity.class);
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("IMAGE_INFO", (Serializable) images);
        mBundle.putInt("CURRENT_ITEM", 0);
        intent.putExtras(mBundle);
        mContext.startActivity(intent);
    }


    @Override
    public void delClick(int position) {
        // Positions at or past the end are ignored, e.g. with 3 images position 3 does nothing.
        // The callback receives the index that was removed, after the later items have shifted
        // down.
        if (selectImageList.size() > 0 && selectImageList.size() > position) {
            selectImageList.remove(position);
            imageAdapter.notifyDataSetChanged();
            if (mDeletePicCallBack != null) {
                mDeletePicCallBack.deleteCallBack(position);
            }
        }

    }

    private DeletePicCallBack mDeletePicCallBack;

    public void setDeleteCallBack(DeletePicCallBack deleteCallBack) {
        this.mDeletePicCallBack = deleteCallBack;
    }

    public interface DeletePicCallBack {
        void deleteCallBack(int position);
    }

    @Override
    public void onActivityResult(int requestCode1, int resultCode, Intent data) {

        // Results for other request codes, or cancelled picks, leave the grid untouched; a null or
        // empty selection returns without refreshing.
        if (resultCode == Activity.RESULT_OK && requestCode1 == requestCode) {
            List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
            if (selectList==null||selectList.size()==0){
                return;
            }
            // Picks are appended rather than replacing the list: with 2 images shown and 3 picked,
            // the grid ends up with 5.
            for (int i = 0; i < selectList.size(); i++) {
                LocalMedia path = selectList.get(i);
                UpdatePhotoInfo info = new UpdatePhotoInfo();
                info.localPath = PhotoUtils.selectPhotoShow(path);
                selectImageList.add(info);
            }
            imageAdapter.notifyDataSetChanged();
        }
    }

    public void setPics(List<LocalMedia> pics) {
        // Unlike the other setters this replaces the list, so null or an empty list leaves the
        // grid empty, and the adapter is refreshed through setData.
        selectImageList.clear();
        if (pics != null && pics.size() != 0) {
            for (int i = 0; i < pics.size(); i++) {
                LocalMedia path = pics.get(i);
                UpdatePhotoInfo info = new UpdatePhotoInfo();
                info.localPath = PhotoUtils.selectPhotoShow(path);
                selectImageList.add(info);
            }
        }
        imageAdapter.setData(selectImageList);
    }

    public void setSelectList(List<UpdatePhotoInfo> selectList) {
        // Appends without checking maxPhoto; selectList must not be null, and an empty list
        // changes nothing.
        if (selectList.size() > 0) {
            selectImageList.addAll(selectList);
            imageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns the live shared list, so a caller's changes reach the grid, though not on screen
     * until the adapter is refreshed.
     */
    public List<UpdatePhotoInfo> getSelectImageList() {
        return selectImageList;
    }

    public void setStringList(List<String> selectList) {
        // Each string becomes one appended entry; an empty list skips the refresh.
        if (selectList.size() > 0) {
            for (String item : selectList) {
                selectImageList.add(new UpdatePhotoInfo(item));
            }
            imageAdapter.notifyDataSetChanged();
        }
    }

    public void setStringUrl(String url) {
        // Appends a single entry after the existing ones.
        selectImageList.add(new UpdatePhotoInfo(url));
        imageAdapter.notifyDataSetChanged();
    }

    public void clearAll() {
        selectImageList.clear();
        imageAdapter.notifyDataSetChanged();
    }

    /**
     * Returns a new list of paths, which is empty when nothing is selected.
     */
    public List<String> getSelectsImageList() {
        List<String> list = new ArrayList<>();
        if (selectImageList.size() == 0) {
            return list;
        }
        for (UpdatePhotoInfo data : selectImageList) {
            list.add(data.localPath);
        }
        return list;
    }

    /**
     * Gives the first image's path, or an empty string when the grid is empty.
     */
    public String getSelectsImage() {
        if (selectImageList.size() == 0) {
            return "";
        }
        return selectImageList.get(0).localPath;
    }


}
