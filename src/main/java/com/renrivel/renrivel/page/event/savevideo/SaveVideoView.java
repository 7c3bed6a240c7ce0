/*
 * Draws a vertical day timeline with two draggable markers that choose the start and end second of
 * a clip, shading the time outside that range. A child TimelineView2 fills the view and draws the
 * timeline from the lists this view supplies as its TimelineDataSource; dispatchDraw then paints
 * shading, lines, triangles and time labels on top. While attached, the child's update observable
 * reports its current second and triggers redraws. A down event within touchSlop of a visible
 * marker is intercepted, and later moves drag that marker, clamped against the other one.
 */
package com.renrivel.renrivel.page.event.savevideo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.renrivel.renrivel.R;
import com.renrivel.renrivel.core.entity.Snapshot;
import com.renrivel.renrivel.core.entity.CompositeFragment;
import com.renrivel.renrivel.networking.cameras.VideoFragment;
import com.renrivel.renrivel.screens.timeline.TimelineView2;
import com.renrivel.renrivel.screens.timeline.TimelineDataSource;
import com.renrivel.renrivel.utils.TimeUtilsKt;


import java.util.List;
import timber.log.Timber;
import io.reactivex.disposables.CompositeDisposable;

/**
 * 保存视频时选择开始/结束时间的时间轴视图
 */
public class SaveVideoView extends ViewGroup implements TimelineDataSource {
    private Paint textPaint;
    private Paint linePaint;
    private Paint markerPaint;
    private Paint overlayPaint;

    private int cursorMarginLeft = (int) dpToPx(70);
    private int lineWidth = (int) dpToPx(1);
    private int padding = (int) dpToPx(10);
    private int textSize = (int) dpToPx(16);
    /**
     * Read only by the child timeline through the data-source getters; nothing in this view
     * changes these edge settings.
     */
    boolean edgeEffectEnabled = false;
    int edgeColor = getResources().getColor(R.color.foundation_green);

    private List<CompositeFragment> videoFragments = null;
    private List<VideoFragment> eventClips = null;
    private List<Snapshot> snapshots = null;

    private int timelineEndSecond = 24 * 3600; //从0开始对齐到00:00:00，整天的秒数
    private int touchMode = 0; //触摸模式，0 - 未触摸，1 - 拖开始，2 - 拖结束
    private float touchSlop = dpToPx(12);
    
    /**
     * Seconds per pixel, shared with the child timeline; the constructor replaces this default
     * with 2 through setScaleRatio.
     */
    private int scaleRatio = 4; //4秒/px
    /**
     * Selected range in seconds from midnight; the defaults 3600 and 7200 are 01:00 and 02:00
     * until the setters or a drag change them.
     */
    private int saveVideoStartSecond = 3600;
    private int startMarkerY = Integer.MIN_VALUE; //开始标记的y位置
    private int endMarkerY = Integer.MIN_VALUE; //结束标记的y位置
    private int saveVideoEndSecond = 7200;
    private Path startMarkerPath = new Path();
    private Path endMarkerPath = new Path();

    private float markerSize = dpToPx(10);
    TimelineView2 timelineView;

    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Only used to skip repeated updates in onCurrentSecondChanged; drawing and yToSecond read the
     * child timeline's own current second instead.
     */
    private int currentSecond = -1; //当前时间（0点开始计时的秒数）

    /**
     * init must run before setScaleRatio, because setScaleRatio forwards the ratio to the
     * timelineView that init creates.
     */
    public SaveVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        setScaleRatio(2);
    }

    /**
     * The child receives this view as its data source, and onLayout sizes it to this view's full
     * bounds.
     */
    private void createTimelineView(Context context) {
        timelineView = new TimelineView2(context, this);
        timelineView.setFirstBarEndpointRatio(0.36);
        timelineView.setSecondBarEndpointRatio(0.40);
        timelineView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(timelineView);
    }

    /**
     * The reference row sits a quarter of the height down; overlays are drawn before markers so
     * the lines, triangles and labels appear above the shading.
     */
    private void drawTimeline(Canvas canvas) {
        int offsetY = getHeight() / 4;
        int topSecond = timelineView.getDrawStartSecond();
        int bottomSecond = timelineView.getDrawEndSecond();
        int currentSecond = timelineView.getCurrentSecond();

        drawOverlay(canvas, saveVideoStartSecond, offsetY, topSecond, bottomSecond, currentSecond, true);
        drawOverlay(canvas, saveVideoEndSecond, offsetY, topSecond, bottomSecond, currentSecond, false);
        drawMarker(canvas, saveVideoStartSecond, offsetY, topSecond, bottomSecond, currentSecond, true);
        drawMarker(canvas, saveVideoEndSecond, offsetY, topSecond, bottomSecond, currentSecond, false);
    }

    private void drawMarker(Canvas canvas, int second, int offsetY, int topSecond, int bottomSecond, int currentSecond, boolean isTop) {
        if (second >= topSecond && second <= bottomSecond)
        {
            // With scaleRatio 2, height 800 (offsetY 200) and current second 3000, a marker at
            // 3600 lands at y = 600 / 2 + 200 = 500; integer division drops any fractional pixel.
            int y = (second - currentSecond) / scaleRatio + offsetY;
            //线
            canvas.drawLine(padding, y, getWidth(), y, linePaint);
            int textY = 0;

            if (isTop) {
                // Recorded only while the marker is on screen; otherwise it is cleared so hit
                // testing does not match it.
                startMarkerY = y;
                textY = y - (int) dpToPx(4);
                startMarkerPath.reset();
                // Downward-pointing equilateral triangle with side markerSize, tip at textY and
                // base one height (markerSize * sqrt(3) / 2) above it.
                startMarkerPath.moveTo(padding, (float) (textY - markerSize / 2 * Math.sqrt(3)));
                startMarkerPath.lineTo(padding + markerSize, (float) (textY - markerSize / 2 * Math.sqrt(3)));
                startMarkerPath.lineTo(padding + markerSize / 2, textY);
                startMarkerPath.close();
                canvas.drawPath(startMarkerPath, markerPaint);
            }
            else {
                endMarkerY = y;
                // The end label's baseline sits below the line so its text hangs under it, and the
                // triangle's tip is 8dp below the line.
                textY = y + textSize + (int) dpToPx(2);
                int markerY = y + (int) dpToPx(8);
                endMarkerPath.reset();
                // Upward-pointing equilateral triangle mirroring the start marker: tip at markerY,
                // base one triangle height lower.
                endMarkerPath.moveTo(padding, (float) (markerY + markerSize / 2 * Math.sqrt(3)));
                endMarkerPath.lineTo(padding + markerSize, (float) (markerY + markerSize / 2 * Math.sqrt(3)));
                endMarkerPath.lineTo(padding + markerSize / 2, markerY);
                endMarkerPath.close();
                canvas.drawPath(endMarkerPath, markerPaint);
            }

            //文本
            String str = TimeUtilsKt.formatTime12(second);
            // Text starts 4dp to the right of the triangle, which spans padding to padding +
            // markerSize.
            canvas.drawText(str, padding + markerSize + dpToPx(4), textY, textPaint);
        }
        else if (isTop)
            startMarkerY = Integer.MIN_VALUE;
        else
            endMarkerY = Integer.MIN_VALUE;
    }

    /**
     * Shades time outside the selection: above the start line for the start, below the end line
     * for the end.
     */
    private void drawOverlay(Canvas canvas, int second, int offsetY, int topSecond, int bottomSecond, int currentSecond, boolean isTop) {
        if (second >= topSecond && second <= bottomSecond) {
            int y = (second - currentSecond) / scaleRatio + offsetY;
            if (isTop)
                canvas.drawRect(0, 0, getWidth(), y, overlayPaint);
            else
                canvas.drawRect(0, y, getWidth(), getHeight(), overlayPaint);
        }
        else
        {
            // When the start lies below the visible range, or the end above it, every visible
            // second is outside the selection, so the whole view is shaded; a start above or an
            // end below the visible range shades nothing for that side.
            if (isTop && second > bottomSecond)
                canvas.drawRect(0, 0, getWidth(), getHeight(), overlayPaint);
            if (!isTop && second < topSecond)
                canvas.drawRect(0, 0, getWidth(), getHeight(), overlayPaint);
        }
    }

    private void initPaints() {
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(ContextCompat.getColor(getContext(), R.color.foundation_green));
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.LEFT);
        linePaint = new Paint();
        linePaint.setStrokeWidth(lineWidth);
        linePaint.setColor(ContextCompat.getColor(getContext(), R.color.foundation_green));
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        markerPaint = new Paint();
        markerPaint.setStyle(Paint.Style.FILL);
        markerPaint.setColor(ContextCompat.getColor(getContext(), R.color.foundation_green));
        overlayPaint = new Paint();
        overlayPaint.setStyle(Paint.Style.FILL);
        overlayPaint.setColor(ContextCompat.getColor(getContext(), R.color.white_66));
    }

    private void init(Context context) {
        // Clears the ViewGroup default of skipping its own draw pass.
        setWillNotDraw(false);
        initPaints();
        createTimelineView(context);
    }

    /**
     * The Integer packs two values: the low 20 bits hold the second and bits 20-21 a mode.
     * Example: 3600 | (1 << 20) = 0x100E10 gives second 3600 and mode 1. Updates with mode 2 are
     * not logged.
     */
    private void onCurrentSecondChanged(Integer secondObject) {
        int second = secondObject & 0xfffff;
        int userMode = (secondObject & 0x300000) >> 20;

        boolean equal2Current = currentSecond == second;
        if (userMode != 2)
            Timber.i("current_second:" + second + " user_mode:" + userMode + " equal_to_current:" + equal2Current);

        // An unchanged second returns early so repeated updates don't redraw; postInvalidate works
        // from any thread the observable emits on.
        if (equal2Current)
            return;
        currentSecond = second;
        postInvalidate(); //触发重绘
    }

    private float dpToPx(float dp) {
        Resources r = getResources();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
    }

    /**
     * Inverse of the placement in drawMarker: with height 800, ratio 2 and current second 3000, y
     * = 500 gives (500 - 200) * 2 + 3000 = 3600; the cast truncates toward zero.
     */
    private int yToSecond(float y) {
        int offsetY = getHeight() / 4;
        int currentSecond = timelineView.getCurrentSecond();
        return (int) ((y - offsetY) * scaleRatio + currentSecond);
    }

    /**
     * Keeps this view's mapping and the child's in step; if they differed, the markers would not
     * line up with the drawn timeline.
     */
    private void setScaleRatio(int scaleRatio) {
        this.scaleRatio = scaleRatio;
        timelineView.setScaleRatio(scaleRatio);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children draw first, so the shading and markers cover the timeline.
        super.dispatchDraw(canvas);
        drawTimeline(canvas);
    }

    @Override
    public int getCursorMarginLeft() {
        return cursorMarginLeft;
    }

    @Override
    public int getEdgeColor() {
        return edgeColor;
    }

    @Override
    public boolean getEdgeEffectEnabled() {
        return edgeEffectEnabled;
    }

    @Override
    public List<VideoFragment> getEventClips() {
        return eventClips;
    }

    public int getSaveVideoEndSecond() {
        return saveVideoEndSecond;
    }

    public int getSaveVideoStartSecond() {
        return saveVideoStartSecond;
    }

    @Override
    public List<Snapshot> getSnapshots() {
        return snapshots;
    }

    @Override
    public List<CompositeFragment> getVideoFragments() {
        return videoFragments;
    }

    /**
     * The markers follow this range because drawTimeline reads the child's draw start and end
     * seconds.
     */
    public void setVisibleRange(int topSecond, int bottomSecond) {
        timelineView.setProgress(topSecond, bottomSecond);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The subscription lives only while attached; onDetachedFromWindow removes it.
        disposables.add(timelineView.getUpdateObservable().subscribe(secondObj -> onCurrentSecondChanged(secondObj)));
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // clear, unlike dispose, leaves the container usable, so a later attach can subscribe
        // again.
        disposables.clear();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        float y = event.getY();

        // Takes a down event near either marker away from the child timeline so that this view
        // handles the drag. Both marker y values start off screen.
        if (event.getAction() == MotionEvent.ACTION_DOWN && (Math.abs(y - startMarkerY) < touchSlop)) {
            return true;
        }
        else if (event.getAction() == MotionEvent.ACTION_DOWN && (Math.abs(y - endMarkerY) < touchSlop)){
            return true;
        }
        return false;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The child gets this view's full width and height in local coordinates, and is only laid
        // out again when the bounds change.
        if (!changed)
            return;
        timelineView.layout(0, 0, right - left - 0, bottom - top - 0);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float y = event.getY();

        // Same hit test as onInterceptTouchEvent; when both markers are within touchSlop the start
        // wins, and a down near neither returns false so this view does not take the gesture.
        if (event.getAction() == MotionEvent.ACTION_DOWN && (Math.abs(y - startMarkerY) < touchSlop)) {
            touchMode = 1;
            return true;
        }
        else if (event.getAction() == MotionEvent.ACTION_DOWN && (Math.abs(y - endMarkerY) < touchSlop)) {
            touchMode = 2;
            return true;
        }
        else if (event.getAction() == MotionEvent.ACTION_MOVE && touchMode == 1) {
            int second = yToSecond(y);
            saveVideoStartSecond = second;

            // Keeps the span between 75 and 1800 seconds and the start at or after 0. Example with
            // end 7200: dragging to 7180 gives 7125, and dragging to 5000 gives 5400.
            if (saveVideoStartSecond > saveVideoEndSecond - 60 * 75 / 60)
                saveVideoStartSecond = saveVideoEndSecond - 60 * 75 / 60;
            else if (saveVideoStartSecond < 0 || saveVideoStartSecond < saveVideoEndSecond - 60 * 1800 / 60)
                saveVideoStartSecond = Math.max(0, saveVideoEndSecond - 60 * 1800 / 60);
            invalidate();
            return true;
        }
        else if (event.getAction() == MotionEvent.ACTION_MOVE && touchMode == 2) {
            int second = yToSecond(y);
            saveVideoEndSecond = second;
            // Keeps the end 75 to 1800 seconds after the start and not past timelineEndSecond.
            // Example with start 3600: dragging to 3620 gives 3675, and dragging to 6000 gives
            // 5400.
            if (saveVideoEndSecond < saveVideoStartSecond + 60 * 75 / 60)
                saveVideoEndSecond = saveVideoStartSecond + 75 * 60 / 60;
            else if (saveVideoEndSecond > timelineEndSecond || saveVideoEndSecond > saveVideoStartSecond + 60 * 1800 / 60)
                saveVideoEndSecond = Math.min(timelineEndSecond, saveVideoStartSecond + 60 * 1800 / 60);
            Timber.i("mEndSecond: " + saveVideoEndSecond + "mTimelineEnd: " + timelineEndSecond);
            invalidate();
            return true;
        }
        else if (event.getAction() == MotionEvent.ACTION_UP && touchMode != 0) {
            // After the reset, moves are ignored until a new down lands on a marker.
            touchMode = 0;
            return true;
        }
        return false;
    }

    /**
     * Sets the last allowed second for both the end-marker clamp and the child timeline; the
     * current selection is not clamped again here.
     */
    public void setEndSecond(int second) {
        timelineEndSecond = second;
        timelineView.setEndSecond(second);
        Timber.i("timeline end second: " + timelineEndSecond);
    }

    /**
     * The data setters invalidate only the child, since the child reads these lists through the
     * data-source getters.
     */
    public void setEventClips(List<VideoFragment> fragments) {
        eventClips = fragments;
        timelineView.invalidate();
    }

    /**
     * Capped at timelineEndSecond, so setEndSecond should come first when both change; neither
     * selection setter redraws by itself.
     */
    public void setSaveVideoEndSecond(int saveVideoEndSecond) {
        this.saveVideoEndSecond = saveVideoEndSecond;
        if (this.saveVideoEndSecond > timelineEndSecond)
            this.saveVideoEndSecond = timelineEndSecond;
    }

    public void setSaveVideoStartSecond(int saveVideoStartSecond) {
        this.saveVideoStartSecond = saveVideoStartSecond;
    }

    public void setSnapshots(List<Snapshot> snapshots) {
        this.snapshots = snapshots;
        timelineView.invalidate();
    }

    public void setVideoFragments(List<CompositeFragment> fragments) {
        videoFragments = fragments;
        timelineView.invalidate();
    }
}
