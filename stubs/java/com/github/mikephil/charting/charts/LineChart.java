/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting, v3.1 API), which the registry does not
 * serve. Only the members the stats screen calls are here; the charts draw themselves on a Canvas
 * (pie/donut ring with centre text; lines with circles, dashes, axis labels and a legend).
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

public class LineChart extends Chart<LineData> {
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private boolean mDoubleTapToZoomEnabled = true;
    private boolean mPinchZoomEnabled = false;
    private boolean mScaleYEnabled = true;
    private boolean mDrawGridBackground = false;
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    /**
     * The right axis is handed out but never drawn or used to scale the chart here. The library
     * draws it by default.
     */
    public YAxis getAxisRight() {
        return mAxisRight;
    }

    /**
     * The zoom and scale settings are only stored, since this view handles no gestures. In the
     * library, double tap zooms by default.
     */
    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoomEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoomEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        mScaleYEnabled = enabled;
    }

    /**
     * The flag is kept but no grid background is ever drawn. The library fills the plot area when
     * this is enabled.
     */
    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    @Override
    protected void drawChart(Canvas canvas) {
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE, yMin = Float.MAX_VALUE, yMax = -Float.MAX_VALUE;
        for (LineDataSet set : mData.getDataSets()) {
            for (Entry e : set.getEntries()) {
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
        }
        if (xMin > xMax) return;
        if (mAxisLeft.getAxisMinimum() != null) yMin = mAxisLeft.getAxisMinimum();
        if (yMax <= yMin) yMax = yMin + 1f;
        if (xMax <= xMin) xMax = xMin + 1f;
        mTextPaint.setTextSize(dp(mAxisLeft.getTextSize()));
        float pad = dp(8f), textH = mTextPaint.getTextSize();
        float legendH = mLegend.isEnabled() ? dp(mLegend.getTextSize()) + pad : 0f;
        float left = pad + (mAxisLeft.isEnabled() ? mTextPaint.measureText(mAxisLeft.label(yMax)) + pad : 0f);
        float right = getWidth() - pad, top = pad;
        float bottom = getHeight() - legendH - (mXAxis.isEnabled() ? textH + pad : 0f) - pad;
        float sx = (right - left) / (xMax - xMin), sy = (bottom - top) / (yMax - yMin);

        if (mAxisLeft.isEnabled()) {
            mTextPaint.setTextAlign(Paint.Align.RIGHT);
            float step = mAxisLeft.step(yMax - yMin);
            for (float v = yMin; v <= yMax + step / 1000f; v += step) {
                canvas.drawText(mAxisLeft.label(v), left - pad / 2f, bottom - (v - yMin) * sy + textH / 3f, mTextPaint);
            }
        }
        if (mXAxis.isEnabled()) {
            mTextPaint.setTextSize(dp(mXAxis.getTextSize()));
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            float step = mXAxis.step(xMax - xMin);
            for (float v = xMin; v <= xMax + step / 1000f; v += step) {
                canvas.drawText(mXAxis.label(v), left + (v - xMin) * sx, bottom + pad + textH, mTextPaint);
            }
        }
        for (LineDataSet set : mData.getDataSets()) {
            List<Entry> entries = set.getEntries();
            Path path = new Path();
            float px = 0f, py = 0f;
            for (int i = 0; i < entries.size(); i++) {
                float x = left + (entries.get(i).getX() - xMin) * sx;
                float y = bottom - (entries.get(i).getY() - yMin) * sy;
                // Cubic and horizontal Bezier modes are drawn the same way here, with control
                // points at the horizontal midpoint between neighbouring entries. No cubic
                // intensity is used, unlike the library, which draws the two modes differently.
                if (i == 0) path.moveTo(x, y);
                else if (set.getMode() == LineDataSet.Mode.HORIZONTAL_BEZIER || set.getMode() == LineDataSet.Mode.CUBIC_BEZIER)
                    path.cubicTo((px + x) / 2f, py, (px + x) / 2f, y, x, y);
                else path.lineTo(x, y);
                px = x;
                py = y;
            }
            mLinePaint.setStyle(Paint.Style.STROKE);
            mLinePaint.setStrokeWidth(dp(set.getLineWidth()));
            mLinePaint.setColor(set.getColor());
            mLinePaint.setPathEffect(set.getDashPathEffect());
            canvas.drawPath(path, mLinePaint);
            mLinePaint.setPathEffect(null);
            mLinePaint.setStyle(Paint.Style.FILL);
            for (Entry e : entries) {
                float x = left + (e.getX() - xMin) * sx, y = bottom - (e.getY() - yMin) * sy;
                mLinePaint.setColor(set.getCircleColor());
                canvas.drawCircle(x, y, dp(set.getCircleRadius()), mLinePaint);
                mLinePaint.setColor(set.getCircleHoleColor());
                canvas.drawCircle(x, y, dp(set.getCircleRadius()) / 2f, mLinePaint);
                if (set.isDrawValuesEnabled()) {
                    mTextPaint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(mAxisLeft.label(e.getY()), x, y - dp(set.getCircleRadius()) - pad / 2f, mTextPaint);
                }
            }
        }
        if (mLegend.isEnabled()) {
            mTextPaint.setTextSize(dp(mLegend.getTextSize()));
            mTextPaint.setTextAlign(Paint.Align.LEFT);
            float x = pad, y = getHeight() - pad, form = dp(16f);
            for (LegendEntry entry : mLegend.getEntries()) {
                mLinePaint.setColor(entry.formColor);
                mLinePaint.setStrokeWidth(dp(2f));
                if (entry.form == Legend.LegendForm.LINE) {
                    mLinePaint.setStyle(Paint.Style.STROKE);
                    mLinePaint.setPathEffect(entry.formLineDashEffect);
                    Path line = new Path();
                    line.moveTo(x, y - mTextPaint.getTextSize() / 3f);
                    line.lineTo(x + form, y - mTextPaint.getTextSize() / 3f);
                    canvas.drawPath(line, mLinePaint);
                    mLinePaint.setPathEffect(null);
                } else {
                    mLinePaint.setStyle(Paint.Style.FILL);
                    canvas.drawRect(x, y - form / 2f, x + form / 2f, y, mLinePaint);
                }
                x += form + dp(mLegend.getFormToTextSpace());
                String label = entry.label != null ? entry.label : "";
                canvas.drawText(label, x, y, mTextPaint);
                x += mTextPaint.measureText(label) + pad * 2f;
            }
        }
    }
}
