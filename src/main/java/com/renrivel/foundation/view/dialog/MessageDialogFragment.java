/*
 * Shows a simple non-cancelable alert with a title, message and one button, all read from the
 * arguments that Companion.create stores. onCreate reads them into fields, substituting the
 * foundation_ok string when no caption was given, and onCreateDialog builds the AlertDialog from
 * those fields. The button click goes to the callback set by create, or dismisses the fragment
 * when there is none.
 */
package com.renrivel.foundation.view.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.renrivel.foundation.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Display common message dialog
 */
public final class MessageDialogFragment extends DialogFragment {

    public static final Companion Companion = new Companion();

    private static final String ARG_TITLE = "ARG_TITLE";
    private static final String ARG_MESSAGE = "ARG_MESSAGE";
    private static final String ARG_BUTTON_CAPTION = "ARG_BUTTON_CAPTION";

    private String mTitle;
    private String mMessage;
    private String mButtonCaption;
    private Function1<? super DialogFragment, Unit> onButtonClick;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        mTitle = arguments == null ? null : arguments.getString(ARG_TITLE);
        mMessage = arguments == null ? null : arguments.getString(ARG_MESSAGE);
        String buttonCaption = arguments == null ? null : arguments.getString(ARG_BUTTON_CAPTION);
        // Only a null caption falls back to the default string; an empty string is kept as given.
        if (buttonCaption == null) {
            buttonCaption = getString(R.string.foundation_ok);
        }
        mButtonCaption = buttonCaption;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new AlertDialog.Builder(requireActivity())
                .setTitle(mTitle)
                .setMessage(mMessage)
                .setPositiveButton(mButtonCaption, (dialogInterface, which) -> handleButtonClick())
                .setCancelable(false)
                .create();
        // Together with setCancelable(false) on the builder and on the fragment, this blocks back
        // presses and outside touches, leaving the button as the only way to close the dialog.
        dialog.setCanceledOnTouchOutside(false);
        setCancelable(false);
        return dialog;
    }

    // Falls back to dismissing when no click handler was supplied.
    private void handleButtonClick() {
        // When a callback is set it decides what happens next, and this method does not call
        // dismiss.
        Function1<? super DialogFragment, Unit> listener = onButtonClick;
        if (listener != null) {
            listener.invoke(this);
        } else {
            dismiss();
        }
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @return A new instance of fragment MessageDialogFragment.
         */
        public static MessageDialogFragment create(String title, String message, String buttonCaption,
                Function1<? super DialogFragment, Unit> onButtonClick) {
            MessageDialogFragment fragment = new MessageDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putString(ARG_TITLE, title);
            bundle.putString(ARG_MESSAGE, message);
            bundle.putString(ARG_BUTTON_CAPTION, buttonCaption);
            fragment.setArguments(bundle);
            // The callback is assigned straight to the private field, which the nested class can
            // reach; it is not part of the Bundle.
            fragment.onButtonClick = onButtonClick;
            return fragment;
        }
    }
}
