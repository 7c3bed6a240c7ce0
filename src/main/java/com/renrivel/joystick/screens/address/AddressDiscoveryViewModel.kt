/*
 * Finds WebSocket servers on the local network through DNS-SD and publishes their host addresses,
 * followed by stored history entries, as one list for the screen. startDiscovery shows a scanning
 * placeholder and registers discoveryListener. Each found service of the matching type whose name
 * contains serviceName is resolved, and its host address is pushed onto the list on the main
 * thread. History entries carry a "HISTORY_ITEM/" prefix so they stay distinct from discovered
 * addresses. selectAddress stores the choice and reports FINISH, and stopDiscovery unregisters the
 * same listener that startDiscovery registered.
 */
package com.renrivel.joystick.screens.address

import android.content.Context
import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.renrivel.joystick.app.AppContext
import com.renrivel.joystick.networking.address.AddressStore
import com.renrivel.joystick.screens.base.BaseViewModel
import com.renrivel.joystick.screens.base.LoadState
import timber.log.Timber

class AddressDiscoveryViewModel(private val mAddressRepository: AddressStore) : BaseViewModel() {

    private val stateEvents = MutableLiveData<Any>()
    val discoveryState = MutableLiveData<LoadState>()
    val addresses = MutableLiveData<List<String>>()
    private val serviceType = "_websocket._tcp."
    private val serviceName = "RemoteControlWebSocketServer"
    private val nsdManager: NsdManager = AppContext.application
        .getSystemService(Context.NSD_SERVICE) as NsdManager

    /**
     * Holds discovered addresses without duplicates and is only changed inside main-thread posts.
     * startDiscovery never clears it, so it keeps growing for the life of the ViewModel.
     */
    private val foundAddresses = ArrayList<String>()

    private fun pushAddress(address: String) {
        // Resolve callbacks do not arrive on the main thread. Posting to the main looper allows
        // addresses.value to be set and keeps every change to foundAddresses on one thread.
        Handler(Looper.getMainLooper()).post {
            if (!foundAddresses.contains(address)) {
                foundAddresses.add(address)
            }
            addresses.value = buildHistoryList()
        }
    }

    private fun buildHistoryList(): List<String> {
        return foundAddresses.plus(mAddressRepository.history.map {
            "HISTORY_ITEM/" + it
        })
    }

    private fun buildScanningList(): List<String> {
        // The placeholder stands in for discovered addresses until the first resolved host makes
        // pushAddress switch the list to buildHistoryList.
        return mutableListOf("Scanning...")
            .apply { addAll(mAddressRepository.history.map {
                "HISTORY_ITEM/" + it
            }) }
    }

    private var resolvedService: NsdServiceInfo? = null

    private val discoveryListener = object : NsdManager.DiscoveryListener {

        override fun onDiscoveryStarted(regType: String) {
            Timber.d("Service discovery started")
        }

        override fun onServiceFound(service: NsdServiceInfo) {
            Timber.d("Service discovery success$service")

            // The type check is an exact string match, including the trailing dot. A service of
            // the right type whose name lacks serviceName matches no branch and is ignored.
            when {
                service.serviceType != serviceType ->
                    Timber.d("Unknown Service Type: ${service.serviceType}")

                // This is a contains check, so any name that includes serviceName, for example
                // with an added suffix, is resolved.
                service.serviceName.contains(serviceName) -> {
                    Timber.d("Found: $serviceName")
                    resolveService(service)
                }
            }
        }

        override fun onServiceLost(service: NsdServiceInfo) {
            Timber.e("service lost: $service")
        }

        override fun onDiscoveryStopped(serviceType: String) {
            Timber.i("Discovery stopped: $serviceType")
        }

        override fun onStartDiscoveryFailed(serviceType: String, errorCode: Int) {
            Timber.e("Discovery failed: Error code:$errorCode")
            nsdManager.stopServiceDiscovery(this)
        }

        override fun onStopDiscoveryFailed(serviceType: String, errorCode: Int) {
            Timber.e("Discovery failed: Error code:$errorCode")
            nsdManager.stopServiceDiscovery(this)
        }
    }

    private fun resolveService(info: NsdServiceInfo) {
        // Each resolve gets a new ResolveListener. Only FAILURE_ALREADY_ACTIVE triggers another
        // attempt with the same info, and any other error code drops the service.
        nsdManager.resolveService(info, ResolveListener(
                onResolved = {
                    resolvedService = it
                    val port = it.port
                    val host = it.host
                    Timber.i("port:$port, host:${host.hostAddress}")
                    pushAddress(host.hostAddress)
                },
                onFailed = {
                    // Retry while another resolve is still in progress.
                    if (it == NsdManager.FAILURE_ALREADY_ACTIVE) {
                        resolveService(info)
                    }
                }))
    }

    fun getAddresses(): LiveData<List<String>> = addresses

    fun getDiscoveryState(): LiveData<LoadState> = discoveryState

    fun startDiscovery() {
        // The list is set before discovery begins, so the placeholder and history show while
        // scanning.
        addresses.value = buildScanningList()
        nsdManager.discoverServices(serviceType, NsdManager.PROTOCOL_DNS_SD, discoveryListener)
    }

    fun stopDiscovery() {
        discoveryState.value = LoadState.IDLE
        nsdManager.stopServiceDiscovery(discoveryListener)
    }

    fun selectAddress(address: String) {
        // The address is stored before the state changes, so observers that react to FINISH find
        // the choice already in the store.
        mAddressRepository.setAddress(address)
        discoveryState.value = LoadState.FINISH
    }

    /**
     * Adapts NsdManager's resolve callbacks to two lambdas. Both run on the callback thread, which
     * is why the success path hands off to pushAddress.
     */
    class ResolveListener(private val onResolved: (info: NsdServiceInfo) -> Unit,
                          private val onFailed: (errorCode: Int) -> Unit) :
            NsdManager.ResolveListener {

        override fun onResolveFailed(serviceInfo: NsdServiceInfo, errorCode: Int) {
            Timber.e("Resolve failed: $errorCode")
            onFailed(errorCode)
        }

        override fun onServiceResolved(serviceInfo: NsdServiceInfo) {
            Timber.e("Resolve Succeeded. $serviceInfo")
            onResolved(serviceInfo)
        }

    }
}
