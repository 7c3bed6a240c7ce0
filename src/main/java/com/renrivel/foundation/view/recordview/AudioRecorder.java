package com.renrivel.foundation.view.recordview;

import java.io.File;

/**
 * Callers use the order prepare, start, stop, and then either getFile or discard.
 */
public interface AudioRecorder {
    /**
     * Returns the file the audio is recorded into.
     */
    File getFile();

    /**
     * Creates and configures a new MediaRecorder writing to {@link #getFile()}.
     * Call before {@link #start()}.
     */
    void prepare();

    /**
     * Marks the recorded file for deletion when the VM exits.
     */
    void discard();

    /**
     * Starts recording audio.
     */
    void start();

    /**
     * Stops recording and releases the recorder.
     */
    void stop();
}
