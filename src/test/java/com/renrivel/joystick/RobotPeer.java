package com.renrivel.joystick;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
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
import javax.imageio.ImageIO;
import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

/**
 * A stand-in for the robot the console drives, for tests on this machine: its websocket on
 * ws://127.0.0.1:8080 (the port of AddressStore.getWebSocketUrl) and its HTTP service on
 * 127.0.0.1:19009 (Wi-Fi networks, map images). It holds a small robot in memory (states with pose
 * and mode, maps with routes, patrol routines, the routine execution queue, lidar recordings,
 * inspection targets, Wi-Fi networks), answers each act {id, act, arg} with {id, act, ret, err}
 * computed from what it holds, changes what it holds as the act asks, and pushes
 * routine_execution_queue_changed and update_config when those change. Acts it does not know are
 * answered with an err.
 */
public final class RobotPeer extends WebSocketServer {
    private final Gson gson = new Gson();
    private final CountDownLatch started = new CountDownLatch(1);
    private final HttpServer http;
    private int nextId = 100;
    /** What get_states answers. */
    public final JsonObject states = new JsonObject();
    public final Map<String, JsonObject> maps = new LinkedHashMap<>();
    public final Map<String, JsonObject> routines = new LinkedHashMap<>();
    public final List<JsonObject> queue = new ArrayList<>();
    public final List<JsonObject> lidars = new ArrayList<>();
    public final JsonArray targets = new JsonArray();
    public final Map<String, String> networks = new LinkedHashMap<>();
    public boolean scheduleEnabled = true;
    /** The websocket connections opened to the robot so far. */
    public int connections;
    public String network = "office";

    private RobotPeer() throws IOException, InterruptedException {
        super(new InetSocketAddress("127.0.0.1", 8080));
        setReuseAddr(true);
        states.add("pose", pose(1.5, 2.5, 0.0));
        states.addProperty("mode", "idle");
        states.addProperty("power", 87);
        states.addProperty("nav_speed", 0.4);
        states.addProperty("localization_score", 0.92);
        states.addProperty("obstacle_distance", 1.3);
        states.addProperty("slam_mode", "running");
        states.addProperty("mapping_state", "idle");
        states.addProperty("routing_state", "idle");
        states.addProperty("robox_ip", "127.0.0.1");
        map("m1", "Lobby", 1, route("11", "Front door"), route("12", "Back hall"));
        map("m2", "Garage", -1, route("21", "Ramp"));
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
        switch (act) {
            case "get_states":
                return states;
            case "change_mode":
                states.addProperty("mode", arg.get("mode").getAsString());
                return gson.toJsonTree(Map.of("success", true));
            case "velocity":
                states.add("velocity", arg);
                return new JsonObject();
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
                return new JsonObject();
            case "get_current_route":
                JsonObject current = new JsonObject();
                current.add("route_id", states.get("route_id"));
                current.add("map_name", states.get("map_name"));
                current.add("waypoints", new JsonArray());
                return current;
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
                states.add("pose", arg.get("pose"));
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
        exchange.sendResponseHeaders(body.size() == 1 ? 404 : 200, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    /** The map's image, one pixel a tenth of a metre, with the map's origin and resolution in the headers. */
    private void mapImage(HttpExchange exchange) throws IOException {
        String id = exchange.getRequestURI().getPath().replaceAll(".*/|\\.png$", "");
        JsonObject map = read(r -> r.maps.get(id));
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", png);
        exchange.getResponseHeaders().add("turing-origin-0", "-2.0");
        exchange.getResponseHeaders().add("turing-origin-1", "-1.5");
        exchange.getResponseHeaders().add("turing-resolution", "0.1");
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

    private void use(String mapId, String routeId) {
        states.addProperty("map_id", mapId);
        states.add("map_name", maps.get(mapId).get("name"));
        states.add("map_url", maps.get(mapId).get("url"));
        states.addProperty("route_id", routeId);
        states.add("route_name", routeId == null ? null : routeOf(routeId).get("name"));
    }

    private static String text(JsonObject arg, String key) {
        return arg.has(key) && !arg.get(key).isJsonNull() ? arg.get(key).getAsString() : null;
    }

    private static JsonObject pose(double x, double y, double theta) {
        JsonObject pose = new JsonObject();
        pose.addProperty("x", x);
        pose.addProperty("y", y);
        pose.addProperty("theta", theta);
        return pose;
    }

    private static JsonObject route(String id, String name) {
        JsonObject route = new JsonObject();
        route.addProperty("id", id);
        route.addProperty("name", name);
        route.add("points", new JsonArray());
        return route;
    }

    private void map(String id, String name, int floor, JsonObject... routes) {
        JsonObject map = new JsonObject();
        map.addProperty("id", id);
        map.addProperty("name", name);
        map.addProperty("floor", floor);
        map.addProperty("upload_status", "uploaded");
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
