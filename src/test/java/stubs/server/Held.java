package stubs.server;

import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * What a test reads from the stand-in (a copy of one record), and a change a test itself makes to a
 * record, announced to its owner as the server announces its own changes.
 */
public final class Held {
    private Held() {
    }

    public static JsonObject get(StandInServer server, String collection, Object id) {
        synchronized (server.lock) {
            JsonObject o = server.store.get(collection, id);
            return o == null ? null : o.deepCopy();
        }
    }

    public static List<JsonObject> where(StandInServer server, String collection, String key, Object value) {
        synchronized (server.lock) {
            List<JsonObject> copies = new ArrayList<>();
            for (JsonObject o : server.store.where(collection, key, value)) copies.add(o.deepCopy());
            return copies;
        }
    }

    public static void change(StandInServer server, String collection, Object id, String kind, Consumer<JsonObject> change) {
        synchronized (server.lock) {
            JsonObject o = server.store.get(collection, id);
            change.accept(o);
            server.store.bump(o, o.get("user_id").getAsInt(), kind);
        }
    }
}
