/*
 * Backs a map-editing screen by loading a saved map record, keeping editable copies of its
 * elevator points, elevator id, floor, name and switch pose, and drawing them onto a RobotMap that
 * is fetched on an IO coroutine. Each edit converts touch or robot input into world coordinates,
 * stores it, then redraws and reposts the same map. save() compares the edits with the loaded
 * values and runs one chain of repository calls. Each chain ends by posting a single Event2
 * result. loadMap must succeed before editing or saving, because those steps read mSlamMap.
 */
package com.renrivel.joystick.screens.map.mapedit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.renrivel.joystick.JoystickStringRes
import com.renrivel.joystick.app.AppContext
import com.renrivel.joystick.map.RobotMap
import com.renrivel.joystick.networking.api.RoboxRepository
import com.renrivel.joystick.networking.entity.Elevator
import com.renrivel.joystick.networking.entity.GlobalPoint
import com.renrivel.joystick.networking.entity.Pose
import com.renrivel.joystick.networking.entity.SlamMap
import com.renrivel.joystick.networking.handler.RobotRepository
import com.renrivel.joystick.screens.base.BaseViewModel
import app.result.Event2
import app.result.Resource as Result
import app.resource.Resource
import app.resource.Status
import retrofit2.HttpException
import timber.log.Timber
import java.net.ConnectException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class MapEditViewModel(
    private val mRoboxRepository: RoboxRepository,
    private val mRobotRepository: RobotRepository
) : BaseViewModel() {
    /**
     * Set only in loadMap's success callback, so save() or buildRobotMap() before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mSlamMap: SlamMap
    /**
     * Stays null until getMap succeeds, and is reset to null on an ERROR status. While it is null,
     * the update methods ignore input and refreshMapView does nothing.
     */
    private var editMap: RobotMap? = null
    private var mapInfo: Elevator? = null
    private var originalName: String? = null

    private var originalFloor: Int? = null

    /**
     * Loaded from elevator.enterGlobal and drawn as the map's start point.
     */
    private var originPoint: GlobalPoint? = null
    /**
     * Loaded from elevator.baseGlobal and drawn as the end point.
     */
    private var xAxisPoint: GlobalPoint? = null
    /**
     * Loaded from elevator.exitGlobal and drawn as the mid point.
     */
    private var yAxisPoint: GlobalPoint? = null

    private var originalPose: Pose? = null
    /**
     * Holds a new Pose built from the loaded values rather than the loaded instance. rotatePose
     * can then change theta here without touching originalPose.
     */
    private var pose: Pose? = null

    private val mapResult: MutableLiveData<Resource<RobotMap>> = MutableLiveData()
    private val mapNameState: MutableLiveData<String> = MutableLiveData()

    private val floor: MutableLiveData<Int> = MutableLiveData()

    val saveResultLiveData: LiveData<Event2<Result<Unit>>>
        get() = saveResult

    private val saveResult: MutableLiveData<Event2<Result<Unit>>> = MutableLiveData()

    private val elevatorId: MutableLiveData<String> = MutableLiveData()

    // 地图在后台线程加载
    private val scope = CoroutineScope(Dispatchers.IO)

    val elevatorIdLiveData: LiveData<String>
        get() = elevatorId

    /**
     * Cancelling the scope stops a pending getMap, so it cannot post to mapResult after the screen
     * is gone.
     */
    override fun onCleared() {
        super.onCleared()
        scope.cancel()
    }

    /**
     * On failure an error is posted to mapResult and the edit fields stay unset.
     */
    fun loadMap(mapId: String) {
        // All fields are filled before buildRobotMap, because that method reads mSlamMap.url, and
        // the later refresh draws the stored points and pose.
        mRobotRepository.loadMapEntity(mapId, {
            mSlamMap = it
            mapInfo = it.elevator
            xAxisPoint = it.elevator?.baseGlobal
            originPoint = it.elevator?.enterGlobal
            yAxisPoint = it.elevator?.exitGlobal

            originalPose = it.switchPose
            pose = it.switchPose?.run { Pose(x, y, theta) }

            originalName = it.name
            originalFloor = it.floor

            mapNameState.postValue(it.name)
            floor.postValue(it.floor)

            elevatorId.postValue(it.elevator?.id)

            buildRobotMap()
        }, {
            mapResult.postValue(Resource.error("Failed to load map.", null))
        })
    }

    val mapResultLiveData: LiveData<Resource<RobotMap>>
        get() = mapResult

    val floorLiveData: LiveData<Int> get() = floor

    val mapNameLiveData: LiveData<String>
        get() = mapNameState

    /**
     * 电梯的位置或电梯ID是否变化
     */
    fun hasMapChanges(): Boolean {
        // Reads the LiveData's current value, so an elevator id sent through postValue but not yet
        // delivered is not seen here.
        val info = mapInfo
        val id = elevatorId.value
        Timber.e("elevatorId=$id")
        // When the map had no elevator, any set point or a non-empty id counts as a change.
        if (info == null) {
            return originPoint != null || xAxisPoint != null || yAxisPoint != null || !id.isNullOrEmpty()

        }

        val originPoint = originPoint
        val xAxisPoint = xAxisPoint
        val yAxisPoint = yAxisPoint
        // 电梯的位置有改变
        return if (originPoint != null && xAxisPoint != null && yAxisPoint != null && id != null) {
            info != info.copy(id, originPoint, xAxisPoint, yAxisPoint)
        } else {
            false
        }
    }

    /**
     * 地图的楼层是否变化
     */
    fun isFloorChanged(): Boolean {
        // Before loading, both sides are null and this returns false.
        return floor.value != originalFloor
    }

    /**
     * 地图名是否变化
     */
    fun isMapNameChanged(): Boolean {
        return mapNameState.value != originalName
    }

    /**
     * pose变化
     */
    fun isPoseChanged(): Boolean {
        return originalPose != pose
    }

    /**
     * Converts a touch position in map pixels to world coordinates. If there is no map, or either
     * axis conversion returns null, nothing is stored and no redraw happens.
     */
    fun updateXAxisPoint(x: Float, y: Float) {
        val xAxisPoint = editMap?.run {
            val xAxisWorldX = pixelXToWorld(x.toDouble()) ?: return
            val xAxisWorldY = pixelYToWorld(y.toDouble()) ?: return
            GlobalPoint(xAxisWorldX, xAxisWorldY)
        } ?: return
        this.xAxisPoint = xAxisPoint
        refreshMapView()
    }

    fun updateOriginPoint(x: Float, y: Float) {
        val originPoint = editMap?.run {
            val originWorldX = pixelXToWorld(x.toDouble()) ?: return
            val originWorldY = pixelYToWorld(y.toDouble()) ?: return
            GlobalPoint(originWorldX, originWorldY)
        } ?: return
        this.originPoint = originPoint
        refreshMapView()
    }

    fun updateYAxisPoint(x: Float, y: Float) {
        val yAxisPoint = editMap?.run {
            val yAxisWorldX = pixelXToWorld(x.toDouble()) ?: return
            val yAxisWorldY = pixelYToWorld(y.toDouble()) ?: return
            GlobalPoint(yAxisWorldX, yAxisWorldY)
        } ?: return
        this.yAxisPoint = yAxisPoint
        refreshMapView()
    }

    fun setElevatorId(elevatorId: String) {
        this.elevatorId.postValue(elevatorId)
    }

    fun setFloor(floor: Int) {
        this.floor.postValue(floor)
    }

    fun setMapName(newName: String) {
        mapNameState.postValue(newName)
    }

    /**
     * The pose comes from the robot's current pose, not from the arguments. A missing x or y
     * leaves the pose unchanged, and a missing theta becomes 0.0.
     */
    fun updatePoseFromRobot(x: Float, y: Float) {
        val poseWorld = mRobotRepository.getCurrentPose()?.run {
            val poseWorldX = this.x ?: return
            val poseWorldY = this.y ?: return
            val theta = this.theta ?: 0.0
            Pose(poseWorldX, poseWorldY, theta)
        } ?: return
        this.pose = poseWorld
        refreshMapView()
    }

    /**
     * Degrees become radians and replace theta rather than adding to it. For example, 90 gives
     * 90/180 × π ≈ 1.5708. With no pose, only the redraw happens.
     */
    fun rotatePose(theta: Int) {
        pose?.run {
            val rotateTheta = theta / 180f * Math.PI
            this.theta = rotateTheta
        }
        refreshMapView()
    }

    /**
     * Only the first matching branch runs: elevator edits, then pose, then name or floor. The
     * first two branches call saveMapName afterwards. When nothing changed, no result is posted.
     */
    fun save() {
        if (hasMapChanges()) {
            saveMapEdit()
        } else if (isPoseChanged()) {
            savePose()
        } else if (isMapNameChanged() || isFloorChanged()) {
            saveMapName()
        }
    }

    /**
     * Posts loading, then fetches the map on the IO scope. On SUCCESS the refresh posts the drawn
     * map. On ERROR the repository's result is forwarded. Any other status posts nothing more.
     */
    private fun buildRobotMap() {
        val mapPath = mSlamMap.url
        mapResult.postValue(Resource.loading(null))
        scope.launch {
            try {
                val result = mRoboxRepository.getMap(mapPath)
                when (result.status) {
                    Status.SUCCESS -> {
                        editMap = result.data
                        refreshMapView()
                    }
                    Status.ERROR -> {
                        editMap = null
                        mapResult.postValue(result)
                    }
                    else -> {
                    }
                }
            } catch (e: HttpException) {
                // HTTP failures, connection failures and any other exception each become an error
                // Resource, with the exception's message or a fixed text.
                mapResult.postValue(Resource.error("Code=${e.code()} Message=${e.message()}", null))
            } catch (e: ConnectException) {
                mapResult.postValue(Resource.error("Failed to connect to robox. Please check robox settings.", null))
            } catch (e: Exception) {
                mapResult.postValue(Resource.error(e.message ?: "Unknown error.", null))
            }
        }
    }

    /**
     * Only points that are set are drawn. The same RobotMap instance is posted as success after
     * every edit.
     */
    private fun refreshMapView() {
        val map = editMap ?: return
        originPoint?.let {
            map.setStartPoint(it)
        }
        xAxisPoint?.let {
            map.setEndPoint(it)
        }
        yAxisPoint?.let {
            map.setMidPoint(it)
        }
        pose?.let { map.appendSwitchPose(it, false) }
        // Posting again, even with the same instance, makes observers redraw.
        mapResult.postValue(Resource.success(map))
    }

    private fun saveMapEdit() {
        val id = mSlamMap.id
        val elevatorId = elevatorId.value
        val originGlobalPoint = originPoint
        val xAxisGlobalPoint = xAxisPoint
        val yAxisGlobalPoint = yAxisPoint
        // All three points and a non-empty elevator id are required. Otherwise an error from the
        // elevatorInfoIncomplete string is posted and nothing is sent.
        if (originGlobalPoint == null
            || xAxisGlobalPoint == null
            || yAxisGlobalPoint == null
            || elevatorId.isNullOrEmpty()
        ) {
            saveResult.postValue(Event2(Result.Error(Throwable(AppContext.INSTANCE.getString(JoystickStringRes.elevatorInfoIncomplete)))))
            return
        }
        // On success this goes on to saveMapName, so the screen receives one final result covering
        // the whole save.
        mRobotRepository.registerElevator(
            id,
            elevatorId,
            originGlobalPoint,
            xAxisGlobalPoint,
            yAxisGlobalPoint,
            onResult = {
                saveMapName()
            },
            onError = {
                saveResult.postValue(Event2(Result.Error(it)))
            }
        )
    }

    private fun saveMapName() {
        val id = mSlamMap.id
        val newMapName = mapNameState.value
        // The rename is sent only when a set name or floor differs from the loaded value.
        if ((newMapName != null && newMapName != originalName)
            || (floor.value != null && floor.value != originalFloor)
        ) {
            mRobotRepository.renameMap(
                id,
                mapNameState.value ?: "",
                floor.value,
                onResult = {
                    saveResult.postValue(Event2(Result.Success(Unit)))
                },
                onError = {
                    saveResult.postValue(Event2(Result.Error(it)))
                }
            )
        } else {
            // Reached as the last step of the other chains when the name and floor are unchanged,
            // so success is still posted.
            saveResult.postValue(Event2(Result.Success(Unit)))
        }
    }

    private fun savePose() {
        val id = mSlamMap.id
        // A null pose posts an error from the switchPoseMissing string and skips the request.
        val pose = pose ?: run {
            saveResult.postValue(Event2(Result.Error(Throwable(AppContext.INSTANCE.getString(JoystickStringRes.switchPoseMissing)))))
            return
        }
        mRobotRepository.switchMap(
            id,
            pose,
            onResult = {
                saveMapName()
            },
            onError = {
                saveResult.postValue(Event2(Result.Error(it)))
            }
        )
    }
}
