package com.renrivel.joystick.screens.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.textfield.TextInputEditText;
import com.renrivel.joystick.JoystickIdRes;
import com.renrivel.joystick.JoystickStringRes;
import com.renrivel.joystick.LayoutIds;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * A dialog that collects an address and passes non-empty input to the send listener. It takes no
 * arguments.
 */
public final class AddressInputDialogFragment extends DialogFragment {
    private Function1<? super DialogFragment, Unit> onClickCancel;
    /**
     * Listener fields are not saved with the fragment, so after recreation they are null until set
     * again.
     */
    private Function2<? super DialogFragment, ? super String, Unit> onSendAddress;

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        View view;
        LayoutInflater layoutInflater;
        Activity activity = getActivity();
        TextInputEditText editText = null;
        // Without an activity or inflater, the dialog has no custom view and inputView stays null.
        if (!(activity == null || (layoutInflater = activity.getLayoutInflater()) == null)) {
            view = layoutInflater.inflate(LayoutIds.dialogAddressInput, null);
        } else {
            view = null;
        }
        if (view != null) {
            editText = (TextInputEditText) view.findViewById(JoystickIdRes.editText);
        }
        // A final copy, so the button lambda can capture it.
        final TextInputEditText inputView = editText;
        AlertDialog dialog = new AlertDialog.Builder(requireActivity()).setView(view).setPositiveButton(getString(JoystickStringRes.joystickSend), (dialogInterface, i) -> {
            onSendClicked(inputView, this, dialogInterface, i);
        }).setNegativeButton(getString(JoystickStringRes.joystickCancel), (dialogInterface, i) -> {
            onCancelClicked(this, dialogInterface, i);
        }).create();
        return dialog;
    }

    /**
     * Empty input shows the localized required-field error and leaves the listener uncalled.
     * Anything else, including spaces, is passed on unchanged.
     */
    private static final void onSendClicked(TextInputEditText editText, AddressInputDialogFragment fragment, DialogInterface dialogInterface, int i) {
        String address = String.valueOf(editText == null ? null : editText.getText());
        if (address.length() == 0) {
            if (editText != null) {
                editText.setError(fragment.getString(JoystickStringRes.joystickMessageRequired));
            }
        } else {
            Function2<? super DialogFragment, ? super String, Unit> listener = fragment.onSendAddress;
            if (listener != null) {
                listener.invoke(fragment, address);
            }
        }
    }

    /**
     * With no cancel listener the dialog dismisses itself; a set listener takes over dismissing.
     */
    private static final void onCancelClicked(AddressInputDialogFragment fragment, DialogInterface dialogInterface, int i) {
        if (fragment.onClickCancel != null) {
            Function1<? super DialogFragment, Unit> listener = fragment.onClickCancel;
            if (listener == null) {
                return;
            }
            listener.invoke(fragment);
            return;
        }
        fragment.dismiss();
    }

    public final Function1<DialogFragment, Unit> getOnClickCancel() {
        return (Function1<DialogFragment, Unit>) this.onClickCancel;
    }

    public final Function2<DialogFragment, String, Unit> getOnSendAddress() {
        return (Function2<DialogFragment, String, Unit>) this.onSendAddress;
    }

    public final void setOnSendAddress(Function2<? super DialogFragment, ? super String, Unit> function) {
        this.onSendAddress = function;
    }
}
