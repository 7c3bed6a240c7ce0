/*
 * Shows a two-button confirmation dialog that can be closed only through a button. Factory.create
 * puts the title, message and captions into the fragment arguments and stores the click callbacks
 * in fields. The framework runs onCreate before onCreateDialog, so onCreate reads the arguments
 * first and fills in default OK and Cancel captions where a caption is null. onCreateDialog then
 * builds the AlertDialog from those fields. A button that has a callback passes the fragment to
 * it.
 */
package com.renrivel.foundation.view.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import foundation.ui.res.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ConfirmDialogFragment2 extends DialogFragment {
    /**
     * Shared factory instance; the private Factory constructor makes it the only one.
     */
    public static final Factory Companion = new Factory();

    private static final String ARG_TITLE = "ARG_TITLE";
    private static final String ARG_MESSAGE = "ARG_MESSAGE";
    private static final String ARG_POSITIVE_BUTTON_CAPTION = "ARG_POSITIVE_BUTTON_CAPTION";
    private static final String ARG_NEGATIVE_BUTTON_CAPTION = "ARG_NEGATIVE_BUTTON_CAPTION";

    private String mTitle;
    private String mMessage;
    private String mPositiveButtonCaption;
    private String mNegativeButtonCaption;
    /**
     * The callbacks are held only in fields, not in the arguments. An instance the framework
     * rebuilds from its arguments therefore has both callbacks null, and its buttons fall back to
     * dismiss().
     */
    private Function1<? super DialogFragment, Unit> onPositiveButtonClick;
    private Function1<? super DialogFragment, Unit> onNegativeButtonClick;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Without a click callback the buttons simply close the dialog.
        Dialog dialog = new AlertDialog.Builder(requireActivity())
                .setTitle(mTitle)
                .setMessage(mMessage)
                .setPositiveButton(mPositiveButtonCaption, (dialogInterface, which) -> {
                    if (onPositiveButtonClick != null) {
                        onPositiveButtonClick.invoke(this);
                    } else {
                        dismiss();
                    }
                })
                .setNegativeButton(mNegativeButtonCaption, (dialogInterface, which) -> {
                    if (onNegativeButtonClick != null) {
                        onNegativeButtonClick.invoke(this);
                    } else {
                        dismiss();
                    }
                })
                .setCancelable(false)
                .create();
        // Touches outside the window leave the dialog open.
        dialog.setCanceledOnTouchOutside(false);
        // DialogFragment applies its own cancelable flag to the dialog it hosts, so this is needed
        // as well to keep the back key from closing it.
        setCancelable(false);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // A missing argument bundle leaves the title and message null.
        mTitle = arguments == null ? null : arguments.getString(ARG_TITLE);
        mMessage = arguments == null ? null : arguments.getString(ARG_MESSAGE);
        String positiveButtonCaption = arguments == null ? null : arguments.getString(ARG_POSITIVE_BUTTON_CAPTION);
        // Only null falls back to the default; an empty caption string is kept as given.
        if (positiveButtonCaption == null) {
            positiveButtonCaption = getString(R.string.foundation_ok);
        }
        mPositiveButtonCaption = positiveButtonCaption;
        String negativeButtonCaption = arguments == null ? null : arguments.getString(ARG_NEGATIVE_BUTTON_CAPTION);
        if (negativeButtonCaption == null) {
            negativeButtonCaption = getString(R.string.foundation_cancel);
        }
        mNegativeButtonCaption = negativeButtonCaption;
    }

    public static final class Factory {
        private Factory() {}

        /**
         * Any argument may be null. Example: create(t, m, null, "No", cb, null) gives an OK button
         * that runs cb and a No button that only dismisses.
         */
        public ConfirmDialogFragment2 create(
                String title,
                String message,
                String positiveButtonCaption,
                String negativeButtonCaption,
                Function1<? super DialogFragment, Unit> onPositiveButtonClick,
                Function1<? super DialogFragment, Unit> onNegativeButtonClick) {
            ConfirmDialogFragment2 confirmDialogFragment = new ConfirmDialogFragment2();
            Bundle bundle = new Bundle();
            bundle.putString(ARG_TITLE, title);
            bundle.putString(ARG_MESSAGE, message);
            bundle.putString(ARG_POSITIVE_BUTTON_CAPTION, positiveButtonCaption);
            bundle.putString(ARG_NEGATIVE_BUTTON_CAPTION, negativeButtonCaption);
            // The arguments must be set before the fragment is added, because onCreate reads them
            // then.
            confirmDialogFragment.setArguments(bundle);
            confirmDialogFragment.onPositiveButtonClick = onPositiveButtonClick;
            confirmDialogFragment.onNegativeButtonClick = onNegativeButtonClick;
            return confirmDialogFragment;
        }
    }
}
