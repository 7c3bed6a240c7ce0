/*
 * Turns incoming AIVR websocket text into typed objects through a single shared dispatcher.
 * handlePush deals with server pushes: a version.changed push is parsed and its VersionChange is
 * emitted on a static PublishProcessor that AivrClient exposes as getVersionChanges.
 * handleResponse picks the result class from the reply type, matched through
 * ResponseTypes.forRequest against the request names AivrClient sends, and lets
 * ErrorResponseParser build the WsResponse. Any reply type that is not listed yields null.
 */
package com.renrivel.renrivel.data.aivr;

import app.websocket.common.ErrorResponseParser;
import app.websocket.common.ResponseTypes;
import app.websocket.dispatch.MessageDispatcher;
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
import io.reactivex.processors.PublishProcessor;
import timber.log.Timber;

public final class AivrMessageHandler extends MessageDispatcher {
    /**
     * Private, so INSTANCE is the only handler. It touches no statics; versionChanges is assigned
     * in the static block, which runs after INSTANCE is created.
     */
    private AivrMessageHandler() {
    }

    public static final AivrMessageHandler INSTANCE = new AivrMessageHandler();

    /**
     * As a PublishProcessor, it delivers each change only to subscribers present at that moment;
     * earlier changes are not replayed.
     */
    public final PublishProcessor<VersionChange> getVersionChanges() {
        return versionChanges;
    }

    /**
     * Only version.changed is handled as a request; every other type reaches the else branch and
     * is only logged through Timber.
     */
    private static final Set<String> handledTypes = SetsKt.setOf("version.changed");
    private static final PublishProcessor<VersionChange> versionChanges;

    @Override
    public Set<String> getHandledTypes() {
        return handledTypes;
    }

    @Override
    public void handlePush(String message, String type) {
        Timber.d("Request(" + type + "): " + message);
        if ("version.changed".equals(type)) {
            // If the parser returns null, the push is dropped with nothing logged beyond the debug
            // line above.
            Push ret = ErrorResponseParser.INSTANCE.parsePush(message, VersionChange.class);
            if (ret == null) {
                return;
            }
            VersionChange change = (VersionChange) ret.getArg();
            if (change != null) {
                versionChanges.onNext(change);
            } else {
                Timber.e("Request(" + type + "): no version change entity arg.");
            }
        } else {
            Timber.w("Request(" + type + "): not handled.");
        }
    }

    @Override
    public WsResponse<?> handleResponse(String message, String type) {
        // Example: a reply whose type equals ResponseTypes.forRequest("robot.go_home") takes the
        // Unit branch, while both stream-start replies share StartStreamRet.
        WsResponse response;
        if (Objects.equals(type, ResponseTypes.forRequest("box.camera.start_stream"))) {
            response = ErrorResponseParser.INSTANCE.parseResponse(message, StartStreamRet.class);
        } else if (Objects.equals(type, ResponseTypes.forRequest("robot.start_stream"))) {
            response = ErrorResponseParser.INSTANCE.parseResponse(message, StartStreamRet.class);
        } else if (Objects.equals(type, ResponseTypes.forRequest("box.search"))) {
            response = ErrorResponseParser.INSTANCE.parseResponse(message, BoxSearchRet.class);
        } else if (Objects.equals(type, ResponseTypes.forRequest("box.validate_camera"))) {
            response = ErrorResponseParser.INSTANCE.parseResponse(message, CameraDevice.class);
        } else if (Objects.equals(type, ResponseTypes.forRequest("box.validate_dvr"))) {
            response = ErrorResponseParser.INSTANCE.parseResponse(message, BoxCameraList.class);
        } else if (Objects.equals(type, ResponseTypes.forRequest("robot.search_macs"))) {
            response = ErrorResponseParser.INSTANCE.parseResponse(message, RobotSearchMacRet.class);
        } else if (Objects.equals(type, ResponseTypes.forRequest("robot.switch_mode"))
                || Objects.equals(type, ResponseTypes.forRequest("robot.directive.investigate"))
                || Objects.equals(type, ResponseTypes.forRequest("robot.leave_home"))
                || Objects.equals(type, ResponseTypes.forRequest("robot.play_sound"))
                || Objects.equals(type, ResponseTypes.forRequest("robot.comm_play"))
                || Objects.equals(type, ResponseTypes.forRequest("robot.go_home"))) {
            // robot commands carry no payload in their response
            response = ErrorResponseParser.INSTANCE.parseResponse(message, Unit.class);
        } else if (Objects.equals(type, ResponseTypes.forRequest("wisp.view_robot"))) {
            // WispViewRobotRet exposes no getters, only toString.
            response = ErrorResponseParser.INSTANCE.parseResponse(message, WispViewRobotRet.class);
        } else if (Objects.equals(type, ResponseTypes.forRequest("robot.map_upload"))) {
            response = ErrorResponseParser.INSTANCE.parseResponse(message, RobotUploadMapRet.class);
        } else {
            // The whole raw message is logged, and the null return means no typed response for
            // this type.
            Timber.w("received => Not handled response: " + message);
            response = null;
        }
        return response;
    }

    static {
        // Runs after INSTANCE and handledTypes are initialized, because static initializers
        // execute in textual order.
        PublishProcessor<VersionChange> create = PublishProcessor.create();
        versionChanges = create;
    }
}
