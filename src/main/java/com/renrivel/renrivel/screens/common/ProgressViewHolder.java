package com.renrivel.renrivel.screens.common;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.renrivel.renrivel.ResourceIds;

/**
 * A view holder showing a progress bar
 */
public final class ProgressViewHolder extends RecyclerView.ViewHolder {
    private final View containerView;

    /**
     * containerView must contain a ProgressBar with id ResourceIds.progressBar, because
     * setProgressIndeterminate looks it up there on every call and casts it.
     */
    public ProgressViewHolder(View containerView) {
        super(containerView);
        this.containerView = containerView;
    }

    public View getContainerView() {
        return containerView;
    }

    /**
     * Sets if the progress bar is determinate or indeterminate
     */
    public final void setProgressIndeterminate(boolean indeterminate) {
        ((ProgressBar) getContainerView().findViewById(ResourceIds.progressBar)).setIndeterminate(indeterminate);
    }
}
