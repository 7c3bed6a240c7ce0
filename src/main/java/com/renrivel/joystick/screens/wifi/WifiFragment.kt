/*
 * Shows a list of Wi-Fi networks that refreshes every five seconds while the screen is resumed,
 * and lets the user submit a new password for a tapped network. onViewCreated sets up the toolbar
 * and the list, then attaches three view-lifecycle observers: one for networks, one for load state
 * and one for errors. onResume starts the polling runnable on the main looper and onPause removes
 * it. Load state drives the swipe-refresh spinner, and on FINISH it calls finishIfNavigationEmpty.
 */
package com.renrivel.joystick.screens.wifi

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.renrivel.joystick.R
import com.renrivel.joystick.di.getAppComponent
import com.renrivel.joystick.screens.base.showInfoDialog
import com.renrivel.joystick.screens.base.BaseDialogFragment
import com.renrivel.joystick.screens.base.LoadState
import com.renrivel.joystick.screens.wifi.WifiPasswordDialogFragment.Companion as WifiPasswordDialogs
import timber.log.Timber

class WifiFragment : BaseDialogFragment() {

    // Scoped to this screen, so a new visit does not start from the last visit's FINISH state
    private val viewModel: WifiViewModel by viewModels {
        getAppComponent().wifiProvider
    }

    private lateinit var mWifiAdapter: WifiListAdapter

    private val handler = Handler(Looper.getMainLooper())
    /**
     * The runnable reschedules itself in finally, so the next poll is queued even when a fetch
     * call throws.
     */
    private val refreshRunnable = object : Runnable {
        override fun run() {
            try {
                viewModel.fetchCurrentWifi()
                viewModel.fetchSsids()
            } finally {
                // Posting this same instance keeps exactly one runnable, which is what lets
                // removeCallbacks in onPause cancel the pending tick.
                handler.postDelayed(this, 5_000)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_wifi, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (activity as AppCompatActivity).setSupportActionBar(requireView().findViewById<Toolbar>(R.id.toolbar))
        (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
        (activity as AppCompatActivity).supportActionBar?.setDisplayShowHomeEnabled(true)
        (activity as AppCompatActivity).supportActionBar?.title = getString(R.string.wifi_title)

        setupList()
        observeNetworks()
        observeLoadState()
        observeErrors()
    }

    override fun onDestroyView() {
        // The adapter is cleared before super so the RecyclerView drops it, while mWifiAdapter
        // outlives the view.
        requireView().findViewById<RecyclerView>(R.id.wifi_recycler_view)!!.adapter = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // post runs the first fetch on the next main-loop pass instead of after five seconds, so a
        // newly resumed screen refreshes at once.
        handler.post(refreshRunnable)
    }

    override fun onPause() {
        super.onPause()
        handler.removeCallbacks(refreshRunnable)
    }

    private fun setupList() {
        // The list starts empty and is filled by the ssids observer; the click lambda ignores its
        // second argument and uses only the SSID.
        mWifiAdapter = WifiListAdapter(ArrayList()) { ssid, _ ->
            openEditDialog(ssid)
        }

        val layoutManager = LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.wifi_recycler_view)!!.layoutManager = layoutManager
        requireView().findViewById<RecyclerView>(R.id.wifi_recycler_view)!!.adapter = mWifiAdapter
    }

    private fun observeNetworks() {
        // Because the observer is bound to viewLifecycleOwner, updates stop at onDestroyView and
        // never reach a detached view.
        viewModel.ssids.observe(viewLifecycleOwner) { networks ->
            mWifiAdapter.setItems(networks)
        }
    }

    private fun observeLoadState() {
        viewModel.state.observe(viewLifecycleOwner) { state ->
            when (state) {
                // In both IDLE and FINISH the swipe gesture is disabled and the spinner is hidden;
                // only LOADING enables them.
                LoadState.IDLE -> {
                    requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)!!.apply {
                        isEnabled = false
                        isRefreshing = false
                    }
                }
                LoadState.LOADING -> {
                    requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)!!.apply {
                        isEnabled = true
                        isRefreshing = true
                    }
                }
                LoadState.FINISH -> {
                    requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)!!.apply {
                        isEnabled = false
                        isRefreshing = false
                    }
                    // This runs after the spinner is hidden and repeats on each FINISH emission.
                    finishIfNavigationEmpty()
                }
            }
        }
    }

    private fun observeErrors() {
        viewModel.error.observe(viewLifecycleOwner) { throwable ->
            showInfoDialog(message = throwable.message)
        }
    }

    private fun openEditDialog(ssid: String) {
        val dialog = WifiPasswordDialogs.newInstance(ssid).apply {
            // The callback dismisses the dialog before sending the update, and only the SSID is
            // logged, never the password.
            setSubmitListener { dialog, password ->
                dialog.dismiss()
                viewModel.updateWifi(ssid, password)
                Timber.i("ssid:$ssid")
            }
        }
        // The tag names this dialog in the parent fragment manager.
        dialog.show(getParentFragmentManager(), "WIFI_EDIT_DIALOG")
    }
}
