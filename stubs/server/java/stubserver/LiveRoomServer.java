// Stand-in for the live rooms' message server, which can't be had here: a socket.io server
// (netty-socketio) on a free port of 127.0.0.1. A member says "conn" with the room's socket_handle
// ({"stream","token"}) to join the room and is answered "conn" (with the room's members); every
// "broadcast" it sends (the app's message JSON, see SendMessageUtils) is relayed to the room as
// ["<json>"], the form SocketIoUtils' listeners read. Joining and leaving are told to the room.
// The room's rules come from the store: a muted member's chat goes back to it alone as retcode
// 409002, a kicked member is banned from the live, managing messages need the host or an admin,
// a gift message must carry a token that the send-gift endpoint issued.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

class LiveRoomServer {

    private final Store store;
    private final SocketIOServer io;
    private final int port;

    LiveRoomServer(Store store) {
        this.store = store;
        port = freePort();
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(port);
        io = new SocketIOServer(config);
        io.addEventListener("conn", String.class, (client, data, ack) -> join(client, data));
        io.addEventListener("broadcast", String.class, (client, data, ack) -> relay(client, data));
        io.addDisconnectListener(this::leave);
        io.start();
    }

    /** The address the rooms' socket_url and the app's setting (mengke.socket) name. */
    String address() {
        return "http://127.0.0.1:" + port;
    }

    /** The user ids in the room now. */
    List<String> members(String stream) {
        Set<String> ids = new LinkedHashSet<>();
        for (SocketIOClient client : io.getRoomOperations(stream).getClients()) {
            if (client.has("user")) ids.add(client.get("user"));
        }
        return new ArrayList<>(ids);
    }

    private void join(SocketIOClient client, String data) {
        JSONObject handle = JSON.parseObject(data);
        String stream = handle.getString("stream");
        JSONObject user, live;
        synchronized (store) {
            user = store.find("users", "user_token", handle.getString("token"));
            live = store.find("live_plans", "stream", stream);
            if (user == null || live == null || live.getIntValue("plan_status") != 1) {
                client.disconnect();
                return;
            }
            String uid = user.getString("user_id");
            if (LiveEndpoints.banned(store, stream, uid)) {
                client.sendEvent("broadcast", frame(message("KickUser", "2", "4", user.getString("user_nickname") + "被踢出房间", live, uid)));
                client.disconnect();
                return;
            }
            if (!uid.equals(live.getString("user_id"))) {
                JSONArray visitors = live.getJSONArray("visitors");
                if (!visitors.contains(uid)) visitors.add(uid);
            }
        }
        String uid = user.getString("user_id");
        client.set("user", uid);
        client.set("stream", stream);
        client.joinRoom(stream);
        // 握手：告诉该成员已进入房间，以及房间里有谁
        JSONObject joined = new JSONObject(true);
        joined.put("stream", stream);
        joined.put("uid", uid);
        joined.put("members", members(stream));
        client.sendEvent("conn", joined.toJSONString());
        if (!uid.equals(live.getString("user_id"))) {
            // 进入房间：SendMsg，msgtype 0
            JSONObject body = body("SendMsg", "0", "0", user);
            body.put("ct", person(user));
            send(stream, header(body));
        }
    }

    private void relay(SocketIOClient client, String data) {
        String uid = client.get("user");
        String stream = client.get("stream");
        if (uid == null) return;
        JSONObject header = JSON.parseObject(data);
        JSONArray msg = header.getJSONArray("msg");
        if (msg == null || msg.isEmpty()) return;
        JSONObject body = msg.getJSONObject(0);
        String method = body.getString("_method_");
        String msgtype = body.getString("msgtype");
        synchronized (store) {
            JSONObject live = store.find("live_plans", "stream", stream);
            if (live == null) return;
            boolean host = uid.equals(live.getString("user_id"));
            boolean manager = host || LiveEndpoints.admin(store, live.getString("user_id"), uid);
            switch (method == null ? "" : method) {
                case "SendMsg":
                    if ("2".equals(msgtype) && LiveEndpoints.muted(store, live.getString("user_id"), uid)) {
                        // 禁言中：只回给发送者
                        header.put("retcode", "409002");
                        header.put("retmsg", "您已被禁言");
                        client.sendEvent("broadcast", frame(header));
                        return;
                    }
                    if (!"2".equals(msgtype) && !manager) return;
                    break;
                case "SendGift":
                    JSONObject gift = LiveEndpoints.useGiftToken(store, body.getString("ct"), uid, stream);
                    if (gift == null) return;
                    body.put("ct", gift);
                    break;
                case "ShutUpUser":
                case "SystemNot":
                    if (!manager) return;
                    break;
                case "KickUser":
                    String target = body.getString("touid");
                    if (!manager || target == null || target.equals(live.getString("user_id"))) return;
                    LiveEndpoints.ban(store, stream, target);
                    break;
                case "CloseLive":
                    if (!host) return;
                    break;
                default:
                    break;
            }
        }
        send(stream, header);
        if ("KickUser".equals(method)) {
            for (SocketIOClient member : io.getRoomOperations(stream).getClients()) {
                if (body.getString("touid").equals(member.get("user"))) member.disconnect();
            }
        }
    }

    private void leave(SocketIOClient client) {
        String uid = client.get("user");
        String stream = client.get("stream");
        if (uid == null) return;
        for (SocketIOClient member : io.getRoomOperations(stream).getClients()) {
            if (!member.getSessionId().equals(client.getSessionId()) && uid.equals(member.get("user"))) return;
        }
        JSONObject user;
        synchronized (store) {
            user = store.find("users", "user_id", uid);
        }
        // 离开房间：disconnect，action 1，msgtype 0，ct 里是离开者
        JSONObject body = body("disconnect", "1", "0", user);
        body.put("ct", person(user));
        send(stream, header(body));
    }

    private void send(String stream, JSONObject header) {
        io.getRoomOperations(stream).sendEvent("broadcast", frame(header));
    }

    /** One message as the app reads it: an array of message strings. */
    private static List<String> frame(JSONObject header) {
        return Collections.singletonList(header.toJSONString());
    }

    private static JSONObject message(String method, String action, String msgtype, String ct, JSONObject live, String touid) {
        JSONObject body = new JSONObject(true);
        body.put("_method_", method);
        body.put("action", action);
        body.put("msgtype", msgtype);
        body.put("ct", ct);
        body.put("uid", live.getString("user_id"));
        body.put("touid", touid);
        return header(body);
    }

    private static JSONObject body(String method, String action, String msgtype, JSONObject user) {
        JSONObject body = new JSONObject(true);
        body.put("_method_", method);
        body.put("action", action);
        body.put("msgtype", msgtype);
        body.put("uid", user.getString("user_id"));
        body.put("uname", user.getString("user_nickname"));
        body.put("uhead", user.getString("head_img"));
        return body;
    }

    private static JSONObject header(JSONObject body) {
        JSONObject header = new JSONObject(true);
        header.put("retcode", "000000");
        header.put("retmsg", "ok");
        JSONArray msg = new JSONArray();
        msg.add(body);
        header.put("msg", msg);
        return header;
    }

    private static JSONObject person(JSONObject user) {
        JSONObject ct = new JSONObject(true);
        ct.put("id", user.getString("user_id"));
        ct.put("user_nickname", user.getString("user_nickname"));
        ct.put("head_img", user.getString("head_img"));
        return ct;
    }

    private static int freePort() {
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            return socket.getLocalPort();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
