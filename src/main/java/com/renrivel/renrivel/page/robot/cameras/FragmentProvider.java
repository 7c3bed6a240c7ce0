/*
 * Zero-argument function that always returns the fragment it was built with. It serves as the
 * owner producer when a fragment's view model is created lazily.
 */
package com.renrivel.renrivel.page.robot.cameras;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentProvider extends Lambda<Fragment> implements Function0<Fragment> {

    final Fragment fragment;

@Override
public final Fragment invoke() {

    return this.fragment;
}

    public FragmentProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
