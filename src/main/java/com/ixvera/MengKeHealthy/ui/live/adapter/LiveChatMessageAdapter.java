/*
 * Renders each chat socket message as one text line. It reads only the first entry of getMsg() and
 * branches on its method name: system notices, gift sends, red-envelope events, mute notices, kick
 * notices and ordinary broadcast messages. Sender names and user text are HTML-escaped before they
 * are placed inside Html.fromHtml, so only the adapter's own font tags act as markup.
 */
package com.ixvera.MengKeHealthy.ui.live.adapter;

import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.ui.live.bean.socket.CTMessageBean;
import com.ixvera.MengKeHealthy.ui.live.bean.socket.SocketResponseBodyBean;
import com.ixvera.MengKeHealthy.ui.live.bean.socket.SocketResponseHeaderBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;
import com.example.framwork.utils.JSONUtils;

public class LiveChatMessageAdapter extends CommonQuickAdapter<SocketResponseHeaderBean> {
    public LiveChatMessageAdapter() {
        super(R.layout.item_live_chat_message);
    }

    @Override
    protected void convert(BaseViewHolder helper, SocketResponseHeaderBean item) {
        TextView itemview = helper.findView(R.id.tv_message_content);
        // System notices show a colored label followed by the message content, with white body
        // text.
        if ("SystemNot".equals(item.getMsg().get(0).get_method_())) {
            itemview.setTextColor(getContext().getResources().getColor(R.color.white));
            itemview.setText(Html.fromHtml("<font color='#8CE7FF'>系统消息：</font> " + item.getMsg().get(0).getCt()));
        } else if ("SendGift".equals(item.getMsg().get(0).get_method_())) {
            // The gift content is itself JSON, parsed into a CTMessageBean for the gift name and
            // count.
            CTMessageBean ctMessageBean = JSONUtils.jsonString2Bean(item.getMsg().get(0).getCt(), CTMessageBean.class);
            itemview.setTextColor(getContext().getResources().getColor(R.color.white));
            itemview.setText(Html.fromHtml("<font color='#8CE7FF'>" + escapeHtml(item.getMsg().get(0).getUname()) + "：</font> 送出" + escapeHtml(ctMessageBean.getGift_name()) + " x" + escapeHtml(ctMessageBean.getNumber())));
        } else if ("SendRedEnvelopes".equals(item.getMsg().get(0).get_method_())) {// red envelope
            // Only these two action and msgtype pairs set any text for a red-envelope message.
            if ("81".equals(item.getMsg().get(0).getAction()) &&
                    "2".equals(item.getMsg().get(0).getMsgtype())) {
                // Set as plain text, not parsed as HTML, so the content shows exactly as received.
                itemview.setText(item.getMsg().get(0).getUname() + "：" + item.getMsg().get(0).getCt());
                itemview.setTextColor(getContext().getResources().getColor(R.color.tab_8CE7FF));
            } else if ("80".equals(item.getMsg().get(0).getAction()) &&
                    "1".equals(item.getMsg().get(0).getMsgtype())) {
                itemview.setText("主播发送了一个红包");
                itemview.setTextColor(getContext().getResources().getColor(R.color.tab_8CE7FF));
            }
            //禁言
        } else if ("ShutUpUser".equals(item.getMsg().get(0).get_method_())) {
            // Only the listed action and msgtype pair is rendered, using the same system-notice
            // style as above.
            if ("1".equals(item.getMsg().get(0).getAction()) &&
                    "4".equals(item.getMsg().get(0).getMsgtype())) {
                itemview.setTextColor(getContext().getResources().getColor(R.color.white));
                itemview.setText(Html.fromHtml("<font color='#8CE7FF'>系统消息：</font> " + item.getMsg().get(0).getCt()));
            }
        } else if ("KickUser".equals(item.getMsg().get(0).get_method_())) {
            if ("2".equals(item.getMsg().get(0).getAction()) &&
                    "4".equals(item.getMsg().get(0).getMsgtype())) {
                itemview.setText("" + item.getMsg().get(0).getCt());
                itemview.setTextColor(getContext().getResources().getColor(R.color.tab_8CE7FF));
            }
        } else if ("SendMsg".equals(item.getMsg().get(0).get_method_())) {
            // Only msgtype "2" is rendered, as a colored name followed by escaped content.
            if ("2".equals(item.getMsg().get(0).getMsgtype())) {//普通广播消息
                itemview.setTextColor(Color.parseColor("#ffffff"));
                itemview.setText(Html.fromHtml("<font color='#8CE7FF'>" + escapeHtml(item.getMsg().get(0).getUname()) + ":</font> " + escapeHtml(item.getMsg().get(0).getCt())));
            }
        }
    }

    /**
     * String.valueOf turns null into the text "null" before encoding. For example, "a<b" becomes
     * "a&lt;b", so the value cannot add markup to the line.
     */
    private static String escapeHtml(Object value) {
        return TextUtils.htmlEncode(String.valueOf(value));
    }
}
