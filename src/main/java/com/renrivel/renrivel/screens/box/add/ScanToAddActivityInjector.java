/*
 * Static setters that store the two repositories straight into ScanToAddActivity's public fields,
 * which its getters then return; nothing is checked, so a null leaves the matching getter
 * throwing.
 */
package com.renrivel.renrivel.screens.box.add;

import com.renrivel.renrivel.box.cache.BoxRepository;
import com.renrivel.renrivel.data.robot.RobotRepository;

public final class ScanToAddActivityInjector {
  public static final void injectBoxRepository(ScanToAddActivity activity, BoxRepository boxRepository) {
    activity.boxRepository = boxRepository;
  }

  public static final void injectRobotRepository(ScanToAddActivity activity, RobotRepository robotRepository) {
    activity.robotRepository = robotRepository;
  }
}
