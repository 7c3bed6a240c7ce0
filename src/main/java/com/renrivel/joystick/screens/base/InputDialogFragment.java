/*
 * Dialog that asks for a single line of text. newInstance stores the hint, error message, default
 * text and input type in the arguments bundle, and onCreate reads them back into fields.
 * onCreateDialog then inflates the input layout, applies those values and builds an AlertDialog
 * with submit and cancel buttons. Submit is wired once the dialog is shown: empty input shows the
 * error and keeps the dialog open, while other input is passed to onSubmit and then the dialog
 * closes. Cancel calls onCancel when one is set and otherwise dismisses.
 */
package com.renrivel.joystick.screens.base;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.renrivel.joystick.JoystickIdRes;
import com.renrivel.joystick.JoystickStringRes;
import com.renrivel.joystick.LayoutIds;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class InputDialogFragment extends DialogFragment {
    public static final Companion companion = new Companion(null);

    private String hint;
    private String errorMessage;
    private String defaultContent;
    /**
     * Plain text is the type used when no arguments bundle is present.
     */
    private int inputType = InputType.TYPE_CLASS_TEXT;
    /**
     * The callbacks are plain fields and not part of the arguments, so they are not restored when
     * the system recreates the fragment; the caller has to set them again.
     */
    private Function2<? super DialogFragment, ? super String, Unit> onSubmit;
    private Function1<? super DialogFragment, Unit> onCancel;

    public static final class Companion {

        /**
         * Bit 4 of mask sets defaultContent to null and bit 8 resets inputType to plain text; hint
         * and errorMessage are always passed through.
         */
        public static InputDialogFragment newInstance$default(Companion companion, String hint, String errorMessage, String defaultContent, int inputType, int mask, Object marker) {
            if ((mask & 4) != 0) {
                defaultContent = null;
            }

            if ((mask & 8) != 0) {
                inputType = InputType.TYPE_CLASS_TEXT;
            }

            return companion.newInstance(hint, errorMessage, defaultContent, inputType);
        }

        @NotNull
        public InputDialogFragment newInstance(@NotNull String hint, @NotNull String errorMessage, String defaultContent, int inputType) {
            InputDialogFragment inputDialogFragment = new InputDialogFragment();
            // The values go through the arguments bundle so that they survive recreation of the
            // fragment, where plain fields would be lost.
            Bundle bundle = new Bundle();
            bundle.putString("KEY_HINT", hint);
            bundle.putString("KEY_ERROR_MESSAGE", errorMessage);
            bundle.putString("KEY_DEFAULT", defaultContent);
            bundle.putInt("KEY_INPUT_TYPE", inputType);
            inputDialogFragment.setArguments(bundle);
            return inputDialogFragment;
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Activity activity = getActivity();
        View view;
        LayoutInflater layoutInflater;
        // Without an activity, view stays null, and every later lookup on it is null-checked.
        if (activity != null && (layoutInflater = activity.getLayoutInflater()) != null) {
            // Inflated with a null root because AlertDialog.setView attaches the view later.
            view = layoutInflater.inflate(LayoutIds.dialogInput, null);
        } else {
            view = null;
        }
        TextInputLayout inputLayout = view == null ? null : (TextInputLayout) view.findViewById(JoystickIdRes.inputLayout);
        TextInputEditText editText = view == null ? null : (TextInputEditText) view.findViewById(JoystickIdRes.inputEditText);
        if (inputLayout != null) {
            inputLayout.setHint(hint);
        }

        if (editText != null) {
            editText.setText(defaultContent);
        }

        if (editText != null) {
            editText.setInputType(inputType);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());

        builder.setView(view);
        // The positive button gets its listener on show, so that the dialog stays open on empty input
        builder.setPositiveButton(getString(JoystickStringRes.joystickSubmit), null);
        builder.setNegativeButton(getString(JoystickStringRes.joystickCancel), (dialogInterface, which) -> {
            // A set onCancel is called instead of dismiss(), so closing the dialog is left to it.
            if (getOnCancel() != null) {
                Function1<DialogFragment, Unit> cancelCallback = getOnCancel();
                if (cancelCallback != null) {
                    cancelCallback.invoke(InputDialogFragment.this);
                }
            } else {
                dismiss();
            }
        });
        final AlertDialog dialog = builder.create();

        // Button -1 is DialogInterface.BUTTON_POSITIVE. Replacing its click listener after show
        // overrides the AlertDialog's own handling, which would otherwise close the dialog on
        // every press.
        dialog.setOnShowListener(dialogInterface -> dialog.getButton(-1).setOnClickListener(button -> {
            String input = String.valueOf(editText == null ? null : editText.getText());
            // Only a zero-length string is rejected; input of just spaces, such as " ", counts as
            // input and is submitted.
            if (input.length() == 0) {
                if (inputLayout != null) {
                    inputLayout.setError(errorMessage);
                }
            } else {
                Function2<DialogFragment, String, Unit> submitCallback = getOnSubmit();
                if (submitCallback != null) {
                    submitCallback.invoke(InputDialogFragment.this, input);
                }

                // dismiss runs after onSubmit, so the callback is invoked while the dialog is
                // still open.
                dismiss();
            }
        }));
        return dialog;
    }

    public final Function2<DialogFragment, String, Unit> getOnSubmit() {
        return (Function2<DialogFragment, String, Unit>) this.onSubmit;
    }

    public final void setOnSubmit(Function2<? super DialogFragment, ? super String, Unit> onSubmit) {
        this.onSubmit = onSubmit;
    }

    public final Function1<DialogFragment, Unit> getOnCancel() {
        return (Function1<DialogFragment, Unit>) onCancel;
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        // Each value falls back to a fixed default when the bundle is absent or holds no value for
        // the key: "hint", "error_message", and an empty default text.
        hint = arguments != null ? arguments.getString("KEY_HINT", "hint") : "hint";
        Bundle arguments2 = getArguments();
        errorMessage = arguments2 != null ? arguments2.getString("KEY_ERROR_MESSAGE", "error_message") : "error_message";
        Bundle arguments3 = getArguments();
        defaultContent = arguments3 != null ? arguments3.getString("KEY_DEFAULT", "") : "";
        Bundle arguments4 = getArguments();
        inputType = arguments4 != null ? arguments4.getInt("KEY_INPUT_TYPE") : inputType;
    }
}
