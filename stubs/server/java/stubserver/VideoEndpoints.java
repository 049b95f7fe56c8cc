// Stand-in backend's endpoints of one area of the app (短视频：列表、详情、发布、举报、搜索、他人主页), by the paths the app calls.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * Tables: videos (short videos; check 0 审核中, 1 审核失败, 2 已通过), video_likes,
 * video_comments (quote_id: the top comment a reply belongs to; liked in HomeEndpoints'
 * comment_likes), follows (user_id follows to_user_id since create_time), blacks (user_id
 * blocked to_user_id), reports, report_types, video_types, video_labels (user_id 0: everyone's),
 * video_files (uploaded videos and their upload vouchers).
 */
class VideoEndpoints {

    /** The form field the upload voucher names; the app posts the video there with the file. */
    static final String VIDEO_UPLOAD_PATH = "video-upload";

    static void register(StubServer server) {
        Store store = server.store;
        serveSeededFiles(server);

        // 视频列表：官方/同城/热门、某人的作品（check 2 已通过，0 或 1 未通过，只给本人）、关键字搜索
        server.on("v1/62232ef45d039", call -> {
            JSONObject viewer = viewer(store, call);
            String userId = call.param("user_id");
            boolean passed = "2".equals(call.param("check")) || call.param("check").isEmpty();
            if (!passed && (viewer == null || !userId.equals(viewer.getString("user_id")))) {
                return page(call, new ArrayList<>());
            }
            Set<String> blocked = blockedBy(store, viewer);
            String keywords = call.param("keywords");
            boolean intraCity = "1".equals(call.param("intra_city")) && !call.param("city").isEmpty();
            List<JSONObject> rows = new ArrayList<>();
            for (Object o : store.table("videos")) {
                JSONObject video = (JSONObject) o;
                if (passed != (video.getIntValue("check") == 2)) continue;
                if (!userId.isEmpty()) {
                    if (!userId.equals(video.getString("user_id"))) continue;
                } else if (blocked.contains(video.getString("user_id"))) {
                    continue;
                }
                if (!call.param("is_official").isEmpty()
                        && !call.param("is_official").equals(video.getString("is_official"))) continue;
                if (intraCity && !call.param("city").equals(video.getString("city"))) continue;
                JSONObject out = videoOut(store, video, viewer);
                if (!keywords.isEmpty() && !(out.getString("title") + " " + out.getString("label_name") + " "
                        + out.getString("user_nickname")).contains(keywords)) continue;
                rows.add(out);
            }
            rows.sort(Comparator.comparingInt((JSONObject v) -> v.getIntValue("aid")).reversed());
            // 热门：非官方、不限同城、不按人按字时，播放多的在前
            if ("0".equals(call.param("is_official")) && !"1".equals(call.param("intra_city")) && userId.isEmpty() && keywords.isEmpty()) {
                rows.sort(Comparator.comparingInt((JSONObject v) -> v.getIntValue("click_count")).reversed());
            }
            return page(call, rows);
        });

        // 点赞/取消点赞视频：返回 status 1 已赞、0 已取消
        server.on("v1/6227207b49e3b", call -> {
            JSONObject user = store.user(call);
            JSONObject video = video(store, call.required("article_id", "视频不存在"));
            JSONObject like = findPair(store, "video_likes", "user_id", user.getString("user_id"),
                    "article_id", video.getString("aid"));
            JSONObject data = new JSONObject();
            if (like != null) {
                store.table("video_likes").remove(like);
                data.put("status", 0);
                call.message("已取消点赞");
            } else {
                JSONObject row = new JSONObject();
                row.put("user_id", user.getString("user_id"));
                row.put("article_id", video.getString("aid"));
                store.insert("video_likes", row);
                MineEndpoints.message(store, user, video.getString("user_id"), "star", "赞了你的作品", video);
                data.put("status", 1);
                call.message("点赞成功");
            }
            return data;
        });

        // 关注/取消关注
        server.on("v1/62270974d0144", call -> {
            JSONObject user = store.user(call);
            JSONObject other = store.find("users", "user_id", call.required("user_id", "用户不存在"));
            if (other == null) throw new StubServer.ApiError("0", "用户不存在");
            if (other.getString("user_id").equals(user.getString("user_id"))) {
                throw new StubServer.ApiError("0", "不能关注自己");
            }
            JSONObject follow = findPair(store, "follows", "user_id", user.getString("user_id"),
                    "to_user_id", other.getString("user_id"));
            JSONObject data = new JSONObject();
            if (follow != null) {
                store.table("follows").remove(follow);
                data.put("is_friends", 0);
                call.message("已取消关注");
            } else {
                JSONObject row = new JSONObject();
                row.put("user_id", user.getString("user_id"));
                row.put("to_user_id", other.getString("user_id"));
                store.insert("follows", row);
                MineEndpoints.message(store, user, other.getString("user_id"), "follow", "关注了你", null);
                data.put("is_friends", 1);
                call.message("关注成功");
            }
            return data;
        });

        // 评论列表：视频的一级评论（各带回复），或 quote_id 那条评论的全部回复；total 为视频的评论总数
        server.on("v1/6226ca6064537", call -> {
            String articleId = call.required("article_id", "视频不存在");
            String quoteId = call.param("quote_id");
            JSONObject viewer = viewer(store, call);
            List<JSONObject> rows = new ArrayList<>();
            for (Object o : store.table("video_comments")) {
                JSONObject comment = (JSONObject) o;
                if (!articleId.equals(comment.getString("article_id"))) continue;
                if (!quoteId.equals(comment.getString("quote_id"))) continue;
                JSONObject out = commentOut(store, comment, viewer);
                JSONArray replies = new JSONArray();
                for (Object r : store.table("video_comments")) {
                    if (comment.getString("id").equals(((JSONObject) r).getString("quote_id"))) {
                        replies.add(commentOut(store, (JSONObject) r, viewer));
                    }
                }
                out.put("replay_list", replies);
                rows.add(0, out);
            }
            JSONObject data = page(call, rows);
            data.put("total", count(store, "video_comments", "article_id", articleId));
            return data;
        });

        // 发表评论或回复：回复挂在被回复评论所属的一级评论下
        server.on("v1/6226ca8608ee0", call -> {
            JSONObject user = store.user(call);
            JSONObject video = video(store, call.required("article_id", "视频不存在"));
            if (video.getIntValue("is_comment") == 0) throw new StubServer.ApiError("0", "该视频禁止评论");
            String content = call.required("content", "请输入评论内容");
            String quoteId = "";
            JSONObject quoted = null;
            if (!call.param("quote_id").isEmpty()) {
                quoted = store.find("video_comments", "id", call.param("quote_id"));
                if (quoted == null || !video.getString("aid").equals(quoted.getString("article_id"))) {
                    throw new StubServer.ApiError("0", "评论不存在");
                }
                quoteId = quoted.getString("quote_id").isEmpty() ? quoted.getString("id") : quoted.getString("quote_id");
            }
            JSONObject row = new JSONObject();
            row.put("article_id", video.getString("aid"));
            row.put("user_id", user.getString("user_id"));
            row.put("content", content);
            row.put("quote_id", quoteId);
            row.put("to_user_id", call.param("to_user_id"));
            store.insert("video_comments", row);
            if (quoted == null) MineEndpoints.message(store, user, video.getString("user_id"), "comment", "评论了你的作品：" + content, video);
            else MineEndpoints.message(store, user, quoted.getString("user_id"), "comment", "回复了你的评论：" + content, video);
            call.message("评论成功");
            return null;
        });

        // 删除自己的视频
        server.on("v1/6228622d6dda9", call -> {
            JSONObject user = store.user(call);
            JSONObject video = video(store, call.required("article_id", "视频不存在"));
            if (!user.getString("user_id").equals(video.getString("user_id"))) {
                throw new StubServer.ApiError("0", "只能删除自己的视频");
            }
            store.table("videos").remove(video);
            call.message("删除成功");
            return null;
        });

        // 我点赞的视频
        server.on("v1/6227458fd93eb", call -> {
            JSONObject user = store.user(call);
            List<JSONObject> rows = new ArrayList<>();
            for (Object o : store.table("video_likes")) {
                JSONObject like = (JSONObject) o;
                if (!user.getString("user_id").equals(like.getString("user_id"))) continue;
                JSONObject video = store.find("videos", "aid", like.getString("article_id"));
                if (video != null) rows.add(0, videoOut(store, video, user));
            }
            return page(call, rows);
        });

        // 用户主页
        server.on("v1/62285d1f5bbf4", call -> {
            JSONObject viewer = viewer(store, call);
            JSONObject user = store.find("users", "user_id", call.required("user_id", "用户不存在"));
            if (user == null) throw new StubServer.ApiError("0", "用户不存在");
            String id = user.getString("user_id");
            JSONObject data = new JSONObject();
            data.put("id", Integer.parseInt(id));
            for (String key : new String[]{"user_nickname", "head_img", "autograph", "sex",
                    "last_login_province", "last_login_city", "live_permission", "live_system", "live_status"}) {
                data.put(key, user.get(key));
            }
            int stars = 0, succeed = 0, review = 0, fail = 0;
            for (Object o : store.table("videos")) {
                JSONObject video = (JSONObject) o;
                if (!id.equals(video.getString("user_id"))) continue;
                stars += count(store, "video_likes", "article_id", video.getString("aid"));
                int check = video.getIntValue("check");
                if (check == 2) succeed++;
                else if (check == 1) fail++;
                else review++;
            }
            data.put("star_count", stars);
            data.put("check_succeed", succeed);
            data.put("check_under_review", review);
            data.put("check_fail", fail);
            data.put("follow_people", count(store, "follows", "user_id", id));
            data.put("follow_cover", count(store, "follows", "to_user_id", id));
            String viewerId = viewer == null ? "" : viewer.getString("user_id");
            data.put("is_friends", findPair(store, "follows", "user_id", viewerId, "to_user_id", id) != null ? 1 : 0);
            data.put("is_block", findPair(store, "blacks", "user_id", viewerId, "to_user_id", id) != null ? 1 : 0);
            return data;
        });

        // 我关注的人（type 1：user_id 为被关注者）或我的粉丝（type 2：to_user_id 为粉丝，is_fans 为是否回关）
        server.on("v1/622715e429011", call -> {
            String me = store.user(call).getString("user_id");
            boolean following = "1".equals(call.param("type"));
            List<JSONObject> rows = new ArrayList<>();
            for (Object o : store.table("follows")) {
                JSONObject follow = (JSONObject) o;
                String other = following ? follow.getString("to_user_id") : follow.getString("user_id");
                if (!me.equals(following ? follow.getString("user_id") : follow.getString("to_user_id"))) continue;
                JSONObject person = store.find("users", "user_id", other);
                if (person == null) continue;
                JSONObject out = new JSONObject();
                out.put("id", Integer.parseInt(follow.getString("id")));
                out.put("user_id", Integer.parseInt(following ? other : me));
                out.put("to_user_id", Integer.parseInt(following ? me : other));
                out.put("head_img", person.getString("head_img"));
                out.put("user_nickname", person.getString("user_nickname"));
                out.put("autograph", person.getString("autograph"));
                out.put("is_follow", 1);
                out.put("is_fans", findPair(store, "follows", "user_id", me, "to_user_id", other) != null ? 1 : 0);
                rows.add(0, out);
            }
            return page(call, rows);
        });

        // 举报原因
        server.on("v1/628b4960de159", call -> store.table("report_types"));

        // 举报（type 1：原因与说明）或拉黑（type 2）
        server.on("v1/628b49df78e55", call -> {
            JSONObject user = store.user(call);
            String me = user.getString("user_id");
            if ("2".equals(call.param("type"))) {
                JSONObject other = store.find("users", "user_id", call.required("to_user_id", "用户不存在"));
                if (other == null) throw new StubServer.ApiError("0", "用户不存在");
                if (me.equals(other.getString("user_id"))) throw new StubServer.ApiError("0", "不能拉黑自己");
                if (findPair(store, "blacks", "user_id", me, "to_user_id", other.getString("user_id")) != null) {
                    throw new StubServer.ApiError("0", "已在黑名单中");
                }
                JSONObject row = new JSONObject();
                row.put("user_id", me);
                row.put("to_user_id", other.getString("user_id"));
                store.insert("blacks", row);
                call.message("拉黑成功");
                return null;
            }
            JSONObject type = store.find("report_types", "id", call.required("report_type", "请选择投诉类型"));
            if (type == null) throw new StubServer.ApiError("0", "投诉类型不存在");
            JSONObject row = new JSONObject();
            row.put("user_id", me);
            row.put("report_type", type.getString("title"));
            row.put("content", call.required("content", "请输入投诉说明"));
            row.put("like_type", call.param("like_type"));
            row.put("to_user_id", call.param("to_user_id"));
            row.put("content_id", call.param("content_id"));
            store.insert("reports", row);
            call.message("举报成功");
            return null;
        });

        // 黑名单
        server.on("v2/6268e9eb6263b", call -> {
            String me = store.user(call).getString("user_id");
            List<JSONObject> rows = new ArrayList<>();
            for (Object o : store.table("blacks")) {
                JSONObject black = (JSONObject) o;
                if (!me.equals(black.getString("user_id"))) continue;
                JSONObject person = store.find("users", "user_id", black.getString("to_user_id"));
                JSONObject out = new JSONObject();
                out.put("id", Integer.parseInt(black.getString("id")));
                out.put("head_img", person == null ? "" : person.getString("head_img"));
                out.put("user_nickname", person == null ? "" : person.getString("user_nickname"));
                rows.add(0, out);
            }
            return page(call, rows);
        });

        // 移出黑名单：按黑名单记录 aid，或按 to_user_id
        server.on("v1/628b5c524171f", call -> {
            String me = store.user(call).getString("user_id");
            JSONObject black = call.param("aid").isEmpty()
                    ? findPair(store, "blacks", "user_id", me, "to_user_id", call.param("to_user_id"))
                    : store.find("blacks", "id", call.param("aid"));
            if (black == null || !me.equals(black.getString("user_id"))) {
                throw new StubServer.ApiError("0", "不在黑名单中");
            }
            store.table("blacks").remove(black);
            call.message("移除成功");
            return null;
        });

        // 视频分类
        server.on("v1/6229aea92fd23", call -> page(call, rowsOf(store.table("video_types"))));

        // 标签：大家的和自己建的，可按关键字
        server.on("v1/6229a50fc5d9b", call -> {
            String me = store.user(call).getString("user_id");
            List<JSONObject> rows = new ArrayList<>();
            for (Object o : store.table("video_labels")) {
                JSONObject label = (JSONObject) o;
                if (!"0".equals(label.getString("user_id")) && !me.equals(label.getString("user_id"))) continue;
                if (!label.getString("name").contains(call.param("keywords"))) continue;
                rows.add(label);
            }
            return page(call, rows);
        });

        // 新建标签
        server.on("v1/6229a6e87b32e", call -> {
            String me = store.user(call).getString("user_id");
            String name = call.required("name", "请输入标签");
            for (Object o : store.table("video_labels")) {
                JSONObject label = (JSONObject) o;
                if (name.equals(label.getString("name"))
                        && ("0".equals(label.getString("user_id")) || me.equals(label.getString("user_id")))) {
                    throw new StubServer.ApiError("0", "标签已存在");
                }
            }
            JSONObject row = new JSONObject();
            row.put("name", name);
            row.put("user_id", Integer.parseInt(me));
            row.put("aid", Integer.parseInt(store.insert("video_labels", row).getString("id")));
            call.message("添加成功");
            return null;
        });

        // 删除自己的标签（ids 为标签名）
        server.on("v1/6229ab8a1bdef", call -> {
            String me = store.user(call).getString("user_id");
            JSONObject label = findPair(store, "video_labels", "user_id", me, "name", call.required("ids", "请选择标签"));
            if (label == null) throw new StubServer.ApiError("0", "只能删除自己的标签");
            store.table("video_labels").remove(label);
            call.message("删除成功");
            return null;
        });

        // 视频上传凭证：记下文件信息与地点，给出上传地址与表单字段
        server.on("v1/6267a7936caef", call -> {
            JSONObject user = store.user(call);
            JSONObject row = new JSONObject();
            row.put("user_id", user.getString("user_id"));
            row.put("key", "video/" + UUID.randomUUID() + ".mp4");
            row.put("filename", call.required("filename", "请选择视频"));
            row.put("filemd5", call.param("filemd5"));
            row.put("duration", call.intParam("duration", 0));
            for (String key : new String[]{"province", "city", "county", "address", "lng", "lat"}) {
                row.put(key, call.param(key));
            }
            row.put("path", "");
            store.insert("video_files", row);
            JSONObject form = new JSONObject();
            form.put("key", row.getString("key"));
            // The policy and access-key id here are fixed text, and the signature is only the
            // object key, so nothing is signed; an OSS form upload instead needs a policy signed
            // with the account's secret key.
            form.put("policy", "stand-in");
            form.put("OSSAccessKeyId", "stand-in");
            form.put("successActionStatus", "200");
            form.put("signature", row.getString("key"));
            form.put("callback", "");
            JSONObject data = new JSONObject();
            data.put("host", server.baseUrl() + VIDEO_UPLOAD_PATH);
            data.put("aliyunData", form);
            return data;
        });

        // 按凭证上传视频文件：返回文件 id
        server.on(VIDEO_UPLOAD_PATH, call -> {
            JSONObject row = store.find("video_files", "key", call.required("key", "凭证无效"));
            // This endpoint accepts the upload when the Signature field equals the key the voucher
            // recorded; OSS instead checks the signature against the policy.
            if (row == null || !row.getString("key").equals(call.param("Signature"))) {
                throw new StubServer.ApiError("0", "凭证无效");
            }
            List<Path> files = call.files.get("file");
            if (files == null || files.isEmpty()) throw new StubServer.ApiError("0", "请选择视频");
            row.put("path", server.saveUpload(files.get(0), row.getString("filename")));
            JSONObject data = new JSONObject();
            data.put("id", row.getString("id"));
            data.put("path", row.getString("path"));
            call.message("上传成功");
            return data;
        });

        // 发布视频
        server.on("v1/622317f42780d", call -> {
            JSONObject user = store.user(call);
            JSONObject row = new JSONObject();
            row.put("user_id", Integer.parseInt(user.getString("user_id")));
            fillVideo(store, call, row, user);
            row.put("click_count", 0);
            row.put("share", 0);
            row.put("is_official", 0);
            row.put("ip_city", user.getString("last_login_city"));
            store.insert("videos", row);
            row.put("aid", Integer.parseInt(row.getString("id")));
            call.message("发布成功");
            return null;
        });

        // 编辑自己的视频
        server.on("v1/6295e264eaf25", call -> {
            JSONObject user = store.user(call);
            JSONObject video = video(store, call.required("aid", "视频不存在"));
            if (!user.getString("user_id").equals(video.getString("user_id"))) {
                throw new StubServer.ApiError("0", "只能编辑自己的视频");
            }
            fillVideo(store, call, video, user);
            call.message("修改成功");
            return null;
        });
    }

    /** The form of a release or an edit: title, type, tags, cover and video (ids of uploads). */
    private static void fillVideo(Store store, StubServer.Call call, JSONObject row, JSONObject user) {
        String title = call.required("title", "请输入标题");
        JSONObject type = store.find("video_types", "aid", call.required("like_type", "请选择分类"));
        if (type == null) throw new StubServer.ApiError("0", "分类不存在");
        JSONObject file = store.find("video_files", "id", call.required("video_id", "请选择视频"));
        if (file == null || file.getString("path").isEmpty() || !user.getString("user_id").equals(file.getString("user_id"))) {
            throw new StubServer.ApiError("0", "视频未上传");
        }
        JSONObject cover = store.find("uploads", "id", call.required("atlas", "请选择封面图片"));
        if (cover == null) throw new StubServer.ApiError("0", "封面未上传");
        List<String> labels = new ArrayList<>();
        for (String id : call.param("label_ids").split(",")) {
            if (store.find("video_labels", "aid", id.trim()) != null && !labels.contains(id.trim())) labels.add(id.trim());
        }
        row.put("title", title);
        row.put("like_type", type.getIntValue("aid"));
        row.put("label_ids", String.join(",", labels));
        row.put("video_id", file.getString("path"));
        row.put("video_ids", file.getString("id"));
        row.put("atlas", cover.getString("path"));
        row.put("atlas_ids", cover.getString("id"));
        row.put("city", file.getString("city"));
        row.put("address", file.getString("address"));
        row.put("is_comment", "0".equals(call.param("is_comment")) ? 0 : 1);
        row.put("intra_city", "1".equals(call.param("intra_city")) ? 1 : 0);
        row.put("check", 2);
        row.put("refuse_msg", "");
    }

    /** The logged-in user, or null (lists are open to everyone). */
    static JSONObject viewer(Store store, StubServer.Call call) {
        return store.find("users", "user_token", call.headers.get("user-token"));
    }

    private static JSONObject video(Store store, String aid) {
        JSONObject video = store.find("videos", "aid", aid);
        if (video == null) throw new StubServer.ApiError("0", "视频不存在");
        return video;
    }

    /** A video as the lists give it, with its author, counts and the viewer's like and follow. */
    static JSONObject videoOut(Store store, JSONObject video, JSONObject viewer) {
        JSONObject out = video.clone();
        JSONObject author = store.find("users", "user_id", video.getString("user_id"));
        out.put("user_nickname", author == null ? "" : author.getString("user_nickname"));
        out.put("head_img", author == null ? "" : author.getString("head_img"));
        JSONObject type = store.find("video_types", "aid", video.getString("like_type"));
        out.put("like_type_name", type == null ? "" : type.getString("name"));
        List<String> names = new ArrayList<>();
        for (String id : String.valueOf(video.getString("label_ids")).split(",")) {
            JSONObject label = store.find("video_labels", "aid", id);
            if (label != null) names.add(label.getString("name"));
        }
        out.put("label_name", String.join(",", names));
        out.put("add_time", video.getString("create_time"));
        out.put("comment", count(store, "video_comments", "article_id", video.getString("aid")));
        out.put("star", count(store, "video_likes", "article_id", video.getString("aid")));
        String viewerId = viewer == null ? "" : viewer.getString("user_id");
        out.put("is_star", findPair(store, "video_likes", "user_id", viewerId, "article_id", video.getString("aid")) != null ? 1 : 0);
        out.put("is_friend", findPair(store, "follows", "user_id", viewerId, "to_user_id", video.getString("user_id")) != null ? 1 : 0);
        return out;
    }

    private static JSONObject commentOut(Store store, JSONObject comment, JSONObject viewer) {
        JSONObject out = new JSONObject();
        JSONObject author = store.find("users", "user_id", comment.getString("user_id"));
        JSONObject to = store.find("users", "user_id", comment.getString("to_user_id"));
        out.put("id", comment.getString("id"));
        out.put("aid", Integer.parseInt(comment.getString("id")));
        out.put("article_id", Integer.parseInt(comment.getString("article_id")));
        out.put("user_id", Integer.parseInt(comment.getString("user_id")));
        out.put("user_nickname", author == null ? "" : author.getString("user_nickname"));
        out.put("head_img", author == null ? "" : author.getString("head_img"));
        out.put("to_user_id", to == null ? 0 : Integer.parseInt(to.getString("user_id")));
        out.put("to_user_nickname", to == null ? "" : to.getString("user_nickname"));
        out.put("content", comment.getString("content"));
        out.put("add_time", comment.getString("create_time"));
        out.put("create_time", comment.getString("create_time"));
        out.put("star", count(store, "comment_likes", "comment_id", comment.getString("id")));
        String viewerId = viewer == null ? "" : viewer.getString("user_id");
        out.put("is_star", findPair(store, "comment_likes", "user_id", viewerId, "comment_id", comment.getString("id")) != null ? 1 : 0);
        return out;
    }

    /** Users the viewer blocked: their videos leave the viewer's feeds. */
    private static Set<String> blockedBy(Store store, JSONObject viewer) {
        Set<String> ids = new HashSet<>();
        if (viewer == null) return ids;
        for (Object o : store.table("blacks")) {
            JSONObject black = (JSONObject) o;
            if (viewer.getString("user_id").equals(black.getString("user_id"))) ids.add(black.getString("to_user_id"));
        }
        return ids;
    }

    static JSONObject findPair(Store store, String table, String key1, String value1, String key2, String value2) {
        for (Object o : store.table(table)) {
            JSONObject row = (JSONObject) o;
            if (String.valueOf(value1).equals(row.getString(key1)) && String.valueOf(value2).equals(row.getString(key2))) {
                return row;
            }
        }
        return null;
    }

    static int count(Store store, String table, String key, String value) {
        int n = 0;
        for (Object o : store.table(table)) {
            if (String.valueOf(value).equals(((JSONObject) o).getString(key))) n++;
        }
        return n;
    }

    private static List<JSONObject> rowsOf(JSONArray table) {
        List<JSONObject> rows = new ArrayList<>();
        for (Object o : table) rows.add((JSONObject) o);
        return rows;
    }

    /** One page of rows (page from 1, list_rows a page, 10 if not given) with the totals. */
    static JSONObject page(StubServer.Call call, List<JSONObject> rows) {
        int size = Math.max(1, call.intParam("list_rows", 10));
        int page = Math.max(1, call.intParam("page", 1));
        JSONObject data = new JSONObject();
        data.put("total", rows.size());
        data.put("per_page", String.valueOf(size));
        data.put("current_page", page);
        data.put("last_page", Math.max(1, (rows.size() + size - 1) / size));
        int from = Math.min(rows.size(), (page - 1) * size);
        data.put("data", new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size))));
        return data;
    }

    /**
     * The seeded videos' files: a cover picture (a small PNG drawn here) and a video file of a few
     * placeholder bytes (the players here are stand-ins that can't decode video), stored and served
     * like uploads; their addresses go into the rows.
     */
    private static void serveSeededFiles(StubServer server) {
        try {
            for (Object o : server.store.table("videos")) {
                JSONObject video = (JSONObject) o;
                if (video.getString("video_id") != null) continue;
                String aid = video.getString("aid");
                Path file = Files.createTempFile("seed-video", ".mp4");
                Files.write(file, ("placeholder video " + aid).getBytes());
                video.put("video_id", server.saveUpload(file, "video" + aid + ".mp4"));
                BufferedImage image = new BufferedImage(9, 16, BufferedImage.TYPE_INT_RGB);
                for (int x = 0; x < 9; x++) for (int y = 0; y < 16; y++) image.setRGB(x, y, 0x2BB673 + aid.hashCode() * 97);
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                ImageIO.write(image, "png", png);
                Path cover = Files.createTempFile("seed-cover", ".png");
                Files.write(cover, png.toByteArray());
                video.put("atlas", server.saveUpload(cover, "cover" + aid + ".png"));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
