/*
 * Replay-timeline view model for the camera detail screen that adds no behaviour of its own and
 * only passes its four dependencies up to ReplayTimelineViewModel.
 */
package com.renrivel.renrivel.page.camera.detail;

import com.renrivel.renrivel.data.aivr.AivrClient;
import com.renrivel.renrivel.api.ApiClient;
import com.renrivel.renrivel.camera.data.CameraRepository;
import com.renrivel.renrivel.data.robot.RobotRepository;
import com.renrivel.renrivel.screens.timeline.ReplayTimelineViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class CameraDetailViewModel extends ReplayTimelineViewModel {

    public CameraDetailViewModel(
            CameraRepository cameraRepository,
            RobotRepository robotRepository,
            AivrClient wsService,
            ApiClient httpDataSource) {

        super(cameraRepository, robotRepository, wsService, httpDataSource);
        // These checks run after super has already received the arguments, so a null dependency
        // reaches the superclass constructor before it is rejected here.
        Intrinsics.checkNotNullParameter(cameraRepository, "cameraRepository");
        Intrinsics.checkNotNullParameter(robotRepository, "robotRepository");
        Intrinsics.checkNotNullParameter(wsService, "wsService");
        Intrinsics.checkNotNullParameter(httpDataSource, "httpDataSource");
    }
}
