/*
 * Records microphone audio into one fixed file in the app's files directory. prepare() replaces
 * the MediaRecorder with a newly configured one, start() prepares and starts it, and stop() stops
 * and releases it. The recording flag makes extra start() or stop() calls do nothing. Because
 * stop() and failed starts release the recorder, prepare() must come before each start().
 */
package com.renrivel.foundation.view.recordview;

import android.content.Context;
import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;

public final class AudioRecorderImpl implements AudioRecorder {
    private boolean recording;
    private final File outputFile;
    private MediaRecorder mediaRecorder;

    public AudioRecorderImpl(Context context) {
        // Every instance made with the same context uses this same path.
        outputFile = new File(context.getFilesDir(), "temp_record.m4a");
        // Created here so the first prepare() has a recorder to release.
        mediaRecorder = new MediaRecorder();
    }

    @Override
    public File getFile() {
        return outputFile;
    }

    @Override
    public void prepare() {
        mediaRecorder.release();
        mediaRecorder = new MediaRecorder();
        // The audio source is set before the output format, and the format before the encoder, as
        // MediaRecorder requires.
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mediaRecorder.setOutputFile(getFile().getPath());
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.HE_AAC);
    }

    @Override
    public void discard() {
        getFile().deleteOnExit();
    }

    @Override
    public void start() {
        if (!recording) {
            try {
                mediaRecorder.prepare();
                mediaRecorder.start();
                // Set only after both calls succeed. If either fails, a later stop() does nothing,
                // and the file is deleted so that no earlier or empty recording is handed on.
                recording = true;
            } catch (IllegalStateException e) {
                e.printStackTrace();
                mediaRecorder.release();
                outputFile.delete();
            } catch (IOException e) {
                e.printStackTrace();
                mediaRecorder.release();
                outputFile.delete();
            }
        }
    }

    @Override
    public void stop() {
        if (recording) {
            try {
                mediaRecorder.stop();
                mediaRecorder.release();
                recording = false;
            } catch (IllegalStateException e) {
                e.printStackTrace();
                mediaRecorder.release();
                recording = false;
            } catch (RuntimeException e) {
                e.printStackTrace();
                mediaRecorder.release();
                recording = false;
            }
        }
    }
}
