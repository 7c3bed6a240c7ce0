/*
 * Sends named requests to the AIVR websocket for boxes, cameras and robots, each built by wrapping
 * the arguments in a form object and handing it, with the caller's result and error callbacks, to
 * the inherited sendRequest, which returns a PendingRequest. The message handler given to the
 * constructor goes both to the superclass and to a field, so one object parses the replies and
 * also supplies the version-change stream. Camera and DVR validation forms are first passed
 * through GsonUtils.convert and have fields nulled before sending.
 */
package com.renrivel.renrivel.data.aivr;

import app.util.GsonUtils;
import app.websocket.WebSocketService;
import com.renrivel.renrivel.networking.VersionChange;
import com.renrivel.renrivel.networking.boxes.BoxSearchForm;
import com.renrivel.renrivel.networking.boxes.BoxSetup;
import com.renrivel.renrivel.networking.cameras.StartStreamForm;
import com.renrivel.renrivel.networking.robots.RobotIdWebsocketForm;
import com.renrivel.renrivel.networking.robots.RobotStartStreamForm;
import com.renrivel.renrivel.networking.robots.RobotSwitchModeForm;
import com.renrivel.renrivel.networking.robots.RobotTalkForm;
import com.renrivel.websocket.entity.PendingRequest;
import com.renrivel.websocket.entity.WsResponse;
import com.renrivel.websocket.entity.WsResult;

import io.reactivex.Flowable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AivrClient extends WebSocketService {
    /**
     * The same handler object passed to super; kept here only so getVersionChanges can reach its
     * stream.
     */
    private final AivrMessageHandler handler;

    /**
     * Sets fields on the object returned by GsonUtils.convert rather than on the argument itself.
     * It drops MAC address, added, host, brand and channels, and turns a blank credential into
     * null, so an empty username "" and a missing one end up the same.
     */
    private BoxSetup cleanCameraForm(BoxSetup form) {
        BoxSetup compactForm = GsonUtils.INSTANCE.convert(form, BoxSetup.class);
        compactForm.setMacAddress(null);
        compactForm.setAdded(null);
        compactForm.setHost(null);
        compactForm.setBrand(null);
        compactForm.setChannels(null);
        CharSequence username = compactForm.getUsername();
        if (username == null || username.length() == 0) {
            compactForm.setUsername(null);
        }
        CharSequence password = compactForm.getPassword();
        if (password == null || password.length() == 0) {
            compactForm.setPassword(null);
        }
        return compactForm;
    }

    /**
     * Unlike cleanCameraForm, this keeps host, channels and MAC address and instead clears uri and
     * hdUri; added, brand and blank credentials are handled the same way.
     */
    private BoxSetup cleanDvrForm(BoxSetup form) {
        BoxSetup compactForm = GsonUtils.INSTANCE.convert(form, BoxSetup.class);
        compactForm.setUri(null);
        compactForm.setHdUri(null);
        compactForm.setAdded(null);
        compactForm.setBrand(null);
        CharSequence username = compactForm.getUsername();
        if (username == null || username.length() == 0) {
            compactForm.setUsername(null);
        }
        CharSequence password = compactForm.getPassword();
        if (password == null || password.length() == 0) {
            compactForm.setPassword(null);
        }
        return compactForm;
    }

    /**
     * AivrMessageHandler.handleResponse matches the reply by ResponseTypes.forRequest of this same
     * type string and parses it as BoxSearchRet, so renaming the string on only one side leaves
     * the reply unparsed.
     */
    public final PendingRequest searchBox(String boxId, Function1<? super WsResponse<?>, Unit> onResult, Function1<? super WsResult, Unit> onError) {
        return this.sendRequest("box.search", onResult, onError, new BoxSearchForm(boxId));
    }

    public final PendingRequest startCameraStream(int cameraId, Function1<? super WsResponse<?>, Unit> onResult, Function1<? super WsResult, Unit> onError) {
        return this.sendRequest("box.camera.start_stream", onResult, onError, new StartStreamForm(cameraId));
    }

    /**
     * The reply is parsed as a CameraDevice by AivrMessageHandler.
     */
    public final PendingRequest validateCamera(BoxSetup validateForm, Function1<? super WsResponse<?>, Unit> onResult, Function1<? super WsResult, Unit> onError) {
        return this.sendRequest("box.validate_camera", onResult, onError, this.cleanCameraForm(validateForm));
    }

    /**
     * The reply is parsed as a BoxCameraList by AivrMessageHandler.
     */
    public final PendingRequest validateDvr(BoxSetup validateForm, Function1<? super WsResponse<?>, Unit> onResult, Function1<? super WsResult, Unit> onError) {
        return this.sendRequest("box.validate_dvr", onResult, onError, this.cleanDvrForm(validateForm));
    }

    /**
     * Emits the version.changed pushes that the handler parses.
     */
    public final Flowable<VersionChange> getVersionChanges() {
        return this.handler.getVersionChanges();
    }

    public final PendingRequest playSound(String robotId, Function1<? super WsResponse<?>, Unit> onResult, Function1<? super WsResult, Unit> onError) {
        return this.sendRequest("robot.play_sound", onResult, onError, new RobotIdWebsocketForm(robotId));
    }

    public final PendingRequest goHome(String robotId, Function1<? super WsResponse<?>, Unit> onResult, Function1<? super WsResult, Unit> onError) {
        return this.sendRequest("robot.go_home", onResult, onError, new RobotIdWebsocketForm(robotId));
    }

    public final PendingRequest investigate(String robotId, Function1<? super WsResponse<?>, Unit> onResult, Function1<? super WsResult, Unit> onError) {
        return this.sendRequest("robot.directive.investigate", onResult, onError, new RobotIdWebsocketForm(robotId));
    }

    public final PendingRequest leaveHome(String robotId, Function1<? super WsResponse<?>, Unit> onResult, Function1<? super WsResult, Unit> onError) {
        return this.sendRequest("robot.leave_home", onResult, onError, new RobotIdWebsocketForm(robotId));
    }

    /**
     * The reply is parsed as RobotUploadMapRet, which carries the map id, PNG link and map
     * configuration.
     */
    public final PendingRequest requestMapUpload(String robotId, Function1<? super WsResponse<?>, Unit> onResult, Function1<? super WsResult, Unit> onError) {
        return this.sendRequest("robot.map_upload", onResult, onError, new RobotIdWebsocketForm(robotId));
    }

    public final PendingRequest searchMacs(String robotId, Function1<? super WsResponse<?>, Unit> onResult, Function1<? super WsResult, Unit> onError) {
        return this.sendRequest("robot.search_macs", onResult, onError, new RobotIdWebsocketForm(robotId));
    }

    /**
     * Its reply is parsed with the same StartStreamRet class as startCameraStream.
     */
    public final PendingRequest startRobotStream(String robotId, String robotCamera, Function1<? super WsResponse<?>, Unit> onResult, Function1<? super WsResult, Unit> onError) {
        return this.sendRequest("robot.start_stream", onResult, onError, new RobotStartStreamForm(robotId, robotCamera));
    }

    public final PendingRequest switchMode(String robotId, String mode, Function1<? super WsResponse<?>, Unit> onResult, Function1<? super WsResult, Unit> onError) {
        return this.sendRequest("robot.switch_mode", onResult, onError, new RobotSwitchModeForm(robotId, mode));
    }

    /**
     * The base64 audio string is placed in the RobotTalkForm unchanged; the reply carries no
     * payload.
     */
    public final PendingRequest playCommAudio(String robotId, String base64, Function1<? super WsResponse<?>, Unit> onResult, Function1<? super WsResult, Unit> onError) {
        return this.sendRequest("robot.comm_play", onResult, onError, new RobotTalkForm(robotId, base64));
    }

    public AivrClient(String url, AivrMessageHandler aivrDispatcher) {
        super(url, aivrDispatcher);
        this.handler = aivrDispatcher;
    }
}
