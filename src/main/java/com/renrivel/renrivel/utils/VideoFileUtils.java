/*
 * Reads video metadata through MediaMetadataRetriever and re-encodes videos into cache-dir MP4
 * files. compressVideo writes a temp file with VideoProcessor, then calls getVideoDatePair on that
 * file to build a FileMeta with start and end dates and byte size. Each retriever is released
 * exactly once on every path, through releaseRetriever, before the duration string is parsed.
 */
package com.renrivel.renrivel.utils;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import com.renrivel.renrivel.page.main.media.FileMeta;

import androidx.core.net.UriKt;

import com.hw.videoprocessor.VideoProcessor;

import java.io.File;
import java.util.Date;

import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

public final class VideoFileUtils {
    /**
     * Returns the duration in whole seconds, or null when the source cannot be opened. A missing
     * duration value makes the null check throw.
     */
    public static final Integer getVideoDurationSeconds(Context context, Uri uri) {
        Intrinsics.checkNotNullParameter(context, "context");
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        try {
            mediaMetadataRetriever.setDataSource(context, uri);
        } catch (Exception e) {
            e.printStackTrace();
            releaseRetriever(mediaMetadataRetriever);
            return null;
        }
        String extractMetadata;
        try {
            extractMetadata = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        } finally {
            // Releasing in finally frees the retriever even when extraction throws; the string has
            // already been read by then.
            releaseRetriever(mediaMetadataRetriever);
        }
        Intrinsics.checkNotNullExpressionValue(extractMetadata, "mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)");
        // The metadata duration is in milliseconds and is cut to whole seconds by integer
        // division; 12345 ms gives 12.
        return Integer.valueOf(Integer.parseInt(extractMetadata) / 1000);
    }

    /**
     * Uses the file's last-modified time as the start and adds the duration, rounded down to whole
     * seconds, for the end. A duration of 12345 ms puts the end 12000 ms after the start.
     */
    public static final VideoDatePair getVideoDatePair(Context context, Uri uri) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(uri, "uri");
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        try {
            mediaMetadataRetriever.setDataSource(context, uri);
        } catch (Exception e) {
            e.printStackTrace();
            releaseRetriever(mediaMetadataRetriever);
            throw e;
        }
        File file;
        String extractMetadata;
        try {
            // toFile turns the Uri into a File path, so this only works for Uris that point at a
            // local file, as compressVideo's Uri.fromFile result does.
            file = UriKt.toFile(uri);
            extractMetadata = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        } finally {
            releaseRetriever(mediaMetadataRetriever);
        }
        Intrinsics.checkNotNullExpressionValue(extractMetadata, "mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)");
        long durationMillis = (long) Long.parseLong(extractMetadata);
        return new VideoDatePair(new Date(file.lastModified()), new Date(file.lastModified() + ((durationMillis / 1000) * 1000)));
    }

    /**
     * Re-encodes the source into a new temp MP4 in the cache directory at the given size and
     * bitrate, then describes the output. Any failure deletes the partial temp file and rethrows
     * the original exception unchanged.
     */
    public static final FileMeta compressVideo(Context context, Uri sourceUri, int width, int height, int bitrate) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(sourceUri, "sourceUri");
        File file = null;
        try {
            file = File.createTempFile("MP4_TEMP", ".mp4", context.getCacheDir());
            Intrinsics.checkNotNullExpressionValue(file, "file");
            VideoProcessor.Processor builder = VideoProcessor.processor(context);
            builder.input(sourceUri);
            builder.output(file.getPath());
            builder.outWidth(width);
            builder.outHeight(height);
            builder.bitrate(bitrate);
            // process runs the encode to completion before the output file is read below.
            builder.process();
            Uri uri = Uri.fromFile(file);
            Intrinsics.checkNotNullExpressionValue(uri, "Uri.fromFile(this)");
            VideoDatePair videoDatePair = getVideoDatePair(context, uri);
            Date startTime = videoDatePair.getStartTime();
            Date endTime = videoDatePair.getEndTime();
            // The byte length is narrowed to int.
            int length = (int) file.length();
            return new FileMeta(uri, MediaKind.VIDEO, startTime, endTime, length, null, 32, null);
        } catch (Exception e) {
            Timber.e(e);
            if (file != null) {
                file.delete();
            }
            throw sneakyThrow(e);
        }
    }

    /**
     * Bits 4, 8 and 16 of mask stand for omitted width, height and bitrate; mask 28 therefore
     * encodes at 640x480 with bitrate 409600.
     */
    public static /* synthetic */ FileMeta compressVideo$default(Context context, Uri uri, int width, int height, int bitrate, int mask, Object marker) {
        if ((mask & 4) != 0) {
            width = 640;
        }
        if ((mask & 8) != 0) {
            height = 480;
        }
        if ((mask & 16) != 0) {
            bitrate = 409600;
        }
        return compressVideo(context, uri, width, height, bitrate);
    }

    /**
     * Logs and swallows any exception from release, so cleanup never replaces the result or the
     * exception already in flight.
     */
    private static void releaseRetriever(MediaMetadataRetriever retriever) {
        try {
            retriever.release();
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The method always throws and never returns; its RuntimeException return type lets
        // callers write "throw sneakyThrow(e)" so the compiler sees that branch end.
        throw (T) thrown;
    }
}
