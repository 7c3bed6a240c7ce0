package com.renrivel.renrivel.page.setting.payment;

import android.text.InputFilter;
import android.text.Spanned;

import kotlin.jvm.internal.Intrinsics;

/**
 * Used on the expiry month and year fields to reject edits that would leave a number outside
 * minValue..maxValue.
 */
public final class ExpiryRangeFilter implements InputFilter {
  private final int minValue;
  private final int maxValue;

  public ExpiryRangeFilter(int minValue, int maxValue) {
    this.minValue = minValue;
    this.maxValue = maxValue;
  }

  // Drops the typed text when the appended number would fall outside the range.
  @Override
  public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
    Intrinsics.checkNotNullParameter(source, "source");
    Intrinsics.checkNotNullParameter(dest, "dest");

    try {
      // Joins the existing text and the new input, so dest "2" and source "0" give 20. Any
      // non-digit makes parsing fail, and the input is dropped.
      int value = Integer.parseInt("" + dest + source);
      if (this.isInRange(this.minValue, this.maxValue, value)) {
        // Returning null keeps the input as typed.
        return null;
      }
    } catch (NumberFormatException ignored) {
    }

    return "";
  }

  // The two bounds may be given in either order.
  private final boolean isInRange(int first, int second, int value) {
    return second > first ? first <= value && value <= second : second <= value && value <= first;
  }
}
