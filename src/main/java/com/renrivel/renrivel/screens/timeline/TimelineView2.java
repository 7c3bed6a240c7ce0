/*
 * Draws a vertical, scrollable day timeline from a TimelineDataSource on each draw: hour ticks and
 * labels, gray tracks holding green recorded spans and yellow event clips, and snapshot
 * thumbnails. Content y equals (second - startSecond) / scaleRatio. Scroll offsets are shifted by
 * a quarter of the view height, so the cursor second sits on that line. Drags and flings move the
 * view through the overridden scrollTo, which clamps, pulls the edge glows and runs a mode machine
 * that reports the cursor second through a shared Observable. Playback calls setProgress, which
 * moves the view only when the user isn't dragging or flinging.
 */
package com.renrivel.renrivel.screens.timeline;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.EdgeEffect;
import android.widget.OverScroller;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.renrivel.renrivel.R;
import com.renrivel.renrivel.core.entity.CompositeFragment;
import com.renrivel.renrivel.core.entity.Snapshot;
import com.renrivel.renrivel.networking.cameras.VideoFragment;
import com.renrivel.renrivel.utils.GlideProvider;
import com.renrivel.renrivel.utils.TimeUtilsKt;

import app.util.ImageModel;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.List;
import timber.log.Timber;

/**
 * There is only a code constructor taking a data source, so this view can't be inflated from an
 * XML layout.
 */
@SuppressLint("ViewConstructor")
public class TimelineView2 extends View {

    // user is dragging the timeline
    private static final int MODE_DRAGGING = 3;
    // finger lifted, scroller settling
    private static final int MODE_FLING_SCROLL = 4;
    // cursor away from the end second
    private static final int MODE_USER_CONTROL = 5;
    // cursor at the end second
    private static final int MODE_USER_UPDATE = 6;

    private final Context context;
    @NonNull private TimelineDataSource dataSource;

    /**
     * share() lets every subscriber use one emitter, which the create lambda stores in the emitter
     * field on the first subscription; until then emitter is null and updates are dropped.
     */
    private final Observable<Integer> updateObservable;

    /**
     * Fling thresholds in pixels per second from ViewConfiguration, already scaled for this
     * display.
     */
    private final int maxFlingVelocity;
    private final int minFlingVelocity;
    /**
     * Extra margin in pixels drawn above and below the viewport, fixed at construction: 3600 / 4 /
     * 2 = 450, half an hour at the initial ratio.
     */
    private final int halfVisibleRange;
    private final OverScroller scroller;
    private float lastTouchY;

    /**
     * Set only to 0 in the shown code; conversions and clamps are still written relative to it.
     */
    private int startSecond;
    private int endSecond;

    private int scaleRatio;
    private int currentSecond;
    /**
     * Holds one of the MODE_ constants; USER_CONTROL and USER_UPDATE accept playback progress,
     * while DRAGGING and FLING_SCROLL make setProgress ignore it.
     */
    private int mode;

    private final float fragmentWidth;
    private final float labelMarginLeft;
    private final float labelTextSize;
    private final float tickLength;
    private final float tickStrokeWidth;

    private @NonNull final Paint tickPaint;
    private @NonNull final Paint labelPaint;
    private @NonNull final Paint grayPaint;
    private @NonNull final Paint greenPaint;
    private @NonNull final Paint yellowPaint;
    private @NonNull final Paint bluePaint;

    /**
     * Obtained on the first touch event of a gesture and recycled on UP or CANCEL.
     */
    private VelocityTracker velocityTracker;
    private ObservableEmitter<Integer> emitter;

    /**
     * Right edges of the recording track and the event track, as fractions of canvas width; at
     * width 1000 the tracks end at x 240 and 280, each fragmentWidth wide.
     */
    private double firstBarEndpointRatio;
    private double secondBarEndpointRatio;

    private EdgeEffect topEdgeEffect;
    private EdgeEffect bottomEdgeEffect;
    /**
     * Extra fling distance allowed past each scroll limit, 3600 plus the cursor margin; it stays 0
     * when edge effects are disabled, so flings stop at the limits.
     */
    private int overscrollRange;

    public TimelineView2(@NonNull Context mContext, @NonNull TimelineDataSource mParent) {
        super(mContext);
        context = mContext;
        dataSource = mParent;
        labelMarginLeft = dpToPx(6);
        labelTextSize = dpToPx(10);
        labelPaint = new Paint();

        tickLength = dpToPx(5);
        tickStrokeWidth = dpToPx(1.5f);
        tickPaint = new Paint();

        fragmentWidth = dpToPx(12);
        grayPaint = new Paint();
        greenPaint = new Paint();
        yellowPaint = new Paint();
        bluePaint = new Paint();

        firstBarEndpointRatio = 0.24;
        secondBarEndpointRatio = 0.28;

        scroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(getContext());
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();

        startSecond = 0;
        endSecond = 86400;  // real value will be updated by setEndSecond()

        scaleRatio = 4;  // seconds per pixel
        halfVisibleRange = 3600 / scaleRatio / 2;

        updateObservable =
                Observable.<Integer>create(
                                (o) -> {
                                    emitter = o;
                                })
                        .share();
        mode = MODE_USER_CONTROL;

        initPaints();
        updateEdgeEffects();

        // Scroll limits depend on getHeight(), which is 0 before the first layout, so the initial
        // scroll to currentSecond waits for it; the listener removes itself so it runs once.
        getViewTreeObserver()
                .addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {
                            public void onGlobalLayout() {
                                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                animateToSecond(currentSecond);
                            }
                        });
    }

    /**
     * Draws each glow that is still animating and requests another frame while EdgeEffect.draw
     * reports more to come; a glow that has ended is reset with finish().
     */
    private void drawEdgeEffects(@NonNull Canvas canvas) {
        if (dataSource.getEdgeEffectEnabled()) {
            if (topEdgeEffect != null && !topEdgeEffect.isFinished()) {
                final int restoreCount = canvas.save();
                // The top glow sits at content y 0, shifted right by the cursor margin to match
                // the width given in setSize.
                canvas.translate(dataSource.getCursorMarginLeft(), 0);
                if (topEdgeEffect.draw(canvas)) {
                    postInvalidateOnAnimation();
                }
                canvas.restoreToCount(restoreCount);
            } else {
                if (topEdgeEffect != null) {
                    topEdgeEffect.finish();
                }
            }
            if (bottomEdgeEffect != null && !bottomEdgeEffect.isFinished()) {
                final int restoreCount = canvas.save();
                // Rotating 180 degrees and translating by (-width, -mLength) puts the glow's edge
                // at the content's end, spreading upward and leftward from x = width.
                canvas.rotate(180);
                canvas.translate(-getWidth(), -getMLength());
                if (bottomEdgeEffect.draw(canvas)) {
                    postInvalidateOnAnimation();
                }
                canvas.restoreToCount(restoreCount);
            } else {
                if (bottomEdgeEffect != null) {
                    bottomEdgeEffect.finish();
                }
            }
        }
    }

    /**
     * Works in content coordinates, because the framework has already shifted the canvas by the
     * scroll offset. Everything is limited to the seconds between getDrawStartSecond and
     * getDrawEndSecond: the viewport plus halfVisibleRange pixels on each side.
     */
    private void drawContent(@NonNull Canvas canvas) {
        int sideBarX = (int) (firstBarEndpointRatio * canvas.getWidth());
        int thumbBarX = (int) (secondBarEndpointRatio * canvas.getWidth());

        int startY = getDrawStartSecond();
        int endY = getDrawEndSecond();

        // The gray tracks span the whole drawn range; at ratio 4, seconds 1000 to 7800 give y 250
        // to 1950.
        final int tY1 = (startY - startSecond) / scaleRatio;
        final int tY2 = (endY - startSecond) / scaleRatio;
        canvas.drawRect(
                sideBarX - fragmentWidth, tY1, sideBarX, tY2, grayPaint);
        canvas.drawRect(
                thumbBarX - fragmentWidth, tY1, thumbBarX, tY2, grayPaint);
        // Walks every second of the range inclusively, drawing a tick and a 12-hour label only on
        // whole hours; the baseline is lowered by half the text size minus 2 px to center the
        // label on the tick.
        if (startY <= endY) {
            int lineYI = startY;
            while (true) {
                if (lineYI % 3600 == 0) {
                    final float lineY = (lineYI - startSecond) / scaleRatio;
                    canvas.drawLine(0, lineY, tickLength, lineY, tickPaint);
                    String labelStr = TimeUtilsKt.formatHour12(lineYI);
                    canvas.drawText(labelStr, tickLength + labelMarginLeft,
                           ( lineY + (labelTextSize / 2) - 2 ), labelPaint);
                }
                if (lineYI == endY) {
                    break;
                }
                lineYI += 1;
            }
        }

        List<CompositeFragment> fragmentList = dataSource.getVideoFragments();
        if (fragmentList != null) {
            // Green spans are inset 4 px on each side inside the gray recording track.
            float bL = sideBarX - fragmentWidth + 4;
            int bR = sideBarX - 4;
            for (CompositeFragment fragment : fragmentList) {
                Integer startTime = fragment.getStartTime();
                // Fragments with a missing start or end are skipped.
                if (startTime == null) continue;
                int fs = startTime;

                Integer endTime = fragment.getEndTime();
                if (endTime == null) continue;
                int fe = endTime;

                // Clips each fragment to [startY, endY]: a span ending before the range is
                // skipped, one starting earlier begins at startY, and one ending later stops at
                // endY. A fragment starting after endY matches no branch and isn't drawn. Example
                // at ratio 4: fs 500, fe 2000, startY 1000 takes the second branch and draws y 250
                // to 500.
                if (fs <= startY && fe < startY) {
                    continue;
                } else if (fs <= startY && fe < endY) {
                    canvas.drawRoundRect(bL, startY / scaleRatio, bR, fe / scaleRatio, 6, 6, greenPaint);
                } else if (fs <= startY && fe >= endY) {
                    canvas.drawRoundRect(bL, startY / scaleRatio, bR, endY / scaleRatio, 6, 6, greenPaint);
                } else if (fs <= endY && fe <= endY) {
                    canvas.drawRoundRect(bL, fs / scaleRatio, bR, fe / scaleRatio, 6, 6, greenPaint);
                } else if (fs <= endY && endY < fe) {
                    canvas.drawRoundRect(bL, fs / scaleRatio, bR, endY / scaleRatio, 6, 6, greenPaint);
                }
            }
        }

        List<VideoFragment> eventList = dataSource.getEventClips();
        if (eventList != null) {
            final float fbL = thumbBarX - fragmentWidth + 4;
            final int fbR = thumbBarX - 4;
            for (VideoFragment fragment : eventList) {
                // Event clips use getIndex() as start and getTotal() as end, both in seconds, and
                // go through the same clipping branches as the fragments.
                Integer startTime = fragment.getIndex();
                if (startTime == null) continue;
                int fs = startTime;

                Integer endTime = fragment.getTotal();
                if (endTime == null) continue;
                int fe = endTime;

                if (fs <= startY && fe < startY) {
                    continue;
                } else if (fs <= startY && fe < endY) {
                    // The bottom edge gets 1 extra pixel, so a clip shorter than scaleRatio
                    // seconds still shows: fs = fe = 100 draws y 25 to 26.
                    canvas.drawRoundRect(fbL, startY / scaleRatio, fbR, fe / scaleRatio + 1, 6, 6, yellowPaint);
                } else if (fs <= startY && fe >= endY) {
                    canvas.drawRoundRect(fbL, startY / scaleRatio, fbR, endY / scaleRatio + 1, 6, 6, yellowPaint);
                } else if (fs <= endY && fe <= endY) {
                    canvas.drawRoundRect(fbL, fs / scaleRatio, fbR, fe / scaleRatio + 1, 6, 6, yellowPaint);
                } else if (fs <= endY && endY < fe) {
                    canvas.drawRoundRect(fbL, fs / scaleRatio, fbR, endY / scaleRatio + 1, 6, 6, yellowPaint);
                }
            }
        }

        List<Snapshot> snapshots = dataSource.getSnapshots();
        if (snapshots != null) {
            // Thumbnails fill 55% to 80% of the canvas width, for example x 550 to 800 on a 1000
            // px canvas.
            final int thL = (int) (canvas.getWidth() * 0.55);
            final int thR = (int) (canvas.getWidth() * 0.8);

            for (Snapshot snapshot : snapshots) {
                Integer eId = snapshot.getExtraId();
                if (eId == null) continue;
                int timeInSecond = eId;
                Snapshot.File file = snapshot.getFile();
                String url = file == null ? null : file.getUrl();
                // A snapshot is shown only when it has a URL and its extra id, read as a second,
                // lies inside the drawn range.
                if (url == null || !(startY <= timeInSecond && timeInSecond <= endY)) {
                    continue;
                }

                int y = timeInSecond / scaleRatio;

                Snapshot.File file1 = snapshot.getFile();
                List<Integer> sizes = file1 == null ? null : file1.getSizes();
                Integer sizesCount = sizes == null ? null : sizes.size();

                // Sizes must hold exactly two numbers, and the height is width times sizes[1] /
                // sizes[0]. Example: sizes [1920, 1080] and width 250 give ratio 0.5625 and height
                // 140, so the rect spans y - 70 to y + 70.
                if (sizesCount == null || sizesCount != 2) continue;

                double ratio = (double) sizes.get(1) / (double) sizes.get(0);
                int thumbWidth = thR - thL;
                int thumbHeight = (int) (ratio * thumbWidth);

                Rect targetRect = new Rect(thL, y - (thumbHeight / 2), thR, y + (thumbHeight / 2));
                Bitmap thumbnail = snapshot.getThumbnail();
                // A missing or recycled bitmap starts a Glide load sized to the rect;
                // SnapshotTarget stores the result when no thumbnail is set and invalidates the
                // view.
                if (thumbnail == null || thumbnail.isRecycled()) {
                    loadSnapshotThumbnail(snapshot, url, thumbWidth, thumbHeight);
                } else {
                    // A connector line runs from the event track's right edge to the thumbnail's
                    // left edge at the snapshot's y.
                    canvas.drawLine(thumbBarX, y, thL, y, bluePaint);
                    canvas.drawBitmap(thumbnail, null, targetRect, null);
                }
            }
        }
    }

    /**
     * Flings from the current offset with limits widened by overscrollRange; scrollTo still clamps
     * each step and turns the overshoot into a glow absorb.
     */
    private void flingScroll(int vY) {
        scroller.fling(0 ,getScrollY(),0, vY,
                0, 0, getMMinScrollY() - overscrollRange, getMMaxScrollY() + overscrollRange);
        invalidate();
    }

    /**
     * Called from scrollTo when y passes the maximum. During a fling, the glow absorbs the
     * scroller's current velocity and the fling stops. During a drag, it pulls by the overshoot as
     * a fraction of overscrollRange plus 0.3; for example, 1850 px over with a range of 3700 gives
     * 0.8.
     */
    private void pullBottomEdge(int y) {
        if (dataSource.getEdgeEffectEnabled()) {
            if (!scroller.isFinished()) {
                if (bottomEdgeEffect != null) {
                    bottomEdgeEffect.onAbsorb((int) scroller.getCurrVelocity());
                }
                scroller.abortAnimation();
            } else {
                if (bottomEdgeEffect != null) {
                    final float pullDistance = (float) (y - getMMaxScrollY()) / overscrollRange;
                    bottomEdgeEffect.onPull(pullDistance + 0.3f);
                }
                if (bottomEdgeEffect != null) {
                    bottomEdgeEffect.setSize(getWidth() - dataSource.getCursorMarginLeft(), getHeight());
                }
            }
            postInvalidateOnAnimation();
        }
    }

    /**
     * Mirror of pullBottomEdge for y above getMMinScrollY(), measuring the overshoot from the
     * minimum.
     */
    private void pullTopEdge(int y) {
        if (dataSource.getEdgeEffectEnabled()) {
            if (!scroller.isFinished()) {
                if (topEdgeEffect != null) {
                    topEdgeEffect.onAbsorb((int) scroller.getCurrVelocity());
                }
                scroller.abortAnimation();
            } else {
                if (topEdgeEffect != null) {
                    final float pullDistance = (float) (getMMinScrollY() - y) / overscrollRange;
                    topEdgeEffect.onPull(pullDistance + 0.3f);
                }
                if (topEdgeEffect != null) {
                    topEdgeEffect.setSize(getWidth() - dataSource.getCursorMarginLeft(), getHeight());
                }
            }
            postInvalidateOnAnimation();
        }
    }

    /**
     * Content height in pixels: 86400 seconds at 4 seconds per pixel is 21600.
     */
    private int getMLength() {
        return (endSecond - startSecond) / scaleRatio;
    }

    /**
     * Largest scroll offset, which puts endSecond on the quarter-height cursor line; with height
     * 800, 21600 - 200 = 21400.
     */
    private int getMMaxScrollY() {
        return getMLength() - getMQuarterHeight();
    }

    /**
     * Negative, so that startSecond sits a quarter of the height below the view's top.
     */
    private int getMMinScrollY() {
        return -getMQuarterHeight();
    }

    private int getMQuarterHeight() {
        return getHeight() / 4;
    }

    /**
     * Runs only from the constructor: it creates both glows once in the source's color and sets
     * overscrollRange. With edges disabled nothing is created, and the null checks elsewhere skip
     * the glows.
     */
    private void updateEdgeEffects() {
        if (dataSource.getEdgeEffectEnabled()) {
            if (topEdgeEffect == null || bottomEdgeEffect == null) {
                topEdgeEffect = new EdgeEffect(context);
                if (topEdgeEffect != null) {
                    topEdgeEffect.setColor(dataSource.getEdgeColor());
                }
                bottomEdgeEffect = new EdgeEffect(context);
                if (bottomEdgeEffect != null) {
                    bottomEdgeEffect.setColor(dataSource.getEdgeColor());
                }
            }
            overscrollRange = 3600 + dataSource.getCursorMarginLeft();
        }
    }

    private void initPaints() {
        tickPaint.setStrokeWidth(tickStrokeWidth);
        tickPaint.setColor(ContextCompat.getColor(getContext(), R.color.colorLightBlack));
        tickPaint.setStrokeCap(Paint.Cap.ROUND);

        labelPaint.setAntiAlias(true);
        labelPaint.setColor(ContextCompat.getColor(getContext(), R.color.foundation_g3));
        labelPaint.setTextSize(labelTextSize);
        labelPaint.setTextAlign(Paint.Align.LEFT);

        grayPaint.setStrokeWidth(0f);
        grayPaint.setColor(ContextCompat.getColor(getContext(), R.color.foundation_g0));

        greenPaint.setStrokeWidth(0f);
        greenPaint.setColor(ContextCompat.getColor(getContext(), R.color.foundation_green));

        yellowPaint.setStrokeWidth(0f);
        yellowPaint.setColor(ContextCompat.getColor(getContext(), R.color.foundation_yellow));

        bluePaint.setStrokeWidth(2f);
        bluePaint.setColor(ContextCompat.getColor(getContext(), R.color.foundation_g1));
    }

    /**
     * Requests a center-cropped bitmap with 16 px rounded corners at the thumbnail size into a
     * target for this view; an empty URL starts no request.
     */
    private void loadSnapshotThumbnail(Snapshot snapshot, String urlString, int width, int height) {
        SnapshotTarget target = new SnapshotTarget(snapshot, this);
        RequestOptions requestOptions =
                new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(16));
        if (urlString.length() > 0) {
            GlideProvider.getGlide(getContext())
                    .asBitmap()
                    .apply(requestOptions)
                    .override(width, height)
                    .load(new ImageModel(urlString))
                    .into(target);
        }
    }

    // Emits currentSecond, flagged with 0x100000 when the cursor reaches the end
    // and with 0x200000 for plain position updates.
    private void updateUserControlMode(int y) {
        // Runs on every scrollTo. The first two checks only switch between the idle modes, each
        // emitting once and returning before y is read. USER_UPDATE drops to USER_CONTROL when
        // progress moves currentSecond off the end, and USER_CONTROL rises to USER_UPDATE when it
        // reaches the end.
        if (mode == MODE_USER_UPDATE && endSecond != currentSecond) {
            // switce to USER_CONTROL mode
            mode = MODE_USER_CONTROL;
            if (emitter != null) {
                emitter.onNext(0 | currentSecond);
            }
            return;
        }
        if (mode == MODE_USER_CONTROL && endSecond == currentSecond) {
            // switch to USER_UPDATE mode
            mode = MODE_USER_UPDATE;
            if (emitter != null) {
                emitter.onNext(0x100000 | currentSecond);
            }
            return;
        }
        // While dragging, the cursor follows the scroll offset, and each step emits with the
        // 0x200000 flag.
        if (MODE_DRAGGING == mode) {
            currentSecond = scrollYToSecond(y);
        }

        // A fling or snap-back also tracks y; once the scroller finishes, landing within 8 seconds
        // of the end counts as being at the end. Example: end 3600 and landing at 3594 give 6 <=
        // 8, so the mode becomes USER_UPDATE and 0x100000 | 3594 is emitted.
        if (MODE_FLING_SCROLL == this.mode) {
            currentSecond = scrollYToSecond(y);
            if (scroller.isFinished()) {
                if (endSecond - currentSecond <= 8) {
                    this.mode = MODE_USER_UPDATE;
                    if (emitter != null) {
                        emitter.onNext(0x100000 | currentSecond);
                    }
                } else {
                    this.mode = MODE_USER_CONTROL;
                    if (emitter != null) {
                        emitter.onNext(0 | currentSecond);
                    }
                }
                return;
            }
        }
        // The flags sit above the second bits, so subscribers can mask them apart only while
        // seconds stay below 0x100000 (1048576); 86400 fits.
        if (emitter != null) {
            emitter.onNext(0x200000 | currentSecond);
        }
    }

    /**
     * Lets the glows fade once the finger lifts or the gesture is cancelled.
     */
    private void releaseEdgeEffects() {
        if (dataSource.getEdgeEffectEnabled()) {
            if (topEdgeEffect != null) {
                topEdgeEffect.onRelease();
            }
            if (bottomEdgeEffect != null) {
                bottomEdgeEffect.onRelease();
            }
        }
    }

    /**
     * Animates over 1000 ms from the current offset to currentSecond's offset, without the
     * clamping that animateToSecond applies.
     */
    private void scrollToCurrentSecond() {
        scroller.startScroll(
                0, getScrollY(), 0, secondToScrollY(currentSecond) - getScrollY(), 1000);
        invalidate();
    }

    /**
     * Called after endSecond changes: a cursor past the new end is pulled back to it and scrolled
     * there, while a cursor below startSecond is left alone.
     */
    private void clampCurrentSecond() {
        if (currentSecond > endSecond) {
            Timber.i(
                    "setEndSecond, currentSecond out of boundary; currentSecond:"
                            + currentSecond + ", endSecond:" + endSecond);
            currentSecond = endSecond;
            animateToSecond(currentSecond);
        }
    }

    /**
     * Computes (y - min + startSecond) * scaleRatio, because the int cast applies before the
     * multiply; y 700 with min -200 gives 900 * 4 = 3600.
     */
    private int scrollYToSecond(int y) {
        return (int) ((float) (y - getMMinScrollY()) + startSecond) * scaleRatio;
    }

    /**
     * Offset that puts second on the cursor line; integer division drops partial seconds, so 3603
     * at ratio 4 with height 800 gives 900 - 200 = 700.
     */
    private int secondToScrollY(int second) {
        return (int) (((second - startSecond) / scaleRatio) + getMMinScrollY());
    }

    /**
     * Clamps second into [startSecond, endSecond] and scrolls there over 1000 ms; currentSecond
     * itself is not changed here.
     */
    private void animateToSecond(int second) {
        if (second < startSecond) {
            second = startSecond;
        } else if (second > endSecond) {
            second = endSecond;
        }
        scroller.startScroll(0, getScrollY(), 0, secondToScrollY(second) - getScrollY(), 1000);
        invalidate();
    }

    private float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, getResources().getDisplayMetrics());
    }

    /**
     * The framework calls this while drawing; each step goes through the overridden scrollTo, and
     * postInvalidate keeps frames coming until the scroller is done.
     */
    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        drawContent(canvas);
        // Glows are drawn after the content so they lie on top of it.
        drawEdgeEffects(canvas);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        // Any touch event enters DRAGGING, which makes setProgress ignore playback until the
        // scroll settles.
        mode = MODE_DRAGGING;
        Timber.d("onTouchEvent, MODE_USER_CONTROL");
        float yPosition = event.getY();
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        if (velocityTracker == null) {
            return true;
        }
        velocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Timber.d("ACTION_DOWN");
                // Touching down stops any fling or snap-back, so the finger takes over at the
                // current offset.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                lastTouchY = yPosition;
                break;
            case MotionEvent.ACTION_MOVE:
                Timber.d("ACTION_MOVE");
                // Moving the finger down gives a negative delta and scrolls toward earlier
                // seconds; scrollBy goes through the overridden scrollTo.
                final float deltaY = lastTouchY - yPosition;
                lastTouchY = yPosition;
                scrollBy(0, (int) deltaY);
                break;
            case MotionEvent.ACTION_UP:
                Timber.i("ACTION_UP, new mode: MODE_USER_UPDATE");
                mode = MODE_FLING_SCROLL;
                // Velocity is in pixels per second, capped at the system maximum, and negated
                // because a downward swipe must lower the scroll offset; slow releases animate
                // back to the cursor second instead.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                int velocity;
                if (Math.abs(velocity = (int) velocityTracker.getYVelocity()) > minFlingVelocity) {
                    flingScroll(-velocity);
                } else {
                    scrollToCurrentSecond();
                }
                // The tracker is recycled and cleared so the next gesture obtains a fresh one.
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                }
                velocityTracker = null;
                releaseEdgeEffects();
                break;
            case MotionEvent.ACTION_CANCEL:
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                scrollToCurrentSecond();
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                }
                velocityTracker = null;
                releaseEdgeEffects();
                break;
        }
        // Always consumes the event so the rest of the gesture keeps arriving.
        return true;
    }

    @Override
    public void scrollTo(int i, int y) {
        if (y < getMMinScrollY()) {
            pullTopEdge(y);
            y = getMMinScrollY();
        }

        if (y > getMMaxScrollY()) {
            pullBottomEdge(y);
            y = getMMaxScrollY();
        }

        if (y != getScrollY()) {
            super.scrollTo(i, y);
        }

        updateUserControlMode(y);
    }

    public int getCurrentSecond() {
        return currentSecond;
    }

    public double getFirstBarEndpointRatio() {
        return firstBarEndpointRatio;
    }

    public void setFirstBarEndpointRatio(double firstBarEndpointRatio) {
        this.firstBarEndpointRatio = firstBarEndpointRatio;
    }

    public double getSecondBarEndpointRatio() {
        return secondBarEndpointRatio;
    }

    public void setSecondBarEndpointRatio(double secondBarEndpointRatio) {
        this.secondBarEndpointRatio = secondBarEndpointRatio;
    }

    public int getMEndSecond() {
        return endSecond;
    }

    /**
     * Unlike setEndSecond, this leaves currentSecond unclamped and starts no animation.
     */
    public void setMEndSecond(int mEndSecond) {
        this.endSecond = mEndSecond;
    }

    /**
     * Last second to draw: the viewport bottom plus halfVisibleRange pixels, converted to seconds
     * and capped at endSecond. With scroll 700, height 800 and ratio 4: (700 + 800 + 450) * 4 =
     * 7800.
     */
    public int getDrawEndSecond() {
        return (getScrollY() + getHeight() + halfVisibleRange) * scaleRatio + startSecond > endSecond
                ? endSecond
                : (getScrollY() + getHeight() + halfVisibleRange) * scaleRatio + startSecond;
    }

    /**
     * First second to draw: halfVisibleRange pixels above the scroll offset, floored at
     * startSecond; scroll 700 gives (700 - 450) * 4 = 1000.
     */
    public int getDrawStartSecond() {
        return (getScrollY() - halfVisibleRange) * scaleRatio < startSecond
                ? startSecond
                : (getScrollY() - halfVisibleRange) * scaleRatio;
    }

    public Observable<Integer> getUpdateObservable() {
        return updateObservable;
    }

    /**
     * Every conversion reads this field, so a new ratio applies from the next draw and scroll, and
     * the scroll offset is not moved. A ratio of 0 makes the integer divisions throw
     * ArithmeticException.
     */
    public void setScaleRatio(int scaleRatio) {
        this.scaleRatio = scaleRatio;
    }

    public void setEndSecond(int endSecond) {
        this.endSecond = endSecond;
        this.clampCurrentSecond();
    }

    /**
     * Playback hook: the duration becomes the end, then the cursor moves only in the two idle
     * modes. An unchanged second redraws only when endSecond lies within the drawn range, so a
     * growing tail repaints. A new second is stored and animated to, and that scroll lets
     * updateUserControlMode switch between USER_CONTROL and USER_UPDATE.
     */
    public void setProgress(int second, int duration) {
        setEndSecond(duration);
        if (mode != MODE_USER_CONTROL && mode != MODE_USER_UPDATE) {
            Timber.d("UserControl Mode, return");
        } else {
            if (currentSecond == second) {
                if (endSecond <= getDrawEndSecond()) {
                    invalidate();
                }
            } else {
                currentSecond = second;
                animateToSecond(currentSecond);
            }
        }
    }
}
