package stubs.server;

import com.google.gson.JsonObject;
import java.util.List;
import java.util.function.Consumer;

/** Test access to the records a stand-in holds: to set up a case before a job runs, or to read what it did. */
public final class Data {
    private Data() {
    }

    /** The live record of a collection with this id (null if none); change it before the program reads it. */
    public static JsonObject record(StandInServer server, String collection, Object id) {
        synchronized (server.lock) {
            return server.store.get(collection, id);
        }
    }

    public static List<JsonObject> all(StandInServer server, String collection) {
        synchronized (server.lock) {
            return server.store.all(collection);
        }
    }

    public static void add(StandInServer server, String collection, JsonObject record) {
        synchronized (server.lock) {
            server.store.arr(collection).add(record);
        }
    }

    /** Changes a record and announces it to its owner, as the server announces its own changes. */
    public static void change(StandInServer server, String collection, Object id, String kind, Consumer<JsonObject> change) {
        synchronized (server.lock) {
            JsonObject o = server.store.get(collection, id);
            change.accept(o);
            server.store.bump(o, o.get("user_id").getAsInt(), kind);
        }
    }

    /** Runs the action while the stand-in answers nothing (as a slow box would). */
    public static void busy(StandInServer server, Runnable action) {
        synchronized (server.lock) {
            action.run();
        }
    }

    /** Raises the user's monitor versions of the kinds and pushes version.changed, as a change on the server does. */
    public static void changed(StandInServer server, int uid, String... kinds) {
        synchronized (server.lock) {
            server.store.changed(uid, kinds);
        }
    }
}
