/*
 * Returns Glide's request manager for a context, cast to AppRequestManager to get app-typed
 * builders.
 */
package com.renrivel.renrivel.utils;

import android.content.Context;

import com.bumptech.glide.Glide;

public final class GlideProvider {

    public static AppRequestManager getGlide(Context c) {
        return (AppRequestManager) Glide.with(c);
    }
}
