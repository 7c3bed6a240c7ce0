/*
 * Draws a circular joystick and reports angle, power and an eight-way direction. onTouchEvent
 * places the knob at the finger and projects it back onto a circle of radius travelRange when it
 * falls outside. On ACTION_DOWN it starts a background loop that posts notifyListener to the UI
 * thread every interval milliseconds. ACTION_UP or ACTION_CANCEL recentres the knob, stops the
 * loop and sends one final reading. getAngle stores its result in the angle field, which
 * getDirection then reads, so they must be called in that order.
 */
package com.renrivel.joystick.screens.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.renrivel.joystick.ColorRes;

public class JoystickView extends View implements Runnable {
    public interface JoystickListener {
        void onJoystick(int angle, int power, int direction);
    }

    private Thread thread = new Thread(this);

    private Paint baseCirclePaint;
    private Paint strokePaint;
    private Paint knobPaint;

    private int outerRadius;
    private int knobRadius;
    private int travelRange;

    private JoystickListener listener;
    private long interval = 100L;

    private int knobX = 0;
    private int knobY = 0;
    private double centerX = 0.0D;
    private double centerY = 0.0D;

    /**
     * Last value computed by getAngle. getDirection reads it, and so does the straight-down case
     * of getAngle.
     */
    private int angle = 0;
    /**
     * Set to 1 by ACTION_DOWN and back to 0 by ACTION_UP or ACTION_CANCEL. getDirection returns 0
     * only when this is 0 and angle is 0.
     */
    private int moving = 0;

    public JoystickView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    private void notifyListener() {
        if (listener != null) {
            // Java evaluates arguments left to right, so getAngle updates angle before
            // getDirection reads it.
            listener.onJoystick(getAngle(), getPower(), getDirection());
        }
    }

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
     * Degrees clockwise from straight up, with screen y growing downward: up is 0, right 90, left
     * -90 and down ±180. Example: a knob 50 px right of and 50 px above centre gives atan(-1) =
     * -45°, plus 90 = 45. Straight down keeps the sign of the previous angle, so a knob sliding
     * down the left side reports -180.
     */
    private int getAngle() {
        if (knobX > centerX) {
            if (knobY < centerY) {
                angle = (int) (Math.atan((knobY - centerY) / (knobX - centerX)) * 57.2957795D + 90.0D);
            } else if (knobY > centerY) {
                angle = (int) (Math.atan((knobY - centerY) / (knobX - centerX)) * 57.2957795D) + 90;
            } else {
                angle = 90;
            }
        } else if (knobX < centerX) {
            if (knobY < centerY) {
                angle = (int) (Math.atan((knobY - centerY) / (knobX - centerX)) * 57.2957795D - 90.0D);
            } else if (knobY > centerY) {
                angle = (int) (Math.atan((knobY - centerY) / (knobX - centerX)) * 57.2957795D) - 90;
            } else {
                angle = -90;
            }
        } else {
            if (knobY <= centerY) {
                angle = 0;
            } else if (angle < 0) {
                angle = -180;
            } else {
                angle = 180;
            }
        }
        return angle;
    }

    // Maps the last angle onto one of eight 45-degree sectors numbered 1..8.
    private int getDirection() {
        int selection = 0;
        if (moving == 0 && angle == 0) {
            return 0;
        } else {
            // First converts to degrees counterclockwise from the right (right 0, up 90, left 180,
            // down 270), then adds 22 so that each sector is centred on its axis. Right gives 1,
            // up 3, left 5 and down 7, and 338 to 359 wrap past 8 back to 1.
            if (angle <= 0) {
                selection = 90 + angle * -1;
            } else if (angle > 0) {
                if (angle <= 90) {
                    selection = 90 - angle;
                } else {
                    selection = 360 - (angle - 90);
                }
            }
            selection += 22;
            if ((selection / 45 + 1) <= 8) {
                selection = selection / 45 + 1;
            } else {
                selection = 1;
            }
            return selection;
        }
    }

    /**
     * Distance from centre as a percentage of travelRange; after the clamp in onTouchEvent it lies
     * in 0..100. In a 400 px view travelRange is 190 - 66 = 124, so a knob 62 px from centre gives
     * 50.
     */
    private int getPower() {
        return (int) (Math.sqrt((knobX - centerX) * (knobX - centerX)
                + (knobY - centerY) * (knobY - centerY))
                * 100D / travelRange);
    }

    @Override
    @SuppressLint("MissingSuperCall")
    protected void onFinishInflate() {}

    protected void initPaints() {
        baseCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        baseCirclePaint.setColor(getResources().getColor(ColorRes.colorBase));
        baseCirclePaint.setStyle(Paint.Style.FILL_AND_STROKE);

        strokePaint = new Paint();
        strokePaint.setColor(Color.GREEN);
        strokePaint.setStyle(Paint.Style.STROKE);
        knobPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        knobPaint.setColor(getResources().getColor(ColorRes.colorKnob));
        knobPaint.setStyle(Paint.Style.FILL);
    }

    public void setListenerAndInterval(JoystickListener listener, long interval) {
        this.listener = listener;
        this.interval = interval;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The centre is assigned only here, so touch and angle maths use the centre from the
        // latest draw. getWidth() / 2 is integer division, so the centre is whole and compares
        // exactly with the int knob coordinates.
        centerX = getWidth() / 2;
        centerY = getHeight() / 2;
        canvas.drawCircle((int) centerX, (int) centerY, outerRadius, baseCirclePaint);
        canvas.drawCircle(knobX, knobY, knobRadius, knobPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = Math.min(measureSize(widthMeasureSpec), measureSize(heightMeasureSpec));
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The knob starts at the centre. Both coordinates come from the width, which equals the
        // height when onMeasure's square size is granted.
        knobX = getWidth() / 2;
        knobY = getWidth() / 2;
        int size = Math.min(w, h);
        // The knob is 33% and the base 95% of half the smaller side, so at full travel the knob's
        // edge stays on the base.
        knobRadius = (int) (0.33D * (size / 2));
        outerRadius = (int) (0.95D * (size / 2));
        travelRange = outerRadius - knobRadius;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        knobX = (int) event.getX();
        knobY = (int) event.getY();
        // Outside travelRange the offset is scaled down along the same ray. With travelRange 124,
        // a touch 248 px right of centre puts the knob 124 px right.
        double distance = Math.sqrt((knobX - centerX) * (knobX - centerX) + (knobY - centerY) * (knobY - centerY));
        if (distance > travelRange) {
            knobX = (int) ((knobX - centerX) * (double) travelRange / distance + centerX);
            knobY = (int) ((knobY - centerY) * (double) travelRange / distance + centerY);
        }
        // invalidate only schedules a redraw, so on a release the recentring below is what gets
        // drawn.
        invalidate();
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            knobX = (int) centerX;
            knobY = (int) centerY;
            moving = 0;
            // The loop stops before the final call, which reports angle 0, power 0 and direction 0
            // from the recentred knob.
            thread.interrupt();
            if (listener != null) {
                listener.onJoystick(getAngle(), getPower(), getDirection());
            }
        }
        // This requires a listener; without one, moving stays 0 and no loop starts.
        if (listener != null && event.getAction() == MotionEvent.ACTION_DOWN) {
            if (thread != null && thread.isAlive()) {
                thread.interrupt();
            }
            moving = 1;
            thread = new Thread(this);
            thread.start();
            if (listener != null) {
                listener.onJoystick(getAngle(), getPower(), getDirection());
            }
        }
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        thread.interrupt();
        super.onDetachedFromWindow();
    }

    @Override
    public void run() {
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
