/*
 * Draws a horizontal slider and reports the knob's offset from centre as a single steering value.
 * A touch inside the knob-high band around the vertical middle moves the knob, clamped to centerX
 * ± travelRange; a touch outside the band leaves the knob where it was. ACTION_DOWN starts a
 * background loop that posts notifyListener to the UI thread every interval milliseconds, but only
 * if a listener is set at press time. ACTION_UP or ACTION_CANCEL recentres the knob, stops the
 * loop and sends a final 0.
 */
package com.renrivel.joystick.screens.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.renrivel.joystick.ColorRes;

import timber.log.Timber;

public class DirectionalView extends View implements Runnable {

    public interface AngularListener {
        void onAngle(int angular);
    }

    /**
     * This thread is not started here. Each ACTION_DOWN with a listener replaces it with a running
     * thread.
     */
    private Thread thread = new Thread(this);

    private Paint barPaint;
    private Paint knobPaint;

    private int outerRadius;
    private int knobRadius;
    private int travelRange;

    private AngularListener listener;
    private long interval = 100L;

    private int knobX = 0;
    private double centerX = 0.0D;
    private double centerY = 0.0D;

    public DirectionalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    private void notifyListener() {
        if (listener != null) {
            listener.onAngle(getAngular());
        }
    }

    /**
     * UNSPECIFIED gives 200 px, and any other mode gives the offered size. onMeasure keeps the
     * smaller axis.
     */
    private int measureSize(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        int result;
        if (mode == MeasureSpec.UNSPECIFIED) {
            result = 200;
        } else {
            result = size;
        }
        return result;
    }

    /**
     * Percentage of travelRange, truncated toward zero. In a 400 px view travelRange is 134, so a
     * knob 134 px right of centre gives 100 and one 33 px left gives -24.
     */
    private int getAngular() {
        return (int) ((knobX - centerX) * 100D / travelRange);
    }

    @Override
    @SuppressLint("MissingSuperCall")
    protected void onFinishInflate() {}

    protected void initPaints() {
        barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        barPaint.setColor(getResources().getColor(ColorRes.colorBase));
        barPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        knobPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        knobPaint.setColor(getResources().getColor(ColorRes.colorKnob));
        knobPaint.setStyle(Paint.Style.FILL);
    }

    public void setListenerAndInterval(AngularListener listener, long interval) {
        this.listener = listener;
        this.interval = interval;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRoundRect(
                (float) centerX - outerRadius,
                (float) (centerY - knobRadius),
                (float) centerX + outerRadius,
                (float) (centerY + knobRadius), 50.0F, 50.0F,
                barPaint);
        canvas.drawCircle(knobX, (float) centerY, knobRadius, knobPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = Math.min(measureSize(widthMeasureSpec), measureSize(heightMeasureSpec));
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        knobX = getWidth() / 2;
        centerX = getWidth() / 2;
        centerY = getHeight() / 2;
        int size = Math.min(w, h);
        // The knob radius is 28% and the bar half-length 95% of half the smaller side, so at full
        // travel the knob's edge stops at the bar's end.
        knobRadius = (int) (0.28D * (size / 2));
        outerRadius = (int) (0.95D * (size / 2));
        travelRange = outerRadius - knobRadius;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The band test uses centerY ± knobRadius, which is the bar's own height. A finger that
        // drifts off the bar vertically freezes the knob rather than releasing it.
        if (event.getY() > centerY - knobRadius && event.getY() < centerY + knobRadius) {
            knobX = (int) event.getX();
            if (Math.abs(knobX - centerX) > travelRange) {
                if (knobX > centerX) {
                    knobX = (int) centerX + travelRange;
                } else {
                    knobX = (int) centerX - travelRange;
                }
            }
            invalidate();
        }
        // The knob is recentred before the final callback, so the listener's last value is 0.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            knobX = (int) centerX;
            invalidate();
            thread.interrupt();
            if (listener != null) {
                listener.onAngle(getAngular());
            }
        }
        // Any earlier loop is interrupted before a new one starts. The current value is also sent
        // directly, without waiting for the loop's first post.
        if (listener != null && event.getAction() == MotionEvent.ACTION_DOWN) {
            if (thread != null && thread.isAlive()) {
                thread.interrupt();
            }
            thread = new Thread(this);
            thread.start();
            if (listener != null) {
                listener.onAngle(getAngular());
            }
        }
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        thread.interrupt();
    }

    @Override
    public void run() {
        // An interrupt during sleep logs the thread name and ends the loop. An interrupt that
        // arrives between sleeps ends it at the loop test without logging.
        while (!Thread.interrupted()) {
            post(this::notifyListener);
            try {
                Thread.sleep(interval);
            } catch (InterruptedException e) {
                Timber.e("Thread: %s interrupted.", Thread.currentThread().getName());
                break;
            }
        }
    }
}
