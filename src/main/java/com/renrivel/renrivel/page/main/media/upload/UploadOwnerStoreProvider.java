/*
 * Turns a function that returns a ViewModelStoreOwner into one that returns that owner's
 * ViewModelStore, calling the producer again on each invoke. InspectionBottomSheet uses it with
 * the host activity to scope the upload view model.
 */
package com.renrivel.renrivel.page.main.media.upload;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UploadOwnerStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
  final Function0 ownerProducer;

  public UploadOwnerStoreProvider(Function0 ownerProducer) {
    super(0);
    this.ownerProducer = ownerProducer;
  }

  @Override
  public final ViewModelStore invoke() {
    // The producer's result is cast to ViewModelStoreOwner, so it must return one.
    ViewModelStore viewModelStore = ((ViewModelStoreOwner) ownerProducer.invoke()).getViewModelStore();
    Intrinsics.checkNotNullExpressionValue(viewModelStore, "ownerProducer().viewModelStore");
    return viewModelStore;
  }
}
