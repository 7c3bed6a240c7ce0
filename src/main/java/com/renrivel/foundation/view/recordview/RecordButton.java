/*
 * Push-to-talk button that records audio while it is held and hands the file path to a callback. A
 * press prepares and starts the recorder, sets recordState to 1, and starts a thread that counts
 * the elapsed time, while a popup dialog shows the status. Sliding up flags the recording for
 * cancellation. A release or a cancelled gesture stops the recorder, then either discards the
 * audio or passes its path to onRecordFinished. recordState, cancelPending and recordedSeconds are
 * shared between touch handling on the UI thread and the timer thread.
 */
package com.renrivel.foundation.view.recordview;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.button.MaterialButton;

import foundation.ui.res.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RecordButton extends MaterialButton {
    /**
     * Written by the timer thread; read on release to decide whether the recording is long enough.
     */
    private volatile float recordedSeconds;
    /**
     * Set by sliding up or by ACTION_CANCEL. While it is set, the timer posts no ticks, and a
     * release discards the audio.
     */
    private boolean cancelPending;
    private float touchStartY;
    private TextView statusText;
    private ImageView statusIcon;
    private Function1<? super String, Unit> onRecordFinished;
    private Dialog dialog;
    private Thread recordingThread;
    /**
     * 1 while recording, 0 otherwise; the timer loop runs only while it is 1.
     */
    private int recordState;
    private Context context;
    private final AudioRecorder recorder;
    private final Runnable timerTask;
    @SuppressLint("HandlerLeak")
    private final Handler handler;

    public RecordButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setText(context.getString(R.string.base_view_touch_to_start_record));
        recorder = new AudioRecorderImpl(context);
        // Counts the recording time in 0.1 s steps while recording.
        timerTask = new Runnable() {
            @Override
            public void run() {
                recordedSeconds = 0.0F;
                // The loop ends once a release sets recordState to 0. The interrupt sent at that
                // point cuts the current sleep short, and the catch lets the loop check the state
                // again.
                while (recordState == 1) {
                    try {
                        Thread.sleep(100L);
                        recordedSeconds += 0.1F;
                        if (!cancelPending) {
                            RecordButton.this.handler.sendEmptyMessage(1);
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                onTimerTick();
            }
        };
    }

    public RecordButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    private void startTimer() {
        Thread thread = new Thread(timerTask);
        recordingThread = thread;
        thread.start();
    }

    /**
     * Builds the popup on first use and reuses it afterwards. Status 1 shows the resources for a
     * pending cancel; any other value shows the recording ones. Both branches update the button
     * text and show the dialog.
     */
    private void updateStatus(int status) {
        if (dialog == null) {
            dialog = new Dialog(context, R.style.AudioPopupStyle);
            dialog.setContentView(R.layout.base_view_microphone_view);
            statusIcon = dialog.findViewById(R.id.microphon_icon);
            statusText = dialog.findViewById(R.id.info_tips_text);
        }
        if (status == 1) {
            if (statusIcon != null) {
                statusIcon.setImageResource(R.drawable.base_view_queue_voice_saying);
            }
            if (statusText != null) {
                statusText.setText(getContext().getString(R.string.base_view_release_to_cancel_record));
            }
            setText(getContext().getString(R.string.base_view_touch_to_stop_record));
        } else {
            if (statusIcon != null) {
                statusIcon.setImageResource(R.drawable.base_view_queue_voice_move_up);
            }
            if (statusText != null) {
                statusText.setText(getContext().getString(R.string.base_view_slide_up_to_cancel_record));
            }
            setText(getContext().getString(R.string.base_view_release_to_stop_record));
        }
        if (statusText != null) {
            statusText.setTextSize(14.0F);
        }
        if (dialog != null) {
            dialog.show();
        }
    }

    private void showTooShortToast() {
        // Uses an inflated custom view centered on the screen.
        Toast toast = new Toast(context);
        toast.setView(LayoutInflater.from(context).inflate(R.layout.base_view_mircophone_temp_toast, null));
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    @SuppressWarnings("unchecked")
    public Function1<String, Unit> getOnRecordFinished() {
        // The cast only narrows the wildcard: whatever was stored accepts a String.
        return (Function1<String, Unit>) onRecordFinished;
    }

    public void setOnRecordFinished(Function1<? super String, Unit> onRecordFinished) {
        this.onRecordFinished = onRecordFinished;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled button still consumes every event, so nothing beneath it gets the touch.
        if (!isEnabled()) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A second ACTION_DOWN during a recording is ignored. recordState is set before
                // the timer thread starts, so the loop sees 1 on its first check.
                if (recordState != 1) {
                    updateStatus(0);
                    touchStartY = event.getY();
                    // AudioRecorderImpl releases its recorder after every stop, so prepare() must
                    // run before each start().
                    recorder.prepare();
                    recordState = 1;
                    recorder.start();
                    startTimer();
                }
                break;
            case MotionEvent.ACTION_MOVE: {
                // Sliding up more than 50 px marks the recording for cancellation,
                // moving back within 20 px of the start keeps it.
                float yMove = event.getY();
                // Example with touchStartY 300: y 240 gives 60 and flags a cancel; y 270 gives 30,
                // which falls between the thresholds and leaves the flag unchanged; y 290 gives 10
                // and clears it.
                if (touchStartY - yMove > 50.0F) {
                    cancelPending = true;
                    updateStatus(1);
                }
                if (touchStartY - yMove < 20.0F) {
                    cancelPending = false;
                    updateStatus(0);
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture ends the recording like a release and discards the audio.
                if (recordState == 1) {
                    cancelPending = true;
                }
                // fall through
            case MotionEvent.ACTION_UP:
                if (recordState == 1) {
                    // recordState is cleared before the interrupt, so the woken timer thread
                    // leaves its loop instead of sleeping again.
                    recordState = 0;
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    recorder.stop();
                    if (recordingThread != null) {
                        recordingThread.interrupt();
                    }
                    // Example: holding for 3 s without sliding up delivers the path. Holding for
                    // 0.6 s, about six ticks, shows the toast and discards the audio. Any length
                    // with cancelPending set is discarded without a message.
                    if (cancelPending) {
                        recorder.discard();
                    } else if (recordedSeconds < 1.0F) {
                        // Recordings shorter than one second are dropped.
                        showTooShortToast();
                        recorder.discard();
                    } else if (onRecordFinished != null && recorder.getFile().exists()) {
                        // Every recording uses the same file, so this path points to it only until
                        // the next recording starts. A recording that failed to start left no file.
                        onRecordFinished.invoke(recorder.getFile().getPath());
                    }
                    // Cleared so the next press starts with no pending cancel.
                    cancelPending = false;
                    setText(getContext().getString(R.string.base_view_touch_to_start_record));
                }
                break;
        }
        return true;
    }

    private void onTimerTick() {}
}
