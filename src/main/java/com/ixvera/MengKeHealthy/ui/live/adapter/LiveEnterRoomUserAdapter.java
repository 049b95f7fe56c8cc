/*
 * Shows each room user's avatar, with taps on the avatar reported through the base adapter's
 * child-click listener.
 */
package com.ixvera.MengKeHealthy.ui.live.adapter;

import android.widget.ImageView;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.ui.live.bean.LivePersonBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;
import com.previewlibrary.utile.ImageUtils;

public class LiveEnterRoomUserAdapter extends CommonQuickAdapter<LivePersonBean.ListBean> {
    public LiveEnterRoomUserAdapter() {
        super(R.layout.item_live_enter_room_user);
        addChildClickViewIds(R.id.civ_user_photo);
    }

    @Override
    protected void convert(BaseViewHolder helper, LivePersonBean.ListBean item) {
        ImageView view = helper.findView(R.id.civ_user_photo);
        String replace;
        // Backslashes are stripped from the image address before loading, so "a\/b" becomes "a/b".
        // The default header is used as the placeholder.
        if (item.getHeadimgurl().contains("\\")) {
            replace = item.getHeadimgurl().replace("\\", "");
        }else {
            replace = item.getHeadimgurl();
        }
        ImageUtils.getPic(replace,view,getContext(),R.mipmap.ic_default_header);
    }
}
