/*
 * Adds to the base presenter contract the one action the fragment triggers once the user confirms
 * an upgrade.
 */
package com.renrivel.renrivel.page.robot.version;

import com.renrivel.renrivel.screens.common.BasePresenter;

public interface RobotVersionPresenter extends BasePresenter {
    public abstract void upgradeAgent(String agentName);
}
