/*
 * Screen where the user picks a robot address, either from the discovery list, by typing one in a
 * dialog, or by scanning a QR code. All three routes end in viewModel.selectAddress. Discovery
 * runs only between onResume and onPause. The view model's discoveryState drives the swipe-refresh
 * spinner, and its addresses feed the list adapter. In onViewCreated, setupRecyclerView must run
 * before observeAddresses, because the observer writes to the lateinit adapter.
 */
package com.renrivel.joystick.screens.address

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.renrivel.foundation.view.dialog.ScannerDialogFragment
import com.renrivel.joystick.R
import com.renrivel.joystick.di.getAppComponent
import com.renrivel.joystick.screens.base.BaseDialogFragment
import com.renrivel.joystick.screens.base.InputDialogFragment
import com.renrivel.joystick.screens.base.LoadState
import com.renrivel.joystick.screens.base.showDialog
import com.renrivel.joystick.screens.base.showInfoDialog
import java.util.regex.Pattern

class AddressFragment : BaseDialogFragment() {

    private lateinit var mAddressAdapter: AddressAdapter

    private val viewModel: AddressDiscoveryViewModel by
            viewModels { getAppComponent(this).addressProvider }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_address, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu is not called and the scan and input actions do not
        // appear.
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (activity as AppCompatActivity).apply {
            // The layout's toolbar becomes the activity's action bar, so the menu inflated in
            // onCreateOptionsMenu shows on it.
            setSupportActionBar(requireView().findViewById(R.id.toolbar))
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayShowHomeEnabled(true)
            supportActionBar?.title = getString(R.string.joystick_robot_address_title)
        }
        setupRecyclerView()
        observeAddresses()
        observeState()
    }

    private fun hasCameraPermission(): Boolean {
        return ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) ==
                PackageManager.PERMISSION_GRANTED
    }

    private fun observeAddresses() {
        viewModel.addresses.observe(viewLifecycleOwner) { addresses ->
            onAddressesChanged(addresses)
        }
    }

    private fun onAddressesChanged(addresses: List<String>) {
        mAddressAdapter.setItems(addresses)
    }

    private fun observeState() {
        // Dropping earlier observers first keeps repeated calls from stacking duplicate callbacks
        // on the same owner.
        viewModel.discoveryState.removeObservers(viewLifecycleOwner)
        viewModel.discoveryState.observe(viewLifecycleOwner) { state -> onStateChanged(state) }
    }

    private fun onStateChanged(state: LoadState?) {
        // A null state is ignored.
        state?.let {
            when (it) {
                LoadState.IDLE -> {
                    requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)!!.isEnabled = false
                    requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)!!.isRefreshing = false
                }
                // The refresh layout is enabled only while loading, so its spinner can show. IDLE
                // and FINISH both turn it off.
                LoadState.LOADING -> {
                    requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)!!.isEnabled = true
                    requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)!!.isRefreshing = true
                }
                LoadState.FINISH -> {
                    requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)!!.isEnabled = false
                    requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)!!.isRefreshing = false
                    // Runs only once discovery reports that it has finished.
                    finishIfNavigationEmpty()
                }
            }
        }
    }

    private fun findIpAddress(result: String): String? {
        val ipRegex = Pattern.compile(
            ".*?" +
                    "((?:(?:25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.){3}" + // first three octets of an IP, each with its trailing .
                    "(?:25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?))" + // last octet of an IP, i.e. without trailing .
                    "(?![\\d])", Pattern.CASE_INSENSITIVE or Pattern.DOTALL
        )

        val matcher = ipRegex.matcher(result)
        if (matcher.find()) {
            return matcher.group(1)
        }

        return null
    }

    private fun setupRecyclerView() {
        // The adapter starts with three fixed entries. Its click callback ignores the second
        // argument and passes the clicked string straight to selectAddress.
        mAddressAdapter =
                AddressAdapter(
                        listOf("HEADER/Auto Discovery", "Scanning...", "HEADER/History")) { str, _
                    ->
                    viewModel.selectAddress(str)
                }

        requireView().findViewById<RecyclerView>(R.id.recycler_view)!!.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = mAddressAdapter
        }
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)!!.apply {
            isEnabled = false // disable refresh layout
            isRefreshing = false
        }
    }

    private fun showAddressDialog() {
        InputDialogFragment.companion.newInstance(
                getString(R.string.joystick_robot_address),
                getString(R.string.joystick_robot_address_is_required), null, InputType.TYPE_CLASS_TEXT
        )
                .apply { onSubmit = { _, address -> viewModel.selectAddress(address) } }
                .also { this.showDialog(it) }
    }

    private fun startQrScan() {
        // Without the permission, it asks for CAMERA with request code 15.
        // onRequestPermissionsResult then calls this method again once the permission is granted.
        if (hasCameraPermission()) {
            ScannerDialogFragment.Companion.create().apply {
                resultCallback = { result ->
                    val ipAddress = findIpAddress(result)
                    if (ipAddress != null) {
                        viewModel.selectAddress(ipAddress)
                    } else {
                        // The qualifier makes getString use this fragment rather than the scanner
                        // dialog, which is the receiver inside apply.
                        showInfoDialog(message = this@AddressFragment.getString(R.string.joystick_invalid_qr_code))
                    }
                }
            }.show(childFragmentManager, "DIALOG_TAG_SCAN")
        } else {
            requestPermissions(arrayOf(Manifest.permission.CAMERA), 15)
        }
    }

    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<out String>,
            grantResults: IntArray
    ) {
        if (requestCode == 15) {
            // Android delivers an empty grantResults when the permission request is cancelled, so
            // that case gets the toast as well.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startQrScan()
            } else {
                Toast.makeText(
                        context,
                        "Camera permission is required to scan QR code.",
                        Toast.LENGTH_SHORT
                )
                        .show()
            }
        }
        return super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_address, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
            when (item.itemId) {
                R.id.action_scan_qr_code -> {
                    startQrScan()
                    true
                }
                R.id.action_input_address -> {
                    showAddressDialog()
                    true
                }
                else -> super.onOptionsItemSelected(item)
            }

    override fun onResume() {
        super.onResume()
        // Discovery is restarted each time the screen comes back to the foreground.
        viewModel.startDiscovery()
    }

    override fun onPause() {
        super.onPause()
        // Stops discovery whenever the screen leaves the foreground, matching the start in
        // onResume.
        viewModel.stopDiscovery()
    }
}
