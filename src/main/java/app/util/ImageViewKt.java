/*
 * Glide helpers for ImageView: load a drawable resource, load a URL either directly or wrapped in
 * ImageModel, and tint the image with a colour resource.
 */
package app.util;

import android.graphics.PorterDuff;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;

import timber.log.Timber;

public final class ImageViewKt {

    public static final void loadResource(ImageView view, int resId) {
        Glide.with(view.getContext()).load(resId).into(view);
    }

    /**
     * Kotlin default-argument bridge: bit 2 of mask means skipTransform was left out, so it falls
     * back to false and the ImageModel path is taken.
     */
    public static void loadUrl$default(ImageView view, String url, boolean skipTransform, int mask, Object marker) {
        if ((mask & 2) != 0) {
            skipTransform = false;
        }
        loadUrl(view, url, skipTransform);
    }

    public static final void loadUrl(ImageView view, String url, boolean skipTransform) {
        // Null or empty URLs are logged and skipped, leaving whatever image the view already
        // shows.
        if (url == null || url.length() == 0) {
            Timber.w("Try to load a null url. Ignored.");
            return;
        }
        if (skipTransform) {
            Glide.with(view.getContext()).load(url).into(view);
        } else {
            Glide.with(view.getContext()).load(new ImageModel(url)).into(view);
        }
    }

    public static final void setTintColor(ImageView imageView, int colorRes) {
        int color = ContextCompat.getColor(imageView.getContext(), colorRes);
        // SRC_IN keeps the image's alpha and replaces its colours, so the whole visible shape is
        // drawn in the tint.
        imageView.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }
}
