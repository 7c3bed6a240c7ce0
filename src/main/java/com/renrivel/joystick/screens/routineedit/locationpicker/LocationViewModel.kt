/*
 * Backs a location picker that loads a map image from the robot server, lets the user place a pose
 * and heading on it, and turns the result into a MapAction. getRobotMap must run first: it sets
 * the lateinit map schema, restores pose, heading, routes and delay from an existing action for
 * the same map, and then fetches the map on an IO coroutine. moveTo and setHeading update the
 * pending pose, and publishPose draws it onto the loaded map and republishes the map through
 * mapResult. buildMapAction reads that state and reports missing values as one-shot error events.
 */
package com.renrivel.joystick.screens.routineedit.locationpicker

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.result.Event2
import app.resource.Resource
import app.resource.Status
import com.renrivel.joystick.JoystickStringRes
import com.renrivel.joystick.app.AppContext
import com.renrivel.joystick.map.RobotMap
import com.renrivel.joystick.networking.api.RoboxRepository
import com.renrivel.joystick.networking.entity.MapSchema
import com.renrivel.joystick.networking.entity.RobotStates.PoseSchema
import com.renrivel.joystick.patrol.MapAction
import com.renrivel.joystick.patrol.RouteAction
import com.renrivel.joystick.screens.base.BaseViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import java.net.ConnectException

internal class LocationViewModel(
    private val mRoboxRepository: RoboxRepository
) : BaseViewModel() {

    /**
     * Carries the loading, error and success states of the map. Success is posted again on every
     * pose change, each time with the same RobotMap instance.
     */
    private val mapResult = MutableLiveData<Resource<RobotMap>>()
    /**
     * Holds the delay in seconds that is written into MapAction, and it starts at 5.
     */
    private val scale = MutableLiveData<Int>()
    /**
     * Wrapped in Event2 so that each message is handled once and not replayed to new observers.
     */
    private val errors = MutableLiveData<Event2<app.result.Resource<Unit>>>()
    /**
     * Owned by this view model and cancelled in onCleared, so a map download still running stops
     * when the model is cleared.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    private lateinit var mMapSchema: MapSchema
    private var robotMap: RobotMap? = null
    private var poseSchema: PoseSchema? = null
    /**
     * Heading in radians, copied into the pose each time it is published.
     */
    private var heading: Double = 0.0
    private var routeActions: List<RouteAction>? = null

    init {
        scale.value = 5
    }

    fun getScale(): LiveData<Int> {
        return scale
    }

    fun getMapResult(): LiveData<Resource<RobotMap>> = mapResult

    /**
     * Returns null and posts an error when x, y or theta is missing, while a missing map id
     * returns null without an error. Calling this before getRobotMap throws, because mMapSchema is
     * lateinit.
     */
    fun buildMapAction(): MapAction? {
        val poseSchema = this.poseSchema
        if (poseSchema == null) {
            errors.postValue(
                Event2(
                    app.result.Resource.Error(
                        Throwable(
                            AppContext.INSTANCE.getString(JoystickStringRes.poseNotSet)
                        )
                    )
                )
            )
            return null
        }
        val positionX = poseSchema.x
        val positionY = poseSchema.y
        if (positionX == null || positionY == null) {
            errors.postValue(
                Event2(
                    app.result.Resource.Error(
                        Throwable(
                            AppContext.INSTANCE.getString(JoystickStringRes.poseNotSet)
                        )
                    )
                )
            )
            return null
        }
        val theta = poseSchema.theta
        if (theta == null) {
            errors.postValue(
                Event2(
                    app.result.Resource.Error(
                        Throwable(
                            AppContext.INSTANCE.getString(JoystickStringRes.thetaNotSet)
                        )
                    )
                )
            )
            return null
        }
        val mapId = mMapSchema.id
        if (mapId == null) {
            return null
        }
        return MapAction(
            mapId,
            scale.value ?: 5,
            theta,
            positionX,
            positionY,
            routeActions ?: ArrayList<RouteAction>(),
            mMapSchema.name
        )
    }

    fun getRobotMap(mapSchema: MapSchema, mapAction: MapAction?) {
        this.mMapSchema = mapSchema

        // Prior state is restored only when the existing action belongs to this map. Otherwise the
        // fields keep whatever earlier calls left in them.
        if (mapAction != null && mapAction.mapId == mapSchema.id) {
            poseSchema = PoseSchema(
                mapAction.x,
                mapAction.y,
                mapAction.theta,
            )
            heading = mapAction.theta
            routeActions = mapAction.routeActions
            // postValue applies later on the main thread, so scale.value can still hold the old
            // delay right after this returns.
            scale.postValue(mapAction.delaySecs)
        }

        val mapUrl = mMapSchema.url
        if (mapUrl == null) {
            mapResult.postValue(Resource.error("Map url is null."))
            return
        }

        mapResult.postValue(Resource.loading(null))
        scope.launch {
            // A LOADING result from the repository changes nothing here.
            try {
                val resource = mRoboxRepository.getMap(mapUrl)
                when (resource.status) {
                    // Draws the pose as soon as the map arrives, so a restored or already chosen
                    // pose appears without waiting for the next move.
                    Status.SUCCESS -> withContext(Dispatchers.Main) {
                        robotMap = resource.data
                        publishPose()
                    }
                    Status.ERROR -> withContext(Dispatchers.Main) {
                        robotMap = null
                        mapResult.postValue(resource)
                    }
                    Status.LOADING -> {}
                }
            } catch (e: HttpException) {
                // The HttpException and ConnectException clauses come before the general Exception
                // clause, which would otherwise catch them and lose their specific messages.
                mapResult.postValue(
                    Resource.error(
                        "Code=${e.code()} Message=${e.message()}", null
                    )
                )
            } catch (e: ConnectException) {
                mapResult.postValue(
                    Resource.error(
                        "Failed to connect to robox. Please check robox settings.", null
                    )
                )
            } catch (e: Exception) {
                mapResult.postValue(Resource.error(e.message ?: "Unknown error.", null))
            }
        }
    }

    fun setScale(scale: Int) {
        this.scale.value = scale
    }

    override fun onCleared() {
        super.onCleared()
        scope.cancel()
    }

    // Degrees to radians
    fun setHeading(h: Int) {
        // Converts degrees to radians, e.g. 90 gives 90 / 180 * PI ≈ 1.5708. The parameter is an
        // Int, so only whole degrees reach here.
        heading = h / 180.0f * Math.PI
        publishPose()
    }

    fun moveTo(x: Float, y: Float) {
        // Pixel coordinates turn into map coordinates only through the loaded map, so with no map
        // loaded the pose becomes null.
        poseSchema = robotMap?.pixelToPose(x, y)
        publishPose()
    }

    private fun publishPose() {
        // Does nothing until a map has loaded, but the pose and heading stay stored and are
        // applied once the map arrives.
        val map = robotMap ?: return
        val schema = poseSchema
        // Only the heading is replaced, and x and y stay as they were. With no pose set,
        // poseSchema stays null.
        poseSchema = schema?.copy(
            schema.x, schema.y, heading
        )
        map.appendRobotPose(poseSchema)
        mapResult.postValue(Resource.success(map))
    }
}
