/*
 * Shows a title-less dialog after a failed upload that the user can close only through its two
 * buttons. Retake just closes the dialog. Change target closes it and then hands the dialog to the
 * callback given to newInstance or setCallback. The callback lives only in a field, not in the
 * fragment arguments.
 */
package com.renrivel.renrivel.page.main.media.upload;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.renrivel.renrivel.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FailDialogFragment extends DialogFragment {
  public static final Companion Companion = new Companion(null);
  private Function1<? super Dialog, Unit> callback;

  /**
   * Dismisses the dialog without calling the callback.
   */
  private static final void onRetakeClicked(
    Dialog dialog,
    View it
  ) {
    Intrinsics.checkNotNullParameter(dialog, "$this_apply");
    dialog.dismiss();
  }

  private static final void onChangeTargetClicked(
    Dialog dialog,
    FailDialogFragment fragment,
    View it
  ) {
    Intrinsics.checkNotNullParameter(dialog, "$this_apply");
    Intrinsics.checkNotNullParameter(fragment, "this$0");
    // The dialog is dismissed before the callback runs, so the callback receives a dialog that is
    // already closed. If no callback is set, the click only closes the dialog.
    dialog.dismiss();
    Function1<Dialog, Unit> callback = fragment.getCallback();
    if (callback != null) {
      callback.invoke(dialog);
    }
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    final Dialog dialog = new Dialog(requireContext());
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    // The fragment and the dialog are both made non-cancelable, so the back key and taps outside
    // the dialog do nothing and only the buttons close it.
    setCancelable(false);
    dialog.setCancelable(false);
    dialog.setContentView(R.layout.dialog_inspection_upload_fail);
    ((TextView) dialog.findViewById(R.id.tv_retake)).setOnClickListener(view -> onRetakeClicked(dialog, view));
    ((TextView) dialog.findViewById(R.id.tv_change_target)).setOnClickListener(view -> onChangeTargetClicked(dialog, this, view));
    return dialog;
  }

  public final Function1<Dialog, Unit> getCallback() {
    // Casts the stored function, declared to accept any supertype of Dialog, to the narrower type
    // that callers invoke with a Dialog.
    return (Function1<Dialog, Unit>) callback;
  }

  public final void setCallback(Function1<? super Dialog, Unit> callback) {
    this.callback = callback;
  }

  public static final class Companion {
    private Companion() {
      super();
    }

    /**
     * Sets the callback after construction, before the fragment is shown.
     */
    public final FailDialogFragment newInstance(Function1<? super Dialog, Unit> callback) {
      FailDialogFragment fragment = new FailDialogFragment();
      fragment.setCallback(callback);
      return fragment;
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }
}
