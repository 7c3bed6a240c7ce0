package com.renrivel.renrivel.screens.timeline;

import org.webrtc.e_2;

public final class RtcSessionHolder {

    /**
     * throw null raises a NullPointerException, so every call throws.
     */
    public final e_2.a getStatsSource() {
        throw null;
    }
}
