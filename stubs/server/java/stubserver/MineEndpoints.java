// Stand-in backend's endpoints of one area of the app (我的：消息、帮助、客服、健康档案、BMI、问卷、邀请), by the paths the app calls.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

class MineEndpoints {

    /** Rows per page of every list here. */
    static final int PAGE_SIZE = 10;

    /** Message kinds of the message centre, by msg_type. */
    static final String[] MESSAGE_NAMES = {"", "系统消息", "订单消息", "点赞和收藏", "评论"};

    static void register(StubServer server) {
        Store store = server.store;
        questionnairePages(server);

        // ---- 我的页 ----

        // 订单各状态数量：商城的订单（shop_orders，与“我的订单”列表同：未删除的商城订单 order_type 3，
        // 超时未付的先取消；0 待付款 1 待发货 2 待收货 3 待评价）；售后：有售后申请（shop_refunds）的订单数
        server.on("v1/5e4a028c4dcc4", call -> {
            Predicate<JSONObject> mine = mine(store.user(call));
            List<JSONObject> orders = rows(store, "shop_orders", o -> mine.test(o)
                    && !o.getBooleanValue("deleted") && o.getIntValue("order_type") == 3);
            for (JSONObject o : orders) ShopEndpoints.expire(store, o);
            JSONObject data = new JSONObject();
            data.put("no_pay", count(orders, o -> o.getIntValue("status") == 0));
            data.put("deliver", count(orders, o -> o.getIntValue("status") == 1));
            data.put("receiv", count(orders, o -> o.getIntValue("status") == 2));
            data.put("evaluate", count(orders, o -> o.getIntValue("status") == 3));
            data.put("refund", count(orders, o -> !rows(store, "shop_refunds",
                    r -> o.getString("order_sn").equals(r.getString("order_sn"))).isEmpty()));
            return data;
        });

        // 代理商入驻记录（商城的 shop_agents）：没有时 -999
        server.on("v1/6232f8a33340b", call -> {
            JSONObject agent = first(rows(store, "shop_agents", mine(store.user(call))));
            if (agent == null) throw new StubServer.ApiError("-999", "暂无代理商入驻信息");
            return agent;
        });

        // ---- 消息 ----

        // 消息中心：各类消息的未读数与最新一条、客服会话、平台公告未读数
        server.on("v1/5d67ac9454d53", call -> {
            JSONObject user = store.user(call);
            JSONArray message = new JSONArray();
            for (int type = 1; type < MESSAGE_NAMES.length; type++) {
                List<JSONObject> list = messages(store, user, type);
                JSONObject kind = new JSONObject(true);
                kind.put("msg_type", type);
                kind.put("name", MESSAGE_NAMES[type]);
                kind.put("num", count(list, m -> m.getIntValue("is_read") == 0));
                JSONArray newest = new JSONArray();
                if (!list.isEmpty()) newest.add(list.get(0));
                kind.put("new_msg", newest);
                message.add(kind);
            }
            JSONObject article = new JSONObject();
            article.put("num", count(rows(store, "announcements", a -> true), a -> !announcementRead(store, user, a)));
            JSONObject data = new JSONObject(true);
            data.put("message", message);
            // 在线客服会话走聊天 SDK，这里没有
            data.put("chat", new JSONArray());
            data.put("article", article);
            return data;
        });

        // 某类消息（msgtype）的一页，新的在前；取到的即为已读
        server.on("v1/5cc56966e9287", call -> {
            JSONObject user = store.user(call);
            List<JSONObject> page = page(messages(store, user, call.intParam("msgtype", 0)), call);
            for (JSONObject m : page) m.put("is_read", 1);
            return list(page);
        });

        // 删除自己的一条消息
        server.on("v1/5cc56bffbfe7a", call -> {
            JSONObject user = store.user(call);
            JSONObject message = store.find("messages", "id", call.param("id"));
            if (message == null || !user.getString("user_id").equals(message.getString("user_id"))) {
                throw new StubServer.ApiError("0", "消息不存在");
            }
            store.table("messages").remove(message);
            call.message("删除成功");
            return null;
        });

        // 平台公告列表，新的在前
        server.on("v1/618a38c0ca95f", call -> list(page(newestFirst(rows(store, "announcements", a -> true)), call)));

        // 公告详情；登录用户读过即为已读
        server.on("v1/618a3c1d7e4e6", call -> {
            JSONObject announcement = store.find("announcements", "id", call.param("id"));
            if (announcement == null) throw new StubServer.ApiError("0", "公告不存在");
            JSONObject user = store.find("users", "user_token", call.headers.get("user-token"));
            if (user != null && !announcementRead(store, user, announcement)) {
                JSONObject read = new JSONObject();
                read.put("user_id", user.getString("user_id"));
                read.put("announcement_id", announcement.getString("id"));
                store.insert("announcement_reads", read);
            }
            return announcement;
        });

        // 评论、点赞消息里的动态（短视频）详情，如视频列表所给：作者、点赞与评论数、看的人的点赞与关注
        server.on("v1/62294f2725bdd", call -> {
            JSONObject video = store.find("videos", "aid", call.required("article_id", "动态不存在"));
            if (video == null) throw new StubServer.ApiError("0", "动态不存在或已删除");
            return VideoEndpoints.videoOut(store, video, VideoEndpoints.viewer(store, call));
        });

        // ---- 帮助与客服 ----

        // 帮助中心：按分组列出文章
        server.on("v1/61c43f111aac9", call -> {
            JSONArray groups = new JSONArray();
            for (Object row : store.table("help_articles")) {
                JSONObject article = (JSONObject) row;
                JSONObject group = null;
                for (Object g : groups) {
                    if (article.getString("group").equals(((JSONObject) g).getString("name"))) group = (JSONObject) g;
                }
                if (group == null) {
                    group = new JSONObject(true);
                    group.put("name", article.getString("group"));
                    group.put("articles", new JSONArray());
                    groups.add(group);
                }
                JSONObject item = new JSONObject();
                item.put("aid", article.getIntValue("id"));
                item.put("title", article.getString("title"));
                group.getJSONArray("articles").add(item);
            }
            return groups;
        });

        // 店铺客服信息
        server.on("v1/6268bf7fab4db", call -> {
            JSONObject service = store.find("customer_service", "store_id", call.param("store_id"));
            if (service == null) throw new StubServer.ApiError("0", "店铺不存在");
            return service;
        });

        // ---- 健康档案 ----

        // 提交健康信息采集
        server.on("v2/622abf8e6b692", call -> {
            JSONObject user = store.user(call);
            JSONObject row = new JSONObject(true);
            row.put("user_id", user.getIntValue("user_id"));
            row.put("title", "健康信息采集");
            row.put("old_weight", call.param("old_weight"));
            row.put("weight", number(call, "weight", "请输入体重").toPlainString());
            for (String key : new String[]{"bp", "pulse", "height"}) {
                row.put("old_" + key, call.intParam("old_" + key, 0));
                row.put(key, number(call, key, "请输入完整的健康信息").intValue());
            }
            store.insert("health_records", row);
            call.message("提交成功");
            return null;
        });

        // 健康记录列表
        server.on("v2/622ac1ce8b8d7", call ->
                list(page(newestFirst(rows(store, "health_records", mine(store.user(call)))), call)));

        // 删除健康记录
        server.on("v2/62b16a7e65d03", call -> {
            deleteMine(store, "health_records", store.user(call), call.param("id"), "记录不存在");
            call.message("删除成功");
            return null;
        });

        // 提交化验单：content 与 thumb（上传图片 id，逗号分隔）
        server.on("v2/622ac54c02875", call -> {
            JSONObject user = store.user(call);
            JSONObject row = new JSONObject(true);
            row.put("user_id", user.getString("user_id"));
            row.put("head_img", user.getString("head_img"));
            row.put("content", call.required("content", "请输入化验单"));
            JSONArray thumb = new JSONArray();
            for (String id : call.param("thumb").split(",")) {
                JSONObject upload = store.find("uploads", "id", id.trim());
                if (upload != null) thumb.add(upload.getString("path"));
            }
            if (thumb.isEmpty()) throw new StubServer.ApiError("0", "请上传化验单图片");
            row.put("thumb", thumb);
            row.put("replay", "");
            store.insert("lab_tests", row);
            call.message("提交成功");
            return null;
        });

        // 化验单记录
        server.on("v2/622ac5a25beeb", call ->
                list(page(newestFirst(rows(store, "lab_tests", mine(store.user(call)))), call)));

        // 删除化验单记录
        server.on("v2/62b16aade09a1", call -> {
            deleteMine(store, "lab_tests", store.user(call), call.param("id"), "记录不存在");
            call.message("删除成功");
            return null;
        });

        // ---- BMI ----

        // BMI 标准
        server.on("v2/622ab73717fa4", call -> {
            JSONArray standards = new JSONArray();
            for (Object row : store.table("bmi_standards")) {
                JSONObject standard = ((JSONObject) row).clone();
                standard.remove("normal_from");
                standard.remove("overweight_from");
                standard.remove("obesity_from");
                standards.add(standard);
            }
            return standards;
        });

        // BMI = 体重(kg) / 身高(m)²，按所选标准判断身体状态
        server.on("v2/622ab9cd8f730", call -> {
            JSONObject standard = store.find("bmi_standards", "id", call.required("bmi_id", "请选择标准"));
            if (standard == null) throw new StubServer.ApiError("0", "标准不存在");
            BigDecimal height = number(call, "height", "请输入身高");
            BigDecimal weight = number(call, "weight", "请输入体重");
            if (height.signum() <= 0 || weight.signum() <= 0) throw new StubServer.ApiError("0", "请输入正确的身高体重");
            BigDecimal meters = height.divide(BigDecimal.valueOf(100));
            BigDecimal bmi = weight.divide(meters.multiply(meters), 1, RoundingMode.HALF_UP);
            String status = "偏瘦";
            if (bmi.compareTo(standard.getBigDecimal("normal_from")) >= 0) status = "正常";
            if (bmi.compareTo(standard.getBigDecimal("overweight_from")) >= 0) status = "过重";
            if (bmi.compareTo(standard.getBigDecimal("obesity_from")) >= 0) status = "肥胖";
            JSONObject data = new JSONObject(true);
            data.put("bmi_value", bmi.toPlainString());
            data.put("bmi_status", status);
            return data;
        });

        // ---- 问卷 ----

        // 未填写的问卷
        server.on("v2/622ab36edb696", call -> {
            JSONObject user = store.user(call);
            List<JSONObject> open = new ArrayList<>();
            for (JSONObject q : rows(store, "questionnaires", q -> answer(store, user, q) == null)) {
                JSONObject item = new JSONObject(true);
                item.put("id", q.getString("id"));
                item.put("title", q.getString("title"));
                item.put("url", pageUrl(q, user));
                open.add(item);
            }
            return list(page(open, call));
        });

        // 已填写的问卷，新填的在前
        server.on("v2/622ab42095fc3", call -> {
            JSONObject user = store.user(call);
            List<JSONObject> answered = new ArrayList<>();
            for (JSONObject a : newestFirst(rows(store, "questionnaire_answers", mine(user)))) {
                JSONObject q = store.find("questionnaires", "id", a.getString("questionnaire_id"));
                if (q == null) continue;
                JSONObject item = new JSONObject(true);
                item.put("id", q.getString("id"));
                item.put("survey_title", q.getString("title"));
                item.put("url", pageUrl(q, user));
                answered.add(item);
            }
            return list(page(answered, call));
        });

        // 问卷页提交的答案（页面表单：questionnaire_id、token 与每题 q1…qn），记在该用户名下
        server.on("questionnaire-answer", call -> {
            JSONObject user = store.find("users", "user_token", call.param("token"));
            if (user == null) throw new StubServer.ApiError("-201", "请先登录");
            JSONObject q = store.find("questionnaires", "id", call.param("questionnaire_id"));
            if (q == null) throw new StubServer.ApiError("0", "问卷不存在");
            if (answer(store, user, q) != null) throw new StubServer.ApiError("0", "您已填写过该问卷");
            JSONArray answers = new JSONArray();
            for (int i = 1; i <= q.getJSONArray("questions").size(); i++) answers.add(call.required("q" + i, "请回答第" + i + "题"));
            JSONObject row = new JSONObject();
            row.put("user_id", user.getString("user_id"));
            row.put("questionnaire_id", q.getString("id"));
            row.put("answers", answers);
            store.insert("questionnaire_answers", row);
            call.message("提交成功");
            return null;
        });

        // ---- 邀请 ----

        // 我的邀请二维码（内容为邀请码）与已绑定的邀请码
        server.on("v1/5fe465c1a1967", call -> {
            JSONObject user = store.user(call);
            JSONObject poster = store.find("invite_posters", "user_id", user.getString("user_id"));
            if (poster == null) {
                poster = new JSONObject();
                poster.put("user_id", user.getString("user_id"));
                poster.put("url", qrCode(server, user.getString("invite_code")));
                store.insert("invite_posters", poster);
            }
            JSONObject bind = store.find("invite_binds", "user_id", user.getString("user_id"));
            JSONObject data = new JSONObject(true);
            data.put("qrcode_url", poster.getString("url"));
            data.put("invite_code", user.getString("invite_code"));
            data.put("bind_invite_code", bind == null ? "" : bind.getString("invite_code"));
            return data;
        });

        // 绑定别人的邀请码，只能绑一次
        server.on("v1/6103ba935aaa5", call -> {
            JSONObject user = store.user(call);
            JSONObject inviter = store.find("users", "invite_code", call.required("invite_code", "请输入邀请码"));
            if (inviter == null) throw new StubServer.ApiError("0", "邀请码不存在");
            if (inviter.getString("user_id").equals(user.getString("user_id"))) {
                throw new StubServer.ApiError("0", "不能绑定自己的邀请码");
            }
            if (store.find("invite_binds", "user_id", user.getString("user_id")) != null) {
                throw new StubServer.ApiError("0", "您已绑定过邀请码");
            }
            JSONObject bind = new JSONObject();
            bind.put("user_id", user.getString("user_id"));
            bind.put("inviter_id", inviter.getString("user_id"));
            bind.put("invite_code", inviter.getString("invite_code"));
            store.insert("invite_binds", bind);
            call.message("绑定成功");
            return null;
        });
    }

    /**
     * Each questionnaire's page, a small HTML form kept with the uploads; its address goes into "url".
     * The form posts its answers to "questionnaire-answer" with the token that the page's address
     * carries (see pageUrl); on success the page closes through the app's js object android.back().
     */
    private static void questionnairePages(StubServer server) {
        try {
            for (Object row : server.store.table("questionnaires")) {
                JSONObject q = (JSONObject) row;
                StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                        .append(q.getString("title")).append("</title></head><body><h3>")
                        .append(q.getString("title")).append("</h3><form method=\"post\" action=\"")
                        .append(server.baseUrl()).append("questionnaire-answer\"><input type=\"hidden\" name=\"questionnaire_id\" value=\"")
                        .append(q.getString("id")).append("\"><input type=\"hidden\" name=\"token\">");
                JSONArray questions = q.getJSONArray("questions");
                for (int i = 0; i < questions.size(); i++) {
                    html.append("<p>").append(i + 1).append(". ").append(questions.getString(i))
                            .append("</p><input name=\"q").append(i + 1).append("\">");
                }
                html.append("<p><button type=\"submit\">提交</button></p></form><script>var f = document.forms[0];"
                        + "f.token.value = new URLSearchParams(location.search).get('token');"
                        + "f.onsubmit = function (e) { e.preventDefault();"
                        + " fetch(f.action, {method: 'POST', body: new URLSearchParams(new FormData(f))}).then(function (r) { return r.json(); })"
                        + ".then(function (r) { if (r.code == '1' && window.android) android.back(); else alert(r.msg); }); };"
                        + "</script></body></html>");
                Path page = Files.createTempFile("questionnaire", ".html");
                Files.write(page, html.toString().getBytes(StandardCharsets.UTF_8));
                q.put("url", server.saveUpload(page, "questionnaire_" + q.getString("id") + ".html"));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The questionnaire's page for the user: its address with the user's token, which the page's form sends. */
    private static String pageUrl(JSONObject questionnaire, JSONObject user) {
        return questionnaire.getString("url") + "?token=" + user.getString("user_token");
    }

    /** A QR code picture (PNG) of the text, kept with the uploads; returns its address. */
    private static String qrCode(StubServer server, String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < matrix.getWidth(); x++) {
            for (int y = 0; y < matrix.getHeight(); y++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        Path file = Files.createTempFile("invite", ".png");
        ImageIO.write(image, "png", file.toFile());
        return server.saveUpload(file, "invite_" + text + ".png");
    }

    /**
     * A message for the owner of what the user acted on: kind "star" or "follow" (点赞和收藏, 3) or
     * "comment" (评论, 4); none for one's own things. On a video its cover and custom
     * article_star/article_comment with the video's id (MessageCommentActivity opens the video),
     * else custom user_star/user_follow/user_comment with the user's id (it opens the user's page).
     */
    static void message(Store store, JSONObject from, String ownerId, String kind, String content, JSONObject video) {
        if (ownerId == null || ownerId.equals(from.getString("user_id"))) return;
        JSONObject custom = new JSONObject(true);
        custom.put("type", (video == null ? "user_" : "article_") + kind);
        custom.put("id", video == null ? from.getString("user_id") : video.getString("aid"));
        JSONObject row = new JSONObject(true);
        row.put("user_id", ownerId);
        row.put("msg_type", "comment".equals(kind) ? 4 : 3);
        row.put("title", from.getString("user_nickname"));
        row.put("content", content);
        row.put("thumb", video == null ? "" : video.getString("atlas"));
        row.put("from_head_img", from.getString("head_img"));
        row.put("custom", custom.toJSONString());
        row.put("is_read", 0);
        store.insert("messages", row);
    }

    private static Predicate<JSONObject> mine(JSONObject user) {
        String userId = user.getString("user_id");
        return row -> userId.equals(row.getString("user_id"));
    }

    private static List<JSONObject> rows(Store store, String table, Predicate<JSONObject> filter) {
        List<JSONObject> rows = new ArrayList<>();
        for (Object row : store.table(table)) {
            if (filter.test((JSONObject) row)) rows.add((JSONObject) row);
        }
        return rows;
    }

    private static JSONObject first(List<JSONObject> rows) {
        return rows.isEmpty() ? null : rows.get(0);
    }

    private static int count(List<JSONObject> rows, Predicate<JSONObject> filter) {
        int n = 0;
        for (JSONObject row : rows) if (filter.test(row)) n++;
        return n;
    }

    /** Newest first: by create_time, the later added first among equal times. */
    private static List<JSONObject> newestFirst(List<JSONObject> rows) {
        List<JSONObject> sorted = new ArrayList<>(rows);
        java.util.Collections.reverse(sorted);
        sorted.sort(Comparator.comparing((JSONObject row) -> String.valueOf(row.getString("create_time"))).reversed());
        return sorted;
    }

    private static List<JSONObject> messages(Store store, JSONObject user, int type) {
        return newestFirst(rows(store, "messages", mine(user).and(m -> m.getIntValue("msg_type") == type)));
    }

    private static boolean announcementRead(Store store, JSONObject user, JSONObject announcement) {
        for (JSONObject read : rows(store, "announcement_reads", mine(user))) {
            if (announcement.getString("id").equals(read.getString("announcement_id"))) return true;
        }
        return false;
    }

    private static JSONObject answer(Store store, JSONObject user, JSONObject questionnaire) {
        for (JSONObject a : rows(store, "questionnaire_answers", mine(user))) {
            if (questionnaire.getString("id").equals(a.getString("questionnaire_id"))) return a;
        }
        return null;
    }

    /** The page that the "page" parameter names (from 1), PAGE_SIZE rows. */
    private static List<JSONObject> page(List<JSONObject> rows, StubServer.Call call) {
        int page = Math.max(1, call.intParam("page", 1));
        int from = Math.min(rows.size(), (page - 1) * PAGE_SIZE);
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + PAGE_SIZE)));
    }

    /** A list answer as the screens parse it: {"data": [...]}. */
    private static JSONObject list(List<JSONObject> rows) {
        JSONObject data = new JSONObject();
        data.put("data", new JSONArray(new ArrayList<>(rows)));
        return data;
    }

    private static BigDecimal number(StubServer.Call call, String name, String missing) {
        String value = call.required(name, missing);
        try {
            return new BigDecimal(value);
        } catch (NumberFormatException e) {
            throw new StubServer.ApiError("0", missing);
        }
    }

    private static void deleteMine(Store store, String table, JSONObject user, String id, String missing) {
        JSONObject row = store.find(table, "id", id);
        if (row == null || !user.getString("user_id").equals(row.getString("user_id"))) {
            throw new StubServer.ApiError("0", missing);
        }
        store.table(table).remove(row);
    }
}
