package stubs.server;

import com.google.gson.JsonObject;
import java.util.function.Consumer;

/** A change a test itself makes to a record of the stand-in, announced to its owner as the server announces its own. */
public final class Held {
    private Held() {
    }

    public static void change(StandInServer server, String collection, Object id, String kind, Consumer<JsonObject> change) {
        synchronized (server.lock) {
            JsonObject o = server.store.get(collection, id);
            change.accept(o);
            server.store.bump(o, o.get("user_id").getAsInt(), kind);
        }
    }
}
