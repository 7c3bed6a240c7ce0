/*
 * Shows a title-less dialog from a confirm/dismiss layout that the user can close only through its
 * two buttons. Callers build it through Companion.create, which stores the confirm callback in a
 * field. Pressing confirm dismisses the dialog and then hands that same Dialog to the callback,
 * while pressing dismiss only closes it.
 */
package com.renrivel.foundation.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.renrivel.foundation.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ConfirmDialogFragment extends DialogFragment {

    public static final Companion Companion = new Companion();

    private Function1<? super Dialog, Unit> onConfirm;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Both the fragment and the Dialog are made non-cancelable, so back presses and outside
        // touches do nothing and only the two buttons close it.
        setCancelable(false);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.layout_confirm_dialog);
        ((TextView) dialog.findViewById(R.id.confirm)).setOnClickListener(view -> handleConfirm(dialog));
        ((TextView) dialog.findViewById(R.id.dismiss)).setOnClickListener(view -> handleDismiss(dialog));
        return dialog;
    }

    private void handleConfirm(Dialog dialog) {
        // The dialog is dismissed before the callback runs, so the callback receives an already
        // dismissed Dialog; with a null callback the dialog simply stays closed.
        dialog.dismiss();
        Function1<Dialog, Unit> listener = getOnConfirm();
        if (listener != null) {
            listener.invoke(dialog);
        }
    }

    private void handleDismiss(Dialog dialog) {
        dialog.dismiss();
    }

    @SuppressWarnings("unchecked")
    public final Function1<Dialog, Unit> getOnConfirm() {
        return (Function1<Dialog, Unit>) onConfirm;
    }

    public final void setOnConfirm(Function1<? super Dialog, Unit> onConfirm) {
        this.onConfirm = onConfirm;
    }

    public static final class Companion {
        private Companion() {
        }

        public final ConfirmDialogFragment create(Function1<? super Dialog, Unit> onConfirm) {
            ConfirmDialogFragment fragment = new ConfirmDialogFragment();
            fragment.setOnConfirm(onConfirm);
            return fragment;
        }
    }
}
