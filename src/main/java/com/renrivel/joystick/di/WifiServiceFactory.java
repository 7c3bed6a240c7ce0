/*
 * Dagger factory for the Retrofit-generated RobotApi in networking.api. get() takes a Retrofit
 * from its provider, has NetworkModule.provideWifiService create the service, and rejects a null
 * result.
 */
package com.renrivel.joystick.di;

import com.renrivel.joystick.networking.api.RobotApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class WifiServiceFactory implements Factory<RobotApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public WifiServiceFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RobotApi get() {
    // retrofit.create produces a new proxy on each get(), unless the caller caches the result.
    return proxyProvideWifiService(module, retrofitProvider.get());
  }

  public static WifiServiceFactory create(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new WifiServiceFactory(module, retrofitProvider);
  }

  public static RobotApi proxyProvideWifiService(NetworkModule instance, Retrofit retrofit) {
    RobotApi wifiService = instance.provideWifiService(retrofit);
    Preconditions.checkNotNull(wifiService);
    return wifiService;
  }
}
