/*
 * Supplies a ViewModelStore on demand by calling the wrapped owner producer each time invoke runs
 * and returning that owner's store. The owner is looked up only when the view model lazy asks for
 * it.
 */
package com.renrivel.renrivel.page.main.robots;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProducer extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
  final Function0<? extends ViewModelStoreOwner> ownerProducer;

  public ViewModelStoreProducer(Function0<? extends ViewModelStoreOwner> ownerProducer) {
    super(0);
    this.ownerProducer = ownerProducer;
  }

  @Override
  public final ViewModelStore invoke() {
    // The owner producer must return a non-null owner, since its store is read directly.
    ViewModelStore store = ((ViewModelStoreOwner)ownerProducer.invoke()).getViewModelStore();
    Intrinsics.checkNotNullExpressionValue(store, "ownerProducer().viewModelStore");
    return store;
  }
}
