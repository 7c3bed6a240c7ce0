package stubs.server;

import com.google.gson.JsonObject;
import java.util.List;

/** What tests need of the stand-in beyond its wire: to keep it busy, and to read what it holds. */
public final class StandIn {
    private StandIn() {
    }

    /** Runs the action while the stand-in answers nothing (as a slow box would). */
    public static void busy(StandInServer server, Runnable action) {
        synchronized (server.lock) {
            action.run();
        }
    }

    /** Adds a record to a collection, as the server's own work would have. */
    public static void add(StandInServer server, String name, JsonObject record) {
        synchronized (server.lock) {
            server.store.arr(name).add(record);
        }
    }

    /** The records of a collection, e.g. "cameras". */
    public static List<JsonObject> records(StandInServer server, String name) {
        synchronized (server.lock) {
            return server.store.all(name);
        }
    }
}
