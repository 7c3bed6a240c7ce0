/*
 * Groups the merged CompositeFragment spans, the list of raw VideoFragment items, and an ExoPlayer
 * ConcatenatingMediaSource for playback. The constructor keeps the given references, and the
 * getters return those same objects. Changes made to the lists or the source through either side
 * are therefore seen by both.
 */
package com.renrivel.renrivel.core.entity;

import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.renrivel.renrivel.networking.cameras.VideoFragment;

import java.util.List;

public final class VideoBundle {
    private final List<CompositeFragment> compositeFragments;
    private final List<VideoFragment> videoFragments;
    private final ConcatenatingMediaSource mediaSource;

    public VideoBundle(
            List<CompositeFragment> compositeVideoFragments,
            List<VideoFragment> videoFragments,
            ConcatenatingMediaSource mediaSource) {

        this.compositeFragments = compositeVideoFragments;
        this.videoFragments = videoFragments;
        this.mediaSource = mediaSource;
    }

    public final List<CompositeFragment> getCompositeFragments() {
        return this.compositeFragments;
    }

    public final ConcatenatingMediaSource getMediaSource() {
        return this.mediaSource;
    }

    public final List<VideoFragment> getVideoFragments() {
        return this.videoFragments;
    }
}
