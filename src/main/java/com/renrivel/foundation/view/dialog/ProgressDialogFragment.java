/*
 * Shows a progress dialog with a message, a cancel-labelled positive button and outside-touch
 * cancellation, and reports cancellation through one optional callback. The message comes from the
 * arguments set by Companion.create and falls back to the default_processing_message string when
 * null. The callback is reached from two places: handleCancelClick for the button, and onCancel
 * for cancellation by back press or outside touch. create sets no callback, so callers must call
 * setOnClickCancel themselves.
 */
package com.renrivel.foundation.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.renrivel.foundation.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ProgressDialogFragment extends DialogFragment {

    public static final Companion Companion = new Companion();

    private static final String KEY_PROGRESS_DIALOG_MESSAGE = "KEY_PROGRESS_DIALOG_MESSAGE";

    private Function1<? super DialogFragment, Unit> onClickCancel;
    private String message;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        message = arguments == null ? null : arguments.getString(KEY_PROGRESS_DIALOG_MESSAGE);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Activity activity = getActivity();
        LayoutInflater layoutInflater = activity == null ? null : activity.getLayoutInflater();
        View view = layoutInflater == null ? null : layoutInflater.inflate(R.layout.layout_progress_dialog, null);
        TextView messageView = view == null ? null : (TextView) view.findViewById(R.id.progress_message);
        // Only null triggers the default text; an empty message is shown as empty.
        if (null != message) {
            if (messageView != null) {
                messageView.setText(message);
            }
        } else if (messageView != null) {
            messageView.setText(getString(R.string.default_processing_message));
        }
        Dialog dialog = new AlertDialog.Builder(requireActivity())
                .setView(view)
                .setPositiveButton(android.R.string.cancel, (dialogInterface, which) -> handleCancelClick())
                .create();
        // Touching outside cancels the dialog, which runs onCancel and so reaches the same
        // callback as the button.
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    private void handleCancelClick() {
        Function1<DialogFragment, Unit> listener = getOnClickCancel();
        if (listener != null) {
            listener.invoke(this);
        }
    }

    @SuppressWarnings("unchecked")
    public final Function1<DialogFragment, Unit> getOnClickCancel() {
        return (Function1<DialogFragment, Unit>) onClickCancel;
    }

    public final void setOnClickCancel(Function1<? super DialogFragment, Unit> onClickCancel) {
        this.onClickCancel = onClickCancel;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // super.onCancel runs first, then the callback with this fragment; with a null callback,
        // cancellation is silent.
        super.onCancel(dialog);
        Function1<? super DialogFragment, Unit> listener = this.onClickCancel;
        if (listener != null) {
            listener.invoke(this);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @return A new instance of fragment ProgressDialogFragment.
         */
        public static ProgressDialogFragment create(String message) {
            ProgressDialogFragment fragment = new ProgressDialogFragment();
            Bundle bundle = new Bundle();
            // Only the message is stored; a null message still writes the key, and onCreate then
            // reads null.
            bundle.putString(KEY_PROGRESS_DIALOG_MESSAGE, message);
            fragment.setArguments(bundle);
            return fragment;
        }
    }
}
