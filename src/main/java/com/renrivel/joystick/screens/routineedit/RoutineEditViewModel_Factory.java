/*
 * Dagger factory that builds a RoutineEditViewModel from a RobotRepository provider. get asks the
 * provider for a repository and returns a new view model on every call, while newInstance takes a
 * repository directly.
 */
package com.renrivel.joystick.screens.routineedit;

import com.renrivel.joystick.networking.handler.RobotRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RoutineEditViewModel_Factory implements Factory<RoutineEditViewModel> {
  private final Provider<RobotRepository> repositoryProvider;

  public RoutineEditViewModel_Factory(Provider<RobotRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RoutineEditViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static RoutineEditViewModel_Factory create(Provider<RobotRepository> repositoryProvider) {
    return new RoutineEditViewModel_Factory(repositoryProvider);
  }

  public static RoutineEditViewModel newInstance(RobotRepository robotRepository) {
    return new RoutineEditViewModel(robotRepository);
  }
}
