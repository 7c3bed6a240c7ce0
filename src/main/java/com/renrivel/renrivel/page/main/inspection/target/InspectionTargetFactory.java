/*
 * Creates InspectionTargetViewModel instances for Dagger from a RobotRepository provider. get()
 * pulls a repository from the provider and hands it to newInstance, so each call builds a new view
 * model.
 */
package com.renrivel.renrivel.page.main.inspection.target;

import com.renrivel.renrivel.data.robot.RobotRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InspectionTargetFactory implements Factory<InspectionTargetViewModel> {
  private final Provider<RobotRepository> provider;

  public InspectionTargetFactory(Provider<RobotRepository> provider2) {
    this.provider = provider2;
  }

  /**
   * The provider is queried on every call, so the repository each view model receives follows the
   * provider's scope.
   */
  public InspectionTargetViewModel get() {
    return newInstance(this.provider.get());
  }

  public static InspectionTargetFactory create(Provider<RobotRepository> provider2) {
    return new InspectionTargetFactory(provider2);
  }

  public static InspectionTargetViewModel newInstance(RobotRepository robotRepository) {
    return new InspectionTargetViewModel(robotRepository);
  }
}
