/*
 * Abstract data binding base for the robot settings screen. Its constructor receives every view of
 * the layout in a fixed order, keeps as public final fields only the thirteen views that the
 * subclass writes or attaches listeners to, and passes the binding component, root and local field
 * count on to ViewDataBinding. The view model is held in a protected field. Subclasses set it
 * through the abstract setViewModel, which RobotSettingsBinding implements to also mark itself
 * dirty and request a rebind.
 */
package com.renrivel.renrivel.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.renrivel.renrivel.page.robot.settings.RobotSettingsViewModel;

/**
 * Subclasses must pass the views in the parameter order below. Swapping two arguments of the same
 * type still compiles but stores the wrong view.
 */
public abstract class RobotSettingsBindingBase extends ViewDataBinding {
    // views
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    /**
     * The two seek bars receive progress listeners from the subclass. Only seekBarSensitivity also
     * has its enabled state set there.
     */
    @NonNull
    public final AppCompatSeekBar seekBarPatrolSpeed;
    @NonNull
    public final AppCompatSeekBar seekBarSensitivity;
    @NonNull
    public final SwitchMaterial switchDetection;
    @NonNull
    public final SwitchMaterial switchAutoSpeak;
    @NonNull
    public final SwitchMaterial switchPushNotification;
    @NonNull
    public final SwitchMaterial switchEmail;
    @NonNull
    public final SwitchMaterial switchRule;
    /**
     * Text views whose text the subclass sets from view model values. The title and summary views
     * beside them are not kept.
     */
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvBoxId;
    @NonNull
    public final TextView tvStorage;
    @NonNull
    public final TextView tvCameras;
    @NonNull
    public final TextView tvVersion;
    // variables
    protected RobotSettingsViewModel mViewModel;

    /**
     * Of the 44 views passed in, only the 13 assigned below are kept. The image view, the layouts,
     * the scroll view and the remaining text views are accepted but not stored.
     */
    protected RobotSettingsBindingBase(Object bindingComponent, View root, int localFieldCount,
                                       ImageView ivSensitivityWarning,
                                       RelativeLayout layoutAutoSpeak,
                                       RelativeLayout layoutCameras,
                                       RelativeLayout layoutDetection,
                                       RelativeLayout layoutEmail,
                                       RelativeLayout layoutName,
                                       RelativeLayout layoutPatrolSpeed,
                                       RelativeLayout layoutPushNotification,
                                       RelativeLayout layoutRule,
                                       RelativeLayout layoutSensitivity,
                                       RelativeLayout layoutStorage,
                                       RelativeLayout layoutVersion,
                                       SwipeRefreshLayout refreshLayout,
                                       ScrollView scrollView,
                                       AppCompatSeekBar seekBarPatrolSpeed,
                                       AppCompatSeekBar seekBarSensitivity,
                                       SwitchMaterial switchDetection,
                                       SwitchMaterial switchAutoSpeak,
                                       SwitchMaterial switchPushNotification,
                                       SwitchMaterial switchEmail,
                                       SwitchMaterial switchRule,
                                       TextView tvAutoSpeak,
                                       TextView tvAutoSpeakSummary,
                                       TextView tvBoxIdTitle,
                                       TextView tvBoxId,
                                       TextView tvCamerasTitle,
                                       TextView tvCamerasSummary,
                                       TextView tvDetection,
                                       TextView tvEmail,
                                       TextView tvNameTitle,
                                       TextView tvName,
                                       TextView tvPatrolSpeed,
                                       TextView tvPatrolSpeedValue,
                                       TextView tvPushNotification,
                                       TextView tvRoboxIp,
                                       TextView tvStorage,
                                       TextView tvRule,
                                       TextView tvCameras,
                                       TextView tvSensitivity,
                                       TextView tvSensitivityValue,
                                       TextView tvSensitivityWarning,
                                       TextView tvStorageTitle,
                                       TextView tvVersionTitle,
                                       TextView tvVersion) {
        // localFieldCount sizes the base class table of observed LiveData slots.
        // RobotSettingsBinding passes 10 and registers slots 0 to 9.
        super(bindingComponent, root, localFieldCount);
        this.refreshLayout = refreshLayout;
        this.seekBarPatrolSpeed = seekBarPatrolSpeed;
        this.seekBarSensitivity = seekBarSensitivity;
        this.switchDetection = switchDetection;
        this.switchAutoSpeak = switchAutoSpeak;
        this.switchPushNotification = switchPushNotification;
        this.switchEmail = switchEmail;
        this.switchRule = switchRule;
        this.tvName = tvName;
        this.tvBoxId = tvBoxId;
        this.tvStorage = tvStorage;
        this.tvCameras = tvCameras;
        this.tvVersion = tvVersion;
    }

    /**
     * Implementations decide how a new view model is picked up. The one in RobotSettingsBinding
     * stores it, sets dirty bit 0x400, reports property 3 and requests a rebind.
     */
    public abstract void setViewModel(@Nullable RobotSettingsViewModel viewModel);
}
