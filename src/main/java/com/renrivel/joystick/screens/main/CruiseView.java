/*
 * Draws a two-part driving control and reports it as a (linear, angular) pair. The upper half
 * holds three tap targets laid out in thirds of the width, and their toggle flags give linear. The
 * lower half holds a horizontal slider, and the knob's offset from centre gives angular.
 * onTouchEvent passes every event to a GestureDetector for taps, moves the knob for drags that
 * began in the lower half, and makes sure a background thread is running. That thread posts
 * notifyListener to the UI thread every interval milliseconds until stop or detachment interrupts
 * it, so the listener keeps receiving the held linear value after the finger lifts. start clears
 * both flags and restarts the loop.
 */
package com.renrivel.joystick.screens.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.renrivel.joystick.ColorRes;

import timber.log.Timber;

public class CruiseView extends View implements Runnable {

    public interface MoveListener {
        void onMove(int linear, int angular);
    }

    /**
     * This thread is created but not started. ensureThreadRunning and start replace it with a
     * running thread, and stop and onDetachedFromWindow interrupt whichever one is current.
     */
    private Thread thread = new Thread(this);

    private Paint barPaint;
    private Paint leftActivePaint;
    private Paint rightActivePaint;
    private Paint idlePaint;

    private int outerRadius;
    private int knobRadius;
    private int travelRange;

    private MoveListener moveListener;
    /**
     * Milliseconds slept between posted listener calls. run reads it on every pass, so a new value
     * from setListenerAndInterval applies from the next sleep.
     */
    private long interval = 100L;

    /**
     * Knob centre x in pixels. It is clamped to centerX ± travelRange while dragging, reset to
     * centerX on ACTION_UP, and read by getAngular.
     */
    private int knobX = 0;
    private double centerX = 0.0D;
    private double centerY = 0.0D;

    /**
     * The tap listener clears the other flag whenever it sets one, so at most one is set at a
     * time; getLinear checks leftPressed first.
     */
    private boolean leftPressed = false;
    private boolean rightPressed = false;

    public CruiseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
        gestureDetector = new GestureDetector(context, tapListener);
    }

    /**
     * These paths are built in onSizeChanged and drawn in onDraw. The arrows switch paint with the
     * flags, while the square always uses idlePaint.
     */
    private final Path leftArrow = new Path();
    private final Path rightArrow = new Path();
    private final Path brakeSquare = new Path();

    // Upper half only: the left third toggles linear +1, the middle third linear -1, anything else clears both.
    private final GestureDetector.SimpleOnGestureListener tapListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            float x = e.getX();
            if (e.getY() > centerY) {
                return false;
            }
            // centerX is half the width, so centerX/3*2 is one third of the width. With a width of
            // 600, x in (0, 200) hits the first column and x in (200, 400) the second, while x of
            // exactly 200 or 400 falls through and clears both flags.
            if(x > 0 && x < centerX/3D*2D){
                if (leftPressed) {
                    leftPressed = false;
                }else {
                    leftPressed = true;
                    rightPressed = false;
                }
            }else if(x > centerX/3D*2D && x < centerX/3D*4D){
                if (rightPressed) {
                    rightPressed = false;
                }else{
                    rightPressed = true;
                    leftPressed = false;
                }
            }else{
                leftPressed = false;
                rightPressed = false;
            }
            invalidate();
            return true;
        }
    };

    /**
     * Appends a closed outline centred in the given box and scaled from the box height by 1/1.732
     * and then 0.8. onSizeChanged passes a top that lies above bottom on screen, so h is negative,
     * and whenever knobRadius is positive min picks h / 1.732 over the positive width.
     */
    private void buildLeftArrow(Path p, float left, float top, float right, float bottom) {
        float w = right - left;
        float h = top - bottom;
        float cx = left + w / 2.0F;
        float cy = bottom + h / 2.0F;
        float arrowSize = Math.min(w, h / 1.732F);
        float tipSize = 1.732F * arrowSize * 0.8F;
        p.moveTo(cx, cy + tipSize);
        p.lineTo(cx + 0.8F * arrowSize, cy);
        p.lineTo(cx, cy);
        p.lineTo(cx + 0.8F * arrowSize, cy - tipSize);
        p.lineTo(cx - 0.8F * arrowSize, cy - tipSize);
        p.lineTo(cx, cy);
        p.lineTo(cx - 0.8F * arrowSize, cy);
        p.lineTo(cx, cy + tipSize);
        p.close();
    }

    /**
     * Set to 1 by an ACTION_DOWN in the lower half and back to 0 by ACTION_UP. Only while it is 1
     * do touch events move the knob.
     */
    private int dragState = 0;
    private GestureDetector gestureDetector;

    /**
     * Knob offset as a percentage of travelRange, truncated toward zero. In a 400 px view
     * travelRange is 190 - 56 = 134, so a knob 67 px left of centre gives -50, and the clamp in
     * onTouchEvent keeps the result within -100..100.
     */
    private int getAngular() {
        return (int) ((knobX - centerX) * 100D / travelRange);
    }

    private int getLinear() {
        if (leftPressed) {
            return 1;
        } else if (rightPressed) {
            return -1;
        } else {
            return 0;
        }
    }

    /**
     * Uses the same construction as buildLeftArrow with the sign of the vertical tip offset
     * reversed, so the two outlines are vertical mirrors of each other.
     */
    private void buildRightArrow(Path p, float left, float top, float right, float bottom) {
        float w = right - left;
        float h = top - bottom;
        float cx = left + w / 2.0F;
        float cy = bottom + h / 2.0F;
        float arrowSize = Math.min(w, h / 1.732F);
        float tipSize = 1.732F * arrowSize * 0.8F;
        p.moveTo(cx, cy - tipSize);
        p.lineTo(cx + 0.8F * arrowSize, cy);
        p.lineTo(cx, cy);
        p.lineTo(cx + 0.8F * arrowSize, cy + tipSize);
        p.lineTo(cx - 0.8F * arrowSize, cy + tipSize);
        p.lineTo(cx, cy);
        p.lineTo(cx - 0.8F * arrowSize, cy);
        p.lineTo(cx, cy - tipSize);
        p.close();
    }

    /**
     * Appends a square of half-side 0.8 × arrowSize around the box centre. Its sizing matches the
     * arrows, so all three shapes share one scale.
     */
    private void buildSquare(Path pathBridge, float left, float top, float right, float bottom) {
        float w = right - left;
        float h = top - bottom;
        float cx = left + w / 2.0F;
        float cy = bottom + h / 2.0F;
        float arrowSize = Math.min(w, h / 1.732F);
        float square = arrowSize * 0.8F;
        pathBridge.moveTo(cx - square, cy - square);
        pathBridge.lineTo(cx + square, cy - square);
        pathBridge.lineTo(cx + square, cy + square);
        pathBridge.lineTo(cx - square, cy + square);
        pathBridge.lineTo(cx - square, cy - square);
        pathBridge.close();
    }

    /**
     * Runs on every touch event. A fresh thread starts only when the current one has finished or
     * carries a pending interrupt; a live, uninterrupted loop is left alone.
     */
    private void ensureThreadRunning() {
        if (thread == null || !thread.isAlive() || thread.isInterrupted()) {
            thread = new Thread(this);
            thread.start();
        }
    }

    /**
     * run calls this on the UI thread through post, while stop calls the listener directly.
     */
    private void notifyListener() {
        if (moveListener != null) {
            moveListener.onMove(getLinear(), getAngular());
        }
    }

    /**
     * UNSPECIFIED falls back to 200 px, and AT_MOST and EXACTLY both take the offered size.
     * onMeasure then uses the smaller of the two axes to make the view square.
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

    @Override
    @SuppressLint("MissingSuperCall")
    protected void onFinishInflate() {
    }

    protected void initPaints() {
        barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        barPaint.setColor(getResources().getColor(ColorRes.colorBase));
        barPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        leftActivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        leftActivePaint.setColor(getResources().getColor(ColorRes.colorLeftActive));
        leftActivePaint.setStyle(Paint.Style.FILL_AND_STROKE);

        rightActivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rightActivePaint.setColor(getResources().getColor(ColorRes.colorRightActive));
        rightActivePaint.setStyle(Paint.Style.FILL_AND_STROKE);

        idlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        idlePaint.setColor(getResources().getColor(ColorRes.colorIdle));
        idlePaint.setStyle(Paint.Style.FILL);
    }

    public void setListenerAndInterval(MoveListener listener, long interval) {
        this.moveListener = listener;
        this.interval = interval;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (leftPressed) {
            canvas.drawPath(leftArrow, leftActivePaint);
        } else {
            canvas.drawPath(leftArrow, idlePaint);
        }

        if (rightPressed) {
            canvas.drawPath(rightArrow, rightActivePaint);
        } else {
            canvas.drawPath(rightArrow, idlePaint);
        }

        canvas.drawPath(brakeSquare, idlePaint);

        // The slider runs through the middle of the lower half, at three quarters of the height.
        // The bar spans centerX ± outerRadius and is exactly as tall as the knob.
        double targetY = getHeight() * 0.75D;
        canvas.drawRoundRect(
                (float) centerX - outerRadius,
                (float) (targetY - knobRadius),
                (float) centerX + outerRadius,
                (float) (targetY + knobRadius), 50.0F, 50.0F,
                barPaint);
        canvas.drawCircle(knobX, (float) targetY, knobRadius, idlePaint);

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
        // All geometry derives from the smaller side. For a 400 px square, knobRadius is 56,
        // outerRadius 190 and travelRange 134, so at full travel the knob's edge just reaches the
        // bar's end.
        int size = Math.min(w, h);
        knobRadius = (int) (0.28D * (size / 2));
        outerRadius = (int) (0.95D * (size / 2));
        travelRange = outerRadius - knobRadius;
        // The three shapes sit in thirds of the width, inside the band from size/2 - knobRadius
        // down to size/2, just above the vertical middle. getWidth() / 6 * 2 uses integer
        // division, so a width of 400 splits at 132 and 264.
        buildLeftArrow(leftArrow, 0.0F, size / 2F - knobRadius, getWidth() / 6 * 2, size / 2F);
        buildRightArrow(rightArrow, getWidth() / 6 * 2, size / 2F - knobRadius, getWidth() / 6 * 4, size / 2F);
        buildSquare(brakeSquare, getWidth() / 6 * 4, size / 2F - knobRadius, getWidth(), size / 2F);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event first so that taps register. Returning true below keeps
        // the rest of each gesture coming to this view.
        gestureDetector.onTouchEvent(event);
        float y = event.getY();
        // getAction() is compared unmasked with ACTION_DOWN and ACTION_UP, so a second finger's
        // pointer events match neither value.
        if (event.getAction() == MotionEvent.ACTION_DOWN && y > centerY) {
            dragState = 1;
        }
        // Clamp example: with travelRange 134 and centerX 200, a finger at x 380 puts the knob at
        // 334.
        if (dragState == 1) {
            knobX = (int) event.getX();
            if (Math.abs(knobX - centerX) > travelRange) {
                if (knobX > centerX) {
                    knobX = (int) centerX + travelRange;
                } else {
                    knobX = (int) centerX - travelRange;
                }
            }
        }
        // Release recentres the knob but leaves the thread running, so the listener next sees
        // angular 0 with the linear flags unchanged.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            knobX = (int) centerX;
            dragState = 0;
        }
        ensureThreadRunning();
        invalidate();
        return true;
    }

    /**
     * Clears both flags, ends the current loop and sends one last update directly. The listener
     * gets linear 0 and whatever angular the knob holds at that moment.
     */
    public void stop() {
        leftPressed = false;
        rightPressed = false;

        thread.interrupt();
        if (moveListener != null) {
            moveListener.onMove(getLinear(), getAngular());
        }
    }

    /**
     * Interrupts any live loop before replacing it, so only the new thread keeps posting. Both
     * flags start cleared.
     */
    public void start() {
        Timber.d("turn on cruise view");
        leftPressed = false;
        rightPressed = false;
        if (thread != null && thread.isAlive()) {
            thread.interrupt();
        }
        thread = new Thread(this);
        thread.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        thread.interrupt();
    }

    @Override
    public void run() {
        // Thread.interrupted clears the flag it reads, and an interrupt during sleep ends the loop
        // through the catch. Either way, an interrupt stops the posting within one interval.
        while (!Thread.interrupted()) {
            post(this::notifyListener);
            try {
                Thread.sleep(interval);
            } catch (InterruptedException e) {
                break;
            }
        }
    }
}
