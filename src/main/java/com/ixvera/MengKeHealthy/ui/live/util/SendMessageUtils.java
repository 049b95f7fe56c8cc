/*
 * Builds the JSON strings for live-room socket messages: chat, gifts, red envelopes, kicks, mutes,
 * admin changes, likes, pinned messages and the mic-link (连麦) exchange. Every public static method
 * follows one pattern. It fills a SocketResponseHeaderBean with retmsg "ok" and retcode "000000",
 * puts exactly one SocketResponseBodyBean into its msg list, and returns JSONUtils.toJsonString of
 * the header. The body's _method_, action and msgtype strings select the message kind, and most
 * sender fields come from AppApplication.getInstance().getUserInfo(). The class keeps no state and
 * sends nothing itself; callers receive a string and transmit it.
 */
package com.ixvera.MengKeHealthy.ui.live.util;

import com.ixvera.MengKeHealthy.AppApplication;
import com.ixvera.MengKeHealthy.ui.live.bean.socket.LmAryBean;
import com.ixvera.MengKeHealthy.ui.live.bean.socket.SocketResponseBodyBean;
import com.ixvera.MengKeHealthy.ui.live.bean.socket.SocketResponseHeaderBean;
import com.example.framwork.utils.JSONUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 类的描述： 创建socket使用的数据
 */
public class SendMessageUtils {

    /**
     * 发送被踢出房间
     */
    public static String sendKickUserMsg(String uid ,String name ){
        // Every builder starts from the same envelope. retmsg "ok" and retcode "000000" are
        // literals repeated in each method below, so any change to the envelope has to be made in
        // every method.
        SocketResponseHeaderBean socketResponseHeaderBean = new SocketResponseHeaderBean();
        socketResponseHeaderBean.setRetmsg("ok");
        socketResponseHeaderBean.setRetcode("000000");
        List<SocketResponseBodyBean> list = new ArrayList<>();
        SocketResponseBodyBean socketResponseBodyBean = new SocketResponseBodyBean();
        socketResponseBodyBean.set_method_("KickUser");
        socketResponseBodyBean.setAction("2");
        // The text is built by plain concatenation. A name of "A" gives "A被踢出房间", and a null name
        // gives "null被踢出房间".
        socketResponseBodyBean.setCt(name+"被踢出房间");
        socketResponseBodyBean.setMsgtype("4");
        // getUserInfo() is dereferenced without a check, so if it returns null this line throws a
        // NullPointerException. The same holds for every builder that reads the current user.
        socketResponseBodyBean.setUid(AppApplication.getInstance().getUserInfo().getUser_id());
        socketResponseBodyBean.setUname(AppApplication.getInstance().getUserInfo().getUser_nickname());
        // The kicked user's id goes in touid, while uid and uname identify the current user
        // issuing the kick.
        socketResponseBodyBean.setTouid(uid);
        list.add(socketResponseBodyBean);
        // The list holds exactly this one body bean, so the serialized msg always has a single
        // element.
        socketResponseHeaderBean.setMsg(list);
        return JSONUtils.toJsonString(socketResponseHeaderBean);
    }

    /**
     * 设置或取消管理员
     */
    public static String sendMsgSetAdminID(String uid ,String name ,String status){
        SocketResponseHeaderBean socketResponseHeaderBean = new SocketResponseHeaderBean();
        socketResponseHeaderBean.setRetmsg("ok");
        socketResponseHeaderBean.setRetcode("000000");
        List<SocketResponseBodyBean> list = new ArrayList<>();
        SocketResponseBodyBean socketResponseBodyBean = new SocketResponseBodyBean();
        // SystemNot with action 13 is also used by setLiveLeaveMessage. This builder is the one
        // that additionally fills touid, toname and status.
        socketResponseBodyBean.set_method_("SystemNot");
        socketResponseBodyBean.setAction("13");
        // "1".equals(status) is null-safe. Status "1" with name "A" gives "A被设为管理员". "0", any
        // other value, or null falls through to the cancel text "A被取消管理员".
        if ("1".equals(status)) {
            socketResponseBodyBean.setCt(name + "被设为管理员");
        }else {
            socketResponseBodyBean.setCt(name + "被取消管理员");
        }
        socketResponseBodyBean.setMsgtype("4");
        socketResponseBodyBean.setTouid(uid);
        socketResponseBodyBean.setToname(name);
        // The raw status flag is also copied into the body, so the message carries the flag itself
        // alongside the readable ct text.
        socketResponseBodyBean.setStatus(status);
        socketResponseBodyBean.setUid(AppApplication.getInstance().getUserInfo().getUser_id());
        socketResponseBodyBean.setUname(AppApplication.getInstance().getUserInfo().getUser_nickname());
        list.add(socketResponseBodyBean);
        socketResponseHeaderBean.setMsg(list);
        return JSONUtils.toJsonString(socketResponseHeaderBean);
    }

    /**
     * 设置直播间休息状态
     */
    public static String setLiveLeaveMessage(String content) {
        SocketResponseHeaderBean socketResponseHeaderBean = new SocketResponseHeaderBean();
        socketResponseHeaderBean.setRetmsg("ok");
        socketResponseHeaderBean.setRetcode("000000");
        List<SocketResponseBodyBean> list = new ArrayList<>();
        SocketResponseBodyBean socketResponseBodyBean = new SocketResponseBodyBean();
        socketResponseBodyBean.set_method_("SystemNot");
        socketResponseBodyBean.setAction("13");
        socketResponseBodyBean.setMsgtype("4");
        // The caller's content goes into ct unchanged. No target fields are set, unlike
        // sendMsgSetAdminID, which shares this _method_ and action.
        socketResponseBodyBean.setCt(content);
        socketResponseBodyBean.setUid(AppApplication.getInstance().getUserInfo().getUser_id());
        // uname is the fixed label 系统消息 instead of the nickname, although uid is still the current
        // user's id.
        socketResponseBodyBean.setUname("系统消息");
        list.add(socketResponseBodyBean);
        socketResponseHeaderBean.setMsg(list);
        return JSONUtils.toJsonString(socketResponseHeaderBean);
    }

    /**
     * 获取对应的聊天信息
     */
    public static String getSendChatMsgBean(String content) {
        SocketResponseHeaderBean socketResponseHeaderBean = new SocketResponseHeaderBean();
        socketResponseHeaderBean.setRetmsg("ok");
        socketResponseHeaderBean.setRetcode("000000");
        List<SocketResponseBodyBean> list = new ArrayList<>();
        SocketResponseBodyBean socketResponseBodyBean = new SocketResponseBodyBean();
        // SendMsg with action 0 and msgtype 2 is the same triple getSendHeartBean uses. This
        // message differs by carrying the caller's content and a level.
        socketResponseBodyBean.set_method_("SendMsg");
        socketResponseBodyBean.setAction("0");
        socketResponseBodyBean.setCt(content);
        socketResponseBodyBean.setMsgtype("2");
        socketResponseBodyBean.setUid(AppApplication.getInstance().getUserInfo().getUser_id());
        socketResponseBodyBean.setUname(AppApplication.getInstance().getUserInfo().getUser_nickname());
        // level is hard-coded to "10" here and in every other builder that sets it; it is never
        // read from the user info.
        socketResponseBodyBean.setLevel("10");
        list.add(socketResponseBodyBean);
        socketResponseHeaderBean.setMsg(list);
        return JSONUtils.toJsonString(socketResponseHeaderBean);
    }

    /**
     * 获取赠送礼物消息
     */
    public static String getSendGiftBean(String content) {
        SocketResponseHeaderBean socketResponseHeaderBean = new SocketResponseHeaderBean();
        socketResponseHeaderBean.setRetmsg("ok");
        socketResponseHeaderBean.setRetcode("000000");
        List<SocketResponseBodyBean> list = new ArrayList<>();
        SocketResponseBodyBean socketResponseBodyBean = new SocketResponseBodyBean();
        // This builder mirrors the chat message but uses _method_ SendGift and msgtype "1", and
        // adds the sender's head image in uhead.
        socketResponseBodyBean.set_method_("SendGift");
        socketResponseBodyBean.setAction("0");
        // content is passed through untouched, so any gift details must already be encoded in that
        // string by the caller.
        socketResponseBodyBean.setCt(content);
        socketResponseBodyBean.setMsgtype("1");
        socketResponseBodyBean.setUid(AppApplication.getInstance().getUserInfo().getUser_id());
        socketResponseBodyBean.setUname(AppApplication.getInstance().getUserInfo().getUser_nickname());
        socketResponseBodyBean.setUhead(AppApplication.getInstance().getUserInfo().getHead_img());
        socketResponseBodyBean.setLevel("10");
        list.add(socketResponseBodyBean);
        socketResponseHeaderBean.setMsg(list);
        return JSONUtils.toJsonString(socketResponseHeaderBean);
    }

    /**
     * 获取发送红包消息
     */
    public static String getSendRedEnvelopesBean(String content, String redtype, String delayTime) {
        SocketResponseHeaderBean socketResponseHeaderBean = new SocketResponseHeaderBean();
        socketResponseHeaderBean.setRetmsg("ok");
        socketResponseHeaderBean.setRetcode("000000");
        List<SocketResponseBodyBean> list = new ArrayList<>();
        SocketResponseBodyBean socketResponseBodyBean = new SocketResponseBodyBean();
        // SendRedEnvelopes is shared with getSendRedEnvelopesResultBean. Action 80 with msgtype 1
        // here, versus action 81 with msgtype 2 there, tells sending apart from claiming.
        socketResponseBodyBean.set_method_("SendRedEnvelopes");
        socketResponseBodyBean.setAction("80");
        socketResponseBodyBean.setCt(content);
        socketResponseBodyBean.setMsgtype("1");
        // redtype and delayTime are stored exactly as passed, with no parsing or range check in
        // this method.
        socketResponseBodyBean.setRedtype(redtype);
        socketResponseBodyBean.setDelay_time(delayTime);
        socketResponseBodyBean.setUid(AppApplication.getInstance().getUserInfo().getUser_id());
        socketResponseBodyBean.setUname(AppApplication.getInstance().getUserInfo().getUser_nickname());
        socketResponseBodyBean.setUhead(AppApplication.getInstance().getUserInfo().getHead_img());
        socketResponseBodyBean.setLevel("10");
        list.add(socketResponseBodyBean);
        socketResponseHeaderBean.setMsg(list);
        return JSONUtils.toJsonString(socketResponseHeaderBean);
    }

    /**
     * 领取红包消息
     */
    public static String getSendRedEnvelopesResultBean(String content) {
        SocketResponseHeaderBean socketResponseHeaderBean = new SocketResponseHeaderBean();
        socketResponseHeaderBean.setRetmsg("ok");
        socketResponseHeaderBean.setRetcode("000000");
        List<SocketResponseBodyBean> list = new ArrayList<>();
        SocketResponseBodyBean socketResponseBodyBean = new SocketResponseBodyBean();
        socketResponseBodyBean.set_method_("SendRedEnvelopes");
        // The claim message reuses the sender-style fields (uid, uname, uhead, level), so here
        // they describe the user who claimed, taken from the current user info.
        socketResponseBodyBean.setAction("81");
        socketResponseBodyBean.setCt(content);
        socketResponseBodyBean.setMsgtype("2");
        socketResponseBodyBean.setUid(AppApplication.getInstance().getUserInfo().getUser_id());
        socketResponseBodyBean.setUname(AppApplication.getInstance().getUserInfo().getUser_nickname());
        socketResponseBodyBean.setUhead(AppApplication.getInstance().getUserInfo().getHead_img());
        socketResponseBodyBean.setLevel("10");
        // The timestamp is the device clock in milliseconds, turned into a decimal string by
        // String.valueOf; for example 1234567890123L becomes "1234567890123". It records when this
        // string was built, not when it is delivered.
        socketResponseBodyBean.setTimestamp(String.valueOf(System.currentTimeMillis()));
        list.add(socketResponseBodyBean);
        socketResponseHeaderBean.setMsg(list);
        return JSONUtils.toJsonString(socketResponseHeaderBean);
    }


    /**
     * 关闭直播
     */
    public static String getCloseLiveMsgBean1() {
        SocketResponseHeaderBean socketResponseHeaderBean = new SocketResponseHeaderBean();
        socketResponseHeaderBean.setRetmsg("ok");
        socketResponseHeaderBean.setRetcode("000000");
        List<SocketResponseBodyBean> list = new ArrayList<>();
        SocketResponseBodyBean socketResponseBodyBean = new SocketResponseBodyBean();
        // This builder takes no parameters. The text 直播关闭 is fixed, and only the sender fields
        // vary between calls.
        socketResponseBodyBean.set_method_("CloseLive");
        socketResponseBodyBean.setAction("10");
        socketResponseBodyBean.setMsgtype("4");
        socketResponseBodyBean.setCt("直播关闭");
        socketResponseBodyBean.setUid(AppApplication.getInstance().getUserInfo().getUser_id());
        socketResponseBodyBean.setUname(AppApplication.getInstance().getUserInfo().getUser_nickname());
        list.add(socketResponseBodyBean);
        socketResponseHeaderBean.setMsg(list);
        return JSONUtils.toJsonString(socketResponseHeaderBean);
    }


    /**
     * 设置禁言、解除禁言
     */
    public static String getShutUpUserMsgBean(String uid, String userName, String content1,String mute) {
        SocketResponseHeaderBean socketResponseHeaderBean = new SocketResponseHeaderBean();
        socketResponseHeaderBean.setRetmsg("ok");
        socketResponseHeaderBean.setRetcode("000000");
        List<SocketResponseBodyBean> list = new ArrayList<>();
        SocketResponseBodyBean socketResponseBodyBean = new SocketResponseBodyBean();
        // The wording arrives as content1 instead of being built here, so the caller chooses the
        // text for both muting and unmuting. mute carries the flag itself.
        socketResponseBodyBean.set_method_("ShutUpUser");
        socketResponseBodyBean.setAction("1");
        socketResponseBodyBean.setMsgtype("4");
        socketResponseBodyBean.setMute(mute);
        socketResponseBodyBean.setCt(content1);
        socketResponseBodyBean.setUid(AppApplication.getInstance().getUserInfo().getUser_id());
        socketResponseBodyBean.setUname(AppApplication.getInstance().getUserInfo().getUser_nickname());
        // touid and toname name the muted user, while uid and uname name the current user issuing
        // the mute.
        socketResponseBodyBean.setTouid(uid);
        socketResponseBodyBean.setToname(userName);
        socketResponseBodyBean.setLevel("10");
        list.add(socketResponseBodyBean);
        socketResponseHeaderBean.setMsg(list);
        return JSONUtils.toJsonString(socketResponseHeaderBean);
    }


    /**
     * 点赞爱心
     */
    public static String getSendHeartBean() {
        SocketResponseHeaderBean socketResponseHeaderBean = new SocketResponseHeaderBean();
        socketResponseHeaderBean.setRetmsg("ok");
        socketResponseHeaderBean.setRetcode("000000");
        List<SocketResponseBodyBean> list = new ArrayList<>();
        SocketResponseBodyBean socketResponseBodyBean = new SocketResponseBodyBean();
        socketResponseBodyBean.setUid(AppApplication.getInstance().getUserInfo().getUser_id());
        socketResponseBodyBean.setUname(AppApplication.getInstance().getUserInfo().getUser_nickname());
        // This uses SendMsg, action 0 and msgtype 2, like a chat message. It differs from
        // getSendChatMsgBean's output by the fixed text 点亮了, the heart field "1", and the absence
        // of a level.
        socketResponseBodyBean.set_method_("SendMsg");
        socketResponseBodyBean.setAction("0");
        socketResponseBodyBean.setMsgtype("2");
        socketResponseBodyBean.setCt("点亮了");
        socketResponseBodyBean.setHeart("1");
        list.add(socketResponseBodyBean);
        socketResponseHeaderBean.setMsg(list);
        return JSONUtils.toJsonString(socketResponseHeaderBean);
    }
    /**
     * 点赞爱心  点亮
     */
    public static String getSendLightBean() {
        SocketResponseHeaderBean socketResponseHeaderBean = new SocketResponseHeaderBean();
        socketResponseHeaderBean.setRetmsg("ok");
        socketResponseHeaderBean.setRetcode("000000");
        List<SocketResponseBodyBean> list = new ArrayList<>();
        SocketResponseBodyBean socketResponseBodyBean = new SocketResponseBodyBean();
        socketResponseBodyBean.setUid(AppApplication.getInstance().getUserInfo().getUser_id());
        socketResponseBodyBean.setUname(AppApplication.getInstance().getUserInfo().getUser_nickname());
        // The text and heart flag match getSendHeartBean, but the message goes under _method_
        // "light" with action 2 and msgtype 0, which makes it a distinct kind.
        socketResponseBodyBean.set_method_("light");
        socketResponseBodyBean.setAction("2");
        socketResponseBodyBean.setMsgtype("0");
        socketResponseBodyBean.setCt("点亮了");
        socketResponseBodyBean.setHeart("1");
        list.add(socketResponseBodyBean);
        socketResponseHeaderBean.setMsg(list);
        return JSONUtils.toJsonString(socketResponseHeaderBean);
    }

    /**
     * 主播发起连麦
     */
    public static String sendCurMaiSend(List<LmAryBean> playitemsList,String type) {
        SocketResponseHeaderBean socketResponseHeaderBean = new SocketResponseHeaderBean();
        socketResponseHeaderBean.setRetmsg("ok");
        socketResponseHeaderBean.setRetcode("000000");
        List<SocketResponseBodyBean> list = new ArrayList<>();
        SocketResponseBodyBean socketResponseBodyBean = new SocketResponseBodyBean();
        socketResponseBodyBean.setUid(AppApplication.getInstance().getUserInfo().getUser_id());
        socketResponseBodyBean.setUname(AppApplication.getInstance().getUserInfo().getUser_nickname());
        socketResponseBodyBean.setUhead(AppApplication.getInstance().getUserInfo().getHead_img());
        // The list is handed to the bean and serialized before this method returns. Edits the
        // caller makes to playitemsList afterwards therefore don't change the returned string.
        socketResponseBodyBean.setPlayitems(playitemsList);
        socketResponseBodyBean.setType(type);
        // _method_ AnchorConnectVideo is used only by this builder. type is passed through
        // unchanged, and no touid is set.
        socketResponseBodyBean.set_method_("AnchorConnectVideo");
        socketResponseBodyBean.setAction("3");
        socketResponseBodyBean.setMsgtype("10");
        socketResponseBodyBean.setCt("主播发起连麦");
        list.add(socketResponseBodyBean);
        socketResponseHeaderBean.setMsg(list);
        return JSONUtils.toJsonString(socketResponseHeaderBean);
    }

    /**
     * 用户拒绝连麦
     */
    public static String lookLiveMaiSend(){
        SocketResponseHeaderBean socketResponseHeaderBean = new SocketResponseHeaderBean();
        socketResponseHeaderBean.setRetmsg("ok");
        socketResponseHeaderBean.setRetcode("000000");
        List<SocketResponseBodyBean> list = new ArrayList<>();
        SocketResponseBodyBean socketResponseBodyBean = new SocketResponseBodyBean();
        socketResponseBodyBean.setUid(AppApplication.getInstance().getUserInfo().getUser_id());
        socketResponseBodyBean.setUname(AppApplication.getInstance().getUserInfo().getUser_nickname());
        socketResponseBodyBean.setUhead(AppApplication.getInstance().getUserInfo().getHead_img());
        // status holds the same refusal text as ct. No touid is set, so the message identifies
        // only the refusing user, taken from the current user info.
        socketResponseBodyBean.setStatus("用户拒绝连麦");
        socketResponseBodyBean.set_method_("UserConnectVideo");
        socketResponseBodyBean.setAction("1");
        socketResponseBodyBean.setMsgtype("10");
        socketResponseBodyBean.setCt("用户拒绝连麦");
        list.add(socketResponseBodyBean);
        socketResponseHeaderBean.setMsg(list);
        return JSONUtils.toJsonString(socketResponseHeaderBean);
    }

    /**
     * PK时发送礼物数量到房间
     */
    public static String sendPkGift(String number, String roomnum, String toroomnum) {
        SocketResponseHeaderBean socketResponseHeaderBean = new SocketResponseHeaderBean();
        socketResponseHeaderBean.setRetmsg("ok");
        socketResponseHeaderBean.setRetcode("000000");
        List<SocketResponseBodyBean> list = new ArrayList<>();
        SocketResponseBodyBean socketResponseBodyBean = new SocketResponseBodyBean();
        socketResponseBodyBean.setUid(AppApplication.getInstance().getUserInfo().getUser_id());
        socketResponseBodyBean.setUname(AppApplication.getInstance().getUserInfo().getUser_nickname());
        socketResponseBodyBean.setUhead(AppApplication.getInstance().getUserInfo().getHead_img());
        // roomnum, toroomnum and number are passed straight through as strings, with no numeric
        // parsing. Action 3006 with msgtype 2 identifies this gift-count message.
        socketResponseBodyBean.setRoomnum(roomnum);
        socketResponseBodyBean.setToroomnum(toroomnum);
        socketResponseBodyBean.setNumber(number);
        socketResponseBodyBean.set_method_("SendGiftNumberToRoom");
        socketResponseBodyBean.setAction("3006");
        socketResponseBodyBean.setMsgtype("2");
        socketResponseBodyBean.setCt("pk时的发送礼物");
        list.add(socketResponseBodyBean);
        socketResponseHeaderBean.setMsg(list);
        return JSONUtils.toJsonString(socketResponseHeaderBean);
    }

    /**
     * 同意连麦 发出的socket内容
     */
    public static String anchorLiveMaiSend(String touid,List<LmAryBean> lmAryList,List<LmAryBean> playitemsList,String type) {
        SocketResponseHeaderBean socketResponseHeaderBean = new SocketResponseHeaderBean();
        socketResponseHeaderBean.setRetmsg("ok");
        socketResponseHeaderBean.setRetcode("000000");
        List<SocketResponseBodyBean> list = new ArrayList<>();
        SocketResponseBodyBean socketResponseBodyBean = new SocketResponseBodyBean();
        socketResponseBodyBean.setUid(AppApplication.getInstance().getUserInfo().getUser_id());
        socketResponseBodyBean.setUname(AppApplication.getInstance().getUserInfo().getUser_nickname());
        socketResponseBodyBean.setUhead(AppApplication.getInstance().getUserInfo().getHead_img());
        socketResponseBodyBean.setTouid(touid);
        socketResponseBodyBean.setType(type);
        // ConnectVideo covers the mic-link exchange, and action selects the step. In this class
        // the actions are: 1 for this method and liveMaiSend, 2 anchorMaiAgree, 3 anchorMaiRefuse,
        // 4 pushMaiSuccess, 5 liveMaiClose, 6 openLiveMaiClose, 7 openLiveMicAnchorClose, 8
        // anchorMute.
        socketResponseBodyBean.set_method_("ConnectVideo");
        // Both lists, lmAry and playitems, are filled here and serialized at the end of this call.
        // Because this method and liveMaiSend share action 1, the filled fields are what separate
        // the two outputs.
        socketResponseBodyBean.setLmAry(lmAryList);
        socketResponseBodyBean.setPlayitems(playitemsList);
        socketResponseBodyBean.setAction("1");
        socketResponseBodyBean.setMsgtype("10");
        socketResponseBodyBean.setCt("连麦");
        list.add(socketResponseBodyBean);
        socketResponseHeaderBean.setMsg(list);
        return JSONUtils.toJsonString(socketResponseHeaderBean);
    }

    /**
     * 用户连麦 主播receive处理
     */
    public static String liveMaiSend(String touid,String sex,String age,String type) {
        SocketResponseHeaderBean socketResponseHeaderBean = new SocketResponseHeaderBean();
        socketResponseHeaderBean.setRetmsg("ok");
        socketResponseHeaderBean.setRetcode("000000");
        List<SocketResponseBodyBean> list = new ArrayList<>();
        SocketResponseBodyBean socketResponseBodyBean = new SocketResponseBodyBean();
        socketResponseBodyBean.setUid(AppApplication.getInstance().getUserInfo().getUser_id());
        socketResponseBodyBean.setUname(AppApplication.getInstance().getUserInfo().getUser_nickname());
        socketResponseBodyBean.setUhead(AppApplication.getInstance().getUserInfo().getHead_img());
        socketResponseBodyBean.setTouid(touid);
        // sex and age are strings that only this builder sets. There are no lmAry or playitems
        // lists, unlike anchorLiveMaiSend with the same action.
        socketResponseBodyBean.setSex(sex);
        socketResponseBodyBean.setAge(age);
        socketResponseBodyBean.setType(type);
        socketResponseBodyBean.set_method_("ConnectVideo");
        socketResponseBodyBean.setAction("1");
        socketResponseBodyBean.setMsgtype("10");
        socketResponseBodyBean.setCt("连麦");
        list.add(socketResponseBodyBean);
        socketResponseHeaderBean.setMsg(list);
        return JSONUtils.toJsonString(socketResponseHeaderBean);
    }

    /**
     * 主播同意主播的请求 同意连麦
     */
    public static String anchorMaiAgree(String touid,List<LmAryBean> playitemsList,String type) {
        SocketResponseHeaderBean socketResponseHeaderBean = new SocketResponseHeaderBean();
        socketResponseHeaderBean.setRetmsg("ok");
        socketResponseHeaderBean.setRetcode("000000");
        List<SocketResponseBodyBean> list = new ArrayList<>();
        SocketResponseBodyBean socketResponseBodyBean = new SocketResponseBodyBean();
        socketResponseBodyBean.setUid(AppApplication.getInstance().getUserInfo().getUser_id());
        socketResponseBodyBean.setUname(AppApplication.getInstance().getUserInfo().getUser_nickname());
        socketResponseBodyBean.setUhead(AppApplication.getInstance().getUserInfo().getHead_img());
        socketResponseBodyBean.setTouid(touid);
        // Action 2 sends the caller's current playitems list together with the target in touid.
        socketResponseBodyBean.setPlayitems(playitemsList);
        socketResponseBodyBean.set_method_("ConnectVideo");
        socketResponseBodyBean.setAction("2");
        socketResponseBodyBean.setType(type);
        socketResponseBodyBean.setMsgtype("10");
        socketResponseBodyBean.setCt("连麦");
        list.add(socketResponseBodyBean);
        socketResponseHeaderBean.setMsg(list);
        return JSONUtils.toJsonString(socketResponseHeaderBean);
    }
    /**
     * 主播拒绝用户的请求 拒绝连麦
     */
    public static String anchorMaiRefuse(String touid,String state,String type) {
        SocketResponseHeaderBean socketResponseHeaderBean = new SocketResponseHeaderBean();
        socketResponseHeaderBean.setRetmsg("ok");
        socketResponseHeaderBean.setRetcode("000000");
        List<SocketResponseBodyBean> list = new ArrayList<>();
        SocketResponseBodyBean socketResponseBodyBean = new SocketResponseBodyBean();
        socketResponseBodyBean.setUid(AppApplication.getInstance().getUserInfo().getUser_id());
        socketResponseBodyBean.setUname(AppApplication.getInstance().getUserInfo().getUser_nickname());
        socketResponseBodyBean.setUhead(AppApplication.getInstance().getUserInfo().getHead_img());
        socketResponseBodyBean.setTouid(touid);
        // state is copied as given and the text is fixed to 主播拒绝连麦. No playitems list is attached.
        socketResponseBodyBean.setState(state);
        socketResponseBodyBean.set_method_("ConnectVideo");
        socketResponseBodyBean.setAction("3");
        socketResponseBodyBean.setType(type);
        socketResponseBodyBean.setMsgtype("10");
        socketResponseBodyBean.setCt("主播拒绝连麦");
        list.add(socketResponseBodyBean);
        socketResponseHeaderBean.setMsg(list);
        return JSONUtils.toJsonString(socketResponseHeaderBean);
    }
    /**
     * 连麦推流成功 刷新
     */
    public static String pushMaiSuccess(String playurl,String status,String type) {
        SocketResponseHeaderBean socketResponseHeaderBean = new SocketResponseHeaderBean();
        socketResponseHeaderBean.setRetmsg("ok");
        socketResponseHeaderBean.setRetcode("000000");
        List<SocketResponseBodyBean> list = new ArrayList<>();
        SocketResponseBodyBean socketResponseBodyBean = new SocketResponseBodyBean();
        socketResponseBodyBean.setUid(AppApplication.getInstance().getUserInfo().getUser_id());
        socketResponseBodyBean.setUname(AppApplication.getInstance().getUserInfo().getUser_nickname());
        socketResponseBodyBean.setUhead(AppApplication.getInstance().getUserInfo().getHead_img());
        socketResponseBodyBean.set_method_("ConnectVideo");
        // playurl and status are copied unchanged; the stream address is neither built nor checked
        // here.
        socketResponseBodyBean.setPlayurl(playurl);
        socketResponseBodyBean.setStatus(status);
        socketResponseBodyBean.setType(type);
        socketResponseBodyBean.setAction("4");
        socketResponseBodyBean.setMsgtype("10");
        socketResponseBodyBean.setCt("连麦");
        list.add(socketResponseBodyBean);
        socketResponseHeaderBean.setMsg(list);
        return JSONUtils.toJsonString(socketResponseHeaderBean);
    }
    /**
     * 关闭连麦
     */
    public static String liveMaiClose(String type) {
        SocketResponseHeaderBean socketResponseHeaderBean = new SocketResponseHeaderBean();
        socketResponseHeaderBean.setRetmsg("ok");
        socketResponseHeaderBean.setRetcode("000000");
        List<SocketResponseBodyBean> list = new ArrayList<>();
        SocketResponseBodyBean socketResponseBodyBean = new SocketResponseBodyBean();
        socketResponseBodyBean.setUid(AppApplication.getInstance().getUserInfo().getUser_id());
        socketResponseBodyBean.setUname(AppApplication.getInstance().getUserInfo().getUser_nickname());
        socketResponseBodyBean.setUhead(AppApplication.getInstance().getUserInfo().getHead_img());
        // Only type varies between calls. No touid is set, unlike openLiveMaiClose, which
        // addresses a specific user with action 6.
        socketResponseBodyBean.set_method_("ConnectVideo");
        socketResponseBodyBean.setAction("5");
        socketResponseBodyBean.setMsgtype("10");
        socketResponseBodyBean.setType(type);
        socketResponseBodyBean.setCt("连麦");
        list.add(socketResponseBodyBean);
        socketResponseHeaderBean.setMsg(list);
        return JSONUtils.toJsonString(socketResponseHeaderBean);
    }

    /**
     * 间接下麦中主播关闭连麦
     */
    public static String openLiveMaiClose(String touid,String type) {
        SocketResponseHeaderBean socketResponseHeaderBean = new SocketResponseHeaderBean();
        socketResponseHeaderBean.setRetmsg("ok");
        socketResponseHeaderBean.setRetcode("000000");
        List<SocketResponseBodyBean> list = new ArrayList<>();
        SocketResponseBodyBean socketResponseBodyBean = new SocketResponseBodyBean();
        socketResponseBodyBean.setUid(AppApplication.getInstance().getUserInfo().getUser_id());
        socketResponseBodyBean.setUname(AppApplication.getInstance().getUserInfo().getUser_nickname());
        socketResponseBodyBean.setUhead(AppApplication.getInstance().getUserInfo().getHead_img());
        socketResponseBodyBean.set_method_("ConnectVideo");
        // touid names the user being taken off the mic, while the sender fields describe the
        // current user closing the link.
        socketResponseBodyBean.setTouid(touid);
        socketResponseBodyBean.setType(type);
        socketResponseBodyBean.setAction("6");
        socketResponseBodyBean.setMsgtype("10");
        socketResponseBodyBean.setCt("关闭连麦");
        list.add(socketResponseBodyBean);
        socketResponseHeaderBean.setMsg(list);
        return JSONUtils.toJsonString(socketResponseHeaderBean);
    }

    /**
     * 主播连麦中关闭摄像头取消申请连麦
     */
    public static String openLiveMicAnchorClose() {
        SocketResponseHeaderBean socketResponseHeaderBean = new SocketResponseHeaderBean();
        socketResponseHeaderBean.setRetmsg("ok");
        socketResponseHeaderBean.setRetcode("000000");
        List<SocketResponseBodyBean> list = new ArrayList<>();
        SocketResponseBodyBean socketResponseBodyBean = new SocketResponseBodyBean();
        socketResponseBodyBean.setUid(AppApplication.getInstance().getUserInfo().getUser_id());
        socketResponseBodyBean.setUname(AppApplication.getInstance().getUserInfo().getUser_nickname());
        socketResponseBodyBean.setUhead(AppApplication.getInstance().getUserInfo().getHead_img());
        socketResponseBodyBean.set_method_("ConnectVideo");
        // This builder takes no arguments and sets neither type nor touid. Action 7 carries the
        // fixed text 取消申请连麦.
        socketResponseBodyBean.setAction("7");
        socketResponseBodyBean.setMsgtype("10");
        socketResponseBodyBean.setCt("取消申请连麦");
        list.add(socketResponseBodyBean);
        socketResponseHeaderBean.setMsg(list);
        return JSONUtils.toJsonString(socketResponseHeaderBean);
    }

    /**
     * 主播主推流推主播摄像头的时候 主播静音 取消静音
     */
    public static String anchorMute(String uid,String isMute,String type) {
        SocketResponseHeaderBean socketResponseHeaderBean = new SocketResponseHeaderBean();
        socketResponseHeaderBean.setRetmsg("ok");
        socketResponseHeaderBean.setRetcode("000000");
        List<SocketResponseBodyBean> list = new ArrayList<>();
        SocketResponseBodyBean socketResponseBodyBean = new SocketResponseBodyBean();
        // uid is the caller's value here rather than the current user's id. uname and uhead still
        // come from the current user's info.
        socketResponseBodyBean.setUid(uid);
        socketResponseBodyBean.setUname(AppApplication.getInstance().getUserInfo().getUser_nickname());
        socketResponseBodyBean.setUhead(AppApplication.getInstance().getUserInfo().getHead_img());
        // isMute is stored as given. This message and rowMike both use action 8, but their
        // _method_ values differ: ConnectVideo here, RowMike there.
        socketResponseBodyBean.setIsMute(isMute);
        socketResponseBodyBean.setType(type);
        socketResponseBodyBean.set_method_("ConnectVideo");
        socketResponseBodyBean.setAction("8");
        socketResponseBodyBean.setMsgtype("10");
        socketResponseBodyBean.setCt("主播静音连麦用户");
        list.add(socketResponseBodyBean);
        socketResponseHeaderBean.setMsg(list);
        return JSONUtils.toJsonString(socketResponseHeaderBean);
    }

    /**
     * 主播通知用户当前连麦人
     */
    public static String rowMike(String type,List<LmAryBean> playitemsList,String touid) {
        SocketResponseHeaderBean socketResponseHeaderBean = new SocketResponseHeaderBean();
        socketResponseHeaderBean.setRetmsg("ok");
        socketResponseHeaderBean.setRetcode("000000");
        List<SocketResponseBodyBean> list = new ArrayList<>();
        SocketResponseBodyBean socketResponseBodyBean = new SocketResponseBodyBean();
        socketResponseBodyBean.setUid(AppApplication.getInstance().getUserInfo().getUser_id());
        socketResponseBodyBean.setUname(AppApplication.getInstance().getUserInfo().getUser_nickname());
        socketResponseBodyBean.setUhead(AppApplication.getInstance().getUserInfo().getHead_img());
        // type, touid and the playitems list are all passed through. The list is serialized at the
        // end of this call, the same as in the other builders that attach it.
        socketResponseBodyBean.setType(type);
        socketResponseBodyBean.setTouid(touid);
        socketResponseBodyBean.setPlayitems(playitemsList);
        // RowMike is used only by this builder. It carries the current mic-link list in playitems.
        socketResponseBodyBean.set_method_("RowMike");
        socketResponseBodyBean.setAction("8");
        socketResponseBodyBean.setMsgtype("10");
        socketResponseBodyBean.setCt("主播通知用户连麦人");
        list.add(socketResponseBodyBean);
        socketResponseHeaderBean.setMsg(list);
        return JSONUtils.toJsonString(socketResponseHeaderBean);
    }
    /**
     * 置顶发的信息
     */
    public static String getTopMsg(String showType,String name) {
        SocketResponseHeaderBean socketResponseHeaderBean = new SocketResponseHeaderBean();
        socketResponseHeaderBean.setRetmsg("ok");
        socketResponseHeaderBean.setRetcode("000000");
        List<SocketResponseBodyBean> list = new ArrayList<>();
        SocketResponseBodyBean socketResponseBodyBean = new SocketResponseBodyBean();
        // All four pinned-message builders use SendMsg with action 0 and are told apart by a
        // negative msgtype: -1 here, -2 in getTopPiaoMsg, -3 in getTopMsgList and -4 in
        // removeTopMsg.
        socketResponseBodyBean.set_method_("SendMsg");
        socketResponseBodyBean.setAction("0");
        // showType goes into ct, and name replaces the nickname in uname. The displayed sender can
        // therefore differ from the current user whose id is in uid.
        socketResponseBodyBean.setCt(showType);
        socketResponseBodyBean.setMsgtype("-1");
        socketResponseBodyBean.setUid(AppApplication.getInstance().getUserInfo().getUser_id());
        socketResponseBodyBean.setUname(name);
        socketResponseBodyBean.setLevel("10");
        list.add(socketResponseBodyBean);
        socketResponseHeaderBean.setMsg(list);
        return JSONUtils.toJsonString(socketResponseHeaderBean);
    }


    /**
     * 取消置顶发的信息
     */
    public static String removeTopMsg(String showType,int index) {
        SocketResponseHeaderBean socketResponseHeaderBean = new SocketResponseHeaderBean();
        socketResponseHeaderBean.setRetmsg("ok");
        socketResponseHeaderBean.setRetcode("000000");
        List<SocketResponseBodyBean> list = new ArrayList<>();
        SocketResponseBodyBean socketResponseBodyBean = new SocketResponseBodyBean();
        socketResponseBodyBean.set_method_("SendMsg");
        socketResponseBodyBean.setAction("0");
        socketResponseBodyBean.setCt(showType);
        // index is stored as given with no bounds check, so 0, a negative value, or any other int
        // is passed through into the body.
        socketResponseBodyBean.setIndex(index);
        socketResponseBodyBean.setMsgtype("-4");
        socketResponseBodyBean.setUid(AppApplication.getInstance().getUserInfo().getUser_id());
        socketResponseBodyBean.setUname(AppApplication.getInstance().getUserInfo().getUser_nickname());
        socketResponseBodyBean.setLevel("10");
        list.add(socketResponseBodyBean);
        socketResponseHeaderBean.setMsg(list);
        return JSONUtils.toJsonString(socketResponseHeaderBean);
    }

    /**
     * 置顶置顶后的回调
     */
    public static String getTopPiaoMsg(String name) {
        SocketResponseHeaderBean socketResponseHeaderBean = new SocketResponseHeaderBean();
        socketResponseHeaderBean.setRetmsg("ok");
        socketResponseHeaderBean.setRetcode("000000");
        List<SocketResponseBodyBean> list = new ArrayList<>();
        SocketResponseBodyBean socketResponseBodyBean = new SocketResponseBodyBean();
        socketResponseBodyBean.set_method_("SendMsg");
        socketResponseBodyBean.setAction("0");
        // name goes into ct, not uname; uname is still the current user's nickname.
        socketResponseBodyBean.setCt(name);
        socketResponseBodyBean.setMsgtype("-2");
        socketResponseBodyBean.setUid(AppApplication.getInstance().getUserInfo().getUser_id());
        socketResponseBodyBean.setUname(AppApplication.getInstance().getUserInfo().getUser_nickname());
        socketResponseBodyBean.setLevel("10");
        list.add(socketResponseBodyBean);
        socketResponseHeaderBean.setMsg(list);
        return JSONUtils.toJsonString(socketResponseHeaderBean);
    }

    /**
     * 置顶置顶后的返回
     */
    public static String getTopMsgList(String toprotation,String userPhoto) {
        SocketResponseHeaderBean socketResponseHeaderBean = new SocketResponseHeaderBean();
        socketResponseHeaderBean.setRetmsg("ok");
        socketResponseHeaderBean.setRetcode("000000");
        List<SocketResponseBodyBean> list = new ArrayList<>();
        SocketResponseBodyBean socketResponseBodyBean = new SocketResponseBodyBean();
        socketResponseBodyBean.set_method_("SendMsg");
        socketResponseBodyBean.setAction("0");
        // userPhoto is placed in touid, and toprotation is written to both ct and toplist, so the
        // same string appears twice in the body.
        socketResponseBodyBean.setTouid(userPhoto);
        socketResponseBodyBean.setCt(toprotation);
        socketResponseBodyBean.setMsgtype("-3");
        socketResponseBodyBean.setUid(AppApplication.getInstance().getUserInfo().getUser_id());
        socketResponseBodyBean.setUname(AppApplication.getInstance().getUserInfo().getUser_nickname());
        socketResponseBodyBean.setLevel("10");
        socketResponseBodyBean.setToplist(toprotation);
        list.add(socketResponseBodyBean);
        socketResponseHeaderBean.setMsg(list);
        return JSONUtils.toJsonString(socketResponseHeaderBean);
    }



}
