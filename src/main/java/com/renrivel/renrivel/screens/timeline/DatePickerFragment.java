/*
 * Shows a date picker dialog that cannot go past the current moment, starting on the year, month
 * and day stored in an argument bundle by Companion.newInstance. onCreate copies the bundle into
 * fields before onCreateDialog builds the dialog from them, and the chosen date goes to the
 * caller's listener.
 */
package com.renrivel.renrivel.screens.timeline;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DatePickerFragment extends DialogFragment {
  /**
   * The three fields stay -1 only when the fragment has no arguments. Each is passed unchanged to
   * DatePickerDialog, which counts months from 0.
   */
  private int year = -1;
  private int month = -1;
  private int day = -1;
  /**
   * Not kept in the arguments, so it must be set through setOnDateSetListener on each instance
   * before the dialog is created.
   */
  private DatePickerDialog.OnDateSetListener dateSetListener;

  public static final Companion Companion = new Companion((DefaultConstructorMarker)null);

  @SuppressLint({"ValidFragment"})
  public DatePickerFragment() {
  }

  public DatePickerFragment(DefaultConstructorMarker marker) {
    this();
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    Context context = this.requireContext();
    DatePickerDialog dialog = new DatePickerDialog(context, this.dateSetListener, this.year, this.month, this.day);
    DatePicker datePicker = dialog.getDatePicker();
    // Dates after now cannot be picked.
    datePicker.setMaxDate(System.currentTimeMillis());
    return dialog;
  }

  public final void setOnDateSetListener(DatePickerDialog.OnDateSetListener listener) {
    this.dateSetListener = listener;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle args = this.getArguments();
    // When arguments exist, getInt gives 0 for a missing key, so -1 survives only when there are
    // no arguments.
    Integer value = args != null ? args.getInt("KEY_YEAR") : null;
    this.year = value == null ? this.year : value.intValue();
    args = this.getArguments();
    value = args != null ? args.getInt("KEY_MONTH") : null;
    this.month = value == null ? this.month : value.intValue();
    args = this.getArguments();
    value = args != null ? args.getInt("KEY_DAY") : null;
    this.day = value == null ? this.day : value.intValue();
  }

  public static final class Companion {
    public static DatePickerFragment newInstance(int year, int month, int day) {
      // The marker constructor just calls the no-argument one, which the framework needs to
      // re-create the fragment.
      DatePickerFragment fragment = new DatePickerFragment((DefaultConstructorMarker)null);
      Bundle args = new Bundle();
      args.putInt("KEY_YEAR", year);
      args.putInt("KEY_MONTH", month);
      args.putInt("KEY_DAY", day);
      fragment.setArguments(args);
      return fragment;
    }

    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }
}
