/*
 * Draws a time label and a horizontal guide line over a full-size TimelineView2 child. The view
 * creates that child with itself as the TimelineDataSource, so the getters here supply the clips,
 * snapshots, fragments, cursor margin and edge settings. While attached, it subscribes to the
 * child's update stream and redraws only when the packed second changes. The setters store each
 * list and invalidate the child, and setRange and setEndSecond pass straight through to it.
 */
package com.renrivel.renrivel.screens.timeline;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.renrivel.renrivel.R;
import com.renrivel.renrivel.core.entity.CompositeFragment;
import com.renrivel.renrivel.core.entity.Snapshot;
import com.renrivel.renrivel.networking.cameras.VideoFragment;
import com.renrivel.renrivel.utils.TimeUtilsKt;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import timber.log.Timber;

import java.util.List;

public class TimelineView extends ViewGroup implements TimelineDataSource {
  private Paint linePaint;

  private Paint textPaint;

  /**
   * These pixel sizes are set in field initializers. Those run after the superclass constructor,
   * so getResources already works.
   */
  private int cursorMarginLeft = (int) dpToPx(70);

  private int strokeWidth = (int) dpToPx(1);

  private int textX = (int) dpToPx(10);

  private int textSize = (int) dpToPx(10);



  TimelineView2 contentView;

  private int layoutLeft = 0;

  private int layoutTop = 0;

  private int layoutRight = 0;

  private int layoutBottom = 0;


  boolean edgeEffectEnabled = false;

  int edgeColor = getResources().getColor(R.color.foundation_green);

  private List<CompositeFragment> videoFragments = null;

  private List<VideoFragment> eventClips = null;

  private List<Snapshot> snapshots = null;

  /**
   * Cleared rather than disposed on detach, so it can take a new subscription when the view is
   * attached again.
   */
  private CompositeDisposable subscriptions = new CompositeDisposable();

  public TimelineView(Context context, AttributeSet attrs ) {
    super(context, attrs);

    init(context);
  }


  private void initContentView(Context context) {
    contentView = new TimelineView2(context, this);
    contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT));

    addView(contentView);
  }

  /**
   * A masked second is never negative, so -1 makes the first update always redraw.
   */
  private int lastSecond = -1;

  // The update value packs the current second in the low 20 bits and the user mode in bits 20-21
  private void onTimelineChanged(Integer state) {
    // For example, state 1052176 is (1 << 20) + 3600, which gives second 3600 and user mode 1. It
    // is logged, and it is redrawn if the last second was different.
    int currentSecond = state & 0xFFFFF;
    int userMode = (state & 0x300000) >> 20;
    boolean equalToCurrentTime = lastSecond == currentSecond;
    if (userMode != 2 ) {
      Timber.e("current_second:" + currentSecond + " user_mode:" + userMode + " equal_to_current:" + equalToCurrentTime);

    }

    if (equalToCurrentTime) {
      return;
    }
    lastSecond = currentSecond;
    postInvalidate();
  }

  private float dpToPx(float dp) {
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
        getResources().getDisplayMetrics());
  }

  @Override
  protected void dispatchDraw(Canvas canvas) {
    // Children draw first, so the line and label end up on top of the content view.
    super.dispatchDraw(canvas);
    drawTimeline(canvas);
  }

  public  int getCurrentSecond() {
    return contentView.getCurrentSecond();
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

  @Override
  public List<Snapshot> getSnapshots() {
    return snapshots;
  }

  public Observable<Integer> getTimelineChangeObservable() {
    return contentView.getUpdateObservable();
  }

  @Override
  public List<CompositeFragment> getVideoFragments() {
    return videoFragments;
  }



  private void drawTimeline(Canvas canvas) {
    //draw line
    canvas.drawLine(cursorMarginLeft, getHeight()/4, getWidth(), getHeight() /4, linePaint);

    // The baseline sits close to the line at a quarter of the height. With height 400, stroke 3
    // and text size 30, integer division gives 100 - 1 + 15 - 2 = 112. The label starts at textX,
    // to the left of cursorMarginLeft where the line begins.
    canvas.drawText(TimeUtilsKt.formatTime12(contentView.getCurrentSecond()), textX, getHeight()/4 - strokeWidth/2 + textSize/2 - 2, textPaint);

  }



  private void initPaints() {
        //init paints
    textPaint = new Paint();
    textPaint.setAntiAlias(true);
    textPaint.setColor(
        ContextCompat.getColor(getContext(), R.color.colorLightBlack));
    textPaint.setTextSize(textSize);
    textPaint.setTextAlign(Paint.Align.LEFT);


    linePaint = new Paint();
    linePaint.setStrokeWidth(strokeWidth);
    linePaint.setColor(ContextCompat.getColor(getContext(), R.color.foundation_green));
    linePaint.setStrokeCap(Paint.Cap.ROUND);
  }

  private void init(Context context) {
    // A ViewGroup skips its own drawing by default, so this flag is cleared.
    setWillNotDraw(false);

    initPaints();

    //create and attach the timeline content view
    initContentView(context);
  }



  public void setRange(int startHour, int endHour) {
    contentView.setProgress(startHour, endHour);

  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Each attach adds one subscription, and clearing them on detach stops them from piling up.
    subscriptions.add(contentView.getUpdateObservable().subscribe(state -> onTimelineChanged(state)));

  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    subscriptions.clear();
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    // Acts only when the size or position changed. The layout insets are all 0, so the child fills
    // the whole view.
    if (changed) {
      contentView.layout(layoutLeft, layoutTop, r - l - layoutRight, b - t - layoutBottom);
    }
  }

  public void setEndSecond(int second) {
    contentView.setEndSecond(second);
  }

  public void setEventClips(List<VideoFragment> eventClips) {
    this.eventClips = eventClips;
    // Only the child is invalidated, because this view's own line and label do not use these
    // lists.
    contentView.invalidate();
  }

  public void setSnapshots(List<Snapshot> snapshots) {
    this.snapshots = snapshots;
    contentView.invalidate();
  }

  public void setVideoFragments(List<CompositeFragment> videoFragments) {
    this.videoFragments = videoFragments;
    contentView.invalidate();

  }

}
