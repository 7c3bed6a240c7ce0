/*
 * Stand-in for org.webrtc.VideoSink (WebRTC Android SDK, not served by the registry): the type a
 * VideoTrack hands frames to. The program only passes sinks around, so no frame method is here.
 */
package org.webrtc;

public interface VideoSink {
}
