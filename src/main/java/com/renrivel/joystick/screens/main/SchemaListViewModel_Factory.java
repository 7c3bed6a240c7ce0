/*
 * Dagger factory for SchemaListViewModel that takes a RobotRepository from its provider on every
 * get call, so each call builds a new view model.
 */
package com.renrivel.joystick.screens.main;

import com.renrivel.joystick.networking.handler.RobotRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SchemaListViewModel_Factory implements Factory<SchemaListViewModel> {
  private final Provider<RobotRepository> repositoryProvider;

  public SchemaListViewModel_Factory(Provider<RobotRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SchemaListViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static SchemaListViewModel_Factory create(Provider<RobotRepository> repositoryProvider) {
    return new SchemaListViewModel_Factory(repositoryProvider);
  }

  /**
   * Builds directly from a repository the caller already holds, without going through a provider.
   */
  public static SchemaListViewModel newInstance(RobotRepository repository) {
    return new SchemaListViewModel(repository);
  }
}
