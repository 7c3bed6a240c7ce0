/*
 * Resolves a ViewModelStore lazily. On each call it runs the owner producer, casts the result to
 * ViewModelStoreOwner and returns that owner's store, so a view model is scoped to whatever the
 * producer yields (in RobotCamerasFragment, the fragment itself).
 */
package com.renrivel.renrivel.page.robot.cameras;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {

    final Function0 ownerProducer;

@Override
public final ViewModelStore invoke() {
ViewModelStore store = ((ViewModelStoreOwner)this.ownerProducer.invoke()).getViewModelStore();
return store;
}

    public ViewModelStoreProvider(Function0 ownerProducer) {
        super(0);
        this.ownerProducer = ownerProducer;
    }
}
