package com.renrivel.joystick.di;

import com.renrivel.joystick.networking.api.MapService;
import com.renrivel.joystick.networking.api.RoboxRepository;
import com.renrivel.joystick.networking.api.WifiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wraps NetworkModule.provideWifiMapRepository with providers for both services.
 */
public final class WifiMapRepositoryFactory implements Factory<RoboxRepository> {
  private final NetworkModule module;

  private final Provider<WifiService> wifiServiceProvider;

  private final Provider<MapService> mapServiceProvider;

  public WifiMapRepositoryFactory(
      NetworkModule module,
      Provider<WifiService> wifiServiceProvider,
      Provider<MapService> mapServiceProvider) {
    this.module = module;
    this.wifiServiceProvider = wifiServiceProvider;
    this.mapServiceProvider = mapServiceProvider;
  }

  @Override
  public RoboxRepository get() {
    // Both providers are queried on every get(), the Wi-Fi service first. Each call builds a new
    // RoboxRepository.
    return proxyProvideWifiMapRepository(
        module, wifiServiceProvider.get(), mapServiceProvider.get());
  }

  public static WifiMapRepositoryFactory create(
      NetworkModule module,
      Provider<WifiService> wifiServiceProvider,
      Provider<MapService> mapServiceProvider) {
    return new WifiMapRepositoryFactory(module, wifiServiceProvider, mapServiceProvider);
  }

  public static RoboxRepository proxyProvideWifiMapRepository(
      NetworkModule instance, WifiService wifiService, MapService mapService) {
    RoboxRepository roboxRepository = instance.provideWifiMapRepository(wifiService, mapService);
    Preconditions.d(roboxRepository);
    return roboxRepository;
  }
}
