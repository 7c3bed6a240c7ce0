/*
 * Stand-in for org.webrtc.EglBase (WebRTC Android SDK, not served by the registry). The program
 * only names its Context type, the shared EGL context a renderer is set up with.
 */
package org.webrtc;

public interface EglBase {

    interface Context {
    }
}
