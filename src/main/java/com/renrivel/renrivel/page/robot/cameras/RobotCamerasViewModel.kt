/*
 * Asks the robot service to upload its map, downloads that map into a RobotMap, then loads the
 * cameras placed on it, and lets the user place, remove, move and save camera positions. Control
 * runs from requestRobotMap to loadRobotMap, which downloads in a coroutine, and then to
 * loadMapCameras, which uses Rx. Progress and results reach the UI as loading, success or error
 * events in mapState. mapId and mapEditor are shared state, written only after a successful
 * download; setCameraPoint and saveMapCameras do nothing useful until then.
 */
package com.renrivel.renrivel.page.robot.cameras

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.resource.Status
import app.util.ResourceEvent
import com.renrivel.foundation.entity.extra.CameraExtra
import com.renrivel.joystick.map.RobotMap
import com.renrivel.renrivel.camera.data.CameraRepository
import com.renrivel.renrivel.data.aivr.AivrClient
import com.renrivel.renrivel.data.aivr.RobotUploadMapRet
import com.renrivel.renrivel.data.aivr.RoboxRepository
import com.renrivel.renrivel.networking.cameras.CameraSchema
import com.renrivel.renrivel.screens.common.DisposableViewModel
import retrofit2.HttpException
import timber.log.Timber
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.net.ConnectException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class RobotCamerasViewModel(
  private val mAivrService: AivrClient,
  private val mRoboxRepository: RoboxRepository,
  private val mCameraRepository: CameraRepository
) : DisposableViewModel() {

  // Map downloads run off the main thread, so state is posted rather than set.
  private val scope = CoroutineScope(Dispatchers.IO)

  private var mapId: String? = null

  /**
   * The camera methods edit this instance in place, and every success event on mapState posts this
   * same object.
   */
  private var mapEditor: RobotMap? = null

  private val mapState = MutableLiveData<ResourceEvent<RobotMap>>()
  private val selectedCamera = MutableLiveData<CameraSchema>()

  private val saveState = MutableLiveData<ResourceEvent<Boolean>>()

  /**
   * Each emission replaces the editor's cameras and posts the map again. Errors are only logged,
   * so mapState keeps the earlier success event.
   */
  private fun loadMapCameras(mapId: String?) {
    if (mapId == null) return
    val s = mCameraRepository.getMapCameras(mapId).subscribeOn(Schedulers.io())
    this.disposables.add(s.subscribeBy(
      onNext = {
        mapEditor?.setCameras(it)
        mapState.postValue(ResourceEvent.success(mapEditor))
      },
      onError = { Timber.e(it, "Error while load map cameras") }))
  }

  private fun loadRobotMap(ret: RobotUploadMapRet) {
    mapState.postValue(ResourceEvent.loading(null, "Downloading robot map."))
    // If any part of the reply is missing, these values become null, and they are passed to getMap
    // unchecked.
    val mapUrl = ret.map?.files?.png?.url
    val origin = ret.map?.mapConfig?.origin
    val resolution = ret.map?.mapConfig?.resolution
    val mapId = ret.map?.id
    scope.launch {
      try {
        val resource = mRoboxRepository.getMap(mapUrl, origin, resolution)
        // Any status other than SUCCESS or ERROR posts nothing, so the loading event stays in
        // place.
        if (resource.status == Status.SUCCESS) {
          mapEditor = resource.data
          // The id is stored only here, so a failed download keeps the previous map's id and
          // editor.
          this@RobotCamerasViewModel.mapId = mapId
          mapState.postValue(ResourceEvent.success(mapEditor))
          loadMapCameras(mapId)
        } else if (resource.status == Status.ERROR) {
          mapState.postValue(ResourceEvent.error(resource.message))
        }
      } catch (e: HttpException) {
        Timber.i(e, "Http exception")
        mapState.postValue(ResourceEvent.error("Code=${e.code()} Message=${e.message()}", null))
      } catch (e: ConnectException) {
        Timber.i(e, "Failed to connect to robox.")
        mapState.postValue(
          ResourceEvent.error("Failed to connect to robox. Please check robox settings.", null))
      } catch (e: Exception) {
        Timber.i(e, "Unknown exception.")
        mapState.postValue(ResourceEvent.error(e.message ?: "Unknown error.", null))
      }
    }
  }

  fun getSelectedCamera(): LiveData<CameraSchema> {
    return selectedCamera
  }

  fun saveMapCameras() {
    val mapId = this.mapId
    if (mapId == null) {
      // This uses value rather than postValue, so saveMapCameras must be called on the main
      // thread.
      saveState.value = ResourceEvent.error("No map to save.")
      return
    }
    val cameras = mapEditor?.cameras
    if (cameras == null) {
      saveState.value = ResourceEvent.error("No map cameras.")
    } else {
      saveState.value = ResourceEvent.loading()
      disposables.add(
        mCameraRepository.updateMapCameras(mapId, cameras)
          .subscribeOn(Schedulers.io())
          .subscribeBy(
            onNext = {
              saveState.postValue(ResourceEvent.success(it))
            },
            onError = {
              saveState.postValue(ResourceEvent.error(it.message))
              Timber.e(it, "Error while updating map cameras.")
            }
          )
      )
    }
  }

  fun loadCamera(cameraId: Int) {
    disposables.add(mCameraRepository.getCamera(cameraId)
      .subscribeOn(Schedulers.io())
      .subscribeBy(
        onNext = { selectedCamera.postValue(it) },
        onError = { Timber.i(it, "Error while get camera.") }))
  }

  fun setCameraPoint(cameraId: Int, point: CameraExtra) {
    val map = mapId ?: return
    mapEditor?.addCamera(map, cameraId, point)
    mapState.postValue(ResourceEvent.success(mapEditor))
  }

  fun removeCamera() {
    // If no camera is selected, nothing changes.
    val selectedId = selectedCamera.value?.cameraId ?: return
    mapEditor?.deleteCamera(selectedId)
    mapState.postValue(ResourceEvent.success(mapEditor))
    // Removing a camera also ends the selection.
    selectedCamera.postValue(null)
  }

  fun clearSelectedCamera() {
    selectedCamera.postValue(null)
  }

  // Gives the selected camera's map position to another camera and loads that camera.
  fun moveCamera(cameraId: Int) {
    val selectedId = selectedCamera.value?.cameraId ?: return
    // For example, if camera 3 is selected and moveCamera(7) is called, camera 7 takes over camera
    // 3's spot and then becomes the selected camera.
    mapEditor?.replaceCameraId(selectedId, cameraId)
    mapState.postValue(ResourceEvent.success(mapEditor))
    loadCamera(cameraId)
  }

  fun getMapState(): LiveData<ResourceEvent<RobotMap>> {
    return mapState
  }

  fun requestRobotMap(robotId: String) {
    mapState.postValue(ResourceEvent.loading(null, "Requesting robot map."))
    // The first lambda handles the reply and the second handles failure. This handle goes into
    // subscriptions, which is separate from the Rx disposables.
    subscriptions.add(mAivrService.requestMapUpload(robotId, {
      Timber.d("robot.map_upload onResult")
      val result = it.result
      // Any other result type is reported as an error instead of being loaded.
      if (result is RobotUploadMapRet) {
        loadRobotMap(result)
      } else {
        mapState.postValue(ResourceEvent.error("Type error."))
      }
    }, {
      Timber.d("robot.map_upload onError")
      mapState.postValue(ResourceEvent.error(it.error?.message))
    }))
  }

  fun getSaveState(): LiveData<ResourceEvent<Boolean>> {
    return saveState
  }

  override fun onCleared() {
    // Cancels a download in progress so that it can't post state after the view model is cleared.
    scope.cancel()
    super.onCleared()
  }

}
