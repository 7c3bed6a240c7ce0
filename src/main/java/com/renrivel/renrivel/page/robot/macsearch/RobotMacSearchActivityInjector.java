/*
 * Writes the given AivrClient into the activity's public field; the activity's getter throws until
 * this has run.
 */
package com.renrivel.renrivel.page.robot.macsearch;

import com.renrivel.renrivel.data.aivr.AivrClient;

public final class RobotMacSearchActivityInjector {

    public static final void injectService(RobotMacSearchActivity activity, AivrClient aivrService) {

        activity.aivrService = aivrService;
    }
}
