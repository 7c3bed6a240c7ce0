/*
 * Function0 that returns the fragment given to its constructor. SanityCheckFragment wraps it in
 * ViewModelStoreProducer, so its view model lives in that fragment's own ViewModelStore.
 */
package com.renrivel.joystick.screens.sanitycheck;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentOwnerProducer extends Lambda<Fragment> implements Function0<Fragment> {
    public FragmentOwnerProducer(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Fragment invoke() {
        return fragment;
    }

    final Fragment fragment;
}
