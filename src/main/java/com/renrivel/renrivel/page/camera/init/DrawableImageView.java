/*
 * Image view on which the user draws a polygon by touch. Points are kept in view pixels. A tap
 * away from all points adds one. A tap near a point selects it for dragging. A tap near the first
 * point appends that same Point again, which closes the shape. Each draw rebuilds the path and,
 * when the shape is closed, sets closed and notifies the listener. The polygon is exchanged as
 * comma-separated x,y ratios of width and height: getPointsWhenClosed writes them and setPoints
 * reads them back. The setDrawable flag switches the view to display only.
 */
package com.renrivel.renrivel.page.camera.init;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import com.renrivel.renrivel.R;
import com.renrivel.renrivel.context.AppContext;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DrawableImageView
    extends AppCompatImageView {

  private Paint linePaint;

  private Paint pointPaint;

  private Paint firstPointPaint;

  private Paint fillPaint;

  private Path path;

  /**
   * Pixel coordinates. When closed, the last element equals the first: the same object after a
   * touch close, an equal copy after setPoints.
   */
  private List<DrawableImageView.Point> points;

  /**
   * A reference into points, so moving it moves the stored vertex. After a touch close, the first
   * and last entries are one object and move together.
   */
  private DrawableImageView.Point selectedPoint;

  /**
   * Only drawPolygon sets this to true, and only reset sets it back. While true, taps add no new
   * points.
   */
  private boolean closed;

  private boolean drawable = true;

  /**
   * The last string given to setPoints, kept so the ratios can be turned into pixels again when
   * the size changes.
   */
  private String pointsString;

  private OnClosedStateChangeListener closedStateListener;

  public static class Point {

    private float x;

    private float y;

    Point(float x, float y) {
      this.x = x;
      this.y = y;
    }

    /**
     * No square root is taken, so callers compare against a squared radius. touchRadius 1800 means
     * about 42.4 px.
     */
    double distanceSquared(DrawableImageView.Point point) {
      return Math.pow((this.getX() - point.getX()), 2.0)
          + Math.pow((this.getY() - point.getY()), 2.0);
    }

    float getX() {
      return x;
    }

    float getY() {
      return y;
    }

    void setX(float x) {
      this.x = x;
    }

    void setY(float y) {
      this.y = y;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) {
        return true;
      }
      if (other == null) {
        return false;
      }
      if (!(other instanceof DrawableImageView.Point)) {
        return false;
      }
      DrawableImageView.Point otherPoint = (DrawableImageView.Point) other;
      // Exact float comparison. Closure detection relies on the last point being the same object
      // or computed identically.
      return this.getX() == otherPoint.getX() && this.getY() == otherPoint.getY();
    }
  }

  public DrawableImageView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public DrawableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    points = new ArrayList<>();

    int primaryColor = AppContext.INSTANCE.getApplication().getResources().getColor(R.color.primary);
    int transparentPrimary = AppContext.INSTANCE.getApplication().getResources().getColor(R.color.primary_transparent);
    path = new Path();
    linePaint = new Paint();
    linePaint.setAntiAlias(true);
    linePaint.setColor(primaryColor);
    linePaint.setStyle(Paint.Style.STROKE);
    linePaint.setStrokeWidth(dpToPx(1.0f));

    fillPaint = new Paint();
    fillPaint.setAntiAlias(true);
    fillPaint.setColor(transparentPrimary);
    fillPaint.setStyle(Paint.Style.FILL);

    pointPaint = new Paint();
    pointPaint.setAntiAlias(true);
    pointPaint.setColor(primaryColor);
    pointPaint.setStyle(Paint.Style.FILL_AND_STROKE);
    pointPaint.setStrokeWidth(dpToPx(1.0f));

    firstPointPaint = new Paint();
    firstPointPaint.setAntiAlias(true);
    firstPointPaint.setColor(primaryColor);
    firstPointPaint.setStyle(Paint.Style.STROKE);
    firstPointPaint.setStrokeWidth(dpToPx(1.0f));
  }

  private float dpToPx(float dp) {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
  }

  /**
   * The path is cleared and rebuilt on every draw. With no points it stays empty, so onDraw adds
   * nothing.
   */
  private void drawPolygon(Canvas canvas) {
    path.reset();

    int pointRadius = (int) dpToPx(6f);

    if (points == null || points.isEmpty()) {
      return;
    }

    for (int i = 0; i < points.size(); i++) {
      float x = points.get(i).getX();
      float y = points.get(i).getY();
      if (i == 0) {
        // Draw the initial point specially
        if (drawable) {
          canvas.drawCircle(x, y, pointRadius, firstPointPaint);
        }
        path.moveTo(x, y);
      } else {
        if (drawable) {
          canvas.drawCircle(x, y, pointRadius, pointPaint);
        }
        path.lineTo(x, y);
      }
    }

    // Touch closing allows two distinct vertices: taps at A, then B, then near A give [A, B, A],
    // which passes this check and counts as closed.
    if (points.size() < 3) {
      // Need at least three point to form a polygon
      return;
    }
    if (points.get(0).equals(points.get(points.size() - 1))) {
      path.close();
      closed = true;
      // This runs on every draw while the shape is closed, so the listener receives true
      // repeatedly, not just once.
      notifyClosedStateChanged();
    }
  }

  private void dragSelectedPoint(float x, float y) {

    // Drags that leave the view vertically are ignored. x is not bounded.
    if (y < 0 || y > getHeight()) {
      return;
    }
    if (selectedPoint == null) {
      return;
    }
    selectedPoint.setX(x);
    selectedPoint.setY(y);
  }

  private void selectOrAddPoint(float x, float y) {
    double touchRadius = 1800.0;
    DrawableImageView.Point touchedPoint = new DrawableImageView.Point(x, y);
    int nearestPointIndex = findNearestPointIndex(touchedPoint, points, touchRadius);
    if (nearestPointIndex != -1) {
      // Close the polygon when touching the first point
      if (nearestPointIndex == 0 && points.size() >= 2 && !closed) {
        points.add(points.get(nearestPointIndex));
      }
      selectedPoint = points.get(nearestPointIndex);
    } else {
      // A tap in empty space drops the selection. It adds a point only while the shape is open.
      selectedPoint = null;
      if (!closed) {
        points.add(touchedPoint);
      }
    }
  }

  /**
   * Returns the lowest index within the radius, not necessarily the closest point. In a closed
   * list, index 0 therefore wins over the repeated last entry.
   */
  public static int findNearestPointIndex(
      DrawableImageView.Point touchedPoint,
      List<DrawableImageView.Point> points,
      double touchRadius) {
    if (points.isEmpty()) {
      return -1;
    }
    for (int i = 0; i < points.size(); i++) {
      DrawableImageView.Point point = points.get(i);
      if (touchedPoint.distanceSquared(point) < touchRadius) {
        return i;
      }
    }
    return -1;
  }

  /**
   * Clearing pointsString stops a later resize from restoring the old shape. The listener is told
   * false, and drawing is enabled again.
   */
  public void reset() {
    pointsString = null;
    points = new ArrayList<>();
    closed = false;

    notifyClosedStateChanged();

    drawable = true;

    invalidate();
  }

  /**
   * Open shapes give an empty string. The loop skips the repeated last point. The US locale keeps
   * '.' as the decimal mark so commas only separate values. For example, (100,50), (200,50) and
   * (150,150) in a 400x200 view give "0.25,0.25,0.5,0.25,0.375,0.75".
   */
  public String getPointsWhenClosed() {
    if (!closed) {
      return "";
    }
    DecimalFormat decimalFormat = new DecimalFormat("#.####", DecimalFormatSymbols.getInstance(Locale.US));
    int width = getWidth();
    int height = getHeight();

    StringBuilder pointString = new StringBuilder();

    for (int i = 0; i < points.size() - 1; i++) {
      Point point = points.get(i);

      float xPostRatio = point.getX() / width;
      float yPostRatio = point.getY() / height;

      pointString.append(decimalFormat.format(xPostRatio));
      pointString.append(",");
      pointString.append(decimalFormat.format(yPostRatio));
      pointString.append(",");
    }
    // Removes the trailing comma left by the loop.
    if (pointString.length() > 0) {
      pointString.deleteCharAt(pointString.length() - 1);
    }
    return pointString.toString();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    drawPolygon(canvas);
    // The outline is always stroked, and the translucent fill is added only once closed.
    canvas.drawPath(path, linePaint);
    if (closed) {
      canvas.drawPath(path, fillPaint);
    }
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    // Ratios applied before layout map to 0 px because the size is 0, so they are applied again
    // here against the real size.
    if (pointsString != null) {
      setPoints(pointsString);
    }
  }

  @SuppressLint("ClickableViewAccessibility")
  @Override
  public boolean onTouchEvent(MotionEvent event) {

    // In display-only mode touches go to the base class and the points are never changed.
    if (!drawable) {
      return super.onTouchEvent(event);
    }

    float x = event.getX();
    float y = event.getY();

    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        selectOrAddPoint(x, y);
        invalidate();
        break;
      case MotionEvent.ACTION_UP:
        break;
      case MotionEvent.ACTION_MOVE:
        dragSelectedPoint(x, y);
        invalidate();
        break;
      default:
        break;
    }
    // Returning true consumes ACTION_DOWN, which is what makes the following MOVE events arrive
    // here.
    return true;
  }

  private void notifyClosedStateChanged() {
    if (closedStateListener != null) {
      closedStateListener.onClosedStateChanged(closed);
    }
  }

  public void setClosedStateChangeListener(OnClosedStateChangeListener listener) {
    this.closedStateListener = listener;
  }

  public void setDrawable(boolean drawable) {
    this.drawable = drawable;
  }

  public void setPoints(String pointsString) {
    this.pointsString = pointsString;

    // This only clears the list; closed and the listener are left as they were.
    if (pointsString == null || pointsString.isEmpty()) {
      points.clear();
      return;
    }

    String[] pointsRatio = pointsString.split(",");

    List<DrawableImageView.Point> newPoints = new ArrayList<>();

    // The string must hold an even count of parseable numbers, or the indexing or parseFloat
    // throws.
    for (int i = 0; i < pointsRatio.length; i += 2) {
      newPoints.add(new Point(Float.parseFloat(pointsRatio[i]) * getWidth(), Float.parseFloat(pointsRatio[i + 1]) * getHeight()));
    }
    // Repeat the first point so the polygon is closed
    for (int i = 0; i < 2; i += 2) {
      // Runs once, with i = 0. It adds a new Point computed exactly like the first, so equals
      // matches and the next draw sets closed. Because it is a separate object, a later drag of
      // the first point leaves this one where it was.
      newPoints.add(new Point(Float.parseFloat(pointsRatio[i]) * getWidth(), Float.parseFloat(pointsRatio[i + 1]) * getHeight()));
    }

    // The list is replaced rather than edited, so any earlier selectedPoint no longer belongs to
    // points.
    this.points = newPoints;

    invalidate();
  }
}
