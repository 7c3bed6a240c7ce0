/*
 * Shows a paged, filterable list of events and keeps its filters, refresh spinner and fullscreen
 * playback mode in step with a view model. Navigation args can preset a camera or robot filter.
 * After that, every filter change, pull to refresh or near-end scroll goes through
 * viewModel.reload, and results come back through the observed events state into the adapter.
 * Filter pickers are separate activities started for a result, and each request code used by an
 * open picker method is matched by a branch of onActivityResult. The loading flag is shared by the
 * scroll listener, the refresh listener and submitEvents so that paging does not fire twice.
 */
package com.renrivel.renrivel.page.main.events

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.resource.Resource
import app.resource.Status
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.renrivel.foundation.entity.common.NameLabel
import com.renrivel.renrivel.R
import com.renrivel.renrivel.ResourceIds
import com.renrivel.renrivel.context.UserSession
import com.renrivel.renrivel.networking.events.Event
import com.renrivel.renrivel.page.event.category.CategoryActivity
import com.renrivel.renrivel.page.event.device.DeviceActivity
import com.renrivel.renrivel.page.event.site.SiteActivity
import com.renrivel.renrivel.page.event.time.TimeActivity
import com.renrivel.renrivel.screens.common.BaseNavigationFragment
import javax.inject.Inject
import timber.log.Timber

class EventsFragment : BaseNavigationFragment() {
    /**
     * Filled by activityComponent.inject in onCreate, so it must not be read before then;
     * onViewCreated reads it to decide the category preset.
     */
    @Inject
    lateinit var userContext: UserSession
    /**
     * Created lazily on first access through the activity component's factory. With viewModels it
     * is scoped to this fragment, so its filters outlive a destroyed view while the fragment
     * itself stays alive.
     */
    private val viewModel: EventsViewModel by viewModels { activityComponent.viewModelFactory() }
    /**
     * True between enterFullscreenMode and exitFullscreenMode; isSelected uses it together with
     * fullscreenPosition to find the playing item's view holder.
     */
    private var inFullscreen: Boolean = false
    private var fullscreenPosition: Int = 0
    private lateinit var mAdapter: EventsAdapter
    /**
     * Gate for paging. It starts true so no page request goes out before the first list arrives,
     * and it is set false only inside the runnable posted by submitEvents.
     */
    private var loading: Boolean = true
    /**
     * Last error shown in a dialog; it is reset on success so an identical later error is shown
     * again.
     */
    private var lastErrorMessage: String? = null
    val args: EventsFragmentArgs by navArgs()
    /**
     * Records that args set a device filter, so onDestroyView clears that filter from the
     * longer-lived view model.
     */
    private var argsApplied = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val cameraId = args.cameraId
        val robotId = args.robotId
        // -1 means no camera was passed, and a camera id wins over a robot id when both are set.
        // The second setDevices argument is 0 here and 1 for a robot, the same kind of type value
        // the device picker returns in onActivityResult.
        if (cameraId != -1) {
            Timber.i("cameraId is " + cameraId)
            viewModel.setDevices(listOf(cameraId.toString()), 0)
            viewModel.reload(false, true)
            argsApplied = true
        } else if (robotId != null) {
            Timber.i("robotId is " + robotId)
            viewModel.setDevices(listOf(robotId), 1)
            viewModel.reload(false, true)
            argsApplied = true
        }
        // Runs on every view creation, so the category filter is set to this single category
        // whenever the view is rebuilt for such a user.
        if (userContext.isMiniBoxUser) {
            viewModel.setCategories(listOf("temperature_abnormal"))
        }
        // setupRecycler must come first because it creates mAdapter, which submitEvents and the
        // fullscreen methods rely on.
        setupRecycler()
        setupRefresh()
        bindFilterClicks()
    }

    private fun setupRecycler() {
        // The divider below takes its orientation from this manager, and enterFullscreenMode later
        // casts it to LinearLayoutManager.
        val layoutManager = CustomLinearLayoutManager(context)
        val rv = requireView().findViewById<RecyclerView>(ResourceIds.eventsRecyclerView)
        rv.layoutManager = layoutManager
        val dividerItemDecoration =
            DividerItemDecoration(rv.context, layoutManager.orientation)
        rv.addItemDecoration(dividerItemDecoration)
        // Callbacks in order: mark, open the event's device, delete, annotate, enter fullscreen at
        // a position, exit fullscreen, and the trailing one opens the recorded media. The leading
        // argument of the first callback is ignored.
        mAdapter =
            EventsAdapter(
                ArrayList(),
                { _, event -> viewModel.markEvent(event) },
                { event ->
                    navigateToEvent(event)
                },
                { event -> viewModel.deleteEvent(event) },
                { event -> viewModel.annotateEvent(event) },
                { position -> enterFullscreenMode(position) },
                { exitFullscreenMode() }
            ) { event -> openEventMedia(event) }
        rv.adapter = mAdapter
        // Requests the next page once the list is scrolled close to its end.
        rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val totalItemCount: Int =
                    layoutManager.itemCount
                val lastVisibleItem: Int =
                    layoutManager.findLastVisibleItemPosition()
                // Example: with 40 items loaded and item 35 the last visible, 40 <= 40, so the
                // next page is requested. Setting loading right after this stops further scroll
                // events from asking again until submitEvents posts the new items. Paging passes
                // (true, false) to reload, while refreshes and filter changes pass (false, true).
                if (!loading && totalItemCount <= (lastVisibleItem + 5)) {
                    viewModel.reload(true, false)
                    loading = true
                }
            }
        })
        viewModel.observeEventsState().observe(viewLifecycleOwner, Observer { state ->
            handleEventsState(state)
        })
    }

    /**
     * Each branch drives the swipe spinner: LOADING shows it, and SUCCESS and ERROR hide it. Any
     * other status leaves the screen as it is.
     */
    private fun handleEventsState(state: Resource<List<Event>>) {
        when (state.status) {
            Status.SUCCESS -> {
                requireView().findViewById<SwipeRefreshLayout>(ResourceIds.swipeRefreshLayout).isRefreshing =
                    false
                lastErrorMessage = null
                // A success without data only stops the spinner and keeps the current list.
                state.data?.let { submitEvents(it) }
            }

            Status.LOADING -> {
                requireView().findViewById<SwipeRefreshLayout>(ResourceIds.swipeRefreshLayout).isRefreshing =
                    true
            }

            Status.ERROR -> {
                requireView().findViewById<SwipeRefreshLayout>(ResourceIds.swipeRefreshLayout).isRefreshing =
                    false
                val message = state.message
                // The same error is shown only once in a row.
                if (message != null && message != lastErrorMessage) {
                    showInfoDialog(message = message)
                    lastErrorMessage = message
                }
            }
            else -> {
            }
        }
    }

    private fun setupRefresh() {
        val swipeRefresh = requireView().findViewById<SwipeRefreshLayout>(ResourceIds.swipeRefreshLayout)
        // Starts spinning at once and stops when the first SUCCESS or ERROR state arrives.
        swipeRefresh.isRefreshing = true
        swipeRefresh.isEnabled = true
        swipeRefresh.setOnRefreshListener {
            viewModel.reload(false, true)
            // Blocks paging while the fresh first page loads; the runnable posted by submitEvents
            // reopens it.
            loading = true
        }
    }

    /**
     * Clicks on each container always open its picker. The icon inside each container is rebound
     * by the update methods below, so it either opens the picker or clears the filter, depending
     * on whether that filter is active.
     */
    private fun bindFilterClicks() {
        val timeFilters = requireView().findViewById<RelativeLayout>(ResourceIds.timeFilterLayout)
        val categoryFilters = requireView().findViewById<RelativeLayout>(ResourceIds.categoryFilterLayout)
        val deviceFilters = requireView().findViewById<RelativeLayout>(ResourceIds.deviceFilterLayout)

        timeFilters.setOnClickListener { openTimePicker() }
        categoryFilters.setOnClickListener { openCategoryPicker() }
        deviceFilters.setOnClickListener { openDevicePicker() }

        viewModel.observeDateFilterActive().observe(
            viewLifecycleOwner,
            Observer { enabled ->
                updateDateFilterUi(enabled)
            })
        viewModel.observeCategoriesFilterActive().observe(
            viewLifecycleOwner,
            Observer { enabled ->
                updateCategoryFilterUi(enabled)
            })
        viewModel.observeDevicesFilterActive().observe(
            viewLifecycleOwner,
            Observer { enabled ->
                updateDeviceFilterUi(enabled)
            })
        viewModel.observeMarkedFilterActive().observe(
            viewLifecycleOwner,
            Observer { enabled ->
                updateBookmarkFilterUi(enabled)
            })
        requireView().findViewById<RelativeLayout>(ResourceIds.siteFilterLayout)
            .setOnClickListener { openSitePicker() }

        viewModel.observeSitesFilterActive().observe(
            viewLifecycleOwner,
            Observer { enabled ->
                updateSiteFilterUi(enabled)
            })
    }

    /**
     * Active state: green background, white label, and a cancel icon that clears the date range
     * and reloads from the start. Inactive state: bordered background, grey label, and a chevron
     * that opens the picker. The category, device and site methods below follow the same pattern
     * with their own clear and picker calls.
     */
    private fun updateDateFilterUi(enabled: Boolean) {
        val container = requireView().findViewById<RelativeLayout>(ResourceIds.timeFilterLayout)
        val label = requireView().findViewById<TextView>(ResourceIds.timeFilterText)
        val arrow = requireView().findViewById<ImageView>(ResourceIds.timeFilterIcon)
        val ctx = container.context
        val activeColor = ContextCompat.getColor(ctx, android.R.color.white)
        val inactiveColor = ContextCompat.getColor(ctx, R.color.foundation_g4)
        val cancelIcon = ContextCompat.getDrawable(ctx, R.drawable.ic_cancel)
        val chevronIcon = ContextCompat.getDrawable(ctx, R.drawable.ic_navigate_next)

        if (enabled) {
            container.background =
                ContextCompat.getDrawable(
                    ctx,
                    R.drawable.foundation_rectangle_green_cornered
                )
            label.setTextColor(activeColor)
            arrow.setImageDrawable(cancelIcon)
            // The listener is replaced on every state change, so the icon's action always matches
            // the state it currently shows.
            arrow.setOnClickListener {
                viewModel.clearDateRange()
                viewModel.reload(false, true)
            }
        } else {
            container.background =
                ContextCompat.getDrawable(ctx, R.drawable.border_background)
            label.setTextColor(inactiveColor)
            arrow.setImageDrawable(chevronIcon)
            arrow.setOnClickListener { openTimePicker() }
        }
    }

    private fun updateCategoryFilterUi(enabled: Boolean) {
        val container = requireView().findViewById<RelativeLayout>(ResourceIds.categoryFilterLayout)
        val label = requireView().findViewById<TextView>(ResourceIds.categoryFilterText)
        val arrow = requireView().findViewById<ImageView>(ResourceIds.categoryFilterIcon)
        val ctx = container.context
        val activeColor = ContextCompat.getColor(ctx, android.R.color.white)
        val inactiveColor = ContextCompat.getColor(ctx, R.color.foundation_g4)
        val cancelIcon = ContextCompat.getDrawable(ctx, R.drawable.ic_cancel)
        val chevronIcon = ContextCompat.getDrawable(ctx, R.drawable.ic_navigate_next)

        if (enabled) {
            container.background =
                ContextCompat.getDrawable(
                    ctx,
                    R.drawable.foundation_rectangle_green_cornered
                )
            label.setTextColor(activeColor)
            arrow.setImageDrawable(cancelIcon)
            arrow.setOnClickListener {
                viewModel.clearCategories()
                viewModel.reload(false, true)
            }
        } else {
            container.background =
                ContextCompat.getDrawable(ctx, R.drawable.border_background)
            label.setTextColor(inactiveColor)
            arrow.setImageDrawable(chevronIcon)
            arrow.setOnClickListener { openCategoryPicker() }
        }
    }

    private fun updateDeviceFilterUi(enabled: Boolean) {
        val container = requireView().findViewById<RelativeLayout>(ResourceIds.deviceFilterLayout)
        val label = requireView().findViewById<TextView>(ResourceIds.deviceFilterText)
        val arrow = requireView().findViewById<ImageView>(ResourceIds.deviceFilterIcon)
        val ctx = container.context
        val activeColor = ContextCompat.getColor(ctx, android.R.color.white)
        val inactiveColor = ContextCompat.getColor(ctx, R.color.foundation_g4)
        val cancelIcon = ContextCompat.getDrawable(ctx, R.drawable.ic_cancel)
        val chevronIcon = ContextCompat.getDrawable(ctx, R.drawable.ic_navigate_next)

        if (enabled) {
            container.background =
                ContextCompat.getDrawable(
                    ctx,
                    R.drawable.foundation_rectangle_green_cornered
                )
            label.setTextColor(activeColor)
            arrow.setImageDrawable(cancelIcon)
            arrow.setOnClickListener {
                viewModel.clearDevices()
                viewModel.reload(false, true)
            }
        } else {
            container.background =
                ContextCompat.getDrawable(ctx, R.drawable.border_background)
            label.setTextColor(inactiveColor)
            arrow.setImageDrawable(chevronIcon)
            arrow.setOnClickListener { openDevicePicker() }
        }
    }

    private fun updateSiteFilterUi(enabled: Boolean) {
        val container = requireView().findViewById<RelativeLayout>(ResourceIds.siteFilterLayout)
        val label = requireView().findViewById<TextView>(ResourceIds.siteFilterText)
        val arrow = requireView().findViewById<ImageView>(ResourceIds.siteFilterIcon)
        val ctx = container.context
        val activeColor = ContextCompat.getColor(ctx, android.R.color.white)
        val inactiveColor = ContextCompat.getColor(ctx, R.color.foundation_g4)
        val cancelIcon = ContextCompat.getDrawable(ctx, R.drawable.ic_cancel)
        val chevronIcon = ContextCompat.getDrawable(ctx, R.drawable.ic_navigate_next)

        if (enabled) {
            container.background =
                ContextCompat.getDrawable(
                    ctx,
                    R.drawable.foundation_rectangle_green_cornered
                )
            label.setTextColor(activeColor)
            arrow.setImageDrawable(cancelIcon)
            arrow.setOnClickListener {
                viewModel.clearSites()
                viewModel.reload(false, true)
            }
        } else {
            container.background =
                ContextCompat.getDrawable(ctx, R.drawable.border_background)
            label.setTextColor(inactiveColor)
            arrow.setImageDrawable(chevronIcon)
            arrow.setOnClickListener { openSitePicker() }
        }
    }

    /**
     * Unlike the other filters there is no picker. A click on the whole layout toggles the marked
     * filter, clearing it when active and enabling it when not, and each toggle reloads from the
     * start. The icon tint and the background are the only visible signs of the state.
     */
    private fun updateBookmarkFilterUi(enabled: Boolean) {
        val ctx = requireContext()
        val activeColor = ContextCompat.getColor(ctx, android.R.color.white)
        val inactiveColor = ContextCompat.getColor(ctx, R.color.foundation_g3)
        val icon = ContextCompat.getDrawable(ctx, R.drawable.ic_bookmark)

        if (enabled) {
            icon?.setTint(activeColor)
            requireView().findViewById<ImageView>(ResourceIds.bookmarkFilterIcon).setImageDrawable(icon)
            requireView().findViewById<RelativeLayout>(ResourceIds.bookmarkFilterLayout).setOnClickListener {
                viewModel.clearMarked()
                viewModel.reload(false, true)
            }
            requireView().findViewById<RelativeLayout>(ResourceIds.bookmarkFilterLayout).background =
                ContextCompat.getDrawable(ctx, R.drawable.foundation_rectangle_green_cornered)
        } else {
            icon?.setTint(inactiveColor)
            requireView().findViewById<ImageView>(ResourceIds.bookmarkFilterIcon).setImageDrawable(icon)
            requireView().findViewById<RelativeLayout>(ResourceIds.bookmarkFilterLayout).setOnClickListener {
                viewModel.enableMarkedFilter()
                viewModel.reload(false, true)
            }
            requireView().findViewById<RelativeLayout>(ResourceIds.bookmarkFilterLayout).background =
                ContextCompat.getDrawable(ctx, R.drawable.border_background)
        }
    }

    /**
     * Scrolls the chosen item to the top with an offset of 3, then freezes the list layout and
     * disables pull to refresh so neither can move the item while it plays. Filters, toolbar and
     * bottom navigation are hidden, and the activity goes fullscreen in landscape.
     */
    private fun enterFullscreenMode(position: Int) {
        val lm = requireView().findViewById<RecyclerView>(ResourceIds.eventsRecyclerView)
            .layoutManager as LinearLayoutManager
        lm.scrollToPositionWithOffset(position, 3)
        requireView().findViewById<SwipeRefreshLayout>(ResourceIds.swipeRefreshLayout).isEnabled =
            false
        requireView().findViewById<RecyclerView>(ResourceIds.eventsRecyclerView).isLayoutFrozen = true
        requireView().findViewById<LinearLayout>(ResourceIds.filtersLayout).visibility =
            View.GONE
        activity?.findViewById<Toolbar>(ResourceIds.toolbar)
            ?.visibility = View.GONE
        activity?.findViewById<BottomNavigationView>(ResourceIds.bottomNavigation)
            ?.visibility = View.GONE
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        activity?.requestedOrientation =
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        // isSelected needs both values to find the fullscreen item later.
        inFullscreen = true
        fullscreenPosition = position
    }

    /**
     * Reverses each step of enterFullscreenMode except the scroll, and forces portrait rather than
     * restoring any earlier orientation; fullscreenPosition is left as it is.
     */
    private fun exitFullscreenMode() {
        requireView().findViewById<SwipeRefreshLayout>(ResourceIds.swipeRefreshLayout).isEnabled = true
        requireView().findViewById<RecyclerView>(ResourceIds.eventsRecyclerView).isLayoutFrozen = false
        requireView().findViewById<LinearLayout>(ResourceIds.filtersLayout).visibility =
            View.VISIBLE
        activity?.findViewById<Toolbar>(ResourceIds.toolbar)
            ?.visibility = View.VISIBLE
        activity?.findViewById<BottomNavigationView>(ResourceIds.bottomNavigation)
            ?.visibility = View.VISIBLE
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
        activity?.requestedOrientation =
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        inFullscreen = false
    }

    /**
     * Called only for SUCCESS states that carry data; the whole list from the state replaces the
     * adapter's items.
     */
    private fun submitEvents(events: List<Event>) {
        requireView().findViewById<RecyclerView>(ResourceIds.eventsRecyclerView)
            .post {
                mAdapter.setItems(events)
                loading = false
            }
        // The flag stays set here and is cleared only when the posted submitList runs on a later
        // pass of the main thread. Paging is therefore open once the new items are in the list.
        loading = true
    }

    /**
     * Returns true when it handled the call by asking the fullscreen item to leave fullscreen, and
     * false otherwise. If that item's view holder is not currently bound,
     * findViewHolderForAdapterPosition gives null and nothing exits, yet true is still returned.
     */
    override fun isSelected(): Boolean {
        if (inFullscreen) {
            val fullscreenItem =
                requireView().findViewById<RecyclerView>(ResourceIds.eventsRecyclerView).findViewHolderForAdapterPosition(fullscreenPosition)
                    as EventViewHolder?
            fullscreenItem?.exitFullScreen()
            return true
        }
        return false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_events, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before onViewCreated reads userContext.
        activityComponent.inject(this)
    }

    override fun onDestroyView() {
        // Done before super.onDestroyView, while requireView still returns the view, so the
        // adapter is detached from the list before the view goes away.
        requireView().findViewById<RecyclerView>(ResourceIds.eventsRecyclerView).adapter = null
        // Without args, a device filter picked by the user stays in the view model across view
        // recreation.
        if (argsApplied) {
            viewModel.clearDevices()
        }
        super.onDestroyView()
    }

    /**
     * Request code 103 is matched by the time branch of onActivityResult, and the current range is
     * passed in as extras.
     */
    private fun openTimePicker() {
        val filters = viewModel.getDateFilter()
        val intent =
            Intent(activity, TimeActivity::class.java)
                .putExtra("KEY_FROM_DATE", filters.fromDate)
                .putExtra("KEY_TO_DATE", filters.toDate)
        startActivityForResult(intent, 103)
    }

    private fun openCategoryPicker() {
        // A null category list passes a null extra; request code 102 is matched by the category
        // branch.
        val categories = viewModel.categories
        val intent =
            Intent(activity, CategoryActivity::class.java)
                .putStringArrayListExtra(
                    "KEY_CATEGORY_LIST_STRING",
                    categories?.let { ArrayList(it) }
                )
        startActivityForResult(intent, 102)
    }

    private fun openDevicePicker() {
        // Request code 101 is matched by the device branch; null lists from getFilterLists stay
        // null in the extras.
        val filters = viewModel.getFilterLists()
        val intent =
            Intent(activity, DeviceActivity::class.java)
                .putExtra(
                    "KEY_ROBOT_IDS",
                    filters.categories?.toTypedArray()
                )
                .putExtra(
                    "KEY_CAMERA_IDS",
                    filters.devices?.toTypedArray()
                )
        startActivityForResult(intent, 101)
    }

    private fun openSitePicker() {
        // Request code 1004 is matched by the site branch; a null site list passes a null extra.
        val siteIds = viewModel.siteIds?.let { ArrayList(it) }
        val intent =
            Intent(activity, SiteActivity::class.java)
                .putIntegerArrayListExtra("KEY_SITE_IDS", siteIds)
        startActivityForResult(intent, 1004)
    }

    /**
     * A camera id takes precedence over a robot id, and an event with neither id leads nowhere.
     */
    private fun navigateToEvent(event: Event) {
        val cameraId = event.cameraId
        val robotId = event.robotId
        if (cameraId != null) {
            val directions = EventsFragmentDirections.actionEventCamera(cameraId)
            navigateIfPresent(directions)
            return
        }
        if (robotId != null) {
            val directions = EventsFragmentDirections.actionEventRobot(robotId)
            navigateIfPresent(directions)
        }
    }

    /**
     * Both timestamps are required; if either is missing, an invalid event dialog is shown. Camera
     * events pass a null robot id, while robot events pass -1 in the camera slot.
     */
    private fun openEventMedia(event: Event) {
        val cameraId = event.cameraId
        val robotId = event.robotId
        val startedAt = event.startedAt
        val endedAt = event.endedAt
        if (startedAt == null || endedAt == null) {
            showInfoDialog(message = getString(R.string.invalid_event))
            return
        }
        if (cameraId != null) {
            val directions =
                EventsFragmentDirections.actionSavedVideo(
                    cameraId, null,
                    startedAt,
                    endedAt
                )
            navigateIfPresent(directions)
            return
        }
        if (robotId != null) {
            val directions =
                EventsFragmentDirections.actionSavedVideo(
                    -1, robotId,
                    startedAt,
                    endedAt
                )
            navigateIfPresent(directions)
        }
    }

    /**
     * A cancelled picker, or one returning no data, changes nothing. Each branch reloads from the
     * start only when the picker returned a usable selection, so an empty selection keeps the old
     * filter.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (data == null || resultCode != Activity.RESULT_OK) {
            return
        }

        when (requestCode) {
            102 -> {
                val categories = data.getParcelableArrayListExtra<NameLabel>("KEY_CATEGORY_LIST")
                if (!categories.isNullOrEmpty()) {
                    val values = mutableListOf<String>()
                    for (category in categories) {
                        // Labels without a name are dropped, so if every label lacks a name,
                        // setCategories gets an empty list.
                        category.name?.let { values.add(it) }
                    }
                    viewModel.setCategories(values)
                    viewModel.reload(false, true)
                }
            }
            103 -> {
                val fromDate = data.getStringExtra("KEY_FROM_DATE")
                val toDate = data.getStringExtra("KEY_TO_DATE")
                // Both ends of the range are required; a half range is ignored.
                if (fromDate != null && toDate != null) {
                    viewModel.setDateRange(fromDate, toDate)
                    viewModel.reload(false, true)
                }
            }
            101 -> {
                val devices = data.getStringArrayListExtra("KEY_SELECTED_DEVICES")
                // A missing type reads as 0, the same value onViewCreated passes with a camera id.
                val type = data.getIntExtra("KEY_SELECTED_DEVICES_TYPE", 0)
                Timber.w("devices list size is: %s", devices!!.size)
                Timber.w("devices type is: " + type)
                if (devices.isNotEmpty()) {
                    viewModel.setDevices(devices, type)
                    viewModel.reload(false, true)
                }
            }
            1004 -> {
                val siteIds = data.getIntegerArrayListExtra("KEY_SITE_IDS")
                if (!siteIds.isNullOrEmpty()) {
                    // toList copies the returned Integer list into a Kotlin List for the view
                    // model.
                    viewModel.setSiteIds(siteIds.toList())
                    viewModel.reload(false, true)
                }
            }
        }
    }
}
