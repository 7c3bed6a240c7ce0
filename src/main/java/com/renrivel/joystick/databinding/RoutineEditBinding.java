/*
 * Abstract data-binding base for the routine edit layout used by the location picker. It exposes
 * the RobotMapView and holds the LocationViewModel that a subclass stores and reads while binding.
 */
package com.renrivel.joystick.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.renrivel.joystick.screens.main.RobotMapView;
import com.renrivel.joystick.screens.routineedit.locationpicker.LocationViewModel;

public abstract class RoutineEditBinding extends ViewDataBinding {
    public final RobotMapView robotMapView;
    /**
     * Stays null until setViewModel is called, and while it is null no map result reaches the
     * view.
     */
    protected LocationViewModel viewModel;

    protected RoutineEditBinding(Object localComponent, View root, int localFieldCount, RobotMapView robotMapView, RelativeLayout relativeLayout, SeekBar seekBar, SeekBar seekBar2, Toolbar toolbar, TextView textView, TextView textView2, TextView textView3) {
        super(localComponent, root, localFieldCount);
        this.robotMapView = robotMapView;
    }

    public abstract void setViewModel(LocationViewModel locationViewModel);
}
