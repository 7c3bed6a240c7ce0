package com.renrivel.joystick.screens.wifi;

import k.b0.b.l_2;
import k.b0.c.i_2;
import k.v;

/**
 * Shared stateless error callback for fetchCurrentWifi. Failures are only logged, so no error or
 * state change reaches the UI.
 */
final class SsidErrorLogger extends i_2 implements l_2 {
    public static final SsidErrorLogger instance = new SsidErrorLogger();

    SsidErrorLogger() {
        super(1);
    }

    @Override
    public Object h(Object o) {
        logError((Throwable) o);
        return v.a;
    }

    public final void logError(Throwable throwable) {
        q.a.a.d(throwable, "Error when get ssids");
    }
}
