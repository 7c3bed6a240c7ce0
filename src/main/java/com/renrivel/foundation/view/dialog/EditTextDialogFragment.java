/*
 * Asks the user for one line of text in an AlertDialog whose hint, prefilled value, input type and
 * optional message come from the arguments Bundle built by Companion.create. onCreate copies those
 * arguments into fields, and onCreateDialog applies them to the inflated layout, hiding the
 * message and its divider when no message was given. OK runs through handleSubmit, which refuses
 * empty text and otherwise passes the text to the submit callback before dismissing; Cancel runs
 * through handleCancel. The two callbacks are kept only in fields, not in the Bundle.
 */
package com.renrivel.foundation.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.renrivel.foundation.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class EditTextDialogFragment extends DialogFragment {

    public static final Companion Companion = new Companion();

    private static final String EDIT_TEXT_DIALOG_LABEL = "EDIT_TEXT_DIALOG_LABEL";
    private static final String EDIT_TEXT_DIALOG_VALUE = "EDIT_TEXT_DIALOG_VALUE";
    private static final String EDIT_TEXT_DIALOG_INPUT_TYPE = "EDIT_TEXT_DIALOG_INPUT_TYPE";
    private static final String MESSAGE_KEY = "MESSAGE_KEY";

    private Function2<? super DialogFragment, ? super String, Unit> onClickSubmit;
    private Function1<? super DialogFragment, Unit> onClickCancel;
    private String message;
    private String label;
    private String defaultValue;
    /**
     * This default is kept only when there are no arguments; see onCreate.
     */
    private int inputType = InputType.TYPE_CLASS_TEXT;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        message = arguments == null ? null : arguments.getString(MESSAGE_KEY);
        label = arguments == null ? null : arguments.getString(EDIT_TEXT_DIALOG_LABEL);
        defaultValue = arguments == null ? null : arguments.getString(EDIT_TEXT_DIALOG_VALUE);
        // When arguments exist, the Bundle value replaces the TYPE_CLASS_TEXT default, and getInt
        // returns 0 if the key is absent; create always writes the key.
        if (arguments != null) {
            inputType = arguments.getInt(EDIT_TEXT_DIALOG_INPUT_TYPE);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Activity activity = getActivity();
        LayoutInflater layoutInflater = activity == null ? null : activity.getLayoutInflater();
        // Every later lookup checks for null, so an absent view is skipped one by one rather than
        // dereferenced.
        View view = layoutInflater == null ? null : layoutInflater.inflate(R.layout.layout_edit_text_dialog, null);
        TextView textView = view == null ? null : (TextView) view.findViewById(R.id.message);
        View divider = view == null ? null : view.findViewById(R.id.divider);
        // A null message hides both the message text and its divider; an empty string still shows
        // them.
        if (null != message) {
            if (textView != null) {
                textView.setText(message);
            }
        } else {
            if (textView != null) {
                textView.setVisibility(View.GONE);
            }
            if (divider != null) {
                divider.setVisibility(View.GONE);
            }
        }
        TextInputLayout textInputLayout = view == null ? null : (TextInputLayout) view.findViewById(R.id.input);
        if (textInputLayout != null) {
            textInputLayout.setHint(label);
        }
        TextInputEditText textInputEditText = view == null ? null : (TextInputEditText) view.findViewById(R.id.value);
        if (textInputEditText != null) {
            textInputEditText.setText(defaultValue);
        }
        if (textInputEditText != null) {
            textInputEditText.setInputType(inputType);
        }
        AlertDialog dialog = new AlertDialog.Builder(requireActivity())
                .setView(view)
                .setPositiveButton(getString(R.string.foundation_ok), null)
                .setNegativeButton(getString(R.string.foundation_cancel), (dialogInterface, which) -> handleCancel())
                .create();
        // Setting the click listener directly on the shown button replaces AlertDialog's own
        // handler, which would close the dialog on every click, so handleSubmit can keep it open
        // when the field is empty. The button is fetched inside the show listener because that is
        // the point where this code reads it from the dialog.
        dialog.setOnShowListener(dialogInterface -> dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                .setOnClickListener(v -> handleSubmit(textInputEditText)));
        return dialog;
    }

    private void handleSubmit(TextInputEditText textInputEditText) {
        // The field's text is turned into a String; an empty field gives "" and fails the check
        // below, while whitespace such as " " passes.
        String address = String.valueOf(textInputEditText == null ? null : textInputEditText.getText());
        if (address.isEmpty()) {
            if (textInputEditText != null) {
                textInputEditText.setError(getString(R.string.foundation_field_required));
            }
            return;
        }
        // The callback receives this fragment and the text first, then the fragment dismisses
        // itself whether or not a callback is set.
        Function2<DialogFragment, String, Unit> listener = getOnClickSubmit();
        if (listener != null) {
            listener.invoke(this, address);
        }
        dismiss();
    }

    private void handleCancel() {
        // A set cancel callback takes over and the fragment does not call dismiss itself; with no
        // callback it dismisses.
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
        // The cast is sound because a function accepting any supertype of DialogFragment also
        // accepts a DialogFragment.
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
         * @return A new instance of fragment EditTextDialogFragment.
         */
        public final EditTextDialogFragment create(String hint, String defaultValue, int inputType, String message,
                Function2<? super DialogFragment, ? super String, Unit> onClickSubmit,
                Function1<? super DialogFragment, Unit> onClickCancel) {
            EditTextDialogFragment fragment = new EditTextDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putString(EDIT_TEXT_DIALOG_LABEL, hint);
            bundle.putString(EDIT_TEXT_DIALOG_VALUE, defaultValue);
            bundle.putInt(EDIT_TEXT_DIALOG_INPUT_TYPE, inputType);
            bundle.putString(MESSAGE_KEY, message);
            // Texts and the input type go into the arguments Bundle for onCreate to read, whereas
            // the callbacks are set directly on the instance.
            fragment.setArguments(bundle);
            fragment.setOnClickSubmit(onClickSubmit);
            fragment.setOnClickCancel(onClickCancel);
            return fragment;
        }
    }
}
