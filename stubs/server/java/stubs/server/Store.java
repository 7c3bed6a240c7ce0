// Part of the stand-in for the program's cloud server (see StandInServer): the data it holds in
// memory, seeded from stubs/server/seed.json, and the helpers its REST and websocket answers share.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.BiConsumer;

final class Store {
    static final Gson GSON = new Gson();
    final JsonObject db;
    /** Sends a websocket push to every connection of a user. */
    private final BiConsumer<Integer, JsonObject> push;

    Store(JsonObject db, BiConsumer<Integer, JsonObject> push) {
        this.db = db;
        this.push = push;
    }

    /** An error answer: HTTP status (and code) with a message. */
    static final class Fail extends RuntimeException {
        final int status;

        Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    JsonArray arr(String name) {
        if (!db.has(name)) db.add(name, new JsonArray());
        return db.getAsJsonArray(name);
    }

    List<JsonObject> all(String name) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : arr(name)) list.add(e.getAsJsonObject());
        return list;
    }

    /** Records of a collection whose key holds the value (compared as text); a null value matches all. */
    List<JsonObject> where(String name, String key, Object value) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : all(name)) if (value == null || Objects.equals(s(o, key), String.valueOf(value))) list.add(o);
        return list;
    }

    JsonObject get(String name, Object id) {
        List<JsonObject> found = where(name, "id", id == null ? "" : id);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The record with this id if it belongs to the user, else a 404. */
    JsonObject own(String name, Object id, int uid) {
        JsonObject o = get(name, id);
        if (o == null || !Objects.equals(s(o, "user_id"), String.valueOf(uid))) throw new Fail(404, name + " " + id + " not found.");
        return o;
    }

    void remove(String name, JsonObject o) {
        arr(name).remove(o);
    }

    /** One more than the largest number found in the ids of the collection. */
    int nextId(String name) {
        int max = 0;
        for (JsonObject o : all(name)) {
            String digits = String.valueOf(s(o, "id")).replaceAll("\\D", "");
            if (!digits.isEmpty()) max = Math.max(max, Integer.parseInt(digits));
        }
        return max + 1;
    }

    /** The server-side part of a record, never sent out. */
    static JsonObject priv(JsonObject o) {
        if (!o.has("private")) o.add("private", new JsonObject());
        return o.getAsJsonObject("private");
    }

    /** A copy of a record as sent out: without its private part. */
    static JsonObject out(JsonObject o) {
        JsonObject copy = o.deepCopy();
        copy.remove("private");
        return copy;
    }

    static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) o.add((String) keyValues[i], tree(keyValues[i + 1]));
        return o;
    }

    static JsonElement tree(Object value) {
        return value instanceof JsonElement ? (JsonElement) value : value == null ? JsonNull.INSTANCE : GSON.toJsonTree(value);
    }

    /** Reads an instant written as 2024-05-01T10:00:00Z, 2024-05-01T10:00:00 (UTC) or 2024-05-01. */
    static Instant time(String text) {
        if (text == null) return null;
        try {
            if (text.length() == 10) return LocalDate.parse(text).atStartOfDay().toInstant(ZoneOffset.UTC);
            if (text.endsWith("Z") || text.matches(".*[+-]\\d\\d:?\\d\\d$")) return java.time.OffsetDateTime.parse(text.replace("Z", "+00:00")).toInstant();
            return LocalDateTime.parse(text).toInstant(ZoneOffset.UTC);
        } catch (java.time.DateTimeException e) {
            throw new Fail(400, "Bad time: " + text);
        }
    }

    /** Raises the record's version and tells the owner's monitor a record of this kind changed. */
    void bump(JsonObject o, int uid, String kind) {
        o.addProperty("version", (o.has("version") && !o.get("version").isJsonNull() ? o.get("version").getAsInt() : 0) + 1);
        changed(uid, kind);
    }

    /** Raises the user's monitor versions of the given kinds (box, camera, event, robot) and pushes version.changed. */
    void changed(int uid, String... kinds) {
        JsonObject monitor = get("users", uid).getAsJsonObject("monitor");
        for (String kind : kinds) monitor.addProperty(kind + "_version", monitor.get(kind + "_version").getAsInt() + 1);
        monitor.addProperty("version", monitor.get("version").getAsInt() + 1);
        push.accept(uid, obj("act", "version.changed", "arg", obj("monitor", monitor.deepCopy())));
    }
}
