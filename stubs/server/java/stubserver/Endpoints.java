// Stand-in backend's endpoints, by the paths the app calls (api/Constants and the screens).
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

class Endpoints {

    static void register(StubServer server) {
        Store store = server.store;
        AccountEndpoints.register(server);
        HomeEndpoints.register(server);
        ShopEndpoints.register(server);
        CourseEndpoints.register(server);
        VideoEndpoints.register(server);
        LiveEndpoints.register(server);
        MineEndpoints.register(server);

        // 上传图片：file[] 的每个文件存下，返回 id 与地址
        server.on("v1/5d5fa8984f0c2", call -> {
            JSONArray uploaded = new JSONArray();
            for (List<Path> files : call.files.values()) {
                for (Path file : files) {
                    JSONObject row = new JSONObject();
                    row.put("path", server.saveUpload(file, file.getFileName().toString()));
                    uploaded.add(store.insert("uploads", row));
                }
            }
            if (uploaded.isEmpty()) throw new StubServer.ApiError("0", "请选择文件");
            call.message("上传成功");
            return uploaded;
        });

        // 地点搜索（高德地点搜索的替身 PoiSearch 来问）：名称、地址或省市区含 keywords 的地点，按 page、page_size 分页
        server.on("place-search", call -> {
            String keywords = call.required("keywords", "请输入关键字");
            List<Object> found = new ArrayList<>();
            for (Object row : store.table("places")) {
                JSONObject place = (JSONObject) row;
                String text = place.getString("title") + place.getString("address") + place.getString("province")
                        + place.getString("city") + place.getString("district");
                if (text.contains(keywords)) found.add(place);
            }
            return ShopEndpoints.page(found, call.intParam("page", 1), Math.max(1, call.intParam("page_size", 20)));
        });

        // 反馈类型
        server.on("v1/5d63ba953ee01", call -> {
            JSONObject data = new JSONObject();
            data.put("types", store.table("feedback_types"));
            return data;
        });

        // 提交反馈：type、body、thumb（上传图片 id，逗号分隔）、contact
        server.on("v1/5cc3f28296cf0", call -> {
            JSONObject user = store.user(call);
            JSONObject type = store.find("feedback_types", "id", call.required("type", "请选择反馈类型"));
            if (type == null) throw new StubServer.ApiError("0", "反馈类型不存在");
            JSONObject row = new JSONObject();
            row.put("user_id", user.getString("user_id"));
            row.put("type", type.getString("title"));
            row.put("body", call.required("body", "请输入反馈内容"));
            row.put("contact", call.param("contact"));
            JSONArray thumb = new JSONArray();
            for (String id : call.param("thumb").split(",")) {
                JSONObject upload = store.find("uploads", "id", id.trim());
                if (upload != null) thumb.add(upload.getString("path"));
            }
            row.put("thumb", thumb);
            row.put("is_replay", 0);
            row.put("replay", "");
            store.insert("feedbacks", row);
            call.message("提交成功，感谢您的反馈");
            return null;
        });

        // 历史反馈：当前用户的，新的在前
        server.on("v1/5cb97ad30ea88", call -> {
            String userId = store.user(call).getString("user_id");
            JSONArray mine = new JSONArray();
            for (Object row : store.table("feedbacks")) {
                if (userId.equals(((JSONObject) row).getString("user_id"))) mine.add(0, row);
            }
            return mine;
        });
    }
}
