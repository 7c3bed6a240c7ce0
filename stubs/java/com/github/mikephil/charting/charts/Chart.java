/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting, v3.1 API), which the registry does not
 * serve. Only the members the stats screen calls are here; the charts draw themselves on a Canvas
 * (pie/donut ring with centre text; lines with circles, dashes, axis labels and a legend).
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;

import java.util.List;

public abstract class Chart<T extends ChartData<? extends DataSet<?>>> extends View {
    protected T mData;
    protected Description mDescription = new Description();
    protected Legend mLegend = new Legend();
    protected String mNoDataText = "No chart data available.";
    protected boolean mHighlightPerTapEnabled = true;
    protected final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextPaint.setColor(Color.DKGRAY);
    }

    protected float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setData(T data) {
        mData = data;
        if (data == null) return;
        List<? extends DataSet<?>> sets = data.getDataSets();
        LegendEntry[] entries = new LegendEntry[sets.size()];
        for (int i = 0; i < entries.length; i++) {
            entries[i] = new LegendEntry(sets.get(i).getLabel(), mLegend.getForm(), sets.get(i).getColor());
        }
        mLegend.setEntries(entries);
    }

    public T getData() {
        return mData;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
        invalidate();
    }

    public Description getDescription() {
        return mDescription;
    }

    public void setDescription(Description description) {
        mDescription = description;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public boolean isHighlightPerTapEnabled() {
        return mHighlightPerTapEnabled;
    }

    /**
     * The flag is only stored and handed back here: this view handles no touches, so a tap never
     * highlights a value as it does in the library.
     */
    public void setHighlightPerTapEnabled(boolean enabled) {
        mHighlightPerTapEnabled = enabled;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mData == null) {
            mTextPaint.setTextSize(dp(12f));
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mTextPaint);
            return;
        }
        drawChart(canvas);
    }

    protected abstract void drawChart(Canvas canvas);
}
