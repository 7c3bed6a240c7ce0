/*
 * Shows a title-less dialog built from the dialog_no_inspection_task layout, which closes only
 * when its tv_ok view is tapped. Companion.newInstance creates the fragment, and onCreateDialog
 * builds the dialog and wires the tap.
 */
package com.renrivel.renrivel.page.main.inspection.routine;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.renrivel.renrivel.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class NoInspectionTaskDialogFragment extends DialogFragment {
  public static final Companion Companion = new Companion(null);

  public static final class Companion {
    private Companion() {
    }

    public static NoInspectionTaskDialogFragment newInstance() {
      return new NoInspectionTaskDialogFragment();
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }

  /**
   * The click handler receives the dialog captured when the listener was attached and ignores the
   * tapped view.
   */
  private static void dismissDialog(Dialog dialog, View it) {
    Intrinsics.checkNotNullParameter(dialog, "$this_apply");
    dialog.dismiss();
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    final Dialog dialog = new Dialog(requireContext());
    // This request must come before setContentView, because Android rejects window features
    // requested after content is added.
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    // Marking the fragment non-cancelable stops back presses and outside touches from closing it,
    // which leaves tv_ok as the only exit.
    setCancelable(false);
    dialog.setContentView(R.layout.dialog_no_inspection_task);
    // The layout must contain a TextView with the id tv_ok for this cast and the listener below to
    // work.
    TextView tvOk = (TextView)dialog.findViewById(R.id.tv_ok);
    tvOk.setOnClickListener(view -> NoInspectionTaskDialogFragment.dismissDialog(dialog, view));
    return dialog;
  }
}
