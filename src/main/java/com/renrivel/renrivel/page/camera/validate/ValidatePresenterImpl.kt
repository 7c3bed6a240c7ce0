/*
 * Collects connection details for a camera or DVR in a BoxSetup, sends them to AivrClient for
 * validation and passes the outcome to the view. Each field edit from the view updates boxSetup in
 * place, and onNextClicked picks DVR or single-camera validation from the advanced toggle. Every
 * request turns the busy switch on, and both of its callbacks turn it off before handling the
 * result or the error. Each request is kept in pending until onDestroy detaches its callbacks.
 */
package com.renrivel.renrivel.page.camera.validate

import com.renrivel.renrivel.core.entity.CameraInfo
import com.renrivel.renrivel.data.aivr.AivrClient
import com.renrivel.renrivel.networking.boxes.BoxSetup
import com.renrivel.renrivel.networking.boxes.BoxCameraList
import com.renrivel.renrivel.networking.cameras.CameraDevice
import com.renrivel.websocket.entity.PendingRequest
import com.renrivel.websocket.entity.WsResponse
import com.renrivel.websocket.entity.WsResult
import timber.log.Timber

import java.util.HashSet

internal class ValidatePresenterImpl(
    private val mView: ValidateView,
    private val mWsService: AivrClient,
    cameraInfo: CameraInfo?,
    private val boxId: String?,
    private val returnValidated: Boolean,
    username: String?,
    password: String?
) : ValidatePresenter {

    /**
     * Holds every request this presenter starts, so onDestroy can cancel all of them
     * at once.
     */
    private val pending: MutableSet<PendingRequest> = HashSet()
    /**
     * Set by the advanced toggle; when true, onNextClicked runs DVR validation instead of camera
     * validation.
     */
    private var isDvr = false

    init {
        mView.setPresenter(this)
    }

    /**
     * Declared after init, so it is built after the presenter registers with the view. It starts
     * with the constructor's box id and credentials, and each on...Changed callback then changes
     * it.
     */
    private var boxSetup = BoxSetup(cameraInfo).apply {
        setBoxId(this@ValidatePresenterImpl.boxId)
        this.username = username
        this.password = password
    }

    override fun onStart() {
        showInitialValues()
    }

    /**
     * Fills the view from boxSetup with the same pairing the change callbacks use: the view's
     * username field shows hdUri and onUsernameChanged writes hdUri back, and the port field shows
     * username and onPortChanged writes it back.
     */
    private fun showInitialValues() {
        mView.setAddress(boxSetup.uri)
        mView.setUsername(boxSetup.hdUri)
        mView.setPort(boxSetup.username)
        mView.setPassword(boxSetup.password)
    }

    override fun onUsernameChanged(hdUri: String) {
        boxSetup.hdUri = hdUri
    }

    override fun onPortChanged(username: String) {
        boxSetup.username = username
    }

    override fun onPasswordChanged(password: String) {
        boxSetup.password = password
    }

    override fun onAddressChanged(uri: String) {
        boxSetup.uri = uri
    }

    override fun onAdvancedToggled(checked: Boolean) {
        isDvr = checked
    }

    override fun onChannelCountSelected(count: Int) {
        boxSetup.setChannels(count)
    }

    override fun onNextClicked() {
        if (isDvr) {
            startDvrValidation()
        } else {
            startCameraValidation()
        }
    }

    override fun onDestroy() {
        // Sets both callbacks of each pending request to null before passing it to
        // registerRequest, so the lambdas that capture mView are no longer attached to it.
        pending.forEach { mWsService.registerRequest(it.apply { onError = null; onSuccess = null }) }
    }

    private fun startCameraValidation() {
        mView.setSwitchState(true, "Validating Camera")

        val request = mWsService.validateCamera(
            boxSetup,
            {
                mView.setSwitchState(false, null)
                handleCameraResponse(it)
            },
            {
                mView.setSwitchState(false, null)
                handleError(it)
            }
        )
        // Kept so that onDestroy can detach this request's callbacks.
        pending.add(request)
    }

    private fun startDvrValidation() {
        mView.setSwitchState(true, "Validating Dvr")

        val request = mWsService.validateDvr(
            boxSetup,
            {
                mView.setSwitchState(false, null)
                handleDvrResponse(it)
            },
            {
                mView.setSwitchState(false, null)
                handleError(it)
            }
        )
        pending.add(request)
    }

    private fun handleCameraResponse(response: WsResponse<*>) {
        val result = response.result
        // Any other result type is dropped without a message; the busy state has already been
        // cleared by the caller.
        if (result !is CameraDevice) return

        // The device passed to the view carries the credentials that were used to validate it.
        result.username = boxSetup.username
        result.password = boxSetup.password

        // With returnValidated the device goes straight back to the caller and boxId is not
        // needed. Otherwise a null boxId shows an error dialog instead of the init screen.
        if (returnValidated) {
            mView.returnValidatedCamera(result)
        } else {
            val id = boxId
            if (id == null) {
                mView.showInfoDialog(
                    null,
                    "Bad data, no box id.",
                    null,
                    null
                )
            } else {
                mView.showCameraInit(result, id)
            }
        }
    }

    private fun handleDvrResponse(response: WsResponse<*>) {
        val result = response.result
        when (result) {
            is BoxCameraList -> {
                // A null list ends silently, while an empty list is reported as a username or
                // password problem.
                val cameras = result.cameras ?: return
                if (cameras.isEmpty()) {
                    mView.showInfoDialog(
                        null,
                        "No camera found. Wrong username or password.",
                        null,
                        null
                    )
                    return
                }

                // Every camera gets the credentials entered for the DVR; for example, three
                // cameras all receive the same username and password.
                for (camera in cameras) {
                    camera.username = boxSetup.username
                    camera.password = boxSetup.password
                }

                val id = boxId
                if (id == null) {
                    mView.showInfoDialog(
                        null,
                        "Bad data, no box id.",
                        null,
                        null
                    )
                } else {
                    mView.showDvrCameras(cameras, id)
                }
            }
            else -> {
                Timber.e("searching devices response => bad data")
            }
        }
    }

    /**
     * The dialog message is null when the result carries no error.
     */
    private fun handleError(result: WsResult) {
        mView.showInfoDialog(
            null,
            result.error?.message,
            null,
            null
        )
    }
}
