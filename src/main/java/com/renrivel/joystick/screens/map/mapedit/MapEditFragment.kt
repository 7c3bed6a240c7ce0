/*
 * Runs a screen for editing one map: it loads the map named by the navigation argument, then lets
 * the user rename it, change its floor, rotate the pose with a seek bar, edit an elevator id, and
 * pick point types by tapping the map. onViewCreated sets up the toolbar, map taps, seek bar and
 * observers before it asks the view model to load, and the view model's LiveData then fills the
 * title, floor and elevator field. Saving and dismissing both check the same four change flags on
 * the view model. The save result comes back through LiveData as a message dialog, and only a
 * success closes the screen.
 */
package com.renrivel.joystick.screens.map.mapedit

import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.google.android.material.textfield.TextInputEditText
import com.renrivel.foundation.view.dialog.EditTextDialogFragment.Companion as EditTextDialogs
import com.renrivel.joystick.R
import com.renrivel.joystick.databinding.MapEditBinding
import com.renrivel.joystick.di.getAppComponent
import com.renrivel.joystick.screens.base.BaseDialogFragment
import com.renrivel.joystick.screens.base.showConfirmDialog
import com.renrivel.joystick.screens.base.showDialogFragment
import com.renrivel.joystick.screens.base.showMessageDialog
import com.renrivel.joystick.screens.map.mapedit.PointTypeDialogFragment.Companion as PointTypeDialogs
import com.renrivel.joystick.screens.main.RobotMapView
import app.result.EventObserver
import app.result.Resource
import timber.log.Timber

class MapEditFragment : BaseDialogFragment() {
  /**
   * Supplies the mapId that onViewCreated passes to loadMap.
   */
  val navArgs by navArgs<MapEditFragmentArgs>()
  /**
   * Built through the provider on the app component rather than a default factory.
   */
  private val viewModel by viewModels<MapEditViewModel> { getAppComponent().mapEditProvider }

  // Last non-null map name received from the view model.
  private var mapName: String? = null

  /**
   * Last non-null floor from the view model, used to prefill the floor dialog.
   */
  private var floor: Int? = null

  /**
   * Assigned in onCreateView; any access before that throws UninitializedPropertyAccessException.
   */
  private lateinit var mFragmentBinding: MapEditBinding

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {
    val dataBinding: MapEditBinding =
        DataBindingUtil.inflate(inflater, R.layout.joystick_fragment_map_edit, container, false)
    // Binding to the view lifecycle lets layout expressions that read LiveData update while the
    // view exists and stop when it is destroyed.
    dataBinding.lifecycleOwner = viewLifecycleOwner
    mFragmentBinding = dataBinding
    return dataBinding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    (activity as AppCompatActivity).apply {
      // The toolbar is looked up in the fragment's own layout, which exists once onViewCreated
      // runs; the title stays blank until updateTitle gets a name.
      setSupportActionBar(this@MapEditFragment.view?.findViewById<Toolbar>(R.id.toolbar))
      supportActionBar?.setDisplayHomeAsUpEnabled(true)
      supportActionBar?.setDisplayShowHomeEnabled(true)
      supportActionBar?.title = ""
    }
    mFragmentBinding.setViewModel(viewModel)
    setupRobotMap()
    setupSeekBar()
    bindObservers()
    observeSaveState()
    // Loading comes last, so the listeners and observers above are already attached when data
    // arrives.
    viewModel.loadMap(navArgs.mapId)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Without this flag the fragment never gets onCreateOptionsMenu or onOptionsItemSelected
    // calls.
    setHasOptionsMenu(true)
  }

  override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    inflater.inflate(R.menu.menu_map_edit, menu)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return when (item.itemId) {
      R.id.menu_edit_name ->
          true.also { showNameDialog() }
      R.id.menu_edit_floor ->
          true.also { showFloorDialog() }
      R.id.menu_save ->
          true.also {
            // If nothing changed, save is skipped and the screen goes straight to the same exit
            // that a successful save reaches.
            if (viewModel.isMapNameChanged() ||
                viewModel.isFloorChanged() ||
                viewModel.hasMapChanges() ||
                viewModel.isPoseChanged()) {
              viewModel.save()
            } else {
              finishIfNavigationEmpty()
            }
          }
      else -> super.onOptionsItemSelected(item)
    }
  }

  override fun isDismissible(): Boolean {
    // A pending name, floor, map or pose change shows the discard confirmation, and the screen
    // closes only if the user confirms. With no such change this returns false.
    return if (viewModel.isMapNameChanged() || viewModel.isFloorChanged() || viewModel.hasMapChanges() || viewModel.isPoseChanged()) {
      confirmDiscardChanges()
      true
    } else {
      false
    }
  }

  private fun confirmDiscardChanges() {
    showConfirmDialog(
        title = getString(R.string.joystick_discard_changes_title),
        message = getString(R.string.joystick_discard_changes_message),
        onConfirm = { finishIfNavigationEmpty() })
  }

  private fun observeSaveState() {
    // Success shows a confirmation, and the screen closes only after the user acknowledges it.
    // Error shows the throwable's message, which may be null. Any other Resource state is ignored.
    viewModel.saveResultLiveData.observe(
        viewLifecycleOwner,
        EventObserver { result ->
          when (result) {
            is Resource.Success -> {
              showMessageDialog(
                  title = getString(R.string.joystick_map_save_success),
                  onConfirm = { finishIfNavigationEmpty() })
            }
            is Resource.Error -> {
              showMessageDialog(
                  title = getString(R.string.joystick_map_save_failed),
                  message = result.throwable?.message)
            }
            else -> {}
          }
        })
  }

  private fun setupSeekBar() {
    view?.findViewById<SeekBar>(R.id.seek_bar_angle)!!.setOnSeekBarChangeListener(
        object : SeekBar.OnSeekBarChangeListener {
          // fromUser is not checked, so changes made in code also rotate the pose. For example,
          // progress 90 gives -90, progress 180 gives 0, and progress 270 gives 90.
          override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            // Progress is centred on 180.
            viewModel.rotatePose(progress - 180)
          }

          override fun onStartTrackingTouch(seekBar: SeekBar?) {}

          override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
  }

  private fun setupRobotMap() {
    // The !! throws if the view is gone; this only runs from onViewCreated, where it exists.
    view?.findViewById<RobotMapView>(R.id.robot_map)!!.setRobotLocationTranslationAnimated(true)
    view?.findViewById<RobotMapView>(R.id.robot_map)!!.setOnTap { mapX, mapY, _ ->
      onMapTapped(mapX, mapY)
    }
  }

  private fun onMapTapped(mapX: Float, mapY: Float) {
    // Each chosen type updates one thing. Enter sets the origin point, base sets the x-axis point
    // and exit sets the y-axis point, and each of these hides the switch panel. Switch pose shows
    // the panel and moves the pose to the tap. Any other value does nothing.
    val fragment =
        PointTypeDialogs.newInstance { pointType ->
          when (pointType) {
            PointType.ELEVATOR_ENTER.value -> {
              view?.findViewById<LinearLayout>(R.id.layout_switch)!!.visibility = View.GONE
              viewModel.updateOriginPoint(mapX, mapY)
            }
            PointType.ELEVATOR_BASE.value -> {
              view?.findViewById<LinearLayout>(R.id.layout_switch)!!.visibility = View.GONE
              viewModel.updateXAxisPoint(mapX, mapY)
            }
            PointType.ELEVATOR_EXIT.value -> {
              view?.findViewById<LinearLayout>(R.id.layout_switch)!!.visibility = View.GONE
              viewModel.updateYAxisPoint(mapX, mapY)
            }
            PointType.SWITCH_POSE.value -> {
              view?.findViewById<LinearLayout>(R.id.layout_switch)!!.visibility = View.VISIBLE
              viewModel.updatePoseFromRobot(mapX, mapY)
            }
          }
        }
    showDialogFragment(fragment)
  }

  private fun bindObservers() {
    // A null name shows a fallback title but leaves the cached mapName unchanged.
    viewModel.mapNameLiveData.observe(viewLifecycleOwner) { updateTitle(it) }

    viewModel.floorLiveData.observe(viewLifecycleOwner) { updateFloor(it) }

    viewModel.elevatorIdLiveData.observe(viewLifecycleOwner) {
      updateElevatorId(it)
    }

    // Each edit pushes the whole text to the view model; updateElevatorId writes back only when
    // the value differs.
    view?.findViewById<TextView>(R.id.et_elevator_id)!!.addTextChangedListener(
        object : TextWatcher {
          override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

          override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

          override fun afterTextChanged(s: Editable?) {
            viewModel.setElevatorId(s.toString())
          }
        })
  }

  private fun updateTitle(title: String?) {
    (activity as AppCompatActivity).supportActionBar?.title =
        title ?: getString(R.string.joystick_no_map_name)
    // Keeps the last real name, so the name dialog still prefills it after a null arrives.
    if (title != null) {
      mapName = title
    }
  }

  private fun updateFloor(floor: Int?) {
    if (floor != null) {
      this.floor = floor
    }
  }

  private fun showNameDialog() {
    // With no name received yet, the dialog opens empty.
    val mapNameValue = mapName ?: ""
    val dialog =
        EditTextDialogs.create(getString(R.string.joystick_map_name), mapNameValue, InputType.TYPE_CLASS_TEXT, null, { _, value ->
      viewModel.setMapName(value)
    }, null)
    showDialogFragment(dialog)
  }

  private fun showFloorDialog() {
    // Floor 3 prefills "3", while a floor of 0 or null prefills an empty field.
    val floorValue = floor?.takeIf { it != 0 }?.toString() ?: ""
    val dialog =
        EditTextDialogs.create(getString(R.string.joystick_map_floor), floorValue,
                InputType.TYPE_CLASS_NUMBER or
                    InputType.TYPE_NUMBER_FLAG_SIGNED or
                    InputType.TYPE_NUMBER_FLAG_DECIMAL, null, null, null)
    // The input type accepts a sign and a decimal point, but toInt takes whole numbers only. "-1"
    // sets floor -1, while "2.5" or an empty value throws, is logged, and shows the invalid-floor
    // message without changing the floor.
    dialog.onClickSubmit = { _, value ->
      try {
        val num = value.toInt()
        viewModel.setFloor(num)
      } catch (e: NumberFormatException) {
        Timber.e(e)
        showMessageDialog(getString(R.string.joystick_invalid_floor))
      }
    }
    showDialogFragment(dialog)
  }

  private fun updateElevatorId(id: String?) {
    // Setting text equal to the current value would still fire afterTextChanged and send
    // setElevatorId again, so the field is written only when the two differ.
    if (view?.findViewById<TextInputEditText>(R.id.et_elevator_id)!!.text.toString() != id) {
      view?.findViewById<TextInputEditText>(R.id.et_elevator_id)!!.setText(id)
    }
  }
}
