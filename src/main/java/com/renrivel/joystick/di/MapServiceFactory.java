/*
 * Dagger factory that builds a FileDownloadApi by taking a Retrofit from its provider and passing
 * it to NetworkModule.provideMapService.
 */
package com.renrivel.joystick.di;

import com.renrivel.joystick.networking.api.FileDownloadApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class MapServiceFactory implements Factory<FileDownloadApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public MapServiceFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public FileDownloadApi get() {
    // retrofitProvider.get() runs on every call, so whether the Retrofit is shared depends on that
    // provider.
    return proxyProvideMapService(module, retrofitProvider.get());
  }

  public static MapServiceFactory create(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new MapServiceFactory(module, retrofitProvider);
  }

  public static FileDownloadApi proxyProvideMapService(NetworkModule instance, Retrofit retrofit) {
    FileDownloadApi mapService = instance.provideMapService(retrofit);
    // Throws NullPointerException if the module returns null, so a null never enters the graph.
    Preconditions.checkNotNull(mapService);
    return mapService;
  }
}
