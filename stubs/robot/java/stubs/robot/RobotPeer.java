/*
 * onMessage parses each {id, act, arg} and lets answer apply the act and build the result, and it
 * turns an IllegalArgumentException into an err with code 400. onMessage, read and the Wi-Fi
 * handler all hold the object's lock, so a reader never runs while an act is being applied. The
 * ids of new maps, routes, way points, landmarks, media, routines and executions all come from the
 * one counter nextId. The way point acts work on the route whose id use stored in states. The
 * constructor is private, so listen starts both servers and then waits on the latch that onStart
 * releases.
 */
package stubs.robot;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;
import java.util.stream.Collectors;
import javax.imageio.ImageIO;
import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;
import stubs.server.StandInServer;

/**
 * A stand-in for the robot the console (com.renrivel.joystick) drives, a device that is not
 * rebuilt here: for runs and tests on this machine. Its websocket on ws://127.0.0.1:8080 (the port
 * of AddressStore.getWebSocketUrl) and its HTTP service on 127.0.0.1:19009 (Wi-Fi networks, map
 * images). It holds a small robot in memory (states with pose, mode, switches, camera and head
 * poses, landmarks and home; the task it runs; maps with their routes and each route's way points
 * and their actions; patrol routines, the routine execution queue, lidar recordings, inspection
 * targets, photos and videos, Wi-Fi networks), answers each act {id, act, arg} that
 * networking/handler/RobotApi.kt sends with {id, act, ret, err} computed from what it holds,
 * changes what it holds as the act asks, and pushes update_states, routine_execution_queue_changed
 * and update_config when those change. Acts it does not know are answered with an err. Tests start
 * it with listen(); scripts/standin.sh runs main, which starts it with the cloud stand-in.
 */
public final class RobotPeer extends WebSocketServer {
    /** The switch acts: the state key each sets to its arg's one value (on, show or hd). */
    private static final Map<String, String> SWITCHES = Map.of("set_light", "is_light_on", "show_face", "is_showing_face",
            "set_hd_streaming", "hd_streaming", "set_voice_enabled", "voice_enabled", "set_patrol_enabled", "patrol_enabled",
            "set_docking_enabled", "docking_enabled", "set_emergency_stop", "emergency_stop");
    private final Gson gson = new Gson();
    private final CountDownLatch started = new CountDownLatch(1);
    private final HttpServer http;
    private int nextId = 100;
    /** What get_states answers. */
    public final JsonObject states = new JsonObject();
    public final Map<String, JsonObject> maps = new LinkedHashMap<>();
    /** Each route's way points ({id, name, point {x, y}, actions}), by route id. */
    public final Map<String, List<JsonObject>> wayPoints = new LinkedHashMap<>();
    public final Map<String, JsonObject> routines = new LinkedHashMap<>();
    public final List<JsonObject> queue = new ArrayList<>();
    public final List<JsonObject> lidars = new ArrayList<>();
    public final JsonArray targets = new JsonArray();
    /** Photos and videos taken, by id. */
    public final Map<String, JsonObject> media = new LinkedHashMap<>();
    public final Map<String, String> networks = new LinkedHashMap<>();
    /** The task navigate or start_route gave ({mode, point_id}); stop_task pauses it, start_task resumes it. */
    public JsonObject task;
    public boolean scheduleEnabled = true;
    /** The websocket connections opened to the robot so far. */
    public int connections;
    public String network = "office";

    private RobotPeer() throws IOException, InterruptedException {
        super(new InetSocketAddress("127.0.0.1", 8080));
        setReuseAddr(true);
        states.add("pose", pose(-2.5, -0.5, 0.0));
        states.addProperty("mode", "idle");
        states.addProperty("power", 87);
        states.addProperty("nav_speed", 0.4);
        states.addProperty("localization_score", 0.92);
        states.addProperty("obstacle_distance", 1.3);
        states.addProperty("slam_mode", "running");
        states.addProperty("mapping_state", "idle");
        states.addProperty("routing_state", "idle");
        states.addProperty("robox_ip", "127.0.0.1");
        states.add("landmarks", new JsonArray());
        map("m1", "Lobby", 1, route("11", "Front door", -3.0, -2.0, 0.0, -2.0, 0.0, 1.5, -2.5, 1.5), route("12", "Back hall", 2.0, -1.0, 3.0, 1.0));
        map("m2", "Garage", -1, route("21", "Ramp", -2.0, -1.0));
        maps.get("m1").addProperty("upload_status", "finished");
        wayPoints.get("11").get(0).getAsJsonArray("actions").add(gson.fromJson("{\"id\":1,\"act\":\"snapshot\",\"name\":\"Door photo\",\"arg\":{}}", JsonObject.class));
        use("m1", "11");
        routine("rt1", "Night round", "m1", "11");
        routine("rt2", "Garage sweep", "m2", "21");
        queue.add(execution("e1", routines.get("rt1"), "initial"));
        lidars.add(gson.fromJson("{\"id\":\"lidar-7\",\"timestamp\":1700000000000,\"duration\":65000,\"sizeKb\":2048}", JsonObject.class));
        targets.add(gson.fromJson("{\"id\":4,\"floor\":1,\"name\":\"Gauge A\",\"serial_no\":\"G-4\"}", JsonObject.class));
        networks.put("office", "office-pass");
        networks.put("lab", "lab-pass");
        http = bindHttp();
        http.createContext("/", this::wifi);
        http.createContext("/maps/", this::mapImage);
    }

    /** The HTTP service's port may still be held a moment by the last test's robot: tries for 30 s. */
    private static HttpServer bindHttp() throws IOException, InterruptedException {
        for (long end = System.currentTimeMillis() + 30_000; ; Thread.sleep(200)) {
            try {
                return HttpServer.create(new InetSocketAddress("127.0.0.1", 19009), 0);
            } catch (BindException e) {
                if (System.currentTimeMillis() > end) {
                    throw e;
                }
            }
        }
    }

    /** Starts the robot and waits until it listens. */
    public static RobotPeer listen() throws IOException, InterruptedException {
        RobotPeer peer = new RobotPeer();
        peer.start();
        peer.http.start();
        if (!peer.started.await(10, TimeUnit.SECONDS)) {
            throw new IOException("robot peer did not start");
        }
        return peer;
    }

    /** Starts the robot, then the cloud stand-in of stubs/server (scripts/standin.sh). */
    public static void main(String[] args) throws Exception {
        listen();
        System.out.println("Robot stand-in: websocket ws://127.0.0.1:8080/, HTTP http://127.0.0.1:19009/");
        StandInServer.main(args);
    }

    public void shutdown() throws InterruptedException {
        http.stop(0);
        stop(1000);
    }

    /** Reads what the robot holds, safely against the acts it is answering. */
    public synchronized <T> T read(Function<RobotPeer, T> reader) {
        return reader.apply(this);
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public synchronized void onOpen(WebSocket socket, ClientHandshake handshake) {
        connections++;
    }

    @Override
    public void onClose(WebSocket socket, int code, String reason, boolean remote) {
    }

    @Override
    public void onError(WebSocket socket, Exception e) {
    }

    @Override
    public synchronized void onMessage(WebSocket socket, String message) {
        JsonObject request = JsonParser.parseString(message).getAsJsonObject();
        String act = request.get("act").getAsString();
        JsonObject arg = request.get("arg") != null && request.get("arg").isJsonObject() ? request.getAsJsonObject("arg") : new JsonObject();
        JsonObject reply = new JsonObject();
        reply.add("id", request.get("id"));
        reply.addProperty("act", act);
        try {
            reply.add("ret", answer(act, arg));
        } catch (IllegalArgumentException e) {
            JsonObject err = new JsonObject();
            err.addProperty("code", 400);
            err.addProperty("message", e.getMessage());
            reply.add("err", err);
        }
        socket.send(reply.toString());
    }

    private JsonElement answer(String act, JsonObject arg) {
        JsonObject pose = states.getAsJsonObject("pose");
        if (SWITCHES.containsKey(act)) {
            states.add(SWITCHES.get(act), arg.entrySet().iterator().next().getValue());
            return new JsonObject();
        }
        switch (act) {
            case "get_states":
                return states;
            case "change_mode":
                states.addProperty("mode", arg.get("mode").getAsString());
                return gson.toJsonTree(Map.of("success", true));
            case "velocity":
                states.add("velocity", arg);
                return new JsonObject();
            case "move":
            case "move_to":
                double by = act.equals("move") ? 1 : 0;
                place(pose(by * number(pose, "x") + number(arg, "x"), by * number(pose, "y") + number(arg, "y"), number(pose, "theta")));
                return new JsonObject();
            case "rotate":
                place(pose(number(pose, "x"), number(pose, "y"), Math.atan2(number(arg, "y"), number(arg, "x"))));
                return new JsonObject();
            case "move_camera":
                states.add("camera_pose", gson.toJsonTree(Map.of("yaw", number(arg, "pan"), "pitch", number(arg, "tilt"))));
                return new JsonObject();
            case "turn_camera":
            case "set_head_pose":
                states.add(act.equals("turn_camera") ? "camera_pose" : "head", arg);
                return new JsonObject();
            case "camera_start_stream":
            case "camera_stop_stream":
                states.addProperty("streaming", act.equals("camera_start_stream"));
                return new JsonObject();
            case "text_voice":
            case "action":
                // What the robot last said or played (text_voice) and last did (action).
                states.add(act, arg);
                return new JsonObject();
            case "snapshot":
                return addMedia("photo");
            case "start_video":
                states.addProperty("recording_video", true);
                return new JsonObject();
            case "finish_video":
                if (!states.has("recording_video") || !states.get("recording_video").getAsBoolean()) {
                    throw new IllegalArgumentException("No video is being recorded.");
                }
                states.addProperty("recording_video", false);
                return addMedia("video");
            case "upload_media":
                JsonObject item = known(media, arg, "id");
                item.add("name", arg.get("name"));
                item.addProperty("uploaded", true);
                return new JsonObject();
            case "navigate":
            case "start_route":
                if (text(arg, "point_id") != null) {
                    point(arg);
                }
                boolean loop = arg.has("is_before") && arg.get("is_before").getAsBoolean();
                task = gson.toJsonTree(Map.of("mode", act.equals("navigate") ? "reaction" : loop ? "target_loop" : "one_loop")).getAsJsonObject();
                task.add("point_id", arg.get("point_id"));
                states.add("mode", task.get("mode"));
                return current(text(states, "route_id"));
            case "stop_task":
            case "start_task":
                if (act.equals("start_task") && task == null) {
                    throw new IllegalArgumentException("No task to start.");
                }
                states.add("mode", act.equals("start_task") ? task.get("mode") : gson.toJsonTree("idle"));
                return new JsonObject();
            case "cancel_task":
                task = null;
                states.addProperty("mode", "idle");
                return new JsonObject();
            case "start_relocalization":
                states.addProperty("localization_score", 1.0);
                return new JsonObject();
            case "start_recording_map":
            case "stop_recording_map":
                states.addProperty("mapping_state", act.startsWith("start") ? "recording" : "landmarks_setting");
                return new JsonObject();
            case "finish_recording_map":
                map("m" + nextId, "Map " + nextId++, 1);
                // falls through: the map is kept, the recording ends.
            case "cancel_recording_map":
                states.addProperty("mapping_state", "idle");
                states.add("landmarks", new JsonArray());
                return act.equals("finish_recording_map") ? gson.toJsonTree(Map.of("success", true)) : new JsonObject();
            case "set_landmarks":
                if (arg.has("x")) {
                    JsonObject landmark = arg.deepCopy();
                    landmark.addProperty("id", "lm" + nextId++);
                    states.getAsJsonArray("landmarks").add(landmark);
                } else {
                    landmarkOf(text(arg, "id")).add("name", arg.get("name"));
                }
                return new JsonObject();
            case "cancel_set_landmarks":
                states.add("landmarks", new JsonArray());
                return new JsonObject();
            case "get_landmarks":
                return gson.toJsonTree(Map.of("landmarks", states.get("landmarks")));
            case "set_home":
                double theta = number(pose, "theta");
                states.add("charging_base_meta", gson.toJsonTree(Map.of("base_pose", pose.deepCopy(),
                        "pre_base_pose", pose(number(pose, "x") + 0.5 * Math.cos(theta), number(pose, "y") + 0.5 * Math.sin(theta), theta))));
                return new JsonObject();
            case "stop_recording_route":
                // The route recorded ends at the robot's pose: appended to the route in use, or a new route of the map in use.
                String recorded = text(states, "route_id");
                if (!arg.get("is_append").getAsBoolean() || recorded == null) {
                    recorded = String.valueOf(nextId++);
                    maps.get(text(states, "map_id")).getAsJsonArray("routes").add(route(recorded, "Route " + recorded));
                }
                wayPoints.get(recorded).add(wayPoint(nextId++, number(pose, "x"), number(pose, "y")));
                use(text(states, "map_id"), recorded);
                states.addProperty("routing_state", "idle");
                JsonObject robot = new JsonObject();
                robot.addProperty("is_recording_route", false);
                robot.add("route_id", states.get("route_id"));
                robot.add("route_name", states.get("route_name"));
                return gson.toJsonTree(Map.of("robot", robot));
            case "get_maps_and_routes":
                return gson.toJsonTree(Map.of("maps", maps.values()));
            case "use_map_and_route":
                use(known(maps, arg, "map_id").get("id").getAsString(), text(arg, "route_id"));
                return new JsonObject();
            case "delete_map":
                maps.remove(known(maps, arg, "map_id").get("id").getAsString());
                return new JsonObject();
            case "delete_maps":
                arg.getAsJsonArray("map_ids").forEach(id -> maps.remove(id.getAsString()));
                return new JsonObject();
            case "upload_maps":
                arg.getAsJsonArray("map_ids").forEach(id -> answer("upload_map", gson.toJsonTree(Map.of("map_id", id)).getAsJsonObject()));
                return new JsonObject();
            case "upload_map":
            case "export_map":
                known(maps, arg, "map_id").addProperty(act.equals("upload_map") ? "uploaded" : "exported", true);
                return new JsonObject();
            case "offline_generate_map":
                known(maps, arg, "map_id").addProperty("upload_status", "finished");
                return new JsonObject();
            case "set_switch_pose":
            case "set_elevator":
                JsonObject target = known(maps, arg, "map_id");
                if (act.equals("set_switch_pose")) {
                    target.add("switch_pose", pose.deepCopy());
                } else {
                    target.add("elevator_base", arg.deepCopy());
                }
                if (target.get("id").getAsString().equals(text(states, "map_id"))) {
                    use(text(states, "map_id"), text(states, "route_id"));
                }
                return new JsonObject();
            case "update_map":
                JsonObject map = known(maps, arg, "map_id");
                map.add("name", arg.get("name"));
                if (arg.has("floor")) {
                    map.add("floor", arg.get("floor"));
                }
                return new JsonObject();
            case "update_route":
                routeOf(arg.get("route_id").getAsString()).add("name", arg.get("name"));
                return new JsonObject();
            case "delete_route":
                JsonObject gone = routeOf(arg.get("route_id").getAsString());
                maps.values().forEach(m -> m.getAsJsonArray("routes").remove(gone));
                wayPoints.remove(gone.get("id").getAsString());
                return new JsonObject();
            case "clear_route":
                wayPoints.put(routeOf(arg.get("route_id").getAsString()).get("id").getAsString(), new ArrayList<>());
                return new JsonObject();
            case "get_current_route":
                return current(arg.has("route_id") ? routeOf(arg.get("route_id").getAsString()).get("id").getAsString() : text(states, "route_id"));
            case "get_way_point_names":
                return gson.toJsonTree(Map.of("names", points().stream().map(p -> p.get("name").getAsString()).collect(Collectors.toList())));
            case "add_point":
                // A way point where the robot stands, after the point named (before it with is_before), or last.
                List<JsonObject> points = points();
                int at = text(arg, "point_id") == null ? points.size() : points.indexOf(point(arg)) + (arg.has("is_before") && arg.get("is_before").getAsBoolean() ? 0 : 1);
                points.add(at, wayPoint(nextId++, number(pose, "x"), number(pose, "y")));
                return current(text(states, "route_id"));
            case "delete_point":
                points().remove(point(arg));
                return current(text(states, "route_id"));
            case "move_point":
            case "replace_point":
                // To the place given, or (replace_point) to where the robot stands.
                point(arg).add("point", act.equals("move_point") ? arg.get("point") : gson.toJsonTree(Map.of("x", number(pose, "x"), "y", number(pose, "y"))));
                return current(text(states, "route_id"));
            case "add_point_action":
                // Replaces the action with the id action_id, or adds the action.
                JsonArray actions = point(arg).getAsJsonArray("actions");
                int index = text(arg, "action_id") == null ? -1 : actions.size() - 1;
                while (index >= 0 && !arg.get("action_id").getAsString().equals(text(actions.get(index).getAsJsonObject(), "id"))) {
                    index--;
                }
                if (index < 0) {
                    actions.add(arg.get("action"));
                } else {
                    actions.set(index, arg.get("action"));
                }
                return current(text(states, "route_id"));
            case "delete_point_action":
                point(arg).add("actions", new JsonArray());
                return current(text(states, "route_id"));
            case "get_inspection_targets":
                return gson.toJsonTree(Map.of("targets", targets));
            case "get_routines":
                return gson.toJsonTree(Map.of("routines", routines.values()));
            case "create_routine":
                JsonObject created = arg.deepCopy();
                created.addProperty("id", "rt" + nextId++);
                routines.put(created.get("id").getAsString(), created);
                return new JsonObject();
            case "update_routine":
                known(routines, arg, "id");
                routines.put(arg.get("id").getAsString(), arg);
                return new JsonObject();
            case "delete_routine":
                routines.remove(known(routines, arg, "routine_id").get("id").getAsString());
                return new JsonObject();
            case "start_routine":
            case "resume_routine":
                setExecution(arg.get("routine_execution_id").getAsString(), "doing");
                return new JsonObject();
            case "stop_routine":
                setExecution(arg.get("routine_execution_id").getAsString(), "interrupted");
                return new JsonObject();
            case "get_routine_execution_queue":
                return gson.toJsonTree(Map.of("queue", queue));
            case "cancel_routine":
            case "remove_routine_execution":
                String executionId = arg.get("routine_execution_id").getAsString();
                if (!queue.removeIf(e -> executionId.equals(e.get("routine_execution_id").getAsString()))) {
                    throw new IllegalArgumentException("No routine execution " + executionId + ".");
                }
                pushQueue();
                return gson.toJsonTree(Map.of("routine_execution_id", executionId));
            case "update_config":
                scheduleEnabled = arg.get("routine_execution_schedule_enabled").getAsBoolean();
                push("update_config", gson.toJsonTree(Map.of("routine_execution_schedule_enabled", scheduleEnabled)));
                return new JsonObject();
            case "sanity_check":
                return gson.toJsonTree(Map.of("checks", List.of(
                        check("battery", states.get("power").getAsInt() >= 20, states.get("power").getAsInt() + "%"),
                        check("localization", states.get("localization_score").getAsDouble() >= 0.5, "score " + states.get("localization_score")),
                        check("map", states.has("map_id"), states.has("map_name") ? states.get("map_name").getAsString() : "no map"))));
            case "reset_slam":
                if (!(arg.get("pose") instanceof JsonObject)) {
                    throw new IllegalArgumentException("No pose to localize at.");
                }
                place(arg.getAsJsonObject("pose"));
                return new JsonObject();
            case "get_lidar_metadata_list":
                return gson.toJsonTree(lidars);
            case "get_lidar_data":
                String lidarId = arg.get("lidar_id").getAsString();
                if (lidars.stream().noneMatch(lidar -> lidarId.equals(lidar.get("id").getAsString()))) {
                    throw new IllegalArgumentException("No lidar recording " + lidarId + ".");
                }
                states.addProperty("lidar_id", lidarId);
                return new JsonObject();
            default:
                throw new IllegalArgumentException("Unknown act " + act + ".");
        }
    }

    private void wifi(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        JsonObject body = new JsonObject();
        body.add("err", gson.toJsonTree(Map.of("ec", 0)));
        synchronized (this) {
            if (path.equals("/networks")) {
                body.add("ret", gson.toJsonTree(Map.of("ssids", networks.keySet())));
            } else if (path.equals("/network") && exchange.getRequestMethod().equals("POST")) {
                JsonObject form = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
                String ssid = form.get("ssid").getAsString();
                if (networks.containsKey(ssid) && networks.get(ssid).equals(form.get("password").getAsString())) {
                    network = ssid;
                    body.add("ret", new JsonObject());
                } else {
                    body.add("err", gson.toJsonTree(Map.of("ec", 400, "em", "Wrong password for " + ssid + ".", "dm", "Wrong password.")));
                }
            } else if (path.equals("/network")) {
                body.add("ret", gson.toJsonTree(Map.of("ssid", network)));
            }
        }
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(body.size() == 1 && body.getAsJsonObject("err").get("ec").getAsInt() == 0 ? 404 : 200, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    /**
     * The map's image, a room 8 m by 6 m (one pixel 5 cm, world 0, 0 at its middle; free
     * floor white, walls black, the unknown grey), with the origin and resolution in the headers.
     */
    private void mapImage(HttpExchange exchange) throws IOException {
        String id = exchange.getRequestURI().getPath().replaceAll(".*/|\\.png$", "");
        JsonObject map = read(r -> r.maps.get(id));
        BufferedImage image = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.LIGHT_GRAY);
        g.fillRect(0, 0, 160, 120);
        g.setColor(Color.WHITE);
        g.fillRect(5, 5, 150, 110);
        g.setColor(Color.BLACK);
        g.setStroke(new BasicStroke(2));
        g.drawRect(5, 5, 150, 110);
        g.drawLine(100, 5, 100, 55);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        exchange.getResponseHeaders().add("turing-origin-0", "-4.0");
        exchange.getResponseHeaders().add("turing-origin-1", "-3.0");
        exchange.getResponseHeaders().add("turing-resolution", "0.05");
        exchange.sendResponseHeaders(map == null ? 404 : 200, png.size());
        exchange.getResponseBody().write(png.toByteArray());
        exchange.close();
    }

    private void push(String act, JsonElement arg) {
        JsonObject push = new JsonObject();
        push.addProperty("act", act);
        push.add("arg", arg);
        broadcast(push.toString());
    }

    private void pushQueue() {
        push("routine_execution_queue_changed", gson.toJsonTree(Map.of("queue", queue)));
    }

    /** Puts the robot at the pose and pushes it. */
    private void place(JsonObject pose) {
        states.add("pose", pose);
        push("update_states", gson.toJsonTree(Map.of("pose", pose)));
    }

    /** Sets the state of the execution with the id (or the last of the routine with the id); starting a routine not queued queues it. */
    private void setExecution(String id, String state) {
        JsonObject found = null;
        for (JsonObject execution : queue) {
            if (id.equals(execution.get("routine_execution_id").getAsString()) || id.equals(execution.getAsJsonObject("routine").get("id").getAsString())) {
                found = execution;
            }
        }
        if (found == null && state.equals("doing") && routines.containsKey(id)) {
            found = execution("e" + nextId++, routines.get(id), "initial");
            queue.add(found);
        }
        if (found == null) {
            throw new IllegalArgumentException("No routine or execution " + id + ".");
        }
        found.addProperty("state", state);
        states.add("routine_id", state.equals("doing") ? found.getAsJsonObject("routine").get("id") : null);
        states.add("routine_name", state.equals("doing") ? found.getAsJsonObject("routine").get("name") : null);
        pushQueue();
    }

    private JsonObject known(Map<String, JsonObject> records, JsonObject arg, String key) {
        JsonObject record = arg.has(key) ? records.get(arg.get(key).getAsString()) : null;
        if (record == null) {
            throw new IllegalArgumentException("No " + key + " " + arg.get(key) + ".");
        }
        return record;
    }

    private JsonObject routeOf(String routeId) {
        for (JsonObject map : maps.values()) {
            for (JsonElement route : map.getAsJsonArray("routes")) {
                if (routeId.equals(route.getAsJsonObject().get("id").getAsString())) {
                    return route.getAsJsonObject();
                }
            }
        }
        throw new IllegalArgumentException("No route " + routeId + ".");
    }

    /** The way points of the route in use. */
    private List<JsonObject> points() {
        String routeId = text(states, "route_id");
        if (routeId == null) {
            throw new IllegalArgumentException("No route in use.");
        }
        return wayPoints.get(routeId);
    }

    /** The way point of the route in use that the arg's point_id names. */
    private JsonObject point(JsonObject arg) {
        return points().stream().filter(p -> p.get("id").getAsString().equals(text(arg, "point_id"))).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("No way point " + arg.get("point_id") + "."));
    }

    private JsonObject landmarkOf(String id) {
        for (JsonElement landmark : states.getAsJsonArray("landmarks")) {
            if (landmark.getAsJsonObject().get("id").getAsString().equals(id)) {
                return landmark.getAsJsonObject();
            }
        }
        throw new IllegalArgumentException("No landmark " + id + ".");
    }

    /** The route with its way points, as get_current_route and the way point acts answer. */
    private JsonObject current(String routeId) {
        JsonObject current = new JsonObject();
        current.addProperty("route_id", routeId);
        if (routeId != null) {
            maps.values().stream().filter(m -> m.getAsJsonArray("routes").contains(routeOf(routeId))).findFirst().ifPresent(m -> current.add("map_name", m.get("name")));
        }
        current.add("waypoints", gson.toJsonTree(routeId == null ? List.of() : wayPoints.get(routeId)));
        return current;
    }

    private JsonObject addMedia(String type) {
        JsonObject item = new JsonObject();
        item.addProperty("id", type + "-" + nextId++);
        item.addProperty("type", type);
        media.put(item.get("id").getAsString(), item);
        return gson.toJsonTree(Map.of("id", item.get("id"))).getAsJsonObject();
    }

    private void use(String mapId, String routeId) {
        JsonObject map = maps.get(mapId);
        states.addProperty("map_id", mapId);
        states.add("map_name", map.get("name"));
        states.add("map_url", map.get("url"));
        states.add("switch_pose", map.get("switch_pose"));
        states.add("elevator_base", map.get("elevator_base"));
        states.addProperty("route_id", routeId);
        states.add("route_name", routeId == null ? null : routeOf(routeId).get("name"));
    }

    private static String text(JsonObject arg, String key) {
        return arg.has(key) && !arg.get(key).isJsonNull() ? arg.get(key).getAsString() : null;
    }

    private static double number(JsonObject arg, String key) {
        return arg.has(key) && !arg.get(key).isJsonNull() ? arg.get(key).getAsDouble() : 0;
    }

    private static JsonObject pose(double x, double y, double theta) {
        JsonObject pose = new JsonObject();
        pose.addProperty("x", x);
        pose.addProperty("y", y);
        pose.addProperty("theta", theta);
        return pose;
    }

    private static JsonObject wayPoint(long id, double x, double y) {
        JsonObject wayPoint = new JsonObject();
        wayPoint.addProperty("id", id);
        wayPoint.addProperty("name", "P" + id);
        JsonObject point = new JsonObject();
        point.addProperty("x", x);
        point.addProperty("y", y);
        wayPoint.add("point", point);
        wayPoint.add("actions", new JsonArray());
        return wayPoint;
    }

    /** A route with way points at the x, y pairs given. */
    private JsonObject route(String id, String name, double... xy) {
        JsonObject route = new JsonObject();
        route.addProperty("id", id);
        route.addProperty("name", name);
        route.add("points", new JsonArray());
        List<JsonObject> points = new ArrayList<>();
        for (int i = 0; i < xy.length; i += 2) {
            points.add(wayPoint(nextId++, xy[i], xy[i + 1]));
        }
        wayPoints.put(id, points);
        return route;
    }

    private void map(String id, String name, int floor, JsonObject... routes) {
        JsonObject map = new JsonObject();
        map.addProperty("id", id);
        map.addProperty("name", name);
        map.addProperty("floor", floor);
        map.addProperty("url", "http://127.0.0.1:19009/maps/" + id + ".png");
        JsonArray list = new JsonArray();
        for (JsonObject route : routes) {
            list.add(route);
        }
        map.add("routes", list);
        maps.put(id, map);
    }

    private void routine(String id, String name, String mapId, String routeId) {
        JsonObject routine = gson.fromJson("{\"actions\":[{\"act\":\"load_map_route\",\"arg\":{\"reset_slam\":true,\"delay_secs\":0,\"x\":0,\"y\":0,\"theta\":0}},"
                + "{\"act\":\"patrol\",\"arg\":{}}]}", JsonObject.class);
        routine.addProperty("id", id);
        routine.addProperty("name", name);
        routine.getAsJsonArray("actions").get(0).getAsJsonObject().getAsJsonObject("arg").addProperty("map_id", mapId);
        routine.getAsJsonArray("actions").get(0).getAsJsonObject().getAsJsonObject("arg").addProperty("route_id", routeId);
        routines.put(id, routine);
    }

    private static JsonObject execution(String id, JsonObject routine, String state) {
        JsonObject execution = new JsonObject();
        execution.addProperty("routine_execution_id", id);
        execution.add("routine", routine.deepCopy());
        execution.addProperty("priority", 1);
        execution.addProperty("start_at", Instant.now().toString());
        execution.addProperty("state", state);
        return execution;
    }

    private static JsonObject check(String name, boolean ok, String message) {
        JsonObject check = new JsonObject();
        check.addProperty("name", name);
        check.addProperty("status", ok ? "passed" : "error");
        check.addProperty("message", message);
        return check;
    }
}
