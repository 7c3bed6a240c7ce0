/*
 * Success callback for renameMap in MainViewModel. It receives Unit and does nothing beyond a null
 * check, so only a failed rename is reported, and then only through its cause.
 */
package com.renrivel.joystick.screens.main;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class IgnoreRenameMapResult extends Lambda implements Function1 {
    public static final IgnoreRenameMapResult INSTANCE = new IgnoreRenameMapResult();

    IgnoreRenameMapResult() {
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
