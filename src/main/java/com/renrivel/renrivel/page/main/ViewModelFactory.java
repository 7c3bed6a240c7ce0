package com.renrivel.renrivel.page.main;

import k.b0.b.a;

public final class ViewModelFactory implements androidx.navigation.d0.d.c {
    private final a initializer;

    public ViewModelFactory(a initializer) {
        // Stores the initializer as given; this class never invokes it itself.
        this.initializer = initializer;
    }
}
