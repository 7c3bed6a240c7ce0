/*
 * Shows a dialog with two text fields for a floor range, prefilled from optional arguments, and
 * reports the parsed whole numbers to a listener. newInstance stores each given floor in the
 * arguments bundle, onCreate reads them back into fromFloor and toFloor, and onCreateDialog
 * inflates the layout, fills the fields and builds an AlertDialog. The submit button gets its
 * validating click handler only after the dialog is shown. Cancel runs onClickCancel if it is set,
 * and otherwise dismisses the fragment.
 */
package com.renrivel.joystick.screens.routineedit;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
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
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import timber.log.Timber;

public final class FloorRangeDialogFragment extends DialogFragment {
    /**
     * Holds the factory method; the marker argument only routes to the private constructor.
     */
    public static final FloorRangeDialogFragment.Companion Companion = new FloorRangeDialogFragment.Companion((DefaultConstructorMarker) null);
    /**
     * When null, the cancel button falls back to dismissing the fragment.
     */
    private Function1<? super DialogFragment, Unit> onClickCancel;
    /**
     * Receives the fragment and both floors once both fields parse; it runs before the fragment
     * dismisses itself.
     */
    private Function3<? super DialogFragment, ? super Integer, ? super Integer, Unit> onFloorsSelected;
    /**
     * Null when no initial from floor was passed; it only prefills the field.
     */
    private Integer fromFloor;
    private Integer toFloor;

    /**
     * With a cancel callback set, only the callback runs and dismiss is not called here; without
     * one the fragment is dismissed.
     */
    private static void onCancelClicked(FloorRangeDialogFragment fragment, DialogInterface dialogInterface, int which) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (fragment.getOnClickCancel() != null) {
            Function1<DialogFragment, Unit> callback = fragment.getOnClickCancel();
            if (callback != null) {
                callback.invoke(fragment);
            }
        } else {
            fragment.dismiss();
        }
    }

    /**
     * Runs when the dialog is shown; the AlertDialog creates its buttons during show, so getButton
     * finds the positive button only from here on.
     */
    private static void onDialogShown(AlertDialog dialog, TextInputEditText etFromFloor, TextInputEditText etToFloor,
            TextInputLayout tilFromFloor, TextInputLayout tilToFloor, FloorRangeDialogFragment fragment,
            DialogInterface dialogInterface) {
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Replaces the default handler so that the dialog stays open on invalid input.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(
                view -> onSubmitClicked(etFromFloor, etToFloor, tilFromFloor, tilToFloor, fragment, view));
    }

    /**
     * Checks the from field first and the to field second, so one tap sets at most one error and
     * the listener runs only when both parse. Empty text or text such as "3a" parses to null; "-1"
     * parses to -1, so negative floors are accepted.
     */
    private static void onSubmitClicked(TextInputEditText etFromFloor, TextInputEditText etToFloor,
            TextInputLayout tilFromFloor, TextInputLayout tilToFloor, FloorRangeDialogFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // String.valueOf of a null Editable yields the text "null", which also fails to parse, so
        // a missing field counts as empty.
        Integer from = StringsKt.toIntOrNull(String.valueOf(etFromFloor == null ? null : etFromFloor.getText()));
        Timber.i(Intrinsics.stringPlus("et_floor_from, ", etFromFloor == null ? null : etFromFloor.getText()));
        Integer to = StringsKt.toIntOrNull(String.valueOf(etToFloor != null ? etToFloor.getText() : null));
        if (from == null) {
            if (tilFromFloor != null) {
                tilFromFloor.setError("Floor from is requested.");
            }
        } else if (to == null) {
            if (tilToFloor != null) {
                tilToFloor.setError("Floor to is required.");
            }
        } else {
            // The listener is called while the fragment is still attached; dismiss follows.
            Function3<DialogFragment, Integer, Integer, Unit> listener = fragment.getOnFloorsSelected();
            if (listener != null) {
                listener.invoke(fragment, from, to);
            }
            fragment.dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A null activity leaves the view and all four fields null; requireActivity further down
        // throws in that case.
        Activity activity = this.getActivity();
        View view;
        LayoutInflater layoutInflater;
        if (activity != null && (layoutInflater = activity.getLayoutInflater()) != null) {
            // Inflated without a parent because the AlertDialog hosts the view.
            view = layoutInflater.inflate(LayoutIds.dialog_floor_range, null);
        } else {
            view = null;
        }

        TextInputLayout tilFromFloor = view == null ? null
                : (TextInputLayout) view.findViewById(JoystickIdRes.til_floor_from);
        TextInputLayout tilToFloor = view == null ? null
                : (TextInputLayout) view.findViewById(JoystickIdRes.til_floor_to);
        TextInputEditText etFromFloor = view == null ? null
                : (TextInputEditText) view.findViewById(JoystickIdRes.et_floor_from);
        TextInputEditText etToFloor = view == null ? null
                : (TextInputEditText) view.findViewById(JoystickIdRes.et_floor_to);
        // A null floor sets null text, so the field shows empty.
        if (etFromFloor != null) {
            Integer from = this.fromFloor;
            etFromFloor.setText(from == null ? null : from.toString());
        }

        if (etToFloor != null) {
            Integer to = this.toFloor;
            etToFloor.setText(to == null ? null : to.toString());
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this.requireActivity());
        builder.setView(view);
        // The null listener here is deliberate; the validating handler is attached in
        // onDialogShown.
        builder.setPositiveButton(this.getString(JoystickStringRes.joystick_submit), null);
        builder.setNegativeButton(this.getString(JoystickStringRes.joystick_cancel),
                (dialogInterface, which) -> onCancelClicked(this, dialogInterface, which));
        AlertDialog dialog = builder.create();
        // Throws if create returned null; the long text is only the message used in that case.
        Intrinsics.checkNotNullExpressionValue(dialog, "Builder(requireActivity())\n                .setView(view)\n                .setPositiveButton(getString(R.string.joystick_submit), null)\n                .setNegativeButton(getString(R.string.joystick_cancel)) { _, _ ->\n                    if (onClickCancel != null) {\n                        onClickCancel?.invoke(this)\n                    } else {\n                        dismiss()\n                    }\n                }\n                .create()");
        // The listener captures the field views found above, so validation reads the same views
        // that were prefilled.
        dialog.setOnShowListener(dialogInterface -> onDialogShown(dialog, etFromFloor, etToFloor, tilFromFloor,
                tilToFloor, this, dialogInterface));
        return dialog;
    }

    public final Function3<DialogFragment, Integer, Integer, Unit> getOnFloorsSelected() {
        return (Function3<DialogFragment, Integer, Integer, Unit>) this.onFloorsSelected;
    }

    public final void setOnFloorsSelected(Function3<? super DialogFragment, ? super Integer, ? super Integer, Unit> listener) {
        this.onFloorsSelected = listener;
    }

    public final Function1<DialogFragment, Unit> getOnClickCancel() {
        return (Function1<DialogFragment, Unit>) this.onClickCancel;
    }


    /**
     * getInt alone would return 0 for an absent key, turning "no floor" into floor 0; the
     * containsKey checks keep the value null instead.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The keys are only present when a floor was given.
        Bundle it = this.getArguments();
        this.fromFloor = it != null && it.containsKey("KEY_FROM_FLOOR")
                ? Integer.valueOf(it.getInt("KEY_FROM_FLOOR")) : null;
        it = this.getArguments();
        this.toFloor = it != null && it.containsKey("KEY_TO_FLOOR")
                ? Integer.valueOf(it.getInt("KEY_TO_FLOOR")) : null;
    }

    public static final class Companion {
        /**
         * Either floor may be null. For example, newInstance(null, 4) stores only KEY_TO_FLOOR, so
         * the dialog opens with an empty from field and 4 in the to field; a bundle is set even
         * when it is empty.
         */
        public final FloorRangeDialogFragment newInstance(Integer fromFloor, Integer toFloor) {
            FloorRangeDialogFragment instance = new FloorRangeDialogFragment();
            Bundle bundle = new Bundle();
            if (fromFloor != null) {
                bundle.putInt("KEY_FROM_FLOOR", fromFloor.intValue());
            }

            if (toFloor != null) {
                bundle.putInt("KEY_TO_FLOOR", toFloor.intValue());
            }

            instance.setArguments(bundle);
            return instance;
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
