/*
 * Shows a dialog where the user picks either a fixed loop count or infinite looping, and passes
 * the choice to a submit callback as an int, with -1 for infinite. Companion.newInstance puts the
 * starting count in the fragment arguments and stores the callback. onCreate copies that count
 * into loopCount. onCreateDialog inflates the layout, sets the two radio buttons and the text
 * field from it, and wires their listeners. The submit handler is attached only once the dialog is
 * showing, so a count that fails to parse leaves the dialog open with an error instead of closing
 * it.
 */
package com.renrivel.joystick.screens.routineedit;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import com.renrivel.joystick.JoystickIdRes;
import com.renrivel.joystick.JoystickStringRes;
import com.renrivel.joystick.LayoutIds;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class LoopCountDialog extends DialogFragment {
    public static final Companion companion = new Companion(null);
    /**
     * Receives this dialog and the chosen count, which is -1 when infinite is selected.
     * newInstance sets it. onSubmitClicked skips the call when it is null but still dismisses.
     */
    private Function2<? super DialogFragment, ? super Integer, kotlin.Unit> onSubmit;
    /**
     * When non-null, onCancelClicked calls this instead of dismissing, so closing the dialog
     * becomes the callback's job. When null, cancel just dismisses.
     */
    private Function1<? super DialogFragment, kotlin.Unit> onCancel;
    /**
     * Stays 1 when onCreate finds no bundle. Otherwise onCreate replaces it before onCreateDialog reads it.
     */
    private int loopCount = 1;

    /**
     * Listener for the count button. Checking it enables the count field and unchecks the infinite
     * button, and unchecking it disables the field. For example, when the user checks infinite,
     * onInfiniteToggled unchecks this button, this runs with isChecked false, and the field is
     * greyed out.
     */
    private static final void onCountToggled(TextInputLayout layout, MaterialRadioButton button,
                                             CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            if (layout != null) {
                layout.setEnabled(true);
            }

            if (button != null) {
                button.setChecked(false);
            }
        } else {
            if (layout != null) {
                layout.setEnabled(false);
            }
        }
    }

    /**
     * Listener for the infinite button. It acts only when the button becomes checked, by clearing
     * the count button, whose own listener then disables the count field.
     */
    private static final void onInfiniteToggled(MaterialRadioButton button,
                                                CompoundButton compoundButton, boolean isChecked) {
        if (isChecked && button != null) {
            button.setChecked(false);
        }
    }

    private static final void onCancelClicked(LoopCountDialog this$0, DialogInterface exp, int i) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (this$0.getOnCancel() != null) {
            Function1<DialogFragment, kotlin.Unit> onCancel = this$0.getOnCancel();
            if (onCancel != null) {
                onCancel.invoke(this$0);
            }
        } else {
            this$0.dismiss();
        }
    }

    /**
     * Runs once the dialog is shown, when getButton(-1), the positive button, exists. Replacing
     * that button's click listener here stops AlertDialog from dismissing on every click, so
     * onSubmitClicked decides whether to close.
     */
    private static final void onDialogShow(AlertDialog dialog, MaterialRadioButton loopInfinityRadioButton,
                                           LoopCountDialog this$0, TextInputEditText loopCountEditText,
                                           TextInputLayout loopCountLayout, DialogInterface i) {
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        dialog.getButton(-1).setOnClickListener(view -> {
            LoopCountDialog.onSubmitClicked(loopInfinityRadioButton, this$0,
                    loopCountEditText, loopCountLayout, view);
        });
    }

    /**
     * With infinite checked, this submits -1 and dismisses. Otherwise the field's text is parsed:
     * "12" submits 12 and dismisses, while "" or "abc" gives null, sets the error text on the
     * layout and leaves the dialog open for another try.
     */
    private static final void onSubmitClicked(MaterialRadioButton loopInfinityRadioButton,
                                              LoopCountDialog this$0, TextInputEditText loopCountEditText,
                                              TextInputLayout loopCountLayout, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (loopInfinityRadioButton != null ? loopInfinityRadioButton.isChecked() : false) {
            Function2<DialogFragment, Integer, kotlin.Unit> onSubmit = this$0.getOnSubmit();
            if (onSubmit != null) {
                onSubmit.invoke(this$0, -1);
            }

            this$0.dismiss();
        } else {
            // A missing field turns into the text "null" through String.valueOf, which does not
            // parse, so that case also ends in the error branch.
            Integer integer = kotlin.text.StringsKt.toIntOrNull(String.valueOf(loopCountEditText == null ? null : loopCountEditText.getText()));
            if (integer == null) {
                if (loopCountLayout != null) {
                    loopCountLayout.setError(this$0.getString(
                            JoystickStringRes.loopCountError));
                }
            } else {
                Function2<DialogFragment, Integer, kotlin.Unit> onSubmit = this$0.getOnSubmit();
                if (onSubmit != null) {
                    onSubmit.invoke(this$0, integer);
                }
                this$0.dismiss();
            }
        }

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Activity activity = getActivity();
        // Each widget lookup is guarded in a chain. With no activity there is no inflater and no
        // view, all four widgets are null, and every later step on them is skipped.
        LayoutInflater inflater = activity != null ? activity.getLayoutInflater() : null;
        View loopCountView = inflater != null ? inflater.inflate(LayoutIds.dialogLoopCount, null) : null;

        TextInputLayout loopCountLayout = loopCountView != null
                ? loopCountView.findViewById(JoystickIdRes.loopCountLayout) : null;

        TextInputEditText loopCountEditText = loopCountView != null
                ? loopCountView.findViewById(JoystickIdRes.loopCountEditText) : null;

        MaterialRadioButton loopCountRadioButton = loopCountView != null
                ? loopCountView.findViewById(JoystickIdRes.loopCountRadioButton) : null;

        MaterialRadioButton loopInfinityRadioButton = loopCountView != null
                ? loopCountView.findViewById(JoystickIdRes.loopInfinityRadioButton) : null;

        // -1 means the route loops forever
        if (this.loopCount == -1) {
            if (loopCountRadioButton != null) {
                loopCountRadioButton.setChecked(false);
            }

            if (loopCountLayout != null) {
                loopCountLayout.setEnabled(false);
            }

            if (loopInfinityRadioButton != null) {
                loopInfinityRadioButton.setChecked(true);
            }

        } else {
            // The field is filled only for a fixed count, so with infinite selected it starts
            // empty as well as disabled.
            if (loopCountEditText != null) {
                loopCountEditText.setText(String.valueOf(this.loopCount));
            }

            if (loopCountRadioButton != null) {
                loopCountRadioButton.setChecked(true);
            }

            if (loopInfinityRadioButton != null) {
                loopInfinityRadioButton.setChecked(false);
            }
        }

        // The listeners are attached after the initial checked states are set, so the setChecked
        // calls above do not run them. That is why the infinite branch disables the field
        // directly.
        if (loopCountRadioButton != null) {
            loopCountRadioButton.setOnCheckedChangeListener((compoundButton, isChecked) -> {
                LoopCountDialog.onCountToggled(loopCountLayout, loopInfinityRadioButton,
                        compoundButton, isChecked);
            });
        }

        if (loopInfinityRadioButton != null) {
            loopInfinityRadioButton.setOnCheckedChangeListener((compoundButton, isChecked) -> {
                LoopCountDialog.onInfiniteToggled(loopCountRadioButton, compoundButton, isChecked);
            });
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this.requireActivity());
        builder.setView(loopCountView);
        // The null listener here is replaced in onDialogShow. The button is created now so that it
        // appears with its label.
        builder.setPositiveButton(this.getString(JoystickStringRes.joystickSubmit), null);
        builder.setNegativeButton(this.getString(JoystickStringRes.joystickCancel), (dialog, which) -> {
            LoopCountDialog.onCancelClicked(this, dialog, which);
        });
        AlertDialog dialog = builder.create();
        dialog.setOnShowListener(id -> onDialogShow(dialog, loopInfinityRadioButton,
                this, loopCountEditText, loopCountLayout, id));
        return dialog;
    }

    public final Function1<DialogFragment, kotlin.Unit> getOnCancel() {
        return (Function1<DialogFragment, kotlin.Unit>) this.onCancel;
    }


    public final Function2<DialogFragment, Integer, kotlin.Unit> getOnSubmit() {
        return (Function2<DialogFragment, Integer, kotlin.Unit>) this.onSubmit;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = this.getArguments();
        this.loopCount = bundle == null ? 1 : bundle.getInt("KEY_INIT_LOOP");
    }

    public final void setOnSubmit(Function2<? super DialogFragment, ? super Integer, kotlin.Unit> onSubmit) {
        this.onSubmit = onSubmit;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * A null loopCount stores no KEY_INIT_LOOP entry. In that case onCreate reads 0 rather than 1,
         * unless the bundle is null.
         */
        public final LoopCountDialog newInstance(Integer loopCount, Function2<? super DialogFragment, ? super Integer,
                kotlin.Unit> onSubmit) {
            // onSubmit must be non-null. loopCount may be null, and -1 starts the dialog with
            // infinite selected.
            Intrinsics.checkNotNullParameter(onSubmit, "onSubmit");
            LoopCountDialog dialog = new LoopCountDialog();
            Bundle args = new Bundle();
            if (loopCount != null) {
                args.putInt("KEY_INIT_LOOP", loopCount);
            }

            kotlin.Unit tmp = kotlin.Unit.INSTANCE;

            dialog.setArguments(args);
            dialog.setOnSubmit(onSubmit);
            return dialog;
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }
}
