/*
 * Turns video fragments and snapshots into timeline data measured in seconds from a start time.
 * buildTimeline first has groupFragmentsByDay stamp each fragment's index and total as offsets
 * from midnight of the selected date and merge fragments into composite groups. It then copies the
 * fragment list and builds an ExoPlayer playlist from that copy. filterSnapshots thins snapshots
 * by offset, and normalizeFragments stamps offsets measured from any given start. Offsets come
 * from TimeUtilsKt.secondsBetween and may be null: fragment setters receive them as they are,
 * while snapshots with a null offset are skipped.
 */
package com.renrivel.renrivel.utils;

import android.net.Uri;

import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.renrivel.renrivel.context.AppContext;
import com.renrivel.renrivel.core.entity.CompositeFragment;
import com.renrivel.renrivel.core.entity.Snapshot;
import com.renrivel.renrivel.core.entity.VideoBundle;
import com.renrivel.renrivel.networking.cameras.VideoFragment;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.LocalTime;
import timber.log.Timber;

public final class VideoTimelineUtils {

    /**
     * Build timeline data structures required to show video in app.
     */
    public static VideoBundle buildTimeline(List<VideoFragment> videoFragments,
                                            LocalDate selectedDate) {
        
        Intrinsics.checkNotNullParameter(videoFragments, "videoFragments");
        Intrinsics.checkNotNullParameter(selectedDate, "selectedDate");

        List<CompositeFragment> compositeFragments =
                VideoTimelineUtils.groupFragmentsByDay(videoFragments, selectedDate);

        // Copied after grouping, so the copy holds the same fragment objects with their offsets
        // already set; the caller's fragments are changed as well.
        final List<VideoFragment> videoFragmentCopy = CollectionsKt.toMutableList(videoFragments);
        
        // Playlist entries follow the order of this copy.
        final ConcatenatingMediaSource mediaSource = createPlaylist(videoFragmentCopy);

        return new VideoBundle(
                compositeFragments, videoFragmentCopy, mediaSource
        );
    }

    /**
     * Smallest index distance above which a following snapshot is kept.
     */
    private static final int MIN_IMG_INTERVAL_TIME = 1200;

    /**
     * Indexes the snapshots relative to {@code startTime} and keeps only those lying more than
     * {@link #MIN_IMG_INTERVAL_TIME} after the previously kept one.
     */
    public static List<Snapshot> filterSnapshots(List<Snapshot> snapshots,
                                                 LocalDateTime startTime) {
        
        Intrinsics.checkNotNullParameter(snapshots, "snapshots");
        Intrinsics.checkNotNullParameter(startTime, "startTime");

        // Iteration runs over a copy of the list, but the extraId set below changes the caller's
        // snapshot objects.
        final List<Snapshot> originalSnapshot = CollectionsKt.toMutableList(snapshots);
        
        // A preIndex of 0 means nothing has been kept yet, so the next snapshot with an offset is
        // kept whatever its offset; this includes the snapshot after one kept at offset 0.
        int preIndex = 0;
        final List<Snapshot> processedSnapshot = new ArrayList<>();

        for (Snapshot s : originalSnapshot) {
            
            Integer i = TimeUtilsKt.secondsBetween(s.getTimestamp(), startTime);

            if (i == null) { continue; }
            
            int index = i;
            
            // extraId is set even on snapshots that are dropped next.
            s.setExtraId(index);
            
            // A snapshot is kept only when it lies more than 1200 after the last kept one.
            // Example: offsets 100, 900, 1400 and 2600 keep 100, skip 900 (gap 800), keep 1400
            // (gap 1300) and skip 2600 (gap 1200, not more than 1200).
            if (preIndex != 0 && index - preIndex <= MIN_IMG_INTERVAL_TIME) {
                continue;
            }
            processedSnapshot.add(s);
            preIndex = index;
        }

        Timber.i("The number of snapshot after processing:"
                + processedSnapshot.size() + ", original size:" + originalSnapshot.size());
        
        return processedSnapshot;
    }


    /**
     * Sets each clip's start and end index relative to {@code startDateTime}.
     */
    public static List<VideoFragment> normalizeFragments
            (List<VideoFragment> eventClips,
             LocalDateTime startDateTime) {
        
        Intrinsics.checkNotNullParameter(eventClips, "eventClips");
        Intrinsics.checkNotNullParameter(startDateTime, "startDateTime");

        for (VideoFragment e : eventClips) {

            Integer i = TimeUtilsKt.secondsBetween(e.getStartedAt(),
                    startDateTime);
            
            e.setIndex(i);
            
            Integer j = 
                    TimeUtilsKt.secondsBetween(e.getEndedAt(), startDateTime);
            
            e.setTotal(j);
        }

        // Fragments are updated in place; the returned list is a new mutable list holding the same
        // objects.
        return CollectionsKt.toMutableList(eventClips);
    }

    private static List<CompositeFragment> groupFragmentsByDay(List<VideoFragment> fragments,
                                                               LocalDate selectedDate) {

        // Offsets here are measured from midnight at the start of the selected date.
        final LocalDateTime startOfDay = LocalDateTime.of(selectedDate, LocalTime.MIDNIGHT);
        final List<CompositeFragment> groups = new ArrayList<>();

        CompositeFragment current = null;
        for (VideoFragment e : fragments) {

            e.setIndex(TimeUtilsKt.secondsBetween(e.getStartedAt(), startOfDay));
            
            e.setTotal(TimeUtilsKt.secondsBetween(e.getEndedAt(), startOfDay));

            // The first fragment opens the first group.
            if (current == null) {
                
                current = new CompositeFragment(e, startOfDay);
                
                continue;
            }
            
            // A fragment that tryMerge rejects closes the current group, which is stored, and
            // starts a new one.
            if (!current.tryMerge(e)) {
                
                groups.add(current);
                
                current = new CompositeFragment(e, startOfDay);
            }
        }
        
        // finish is called only on the final group, just before it is added.
        if (current != null) {
            current.finish();
        }

        if (current != null) {
            groups.add(current);
        }

        // The list is reversed in place, so the last group built comes first.
        CollectionsKt.reverse(groups);

        return groups;
    }

    private static ConcatenatingMediaSource createPlaylist(List<VideoFragment> fragments) {
        
        final ConcatenatingMediaSource mediaSource = new ConcatenatingMediaSource();

        // One data source factory, built with the application context and an app user-agent
        // string, is shared by the media source of every fragment.
        final DefaultDataSourceFactory dataSourceFactory =
                new DefaultDataSourceFactory(AppContext.INSTANCE.getApplication(),
                Util.getUserAgent(AppContext.INSTANCE.getContext(), "com.renrivel.renrivel"));

        for (VideoFragment fragment : fragments) {

            String url;
            VideoFragment.Video video = fragment.getVideo();

            // Fragments with no video or no URL are skipped, so positions in the playlist can
            // differ from positions in the fragment list.
            if (video == null) {
                url = null;
            } else {
                url = video.getUrl();
            }

            if (url == null) { continue; }
            
            final Uri videoUri = Uri.parse(url);

            mediaSource.addMediaSource(new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(videoUri));
        }

        return mediaSource;
    }
}
