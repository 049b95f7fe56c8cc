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
        TestServer.get();
    }

    @Test
    public void relaysToTheSendersRoomOnly() throws Exception {
        RoomMember a = new RoomMember("mk_601", "token-602");
        RoomMember b = new RoomMember("mk_601", "token-610");
        RoomMember other = new RoomMember("mk_602", "token-604");
        // a sees b enter: the server's enter message carries b
        a.await(m -> "SendMsg".equals(m.getString("_method_")) && "0".equals(m.getString("msgtype")) && "610".equals(m.getString("uid")));
        other.await(m -> "604".equals(m.getString("uid")));

        a.send(RoomMember.chat("602", "观众小李", "大家好"));
        b.await(m -> "大家好".equals(m.getString("ct")));
        a.await(m -> "大家好".equals(m.getString("ct")));
        Thread.sleep(300);
        assertFalse(other.has(m -> "大家好".equals(m.getString("ct"))));

        // leaving is told to the room
        b.leave();
        JSONObject left = a.await(m -> "disconnect".equals(m.getString("_method_")));
        assertEquals("610", left.getJSONArray("msg").getJSONObject(0).getJSONObject("ct").getString("id"));
        a.leave();
        other.leave();
    }
}
