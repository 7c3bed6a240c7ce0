/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting, v3.1 API), which the registry does not
 * serve. Only the members the stats screen calls are here; the charts draw themselves on a Canvas
 * (pie/donut ring with centre text; lines with circles, dashes, axis labels and a legend).
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.List;

/**
 * In this stub the pie is drawn as a ring stroked between the hole radius and the outer radius,
 * starting at 270°, with entry labels at mid-ring and the centre text. Unlike MPAndroidChart, the
 * transparent-circle radius and the rotation flag are stored but not used here, so no translucent
 * circle is drawn and touch rotation is absent. The hole is also left unpainted rather than filled
 * with the library's white hole colour.
 */
public class PieChart extends Chart<PieData> {
    private boolean mDrawCenterText = true;
    private boolean mDrawEntryLabels = true;
    private boolean mRotationEnabled = true;
    private float mHoleRadius = 50f;
    private float mTransparentCircleRadius = 55f;
    private float mCenterTextSize = 12f;
    private CharSequence mCenterText = "";
    private final Paint mSlicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawCenterText(boolean enabled) {
        mDrawCenterText = enabled;
    }

    public void setDrawEntryLabels(boolean enabled) {
        mDrawEntryLabels = enabled;
    }

    public void setRotationEnabled(boolean enabled) {
        mRotationEnabled = enabled;
    }

    /** Hole radius in percent of the chart radius. */
    public void setHoleRadius(float percent) {
        mHoleRadius = percent;
    }

    public void setTransparentCircleRadius(float percent) {
        mTransparentCircleRadius = percent;
    }

    /** Centre text size in dp. */
    public void setCenterTextSize(float size) {
        mCenterTextSize = size;
    }

    public CharSequence getCenterText() {
        return mCenterText;
    }

    public void setCenterText(CharSequence text) {
        mCenterText = text == null ? "" : text;
    }

    @Override
    protected void drawChart(Canvas canvas) {
        PieDataSet set = mData.getDataSets().get(0);
        List<PieEntry> entries = set.getEntries();
        float total = 0f;
        for (PieEntry e : entries) total += e.getValue();
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float radius = Math.min(cx, cy) - dp(2f);
        // The ring is drawn as a stroke between the hole radius and the outer radius.
        float ring = radius * (1f - mHoleRadius / 100f);
        float mid = radius - ring / 2f;
        RectF oval = new RectF(cx - mid, cy - mid, cx + mid, cy + mid);
        mSlicePaint.setStyle(ring < radius ? Paint.Style.STROKE : Paint.Style.FILL);
        mSlicePaint.setStrokeWidth(ring);
        if (ring >= radius) oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        float angle = 270f;
        for (int i = 0; i < entries.size() && total > 0f; i++) {
            float sweep = entries.get(i).getValue() / total * 360f;
            mSlicePaint.setColor(set.getColor(i));
            canvas.drawArc(oval, angle, sweep, ring >= radius, mSlicePaint);
            if (mDrawEntryLabels && sweep > 0f && entries.get(i).getLabel() != null) {
                double a = Math.toRadians(angle + sweep / 2f);
                mTextPaint.setTextSize(dp(10f));
                mTextPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(entries.get(i).getLabel(), cx + (float) Math.cos(a) * mid, cy + (float) Math.sin(a) * mid, mTextPaint);
            }
            angle += sweep;
        }
        if (mDrawCenterText && mCenterText.length() > 0) {
            mTextPaint.setTextSize(dp(mCenterTextSize));
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(mCenterText.toString(), cx, cy - (mTextPaint.ascent() + mTextPaint.descent()) / 2f, mTextPaint);
        }
    }
}
