/*
 * Creates PatrolRoutineViewModel instances for Dagger from a RobotRepository provider. get() pulls
 * a repository from the provider and passes it to newInstance, so each call builds a new view
 * model.
 */
package com.renrivel.renrivel.page.main.inspection.routine;

import com.renrivel.renrivel.data.robot.RobotRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PatrolRoutineFactory implements Factory<PatrolRoutineViewModel> {
  private final Provider<RobotRepository> provider;

  public PatrolRoutineFactory(Provider<RobotRepository> provider2) {
    this.provider = provider2;
  }

  /**
   * Whether each call receives a new repository depends on the provider's scope.
   */
  public PatrolRoutineViewModel get() {
    return newInstance(this.provider.get());
  }

  public static PatrolRoutineFactory create(Provider<RobotRepository> provider2) {
    return new PatrolRoutineFactory(provider2);
  }

  public static PatrolRoutineViewModel newInstance(RobotRepository robotRepository) {
    return new PatrolRoutineViewModel(robotRepository);
  }
}
