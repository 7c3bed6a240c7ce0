/*
 * Routes robot websocket traffic by tag. handlePush turns the four push kinds in handledTypes into
 * typed objects and emits each on its own PublishSubject. handleResponse picks a result class from
 * the response tag and returns the parsed WsResponse to its caller. Both paths parse through
 * ErrorResponseParser.INSTANCE. The four subjects are created once in the constructor and handed
 * out by the getters, so subscribers must use the same handler instance that receives the pushes.
 */
package com.renrivel.joystick.networking.handler;

import com.renrivel.joystick.networking.RoutinesRet;
import com.renrivel.joystick.networking.entity.RobotStates;
import com.renrivel.joystick.networking.entity.StopRecordingRouteRet;
import com.renrivel.joystick.networking.entity.UpdateConfig;
import com.renrivel.joystick.networking.entity.ChangeModeRet;
import com.renrivel.joystick.networking.entity.RemoveRoutineExecutionRet;
import com.renrivel.joystick.networking.entity.UpdateStates;
import com.renrivel.joystick.networking.entity.RobotMessage;
import com.renrivel.joystick.networking.entity.WayPointNamesRet;
import com.renrivel.joystick.networking.entity.RoutineExecutionQueueChanged;
import com.renrivel.joystick.networking.entity.WayPointRouteSchema;
import com.renrivel.joystick.networking.entity.InspectionTargetsRet;
import com.renrivel.joystick.networking.entity.RoutineExecutionQueueRet;
import com.renrivel.joystick.networking.entity.SanityCheckRet;
import com.renrivel.joystick.networking.entity.MapsAndRoutesRet;
import com.renrivel.joystick.networking.entity.MediaRet;
import com.renrivel.joystick.networking.entity.SuccessRet;
import com.renrivel.websocket.entity.Push;
import com.renrivel.websocket.entity.WsResponse;

import app.websocket.dispatch.MessageDispatcher;
import app.websocket.common.ErrorResponseParser;
import app.websocket.common.ResponseTypes;

import java.lang.reflect.Type;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.SetsKt;

import timber.log.Timber;
import io.reactivex.subjects.PublishSubject;

/**
 * Publishes robot pushes to subjects and parses responses by their request type.
 */
public final class RobotEventHandler extends MessageDispatcher {

    /**
     * Holds exactly the four tags that handlePush has case labels for; a tag added here without a
     * matching case reaches the default branch and is only logged.
     */
    private final Set<String> handledTypes = SetsKt.setOf("message", "update_states", "update_config", "routine_execution_queue_changed");

    /**
     * Each subject emits only to observers subscribed at the time of onNext, so a push that
     * arrives before anyone subscribes is lost, with no replay of earlier values. This one
     * receives the arg of each "message" push.
     */
    private final PublishSubject<RobotMessage> robotMessageSubject;

    /**
     * Receives the non-null arg of each "update_states" push, parsed as UpdateStates.
     */
    private final PublishSubject<UpdateStates> updateStatesSubject;

    /**
     * Receives the non-null arg of each "update_config" push, parsed as UpdateConfig.
     */
    private final PublishSubject<UpdateConfig> updateConfigSubject;

    /**
     * Receives the non-null arg of each "routine_execution_queue_changed" push.
     */
    private final PublishSubject<RoutineExecutionQueueChanged> routineQueueSubject;

    /**
     * Creates the four subjects eagerly, once per handler; each Kotlin intrinsic check would throw
     * only if create() returned null.
     */
    public RobotEventHandler() {

        PublishSubject<RobotMessage> nsubjectOfRobotMessage = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(nsubjectOfRobotMessage, "create<RobotMessage>()");
        this.robotMessageSubject = nsubjectOfRobotMessage;
        PublishSubject<UpdateStates> nsubjectOfUpdateStats = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(nsubjectOfUpdateStats, "create<UpdateStates>()");

        this.updateStatesSubject = nsubjectOfUpdateStats;
        PublishSubject<UpdateConfig> nsubjectOfUpdateConfig = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(nsubjectOfUpdateConfig, "create<UpdateConfig>()");

        this.updateConfigSubject = nsubjectOfUpdateConfig;
        PublishSubject<RoutineExecutionQueueChanged> nsubjectOfRoutineChanged = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(nsubjectOfRoutineChanged, "create<RoutineExecutionQueueChanged>()");

        this.routineQueueSubject = nsubjectOfRoutineChanged;
    }

    @Override
    public Set<String> getHandledTypes() {
        return this.handledTypes;
    }

    /**
     * Rejects a null message before logging anything, then logs every push with its tag at debug
     * level before dispatching on the tag. Each case parses the message with its own class and
     * emits only the parsed arg, never the whole Push.
     */
    @Override
    public void handlePush(String message, String tag) {
        Push push;
        Intrinsics.checkNotNullParameter(message, "message");
        Timber.d("Request(" + ((Object) tag) + "): " + message);

        // Needed before the switch: a Java switch on a null String throws NullPointerException, so
        // a missing tag is logged as unhandled and ignored instead.
        if (tag == null) {
            Timber.w("Request(" + ((Object) tag) + "): not handled.");
            return;
        }
        switch (tag) {
            case "message":
                // For example, a "message" push whose arg parses as RobotMessage ends up on
                // robotMessageSubject; the cast below relies on the class passed here.
                push = ErrorResponseParser.INSTANCE.parsePush(message, RobotMessage.class);
                // A null result from parsePush ends the call without any log in this method; the
                // same holds in every case below.
                if (push == null) {
                    return;
                }
                RobotMessage arg = (RobotMessage) push.getArg();
                if (arg != null) {
                    this.robotMessageSubject.onNext(arg);
                    return;
                } else {
                    // A push that parsed but has no arg is dropped after an error log, so
                    // subscribers see nothing.
                    Timber.e("Request(" + ((Object) tag) + "): no robot message arg.");
                    return;
                }
            case "update_config":
                push = ErrorResponseParser.INSTANCE.parsePush(message, UpdateConfig.class);
                if (push == null) {
                    return;
                }
                UpdateConfig arg2 = (UpdateConfig) push.getArg();
                if (arg2 != null) {
                    this.updateConfigSubject.onNext(arg2);
                    return;
                } else {
                    Timber.e("Request(" + ((Object) tag) + "): no update config arg.");
                    return;
                }
            case "update_states":
                push = ErrorResponseParser.INSTANCE.parsePush(message, UpdateStates.class);
                if (push == null) {
                    return;
                }
                UpdateStates arg3 = (UpdateStates) push.getArg();
                if (arg3 != null) {
                    this.updateStatesSubject.onNext(arg3);
                    return;
                } else {
                    Timber.e("Request(" + ((Object) tag) + "): no update stats arg.");
                    return;
                }
            case "routine_execution_queue_changed":
                push = ErrorResponseParser.INSTANCE.parsePush(message, RoutineExecutionQueueChanged.class);
                if (push == null) {
                    return;
                }
                RoutineExecutionQueueChanged arg4 = (RoutineExecutionQueueChanged) push.getArg();
                if (arg4 != null) {
                    this.routineQueueSubject.onNext(arg4);
                    return;
                } else {
                    Timber.e("Request(" + ((Object) tag) + "): no routine execution queue changed arg.");
                    return;
                }
            // Any other tag is only logged as a warning; nothing is emitted.
            default:
                Timber.w("Request(" + ((Object) tag) + "): not handled.");
                return;
        }

    }

    /**
     * Compares tag with ResponseTypes.forRequest of each request name in turn, and the first equal
     * branch wins, so a tag matched early is never tested against later branches or the RobotApi
     * sets. The chained "? true :" ternaries are plain logical ORs. Intrinsics.areEqual is
     * null-safe, so a null tag only matches a name whose forRequest value is null. Unmatched tags
     * return null.
     */
    @Override
    public WsResponse<?> handleResponse(String message, String tag) {
        // Prefix for the warning logged when no branch matches.
        String msg = "received => Not handled response: ";
        WsResponse wsResponse;
        Intrinsics.checkNotNullParameter(message, "message");
        // For example, when tag equals forRequest("get_states"), the body is parsed as RobotStates
        // and the wrapped result is returned unchanged.
        if (Intrinsics.areEqual(tag, ResponseTypes.forRequest("get_maps_and_routes"))) {
            wsResponse = ErrorResponseParser.INSTANCE.parseResponse(message, MapsAndRoutesRet.class);
        } else if (Intrinsics.areEqual(tag, ResponseTypes.forRequest("get_states"))) {
            wsResponse = ErrorResponseParser.INSTANCE.parseResponse(message, RobotStates.class);
        } else if (Intrinsics.areEqual(tag, ResponseTypes.forRequest("change_mode"))) {
            wsResponse = ErrorResponseParser.INSTANCE.parseResponse(message, ChangeModeRet.class);
        } else if (Intrinsics.areEqual(tag, ResponseTypes.forRequest("finish_recording_map"))) {
            wsResponse = ErrorResponseParser.INSTANCE.parseResponse(message, SuccessRet.class);
        } else if (Intrinsics.areEqual(tag, ResponseTypes.forRequest("get_lidar_metadata_list"))) {
            // Type erasure leaves no class literal for a list of LidarMeta, so the generic Type
            // comes from a new LidarMetadataListType and is parsed with parseResponseOfType
            // instead of parseResponse.
            Type listType = new LidarMetadataListType().getType();
            ErrorResponseParser parser = ErrorResponseParser.INSTANCE;
            Intrinsics.checkNotNullExpressionValue(listType, "listType");
            wsResponse = parser.parseResponseOfType(message, listType);
        } else if (Intrinsics.areEqual(tag, ResponseTypes.forRequest("snapshot")) ? true : Intrinsics.areEqual(tag, ResponseTypes.forRequest("finish_video"))) {
            // Both snapshot and finish_video responses are parsed as MediaRet.
            wsResponse = ErrorResponseParser.INSTANCE.parseResponse(message, MediaRet.class);
        } else if ((Intrinsics.areEqual(tag, ResponseTypes.forRequest("add_point")) ? true : Intrinsics.areEqual(tag, ResponseTypes.forRequest("delete_point"))) ? true : Intrinsics.areEqual(tag, ResponseTypes.forRequest("add_point_action")) ? true : Intrinsics.areEqual(tag, ResponseTypes.forRequest("delete_point_action")) ? true : Intrinsics.areEqual(tag, ResponseTypes.forRequest("get_current_route")) ? true : Intrinsics.areEqual(tag, ResponseTypes.forRequest("move_point")) ? true : Intrinsics.areEqual(tag, ResponseTypes.forRequest("replace_point"))) {
            // Every route-editing request in this group is parsed as WayPointRouteSchema;
            // ROUTE_ACTS below reaches the same class for tags that match none of these names.
            wsResponse = ErrorResponseParser.INSTANCE.parseResponse(message, WayPointRouteSchema.class);
        } else if ((Intrinsics.areEqual(tag, ResponseTypes.forRequest("use_map_and_route")) ? true : Intrinsics.areEqual(tag, ResponseTypes.forRequest("delete_map"))) ? true : Intrinsics.areEqual(tag, ResponseTypes.forRequest("delete_route")) ? true : Intrinsics.areEqual(tag, ResponseTypes.forRequest("upload_map")) ? true : Intrinsics.areEqual(tag, ResponseTypes.forRequest("reset_slam")) ? true : Intrinsics.areEqual(tag, ResponseTypes.forRequest("update_auto_speak_text")) ? true : Intrinsics.areEqual(tag, ResponseTypes.forRequest("text_voice")) ? true : Intrinsics.areEqual(tag, ResponseTypes.forRequest("action")) ? true : Intrinsics.areEqual(tag, ResponseTypes.forRequest("play_alarm")) ? true : Intrinsics.areEqual(tag, ResponseTypes.forRequest("offline_generate_map")) ? true : Intrinsics.areEqual(tag, ResponseTypes.forRequest("start_video")) ? true : Intrinsics.areEqual(tag, ResponseTypes.forRequest("upload_media")) ? true : Intrinsics.areEqual(tag, ResponseTypes.forRequest("update_map")) ? true : Intrinsics.areEqual(tag, ResponseTypes.forRequest("update_route")) ? true : Intrinsics.areEqual(tag, ResponseTypes.forRequest("check_add_directional_point_action"))) {
            // Requests whose responses all parse as Unit.class. Later branches for routines, config,
            // landmarks, map upload and delete, and camera streams also parse as Unit.class; they are
            // listed separately but give the same result.
            wsResponse = ErrorResponseParser.INSTANCE.parseResponse(message, Unit.class);
        } else if (Intrinsics.areEqual(tag, ResponseTypes.forRequest("get_way_point_names"))) {
            wsResponse = ErrorResponseParser.INSTANCE.parseResponse(message, WayPointNamesRet.class);
        } else if (Intrinsics.areEqual(tag, ResponseTypes.forRequest("stop_recording_route"))) {
            wsResponse = ErrorResponseParser.INSTANCE.parseResponse(message, StopRecordingRouteRet.class);
        } else if (Intrinsics.areEqual(tag, ResponseTypes.forRequest("get_inspection_targets"))) {
            wsResponse = ErrorResponseParser.INSTANCE.parseResponse(message, InspectionTargetsRet.class);
        } else if (Intrinsics.areEqual(tag, ResponseTypes.forRequest("get_routines"))) {
            wsResponse = ErrorResponseParser.INSTANCE.parseResponse(message, RoutinesRet.class);
        } else if (Intrinsics.areEqual(tag, ResponseTypes.forRequest("get_routine_execution_queue"))) {
            wsResponse = ErrorResponseParser.INSTANCE.parseResponse(message, RoutineExecutionQueueRet.class);
        } else if (Intrinsics.areEqual(tag, ResponseTypes.forRequest("remove_routine_execution"))) {
            wsResponse = ErrorResponseParser.INSTANCE.parseResponse(message, RemoveRoutineExecutionRet.class);
        } else if ((Intrinsics.areEqual(tag, ResponseTypes.forRequest("delete_routine")) ? true : Intrinsics.areEqual(tag, ResponseTypes.forRequest("start_routine"))) ? true : Intrinsics.areEqual(tag, ResponseTypes.forRequest("create_routine")) ? true : Intrinsics.areEqual(tag, ResponseTypes.forRequest("update_routine")) ? true : Intrinsics.areEqual(tag, ResponseTypes.forRequest("resume_routine"))) {
            wsResponse = ErrorResponseParser.INSTANCE.parseResponse(message, Unit.class);
        } else if (Intrinsics.areEqual(tag, ResponseTypes.forRequest("update_config"))) {
            wsResponse = ErrorResponseParser.INSTANCE.parseResponse(message, Unit.class);
        } else if ((Intrinsics.areEqual(tag, ResponseTypes.forRequest("set_landmarks")) ? true : Intrinsics.areEqual(tag, ResponseTypes.forRequest("cancel_set_landmarks"))) ? true : Intrinsics.areEqual(tag, ResponseTypes.forRequest("set_elevator")) ? true : Intrinsics.areEqual(tag, ResponseTypes.forRequest("set_switch_pose"))) {
            wsResponse = ErrorResponseParser.INSTANCE.parseResponse(message, Unit.class);
        } else if (Intrinsics.areEqual(tag, ResponseTypes.forRequest("upload_maps")) ? true : Intrinsics.areEqual(tag, ResponseTypes.forRequest("delete_maps"))) {
            wsResponse = ErrorResponseParser.INSTANCE.parseResponse(message, Unit.class);
        } else if (Intrinsics.areEqual(tag, ResponseTypes.forRequest("sanity_check"))) {
            wsResponse = ErrorResponseParser.INSTANCE.parseResponse(message, SanityCheckRet.class);
        } else if (Intrinsics.areEqual(tag, ResponseTypes.forRequest("camera_start_stream")) ? true : Intrinsics.areEqual(tag, ResponseTypes.forRequest("camera_stop_stream"))) {
            wsResponse = ErrorResponseParser.INSTANCE.parseResponse(message, Unit.class);
        } else if (RobotApi.UNIT_ACTS.contains(tag)) {
            wsResponse = ErrorResponseParser.INSTANCE.parseResponse(message, Unit.class);
        } else if (RobotApi.ROUTE_ACTS.contains(tag)) {
            wsResponse = ErrorResponseParser.INSTANCE.parseResponse(message, WayPointRouteSchema.class);
        } else {
            // Logs the whole message body, not just the tag; stringPlus joins the two parts with
            // String.valueOf, so a null body prints as "null".
            Timber.w(Intrinsics.stringPlus(msg, message));
            wsResponse = null;
        }
        return wsResponse;
    }

    /**
     * Returns the subject itself rather than an Observable view, so a holder can subscribe and
     * also call onNext; the same instance comes back on every call, as with the other three
     * getters.
     */
    public final PublishSubject<RoutineExecutionQueueChanged> getRoutineQueueSubject() {
        return routineQueueSubject;
    }

    public final PublishSubject<RobotMessage> getRobotMessageSubject() {
        return robotMessageSubject;
    }

    public final PublishSubject<UpdateConfig> getUpdateConfigSubject() {
        return updateConfigSubject;
    }

    public final PublishSubject<UpdateStates> getUpdateStatesSubject() {
        return updateStatesSubject;
    }
}
