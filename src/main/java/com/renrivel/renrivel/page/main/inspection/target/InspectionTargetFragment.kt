/*
 * Shows a robot routine's inspection targets in a list that can be switched between all,
 * unreachable and incomplete targets, narrowed by a search box, and refreshed by pulling down. A
 * filter button stores its choice in the view model, and the filterType observer restyles the
 * buttons, clears the other two result streams and starts the matching load from the navigation
 * arguments. Each result stream then goes to its own handler, which drives the refresh spinner,
 * the empty-state layout and the one shared adapter. Search text goes to the adapter's Filter.
 * Tapping a row opens a bottom sheet for that target.
 */
package com.renrivel.renrivel.page.main.inspection.target

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.resource.Resource
import app.resource.Status
import app.util.OnItemClickListener
import app.util.RecyclerViewKt
import app.core.model.robot.InspectionTarget
import com.renrivel.renrivel.ResourceIds
import com.renrivel.renrivel.R
import com.renrivel.renrivel.page.main.media.upload.InspectionBottomSheet
import com.renrivel.renrivel.screens.common.BaseNavigationFragment
import java.util.ArrayList
import timber.log.Timber

class InspectionTargetFragment: BaseNavigationFragment() {
    val args: InspectionTargetFragmentArgs by navArgs()
    /**
     * The owner is the activity, so this view model and its LiveData outlive this fragment's view
     * and are reused when the view is rebuilt. A newly registered observer gets the latest stored
     * value, which is why the handlers clear a stream once they have used it.
     */
    private val viewModel: InspectionTargetViewModel by viewModels({ requireActivity() }) { this@InspectionTargetFragment.activityComponent.inspectionTargetViewModelProvider() }

    /**
     * Set only in setupRecyclerView, which onViewCreated runs first. The search listener and the
     * result handlers read it, so they must not fire before the view exists.
     */
    private lateinit var mAdapter: InspectionTargetAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without this call the fragment's onCreateOptionsMenu is never called and no search box
        // appears.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_search, menu)

        val searchItem = menu.findItem(R.id.search)
        // If the search item or its action view is missing or not a SearchView, no listener is
        // attached and search does nothing.
        val searchView = searchItem?.actionView as SearchView?
        searchView?.setOnQueryTextListener(SearchQueryListener(searchView, searchItem, this))
    }

    /**
     * A nested, not inner, class, so it keeps the fragment explicitly. It reads fragment.mAdapter
     * on every call, so it always uses the adapter from the current view.
     */
    class SearchQueryListener(private val view: SearchView, private val item: MenuItem?, private val fragment: InspectionTargetFragment): SearchView.OnQueryTextListener {
        /**
         * Submitting a query collapses the search UI, then re-applies the submitted query because
         * collapsing clears the text. Returning false leaves the default SearchView handling in place.
         */
        override fun onQueryTextSubmit(query: String?): Boolean {
            Timber.d("query: $query")
            if (!view.isIconified) {
                view.isIconified = true
            }

            item?.collapseActionView()
            fragment.mAdapter.filter.filter(query)
            return false
        }

        override fun onQueryTextChange(newText: String?): Boolean {
            // Filtering runs on every keystroke, so the list narrows as the user types. Returning
            // false keeps SearchView's own handling.
            fragment.mAdapter.filter.filter(newText)
            return false
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_inspection_target, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupRecyclerView()

        // The observer is registered before the filter is set to ALL, so that first value goes
        // through onFilterChanged and starts the first load. Each time the view is created, the
        // filter goes back to ALL.
        viewModel.filterType.observe(viewLifecycleOwner, ::onFilterChanged)
        // Initialize filter to ALL
        viewModel.setFilterType(TargetStatusFilter.ALL)

        // Set up All button listener
        this.view?.findViewById<TextView>(ResourceIds.allButton)!!.setOnClickListener(::onAllClicked)
        
        // Set up Unreachable button listener
        this.view?.findViewById<TextView>(ResourceIds.unreachableButton)!!.setOnClickListener(::onUnreachableClicked)

        // Set up Incomplete button listener
        this.view?.findViewById<TextView>(ResourceIds.incompleteButton)!!.setOnClickListener(::onIncompleteClicked)

        // These observers are added after the first load has started. LiveData still hands each
        // one its latest value when it is registered.
        viewModel.unreachableResults.observe(viewLifecycleOwner, ::onUnreachableResult)
        viewModel.incompleteResults.observe(viewLifecycleOwner, ::onIncompleteResult)
        viewModel.allResults.observe(viewLifecycleOwner, ::onAllResult)
    }

    private fun onFilterChanged(filterType: TargetStatusFilter) {
        applyFilter(filterType)
    }

    /**
     * Exactly one button ends up selected. The other two streams are cleared so that a value left
     * from an earlier filter is not replayed into the shared adapter. The null checks in onXResult
     * skip those cleared values.
     */
    private fun applyFilter(filterType: TargetStatusFilter) {
        when (filterType) {
            TargetStatusFilter.ALL -> {
                setAllButtonSelected(true)
                setUnreachableButtonSelected(false)
                setIncompleteButtonSelected(false)
                viewModel.clearUnreachableResults()
                viewModel.clearIncompleteResults()
                // The ALL list is loaded by routineId, while the unreachable and incomplete lists
                // below are loaded by routineExecutionId.
                viewModel.loadAllTargets(args.siteId, args.robotId, args.routineId)
            }
            TargetStatusFilter.UNREACHABLE -> {
                setAllButtonSelected(false)
                setUnreachableButtonSelected(true)
                setIncompleteButtonSelected(false)
                viewModel.clearAllResults()
                viewModel.clearIncompleteResults()
                viewModel.loadUnreachableTargets(args.siteId, args.robotId, args.routineExecutionId)
            }
            TargetStatusFilter.INCOMPLETE -> {
                setAllButtonSelected(false)
                setUnreachableButtonSelected(false)
                setIncompleteButtonSelected(true)
                viewModel.clearAllResults()
                viewModel.clearUnreachableResults()
                viewModel.loadIncompleteTargets(args.siteId, args.robotId, args.routineExecutionId)
            }
        }
    }

    private fun onAllClicked(view: View) {
        viewModel.setFilterType(TargetStatusFilter.ALL)
    }
    private fun onUnreachableClicked(view: View) {
        viewModel.setFilterType(TargetStatusFilter.UNREACHABLE)
    }

    private fun onIncompleteClicked(view: View) {
        viewModel.setFilterType(TargetStatusFilter.INCOMPLETE)
    }

    /**
     * Null values, as after a stream is cleared, are ignored so they leave the screen as it is.
     */
    private fun onUnreachableResult(temp: Resource<List<InspectionTarget>>?) {
        if (temp != null) handleUnreachableResult(temp)
    }

    private fun onIncompleteResult(temp: Resource<List<InspectionTarget>>?) {
        if (temp != null) handleIncompleteResult(temp)
    }

    private fun onAllResult(temp: Resource<List<InspectionTarget>>?) {
        if (temp != null) handleAllResult(temp)
    }

    private fun setupRecyclerView() {

        val linearLayoutManager = LinearLayoutManager(context)
        // The view is non-null here because this runs from onViewCreated.
        val recyclerView: RecyclerView = view!!.findViewById(ResourceIds.recyclerView)
        recyclerView.layoutManager = linearLayoutManager
        recyclerView.addItemDecoration(DividerItemDecoration(recyclerView.context, DividerItemDecoration.VERTICAL))

        // Starts empty and is filled by updateItems in the result handlers. A new adapter is made
        // each time the view is created.
        mAdapter = InspectionTargetAdapter(requireContext(), arrayListOf())
        recyclerView.adapter = mAdapter

        RecyclerViewKt.addOnItemClickListener(recyclerView, object : OnItemClickListener {
            override fun onItemClick(position: Int, view: View) {
                // The target's id, as a string, is sent as the device id, along with both the
                // routine id and the execution id from the arguments.
                val target = (recyclerView.adapter as InspectionTargetAdapter).getItem(position)
                showTargetDialog(args.siteId, args.robotId, args.routineId, target.id.toString(), args.routineExecutionId)
            }
        })

        // Pulling to refresh reloads only the current filter. It does not clear the other streams
        // or change the button styles.
        view?.findViewById<SwipeRefreshLayout>(ResourceIds.swipeRefresh)!!.setOnRefreshListener {
            onRefresh(this@InspectionTargetFragment)
        }
    }

    companion object {
        // Reloads the list for the currently selected filter
        private fun onRefresh(fragment: InspectionTargetFragment) {
            // When filterType has no value yet, the else branch does nothing.
            when (fragment.viewModel.filterType.value) {
                TargetStatusFilter.ALL -> fragment.viewModel.loadAllTargets(fragment.args.siteId, fragment.args.robotId, fragment.args.routineId)
                TargetStatusFilter.UNREACHABLE -> fragment.viewModel.loadUnreachableTargets(fragment.args.siteId, fragment.args.robotId, fragment.args.routineExecutionId)
                TargetStatusFilter.INCOMPLETE -> fragment.viewModel.loadIncompleteTargets(fragment.args.siteId, fragment.args.robotId, fragment.args.routineExecutionId)
                else -> {}
            }
        }
    }

    override fun onDestroyView() {
        // Detaching the adapter while the view is still reachable means the adapter, which the
        // fragment keeps, no longer holds the destroyed RecyclerView.
        view?.findViewById<RecyclerView>(ResourceIds.recyclerView)!!.adapter = null
        super.onDestroyView()
    }

    /**
     * A selected button gets white text on the green cornered drawable. An unselected one gets
     * foundation_g4 text on the border background. Each call looks the view up again, so the
     * button must be in the current layout or the !! throws.
     */
    private fun setButtonSelected(buttonId: Int, selected: Boolean) {
        val context = view?.findViewById<TextView>(buttonId)!!.context
        val greenColor = ContextCompat.getColor(context, android.R.color.white)
        val colorRed = ContextCompat.getColor(context, R.color.foundation_g4)
        
        if (selected) {
            view?.findViewById<TextView>(buttonId)!!.background = ContextCompat.getDrawable(context, R.drawable.foundation_rectangle_green_cornered)
            view?.findViewById<TextView>(buttonId)!!.setTextColor(greenColor)
        } else {
            view?.findViewById<TextView>(buttonId)!!.background = ContextCompat.getDrawable(context, R.drawable.border_background)
            view?.findViewById<TextView>(buttonId)!!.setTextColor(colorRed)
        }
    }

    private fun setAllButtonSelected(selected: Boolean) {
        setButtonSelected(ResourceIds.allButton, selected)
    }
    
    private fun setUnreachableButtonSelected(selected: Boolean) {
        setButtonSelected(ResourceIds.unreachableButton, selected)
    }

    private fun setIncompleteButtonSelected(selected: Boolean) {
        setButtonSelected(ResourceIds.incompleteButton, selected)
    }

    /**
     * It uses the activity's fragment manager. When the fragment is detached, activity is null and
     * no sheet is shown.
     */
    private fun showTargetDialog(siteId: Int, robotId: String, routineId: String, deviceId: String, executionId: String) {
        val bottomSheet = InspectionBottomSheet.newInstance(siteId, robotId, routineId, deviceId, executionId)
        val fragmentManager: FragmentManager? = activity?.supportFragmentManager
        fragmentManager?.let {
            bottomSheet.show(it, bottomSheet.tag)
        }
    }

    /**
     * LOADING only starts the spinner. In SUCCESS and ERROR the stream is cleared after use, so it
     * is not replayed. Unlike the other two filters, an empty or null ALL list shows a dialog
     * whose button leaves the screen, and the adapter is not updated.
     */
    private fun handleAllResult(result: Resource<List<InspectionTarget>>) {
        when(result.status) {
            Status.LOADING -> {
                view?.findViewById<SwipeRefreshLayout>(ResourceIds.swipeRefresh)!!.isRefreshing = true
            }
            Status.SUCCESS -> {
                view?.findViewById<SwipeRefreshLayout>(ResourceIds.swipeRefresh)!!.isRefreshing = false
                viewModel.clearAllResults()
                if(result.data.isNullOrEmpty()){
                    showInfoDialog(message = getString(R.string.no_target_list), onButtonClick = {
                        this@InspectionTargetFragment.activity?.onBackPressed()
                    })
                    return
                }
                // These lines show the list again, because an empty unreachable or incomplete
                // result may have hidden it and put up the empty layout.
                view?.findViewById<SwipeRefreshLayout>(ResourceIds.swipeRefresh)!!.visibility = View.VISIBLE
                view?.findViewById<LinearLayout>(ResourceIds.emptyLayout)!!.visibility = View.GONE
                // The cast needs the list to be a java.util.ArrayList at runtime, or it throws
                // ClassCastException. The same holds in the other two handlers.
                mAdapter.updateItems(result.data as ArrayList<InspectionTarget>)
            }
            Status.ERROR -> {
                view?.findViewById<SwipeRefreshLayout>(ResourceIds.swipeRefresh)!!.isRefreshing = false
                // For example, an error with a null message shows the unknown_error string.
                // Pressing the dialog button then goes back, as in the empty case.
                val errorMessage = result.message ?: getString(R.string.unknown_error)
                showInfoDialog(message = errorMessage, onButtonClick = { 
                    this@InspectionTargetFragment.activity?.onBackPressed()
                })
                viewModel.clearAllResults()
            }
        }
    }

    /**
     * An empty or failed unreachable result keeps the user on the screen. It hides the list and
     * shows the empty layout with the no_unreachable_targets text, so the filter buttons stay
     * usable.
     */
    private fun handleUnreachableResult(result: Resource<List<InspectionTarget>>) {
        when(result.status) {
            Status.LOADING -> {
                view?.findViewById<SwipeRefreshLayout>(ResourceIds.swipeRefresh)!!.isRefreshing = true
            }
            Status.SUCCESS -> {
                view?.findViewById<SwipeRefreshLayout>(ResourceIds.swipeRefresh)!!.isRefreshing = false
                viewModel.clearUnreachableResults()
                if(result.data.isNullOrEmpty()){
                    view?.findViewById<SwipeRefreshLayout>(ResourceIds.swipeRefresh)!!.visibility = View.GONE
                    view?.findViewById<LinearLayout>(ResourceIds.emptyLayout)!!.visibility = View.VISIBLE
                    view?.findViewById<TextView>(ResourceIds.emptyText)!!.text = getString(R.string.no_unreachable_targets)
                    return
                }
                view?.findViewById<SwipeRefreshLayout>(ResourceIds.swipeRefresh)!!.visibility = View.VISIBLE
                view?.findViewById<LinearLayout>(ResourceIds.emptyLayout)!!.visibility = View.GONE
                mAdapter.updateItems(result.data as ArrayList<InspectionTarget>)
            }
            Status.ERROR -> {
                view?.findViewById<SwipeRefreshLayout>(ResourceIds.swipeRefresh)!!.isRefreshing = false
                view?.findViewById<SwipeRefreshLayout>(ResourceIds.swipeRefresh)!!.visibility = View.GONE
                view?.findViewById<LinearLayout>(ResourceIds.emptyLayout)!!.visibility = View.VISIBLE
                view?.findViewById<TextView>(ResourceIds.emptyText)!!.text = getString(R.string.no_unreachable_targets)
                val errorMessage = result.message ?: getString(R.string.unknown_error)
                // This dialog has no button action, unlike the ALL error dialog, so closing it
                // leaves the empty state in place.
                showInfoDialog(message = errorMessage)
                viewModel.clearUnreachableResults()
            }
        }
    }

    /**
     * Works like handleUnreachableResult but shows the no_incomplete_targets text. SUCCESS clears
     * the incomplete stream before checking for data, so even an empty result is not replayed.
     */
    private fun handleIncompleteResult(result: Resource<List<InspectionTarget>>) {
        when(result.status) {
            Status.LOADING -> {
                view?.findViewById<SwipeRefreshLayout>(ResourceIds.swipeRefresh)!!.isRefreshing = true
            }
            Status.SUCCESS -> {
                view?.findViewById<SwipeRefreshLayout>(ResourceIds.swipeRefresh)!!.isRefreshing = false
                viewModel.clearIncompleteResults()
                if(result.data.isNullOrEmpty()){
                    view?.findViewById<SwipeRefreshLayout>(ResourceIds.swipeRefresh)!!.visibility = View.GONE
                    view?.findViewById<LinearLayout>(ResourceIds.emptyLayout)!!.visibility = View.VISIBLE
                    view?.findViewById<TextView>(ResourceIds.emptyText)!!.text = getString(R.string.no_incomplete_targets)
                    return
                }
                view?.findViewById<SwipeRefreshLayout>(ResourceIds.swipeRefresh)!!.visibility = View.VISIBLE
                view?.findViewById<LinearLayout>(ResourceIds.emptyLayout)!!.visibility = View.GONE
                mAdapter.updateItems(result.data as ArrayList<InspectionTarget>)
            }
            Status.ERROR -> {
                view?.findViewById<SwipeRefreshLayout>(ResourceIds.swipeRefresh)!!.isRefreshing = false
                view?.findViewById<SwipeRefreshLayout>(ResourceIds.swipeRefresh)!!.visibility = View.GONE
                view?.findViewById<LinearLayout>(ResourceIds.emptyLayout)!!.visibility = View.VISIBLE
                view?.findViewById<TextView>(ResourceIds.emptyText)!!.text = getString(R.string.no_incomplete_targets)
                val errorMessage = result.message ?: getString(R.string.unknown_error)
                // The empty state is already set up above, so closing this dialog leaves the user
                // on the incomplete filter with no list shown.
                showInfoDialog(message = errorMessage)
                viewModel.clearIncompleteResults()
            }
        }
    }
}
