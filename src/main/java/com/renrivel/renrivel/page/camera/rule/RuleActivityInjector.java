/*
 * Assigns the box and robot repositories straight into a RuleActivity's public fields, one static
 * setter per field. RuleActivity.onCreate hands whatever those fields hold to its presenter.
 */
package com.renrivel.renrivel.page.camera.rule;

import com.renrivel.renrivel.box.cache.BoxRepository;
import com.renrivel.renrivel.data.robot.RobotRepository;

public final class RuleActivityInjector {
    public static void setBoxRepository(RuleActivity activity, BoxRepository boxRepository) {
        activity.boxRepository = boxRepository;
    }

    public static void setRobotRepository(RuleActivity activity, RobotRepository robotRepository) {
        activity.robotRepository = robotRepository;
    }
}
