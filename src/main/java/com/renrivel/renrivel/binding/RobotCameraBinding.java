/*
 * Declares the base binding for the robot camera list. It keeps the RobotCameraView as a public
 * field and holds a protected RobotCamerasViewModel, while the layout, count, label and hint views
 * passed to the constructor are dropped.
 */
package com.renrivel.renrivel.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.renrivel.renrivel.page.robot.cameras.RobotCameraView;
import com.renrivel.renrivel.page.robot.cameras.RobotCamerasViewModel;

public abstract class RobotCameraBinding extends ViewDataBinding {

    public final RobotCameraView cameraView;
    protected RobotCamerasViewModel viewModel;

    protected RobotCameraBinding(Object bindingComponent, View root, int localFieldCount,
                                 RobotCameraView cameraView, LinearLayout layoutCameras,
                                 TextView textCameraCount, TextView textLabel, TextView textHint) {
        super(bindingComponent, root, localFieldCount);
        this.cameraView = cameraView;
    }
}
