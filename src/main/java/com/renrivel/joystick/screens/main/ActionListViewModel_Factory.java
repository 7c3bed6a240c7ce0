/*
 * Dagger factory for ActionListViewModel that takes a RobotRepository from its provider on every
 * get call, so each call builds a new view model.
 */
package com.renrivel.joystick.screens.main;

import com.renrivel.joystick.networking.handler.RobotRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActionListViewModel_Factory implements Factory<ActionListViewModel> {
  private final Provider<RobotRepository> repositoryProvider;

  public ActionListViewModel_Factory(Provider<RobotRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ActionListViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static ActionListViewModel_Factory create(Provider<RobotRepository> repositoryProvider) {
    return new ActionListViewModel_Factory(repositoryProvider);
  }

  /**
   * Builds directly from a repository the caller already holds, without going through a provider.
   */
  public static ActionListViewModel newInstance(RobotRepository repository) {
    return new ActionListViewModel(repository);
  }
}
