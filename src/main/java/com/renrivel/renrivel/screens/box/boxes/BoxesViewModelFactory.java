package com.renrivel.renrivel.screens.box.boxes;

import com.renrivel.renrivel.box.cache.BoxRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that builds a BoxesViewModel around a BoxRepository. get asks the provider for a
 * repository on every call and passes it to newInstance, which simply calls the constructor.
 * create only wraps the provider.
 */
public final class BoxesViewModelFactory implements Factory<BoxesViewModel> {
  private final Provider<BoxRepository> boxRepositoryProvider;

  public BoxesViewModelFactory(Provider<BoxRepository> boxRepositoryProvider) {
    this.boxRepositoryProvider = boxRepositoryProvider;
  }

  @Override
  public BoxesViewModel get() {
    return newInstance(boxRepositoryProvider.get());
  }

  public static BoxesViewModelFactory create(Provider<BoxRepository> boxRepositoryProvider) {
    return new BoxesViewModelFactory(boxRepositoryProvider);
  }

  public static BoxesViewModel newInstance(BoxRepository mBoxRepository) {
    return new BoxesViewModel(mBoxRepository);
  }
}
