// Stand-in backend's in-memory data, seeded from seed.json (on the class path beside the server).
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Store {

    /** Every table of the seed: a name and its rows. */
    public final JSONObject tables;
    private int nextId = 1000;

    private Store(JSONObject tables) {
        this.tables = tables;
    }

    /** The seed files, one per area of the app; rows of a table named in several are joined. */
    static final String[] SEEDS = {"seed.json", "seed-home.json", "seed-shop.json", "seed-course.json",
            "seed-video.json", "seed-live.json", "seed-mine.json"};

    public static Store seeded() throws IOException {
        Store store = new Store(new JSONObject(true));
        for (String seed : SEEDS) {
            try (InputStream in = Store.class.getResourceAsStream("/" + seed)) {
                if (in == null) continue;
                JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                        .forEach((table, rows) -> store.table(table).addAll((JSONArray) rows));
            }
        }
        return store;
    }

    public JSONArray table(String name) {
        JSONArray rows = tables.getJSONArray(name);
        if (rows == null) {
            rows = new JSONArray();
            tables.put(name, rows);
        }
        return rows;
    }

    public JSONObject find(String table, String key, Object value) {
        for (Object row : table(table)) {
            JSONObject object = (JSONObject) row;
            if (value != null && String.valueOf(value).equals(object.getString(key))) return object;
        }
        return null;
    }

    /** Adds a row with a fresh id and creation time. */
    public JSONObject insert(String table, JSONObject row) {
        row.put("id", String.valueOf(nextId++));
        row.put("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        table(table).add(row);
        return row;
    }

    /** The user that the request's user-token header names; not logged in: code -201. */
    public JSONObject user(StubServer.Call call) {
        JSONObject user = find("users", "user_token", call.headers.get("user-token"));
        if (user == null) throw new StubServer.ApiError("-201", "请先登录");
        return user;
    }
}
