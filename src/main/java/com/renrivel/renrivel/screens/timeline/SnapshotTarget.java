/*
 * A Glide target bound to a TimelineView2 that receives the decoded bitmap for one Snapshot. When
 * loading finishes, it stores the bitmap as that snapshot's thumbnail and invalidates the view, so
 * the next draw paints it. Clearing and failures are ignored.
 */
package com.renrivel.renrivel.screens.timeline;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.renrivel.renrivel.core.entity.Snapshot;

public final class SnapshotTarget extends CustomViewTarget<TimelineView2, Bitmap> {

    final TimelineView2 view;
    final Snapshot snapshot;

    SnapshotTarget(Snapshot snapshot, TimelineView2 view) {
        super(view);
        this.snapshot = snapshot;
        this.view = view;
    }

    @Override
    protected void onResourceCleared(@Nullable Drawable placeholder) {

    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        // The first finished load wins; a later load for the same snapshot leaves the stored
        // bitmap as it is.
        if (snapshot.getThumbnail() == null) {
            snapshot.setThumbnail(resource);
            view.invalidate();
        }
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {

    }
};
