package com.renrivel.renrivel.data.aivr;

import com.sdk.websocket.handler.WebSocketFrameHandler;
import com.sdk.websocket.message.ErrorResponseParser;
import com.sdk.websocket.message.MessageTypes;
import com.renrivel.renrivel.networking.VersionChange;
import com.renrivel.renrivel.networking.boxes.BoxSearchRet;
import com.renrivel.renrivel.networking.boxes.BoxCameraList;
import com.renrivel.renrivel.networking.cameras.CameraDevice;
import com.renrivel.renrivel.networking.cameras.StartStreamRet;
import com.renrivel.renrivel.networking.robots.RobotSearchMacRet;
import com.renrivel.websocket.entity.Push;
import com.renrivel.websocket.entity.WsResponse;

import java.util.Objects;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.SetsKt;

/**
 * Single shared instance, since the constructor is private.
 */
public final class AivrMessageHandler extends WebSocketFrameHandler {
    private AivrMessageHandler() {
    }

    public static final AivrMessageHandler INSTANCE = new AivrMessageHandler();

    public final i.b.x.c<VersionChange> getVersionChanges() {
        return versionChanges;
    }

    /**
     * Only version.changed is handled as a request; every other type reaches the else branch and
     * is only passed to q.a.a.i.
     */
    private static final Set<String> handledTypes = SetsKt.setOf("version.changed");
    private static final i.b.x.c<VersionChange> versionChanges;

    @Override
    public Set<String> getHandledTypes() {
        return handledTypes;
    }

    @Override
    public void handleRequest(String message, String type) {
        q.a.a.a("Request(" + type + "): " + message);
        if ("version.changed".equals(type)) {
            Push ret = ErrorResponseParser.INSTANCE.parsePush(message, VersionChange.class);
            // A push that fails to parse is dropped with no error.
            if (ret == null) {
                return;
            }
            // The cast holds because parsePush was given VersionChange.class.
            VersionChange change = (VersionChange) ret.getArg();
            if (change != null) {
                // Only a non-null arg reaches versionChanges.
                versionChanges.b(change);
            } else {
                q.a.a.b("Request(" + type + "): no version change entity arg.");
            }
        } else {
            q.a.a.i("Request(" + type + "): not handled.");
        }
    }

    @Override
    public WsResponse<?> handleResponse(String message, String type) {
        WsResponse response;
        // Each branch matches the name AivrClient passes to sendRequest; a new request needs its
        // own branch here, or its reply comes back null.
        if (Objects.equals(type, MessageTypes.resolve("box.camera.start_stream"))) {
            // Camera and robot streams share StartStreamRet for their reply.
            response = ErrorResponseParser.INSTANCE.parseResponse(message, StartStreamRet.class);
        } else if (Objects.equals(type, MessageTypes.resolve("robot.start_stream"))) {
            response = ErrorResponseParser.INSTANCE.parseResponse(message, StartStreamRet.class);
        } else if (Objects.equals(type, MessageTypes.resolve("box.search"))) {
            response = ErrorResponseParser.INSTANCE.parseResponse(message, BoxSearchRet.class);
        } else if (Objects.equals(type, MessageTypes.resolve("box.validate_camera"))) {
            response = ErrorResponseParser.INSTANCE.parseResponse(message, CameraDevice.class);
        } else if (Objects.equals(type, MessageTypes.resolve("box.validate_dvr"))) {
            response = ErrorResponseParser.INSTANCE.parseResponse(message, BoxCameraList.class);
        } else if (Objects.equals(type, MessageTypes.resolve("robot.search_macs"))) {
            response = ErrorResponseParser.INSTANCE.parseResponse(message, RobotSearchMacRet.class);
        } else if (Objects.equals(type, MessageTypes.resolve("robot.switch_mode"))
                || Objects.equals(type, MessageTypes.resolve("robot.directive.investigate"))
                || Objects.equals(type, MessageTypes.resolve("robot.leave_home"))
                || Objects.equals(type, MessageTypes.resolve("robot.play_sound"))
                || Objects.equals(type, MessageTypes.resolve("robot.comm_play"))
                || Objects.equals(type, MessageTypes.resolve("robot.go_home"))) {
            // robot commands carry no payload in their response
            response = ErrorResponseParser.INSTANCE.parseResponse(message, Unit.class);
        } else if (Objects.equals(type, MessageTypes.resolve("wisp.view_robot"))) {
            response = ErrorResponseParser.INSTANCE.parseResponse(message, WispViewRobotRet.class);
        } else if (Objects.equals(type, MessageTypes.resolve("robot.map_upload"))) {
            response = ErrorResponseParser.INSTANCE.parseResponse(message, RobotUploadMapRet.class);
        } else {
            q.a.a.i("received => Not handled response: " + message);
            // An unknown type yields null, not an error.
            response = null;
        }
        return response;
    }

    static {
        // Static initializers run in textual order, so this runs after INSTANCE is built and the
        // empty constructor must not touch versionChanges.
        i.b.x.c<VersionChange> create = i.b.x.c.N();
        versionChanges = create;
    }
}
