package com.renrivel.renrivel.page.main.cameras

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.resource.Resource
import app.resource.Status
import com.renrivel.renrivel.R
import com.renrivel.renrivel.core.entity.Robot
import com.renrivel.renrivel.page.main.MainViewModel
import com.renrivel.renrivel.page.main.devices.DevicesFragmentDirections
import com.renrivel.renrivel.screens.common.BaseNavigationFragment

/**
 * The Cameras tab of the devices screen (cameras_dest): the cameras that are not thermal scanners,
 * from the activity's MainViewModel, filtered by the selected site. Pull-to-refresh reloads, the
 * delete icon deletes after a confirmation, a tap opens the camera's detail, and the add item
 * opens the box list to pick the box the new camera joins.
 */
class CamerasFragment : BaseNavigationFragment() {

    private val viewModel: MainViewModel by viewModels({ requireActivity() }) { activityComponent.mainViewModelFactory() }
    private lateinit var adapter: CameraAdapter
    // The detail and box list destinations are actions of DevicesFragment, the parent of this tab's NavHost.
    private val devicesNavController get() = NavHostFragment.findNavController(requireParentFragment().requireParentFragment())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_add_item, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId != R.id.add) return super.onOptionsItemSelected(item)
        navigateIfPresent(DevicesFragmentDirections.navigateToBoxes(true), devicesNavController)
        return true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_scanners, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = view.findViewById<RecyclerView>(R.id.rv_devices)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.addItemDecoration(DividerItemDecoration(recyclerView.context, DividerItemDecoration.VERTICAL))
        adapter = CameraAdapter(ArrayList(), {
            navigateIfPresent(DevicesFragmentDirections.navigateToCameraDetail(it.robotId), devicesNavController)
        }, { camera ->
            showPromptDialog(getString(R.string.confirm_to_delete), getString(R.string.confirm_delete_camera_message),
                onPositiveButtonClick = { viewModel.deleteOfflineCamera(camera) })
        })
        recyclerView.adapter = adapter
        view.findViewById<SwipeRefreshLayout>(R.id.srl_devices).setOnRefreshListener { viewModel.refreshOfflineCameras(true) }
        viewModel.getOfflineCamerasLiveData().observe(viewLifecycleOwner) { event -> event.contentIfNotHandled?.let { render(it) } }
        // The current value arrives at once, so this also makes the first load.
        viewModel.getSiteSelectedLiveData().observe(viewLifecycleOwner) { viewModel.refreshOfflineCameras(false) }
    }

    private fun render(resource: Resource<List<Robot>>) {
        requireView().findViewById<SwipeRefreshLayout>(R.id.srl_devices).isRefreshing = resource.status == Status.LOADING
        when (resource.status) {
            Status.SUCCESS -> resource.data?.let { cameras ->
                val siteId = viewModel.getSiteId()
                adapter.setItems(cameras.filter { siteId == null || it.box?.site?.id == siteId })
            }
            Status.ERROR -> resource.message?.let { showInfoDialog(message = it) }
            else -> {}
        }
    }

    override fun onDestroyView() {
        requireView().findViewById<RecyclerView>(R.id.rv_devices).adapter = null
        super.onDestroyView()
    }
}
