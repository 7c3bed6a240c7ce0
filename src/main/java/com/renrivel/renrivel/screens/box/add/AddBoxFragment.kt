/*
 * Shows a scan button, checks or requests the camera permission, opens a QR scanner dialog and
 * passes a two-part QR payload to the presenter as a claim. The presenter reports back through
 * onRobotClaimed or onBoxClaimed. A robot with an id opens robot settings and finishes the
 * activity at once. A box shows a success dialog whose callback finishes the activity. The add
 * type comes from the arguments set by newAddBoxFragment and only chooses the screen title.
 */
package com.renrivel.renrivel.screens.box.add

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.renrivel.foundation.view.dialog.ScannerDialogFragment
import com.renrivel.renrivel.R
import com.renrivel.renrivel.networking.boxes.BoxSchema
import com.renrivel.renrivel.networking.robots.RobotSchema
import com.renrivel.renrivel.page.robot.settings.RobotSettingsActivity
import com.renrivel.renrivel.screens.common.BasePresenterFragment
import timber.log.Timber

class AddBoxFragment : BasePresenterFragment<ScanToAddPresenter>(), ScanToAddView {

    /**
     * -1 means no type was given; it stays -1 until onCreate reads the arguments, and it selects
     * the fallback title.
     */
    private var addType = -1

    override fun onRobotClaimed(robot: RobotSchema) {
        val robotId = robot.id
        // Without an id there is nothing to pass to the settings screen, so the claim is only
        // logged and this screen stays open.
        if (robotId != null) {
            openRobotSettings(robotId = robotId)
        } else {
            Timber.e("No robot id.")
        }
    }

    override fun onBoxClaimed(boxSchema: BoxSchema) {
        showInfoDialog(
            getString(R.string.success),
            getString(R.string.box_added, boxSchema.id)
        ) {
            closeScreen()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_scan_to_add, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing arguments bundle and a missing key both give -1.
        addType = arguments?.getInt(KEY_ADD_TYPE, -1) ?: -1
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindScanButton()
        updateTitle()
    }

    private fun updateTitle() {
        // For example newAddBoxFragment(0) shows the cam_add_box title, and newAddBoxFragment(1)
        // shows the add_robot title.
        when (addType) {
            TYPE_ADD_ROBOT -> activity?.setTitle(getString(R.string.add_robot))
            TYPE_CAM_ADD_BOX -> activity?.setTitle(getString(R.string.cam_add_box))
            else -> activity?.setTitle(getString(R.string.add_unspecified))
        }
    }

    private fun bindScanButton() {
        requireView().findViewById<View>(R.id.scanButton).setOnClickListener {
            onScanClicked(it)
        }
    }

    private fun onScanClicked(view: View?) {
        startQrScan()
    }

    private fun hasCameraPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED
    }

    private fun startQrScan() {
        if (hasCameraPermission()) {
            val scannerDialog = ScannerDialogFragment.Companion.create()
            scannerDialog.setResultCallback { result ->
                // The QR payload is two colon-separated parts; trailing empty parts are ignored
                val data = result.split(":".toRegex())
                // For example "ABC:123:" splits into ABC, 123 and an empty part; the last
                // non-empty index is 1, so two parts remain and a claim is sent. "ABC" alone or
                // "::" gives fewer than two parts and shows the invalid QR dialog.
                val lastIndex = data.indexOfLast { it.isNotEmpty() }
                val parts =
                    if (lastIndex == -1) emptyList<String>() else data.take(lastIndex + 1)
                if (parts.size == 2) {
                    // A null presenter drops the scan result without any message.
                    getPresenter()?.submitClaim(parts[0], parts[1])
                } else {
                    showInfoDialog(
                        message = getString(R.string.invalid_qr_code)
                    )
                }
            }
            scannerDialog.show(childFragmentManager, DIALOG_TAG_SCAN)
        } else {
            // The answer arrives in onRequestPermissionsResult, which calls startQrScan again once
            // the camera is granted.
            requestPermissions(
                arrayOf(Manifest.permission.CAMERA),
                REQUEST_CAMERA_PERMISSION
            )
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            REQUEST_CAMERA_PERMISSION -> {
                // An empty result array counts as denied, and in that case only a toast is shown.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startQrScan()
                } else {
                    Toast.makeText(
                        context,
                        getString(R.string.camera_permission_required_qr),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }
            }
        }
    }

    private fun closeScreen() {
        activity?.finish()
    }

    private fun openRobotSettings(robotId: String) {
        startActivity(
            Intent(requireActivity(), RobotSettingsActivity::class.java)
                .putExtra(KEY_ROBOT_ID, robotId)
        )
        // Finishing after the settings activity starts takes this screen off the back stack, so
        // back does not return to scanning.
        activity?.finish()
    }

    companion object {
        const val KEY_ROBOT_ID = "robot_id"

        private const val KEY_ADD_TYPE = "KEY_ADD_TYPE"
        const val TYPE_ADD_ROBOT = 1
        const val TYPE_CAM_ADD_BOX = 0

        private const val DIALOG_TAG_SCAN = "DIALOG_TAG_SCAN"

        /**
         * This code is matched in onRequestPermissionsResult to pick out the camera request.
         */
        private const val REQUEST_CAMERA_PERMISSION = 1

        fun newAddBoxFragment(addType: Int): AddBoxFragment {
            return AddBoxFragment().apply {
                arguments = Bundle().apply {
                    putInt(KEY_ADD_TYPE, addType)
                }
            }
        }
    }
}
