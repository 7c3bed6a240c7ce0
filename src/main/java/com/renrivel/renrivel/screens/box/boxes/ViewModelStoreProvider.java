package com.renrivel.renrivel.screens.box.boxes;

import androidx.lifecycle.e0;
import androidx.lifecycle.f0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class ViewModelStoreProvider extends i_2<e0> implements a<e0> {
  final a ownerProducer;

  @Override
  public final e0 b() {
    // Asks ownerProducer on every call. The owner must cast to f0, or this throws
    // ClassCastException.
    e0 store = ((f0)this.ownerProducer.b()).g0();
    h_2.d(store, "ownerProducer().viewModelStore");
    return store;
  }

  public ViewModelStoreProvider(a ownerProducer) {
    super(0);
    this.ownerProducer = ownerProducer;
  }
}
