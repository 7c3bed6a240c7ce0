/*
 * Dagger factory that builds a new DevicesViewModel on each get, reading the UserSession from the
 * injected provider at that moment rather than once. create wraps a provider, and newInstance
 * builds a view model straight from a session.
 */
package com.renrivel.renrivel.page.main.devices;

import com.renrivel.renrivel.context.UserSession;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DevicesViewModelFactory implements Factory<DevicesViewModel> {
    private final Provider<UserSession> contextProvider;

    public DevicesViewModelFactory(Provider<UserSession> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public DevicesViewModel get() {
        return newInstance(contextProvider.get());
    }

    public static DevicesViewModelFactory create(Provider<UserSession> contextProvider) {
        return new DevicesViewModelFactory(contextProvider);
    }

    public static DevicesViewModel newInstance(UserSession userContext) {
        return new DevicesViewModel(userContext);
    }
}
