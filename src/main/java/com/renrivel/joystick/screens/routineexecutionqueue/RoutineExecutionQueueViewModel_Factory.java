/*
 * Dagger factory that builds a RoutineExecutionQueueViewModel from a provided RobotRepository.
 * get() asks the Provider for a repository on each call and returns a new view model each time, so
 * any reuse is up to the caller. create and newInstance give static access to the same two steps.
 */
package com.renrivel.joystick.screens.routineexecutionqueue;

import com.renrivel.joystick.networking.handler.RobotRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RoutineExecutionQueueViewModel_Factory implements Factory<RoutineExecutionQueueViewModel> {
  private final Provider<RobotRepository> provider;

  public RoutineExecutionQueueViewModel_Factory(Provider<RobotRepository> provider) {
    this.provider = provider;
  }

  @Override
  public RoutineExecutionQueueViewModel get() {
    return newInstance(provider.get());
  }

  public static RoutineExecutionQueueViewModel_Factory create(Provider<RobotRepository> provider) {
    return new RoutineExecutionQueueViewModel_Factory(provider);
  }

  public static RoutineExecutionQueueViewModel newInstance(RobotRepository mRobotRepository) {
    return new RoutineExecutionQueueViewModel(mRobotRepository);
  }
}
