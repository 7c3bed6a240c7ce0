/*
 * Adapts NetworkModule.provideVersionRemoteSource to a Dagger factory for EventDataSource. It is
 * the only factory here over NetworkModule that needs two inputs: a Retrofit provider and a
 * VersionTracker provider. Each get reads both and passes them, with the module, to the static
 * method, which checks the result for null.
 */
package com.renrivel.renrivel.di.app;

import com.renrivel.renrivel.context.VersionTracker;
import com.renrivel.renrivel.data.event.EventDataSource;

public final class ProvideVersionRemoteSourceFactory implements dagger.internal.Factory<EventDataSource> {
    private final NetworkModule module;
    private final javax.inject.Provider<retrofit2.Retrofit> retrofitProvider;
    /**
     * Supplies the VersionTracker handed to the EventDataSource constructor alongside the
     * EventService proxy.
     */
    private final javax.inject.Provider<VersionTracker> versionMonitorProvider;

    public ProvideVersionRemoteSourceFactory(NetworkModule paramNetworkModule, javax.inject.Provider<retrofit2.Retrofit> paramRetrofitProvider, javax.inject.Provider<VersionTracker> paramVersionMonitorProvider) {
        this.module = paramNetworkModule;
        this.retrofitProvider = paramRetrofitProvider;
        this.versionMonitorProvider = paramVersionMonitorProvider;
    }

    public static ProvideVersionRemoteSourceFactory create(NetworkModule paramNetworkModule, javax.inject.Provider<retrofit2.Retrofit> paramRetrofitProvider, javax.inject.Provider<VersionTracker> paramVersionMonitorProvider) {
        return new ProvideVersionRemoteSourceFactory(paramNetworkModule, paramRetrofitProvider, paramVersionMonitorProvider);
    }

    public static EventDataSource provideVersionRemoteSource(NetworkModule paramNetworkModule, retrofit2.Retrofit paramRetrofit, VersionTracker paramVersionTracker) {
        // The argument order must match the module method: Retrofit first, VersionTracker second.
        // A null return throws a NullPointerException.
        return ((EventDataSource) dagger.internal.Preconditions.checkNotNull(paramNetworkModule.provideVersionRemoteSource(paramRetrofit, paramVersionTracker)));
    }

    @Override
    public EventDataSource get() {
        // Both providers are read once per call, Retrofit before VersionTracker, so two get calls
        // make two reads of each and produce two EventDataSource objects.
        return provideVersionRemoteSource(this.module, (retrofit2.Retrofit) this.retrofitProvider.get(), (VersionTracker) this.versionMonitorProvider.get());
    }
}
