/*
 * Wraps a fragment in a no-argument function that returns that same fragment on every call, so it
 * can act as the owner source for a view-model store lookup.
 */
package com.renrivel.joystick.screens.routineedit.locationpicker;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentOwnerProducer extends Lambda<Fragment> implements Function0<Fragment> {
    final Fragment fragment;

    public FragmentOwnerProducer(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Fragment invoke() {
        return this.fragment;
    }
}
