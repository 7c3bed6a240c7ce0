/*
 * Converts world coordinates (metres from the map origin) into pixel coordinates of the map bitmap
 * and back, with the y axis flipped. It keeps the latest converted positions of the robot,
 * charging base, switch pose, landmarks, cameras, elevator points, path and waypoint route. Most
 * update methods compare the incoming raw value with the stored one and return false when nothing
 * changed. The raw value is stored only after a full conversion, so a partly valid input is
 * converted again on the next call. Waypoint route updates carry the selected waypoint over, or
 * move it, between the old and new routes.
 */
package com.renrivel.joystick.map

import android.graphics.Bitmap
import com.renrivel.foundation.entity.MapCamera
import com.renrivel.foundation.entity.extra.CameraExtra
import com.renrivel.joystick.networking.entity.Elevator
import com.renrivel.joystick.networking.entity.GlobalPoint
import com.renrivel.joystick.networking.entity.Pose
import com.renrivel.joystick.networking.entity.PoseCoordinates
import com.renrivel.joystick.networking.entity.RobotStates.ChargingBaseSchema
import com.renrivel.joystick.networking.entity.RobotStates.LandmarkSchema
import com.renrivel.joystick.networking.entity.RobotStates.PoseSchema
import com.renrivel.joystick.networking.entity.WayPoint
import com.renrivel.joystick.networking.entity.WayPointRouteSchema
import timber.log.Timber

/**
 * Map in game is flip, shift and scale of original map bitmap.
 */
class RobotMap(val originX: Double, val originY: Double, val scale: Double, val bitmap: Bitmap) {

  /**
   * A landmark already converted to pixel coordinates.
   */
  class Landmark(val id: String, val x: Double, val y: Double) {

    override fun toString(): String {
      return "Landmark(id=$id, x=$x, y=$y)"
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Landmark) return false

      if (id != other.id) return false
      // compareTo is used rather than ==, so NaN equals NaN and 0.0 differs from -0.0, which
      // matches Double.hashCode below.
      if (x.compareTo(other.x) != 0) return false
      if (y.compareTo(other.y) != 0) return false

      return true
    }

    override fun hashCode(): Int {
      var result = id.hashCode()
      result = 31 * result + x.hashCode()
      result = 31 * result + y.hashCode()
      return result
    }
  }

  /**
   * Set only through setWayPointRoute; its waypoint points are already in pixel coordinates.
   */
  var wayPointRoute: WayPointRouteSchema? = null
    private set
  private var chargingBase: ChargingBaseSchema? = null
  var chargingBaseLocation: CameraExtra? = null
    private set
  private var robotPose: PoseSchema? = null
  var robotLocation: CameraExtra? = null
    private set
  var robotDirection: Double? = null
    private set
  private var switchPose: Pose? = null
  var switchLocation: CameraExtra? = null
    private set
  var switchDirection: Double? = null
    private set
  private var landmarks: List<LandmarkSchema>? = null
  var landmarkPoints: List<Landmark>? = null
    private set
  var cameras: MutableList<MapCamera>? = null
    private set
  var robotPoints: Elevator? = null
    private set
  var startPoint: PoseCoordinates? =null
    private set
  var endPoint: PoseCoordinates? =null
    private set
  var midPoint: PoseCoordinates? =null
    private set
  /**
   * Cleared and refilled on each appendRoute call.
   */
  val routePoints = ArrayList<CameraExtra>()

  /**
  Ids of the old route's waypoints, used to find the waypoints that are new in the updated route.
   */
  private val waypointIds = HashSet<Long>()

  /**
   * Converts in place. Example: originX=-10, originY=-5, scale=0.05, bitmap height 400; world
   * (0,0) becomes x=(0+10)/0.05=200, y=400-(0+5)/0.05=300. An array whose length is not 2 is left
   * unchanged.
   */
  private fun worldToPixel(vector: DoubleArray) {
    if (vector.size != 2) {
      return
    }
    vector[0] = (vector[0] - originX) / scale
    vector[1] = bitmap.height - (vector[1] - originY) / scale
  }

  /**
   * Inverse of worldToPixel: pixel (200,300) with the same values gives 200*0.05-10=0 and
   * (400-300)*0.05-5=0.
   */
  private fun pixelToWorld(vector: DoubleArray) {
    if (vector.size != 2) {
      return
    }
    vector[0] = vector[0] * scale + originX
    vector[1] = (bitmap.height - vector[1]) * scale + originY
  }

  fun pixelXToWorld(x: Double): Double {
    return x * scale + originX
  }

  fun pixelYToWorld(y: Double): Double {
    return (bitmap.height - y) * scale + originY
  }

  fun pixelToPose(x: Float, y: Float): PoseSchema {
    val vector = doubleArrayOf(x.toDouble(), y.toDouble())
    pixelToWorld(vector)
    return PoseSchema(vector[0], vector[1], null)
  }

  fun setRobotLocation(location: CameraExtra?) {
    robotLocation = location
  }
  /**
   * Removes any camera with the same id first, so each id appears once. The pixel point is
   * converted back to world coordinates for location and kept as extra. Nothing is added while
   * cameras is null, that is, before setCameras has supplied a list.
   */
  fun addCamera(mapId:String,cameraId:Int, point: CameraExtra) {
    deleteCamera(cameraId)
    val vector = doubleArrayOf(point.x.toDouble(), point.y.toDouble())
    pixelToWorld(vector)
    cameras?.add(MapCamera().apply {
      setMapId(mapId)
      this.cameraId = cameraId
      location = MapCamera.Location().apply {
        x = vector[0]
        y = vector[1]
      }
      extra = point
    })
  }
  fun updateChargingBase(b: ChargingBaseSchema?): Boolean {
    if (chargingBase == b) {
      return false
    }
    // Clears the old result before validating, so an invalid input leaves no stale base on the
    // map.
    chargingBaseLocation = null
    chargingBase = null
    val x = b?.basePose?.x
    val y = b?.basePose?.y
    if (b == null || x == null || y == null) {
      Timber.w("Base(location) to append is null/invalid")
      return true
    }

    val vector = doubleArrayOf(x, y)
    worldToPixel(vector)
    chargingBaseLocation = CameraExtra(vector[0], vector[1])

    // If theta is missing, the location is kept but chargingBase stays null, so the same input is
    // not treated as a duplicate next time.
    val direction = b.basePose?.theta
    if (direction == null) {
      Timber.w("Base(direction) to append is null/invalid")
      return true
    }
    chargingBase = b
    return true

  }
  fun updateBasePoints(b: Elevator?): Boolean {
    if (robotPoints == b) {
      return false
    } else robotPoints = b
    if (b==null) {
      startPoint = null
      endPoint = null
      midPoint = null

    } else {
      // enterGlobal becomes the start point, baseGlobal the end point and exitGlobal the mid
      // point.
      setStartPoint(b.enterGlobal)
      setEndPoint(b.baseGlobal)
      setMidPoint(b.exitGlobal)
    }
    return true
  }
  fun setEndPoint(globalPoint: GlobalPoint){
    val vector = doubleArrayOf(globalPoint.x, globalPoint.y)
    worldToPixel(vector)
    endPoint = PoseCoordinates(vector[0], vector[1])
  }
  fun setStartPoint(globalPoint: GlobalPoint){
    val vector = doubleArrayOf(globalPoint.x, globalPoint.y)
    worldToPixel(vector)
    startPoint = PoseCoordinates(vector[0], vector[1])
  }
  fun setMidPoint(globalPoint: GlobalPoint){
    val vector = doubleArrayOf(globalPoint.x, globalPoint.y)
    worldToPixel(vector)
    midPoint = PoseCoordinates(vector[0], vector[1])
  }
  fun appendRobotPose(r: PoseSchema?): Boolean {
    if (robotPose == r) {
      Timber.i("appendRobotPose: same pose, skip.")
      return false
    }
    // Like updateChargingBase: the pose is stored only when location and theta are both present,
    // so a pose without theta is processed again on each call.
    robotLocation = null
    robotDirection = null
    robotPose = null

    val x = r?.x
    val y = r?.y
    if (r == null || x == null || y == null) {
      Timber.d("Robot(location) to append is null/invalid")
      return true
    }
    val vector = doubleArrayOf(x, y)
    worldToPixel(vector)
    robotLocation = CameraExtra(vector[0], vector[1])

    val direction = r.theta
    if (direction == null) {
      Timber.d("Robot(direction) to append is null/invalid")
      return true
    }
    robotDirection = direction
    robotPose = r
    return true
  }

  fun appendSwitchPose(s: Pose?, checkDuplicate: Boolean): Boolean {
    // Passing checkDuplicate=false forces a recompute even for an equal pose.
    if (checkDuplicate && switchPose == s) {
      Timber.i("appendSwitchPose: same switch pose, skip.")
      return false
    }
    switchLocation = null
    switchDirection = null

    val x = s?.x
    val y = s?.y
    if (x == null || y == null) {
      Timber.d("SwitchPose(location) to append is null/invalid")
      return true
    }
    val vector = doubleArrayOf(x, y)
    worldToPixel(vector)
    switchLocation = CameraExtra(vector[0], vector[1])
    switchDirection = s?.theta
    switchPose = s
    return true
  }

  fun appendLandmarks(l: List<LandmarkSchema>?): Boolean {
    if (landmarks == l) {
      Timber.i("appendLandmarks: same landmarks, skip.")
      return false
    }
    // Entries that lack an id, x or y are dropped; a null list makes landmarkPoints null.
    landmarkPoints = l?.map { landmarkSchema ->
      val id = landmarkSchema.landmarkId
      val x = landmarkSchema.landmarkX
      val y = landmarkSchema.landmarkY
      if (id != null && x != null && y != null) {
        val vector = doubleArrayOf(x, y)
        worldToPixel(vector)
        Landmark(id, vector[0], vector[1])
      } else {
        null
      }
    }?.filterNotNull()
    landmarks = l
    return true
  }
  fun setCameras(m:List<MapCamera>?) {

    // Writes the pixel position into each MapCamera object passed in. A camera without a location
    // keeps its old extra.
    m?.forEach {
      val x = it.location?.x ?: return@forEach
      val y = it.location?.y ?: return@forEach
      val vector = doubleArrayOf(x, y)
      worldToPixel(vector)
      it.extra = CameraExtra(vector[0], vector[1])
    }
    // Stores a mutable copy, so addCamera and deleteCamera change this copy and not the caller's
    // list.
    cameras = m?.toMutableList()
  }

  /**
   * Selects the first waypoint of the new route that is not in the old route.
   */
  private fun selectNewWaypoint(
    oldRoute: WayPointRouteSchema?,
    newRoute: WayPointRouteSchema
  ) {
    // Example: old route ids {1,2}, new route ids {1,2,3,4} selects waypoint 3. With no old route,
    // every waypoint with an id counts as new, so the first one is selected. Waypoints without an
    // id are ignored on both sides.
    waypointIds.clear()
    oldRoute?.wayPoints?.forEach { waypoint ->
      val id = waypoint.id ?: return@forEach
      waypointIds.add(id)
    }

    val waypoints = ArrayList<WayPoint>()
    newRoute.wayPoints?.forEach { waypoint ->
      val id = waypoint.id ?: return@forEach
      if (!waypointIds.contains(id)) {
        waypoints.add(waypoint)
      }
    }

    // Replace to the first new waypoint, if there is.
    val selectedPoint = waypoints.firstOrNull() ?: return
    newRoute.selectedPoint = selectedPoint
    newRoute.selectedPointId = selectedPoint.id
  }

  private fun updateWaypointCursor(
    oldRoute: WayPointRouteSchema?,
    newRoute: WayPointRouteSchema
  ) {
    /*优先选择新的的选中*/
    if (oldRoute == null) return
    // Runs only when neither the carried-over selection nor selectNewWaypoint set a point, that
    // is, when the old selected waypoint is gone from the new route and nothing new was added.
    if (newRoute.selectedPoint != null) return
    val waypoints = oldRoute.wayPoints ?: return
    // Uses WayPoint equality, so index is -1 when the old route had no selection.
    var index = waypoints.indexOf(oldRoute.selectedPoint)
    if (index == -1) return

    var selectedPointId: Long? = null
    // Find and replace with next waypoint, if there
    if (index + 1 < waypoints.size) {
      selectedPointId = waypoints[index + 1].id
    } else if (--index >= 0) { // Then, find and replace with previous waypoint, if there
      selectedPointId = waypoints[index].id
    }
    selectedPointId?.let { id ->
      newRoute
        .wayPoints
        ?.forEach { wayPoint ->
          if (wayPoint.id == id) {
          newRoute.selectedPoint = wayPoint
          newRoute.selectedPointId = id
        }
      }
    }
  }

  /**
   * Converts the waypoints of the route to pixel coordinates and keeps the previously selected waypoint.
   */
  fun setWayPointRoute(wayPointRouteSchema: WayPointRouteSchema) {
    // Equality, not identity, decides the skip; an equal route leaves the stored route and its
    // selection unchanged.
    if (wayPointRoute == wayPointRouteSchema) {
      return
    }
    val oldRoute = wayPointRoute
    val selectedPointId = oldRoute?.selectedPointId
    this.wayPointRoute = wayPointRouteSchema
    wayPointRouteSchema.wayPoints?.forEach {
      /**
       * 判断是否已转换过,防止多次转换
       */
      if (it.point?.isLocal != true) {
        // A point missing x or y skips the rest of this iteration, including the selection check
        // below, so such a waypoint cannot keep the selection.
        val originalX = it.point?.x ?: return@forEach
        val originalY = it.point?.y ?: return@forEach
        it.point?.x = (originalX - originX) / scale
        it.point?.y = bitmap.height?.minus(((originalY - originY) / scale))
        it.point?.isLocal = true
      }
      if (it.id?.equals(selectedPointId) == true) {
        wayPointRouteSchema.selectedPointId = selectedPointId
        wayPointRouteSchema.selectedPoint = it
      }
    }

    // Order matters: the carried-over selection is set first, selectNewWaypoint then replaces it
    // with the first added waypoint, and updateWaypointCursor only fills the selection if it is
    // still empty.
    selectNewWaypoint(oldRoute, wayPointRouteSchema)
    updateWaypointCursor(oldRoute, wayPointRouteSchema)


  }

  fun clearWayPointRoute() {
    // After this, the next setWayPointRoute has no old route, so the first waypoint with an id
    // becomes selected.
    wayPointRoute = null
  }

  fun appendRoute(r: List<Double>?) {
    routePoints.clear()
    // Expects a flat list x0,y0,x1,y1,… ; empty or odd-length input leaves routePoints empty
    // because it was cleared first. Example: [1.0,2.0,3.0,4.0] gives two points.
    if (r.isNullOrEmpty() || r.size % 2 == 1) {
      Timber.e("Route to append is null/empty/invalid.")
      return
    }
    val pairNum = r.size / 2
    for (i in 0 until pairNum) {
      val vector = doubleArrayOf(r[2 * i], r[2 * i + 1])
      worldToPixel(vector)
      val point = CameraExtra(vector[0], vector[1])
      routePoints.add(point)
    }
  }
  fun replaceCameraId(from:Int,to:Int) {
    // Deletes any camera that already holds the target id first, so the ids stay unique after
    // renaming.
    deleteCamera(to)
    cameras?.forEach {
      if (it.cameraId == from) {
        it.cameraId = to
      }
    }
  }
  fun deleteCamera(cameraId:Int) {
    Timber.d("delete camera")
    // Removes through the iterator, which deletes every match without a
    // ConcurrentModificationException.
    val iterator = cameras?.iterator() ?: return
    while(iterator.hasNext()) {
      if (iterator.next().cameraId == cameraId) {
        iterator.remove()
      }
    }
  }


  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as RobotMap

    // Compares the map parameters and raw inputs only; derived pixel fields, cameras and
    // robotPoints are not part of equality.
    if (originX != other.originX) return false
    if (originY != other.originY) return false
    if (scale != other.scale) return false
    if (bitmap != other.bitmap) return false
    if (routePoints != other.routePoints) return false
    if (wayPointRoute != other.wayPointRoute) return false
    if (chargingBase != other.chargingBase) return false
    if (robotPose != other.robotPose) return false
    if (switchPose != other.switchPose) return false
    if (landmarks != other.landmarks) return false

    return true
  }

  /**
   * Uses the same fields as equals, so equal maps hash alike.
   */
  override fun hashCode(): Int {
    var result = originX.hashCode()
    result = 31 * result + originY.hashCode()
    result = 31 * result + scale.hashCode()
    result = 31 * result + bitmap.hashCode()
    result = 31 * result + routePoints.hashCode()
    result = 31 * result + (wayPointRoute?.hashCode() ?: 0)
    result = 31 * result + (chargingBase?.hashCode() ?: 0)
    result = 31 * result + (robotPose?.hashCode() ?: 0)
    result = 31 * result + (switchPose?.hashCode() ?: 0)
    result = 31 * result + (landmarks?.hashCode() ?: 0)
    return result
  }
}
