/*
 * Shows one route in a RecyclerView row: bind fills the id, name and selection state and wires the
 * three click callbacks, then starts a map load unless this holder already shows that route. The
 * load runs in a coroutine on the IO dispatcher. It fetches the map, appends the route's points
 * and hands the map or an error message to the map view on the main thread. loadJob and
 * loadedRouteName are the state bind and loadMapAndRoute share, and the repository is injected in
 * init before any bind.
 */
package com.renrivel.joystick.screens.route

import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.card.MaterialCardView
import com.renrivel.joystick.R
import com.renrivel.joystick.app.AppContext
import com.renrivel.joystick.networking.api.RoboxRepository
import com.renrivel.joystick.screens.main.RobotMapView

import app.core.base.list.SelectableItem

import app.resource.Status

import retrofit2.HttpException

import timber.log.Timber

import java.net.ConnectException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RouteItemViewHolder(
        val containerView: View,
        private val onItemClick: (SelectableItem<Route>, Int) -> Unit,
        private val onItemDelete: (SelectableItem<Route>, Int) -> Unit,
        private val onEditItem: (SelectableItem<Route>, Int) -> Unit
) : RecyclerView.ViewHolder(containerView) {
    /**
     * Filled by the injection call in init and read only inside the load coroutine.
     */
    lateinit var mRoboxRepository: RoboxRepository

    /**
     * Every load runs here off the main thread, and view updates switch back to Dispatchers.Main.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * Kept so a new load can cancel the previous one before its result reaches the reused view.
     */
    private var loadJob: Job? = null

    // Id of the route whose map has already been loaded into this holder
    private var loadedRouteName: String? = null

    init {
        AppContext.moduleApp.component.injectRouteScreen(this)
    }

    fun bind(item: SelectableItem<Route>, index: Int) {
        containerView.findViewById<MaterialCardView>(R.id.baseCardView)!!.isChecked = item.isSelected
        containerView.findViewById<TextView>(R.id.routeId)!!.text = item.item.routeId
        // A null or empty name shows the tip_empty_route text instead.
        containerView.findViewById<TextView>(R.id.routeName)!!.text = item.item.routeName.let {
            if (it.isNullOrEmpty()) {
                containerView.findViewById<TextView>(R.id.routeName)!!.context.getString(R.string.tip_empty_route)
            } else {
                it
            }
        }

        // Listeners are set again on each bind so they capture the current item and index, not
        // those of an earlier binding.
        containerView.findViewById<Button>(R.id.deleteBT)!!.setOnClickListener {
            onItemDelete.invoke(item, index)
        }

        containerView.findViewById<MaterialCardView>(R.id.baseCardView)!!.setOnClickListener {
            onItemClick.invoke(item, index)
        }

        containerView.findViewById<Button>(R.id.editBT)!!.setOnClickListener {
            onEditItem.invoke(item, index)
        }

        // Rebinding after a successful load of route "A" with "A" again skips the fetch, while "B"
        // or an earlier failed load triggers a new one.
        if (loadedRouteName != item.item.routeId) {
            loadMapAndRoute(item)
        }
    }

    private fun loadMapAndRoute(item: SelectableItem<Route>) {
        val loadMessage = containerView.findViewById<RobotMapView>(R.id.iv_map)!!.context.getString(R.string.joystick_loading)

        // Turns the map into a static preview with no scale control or gestures, showing the
        // loading text until the result arrives.
        containerView.findViewById<RobotMapView>(R.id.iv_map)!!.apply {
            setMessage(loadMessage)
            setScaleControl(false)
            setGestureEnabled(false)
            setPathPointRadius(4f)
            setTextSize(38)
        }
        loadJob?.cancel()
        // Cleared until the new load succeeds, so a failed or cancelled load lets the next bind
        // retry.
        loadedRouteName = null
        loadJob = scope.launch {
            try {
                val resource = mRoboxRepository.getMap(item.item.mapUrl)
                when (resource.status) {
                    Status.SUCCESS -> {
                        val robotMap = resource.data
                        // The route points are added off the main thread. If data is null, no
                        // points are added and null is passed to setRobotMap.
                        robotMap?.appendRoute(item.item.route.points)
                        withContext(Dispatchers.Main) {
                            containerView.findViewById<RobotMapView>(R.id.iv_map)!!.setRobotMap(robotMap)
                            // Set on the main thread and only after success.
                            loadedRouteName = item.item.routeId
                        }
                    }
                    Status.ERROR -> {
                        val msg = resource.message
                        withContext(Dispatchers.Main) {
                            // Uses the literal "Error." when the resource has no message.
                            containerView.findViewById<RobotMapView>(R.id.iv_map)!!.setMessage(msg ?: "Error.")
                        }
                    }
                    else -> {
                    }
                }
            } catch (hex: HttpException) {
                // HTTP failures show the status code and the response message on the map.
                Timber.e(hex, "Http exception")
                withContext(Dispatchers.Main) {
                    containerView.findViewById<RobotMapView>(R.id.iv_map)!!
                        .setMessage("Code=${hex.code()} Message=${hex.message()}")
                }
            } catch (cex: ConnectException) {
                Timber.e(cex, "Failed to connect to robox.")
                withContext(Dispatchers.Main) {
                    containerView.findViewById<RobotMapView>(R.id.iv_map)!!
                            .setMessage(containerView.findViewById<RobotMapView>(R.id.iv_map)!!.context.getString(R.string.joystick_failed_connect_robox))
                }
            } catch (ex: Exception) {
                // Any other failure shows its own message, or joystick_unknown_error when it has
                // none.
                Timber.e(ex, "Unknown exception.")
                withContext(Dispatchers.Main) {
                    containerView.findViewById<RobotMapView>(R.id.iv_map)!!
                            .setMessage(ex.message ?: containerView.findViewById<RobotMapView>(R.id.iv_map)!!.context.getString(R.string.joystick_unknown_error))
                }
            }
        }
    }
}
