/*
 * Turns each robot command into a request through WebSocketService.sendRequest, with an act name
 * and an argument object, or Unit when there is none. All callbacks pass through send, which moves
 * them onto the main thread. sendFor adds a check that the ret has the expected type, and sendUnit
 * drops the reply; both adapt a Throwable callback to the WsResult one with ErrorCauseForwarder.
 * Pushes are not requests: the observe methods expose RobotEventHandler's subjects as Flowables.
 */
package com.renrivel.joystick.networking.handler

import android.os.Handler
import android.os.Looper
import app.websocket.WebSocketService
import com.renrivel.joystick.networking.RoutinesRet
import com.renrivel.joystick.networking.entity.AddPointForm
import com.renrivel.joystick.networking.entity.DeleteRoutineArg
import com.renrivel.joystick.networking.entity.EnableForm
import com.renrivel.joystick.networking.entity.GlobalPoint
import com.renrivel.joystick.networking.entity.HdStreamingForm
import com.renrivel.joystick.networking.entity.InspectionTargetSchema
import com.renrivel.joystick.networking.entity.InspectionTargetsRet
import com.renrivel.joystick.networking.entity.MapPositionForm
import com.renrivel.joystick.networking.entity.MapSchema
import com.renrivel.joystick.networking.entity.MapsAndRoutesRet
import com.renrivel.joystick.networking.entity.MapsArg
import com.renrivel.joystick.networking.entity.MovePointForm
import com.renrivel.joystick.networking.entity.PointActionForm
import com.renrivel.joystick.networking.entity.Pose
import com.renrivel.joystick.networking.entity.RemoveRoutineExecutionArg
import com.renrivel.joystick.networking.entity.RemoveRoutineExecutionRet
import com.renrivel.joystick.networking.entity.ResetSlamForm
import com.renrivel.joystick.networking.entity.RobotMessage
import com.renrivel.joystick.networking.entity.RobotStates
import com.renrivel.joystick.networking.entity.RoutineExecutionQueueChanged
import com.renrivel.joystick.networking.entity.RoutineExecutionQueueRet
import com.renrivel.joystick.networking.entity.RoutineExecutionSchema
import com.renrivel.joystick.networking.entity.SanityCheckRet
import com.renrivel.joystick.networking.entity.SetElevatorArg
import com.renrivel.joystick.networking.entity.SetSwitchPoseArg
import com.renrivel.joystick.networking.entity.ShowFaceForm
import com.renrivel.joystick.networking.entity.StartRoutineArg
import com.renrivel.joystick.networking.entity.StopRecordingRouteArg
import com.renrivel.joystick.networking.entity.StopRecordingRouteRet
import com.renrivel.joystick.networking.entity.TalkForm
import com.renrivel.joystick.networking.entity.UpdateConfig
import com.renrivel.joystick.networking.entity.UpdateConfigArg
import com.renrivel.joystick.networking.entity.UpdateMapForm
import com.renrivel.joystick.networking.entity.UpdateRouteForm
import com.renrivel.joystick.networking.entity.UpdateStates
import com.renrivel.joystick.networking.entity.UploadMediaForm
import com.renrivel.joystick.networking.entity.UseMapAndRouteForm
import com.renrivel.joystick.networking.entity.WayPoint
import com.renrivel.joystick.networking.entity.WayPointRouteSchema
import com.renrivel.joystick.patrol.PatrolRoutine
import com.renrivel.joystick.patrol.PatrolRoutineConvertKt
import com.renrivel.joystick.screens.sanitycheck.SanityCheckMapper
import com.renrivel.joystick.screens.sanitycheck.SanityCheckMessage
import com.renrivel.websocket.entity.PendingRequest
import com.renrivel.websocket.entity.WsCloseStatus
import com.renrivel.websocket.entity.WsResponse
import com.renrivel.websocket.entity.WsResult
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable

/**
 * The robot's websocket client: one request per robot command, sent as {id, act, arg}; the reply
 * to each act is parsed by RobotEventHandler.handleResponse, pushes go to its subjects.
 */
class RobotApi(url: String, private val handler: RobotEventHandler) : WebSocketService(url, handler) {

	companion object {
		/** Acts sent here that RobotEventHandler's table does not name: replies without payload. */
		@JvmField
		val UNIT_ACTS = setOf("cancel_recording_map", "start_recording_map", "stop_recording_map", "set_home",
				"cancel_task", "stop_task", "start_task", "start_relocalization", "velocity", "move", "move_to", "rotate",
				"move_camera", "turn_camera", "set_head_pose", "set_hd_streaming", "set_light", "show_face",
				"set_voice_enabled", "set_patrol_enabled", "set_docking_enabled", "set_emergency_stop", "clear_route",
				"export_map", "stop_routine", "cancel_routine", "get_landmarks", "get_lidar_data")

		/** Acts sent here that RobotEventHandler's table does not name: replies with the route. */
		@JvmField
		val ROUTE_ACTS = setOf("navigate", "start_route")
	}

	/**
	 * One handler is bound to the main looper for this instance, and every reply and error
	 * callback of send is posted through it. Posts run in the order the replies arrived.
	 */
	private val main = Handler(Looper.getMainLooper())

	/** Replies arrive on the socket's thread; the screens' callbacks set LiveData, so they run on the main thread. */
	private fun send(act: String, arg: Any?, onResult: (WsResponse<*>) -> Unit, onError: (WsResult) -> Unit): PendingRequest =
			sendRequest(act, { main.post { onResult(it) } }, { main.post { onError(it) } }, arg ?: Unit)

	/**
	 * reified T lets the is T test survive erasure. A ret of another type, or a null ret, goes to
	 * onError as "Invalid Ret." instead of reaching onResult; for example, a get_routines reply
	 * whose ret is null never calls onResult.
	 */
	private inline fun <reified T> sendFor(act: String, arg: Any?, crossinline onResult: (T) -> Unit, noinline onError: (Throwable) -> Unit) =
			send(act, arg, { val ret = it.result; if (ret is T) onResult(ret) else onError(Throwable("Invalid Ret.")) }, ErrorCauseForwarder(onError))

	/**
	 * The reply's content is ignored: any successful reply, whatever its ret, becomes
	 * onResult(Unit).
	 */
	private fun sendUnit(act: String, arg: Any?, onResult: (Unit) -> Unit, onError: (Throwable) -> Unit) =
			send(act, arg, { onResult(Unit) }, ErrorCauseForwarder(onError))

	// region Connection and streams

	fun disconnect() = close()

	/**
	 * changeUrl runs before connect so that the new connection goes to the new address.
	 */
	fun updateAddress(url: String) {
		changeUrl(url)
		connect()
	}

	/** The headers the next connection is opened with; null holds a connect back until set. */
	fun setToken(headers: Map<String, String>?) = setHeaders(headers)

	/**
	 * Registers a request the caller built, callbacks included. Its callbacks run wherever the
	 * base class calls them, without the main-thread posting that send adds.
	 */
	fun sendRequest(request: PendingRequest) = registerRequest(request)

	fun observeWsState(): Observable<WsCloseStatus> = state

	/**
	 * BUFFER keeps every robot message until the subscriber takes it. The three state streams
	 * below use LATEST, which drops all but the newest value when the subscriber lags.
	 */
	fun observeRobotMessage(): Flowable<RobotMessage> = handler.robotMessageSubject.toFlowable(BackpressureStrategy.BUFFER)

	fun observeUpdateStates(): Flowable<UpdateStates> = handler.updateStatesSubject.toFlowable(BackpressureStrategy.LATEST)

	fun observeUpdateConfig(): Flowable<UpdateConfig> = handler.updateConfigSubject.toFlowable(BackpressureStrategy.LATEST)

	fun observeRoutineExecutionQueueChanged(): Flowable<RoutineExecutionQueueChanged> =
			handler.routineQueueSubject.toFlowable(BackpressureStrategy.LATEST)

	// endregion

	// region Robot

	fun getRobotStates(onResult: (RobotStates) -> Unit, onError: (Throwable) -> Unit) = sendFor("get_states", null, onResult, onError)

	/**
	 * Sends the same get_states act as getRobotStates, but hands on the raw WsResponse and
	 * WsResult without the type check.
	 */
	fun getRobotInfo(onResult: (WsResponse<*>) -> Unit, onError: (WsResult) -> Unit) = send("get_states", null, onResult, onError)

	/**
	 * Several commands are this one act with a different mode string: patrol, go_home, control and
	 * idle.
	 */
	fun changeRobotMode(mode: String, onResult: (WsResponse<*>) -> Unit, onError: (WsResult) -> Unit) =
			send("change_mode", mapOf("mode" to mode), onResult, onError)

	fun startPatrol(onResult: (WsResponse<*>) -> Unit, onError: (WsResult) -> Unit) = changeRobotMode("patrol", onResult, onError)

	fun goHome(onResult: (WsResponse<*>) -> Unit, onError: (WsResult) -> Unit) = changeRobotMode("go_home", onResult, onError)

	/**
	 * startJoystick and stopJoystick send change_mode directly through sendUnit, so their callers
	 * get Unit and a Throwable rather than the raw reply types.
	 */
	fun startJoystick(onResult: (Unit) -> Unit, onError: (Throwable) -> Unit) = sendUnit("change_mode", mapOf("mode" to "control"), onResult, onError)

	fun stopJoystick(onResult: (Unit) -> Unit, onError: (Throwable) -> Unit) = sendUnit("change_mode", mapOf("mode" to "idle"), onResult, onError)

	fun stopRobot(onResult: (Unit) -> Unit, onError: (Throwable) -> Unit) = sendUnit("stop_task", null, onResult, onError)

	/**
	 * pauseRobot sends exactly what stopJoystick sends, mode idle, and resumeRobot sends
	 * start_task.
	 */
	fun pauseRobot(onResult: (Unit) -> Unit, onError: (Throwable) -> Unit) = sendUnit("change_mode", mapOf("mode" to "idle"), onResult, onError)

	fun resumeRobot(onResult: (Unit) -> Unit, onError: (Throwable) -> Unit) = sendUnit("start_task", null, onResult, onError)

	fun cancelTask(onResult: (WsResponse<*>) -> Unit, onError: (WsResult) -> Unit) = send("cancel_task", null, onResult, onError)

	/**
	 * stopTask and startTask send the same acts as stopRobot and resumeRobot but keep the raw
	 * reply and error types.
	 */
	fun stopTask(onResult: (WsResponse<*>) -> Unit, onError: (WsResult) -> Unit) = send("stop_task", null, onResult, onError)

	fun startTask(onResult: (WsResponse<*>) -> Unit, onError: (WsResult) -> Unit) = send("start_task", null, onResult, onError)

	fun setHome(onResult: (Unit) -> Unit, onError: (Throwable) -> Unit) = sendUnit("set_home", null, onResult, onError)

	/**
	 * The three velocity components go out unchanged as a map keyed x, y and z.
	 */
	fun sendVelocity(x: Double, y: Double, z: Double, onResult: (WsResponse<*>) -> Unit, onError: (WsResult) -> Unit) =
			send("velocity", mapOf("x" to x, "y" to y, "z" to z), onResult, onError)

	/**
	 * move and move_to differ only in the act name, and rotate also sends its input as an x and y
	 * pair.
	 */
	fun moveRobot(x: Double, y: Double, onResult: (WsResponse<*>) -> Unit, onError: (WsResult) -> Unit) =
			send("move", mapOf("x" to x, "y" to y), onResult, onError)

	fun moveRobotTo(x: Double, y: Double, onResult: (WsResponse<*>) -> Unit, onError: (WsResult) -> Unit) =
			send("move_to", mapOf("x" to x, "y" to y), onResult, onError)

	fun rotateRobot(x: Double, y: Double, onResult: (WsResponse<*>) -> Unit, onError: (WsResult) -> Unit) =
			send("rotate", mapOf("x" to x, "y" to y), onResult, onError)

	/**
	 * The two camera acts use different key pairs: move_camera sends pan and tilt, turn_camera
	 * sends yaw and pitch.
	 */
	fun moveCamera(pan: Double, tilt: Double, onResult: (WsResponse<*>) -> Unit, onError: (WsResult) -> Unit) =
			send("move_camera", mapOf("pan" to pan, "tilt" to tilt), onResult, onError)

	fun turnCamera(yaw: Double, pitch: Double, onResult: (WsResponse<*>) -> Unit, onError: (WsResult) -> Unit) =
			send("turn_camera", mapOf("yaw" to yaw, "pitch" to pitch), onResult, onError)

	fun setHeadPose(yaw: Double, pitch: Double, roll: Double, onResult: (WsResponse<*>) -> Unit, onError: (WsResult) -> Unit) =
			send("set_head_pose", mapOf("yaw" to yaw, "pitch" to pitch, "roll" to roll), onResult, onError)

	/**
	 * These toggles wrap their boolean in a form object rather than a map; setLightOn, the three
	 * enable switches and setEmergencyStop all share EnableForm.
	 */
	fun setHdStreaming(hd: Boolean, onResult: (WsResponse<*>) -> Unit, onError: (WsResult) -> Unit) =
			send("set_hd_streaming", HdStreamingForm(hd), onResult, onError)

	fun setLightOn(on: Boolean, onResult: (WsResponse<*>) -> Unit, onError: (WsResult) -> Unit) = send("set_light", EnableForm(on), onResult, onError)

	fun setFaceOn(show: Boolean, onResult: (WsResponse<*>) -> Unit, onError: (WsResult) -> Unit) = send("show_face", ShowFaceForm(show), onResult, onError)

	fun startStream(onResult: (WsResponse<*>) -> Unit, onError: (WsResult) -> Unit) = send("camera_start_stream", null, onResult, onError)

	fun stopStream(onResult: (WsResponse<*>) -> Unit, onError: (WsResult) -> Unit) = send("camera_stop_stream", null, onResult, onError)

	fun setVoiceEnabled(enabled: Boolean, onResult: (WsResponse<*>) -> Unit, onError: (WsResult) -> Unit) =
			send("set_voice_enabled", EnableForm(enabled), onResult, onError)

	fun setPatrolEnabled(enabled: Boolean, onResult: (WsResponse<*>) -> Unit, onError: (WsResult) -> Unit) =
			send("set_patrol_enabled", EnableForm(enabled), onResult, onError)

	fun setDockingEnabled(enabled: Boolean, onResult: (WsResponse<*>) -> Unit, onError: (WsResult) -> Unit) =
			send("set_docking_enabled", EnableForm(enabled), onResult, onError)

	fun setEmergencyStop(stopped: Boolean, onResult: (WsResponse<*>) -> Unit, onError: (WsResult) -> Unit) =
			send("set_emergency_stop", EnableForm(stopped), onResult, onError)

	/** The routine schedule switch (update_config). */
	fun setRecordingEnabled(enabled: Boolean, onResult: (WsResponse<*>) -> Unit, onError: (WsResult) -> Unit) =
			send("update_config", UpdateConfigArg(enabled), onResult, onError)

	/**
	 * Typed text and recorded audio share the text_voice act. sendText sends the text with two
	 * type strings, while sendRawData puts the data in the same first slot and leaves those
	 * strings null.
	 */
	fun sendText(text: String, onResult: (WsResponse<*>) -> Unit, onError: (WsResult) -> Unit) =
			send("text_voice", TalkForm(text, "text.voice", "talk.ali"), onResult, onError)

	/** Recorded talk audio (base64) played by the robot. */
	fun sendRawData(data: String, onResult: (WsResponse<*>) -> Unit, onError: (WsResult) -> Unit) =
			send("text_voice", TalkForm(data, null, null, 6, null), onResult, onError)

	/**
	 * The command text is sent as it is, under the key command.
	 */
	fun sendCommand(text: String, onResult: (WsResponse<*>) -> Unit, onError: (WsResult) -> Unit) =
			send("action", mapOf("command" to text), onResult, onError)

	fun takePhoto(onResult: (WsResponse<*>) -> Unit, onError: (WsResult) -> Unit) = send("snapshot", null, onResult, onError)

	fun startRecording(onResult: (WsResponse<*>) -> Unit, onError: (WsResult) -> Unit) = send("start_video", null, onResult, onError)

	fun finishRecording(onResult: (WsResponse<*>) -> Unit, onError: (WsResult) -> Unit) = send("finish_video", null, onResult, onError)

	/** Renames a photo taken by snapshot. */
	fun setPhotoName(id: String, name: String, onResult: (WsResponse<*>) -> Unit, onError: (WsResult) -> Unit) =
			send("upload_media", UploadMediaForm(id, name, "photo"), onResult, onError)

	/**
	 * Sends the same upload_media act as setPhotoName; the kind string video is the only
	 * difference.
	 */
	fun setVideoName(id: String, name: String, onResult: (WsResponse<*>) -> Unit, onError: (WsResult) -> Unit) =
			send("upload_media", UploadMediaForm(id, name, "video"), onResult, onError)

	/**
	 * The metadata list act takes no argument, while getLidarData sends its id under the key
	 * lidar_id.
	 */
	fun getLidarMetas(onResult: (WsResponse<*>) -> Unit, onError: (WsResult) -> Unit) = send("get_lidar_metadata_list", null, onResult, onError)

	fun getLidarData(lidarDataId: String, onResult: (WsResponse<*>) -> Unit, onError: (WsResult) -> Unit) =
			send("get_lidar_data", mapOf("lidar_id" to lidarDataId), onResult, onError)

	fun getSanityCheckItems(onResult: (List<SanityCheckMessage>) -> Unit, onError: (Throwable) -> Unit) =
			sendFor<SanityCheckRet>("sanity_check", null, {
				// Each check is mapped inside the try, so a check that SanityCheckMapper.toResult
				// cannot convert fails the whole call through onError instead of throwing on the
				// main thread. For example, if the second of three checks throws, onError runs
				// once and onResult never does. A null checks list gives an empty result.
				try {
					onResult(it.checks.orEmpty().map { check -> SanityCheckMapper.toResult(check) })
				} catch (e: Exception) {
					onError(e)
				}
			}, onError)

	// endregion

	// region Mapping and localization

	fun startRecordingMap(onResult: (WsResponse<*>) -> Unit, onError: (WsResult) -> Unit) = send("start_recording_map", null, onResult, onError)

	/**
	 * These are four map recording acts: start, stop, cancel (discard) and finish.
	 * finish_recording_map is the only one of them not in UNIT_ACTS.
	 */
	fun stopRecordingMap(onResult: (WsResponse<*>) -> Unit, onError: (WsResult) -> Unit) = send("stop_recording_map", null, onResult, onError)

	fun discardRecordingMap(onResult: (WsResponse<*>) -> Unit, onError: (WsResult) -> Unit) = send("cancel_recording_map", null, onResult, onError)

	fun finishRecordingMap(onResult: (WsResponse<*>) -> Unit, onError: (WsResult) -> Unit) = send("finish_recording_map", null, onResult, onError)

	/**
	 * isAppend goes into StopRecordingRouteArg; a ret that is not a StopRecordingRouteRet reaches
	 * onError as "Invalid Ret.".
	 */
	fun stopRecordingRoute(isAppend: Boolean, onResult: (StopRecordingRouteRet) -> Unit, onError: (Throwable) -> Unit) =
			sendFor("stop_recording_route", StopRecordingRouteArg(isAppend), onResult, onError)

	/**
	 * setRobotPosition and updateLandmarkName both send set_landmarks. The first sends a
	 * MapPositionForm with the coordinates and map id, the second a map of the landmark's id and
	 * new name.
	 */
	fun setRobotPosition(x: Double, y: Double, mapId: String, onResult: (WsResponse<*>) -> Unit, onError: (WsResult) -> Unit) =
			send("set_landmarks", MapPositionForm(x, y, mapId, null, null, 24, null), onResult, onError)

	fun updateLandmarkName(id: String, name: String, onResult: (WsResponse<*>) -> Unit, onError: (WsResult) -> Unit) =
			send("set_landmarks", mapOf("id" to id, "name" to name), onResult, onError)

	fun getLandmarks(onResult: (WsResponse<*>) -> Unit, onError: (WsResult) -> Unit) = send("get_landmarks", null, onResult, onError)

	fun startRelocalization(onResult: (WsResponse<*>) -> Unit, onError: (WsResult) -> Unit) = send("start_relocalization", null, onResult, onError)

	/**
	 * The caller builds the ResetSlamForm, and it is passed on unchanged.
	 */
	fun resetSlam(form: ResetSlamForm, onResult: (WsResponse<*>) -> Unit, onError: (WsResult) -> Unit) = send("reset_slam", form, onResult, onError)

	// endregion

	// region Maps and routes

	fun getMaps(onResult: (List<MapSchema>) -> Unit, onError: (Throwable) -> Unit) =
			sendFor<MapsAndRoutesRet>("get_maps_and_routes", null, { onResult(it.maps.orEmpty()) }, onError)

	/**
	 * Unlike the other list getters, this one skips sendFor: StringListExtractor gets the raw
	 * get_way_point_names reply together with the error callback.
	 */
	fun getMapIds(onResult: (List<String>) -> Unit, onError: (Throwable) -> Unit) =
			send("get_way_point_names", null, StringListExtractor(onResult, onError), ErrorCauseForwarder(onError))

	/**
	 * delete_map and upload_map take one id in a map, while delete_maps and upload_maps take a
	 * list in MapsArg; reloadMaps sends upload_maps.
	 */
	fun deleteMap(mapId: String, onResult: (Unit) -> Unit, onError: (Throwable) -> Unit) = sendUnit("delete_map", mapOf("map_id" to mapId), onResult, onError)

	fun deleteMaps(mapIds: List<String>, onResult: (Unit) -> Unit, onError: (Throwable) -> Unit) = sendUnit("delete_maps", MapsArg(mapIds), onResult, onError)

	fun reloadMaps(mapIds: List<String>, onResult: (Unit) -> Unit, onError: (Throwable) -> Unit) = sendUnit("upload_maps", MapsArg(mapIds), onResult, onError)

	fun syncMap(mapId: String, onResult: (Unit) -> Unit, onError: (Throwable) -> Unit) = sendUnit("upload_map", mapOf("map_id" to mapId), onResult, onError)

	fun exportMap(mapId: String, onResult: (WsResponse<*>) -> Unit, onError: (WsResult) -> Unit) = send("export_map", mapOf("map_id" to mapId), onResult, onError)

	fun processMap(mapId: String, onResult: (Unit) -> Unit, onError: (Throwable) -> Unit) =
			sendUnit("offline_generate_map", mapOf("map_id" to mapId), onResult, onError)

	/**
	 * renameMap and updateMapAlias send the same update_map act. updateMapAlias puts the alias,
	 * which may be null, in the name slot and leaves floor null.
	 */
	fun renameMap(mapId: String, name: String, floor: Int?, onResult: (Unit) -> Unit, onError: (Throwable) -> Unit) =
			sendUnit("update_map", UpdateMapForm(mapId, name, floor), onResult, onError)

	fun updateMapAlias(mapId: String, alias: String?, onResult: (Unit) -> Unit, onError: (Throwable) -> Unit) =
			sendUnit("update_map", UpdateMapForm(mapId, alias, null), onResult, onError)

	fun switchMap(mapId: String, switchPose: Pose, onResult: (Unit) -> Unit, onError: (Throwable) -> Unit) =
			sendUnit("set_switch_pose", SetSwitchPoseArg(mapId), onResult, onError)

	/**
	 * SetElevatorArg takes the elevator id first and the map id second, the reverse of this
	 * method's parameter order; enter, base and exit are world points.
	 */
	fun registerElevator(mapId: String, elevatorId: String, enter: GlobalPoint, base: GlobalPoint, exit: GlobalPoint, onResult: (Unit) -> Unit, onError: (Throwable) -> Unit) =
			sendUnit("set_elevator", SetElevatorArg(elevatorId, mapId, enter, base, exit), onResult, onError)

	/**
	 * setMapRoute and useMapAndRoute send the same use_map_and_route request with a route id that
	 * may be null; they differ only in their callback types.
	 */
	fun setMapRoute(mapId: String, routeId: String?, onResult: (Unit) -> Unit, onError: (Throwable) -> Unit) =
			sendUnit("use_map_and_route", UseMapAndRouteForm(mapId, routeId), onResult, onError)

	fun useMapAndRoute(mapId: String, routeId: String?, onResult: (WsResponse<*>) -> Unit, onError: (WsResult) -> Unit) =
			send("use_map_and_route", UseMapAndRouteForm(mapId, routeId), onResult, onError)

	fun renameRoute(mapId: String, name: String, routeId: String, onResult: (Unit) -> Unit, onError: (Throwable) -> Unit) =
			sendUnit("update_route", UpdateRouteForm(mapId, name, routeId), onResult, onError)

	/**
	 * deleteRoute sends its id as a String and clearRoute sends a Long, both under route_id.
	 */
	fun deleteRoute(routeId: String, onResult: (WsResponse<*>) -> Unit, onError: (WsResult) -> Unit) =
			send("delete_route", mapOf("route_id" to routeId), onResult, onError)

	fun clearRoute(routeId: Long, onResult: (WsResponse<*>) -> Unit, onError: (WsResult) -> Unit) =
			send("clear_route", mapOf("route_id" to routeId), onResult, onError)

	// endregion

	// region Way points

	fun getCurrentRoute(onResult: (WayPointRouteSchema) -> Unit, onError: (Throwable) -> Unit) = sendFor("get_current_route", null, onResult, onError)

	fun getRobotDetail(id: Long, onResult: (WayPointRouteSchema) -> Unit, onError: (Throwable) -> Unit) =
			sendFor("replace_point", AddPointForm(id, null, 2, null), onResult, onError)

	/**
	 * Sends the same get_current_route act as getCurrentRoute, but with a route_id argument
	 * instead of none.
	 */
	fun getRoutineDetail(id: Long, onResult: (WayPointRouteSchema) -> Unit, onError: (Throwable) -> Unit) =
			sendFor("get_current_route", mapOf("route_id" to id), onResult, onError)

	/** Adds a point next to the one with the id (before it when insertBefore). */
	fun addRoute(id: Long?, insertBefore: Boolean?, onResult: (WayPointRouteSchema) -> Unit, onError: (Throwable) -> Unit) =
			sendFor("add_point", AddPointForm(id, insertBefore), onResult, onError)

	/**
	 * Each point edit in this region expects a WayPointRouteSchema ret, which sendFor checks
	 * before onResult runs.
	 */
	fun deleteWayPoint(id: Long, onResult: (WayPointRouteSchema) -> Unit, onError: (Throwable) -> Unit) =
			sendFor("delete_point", AddPointForm(id, null, 2, null), onResult, onError)

	/** Moves the point with the id to the given place. */
	fun addWayPoint(id: Long, point: WayPoint.Point, onResult: (WayPointRouteSchema) -> Unit, onError: (Throwable) -> Unit) =
			sendFor("move_point", MovePointForm(id, point), onResult, onError)

	/**
	 * addWayPointAction and updateWayPointAction send the same add_point_action act; the update
	 * passes action.id as the third form argument, which the add leaves out.
	 */
	fun addWayPointAction(id: Long, action: WayPoint.Action, onResult: (WayPointRouteSchema) -> Unit, onError: (Throwable) -> Unit) =
			sendFor("add_point_action", PointActionForm(id, action, null, 4, null), onResult, onError)

	/** Replaces the point's action that has the action's id. */
	fun updateWayPointAction(id: Long, action: WayPoint.Action, onResult: (WayPointRouteSchema) -> Unit, onError: (Throwable) -> Unit) =
			sendFor("add_point_action", PointActionForm(id, action, action.id), onResult, onError)

	fun removePoint(id: Long, onResult: (WsResponse<*>) -> Unit, onError: (WsResult) -> Unit) =
			send("delete_point_action", mapOf("point_id" to id), onResult, onError)

	/**
	 * navigate and startRoute differ only in their act, and both acts are in ROUTE_ACTS. Each
	 * sends an optional point id and loop flag in AddPointForm.
	 */
	fun navigate(pointId: Long?, loop: Boolean?, onResult: (WayPointRouteSchema) -> Unit, onError: (Throwable) -> Unit) =
			sendFor("navigate", AddPointForm(pointId, loop), onResult, onError)

	fun startRoute(pointId: Long?, loop: Boolean?, onResult: (WayPointRouteSchema) -> Unit, onError: (Throwable) -> Unit) =
			sendFor("start_route", AddPointForm(pointId, loop), onResult, onError)

	/**
	 * A null targets list becomes an empty list, as in the other list getters.
	 */
	fun getInspectionTargets(onResult: (List<InspectionTargetSchema>) -> Unit, onError: (Throwable) -> Unit) =
			sendFor<InspectionTargetsRet>("get_inspection_targets", null, { onResult(it.targets.orEmpty()) }, onError)

	// endregion

	// region Routines

	fun getPatrolRoutines(onResult: (List<PatrolRoutine>) -> Unit, onError: (Throwable) -> Unit) =
			sendFor<RoutinesRet>("get_routines", null, { onResult(it.routines.orEmpty().map { schema -> PatrolRoutineConvertKt.toPatrolRoutine(schema) }) }, onError)

	/**
	 * The routine is converted to its schema with PatrolRoutineConvertKt before sending; create
	 * and update send the same schema, and only the act differs.
	 */
	fun createPatrolRoutine(patrolRoutine: PatrolRoutine, onResult: (Unit) -> Unit, onError: (Throwable) -> Unit) =
			sendUnit("create_routine", PatrolRoutineConvertKt.toPatrolRoutineSchema(patrolRoutine), onResult, onError)

	fun updatePatrolRoutine(patrolRoutine: PatrolRoutine, onResult: (Unit) -> Unit, onError: (Throwable) -> Unit) =
			sendUnit("update_routine", PatrolRoutineConvertKt.toPatrolRoutineSchema(patrolRoutine), onResult, onError)

	fun deleteRoutine(routineId: String, onResult: (Unit) -> Unit, onError: (Throwable) -> Unit) =
			sendUnit("delete_routine", DeleteRoutineArg(routineId), onResult, onError)

	/**
	 * A null queue becomes an empty list, so onResult always gets a list on success.
	 */
	fun getRoutineExecutions(onResult: (List<RoutineExecutionSchema>) -> Unit, onError: (Throwable) -> Unit) =
			sendFor<RoutineExecutionQueueRet>("get_routine_execution_queue", null, { onResult(it.queue.orEmpty()) }, onError)

	/**
	 * Starting, stopping and cancelling a routine all send StartRoutineArg with the id, and only
	 * start_routine is not in UNIT_ACTS.
	 */
	fun startRoutineExecution(id: String, onResult: (Unit) -> Unit, onError: (Throwable) -> Unit) =
			sendUnit("start_routine", StartRoutineArg(id), onResult, onError)

	fun stopRoutineExecution(id: String, onResult: (Unit) -> Unit, onError: (Throwable) -> Unit) =
			sendUnit("stop_routine", StartRoutineArg(id), onResult, onError)

	fun cancelRoutineExecution(id: String, onResult: (Unit) -> Unit, onError: (Throwable) -> Unit) =
			sendUnit("cancel_routine", StartRoutineArg(id), onResult, onError)

	/** Removes the execution from the queue; the reply names the removed execution. */
	fun getRoutineExecutionStatus(id: String, onResult: (String) -> Unit, onError: (Throwable) -> Unit) =
			sendFor<RemoveRoutineExecutionRet>("remove_routine_execution", RemoveRoutineExecutionArg(id), { onResult(it.routineExecutionId ?: id) }, onError)

	// endregion
}
