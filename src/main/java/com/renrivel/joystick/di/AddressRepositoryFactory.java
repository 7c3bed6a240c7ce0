/*
 * Dagger factory that supplies an AddressStore by calling NetworkModule.provideAddressRepository
 * on each get(). The static proxy lets generated code make the same call directly, and
 * checkNotNull fails fast on a null result.
 */
package com.renrivel.joystick.di;

import com.renrivel.joystick.networking.address.AddressStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AddressRepositoryFactory implements Factory<AddressStore> {
  private final NetworkModule module;

  public AddressRepositoryFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public AddressStore get() {
    return proxyProvideAddressRepository(module);
  }

  public static AddressRepositoryFactory create(NetworkModule module) {
    return new AddressRepositoryFactory(module);
  }

  public static AddressStore proxyProvideAddressRepository(NetworkModule instance) {
    AddressStore addressStore = instance.provideAddressRepository();
    Preconditions.checkNotNull(addressStore);
    return addressStore;
  }
}
