// Stand-in backend's endpoints of one area of the app (直播：列表、申请、开播、观看、房间管理、回放), by the paths the app calls.
// Tables: live_plans (a planned, running or ended live; its stream names the room), live_reserves,
// live_applies, live_gifts, live_gift_sends, live_admins, live_mutes, live_bans, live_wheats.
// The rooms' messages go through LiveRoomServer, started here on a free 127.0.0.1 port; its address
// is the rooms' socket_url and goes into the app's setting mengke.socket.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.UUID;

class LiveEndpoints {

    static final String SOCKET_PROPERTY = "mengke.socket";
    private static final int PAGE_SIZE = 10;

    static void register(StubServer server) {
        Store store = server.store;
        LiveRoomServer rooms = new LiveRoomServer(store);
        System.setProperty(SOCKET_PROPERTY, rooms.address());
        for (Object row : store.table("live_plans")) {
            JSONObject plan = (JSONObject) row;
            if (plan.getJSONArray("visitors") == null) plan.put("visitors", new JSONArray());
        }

        // 首页直播列表：直播中、预告（按开播时间）、回放
        server.on("v2/6230410b1c2b7", call -> {
            JSONObject viewer = viewer(store, call);
            List<JSONObject> plans = new ArrayList<>();
            for (Object row : store.table("live_plans")) plans.add((JSONObject) row);
            plans.sort(Comparator.comparingInt((JSONObject p) -> rank(p.getIntValue("plan_status")))
                    .thenComparing(p -> p.getIntValue("plan_status") == 2 ? "" : p.getString("start_time"))
                    .thenComparing(p -> p.getString("start_time"), Comparator.reverseOrder()));
            return page(store, plans, viewer, call.intParam("page", 1));
        });

        // 预约直播
        server.on("v2/623045182e506", call -> {
            JSONObject user = store.user(call);
            JSONObject plan = plan(store, call.required("plan_id", "请选择直播"));
            if (plan.getIntValue("plan_status") != -1 || expired(plan)) throw new StubServer.ApiError("0", "该直播已开始或已过期");
            if (plan.getString("user_id").equals(user.getString("user_id"))) throw new StubServer.ApiError("0", "不能预约自己的直播");
            if (reserved(store, plan, user)) throw new StubServer.ApiError("0", "您已预约该直播");
            JSONObject row = new JSONObject();
            row.put("plan_id", plan.getString("id"));
            row.put("user_id", user.getString("user_id"));
            store.insert("live_reserves", row);
            call.message("预约成功");
            return idOf(plan);
        });

        // 取消预约
        server.on("v2/641e6bd8de38f", call -> {
            JSONObject user = store.user(call);
            JSONObject plan = plan(store, call.required("plan_id", "请选择直播"));
            if (!store.table("live_reserves").removeIf(r -> plan.getString("id").equals(((JSONObject) r).getString("plan_id"))
                    && user.getString("user_id").equals(((JSONObject) r).getString("user_id")))) {
                throw new StubServer.ApiError("0", "您还未预约该直播");
            }
            call.message("已取消预约");
            return idOf(plan);
        });

        // 申请直播权限
        server.on("v2/6231a5a248282", call -> {
            JSONObject user = store.user(call);
            if (user.getIntValue("live_permission") == 1) throw new StubServer.ApiError("0", "您已有直播权限");
            JSONObject last = lastApply(store, user);
            if (last != null && last.getIntValue("status") == 0) throw new StubServer.ApiError("0", "您的申请正在审核中");
            String phone = call.required("phone", "请输入联系电话");
            String idCard = call.required("id_card", "请输入身份证号码");
            if (!phone.matches("1\\d{10}")) throw new StubServer.ApiError("0", "请输入正确的联系电话");
            if (!idCard.matches("\\d{15}|\\d{17}[\\dXx]")) throw new StubServer.ApiError("0", "请输入正确的身份证号码");
            JSONObject row = new JSONObject();
            row.put("user_id", user.getString("user_id"));
            row.put("name", call.required("name", "请输入真实姓名"));
            row.put("phone", phone);
            row.put("id_card", idCard);
            row.put("content", call.param("content"));
            row.put("status", 0);
            row.put("reason", "");
            store.insert("live_applies", row);
            call.message("提交成功，请等待审核");
            return null;
        });

        // 直播权限申请的状态；没有申请过：-999
        server.on("v2/6231a687485c0", call -> {
            JSONObject last = lastApply(store, store.user(call));
            if (last == null) throw new StubServer.ApiError("-999", "您还未申请直播权限");
            JSONObject data = new JSONObject();
            data.put("status", last.getIntValue("status"));
            data.put("reason", last.getString("reason"));
            return data;
        });

        // 创建直播（有直播权限）：不带 start_time 即现在开始
        server.on("v2/622eef2113c41", call -> {
            JSONObject user = store.user(call);
            if (user.getIntValue("live_permission") != 1) throw new StubServer.ApiError("0", "您还没有直播权限，请先申请");
            String start = call.param("start_time");
            if (start.isEmpty()) {
                start = minutes().format(new Date());
            } else {
                try {
                    minutes().parse(start);
                } catch (ParseException e) {
                    throw new StubServer.ApiError("0", "请选择直播时间");
                }
            }
            JSONObject upload = store.find("uploads", "id", call.required("thumb", "请上传封面图"));
            if (upload == null) throw new StubServer.ApiError("0", "请上传封面图");
            JSONObject row = new JSONObject(true);
            row.put("user_id", user.getString("user_id"));
            row.put("title", call.required("title", "请输入直播标题"));
            row.put("intro", call.required("intro", "请输入直播介绍"));
            row.put("thumb", upload.getString("path"));
            row.put("live_tag", "");
            row.put("start_time", start);
            row.put("plan_status", -1);
            row.put("stream", "");
            row.put("visitors", new JSONArray());
            row.put("gifts", 0);
            row.put("files", new JSONArray());
            store.insert("live_plans", row);
            call.message("创建成功");
            JSONObject data = new JSONObject();
            data.put("plan_id", row.getString("id"));
            return data;
        });

        // 我的直播（直播管理）：未结束的按开播时间在前，回放在后
        server.on("v2/622f00df9946e", call -> {
            JSONObject user = store.user(call);
            List<JSONObject> plans = new ArrayList<>();
            for (Object row : store.table("live_plans")) {
                if (user.getString("user_id").equals(((JSONObject) row).getString("user_id"))) plans.add((JSONObject) row);
            }
            plans.sort(Comparator.comparing((JSONObject p) -> p.getIntValue("plan_status") == 2)
                    .thenComparing(p -> p.getIntValue("plan_status") == 2 ? "" : p.getString("start_time"))
                    .thenComparing(p -> p.getString("start_time"), Comparator.reverseOrder()));
            return page(store, plans, user, call.intParam("page", 1));
        });

        // 删除直播
        server.on("v2/6230458ee7c2e", call -> {
            JSONObject plan = own(store, call, call.required("plan_id", "请选择直播"));
            if (plan.getIntValue("plan_status") == 1) throw new StubServer.ApiError("0", "直播中，不能删除");
            store.table("live_plans").remove(plan);
            store.table("live_reserves").removeIf(r -> plan.getString("id").equals(((JSONObject) r).getString("plan_id")));
            call.message("删除成功");
            return null;
        });

        // 开播：房间信息与推流地址
        server.on("v2/5fc9faf641df6", call -> {
            JSONObject user = store.user(call);
            JSONObject plan = own(store, call, call.required("plan_id", "请选择直播"));
            if (plan.getIntValue("plan_status") == 2) throw new StubServer.ApiError("0", "本场直播已结束");
            for (Object row : store.table("live_plans")) {
                JSONObject other = (JSONObject) row;
                if (other != plan && other.getIntValue("plan_status") == 1 && user.getString("user_id").equals(other.getString("user_id"))) {
                    throw new StubServer.ApiError("0", "您有正在进行的直播");
                }
            }
            if (plan.getIntValue("plan_status") != 1) {
                plan.put("plan_status", 1);
                plan.put("stream", "mk_" + plan.getString("id"));
                plan.put("started", System.currentTimeMillis());
            }
            JSONObject room = room(store, rooms, plan, user);
            room.put("push", "rtmp://127.0.0.1:1935/live/" + plan.getString("stream"));
            return room;
        });

        // 观众进入直播间：user_id 为主播
        server.on("v2/5fc9fe5fc517d", call -> {
            JSONObject user = store.user(call);
            JSONObject plan = null;
            for (Object row : store.table("live_plans")) {
                JSONObject p = (JSONObject) row;
                if (p.getIntValue("plan_status") == 1 && p.getString("user_id").equals(call.param("user_id"))) plan = p;
            }
            if (plan == null) throw new StubServer.ApiError("0", "主播暂未开播");
            if (banned(store, plan.getString("stream"), user.getString("user_id"))) throw new StubServer.ApiError("0", "您已被踢出该直播间");
            return room(store, rooms, plan, user);
        });

        // 关播：本场时长、观看人数、新增粉丝（开播后关注主播的）
        server.on("v2/5fca021761cda", call -> {
            JSONObject user = store.user(call);
            JSONObject plan = store.find("live_plans", "stream", call.required("stream", "直播不存在"));
            if (plan == null || !plan.getString("user_id").equals(user.getString("user_id")) || plan.getIntValue("plan_status") != 1) {
                throw new StubServer.ApiError("0", "直播不存在");
            }
            plan.put("plan_status", 2);
            JSONObject data = new JSONObject();
            data.put("duration", (System.currentTimeMillis() - plan.getLongValue("started")) / 1000);
            data.put("users", plan.getJSONArray("visitors").size());
            data.put("fans", followsSince(store, user.getString("user_id"), plan.getLongValue("started")));
            call.message("直播已结束");
            return data;
        });

        // 直播间里的观众（主播不算）：nums 与一页 lists
        server.on("v2/5fcb4f14a22d7", call -> viewers(store, rooms, call, call.intParam("num", 20)));
        server.on("v2/62319ee4472f7", call -> viewers(store, rooms, call, 20));

        // 正在直播的其他直播间
        server.on("v2/5fcb4bde8640a", call -> {
            List<JSONObject> plans = new ArrayList<>();
            for (Object row : store.table("live_plans")) {
                if (((JSONObject) row).getIntValue("plan_status") == 1) plans.add((JSONObject) row);
            }
            return page(store, plans, viewer(store, call), call.intParam("page", 1));
        });

        // 礼物列表
        server.on("v2/622ea7fcc44db", call -> store.table("live_gifts"));

        // 送礼物：扣积分，返回消息里要带的 gift_token
        server.on("v2/622ea8470dea9", call -> {
            JSONObject user = store.user(call);
            JSONObject plan = store.find("live_plans", "stream", call.param("stream"));
            if (plan == null || plan.getIntValue("plan_status") != 1 || !plan.getString("user_id").equals(call.param("anchor_id"))) {
                throw new StubServer.ApiError("0", "主播暂未开播");
            }
            JSONObject gift = store.find("live_gifts", "id", call.required("gift_id", "请选择礼物"));
            if (gift == null) throw new StubServer.ApiError("0", "请选择礼物");
            int number = call.intParam("number", 0);
            if (number < 1) throw new StubServer.ApiError("0", "请选择礼物数量");
            BigDecimal cost = gift.getBigDecimal("price").multiply(BigDecimal.valueOf(number));
            BigDecimal score = new BigDecimal(user.getString("score") == null ? "0" : user.getString("score"));
            if (cost.compareTo(score) > 0) throw new StubServer.ApiError("0", "积分不足");
            user.put("score", score.subtract(cost).stripTrailingZeros().toPlainString());
            JSONObject row = new JSONObject();
            row.put("gift_token", UUID.randomUUID().toString());
            row.put("gift_id", gift.getString("id"));
            row.put("user_id", user.getString("user_id"));
            row.put("stream", plan.getString("stream"));
            row.put("number", number);
            row.put("total", cost);
            row.put("used", false);
            store.insert("live_gift_sends", row);
            plan.put("gifts", plan.getIntValue("gifts") + number);
            call.message("赠送成功");
            JSONObject data = new JSONObject();
            data.put("gift_token", row.getString("gift_token"));
            return data;
        });

        // 礼物榜：本场送礼的人按积分排
        server.on("v2/622ea8638b083", call -> {
            List<JSONObject> rank = new ArrayList<>();
            for (Object row : store.table("live_gift_sends")) {
                JSONObject send = (JSONObject) row;
                if (!send.getString("stream").equals(call.param("id"))) continue;
                JSONObject line = null;
                for (JSONObject r : rank) if (r.getString("id").equals(send.getString("user_id"))) line = r;
                if (line == null) {
                    line = person(store.find("users", "user_id", send.getString("user_id")));
                    line.put("score", BigDecimal.ZERO);
                    rank.add(line);
                }
                line.put("score", line.getBigDecimal("score").add(send.getBigDecimal("total")));
            }
            rank.sort(Comparator.comparing((JSONObject r) -> r.getBigDecimal("score")).reversed());
            JSONObject data = new JSONObject();
            data.put("rankdata", cut(rank, call.intParam("page", 1), 20));
            return data;
        });

        // 直播间里的用户名片：userType 2 主播、1 管理员、0 观众；status 1 表示当前用户可以管理他
        server.on("v2/622ea721601cb", call -> {
            JSONObject me = store.user(call);
            String anchorId = call.param("anchor_id");
            JSONObject target = store.find("users", "user_id", call.required("user_id", "用户不存在"));
            if (target == null) throw new StubServer.ApiError("0", "用户不存在");
            JSONObject data = new JSONObject(true);
            data.put("id", target.getString("user_id"));
            data.put("user_nickname", target.getString("user_nickname"));
            data.put("head_img", target.getString("head_img"));
            data.put("sex", target.getIntValue("sex"));
            data.put("age", target.getString("age"));
            data.put("autograph", target.getString("autograph") == null ? "" : target.getString("autograph"));
            data.put("star", target.getIntValue("star"));
            data.put("fans", target.getIntValue("fans"));
            data.put("follow", target.getIntValue("follow"));
            data.put("is_follow", follows(store, me, target.getString("user_id")));
            data.put("status", canManage(store, anchorId, me.getString("user_id"), target.getString("user_id")) ? 1 : 0);
            data.put("userType", userType(store, anchorId, target.getString("user_id")));
            return data;
        });

        // 检查当前用户能否管理该用户
        server.on("v2/6088d9e3d6d0d", call -> {
            JSONObject me = store.user(call);
            String anchorId = call.param("anchor_id");
            String target = call.required("to_user_id", "用户不存在");
            if (!canManage(store, anchorId, me.getString("user_id"), target)) throw new StubServer.ApiError("0", "暂无权限");
            JSONObject data = new JSONObject();
            data.put("status", "1");
            data.put("to_user_type", userType(store, anchorId, target));
            data.put("userType", userType(store, anchorId, me.getString("user_id")));
            return data;
        });

        // 禁言（second -999 或大于 0）、解除禁言（second 0）
        server.on("v2/611c7b1a4a7db", call -> {
            JSONObject me = store.user(call);
            String anchorId = call.param("anchor_id");
            String target = call.required("user_id", "用户不存在");
            if (!canManage(store, anchorId, me.getString("user_id"), target)) throw new StubServer.ApiError("0", "暂无权限");
            boolean mute = call.intParam("second", 0) != 0;
            if (mute && !muted(store, anchorId, target)) {
                JSONObject row = new JSONObject();
                row.put("anchor_id", anchorId);
                row.put("user_id", target);
                store.insert("live_mutes", row);
            } else if (!mute) {
                store.table("live_mutes").removeIf(r -> anchorId.equals(((JSONObject) r).getString("anchor_id"))
                        && target.equals(((JSONObject) r).getString("user_id")));
            }
            call.message(mute ? "禁言成功" : "已解除禁言");
            return null;
        });

        // 禁言列表
        server.on("v2/6230546ba15f7", call -> {
            store.user(call);
            return cut(members(store, "live_mutes", call.param("anchor_id")), call.intParam("page", 1), 20);
        });

        // 管理员列表
        server.on("v2/627f78e8d6b90", call -> {
            store.user(call);
            return members(store, "live_admins", call.param("anchor_id"));
        });

        // 设为管理员（主播）
        server.on("v2/608a1057e9922", call -> {
            String anchorId = host(store, call);
            String target = call.required("user_id", "请选择用户");
            if (target.equals(anchorId) || store.find("users", "user_id", target) == null) throw new StubServer.ApiError("0", "不能设置该用户");
            if (admin(store, anchorId, target)) throw new StubServer.ApiError("0", "该用户已是管理员");
            JSONObject row = new JSONObject();
            row.put("anchor_id", anchorId);
            row.put("user_id", target);
            store.insert("live_admins", row);
            call.message("设置成功");
            return null;
        });

        // 取消管理员（主播）
        server.on("v2/611c7a8bb8f3f", call -> {
            String anchorId = host(store, call);
            String target = call.required("user_id", "请选择用户");
            if (!store.table("live_admins").removeIf(r -> anchorId.equals(((JSONObject) r).getString("anchor_id"))
                    && target.equals(((JSONObject) r).getString("user_id")))) {
                throw new StubServer.ApiError("0", "该用户不是管理员");
            }
            call.message("已取消管理员");
            return null;
        });

        // 连麦：观众在直播间里拿到自己的推流、播放地址
        server.on("v2/6135d269f2bfc", call -> {
            JSONObject user = store.user(call);
            JSONObject plan = null;
            for (Object row : store.table("live_plans")) {
                JSONObject p = (JSONObject) row;
                if (p.getIntValue("plan_status") == 1 && p.getString("user_id").equals(call.param("anchor_id"))) plan = p;
            }
            if (plan == null) throw new StubServer.ApiError("0", "主播暂未开播");
            if (!rooms.members(plan.getString("stream")).contains(user.getString("user_id"))) throw new StubServer.ApiError("0", "您不在该直播间");
            String stream = plan.getString("stream") + "_" + user.getString("user_id");
            JSONObject row = new JSONObject();
            row.put("anchor_id", plan.getString("user_id"));
            row.put("user_id", user.getString("user_id"));
            row.put("stream", stream);
            store.insert("live_wheats", row);
            JSONObject data = new JSONObject();
            data.put("stream", stream);
            data.put("push", "rtmp://127.0.0.1:1935/live/" + stream);
            data.put("playurl", "rtmp://127.0.0.1:1935/live/" + stream);
            return data;
        });

        // 回放详情
        server.on("v2/62e35b0551fee", call -> {
            JSONObject plan = plan(store, call.required("plan_id", "直播不存在"));
            if (plan.getIntValue("plan_status") != 2) throw new StubServer.ApiError("0", "直播还未结束");
            JSONObject host = store.find("users", "user_id", plan.getString("user_id"));
            JSONObject data = new JSONObject(true);
            data.put("user_id", plan.getString("user_id"));
            data.put("nickname", host.getString("user_nickname"));
            data.put("avatar", host.getString("head_img"));
            data.put("title", plan.getString("title"));
            data.put("intro", plan.getString("intro"));
            JSONArray files = new JSONArray();
            for (Object name : plan.getJSONArray("files")) {
                JSONObject file = new JSONObject();
                file.put("uri", server.baseUrl().replace("/api/", "/uploads/") + name);
                files.add(file);
            }
            data.put("files", files);
            return data;
        });
    }

    static boolean admin(Store store, String anchorId, String userId) {
        return has(store, "live_admins", anchorId, userId);
    }

    static boolean muted(Store store, String anchorId, String userId) {
        return has(store, "live_mutes", anchorId, userId);
    }

    static boolean banned(Store store, String stream, String userId) {
        for (Object row : store.table("live_bans")) {
            JSONObject ban = (JSONObject) row;
            if (stream.equals(ban.getString("stream")) && userId.equals(ban.getString("user_id"))) return true;
        }
        return false;
    }

    static void ban(Store store, String stream, String userId) {
        if (banned(store, stream, userId)) return;
        JSONObject row = new JSONObject();
        row.put("stream", stream);
        row.put("user_id", userId);
        store.insert("live_bans", row);
    }

    /** The gift a send-gift token stands for, once, to the member who sent it in that room. */
    static JSONObject useGiftToken(Store store, String token, String userId, String stream) {
        JSONObject send = store.find("live_gift_sends", "gift_token", token);
        if (send == null || send.getBooleanValue("used") || !userId.equals(send.getString("user_id")) || !stream.equals(send.getString("stream"))) {
            return null;
        }
        send.put("used", true);
        JSONObject gift = store.find("live_gifts", "id", send.getString("gift_id"));
        JSONObject ct = new JSONObject(true);
        ct.put("id", gift.getString("id"));
        ct.put("gift_name", gift.getString("name"));
        ct.put("number", send.getString("number"));
        ct.put("action_svga", gift.getString("action_svga"));
        return ct;
    }

    private static boolean has(Store store, String table, String anchorId, String userId) {
        for (Object row : store.table(table)) {
            JSONObject r = (JSONObject) row;
            if (String.valueOf(anchorId).equals(r.getString("anchor_id")) && String.valueOf(userId).equals(r.getString("user_id"))) return true;
        }
        return false;
    }

    /** 1 when the user follows the other user, else 0. */
    private static int follows(Store store, JSONObject user, String otherId) {
        return VideoEndpoints.findPair(store, "follows", "user_id", user.getString("user_id"), "to_user_id", otherId) != null ? 1 : 0;
    }

    /** How many follow the user since the time (ms): follows whose create_time is not earlier. */
    private static int followsSince(Store store, String userId, long since) {
        String from = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(since));
        int n = 0;
        for (Object row : store.table("follows")) {
            JSONObject follow = (JSONObject) row;
            String time = follow.getString("create_time");
            if (userId.equals(follow.getString("to_user_id")) && time != null && time.compareTo(from) >= 0) n++;
        }
        return n;
    }

    /** The host manages everyone else in the room; an admin manages the viewers. */
    private static boolean canManage(Store store, String anchorId, String me, String target) {
        if (me.equals(target) || target.equals(anchorId)) return false;
        return me.equals(anchorId) || admin(store, anchorId, me) && !admin(store, anchorId, target);
    }

    private static String userType(Store store, String anchorId, String userId) {
        return userId.equals(anchorId) ? "2" : admin(store, anchorId, userId) ? "1" : "0";
    }

    /** The anchor_id of a host's request, which must be the host. */
    private static String host(Store store, StubServer.Call call) {
        String me = store.user(call).getString("user_id");
        if (!me.equals(call.param("anchor_id"))) throw new StubServer.ApiError("0", "只有主播可以设置管理员");
        return me;
    }

    private static JSONArray members(Store store, String table, String anchorId) {
        JSONArray list = new JSONArray();
        for (Object row : store.table(table)) {
            JSONObject r = (JSONObject) row;
            if (!String.valueOf(anchorId).equals(r.getString("anchor_id"))) continue;
            JSONObject user = store.find("users", "user_id", r.getString("user_id"));
            JSONObject line = new JSONObject(true);
            line.put("id", user.getString("user_id"));
            line.put("user_id", user.getString("user_id"));
            line.put("user_nickname", user.getString("user_nickname"));
            line.put("head_img", user.getString("head_img"));
            line.put("sex", user.getIntValue("sex"));
            line.put("age", user.getString("age"));
            list.add(line);
        }
        return list;
    }

    private static JSONObject viewers(Store store, LiveRoomServer rooms, StubServer.Call call, int size) {
        JSONObject plan = store.find("live_plans", "stream", call.param("stream"));
        List<JSONObject> people = new ArrayList<>();
        if (plan != null) {
            for (String id : rooms.members(plan.getString("stream"))) {
                if (!id.equals(plan.getString("user_id"))) people.add(person(store.find("users", "user_id", id)));
            }
        }
        JSONObject data = new JSONObject();
        data.put("nums", people.size());
        data.put("lists", cut(people, call.intParam("page", 1), size));
        return data;
    }

    private static JSONObject person(JSONObject user) {
        JSONObject line = new JSONObject(true);
        line.put("id", user.getString("user_id"));
        line.put("nickname", user.getString("user_nickname"));
        line.put("headimgurl", user.getString("head_img"));
        line.put("sex", user.getIntValue("sex"));
        line.put("age", user.getString("age"));
        return line;
    }

    /** The room as the host's and the viewers' screens read it (LiveRoomBean). */
    private static JSONObject room(Store store, LiveRoomServer rooms, JSONObject plan, JSONObject me) {
        JSONObject host = store.find("users", "user_id", plan.getString("user_id"));
        JSONObject room = new JSONObject(true);
        room.put("user_id", plan.getString("user_id"));
        room.put("nickname", host.getString("user_nickname"));
        room.put("avatar", host.getString("head_img"));
        room.put("stream", plan.getString("stream"));
        room.put("is_follow", follows(store, me, plan.getString("user_id")));
        room.put("is_system", 0);
        room.put("gifts", plan.getIntValue("gifts"));
        room.put("socket_url", rooms.address());
        JSONObject handle = new JSONObject(true);
        handle.put("stream", plan.getString("stream"));
        handle.put("token", me.getString("user_token"));
        room.put("socket_handle", handle);
        JSONObject pull = new JSONObject();
        pull.put("rtmp", "rtmp://127.0.0.1:1935/live/" + plan.getString("stream"));
        room.put("pull", pull);
        return room;
    }

    /** A page of plans as the lists read them (HomeLiveBean), under "data". */
    private static JSONObject page(Store store, List<JSONObject> plans, JSONObject viewer, int page) {
        JSONArray list = new JSONArray();
        for (JSONObject plan : cut(plans, page, PAGE_SIZE)) {
            JSONObject host = store.find("users", "user_id", plan.getString("user_id"));
            int reserves = 0;
            for (Object row : store.table("live_reserves")) {
                if (plan.getString("id").equals(((JSONObject) row).getString("plan_id"))) reserves++;
            }
            JSONObject line = new JSONObject(true);
            line.put("id", plan.getString("id"));
            line.put("user_id", plan.getString("user_id"));
            line.put("user_nickname", host.getString("user_nickname"));
            line.put("title", plan.getString("title"));
            line.put("intro", plan.getString("intro"));
            line.put("thumb", plan.getString("thumb"));
            line.put("live_tag", plan.getString("live_tag"));
            line.put("start_time", plan.getString("start_time"));
            line.put("start_time_verify", started(plan) ? 1 : 0);
            line.put("plan_status", plan.getIntValue("plan_status"));
            line.put("is_expire", plan.getIntValue("plan_status") == -1 && expired(plan) ? 1 : 0);
            line.put("is_plan", viewer != null && reserved(store, plan, viewer) ? 1 : 0);
            line.put("plan_user", reserves);
            line.put("users", plan.getJSONArray("visitors").size());
            list.add(line);
        }
        JSONObject data = new JSONObject();
        data.put("data", list);
        return data;
    }

    private static <T> List<T> cut(List<T> rows, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return from >= rows.size() ? new ArrayList<>() : new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    private static int rank(int status) {
        return status == 1 ? 0 : status == -1 ? 1 : 2;
    }

    private static JSONObject viewer(Store store, StubServer.Call call) {
        return store.find("users", "user_token", call.headers.get("user-token"));
    }

    private static JSONObject plan(Store store, String id) {
        JSONObject plan = store.find("live_plans", "id", id);
        if (plan == null) throw new StubServer.ApiError("0", "直播不存在");
        return plan;
    }

    private static JSONObject own(Store store, StubServer.Call call, String id) {
        JSONObject plan = plan(store, id);
        if (!plan.getString("user_id").equals(store.user(call).getString("user_id"))) throw new StubServer.ApiError("0", "直播不存在");
        return plan;
    }

    private static JSONObject idOf(JSONObject plan) {
        JSONObject data = new JSONObject();
        data.put("plan_id", plan.getString("id"));
        return data;
    }

    private static boolean reserved(Store store, JSONObject plan, JSONObject user) {
        for (Object row : store.table("live_reserves")) {
            JSONObject r = (JSONObject) row;
            if (plan.getString("id").equals(r.getString("plan_id")) && user.getString("user_id").equals(r.getString("user_id"))) return true;
        }
        return false;
    }

    private static JSONObject lastApply(Store store, JSONObject user) {
        JSONObject last = null;
        for (Object row : store.table("live_applies")) {
            if (user.getString("user_id").equals(((JSONObject) row).getString("user_id"))) last = (JSONObject) row;
        }
        return last;
    }

    /** The start time has come. */
    private static boolean started(JSONObject plan) {
        try {
            return !minutes().parse(plan.getString("start_time")).after(new Date());
        } catch (ParseException e) {
            return false;
        }
    }

    /** A preview whose start time has passed without the live starting. */
    private static boolean expired(JSONObject plan) {
        return started(plan) && System.currentTimeMillis() - parse(plan).getTime() > 30 * 60 * 1000L;
    }

    private static Date parse(JSONObject plan) {
        try {
            return minutes().parse(plan.getString("start_time"));
        } catch (ParseException e) {
            return new Date(0);
        }
    }

    private static SimpleDateFormat minutes() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm");
    }
}
