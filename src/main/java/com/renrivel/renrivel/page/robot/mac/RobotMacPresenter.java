/*
 * Actions the MAC list view can ask of its presenter: render the current list, or replace it.
 */
package com.renrivel.renrivel.page.robot.mac;

import com.renrivel.renrivel.networking.robots.RobotSchema;
import com.renrivel.renrivel.screens.common.BasePresenter;

import java.util.List;

public interface RobotMacPresenter extends BasePresenter {
    void loadMacs();

    void updateMacs(List<RobotSchema.MacParams.DetectMac> list);
}
