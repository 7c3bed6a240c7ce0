/*
 * Callbacks the MAC list presenter calls on its view: renderMacs draws a list, and updateMacs
 * hands over list data.
 */
package com.renrivel.renrivel.page.robot.mac;

import com.renrivel.renrivel.networking.robots.RobotSchema;
import com.renrivel.renrivel.screens.common.BaseView;

import java.util.List;

public interface RobotMacView extends BaseView<RobotMacPresenter> {
    void renderMacs(List<RobotSchema.MacParams.DetectMac> list);

    void updateMacs(List<RobotSchema.MacParams.DetectMac> list);
}
