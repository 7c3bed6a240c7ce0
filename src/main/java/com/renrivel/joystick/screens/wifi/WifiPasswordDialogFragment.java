/*
 * Asks the user for the password of one network and hands it to a caller-supplied listener.
 * newInstance puts the SSID in the arguments, onCreate reads it back, and onCreateDialog inflates
 * the password layout and shows the SSID. The AlertDialog's positive button passes the typed text
 * to submitListener; its negative button goes to cancelListener or dismisses. onStart and a text
 * watcher keep the positive button enabled only while the field holds text. The listeners live
 * only in fields, so every new instance, including one the system recreates, starts with both
 * null.
 */
package com.renrivel.joystick.screens.wifi;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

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
import kotlin.jvm.internal.Intrinsics;

public final class WifiPasswordDialogFragment extends DialogFragment {

    private Function1<DialogFragment, Unit> cancelListener;

    public static final Companion Companion = new Companion(null);

    /**
     * The dialog's positive button, shared between onStart and the text watcher; it stays null
     * until onStart stores it.
     */
    private Button submitButton;

    /**
     * Network name read from the arguments in onCreate and shown in the dialog's SSID view.
     */
    private String ssid;

    /**
     * Receives this fragment and the typed password when the positive button is pressed; while it
     * is null, that press only closes the dialog.
     */
    private Function2<? super DialogFragment, ? super String, Unit> submitListener;

    /**
     * Reads the field at call time, which lets the anonymous watcher see the button that onStart
     * stores later.
     */
    public static final Button getSubmitButton(WifiPasswordDialogFragment fragment) {
        return fragment.submitButton;
    }

    private static final void onPasswordSubmit(TextInputEditText passwordInput, WifiPasswordDialogFragment fragment, DialogInterface dialogInterface, int which) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");

        // The text is read when the button is pressed, not while typing, and is converted to a
        // String before the listener sees it.
        String text = String.valueOf(passwordInput == null ? null : passwordInput.getText());
        Function2 submitListener = fragment.getSubmitListener();
        if (submitListener != null) {
            submitListener.invoke(fragment, text);
        }
    }

    /**
     * A cancel listener fully replaces the default handling. Only without one does the fragment
     * call dismiss itself.
     */
    private static final void onPasswordCancel(WifiPasswordDialogFragment fragment, DialogInterface dialogInterface, int which) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");

        if (fragment.getCancelListener() != null) {
            Function1 cancelListener = fragment.getCancelListener();
            if (cancelListener != null) {
                cancelListener.invoke(fragment);
            }

        } else {
            fragment.dismiss();

        }
    }

    /**
     * The button stored here starts disabled unless the password field already holds text. After
     * that, the text watcher keeps it in step.
     */
    @Override
    public void onStart() {
        super.onStart();

        // super.onStart shows the dialog, and an AlertDialog's buttons can be fetched only once it
        // has been shown, which is why this runs after super.onStart.
        AlertDialog dialog = (AlertDialog)getDialog();
        if (dialog != null) {
            // -1 is DialogInterface.BUTTON_POSITIVE, the button labelled with joystick_update in
            // onCreateDialog.
            submitButton = dialog.getButton(-1);
            Button submitButton = this.submitButton;
            TextInputEditText passwordInput = (TextInputEditText)dialog.findViewById(JoystickIdRes.etPassword);
            if(submitButton != null) submitButton.setEnabled(passwordInput != null && passwordInput.getText() != null && passwordInput.getText().length() != 0);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View dialogView = null;

        Activity activity = getActivity();
        LayoutInflater layoutInflater;
        if (activity != null && (layoutInflater = activity.getLayoutInflater()) != null) {
            // Inflated without a parent because the AlertDialog provides the container through
            // setView.
            dialogView = layoutInflater.inflate(LayoutIds.dialogWifiPassword, null);
        }

        TextInputEditText passwordInput = dialogView == null ? null : (TextInputEditText)dialogView.findViewById(JoystickIdRes.etPassword);
        if (passwordInput != null) {
            passwordInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable editable) {
                }

                @Override
                public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
                }

                // submitButton stays null until onStart stores it, so edits made earlier change
                // nothing. After that, any non-empty text enables submit and a cleared field
                // disables it.
                @Override
                public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                    Button submitButton = WifiPasswordDialogFragment.getSubmitButton(WifiPasswordDialogFragment.this);
                    if(submitButton != null) submitButton.setEnabled(sequence != null && (sequence.length() != 0));
                }
            });
        }

        if (dialogView != null) {
            TextView ssidView = (TextView)dialogView.findViewById(JoystickIdRes.tvSsid);
            if (ssidView != null) {
                // ssid comes from onCreate and is null when no arguments were set.
                ssidView.setText(ssid);
            }

        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this.requireActivity());
        builder.setView(dialogView);
        // The lambda captures the passwordInput found in this call, so the submit handler reads
        // the same field that was inflated here.
        builder.setPositiveButton(getString(JoystickStringRes.joystick_update), (dialogInterface, which) -> WifiPasswordDialogFragment.onPasswordSubmit(passwordInput, this, dialogInterface, which));
        builder.setNegativeButton(getString(JoystickStringRes.joystick_cancel), (dialogInterface, which) -> WifiPasswordDialogFragment.onPasswordCancel(this, dialogInterface, which));
        AlertDialog create = builder.create();
        // Throws NullPointerException if create returned null; the string is only the diagnostic
        // message.
        Intrinsics.checkNotNullExpressionValue(create, "Builder(requireActivity())\n                .setView(view)\n                .setPositiveButton(getString(R.string.joystick_update)) { _, _ ->\n                    val password = etPassword?.text.toString()\n                    onClickSubmit?.invoke(this, password)\n                }\n                .setNegativeButton(getString(R.string.joystick_cancel)) { _, _ ->\n                    if (onClickCancel != null) {\n                        onClickCancel?.invoke(this)\n                    } else {\n                        dismiss()\n                    }\n                }\n                .create()");

        return create;
    }

    public final Function1<DialogFragment, Unit> getCancelListener() {
        return cancelListener;
    }

    public final Function2<DialogFragment, String, Unit> getSubmitListener() {
        return (Function2<DialogFragment, String, Unit>) submitListener;
    }

    public final void setSubmitListener(Function2<? super DialogFragment, ? super String, Unit> submitListener) {
        this.submitListener = submitListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        // getString returns null when KEY_SSID is missing, so ssid can be null even when arguments
        // exist.
        ssid = args == null ? null : args.getString("KEY_SSID");
    }

    public static final class Companion {

        private Companion() {}

        /**
         * ssid must be non-null. It is stored under KEY_SSID, the key onCreate reads.
         */
        public final WifiPasswordDialogFragment newInstance(String ssid) {
            Intrinsics.checkNotNullParameter(ssid, "ssid");

            WifiPasswordDialogFragment fragment = new WifiPasswordDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putString("KEY_SSID", ssid);
            Unit unit = Unit.INSTANCE;
            // Arguments have to be set before the fragment is added, which is why newInstance sets
            // them before handing the fragment out.
            fragment.setArguments(bundle);
            return fragment;
        }

        /**
         * Delegates to the private constructor and ignores the marker argument.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
