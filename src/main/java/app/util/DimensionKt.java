/*
 * Converts dp to pixels using display density and rounds half up: 10 dp at density 2.75 gives 27.5
 * + 0.5, truncated to 28 px.
 */
package app.util;

import android.content.Context;

public final class DimensionKt {

    public static final int dpToPx(Context context, int dp) {
        return (int) (((float) dp * context.getResources().getDisplayMetrics().density) + 0.5);
    }
}
