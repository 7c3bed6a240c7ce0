/*
 * Builds one span out of video fragments by growing it backwards in time. A fragment joins when
 * its end is close to the span's current start; the start then moves to that fragment's start and
 * its URL is appended. Merging therefore works only when fragments arrive newest first. The first
 * fragment that is not close makes tryMerge call finish, which turns the time texts into second
 * offsets and reverses the URLs. The start and end getters return null until finish has run.
 */
package com.renrivel.renrivel.core.entity;

import com.renrivel.renrivel.networking.cameras.VideoFragment;
import com.renrivel.renrivel.utils.TimeUtilsKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import org.threeten.bp.LocalDateTime;
import timber.log.Timber;

/**
 * Class stands for fragments that lie next to each other at a short distance,
 * merged into one composite fragment
 */
public final class CompositeFragment {
    /**
     * Taken from the constructor's LocalDateTime argument and only used in finish to turn the time texts
     * into seconds.
     */
    private final LocalDateTime zone;
    /**
     * Holds URLs in merge order, newest first, until finish reverses them in place. Fragments
     * without a video URL add nothing.
     */
    private List<String> urls;
    private String startText;
    private String endText;
    private Integer startTime;
    private Integer endTime;


    public CompositeFragment(final VideoFragment videoFragment,
                             final LocalDateTime startTime) {

        this.zone = startTime;
        this.urls = (new ArrayList<>());
        this.startText = videoFragment.getStartedAt();
        // endText stays at the first fragment's end, and only startText moves on a merge.
        this.endText = videoFragment.getEndedAt();

        String url;
        VideoFragment.Video video = videoFragment.getVideo();
        if ((url = video == null ? null : video.getUrl()) != null) {
            this.urls.add(url);
        }

    }

    public final boolean tryMerge(final VideoFragment videoFragment) {
        // Compares the new fragment's end with the span's current start, not its end. A fragment
        // ending right where the span begins merges, and its own start becomes the span start.
        if (TimeUtilsKt.isCloseInTime(videoFragment.getEndedAt(), this.startText)) {
            this.startText = videoFragment.getStartedAt();
            VideoFragment.Video video = videoFragment.getVideo();
            String url;
            if ((url = video == null ? null : video.getUrl()) != null) {  urls.add(url);}

            return true;
        } else {
            // Returns false without adding the fragment. This span is finalised first.
            this.finish();
            return false;
        }
    }

    public final Integer getEndTime() {
        return this.endTime;
    }

    public final Integer getStartTime() {
        return this.startTime;
    }

    public final void finish() {
        this.startTime = TimeUtilsKt.secondsBetween(startText, zone);
        this.endTime = TimeUtilsKt.secondsBetween(endText, zone);
        StringBuilder message = new StringBuilder("startTime:");
        // After reversal, the URLs run from the earliest merged fragment to the first one.
        CollectionsKt.reverse(this.urls);
        Timber.i(message.append(this.startText).append(", ").append(this.startTime).append("; endTime:").append(this.endText).append(", ").append(this.endTime).toString());
    }
}
