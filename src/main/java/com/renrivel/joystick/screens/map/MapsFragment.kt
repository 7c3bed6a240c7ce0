/*
 * Shows the robot's maps in a refreshable list and sends every card action and menu item to
 * MapViewModel. Observers wire the view model's list, loading state, error and result streams to
 * the adapter, the refresh indicator and dialogs. The first load starts at the end of
 * onViewCreated, after all observers are attached.
 */
package com.renrivel.joystick.screens.map

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.result.Event2
import app.result.Resource
import com.renrivel.joystick.R
import com.renrivel.joystick.di.getAppComponent
import com.renrivel.joystick.screens.base.BaseDialogFragment
import com.renrivel.joystick.screens.base.LoadState
import com.renrivel.joystick.screens.base.showConfirmDialog
import com.renrivel.joystick.screens.base.showInfoDialog

/**
 * The robot's maps: tap selects the map to use, long tap marks maps for upload or removal, and
 * each card can be processed, edited or deleted.
 */
class MapsFragment : BaseDialogFragment() {

    /**
     * The view model comes from the app component's map provider factory.
     */
    private val viewModel: MapViewModel by viewModels { getAppComponent().mapProvider }

    private lateinit var adapter: MapListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu and onOptionsItemSelected below are not called.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_maps, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (activity as AppCompatActivity).apply {
            setSupportActionBar(view.findViewById<Toolbar>(R.id.toolbar))
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.title = getString(R.string.joystick_maps)
        }
        // The five callbacks select, toggle, delete after a confirmation dialog, activate, and
        // open the editor. The editor is opened only for a map with a non-null id.
        adapter = MapListAdapter(ArrayList(),
            { item, _ -> viewModel.selectMap(item) },
            { item, _ -> viewModel.toggleMap(item) },
            { item, _ -> showConfirmDialog(message = getString(R.string.joystick_delete_map_confirm), onConfirm = { viewModel.deleteMap(item) }) },
            { item, _ -> viewModel.activateMap(item) },
            { item, _ -> item.item.id?.let { navigateIfPossible(MapsFragmentDirections.Companion.toMapEditAction(it)) } })
        view.findViewById<RecyclerView>(R.id.recycler_view)!!.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@MapsFragment.adapter
        }
        val refresh = view.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)!!
        refresh.setOnRefreshListener { viewModel.refresh(true) }
        // A null list is shown as empty.
        viewModel.mapListLiveDataPublic.observe(viewLifecycleOwner) { adapter.setItems(it ?: ArrayList()) }
        viewModel.loadingStateLiveData.observe(viewLifecycleOwner) {
            refresh.isRefreshing = it == LoadState.LOADING
            // Each FINISH state clears the indicator and then calls finishIfNavigationEmpty.
            if (it == LoadState.FINISH) finishIfNavigationEmpty()
        }
        // The error is cleared right after its dialog is shown, and a null value shows nothing.
        viewModel.errorLiveData.observe(viewLifecycleOwner) { it?.let { error -> showInfoDialog(message = error.message); viewModel.clearError() } }
        viewModel.submitResultLiveData.observe(viewLifecycleOwner) { showResult(it) }
        viewModel.checkResultLiveData.observe(viewLifecycleOwner) { showResult(it) }
        // The first load passes false; only the swipe gesture passes true.
        viewModel.refresh(false)
    }

    private fun showResult(event: Event2<Resource<kotlin.Unit>>) {
        val result = event.contentIfNotHandled
        // Only an error result shows a dialog; anything else, including null content, passes
        // silently.
        if (result is Resource.Error) showInfoDialog(message = result.throwable?.message)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_maps, menu)
    }

    /**
     * Menu actions run on the view model and report the item as handled; other items fall to the
     * default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.action_launch_map -> { viewModel.launchSelectedMap(); true }
        R.id.action_upload_maps -> { viewModel.submitMaps(); true }
        R.id.action_delete_maps -> { viewModel.saveMaps(); true }
        else -> super.onOptionsItemSelected(item)
    }
}
