package com.renrivel.renrivel.page.camera.detail;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

public final class ViewModelStoreProvider extends kotlin.jvm.internal.Lambda<ViewModelStore> implements
    Function0<ViewModelStore> {
  public ViewModelStoreProvider(Function0 ownerProducer) {
    super(0);
    this.ownerProducer = ownerProducer;
  }

  final Function0 ownerProducer;


  @Override
  public final ViewModelStore invoke() {
    // The owner is fetched on every call and cast to ViewModelStoreOwner; any other type throws ClassCastException.
    ViewModelStore viewModelStore = ((ViewModelStoreOwner) this.ownerProducer.invoke()).getViewModelStore();
    return viewModelStore;
  }
}
