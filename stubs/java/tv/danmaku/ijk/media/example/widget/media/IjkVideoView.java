/*
 * Stand-in for IjkVideoView, the video view of the IjkPlayer example module
 * (tv.danmaku.ijk.media.example), which the registry does not serve. It plays through Android's
 * own MediaPlayer (android.widget.VideoView, which opens rtsp:// and http(s):// URIs), so the
 * error and prepared listeners are MediaPlayer's. Only the members the program calls are added:
 * release(boolean) and stopBackgroundPlay(); setVideoURI, stopPlayback and the listeners are
 * VideoView's.
 */
package tv.danmaku.ijk.media.example.widget.media;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class IjkVideoView extends VideoView {

    public IjkVideoView(Context context) {
        super(context);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Releases the player. With clearTargetState the view also forgets its URI, so nothing
     * restarts when the surface comes back.
     */
    public void release(boolean clearTargetState) {
        stopPlayback();
        if (clearTargetState) {
            setVideoURI(null);
        }
    }

    /**
     * The example module can keep playing in a background service; this view never plays in the
     * background, so there is nothing to stop.
     */
    public void stopBackgroundPlay() {
    }
}
