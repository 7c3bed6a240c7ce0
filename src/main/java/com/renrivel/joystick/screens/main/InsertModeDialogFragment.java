/*
 * Shows a titled list dialog with two options, insert and replace, and passes the chosen option
 * code to a callback. Each row label comes from a string resource, while the value sent is taken
 * from insertOptions at the same index, so the two arrays must stay aligned. If no callback is
 * set, a tap only closes the dialog.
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

public final class InsertModeDialogFragment extends DialogFragment {
    public static final Companion Companion = new Companion(null);
    /**
     * Codes sent to the callback; entry 0 matches the Insert row and entry 1 matches the Replace
     * row.
     */
    private final String[] insertOptions = {"insert", "replace"};
    private Function1<? super String, Unit> onModeSelected;

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        final String[] optionLabels = {getString(JoystickStringRes.joystickInsert), getString(JoystickStringRes.joystickReplace)};
        AlertDialog dialog = new AlertDialog.Builder(requireActivity()).setTitle(getString(JoystickStringRes.joystickMoreAddOptions)).setItems(optionLabels, (dialogInterface, i) -> {
            onOptionClicked(InsertModeDialogFragment.this, dialogInterface, i);
        }).create();
        return dialog;
    }

    /**
     * A null listener makes the tap do nothing beyond the dialog's own dismissal.
     */
    private static final void onOptionClicked(InsertModeDialogFragment fragment, DialogInterface dialogInterface, int i) {
        Function1<? super String, Unit> listener = fragment.onModeSelected;
        if (listener != null) {
            listener.invoke(fragment.insertOptions[i]);
        }
    }

    public final Function1<String, Unit> getOnModeSelected() {
        return (Function1<String, Unit>) this.onModeSelected;
    }

    public final void setOnModeSelected(Function1<? super String, Unit> function) {
        this.onModeSelected = function;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Creates the dialog with no arguments; the caller sets onModeSelected before showing it.
         */
        public final InsertModeDialogFragment newInstance() {
            return new InsertModeDialogFragment();
        }
    }
}
