/*
 * Lets the user set the robot's pose: a tap on the map sends a position to the view model, a
 * switch and seek bar send an optional heading, and the options menu item asks the view model for
 * a pose update. onCreateView inflates the data-binding layout and keeps the binding.
 * onViewCreated then sets up the toolbar, binds the view model, wires the map and controls, and
 * starts observing status. Each status event is handled at most once: loading shows a progress
 * dialog, success shows an info dialog whose dismissal calls finishIfNavigationEmpty, and error
 * shows the update's message.
 */
package com.renrivel.joystick.screens.localization

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.SeekBar
import android.widget.Switch
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.renrivel.foundation.view.dialog.ProgressDialogFragment
import com.renrivel.joystick.R
import com.renrivel.joystick.databinding.LocalizationBinding
import com.renrivel.joystick.di.getAppComponent
import com.renrivel.joystick.networking.result.Update
import com.renrivel.joystick.screens.base.BaseDialogFragment
import com.renrivel.joystick.screens.base.showDialogFragment
import com.renrivel.joystick.screens.base.showInfoDialog
import com.renrivel.joystick.screens.main.RobotMapView
import app.result.Event2
import app.resource.Status

class LocalizationFragment : BaseDialogFragment() {
    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mFragmentBinding: LocalizationBinding

    /**
     * Scoped to this fragment, so it is kept when the fragment is recreated, and a new visit does
     * not send the last visit's heading while the heading switch is off.
     */
    private val viewModel by viewModels<LocalizationViewModel> {
        // The view model factory comes from the app component's localizationProvider.
        getAppComponent().localizationProvider
    }

    private fun observeState() {
        // Tying the observer to viewLifecycleOwner removes it when the view is destroyed, so a
        // re-created view does not collect a second observer.
        viewModel.status.observe(viewLifecycleOwner, Observer {
            handleStateChange(it)
        })
    }

    private fun handleStateChange(eventResource: Event2<Update>) {
        // A null from contentIfNotHandled ends handling, so nothing is shown for that event.
        val update = eventResource.contentIfNotHandled ?: return
        when (update.status) {
            Status.LOADING -> {
                // Shown through showMessage as a progress dialog.
                showMessage(getString(R.string.joystick_localization_in_progress))
            }
            Status.SUCCESS -> {
                // Despite its name, showRetryDialog shows the success message.
                showRetryDialog()
            }
            Status.ERROR -> {
                showInfoDialog(message = update.message)
            }
            else -> {}
        }
    }

    private fun setupControls() {
        // The switch is reset and the seek bar disabled before the listener is attached, so this
        // reset does not call onSwitchChanged.
        requireView().findViewById<Switch>(R.id.heading_switch)!!.isChecked = false
        requireView().findViewById<SeekBar>(R.id.heading_seek_bar)!!.isEnabled = false
        requireView().findViewById<Switch>(R.id.heading_switch)!!
            .setOnCheckedChangeListener { v, checked -> onSwitchChanged(v, checked) }
        requireView().findViewById<SeekBar>(R.id.heading_seek_bar)!!.also {
            it.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                // fromUser is not checked, so every progress change sends a heading: progress 0
                // gives -180 and 180 gives 0.
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    // Progress is offset by 180 to get a signed heading
                    viewModel.setHeading(progress - 180)
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {}
                override fun onStopTrackingTouch(seekBar: SeekBar) {}

            })
        }
    }

    /**
     * Switching off sends a null heading. Switching on sends the seek bar's current position, so
     * no drag is needed to send a heading.
     */
    private fun onSwitchChanged(v: CompoundButton, checked: Boolean) {
        requireView().findViewById<SeekBar>(R.id.heading_seek_bar)!!.isEnabled = checked
        if (!checked) {
            viewModel.setHeading(null)
        } else {
            // Same offset as onProgressChanged; progress 270 gives a heading of 90.
            viewModel.setHeading(requireView().findViewById<SeekBar>(R.id.heading_seek_bar)!!.progress - 180)
        }
    }

    private fun setupMap() {
        val mapView = requireView().findViewById<RobotMapView>(R.id.map_view)!!.also {
            it.setRobotLocationTranslationAnimated(true)
        }
        // The third tap argument is ignored; only x and y reach setPosition.
        mapView.onTap = {x, y, _ -> viewModel.setPosition(x, y)}
    }

    /**
     * On dismissal it calls finishIfNavigationEmpty.
     */
    private fun showRetryDialog() {
        showInfoDialog(null, getString(R.string.joystick_localization_succeeded), onDismiss = {
            finishIfNavigationEmpty()
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.localization, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when {
            // Any other item, such as up navigation, goes to the superclass.
            item.itemId == R.id.action_update_pose -> {
                viewModel.requestPoseUpdate()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as AppCompatActivity).let { compatActivity ->
            compatActivity.setSupportActionBar(requireView().findViewById<Toolbar>(R.id.toolbar))
            // The ?. skips this setup when the activity has no support action bar.
            compatActivity.supportActionBar?.apply {
                setDisplayHomeAsUpEnabled(true)
                setDisplayShowHomeEnabled(true)
                title = getString(R.string.joystick_localization)
            }
        }

        // mFragmentBinding was set in onCreateView, which runs before onViewCreated.
        mFragmentBinding.setViewModel(viewModel)
        setupMap()
        setupControls()
        observeState()
    }

    fun showMessage(message: String) {
        showDialogFragment(ProgressDialogFragment.Companion.create(message))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container.
        val binding = DataBindingUtil.inflate<LocalizationBinding>(inflater, R.layout.joystick_fragment_localize, container, false)
        // Binding expressions then follow the view's lifecycle and stop updating once the view is
        // destroyed.
        binding.lifecycleOwner = this.viewLifecycleOwner
        this.mFragmentBinding = binding

        return binding.root
    }

}
