/*
 * Shows a queue of routine executions in a pull-to-refresh list, with a switch that pauses the
 * queue. The fragment observes four view-model streams (error events, paused state, the item list
 * and the load result) and sends user actions back to the view model: switch taps, item toggles,
 * item retries and refreshes. The load result drives the refresh spinner, and on success it also
 * submits its data to the adapter. The adapter must be built in setupRecyclerView before any
 * observer is registered, because the list observers write to it.
 */
package com.renrivel.joystick.screens.routineexecutionqueue

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Switch
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.result.Event2
import app.resource.Resource
import app.resource.Status
import com.renrivel.foundation.view.dialog.ConfirmDialogFragment.Companion as ConfirmDialogs
import com.renrivel.joystick.R
import com.renrivel.joystick.di.getAppComponent
import com.renrivel.joystick.networking.entity.RoutineExecution
import com.renrivel.joystick.screens.base.BaseDialogFragment
import com.renrivel.joystick.screens.base.showInfoDialog

class RoutineExecutionQueueFragment : BaseDialogFragment() {

    /**
     * The view model is scoped to this fragment and built by the factory that the app component
     * exposes as executionQueueProvider.
     */
    private val viewModel: RoutineExecutionQueueViewModel by viewModels { getAppComponent().executionQueueProvider }
    /**
     * Assigned only in setupRecyclerView, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mRoutineExecutionItemAdapter: RoutineExecutionAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_routine_execution_queue, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as AppCompatActivity).setSupportActionBar(requireView().findViewById(R.id.toolbar))
        (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
        (activity as AppCompatActivity).supportActionBar?.setDisplayShowHomeEnabled(true)
        (activity as AppCompatActivity).supportActionBar?.title = getString(R.string.routine_execution_queue_title)

        // Must run before the observers below, since onItemsChanged and renderState call
        // submitList on the adapter.
        setupRecyclerView()

        viewModel.errorEvents.observe(viewLifecycleOwner) { showError(this, it) }
        // Seeds the switch from the current value, with null treated as not paused, before the
        // observer takes over keeping it in sync.
        requireView().findViewById<Switch>(R.id.queue_paused_switch)!!.isChecked = viewModel.pausedState.value ?: false
        // A click listener fires only on user taps, so when onSwitchChanged sets isChecked from
        // code it does not call toggleQueuePaused again and start a loop.
        requireView().findViewById<Switch>(R.id.queue_paused_switch)!!.setOnClickListener { onToggleClicked(this, it) }
        viewModel.pausedState.observe(viewLifecycleOwner) { onSwitchChanged(this, it) }
        viewModel.routineExecutions.observe(viewLifecycleOwner) { onItemsChanged(this, it) }
        viewModel.routineExecutionsResult.observe(viewLifecycleOwner) { onStateChanged(this, it) }
        // Starts the first load, and each state it reports reaches renderState through
        // routineExecutionsResult.
        viewModel.loadRoutineExecutions()
    }

    private fun setupRecyclerView() {
        // The first callback toggles one execution in the view model. The second handles a retry
        // tap and checks the pause switch at the moment of the tap.
        mRoutineExecutionItemAdapter = RoutineExecutionAdapter(
            mutableListOf(),
            { item -> viewModel.toggleExecution(item) },
            { item ->
                val switch = requireView().findViewById<Switch>(R.id.queue_paused_switch)!!
                // While the switch is on, a message is shown instead of the retry dialog
                if (switch.isChecked) {
                    showInfoDialog(message = getString(R.string.queue_paused_message))
                } else {
                    onItemRetry(this, item.executionId)
                }
            }
        )

        val layoutManager = LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.routine_execution_recycler_view)!!.apply {
            this.layoutManager = layoutManager
            addItemDecoration(DividerItemDecoration(this.context, DividerItemDecoration.VERTICAL))
        }.adapter = mRoutineExecutionItemAdapter
        requireView().findViewById<SwipeRefreshLayout>(R.id.routine_execution_swipe_refresh)!!.setOnRefreshListener { onRefresh(this) }
    }

    /**
     * A dialog appears only when contentIfNotHandled yields a throwable, and its message may be
     * null.
     */
    private fun showError(fragment: RoutineExecutionQueueFragment, errorEvent: Event2<Throwable>?) =
        errorEvent?.contentIfNotHandled?.let { fragment.showInfoDialog(message = it.message) }

    private fun onItemRetry(fragment: RoutineExecutionQueueFragment, executionId: String) =
        fragment.showRetryDialog(executionId)

    private fun onSwitchChanged(fragment: RoutineExecutionQueueFragment, isChecked: Boolean?) =
        isChecked?.let {
            fragment.requireView().findViewById<Switch>(R.id.queue_paused_switch)!!.isChecked = it
        }

    /**
     * Confirming the dialog calls removeRoutineExecution with the id. The dialog is shown under a
     * fixed tag string.
     */
    private fun showRetryDialog(executionId: String) {
        showDialog(
            ConfirmDialogs.create { viewModel.removeRoutineExecution(executionId) },
            "INSPECTION_UPLOAD_FAIL_DIALOG_ID"
        )
    }

    private fun onItemsChanged(fragment: RoutineExecutionQueueFragment, items: List<RoutineExecution>?) =
        items?.let { fragment.updateItems(it) }

    private fun updateItems(items: List<RoutineExecution>) =
        mRoutineExecutionItemAdapter.submitList(items)

    private fun onStateChanged(
        fragment: RoutineExecutionQueueFragment,
        result: Resource<List<RoutineExecution>>?
    ) = result?.let { resource ->
        fragment.renderState(resource)
    }

    private fun onToggleClicked(fragment: RoutineExecutionQueueFragment, view: View) =
        fragment.viewModel.toggleQueuePaused()

    private fun onRefresh(fragment: RoutineExecutionQueueFragment) =
        fragment.viewModel.loadRoutineExecutions()

    /**
     * LOADING only turns the spinner on. SUCCESS and ERROR both turn it off and call clearResult
     * after the result has been read.
     */
    private fun renderState(result: Resource<List<RoutineExecution>>) {
        when (result.status) {
            Status.LOADING -> requireView().findViewById<SwipeRefreshLayout>(R.id.routine_execution_swipe_refresh)!!.isRefreshing = true
            Status.SUCCESS -> {
                requireView().findViewById<SwipeRefreshLayout>(R.id.routine_execution_swipe_refresh)!!.isRefreshing = false
                // Clearing first is harmless here because the list submitted below comes from the
                // local result, not from the view model.
                viewModel.clearResult()
                result.data?.let {
                    mRoutineExecutionItemAdapter.submitList(it)
                }
            }
            Status.ERROR -> {
                requireView().findViewById<SwipeRefreshLayout>(R.id.routine_execution_swipe_refresh)!!.isRefreshing = false
                // A null message, for example from an error without text, falls back to the
                // generic unknown-error string.
                val msg = result.message ?: getString(R.string.joystick_unknown_error)
                showInfoDialog(message = msg)
                viewModel.clearResult()
            }
        }
    }

    override fun onDestroyView() {
        // Runs before super while requireView still returns the view. The adapter field outlives
        // the view, and detaching it lets the RecyclerView unregister from it.
        requireView().findViewById<RecyclerView>(R.id.routine_execution_recycler_view)!!.adapter = null
        super.onDestroyView()
    }
}
