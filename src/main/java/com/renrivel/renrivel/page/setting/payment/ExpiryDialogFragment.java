/*
 * Shows an alert dialog for a card's holder name, zip, and expiry month and year, and reports the
 * result through two optional callbacks set after newInstance. onCreateDialog inflates the layout
 * and puts range filters on the month field (1 to 12) and the year field (1 to 3000). Once the
 * dialog is shown, it hooks Submit to submitExpiry. submitExpiry checks name, zip, month and year
 * in that order and marks the first empty one with an error string from resources. Otherwise it
 * parses month and year and passes them with name and zip to the submit callback.
 */
package com.renrivel.renrivel.page.setting.payment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.textfield.TextInputEditText;
import com.renrivel.renrivel.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function5;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ExpiryDialogFragment extends DialogFragment {
  /**
   * Shared factory. The callbacks are not passed in, so they are set with the setters on each
   * instance.
   */
  public static final ExpiryDialogFragment.Companion companion = new ExpiryDialogFragment.Companion(null);
  /**
   * Called with this fragment, month, year, name and zip, in that order. When it is null, a Submit
   * that passes every check has no effect.
   */
  private Function5<? super DialogFragment, ? super Integer, ? super Integer, ? super String, ? super String, Unit> submitListener;
  /**
   * Called from both the Cancel button and onCancel; may be null.
   */
  private Function1<? super DialogFragment, Unit> cancelListener;

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    // Without an attached activity the view and every field stay null; submitExpiry tests each one
    // before use.
    LayoutInflater inflater = this.getActivity() == null ? null : this.getActivity().getLayoutInflater();
    View view = inflater == null ? null : inflater.inflate(R.layout.dialog_card_edit, null);
    TextInputEditText nameEditText = view == null ? null : (TextInputEditText) view.findViewById(R.id.et_name);
    TextInputEditText zipEditText = view == null ? null : (TextInputEditText) view.findViewById(R.id.et_zip);
    TextInputEditText expMonthEditText = view == null ? null : (TextInputEditText) view.findViewById(R.id.et_exp_month);
    if (expMonthEditText != null) {
      // setFilters replaces any filters the layout gave the field. The filter tests the current
      // text with the typed text appended. With "1" in the field, typing "2" forms 12 and is kept,
      // typing "3" forms 13 and is dropped, and a leading "0" forms 0 and is dropped.
      InputFilter[] filters = new ExpiryRangeFilter[]{new ExpiryRangeFilter(1, 12)};
      expMonthEditText.setFilters(filters);
    }
    TextInputEditText expYearEditText = view == null ? null : (TextInputEditText) view.findViewById(R.id.et_exp_year);
    if (expYearEditText != null) {
      // The same check applies to the year: "2025" is kept, while a fifth digit forms at least
      // 20250 and is dropped.
      InputFilter[] filters = new ExpiryRangeFilter[]{new ExpiryRangeFilter(1, 3000)};
      expYearEditText.setFilters(filters);
    }
    AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
    builder.setView(view);
    // No listener is set here; the show listener attaches the Submit handler, because the buttons
    // exist only after the dialog is shown.
    builder.setPositiveButton(this.getString(R.string.submit), null);
    // Cancel dismisses rather than cancels, so onCancel is not also triggered and the cancel
    // callback runs once.
    builder.setNegativeButton(this.getString(R.string.cancel), (dialog, which) -> cancelExpiry(this, dialog, which));
    AlertDialog alertDialog = builder.create();
    // Throws if create returned null; the string is only that exception's message.
    Intrinsics.checkNotNullExpressionValue(alertDialog, "Builder(requireActivity())\n                .setView(view)\n                .setPositiveButton(getString(R.string.submit)) { _, _ ->\n                    val name = nameEditText?.text.toString()\n                    val zipCode = zipEditText?.text.toString()\n                    if (name.isEmpty()) {\n                        nameEditText?.error = getString(R.string.name_required)\n                        return@setPositiveButton\n                    }\n                    if (zipCode.isEmpty()) {\n                        zipEditText?.error = getString(R.string.zip_code)\n                        return@setPositiveButton\n                    }\n                    val expMonth = expMonthEditText?.text.toString()\n                    val expYear = expYearEditText?.text.toString()\n                    if (expMonth.isEmpty()) {\n                        expMonthEditText?.error = getString(R.string.exp_month_required)\n                        return@setPositiveButton\n                    }\n                    if (expYear.isEmpty()) {\n                        expYearEditText?.error = getString(R.string.exp_year_required)\n                        return@setPositiveButton\n                    }\n                    val month = Integer.parseInt(expMonth)\n                    val year = Integer.parseInt(expYear)\n                    onClickSubmit?.invoke(this, month, year, name, zipCode)\n                }\n                .setNegativeButton(getString(R.string.cancel)) { _, _ ->\n                    onClickCancel?.invoke(this)\n                }\n                .create()");
    // The button is taken over so that a refused field keeps the dialog open; the listener dismisses it.
    alertDialog.setOnShowListener(shown -> alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(
            button -> submitExpiry(nameEditText, zipEditText, this, expMonthEditText, expYearEditText, alertDialog, DialogInterface.BUTTON_POSITIVE)));
    return (Dialog) alertDialog;
  }

  /**
   * Unchecked cast from the stored wildcard type; returns null when nothing was set, as does the
   * submit getter below.
   */
  public final Function1<DialogFragment, Unit> getCancelListener() {
    return (Function1<DialogFragment, Unit>) this.cancelListener;
  }

  public final Function5<DialogFragment, Integer, Integer, String, String, Unit> getSubmitListener() {
    return (Function5<DialogFragment, Integer, Integer, String, String, Unit>) this.submitListener;
  }

  public final void setCancelListener(Function1<? super DialogFragment, Unit> listener) {
    this.cancelListener = listener;
  }

  public final void setSubmitListener(Function5<? super DialogFragment, ? super Integer, ? super Integer, ? super String, ? super String, Unit> listener) {
    this.submitListener = listener;
  }

  @Override
  public void onCancel(DialogInterface dialog) {
    // Runs when the dialog is cancelled, for example by back press, and tells the same callback as
    // the Cancel button.
    Intrinsics.checkNotNullParameter(dialog, "dialog");
    Function1<? super DialogFragment, Unit> listener = this.cancelListener;
    if (listener != null) {
      listener.invoke(this);
    }

  }

  /**
   * Handler of the Cancel button; dialog and which are not used.
   */
  private static final void cancelExpiry(final ExpiryDialogFragment fragment, DialogInterface dialog, int which) {
    Intrinsics.checkNotNullParameter(fragment, "this$0");
    Function1<? super DialogFragment, Unit> listener = fragment.cancelListener;
    if (listener != null) {
      listener.invoke(fragment);
    }

  }

  /**
   * Validation stops at the first empty field, so each click marks at most one. Error texts come
   * from fragment.getString, so the fragment must still be attached when Submit is pressed.
   */
  private static final void submitExpiry(final TextInputEditText nameEditText, final TextInputEditText zipEditText, final ExpiryDialogFragment fragment,
                                         final TextInputEditText expMonthEditText, final TextInputEditText expYearEditText, DialogInterface dialog, int which) {
    Intrinsics.checkNotNullParameter(fragment, "this$0");
    // A null field reads as the text "null", which is not empty and passes the check.
    String name = String.valueOf(nameEditText == null ? null : nameEditText.getText());
    String zipCode = String.valueOf(zipEditText == null ? null : zipEditText.getText());

    if (name.length() == 0) {
      if (nameEditText != null) {
        nameEditText.setError(fragment.getString(R.string.name_required));
      }

    } else if (zipCode.length() == 0) {
      if (zipEditText != null) {
        zipEditText.setError(fragment.getString(R.string.zip_code));
      }

    } else {
      // The expiry fields are read only after name and zip have passed.
      String expMonth = String.valueOf(expMonthEditText == null ? null : expMonthEditText.getText());
      String expYear = String.valueOf(expYearEditText == null ? null : expYearEditText.getText());

      if (expMonth.length() == 0) {
        if (expMonthEditText != null) {
          expMonthEditText.setError(fragment.getString(R.string.exp_month_required));
        }

      } else if (expYear.length() == 0) {
        if (expYearEditText != null) {
          expYearEditText.setError(fragment.getString(R.string.exp_year_required));
        }

      } else {
        // parseInt throws NumberFormatException on text that is not a whole number, and nothing
        // here catches it.
        int month = Integer.parseInt(expMonth);
        int year = Integer.parseInt(expYear);
        Function5<? super DialogFragment, ? super Integer, ? super Integer, ? super String, ? super String, Unit> listener = fragment.submitListener;
        if (listener != null) {
          // Month and year are boxed to fit the five-argument callback.
          listener.invoke(fragment, Integer.valueOf(month), Integer.valueOf(year), name, zipCode);
        }

      }
    }
  }

  public static final class Companion {
    private Companion() {
    }

    /**
     * Returns a new fragment with no callbacks set.
     */
    public final ExpiryDialogFragment newInstance() {
      return new ExpiryDialogFragment();
    }

    /**
     * Only delegates to the private constructor; the marker is not used.
     */
    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }
}
