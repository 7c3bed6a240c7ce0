/*
 * Adapts SaveVideoFragment.onSaveDone to a one-argument Kotlin callback, so dismissing the success
 * dialog after a save calls finishActivityIfRoot. The dismissed dialog passed in is not used.
 */
package com.renrivel.renrivel.page.event.savevideo;

import androidx.fragment.app.DialogFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Save dialog dismiss listener
 *
 */
final class SaveDialogDismissListener extends Lambda implements Function1 {
    final SaveVideoFragment fragment;

    public final void onDialogDismissed(DialogFragment it) {
        SaveVideoFragment.onSaveDone(this.fragment);
    }

    @Override
    public Object invoke(Object p1) {
        // The cast requires the caller to pass a DialogFragment. Unit is returned because
        // Function1 must yield a value.
        this.onDialogDismissed((DialogFragment)p1);
        return Unit.INSTANCE;
    }

    SaveDialogDismissListener(SaveVideoFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
