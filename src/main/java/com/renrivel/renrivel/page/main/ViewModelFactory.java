/*
 * Answers navigate-up requests by running the stored Boolean function, so the caller-supplied
 * function alone decides whether navigating up is handled.
 */
package com.renrivel.renrivel.page.main;

import androidx.navigation.ui.AppBarConfiguration;

import kotlin.jvm.functions.Function0;

public final class ViewModelFactory implements AppBarConfiguration.OnNavigateUpListener {
    private final Function0<Boolean> initializer;

    public ViewModelFactory(Function0<Boolean> initializer) {
        // Stores the initializer as given; onNavigateUp returns what it gives.
        this.initializer = initializer;
    }

    @Override
    public boolean onNavigateUp() {
        return initializer.invoke();
    }
}
