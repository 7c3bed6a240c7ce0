/*
 * Dagger factory for MainViewModel. Each get call reads an AddressStore and a RobotRepository from
 * their providers and passes them to the constructor in that order. The static create and
 * newInstance methods let generated code build the factory or the view model without going through
 * the instance methods.
 */
package com.renrivel.joystick.screens.main;

import com.renrivel.joystick.networking.handler.RobotRepository;
import com.renrivel.joystick.networking.address.AddressStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RobotMainViewModel_Factory implements Factory<MainViewModel> {
  private final Provider<AddressStore> configProvider;

  private final Provider<RobotRepository> repositoryProvider;

  public RobotMainViewModel_Factory(Provider<AddressStore> configProvider,
      Provider<RobotRepository> repositoryProvider) {
    this.configProvider = configProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MainViewModel get() {
    // Both providers are queried on every call, so whether the instances are shared depends on how
    // the providers are scoped.
    return newInstance(configProvider.get(), repositoryProvider.get());
  }

  public static RobotMainViewModel_Factory create(Provider<AddressStore> configProvider,
      Provider<RobotRepository> repositoryProvider) {
    return new RobotMainViewModel_Factory(configProvider, repositoryProvider);
  }

  /**
   * Argument order matches the MainViewModel constructor: address store first, then repository.
   */
  public static MainViewModel newInstance(AddressStore config, RobotRepository repository) {
    return new MainViewModel(config, repository);
  }
}
