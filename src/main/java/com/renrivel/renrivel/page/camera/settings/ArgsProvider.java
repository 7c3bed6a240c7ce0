/*
 * Adapts a fragment into a Kotlin no-argument function that returns the fragment's argument
 * bundle, so navigation-argument lazies can read it only when first needed, not at construction.
 */
package com.renrivel.renrivel.page.camera.settings;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ArgsProvider extends Lambda<Bundle> implements Function0<Bundle> {
    final Fragment fragment;

    public ArgsProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Bundle invoke() {
        Bundle result = this.fragment.getArguments();
        // Reading arguments before the fragment was given any fails fast here rather than handing
        // a null bundle to the argument parser.
        if (result == null) {
            throw new IllegalStateException(
                    "Fragment " + this.fragment + " has null arguments");
        }
        return result;
    }

}
