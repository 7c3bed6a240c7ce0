package com.renrivel.renrivel.page.robot.settings;

import com.renrivel.renrivel.data.robot.RobotRepository;

import h.a.b;

import j.a.a;

/**
 * Builds a new view model from the repository the provider gives at each get().
 */
public final class RobotSettingsViewModelFactory implements b<RobotSettingsViewModel> {
  private final a<RobotRepository> repositoryProvider;

  public RobotSettingsViewModelFactory(a<RobotRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RobotSettingsViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static RobotSettingsViewModelFactory create(a<RobotRepository> repositoryProvider) {
    return new RobotSettingsViewModelFactory(repositoryProvider);
  }

  public static RobotSettingsViewModel newInstance(RobotRepository robotRepository) {
    return new RobotSettingsViewModel(robotRepository);
  }
}
