package com.renrivel.foundation.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * Progress can still be set from code. Only touch input is ignored.
 */
public final class UnDragSeekBar extends SeekBar {
    public UnDragSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Swallows every touch so the thumb cannot be dragged by the user.
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
