/*
 * Stand-in for tv.danmaku.ijk.media.player.IjkMediaPlayer (IjkPlayer, not served by the registry).
 * Only the two static members the program calls. The stand-in IjkVideoView plays through Android's
 * MediaPlayer, so there are no native libraries to load and no native profiler to end.
 */
package tv.danmaku.ijk.media.player;

public final class IjkMediaPlayer {

    private static boolean librariesLoaded;

    private IjkMediaPlayer() {
    }

    /**
     * Runs the loader once per process for IjkPlayer's libraries, as the library does; a null
     * loader means the default, which here loads nothing.
     */
    public static void loadLibrariesOnce(IjkLibLoader libLoader) {
        synchronized (IjkMediaPlayer.class) {
            if (!librariesLoaded) {
                if (libLoader != null) {
                    libLoader.loadLibrary("ijkffmpeg");
                    libLoader.loadLibrary("ijksdl");
                    libLoader.loadLibrary("ijkplayer");
                }
                librariesLoaded = true;
            }
        }
    }

    public static void native_profileEnd() {
    }
}
