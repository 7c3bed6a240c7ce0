/*
 * Supplies the ViewModelStore the boxes view model is kept in. It holds a producer rather than the
 * owner itself, so it can be created in a field initializer before the store is ready. Each store
 * it returns belongs to whatever owner the producer gives at that moment.
 */
package com.renrivel.renrivel.screens.box.boxes;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class ViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
  final Function0 ownerProducer;

  @Override
  public final ViewModelStore invoke() {
    // Asks ownerProducer on every call. The owner must cast to ViewModelStoreOwner, or this throws
    // ClassCastException.
    ViewModelStore store = ((ViewModelStoreOwner)this.ownerProducer.invoke()).getViewModelStore();
    Intrinsics.checkNotNullExpressionValue(store, "ownerProducer().viewModelStore");
    return store;
  }

  public ViewModelStoreProvider(Function0 ownerProducer) {
    super(0);
    this.ownerProducer = ownerProducer;
  }
}
