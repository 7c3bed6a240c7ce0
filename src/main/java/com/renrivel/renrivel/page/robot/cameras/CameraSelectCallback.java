/*
 * Handles a pick from the dialog opened by the edit button. The chosen camera id closes the dialog
 * and goes to the view model's moveCamera; no map coordinates are involved.
 */
package com.renrivel.renrivel.page.robot.cameras;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

 final class CameraSelectCallback extends Lambda implements Function1 {
    final CamerasFragment camerasFragment;
    final RobotCamerasFragment fragment;

public void onCameraSelected(int cid) {
camerasFragment.dismiss();
RobotCamerasViewModel viewModel = RobotCamerasFragment.viewModelOf(fragment);
RobotCamerasViewModel viewModel2 = viewModel;
viewModel2.moveCamera(cid);
}

@Override
public Object invoke(Object p1) {
onCameraSelected(((Number) p1).intValue());
return Unit.INSTANCE;
}

    CameraSelectCallback(CamerasFragment camerasFragment, RobotCamerasFragment fragment){
        super(1);
        this.camerasFragment = camerasFragment;
        this.fragment = fragment;
    }

}
