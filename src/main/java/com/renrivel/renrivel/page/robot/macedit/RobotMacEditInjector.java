/*
 * Assigns the repository to RobotMacEditActivity's public field, which getRobotRepository then
 * returns.
 */
package com.renrivel.renrivel.page.robot.macedit;

import com.renrivel.renrivel.data.robot.RobotRepository;

public final class RobotMacEditInjector {
    public static final void injectRobotRepository(RobotMacEditActivity robotMacEditActivity, RobotRepository robotRepository) {
        robotMacEditActivity.robotRepository = robotRepository;
    }
}
