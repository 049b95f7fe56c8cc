/*
 * Tells the room tests whether the stub server's store ties a user to an anchor's admins or to a
 * stream's bans.
 */
package com.ixvera.MengKeHealthy.live;

import com.alibaba.fastjson.JSONObject;

import stubserver.StubServer;

/** What the server stored about a room's admins and bans. */
class RoomRules {

    static boolean admin(StubServer server, String anchorId, String userId) {
        return has(server, "live_admins", "anchor_id", anchorId, userId);
    }

    static boolean banned(StubServer server, String stream, String userId) {
        return has(server, "live_bans", "stream", stream, userId);
    }

    private static boolean has(StubServer server, String table, String key, String value, String userId) {
        // Holds the store's lock so the scan does not interleave with other code locking it. A row
        // without the key column never matches.
        synchronized (server.store) {
            for (Object row : server.store.table(table)) {
                JSONObject r = (JSONObject) row;
                if (value.equals(r.getString(key)) && userId.equals(r.getString("user_id"))) return true;
            }
        }
        return false;
    }
}
