/*
 * Tests the room server's rules by joining RoomMember clients to streams and watching what each
 * one receives, while Api.post calls change mutes and admins and pay for gifts. Each test first
 * joins its members and waits for their enter messages, so everyone is in the room before anything
 * is sent. It then sends crafted message JSON and asserts on what is relayed, sent back or held
 * back. A missing message cannot be awaited, so absence is checked after a short sleep. Each test
 * disconnects its members at the end.
 */
package com.ixvera.MengKeHealthy.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.ixvera.MengKeHealthy.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The room server's rules: relay within the room only, mutes, kicks (bans), who may manage, gift tokens. */
@RunWith(RobolectricTestRunner.class)
public class RoomServerRulesTest {

    @Before
    public void setUp() {
        // Fetches the shared test server before each test, so it exists before any socket connects
        // or any Api.post call is made.
        TestServer.get();
    }

    @Test
    public void relaysToTheSendersRoomOnly() throws Exception {
        // Each token carries its user's id: b joins with token-610, and its enter message shows
        // uid 610.
        RoomMember a = RoomMember.join("mk_601", "token-602");
        RoomMember b = RoomMember.join("mk_601", "token-610");
        RoomMember other = RoomMember.join("mk_602", "token-606");
        // a sees b enter: the server's enter message carries b
        a.await(m -> "SendMsg".equals(m.getString("_method_")) && "0".equals(m.getString("msgtype")) && "610".equals(m.getString("uid")));

        a.send(RoomMember.chat("602", "观众小李", "大家好"));
        b.await(m -> "大家好".equals(m.getString("ct")));
        a.await(m -> "大家好".equals(m.getString("ct")));
        // Gives any stray relay to the other room time to arrive, because the next assertion can
        // only test absence.
        Thread.sleep(300);
        assertFalse(other.has(m -> "大家好".equals(m.getString("ct"))));

        // leaving is told to the room
        b.leave();
        JSONObject left = a.await(m -> "disconnect".equals(m.getString("_method_")));
        // The disconnect message's ct is an object whose id names who left, here b's 610.
        assertEquals("610", left.getJSONArray("msg").getJSONObject(0).getJSONObject("ct").getString("id"));
        a.leave();
        other.leave();
    }

    @Test
    public void aMutedMembersChatGoesBackToItAloneUntilUnmuted() throws Exception {
        RoomMember host = RoomMember.join("mk_601", "token-601");
        RoomMember muted = RoomMember.join("mk_601", "token-607");
        host.await(m -> "607".equals(m.getString("uid")));

        // a viewer can't mute; the host can
        assertEquals("暂无权限", Api.post("v2/611c7b1a4a7db", "token-602", "anchor_id", 601, "user_id", 607, "second", -999).getString("msg"));
        // The host's call succeeds (code 1) where the viewer's identical call was refused. Second
        // -999 puts the mute in place, and second 0 below lifts it, as the later sends show.
        assertEquals("1", Api.post("v2/611c7b1a4a7db", "token-601", "anchor_id", 601, "user_id", 607, "second", -999).getString("code"));
        muted.send(RoomMember.chat("607", "观众小周", "我被禁言了吗"));
        JSONObject back = muted.await(m -> "我被禁言了吗".equals(m.getString("ct")));
        // The muted sender gets its own chat back with retcode 409002 instead of the ok code, and
        // the host never sees it.
        assertEquals("409002", back.getString("retcode"));
        Thread.sleep(300);
        assertFalse(host.has(m -> "我被禁言了吗".equals(m.getString("ct"))));

        assertEquals("1", Api.post("v2/611c7b1a4a7db", "token-601", "anchor_id", 601, "user_id", 607, "second", 0).getString("code"));
        muted.send(RoomMember.chat("607", "观众小周", "可以说话了"));
        host.await(m -> "可以说话了".equals(m.getString("ct")));
        host.leave();
        muted.leave();
    }

    @Test
    public void onlyAManagerKicksAndAKickedMemberIsBannedFromTheLive() throws Exception {
        RoomMember admin = RoomMember.join("mk_602", "token-603");
        RoomMember viewer = RoomMember.join("mk_602", "token-610");
        RoomMember target = RoomMember.join("mk_602", "token-604");
        // Waiting for 604's enter message (msgtype 0) ensures all three members are in the room
        // before any kick is sent.
        admin.await(m -> "604".equals(m.getString("uid")) && "0".equals(m.getString("msgtype")));
        // %s takes the kicker's uid; touid stays 604 in every use.
        String kick = "{\"retcode\":\"000000\",\"retmsg\":\"ok\",\"msg\":[{\"_method_\":\"KickUser\",\"action\":\"2\","
                + "\"msgtype\":\"4\",\"ct\":\"观众小赵被踢出房间\",\"uid\":\"%s\",\"touid\":\"604\"}]}";

        // a plain viewer's kick is dropped; 603 is not yet an admin of 605's room either
        viewer.send(String.format(kick, "610"));
        admin.send(String.format(kick, "603"));
        Thread.sleep(300);
        assertFalse(target.has(m -> "KickUser".equals(m.getString("_method_"))));
        assertTrue(target.connected());

        // made an admin by the host, 603 kicks 604: the room is told, 604 is put out and can't come back
        assertEquals("只有主播可以设置管理员", Api.post("v2/608a1057e9922", "token-603", "anchor_id", 605, "user_id", 603).getString("msg"));
        assertEquals("1", Api.post("v2/608a1057e9922", "token-605", "anchor_id", 605, "user_id", 603).getString("code"));
        admin.send(String.format(kick, "603"));
        viewer.await(m -> "KickUser".equals(m.getString("_method_")));
        target.await(m -> "KickUser".equals(m.getString("_method_")));
        TestServer.waitFor(() -> !target.connected());
        // The kick also bars 604 at the API: a request about 605 now answers with the kicked
        // message.
        assertEquals("您已被踢出该直播间", Api.post("v2/5fc9fe5fc517d", "token-604", "user_id", 605).getString("msg"));
        // Built with the constructor rather than join, so nothing waits for a join answer. The
        // server sends this socket a KickUser for 604 and drops it.
        RoomMember again = new RoomMember("mk_602", "token-604");
        again.await(m -> "KickUser".equals(m.getString("_method_")) && "604".equals(m.getString("touid")));
        TestServer.waitFor(() -> !again.connected());
        admin.leave();
        viewer.leave();
    }

    @Test
    public void aGiftMessageNeedsAFreshTokenOfItsSender() throws Exception {
        RoomMember host = RoomMember.join("mk_601", "token-601");
        RoomMember giver = RoomMember.join("mk_601", "token-603");
        host.await(m -> "603".equals(m.getString("uid")));
        String gift = "{\"retcode\":\"000000\",\"retmsg\":\"ok\",\"msg\":[{\"_method_\":\"SendGift\",\"action\":\"0\","
                + "\"msgtype\":\"1\",\"ct\":\"%s\",\"uid\":\"603\",\"uname\":\"观众小王\"}]}";

        // 50 points: two trophies (100) are refused, two hearts (10) are paid for
        assertEquals("积分不足", Api.post("v2/622ea8470dea9", "token-603", "gift_id", 4, "anchor_id", 601, "number", 2, "stream", "mk_601").getString("msg"));
        // Two hearts cost 10 of the 50 points, leaving 40. The answer carries a gift_token for the
        // relayed message.
        JSONObject paid = Api.post("v2/622ea8470dea9", "token-603", "gift_id", 2, "anchor_id", 601, "number", 2, "stream", "mk_601");
        String token = paid.getJSONObject("data").getString("gift_token");
        assertEquals("40", TestServer.get().store.find("users", "user_id", "603").getString("score"));

        // A forged token is sent first, then the real one twice. Only one of the three is shown,
        // so the token is checked and works once.
        giver.send(String.format(gift, "forged-token"));
        giver.send(String.format(gift, token));
        giver.send(String.format(gift, token));
        JSONObject shown = host.await(m -> "SendGift".equals(m.getString("_method_")));
        JSONObject ct = shown.getJSONArray("msg").getJSONObject(0).getJSONObject("ct");
        assertEquals("爱心", ct.getString("gift_name"));
        assertEquals("2", ct.getString("number"));
        Thread.sleep(300);
        // Counting after the pause means a late second SendGift would fail the test.
        assertEquals(1, host.received.stream().filter(m -> "SendGift".equals(m.getJSONArray("msg").getJSONObject(0).getString("_method_"))).count());
        giver.leave();
        host.leave();
    }
}
