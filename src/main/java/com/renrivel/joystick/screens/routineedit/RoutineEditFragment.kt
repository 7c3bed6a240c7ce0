/*
 * Screen for editing a patrol routine: it shows the routine's actions as one list and lets the
 * user add, edit or delete map, route and elevator actions, rename the routine and submit it.
 * onViewCreated wires the toolbar, the floating buttons, the list adapter and two observers, then
 * asks the view model to load the routine named by the navigation arguments. Each dialog callback
 * calls a view model mutator; the updated routine comes back through routineLiveData and is
 * flattened into the adapter. Results from the view model arrive through resultLiveData, where
 * success closes the screen and errors open an info dialog.
 */
package com.renrivel.joystick.screens.routineedit

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import app.resource.Status
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.renrivel.joystick.R
import com.renrivel.joystick.di.getAppComponent
import com.renrivel.joystick.networking.entity.MapSchema
import com.renrivel.joystick.patrol.ActionResult
import com.renrivel.joystick.patrol.MapAction
import com.renrivel.joystick.patrol.PatrolAction
import com.renrivel.joystick.patrol.RouteAction
import com.renrivel.joystick.patrol.TakeElevatorAction
import com.renrivel.joystick.screens.base.BaseDialogFragment
import com.renrivel.joystick.screens.base.InputDialogFragment
import com.renrivel.joystick.screens.base.showConfirmDialog
import com.renrivel.joystick.screens.base.showDialog
import com.renrivel.joystick.screens.base.showInfoDialog
import com.renrivel.joystick.screens.routineedit.FloorRangeDialogFragment.Companion as FloorRangeDialogs
import com.renrivel.joystick.screens.route.Route
import com.renrivel.joystick.screens.routineedit.locationpicker.LocationPickerFragment
import com.renrivel.joystick.screens.routineedit.mapselect.MapPickerFragment
import com.renrivel.joystick.screens.routineedit.routelist.RouteSelectFragment

/**
 * Dialog-style screen whose dismissal is intercepted through isDismissible when there are unsaved
 * edits.
 */
class RoutineEditFragment : BaseDialogFragment() {

    /**
     * The view model is scoped to this fragment and built by the factory taken from the app
     * component's routineProvider.
     */
    private val viewModel by viewModels<RoutineEditViewModel> { getAppComponent().routineProvider }
    val navArgs by navArgs<RoutineEditFragmentArgs>()

    /**
     * Holds the name from the latest non-null routine emission and pre-fills the rename dialog; it
     * stays null until the first routine arrives.
     */
    private var routineName: String? = null

    /**
     * Assigned in initRoutineActionList and read by the routine observer, so that method must run
     * first or the lateinit access throws.
     */
    private lateinit var mRoutineActionAdapter: RoutineActionAdapter

    /**
     * True while the add-route and elevator buttons are shown; it starts false, which matches the
     * hidden state set up in setupFabListeners.
     */
    private var editMode: Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as AppCompatActivity).apply {
            // The layout's toolbar becomes the action bar, so the menu inflated in
            // onCreateOptionsMenu appears there; the title stays blank until a routine loads.
            setSupportActionBar(requireView().findViewById(R.id.toolbar))
            supportActionBar?.apply {
                setDisplayHomeAsUpEnabled(true)
                setHomeButtonEnabled(true)
                title = ""
            }
        }

        setupFabListeners()

        // The adapter must exist before observeRoutine is registered, because the observer writes
        // straight into it.
        initRoutineActionList()

        observeRoutine()

        observeResultEvent()

        // Observers are attached before the load starts, so the loaded routine and any result
        // event reach them.
        viewModel.loadRoutine(navArgs.routineId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call the framework never calls onCreateOptionsMenu or onOptionsItemSelected
        // for this fragment.
        setHasOptionsMenu(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.renameRoutine -> {
                navRenameRoutineDialog()
                true
            }
            R.id.submitRoutine -> {
                // The outcome of submitting is not returned here; it arrives later as an event in
                // observeResultEvent.
                viewModel.submitRoutine()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onDestroyView() {
        // Removing the adapter before the view goes away keeps the RecyclerView from referencing
        // an adapter whose callbacks capture this fragment.
        requireView().findViewById<RecyclerView>(R.id.routineActions)!!.adapter = null
        super.onDestroyView()
    }

    override fun isDismissible(): Boolean {
        // With unsaved changes it opens the discard confirmation and returns true; with none it
        // returns false. When the user confirms, closing goes through finishIfNavigationEmpty.
        return if (viewModel.hasUnsavedChanges()) {
            confirmDiscardChanges()
            true
        } else {
            false
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.routine_edit, menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_routine_edit, container, false)
    }

    private fun setupFabListeners() {
        // Both secondary buttons start hidden; only the root button is visible, and it toggles the
        // other two.
        ViewAnimations.resetHidden(requireView().findViewById(R.id.addRouteFab))
        ViewAnimations.resetHidden(requireView().findViewById(R.id.takeElevatorFab))

        requireView().findViewById<FloatingActionButton>(R.id.rootFab)!!.setOnClickListener {
            toggleFabsVisibility(it)
        }

        requireView().findViewById<FloatingActionButton>(R.id.addRouteFab)!!.setOnClickListener {
            navMapPickerDialog()
        }

        requireView().findViewById<FloatingActionButton>(R.id.takeElevatorFab)!!.setOnClickListener {
            navElevatorEditorDialog()
        }
    }

    private fun toggleFabsVisibility(rootFab: View) {
        // The rotation uses the upcoming state (!editMode) before the flag flips, so the arrow and
        // the buttons' visibility stay in step.
        ViewAnimations.rotateArrow(rootFab, !editMode)

        editMode = !editMode

        if (editMode) {
            ViewAnimations.showWithAnimation(requireView().findViewById(R.id.addRouteFab))
            ViewAnimations.showWithAnimation(requireView().findViewById(R.id.takeElevatorFab))
        } else {
            ViewAnimations.hideWithAnimation(requireView().findViewById(R.id.addRouteFab))
            ViewAnimations.hideWithAnimation(requireView().findViewById(R.id.takeElevatorFab))
        }
    }

    private fun initRoutineActionList() {
        // The list starts empty and is filled by observeRoutine. Each row type gets its own edit
        // and delete callbacks, and onMapAdd opens route selection for that map.
        mRoutineActionAdapter = RoutineActionAdapter(
            routineActions = listOf(),
            onMapEdit = { navMapPickerDialog(it) },
            onMapDelete = { confirmDeleteMapAction(it) },
            onMapAdd = { navRouteSelectDialog(it) },
            onRouteEdit = { navActionEditDialog(it) },
            onRouteDelete = { confirmDeleteRoute(it) },
            onElevatorEdit = { navElevatorEditorDialog(it) },
            onElevatorDelete = { confirmDeleteElevator(it) }
        )
        requireView().findViewById<RecyclerView>(R.id.routineActions)!!.apply {
            adapter = mRoutineActionAdapter
        }
    }

    private fun confirmDeleteMapAction(action: MapAction) {
        showConfirmDialog(
            message = getString(R.string.joystick_delete_map_action_confirm),
            helperText = action.mapId,
            onConfirm = {
                viewModel.removeMapAction(action)
            }
        )
    }

    private fun confirmDeleteRoute(action: RouteAction) {
        showConfirmDialog(
            message = getString(R.string.joystick_delete_route_action_confirm),
            helperText = action.routeId,
            onConfirm = {
                viewModel.removeRouteAction(action)
            }
        )
    }

    /**
     * Elevator actions have no identifier to show, so this confirmation has no helper text, unlike
     * the map and route deletions.
     */
    private fun confirmDeleteElevator(routeAction: TakeElevatorAction) {
        showConfirmDialog(
            message = getString(R.string.joystick_delete_elevator_action_confirm),
            onConfirm = {
                viewModel.removeElevatorAction(routeAction)
            }
        )
    }

    private fun confirmDiscardChanges() {
        showConfirmDialog(
            message = getString(R.string.joystick_discard_changes),
            helperText = getString(R.string.joystick_discard_changes_message),
            onConfirm = {
                finishIfNavigationEmpty()
            }
        )
    }

    private fun navRenameRoutineDialog() {
        // Pre-filled with the cached routineName; the second string is the message shown when the
        // required name is left empty.
        val dialog = InputDialogFragment.companion.newInstance(
            getString(R.string.joystick_routine_name),
            getString(R.string.joystick_routine_name_is_required),
            routineName, InputType.TYPE_CLASS_TEXT
        ).apply {
            onSubmit = { _, name ->
                viewModel.renameRoutine(name)
            }
        }
        showDialog(dialog)
    }

    private fun navActionEditDialog(action: RouteAction) {
        // Pre-filled with the action's current loop value; the chosen count is passed with the
        // action to updateRouteFloor.
        val dialog = LoopCountDialog.companion.newInstance(
            action.loop,
            { _, loopCount ->
                viewModel.updateRouteFloor(action, loopCount)
            }
        )
        showDialog(dialog)
    }

    private fun navMapPickerDialog(toEditMapAction: MapAction? = null) {
        // When editing, the current mapId is preselected. A picked map then opens the location
        // picker, which carries along the same action being edited, or null.
        val dialog = MapPickerFragment.factory.newInstance(
            toEditMapAction?.mapId,
            { map -> navLocationPickerDialog(map, toEditMapAction) }
        )
        showDialog(dialog)
    }

    private fun navLocationPickerDialog(map: MapSchema, toEditMapAction: MapAction?) {
        val dialog = LocationPickerFragment.factory.create(
            map,
            { mapAction ->
                // A new map action is added unless an existing one is being edited
                if (toEditMapAction == null) {
                    viewModel.addMapAction(mapAction)
                } else {
                    viewModel.replaceMapAction(toEditMapAction, mapAction)
                }
            },
            toEditMapAction
        )
        showDialog(dialog)
    }

    private fun navRouteSelectDialog(mapAction: MapAction) {
        // Starts a two-step chain with no route preselected: the picked route opens a loop-count
        // dialog, and only that dialog's result adds the route action.
        val dialog = RouteSelectFragment.newInstance(
            mapId = mapAction.mapId,
            selectedRouteId = null,
            onRouteSelected = { route ->
                navRouteLoopCountDialog(mapAction, route)
            }
        )
        showDialog(dialog)
    }

    private fun navRouteLoopCountDialog(mapAction: MapAction, route: Route) {
        // A null initial count because the route action is new and has no loop value yet.
        val dialog = LoopCountDialog.companion.newInstance(
            null,
            { _, loopCount ->
                viewModel.addRouteAction(mapAction, route, loopCount)
            }
        )
        showDialog(dialog)
    }

    private fun navElevatorEditorDialog(
        elevatorAction: TakeElevatorAction? = null
    ) {
        // For a new elevator action both floors start null, and the callback passes
        // elevatorAction, null in that case, to updateElevatorAction.
        val dialog = FloorRangeDialogs.newInstance(
            elevatorAction?.fromFloor,
            elevatorAction?.toFloor
        ).apply {
            setOnFloorsSelected { _, fromFloor, toFloor ->
                viewModel.updateElevatorAction(
                    elevatorAction,
                    fromFloor,
                    toFloor
                )
            }
        }
        showDialog(dialog)
    }

    private fun observeResultEvent() {
        viewModel.resultLiveData.observe(viewLifecycleOwner) { event2 ->
            event2.getContentIfNotHandled()?.let { result ->
                when (result) {
                    is ActionResult -> {
                        when (result.status) {
                            Status.SUCCESS -> {
                                // A successful action result closes the screen; statuses other
                                // than SUCCESS and ERROR are ignored.
                                finishIfNavigationEmpty()
                            }
                            Status.ERROR -> {
                                showInfoDialog(
                                    title = getString(R.string.joystick_error),
                                    helperText = result.message
                                )
                            }
                            else -> {}
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    private fun observeRoutine() {
        viewModel.routineLiveData.observe(viewLifecycleOwner) { routine ->
            if (routine != null) {
                (activity as AppCompatActivity).supportActionBar?.title = routine.name
                routineName = routine.name
                // Flattens the nested routine into one row list: each action comes first, and a
                // map action is followed by its route actions. For example, [map A with routes r1
                // and r2, elevator E] becomes [A, r1, r2, E].
                mRoutineActionAdapter.setItems(routine.actions.flatMap { action ->
                    mutableListOf<PatrolAction>().also {
                        it.add(action)
                        when (action) {
                            is MapAction -> {
                                it.addAll(action.routeActions)
                            }
                        }
                    }
                }.toList())
            }
        }
    }
}
