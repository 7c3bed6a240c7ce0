/*
 * Shows a dialog with one text field, an Update button and a Cancel button, with the field
 * prefilled from the text given to newInstance. The prefill travels in the fragment arguments
 * under KEY_AUTO_SPEAK_TEXT: newInstance stores it, onCreate copies it into autoSpeakText, and
 * onCreateDialog puts it in the field, which works because the fragment lifecycle runs onCreate
 * first. Update passes the typed text to the submit callback and closes the dialog, but only when
 * the field is not empty. Cancel calls the cancel callback if one is set, and otherwise dismisses
 * the fragment.
 */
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
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class TextInputDialogFragment extends DialogFragment {
    public static final Companion Companion = new Companion(null);
    private String autoSpeakText;
    private Function1<? super DialogFragment, Unit> onClickCancel;
    private Function2<? super DialogFragment, ? super String, Unit> onClickSubmit;

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        View view;
        LayoutInflater layoutInflater;
        Activity activity = getActivity();
        // The layout is inflated only when an activity is attached; otherwise view stays null, the
        // dialog is built without a custom view, and editText below is null too.
        if (!(activity == null || (layoutInflater = activity.getLayoutInflater()) == null)) {
            view = layoutInflater.inflate(LayoutIds.dialogTextInput, null);
        } else {
            view = null;
        }
        final TextInputEditText editText = view != null ? (TextInputEditText) view.findViewById(JoystickIdRes.editText) : null;
        if (editText != null) {
            editText.setText(this.autoSpeakText);
        }
        // The positive button gets no listener here because AlertDialog would close the dialog on
        // any click; its real handler is attached once the dialog is shown.
        AlertDialog dialog = new AlertDialog.Builder(requireActivity()).setView(view).setPositiveButton(getString(JoystickStringRes.joystickUpdate), null).setNegativeButton(JoystickStringRes.joystickCancel, (dialogInterface, i) -> {
            onCancelClicked(this, dialogInterface, i);
        }).create();
        // getButton returns a button only after the dialog is shown, which is why this runs in the
        // show listener. Replacing the button's click listener removes the automatic close, so an
        // empty field can keep the dialog open and show an error.
        dialog.setOnShowListener(shownDialog -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            onSubmitClicked(editText, this, dialog, DialogInterface.BUTTON_POSITIVE);
        }));
        return dialog;
    }

    private static final void onSubmitClicked(TextInputEditText editText, TextInputDialogFragment fragment, DialogInterface dialogInterface, int i) {
        // String.valueOf turns a null editText into the text "null", which is not empty and goes
        // on to the callback. An empty field gives "" instead, so the field shows an error and the
        // dialog stays open.
        String text = String.valueOf(editText == null ? null : editText.getText());
        if (text.length() == 0) {
            if (editText != null) {
                editText.setError("Field is required.");
            }
            return;
        }
        // The callback receives the fragment and the text, and it runs before the dialog is
        // dismissed.
        Function2<? super DialogFragment, ? super String, Unit> listener = fragment.onClickSubmit;
        if (listener != null) {
            listener.invoke(fragment, text);
        }
        dialogInterface.dismiss();
    }

    private static final void onCancelClicked(TextInputDialogFragment fragment, DialogInterface dialogInterface, int i) {
        // When a cancel callback exists, it alone decides what happens and fragment.dismiss is not
        // called here.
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

    public final Function2<DialogFragment, String, Unit> getOnClickSubmit() {
        return (Function2<DialogFragment, String, Unit>) this.onClickSubmit;
    }

    public final void setOnClickSubmit(Function2<? super DialogFragment, ? super String, Unit> function) {
        this.onClickSubmit = function;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        // If the arguments bundle or the key is missing, autoSpeakText stays null, and
        // setText(null) then leaves the field empty.
        this.autoSpeakText = arguments == null ? null : arguments.getString("KEY_AUTO_SPEAK_TEXT");
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * The text goes into the arguments bundle because, unlike plain fields, fragment arguments
         * are kept when the fragment is recreated.
         */
        public final TextInputDialogFragment newInstance(String text) {
            TextInputDialogFragment fragment = new TextInputDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putString("KEY_AUTO_SPEAK_TEXT", text);
            Unit unit = Unit.INSTANCE;
            fragment.setArguments(bundle);
            return fragment;
        }
    }
}
