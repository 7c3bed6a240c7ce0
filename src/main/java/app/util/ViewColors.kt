@file:JvmName("ViewColors")

package app.util

import android.widget.TextView
import androidx.core.content.ContextCompat

/**
 * The text color of a TextView, given as a color resource id. It can only be set: the view keeps
 * the color, not the resource it came from.
 */
var TextView.textColorRes: Int
    get() = throw UnsupportedOperationException("textColorRes can only be set")
    set(colorRes) = setTextColor(ContextCompat.getColor(context, colorRes))
