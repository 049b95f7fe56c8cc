// Stand-in backend's endpoints of one area of the app (课程：分类、详情、播放、搜索、历史与收藏、下载), by the paths the app calls.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;

/**
 * Registers the course handlers. First, serveVideoFiles gives every course and episode without a
 * file_id a stored placeholder file, whose server address becomes the id. Handlers change the
 * shared Store tables in place. Stars and collects are toggled per user and course. Watch history
 * keeps the highest progress per course and episode and moves to the end of its table on each
 * report. Most list handlers build newest-first rows by inserting at the front, then page cuts
 * them into PAGE_SIZE rows and adds the full total. Without a known token, the user is null and no
 * star, collect or progress shows.
 */
class CourseEndpoints {

    /** Rows per page of every list of this area. */
    static final int PAGE_SIZE = 10;

    static void register(StubServer server) {
        Store store = server.store;
        serveVideoFiles(server);

        // 课程分类
        server.on("v2/622990ed1a517", call -> store.table("course_types"));

        // 课程列表：cid（分类）、keyword（标题或标签）、is_recommand、page；带当前用户的点赞、收藏与观看进度
        server.on("v2/6229914571ce8", call -> {
            String userId = userId(store, call);
            String cid = call.param("cid");
            String keyword = call.param("keyword");
            boolean recommend = "1".equals(call.param("is_recommand"));
            JSONArray found = new JSONArray();
            for (Object row : store.table("courses")) {
                JSONObject course = (JSONObject) row;
                if (!cid.isEmpty() && !cid.equals(course.getString("cid"))) continue;
                if (recommend && course.getIntValue("is_recommand") != 1) continue;
                if (!keyword.isEmpty() && !matches(course, keyword)) continue;
                found.add(courseItem(store, course, userId));
            }
            return page(found, call);
        });

        // 课程详情：course_id；选集带各自的观看进度
        server.on("v2/6229949176d25", call -> {
            String userId = userId(store, call);
            JSONObject course = course(store, call.required("course_id", "缺少课程"));
            JSONObject history = userId == null ? null : history(store, userId, course.getString("id"));
            JSONObject data = new JSONObject(true);
            for (String key : new String[]{"id", "title", "thumb", "file_id", "duration", "click", "create_time", "tags"}) {
                data.put(key, course.get(key));
            }
            data.put("progress", history == null ? 0 : history.getIntValue("progress"));
            data.put("is_star", flag(store, "course_stars", userId, course.getString("id")));
            data.put("is_collect", flag(store, "course_collects", userId, course.getString("id")));
            JSONArray lists = new JSONArray();
            JSONArray episodes = course.getJSONArray("lists");
            for (int i = 0; episodes != null && i < episodes.size(); i++) {
                JSONObject episode = episodes.getJSONObject(i).clone();
                JSONObject watched = history == null ? null : history.getJSONObject("lists");
                episode.put("progress", watched == null ? 0 : watched.getIntValue(episode.getString("aid")));
                lists.add(episode);
            }
            data.put("lists", lists);
            return data;
        });

        // 课程点赞 / 取消点赞
        server.on("v2/62299b249eef0", call -> {
            String userId = store.user(call).getString("user_id");
            String courseId = course(store, call.required("course_id", "缺少课程")).getString("id");
            boolean on = toggle(store, "course_stars", userId, courseId);
            call.message(on ? "点赞成功" : "取消点赞");
            return null;
        });

        // 课程收藏 / 取消收藏
        server.on("v2/62299adbd86d3", call -> {
            String userId = store.user(call).getString("user_id");
            String courseId = course(store, call.required("course_id", "缺少课程")).getString("id");
            boolean on = toggle(store, "course_collects", userId, courseId);
            call.message(on ? "收藏成功" : "取消收藏");
            return null;
        });

        // 观看进度：course_id、progress（0 为开始观看，计一次播放；其余为百分比）、lists_id（选集）
        server.on("v2/622ae8a069d5c", call -> {
            String userId = store.user(call).getString("user_id");
            JSONObject course = course(store, call.required("course_id", "缺少课程"));
            int progress = call.intParam("progress", -1);
            if (progress < 0 || progress > 100) throw new StubServer.ApiError("0", "进度不正确");
            JSONObject history = history(store, userId, course.getString("id"));
            if (history == null) {
                history = new JSONObject();
                history.put("user_id", userId);
                history.put("course_id", course.getString("id"));
                history.put("progress", 0);
                history.put("lists", new JSONObject());
                store.insert("course_history", history);
            }
            if (progress == 0) {
                course.put("click", course.getIntValue("click") + 1);
            }
            history.put("progress", Math.max(history.getIntValue("progress"), progress));
            String listsId = call.param("lists_id");
            if (!listsId.isEmpty() && !"null".equals(listsId)) {
                JSONObject lists = history.getJSONObject("lists");
                lists.put(listsId, Math.max(lists.getIntValue(listsId), progress));
            }
            // the latest watched comes first in the history
            store.table("course_history").remove(history);
            store.table("course_history").add(history);
            history.put("update_time", now());
            return null;
        });

        // 课程历史（新看的在前）
        server.on("v2/622adf47cc6bd", call -> {
            String userId = store.user(call).getString("user_id");
            JSONArray rows = new JSONArray();
            for (Object row : store.table("course_history")) {
                JSONObject history = (JSONObject) row;
                if (!userId.equals(history.getString("user_id"))) continue;
                JSONObject course = store.find("courses", "id", history.getString("course_id"));
                if (course == null) continue;
                JSONObject item = new JSONObject(true);
                item.put("id", course.getIntValue("id"));
                item.put("title", course.getString("title"));
                item.put("thumb", course.getString("thumb"));
                item.put("progress", history.getString("progress"));
                rows.add(0, item);
            }
            return page(rows, call);
        });

        // 删除课程历史：course_id 逗号分隔
        server.on("v2/622ae86ad63ec", call -> {
            String userId = store.user(call).getString("user_id");
            List<String> ids = ids(call.required("course_id", "请选择数据"));
            store.table("course_history").removeIf(row -> userId.equals(((JSONObject) row).getString("user_id"))
                    && ids.contains(((JSONObject) row).getString("course_id")));
            call.message("删除成功");
            return null;
        });

        // 我收藏的课程（新收藏的在前）
        server.on("v2/62299b50d8ba9", call -> {
            String userId = store.user(call).getString("user_id");
            JSONArray rows = new JSONArray();
            for (Object row : store.table("course_collects")) {
                JSONObject collect = (JSONObject) row;
                if (!userId.equals(collect.getString("user_id"))) continue;
                JSONObject course = store.find("courses", "id", collect.getString("course_id"));
                if (course == null) continue;
                JSONObject item = new JSONObject(true);
                item.put("id", course.getIntValue("id"));
                item.put("title", course.getString("title"));
                item.put("thumb", course.getString("thumb"));
                rows.add(0, item);
            }
            return page(rows, call);
        });

        // 我点赞的课程（新点赞的在前），与课程列表的行同
        server.on("v2/62299b7941933", call -> {
            String userId = store.user(call).getString("user_id");
            JSONArray rows = new JSONArray();
            for (Object row : store.table("course_stars")) {
                JSONObject star = (JSONObject) row;
                if (!userId.equals(star.getString("user_id"))) continue;
                JSONObject course = store.find("courses", "id", star.getString("course_id"));
                if (course != null) rows.add(0, courseItem(store, course, userId));
            }
            return page(rows, call);
        });

        // 取消收藏课程：course_id 逗号分隔
        server.on("v2/62299bda0ca5a", call -> {
            String userId = store.user(call).getString("user_id");
            List<String> ids = ids(call.required("course_id", "请选择收藏内容"));
            store.table("course_collects").removeIf(row -> userId.equals(((JSONObject) row).getString("user_id"))
                    && ids.contains(((JSONObject) row).getString("course_id")));
            call.message("取消收藏成功");
            return null;
        });

        // 我的收藏：type 1 商品、2 文章（收藏时存下的标题与图）
        server.on("v1/5d89f2123b6be", call -> {
            String userId = store.user(call).getString("user_id");
            String type = call.required("type", "缺少类型");
            JSONArray rows = new JSONArray();
            for (Object row : store.table("collects")) {
                JSONObject collect = (JSONObject) row;
                if (userId.equals(collect.getString("user_id")) && type.equals(collect.getString("type"))) {
                    rows.add(0, collect);
                }
            }
            return page(rows, call);
        });

        // 取消收藏：type、aid（逗号分隔，可带结尾逗号）
        server.on("v1/5d8a1c18cf048", call -> {
            String userId = store.user(call).getString("user_id");
            String type = call.required("type", "缺少类型");
            List<String> ids = ids(call.required("aid", "请选择收藏内容"));
            boolean removed = store.table("collects").removeIf(row -> userId.equals(((JSONObject) row).getString("user_id"))
                    && type.equals(((JSONObject) row).getString("type")) && ids.contains(((JSONObject) row).getString("aid")));
            if (!removed) throw new StubServer.ApiError("0", "收藏不存在");
            call.message("取消收藏成功");
            return null;
        });

        // 我收藏的音频
        server.on("v2/634dff969dbff", call -> {
            String userId = store.user(call).getString("user_id");
            JSONArray rows = new JSONArray();
            for (Object row : store.table("audio_collects")) {
                JSONObject collect = (JSONObject) row;
                if (userId.equals(collect.getString("user_id"))) {
                    JSONObject item = collect.clone();
                    item.put("id", collect.getIntValue("audio_id"));
                    rows.add(0, item);
                }
            }
            return page(rows, call);
        });

        // 音频收藏 / 取消收藏：audio_id（逗号分隔时逐个切换）；返回最后一个的 is_collection
        server.on("v2/634e0012acdb6", call -> {
            String userId = store.user(call).getString("user_id");
            int collected = 0;
            for (String audioId : ids(call.required("audio_id", "请选择收藏内容"))) {
                JSONObject mine = null;
                for (Object row : store.table("audio_collects")) {
                    JSONObject collect = (JSONObject) row;
                    if (userId.equals(collect.getString("user_id")) && audioId.equals(collect.getString("audio_id"))) mine = collect;
                }
                if (mine != null) {
                    store.table("audio_collects").remove(mine);
                    collected = 0;
                } else {
                    JSONObject audio = store.find("audios", "id", audioId);
                    if (audio == null) throw new StubServer.ApiError("0", "音频不存在");
                    JSONObject row = audio.clone();
                    row.put("user_id", userId);
                    row.put("audio_id", audioId);
                    store.insert("audio_collects", row);
                    collected = 1;
                }
            }
            JSONObject data = new JSONObject();
            data.put("is_collection", collected);
            call.message(collected == 1 ? "收藏成功" : "已取消收藏");
            return data;
        });

        // 用户搜索：keyword（昵称）、page；带当前用户是否已关注
        server.on("v1/6323d9e0d5d2e", call -> {
            String userId = userId(store, call);
            String keyword = call.param("keyword");
            JSONArray found = new JSONArray();
            for (Object row : store.table("users")) {
                JSONObject user = (JSONObject) row;
                String id = user.getString("user_id");
                if (id.equals(userId)) continue;
                if (!keyword.isEmpty() && !String.valueOf(user.getString("user_nickname")).contains(keyword)) continue;
                JSONObject item = new JSONObject(true);
                item.put("id", Integer.parseInt(id));
                item.put("user_id", Integer.parseInt(id));
                item.put("to_user_id", Integer.parseInt(id));
                item.put("user_nickname", user.getString("user_nickname"));
                item.put("head_img", user.getString("head_img"));
                item.put("autograph", user.getString("autograph"));
                item.put("is_follow", has(store, "follows", "user_id", userId, "to_user_id", id) ? 1 : 0);
                item.put("is_fans", has(store, "follows", "user_id", id, "to_user_id", userId) ? 1 : 0);
                found.add(item);
            }
            return page(found, call);
        });

    }

    /**
     * Every course and episode without a file gets a small one that the server serves (its bytes
     * name it), so playing and downloading fetch a real file.
     */
    private static void serveVideoFiles(StubServer server) {
        try {
            for (Object row : server.store.table("courses")) {
                JSONObject course = (JSONObject) row;
                if (isEmpty(course.getString("file_id"))) {
                    course.put("file_id", videoFile(server, "course_" + course.getString("id")));
                }
                JSONArray lists = course.getJSONArray("lists");
                for (int i = 0; lists != null && i < lists.size(); i++) {
                    JSONObject episode = lists.getJSONObject(i);
                    if (isEmpty(episode.getString("file_id"))) {
                        episode.put("file_id", videoFile(server, "course_" + course.getString("id") + "_" + episode.getString("aid")));
                    }
                }
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String videoFile(StubServer server, String name) throws java.io.IOException {
        Path file = Files.createTempFile(name, ".mp4");
        Files.write(file, ("video " + name).getBytes(StandardCharsets.UTF_8));
        String address = server.saveUpload(file, name + ".mp4");
        Files.delete(file);
        return address;
    }

    /** The logged-in user's id, or null when the request carries no known token. */
    private static String userId(Store store, StubServer.Call call) {
        JSONObject user = store.find("users", "user_token", call.headers.get("user-token"));
        return user == null ? null : user.getString("user_id");
    }

    private static JSONObject course(Store store, String id) {
        JSONObject course = store.find("courses", "id", id);
        if (course == null) throw new StubServer.ApiError("0", "课程不存在");
        return course;
    }

    private static JSONObject history(Store store, String userId, String courseId) {
        for (Object row : store.table("course_history")) {
            JSONObject history = (JSONObject) row;
            if (userId.equals(history.getString("user_id")) && courseId.equals(history.getString("course_id"))) return history;
        }
        return null;
    }

    private static JSONObject courseItem(Store store, JSONObject course, String userId) {
        JSONObject item = new JSONObject(true);
        for (String key : new String[]{"id", "title", "thumb", "file_id", "tags"}) {
            item.put(key, course.get(key));
        }
        JSONObject history = userId == null ? null : history(store, userId, course.getString("id"));
        int progress = history == null ? 0 : history.getIntValue("progress");
        item.put("progress", progress);
        item.put("is_read", progress >= 100 ? 1 : 0);
        item.put("is_star", flag(store, "course_stars", userId, course.getString("id")));
        item.put("is_collect", flag(store, "course_collects", userId, course.getString("id")));
        return item;
    }

    private static boolean matches(JSONObject course, String keyword) {
        if (String.valueOf(course.getString("title")).contains(keyword)) return true;
        JSONArray tags = course.getJSONArray("tags");
        for (int i = 0; tags != null && i < tags.size(); i++) {
            if (String.valueOf(tags.getJSONObject(i).getString("name")).contains(keyword)) return true;
        }
        return false;
    }

    private static int flag(Store store, String table, String userId, String courseId) {
        return has(store, table, "user_id", userId, "course_id", courseId) ? 1 : 0;
    }

    private static boolean has(Store store, String table, String key1, String value1, String key2, String value2) {
        if (value1 == null || value2 == null) return false;
        for (Object row : store.table(table)) {
            JSONObject object = (JSONObject) row;
            if (value1.equals(object.getString(key1)) && value2.equals(object.getString(key2))) return true;
        }
        return false;
    }

    /** Adds the user's row for the course, or removes it; true when it is now there. */
    private static boolean toggle(Store store, String table, String userId, String courseId) {
        Predicate<Object> mine = row -> userId.equals(((JSONObject) row).getString("user_id"))
                && courseId.equals(((JSONObject) row).getString("course_id"));
        if (store.table(table).removeIf(mine)) return false;
        JSONObject row = new JSONObject();
        row.put("user_id", userId);
        row.put("course_id", courseId);
        store.insert(table, row);
        return true;
    }

    /** One page of the rows (page from 1) with the total: {"data": [...], "total": n}. */
    static JSONObject page(JSONArray rows, StubServer.Call call) {
        int page = Math.max(1, call.intParam("page", 1));
        JSONObject data = new JSONObject(true);
        JSONArray cut = new JSONArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(rows.size(), page * PAGE_SIZE); i++) {
            cut.add(rows.get(i));
        }
        data.put("data", cut);
        data.put("total", rows.size());
        return data;
    }

    private static List<String> ids(String joined) {
        List<String> ids = new ArrayList<>();
        for (String id : joined.split(",")) {
            if (!id.trim().isEmpty()) ids.add(id.trim());
        }
        return ids;
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
