package com.renrivel.renrivel.page.robot.settings;

import androidx.fragment.app.DialogFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Dialog submit callback that stores the entered text as the robot name in the view model. The
 * dialog argument is unused.
 */
final class NameEditListener extends Lambda implements Function2 {
    final RobotSettingsFragment this$0;

    public final void onNameEntered(DialogFragment dialog, String s) {
        RobotSettingsFragment.viewModelOf(this.this$0).setRobotName(s);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        this.onNameEntered((DialogFragment) p1, (String) p2);
        return Unit.INSTANCE;
    }

    NameEditListener(RobotSettingsFragment fragment) {
        super(2);
        this.this$0 = fragment;
    }
}
