/*
 * Adapts a one-argument Kotlin function so an optional box result can be copied onto one camera:
 * invoke casts its argument to Optional, applyBox sets the camera's box from it, and Unit is
 * returned as the function's value.
 */
package com.renrivel.renrivel.camera.data;

import com.google.common.base.Optional;
import com.renrivel.renrivel.networking.boxes.BoxSchema;
import com.renrivel.renrivel.networking.cameras.CameraSchema;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class CameraBoxBinder extends Lambda implements Function1 {

    final CameraSchema camera;

    public final void applyBox(Optional<BoxSchema> box) {
        Intrinsics.checkNotNullParameter(box, "box");
        // The camera's box is replaced only when box.isPresent() holds; otherwise the existing box stays.
        if (box.isPresent()) {
            camera.setBox(box.get());
        }
    }

    @Override
    public Object invoke(Object object) {
        // An argument that is not an Optional fails here with a ClassCastException.
        this.applyBox((Optional)object);
        return Unit.INSTANCE;
    }

    CameraBoxBinder(CameraSchema camera) {

        super(1);

        this.camera = camera;
    }
}
