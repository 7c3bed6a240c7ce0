/*
 * Exposes the Application held by AppModule as a Dagger factory. get calls the static
 * provideApplication, which reads it from the module each time.
 */
package com.renrivel.renrivel.di.app;

import android.app.Application;

public final class ProvideApplicationFactory implements dagger.internal.Factory<Application> {
    private final AppModule module;

    public ProvideApplicationFactory(AppModule paramAppModule) {
        this.module = paramAppModule;
    }

    public static ProvideApplicationFactory create(AppModule paramAppModule) {
        return new ProvideApplicationFactory(paramAppModule);
    }

    public static Application provideApplication(AppModule paramAppModule) {
        // The module's Application passes through Preconditions.checkNotNull before the cast.
        return ((Application) dagger.internal.Preconditions.checkNotNull(paramAppModule.getApplication()));
    }

    @Override
    public Application get() {
        // Nothing is cached here; each call reads the module again, which returns its one stored
        // instance.
        return provideApplication(this.module);
    }
}
