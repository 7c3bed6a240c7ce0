/*
 * Dagger factory that builds a RouteListViewModel from a provided RobotRepository. Each get() call
 * takes a repository from the provider and returns a new view model. create wraps a provider in a
 * new factory, and newInstance builds a view model from a repository already at hand.
 */
package com.renrivel.joystick.screens.routineedit.routelist;

import com.renrivel.joystick.networking.handler.RobotRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RouteListViewModelFactory implements Factory<RouteListViewModel> {
   private final Provider<RobotRepository> repositoryProvider;

   public RouteListViewModelFactory(Provider<RobotRepository> repositoryProvider) {
      this.repositoryProvider = repositoryProvider;
   }

   public static RouteListViewModelFactory create(Provider<RobotRepository> repositoryProvider) {
      return new RouteListViewModelFactory(repositoryProvider);
   }

   public static RouteListViewModel newInstance(RobotRepository repository) {
      return new RouteListViewModel(repository);
   }

   @Override
   public RouteListViewModel get() {
      return newInstance(this.repositoryProvider.get());
   }
}
