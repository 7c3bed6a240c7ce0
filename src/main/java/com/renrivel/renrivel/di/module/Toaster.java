/*
 * Shows the given text as a short Android toast, using the context supplied at construction.
 */
package com.renrivel.renrivel.di.module;

import android.content.Context;
import android.widget.Toast;

public final class Toaster {

    private final Context context;

    public Toaster(Context context) {
        this.context = context;
    }

    public void show(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
