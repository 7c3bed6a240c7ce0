/*
 * Loads the routes of one map into a list and lets the user choose one, which is passed to a
 * callback given at creation. The map id and the preselected route id travel in the arguments and
 * feed loadRoutes. Taps update the view model's selection, and the toolbar menu reads it back.
 */
package com.renrivel.joystick.screens.routineedit.routelist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.result.EventObserver
import app.result.Resource
import com.renrivel.joystick.R
import com.renrivel.joystick.app.AppContext
import com.renrivel.joystick.screens.base.InfoDialogFragment
import com.renrivel.joystick.screens.route.Route

/**
 * Picks one route of a map for the routine editor, the way MapPickerFragment picks the map: tap
 * selects, the done item hands the selected route on and closes.
 */
class RouteSelectFragment : InfoDialogFragment() {

    private val viewModel: RouteListViewModel by viewModels { AppContext.moduleApp.component.routineActionProvider }

    /**
     * Set only by newInstance and kept outside the arguments, so a fragment created any other way
     * has no callback and the done item just closes.
     */
    private var onRouteSelected: ((Route) -> Unit)? = null

    private lateinit var routeAdapter: RouteAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.f_map_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Toolbar>(R.id.tb_list_co)!!.apply {
            title = getString(R.string.joystick_routes)
            setNavigationIcon(R.drawable.ic_g_1)
            setNavigationOnClickListener { dismiss() }
            inflateMenu(R.menu.mn_f_1)
            // Any menu item acts as done. With a route selected, that route is passed on and the
            // dialog closes; otherwise a hint dialog asks for a selection and the list stays open.
            setOnMenuItemClickListener {
                val route = viewModel.selectedRoute
                if (route != null) {
                    onRouteSelected?.invoke(route.item)
                    dismiss()
                } else {
                    showInfoDialog(getString(R.string.joystick_select_route), null, null, null)
                }
                true
            }
        }
        routeAdapter = RouteAdapter(ArrayList()) { route, _ -> viewModel.selectRoute(route) }
        view.findViewById<RecyclerView>(R.id.rv_list_co)!!.adapter = routeAdapter
        val refresh = view.findViewById<SwipeRefreshLayout>(R.id.srl_list_co)!!
        viewModel.routes.observe(viewLifecycleOwner) { routeAdapter.setItems(it) }
        viewModel.status.observe(viewLifecycleOwner, EventObserver<Resource<Unit>> {
            // The refresh indicator only mirrors the loading state; no refresh listener is set
            // here.
            refresh.isRefreshing = it is Resource.Loading
            if (it is Resource.Error) showInfoDialog(null, it.throwable?.message, null, null)
        })
        // The map id is required, and !! throws if it is missing; the route id may be null.
        viewModel.loadRoutes(requireArguments().getString("KEY_MAP_ID")!!, requireArguments().getString("KEY_ROUTE_ID"))
    }

    companion object {
        fun newInstance(mapId: String, selectedRouteId: String?, onRouteSelected: (Route) -> Unit) = RouteSelectFragment().apply {
            arguments = Bundle().apply {
                putString("KEY_MAP_ID", mapId)
                putString("KEY_ROUTE_ID", selectedRouteId)
            }
            this.onRouteSelected = onRouteSelected
        }
    }
}
