package stubs.server;

import com.google.gson.JsonObject;
import java.util.List;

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

    /** Raises the user's monitor versions of the kinds and pushes version.changed, as a change on the server does. */
    public static void changed(StandInServer server, int uid, String... kinds) {
        synchronized (server.lock) {
            server.store.changed(uid, kinds);
        }
    }
}
