// Part of the stand-in for the program's cloud server (see StandInServer): the requests of the
// AivrClient websocket, answered from the boxes, cameras and robots the Store holds.
package stubs.server;

import static stubs.server.Store.obj;
import static stubs.server.Store.priv;
import static stubs.server.Store.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Objects;
import stubs.server.Store.Fail;

final class Acts {
    private final Store store;

    Acts(Store store) {
        this.store = store;
    }

    /** The ret of a request (null when it carries none); a Fail becomes the reply's err. */
    Object answer(int uid, String act, JsonObject arg) {
        switch (String.valueOf(act)) {
            case "box.search": {
                JsonObject box = store.own("boxes", s(arg, "box_id"), uid);
                JsonArray devices = new JsonArray();
                for (JsonObject d : lan(box)) devices.add(obj("mac_address", d.get("mac_address"), "host", d.get("host"), "added", added(box, d, null), "rtsps", d.get("rtsps")));
                return obj("devices", devices);
            }
            case "box.validate_camera": {
                JsonObject box = store.own("boxes", s(arg, "box_id"), uid);
                for (JsonObject d : lan(box)) for (JsonElement rtsp : d.getAsJsonArray("rtsps")) {
                    if (Objects.equals(s(rtsp.getAsJsonObject(), "uri"), s(arg, "uri")) || Objects.equals(s(rtsp.getAsJsonObject(), "hd_uri"), s(arg, "hd_uri"))) {
                        return cameraDevice(box, signIn(d, arg), rtsp.getAsJsonObject());
                    }
                }
                throw new Fail(404, "No camera answers at " + s(arg, "uri") + ".");
            }
            case "box.validate_dvr": {
                JsonObject box = store.own("boxes", s(arg, "box_id"), uid);
                for (JsonObject d : lan(box)) {
                    if (!Objects.equals(s(d, "mac_address"), s(arg, "mac_address")) && !Objects.equals(s(d, "host"), s(arg, "host"))) continue;
                    signIn(d, arg);
                    JsonArray cameras = new JsonArray(), rtsps = d.getAsJsonArray("rtsps");
                    int channels = arg.has("channels") ? arg.get("channels").getAsInt() : rtsps.size();
                    for (int i = 0; i < Math.min(channels, rtsps.size()); i++) cameras.add(cameraDevice(box, d, rtsps.get(i).getAsJsonObject()));
                    return obj("cameras", cameras);
                }
                throw new Fail(404, "No DVR at " + s(arg, "host") + ".");
            }
            case "box.camera.start_stream": {
                JsonObject camera = store.own("cameras", s(arg, "camera_id"), uid), box = store.get("boxes", s(camera, "box_id"));
                if (box == null || !"online".equals(s(box.getAsJsonObject("state"), "name"))) throw new Fail(409, "The camera's box is offline.");
                return obj("uri", camera.get("uri"));
            }
            case "robot.start_stream": {
                JsonObject streams = priv(online(uid, arg)).getAsJsonObject("streams");
                if (streams == null || !streams.has(String.valueOf(s(arg, "camera")))) throw new Fail(404, "The robot has no camera " + s(arg, "camera") + ".");
                return obj("uri", streams.get(s(arg, "camera")));
            }
            case "robot.switch_mode":
                if (s(arg, "mode") == null) throw new Fail(400, "A mode is needed.");
                return mode(uid, arg, s(arg, "mode"));
            case "robot.go_home":
                return mode(uid, arg, "go_home");
            case "robot.leave_home":
                return mode(uid, arg, "idle");
            case "robot.directive.investigate":
                return mode(uid, arg, "reaction");
            case "robot.play_sound":
                online(uid, arg);
                return null;
            case "robot.comm_play":
                online(uid, arg);
                try {
                    if (s(arg, "data") == null || Base64.getMimeDecoder().decode(s(arg, "data")).length == 0) throw new Fail(400, "No audio.");
                } catch (IllegalArgumentException e) {
                    throw new Fail(400, "The audio is not base64.");
                }
                return null;
            case "robot.search_macs": {
                JsonElement macs = priv(online(uid, arg)).get("nearby_macs");
                return obj("found_macs", macs == null ? new JsonArray() : macs, "updated_at", Instant.now().toString());
            }
            case "robot.map_upload": {
                JsonElement map = priv(online(uid, arg)).get("map");
                if (map == null) throw new Fail(404, "The robot has no map yet.");
                return obj("map", map);
            }
            default:
                throw new Fail(404, "Unknown act " + act + ".");
        }
    }

    private static Iterable<JsonObject> lan(JsonObject box) {
        JsonArray devices = priv(box).getAsJsonArray("lan_devices");
        List<JsonObject> list = new ArrayList<>();
        if (devices != null) for (JsonElement d : devices) list.add(d.getAsJsonObject());
        return list;
    }

    /** Checks the username and password given against the device's; returns the device. */
    private static JsonObject signIn(JsonObject device, JsonObject arg) {
        if (s(device, "username") != null && (!s(device, "username").equals(s(arg, "username")) || !Objects.equals(s(device, "password"), s(arg, "password")))) {
            throw new Fail(403, "Wrong username or password for " + s(device, "host") + ".");
        }
        return device;
    }

    /** Whether a camera of the box already streams from the device (from this rtsp entry when given). */
    private boolean added(JsonObject box, JsonObject device, JsonObject rtsp) {
        for (JsonObject c : store.where("cameras", "box_id", s(box, "id"))) {
            for (JsonElement e : rtsp != null ? List.of((JsonElement) rtsp) : device.getAsJsonArray("rtsps")) {
                if (Objects.equals(s(c, "uri"), s(e.getAsJsonObject(), "uri"))) return true;
            }
        }
        return false;
    }

    private JsonObject cameraDevice(JsonObject box, JsonObject device, JsonObject rtsp) {
        return obj("mac_address", device.get("mac_address"), "uri", rtsp.get("uri"), "hd_uri", rtsp.get("hd_uri"), "added", added(box, device, rtsp),
                "username", device.get("username"), "password", device.get("password"), "snapshot", device.get("snapshot"));
    }

    /** The user's robot named by robot_id, if it is online. */
    private JsonObject online(int uid, JsonObject arg) {
        JsonObject robot = store.own("robots", s(arg, "robot_id"), uid);
        if (!"online".equals(s(robot, "status"))) throw new Fail(409, "The robot is " + s(robot, "status") + ".");
        return robot;
    }

    /** Sets the online robot's state mode; the change raises version.changed. */
    private Object mode(int uid, JsonObject arg, String mode) {
        JsonObject robot = online(uid, arg);
        if (!robot.has("state") || !robot.get("state").isJsonObject()) robot.add("state", new JsonObject());
        robot.getAsJsonObject("state").addProperty("mode", mode);
        store.bump(robot, uid, "robot");
        return null;
    }
}
