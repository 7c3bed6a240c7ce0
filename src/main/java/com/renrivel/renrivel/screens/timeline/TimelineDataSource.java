/*
 * Supplies the timeline view with the lists it draws (recorded fragments, event clips and
 * snapshots) and its edge-glow settings: whether glow is on, its color and the cursor's left
 * margin.
 */
package com.renrivel.renrivel.screens.timeline;

import com.renrivel.renrivel.core.entity.Snapshot;
import com.renrivel.renrivel.core.entity.CompositeFragment;
import com.renrivel.renrivel.networking.cameras.VideoFragment;

import java.util.List;

public interface TimelineDataSource {
    int getCursorMarginLeft();

    int getEdgeColor();

    boolean getEdgeEffectEnabled();

    List<VideoFragment> getEventClips();

    List<Snapshot> getSnapshots();

    List<CompositeFragment> getVideoFragments();
}
