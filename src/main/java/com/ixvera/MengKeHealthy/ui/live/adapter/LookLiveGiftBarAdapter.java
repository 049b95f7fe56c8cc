/*
 * Supplies the gift animation layout with its row view and callbacks. It inflates the gift bar
 * row, loads the sender face and gift image with placeholders, and wires a head tap that passes
 * the sender's user id to the registered listener. The lifecycle hooks mostly log. When an
 * animation ends, the model's show count is set to 3, and onRequestShowGiftCount returns whatever
 * count the model currently holds.
 */
package com.ixvera.MengKeHealthy.ui.live.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.qssq666.giftmodule.bean.GiftDemoModel;
import cn.qssq666.giftmodule.interfacei.GiftModelI;
import cn.qssq666.giftmodule.interfacei.UserInfoI;
import cn.qssq666.giftmodule.periscope.GiftAnimLayout;
import cn.qssq666.giftmodule.ui.StrokeTextView;

import com.ixvera.MengKeHealthy.R;
import com.previewlibrary.utile.ImageUtils;

public class LookLiveGiftBarAdapter implements GiftAnimLayout.GiftCallBack {
    private static final String TAG = "GiftBarAdapter";

    private Context mContext;
    public LookLiveGiftBarAdapter.onItemHeadClick onItemHeadClick;

    public LookLiveGiftBarAdapter(Activity context) {
        mContext = context;
    }

    /**
     * The cast needs every shown model to be a GiftDemoModel; any other GiftModelI type throws
     * here.
     */
    @Override
    public void onGiftAnimOver(GiftModelI showModel) {
        ((GiftDemoModel) showModel).setShowcount(3);
        Log.e(TAG, "onGiftAnimOver:" + showModel);

    }

    @Override
    public void onFindExistGiftAnim(GiftModelI newgiftModelI) {

        Log.e(TAG, "onFindExistGiftAnim:" + newgiftModelI);
    }

    @Override
    public void onAddNewGift(GiftModelI addGift) {
        Log.e(TAG, "onAddNewGift:" + addGift);
    }

    @Override
    public void onAddWaitUnique(GiftModelI waitGift) {
        Log.e(TAG, "onAddWaitUnique:" + waitGift);

    }


    @Override
    public int onRequestShowGiftCount(GiftModelI giftModelI, StrokeTextView tv) {
        // Returns the count the model holds, for example 3 after an animation has finished.
        return giftModelI.getShowcount();
    }


    @Override
    public ViewGroup getGiftLayout(GiftAnimLayout parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_live_gift_bar_prescro,
                parent, false);

        return (ViewGroup) v;
    }

    @Override
    public boolean onBindPic(UserInfoI userInfoI, GiftModelI giftModelI, GiftAnimLayout.GiftHolder itemView) {
        ImageUtils.getPic(userInfoI.getFace(), itemView.ivFace, mContext, R.mipmap.ic_default_header);
        ImageUtils.getPic(giftModelI.getGiftImage(), itemView.ivGift, mContext, R.mipmap.ic_default_pic);
        // The listener is read at tap time, so setOnItemHeadClick must have been called before any
        // head is tapped, though it may be called after binding.
        itemView.itemView.findViewById(R.id.iv_head).setOnClickListener(v -> {
            onItemHeadClick.onHeadClick(userInfoI.getUserId());
        });
        return true;
    }

    public void setOnItemHeadClick(LookLiveGiftBarAdapter.onItemHeadClick onItemHeadClick) {
        this.onItemHeadClick = onItemHeadClick;
    }

    public interface onItemHeadClick {
        void onHeadClick(String userId);
    }
}
