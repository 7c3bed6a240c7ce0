/*
 * Stand-in for tv.danmaku.ijk.media.player.IjkLibLoader (IjkPlayer, not served by the registry):
 * the hook that loads IjkPlayer's native libraries.
 */
package tv.danmaku.ijk.media.player;

public interface IjkLibLoader {
    void loadLibrary(String libName);
}
