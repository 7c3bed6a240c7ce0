/*
 * Binds one route card in a RecyclerView list: it shows the selected state, the route id and the
 * route name, forwards card clicks, and loads the route's map in the background so the path is
 * drawn on a RobotMapView. bindRoute fills the text views and calls loadMapAndRoute unless
 * loadedRouteName already matches the route id. The network call runs on an IO scope, and every
 * view change is switched back to the main thread.
 */
package com.renrivel.joystick.screens.routineedit.routelist

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.renrivel.joystick.R
import com.renrivel.joystick.app.AppContext
import com.renrivel.joystick.networking.api.RoboxRepository
import com.renrivel.joystick.screens.main.RobotMapView
import com.renrivel.joystick.screens.route.Route
import app.core.base.list.SelectableItem
import app.resource.Status
import retrofit2.HttpException
import java.net.ConnectException
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class RouteSelectViewHolder(
        private val containerView: View,
        private val onItemClick: (SelectableItem<Route>, Int) -> Unit)
    : RecyclerView.ViewHolder(containerView) {

    /**
     * Holds the routeId whose map was last set on the view, or null while a load is running or
     * after it fails. For example, binding "A" twice loads once, and binding "B" afterwards
     * reloads.
     */
    private var loadedRouteName : String? = null

    /**
     * Filled by the injection call in init, which must run before loadMapAndRoute reads it.
     */
    @Inject lateinit var mRoboxRepository: RoboxRepository
    private val coroutineScope = CoroutineScope(Dispatchers.IO)
    /**
     * Holds the current load, which is cancelled before each new load is launched.
     */
    private var loadJob: Job? = null

    init {
        AppContext.moduleApp.component.injectRoutineEditComponent(this)
    }

    private fun handleRouteClick(item: SelectableItem<Route>, position: Int, view: View) {
        onItemClick(item, position)
    }

    /**
     * Shows a loading message and turns off scaling and gestures on the map. It then fetches the
     * map by the route's mapUrl and adds the route's points to it. Statuses other than SUCCESS and
     * ERROR leave the loading message on screen.
     */
    private fun loadMapAndRoute(item: SelectableItem<Route>) {
        val context = containerView.findViewById<RobotMapView>(R.id.iv_map)!!.context
        containerView.findViewById<RobotMapView>(R.id.iv_map)!!.setMessage(context.getString(R.string.joystick_loading))
        containerView.findViewById<RobotMapView>(R.id.iv_map)!!.scaleControl = false
        containerView.findViewById<RobotMapView>(R.id.iv_map)!!.gestureEnabled = false
        containerView.findViewById<RobotMapView>(R.id.iv_map)!!.pathPointRadius = 4F
        containerView.findViewById<RobotMapView>(R.id.iv_map)!!.textSize = 38
        loadJob?.cancel()
        // Cleared before launching, so a failed load leaves it null and the next bind tries again.
        loadedRouteName = null
        loadJob = coroutineScope.launch {
            try {
                val resource = mRoboxRepository.getMap(item.item.mapUrl)

                when (resource.status) {
                    Status.SUCCESS -> {
                        val map = resource.data
                        // If data is null, null is still set as robotMap and the route still
                        // counts as loaded.
                        map?.appendRoute(item.item.route.points)
                        withContext(Dispatchers.Main) {
                            containerView.findViewById<RobotMapView>(R.id.iv_map)!!.robotMap = map
                            loadedRouteName = item.item.routeId
                        }
                    }
                    Status.ERROR -> {
                        withContext(Dispatchers.Main) {
                            containerView.findViewById<RobotMapView>(R.id.iv_map)!!.setMessage(resource.message ?: "Error.")
                        }
                    }
                    else -> Unit
                }
            } catch (ex: HttpException) {
                // Shows the HTTP status code and message on the map view.
                Timber.e(ex, "Http exception")
                withContext(Dispatchers.Main) {
                    containerView.findViewById<RobotMapView>(R.id.iv_map)!!.setMessage("Code=${ex.code()} Message=${ex.message()}")
                }
            } catch (ex: ConnectException) {
                // Shows a localized message for a failed connection.
                Timber.e(ex, "Failed to connect to robox.")
                withContext(Dispatchers.Main) {
                    containerView.findViewById<RobotMapView>(R.id.iv_map)!!.setMessage(containerView.findViewById<RobotMapView>(R.id.iv_map)!!.context.getString(R.string.joystick_failed_connect_robox))
                }
            } catch (ex: Exception) {
                // Shows the exception's own message, or a localized fallback when it has none.
                Timber.e(ex, "Unknown exception.")
                withContext(Dispatchers.Main) {
                    containerView.findViewById<RobotMapView>(R.id.iv_map)!!.setMessage(ex.message ?: containerView.findViewById<RobotMapView>(R.id.iv_map)!!.context.getString(R.string.joystick_unknown_error))
                }
            }
        }
    }

    // routeId, routeName, map
    fun bindRoute(item: SelectableItem<Route>, i:Int) {
        // The card's checked state mirrors the item's selection flag.
        containerView.findViewById<MaterialCardView>(R.id.card_route)!!.isChecked = item.isSelected
        containerView.findViewById<TextView>(R.id.tv_route_id)!!.text = item.item.routeId
        var routeName : CharSequence? = item.item.routeName
        // A null or empty name is shown as a localized placeholder.
        if (routeName.isNullOrEmpty()) {
            routeName = containerView.findViewById<TextView>(R.id.tv_route_name)!!.context.getString(R.string.joystick_no_route_name)
        }
        containerView.findViewById<TextView>(R.id.tv_route_name)!!.text = routeName
        // The listener keeps the item and index from this bind. handleRouteClick passes them to
        // onItemClick and ignores the view.
        containerView.findViewById<MaterialCardView>(R.id.card_route)!!.setOnClickListener { view -> handleRouteClick(item, i, view) }

        // Skips the network load when this holder already shows this route's map.
        if (loadedRouteName != item.item.routeId) {
            loadMapAndRoute(item)
        }
    }

    /**
     * Returns the card's root view.
     */
    fun rootView(): View {
        return containerView
    }
}
