package com.renrivel.renrivel.di.app;

import com.renrivel.renrivel.networking.upload.S3DataSource;

/**
 * Provider for S3DataSource, built over UploadApi from the value of the retrofit provider.
 */
public final class ProvideServiceRepositoryFactory implements h.a.b<S3DataSource> {
    private final NetworkModule module;
    private final j.a.a<p.u> retrofitProvider;

    public ProvideServiceRepositoryFactory(NetworkModule paramNetworkModule, j.a.a<p.u> paramRetrofitProvider) {
        this.module = paramNetworkModule;
        this.retrofitProvider = paramRetrofitProvider;
    }

    public static ProvideServiceRepositoryFactory create(NetworkModule paramNetworkModule, j.a.a<p.u> paramRetrofitProvider) {
        return new ProvideServiceRepositoryFactory(paramNetworkModule, paramRetrofitProvider);
    }

    public static S3DataSource provideServiceRepository(NetworkModule paramNetworkModule, p.u paramRetrofit) {
        return ((S3DataSource) h.a.d.d(paramNetworkModule.provideServiceRepository(paramRetrofit)));
    }

    @Override
    public S3DataSource get() {
        // Every get reads the retrofit provider and has the module build a new S3DataSource.
        return provideServiceRepository(this.module, (p.u) this.retrofitProvider.get());
    }
}
