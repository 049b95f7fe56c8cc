/*
 * Binds each mic-link entry (LmAryBean) into an item_mai row showing its name, its avatar (loaded
 * through the preview library's ImageLoader) and a mute icon. Taps on ll_mute and ll_close go out
 * as child clicks, so the screen holding the adapter decides what each action does.
 */
package com.ixvera.MengKeHealthy.ui.live.adapter;

import android.widget.ImageView;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.ui.live.bean.socket.LmAryBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;
import com.previewlibrary.utile.ImageLoader;

public class MaiListAdapter extends CommonQuickAdapter<LmAryBean> {
    public MaiListAdapter() {
        super(R.layout.item_mai);
        addChildClickViewIds(R.id.ll_mute,R.id.ll_close);
    }

    @Override
    protected void convert(BaseViewHolder holder, LmAryBean item) {
        holder.setText(R.id.tv_name,item.getUname());
        ImageLoader.getLoader().loadAvatar(getContext(),item.getUhead(), (ImageView) holder.findView(R.id.round_image));
        ImageView view = holder.findView(R.id.iv_mute);
        // Only the exact string "0" shows the open-mic icon. Any other value, including null,
        // shows the muted icon, because "0".equals(null) returns false.
        if ("0".equals(item.isMute())) {
            view.setImageResource(R.mipmap.ic_mic_list_open);
        } else {
            view.setImageResource(R.mipmap.ic_mic_listy_mute);
        }

    }
}
