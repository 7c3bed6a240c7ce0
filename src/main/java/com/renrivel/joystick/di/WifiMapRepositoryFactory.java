/*
 * Dagger factory for RoboxRepository. get() resolves the networking.api RobotApi and the
 * FileDownloadApi from their providers and passes both to NetworkModule.provideWifiMapRepository,
 * then null-checks the result. WifiServiceFactory and MapServiceFactory produce exactly these two
 * input types, each from a Retrofit.
 */
package com.renrivel.joystick.di;

import com.renrivel.joystick.networking.api.FileDownloadApi;
import com.renrivel.joystick.networking.api.RoboxRepository;
import com.renrivel.joystick.networking.api.RobotApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WifiMapRepositoryFactory implements Factory<RoboxRepository> {
  private final NetworkModule module;

  /**
   * This RobotApi is the Retrofit interface from networking.api, not the handler class with the
   * same name.
   */
  private final Provider<RobotApi> wifiServiceProvider;

  private final Provider<FileDownloadApi> mapServiceProvider;

  public WifiMapRepositoryFactory(
      NetworkModule module,
      Provider<RobotApi> wifiServiceProvider,
      Provider<FileDownloadApi> mapServiceProvider) {
    this.module = module;
    this.wifiServiceProvider = wifiServiceProvider;
    this.mapServiceProvider = mapServiceProvider;
  }

  @Override
  public RoboxRepository get() {
    return proxyProvideWifiMapRepository(
        module, wifiServiceProvider.get(), mapServiceProvider.get());
  }

  public static WifiMapRepositoryFactory create(
      NetworkModule module,
      Provider<RobotApi> wifiServiceProvider,
      Provider<FileDownloadApi> mapServiceProvider) {
    return new WifiMapRepositoryFactory(module, wifiServiceProvider, mapServiceProvider);
  }

  public static RoboxRepository proxyProvideWifiMapRepository(
      NetworkModule instance, RobotApi wifiService, FileDownloadApi mapService) {
    RoboxRepository roboxRepository = instance.provideWifiMapRepository(wifiService, mapService);
    Preconditions.checkNotNull(roboxRepository);
    return roboxRepository;
  }
}
