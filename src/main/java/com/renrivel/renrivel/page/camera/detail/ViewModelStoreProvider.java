package com.renrivel.renrivel.page.camera.detail;

import androidx.lifecycle.e0;
import androidx.lifecycle.f0;

import k.b0.b.a;

public final class ViewModelStoreProvider extends k.b0.c.i_2<e0> implements
    a<e0> {
  public ViewModelStoreProvider(a ownerProducer) {
    super(0);
    this.ownerProducer = ownerProducer;
  }

  final a ownerProducer;


  @Override
  public final e0 b() {
    // The owner is fetched on every call and cast to f0; any other type throws ClassCastException.
    e0 viewModelStore = ((f0) this.ownerProducer.b()).g0();
    return viewModelStore;
  }
}
