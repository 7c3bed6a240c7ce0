/*
 * Builds AddressDiscoveryViewModel instances for Dagger: get() asks the provider for an
 * AddressStore on each call and passes it to newInstance, which can also be called directly when a
 * store is already at hand.
 */
package com.renrivel.joystick.screens.address;

import com.renrivel.joystick.networking.address.AddressStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddressPresenter_Factory implements Factory<AddressDiscoveryViewModel> {

  private final Provider<AddressStore> provider;

  public AddressPresenter_Factory(Provider<AddressStore> provider) {
    this.provider = provider;
  }

  @Override
  public AddressDiscoveryViewModel get() {
    return newInstance(provider.get());
  }

  public static AddressPresenter_Factory create(Provider<AddressStore> provider) {
    return new AddressPresenter_Factory(provider);
  }

  public static AddressDiscoveryViewModel newInstance(AddressStore addressStore) {
    return new AddressDiscoveryViewModel(addressStore);
  }
}
