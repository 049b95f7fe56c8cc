// Stand-in backend's endpoints of one area of the app (首页：轮播、菜单、文章、音频、精选视频), by the paths the app calls.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

class HomeEndpoints {

    /** Rows per page of every list here. */
    static final int PAGE_SIZE = 10;

    static void register(StubServer server) {
        Store store = server.store;
        serveMediaFiles(server);

        // 首页：菜单、轮播图、未做的问卷数
        server.on("v1/5fc0cbfc71f70", call -> {
            JSONObject user = viewer(store, call);
            int surveys = 0;
            if (user != null) {
                for (Object row : store.table("questionnaires")) {
                    String id = ((JSONObject) row).getString("id");
                    if (count(store, "questionnaire_answers", "user_id", user.getString("user_id"), "questionnaire_id", id) == 0) surveys++;
                }
            }
            JSONObject data = new JSONObject(true);
            data.put("menu", store.table("home_menu"));
            data.put("banner", store.table("home_banners"));
            data.put("survey_not", surveys);
            return data;
        });

        // 未读消息数；未登录为 0
        server.on("v1/63ededc085830", call -> {
            JSONObject user = viewer(store, call);
            JSONObject data = new JSONObject();
            data.put("noread", user == null ? 0 : count(store, "messages", "user_id", user.getString("user_id"), "is_read", "0"));
            return data;
        });

        // 文章分类
        server.on("v1/5f4a1ca007cd7", call -> store.table("article_categories"));

        // 内容列表（type 2 文章）：按分类（0 为商城的文章）、关键字或推荐筛选，新的在前
        server.on("v1/5d648c8d37977", call -> {
            JSONObject user = viewer(store, call);
            String category = call.param("category_id");
            String keyword = call.param("keyword");
            boolean recommend = "1".equals(call.param("is_recommend"));
            JSONArray rows = new JSONArray();
            for (Object row : store.table("articles")) {
                JSONObject article = (JSONObject) row;
                if (!category.isEmpty() && !category.equals(article.getString("category_id"))) continue;
                if (!keyword.isEmpty() && !article.getString("title").contains(keyword)) continue;
                if (recommend && article.getIntValue("is_recommend") != 1) continue;
                rows.add(0, withArticleState(store, article, user));
            }
            return page(rows, call);
        });

        // 文章详情：没有这篇时 msg 为“暂无数据”；body 为正文（商城介绍页读 body）
        server.on("v1/5d64a46459991", call -> {
            JSONObject article = store.find("articles", "id", call.param("id"));
            if (article == null) {
                call.message("暂无数据");
                return null;
            }
            JSONObject detail = withArticleState(store, article, viewer(store, call));
            if (!detail.containsKey("body")) detail.put("body", article.getString("content"));
            return detail;
        });

        // 帮助文章详情
        server.on("v1/61c441639e14a", call -> {
            JSONObject article = store.find("help_articles", "id", call.param("id"));
            if (article == null) {
                call.message("暂无数据");
                return null;
            }
            return withArticleState(store, article, viewer(store, call));
        });

        // 收藏/取消收藏（collect_id、type：2 文章，其余类型同样记下）
        server.on("v1/5d89f462c9c21", call -> {
            String userId = store.user(call).getString("user_id");
            String type = call.required("type", "参数错误");
            String id = call.required("collect_id", "参数错误");
            JSONObject data = new JSONObject();
            data.put("is_collection", toggle(store, "collections", "user_id", userId, "type", type, "collect_id", id, call.param("sku_id")) ? 1 : 0);
            return data;
        });

        // 文章点赞/取消点赞
        server.on("v1/5f4a19845938a", call -> {
            String userId = store.user(call).getString("user_id");
            String id = call.required("article_id", "参数错误");
            if (store.find("articles", "id", id) == null && store.find("help_articles", "id", id) == null) {
                throw new StubServer.ApiError("0", "文章不存在");
            }
            JSONObject data = new JSONObject();
            data.put("status", toggle(store, "article_likes", "user_id", userId, "article_id", id, null, null, null) ? 1 : 0);
            return data;
        });

        // 文章评论列表（article_id、page）：一级评论新的在前，回复在 replay_list 里
        server.on("v1/5f4a20fd89aa6", call -> {
            JSONObject user = viewer(store, call);
            String articleId = call.required("article_id", "参数错误");
            JSONArray top = new JSONArray();
            int total = 0;
            for (Object row : store.table("article_comments")) {
                JSONObject comment = (JSONObject) row;
                if (!articleId.equals(comment.getString("article_id"))) continue;
                total++;
                String quote = comment.getString("quote_id");
                if (quote != null && !quote.isEmpty()) continue;
                JSONObject item = commentItem(store, comment, user);
                JSONArray replies = new JSONArray();
                for (Object other : store.table("article_comments")) {
                    JSONObject reply = (JSONObject) other;
                    if (comment.getString("id").equals(reply.getString("quote_id"))) {
                        JSONObject replyItem = commentItem(store, reply, user);
                        replyItem.put("aid", comment.getIntValue("id"));
                        JSONObject to = store.find("users", "user_id", reply.getString("to_user_id"));
                        replyItem.put("to_user_id", reply.getIntValue("to_user_id"));
                        replyItem.put("to_user_nickname", to == null ? "" : to.getString("user_nickname"));
                        replies.add(replyItem);
                    }
                }
                item.put("replay_list", replies);
                top.add(0, item);
            }
            JSONObject data = page(top, call);
            data.put("total", total);
            return data;
        });

        // 发表评论或回复（quote_id 为被回复的一级评论）
        server.on("v1/5f4a1ff7b138e", call -> {
            JSONObject user = store.user(call);
            String articleId = call.required("article_id", "参数错误");
            if (store.find("articles", "id", articleId) == null && store.find("help_articles", "id", articleId) == null) {
                throw new StubServer.ApiError("0", "文章不存在");
            }
            String quote = call.param("quote_id");
            JSONObject quoted = store.find("article_comments", "id", quote);
            if (!quote.isEmpty() && quoted == null) {
                throw new StubServer.ApiError("0", "评论不存在");
            }
            JSONObject row = new JSONObject();
            row.put("article_id", articleId);
            row.put("user_id", user.getString("user_id"));
            row.put("content", call.required("content", "请输入评价内容"));
            row.put("quote_id", quote);
            row.put("to_user_id", call.param("to_user_id"));
            store.insert("article_comments", row);
            if (quoted != null) MineEndpoints.message(store, user, quoted.getString("user_id"), "comment", "回复了你的评论：" + row.getString("content"), null);
            call.message("评论成功");
            return null;
        });

        // 评论点赞/取消点赞（aid 文章或视频、comment_id 文章或视频的评论）
        server.on("v1/62b16199a4aa2", call -> {
            JSONObject user = store.user(call);
            String userId = user.getString("user_id");
            String id = call.required("comment_id", "参数错误");
            JSONObject comment = store.find("article_comments", "id", id);
            JSONObject video = null;
            if (comment == null) {
                comment = store.find("video_comments", "id", id);
                video = comment == null ? null : store.find("videos", "aid", comment.getString("article_id"));
            }
            if (comment == null) throw new StubServer.ApiError("0", "评论不存在");
            boolean on = toggle(store, "comment_likes", "user_id", userId, "comment_id", id, null, null, null);
            if (on) MineEndpoints.message(store, user, comment.getString("user_id"), "star", "赞了你的评论", video);
            call.message(on ? "点赞成功" : "取消点赞");
            return null;
        });

        // 音频分类
        server.on("v2/634dfec8452b4", call -> store.table("audio_categories"));

        // 音频列表（page、cid 分类、keyword 搜索）
        server.on("v2/6229b2a527912", call -> {
            String cid = call.param("cid");
            String keyword = call.param("keyword");
            JSONArray rows = new JSONArray();
            for (Object row : store.table("audios")) {
                JSONObject audio = (JSONObject) row;
                if (!cid.isEmpty() && !cid.equals(audio.getString("cid"))) continue;
                if (!keyword.isEmpty() && !audio.getString("title").contains(keyword)) continue;
                JSONObject item = audio.clone();
                item.put("lists_count", tracks(store, audio.getString("id")).size());
                rows.add(item);
            }
            return page(rows, call);
        });

        // 音频详情（audio_id）：播放数加一；同分类的上一个、下一个；章节列表与当前用户的进度、收藏
        server.on("v2/6229b3861c107", call -> {
            JSONObject user = viewer(store, call);
            String userId = user == null ? null : user.getString("user_id");
            JSONObject audio = store.find("audios", "id", call.required("audio_id", "参数错误"));
            if (audio == null) throw new StubServer.ApiError("0", "音频不存在");
            audio.put("click", audio.getIntValue("click") + 1);
            JSONObject data = audio.clone();
            String id = audio.getString("id");
            int prev = 0, next = 0;
            JSONObject last = null;
            for (Object row : store.table("audios")) {
                JSONObject other = (JSONObject) row;
                if (!other.getString("cid").equals(audio.getString("cid"))) continue;
                if (other == audio) {
                    prev = last == null ? 0 : last.getIntValue("id");
                } else if (last == audio) {
                    next = other.getIntValue("id");
                }
                last = other;
            }
            data.put("prev_id", prev);
            data.put("next_id", next);
            JSONObject own = findProgress(store, userId, id, "");
            data.put("progress", own == null ? 0 : own.getIntValue("progress"));
            data.put("is_collect", userId == null ? 0 : count(store, "audio_collects", "user_id", userId, "audio_id", id));
            JSONArray lists = new JSONArray();
            JSONObject lastPlayed = null;
            for (JSONObject track : tracks(store, id)) {
                JSONObject item = track.clone();
                JSONObject played = findProgress(store, userId, id, track.getString("aid"));
                item.put("progress", played == null ? 0 : played.getIntValue("progress"));
                lists.add(item);
                if (played != null && (lastPlayed == null || played.getString("update_time").compareTo(lastPlayed.getString("update_time")) > 0)) {
                    lastPlayed = played;
                    data.put("last_list_id", track.getIntValue("aid"));
                    data.put("last_list_title", track.getString("list_title"));
                }
            }
            data.put("lists", lists);
            return data;
        });

        // 音频收藏/取消收藏
        server.on("v2/634dff2991611", call -> {
            String userId = store.user(call).getString("user_id");
            String id = call.required("audio_id", "参数错误");
            if (store.find("audios", "id", id) == null) throw new StubServer.ApiError("0", "音频不存在");
            JSONObject data = new JSONObject();
            data.put("collect", toggle(store, "audio_collects", "user_id", userId, "audio_id", id, null, null, null) ? 1 : 0);
            return data;
        });

        // 记下播放进度（audio_id、lists_id 章节、progress 百分比）
        server.on("v2/6362052cc9067", call -> {
            String userId = store.user(call).getString("user_id");
            String audioId = call.required("audio_id", "参数错误");
            String listId = call.param("lists_id");
            JSONObject row = findProgress(store, userId, audioId, listId);
            if (row == null) {
                row = new JSONObject();
                row.put("user_id", userId);
                row.put("audio_id", audioId);
                row.put("lists_id", listId);
                store.insert("audio_progress", row);
            }
            row.put("progress", Math.max(0, Math.min(100, call.intParam("progress", 0))));
            row.put("update_time", String.format("%020d", System.nanoTime()));
            return null;
        });

    }

    /**
     * Gives every audio, track and course of the seed a small generated media file that the
     * server serves (/uploads/), and puts its address in the row's file_id.
     */
    private static void serveMediaFiles(StubServer server) {
        try {
            for (String table : new String[]{"audios", "audio_lists", "courses"}) {
                for (Object row : server.store.table(table)) {
                    JSONObject media = (JSONObject) row;
                    if (media.getString("file_id") != null) continue;
                    String id = media.getString(table.equals("audio_lists") ? "aid" : "id");
                    String name = table.equals("courses") ? "course_" + id + ".mp4" : "audio_" + id + ".mp3";
                    Path file = Files.createTempFile("media", name);
                    // Each generated file holds only one line of plain text, not encoded audio or
                    // video, so a player given its file_id address receives a file it cannot
                    // decode as media, unlike a backend that serves actual recordings.
                    Files.write(file, ("stand-in media " + table + " " + id).getBytes());
                    media.put("file_id", server.saveUpload(file, name));
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The logged-in user the request names, or null for a guest. */
    private static JSONObject viewer(Store store, StubServer.Call call) {
        return store.find("users", "user_token", call.headers.get("user-token"));
    }

    /** Rows whose key equals value (and key2 equals value2 when key2 is given). */
    private static int count(Store store, String table, String key, String value, String key2, String value2) {
        int n = 0;
        for (Object row : store.table(table)) {
            JSONObject object = (JSONObject) row;
            if (value.equals(object.getString(key)) && (key2 == null || value2.equals(object.getString(key2)))) n++;
        }
        return n;
    }

    /** Adds the row made of the given keys, or removes it when it is there; true when it was added. */
    private static boolean toggle(Store store, String table, String k1, String v1, String k2, String v2,
                                  String k3, String v3, String skuId) {
        JSONArray rows = store.table(table);
        for (int i = 0; i < rows.size(); i++) {
            JSONObject row = rows.getJSONObject(i);
            if (v1.equals(row.getString(k1)) && v2.equals(row.getString(k2)) && (k3 == null || v3.equals(row.getString(k3)))) {
                rows.remove(i);
                return false;
            }
        }
        JSONObject row = new JSONObject();
        row.put(k1, v1);
        row.put(k2, v2);
        if (k3 != null) row.put(k3, v3);
        if (skuId != null) row.put("sku_id", skuId);
        store.insert(table, row);
        return true;
    }

    /** The article with its like and collection counts and the viewer's own like and collection. */
    private static JSONObject withArticleState(Store store, JSONObject article, JSONObject user) {
        JSONObject item = article.clone();
        String id = article.getString("id");
        item.put("fabulous", count(store, "article_likes", "article_id", id, null, null));
        item.put("collect", count(store, "collections", "type", "2", "collect_id", id));
        String userId = user == null ? null : user.getString("user_id");
        item.put("is_like", userId == null ? 0 : count(store, "article_likes", "article_id", id, "user_id", userId));
        int collected = 0;
        if (userId != null) {
            for (Object row : store.table("collections")) {
                JSONObject c = (JSONObject) row;
                if ("2".equals(c.getString("type")) && id.equals(c.getString("collect_id")) && userId.equals(c.getString("user_id"))) collected = 1;
            }
        }
        item.put("is_collection", collected);
        return item;
    }

    /** A comment as the list shows it: its author, time and likes. */
    private static JSONObject commentItem(Store store, JSONObject comment, JSONObject user) {
        JSONObject item = new JSONObject(true);
        String id = comment.getString("id");
        JSONObject author = store.find("users", "user_id", comment.getString("user_id"));
        item.put("id", id);
        item.put("article_id", comment.getIntValue("article_id"));
        item.put("user_id", comment.getIntValue("user_id"));
        item.put("user_nickname", author == null ? "" : author.getString("user_nickname"));
        item.put("head_img", author == null ? "" : author.getString("head_img"));
        item.put("content", comment.getString("content"));
        item.put("add_time", comment.getString("create_time"));
        item.put("star", count(store, "comment_likes", "comment_id", id, null, null));
        item.put("is_star", user == null ? 0 : count(store, "comment_likes", "comment_id", id, "user_id", user.getString("user_id")));
        return item;
    }

    /** The tracks of an audio album, in their order. */
    private static java.util.List<JSONObject> tracks(Store store, String audioId) {
        java.util.List<JSONObject> list = new java.util.ArrayList<>();
        for (Object row : store.table("audio_lists")) {
            if (audioId.equals(((JSONObject) row).getString("audio_id"))) list.add((JSONObject) row);
        }
        return list;
    }

    private static JSONObject findProgress(Store store, String userId, String audioId, String listId) {
        if (userId == null) return null;
        for (Object row : store.table("audio_progress")) {
            JSONObject p = (JSONObject) row;
            if (userId.equals(p.getString("user_id")) && audioId.equals(p.getString("audio_id")) && listId.equals(p.getString("lists_id"))) return p;
        }
        return null;
    }

    /** The page the request asks for (page, from 1) and the total, as {"data":[...],"total":n}. */
    private static JSONObject page(JSONArray rows, StubServer.Call call) {
        int page = Math.max(1, call.intParam("page", 1));
        JSONArray data = new JSONArray();
        for (int i = (page - 1) * PAGE_SIZE; i < rows.size() && i < page * PAGE_SIZE; i++) data.add(rows.get(i));
        JSONObject result = new JSONObject(true);
        result.put("data", data);
        result.put("total", rows.size());
        return result;
    }
}
