/*
 * Bottom sheet from popup_select_photo with a title row, two action rows and a cancel row.
 * ButterKnife binds the four TextViews and routes their clicks to onClick, which dismisses and
 * then reports the title as 2, the first action as 0 and the second as 1. setTvTitle lets callers
 * replace the title text.
 */
package com.ixvera.MengKeHealthy.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.utils.AnimationUtils;

import razerdp.basepopup.BasePopupWindow;

//照片 弹出框
public class SelectPhotoPopup extends BasePopupWindow {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_take_picture)
    TextView tvTakePicture;
    @BindView(R.id.tv_select_picture)
    TextView tvSelectPicture;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    private OnSelectValueListener listener;

    public SelectPhotoPopup(Context context, OnSelectValueListener listener) {
        super(context);
        this.listener = listener;
        // Binding runs after super(context), so getContentView returns the inflated layout. It
        // also runs before any setTvTitle call, which would otherwise reach a null tvTitle.
        ButterKnife.bind(this, getContentView());
        setShowAnimation(AnimationUtils.bottomInmAnim());
        setDismissAnimation(AnimationUtils.bottomOutAnim());
    }

    public void setTvTitle(String title) {
        tvTitle.setText(title);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_select_photo);
    }

    @OnClick({R.id.tv_title, R.id.tv_take_picture, R.id.tv_select_picture,R.id.tv_cancel})
    public void onClick(View view) {
        // Dismisses first for every row, including cancel, which then sends nothing.
        dismiss();
        switch (view.getId()) {
            case R.id.tv_title:
                if (listener != null) {
                    listener.onSelect(2);
                }
                break;
            case R.id.tv_take_picture:
                if (listener != null) {
                    listener.onSelect(0);
                }
                break;
            case R.id.tv_select_picture:
                if (listener != null) {
                    listener.onSelect(1);
                }
                break;
            case R.id.tv_cancel:
                break;
        }
    }

    public interface OnSelectValueListener {
        void onSelect(int type);
    }
}
