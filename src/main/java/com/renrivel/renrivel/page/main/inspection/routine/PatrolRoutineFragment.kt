/*
 * Shows a robot's patrol routines in a filterable list. When one is tapped, it loads that
 * routine's executions for a date and navigates to the inspection target. Two observed streams
 * from an activity-scoped view model drive the screen: routine results fill the adapter, and
 * execution results go through pickDisplayName and then navigation. The tapped routine id is kept
 * in mSelectedRoutineId between the tap and the execution result, and it is carried across
 * recreation in the saved-state bundle. onViewCreated builds the adapter before it starts
 * observing, because the routine handler writes into mAdapter.
 */
package com.renrivel.renrivel.page.main.inspection.routine

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.resource.Resource
import app.resource.Status
import app.util.OnItemClickListener
import app.util.RecyclerViewKt
import app.core.model.robot.RoutineEntry
import com.renrivel.renrivel.R
import com.renrivel.renrivel.ResourceIds
import com.renrivel.renrivel.context.ServerEnvironment
import com.renrivel.renrivel.context.UserSession
import com.renrivel.renrivel.model.robots.PatrolRoutine
import com.renrivel.renrivel.screens.common.BaseNavigationFragment
import com.renrivel.renrivel.screens.timeline.DatePickerFragment
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import org.threeten.bp.LocalDate
import timber.log.Timber

class PatrolRoutineFragment : BaseNavigationFragment() {

    /**
     * Supplies the siteId and robotId used for loading and navigation.
     */
    val routineArgs: PatrolRoutineFragmentArgs by navArgs()

    /**
     * The view model is owned by the activity rather than this fragment, so its streams can
     * already hold a result when observation starts; the handlers call clearRoutines and
     * clearExecutions after reading a success or error.
     */
    private val viewModel: PatrolRoutineViewModel by viewModels(
        factoryProducer = { activityComponent.viewModelFactory() },
        ownerProducer = { requireActivity() }
    )

    /**
     * Set on item tap and read in onExecutionsChanged, so it must be assigned before a non-empty
     * execution result arrives.
     */
    private lateinit var mSelectedRoutineId: String

    lateinit var userContext: UserSession

    /**
     * Created in setupRecyclerView; both the routine handler and the search listener filter or
     * fill it.
     */
    private lateinit var mAdapter: PatrolRoutineAdapter

    /**
     * Pick display name from routine entries, preferring the entry with the highest
     * primary sort key, then the one with the highest fallback sort key.
     */
    private fun pickDisplayName(routines: List<RoutineEntry>): String {
        val size = routines.size
        // An empty list gives "", which onExecutionsChanged treats as no navigation.
        return if (size == 0) {
            ""
        } else if (size == 1) {
            // A single entry is returned without looking at its timestamps.
            routines[0].id
        } else{
            // Example: A(startedAt 10), B(startedAt null, startAt 50), C(startedAt 20) leaves A
            // and C, the descending sort puts C first, and C's id is returned; B's startAt is
            // ignored.
            val filtered = routines.filter { it.startedAt != null}
            if (filtered.isNotEmpty()){
                filtered.sortedWith(ByPrimaryComparator<RoutineEntry>())[0].id
            }else {
                // Reached only when no entry has startedAt, so startAt decides.
                val filtered2 = routines.filter { it.startAt != null }
                return if (filtered2.isNotEmpty()) {
                    filtered2.sortedWith(ByFallbackComparator())[0].id
                } else {
                    // With neither timestamp on any entry, list order decides.
                    routines[0].id
                }
            }
        }
    }

    private fun navigateToInspection(siteId: Int, robotId: String, routineId: String, routineName: String) {
        navigateIfPresent(InspectionTargetDirections.navigateToInspectionTarget(siteId, robotId, routineId, routineName))
    }

    private fun onRoutinesChanged(resource: Resource<List<PatrolRoutine>>) {
        when(resource.status){
            Status.SUCCESS ->{
                (view?.findViewById<View>(ResourceIds.swipeRefreshLayout) as SwipeRefreshLayout).isRefreshing = false

                // Clearing first is harmless because data is read from the resource parameter, not
                // from the view model.
                viewModel.clearRoutines()

                val it = resource.data
                // A null or empty list shows a dialog whose callback leaves the screen.
                if(it == null || it.isEmpty()){
                    showInfoDialog(message = getString(R.string.no_patrol_routine_list)) { activity?.onBackPressed() }
                }else {
                    // The cast requires the data to be an ArrayList at runtime; any other List
                    // type throws.
                    mAdapter.setItems(it as ArrayList<PatrolRoutine>)
                }
            }
            Status.LOADING -> {
                (view?.findViewById<View>(ResourceIds.swipeRefreshLayout) as SwipeRefreshLayout).isRefreshing = true
            }
            Status.ERROR -> {
                (view?.findViewById<View>(ResourceIds.swipeRefreshLayout) as SwipeRefreshLayout).isRefreshing = false
                val error = resource.message ?: getString(R.string.unknown_error)
                // On failure the dialog closes the screen, like the empty case.
                showInfoDialog(message = error) { activity?.onBackPressed() }

                viewModel.clearRoutines()
            }
            else -> {
                // Do nothing.
            }
        }
    }

    private fun onExecutionsChanged(resource: Resource<List<RoutineEntry>>) {
        when (resource.status) {
            Status.SUCCESS -> {
                (view?.findViewById<View>(ResourceIds.swipeRefreshLayout) as SwipeRefreshLayout).isRefreshing = false
                viewModel.clearExecutions()
                val entries = resource.data
                // No executions for the chosen date show the no-task dialog and stay on the list.
                if ((entries == null) || entries.isEmpty()) {
                    showNoTaskDialog()
                } else {
                    // The value passed on as the routine name is an entry id chosen by
                    // pickDisplayName.
                    val displayName: String = pickDisplayName(entries as ArrayList<RoutineEntry>)
                    if (displayName.isNotEmpty()) {
                        navigateToInspection(routineArgs.siteId, routineArgs.robotId, mSelectedRoutineId, displayName)
                    }
                }
            }
            Status.LOADING ->{
                (view?.findViewById<View>(ResourceIds.swipeRefreshLayout) as SwipeRefreshLayout).isRefreshing = true
            }
            Status.ERROR->{
                (view?.findViewById<View>(ResourceIds.swipeRefreshLayout) as SwipeRefreshLayout).isRefreshing = false
                // Unlike a routine error, this one keeps the screen open and only logs the
                // message.
                showNoTaskDialog()
                val error = resource.message ?: getString(R.string.unknown_error)
                Timber.e(error)
                viewModel.clearExecutions()
            }
            else -> {
                // Do nothing.
            }
        }
    }

    private fun setupRecyclerView() {
        // Assumes the fragment view exists; a null view fails the cast.
        val recyclerView = view?.findViewById<View>(ResourceIds.recyclerView) as RecyclerView
        val divider = recyclerView.context.let { context ->
            DividerItemDecoration(context,
                DividerItemDecoration.VERTICAL
            )
        }
        recyclerView.addItemDecoration(divider)
        // The adapter starts empty and is filled when routines succeed.
        mAdapter = PatrolRoutineAdapter(requireContext(), ArrayList())
        recyclerView.adapter = mAdapter
        RecyclerViewKt.addOnItemClickListener(recyclerView, object : OnItemClickListener {
            @SuppressLint("SimpleDateFormat")
            override fun onItemClick(position: Int, view: View) {
                // Records which routine the coming execution result belongs to.
                mSelectedRoutineId = (recyclerView.adapter as PatrolRoutineAdapter).getItem(position).id
                val server = userContext.server
                // Only the two development environments let the user choose a date; any other
                // server uses today.
                if ((server == ServerEnvironment.CHINA_DEV) || (server == ServerEnvironment.DEV)) {
                    showDatePicker()
                } else {
                    // Eight digits: four-digit year, then two-digit month and day, the same shape
                    // onDatePicked builds.
                    val date = SimpleDateFormat("yyyyMMdd").format(Date())
                    viewModel.loadRoutineExecutions(routineArgs.robotId, mSelectedRoutineId, date)
                }
            }
        })
        (view?.findViewById<View>(ResourceIds.swipeRefreshLayout) as SwipeRefreshLayout).setOnRefreshListener { refreshRoutines() }
    }

    private fun refreshRoutines() {
        viewModel.loadPatrolRoutines(routineArgs.robotId)
    }

    private fun showDatePicker() {
        // DatePicker months are zero-based, so one is subtracted here and added back in
        // onDatePicked.
        val datePicker: DatePickerFragment = DatePickerFragment.Companion.newInstance(LocalDate.now().year, LocalDate.now().monthValue - 1, LocalDate.now().dayOfMonth)
        datePicker.setOnDateSetListener { dp, year, month, day ->
            onDatePicked(
                dp,
                year,
                month,
                day
            )
        }
        showDialog(datePicker, "TAG_DATE_PICKER")
    }

    private fun onDatePicked(picker: DatePicker, year: Int, month: Int, day: Int) {
        // Zero-padding keeps the string at eight digits, e.g. month index 0 becomes "01" and day 7
        // becomes "07".
        val str = year.toString() + String.format("%02d", month + 1) + String.format("%02d", day)
        viewModel.loadRoutineExecutions(routineArgs.robotId, mSelectedRoutineId, str)
    }

    private fun showNoTaskDialog() {
        showDialog(NoInspectionTaskDialogFragment.Companion.newInstance(), "NO_INSPECTION_TASK_DIALOG_ID")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs first so mAdapter exists before any routine result is delivered.
        setupRecyclerView()

        // Observing with viewLifecycleOwner drops the observers when the view is destroyed, while
        // the view model lives on with the activity.
        viewModel.getExecutions().observe(this.viewLifecycleOwner, {
            if (it != null) {
                onExecutionsChanged(it)
            }
        })
        viewModel.getRoutines().observe(this.viewLifecycleOwner, {
            if (it != null) {
                onRoutinesChanged(it!!)
            }
        })

        // The load is started after both observers are attached.
        viewModel.loadPatrolRoutines(routineArgs.robotId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restores the tapped routine so an execution result after recreation can still navigate;
        // the key matches onSaveInstanceState.
        savedInstanceState?.getString("selected_routine_id")?.let { mSelectedRoutineId = it }
        activityComponent.inject(this)
        // Needed for onCreateOptionsMenu to be called.
        setHasOptionsMenu( true )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // No item may have been tapped yet, and reading an unassigned lateinit would throw.
        if (::mSelectedRoutineId.isInitialized) {
            outState.putString("selected_routine_id", mSelectedRoutineId)
        }
    }

    /**
     * 监听 搜索事件
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_search, menu)
        val searchItem = menu.findItem(R.id.search)
        // A missing action view leaves search without a listener; an action view of another type
        // throws at the cast.
        val searchView = searchItem?.actionView as SearchView?
        if (searchView != null) {

            //监听输入框事件
            searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener{
                override fun onQueryTextSubmit(query: String?) :Boolean{
                        Timber.d("query: $query")
                        // Closing the search field clears its text, so the query is filtered again.
                        if (!searchView.isIconified) {
                            searchView.setIconified(true)
                        }
                        searchItem?.collapseActionView()
                        // Filters with the submitted query.
                        mAdapter.filter.filter(query)
                    // Returning false leaves the SearchView to run its default submit handling.
                    return false
                }

                override fun onQueryTextChange(newText: String?) :Boolean{
                    // 通知 Adapter 内容改变，重新进行过滤操作
                    mAdapter.filter.filter(newText)
                    // Returning false lets the SearchView keep its default behaviour for text
                    // changes.
                    return false
                }
            })
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_patrol_routine, container, false)
    }

    override fun onDestroyView() {
        (view?.findViewById<View>(ResourceIds.recyclerView) as RecyclerView).adapter = null
        super.onDestroyView()
    }

}
