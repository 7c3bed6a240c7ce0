/*
 * Abstract data-binding base for the localization layout. It exposes the RobotMapView as a field
 * and holds the LocalizationViewModel that a subclass stores in setViewModel and reads while
 * binding.
 */
package com.renrivel.joystick.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.renrivel.joystick.screens.localization.LocalizationViewModel;
import com.renrivel.joystick.screens.main.RobotMapView;

public abstract class LocalizationBinding extends ViewDataBinding {
    public final RobotMapView robotMapView;
    /**
     * Stays null until setViewModel is called. While it is null, binding passes no map data to the
     * view.
     */
    protected LocalizationViewModel viewModel;

    protected LocalizationBinding(Object localComponent, View root, int localFieldCount, RobotMapView robotMapView, RelativeLayout relativeLayout, SeekBar seekBar, Switch switchView, Toolbar toolbar) {
        super(localComponent, root, localFieldCount);
        this.robotMapView = robotMapView;
    }

    public abstract void setViewModel(LocalizationViewModel localizationViewModel);
}
