/*
 * Drives RecordButton with raw touch events and checks its captions and the path it passes to
 * onRecordFinished. A press starts recording to temp_record.m4a in the app's files directory, and
 * a slide up switches the button to cancel. A release after more than one second delivers the
 * path, or nothing when cancelled. A release under one second delivers nothing and shows a toast.
 */
package com.renrivel.foundation.view.recordview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import androidx.appcompat.app.AppCompatActivity;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Hold to record to a file, slide up to cancel, under one second dropped. */
@RunWith(RobolectricTestRunner.class)
public class RecordButtonTest {
    private RecordButton button;
    private final List<String> recorded = new ArrayList<>();

    @Before public void setUp() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        button = new RecordButton(activity, null);
        button.setOnRecordFinished(path -> { recorded.add(path); return Unit.INSTANCE; });
    }

    private void touch(int action, float y) {
        // Every event has down time 0 and x fixed at 10. Only y varies: 300 at rest, 240 for the
        // 60-pixel slide up.
        button.onTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 10f, y, 0));
    }

    @Test public void holdingRecordsIntoTheFileAndHandsItsPathOn() throws Exception {
        touch(MotionEvent.ACTION_DOWN, 300f);
        // Robolectric's recorder writes nothing; this stands for what the microphone recorded.
        Files.write(new File(button.getContext().getFilesDir(), "temp_record.m4a").toPath(), new byte[] {0});
        assertEquals("Release to send", button.getText().toString());
        // 1.4 s of real time puts the hold past the one-second minimum.
        Thread.sleep(1400);
        touch(MotionEvent.ACTION_UP, 300f);
        assertEquals(1, recorded.size());
        assertTrue(recorded.get(0).endsWith("temp_record.m4a"));
        assertEquals("Hold to talk", button.getText().toString());
    }

    @Test public void slidingUpCancels() throws Exception {
        touch(MotionEvent.ACTION_DOWN, 300f);
        // Moving 60 pixels up switches the caption to the cancel prompt.
        touch(MotionEvent.ACTION_MOVE, 240f);
        assertEquals("Release to cancel", button.getText().toString());
        Thread.sleep(1400);
        touch(MotionEvent.ACTION_UP, 240f);
        assertEquals(0, recorded.size());
    }

    @Test public void underOneSecondIsDropped() {
        touch(MotionEvent.ACTION_DOWN, 300f);
        // An immediate release falls under one second, so the recording is dropped.
        touch(MotionEvent.ACTION_UP, 300f);
        assertEquals(0, recorded.size());
        assertNotNull(ShadowToast.getLatestToast());
    }
}
