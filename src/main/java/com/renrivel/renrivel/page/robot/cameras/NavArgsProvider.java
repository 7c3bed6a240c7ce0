/*
 * Supplies a fragment's argument bundle on demand, for lazy parsing of navigation arguments. If
 * the fragment has no arguments, it throws IllegalStateException naming the fragment rather than
 * returning null.
 */
package com.renrivel.renrivel.page.robot.cameras;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NavArgsProvider extends Lambda<Bundle> implements Function0<Bundle> {

    final Fragment fragment;

@Override
public final Bundle invoke() {
Bundle bundle = this.fragment.getArguments();
if (bundle == null) {
throw new IllegalStateException("Fragment " + this.fragment + " has null arguments");
}

return bundle;
}

    public NavArgsProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
