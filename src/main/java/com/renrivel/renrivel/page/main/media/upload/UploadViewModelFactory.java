/*
 * Dagger factory for InspectionBottomSheetViewModel. Each get call takes a use case from the
 * injected provider and builds a new view model around it. The static newInstance builds one
 * directly from a given use case.
 */
package com.renrivel.renrivel.page.main.media.upload;

import com.renrivel.renrivel.inspection.upload.UploadInspectionUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UploadViewModelFactory implements Factory<InspectionBottomSheetViewModel> {
  private final Provider<UploadInspectionUseCase> provider;

  public UploadViewModelFactory(Provider<UploadInspectionUseCase> provider) {
    super();
    this.provider = provider;
  }

  public static UploadViewModelFactory create(Provider<UploadInspectionUseCase> provider) {
    return new UploadViewModelFactory(provider);
  }

  public static InspectionBottomSheetViewModel newInstance(UploadInspectionUseCase uploadInspectionUseCase) {
    return new InspectionBottomSheetViewModel(uploadInspectionUseCase);
  }

  @Override
  public InspectionBottomSheetViewModel get() {
    // Each call creates a new view model. The provider decides whether the use case inside it is
    // shared.
    return newInstance(provider.get());
  }
}
