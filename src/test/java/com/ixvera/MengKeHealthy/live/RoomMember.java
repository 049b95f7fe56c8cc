package com.ixvera.MengKeHealthy.live;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.json.JSONArray;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

import io.socket.client.IO;
import io.socket.client.Socket;

/**
 * Another member of a live room: a plain socket.io client on the room server (the address of the
 * setting mengke.socket) that joins with a user's token, sends the app's message JSON and keeps
 * every message the room server sends it.
 */
class RoomMember {

    final List<JSONObject> received = new CopyOnWriteArrayList<>();
    private final Socket socket;
    private volatile boolean joined;
    /** Who was in the room when this member joined (the room server's answer to "conn"). */
    volatile com.alibaba.fastjson.JSONArray members;

    RoomMember(String stream, String token) throws Exception {
        IO.Options options = new IO.Options();
        options.forceNew = true;
        socket = IO.socket(com.ixvera.MengKeHealthy.common.AppConfig.SOCKET_PATH, options); // the room server of this sandbox's stand-in server
        socket.on("broadcast", args -> {
            JSONArray frame = (JSONArray) args[0];
            for (int i = 0; i < frame.length(); i++) received.add(JSON.parseObject(frame.optString(i)));
        });
        JSONObject handle = new JSONObject();
        handle.put("stream", stream);
        handle.put("token", token);
        socket.on(Socket.EVENT_CONNECT, args -> socket.emit("conn", handle.toJSONString()));
        socket.on("conn", args -> {
            members = JSON.parseObject(String.valueOf(args[0])).getJSONArray("members");
            joined = true;
        });
        socket.connect();
    }

    /** Joins and waits for the room server's answer. */
    static RoomMember join(String stream, String token) throws Exception {
        RoomMember member = new RoomMember(stream, token);
        com.ixvera.MengKeHealthy.TestServer.waitFor(() -> member.joined);
        return member;
    }

    /** Joins once the given user (a screen's own connection) is in the room. */
    static RoomMember joinWith(String stream, String token, String present) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            RoomMember member = join(stream, token);
            if (member.members.contains(present)) return member;
            member.leave();
            if (System.currentTimeMillis() > end) throw new AssertionError(present + " never joined " + stream);
            com.ixvera.MengKeHealthy.TestServer.waitFor(() -> true);
            Thread.sleep(100);
        }
    }

    /** Waits until the user (an earlier screen's connection) has left the room, looking in with a passing member. */
    static void waitGone(String stream, String token, String absent) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            RoomMember member = join(stream, token);
            member.leave();
            if (!member.members.contains(absent)) return;
            if (System.currentTimeMillis() > end) throw new AssertionError(absent + " never left " + stream);
            Thread.sleep(100);
        }
    }

    void send(String json) {
        socket.emit("broadcast", json);
    }

    /** Waits (running the main looper) for a message whose first body matches. */
    JSONObject await(Predicate<JSONObject> body) {
        JSONObject[] found = new JSONObject[1];
        com.ixvera.MengKeHealthy.TestServer.waitFor(() -> {
            for (JSONObject message : received) {
                if (body.test(message.getJSONArray("msg").getJSONObject(0))) {
                    found[0] = message;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    boolean has(Predicate<JSONObject> body) {
        for (JSONObject message : received) {
            if (body.test(message.getJSONArray("msg").getJSONObject(0))) return true;
        }
        return false;
    }

    boolean connected() {
        return socket.connected();
    }

    void leave() {
        socket.off();
        socket.disconnect();
    }

    /** A chat message as SendMessageUtils builds it, from the given sender. */
    static String chat(String uid, String name, String text) {
        return "{\"retcode\":\"000000\",\"retmsg\":\"ok\",\"msg\":[{\"_method_\":\"SendMsg\",\"action\":\"0\",\"msgtype\":\"2\",\"ct\":\""
                + text + "\",\"uid\":\"" + uid + "\",\"uname\":\"" + name + "\",\"level\":\"10\"}]}";
    }
}
