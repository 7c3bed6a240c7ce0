/*
 * Shows a robot map bitmap with camera markers on top, lets the user pinch-zoom and drag it within
 * bounds, and reports taps as map coordinates plus the camera hit, if any. The bitmap comes from
 * setRobotMap, and setMessage can replace it with a rendered text message, which turns zoom and
 * drag off. onMeasure fits the bitmap and sets the pan limits. The scale listener and onTouchEvent
 * both edit one shared imageMatrix, and onTouchEvent pushes it to the view. onDraw maps each
 * camera's map position through that matrix, and the tap listener maps tap points back through its
 * inverse.
 */
package com.renrivel.renrivel.page.robot.cameras;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.renrivel.foundation.entity.MapCamera;
import com.renrivel.foundation.entity.extra.CameraExtra;
import com.renrivel.joystick.map.RobotMap;
import com.renrivel.renrivel.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;
import kotlin.math.MathKt;
import timber.log.Timber;

public final class RobotCameraView extends AppCompatImageView {

    public static final Companion companion = new Companion();

    /**
     * When true, a confirmed single tap only runs onError and skips all camera hit-testing.
     */
    private boolean onErrorEnable;

    private Function0<Unit> onError;

    private Matrix imageMatrix;

    private PointF lastTouch;

    private PointF startPoint;

    /**
     * Half of the unused view width left after fitting the bitmap at zoom 1, and so the horizontal
     * offset that centres it.
     */
    private float redundantXSpace;

    private float redundantYSpace;

    /**
     * Width the bitmap fills in view pixels at zoom 1, that is, the view width less both side
     * margins.
     */
    private float origWidth;

    private float origHeight;

    /**
     * Current zoom relative to the fitted size, kept between minScale and maxScale by the scale
     * listener.
     */
    private float saveScale;

    private float width;

    private float height;

    /**
     * Largest leftward translation allowed, so drag and zoom keep the translation between -right
     * and 0; bottom plays the same role vertically.
     */
    private float right;

    private float bottom;

    private float imageWidth;

    private float imageHeight;

    private float minScale;

    private float maxScale;

    /**
     * Gesture state: 0 idle, 1 single-finger drag, 2 pinch; drag moves only happen in state 2, or
     * in state 1 while zoomed past minScale.
     */
    private int mode;

    private float[] matrixValues;

    private RobotMap robotMap;

    private final float robotBaseRadius;

    private final Paint fillPaint;

    private final Paint strokePaint;

    private final Paint iconPaint;

    private final TextPaint textPaint;

    /**
     * True once a map bitmap is shown and false while a message is shown; zoom and drag are
     * handled only while it is true.
     */
    private boolean mapLoaded;

    private Function4<? super Integer, ? super Float, ? super Float, ? super Boolean, Unit> onTap;

    private ScaleGestureDetector scaleDetector;

    private GestureDetector gestureDetector;

    private boolean gestureEnabled = true;

    private boolean scaleEnabled = true;

    /**
     * Camera chosen by the last confirmed tap, or null; drawCamera outlines it with strokePaint.
     */
    private MapCamera selectedCamera;

    private final class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            Timber.d("onError enable=" + RobotCameraView.this.onErrorEnable);
            // In error mode the tap goes to the error callback, and returning false marks it as
            // not consumed.
            if (RobotCameraView.this.onErrorEnable) {
                Function0<Unit> onError = RobotCameraView.this.getOnError();
                if (onError != null) {
                    onError.invoke();
                }

                return false;
            }
            boolean isCameraTapped = false;
            RobotCameraView robotCameraView = RobotCameraView.this;
            float tapX = e.getX();
            float tapY = e.getY();
            Matrix imageMatrix = RobotCameraView.this.getImageMatrix();

            // Converts the tap from view pixels into bitmap pixels, the space camera x/y values
            // use, by undoing the current zoom and pan.
            float[] imagePoint = robotCameraView.invertPoint(tapX, tapY, imageMatrix);
            Timber.v("Tap location(map), x: " + imagePoint[0] + " y: " + imagePoint[1]);

            MapCamera tappedCamera = null;
            // Taken before selectedCamera is overwritten so the callback can tell whether a camera
            // was selected before this tap.
            boolean hasSelectedCameraBefore = RobotCameraView.this.selectedCamera != null;
            RobotMap robotMap = RobotCameraView.this.robotMap;
            Iterable<MapCamera> cameras = robotMap == null ? null : robotMap.getCameras();
            if (cameras != null) {
                for (MapCamera camera : cameras) {
                    // Squared distance in map pixels within which a tap selects a camera
                    float CAMERA_TAPPABLE_AREA_RADIUS_SQUARE = 200.0F;
                    CameraExtra extra = camera.getExtra();
                    Double x = extra == null ? null : extra.getX();
                    if (x == null) {
                        continue;
                    }
                    extra = camera.getExtra();
                    Double y = extra == null ? null : extra.getY();
                    if (y == null) {
                        continue;
                    }
                    // Example: a camera at (100, 100) and a tap at (110, 105) give 100 + 25 = 125,
                    // under the limit, so it is hit; a tap at (115, 100) gives 225 and misses.
                    double distance = Math.pow(imagePoint[0] - x, 2) + Math.pow(imagePoint[1] - y, 2);
                    Timber.i("distance is " + distance);
                    if (distance < CAMERA_TAPPABLE_AREA_RADIUS_SQUARE) {
                        // No break, so when several cameras are in range the last one in iteration
                        // order wins.
                        tappedCamera = camera;
                    }
                }
            }
            // A tap that hits no camera clears the selection.
            RobotCameraView.this.selectedCamera = tappedCamera;
            // Once a map is set, every tap is reported and consumed, with a null camera id when no
            // camera was hit.
            if (RobotCameraView.this.robotMap != null) {
                isCameraTapped = true;
                Function4<Integer, Float, Float, Boolean, Unit> onTap = RobotCameraView.this.getOnTap();
                if (onTap != null) {
                    Integer cameraId = RobotCameraView.this.selectedCamera == null ? null :
                            RobotCameraView.this.selectedCamera.getCameraId();
                    onTap.invoke(cameraId, imagePoint[0], imagePoint[1], hasSelectedCameraBefore);
                }
                RobotCameraView.this.invalidate();
            }
            return isCameraTapped;
        }


        @Override
        public boolean onDoubleTap(MotionEvent e) {
            return false;
        }
    }

    public final Function0<Unit> getOnError() {
        return this.onError;
    }

    public final void setOnError(Function0<Unit> onErrorListener) {
        this.onError = onErrorListener;
    }

    public final void setOnErrorEnable(boolean onErrorEnable) {
        this.onErrorEnable = onErrorEnable;
    }

    private final class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float mScaleFactor = detector.getScaleFactor();
            // Kept so a clamped zoom can be converted back into the factor that actually reaches
            // the limit.
            float origScale = getSaveScale$app_prodRelease();
            setSaveScale$app_prodRelease(getSaveScale$app_prodRelease() * mScaleFactor);
            // Example: at zoom 3.5 a factor of 1.5 would give 5.25; zoom is capped at 4 and the
            // factor becomes 4 / 3.5, about 1.14, so the matrix lands exactly on the cap.
            if (getSaveScale$app_prodRelease() > getMaxScale$app_prodRelease()) {
                setSaveScale$app_prodRelease(getMaxScale$app_prodRelease());
                mScaleFactor = getMaxScale$app_prodRelease() / origScale;

            } else if (getSaveScale$app_prodRelease() < getMinScale$app_prodRelease()) {
                setSaveScale$app_prodRelease(getMinScale$app_prodRelease());
                mScaleFactor = getMinScale$app_prodRelease() / origScale;
            }
            // Pan limits grow with zoom and have to be recomputed before the translation checks
            // below use them.
            setRight$app_prodRelease(getWidth$app_prodRelease() * getSaveScale$app_prodRelease() - getWidth$app_prodRelease() - (2 * getRedundantXSpace$app_prodRelease()) * getSaveScale$app_prodRelease());
            setBottom$app_prodRelease(getHeight$app_prodRelease() * getSaveScale$app_prodRelease() - getHeight$app_prodRelease() - (2 * getRedundantYSpace$app_prodRelease()) * getSaveScale$app_prodRelease());
            // This branch covers zoom levels where the bitmap still fits the view in at least one
            // direction.
            if (getOrigWidth$app_prodRelease() * getSaveScale$app_prodRelease() <= getWidth$app_prodRelease() || getOrigHeight$app_prodRelease() * getSaveScale$app_prodRelease() <= getHeight$app_prodRelease()) {
                getImageMatrix$app_prodRelease().postScale(mScaleFactor, mScaleFactor, detector.getFocusX(), detector.getFocusY());
                if (mScaleFactor < 1.0F) {
                    getImageMatrix$app_prodRelease().getValues(getM$app_prodRelease());
                    float x = getM$app_prodRelease()[Matrix.MTRANS_X];
                    float y = getM$app_prodRelease()[Matrix.MTRANS_Y];
                    // While zooming out, if the width now fits, only the vertical offset is pulled
                    // back within its limits; otherwise only the horizontal one is.
                    if (MathKt.roundToInt(getOrigWidth$app_prodRelease() * getSaveScale$app_prodRelease()) < getWidth$app_prodRelease()) {
                        if (y < -getBottom$app_prodRelease()) {
                            getImageMatrix$app_prodRelease().postTranslate(0.0F, -(y + getBottom$app_prodRelease()));

                        } else if (y > 0) {
                            getImageMatrix$app_prodRelease().postTranslate(0.0F, -y);
                        }

                    } else {
                        if (x < -getRight$app_prodRelease()) {
                            getImageMatrix$app_prodRelease().postTranslate(-(x + getRight$app_prodRelease()), 0.0F);

                        } else if (x > 0) {
                            getImageMatrix$app_prodRelease().postTranslate(-x, 0.0F);
                        }
                    }
                }

            } else {
                // With both directions overflowing the view, zooming about the finger focus can
                // expose an edge, so when shrinking both offsets are clamped back to 0 and -right
                // or -bottom.
                getImageMatrix$app_prodRelease().postScale(mScaleFactor, mScaleFactor, detector.getFocusX(), detector.getFocusY());
                getImageMatrix$app_prodRelease().getValues(getM$app_prodRelease());
                float x = getM$app_prodRelease()[Matrix.MTRANS_X];
                float y = getM$app_prodRelease()[Matrix.MTRANS_Y];
                if (mScaleFactor < 1.0F) {
                    if (x < -getRight$app_prodRelease()) {
                        getImageMatrix$app_prodRelease().postTranslate(-(x + getRight$app_prodRelease()), 0.0F);

                    } else if (x > 0) {
                        getImageMatrix$app_prodRelease().postTranslate(-x, 0.0F);

                    }
                    if (y < -getBottom$app_prodRelease()) {
                        getImageMatrix$app_prodRelease().postTranslate(0.0F, -(y + getBottom$app_prodRelease()));

                    } else if (y > 0) {
                        getImageMatrix$app_prodRelease().postTranslate(0.0F, -y);
                    }
                }
            }
            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            // Switching to pinch mode stops the drag code in onTouchEvent from also panning during
            // this gesture.
            setMode$app_prodRelease(2);
            return true;
        }
    }

    public RobotCameraView(Context context, AttributeSet attr) {
        super(context, attr);
        imageMatrix = new Matrix();
        lastTouch = new PointF();
        startPoint = new PointF();
        saveScale = 1.0F;
        minScale = 1.0F;
        maxScale = 4.0F;
        matrixValues = new float[9];
        robotBaseRadius = dpToPx(12.0F);
        fillPaint = new Paint();
        strokePaint = new Paint();
        iconPaint = new Paint();
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        gestureEnabled = true;
        scaleEnabled = true;
        // Clickable, so performClick from onTouchEvent runs the normal click handling.
        super.setClickable(true);
        initPaints();
        scaleDetector = new ScaleGestureDetector(context, (ScaleGestureDetector.OnScaleGestureListener)
                new ScaleListener());
        gestureDetector = new GestureDetector(context, (GestureDetector.OnGestureListener)
                new GestureListener());
        // Placeholder matrix until onMeasure replaces it with the fitted scale and centring offset
        // while zoom is 1.
        imageMatrix.setTranslate(1.0F, 1.0F);
        setImageMatrix(imageMatrix);
        // MATRIX scale type makes the ImageView draw with imageMatrix, which all zoom and pan code
        // edits.
        setScaleType(ScaleType.MATRIX);
    }

    public final void setRobotMap(final RobotMap newMap) {
        // Posted so that the bitmap and map are swapped on the view's UI thread; a null map leaves
        // the current display as it is.
        post(() -> {
            if (newMap == null) {
                return;
            }
            mapLoaded = true;
            // Also records the new bitmap's size for the next onMeasure fit.
            setImageBitmap(newMap.getBitmap());
            CameraExtra lastPoint = robotMap == null ? null : robotMap.getRobotLocation();
            CameraExtra newPoint = newMap.getRobotLocation();
            // The previous robot location is only logged, not used further.
            Timber.d("lastPoint: " + lastPoint + ", newPoint: " + newPoint);
            robotMap = newMap;
            invalidate();
        });
    }


    public final Function4<Integer, Float, Float, Boolean, Unit> getOnTap() {
        return (Function4<Integer, Float, Float, Boolean, Unit>) this.onTap;
    }

    public final void setOnTap(Function4<? super Integer, ? super Float, ? super Float, ? super Boolean, Unit> onTap) {
        this.onTap = onTap;
    }

    private final void drawCamera(Canvas canvas, MapCamera camera) {
        CameraExtra extra = camera.getExtra();
        if (extra == null) {

            Timber.i("mapCamera(" + camera.getCameraId() + ") location is null");
            return;
        }
        Timber.i("map camera location(map), x:" + extra.getX() + " y:" + extra.getY());
        Matrix matrix = getImageMatrix();

        // Projects the camera's bitmap-space position into view pixels, so markers follow zoom and
        // pan.
        float[] viewPoint = toViewPoint(extra, matrix);
        canvas.drawCircle(viewPoint[0], viewPoint[1], robotBaseRadius, fillPaint);
        if (camera.equals(selectedCamera)) {
            canvas.drawCircle(viewPoint[0], viewPoint[1], robotBaseRadius, strokePaint);
        }
        // The icon is loaded and rasterized on every draw of every camera.
        Drawable cameraDrawable = getResources().getDrawable(R.drawable.foundation_ic_videocam);
        if (cameraDrawable instanceof VectorDrawable) {
            Bitmap bitmap = companion.drawableToBitmap((VectorDrawable) cameraDrawable);
            float padding = 12;
            float robotBaseRadius = this.robotBaseRadius;
            // Example: at density 3 the radius is 36 px, so the icon is 72 - 12 = 60 px square.
            int iconSize = (int) ((robotBaseRadius * 2) - padding);
            float radius = this.robotBaseRadius;
            Bitmap newBitmap = Bitmap.createScaledBitmap(bitmap, iconSize, (int) ((radius * 2) - padding), false);
            float left = 6;
            // The 6 px offset from the circle's bounding-box corner is half the 12 px padding,
            // which centres the icon; with radius 36 it spans centre - 30 to centre + 30.
            canvas.drawBitmap(newBitmap, (viewPoint[0] - robotBaseRadius)+left, (viewPoint[1] - this.robotBaseRadius)+left, iconPaint);
        }
    }


    public final void setMessage(String viewMessage) {
        // Clears the map first so no camera markers are drawn over the message, then shows the
        // text and stops zoom and drag.
        post(() -> {
            robotMap = null;
            invalidate();
            showMessageBitmap(viewMessage);
            mapLoaded = false;
        });
    }

    private final Bitmap createMessageBitmap(String viewMessage) {
        float density = getResources().getDisplayMetrics().density;
        // Canvas is the full screen width by half the screen height, independent of the view's own
        // size; onMeasure later fits it like any other bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Resources.getSystem().getDisplayMetrics().widthPixels, (Resources.getSystem().getDisplayMetrics().heightPixels / 2), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Leaves 8 dp on each side; at density 2 on a 1080 px wide screen the text wraps at 1048
        // px and starts 16 px from the left.
        int targetWidth = canvas.getWidth() - (int) (16 * density);
        StaticLayout staticLayout = new StaticLayout(viewMessage, textPaint, targetWidth,
                Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, false);

        int targetHeight = staticLayout.getHeight();

        float x = (float) ((bitmap.getWidth() - targetWidth) / 2);
        // Vertical offset that centres the wrapped text block in the bitmap.
        float y = (float) ((bitmap.getHeight() - targetHeight) / 2);

        // Save and restore keep the translation from affecting any later drawing on this canvas.
        canvas.save();
        canvas.translate(x, y);
        staticLayout.draw(canvas);
        canvas.restore();

        return bitmap;
    }

    private final void drawCameraLayer(final Canvas canvas) {
        // Without a map there are no camera positions to project.
        if (robotMap == null) {
            return;
        }
        drawCameras(canvas);
    }

    private final void drawCameras(Canvas canvas) {
        // Cameras are read at draw time, so each setRobotMap shows up on the next invalidate.
        Iterable<MapCamera> cameras = robotMap == null ? null : robotMap.getCameras();
        if (cameras == null) {

            return;
        }

        for (MapCamera camera : cameras) {
            drawCamera(canvas, camera);
        }
    }

    private final void showMessageBitmap(String viewMessage) {
        setImageBitmap(createMessageBitmap(viewMessage));
    }

    private final void initPaints() {
        iconPaint.setAntiAlias(true);
        // -1 is the colour int with every channel at 255, opaque white, used for the icon and the
        // message text.
        iconPaint.setColor(-1);
        iconPaint.setStyle(Paint.Style.FILL);
        iconPaint.setStrokeWidth(0.0F);
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(getResources().getColor(R.color.foundation_green_bb));
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeWidth(0.0F);
        strokePaint.setAntiAlias(true);
        strokePaint.setColor(getResources().getColor(R.color.foundation_red));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(dpToPx(2.0F));

        textPaint.setColor(-1);

        float density = getResources().getDisplayMetrics().density;
        // The text size is 14 dp truncated to whole pixels.
        textPaint.setTextSize((int) (14 * density));
    }

    private final float[] toViewPoint(final CameraExtra location, final Matrix matrix) {
        // The boxed coordinates are unboxed here, so the caller must supply non-null x and y.
        float[] point = new float[]{(float) (double) location.getX(), (float) (double) location.getY()};
        matrix.mapPoints(point);
        return point;
    }

    private final float[] invertPoint(float x, float y, Matrix matrix) {
        float[] points = new float[]{x, y};
        Matrix inverted = new Matrix();
        // If the matrix cannot be inverted, the view coordinates are returned unmapped.
        if (matrix.invert(inverted)) {
            inverted.mapPoints(points);
        }
        return points;
    }

    private final float dpToPx(final float dp) {
        // Converts density-independent pixels to screen pixels using the current display density.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Markers are drawn after super.onDraw so they sit on top of the bitmap.
        drawCameraLayer(canvas);
        drawCameras(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = View.MeasureSpec.getSize(widthMeasureSpec);
        height = View.MeasureSpec.getSize(heightMeasureSpec);

        // Fit the bitmap into the view and center it
        float scale = Math.min(width / imageWidth, height / imageHeight);
        redundantYSpace = height - imageHeight * scale;
        // Continuing the example: 1000 - 500 = 1000 horizontal slack and 0 vertical, halved below
        // to a 250 px side margin.
        redundantXSpace = width - imageWidth * scale;
        redundantYSpace = redundantYSpace / 2.0F;
        redundantXSpace = redundantXSpace / 2.0F;

        // Continuing the example, origWidth and origHeight both come to 500.
        origWidth = width - 2 * redundantXSpace;
        origHeight = height - 2 * redundantYSpace;
        // Continuing the example at zoom 2: right = 2000 - 1000 - 1000 = 1000, so the image may
        // shift up to 1000 px left.
        right = width * saveScale - width - redundantXSpace * 2.0F * saveScale;
        bottom = height * saveScale - height - redundantYSpace * 2.0F * saveScale;
        // The fit is reapplied only at zoom 1, so a re-measure does not reset a view the user has
        // zoomed.
        if (saveScale == 1.0F) {
            imageMatrix.setScale(scale, scale);
            imageMatrix.postTranslate(redundantXSpace, redundantYSpace);
            setImageMatrix(imageMatrix);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean scaleActive;
        // Zoom and drag require a loaded map, so a message bitmap cannot be moved; taps still
        // reach the gesture detector.
        if (mapLoaded) {
            scaleActive = scaleEnabled;
        } else {
            scaleActive = false;
        }
        Timber.i("onTouch, mGestureEnabled=" + gestureEnabled  + " mScaleEnabled=" + scaleActive);
        boolean gestures = gestureEnabled;
        if (gestures || scaleActive) {
            if (gestures) {
                // The gesture detector sees every event, so taps are recognised even during drags.
                gestureDetector.onTouchEvent(event);
            }
            if (scaleActive) {
                scaleDetector.onTouchEvent(event);
                // Translation read before this event's move is applied; the drag limits below are
                // checked against it.
                imageMatrix.getValues(matrixValues);
                float x = matrixValues[Matrix.MTRANS_X];
                float y = matrixValues[Matrix.MTRANS_Y];

                PointF curr = new PointF(event.getX(), event.getY());
                int action = event.getActionMasked();
                int dragMode = 1;

                switch (action) {
                    case MotionEvent.ACTION_DOWN: {
                        lastTouch.set(event.getX(), event.getY());
                        startPoint.set(lastTouch);
                        mode = dragMode;
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        mode = 0;
                        int xDiff = (int) Math.abs(curr.x - startPoint.x);
                        int yDiff = (int) Math.abs(curr.y - startPoint.y);
                        // A lift within 3 px of the touch-down point on both axes counts as a
                        // click rather than a drag.
                        if (xDiff < 3 && yDiff < 3) {
                            performClick();
                        }
                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        // Drag applies during a pinch, or with one finger only when zoomed in; at
                        // minimum zoom a single-finger drag does nothing.
                        if (mode == 2 || mode == dragMode && saveScale > minScale) {
                            float dxx = curr.x - lastTouch.x;
                            float dyx = curr.y - lastTouch.y;
                            float fixTransX = MathKt.roundToInt(origWidth * saveScale);
                            float fixTransY = MathKt.roundToInt(origHeight * saveScale);

                            // Keep the image edges inside the view while dragging
                            if (fixTransX < width) {
                                if (y + dyx > 0) {
                                    // Example: y = -50, bottom = 300 and a drag of +80 would give
                                    // +30, so the step is cut to +50 and the top edge stops at 0.
                                    dyx = -y;

                                } else if (y + dyx < -bottom) {
                                    dyx = -(y + bottom);
                                }
                                dxx = 0;

                            } else if (fixTransY < height) {
                                if (x + dxx > 0) {
                                    dxx = -x;

                                } else if (x + dxx < -right) {
                                    dxx = -(x + right);
                                }
                                dyx = 0;

                            } else {
                                if (x + dxx > 0) {
                                    dxx = -x;

                                } else if (x + dxx < -right) {
                                    dxx = -(x + right);
                                }

                                if (y + dyx > 0) {
                                    dyx = -y;

                                } else if (y + dyx < -bottom) {
                                    dyx = -(y + bottom);
                                }
                            }
                            imageMatrix.postTranslate(dxx, dyx);
                            // Updated only when a move is applied, so the next step is measured
                            // from the last applied position.
                            lastTouch.set(curr.x, curr.y);
                        }
                        break;
                    }

                    case MotionEvent.ACTION_POINTER_DOWN: {
                        // The second finger resets the reference point, so the pinch does not
                        // start with a jump from the old drag position.
                        lastTouch.set(event.getX(), event.getY());
                        startPoint.set(lastTouch);
                        mode = 2;
                        break;
                    }
                    case MotionEvent.ACTION_POINTER_UP: {
                        mode = 0;
                        break;
                    }
                }
                // Pushes the matrix the scale listener and drag code changed in place to the view;
                // invalidate redraws the markers in their new places.
                setImageMatrix(imageMatrix);
                invalidate();
            }
            return true;
        }
        return false;
    }

    public final Matrix getImageMatrix$app_prodRelease() {
        return this.imageMatrix;
    }

    /**
     * Replaces only the field; the view uses the new matrix after the next setImageMatrix call in
     * onTouchEvent or onMeasure.
     */
    public final void setImageMatrix$app_prodRelease(Matrix imageMatrix) {
        this.imageMatrix = imageMatrix;
    }

    public final PointF getStart$app_prodRelease() {
        return this.startPoint;
    }

    public final void setStart$app_prodRelease(PointF startPoint) {
        this.startPoint = startPoint;
    }


    public final float getRedundantXSpace$app_prodRelease() {
        return this.redundantXSpace;
    }

    public final void setRedundantXSpace$app_prodRelease(float redundantXSpace) {
        this.redundantXSpace = redundantXSpace;
    }


    public final float getRedundantYSpace$app_prodRelease() {
        return this.redundantYSpace;
    }

    public final void setRedundantYSpace$app_prodRelease(float redundantYSpace) {
        this.redundantYSpace = redundantYSpace;
    }


    public final float getOrigWidth$app_prodRelease() {
        return this.origWidth;
    }

    public final void setOrigWidth$app_prodRelease(float origWidth) {
        this.origWidth = origWidth;
    }


    public final float getOrigHeight$app_prodRelease() {
        return this.origHeight;
    }

    public final void setOrigHeight$app_prodRelease(float origHeight) {
        this.origHeight = origHeight;
    }


    public final float getSaveScale$app_prodRelease() {
        return this.saveScale;
    }

    public final void setSaveScale$app_prodRelease(float saveScale) {
        // Setting this does not move the image or recompute the pan limits; those follow the next
        // pinch or measure.
        this.saveScale = saveScale;
    }


    public final float getWidth$app_prodRelease() {
        return this.width;
    }

    public final void setWidth$app_prodRelease(float width) {
        this.width = width;
    }


    public final float getHeight$app_prodRelease() {
        return this.height;
    }

    public final void setHeight$app_prodRelease(float height) {
        this.height = height;
    }


    public final float getRight$app_prodRelease() {
        return this.right;
    }

    public final void setRight$app_prodRelease(float right) {
        this.right = right;
    }


    public final float getBottom$app_prodRelease() {
        return this.bottom;
    }

    public final void setBottom$app_prodRelease(float bottom) {
        this.bottom = bottom;
    }


    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        // The size recorded here is what onMeasure fits into the view, so a layout pass has to
        // follow for the new bitmap to be fitted.
        this.imageWidth = bm.getWidth();
        this.imageHeight = bm.getHeight();
    }

    public final float getMinScale$app_prodRelease() {
        return this.minScale;
    }

    public final void setMinScale$app_prodRelease(float minScale) {
        this.minScale = minScale;
    }


    public final float getMaxScale$app_prodRelease() {
        return this.maxScale;
    }

    public final void setMaxScale$app_prodRelease(float maxScale) {
        this.maxScale = maxScale;
    }


    public final int getMode$app_prodRelease() {
        return this.mode;
    }

    public final void setMode$app_prodRelease(int mode) {
        this.mode = mode;
    }


    /**
     * Scratch array shared by the scale listener and onTouchEvent for reading matrix values; its
     * contents are overwritten on each read.
     */
    public final float[] getM$app_prodRelease() {
        return this.matrixValues;
    }

    public final void setM$app_prodRelease(float[] matrixValues) {
        this.matrixValues = matrixValues;
    }

    public static final class Companion {
        private Companion() {
        }

        private final Bitmap drawableToBitmap(VectorDrawable drawable) {
            // Rasterizes the vector at its intrinsic pixel size; drawCamera then scales the result
            // to the marker size.
            Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        }
    }
}
