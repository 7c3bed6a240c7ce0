/*
 * Renders a RobotMap scaled to fit and centered in the view, and turns taps back into bitmap
 * coordinates. fit builds mapMatrix from the current view and bitmap sizes, along with its
 * inverse. onDraw maps every marker through mapMatrix via toView and dot. onTouchEvent recomputes
 * both matrices and maps the release point through the inverse. A release may change the map's own
 * way point route object, either its selection or the selected point's coordinates, before the
 * view redraws and calls onTap.
 */
package com.renrivel.joystick.screens.main;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.renrivel.foundation.entity.extra.CameraExtra;
import com.renrivel.joystick.map.RobotMap;
import com.renrivel.joystick.networking.entity.PoseCoordinates;
import com.renrivel.joystick.networking.entity.RobotStates;
import com.renrivel.joystick.networking.entity.WayPoint;
import com.renrivel.joystick.networking.entity.WayPointRouteSchema;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * Draws a RobotMap fitted into the view: the map bitmap, route, way points (the selected one
 * larger), landmarks, charging base, switch pose, elevator points and the robot with its heading;
 * a message stands in while there is no map. A tap reports its map pixel and world pose; with
 * point selection on it selects the nearest way point, with point moving on it moves the selected
 * way point there.
 */
public class RobotMapView extends View {
    private RobotMap robotMap;
    private String message;
    private boolean onErrorEnabled;
    private boolean rippleEnabled;
    private boolean selectPointEnabled;
    private boolean movePointEnabled;
    private boolean scaleControl = true;
    private boolean gestureEnabled = true;
    private boolean robotLocationTranslationAnimated;
    /**
     * Base marker radius in view pixels, from which the other marker sizes are derived: 1.5x for
     * the charging base and switch, 2x for the robot and the selected way point, half for the
     * heading stroke width and 3x for the heading length.
     */
    private float pathPointRadius = 8f;
    private int textSize = 42;
    /**
     * Receives bitmap x, bitmap y and the pose the map computes for that pixel, after each handled
     * release.
     */
    private Function3<? super Float, ? super Float, ? super RobotStates.PoseSchema, Unit> onTap;

    /**
     * One Paint serves all drawing; each draw sets its color first, while text settings and stroke
     * width carry over from earlier draws.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix mapMatrix = new Matrix();
    /**
     * Filled by fit as the inverse of mapMatrix; it maps view pixels back to bitmap pixels.
     */
    private final Matrix inverse = new Matrix();

    public RobotMapView(Context context) {
        this(context, null);
    }

    public RobotMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RobotMap getRobotMap() {
        return robotMap;
    }

    public void setRobotMap(RobotMap robotMap) {
        this.robotMap = robotMap;
        // Only a non-null map clears the message; passing null keeps whatever message was set, and
        // onDraw then shows it.
        if (robotMap != null) {
            message = null;
        }
        invalidate();
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
        invalidate();
    }

    public void setOnErrorEnabled(boolean onErrorEnabled) {
        this.onErrorEnabled = onErrorEnabled;
        invalidate();
    }

    public void setRippleEnabled(boolean rippleEnabled) {
        this.rippleEnabled = rippleEnabled;
    }

    public void setSelectPointEnabled(boolean selectPointEnabled) {
        this.selectPointEnabled = selectPointEnabled;
    }

    public void setMovePointEnabled(boolean movePointEnabled) {
        this.movePointEnabled = movePointEnabled;
    }

    public boolean getScaleControl() {
        return scaleControl;
    }

    public void setScaleControl(boolean scaleControl) {
        this.scaleControl = scaleControl;
    }

    public boolean getGestureEnabled() {
        return gestureEnabled;
    }

    public void setGestureEnabled(boolean gestureEnabled) {
        this.gestureEnabled = gestureEnabled;
    }

    public void setRobotLocationTranslationAnimated(boolean animated) {
        this.robotLocationTranslationAnimated = animated;
    }

    public float getPathPointRadius() {
        return pathPointRadius;
    }

    public void setPathPointRadius(float pathPointRadius) {
        this.pathPointRadius = pathPointRadius;
        invalidate();
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
        invalidate();
    }

    public Function3<? super Float, ? super Float, ? super RobotStates.PoseSchema, Unit> getOnTap() {
        return onTap;
    }

    public void setOnTap(Function3<? super Float, ? super Float, ? super RobotStates.PoseSchema, Unit> onTap) {
        this.onTap = onTap;
    }

    private void fit(RobotMap map) {
        // Uniform scale limited by the tighter axis, then centered. Example: a 1000x500 view and a
        // 200x200 bitmap give scale min(5, 2.5) = 2.5 and a 500x500 image shifted by (250, 0), so
        // bitmap (10, 20) lands at view (275, 50).
        float scale = Math.min((float) getWidth() / map.getBitmap().getWidth(), (float) getHeight() / map.getBitmap().getHeight());
        mapMatrix.setScale(scale, scale);
        mapMatrix.postTranslate((getWidth() - map.getBitmap().getWidth() * scale) / 2, (getHeight() - map.getBitmap().getHeight() * scale) / 2);
        // Kept in step with mapMatrix so onTouchEvent reverses exactly the mapping that onDraw
        // used.
        mapMatrix.invert(inverse);
    }

    /**
     * Converts a bitmap pixel to a view pixel; the coordinates drop to float precision.
     */
    private float[] toView(double x, double y) {
        float[] point = {(float) x, (float) y};
        mapMatrix.mapPoints(point);
        return point;
    }

    private void dot(Canvas canvas, double x, double y, int color, float radius) {
        float[] point = toView(x, y);
        paint.setColor(color);
        canvas.drawCircle(point[0], point[1], radius, paint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        RobotMap map = robotMap;
        if (map == null) {
            // Without a map only the message is drawn, red when onErrorEnabled is set and grey
            // otherwise. A null message draws an empty string. The y value is the text baseline,
            // so the text sits just above the center.
            paint.setColor(onErrorEnabled ? Color.RED : Color.GRAY);
            paint.setTextSize(textSize);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(message == null ? "" : message, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        // Refitted on every frame so a change in view size is picked up.
        fit(map);
        canvas.drawBitmap(map.getBitmap(), mapMatrix, paint);
        // Draw order sets layering: bitmap first, then route, way points, landmarks, base, switch,
        // elevator points, and the robot last on top.
        for (CameraExtra point : map.getRoutePoints()) {
            dot(canvas, point.getX(), point.getY(), Color.LTGRAY, pathPointRadius);
        }
        WayPointRouteSchema route = map.getWayPointRoute();
        if (route != null && route.getWayPoints() != null) {
            for (WayPoint wayPoint : route.getWayPoints()) {
                WayPoint.Point point = wayPoint.getPoint();
                // Way points missing a point or either coordinate are skipped, not drawn at the
                // origin.
                if (point == null || point.getX() == null || point.getY() == null) continue;
                // Highlighting goes by id equality with the route's selected id, so a way point
                // with a null id is never drawn as selected.
                boolean selected = wayPoint.getId() != null && wayPoint.getId().equals(route.getSelectedPointId());
                dot(canvas, point.getX(), point.getY(), selected ? Color.BLUE : Color.CYAN, selected ? pathPointRadius * 2 : pathPointRadius);
            }
        }
        if (map.getLandmarkPoints() != null) {
            for (RobotMap.Landmark landmark : map.getLandmarkPoints()) {
                dot(canvas, landmark.getX(), landmark.getY(), Color.MAGENTA, pathPointRadius);
            }
        }
        if (map.getChargingBaseLocation() != null) {
            dot(canvas, map.getChargingBaseLocation().getX(), map.getChargingBaseLocation().getY(), Color.GREEN, pathPointRadius * 1.5f);
        }
        if (map.getSwitchLocation() != null) {
            dot(canvas, map.getSwitchLocation().getX(), map.getSwitchLocation().getY(), Color.YELLOW, pathPointRadius * 1.5f);
        }
        // Start, mid and end share one color; any of them that is null is skipped.
        for (PoseCoordinates point : new PoseCoordinates[]{map.getStartPoint(), map.getMidPoint(), map.getEndPoint()}) {
            if (point != null) dot(canvas, point.getX(), point.getY(), Color.DKGRAY, pathPointRadius);
        }
        CameraExtra location = map.getRobotLocation();
        if (location != null) {
            dot(canvas, location.getX(), location.getY(), Color.RED, pathPointRadius * 2);
            Double direction = map.getRobotDirection();
            if (direction != null) {
                // World headings turn counter-clockwise, screen rows grow downward; the line's length is in view pixels.
                float[] from = toView(location.getX(), location.getY());
                paint.setStrokeWidth(pathPointRadius / 2);
                // Example: direction π/2 with radius 8 draws a 24-pixel line straight up from the
                // robot's center.
                canvas.drawLine(from[0], from[1], from[0] + (float) Math.cos(direction) * pathPointRadius * 3,
                        from[1] - (float) Math.sin(direction) * pathPointRadius * 3, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        RobotMap map = robotMap;
        if (map == null) return super.onTouchEvent(event);
        // Claiming ACTION_DOWN makes the view receive the rest of the gesture, including
        // ACTION_UP. Moves and cancels go to View's default handling.
        if (event.getAction() == MotionEvent.ACTION_DOWN) return true;
        if (event.getAction() != MotionEvent.ACTION_UP) return super.onTouchEvent(event);
        // Refit here too, in case the size changed since the last draw, so the inverse matches
        // what is on screen.
        fit(map);
        float[] point = {event.getX(), event.getY()};
        // Reverses fit. In the example above, a release at view (275, 50) becomes bitmap (10, 20).
        inverse.mapPoints(point);
        WayPointRouteSchema route = map.getWayPointRoute();
        // Selection wins when both modes are on. It takes the nearest way point by straight-line
        // bitmap distance, with no distance limit; on ties the strict comparison keeps the first
        // one found.
        if (selectPointEnabled && route != null && route.getWayPoints() != null) {
            WayPoint nearest = null;
            double best = Double.MAX_VALUE;
            for (WayPoint wayPoint : route.getWayPoints()) {
                WayPoint.Point p = wayPoint.getPoint();
                if (p == null || p.getX() == null || p.getY() == null) continue;
                double distance = Math.hypot(p.getX() - point[0], p.getY() - point[1]);
                if (distance < best) {
                    best = distance;
                    nearest = wayPoint;
                }
            }
            if (nearest != null) {
                // Both the object and its id are stored; onDraw highlights by id, and moving uses
                // the object.
                route.setSelectedPoint(nearest);
                route.setSelectedPointId(nearest.getId());
            }
        } else if (movePointEnabled && route != null && route.getSelectedPoint() != null && route.getSelectedPoint().getPoint() != null) {
            route.getSelectedPoint().getPoint().setX((double) point[0]);
            route.getSelectedPoint().getPoint().setY((double) point[1]);
        }
        // Redraw, then click, then onTap, so the callback already sees the updated route.
        invalidate();
        performClick();
        if (onTap != null) {
            onTap.invoke(point[0], point[1], map.pixelToPose(point[0], point[1]));
        }
        return true;
    }

    @Override
    public boolean performClick() {
        // Called from onTouchEvent on each handled release, so a click listener set on the view
        // fires for taps on a loaded map.
        return super.performClick();
    }
}
