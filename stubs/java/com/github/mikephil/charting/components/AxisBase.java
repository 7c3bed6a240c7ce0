/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting, v3.1 API), which the registry does not
 * serve. Only the members the stats screen calls are here; the charts draw themselves on a Canvas
 * (pie/donut ring with centre text; lines with circles, dashes, axis labels and a legend).
 */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {
    protected float mGranularity = 1f;
    protected boolean mGranularityEnabled = false;
    protected int mLabelCount = 6;
    protected Float mAxisMinimum;
    protected ValueFormatter mValueFormatter;

    public void setGranularity(float granularity) {
        mGranularity = granularity;
        mGranularityEnabled = true;
    }

    public void setGranularityEnabled(boolean enabled) {
        mGranularityEnabled = enabled;
    }

    public void setLabelCount(int count) {
        mLabelCount = Math.max(2, Math.min(25, count));
    }

    public void setAxisMinimum(float min) {
        mAxisMinimum = min;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    /** Label of an axis value: through the formatter when one is set, else the rounded value. */
    public String label(float value) {
        if (mValueFormatter != null) return mValueFormatter.getAxisLabel(value, this);
        return value == Math.rint(value) ? String.valueOf((long) value) : String.format("%.1f", value);
    }

    /** Step between labels over a span: span/(count-1), not below the granularity when enabled. */
    public float step(float span) {
        float step = span / (mLabelCount - 1);
        if (mGranularityEnabled && step < mGranularity) step = mGranularity;
        return step > 0 ? step : 1f;
    }

    public Float getAxisMinimum() {
        return mAxisMinimum;
    }
}
