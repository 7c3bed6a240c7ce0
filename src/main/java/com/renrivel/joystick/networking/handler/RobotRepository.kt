/*
 * Wraps a robot websocket API behind one repository that caches maps, routes, patrol routines and
 * inspection targets, and keeps a RobotMap drawing in step with the robot. Building an instance
 * starts the work. The init block subscribes to connectivity, websocket-state and pose-update
 * streams. A state event with code 2 drops the caches and starts a polling loop on the main
 * Handler. Each poll's RobotStates goes through applyStates into per-field processors and then
 * applyRobotStates, which sets mapNeedsLoad or mapNeedsUpdate before refreshMap decides whether to
 * reload the map image, refetch waypoints or only redraw overlays. Most commands pass their
 * callbacks straight to the API; those that change maps or routes set cacheStale on success, so
 * the next load goes remote.
 */
package com.renrivel.joystick.networking.handler

import android.annotation.SuppressLint
import android.os.Handler
import androidx.lifecycle.LiveData
import androidx.lifecycle.toLiveData
import app.result.Event2
import app.resource.Resource
import app.resource.Status
import app.util.GsonUtils
import com.renrivel.joystick.app.RobotConfig
import com.renrivel.joystick.map.RobotMap
import com.renrivel.joystick.networking.address.AddressStore
import com.renrivel.joystick.networking.api.RoboxRepository
import com.renrivel.joystick.networking.entity.Elevator
import com.renrivel.joystick.networking.entity.ElevatorSchema
import com.renrivel.joystick.networking.entity.GlobalPoint
import com.renrivel.joystick.networking.entity.InspectionTargetSchema
import com.renrivel.joystick.networking.entity.MapSchema
import com.renrivel.joystick.networking.entity.MessageSchema
import com.renrivel.joystick.networking.entity.Pose
import com.renrivel.joystick.networking.entity.RecordMode
import com.renrivel.joystick.networking.entity.RecordingStage
import com.renrivel.joystick.networking.entity.ResetSlamForm
import com.renrivel.joystick.networking.entity.RobotMessage
import com.renrivel.joystick.networking.entity.RobotMessageType
import com.renrivel.joystick.networking.entity.RobotStates
import com.renrivel.joystick.networking.entity.RoutineExecution
import com.renrivel.joystick.networking.entity.RoutineExecutionQueueChanged
import com.renrivel.joystick.networking.entity.RoutineExecutionSchema
import com.renrivel.joystick.networking.entity.RouteSchema
import com.renrivel.joystick.networking.entity.SlamMap
import com.renrivel.joystick.networking.entity.StopRecordingRouteRet
import com.renrivel.joystick.networking.entity.TaskType
import com.renrivel.joystick.networking.entity.WayPoint
import com.renrivel.joystick.networking.entity.WayPointRouteSchema
import com.renrivel.joystick.networking.entity.ConvertersKt
import com.renrivel.joystick.patrol.PatrolRoutine
import com.renrivel.joystick.screens.route.Route
import com.renrivel.joystick.screens.sanitycheck.SanityCheckMessage
import com.renrivel.websocket.entity.PendingRequest
import com.renrivel.websocket.entity.WsResponse
import com.renrivel.websocket.entity.WsResult
import com.renrivel.websocket.entity.WsCloseStatus
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.processors.BehaviorProcessor
import io.reactivex.processors.PublishProcessor
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.HttpException
import timber.log.Timber
import java.net.ConnectException

/**
 * The constructor arguments are copied into private vals. Because the init block subscribes and
 * may start polling, a new instance is live as soon as it is built.
 */
class RobotRepository(
		mRoboxRepository: RoboxRepository,
		mAddressRepository: AddressStore,
		mNimboService: RobotApi
) {

	private val roboxRepository: RoboxRepository = mRoboxRepository
	private val addressRepository: AddressStore = mAddressRepository
	private val nimboService: RobotApi = mNimboService

	/**
	 * Holds the subscription made in observeWebSocketState.
	 */
	private val disposables = CompositeDisposable()

	/**
	 * Runs the blocking getMap call in loadMapAndShowLoading on the IO dispatcher.
	 */
	private val scope = CoroutineScope(Dispatchers.IO)

	// region Rx

	private val wsStateSubject: BehaviorProcessor<Event2<WsCloseStatus>> = BehaviorProcessor.create()
	/**
	 * A BehaviorProcessor replays the latest Resource (loading, success or error) to each new
	 * subscriber, so a screen that subscribes late still sees the current map.
	 */
	private val robotMapSubject: BehaviorProcessor<Resource<RobotMap>> = BehaviorProcessor.create()

	/**
	 * The PublishProcessors below keep no value, so a subscriber only sees what applyStates emits
	 * after it subscribes, roughly once per poll.
	 */
	private val robotModeSubject: PublishProcessor<TaskType> = PublishProcessor.create()
	private val recordingMapSubject: PublishProcessor<RecordingStage> = PublishProcessor.create()
	private val recordingRouteSubject: PublishProcessor<RecordMode> = PublishProcessor.create()

	private val idleSubject: PublishProcessor<Boolean> = PublishProcessor.create()
	private val chargingSubject: PublishProcessor<Boolean> = PublishProcessor.create()
	private val pausedSubject: PublishProcessor<Boolean> = PublishProcessor.create()
	private val manualSubject: PublishProcessor<Boolean> = PublishProcessor.create()
	private val emergencySubject: PublishProcessor<Boolean> = PublishProcessor.create()

	private val batteryLevelSubject: PublishProcessor<Int> = PublishProcessor.create()

	private val speedSubject: PublishProcessor<Double> = PublishProcessor.create()
	private val xPoseSubject: PublishProcessor<Double> = PublishProcessor.create()
	private val yPoseSubject: PublishProcessor<Double> = PublishProcessor.create()

	private val nameSubject: PublishProcessor<String> = PublishProcessor.create()
	private val serialNumberSubject: PublishProcessor<String> = PublishProcessor.create()

	/**
	 * The map function runs once for each subscriber and each message. handleRobotMessage, which
	 * can mark routes stale, only runs while this stream is subscribed.
	 */
	private val robotMessageStream: Flowable<Event2<RobotMessage>> =
			nimboService.observeRobotMessage().map {
				handleRobotMessage(it.messageSchema)
				Event2(it)
			}

	private val messageSubject: PublishProcessor<String> = PublishProcessor.create()

	private val headPoseSubject: PublishProcessor<RobotStates.HeadPose> =
			PublishProcessor.create()
	private val s2CameraPoseSubject: PublishProcessor<RobotStates.S2CameraPose> =
			PublishProcessor.create()

	private val statusSubject: PublishProcessor<String> = PublishProcessor.create()
	private val errorSubject: PublishProcessor<String> = PublishProcessor.create()
	private val mapIdSubject: PublishProcessor<String> = PublishProcessor.create()

	/**
	 * toLiveData subscribes upstream only while the LiveData has active observers.
	 */
	private val routineScheduleEnabled: LiveData<Boolean> =
			nimboService.observeUpdateConfig().map { it.routineExecutionScheduleEnabled }.toLiveData()

	/**
	 * A queue-changed message with a null queue maps to a null list, not an empty one.
	 */
	private val routineExecutionQueue: Flowable<List<RoutineExecution>?> =
			nimboService.observeRoutineExecutionQueueChanged().map { toRoutineQueue(it) }

	// endregion

	// region Fields

	private var robotMap: RobotMap? = null
	/**
	 * mapId and mapUrl change together in applyRobotStates. A change to either drops robotMap and
	 * schedules a reload.
	 */
	private var mapId: String? = null
	private var mapUrl: String? = null
	private var mapName: String? = null
	/**
	 * Holds the result of GsonUtils.convert on the last applied route. restoreRoute reuses it only
	 * while its mapName still equals mapName.
	 */
	private var lastRobotMap: WayPointRouteSchema? = null
	private var currentPose: RobotStates.PoseSchema? = null
	private var switchPose: Pose? = null
	private var chargingBase: RobotStates.ChargingBaseSchema? = null
	private var routeName: String? = null
	private var routeId: String? = null
	/**
	 * mapSchemas and slamMaps are rebuilt together from one getMaps reply. mapSchemas is keyed by
	 * schema.id.toString() and slamMaps by SlamMap.id. Null means not fetched yet, or dropped when
	 * the websocket reports code 2.
	 */
	internal var mapSchemas: MutableMap<String, MapSchema>? = null
	internal var slamMaps: MutableMap<String, SlamMap>? = null
	/**
	 * Keyed "<mapId>.<routeId>". For example, route 7 of map 3 is stored under "3.7".
	 */
	internal var routeCache = HashMap<String, RouteSchema>()
	/**
	 * Set by calls that change maps or routes on the robot. It forces the next loadMapEntities,
	 * loadMapSchemas or cache lookup to go remote, and only a successful getMaps reply clears it.
	 */
	private var cacheStale: Boolean = false
	private var inspectionTargets: Map<String, InspectionTargetSchema>? = null
	internal var patrolRoutines: MutableMap<String, PatrolRoutine>? = null
	/**
	 * True after one "idle" slam report. A second consecutive "idle" report emits the not-running
	 * message.
	 */
	private var slamIdle: Boolean = false
	private var pendingRoutes: List<RobotStates.LandmarkSchema>? = null
	private var elevator: Elevator? = null

	/**
	 * Both start true. The first refreshMap that has a URL loads the map, and the first refresh
	 * after the load clears and refetches waypoints.
	 */
	private var mapNeedsLoad: Boolean = true
	private var mapNeedsUpdate: Boolean = true
	/**
	 * Last websocket close code seen. It is only written here.
	 */
	private var wsStatus: Int? = null

	// endregion

	// region Public API

	fun closeConnection() {
		nimboService.close()
	}

	/**
	 * The returned PendingRequest can be passed to cancelRequest to stop its callbacks from
	 * firing.
	 */
	fun sendRawData(data: String, onResult: (WsResponse<*>) -> Unit, onError: (WsResult) -> Unit): PendingRequest {
		return nimboService.sendRawData(data, onResult, onError)
	}

	fun sendCommand(text: String, onResult: (WsResponse<*>) -> Unit, onError: (WsResult) -> Unit): PendingRequest {
		return nimboService.sendCommand(text, onResult, onError)
	}

	fun sendText(text: String, onResult: (WsResponse<*>) -> Unit, onError: (WsResult) -> Unit): PendingRequest {
		return nimboService.sendText(text, onResult, onError)
	}

	// endregion

	// region Observers

	fun getWsStateSubject(): BehaviorProcessor<Event2<WsCloseStatus>> = wsStateSubject

	fun getRobotMapSubject(): BehaviorProcessor<Resource<RobotMap>> = robotMapSubject

	fun getRecordingMapSubject(): PublishProcessor<RecordingStage> = recordingMapSubject

	fun getRecordingRouteSubject(): PublishProcessor<RecordMode> = recordingRouteSubject

	fun getRobotModeSubject(): PublishProcessor<TaskType> = robotModeSubject

	fun getIdleSubject(): PublishProcessor<Boolean> = idleSubject

	fun getChargingSubject(): PublishProcessor<Boolean> = chargingSubject

	fun getPausedSubject(): PublishProcessor<Boolean> = pausedSubject

	fun getManualSubject(): PublishProcessor<Boolean> = manualSubject

	fun getEmergencySubject(): PublishProcessor<Boolean> = emergencySubject

	fun getBatteryLevelSubject(): PublishProcessor<Int> = batteryLevelSubject

	fun getSpeedSubject(): PublishProcessor<Double> = speedSubject

	fun getNameSubject(): PublishProcessor<String> = nameSubject

	fun getSerialNumberSubject(): PublishProcessor<String> = serialNumberSubject

	fun getRobotMessageStream(): Flowable<Event2<RobotMessage>> = robotMessageStream

	fun getMessageSubject(): PublishProcessor<String> = messageSubject

	fun getHeadPoseSubject(): PublishProcessor<RobotStates.HeadPose> = headPoseSubject

	fun getS2CameraPoseSubject(): PublishProcessor<RobotStates.S2CameraPose> = s2CameraPoseSubject

	fun getErrorSubject(): PublishProcessor<String> = errorSubject

	fun getStatusSubject(): PublishProcessor<String> = statusSubject

	fun getMapIdSubject(): PublishProcessor<String> = mapIdSubject

	fun getScheduleEnabled(): LiveData<Boolean> = routineScheduleEnabled

	fun getRoutineExecutionQueue(): Flowable<List<RoutineExecution>?> = routineExecutionQueue

	fun getXPoseSubject(): PublishProcessor<Double> = xPoseSubject

	fun getYPoseSubject(): PublishProcessor<Double> = yPoseSubject

	// endregion

	// region Methods for robot

	fun getCurrentMapName(): String? = mapName

	fun getCurrentPose(): RobotStates.PoseSchema? = currentPose

	fun getRouteName(): String? = routeName

	fun setPhotoName(id: String, name: String, onResult: (WsResponse<*>) -> Unit, onError: (WsResult) -> Unit): PendingRequest =
			nimboService.setPhotoName(id, name, onResult, onError)

	fun updateLandmarkName(id: String, name: String, onResult: (WsResponse<*>) -> Unit, onError: (WsResult) -> Unit): PendingRequest =
			nimboService.updateLandmarkName(id, name, onResult, onError)

	fun setRobotPosition(x: Double, y: Double, mapId: String, onResult: (WsResponse<*>) -> Unit, onError: (WsResult) -> Unit): PendingRequest =
			nimboService.setRobotPosition(x, y, mapId, onResult, onError)

	fun setEmergencyStop(stopped: Boolean, onResult: (WsResponse<*>) -> Unit = {}, onError: (WsResult) -> Unit = {}): PendingRequest =
			nimboService.setEmergencyStop(stopped, onResult, onError)

	fun startPatrol(onResult: (WsResponse<*>) -> Unit, onError: (WsResult) -> Unit): PendingRequest =
			nimboService.startPatrol(onResult, onError)

	/**
	 * On success the routines are refetched with forceRemote, so the cache includes the new
	 * routine before onResult runs. onError may come from the create call or from the refetch.
	 */
	fun createPatrolRoutine(patrolRoutine: PatrolRoutine, onResult: (Unit) -> Unit, onError: (Throwable) -> Unit): PendingRequest =
			nimboService.createPatrolRoutine(patrolRoutine, { fetchPatrolRoutines({ onResult(Unit) }, onError, true) }, onError)

	fun findPatrolRoutine(id: String): PatrolRoutine? = patrolRoutines?.get(id)

	/**
	 * Same flow as createPatrolRoutine: the routines are refetched remotely before onResult fires.
	 */
	fun updatePatrolRoutine(patrolRoutine: PatrolRoutine, onResult: (Unit) -> Unit, onError: (Throwable) -> Unit): PendingRequest =
			nimboService.updatePatrolRoutine(patrolRoutine, { fetchPatrolRoutines({ onResult(Unit) }, onError, true) }, onError)

	fun setPatrolEnabled(enabled: Boolean, onResult: (WsResponse<*>) -> Unit = {}, onError: (WsResult) -> Unit = {}): PendingRequest =
			nimboService.setPatrolEnabled(enabled, onResult, onError)

	fun setDockingEnabled(enabled: Boolean, onResult: (WsResponse<*>) -> Unit = {}, onError: (WsResult) -> Unit = {}): PendingRequest =
			nimboService.setDockingEnabled(enabled, onResult, onError)

	fun setVoiceEnabled(enabled: Boolean, onResult: (WsResponse<*>) -> Unit, onError: (WsResult) -> Unit): PendingRequest =
			nimboService.setVoiceEnabled(enabled, onResult, onError)

	fun stopRobot(onResult: (Unit) -> Unit, onError: (Throwable) -> Unit): PendingRequest =
			nimboService.stopRobot(onResult, onError)

	fun resumeRobot(onResult: (Unit) -> Unit, onError: (Throwable) -> Unit): PendingRequest =
			nimboService.resumeRobot(onResult, onError)

	fun pauseRobot(onResult: (Unit) -> Unit, onError: (Throwable) -> Unit): PendingRequest =
			nimboService.pauseRobot(onResult, onError)

	fun cancelTask(onResult: (WsResponse<*>) -> Unit, onError: (WsResult) -> Unit): PendingRequest =
			nimboService.cancelTask(onResult, onError)

	fun changeRobotMode(robotMode: String, onResult: (WsResponse<*>) -> Unit, onError: (WsResult) -> Unit): PendingRequest =
			nimboService.changeRobotMode(robotMode, onResult, onError)

	fun clearRoute(routeId: Long, onResult: (WsResponse<*>) -> Unit, onError: (WsResult) -> Unit): PendingRequest =
			nimboService.clearRoute(routeId, onResult, onError)

	fun discardRecordingMap(onResult: (WsResponse<*>) -> Unit, onError: (WsResult) -> Unit): PendingRequest =
			nimboService.discardRecordingMap(onResult, onError)

	fun finishRecordingMap(onResult: (WsResponse<*>) -> Unit, onError: (WsResult) -> Unit): PendingRequest =
			nimboService.finishRecordingMap(onResult, onError)

	fun getRobotInfo(onResult: (WsResponse<*>) -> Unit, onError: (WsResult) -> Unit): PendingRequest =
			nimboService.getRobotInfo(onResult, onError)

	fun getLidarData(lidarDataId: String, onResult: (WsResponse<*>) -> Unit, onError: (WsResult) -> Unit): PendingRequest =
			nimboService.getLidarData(lidarDataId, onResult, onError)

	fun goHome(onResult: (WsResponse<*>) -> Unit, onError: (WsResult) -> Unit): PendingRequest =
			nimboService.goHome(onResult, onError)

	fun getLandmarks(onResult: (WsResponse<*>) -> Unit, onError: (WsResult) -> Unit): PendingRequest =
			nimboService.getLandmarks(onResult, onError)

	fun startRelocalization(onResult: (WsResponse<*>) -> Unit, onError: (WsResult) -> Unit): PendingRequest =
			nimboService.startRelocalization(onResult, onError)

	fun stopRecordingMap(onResult: (WsResponse<*>) -> Unit, onError: (WsResult) -> Unit): PendingRequest =
			nimboService.stopRecordingMap(onResult, onError)

	@JvmOverloads
	fun stopTask(onResult: (WsResponse<*>) -> Unit = {}, onError: (WsResult) -> Unit = {}): PendingRequest =
			nimboService.stopTask(onResult, onError)

	@JvmOverloads
	fun startTask(onResult: (WsResponse<*>) -> Unit = {}, onError: (WsResult) -> Unit = {}): PendingRequest =
			nimboService.startTask(onResult, onError)

	fun startJoystick(onResult: (Unit) -> Unit, onError: (Throwable) -> Unit): PendingRequest = nimboService.startJoystick(onResult, onError)

	fun stopJoystick(onResult: (Unit) -> Unit, onError: (Throwable) -> Unit): PendingRequest = nimboService.stopJoystick(onResult, onError)

	fun setHome(onResult: (Unit) -> Unit, onError: (Throwable) -> Unit): PendingRequest = nimboService.setHome(onResult, onError)

	/**
	 * Sends the same request as discardRecordingMap, but with Unit/Throwable callbacks. The
	 * WsResponse is dropped and onError is wrapped in ErrorCauseForwarder to fit the WsResult
	 * callback.
	 */
	fun cancelMapRecording(onResult: (Unit) -> Unit, onError: (Throwable) -> Unit): PendingRequest =
			nimboService.discardRecordingMap({ onResult(Unit) }, ErrorCauseForwarder(onError))

	@JvmOverloads
	fun moveCamera(pan: Double, tilt: Double, onResult: (WsResponse<*>) -> Unit = {}, onError: (WsResult) -> Unit = {}): PendingRequest =
			nimboService.moveCamera(pan, tilt, onResult, onError)

	@JvmOverloads
	fun turnCamera(yaw: Double, pitch: Double, onResult: (WsResponse<*>) -> Unit = {}, onError: (WsResult) -> Unit = {}): PendingRequest =
			nimboService.turnCamera(yaw, pitch, onResult, onError)

	@JvmOverloads
	fun setHeadPose(yaw: Double, pitch: Double, roll: Double, onResult: (WsResponse<*>) -> Unit = {}, onError: (WsResult) -> Unit = {}): PendingRequest =
			nimboService.setHeadPose(yaw, pitch, roll, onResult, onError)

	@JvmOverloads
	fun setHdStreaming(enabled: Boolean, onResult: (WsResponse<*>) -> Unit = {}, onError: (WsResult) -> Unit = {}): PendingRequest =
			nimboService.setHdStreaming(enabled, onResult, onError)

	@JvmOverloads
	fun setLightOn(on: Boolean, onResult: (WsResponse<*>) -> Unit = {}, onError: (WsResult) -> Unit = {}): PendingRequest =
			nimboService.setLightOn(on, onResult, onError)

	@JvmOverloads
	fun setFaceOn(on: Boolean, onResult: (WsResponse<*>) -> Unit = {}, onError: (WsResult) -> Unit = {}): PendingRequest =
			nimboService.setFaceOn(on, onResult, onError)

	@JvmOverloads
	fun startStream(onResult: (WsResponse<*>) -> Unit = {}, onError: (WsResult) -> Unit = {}): PendingRequest =
			nimboService.startStream(onResult, onError)

	@JvmOverloads
	fun stopStream(onResult: (WsResponse<*>) -> Unit = {}, onError: (WsResult) -> Unit = {}): PendingRequest =
			nimboService.stopStream(onResult, onError)

	fun takePhoto(onResult: (WsResponse<*>) -> Unit, onError: (WsResult) -> Unit): PendingRequest = nimboService.takePhoto(onResult, onError)

	fun startRecording(onResult: (WsResponse<*>) -> Unit, onError: (WsResult) -> Unit): PendingRequest = nimboService.startRecording(onResult, onError)

	fun finishRecording(onResult: (WsResponse<*>) -> Unit, onError: (WsResult) -> Unit): PendingRequest = nimboService.finishRecording(onResult, onError)

	fun setVideoName(id: String, name: String, onResult: (WsResponse<*>) -> Unit, onError: (WsResult) -> Unit): PendingRequest =
			nimboService.setVideoName(id, name, onResult, onError)

	/**
	 * Passes a null route, so only the map is selected.
	 */
	fun useMap(mapId: String, onResult: (WsResponse<*>) -> Unit, onError: (WsResult) -> Unit): PendingRequest =
			nimboService.useMapAndRoute(mapId, null, onResult, onError)

	/**
	 * Pairs the route with the map id from the last poll, or "" if no poll has reported one yet.
	 */
	fun useRoute(routeId: String, onResult: (WsResponse<*>) -> Unit, onError: (WsResult) -> Unit): PendingRequest =
			nimboService.useMapAndRoute(mapId ?: "", routeId, onResult, onError)

	fun fetchLidarMetas(onResult: (WsResponse<*>) -> Unit, onError: (WsResult) -> Unit): PendingRequest = nimboService.getLidarMetas(onResult, onError)

	fun getCurrentRouteId(): String? = routeId

	/** The request's callbacks are dropped, so a late reply reaches nobody. */
	fun cancelRequest(request: PendingRequest) {
		request.onSuccess = null
		request.onError = null
	}

	/**
	 * A cache hit calls onResult synchronously, in no fixed order. The remote path fetches
	 * routines, then loads map schemas (cached unless stale) and hands both, with this repository
	 * and onResult, to PatrolRoutineUpdater.
	 */
	fun fetchPatrolRoutines(onResult: (List<PatrolRoutine>) -> Unit, onError: (Throwable) -> Unit, forceRemote: Boolean) {
		val cache = patrolRoutines

		if (!forceRemote && cache != null) {
			onResult.invoke(cache.values.toList())
		} else {
			nimboService.getPatrolRoutines({ routines ->
				loadMapSchemas(PatrolRoutineUpdater(routines, this, onResult), onError)
			}, onError)
		}
	}

	fun startRecordingMap(onResult: (WsResponse<*>) -> Unit, onError: (WsResult) -> Unit): PendingRequest =
			nimboService.startRecordingMap(onResult, onError)

	fun setRecordingEnabled(enabled: Boolean, onResult: (WsResponse<*>) -> Unit, onError: (WsResult) -> Unit): PendingRequest =
			nimboService.setRecordingEnabled(enabled, onResult, onError)

	/**
	 * A successful switch sets cacheStale, so map and route lists are fetched again on the next
	 * load.
	 */
	fun switchMap(mapId: String, switchPose: Pose, onResult: (Unit) -> Unit, onError: (Throwable) -> Unit) {
		nimboService.switchMap(mapId, switchPose, {
			cacheStale = true
			onResult(Unit)
		}, onError)
	}

	fun moveRobot(x: Double, y: Double, onResult: (WsResponse<*>) -> Unit = {}, onError: (WsResult) -> Unit = {}): PendingRequest =
			nimboService.moveRobot(x, y, onResult, onError)

	fun moveRobotTo(x: Double, y: Double, onResult: (WsResponse<*>) -> Unit = {}, onError: (WsResult) -> Unit = {}): PendingRequest =
			nimboService.moveRobotTo(x, y, onResult, onError)

	fun rotateRobot(x: Double, y: Double, onResult: (WsResponse<*>) -> Unit = {}, onError: (WsResult) -> Unit = {}): PendingRequest =
			nimboService.rotateRobot(x, y, onResult, onError)

	@JvmOverloads
	fun sendVelocity(x: Double, y: Double, z: Double, onResult: (WsResponse<*>) -> Unit = {}, onError: (WsResult) -> Unit = {}): PendingRequest =
			nimboService.sendVelocity(x, y, z, onResult, onError)

	/**
	 * cacheStale is set before onResult, so a load made inside the callback already goes remote.
	 */
	fun stopRecordingRoute(discard: Boolean, onResult: (StopRecordingRouteRet) -> Unit, onError: (Throwable) -> Unit): PendingRequest {
		return nimboService.stopRecordingRoute(discard, {
			cacheStale = true
			onResult(it)
		}, onError)
	}

	fun setPose(pose: RobotStates.PoseSchema?, onResult: (WsResponse<*>) -> Unit, onError: (WsResult) -> Unit): PendingRequest =
			nimboService.resetSlam(ResetSlamForm(pose, 0, 0, 6, null), onResult, onError)

	/**
	 * Only the three success types below mark routes stale. A null message or any other type does
	 * nothing.
	 */
	private fun handleRobotMessage(message: MessageSchema?) {
		when (message?.type) {
			RobotMessageType.PROCESS_MAP_SUCCESS,
			RobotMessageType.SET_LANDMARK_SUCCESS,
			RobotMessageType.UPLOAD_MAP_SUCCESS -> markRoutesStale()
			else -> {}
		}
	}

	/**
	 * Issues one request per poll tick. The error callback is empty, so a failed poll is dropped
	 * and the next tick tries again.
	 */
	private fun subscribeRobotStates() {
		nimboService.getRobotStates(
				{ applyStates(it) },
				{}
		)
	}

	// endregion

	// region Methods for map manage

	fun getMapId() = mapId

	/**
	 * Forces refreshMap to refetch the current mapUrl. With no URL known it emits the "No map."
	 * error instead.
	 */
	fun requestMapLoad() {
		mapNeedsLoad = true
		refreshMap()
	}

	fun markRoutesStale() {
		cacheStale = true
	}

	/**
	 * Goes remote when forced, when the cache is stale or when it was never filled. Otherwise it
	 * sorts the cached values by id, descending.
	 */
	fun loadMapEntities(onResult: (List<SlamMap>) -> Unit, onError: (Throwable) -> Unit, forceRemote: Boolean = false) {
		val cache = slamMaps

		if (forceRemote || cacheStale || cache == null) {
			fetchMapEntities(onResult, onError)
		} else {
			onResult(cache.values.toList().sortedWith(RoutineOrderComparator()))
		}
	}

	/**
	 * A cache hit counts only while the cache is not stale. Otherwise every map is refetched and
	 * the id is looked up again, and an id still missing reaches onError as "No required
	 * map[id=...]".
	 */
	fun loadMapEntity(mapId: String, onResult: (SlamMap) -> Unit, onError: (Throwable) -> Unit) {
		val cache = slamMaps
		val match = cache?.get(mapId)

		if (cacheStale || match == null) {
			Timber.i("Load map from remote.")
			loadMapEntities({
				val found = slamMaps?.get(mapId)
				if (found != null) {
					onResult(found)
				} else {
					Timber.e("No required map[$mapId]")
					onError(Throwable("No required map[id=$mapId]"))
				}
			}, onError, true)
		} else {
			Timber.i("Load map from cache.")
			onResult(match)
		}
	}

	/**
	 * Rebuilds mapSchemas, slamMaps and routeCache from the same getMaps reply, so the three stay
	 * consistent. Routes whose map id or route id is null are left out of routeCache. cacheStale
	 * is cleared only here and in fetchMapSchemas, and only on success.
	 */
	private fun fetchMapEntities(onResult: (List<SlamMap>) -> Unit, onError: (Throwable) -> Unit): PendingRequest {
		return nimboService.getMaps({
			mapSchemas = it.associateBy { schema -> schema.id.toString() }.toMutableMap()
			val maps = it.map { map -> ConvertersKt.toMap(map) }
			slamMaps = maps.associateBy { map -> map.id }.toMutableMap()

			// Route cache keys are "<mapId>.<routeId>"
			routeCache.clear()

			it.forEach { map ->
				val mapId = map.id
				// Maps with a null routes list add nothing to routeCache.
				val list = map.routes ?: return@forEach

				list.forEach { route ->
					val routeId = route.routeId

					if (mapId != null && routeId != null) {
						val key = "$mapId.$routeId"
						routeCache[key] = route
					}
				}
			}

			// Cleared before onResult, so loads made from inside the callback can use the fresh
			// cache.
			cacheStale = false

			onResult(maps.sortedWith(RoutineOrderComparator()))
		}, onError)
	}

	//region Map API

	fun deleteMaps(mapIds: List<String>, onResult: (Unit) -> Unit, onError: (Throwable) -> Unit) {
		// MapIdsRemover receives the ids, onResult and this repository as the success callback.
		nimboService.deleteMaps(mapIds, MapIdsRemover(mapIds, onResult, this), onError)
	}

	/**
	 * Reloading does not touch the local maps. It only sets cacheStale so the next load refetches
	 * them.
	 */
	fun reloadMaps(mapIds: List<String>, onResult: (Unit) -> Unit, onError: (Throwable) -> Unit): PendingRequest {
		return nimboService.reloadMaps(mapIds, {
			cacheStale = true
			onResult(Unit)
		}, onError)
	}

	/**
	 * On success the id is removed from mapSchemas and slamMaps without a refetch or a change to
	 * cacheStale.
	 */
	fun deleteMap(mapId: String, onResult: (Unit) -> Unit, onError: (Throwable) -> Unit) {
		nimboService.deleteMap(mapId, {
			mapSchemas?.remove(mapId)
			slamMaps?.remove(mapId)
			onResult(it)
		}, onError)
	}

	fun exportMap(mapId: String, onResult: (WsResponse<*>) -> Unit, onError: (WsResult) -> Unit): PendingRequest =
			nimboService.exportMap(mapId, onResult, onError)

	fun syncCurrentMap(onResult: (Unit) -> Unit, onError: (Throwable) -> Unit): PendingRequest {
		// Uses "" when no poll has reported a map id.
		return nimboService.syncMap(mapId ?: "", onResult, onError)
	}

	fun updateMapAlias(mapId: String, alias: String?, onResult: (Unit) -> Unit, onError: (Throwable) -> Unit) {
		nimboService.updateMapAlias(mapId, alias, onResult, onError)
	}

	fun processMap(mapId: String, onResult: (Unit) -> Unit, onError: (Throwable) -> Unit): PendingRequest {
		// Updates the cache in place so cached lists show "processing" without a refetch. Only
		// entries already cached are changed: the schema's uploadStatus is set, and the SlamMap is
		// replaced with a copyDefault copy.
		return nimboService.processMap(mapId, {
			mapSchemas?.get(mapId)?.uploadStatus = "processing"

			val sm = slamMaps?.get(mapId)
			if (sm != null) {
				slamMaps?.put(mapId, SlamMap.copyDefault(sm, null, null, null, null, "processing", null, null, 111, null))
			}

			onResult(Unit)
		}, onError)
	}

	/**
	 * Route assignment is not mirrored locally. cacheStale makes the next load fetch it.
	 */
	fun setMapRoute(mapId: String, routeId: String, onResult: (Unit) -> Unit, onError: (Throwable) -> Unit) {
		nimboService.setMapRoute(mapId, routeId, {
			cacheStale = true

			onResult(Unit)
		}, onError)
	}

	fun renameMap(mapId: String, name: String, floor: Int?, onResult: (Unit) -> Unit, onError: (Throwable) -> Unit) {
		// Mirrors the new name and floor into both caches so cached lists show them at once. Ids
		// that are not cached are left alone.
		nimboService.renameMap(mapId, name, floor, {
			mapSchemas?.get(mapId)?.name = name
			mapSchemas?.get(mapId)?.floor = floor

			val sm = slamMaps?.get(mapId)
			if (sm != null) {
				slamMaps?.put(mapId, SlamMap.copyDefault(sm, null, null, name, floor, null, null, null, 115, null))
			}

			onResult(Unit)
		}, onError)
	}

	fun renameRouteInCurrentMap(name: String, routeId: String, onResult: (Unit) -> Unit, onError: (Throwable) -> Unit) {
		renameRoute(mapId ?: "", name, routeId, onResult, onError)
	}

	fun renameRoute(mapId: String, name: String, routeId: String, onResult: (Unit) -> Unit, onError: (Throwable) -> Unit) {
		// Renames the route inside the cached schema and under its "<mapId>.<routeId>" key in
		// routeCache. cacheStale is left as it is.
		nimboService.renameRoute(mapId, name, routeId, {
			mapSchemas?.get(mapId)?.routes?.forEach { if (it.routeId == routeId) it.routeName = name }
			routeCache["$mapId.$routeId"]?.routeName = name

			onResult(Unit)
		}, onError)
	}

	//endregion

	// endregion

	// region Methods for route manage

	fun loadRoutes(mapId: String, onResult: (List<Route>) -> Unit, onError: (Throwable) -> Unit) {
		// Resolves the map schema (from cache unless stale) and passes it to RouteListBuilder,
		// which gets onResult, onError and mapId.
		fetchMapSchema(mapId, RouteListBuilder(onResult, onError, mapId), onError)
	}

	fun registerElevator(mapId: String, elevatorId: String, enter: GlobalPoint, base: GlobalPoint, exit: GlobalPoint, onResult: (Unit) -> Unit, onError: (Throwable) -> Unit) {
		// Elevator registration is not mirrored locally. cacheStale forces the next map load to
		// fetch it.
		nimboService.registerElevator(mapId, elevatorId, enter, base, exit, {
			cacheStale = true
			onResult(Unit)
		}, onError)
	}

	fun deleteRoute(routeId: String, onResult: (WsResponse<*>) -> Unit, onError: (WsResult) -> Unit): PendingRequest =
			nimboService.deleteRoute(routeId, onResult, onError)

	// endregion

	// region Methods for inspection target

	private fun findInspectionTarget(id: String): InspectionTargetSchema? {
		return inspectionTargets?.get(id)
	}

	/**
	 * Replaces the target lookup, keyed by id.toString(). resolveWayPointArgs reads it, so a route
	 * applied before this reply has its target names and floors resolved to null.
	 */
	fun fetchInspectionTargets(onResult: (List<InspectionTargetSchema>) -> Unit, onError: (Throwable) -> Unit): PendingRequest {
		return nimboService.getInspectionTargets({
			inspectionTargets = it.associateBy { target -> target.id.toString() }
			onResult(it)
		}, onError)
	}

	// endregion

	// region Methods for waypoint or routine

	fun addRoute(id: Long? = null, enabled: Boolean? = null, onResult: (WayPointRouteSchema) -> Unit = {}, onError: (Throwable) -> Unit): PendingRequest {
		// This and the waypoint edits below run applyRobotMap before onResult, so robotMapSubject
		// has already emitted the new route when the caller's callback runs.
		return nimboService.addRoute(id, enabled, {
			applyRobotMap(it)
			onResult(it)
		}, onError)
	}

	fun fetchRobotDetail(id: Long, onResult: (WayPointRouteSchema) -> Unit, onError: (Throwable) -> Unit): PendingRequest {
		return nimboService.getRobotDetail(id, {
			applyRobotMap(it)
			onResult(it)
		}, onError)
	}

	fun fetchRoutineDetail(id: Long, onResult: (WayPointRouteSchema) -> Unit, onError: (Throwable) -> Unit): PendingRequest {
		return nimboService.getRoutineDetail(id, {
			applyRobotMap(it)
			onResult(it)
		}, onError)
	}

	fun addWayPoint(id: Long, point: WayPoint.Point, onResult: (WayPointRouteSchema) -> Unit, onError: (Throwable) -> Unit): PendingRequest {
		return nimboService.addWayPoint(id, point, {
			applyRobotMap(it)
			onResult(it)
		}, onError)
	}

	fun updateWayPointAction(id: Long, action: WayPoint.Action, onResult: (WayPointRouteSchema) -> Unit, onError: (Throwable) -> Unit): PendingRequest {
		return nimboService.updateWayPointAction(id, action, {
			applyRobotMap(it)
			onResult(it)
		}, onError)
	}

	fun deleteWayPoint(id: Long, onResult: (WayPointRouteSchema) -> Unit, onError: (Throwable) -> Unit): PendingRequest {
		return nimboService.deleteWayPoint(id, {
			applyRobotMap(it)
			onResult(it)
		}, onError)
	}

	fun removePoint(id: Long, onResult: (WsResponse<*>) -> Unit, onError: (WsResult) -> Unit): PendingRequest =
			nimboService.removePoint(id, onResult, onError)

	/**
	 * navigate and startRoute pass the reply straight to onResult, without applyRobotMap.
	 */
	fun navigate(pointId: Long?, loop: Boolean?, onResult: (WayPointRouteSchema) -> Unit, onError: (Throwable) -> Unit): PendingRequest =
			nimboService.navigate(pointId, loop, onResult, onError)

	fun startRoute(pointId: Long?, loop: Boolean?, onResult: (WayPointRouteSchema) -> Unit, onError: (Throwable) -> Unit): PendingRequest =
			nimboService.startRoute(pointId, loop, onResult, onError)

	fun addWayPointAction(id: Long, action: WayPoint.Action, onResult: (WayPointRouteSchema) -> Unit, onError: (Throwable) -> Unit): PendingRequest {
		return nimboService.addWayPointAction(id, action, {
			applyRobotMap(it)
			onResult(it)
		}, onError)
	}

	/**
	 * Reuses the last applied route only when it belongs to the current map name. Otherwise it
	 * asks the robot for its current route.
	 */
	fun restoreRoute() {
		val route = lastRobotMap?.let { GsonUtils.INSTANCE.convert(it, WayPointRouteSchema::class.java) }
		if (route != null && route.mapName == mapName) {
			robotMap?.setWayPointRoute(route)

			if (robotMap != null) {
				robotMapSubject.onNext(Resource.success(robotMap))
			}
		} else {
			// Asynchronous: the map is redrawn when getCurrentRoute replies, not before this
			// method returns.
			updateWaypointsFromRobot()
		}
	}

	fun fetchRoutineExecutions(onResult: (List<RoutineExecutionSchema>) -> Unit, onError: (Throwable) -> Unit): PendingRequest {
		return nimboService.getRoutineExecutions({ onResult(it) }, onError)
	}

	/**
	 * On success the routine is dropped from the local cache, so findPatrolRoutine no longer
	 * returns it.
	 */
	fun deleteRoutineById(routineId: String, onResult: (Unit) -> Unit, onError: (Throwable) -> Unit): PendingRequest {
		return nimboService.deleteRoutine(routineId, {
			patrolRoutines?.remove(routineId)
			onResult(it)
		}, onError)
	}

	fun startRoutine(routineExecutionId: String, onResult: (Unit) -> Unit, onError: (Throwable) -> Unit): PendingRequest {
		return nimboService.startRoutineExecution(routineExecutionId, onResult, onError)
	}

	fun stopRoutine(routineExecutionId: String, onResult: (Unit) -> Unit, onError: (Throwable) -> Unit): PendingRequest {
		return nimboService.stopRoutineExecution(routineExecutionId, onResult, onError)
	}

	fun cancelRoutine(routineExecutionId: String, onResult: (Unit) -> Unit, onError: (Throwable) -> Unit): PendingRequest {
		return nimboService.cancelRoutineExecution(routineExecutionId, onResult, onError)
	}

	fun fetchRoutineExecutionStatus(routineExecutionId: String, onResult: (String) -> Unit, onError: (Throwable) -> Unit): PendingRequest {
		return nimboService.getRoutineExecutionStatus(routineExecutionId, onResult, onError)
	}

	// endregion

	fun sendRequest(request: PendingRequest) {
		nimboService.sendRequest(request)
	}

	fun fetchSanityCheckItems(onResult: (List<SanityCheckMessage>) -> Unit, onError: (Throwable) -> Unit) {
		nimboService.getSanityCheckItems(onResult, onError)
	}

	fun onScreenShown() {

	}

	fun onScreenHidden() {

	}

	/**
	 * The token is cleared before disconnecting.
	 */
	fun disconnectRobox() {
		nimboService.setToken(null)
		nimboService.disconnect()
	}

	/**
	 * The token is set from RobotConfig headers before connect is called.
	 */
	fun connectRobox() {
		nimboService.setToken(RobotConfig.INSTANCE.headers)
		nimboService.connect()
	}

	// region Robot

	private val mainHandler = Handler()
	/**
	 * The no-argument Handler binds to the Looper of the constructing thread, so the repository
	 * must be built on a thread with a Looper, normally the main thread. The runnable polls robot
	 * states on that thread.
	 */
	private val pollRunnable = object : Runnable {
		override fun run() {
			try {
				subscribeRobotStates()
			} finally {
				// Rescheduling in finally keeps the loop alive even if a poll throws. Only
				// removeCallbacks, on codes 0 or 1, stops the loop.
				mainHandler.postDelayed(this, 1000)
			}
		}
	}

	/**
	 * Property initializers and init blocks run in declaration order. Everything above, including
	 * mainHandler and pollRunnable, is set by now. routeCache, declared in the Fields region, is
	 * assigned before this block runs.
	 */
	init {
		// The three subscriptions start in this order. Each runs its upstream on the io scheduler.
		observeConnectivity()
		observeWebSocketState()
		observeRobotStates()
	}

	/**
	 * The only subscription stored in disposables.
	 */
	private fun observeWebSocketState() {
		disposables.add(nimboService.observeWsState().subscribeOn(Schedulers.io()).subscribe { onWebSocketEvent(it) })
	}

	/**
	 * Every event is recorded and forwarded to wsStateSubject before it is acted on. Codes other
	 * than 0, 1 and 2 cause nothing more.
	 */
	private fun onWebSocketEvent(wsState: WsCloseStatus) {
		wsStatus = wsState.code

		wsStateSubject.onNext(Event2(wsState))

		// Code 0 or 1 stops polling. Code 2 drops all caches, keeps map refresh pending, records
		// the address in history, starts polling after 200 ms and refetches inspection targets.
		when (wsState.code) {
			0, 1 -> {
				mainHandler.removeCallbacks(pollRunnable)
			}
			2 -> {
				// Cached maps, routes and routines are dropped so nothing from an earlier session
				// is served after the websocket reports code 2.
				mapSchemas = null
				slamMaps = null
				routeCache.clear()
				patrolRoutines = null

				markMapNeedsUpdate()

				addressRepository.addToHistory()

				// The first poll runs after 200 ms, then every second through pollRunnable.
				mainHandler.postDelayed(pollRunnable, 200)
				// Refetched so waypoint actions can resolve target names on this connection.
				fetchInspectionTargets({}, {})
			}
		}
	}

	/**
	 * Each pose update sets currentPose and calls refreshMap. The subscription is not stored.
	 */
	@SuppressLint("CheckResult")
	private fun observeRobotStates() {
		nimboService.observeUpdateStates()
				.subscribeOn(Schedulers.io())
				.subscribeBy(onNext = { onPoseUpdated(it.pose) })
	}

	/**
	 * Only a true value acts: it points the API at the store's current webSocketUrl. A false value
	 * is ignored.
	 */
	@SuppressLint("CheckResult")
	private fun observeConnectivity() {
		addressRepository.connectedObservable
				.subscribeOn(Schedulers.io())
				.subscribe { onConnectivityChanged(it) }
	}

	private fun onConnectivityChanged(connected: Boolean) {
		if (connected) {
			reconnectAddress()
		}
	}

	private fun reconnectAddress() {
		nimboService.updateAddress(addressRepository.webSocketUrl)
	}

	/**
	 * Emits loading at once, then fetches the map on the IO scope. The result is dropped if mapUrl
	 * changed while the fetch ran. For example, if a load of URL A is in flight and a poll
	 * switches to URL B, the A reply is discarded and B's own load emits instead. HTTP, connection
	 * and other exceptions each become a Resource.error with a message.
	 */
	private fun loadMapAndShowLoading(mapUrl: String) {
		robotMapSubject.onNext(Resource.loading(null))

		scope.launch {
			try {
				val res = roboxRepository.getMap(mapUrl)
				// The stale-result check compares the loaded URL with the field, which
				// applyRobotStates may have changed meanwhile.
				if (mapUrl != this@RobotRepository.mapUrl) return@launch
				when (res.status) {
					Status.SUCCESS -> {
						// mapNeedsUpdate is set so the next refreshMap clears the route and
						// fetches waypoints for this map. The cached pose, switch pose, charging
						// base and landmarks are applied now, because refreshMap skipped them
						// while robotMap was null.
						robotMap = res.data
						mapNeedsUpdate = true
						robotMap = res.data
						robotMap?.appendRobotPose(currentPose)
						robotMap?.appendSwitchPose(switchPose, true)
						robotMap?.updateChargingBase(chargingBase)
						robotMap?.appendLandmarks(pendingRoutes)
						// A success with null data emits nothing, so the subject stays at loading.
						val map = robotMap ?: return@launch

						robotMapSubject.onNext(Resource.success(map))
					}

					Status.ERROR -> {
						robotMapSubject.onNext(res)
					}

					else -> {}
				}
			} catch (e: HttpException) {
				// The HTTP status code and message are both put into the error text, e.g.
				// "Code=404 Message=Not Found".
				robotMapSubject.onNext(Resource.error("Code=" + e.code() + " Message=" + e.message(), null))
			} catch (e: ConnectException) {
				robotMapSubject.onNext(Resource.error("Failed to connect to robox. Please check robox settings.", null))
			} catch (e: Exception) {
				robotMapSubject.onNext(Resource.error(e.message ?: "Unknown error.", null))
			}
		}
	}

	/**
	 * Errors are ignored. On success, target names are resolved and the snapshot is taken only
	 * when the reply's mapName equals the current mapName. The route is still drawn on robotMap
	 * whatever its map name.
	 */
	private fun updateWaypointsFromRobot() {
		fetchCurrentRoute(
				{
					// A route for another map is not kept as lastRobotMap, so restoreRoute will
					// not reuse it.
					if (it.mapName == mapName) {
						resolveWayPointArgs(it)
						lastRobotMap = GsonUtils.INSTANCE.convert(it, WayPointRouteSchema::class.java)
					}

					robotMap?.setWayPointRoute(it)

					if (robotMap != null) {
						robotMapSubject.onNext(Resource.success(robotMap))
					}
				},
				{}
		)
	}

	private fun fetchCurrentRoute(onResult: (WayPointRouteSchema) -> Unit, onError: (Throwable) -> Unit): PendingRequest =
			nimboService.getCurrentRoute(onResult, onError)

	/**
	 * Adopts the route's map name as mapName. If the next poll reports a different name,
	 * applyRobotStates sets mapNeedsUpdate and the waypoints are refetched.
	 */
	private fun applyRobotMap(route: WayPointRouteSchema) {
		this.mapName = route.mapName
		resolveWayPointArgs(route)

		lastRobotMap = GsonUtils.INSTANCE.convert(route, WayPointRouteSchema::class.java)

		robotMap?.setWayPointRoute(route)

		if (robotMap != null) {
			robotMapSubject.onNext(Resource.success(robotMap))
		}
	}

	/**
	 * Changes the route's action args in place. An action whose targetId is not in
	 * inspectionTargets gets a null name and floor.
	 */
	private fun resolveWayPointArgs(route: WayPointRouteSchema) {
		// Associate inspection target with action
		route.wayPoints?.forEach { point: WayPoint ->
			point.actions?.forEach { action: WayPoint.Action ->
				action.arg?.targetId?.also {
					val target = findInspectionTarget(it)
					action.arg?.targetName = target?.name
					action.arg?.targetFloor = target?.floor
				}
			}
		}
	}

	/**
	 * Fans one poll out to the processors, then hands the map fields to applyRobotStates. Each
	 * processor is fed from the field in the code, whatever its name: pausedSubject gets
	 * isLightOn, xPoseSubject gets localizationScore, statusSubject gets mapName.
	 */
	private fun applyStates(states: RobotStates) {
		syncRobotMode(states.mode)
		syncRecordingStates(states.mappingState, states.routingState)

		// These two always emit, with false standing in for null. The processors below emit only
		// when their source field is non-null.
		idleSubject.onNext(states.isRecordingRoute() ?: false)
		chargingSubject.onNext(states.isSettingHome() ?: false)

		states.isLightOn()?.also { pausedSubject.onNext(it) }
		states.isShowingFace()?.also { manualSubject.onNext(it) }
		states.hdStreaming?.also { emergencySubject.onNext(it) }

		states.power?.also { batteryLevelSubject.onNext(it.toInt()) }

		states.navSpeed?.also { speedSubject.onNext(it.toDouble()) }

		// A missing score is written back as 0.0, so xPoseSubject emits on every poll.
		if (states.localizationScore == null) {
			states.localizationScore = 0.0
		}

		states.localizationScore?.also { xPoseSubject.onNext(it.toDouble()) }

		states.obstacleDistance?.also { yPoseSubject.onNext(it.toDouble()) }

		states.autoSpeakText?.also { nameSubject.onNext(it) }
		states.roboxIp?.also { serialNumberSubject.onNext(it) }

		// A head pose without its own timestamp takes the timestamp of the whole state before it
		// is emitted. The camera pose below gets the same default.
		states.head?.also {
			if (states.head?.timestamp == null) {
				states.head?.timestamp = states.timestamp
			}

			headPoseSubject.onNext(it)
		}

		states.cameraPose?.also {
			if (states.cameraPose?.timestamp == null) {
				states.cameraPose?.timestamp = states.timestamp
			}

			s2CameraPoseSubject.onNext(it)
		}

		// An empty name falls back to the id, and to "" when the id is also null. For example,
		// mapName null with mapId "m2" gives "m2". After this, mapName is never null, so
		// statusSubject always emits and applyRobotStates compares a non-null name.
		if (states.mapName.isNullOrEmpty()) {
			states.mapName = states.mapId ?: ""
		}

		states.mapName?.also { statusSubject.onNext(it) }

		// Same fallback for the route name: routeName null with routeId "r1" gives "r1", and null
		// with null gives "".
		if (states.routeName.isNullOrEmpty()) {
			states.routeName = states.routeId ?: ""
		}

		states.routeName?.also { errorSubject.onNext(it) }

		if (states.routineName.isNullOrEmpty()) {
			states.routineName = states.routineId ?: ""
		}

		states.routineName?.also { mapIdSubject.onNext(it) }

		// routeName keeps the id fallback above, while routeId stays as reported, which may be
		// null.
		routeName = states.routeName
		routeId = states.routeId

		// isResetingSlam and slamMode feed the slam message on messageSubject.
		setRobotPositionState(states.isResetingSlam(), states.slamMode)

		// The switch pose and elevator are converted here. The elevator is converted again inside
		// applyRobotStates.
		applyRobotStates(
				states.mapId,
				states.mapUrl,
				states.mapName,
				states.pose,
				states.switchPose?.let { ConvertersKt.toPose(it) },
				states.chargingBaseMeta,
				states.landmarks,
				states.elevatorBase
		)
	}

	/**
	 * A null or unknown mode emits nothing, so subscribers keep the last mode they saw.
	 */
	private fun syncRobotMode(mode: String?) {
		when (mode) {
			TaskType.IDLE.value -> robotModeSubject.onNext(TaskType.IDLE)
			TaskType.CONTROL.value -> robotModeSubject.onNext(TaskType.CONTROL)
			TaskType.GO_HOME.value -> robotModeSubject.onNext(TaskType.GO_HOME)
			TaskType.COMMAND.value -> robotModeSubject.onNext(TaskType.COMMAND)
			TaskType.PATROL.value -> robotModeSubject.onNext(TaskType.PATROL)
			TaskType.ONE_LOOP.value -> robotModeSubject.onNext(TaskType.ONE_LOOP)
			TaskType.TARGET_LOOP.value -> robotModeSubject.onNext(TaskType.TARGET_LOOP)
			TaskType.SWITCH_ZONE.value -> robotModeSubject.onNext(TaskType.SWITCH_ZONE)
			TaskType.LOAD_MAP.value -> robotModeSubject.onNext(TaskType.LOAD_MAP)
			TaskType.TAKE_ELEVATOR.value -> robotModeSubject.onNext(TaskType.TAKE_ELEVATOR)
		}
	}

	/**
	 * Each state is matched on its own. A null or unknown value emits nothing on that processor.
	 */
	private fun syncRecordingStates(mapRecordingState: String?, routeRecordingState: String?) {
		when (mapRecordingState) {
			RecordingStage.IDLE.value -> recordingMapSubject.onNext(RecordingStage.IDLE)
			RecordingStage.PREPARE.value -> recordingMapSubject.onNext(RecordingStage.PREPARE)
			RecordingStage.RECORDING.value -> recordingMapSubject.onNext(RecordingStage.RECORDING)
			RecordingStage.PROCESSING.value -> recordingMapSubject.onNext(RecordingStage.PROCESSING)
			RecordingStage.LANDMARKS_SETTING.value -> recordingMapSubject.onNext(RecordingStage.LANDMARKS_SETTING)
		}

		when (routeRecordingState) {
			RecordMode.IDLE.value -> recordingRouteSubject.onNext(RecordMode.IDLE)
			RecordMode.APPENDING.value -> recordingRouteSubject.onNext(RecordMode.APPENDING)
			RecordMode.RECORDING.value -> recordingRouteSubject.onNext(RecordMode.RECORDING)
		}
	}

	/**
	 * The pose is stored before refreshMap so the overlay uses it. A null pose is stored as null
	 * too.
	 */
	private fun onPoseUpdated(pose: RobotStates.PoseSchema?) {
		this.currentPose = pose

		refreshMap()
	}

	/**
	 * A reset in progress emits its message and leaves slamIdle unchanged. For example, the
	 * reports idle, resetting, idle give nothing, the reset message, then "Slam is not running.".
	 * Any other status clears the flag and emits "", which clears the message.
	 */
	private fun setRobotPositionState(positioned: Boolean?, sourceStatus: String?) {
		if (positioned == true) {
			messageSubject.onNext("Slam is resetting...")
			return
		}

		if (sourceStatus == "idle") {
			Timber.i("slam is idle")

			// Only report after "idle" was seen twice in a row
			if (slamIdle) {
				messageSubject.onNext("Slam is not running.")
			} else {
				slamIdle = true
			}
		} else {
			slamIdle = false

			messageSubject.onNext("")
		}
	}

	/**
	 * A new mapId or mapUrl drops robotMap and schedules a full reload. A new mapName only
	 * schedules a waypoint refetch. The pose, switch pose, charging base, landmarks and elevator
	 * are overwritten on every poll, even when null, and are drawn by refreshMap.
	 */
	private fun applyRobotStates(
			mapId: String?,
			mapUrl: String?,
			mapName: String?,
			currentPose: RobotStates.PoseSchema?,
			switchPose: Pose?,
			chargingBase: RobotStates.ChargingBaseSchema?,
			pendingRoutes: List<RobotStates.LandmarkSchema>?,
			elevator: ElevatorSchema?
	) {
		Timber.i("mapId=$mapId, mapUrl=$mapUrl")

		// Setting robotMap to null makes refreshMap return early until the new load succeeds.
		if (this.mapId != mapId || this.mapUrl != mapUrl) {
			this.mapId = mapId
			this.mapUrl = mapUrl

			this.robotMap = null
			this.mapNeedsLoad = true
		}

		if (this.mapName != mapName) {
			this.mapName = mapName
			this.mapNeedsUpdate = true
		}

		this.currentPose = currentPose
		this.switchPose = switchPose
		this.chargingBase = chargingBase
		this.pendingRoutes = pendingRoutes
		this.elevator = elevator?.let { ConvertersKt.toElevator(it) }

		refreshMap()
	}

	private fun markMapNeedsUpdate() {
		this.mapNeedsUpdate = true
	}

	/**
	 * The order matters. With no URL it emits an error on every call. A pending load starts and
	 * returns, because loadMapAndShowLoading applies the overlays itself. With robotMap still
	 * loading it returns silently. Otherwise a waypoint refetch runs if needed, then the overlays,
	 * and success is emitted only when one of them reports a change.
	 */
	private fun refreshMap() {
		val mapUrl = mapUrl
		if (mapUrl == null) {
			robotMapSubject.onNext(Resource.error("No map."))
			return
		}

		if (mapNeedsLoad) {
			mapNeedsLoad = false

			loadMapAndShowLoading(mapUrl)

			return
		}

		// While a load is in flight robotMap is null, so pose updates and polls do nothing here.
		val robotMap = robotMap ?: return

		var anythingUpdated = false

		if (mapNeedsUpdate) {
			robotMap.clearWayPointRoute()
			mapNeedsUpdate = false

			// The refetch is asynchronous. It emits on its own when the route arrives, while the
			// emission below shows the cleared route at once.
			updateWaypointsFromRobot()

			anythingUpdated = true
		}

		// `or` does not short-circuit, so every part of the map gets updated
		anythingUpdated = anythingUpdated or robotMap.appendRobotPose(currentPose)
		anythingUpdated = anythingUpdated or robotMap.updateChargingBase(chargingBase)
		anythingUpdated = anythingUpdated or robotMap.appendLandmarks(pendingRoutes)
		anythingUpdated = anythingUpdated or robotMap.updateBasePoints(elevator)
		anythingUpdated = anythingUpdated or robotMap.appendSwitchPose(switchPose, true)

		// Each append/update call returns whether it changed the map. All false means no emission,
		// so subscribers are not woken on every poll.
		if (anythingUpdated) {
			Timber.d("robotmap UPDATED")

			robotMapSubject.onNext(Resource.success(robotMap))
		} else {
			Timber.d("robotmap UP-TO-DATE")
		}
	}

	// endregion

	// region Maps

	private fun fetchMapSchemas(onResult: (List<MapSchema>) -> Unit, onError: (Throwable) -> Unit): PendingRequest {
		// Fills the same three caches as fetchMapEntities, but returns the schemas rather than
		// converted SlamMaps.
		return nimboService.getMaps({
			mapSchemas = it.associateBy { schema -> schema.id.toString() }.toMutableMap()
			slamMaps = it.map { map -> ConvertersKt.toMap(map) }.associateBy { map -> map.id }.toMutableMap()

			// Route cache keys are "<mapId>.<routeId>"
			routeCache.clear()

			it.forEach { map ->
				val mapId = map.id
				val list = map.routes ?: return@forEach // no routes

				list.forEach { route ->
					val routeId = route.routeId

					if (mapId != null && routeId != null) {

						val key = "$mapId.$routeId"
						routeCache[key] = route
					}
				}
			}

			// Mark as clean
			cacheStale = false

			// Sorted by id, descending.
			onResult(it.sortedWith(MapSchemaReverseComparator()))
		}, onError)
	}

	/**
	 * Goes remote when forced, when stale or when never filled. Otherwise it sorts the cached
	 * values by id, descending.
	 */
	fun loadMapSchemas(onResult: (List<MapSchema>) -> Unit, onError: (Throwable) -> Unit, forceRemote: Boolean = false) {
		val cache = mapSchemas

		if (forceRemote || cacheStale || cache == null) {
			fetchMapSchemas(onResult, onError)
		} else {
			onResult(cache.values.toList().sortedWith(MapSchemaReverseComparator()))
		}
	}

	/**
	 * A cached schema is used only while the cache is not stale. A remote load that still lacks
	 * the id reaches onError as "No required map[id=...]". loadRoutes and the routes of a single
	 * map depend on this lookup.
	 */
	fun fetchMapSchema(mapId: String, onResult: (MapSchema) -> Unit, onError: (Throwable) -> Unit) {
		val cache = mapSchemas
		val match = cache?.get(mapId)

		// Either the cache is stale or the id is unknown, so every map is refetched before the id
		// is looked up again.
		if (cacheStale || match == null) {
			Timber.i("Load map from remote.")
			loadMapSchemas({
				val found = mapSchemas?.get(mapId)
				if (found != null) {
					onResult(found)
				} else {
					Timber.e("No required map[$mapId]")
					onError(Throwable("No required map[id=$mapId]"))
				}
			}, onError, true)
		} else {
			Timber.i("Load map from cache.")
			onResult(match)
		}
	}

	/**
	 * Errors are converted to a Throwable whose message is the error's toString().
	 */
	fun fetchMapIds(onResult: (List<String>) -> Unit, onError: (Throwable) -> Unit): PendingRequest {
		return nimboService.getMapIds({ mapIds -> onResult(mapIds) }, { error -> onError(Throwable(error.toString())) })
	}

	// endregion

	// Common comparator

	class MapSchemaReverseComparator : Comparator<MapSchema> {
		/**
		 * Sorts by id, descending. compareValues treats null as less than any value, so maps with
		 * null ids sort last.
		 */
		override fun compare(lhs: MapSchema, rhs: MapSchema): Int {
			return compareValues(rhs.id, lhs.id)
		}
	}

	class MapSchemaComparator : Comparator<MapSchema> {
		override fun compare(lhs: MapSchema, rhs: MapSchema): Int {
			return compareValues(lhs.id, rhs.id)
		}
	}

	/**
	 * Sorts SlamMap entries by id, descending, with null ids last.
	 */
	class RoutineOrderComparator : Comparator<SlamMap> {
		override fun compare(lhs: SlamMap, rhs: SlamMap): Int {
			return compareValues(rhs.id, lhs.id)
		}
	}

	// region Extensions

	private fun toRoutineQueue(message: RoutineExecutionQueueChanged): List<RoutineExecution>? {
		return message.queue?.map { it.toDomain() }
	}

	// endregion

}
