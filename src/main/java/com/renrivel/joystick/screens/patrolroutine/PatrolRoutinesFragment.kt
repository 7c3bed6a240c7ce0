/*
 * Shows a screen listing patrol routines, with pull-to-refresh, an add button and menu actions to
 * run or stop a routine. User actions go to PatrolRoutineViewModel, and results come back through
 * its LiveData. routinesState drives the swipe spinner and the adapter. runState, stopState and
 * activateState are wrapped in EventObserver and reported in dialogs. The list reloads on each
 * resume and on pull-to-refresh.
 */
package com.renrivel.joystick.screens.patrolroutine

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
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.renrivel.joystick.R
import com.renrivel.joystick.di.getAppComponent
import com.renrivel.joystick.patrol.PatrolRoutine
import com.renrivel.joystick.screens.base.BaseDialogFragment
import com.renrivel.joystick.screens.base.showConfirmDialog
import com.renrivel.joystick.screens.base.showInfoDialog
import com.renrivel.joystick.screens.patrolroutine.PatrolRoutineFragmentDirections.Companion as PatrolRoutineDirections
import app.result.EventObserver
import app.result.Resource as Outcome
import app.resource.Resource
import app.resource.Status
import app.core.base.list.SelectableItem

class PatrolRoutinesFragment : BaseDialogFragment() {
    private lateinit var mRoutineItemAdapter: PatrolRoutineAdapter
    private val viewModel: PatrolRoutineViewModel by viewModels { getAppComponent().patrolRoutineProvider }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this flag onCreateOptionsMenu is not called, so the run and stop actions would
        // never appear.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_patrol_routines, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as AppCompatActivity).setSupportActionBar(view.findViewById<Toolbar>(R.id.toolbar))
        (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
        (activity as AppCompatActivity).supportActionBar?.setDisplayShowHomeEnabled(true)
        (activity as AppCompatActivity).supportActionBar?.title =
            getString(R.string.patrol_routines_title)

        // setupList must come before observeRoutines, because handleRoutinesState writes to the
        // lateinit adapter and would throw if a state arrived before the adapter existed.
        setupList()
        setupAddButton()
        observeRoutines()
        observeResults()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            // Returning true marks the item as handled, so the superclass never sees it.
            R.id.action_run_routine -> { viewModel.runRoutine(); true }
            R.id.action_stop_routine -> { viewModel.stopRoutine(); true }
            else -> super.onOptionsItemSelected(item)
        }

    private fun setupList() {
        // Selection goes straight to the view model, a tap opens the editor with the item's id,
        // and the third callback asks for confirmation before activating.
        mRoutineItemAdapter = PatrolRoutineAdapter(
            mutableListOf(),
            viewModel::selectRoutine,
            { showRoutine(it.item.id) },
            ::showRoutineOptions
        )
        requireView().findViewById<RecyclerView>(R.id.routine_list)!!.adapter = mRoutineItemAdapter
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)!!
            .setOnRefreshListener { viewModel.loadRoutines(true) }
    }

    private fun setupAddButton() {
        requireView().findViewById<FloatingActionButton>(R.id.add_routine_button)!!
            .setOnClickListener { showRoutine(null) }
    }

    private fun observeRoutines() {
        viewModel.routinesState.observe(viewLifecycleOwner) { handleRoutinesState(it) }
    }

    private fun handleRoutinesState(state: Resource<List<SelectableItem<PatrolRoutine>>>) {
        when (state.status) {
            Status.SUCCESS -> {
                stopRefreshing()
                // A SUCCESS with null data stops the spinner but leaves the current rows
                // unchanged.
                state.data?.let(mRoutineItemAdapter::setItems)
            }
            Status.ERROR -> { stopRefreshing(); showInfoDialog(state.message) }
            Status.LOADING -> showRefreshing()
        }
    }

    private fun observeResults() {
        // Loading is ignored here because there is no spinner for run. Errors show the throwable's
        // message, which may be null.
        viewModel.runState.observe(viewLifecycleOwner, EventObserver { state ->
            when (state) {
                is Outcome.Success -> showInfoDialog(
                    getString(R.string.routine_run_success),
                    onDismiss = { finishIfNavigationEmpty() })
                is Outcome.Loading -> { }
                is Outcome.Error -> showInfoDialog(getString(R.string.routine_run_failed), state.throwable?.message)
            }
        })

        viewModel.stopState.observe(viewLifecycleOwner, EventObserver { state ->
            when (state) {
                is Outcome.Success -> showInfoDialog(
                    getString(R.string.routine_stop_success),
                    onDismiss = { finishIfNavigationEmpty() })
                is Outcome.Loading -> { }
                is Outcome.Error -> showInfoDialog(getString(R.string.routine_stop_failed), state.throwable?.message)
            }
        })

        // Only failures are reported for activation; a success shows nothing.
        viewModel.activateState.observe(viewLifecycleOwner, EventObserver { state ->
            when (state) {
                is Outcome.Success -> { }
                is Outcome.Loading -> { }
                is Outcome.Error -> showInfoDialog(getString(R.string.routine_activate_failed), state.throwable?.message)
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including the return from the editor, so edits show without a
        // manual refresh.
        viewModel.loadRoutines(false)
    }

    override fun onDestroyView() {
        // The adapter is cleared before super tears down the view, while requireView still works.
        // This drops the RecyclerView's link to the adapter that the fragment keeps in its field.
        requireView().findViewById<RecyclerView>(R.id.routine_list)!!.adapter = null
        super.onDestroyView()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_patrol_routines, menu)
    }

    private fun showRefreshing() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)!!.isRefreshing = true
        // Both refresh helpers leave the layout enabled, so the user can always pull again.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)!!.isEnabled = true
    }

    private fun stopRefreshing() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)!!.isRefreshing = false
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)!!.isEnabled = true
    }

    /**
     * The add button passes null, and list taps pass the routine's id.
     */
    private fun showRoutine(name: String?) {
        navigateIfPossible(
            PatrolRoutineDirections.actionToRoutineEdit(name)
        )
    }

    // Asks for confirmation before activating the given routine
    private fun showRoutineOptions(routine: SelectableItem<PatrolRoutine>) {
        // Activation starts only from onConfirm; if it fails, the activateState observer reports
        // it.
        showConfirmDialog(
            title = getString(R.string.confirm_activate_routine),
            onConfirm = { viewModel.activateRoutine(routine) }
        )
    }
}
