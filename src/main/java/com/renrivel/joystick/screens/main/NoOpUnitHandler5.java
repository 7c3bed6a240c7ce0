package com.renrivel.joystick.screens.main;

import k.Unit;
import k.b0.b.Function1;
import k.b0.c.Intrinsics;
import k.b0.c.Lambda;

/**
 * Success callback for setHome. It ignores the result, so MainViewModel reports only failures.
 */
final class NoOpUnitHandler5 extends Lambda implements Function1 {
    public static final NoOpUnitHandler5 INSTANCE = new NoOpUnitHandler5();

    NoOpUnitHandler5() {
        super(1);
    }

    public final void accept(Unit it) {
        Intrinsics.g(it, "it");
    }

    @Override
    public Object invoke(Object obj) {
        accept((Unit) obj);
        return Unit.a;
    }
}
