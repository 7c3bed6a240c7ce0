/*
 * Wraps a Fragment as a no-argument Kotlin function that returns it. SaveVideoFragment passes it
 * to ViewModelStoreProvider so the store comes from that fragment.
 */
package com.renrivel.renrivel.page.event.savevideo;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentProvider extends Lambda implements Function0 {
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
