/*
 * Stand-in for org.webrtc.SurfaceViewRenderer of Google's WebRTC Android SDK, which the registry
 * does not serve in a build of the program's era. Only the members the program calls are here:
 * the two View constructors (it is inflated from layouts) and release(). No native WebRTC library
 * is present, so no frames ever reach it; it stays an empty SurfaceView.
 */
package org.webrtc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class SurfaceViewRenderer extends SurfaceView implements VideoSink {

    public SurfaceViewRenderer(Context context) {
        super(context);
    }

    public SurfaceViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Frees the renderer's EGL resources in the SDK; this stand-in makes none, so nothing is held.
     */
    public void release() {
    }
}
