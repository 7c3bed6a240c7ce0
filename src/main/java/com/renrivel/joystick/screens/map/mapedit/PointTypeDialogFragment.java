/*
 * Shows a titled list dialog of the four point types and reports the chosen type's string value
 * through a callback. The fragment is meant to be made through the companion's newInstance, which
 * stores the callback. onCreateDialog builds the translated labels, and a tap looks up the value
 * at the same index in typeValues.
 */
package com.renrivel.joystick.screens.map.mapedit;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.renrivel.joystick.JoystickStringRes;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/** A dialog fragment for selecting point type. */
public final class PointTypeDialogFragment extends DialogFragment {
    public static final Companion Companion = new Companion(null);

    /**
     * This callback is kept only in this field and not in the fragment's arguments, so it can be
     * null when the dialog is built.
     */
    private Function1<? super String, Unit> onSelectPointType;
    /**
     * The order here must match typeLabels in onCreateDialog, because the tapped row's index is
     * used to pick from this array.
     */
    private final String[] typeValues = new String[] {
            PointType.ELEVATOR_ENTER.getValue(),
            PointType.ELEVATOR_BASE.getValue(),
            PointType.ELEVATOR_EXIT.getValue(),
            PointType.SWITCH_POSE.getValue()};

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final String[] typeLabels = new String[] {
                getString(JoystickStringRes.elevatorEnterLabel),
                getString(JoystickStringRes.elevatorBaseLabel),
                getString(JoystickStringRes.elevatorExitLabel),
                getString(JoystickStringRes.switchPoseLabel)
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        builder.setTitle(getString(JoystickStringRes.joystickConfigureThisLocationAs));
        // For example, tapping the third row gives which = 2, which picks "exit" from typeValues.
        builder.setItems(typeLabels, (dialog, which) -> {
            // When no callback was set, a tap still closes the dialog but reports nothing.
            if (onSelectPointType != null) {
                onSelectPointType.invoke(typeValues[which]);
            }
        });
        return builder.create();
    }

    /**
     * A companion object for creating {@link PointTypeDialogFragment}.
     */
    public static final class Companion {
        private Companion() {}

        public final PointTypeDialogFragment newInstance(Function1<? super String, Unit> onSelectPointType) {
            Intrinsics.checkNotNullParameter(onSelectPointType, "onSelectPointType");

            PointTypeDialogFragment fragment = new PointTypeDialogFragment();
            fragment.onSelectPointType = onSelectPointType;
            return fragment;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
