/*
 * Inflates the data-bound layout and wires each button, switch, drawer item and control view to
 * MainViewModel through lookup tables keyed by view id. onViewCreated wires things in a fixed
 * order: the toolbar and drawer, the click and switch listeners, the action list, the drive
 * controls, and finally the LiveData observers that write status text and raise toasts and
 * dialogs. Every observer is bound to viewLifecycleOwner. Dialogs for names, durations, action
 * types and inspection targets return their answers as calls on the view model, and two public
 * methods forward an action to it.
 */
package com.renrivel.joystick.screens.main

import android.os.Bundle
import android.text.InputType
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.ListView
import android.widget.Switch
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.navigation.fragment.findNavController
import com.google.android.material.navigation.NavigationView
import com.renrivel.foundation.view.dialog.EditTextDialogFragment.Companion as EditTextDialogs
import com.renrivel.joystick.R
import com.renrivel.joystick.app.RobotConfig
import com.renrivel.joystick.core.enums.MapAction
import com.renrivel.joystick.core.enums.PhotoState
import com.renrivel.joystick.core.enums.RecordState
import com.renrivel.joystick.databinding.MainActivityBinding
import com.renrivel.joystick.databinding.SwitchBinding
import com.renrivel.joystick.di.getAppComponent
import com.renrivel.joystick.networking.entity.WayPoint
import com.renrivel.joystick.screens.base.BaseDialogFragment
import com.renrivel.joystick.screens.base.showDialog
import com.renrivel.joystick.screens.bindings.ScreenBindings
import com.renrivel.joystick.screens.main.ActionTypeDialogFragment.Companion as ActionTypeDialogs
import com.renrivel.joystick.screens.main.NavActions.Companion as Directions
import com.renrivel.joystick.screens.main.RobotModeDialogFragment.Companion as RobotModeDialogs
import com.renrivel.joystick.screens.main.TextInputDialogFragment.Companion as TextInputDialogs
import java.io.File
import kotlin.math.cos
import kotlin.math.sin

/**
 * The robot console: the live map with the robot, way points and their actions, the robot's
 * status, the drive controls and a button for each robot command; the drawer opens the other
 * screens.
 */
class MainFragment : BaseDialogFragment() {

    /**
     * Built by the factory from getAppComponent().mainScreenProvider and scoped to this fragment,
     * so it outlives view recreation but not the fragment.
     */
    val viewModel: MainViewModel by viewModels { getAppComponent().mainScreenProvider }

    private lateinit var binding: MainActivityBinding

    private lateinit var actionAdapter: ActionListAdapter

    /**
     * Lazy, so the map is first built in onViewCreated, after viewModel and the fragment are
     * usable; each key is a view id whose click runs the paired lambda.
     */
    private val commands: Map<Int, () -> Unit> by lazy {
        mapOf(
            R.id.btn_power to { viewModel.toggleJoystickPower() },
            R.id.btn_control_mode to {
                // A two-way toggle: any value other than Joystick, including null before the first
                // value, switches to Joystick.
                viewModel.setJoystickState(if (viewModel.joystickState.value == ControlMode.Joystick) ControlMode.Cruise else ControlMode.Joystick)
            },
            R.id.btn_speed to { viewModel.setRecordType(if (viewModel.recordType.value == SpeedLevel.S2) SpeedLevel.S1 else SpeedLevel.S2) },
            R.id.btn_robot_mode to { showDialog(RobotModeDialogs.newInstance().apply { setOnChangeMode { viewModel.changeRobotMode(it) } }) },
            R.id.btn_go_home to { viewModel.goHome() },
            R.id.btn_mapping_mode to { showDialog(MappingModeDialogFragment.newInstance().apply { onChangeState = { viewModel.setControlState(it) } }) },
            R.id.btn_start_map to { viewModel.startMapRecording() },
            R.id.btn_stop_map to { viewModel.stopMapRecording() },
            R.id.btn_cancel_map to { viewModel.cancelMapRecording() },
            R.id.btn_finish_map to { viewModel.observeWebSocketEvents() },
            R.id.btn_stop_route to { viewModel.stopRecordingRoute(false) },
            R.id.btn_set_home to { viewModel.setHome() },
            R.id.btn_relocalize to { viewModel.relocalize() },
            R.id.btn_use_map to { viewModel.useCurrentMap() },
            R.id.btn_use_route to { viewModel.useCurrentRoute() },
            R.id.btn_navigate to { viewModel.navigateToSelectedPoint() },
            R.id.btn_start_route to { viewModel.startRouteFromSelectedPoint() },
            R.id.btn_move_point to { viewModel.setScreenState(ActionType.MovePoint) },
            R.id.btn_last_point to { viewModel.selectLastPoint() },
            R.id.btn_duplicate_point to { viewModel.duplicateSelectedPoint() },
            R.id.btn_delete_point to { viewModel.deleteSelectedPoint() },
            R.id.btn_clear_actions to { viewModel.clearSelectedPoint() },
            R.id.btn_add_action to { showActionTypeDialog() },
            R.id.btn_photo to { viewModel.takePhoto() },
            R.id.btn_video_start to { viewModel.startRecording() },
            R.id.btn_video_stop to { viewModel.startRecordRoute() },
            R.id.btn_speak to { showTextDialog() },
            R.id.btn_resend to { viewModel.resendText() },
            R.id.btn_talk to { viewModel.toggleSpeak() },
            R.id.btn_start_task to { viewModel.startTask() },
            R.id.btn_stop_task to { viewModel.stopTask() },
            R.id.btn_cancel_task to { viewModel.cancelTask() }
        )
    }

    /**
     * Switch ids paired with setters that receive the new checked state.
     */
    private val switches: Map<Int, (Boolean) -> Unit> by lazy {
        mapOf(
            R.id.switch_light to { on: Boolean -> viewModel.setLightOn(on) },
            R.id.switch_face to { on: Boolean -> viewModel.setFaceOn(on) },
            R.id.switch_hd to { on: Boolean -> viewModel.setHdStreaming(on) },
            R.id.switch_stream to { on: Boolean -> viewModel.setStreaming(on) }
        )
    }

    /**
     * An item id not in this map, such as the schedule item, only closes the drawer.
     */
    private val destinations = mapOf(
        R.id.nav_address to Directions.navAction1, R.id.nav_wifi to Directions.navAction2, R.id.nav_maps to Directions.navAction3,
        R.id.nav_routes to Directions.navAction4, R.id.nav_routines to Directions.navAction5, R.id.nav_queue to Directions.navAction6,
        R.id.nav_lidar to Directions.navAction7, R.id.nav_localization to Directions.navAction8, R.id.nav_sanity_check to Directions.navAction9
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned root to container
        // itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.joystick_fragment_main, container, false)
        // Bound LiveData then follows the view lifecycle, so binding updates stop after
        // onDestroyView.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The action bar set here is the one whose title the address observer later changes; the
        // cast requires an AppCompatActivity host.
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)!!
        (activity as AppCompatActivity).setSupportActionBar(toolbar)
        toolbar.setNavigationIcon(R.drawable.navigation_arrow)
        toolbar.setNavigationOnClickListener { binding.drawerLayout.openDrawer(GravityCompat.START) }
        setupDrawer(view.findViewById(R.id.nav_view)!!)
        // Every id in commands must exist in this view, or !! throws during onViewCreated.
        commands.forEach { (id, command) -> view.findViewById<View>(id)!!.setOnClickListener { command() } }
        // isPressed holds only while the user touches the switch, so checked-state changes made by
        // code are not sent to the view model.
        switches.forEach { (id, command) ->
            view.findViewById<Switch>(id)!!.setOnCheckedChangeListener { button: CompoundButton, on: Boolean -> if (button.isPressed) command(on) }
        }
        // Starts empty; the selectedWayPoint observer supplies the actions.
        actionAdapter = ActionListAdapter(emptyList(), requireContext())
        view.findViewById<ListView>(R.id.action_list)!!.apply {
            adapter = actionAdapter
            // The cast requires every adapter item to be a WayPoint.Action.
            setOnItemClickListener { _, _, position, _ -> editAction(actionAdapter.getItem(position) as WayPoint.Action) }
        }
        setupControls()
        observeStatus(view)
        // Runs after actionAdapter is set because the selectedWayPoint observer reads it.
        observeResults()
    }

    private fun setupDrawer(navigationView: NavigationView) {
        navigationView.setNavigationItemSelectedListener { item ->
            binding.drawerLayout.closeDrawers()
            // Returning true marks the item as handled, even when it has no destination.
            destinations[item.itemId]?.let { findNavController().navigate(it) }
            true
        }
        // The routine schedule switch: enabled while connected, checked while the schedule runs.
        val switchBinding: SwitchBinding = DataBindingUtil.inflate(layoutInflater, R.layout.joystick_menu_item_switch, null, false)
        // Needed because this row is inflated apart from the main binding and has its own LiveData
        // bindings.
        switchBinding.lifecycleOwner = viewLifecycleOwner
        switchBinding.setStatusLiveData(viewModel.wsState)
        switchBinding.setCheckedLiveData(viewModel.connected)
        // A click listener rather than a checked-change listener, so only taps call
        // toggleSchedule.
        switchBinding.switchView.setOnClickListener { viewModel.toggleSchedule() }
        navigationView.menu.findItem(R.id.nav_schedule).actionView = switchBinding.root
    }

    private fun setupControls() {
        // power is a percentage of RobotConfig's linearVelocity, and the angle in degrees splits
        // it into sin for linear and -cos for angular. With power 50 and linearVelocity 1.0 the
        // speed is 0.5: angle 90 gives linear 0.5 and angular about 0, while angle 0 gives linear
        // 0 and angular -0.5. The third callback value is ignored.
        binding.joystickView.setListenerAndInterval({ angle, power, _ ->
            val speed = power / 100.0 * RobotConfig.INSTANCE.linearVelocity
            val radians = Math.toRadians(angle.toDouble())
            drive(speed * sin(radians), -speed * cos(radians))
        }, 200)
        // linear is scaled by linearVelocity and angular divided by 100: linear 0.5 and angular 30
        // with linearVelocity 1.0 give 0.5 and 0.3.
        binding.cruiseView.setListenerAndInterval({ linear, angular ->
            drive(linear * RobotConfig.INSTANCE.linearVelocity.toDouble(), angular / 100.0)
        }, 200)
        // Only the angular value is used, as the first turnCamera argument, with 0.0 as the
        // second.
        binding.directionalView.setListenerAndInterval({ angular -> viewModel.turnCamera(angular.toDouble(), 0.0) }, 200)
        // The whole recorded file is read into memory and sent as single-line Base64, since
        // NO_WRAP adds no line breaks.
        binding.recordButton.setOnRecordFinished { path ->
            viewModel.sendData(Base64.encodeToString(File(path).readBytes(), Base64.NO_WRAP))
        }
        // Branch order matters: the landmark tool wins only when a pose exists, so a tap with no
        // pose falls through to the point branches.
        binding.robotMapView.setOnTap { _, _, pose ->
            when {
                // Null pose coordinates become 0.0.
                viewModel.controlState.value == MapAction.SET_LANDMARK && pose != null -> viewModel.addLandmark(pose.x ?: 0.0, pose.y ?: 0.0)
                viewModel.screenState.value == ActionType.MovePoint -> viewModel.setPointTarget()
                else -> viewModel.setScreenState(ActionType.Point)
            }
        }
    }

    /** Velocities go to the robot only while the joystick is on. */
    private fun drive(linear: Double, angular: Double) {
        // Any state other than ON, including null before the first value, drops the velocities.
        if (viewModel.joystickPowerState.value == RobotPowerState.ON) viewModel.drive(linear, angular)
    }

    /**
     * Uses viewLifecycleOwner so each observer is removed with the view and a recreated view gets
     * fresh observers instead of duplicates.
     */
    private fun <T> LiveData<T>.show(block: (T?) -> Unit) = observe(viewLifecycleOwner) { block(it) }

    private fun observeStatus(view: View) {
        // Looks the view up on every update; !! throws if the id is missing.
        fun text(id: Int) = view.findViewById<TextView>(id)!!
        viewModel.wsState.show {
            ScreenBindings.bindConnectionLabel(text(R.id.status_connection), it?.peekContent())
            // The power label depends on both connection and power state, so it is bound here and
            // again in the joystickPowerState observer, each reading the other's current value.
            ScreenBindings.bindToggleLabel(text(R.id.btn_power), it?.peekContent(), viewModel.joystickPowerState.value)
        }
        viewModel.power.show {
            ScreenBindings.bindBatteryIcon(view.findViewById<ImageView>(R.id.battery_icon), it)
            // A null level clears the text; 80 shows as "80%".
            text(R.id.status_battery).text = it?.let { level -> "$level%" }
        }
        viewModel.navSpeed.show { text(R.id.status_speed).text = it?.toString() }
        viewModel.localizationScore.show { text(R.id.status_localization).text = it?.toString() }
        viewModel.obstacleDistance.show { text(R.id.status_obstacle).text = it?.toString() }
        viewModel.mapName.show { text(R.id.status_map).text = it }
        viewModel.routeName.show { text(R.id.status_route).text = it }
        viewModel.routineName.show { text(R.id.status_routine).text = it }
        viewModel.slamMessage.show { text(R.id.status_slam).text = it }
        // A null action bar leaves the title unchanged.
        viewModel.address.show { (activity as AppCompatActivity).supportActionBar?.title = it }
        viewModel.robotMode.show {
            ScreenBindings.bindControlModeLabel(text(R.id.status_mode), it)
            ScreenBindings.bindRippleEnabled(binding.robotMapView, it)
        }
        viewModel.recordingMapState.show { ScreenBindings.bindRecordingLabel(text(R.id.status_recording), it) }
        viewModel.controlState.show { ScreenBindings.bindItemLabel(text(R.id.status_control), it) }
        viewModel.selectedPointState.show { ScreenBindings.bindRobotMap(binding.robotMapView, it) }
        viewModel.screenState.show {
            ScreenBindings.bindPointMode(binding.robotMapView, true, it)
            ScreenBindings.bindMapToolLabel(text(R.id.status_tool), it)
        }
        // A null way point or a null action list shows an empty list.
        viewModel.selectedWayPoint.show { actionAdapter.setActions(it?.actions.orEmpty()) }
        viewModel.joystickPowerState.show {
            ScreenBindings.bindToggleLabel(text(R.id.btn_power), viewModel.wsState.value?.peekContent(), it)
            // Any state but ON, including null, stops the cruise view.
            if (it != RobotPowerState.ON) binding.cruiseView.stop()
            // The start or stop request runs each time an observer sees STARTING or STOPPING,
            // which also happens when a recreated view receives the current value.
            when (it) {
                RobotPowerState.STARTING -> viewModel.startJoystick()
                RobotPowerState.STOPPING -> viewModel.stopJoystick()
                else -> {}
            }
        }
        viewModel.joystickState.show {
            // Exactly one drive view is visible: Cruise shows the cruise view, and any other
            // value, including null, shows the joystick.
            binding.joystickView.visibility = if (it == ControlMode.Cruise) View.GONE else View.VISIBLE
            binding.cruiseView.visibility = if (it == ControlMode.Cruise) View.VISIBLE else View.GONE
            if (it != ControlMode.Cruise) binding.cruiseView.stop()
        }
    }

    /**
     * A null message shows nothing.
     */
    private fun toast(message: String?) = message?.let { Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show() }

    private fun observeResults() {
        // Each event's content is taken through contentIfNotHandled, and null content shows no
        // toast.
        viewModel.toastEvents.show { it?.contentIfNotHandled?.let { id -> toast(getString(id)) } }
        viewModel.errorEvents.show { it?.contentIfNotHandled?.let { error -> toast(error.message) } }
        // The result type is not fixed here, so the message is found by reflection: the first
        // public method named getMessage is invoked with no arguments and its value is cast to
        // String?. A result without such a method shows no toast.
        viewModel.resultEvents.show { it?.contentIfNotHandled?.let { result -> toast(result.javaClass.methods.find { m -> m.name == "getMessage" }?.invoke(result) as String?) } }
        // A null schema or brief shows nothing.
        viewModel.robotMessage.show { it?.contentIfNotHandled?.let { message -> toast(message.messageSchema?.brief) } }
        viewModel.photoResult.show {
            val photo = it?.payload
            // A name is asked for only after a successful photo with an id; the id captured here
            // is the one renamed once the user confirms.
            if (it?.value == PhotoState.TAKE_PHOTO_SUCCESS && photo?.id != null) askName { name -> viewModel.renamePhoto(photo.id, name) }
        }
        viewModel.videoResult.show {
            val video = it?.payload
            // Same rule for videos: a name is asked for only after a successful recording that has
            // an id.
            if (it?.value == RecordState.FINISH_RECORD_SUCCESS && video?.id != null) askName { name -> viewModel.renameVideo(video.id, name) }
        }
    }

    /**
     * The name reaches onName only through the dialog's confirm callback, so cancelling renames
     * nothing.
     */
    private fun askName(onName: (String) -> Unit) =
        showDialog(NameInputDialogFragment.companion.newInstance().apply { setOnConfirm { onName(it) } })

    /**
     * The dialog opens with viewModel.autoSpeakText filled in.
     */
    private fun showTextDialog() =
        showDialog(TextInputDialogs.newInstance(viewModel.autoSpeakText).apply {
            // The dialog is dismissed before the text is sent.
            setOnClickSubmit { dialog: DialogFragment, text: String ->
                dialog.dismiss()
                viewModel.sendText(text)
            }
        })

    private fun showActionTypeDialog() = showDialog(ActionTypeDialogs.newInstance().apply {
        // Snapshot and video actions are sent right away. Stop first asks for a duration and
        // notify for an inspection target. Any other type string does nothing.
        setOnSelectType { type ->
            val factory = WayPoint.Action.factory
            when (type) {
                "snapshot" -> viewModel.sendWayPointAction(factory.snapshotAction())
                "video" -> viewModel.sendWayPointAction(factory.videoAction())
                "stop" -> factory.stopAction().let { action -> askDuration(ActionArgDialogHandler(action, this@MainFragment)) }
                "notify" -> factory.notifyAction().let { action ->
                    showDialog(InspectionDialogFragment.newInstance().apply {
                        // The target id is stored as a string on the action's arg; if arg is null
                        // nothing is stored, but the action is still sent.
                        onSelectedListener = { targetId ->
                            action.arg?.targetId = targetId.toString()
                            refreshActionArg(action)
                        }
                    })
                }
            }
        }
    })

    /**
     * Allows only digits and starts empty; the handler receives the dialog and the entered text.
     */
    private fun askDuration(onDuration: (DialogFragment, String) -> Unit) =
        showDialog(EditTextDialogs.create(getString(R.string.joystick_duration), "", InputType.TYPE_CLASS_NUMBER, null, onDuration, null))

    /** Edits an action of the selected way point: its duration, its inspection target or its name. */
    private fun editAction(action: WayPoint.Action) = when (action.act) {
        "stop" -> askDuration(ActionArgDialogRefreshHandler(action, this))
        "notify" -> showDialog(InspectionDialogFragment.newInstance().apply { onSelectedListener = ActionIntArgHandler(action, this@MainFragment) })
        else -> askName(ActionTextHandler(action, this))
    }

    /** Adds the new action, with its argument now set, to the selected way point. */
    fun refreshActionArg(action: WayPoint.Action) = viewModel.sendWayPointAction(action)

    /** Sends the selected way point's action again after its argument changed. */
    fun refreshActionArgDetail(action: WayPoint.Action) = viewModel.setWayPointAction(action)
}
