/*
 * Declares the base binding for the camera settings screen. It exposes ten views as public final
 * fields and holds a protected CameraSettingsViewModel that subclasses fill in. The constructor
 * receives every view of the layout from the subclass, keeps those ten and passes the binding
 * component, root and observable slot count on to ViewDataBinding. Callers attach the view model
 * through setViewModel, which a subclass must supply.
 */
package com.renrivel.renrivel.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.renrivel.renrivel.page.camera.settings.CameraSettingsViewModel;

public abstract class CameraSettingsBinding extends ViewDataBinding {

    public final SwipeRefreshLayout swipeRefresh;
    public final AppCompatSeekBar sensitivitySeekBar;
    public final SwitchMaterial switchMotion;
    public final SwitchMaterial switchEmail;
    public final SwitchMaterial switchPushNotification;
    public final SwitchMaterial switchStorage;
    public final TextView textCameraName;
    public final TextView textStorage;
    public final TextView textSensitivityValue;
    public final TextView textRule;
    /**
     * Holds the view model that the subclass reads during each binding pass and from its switch
     * listeners; it stays null until setViewModel runs.
     */
    protected CameraSettingsViewModel viewModel;

    /**
     * Takes every view in the layout in a fixed parameter order, so the subclass must pass its
     * mapped views in exactly this order. Only ten are stored as fields; the labels, containers
     * and scroll view are accepted and dropped. localFieldCount is the number of LiveData slots
     * the subclass observes.
     */
    protected CameraSettingsBinding(Object bindingComponent, View root, int localFieldCount,
                                    ImageView ivSensitivityWarning, RelativeLayout layoutBox,
                                    RelativeLayout layoutCameraName, RelativeLayout layoutDetection,
                                    RelativeLayout layoutEmail, RelativeLayout layoutPushNotification,
                                    RelativeLayout layoutRule, RelativeLayout layoutSensitivity,
                                    RelativeLayout layoutStorage, RelativeLayout layoutUrl,
                                    SwipeRefreshLayout swipeRefresh, ScrollView scrollView,
                                    AppCompatSeekBar sensitivitySeekBar, SwitchMaterial switchMotion,
                                    SwitchMaterial switchEmail, SwitchMaterial switchPushNotification,
                                    SwitchMaterial switchStorage, TextView textBoxId, TextView textCameraName,
                                    TextView textCameraNameLabel, TextView textStorage, TextView textDetection,
                                    TextView textEmail, TextView textPushNotification, TextView textRuleLabel,
                                    TextView textSensitivityValue, TextView textSensitivityLabel,
                                    TextView textSensitivityUnit, TextView textSensitivityWarning,
                                    TextView textStorageLabel, TextView textUrl, TextView textRule) {
        super(bindingComponent, root, localFieldCount);
        this.swipeRefresh = swipeRefresh;
        this.sensitivitySeekBar = sensitivitySeekBar;
        this.switchMotion = switchMotion;
        this.switchEmail = switchEmail;
        this.switchPushNotification = switchPushNotification;
        this.switchStorage = switchStorage;
        this.textCameraName = textCameraName;
        this.textStorage = textStorage;
        this.textSensitivityValue = textSensitivityValue;
        this.textRule = textRule;
    }

    /**
     * Implementations store the instance, mark it dirty and request a rebind so the views pick up
     * its LiveData values.
     */
    public abstract void setViewModel(CameraSettingsViewModel viewModel);
}
