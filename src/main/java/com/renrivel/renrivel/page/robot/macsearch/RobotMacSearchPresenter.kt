/*
 * Runs a MAC address search for one robot over the AivrClient and passes the found MACs or the
 * error message to a MacSearchView. The presenter registers itself with the view when built. The
 * first onStart starts a search; later searches come only from onRefreshRequested. Each request is
 * kept in pendingRequests so that onDestroy can clear its callbacks.
 */
package com.renrivel.renrivel.page.robot.macsearch

import com.renrivel.renrivel.data.aivr.AivrClient
import com.renrivel.renrivel.networking.robots.RobotSearchMacRet
import com.renrivel.websocket.entity.PendingRequest
import com.renrivel.websocket.entity.WsResponse
import com.renrivel.websocket.entity.WsResult
import timber.log.Timber

class RobotMacSearchPresenter (private val robotId: String?,
                               private val wsService: AivrClient,
                               private val view: MacSearchView)
    : MacSearchPresenter {

    /**
     * Each search adds the returned PendingRequest; entries are never removed here.
     */
    private var pendingRequests: HashSet<PendingRequest> = hashSetOf()

    /**
     * Cleared after the first onStart, so returning to the screen does not search again.
     */
    private var needsSearch: Boolean = true

    init {
        view.setPresenter(this)
    }

    private fun cancelRequests() {
        pendingRequests.forEach {
            // With both callbacks cleared, a response that arrives later no longer reaches the
            // view.
            it.onError = null
            it.onSuccess = null
            wsService.registerRequest(it)
        }
    }

    override fun onStart() {
        if (needsSearch) {
            onRefreshRequested()
            needsSearch = false
        }
    }

    override fun onDestroy() {
        cancelRequests()
    }

    private fun onSearchResult(response: WsResponse<*>) {
        val result = response.result
        // Any other result type is only logged; the refresh indicator is already off at this
        // point.
        if (result !is RobotSearchMacRet) {
            Timber.w("Robot search mac address => bad data")
            return
        }
        val macs = result.foundMacs
        Timber.i("Robot search mac address => ${macs?.size} macs received")
        view.showMacs(macs)
    }

    private fun onSearchError(result: WsResult) {
        // Only the error message is passed; the other three arguments are null.
        view.onConfirm(null, result.error?.message, null, null)
    }

    override fun onRefreshRequested() {
        // With no robot id, no request is sent and the refresh indicator is not shown.
        val id = robotId ?: return
        view.setRefreshing(true)
        pendingRequests.add(
            wsService.searchMacs(id,
                {
                    // Both callbacks turn the refresh indicator off before handling the response.
                    view.setRefreshing(false)
                    this.onSearchResult(it)
                }, {
                    view.setRefreshing(false)
                    this.onSearchError(it)
                })
        )
    }
}
