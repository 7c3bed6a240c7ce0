/*
 * Adapts NetworkModule.provideInspectionRepository to a Dagger factory for InspectionDataSource.
 * The module and Retrofit provider are kept as given, and get combines a freshly fetched Retrofit
 * with the module through the static method.
 */
package com.renrivel.renrivel.di.app;

import com.renrivel.renrivel.networking.inspection.InspectionDataSource;

public final class ProvideInspectionRepositoryFactory implements dagger.internal.Factory<InspectionDataSource> {
    private final NetworkModule module;
    private final javax.inject.Provider<retrofit2.Retrofit> retrofitProvider;

    public ProvideInspectionRepositoryFactory(NetworkModule paramNetworkModule, javax.inject.Provider<retrofit2.Retrofit> paramRetrofitProvider) {
        this.module = paramNetworkModule;
        this.retrofitProvider = paramRetrofitProvider;
    }

    public static ProvideInspectionRepositoryFactory create(NetworkModule paramNetworkModule, javax.inject.Provider<retrofit2.Retrofit> paramRetrofitProvider) {
        return new ProvideInspectionRepositoryFactory(paramNetworkModule, paramRetrofitProvider);
    }

    public static InspectionDataSource provideInspectionRepository(NetworkModule paramNetworkModule, retrofit2.Retrofit paramRetrofit) {
        // Static form callable without a factory instance. The module creates a new
        // InspectionService proxy and data source, and a null result raises a
        // NullPointerException.
        return ((InspectionDataSource) dagger.internal.Preconditions.checkNotNull(paramNetworkModule.provideInspectionRepository(paramRetrofit)));
    }

    @Override
    public InspectionDataSource get() {
        // Fetches the Retrofit at call time, so building the factory does not require one.
        return provideInspectionRepository(this.module, (retrofit2.Retrofit) this.retrofitProvider.get());
    }
}
