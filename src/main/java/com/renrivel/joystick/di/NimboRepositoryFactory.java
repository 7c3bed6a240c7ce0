/*
 * Dagger factory for the handler RobotApi. get() first resolves an AddressStore and a
 * RobotEventHandler from their providers, then hands both to NetworkModule.provideNimboRepository,
 * which builds the RobotApi from the store's WebSocket URL. The static create and proxy methods
 * let generated code build the factory, or call the module without one.
 */
package com.renrivel.joystick.di;

import com.renrivel.joystick.networking.address.AddressStore;
import com.renrivel.joystick.networking.handler.RobotApi;
import com.renrivel.joystick.networking.handler.RobotEventHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NimboRepositoryFactory implements Factory<RobotApi> {
  private final NetworkModule module;

  private final Provider<AddressStore> addressRepositoryProvider;

  private final Provider<RobotEventHandler> nimboDispatcherProvider;

  public NimboRepositoryFactory(
      NetworkModule module,
      Provider<AddressStore> addressRepositoryProvider,
      Provider<RobotEventHandler> nimboDispatcherProvider) {
    this.module = module;
    this.addressRepositoryProvider = addressRepositoryProvider;
    this.nimboDispatcherProvider = nimboDispatcherProvider;
  }

  @Override
  public RobotApi get() {
    // Java evaluates arguments left to right, so the address store is obtained before the event
    // handler.
    return proxyProvideNimboRepository(
        module, addressRepositoryProvider.get(), nimboDispatcherProvider.get());
  }

  public static NimboRepositoryFactory create(
      NetworkModule module,
      Provider<AddressStore> addressRepositoryProvider,
      Provider<RobotEventHandler> nimboDispatcherProvider) {
    return new NimboRepositoryFactory(
        module, addressRepositoryProvider, nimboDispatcherProvider);
  }

  public static RobotApi proxyProvideNimboRepository(
      NetworkModule instance, AddressStore addressRepository, RobotEventHandler nimboDispatcher) {
    RobotApi robotApi = instance.provideNimboRepository(addressRepository, nimboDispatcher);
    Preconditions.checkNotNull(robotApi);
    return robotApi;
  }
}
