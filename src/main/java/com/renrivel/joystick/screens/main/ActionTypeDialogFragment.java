/*
 * Shows a titled list dialog with four action choices and passes the chosen act code to a
 * callback. The row labels come from string resources, but the value handed on is taken from
 * typeLabels at the same index, so the two arrays must keep the same order and length. If no
 * callback is set, tapping a row only closes the dialog, which AlertDialog list items do on their
 * own.
 */
package com.renrivel.joystick.screens.main;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.renrivel.joystick.JoystickStringRes;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ActionTypeDialogFragment extends DialogFragment {
    public static final Companion Companion = new Companion(null);
    /**
     * Act codes sent to the callback; entry i matches row i of itemLabels built in onCreateDialog.
     */
    private final String[] typeLabels = {"snapshot", "video", "stop", "notify"};
    private Function1<? super String, Unit> onSelectType;

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        final String[] itemLabels = {getString(JoystickStringRes.joystickActionSnapshot), getString(JoystickStringRes.joystickActionVideo), getString(JoystickStringRes.joystickActionStop), getString(JoystickStringRes.joystickActionNotify)};
        AlertDialog dialog = new AlertDialog.Builder(requireActivity()).setTitle(getString(JoystickStringRes.joystickPleaseSelectAnAction)).setItems(itemLabels, (dialogInterface, i) -> {
            onTypeClicked(ActionTypeDialogFragment.this, dialogInterface, i);
        }).create();
        return dialog;
    }

    /**
     * i is the tapped row index, which is always within typeLabels because both arrays have four
     * entries.
     */
    private static final void onTypeClicked(ActionTypeDialogFragment fragment, DialogInterface dialogInterface, int i) {
        Function1<? super String, Unit> listener = fragment.onSelectType;
        if (listener != null) {
            listener.invoke(fragment.typeLabels[i]);
        }
    }

    public final Function1<String, Unit> getOnSelectType() {
        return (Function1<String, Unit>) this.onSelectType;
    }

    public final void setOnSelectType(Function1<? super String, Unit> function) {
        this.onSelectType = function;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Creates the dialog with no arguments; the caller assigns onSelectType before showing it.
         */
        public final ActionTypeDialogFragment newInstance() {
            return new ActionTypeDialogFragment();
        }
    }
}
