/*
 * Lists the saved videos for the camera and robot ids in the navigation args, loads them through
 * SavedVideosViewModel and reloads them on pull-to-refresh. The view model's LiveData feeds
 * handleState, which maps LOADING, SUCCESS and ERROR to the refresh spinner, the adapter's
 * contents or an info dialog. The adapter calls enterFullScreen and restoreLayout during playback.
 * The full-screen state those two methods record lets isSelected send a back event to the holder
 * that is playing.
 */
package com.renrivel.renrivel.page.camera.video

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import app.resource.Resource
import app.resource.Status

import com.renrivel.foundation.entity.SavedVideo
import com.renrivel.renrivel.R
import com.renrivel.renrivel.screens.common.BaseNavigationFragment

class SavedVideosFragment : BaseNavigationFragment() {
    val navArgs by navArgs<SavedVideosFragmentArgs>()
    private val viewModel: SavedVideosViewModel by viewModels {
        activityComponent.viewModelFactory()
    }

    /**
     * Looked up again on every access instead of being cached, so using it outside the view's
     * lifetime makes requireView throw.
     */
    private val recyclerView get() = requireView().findViewById<RecyclerView>(R.id.recyclerView)
    private val swipeContainer get() = requireView().findViewById<SwipeRefreshLayout>(R.id.swipeContainer)

    /**
     * Together with fullScreenPosition, records which adapter position is playing full screen so
     * that isSelected can find its holder.
     */
    private var isFullScreen = false
    private var fullScreenPosition = 0
    /**
     * Assigned in setupRecycler; handleState relies on it already being set.
     */
    private lateinit var mAdapter: SavedVideosAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            R.layout.fragment_saved_video,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupRecycler()
        // The observer is registered after setupRecycler, so mAdapter exists before the first
        // state arrives.
        viewModel.savedVideos.observe(viewLifecycleOwner) { handleState(it) }
        viewModel.loadVideos(navArgs.cameraId, navArgs.robotId)
    }

    private fun setupRecycler() {
        recyclerView.apply {
            addItemDecoration(
                DividerItemDecoration(
                    context,
                    DividerItemDecoration.VERTICAL
                )
            )
            mAdapter = SavedVideosAdapter(
                mutableListOf(),
                { enterFullScreen(it) },
                { restoreLayout() }
            )
            adapter = mAdapter
        }
        swipeContainer.setOnRefreshListener { viewModel.loadVideos(navArgs.cameraId, navArgs.robotId) }
    }

    private fun handleState(state: Resource<List<SavedVideo>>) {
        when (state.status) {
            Status.SUCCESS -> {
                swipeContainer.isRefreshing = false
                // A SUCCESS with null data only stops the spinner and leaves the current list in
                // place.
                val videos = state.data ?: return
                mAdapter.setVideos(videos)
            }
            Status.ERROR -> {
                swipeContainer.isRefreshing = false
                // Uses the unknown_error string when the resource has no message.
                showInfoDialog(message = state.message ?: getString(R.string.unknown_error))
            }
            Status.LOADING -> {
                swipeContainer.isRefreshing = true
            }
        }
    }

    // Leaves full-screen playback if it is active; returns whether the event was handled.
    override fun isSelected(): Boolean {
        return if (isFullScreen) {
            // The holder is null if that position is not laid out. In that case nothing is exited,
            // but the event still counts as handled.
            val holder = recyclerView
                .findViewHolderForAdapterPosition(fullScreenPosition) as SavedVideoViewHolder?
            holder?.exitFullScreen()
            true
        } else {
            false
        }
    }

    /**
     * Scrolls the tapped item to the top with a 3-pixel offset. It then freezes the list's layout
     * and disables pull-to-refresh so the item stays in place. Finally it hides the activity's
     * toolbar, switches the window to full screen and forces landscape.
     */
    private fun enterFullScreen(position: Int) {
        (recyclerView.layoutManager as LinearLayoutManager)
            .scrollToPositionWithOffset(position, 3)
        swipeContainer.isEnabled = false
        recyclerView.isLayoutFrozen = true
        activity?.findViewById<Toolbar>(R.id.toolbar)?.visibility = View.GONE
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        isFullScreen = true
        fullScreenPosition = position
    }

    /**
     * Reverses each step of enterFullScreen and forces portrait. fullScreenPosition is left
     * unchanged because it is only read while isFullScreen is true.
     */
    private fun restoreLayout() {
        swipeContainer.isEnabled = true
        recyclerView.isLayoutFrozen = false
        activity?.findViewById<Toolbar>(R.id.toolbar)?.visibility = View.VISIBLE
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        isFullScreen = false
    }

    override fun onDestroyView() {
        // Clears the adapter before the view is torn down, so the RecyclerView no longer
        // references mAdapter.
        recyclerView.adapter = null
        super.onDestroyView()
    }
}
