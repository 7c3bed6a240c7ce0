/*
 * Asks for a line of text in an AlertDialog whose layout carries its own title and message views
 * plus an EditText prefilled with a value and hint, all taken from the arguments Companion.create
 * stores. onCreate reads the arguments into fields, and onCreateDialog applies them, hiding the
 * title or message view when its value is null. OK goes through handleSubmit, which marks an empty
 * field with an error and otherwise hands the text to the submit callback and dismisses; Cancel
 * goes through handleCancel. Unlike EditTextDialogFragment, the input type is not set in code.
 */
package com.renrivel.foundation.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.renrivel.foundation.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TitledEditTextDialogFragment extends DialogFragment {

    public static final Companion Companion = new Companion();

    private static final String TITLE_KEY = "TITLE_KEY";
    private static final String MESSAGE_KEY = "MESSAGE_KEY";
    private static final String HINT_KEY = "HINT_KEY";
    private static final String EDIT_TEXT_DIALOG_VALUE = "EDIT_TEXT_DIALOG_VALUE";

    private Function2<? super DialogFragment, ? super String, Unit> onClickSubmit;
    private Function1<? super DialogFragment, Unit> onClickCancel;
    private String title;
    private String message;
    private String value;
    private String hint;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        title = arguments == null ? null : arguments.getString(TITLE_KEY);
        message = arguments == null ? null : arguments.getString(MESSAGE_KEY);
        value = arguments == null ? null : arguments.getString(EDIT_TEXT_DIALOG_VALUE);
        hint = arguments == null ? null : arguments.getString(HINT_KEY);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Activity activity = getActivity();
        LayoutInflater layoutInflater = activity == null ? null : activity.getLayoutInflater();
        View view = layoutInflater == null ? null : layoutInflater.inflate(R.layout.layout_titled_edit_text_dialog, null);
        TextView titleView = view == null ? null : (TextView) view.findViewById(R.id.title);
        // The title is drawn by the layout's own TextView, not by AlertDialog.setTitle; a null
        // title collapses that view with GONE.
        if (null != title) {
            if (titleView != null) {
                titleView.setText(title);
            }
        } else if (titleView != null) {
            titleView.setVisibility(View.GONE);
        }
        TextView messageView = view == null ? null : (TextView) view.findViewById(R.id.message);
        // The same rule applies to the message: null hides it, while an empty string keeps the
        // view visible but blank.
        if (null != message) {
            if (messageView != null) {
                messageView.setText(message);
            }
        } else if (messageView != null) {
            messageView.setVisibility(View.GONE);
        }
        EditText textInputLayout = view == null ? null : (EditText) view.findViewById(R.id.editText);
        if (textInputLayout != null) {
            textInputLayout.setText(value);
        }
        // The hint shows only while the field is empty, so a non-empty prefilled value hides it
        // until cleared.
        if (textInputLayout != null) {
            textInputLayout.setHint(hint);
        }

        AlertDialog dialog = new AlertDialog.Builder(requireActivity())
                .setView(view)
                .setPositiveButton(getString(R.string.foundation_ok), null)
                .setNegativeButton(getString(R.string.foundation_cancel), (dialogInterface, which) -> handleCancel())
                .create();
        // The OK button is given a null listener above and rewired here once the dialog is shown,
        // because a listener on the Button itself bypasses AlertDialog's automatic dismissal; an
        // empty field then keeps the dialog open with an error.
        dialog.setOnShowListener(shownDialog -> dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                .setOnClickListener(button -> handleSubmit(textInputLayout)));
        return dialog;
    }

    private void handleSubmit(EditText textInputLayout) {
        // Any text of length one or more, including spaces, counts as valid input.
        String address = String.valueOf(textInputLayout == null ? null : textInputLayout.getText());
        if (address.isEmpty()) {
            if (textInputLayout != null) {
                textInputLayout.setError(getString(R.string.foundation_field_required));
            }
            return;
        }
        Function2<DialogFragment, String, Unit> listener = getOnClickSubmit();
        if (listener != null) {
            listener.invoke(this, address);
        }
        // Dismissal comes after the callback, so the callback runs while the fragment is still
        // added.
        dismiss();
    }

    private void handleCancel() {
        // A non-null cancel callback fully replaces the fragment's own dismiss call.
        if (getOnClickCancel() != null) {
            Function1<DialogFragment, Unit> listener = getOnClickCancel();
            if (listener != null) {
                listener.invoke(this);
            }
        } else {
            dismiss();
        }
    }

    @SuppressWarnings("unchecked")
    public final Function1<DialogFragment, Unit> getOnClickCancel() {
        // Casting from the wildcard field type is sound because a function taking a supertype of
        // DialogFragment can also take a DialogFragment.
        return (Function1<DialogFragment, Unit>) onClickCancel;
    }

    @SuppressWarnings("unchecked")
    public final Function2<DialogFragment, String, Unit> getOnClickSubmit() {
        return (Function2<DialogFragment, String, Unit>) onClickSubmit;
    }

    public final void setOnClickCancel(Function1<? super DialogFragment, Unit> onClickCancel) {
        this.onClickCancel = onClickCancel;
    }

    public final void setOnClickSubmit(Function2<? super DialogFragment, ? super String, Unit> onClickSubmit) {
        this.onClickSubmit = onClickSubmit;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @return A new instance of fragment TitledEditTextDialogFragment.
         */
        public final TitledEditTextDialogFragment create(String title, String message, String defaultValue, String hint,
                Function2<? super DialogFragment, ? super String, Unit> onClickSubmit,
                Function1<? super DialogFragment, Unit> onClickCancel) {
            TitledEditTextDialogFragment fragment = new TitledEditTextDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putString(TITLE_KEY, title);
            bundle.putString(MESSAGE_KEY, message);
            bundle.putString(EDIT_TEXT_DIALOG_VALUE, defaultValue);
            bundle.putString(HINT_KEY, hint);
            // Texts travel in the arguments Bundle read by onCreate, while the callbacks are set
            // on the instance only.
            fragment.setArguments(bundle);
            fragment.setOnClickSubmit(onClickSubmit);
            fragment.setOnClickCancel(onClickCancel);
            return fragment;
        }
    }
}
