/*
 * Renders top chat messages in the layout shared with the chat list, as a colored sender name
 * followed by the content in white, taken from the first message entry.
 */
package com.ixvera.MengKeHealthy.ui.live.adapter;

import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.ui.live.bean.socket.SocketResponseBodyBean;
import com.ixvera.MengKeHealthy.ui.live.bean.socket.SocketResponseHeaderBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;

public class LiveTopChatMessageAdapter extends CommonQuickAdapter<SocketResponseHeaderBean> {
    public LiveTopChatMessageAdapter() {
        super(R.layout.item_live_chat_message);
    }

    @Override
    protected void convert(BaseViewHolder helper, SocketResponseHeaderBean item) {
        TextView tv_message_content = helper.findView(R.id.tv_message_content);
        // Makes the top_msg view visible in this shared layout.
        helper.setGone(R.id.top_msg,false);
        Log.e("===================",item.getMsg().get(0).toString());
        tv_message_content.setTextColor(Color.parseColor("#ffffff"));
        tv_message_content.setText(Html.fromHtml("<font color='#8CE7FF'>" + escapeHtml(item.getMsg().get(0).getUname()) + ":</font> " + escapeHtml(item.getMsg().get(0).getCt())));
    }

    /**
     * Both name and content pass through this, so user text cannot add markup to the Html.fromHtml
     * line.
     */
    private static String escapeHtml(Object value) {
        return TextUtils.htmlEncode(String.valueOf(value));
    }
}
