/*
 * A Dagger factory that builds a RobotSettingsViewModel. get() takes a repository from the
 * provider on each call and passes it to newInstance, while create wraps a provider in a new
 * factory.
 */
package com.renrivel.renrivel.page.robot.settings;

import com.renrivel.renrivel.data.robot.RobotRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RobotSettingsViewModelFactory implements Factory<RobotSettingsViewModel> {
  private final Provider<RobotRepository> repositoryProvider;

  public RobotSettingsViewModelFactory(Provider<RobotRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RobotSettingsViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static RobotSettingsViewModelFactory create(Provider<RobotRepository> repositoryProvider) {
    return new RobotSettingsViewModelFactory(repositoryProvider);
  }

  public static RobotSettingsViewModel newInstance(RobotRepository robotRepository) {
    return new RobotSettingsViewModel(robotRepository);
  }
}
