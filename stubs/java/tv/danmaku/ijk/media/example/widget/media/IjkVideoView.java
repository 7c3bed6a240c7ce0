/*
 * Stand-in for IjkVideoView of the ijkplayer example widgets (tv.danmaku.ijk.media.example), which
 * the registry does not serve: Android's VideoView (whose MediaPlayer opens rtsp:// and http(s)://
 * URIs) with the two members the program adds to it. The listeners are MediaPlayer's.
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

    /** Releases the player; VideoView's own release drops the target state as well. */
    public void release(boolean clearTargetState) {
        stopPlayback();
    }

    /** Nothing plays in the background here: the view's player stops with the view. */
    public void stopBackgroundPlay() {
        suspend();
    }
}
