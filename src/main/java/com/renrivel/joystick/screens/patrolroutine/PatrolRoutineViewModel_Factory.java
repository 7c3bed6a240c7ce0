/*
 * Dagger factory that builds a PatrolRoutineViewModel, taking its RobotRepository from the
 * injected provider. get asks the provider on every call and returns a new view model each time.
 * newInstance builds one directly from a given repository.
 */
package com.renrivel.joystick.screens.patrolroutine;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.renrivel.joystick.networking.handler.RobotRepository;

public final class PatrolRoutineViewModel_Factory implements Factory<PatrolRoutineViewModel> {
  private final Provider<RobotRepository> robotRepositoryProvider;

  public PatrolRoutineViewModel_Factory(Provider<RobotRepository> robotRepositoryProvider) {
    this.robotRepositoryProvider = robotRepositoryProvider;
  }

  @Override
  public PatrolRoutineViewModel get() {
    return newInstance(robotRepositoryProvider.get());
  }

  public static PatrolRoutineViewModel_Factory create(
      Provider<RobotRepository> robotRepositoryProvider) {
    return new PatrolRoutineViewModel_Factory(robotRepositoryProvider);
  }

  public static PatrolRoutineViewModel newInstance(RobotRepository robotRepository) {
    return new PatrolRoutineViewModel(robotRepository);
  }
}
