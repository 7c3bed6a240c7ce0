/*
 * Passes SeekBar progress changes from data binding on to a shared handler, adding the row
 * position it was made for. One handler can then tell many seek bars apart by index.
 */
package com.renrivel.renrivel.ui.listener;

import android.widget.SeekBar;

import androidx.databinding.adapters.SeekBarBindingAdapter;

/**
 * 分配seekBar事件
 */
public final class ProgressForwarder implements SeekBarBindingAdapter.OnProgressChanged {
    final ProgressHandler handler;
    final int position;

    public ProgressForwarder(ProgressHandler handler, int position) {
        this.handler = handler;
        this.position = position;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser passes through unchanged, so the handler can ignore progress that was set in
        // code; the position stays the one given at construction.
        this.handler.onProgress(this.position, seekBar, progress, fromUser);
    }

    public interface ProgressHandler {
        void onProgress(int position, SeekBar seekBar, int progress, boolean fromUser);
    }
}
