package com.renrivel.renrivel.di.app;

import com.renrivel.renrivel.networking.inspection.InspectionDataSource;

/**
 * Provider for InspectionDataSource, built from the value of the retrofit provider.
 */
public final class ProvideInspectionRepositoryFactory implements h.a.b<InspectionDataSource> {
    private final NetworkModule module;
    private final j.a.a<p.u> retrofitProvider;

    public ProvideInspectionRepositoryFactory(NetworkModule paramNetworkModule, j.a.a<p.u> paramRetrofitProvider) {
        this.module = paramNetworkModule;
        this.retrofitProvider = paramRetrofitProvider;
    }

    public static ProvideInspectionRepositoryFactory create(NetworkModule paramNetworkModule, j.a.a<p.u> paramRetrofitProvider) {
        return new ProvideInspectionRepositoryFactory(paramNetworkModule, paramRetrofitProvider);
    }

    public static InspectionDataSource provideInspectionRepository(NetworkModule paramNetworkModule, p.u paramRetrofit) {
        return ((InspectionDataSource) h.a.d.d(paramNetworkModule.provideInspectionRepository(paramRetrofit)));
    }

    @Override
    public InspectionDataSource get() {
        // Every get reads the retrofit provider again and has the module build a new
        // InspectionDataSource.
        return provideInspectionRepository(this.module, (p.u) this.retrofitProvider.get());
    }
}
