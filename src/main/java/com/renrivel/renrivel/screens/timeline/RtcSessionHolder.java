/*
 * Exposes one accessor whose declared return type is a WebRTC EglBase context.
 */
package com.renrivel.renrivel.screens.timeline;

import org.webrtc.EglBase;

public final class RtcSessionHolder {

    public final EglBase.Context getStatsSource() {
        throw null;
    }
}
