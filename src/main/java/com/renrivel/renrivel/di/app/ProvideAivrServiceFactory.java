/*
 * Adapts NetworkModule.provideAivrService to a Dagger factory. get delegates to the static method,
 * which calls the module and fails with a NullPointerException if it returns null. No other inputs
 * are needed, so only the module is held.
 */
package com.renrivel.renrivel.di.app;

import com.renrivel.renrivel.data.aivr.AivrClient;

public final class ProvideAivrServiceFactory implements dagger.internal.Factory<AivrClient> {
    private final NetworkModule module;

    public ProvideAivrServiceFactory(NetworkModule paramNetworkModule) {
        this.module = paramNetworkModule;
    }

    public static ProvideAivrServiceFactory create(NetworkModule paramNetworkModule) {
        return new ProvideAivrServiceFactory(paramNetworkModule);
    }

    public static AivrClient provideAivrService(NetworkModule paramNetworkModule) {
        return ((AivrClient) dagger.internal.Preconditions.checkNotNull(paramNetworkModule.provideAivrService()));
    }

    @Override
    public AivrClient get() {
        return provideAivrService(this.module);
    }
}
