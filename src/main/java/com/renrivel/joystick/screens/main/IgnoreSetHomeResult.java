/*
 * Success callback for setHome in MainViewModel. The Unit result is only null-checked, so only a
 * failed request reaches the screen, where the whole throwable is posted.
 */
package com.renrivel.joystick.screens.main;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class IgnoreSetHomeResult extends Lambda implements Function1 {
    public static final IgnoreSetHomeResult INSTANCE = new IgnoreSetHomeResult();

    IgnoreSetHomeResult() {
        super(1);
    }

    public final void accept(Unit it) {
        Intrinsics.checkNotNullParameter(it, "it");
    }

    @Override
    public Object invoke(Object obj) {
        accept((Unit) obj);
        return Unit.INSTANCE;
    }
}
