/*
 * Passes a CompoundButton's checked change on to a shared handler, adding the row position it was
 * made for. One handler can then serve many switches and tell them apart by index.
 */
package com.renrivel.renrivel.ui.listener;

import android.widget.CompoundButton;

/**
 * 监听switch的开关，通过位置进行分发
 */
public final class CheckedChangeForwarder implements CompoundButton.OnCheckedChangeListener {
    final CheckedChangeHandler handler;
    final int position;

    public CheckedChangeForwarder(CheckedChangeHandler handler, int position) {
        this.handler = handler;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The position is fixed when the forwarder is built and is not looked up again, so a view
        // that moves to another position needs a new forwarder.
        this.handler.onChecked(this.position, compoundButton, isChecked);
    }

    public interface CheckedChangeHandler {
        void onChecked(int position, CompoundButton compoundButton, boolean isChecked);
    }
}
