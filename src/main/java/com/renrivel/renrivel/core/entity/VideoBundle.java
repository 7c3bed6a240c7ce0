package com.renrivel.renrivel.core.entity;

import com.renrivel.renrivel.networking.cameras.VideoFragment;

import java.util.List;

/**
 * Holds merged fragments, the raw fragments and the media source side by side. The lists are kept
 * as passed, so later changes by the caller show through.
 */
public final class VideoBundle {
    private final List<CompositeFragment> compositeFragments;
    private final List<VideoFragment> videoFragments;
    private final g.b.a.c.o0.f_2 mediaSource;

    public VideoBundle(
            List<CompositeFragment> compositeVideoFragments,
            List<VideoFragment> videoFragments,
            g.b.a.c.o0.f_2 mediaSource) {

        this.compositeFragments = compositeVideoFragments;
        this.videoFragments = videoFragments;
        this.mediaSource = mediaSource;
    }

    public final List<CompositeFragment> getCompositeFragments() {
        return this.compositeFragments;
    }

    public final g.b.a.c.o0.f_2 getMediaSource() {
        return this.mediaSource;
    }

    public final List<VideoFragment> getVideoFragments() {
        return this.videoFragments;
    }
}
