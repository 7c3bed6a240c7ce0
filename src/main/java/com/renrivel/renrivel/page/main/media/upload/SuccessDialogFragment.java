/*
 * Shows a title-less dialog after a successful upload that closes only through its continue
 * button. That button closes the dialog and then passes it to the callback given to newInstance or
 * setCallback. The callback is held only in a field, not in the fragment arguments.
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

public final class SuccessDialogFragment extends DialogFragment {
  public static final Companion Companion = new Companion(null);
  private Function1<? super Dialog, Unit> callback;

  private static final void onContinueClicked(
    Dialog dialog,
    SuccessDialogFragment fragment,
    View it
  ) {
    Intrinsics.checkNotNullParameter(dialog, "$this_apply");
    Intrinsics.checkNotNullParameter(fragment, "this$0");
    // The dialog is closed before the callback runs. With no callback set, the click only closes
    // it.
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
    // Both the fragment and its dialog are made non-cancelable, so the back key and outside taps
    // leave the dialog open.
    setCancelable(false);
    dialog.setCancelable(false);
    dialog.setContentView(R.layout.dialog_inspection_upload_success);
    ((TextView) dialog.findViewById(R.id.tv_continue)).setOnClickListener(view -> onContinueClicked(dialog, this, view));
    return dialog;
  }

  public final Function1<Dialog, Unit> getCallback() {
    // Casts the stored function, declared to accept any supertype of Dialog, to the narrower type
    // its callers use.
    return (Function1<Dialog, Unit>) callback;
  }

  public final void setCallback(Function1<? super Dialog, Unit> callback) {
    this.callback = callback;
  }

  public static final class Companion {
    private Companion() {
      super();
    }

    public final SuccessDialogFragment newInstance(Function1<? super Dialog, Unit> callback) {
      SuccessDialogFragment fragment = new SuccessDialogFragment();
      fragment.setCallback(callback);
      return fragment;
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }
}
