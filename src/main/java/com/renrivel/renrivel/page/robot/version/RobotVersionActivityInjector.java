/*
 * Assigns the repository field of the given activity directly; getRobotRepository() later reads
 * that field and throws until it is set.
 */
package com.renrivel.renrivel.page.robot.version;

import com.renrivel.renrivel.data.robot.RobotRepository;

public final class RobotVersionActivityInjector {
    public static void setRobotRepository(RobotVersionActivity activity, RobotRepository robotRepository) {
        activity.robotRepository = robotRepository;
    }
}
