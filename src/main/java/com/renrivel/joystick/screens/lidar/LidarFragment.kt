/*
 * Shows lidar metadata in a two-column grid and, once the user confirms a dialog, asks
 * LidarViewModel to load the chosen lidar. onViewCreated sets up the toolbar and the adapter, then
 * observes metas and loadState with the view's lifecycle owner, so both observers end with the
 * view. metas drives the refresh spinner and the grid contents, while loadState either finishes
 * the screen or shows an error when a load completes. Both streams wrap their values in
 * ResourceEvent, and getContentIfNotHandled hands each value out once.
 */
package com.renrivel.joystick.screens.lidar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.renrivel.joystick.R
import com.renrivel.joystick.di.getAppComponent
import com.renrivel.joystick.networking.entity.LidarMeta
import com.renrivel.joystick.screens.base.BaseDialogFragment
import com.renrivel.joystick.screens.base.showDialog
import com.renrivel.joystick.screens.base.showErrorDialog
import app.resource.Resource
import app.resource.Status
import app.util.ResourceEvent

class LidarFragment : BaseDialogFragment() {

    private lateinit var mLidarItemAdapter: LidarListAdapter
    /**
     * Scoped to this fragment, so the ViewModel and its loaded data outlive the fragment's view;
     * a rebuilt view shows the loaded list again, and each new visit loads the list anew.
     */
    private val viewModel by viewModels<LidarViewModel> {
        getAppComponent().lidarProvider
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_lidar, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = activity as AppCompatActivity
        activity.setSupportActionBar(view?.findViewById(R.id.toolbar))
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        activity.supportActionBar?.setDisplayShowHomeEnabled(true)
        activity.supportActionBar?.setTitle(getString(R.string.lidar_title))
        // The adapter is created before observers are attached because renderLidarState writes to
        // the lateinit mLidarItemAdapter.
        setupRecyclerView()
        observeViewModel()
    }

    override fun onDestroyView() {
        // Detaches the adapter while the view still exists. The field keeps the old adapter until
        // the next onViewCreated replaces it.
        requireView().findViewById<RecyclerView>(R.id.recyclerView)!!.adapter = null
        super.onDestroyView()
    }

    private fun setupRecyclerView() {
        // The adapter starts empty and receives items only from the SUCCESS branch of
        // renderLidarState. A tapped item goes to openLidarMeta.
        mLidarItemAdapter = LidarListAdapter(ArrayList()) { openLidarMeta(it) }
        requireView().findViewById<RecyclerView>(R.id.recyclerView)!!.apply {
            layoutManager = GridLayoutManager(requireContext(), 2)
            adapter = mLidarItemAdapter
        }
    }

    private fun observeViewModel() {
        viewModel.metas.observe(viewLifecycleOwner,  { renderLidarState(it) })
        viewModel.loadState.observe(viewLifecycleOwner,  { renderLidarResult(it) })
    }

    private fun renderLidarState(event: ResourceEvent<List<LidarMeta>>) {
        // Each event renders once, but a view rebuilt over a consumed success shows its list again.
        val resource = event.getContentIfNotHandled() ?: event.peekContent().takeIf { it.status == Status.SUCCESS } ?: return
        // LOADING enables the swipe layout only to show its spinner. SUCCESS and ERROR both
        // disable it again, so pull-to-refresh stays unavailable.
        when (resource.status) {
            Status.LOADING -> {
                requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)!!.apply {
                    isEnabled = true
                    isRefreshing = true
                }
            }
            Status.SUCCESS -> {
                requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)!!.apply {
                    isEnabled = false
                    isRefreshing = false
                }
                mLidarItemAdapter.setItems(resource.data)
            }
            Status.ERROR -> {
                requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)!!.apply {
                    isEnabled = false
                    isRefreshing = false
                }
                showErrorDialog(message = resource.message)
            }
        }
    }

    private fun renderLidarResult(event: ResourceEvent<Unit>) {
        // Unlike renderLidarState there is no peek fallback. A consumed result is not replayed on
        // a rebuilt view, so the finish or error runs only once.
        val resource = event.getContentIfNotHandled() ?: return
        when (resource.status) {
            // LOADING falls into the else branch and changes nothing on screen.
            Status.SUCCESS -> finishIfNavigationEmpty()
            Status.ERROR -> showErrorDialog(message = resource.message)
            else -> {}
        }
    }

    private fun openLidarMeta(lidarMeta: LidarMeta) {
        // A null lidarId makes the positive button do nothing. Otherwise the load starts only
        // after confirmation.
        showDialog(message = getString(R.string.load_lidar_message),
                   positiveFun = { lidarMeta.lidarId?.let { lidarId -> viewModel.loadLidar(lidarId) } })
    }
}
