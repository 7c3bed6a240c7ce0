// Part of the stand-in for the program's cloud server (see StandInServer): its REST calls, each
// answered from the data the Store holds and what the request says.
package stubs.server;

import static stubs.server.Store.obj;
import static stubs.server.Store.out;
import static stubs.server.Store.priv;
import static stubs.server.Store.s;
import static stubs.server.Store.time;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import stubs.server.StandInServer.Raw;
import stubs.server.StandInServer.Req;
import stubs.server.Store.Fail;

final class Rest {
    private interface Call {
        Object run(Req r);
    }

    private static final class Route {
        final String method;
        final Pattern path;
        final Call call;
        final boolean open;

        Route(String method, String path, Call call, boolean open) {
            this.method = method;
            this.path = Pattern.compile(path);
            this.call = call;
            this.open = open;
        }
    }

    /** The steps of an agent's upgrade, each UPGRADE_STEP seconds long. */
    private static final String[] UPGRADE_STEPS = {"Downloading", "Installing"};
    private static final long UPGRADE_STEP = 10;
    /** Keys a PUT/POST body may not set: they are the server's or derived. */
    private static final Set<String> FIXED = new HashSet<>(Arrays.asList("id", "user_id", "version", "private", "box", "box_id", "cameras", "camera_cnt"));
    private final List<Route> routes = new ArrayList<>();
    private final StandInServer server;
    private final Store store;
    /** Upload policies handed out with presigned upload targets. */
    private final Set<String> policies = new HashSet<>();

    Rest(StandInServer server) {
        this.server = server;
        this.store = server.store;
        auth();
        boxes();
        cameras();
        robots();
        patrol();
        events();
        media();
        account();
    }

    Object route(Req r) {
        Integer uid = server.userOf(r.token);
        for (Route route : routes) {
            Matcher m = route.path.matcher(r.path);
            if (!route.method.equals(r.method) || !m.matches()) continue;
            r.m = m;
            if (uid != null) {
                r.uid = uid;
                r.user = store.get("users", uid);
            } else if (!route.open) {
                throw new Fail(401, "Not signed in.");
            }
            return route.call.run(r);
        }
        throw new Fail(404, "No such call: " + r.method + " " + r.path);
    }

    private void on(String method, String path, Call call) {
        routes.add(new Route(method, path, call, false));
    }

    private void open(String method, String path, Call call) {
        routes.add(new Route(method, path, call, true));
    }

    // ---- sign-in and user

    private void auth() {
        open("POST", "/auth/", r -> {
            JsonObject b = r.body();
            List<JsonObject> users = store.where("users", "username", String.valueOf(s(b, "username")));
            if (users.isEmpty() || !Objects.equals(s(priv(users.get(0)), "password"), s(b, "password"))) throw new Fail(401, "Wrong email or password.");
            server.signIn(r.ex, users.get(0).get("id").getAsInt());
            return null;
        });
        on("GET", "/auth/refresh", r -> {
            server.signOut(r.token);
            server.signIn(r.ex, r.uid);
            return null;
        });
        open("POST", "/api/v1/user/auth/register", r -> {
            JsonObject b = r.body();
            String name = s(b, "username"), password = s(b, "password");
            if (name == null || !name.contains("@") || password == null || password.isEmpty()) throw new Fail(400, "An email and a password are needed.");
            if (!store.where("users", "username", name).isEmpty()) throw new Fail(409, "This email is already registered.");
            int id = store.nextId("users");
            JsonObject u = obj("id", id, "username", name, "first_name", s(b, "first_name"), "last_name", s(b, "last_name"),
                    "timezone", s(b, "timezone"), "role", "user", "lang", "en", "product_types", obj("box", new JsonArray(), "robot", new JsonArray()),
                    "private", obj("password", password, "referral", s(b, "referral")),
                    "monitor", obj("id", id, "user_id", id, "version", 1, "box_version", 1, "camera_version", 1, "event_version", 1, "robot_version", 1));
            store.arr("users").add(u);
            return user(u);
        });
        on("GET", "/api/v1/user/users/me", r -> user(r.user));
        on("GET", "/api/v1/user/users/monitor", r -> r.user.get("monitor"));
        on("POST", "/api/v1/device/gcm", r -> {
            JsonObject b = r.body();
            String id = s(b, "registration_id");
            if (id == null) throw new Fail(400, "registration_id is needed.");
            store.where("devices", "registration_id", id).forEach(d -> store.remove("devices", d));
            store.arr("devices").add(obj("registration_id", id, "user_id", r.uid, "cloud_message_type", s(b, "cloud_message_type"), "active", b.get("active")));
            return obj("registration_id", id);
        });
        on("POST", "/api/v1/user/auth/logout", r -> {
            String id = s(r.body(), "registration_id");
            store.where("devices", "user_id", r.uid).stream().filter(d -> Objects.equals(s(d, "registration_id"), id)).forEach(d -> store.remove("devices", d));
            server.signOut(r.token);
            r.ex.getResponseHeaders().add("Set-Cookie", "jwt=; Path=/; Max-Age=0");
            return true;
        });
        on("GET", "/api/v1/face/sites", r -> page(r, store.where("sites", "user_id", r.uid)));
    }

    private static JsonObject user(JsonObject u) {
        JsonObject o = out(u);
        o.remove("monitor");
        return o;
    }

    // ---- boxes

    private void boxes() {
        on("POST", "/api/v1/box/boxes/claim", r -> box(claim("boxes", s(r.body(), "id"), r, "box")));
        on("POST", "/api/v1/box/boxes/unclaim", r -> {
            JsonObject b = r.body();
            JsonObject box = store.own("boxes", s(b, b.has("id") ? "id" : "box_id"), r.uid);
            for (JsonObject c : store.where("cameras", "box_id", s(box, "id"))) dropCamera(c);
            box.add("user_id", null);
            store.bump(box, r.uid, "box");
            store.changed(r.uid, "camera");
            return true;
        });
        on("POST", "/api/v1/box/boxes/differences", r -> diff(r, "boxes", this::box));
        on("GET", "/api/v1/box/boxes/([^/]+)", r -> box(store.own("boxes", r.p(1), r.uid)));
        on("PUT", "/api/v1/box/boxes/([^/]+)", r -> box(update(store.own("boxes", r.p(1), r.uid), r, "box")));
        on("GET", "/api/v1/box/boxes/([^/]+)/get_meta", r -> meta(store.own("boxes", r.p(1), r.uid)));
        on("GET", "/api/v1/agent/boxes/([^/]+)", r -> agents(store.own("boxes", r.p(1), r.uid)));
        on("POST", "/api/v1/agent/boxes/([^/]+)/initiate_upgrade", r -> upgrade(store.own("boxes", r.p(1), r.uid), null, "box"));
    }

    /** A box as sent: with its cameras and their count. */
    private JsonObject box(JsonObject box) {
        JsonObject o = out(box);
        JsonArray cameras = new JsonArray();
        for (JsonObject c : store.where("cameras", "box_id", s(box, "id"))) cameras.add(obj("id", c.get("id"), "name", c.get("name")));
        o.add("cameras", cameras);
        o.addProperty("camera_cnt", cameras.size());
        return o;
    }

    /** Claims a box or robot for the user: it must exist, be free and the signature must match. */
    private JsonObject claim(String name, String id, Req r, String kind) {
        JsonObject o = store.get(name, id);
        if (o == null) throw new Fail(404, id + " not found.");
        if (!Objects.equals(s(priv(o), "signature"), s(r.body(), "signature"))) throw new Fail(403, "The signature does not match " + id + ".");
        if (s(o, "user_id") != null && !s(o, "user_id").equals(String.valueOf(r.uid))) throw new Fail(409, id + " is claimed by another account.");
        o.addProperty("user_id", r.uid);
        store.bump(o, r.uid, kind);
        return o;
    }

    private JsonObject update(JsonObject o, Req r, String kind) {
        JsonObject body = r.body();
        labelled(body, o);
        for (Map.Entry<String, JsonElement> e : body.entrySet()) if (!FIXED.contains(e.getKey())) o.add(e.getKey(), e.getValue());
        store.bump(o, r.uid, kind);
        return o;
    }

    /**
     * The program sends algo lists ("person,vehicle") and MAC types as names; the server keeps and
     * sends them as {name, label} objects, so those names are turned back into objects here.
     */
    private void labelled(JsonElement e, JsonObject o) {
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) labelled(x, o);
        if (e == null || !e.isJsonObject()) return;
        for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
            JsonElement v = entry.getValue();
            if (entry.getKey().equals("algos") && v.isJsonPrimitive()) {
                JsonArray list = new JsonArray();
                for (String name : v.getAsString().split(",")) if (!name.isEmpty()) list.add(obj("name", name, "label", algoLabel(name)));
                entry.setValue(list);
            } else if (entry.getKey().equals("detect_macs") && v.isJsonArray()) {
                for (JsonElement mac : v.getAsJsonArray()) {
                    JsonElement type = mac.getAsJsonObject().get("type");
                    if (type != null && type.isJsonPrimitive()) mac.getAsJsonObject().add("type", obj("name", type.getAsString(), "label", macLabel(o, type.getAsString())));
                }
            } else {
                labelled(v, o);
            }
        }
    }

    /** The label the record's meta.mac_types gives the MAC type. */
    private String macLabel(JsonObject o, String name) {
        JsonObject meta = o.getAsJsonObject("meta");
        if (meta != null && meta.has("mac_types")) for (JsonElement type : meta.getAsJsonArray("mac_types")) if (name.equals(s(type.getAsJsonObject(), "name"))) return s(type.getAsJsonObject(), "label");
        return name;
    }

    private String algoLabel(String name) {
        for (Map.Entry<String, JsonElement> agent : store.db.getAsJsonObject("agent_algos").entrySet()) {
            for (JsonElement algo : agent.getValue().getAsJsonArray()) if (name.equals(s(algo.getAsJsonObject(), "name"))) return s(algo.getAsJsonObject(), "label");
        }
        return name;
    }

    /** The user's records the client lacks or holds at another version, and the ids it holds that are gone. */
    private JsonObject diff(Req r, String name, Function<JsonObject, JsonObject> send) {
        Map<String, String> held = new HashMap<>();
        JsonArray form = r.body().getAsJsonArray(name);
        if (form != null) for (JsonElement e : form) held.put(s(e.getAsJsonObject(), "id"), s(e.getAsJsonObject(), "version"));
        JsonArray updates = new JsonArray(), deletes = new JsonArray();
        Set<String> mine = new HashSet<>();
        for (JsonObject o : store.where(name, "user_id", r.uid)) {
            mine.add(s(o, "id"));
            if (!Objects.equals(held.get(s(o, "id")), s(o, "version"))) updates.add(send.apply(o));
        }
        if (form != null) for (JsonElement e : form) if (!mine.contains(s(e.getAsJsonObject(), "id"))) deletes.add(e.getAsJsonObject().get("id"));
        return obj("updates", updates, "deletes", deletes);
    }

    private JsonObject meta(JsonObject o) {
        return obj("algos", algos(s(priv(o), "agent")));
    }

    private JsonElement algos(String agent) {
        JsonObject all = store.db.getAsJsonObject("agent_algos");
        if (agent == null || !all.has(agent)) throw new Fail(404, "No agent " + agent + ".");
        return all.get(agent);
    }

    private JsonObject agents(JsonObject o) {
        return obj("id", o.get("id"), "version", o.get("version"), "agents", priv(o).get("agents"));
    }

    /** Starts upgrading the upgradable agents (only the named one when a name is given). */
    private JsonObject upgrade(JsonObject o, String name, String kind) {
        int started = 0;
        JsonArray agents = priv(o).getAsJsonArray("agents");
        if (agents != null) for (JsonElement e : agents) {
            JsonObject a = e.getAsJsonObject(), agent = a.getAsJsonObject("agent");
            if ((name == null || name.equals(s(agent.getAsJsonObject("name"), "name"))) && "true".equals(s(agent, "upgradable"))) {
                agent.addProperty("upgrading", true);
                a.add("upgrading_agent", a.getAsJsonObject("latest_agent").deepCopy());
                a.getAsJsonObject("upgrading_agent").addProperty("failed", false);
                moveOn(o, a, kind, 0);
                started++;
            }
        }
        if (started == 0) throw new Fail(409, "No agent to upgrade.");
        return agents(o);
    }

    /**
     * Takes an upgrade to its next step, the status its upgrading agent shows, one every
     * UPGRADE_STEP seconds; after the last one the agent runs the new version. The record's meta
     * reports the agent as it stands.
     */
    private void moveOn(JsonObject o, JsonObject a, String kind, int step) {
        JsonObject agent = a.getAsJsonObject("agent");
        if (step < UPGRADE_STEPS.length) {
            a.getAsJsonObject("upgrading_agent").add("status", obj("name", UPGRADE_STEPS[step].toLowerCase(), "label", UPGRADE_STEPS[step]));
            server.later(UPGRADE_STEP, () -> moveOn(o, a, kind, step + 1));
        } else {
            agent.add("version", a.remove("upgrading_agent").getAsJsonObject().get("version"));
            agent.addProperty("upgradable", false);
            agent.addProperty("upgrading", false);
        }
        JsonObject meta = o.getAsJsonObject("meta");
        if (meta != null) for (Map.Entry<String, JsonElement> e : meta.entrySet()) {
            JsonObject m = e.getValue().isJsonObject() ? e.getValue().getAsJsonObject() : null;
            if (m == null || !agent.get("name").equals(m.get("name"))) continue;
            for (String key : new String[] {"version", "upgradable", "upgrading"}) m.add(key, agent.get(key));
            m.add("outdated", agent.get("upgradable"));
        }
        store.bump(o, o.get("user_id").getAsInt(), kind);
    }

    // ---- cameras

    private void cameras() {
        on("GET", "/api/v1/camera/cameras/(\\d+)", r -> camera(store.own("cameras", r.p(1), r.uid)));
        on("POST", "/api/v1/camera/cameras", r -> {
            JsonObject body = r.body(), box = store.own("boxes", s(body, "box_id"), r.uid);
            String max = s(box, "max_camera_cnt");
            if (max != null && store.where("cameras", "box_id", s(box, "id")).size() >= Integer.parseInt(max)) throw new Fail(409, "The box has no free camera slot.");
            JsonObject c = obj("id", store.nextId("cameras"), "user_id", r.uid, "box_id", box.get("id"), "state", "ready");
            store.arr("cameras").add(c);
            update(c, r, "camera");
            store.bump(box, r.uid, "box");
            return camera(c);
        });
        on("PUT", "/api/v1/camera/cameras/(\\d+)", r -> camera(update(store.own("cameras", r.p(1), r.uid), r, "camera")));
        on("DELETE", "/api/v1/camera/cameras/(\\d+)", r -> {
            JsonObject c = store.own("cameras", r.p(1), r.uid);
            dropCamera(c);
            store.changed(r.uid, "camera");
            JsonObject box = store.get("boxes", s(c, "box_id"));
            if (box != null) store.bump(box, r.uid, "box");
            return obj("increased", false, "deleting", false);
        });
        on("POST", "/api/v1/camera/cameras/differences", r -> diff(r, "cameras", this::camera));
        on("GET", "/api/v1/camera/map/([^/]+)", r -> {
            List<JsonObject> placed = new ArrayList<>();
            for (JsonObject l : store.where("camera_locations", "map_id", r.p(1))) if (mine("cameras", s(l, "camera_id"), r)) placed.add(l);
            return page(r, placed);
        });
        on("POST", "/api/v1/camera/locations/batch_update", r -> {
            JsonObject body = r.body();
            for (JsonElement e : body.getAsJsonArray("camera_locations")) {
                JsonObject l = e.getAsJsonObject();
                store.own("cameras", s(l, "camera_id"), r.uid);
                store.where("camera_locations", "camera_id", s(l, "camera_id")).forEach(old -> store.remove("camera_locations", old));
                store.arr("camera_locations").add(obj("camera_id", l.get("camera_id"), "map_id", body.get("map_id"), "location", l.get("location")));
            }
            return null;
        });
        on("GET", "/api/v1/camera_saved_video/camera_saved_videos", r -> {
            store.own("cameras", r.q("camera_id"), r.uid);
            return page(r, store.where("camera_saved_videos", "camera_id", r.q("camera_id")));
        });
    }

    /** A camera as sent: with the box it is on. */
    private JsonObject camera(JsonObject c) {
        JsonObject o = out(c), box = store.get("boxes", s(c, "box_id"));
        if (box != null) o.add("box", out(box));
        return o;
    }

    private void dropCamera(JsonObject c) {
        store.remove("cameras", c);
        store.where("camera_locations", "camera_id", s(c, "id")).forEach(l -> store.remove("camera_locations", l));
    }

    private boolean mine(String name, String id, Req r) {
        JsonObject o = store.get(name, id);
        return o != null && String.valueOf(r.uid).equals(s(o, "user_id"));
    }

    // ---- robots

    private void robots() {
        on("POST", "/api/v1/robot/robots/claim", r -> out(claim("robots", s(r.body(), "id"), r, "robot")));
        on("POST", "/api/v1/robot/robots/unclaim", r -> {
            JsonObject robot = store.own("robots", s(r.body(), "robot_id"), r.uid);
            robot.add("user_id", null);
            store.bump(robot, r.uid, "robot");
            return true;
        });
        on("POST", "/api/v1/robot/robots/differences", r -> diff(r, "robots", Store::out));
        on("GET", "/api/v1/robot/robots/([^/]+)", r -> out(store.own("robots", r.p(1), r.uid)));
        on("PUT", "/api/v1/robot/robots/([^/]+)", r -> out(update(store.own("robots", r.p(1), r.uid), r, "robot")));
        on("GET", "/api/v1/robot/robots/([^/]+)/get_meta", r -> meta(store.own("robots", r.p(1), r.uid)));
        on("GET", "/api/v1/agent/robots/([^/]+)", r -> agents(store.own("robots", r.p(1), r.uid)));
        on("POST", "/api/v1/agent/robots/([^/]+)/initiate_upgrade", r -> upgrade(store.own("robots", r.p(1), r.uid), s(r.body(), "name"), "robot"));
        on("GET", "/api/v1/robot_saved_video/robot_saved_videos", r -> {
            store.own("robots", r.q("robot_id"), r.uid);
            List<JsonObject> videos = new ArrayList<>();
            for (JsonObject v : store.where("robot_saved_videos", "robot_id", r.q("robot_id"))) if (r.q("camera") == null || r.q("camera").equals(s(v, "robot_camera"))) videos.add(v);
            return page(r, videos);
        });
    }

    private void patrol() {
        on("GET", "/api/v1/patrol/routines", r -> ofRobots("routines", r));
        on("GET", "/api/v1/patrol/routine_executions", r -> cursor(r, ofRobots("routine_executions", r)));
        on("GET", "/api/v1/patrol/inspection_targets", r -> {
            JsonObject routine = store.get("routines", r.q("routine_id"));
            if (routine == null || !mine("robots", s(routine, "robot_id"), r)) throw new Fail(404, "routine " + r.q("routine_id") + " not found.");
            return cursor(r, store.where("inspection_targets", "routine_id", s(routine, "id")));
        });
        on("GET", "/api/v1/patrol/inspection_targets/(incomplete|unreachable)", r -> {
            JsonObject run = store.get("routine_executions", r.q("routine_execution_id"));
            if (run == null || !mine("robots", s(run, "robot_id"), r)) throw new Fail(404, "routine execution " + r.q("routine_execution_id") + " not found.");
            List<JsonObject> targets = new ArrayList<>();
            JsonArray ids = priv(run).getAsJsonArray(r.p(1) + "_target_ids");
            if (ids != null) for (JsonElement id : ids) targets.add(store.get("inspection_targets", id.getAsString()));
            return cursor(r, targets);
        });
    }

    /** Records of the user's robots, or of the one robot_id names. */
    private List<JsonObject> ofRobots(String name, Req r) {
        if (r.q("robot_id") != null) store.own("robots", r.q("robot_id"), r.uid);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : store.where(name, "robot_id", r.q("robot_id"))) if (mine("robots", s(o, "robot_id"), r)) list.add(out(o));
        return list;
    }

    /** A list page: after the record with the cursor id, by id in the order asked (asc or desc). */
    private static List<JsonObject> cursor(Req r, List<JsonObject> list) {
        List<JsonObject> sorted = new ArrayList<>(list);
        sorted.sort(Comparator.comparingLong(o -> Long.parseLong(s(o, "id").replaceAll("\\D", "0"))));
        if ("desc".equals(r.q("order"))) Collections.reverse(sorted);
        int from = 0;
        if (r.q("cursor") != null) for (int i = 0; i < sorted.size(); i++) if (r.q("cursor").equals(s(sorted.get(i), "id"))) from = i + 1;
        List<JsonObject> page = new ArrayList<>();
        for (JsonObject o : sorted.subList(from, Math.min(sorted.size(), from + limit(r)))) page.add(out(o));
        return page;
    }

    private static int limit(Req r) {
        return r.q("limit") == null ? 20 : Integer.parseInt(r.q("limit"));
    }

    /** A PagedList {count, next, previous, results} paged by limit and offset. */
    private static JsonObject page(Req r, List<JsonObject> list) {
        int limit = limit(r), offset = r.q("offset") == null ? 0 : Integer.parseInt(r.q("offset"));
        JsonArray results = new JsonArray();
        for (JsonObject o : list.subList(Math.min(offset, list.size()), Math.min(list.size(), offset + limit))) results.add(out(o));
        String rest = r.rawQuery == null ? "" : r.rawQuery.replaceAll("(^|&)offset=[^&]*", "").replaceAll("^&", "");
        String url = r.base + r.path + "?" + (rest.isEmpty() ? "" : rest + "&") + "offset=";
        return obj("count", list.size(), "next", offset + limit < list.size() ? url + (offset + limit) : null,
                "previous", offset > 0 ? url + Math.max(0, offset - limit) : null, "results", results);
    }

    // ---- events and stats

    private void events() {
        on("GET", "/api/v1/event/events", r -> {
            Instant after = time(r.q("started_at__gt")), until = time(r.q("started_at__lte"));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject e : filtered(r, r.q("types"))) {
                Instant at = time(s(e, "started_at"));
                if (after != null && !at.isAfter(after) || until != null && at.isAfter(until)) continue;
                if (r.q("marked") != null && Boolean.parseBoolean(r.q("marked")) != "true".equals(s(e, "marked"))) continue;
                list.add(e);
            }
            list.sort(Comparator.comparing((JsonObject e) -> time(s(e, "started_at"))).reversed());
            return page(r, list);
        });
        on("PATCH", "/api/v1/event/events/(\\d+)", r -> {
            JsonObject e = store.own("events", r.p(1), r.uid), body = r.body();
            for (String key : new String[] {"marked", "annotate"}) if (body.has(key) && !body.get(key).isJsonNull()) e.add(key, body.get(key));
            store.changed(r.uid, "event");
            return out(e);
        });
        on("DELETE", "/api/v1/event/events/(\\d+)", r -> {
            store.remove("events", store.own("events", r.p(1), r.uid));
            store.changed(r.uid, "event");
            return true;
        });
        on("GET", "/api/v1/stat/case_types", r -> {
            Map<String, JsonObject> types = new LinkedHashMap<>();
            List<JsonObject> list = inWindow(r, null);
            for (JsonObject e : list) for (JsonElement t : e.getAsJsonArray("types")) {
                JsonObject type = t.getAsJsonObject();
                types.computeIfAbsent(s(type, "name"), k -> obj("type", k, "label", type.get("label"), "count", 0));
                types.get(s(type, "name")).addProperty("count", types.get(s(type, "name")).get("count").getAsInt() + 1);
            }
            return obj("total", list.size(), "types", types.values());
        });
        on("GET", "/api/v1/stat/overview", r -> {
            int falseAlarms = 0, trueAlarms = 0, autoClosed = 0;
            List<JsonObject> list = inWindow(r, r.q("types"));
            for (JsonObject e : list) {
                if ("false".equals(s(e, "annotate"))) falseAlarms++;
                else if ("true".equals(s(e, "annotate"))) trueAlarms++;
                else if ("auto_closed".equals(s(e, "tag"))) autoClosed++;
            }
            return obj("eventCount", list.size(), "falseAlarmCount", falseAlarms, "trueAlarmCount", trueAlarms,
                    "autoClosedCount", autoClosed, "pendingAlarmCount", list.size() - falseAlarms - trueAlarms - autoClosed);
        });
        on("GET", "/api/v1/events/trend", r -> {
            String range = r.q("range") == null ? "14d" : r.q("range");
            ChronoUnit unit = range.endsWith("h") ? ChronoUnit.HOURS : ChronoUnit.DAYS;
            int n = Integer.parseInt(range.substring(0, range.length() - 1));
            Instant first = Instant.now().truncatedTo(unit).minus(n - 1, unit);
            int[] counts = new int[n];
            for (JsonObject e : filtered(r, r.q("types"))) {
                long slot = unit.between(first, time(s(e, "started_at")).truncatedTo(unit));
                if (slot >= 0 && slot < n) counts[(int) slot]++;
            }
            JsonArray trend = new JsonArray();
            for (int i = 0; i < n; i++) if (counts[i] > 0 || "true".equals(r.q("fill"))) trend.add(obj("time", first.plus(i, unit).toString(), "count", counts[i]));
            return trend;
        });
    }

    /** The user's events filtered by types, camera_ids, robot_ids and site_ids/site of the query. */
    private List<JsonObject> filtered(Req r, String types) {
        List<JsonObject> list = new ArrayList<>();
        String sites = r.q("site_ids") != null ? r.q("site_ids") : r.q("site");
        for (JsonObject e : store.where("events", "user_id", r.uid)) {
            boolean typed = types == null;
            if (types != null) for (JsonElement t : e.getAsJsonArray("types")) typed |= in(types, s(t.getAsJsonObject(), "name"));
            if (typed && (r.q("camera_ids") == null || in(r.q("camera_ids"), s(e, "camera_id"))) && (r.q("robot_ids") == null || in(r.q("robot_ids"), s(e, "robot_id")))
                    && (sites == null || in(sites, siteOf(e)))) list.add(e);
        }
        return list;
    }

    /** Events of filtered() with started_at between start and end of the query. */
    private List<JsonObject> inWindow(Req r, String types) {
        Instant start = time(r.q("start")), end = time(r.q("end"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject e : filtered(r, types)) {
            Instant at = time(s(e, "started_at"));
            if ((start == null || !at.isBefore(start)) && (end == null || !at.isAfter(end))) list.add(e);
        }
        return list;
    }

    private String siteOf(JsonObject event) {
        JsonObject device = s(event, "camera_id") != null ? store.get("boxes", s(store.get("cameras", s(event, "camera_id")), "box_id")) : store.get("robots", s(event, "robot_id"));
        return s(device, "site");
    }

    private static boolean in(String commaList, String value) {
        return value != null && Arrays.asList(commaList.split(",")).contains(value);
    }

    // ---- video and snapshot slots, saved videos, inspections and uploads

    private void media() {
        on("GET", "/api/v1/camera_video/camera_videos/slot", r -> slots(r, "camera_videos", "started_at", "camera_id", cameraId(r), null));
        on("GET", "/api/v1/snap/snaps/slot", r -> slots(r, "snaps", "timestamp", "camera_id", cameraId(r), null));
        on("GET", "/api/v1/robot_video/robot_videos/slot", r -> slots(r, "robot_videos", "started_at", "robot_id", robotId(r), r.q("camera")));
        on("GET", "/api/v1/robot_snap/robot_snaps/slot", r -> slots(r, "robot_snaps", "timestamp", "robot_id", robotId(r), r.q("camera")));
        on("GET", "/api/v1/event/events/slot", r -> {
            Instant from = time(r.q("started_at__gte")), to = time(r.q("started_at__lt"));
            JsonArray fragments = new JsonArray();
            for (JsonObject e : filtered(r, null)) {
                JsonObject media = e.getAsJsonObject("media");
                if (media != null && media.has("videos")) for (JsonElement v : media.getAsJsonArray("videos")) {
                    JsonObject video = v.getAsJsonObject();
                    Instant at = time(s(video, "started_at"));
                    if ((from == null || !at.isBefore(from)) && (to == null || at.isBefore(to)) && (r.q("robot_camera") == null || r.q("robot_camera").equals(s(video, "name")))) {
                        fragments.add(obj("id", video.get("id"), "started_at", video.get("started_at"), "ended_at", video.get("ended_at"), "video", video.get("file")));
                    }
                }
            }
            return fragments;
        });
        on("POST", "/api/v1/camera_video/camera_videos/save_video", r -> {
            JsonObject b = r.body(), camera = store.own("cameras", s(b, "camera_id"), r.uid);
            JsonObject video = save(b, "camera_videos", "camera_saved_videos", "camera_id", s(b, "camera_id"), null);
            video.add("camera", obj("id", camera.get("id"), "name", camera.get("name")));
            return null;
        });
        on("POST", "/api/v1/robot_video/robot_videos/save_video", r -> {
            JsonObject b = r.body(), robot = store.own("robots", s(b, "robot_id"), r.uid);
            JsonObject video = save(b, "robot_videos", "robot_saved_videos", "robot_id", s(b, "robot_id"), s(b, "camera"));
            video.add("robot", obj("id", robot.get("id"), "name", robot.get("name")));
            video.add("robot_camera", b.get("camera"));
            return null;
        });
        on("GET", "/api/v1/inspection/inspections/get_token", r -> {
            String policy = UUID.randomUUID().toString();
            policies.add(policy);
            return obj("url", r.base + "/s3/" + (r.q("name") == null ? "uploads" : r.q("name")),
                    "fields", obj("key", "media/{robot_id}/{filename}", "policy", policy, "success_action_status", "201"));
        });
        on("POST", "/api/v1/inspection/inspections", r -> {
            JsonObject b = r.body();
            store.own("robots", s(b, "robot_id"), r.uid);
            if (b.has("mediums")) for (JsonElement m : b.getAsJsonArray("mediums")) {
                JsonObject file = m.getAsJsonObject().getAsJsonObject("file");
                if (!server.files.containsKey(s(file, "Bucket") + "/" + s(file, "Key"))) throw new Fail(400, "No uploaded file " + s(file, "Key") + ".");
            }
            b.addProperty("id", store.nextId("inspections"));
            b.addProperty("user_id", r.uid);
            store.arr("inspections").add(b);
            return obj("id", b.get("id"), "robot_id", b.get("robot_id"));
        });
        open("POST", "/s3/([^/]+)", this::upload);
        open("GET", "/s3/([^/]+)/(.+)", r -> {
            byte[] bytes = server.files.get(r.p(1) + "/" + r.p(2));
            // A missing key gives a plain-text "NoSuchKey" body in this stub, unlike Amazon S3,
            // which answers a missing key with an XML Error document whose Code is NoSuchKey.
            if (bytes == null) return new Raw(404, "text/plain", "NoSuchKey".getBytes(StandardCharsets.UTF_8));
            // The content type is guessed from the key's file name in this stub, unlike Amazon S3,
            // which sends back the Content-Type stored with the object when it was uploaded.
            String type = URLConnection.guessContentTypeFromName(r.p(2));
            return new Raw(200, type == null ? "application/octet-stream" : type, bytes);
        });
    }

    private String cameraId(Req r) {
        return s(store.own("cameras", r.q("camera_id"), r.uid), "id");
    }

    private String robotId(Req r) {
        return s(store.own("robots", r.q("robot_id"), r.uid), "id");
    }

    /** Slots of the device (and robot camera) whose time key lies in [key__gte, key__lt). */
    private JsonArray slots(Req r, String name, String timeKey, String key, String id, String camera) {
        Instant from = time(r.q(timeKey + "__gte")), to = time(r.q(timeKey + "__lt"));
        JsonArray list = new JsonArray();
        for (JsonObject o : store.where(name, key, id)) {
            Instant at = time(s(o, timeKey));
            if ((from == null || !at.isBefore(from)) && (to == null || at.isBefore(to)) && (camera == null || camera.equals(s(o, "camera")))) list.add(out(o));
        }
        return list;
    }

    /** Saves the recorded video overlapping [started_at, ended_at) of the form as a saved video. */
    private JsonObject save(JsonObject form, String slots, String saved, String key, String id, String camera) {
        Instant start = time(s(form, "started_at")), end = time(s(form, "ended_at"));
        for (JsonObject slot : store.where(slots, key, id)) {
            if (camera != null && !camera.equals(s(slot, "camera"))) continue;
            if (time(s(slot, "started_at")).isBefore(end) && time(s(slot, "ended_at")).isAfter(start)) {
                JsonObject video = obj("id", store.nextId(saved), key, form.get(key), "started_at", form.get("started_at"), "ended_at", form.get("ended_at"), "video", slot.get("video"));
                store.arr(saved).add(video);
                return video;
            }
        }
        throw new Fail(404, "No recorded video between " + start + " and " + end + ".");
    }

    /** The presigned multipart POST: keeps the file under bucket/key and answers S3's PostResponse XML. */
    private Object upload(Req r) {
        String contentType = String.valueOf(r.ex.getRequestHeaders().getFirst("Content-Type"));
        String boundary = "--" + contentType.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        Map<String, String> parts = new HashMap<>();
        for (String part : new String(r.raw, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(split < 0 ? "" : part.substring(0, split));
            if (name.find()) parts.put(name.group(1), part.substring(split + 4, part.length() - 2));
        }
        String key = parts.get("key"), file = parts.get("file");
        if (!policies.contains(parts.get("policy"))) return xml(403, "<Error><Code>AccessDenied</Code><Message>Invalid policy</Message></Error>");
        if (key == null || file == null) return xml(400, "<Error><Code>InvalidArgument</Code><Message>key and file are needed</Message></Error>");
        byte[] bytes = file.getBytes(StandardCharsets.ISO_8859_1);
        server.files.put(r.p(1) + "/" + key, bytes);
        String etag;
        try {
            etag = String.format("%032x", new java.math.BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        return xml(201, "<PostResponse><Location>" + r.base + "/s3/" + r.p(1) + "/" + key + "</Location><Bucket>" + r.p(1)
                + "</Bucket><Key>" + key + "</Key><ETag>\"" + etag + "\"</ETag></PostResponse>");
    }

    private static Raw xml(int status, String body) {
        return new Raw(status, "application/xml", ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + body).getBytes(StandardCharsets.UTF_8));
    }

    // ---- cards, subscriptions and agent meta

    private void account() {
        on("GET", "/api/v1/card/cards", r -> outAll(store.where("cards", "user_id", r.uid)));
        on("POST", "/api/v1/card/cards", r -> {
            JsonObject b = r.body();
            String token = s(b, "stripe_token");
            if (token == null || token.length() < 4) throw new Fail(400, "A card token is needed.");
            JsonObject card = obj("id", "card_" + store.nextId("cards"), "user_id", r.uid, "last4", token.substring(token.length() - 4));
            store.arr("cards").add(card);
            return out(setCard(card, b));
        });
        on("PUT", "/api/v1/card/cards/([^/]+)", r -> out(setCard(store.own("cards", r.p(1), r.uid), r.body())));
        on("DELETE", "/api/v1/card/cards/([^/]+)", r -> {
            JsonObject card = store.own("cards", r.p(1), r.uid);
            store.remove("cards", card);
            return out(card);
        });
        on("GET", "/api/v1/customer/box_subses", r -> outAll(store.where("box_subses", "user_id", r.uid)));
        on("POST", "/api/v1/customer/box_subses/batch_start", r -> subscriptions(r, "startable", "active", "Active"));
        on("POST", "/api/v1/customer/box_subses/batch_cancel", r -> subscriptions(r, "cancellable", "canceled", "Canceled"));
        open("GET", "/api/v1/web/meta/get_agent", r -> obj("algos", algos(r.q("name"))));
    }

    private static JsonObject setCard(JsonObject card, JsonObject form) {
        for (String key : new String[] {"name", "exp_month", "exp_year", "address_zip"}) if (form.has(key)) card.add(key, form.get(key));
        return card;
    }

    /** Starts or cancels the subscriptions of the form; each must allow it (the flag named by allowed). */
    private JsonObject subscriptions(Req r, String allowed, String status, String label) {
        JsonArray done = new JsonArray();
        for (JsonElement e : r.body().getAsJsonArray("box_subses")) {
            JsonObject sub = store.own("box_subses", s(e.getAsJsonObject(), "id"), r.uid);
            if (!"true".equals(s(sub, allowed))) throw new Fail(409, "Subscription " + s(sub, "id") + " is not " + allowed + ".");
            if (e.getAsJsonObject().has("price")) sub.add("price", e.getAsJsonObject().get("price"));
            sub.add("status", obj("name", status, "label", label));
            sub.addProperty("startable", status.equals("canceled"));
            sub.addProperty("cancellable", status.equals("active"));
            done.add(out(sub));
        }
        return obj("box_subses", done);
    }

    private static JsonArray outAll(List<JsonObject> list) {
        JsonArray array = new JsonArray();
        for (JsonObject o : list) array.add(out(o));
        return array;
    }
}
