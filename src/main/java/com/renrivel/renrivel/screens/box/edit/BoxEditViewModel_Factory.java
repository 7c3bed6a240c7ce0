/*
 * Supplies BoxEditViewModel instances. get asks the provider for a BoxRepository on every call and
 * builds a new ViewModel from it, create wraps a provider in a factory, and newInstance builds one
 * directly from a repository.
 */
package com.renrivel.renrivel.screens.box.edit;

import com.renrivel.renrivel.box.cache.BoxRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BoxEditViewModel_Factory implements Factory<BoxEditViewModel> {
  private final Provider<BoxRepository> boxRepositoryProvider;

  public BoxEditViewModel_Factory(Provider<BoxRepository> boxRepositoryProvider) {
    this.boxRepositoryProvider = boxRepositoryProvider;
  }

  @Override
  public BoxEditViewModel get() {
    return newInstance(boxRepositoryProvider.get());
  }

  public static BoxEditViewModel_Factory create(Provider<BoxRepository> boxRepositoryProvider) {
    return new BoxEditViewModel_Factory(boxRepositoryProvider);
  }

  public static BoxEditViewModel newInstance(BoxRepository boxRepository) {
    return new BoxEditViewModel(boxRepository);
  }
}
