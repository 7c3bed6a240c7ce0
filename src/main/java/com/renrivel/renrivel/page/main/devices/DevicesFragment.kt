/*
 * Shows three device-type tabs (scanners, cameras, robots) and a site selector, and hosts a child
 * navigation graph whose destination follows the device type. Tab clicks write the type into the
 * activity-scoped DevicesViewModel, and its LiveData drives handleDeviceType, which restyles the
 * tabs and navigates the child NavController. The site selector follows MainViewModel's
 * site-selected LiveData and either opens SiteActivity with request code 1004 or clears the site.
 * onActivityResult passes the first returned id to MainViewModel.selectSite. The child
 * NavController is looked up before the observers are registered, because the device-type observer
 * navigates with it.
 */
package com.renrivel.renrivel.page.main.devices

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.renrivel.renrivel.R
import com.renrivel.renrivel.page.main.MainViewModel
import com.renrivel.renrivel.page.main.devices.site.SiteActivity
import com.renrivel.renrivel.screens.common.BaseNavigationFragment
import com.renrivel.renrivel.utils.ScanMode

class DevicesFragment : BaseNavigationFragment() {

    /**
     * Child NavController of the devices_navigation_fragment host, assigned in onViewCreated and
     * read only by handleDeviceType.
     */
    private lateinit var mLocalNavController: NavController
    /**
     * Each of these getters calls findViewById through requireView on every access, so they throw
     * if used while the fragment has no view.
     */
    private val tv_scanners get() = requireView().findViewById<TextView>(R.id.tv_scanners)
    private val tv_cameras get() = requireView().findViewById<TextView>(R.id.tv_cameras)
    private val tv_robots get() = requireView().findViewById<TextView>(R.id.tv_robots)
    private val deviceSelected get() = requireView().findViewById<View>(R.id.deviceSelected)
    private val deviceSelectedTv get() = requireView().findViewById<TextView>(R.id.deviceSelectedTv)
    private val arrowIv get() = requireView().findViewById<ImageView>(R.id.arrowIv)

    // Both view models are shared with the hosting activity
    private val mainViewModel: MainViewModel by viewModels({ requireActivity() }) { activityComponent.mainViewModelFactory() }
    private val devicesViewModel: DevicesViewModel by viewModels({ requireActivity() }) { activityComponent.devicesViewModelFactory() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.fragment_devices, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Assigned before the observers below are registered, since handleDeviceType navigates
        // with this controller whenever a device type is delivered.
        mLocalNavController = (childFragmentManager.findFragmentById(
            R.id.devices_navigation_fragment
        ) as NavHostFragment).navController

        mainViewModel.getSiteSelectedLiveData().observe(viewLifecycleOwner) { siteSelected ->
            updateSiteSelector(siteSelected)
        }

        devicesViewModel.getDeviceType().observe(viewLifecycleOwner) { deviceType ->
            handleDeviceType(deviceType)
        }

        // Clicks only write to the view model; restyling and navigation happen in the
        // getDeviceType observer, so clicks and an already stored type take the same path.
        tv_scanners.setOnClickListener { devicesViewModel.setDeviceType(ScanMode.SCANNER) }
        tv_cameras.setOnClickListener { devicesViewModel.setDeviceType(ScanMode.CAMERA) }
        tv_robots.setOnClickListener { devicesViewModel.setDeviceType(ScanMode.ROBOT) }
        deviceSelected.setOnClickListener {
            openSiteSelection()
        }

        // Tabs for modes the view model does not enable are set to GONE, so they are removed from
        // layout rather than leaving a blank space.
        tv_scanners.visibility = if(devicesViewModel.isScannerMode()) View.VISIBLE else View.GONE
        tv_cameras.visibility = if(devicesViewModel.isCameraMode()) View.VISIBLE else View.GONE
        tv_robots.visibility = if(devicesViewModel.isRobotMode()) View.VISIBLE else View.GONE
    }

    private fun openSiteSelection() {
        // The current site id, if any, is sent as a one-element list; with no site the extra is a
        // null list.
        val currentSiteId = mainViewModel.getSiteId()
        val currentSiteIds = currentSiteId?.let { arrayListOf(it) }
        val intent = Intent(requireContext(), SiteActivity::class.java)
            .putIntegerArrayListExtra("KEY_SITE_IDS", currentSiteIds)
        // Request code 1004 must match the check in onActivityResult, where the selection result
        // is read.
        startActivityForResult(intent, 1004)
    }

    private fun handleDeviceType(deviceType: ScanMode) {
        when (deviceType) {
            // Each helper styles a different view than its name suggests: setRobotSelected styles
            // tv_scanners, setScannerSelected styles tv_cameras and setCameraSelected styles
            // tv_robots. So each branch highlights the tab of its own type; for example CAMERA
            // passes true only to setScannerSelected, which turns tv_cameras green with white
            // text.
            ScanMode.SCANNER -> {
                setRobotSelected(true)
                setScannerSelected(false)
                setCameraSelected(false)
                mLocalNavController.navigate(R.id.scanners_dest)
            }
            ScanMode.CAMERA -> {
                setRobotSelected(false)
                setScannerSelected(true)
                setCameraSelected(false)
                mLocalNavController.navigate(R.id.cameras_dest)
            }
            ScanMode.ROBOT -> {
                setRobotSelected(false)
                setScannerSelected(false)
                setCameraSelected(true)
                mLocalNavController.navigate(R.id.robots_dest)
            }
        }
    }

    /**
     * Toggles tv_cameras between the green rounded background with white text and the bordered
     * background with foundation_g4 text.
     */
    private fun setScannerSelected(selected: Boolean) {
        val textColorWhite = ContextCompat.getColor(tv_cameras.context, android.R.color.white)
        val textColoNormal = ContextCompat.getColor(tv_cameras.context, R.color.foundation_g4)
        if (selected) {
            tv_cameras.background =
                ContextCompat.getDrawable(tv_cameras.context, R.drawable.foundation_rectangle_green_cornered)
            tv_cameras.setTextColor(textColorWhite)
        } else {
            tv_cameras.background =
                ContextCompat.getDrawable(tv_cameras.context, R.drawable.border_background)
            tv_cameras.setTextColor(textColoNormal)
        }
    }

    /**
     * Applies the same two styles to tv_robots.
     */
    private fun setCameraSelected(selected: Boolean) {
        val textColorWhite = ContextCompat.getColor(tv_robots.context, android.R.color.white)
        val textColoNormal = ContextCompat.getColor(tv_robots.context, R.color.foundation_g4)
        if (selected) {
            tv_robots.background =
                ContextCompat.getDrawable(tv_robots.context, R.drawable.foundation_rectangle_green_cornered)
            tv_robots.setTextColor(textColorWhite)
        } else {
            tv_robots.background = ContextCompat.getDrawable(tv_robots.context, R.drawable.border_background)
            tv_robots.setTextColor(textColoNormal)
        }
    }

    /**
     * Applies the same two styles to tv_scanners.
     */
    private fun setRobotSelected(selected: Boolean) {
        val textColorWhite = ContextCompat.getColor(tv_scanners.context, android.R.color.white)
        val textColoNormal = ContextCompat.getColor(tv_scanners.context, R.color.foundation_g4)

        if (selected) {
            tv_scanners.background =
                ContextCompat.getDrawable(tv_scanners.context, R.drawable.foundation_rectangle_green_cornered)
            tv_scanners.setTextColor(textColorWhite)
        } else {
            tv_scanners.background = ContextCompat.getDrawable(tv_scanners.context, R.drawable.border_background)
            tv_scanners.setTextColor(textColoNormal)
        }
    }

    /**
     * Besides colors, swaps the arrow icon and its click action. With a site selected, the icon is
     * a cancel mark that clears the site in MainViewModel; otherwise it is a next arrow that opens
     * site selection. The listener is replaced on each call, so only the action for the latest
     * state is active.
     */
    private fun updateSiteSelector(siteSelected: Boolean) {
        val textColorWhite = ContextCompat.getColor(deviceSelected.context, android.R.color.white)
        val textColoNormal = ContextCompat.getColor(deviceSelected.context, R.color.foundation_g4)

        val xIcon = ContextCompat.getDrawable(deviceSelected.context, R.drawable.ic_cancel)
        val navigationIcon = ContextCompat.getDrawable(deviceSelected.context, R.drawable.ic_navigate_next)

        if (siteSelected) {
            deviceSelected.background =
                ContextCompat.getDrawable(deviceSelected.context, R.drawable.foundation_rectangle_green_cornered)
            deviceSelectedTv.setTextColor(textColorWhite)
            arrowIv.setImageDrawable(xIcon)
            arrowIv.setOnClickListener { mainViewModel.clearSite() }
        } else {
            deviceSelected.background =
                ContextCompat.getDrawable(deviceSelected.context, R.drawable.border_background)
            deviceSelectedTv.setTextColor(textColoNormal)
            arrowIv.setImageDrawable(navigationIcon)
            arrowIv.setOnClickListener { openSiteSelection() }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A result without an intent is ignored whatever its codes are.
        data ?: return
        if (resultCode == Activity.RESULT_OK && requestCode == 1004) {
            // Only the first id is used, and a missing or empty list leaves the current site
            // unchanged; for example a result of [7, 3] selects site 7.
            val siteIds = data.getIntegerArrayListExtra("KEY_SITE_IDS")?.toList()
            if (siteIds?.isNotEmpty() == true) {
                mainViewModel.selectSite(siteIds[0])
            }
        }
    }
}
