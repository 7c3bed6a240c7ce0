/*
 * Shows the robots held by the activity-scoped MainViewModel, mapping each Resource state to the
 * refresh spinner, an info dialog or list items. onViewCreated builds the list and pull-to-refresh
 * first, then observes the robots LiveData with the view lifecycle, so states are only handled
 * while the views exist. Tapping a robot opens its patrol routine when it has an owner id, and
 * pulling down asks the view model to refresh. onDestroyView detaches the adapter.
 */
package com.renrivel.renrivel.page.main.inspection.robot

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.resource.Resource
import app.resource.Status
import com.renrivel.renrivel.R
import com.renrivel.renrivel.core.entity.Device
import com.renrivel.renrivel.page.main.MainViewModel
import com.renrivel.renrivel.page.main.robots.RobotsAdapter
import com.renrivel.renrivel.screens.common.BaseNavigationFragment

class InspectionRobotsFragment: BaseNavigationFragment() {
    // Shared with the hosting activity
    private val viewModel by viewModels<MainViewModel>(ownerProducer = { requireActivity() }) { activityComponent.viewModelFactory() }
    /**
     * Assigned in setupRecyclerView, so using it before onViewCreated throws.
     */
    private lateinit var adapter: RobotsAdapter
    /**
     * Looked up on each access through requireView, so this and recyclerView only work between
     * onViewCreated and onDestroyView.
     */
    private val swipeRefresh get() = requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)
    private val recyclerView get() = requireView().findViewById<RecyclerView>(R.id.recyclerView)

    private fun openRobotDetail(siteId: Int, robotId: String) {
        navigateIfPresent(PatrolRoutineDirections.navigateToPatrolRoutine(siteId, robotId))
    }

    private fun handleRobotsState(state: Resource<List<Device>>) {
        when (state.status) {
            Status.SUCCESS -> {
                swipeRefresh.isRefreshing = false
                val robots = state.data
                // A null list and a successful empty list are treated the same: the dialog's
                // button leaves the screen.
                if (robots.isNullOrEmpty()) {
                    showInfoDialog(
                        message = getString(R.string.no_robots_list),
                        onButtonClick = { activity?.onBackPressed() }
                    )
                } else {
                    showRobots(robots as ArrayList<Device>)
                }
            }
            Status.ERROR -> {
                swipeRefresh.isRefreshing = false
                showInfoDialog(
                    message = state.message ?: getString(R.string.unknown_error),
                    onButtonClick = { activity?.onBackPressed() }
                )
            }
            Status.LOADING -> {
                swipeRefresh.isRefreshing = true
            }
            else -> Unit
        }
    }

    private fun observeRobotsState(state: Resource<List<Device>>?) {
        // Null states are ignored.
        state?.let(::handleRobotsState)
    }

    private fun setupRecyclerView() {
        val layoutManager = LinearLayoutManager(context)
        recyclerView.layoutManager = layoutManager
        val dividerItemDecoration = DividerItemDecoration(recyclerView.context, layoutManager.orientation)
        recyclerView.addItemDecoration(dividerItemDecoration)

        adapter = RobotsAdapter(
            mutableListOf(),
            {
                val siteId = it.owner?.id
                val id = it.deviceId
                // A robot with no owner cannot be opened; the dialog explains this, and the early
                // return skips navigation.
                if (siteId == null) {
                    showInfoDialog(message = getString(R.string.no_site_id))
                    return@RobotsAdapter
                }
                openRobotDetail(siteId, id)
            },
            {}
        )
        recyclerView.adapter = adapter
    }

    private fun setupSwipeRefresh() {
        swipeRefresh.isEnabled = true
        swipeRefresh.setOnRefreshListener { viewModel.refreshRobots(true) }
    }

    private fun showRobots(robots: List<Device>) {
        if (recyclerView != null) {
            // Defers setItems until the RecyclerView runs its queued work, rather than changing
            // items inside the observer call.
            recyclerView.post {
                adapter.setItems(robots)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_robots, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        setupSwipeRefresh()
        viewModel.getRobotsLiveData().observe(viewLifecycleOwner, ::observeRobotsState)
    }

    override fun onDestroyView() {
        // Cleared before super so the list stops holding this adapter; the next onViewCreated
        // builds a new one.
        recyclerView.adapter = null
        super.onDestroyView()
    }
}
