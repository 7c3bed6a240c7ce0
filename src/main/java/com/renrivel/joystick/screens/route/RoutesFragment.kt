/*
 * Shows a list of routes, lets the user pick one and load it from the menu, delete a route after a
 * confirmation, or rename it through a text dialog. Route lists come from the view model's
 * LiveData into the adapter, and adapter callbacks send user actions back to the view model. The
 * view and list observers are set up in onViewCreated. Each onStart resets the view model's state,
 * fetches routes, then observes errors and the loading state. The loading state drives the
 * pull-to-refresh spinner, and a finished load calls finishIfNavigationEmpty.
 */
package com.renrivel.joystick.screens.route

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import android.text.InputType
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.renrivel.foundation.view.dialog.EditTextDialogFragment.Companion as EditTextDialogs
import com.renrivel.joystick.R
import com.renrivel.joystick.di.getAppComponent
import com.renrivel.joystick.screens.base.BaseDialogFragment
import com.renrivel.joystick.screens.base.LoadState
import com.renrivel.joystick.screens.base.showConfirmDialog
import com.renrivel.joystick.screens.base.showInfoDialog
import app.core.base.list.SelectableItem

class RoutesFragment : BaseDialogFragment() {

    // Scoped to this screen, so a new visit does not start from the last visit's FINISH state
    private val viewModel: RouteViewModel by viewModels(
        factoryProducer = {
            getAppComponent(this)
                .routeProvider
        }
    )

    /**
     * Created in setupRecycler; touching it before onViewCreated throws because it is lateinit.
     */
    private lateinit var mRoutesAdapter: RouteAdapter

    /**
     * These getters look the view up on every access through requireView, so they work only while
     * the fragment's view exists.
     */
    private val appbar get() = requireView().findViewById<Toolbar>(R.id.appbar)
    private val routesRecyclerView get() = requireView().findViewById<RecyclerView>(R.id.routesRecyclerView)!!
    private val swipeRefreshLayout get() = requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)!!

    /**
     * Holds the last error shown. A later delivery of an equal error does not open a second
     * dialog.
     */
    var lastError: Throwable? = null
    /**
     * Belongs to the fragment instance, not the view, so a recreated view does not scroll again.
     */
    private var needsInitialScroll = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call onCreateOptionsMenu is not invoked and the load action never appears.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_routes, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.action_load_route) {
            viewModel.loadSelectedRoute()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_routes, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Runs before fetchRoutes and before the observers below attach, so the new fetch starts
        // from the reset state.
        viewModel.resetState()
        viewModel.fetchRoutes()
        observeErrors()
        observeLoadingState()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // appbar
        (activity as AppCompatActivity).setSupportActionBar(appbar)
        (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
        (activity as AppCompatActivity).supportActionBar?.setHomeButtonEnabled(true)
        (activity as AppCompatActivity).supportActionBar?.title = getString(R.string.joystick_routes)
        setupRecycler()
        observeRoutes()
    }

    private fun setupRecycler() {
        // The three callbacks are, in order, select, delete and edit; each ignores its second
        // argument.
        mRoutesAdapter = RouteAdapter(
            mutableListOf(),
            { route, _ ->
                viewModel.onRouteSelected(route)
            },
            { route, _ ->
                showDeleteConfirm(route)
            },
            { route, _ ->
                editRoute(route)
            }
        )
        // Stable ids need the adapter's getItemId to return a distinct id per route.
        mRoutesAdapter.setHasStableIds(true)
        routesRecyclerView.adapter = mRoutesAdapter
        routesRecyclerView.setItemViewCacheSize(5)
    }

    private fun observeRoutes() {
        viewModel.routesLiveData.observe(viewLifecycleOwner) {
            mRoutesAdapter.setItems(it)
            // Scroll to the selected route only on the first delivery
            if (needsInitialScroll) {
                // Scrolls for every selected item, so if several are selected the last one wins;
                // the 160 is a pixel offset from the top.
                it.forEachIndexed { index, item ->
                    if (item.isSelected) {
                        (routesRecyclerView.layoutManager as LinearLayoutManager?)?.scrollToPositionWithOffset(
                            index,
                            160
                        )
                    }
                }
                // Cleared even when no item is selected. If the first list has no selection, later
                // lists never scroll.
                needsInitialScroll = false
            }
        }
    }

    private fun showDeleteConfirm(route: SelectableItem<Route>) {
        // The view model deletes the route only when the positive button is pressed.
        showConfirmDialog(
            message = getString(R.string.joystick_delete_route_confirm),
            positiveLabel = getString(R.string.joystick_delete),
            onClick = {
                viewModel.deleteRoute(route)
            }
        )
    }

    private fun observeLoadingState() {
        viewModel.loadingState.observe(viewLifecycleOwner) { state ->
            state ?: return@observe
            when (state) {
                LoadState.LOADING -> {
                    // The swipe gesture is enabled only while loading. FINISH and IDLE both
                    // disable it, so the user cannot pull to refresh.
                    swipeRefreshLayout.isEnabled = true
                    swipeRefreshLayout.isRefreshing = true
                }

                LoadState.FINISH -> {
                    swipeRefreshLayout.isEnabled = false
                    swipeRefreshLayout.isRefreshing = false
                    finishIfNavigationEmpty()
                }

                LoadState.IDLE -> {
                    swipeRefreshLayout.isEnabled = false
                    swipeRefreshLayout.isRefreshing = false
                }
            }
        }
    }

    private fun observeErrors() {
        viewModel.errorLiveData.observe(viewLifecycleOwner) { error ->
            error?.run {
                // Show each distinct error only once
                if (this != lastError) {
                    lastError = error
                    // The check uses equals, so a new Throwable instance with the same message
                    // still shows a new dialog.
                    showInfoDialog(message = this.message)
                }
            }
        }
    }

    private fun editRoute(routeItem: SelectableItem<Route>) {
        val mapId = routeItem.item.mapId
        // Both ids must be non-empty before the rename dialog opens. Otherwise an info dialog
        // explains which id is missing.
        if (mapId.isEmpty()) {
            showInfoDialog(message = getString(R.string.joystick_map_id_empty))
            return
        }

        val routeId = routeItem.item.routeId
        if (routeId.isEmpty()) {
            showInfoDialog(message = getString(R.string.joystick_route_id_empty))
            return
        }

        val name = routeItem.item.routeName ?: ""
        // A rename is sent as addRoute with the route's existing mapId and routeId and the entered
        // text. A null routeName pre-fills an empty field.
        EditTextDialogs.create(getString(R.string.joystick_route_name), name, InputType.TYPE_CLASS_TEXT, null,
            { _, s ->
                viewModel.addRoute(mapId, routeId, s)
            }, null
        ).run {
            show(this@RoutesFragment.parentFragmentManager, "EDIT_TEXT_DIALOG")
        }
    }

    override fun onDestroyView() {
        // Runs before super.onDestroyView, so requireView still works. setupRecycler builds a
        // fresh adapter for the next view.
        routesRecyclerView.adapter = null
        super.onDestroyView()
    }
}
