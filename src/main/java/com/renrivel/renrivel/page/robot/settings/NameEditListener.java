/*
 * Receives the text submitted in the robot-name edit dialog and forwards it to the settings view
 * model's setRobotName.
 */
package com.renrivel.renrivel.page.robot.settings;

import androidx.fragment.app.DialogFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class NameEditListener extends Lambda implements Function2 {
    final RobotSettingsFragment fragment;

    public final void onNameEntered(DialogFragment dialog, String name) {
        RobotSettingsFragment.viewModelOf(this.fragment).setRobotName(name);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // The dialog argument is not used; Unit is returned to meet the two-argument function
        // contract.
        this.onNameEntered((DialogFragment) p1, (String) p2);
        return Unit.INSTANCE;
    }

    NameEditListener(RobotSettingsFragment fragment) {
        super(2);
        this.fragment = fragment;
    }
}
