/*
 * Supplies a fragment's argument Bundle on demand for NavArgsLazy, and throws
 * IllegalStateException when the fragment has no arguments instead of returning null.
 */
package com.renrivel.renrivel.screens.box.camera;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NavArgsProvider extends Lambda<Bundle> implements Function0<Bundle> {

    final Fragment fragment;

    public NavArgsProvider(Fragment fragment) {
        // Arity 0 matches Function0, because invoke takes no arguments.
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Bundle invoke() {
        Bundle bundle = fragment.getArguments();
        if (bundle != null) {
            return bundle;
        }
        throw new IllegalStateException("Fragment " + fragment + " has null arguments");
    }

}
