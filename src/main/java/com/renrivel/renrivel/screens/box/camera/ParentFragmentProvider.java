/*
 * Returns the fragment it was built with whenever it is invoked; BoxCamerasFragment passes itself,
 * so the view-model store lookup lands on that same fragment.
 */
package com.renrivel.renrivel.screens.box.camera;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ParentFragmentProvider extends Lambda<Fragment> implements Function0<Fragment> {
    final Fragment fragment;

    public ParentFragmentProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Fragment invoke() {
        return fragment;
    }
}
