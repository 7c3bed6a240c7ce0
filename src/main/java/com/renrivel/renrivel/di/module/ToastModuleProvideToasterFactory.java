/*
 * Wraps one ToastModule. Each get yields a fresh Toaster from createToaster, and a null result is
 * rejected.
 */
package com.renrivel.renrivel.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ToastModuleProvideToasterFactory implements Factory<Toaster> {
    @Override
    public Toaster get() {
        return provideToaster(instance);
    }

    public static Toaster provideToaster(ToastModule instance) {
        // checkNotNullFromProvides throws a NullPointerException if createToaster returns null.
        return Preconditions.checkNotNullFromProvides(instance.createToaster());
    }

    private final ToastModule instance;

    public ToastModuleProvideToasterFactory(ToastModule instance) {
        this.instance = instance;
    }
}
