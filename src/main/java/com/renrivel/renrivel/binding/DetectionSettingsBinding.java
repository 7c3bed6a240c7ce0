/*
 * Declares the base binding for the detection settings screen. It keeps the swipe refresh layout
 * and the detection switch as public fields and holds a protected CameraSettingsViewModel for
 * subclasses.
 */
package com.renrivel.renrivel.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.renrivel.renrivel.page.camera.settings.CameraSettingsViewModel;

public abstract class DetectionSettingsBinding extends ViewDataBinding {

    public final SwipeRefreshLayout swipeRefresh;
    public final SwitchMaterial switchDetection;
    protected CameraSettingsViewModel viewModel;

    /**
     * Receives every view of the layout in a fixed order but stores only swipeRefresh and
     * switchDetection; the others are dropped after the call.
     */
    protected DetectionSettingsBinding(Object bindingComponent, View root, int localFieldCount,
                                       ImageView ivSensitivityWarning, RelativeLayout layoutNewRule,
                                       LinearLayout layoutRuleGroup, RelativeLayout layoutSensitivity,
                                       RelativeLayout layoutSwitchDetection, SwipeRefreshLayout swipeRefresh,
                                       ScrollView scrollView, AppCompatSeekBar seekbarSensitivity,
                                       SwitchMaterial switchDetection, TextView textSensitivity,
                                       TextView textSensitivityValue, TextView textSensitivityWarning,
                                       TextView textSwitch) {
        super(bindingComponent, root, localFieldCount);
        this.swipeRefresh = swipeRefresh;
        this.switchDetection = switchDetection;
    }
}
