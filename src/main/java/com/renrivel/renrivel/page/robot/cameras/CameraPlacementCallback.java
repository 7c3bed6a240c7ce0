/*
 * Places a camera at a tapped map point. The camera picker dialog calls this when the user taps an
 * empty spot. Once a camera id is chosen, it closes the dialog and sends that id, with the
 * coordinates stored at construction, to the fragment's view model.
 */
package com.renrivel.renrivel.page.robot.cameras;

import com.renrivel.foundation.entity.extra.CameraExtra;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

 final class CameraPlacementCallback extends Lambda implements Function1 {

    final CamerasFragment camerasFragment;
    final RobotCamerasFragment fragment;
    /**
     * Map coordinates of the original tap. They are kept here so the camera lands where the user
     * tapped, even though the id arrives later from the dialog.
     */
    final float        x;
    final float                 y;

/**
 * Dismisses the dialog first, then wraps the stored point in a CameraExtra and passes it with the
 * picked id to setCameraPoint.
 */
public void onCameraPicked(int cid) {
camerasFragment.dismiss();
RobotCamerasFragment instance = fragment;
RobotCamerasViewModel viewModel = RobotCamerasFragment.viewModelOf(instance);
CameraExtra extra = new CameraExtra(x, y);
RobotCamerasViewModel viewModel2 = viewModel;
viewModel2.setCameraPoint(cid, extra);
}

@Override
public Object invoke(Object p1) {
onCameraPicked(((Number) p1).intValue());
return Unit.INSTANCE;
}

    CameraPlacementCallback(CamerasFragment camerasFragment, RobotCamerasFragment fragment, float x, float y){
        super(1);
        this.camerasFragment = camerasFragment;
        this.fragment = fragment;
        this.x = x;
        this.y = y;
    }
}
