/*
 * Resolves a colour resource id to a colour int through the view's context, using
 * ContextCompat.getColor.
 */
package app.util;

import android.view.View;

import androidx.core.content.ContextCompat;

public final class ViewColorKt {

    public static final int getColor(View view, int colorRes) {
        return ContextCompat.getColor(view.getContext(), colorRes);
    }
}
