/*
 * Stand-in for org.webrtc.VideoTrack (WebRTC Android SDK, not served by the registry). Only the
 * members the program calls: removeSink and dispose. It keeps the sinks it feeds in a set.
 */
package org.webrtc;

import java.util.LinkedHashSet;
import java.util.Set;

public class VideoTrack {

    private final Set<VideoSink> sinks = new LinkedHashSet<>();

    public void removeSink(VideoSink sink) {
        sinks.remove(sink);
    }

    /**
     * Drops every sink; the track is not used after this.
     */
    public void dispose() {
        sinks.clear();
    }
}
