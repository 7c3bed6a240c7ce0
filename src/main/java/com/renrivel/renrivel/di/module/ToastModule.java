/*
 * Keeps one FragmentActivity and builds a new Toaster bound to it on each createToaster call.
 */
package com.renrivel.renrivel.di.module;

import androidx.fragment.app.FragmentActivity;

public final class ToastModule {
    private final FragmentActivity activity;

    public ToastModule(FragmentActivity activity) {
        this.activity = activity;
    }

    public final Toaster createToaster() {
        return new Toaster(activity);
    }
}
