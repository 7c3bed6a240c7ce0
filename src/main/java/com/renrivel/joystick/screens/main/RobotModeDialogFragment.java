/*
 * Shows a titled list dialog of five robot task modes and passes the chosen TaskType to a
 * callback. The rows show localized labels, and the TaskType sent is looked up in modeValues at
 * the tapped index, so the labels array and modeValues must list the modes in the same order. If
 * no callback is set, a tap only closes the dialog. A new instance comes from the Companion, and
 * the callback is assigned through setOnChangeMode.
 */
package com.renrivel.joystick.screens.main;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.renrivel.joystick.JoystickStringRes;
import com.renrivel.joystick.networking.entity.TaskType;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class RobotModeDialogFragment extends DialogFragment {
    public static final Companion Companion = new Companion(null);
    /**
     * Order is idle, patrol, control, command, go home, matching modeLabels; reordering one array
     * without the other sends the wrong mode.
     */
    private final TaskType[] modeValues = {TaskType.IDLE, TaskType.PATROL, TaskType.CONTROL, TaskType.COMMAND, TaskType.GO_HOME};
    private Function1<? super TaskType, Unit> onChangeMode;

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        final String[] modeLabels = {getString(JoystickStringRes.joystickModeIdle), getString(JoystickStringRes.joystickModePatrol), getString(JoystickStringRes.joystickModeControl), getString(JoystickStringRes.joystickModeCommand), getString(JoystickStringRes.joystickModeGoHome)};
        AlertDialog dialog = new AlertDialog.Builder(requireActivity()).setTitle(getString(JoystickStringRes.joystickRobotMode)).setItems(modeLabels, (dialogInterface, i) -> {
            onModeClicked(RobotModeDialogFragment.this, dialogInterface, i);
        }).create();
        return dialog;
    }

    /**
     * Example: tapping the third row gives i = 2, which sends TaskType.CONTROL.
     */
    private static final void onModeClicked(RobotModeDialogFragment fragment, DialogInterface dialogInterface, int i) {
        Function1<? super TaskType, Unit> listener = fragment.onChangeMode;
        if (listener != null) {
            listener.invoke(fragment.modeValues[i]);
        }
    }

    public final Function1<TaskType, Unit> getOnChangeMode() {
        return (Function1<TaskType, Unit>) this.onChangeMode;
    }

    public final void setOnChangeMode(Function1<? super TaskType, Unit> function) {
        this.onChangeMode = function;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final RobotModeDialogFragment newInstance() {
            return new RobotModeDialogFragment();
        }
    }
}
