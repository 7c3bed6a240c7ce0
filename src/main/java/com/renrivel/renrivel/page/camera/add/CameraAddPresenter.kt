/*
 * Presenter for the camera-add search screen, registering itself with the view on construction.
 * Starting a search sends a box search for the fixed box id through the websocket client, keeps
 * the returned pending request, and forwards found devices or an error to the view. Cancelling,
 * which destroy also runs, clears each kept request's callbacks and passes it to the client's
 * registerRequest.
 */
package com.renrivel.renrivel.page.camera.add

import com.renrivel.renrivel.core.entity.CameraInfo
import com.renrivel.renrivel.data.aivr.AivrClient
import com.renrivel.renrivel.networking.boxes.BoxSearchRet
import com.renrivel.websocket.entity.PendingRequest
import timber.log.Timber

class CameraAddPresenter(
    private val mWsService: AivrClient,
    private val mView: CameraAddSearchView,
    private val mBoxId: String
) : CameraAddView {

    /**
     * Holds a request from every search started so that cancellation can detach their callbacks.
     */
    private val subscriptions: MutableSet<PendingRequest> = HashSet()

    init {
        mView.setPresenter(this)
    }

    override fun onDestroy() {
        onSearchCanceled()
    }

    override fun onStart() {
        // unused
    }

    override fun onSearchCanceled() {
        subscriptions.forEach {
            it.onError = null
            it.onSuccess = null
            mWsService.registerRequest(it)
        }
    }

    override fun onStartSearch() {
        val r = mWsService.searchBox(mBoxId, {
            when (val result = it.result) {
                is BoxSearchRet -> {
                    // A null device list shows nothing. Each device can expand to several
                    // CameraInfo entries, so the logged count is entries, not devices.
                    result.devices?.let { devices ->
                        val entities = mutableListOf<CameraInfo>()
                        devices.forEach { cam -> entities.addAll(cam.toEntities()) }
                        Timber.d("Box search response => found devices num ${entities.size}")
                        mView.showSearchedDevices(entities)
                    }
                }
                else -> {
                    Timber.e("Box search response => bad data")
                }
            }
        }, {
            it.error?.let { error -> mView.showSearchError(error) }
        })
        subscriptions.add(r)
    }
}
