package com.renrivel.renrivel.di.app;

import com.renrivel.renrivel.context.VersionTracker;
import com.renrivel.renrivel.data.event.EventDataSource;

/**
 * Provider for EventDataSource. Unlike the other sources, it needs both a retrofit value and a
 * VersionTracker.
 */
public final class ProvideVersionRemoteSourceFactory implements h.a.b<EventDataSource> {
    private final NetworkModule module;
    private final j.a.a<p.u> retrofitProvider;
    private final j.a.a<VersionTracker> versionMonitorProvider;

    public ProvideVersionRemoteSourceFactory(NetworkModule paramNetworkModule, j.a.a<p.u> paramRetrofitProvider, j.a.a<VersionTracker> paramVersionMonitorProvider) {
        this.module = paramNetworkModule;
        this.retrofitProvider = paramRetrofitProvider;
        this.versionMonitorProvider = paramVersionMonitorProvider;
    }

    public static ProvideVersionRemoteSourceFactory create(NetworkModule paramNetworkModule, j.a.a<p.u> paramRetrofitProvider, j.a.a<VersionTracker> paramVersionMonitorProvider) {
        return new ProvideVersionRemoteSourceFactory(paramNetworkModule, paramRetrofitProvider, paramVersionMonitorProvider);
    }

    /**
     * The argument order follows NetworkModule.provideVersionRemoteSource: retrofit first, then
     * the tracker.
     */
    public static EventDataSource provideVersionRemoteSource(NetworkModule paramNetworkModule, p.u paramRetrofit, VersionTracker paramVersionTracker) {
        return ((EventDataSource) h.a.d.d(paramNetworkModule.provideVersionRemoteSource(paramRetrofit, paramVersionTracker)));
    }

    @Override
    public EventDataSource get() {
        // Both providers are read on every get, and a new EventDataSource is built each time.
        return provideVersionRemoteSource(this.module, (p.u) this.retrofitProvider.get(), (VersionTracker) this.versionMonitorProvider.get());
    }
}
