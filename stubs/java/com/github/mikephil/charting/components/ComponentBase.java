/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting, v3.1 API), which the registry does not
 * serve. Only the members the stats screen calls are here; the charts draw themselves on a Canvas
 * (pie/donut ring with centre text; lines with circles, dashes, axis labels and a legend).
 */
package com.github.mikephil.charting.components;

public abstract class ComponentBase {
    protected boolean mEnabled = true;
    protected float mTextSize = 10f;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    /** Text size in dp, as in the library. */
    public void setTextSize(float size) {
        mTextSize = size;
    }

    public float getTextSize() {
        return mTextSize;
    }
}
