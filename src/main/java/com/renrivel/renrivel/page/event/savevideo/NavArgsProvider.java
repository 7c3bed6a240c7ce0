/*
 * Supplies a fragment's arguments Bundle as a no-argument Kotlin function, which SaveVideoFragment
 * hands to NavArgsLazy to build SaveVideoFragmentArgs. The arguments are read on each invoke, and
 * a fragment without arguments raises IllegalStateException instead of returning null.
 */
package com.renrivel.renrivel.page.event.savevideo;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NavArgsProvider extends Lambda implements Function0 {
    final Fragment fragment;

    @Override
    public final Bundle invoke() {
        Bundle arguments = this.fragment.getArguments();
        if (arguments == null) {
            throw new IllegalStateException("Fragment " + this.fragment + " has null arguments");
        } else {
            return arguments;
        }
    }

    public NavArgsProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
