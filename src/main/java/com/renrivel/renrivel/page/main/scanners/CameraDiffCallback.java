/*
 * Tells DiffUtil how two lists of Robot entries differ. Rows count as the same item when their
 * robot ids match, and as the same content when the Robot objects are equal. So a robot with id 5
 * present in both lists but with a new name is a change, not a removal plus an insertion.
 */
package com.renrivel.renrivel.page.main.scanners;

import androidx.recyclerview.widget.DiffUtil;

import com.renrivel.renrivel.core.entity.Robot;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CameraDiffCallback extends DiffUtil.Callback {
    private final List<Robot> oldCameras;

    private final List<Robot> newCameras;

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return Intrinsics.areEqual(this.oldCameras.get(oldItemPosition), this.newCameras.get(newItemPosition));
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Ids are compared with ==, which compares values when getRobotId returns a primitive int.
        return this.oldCameras.get(oldItemPosition).getRobotId() == this.newCameras.get(newItemPosition).getRobotId();
    }

    @Override
    public int getNewListSize() {
        return this.newCameras.size();
    }

    @Override
    public int getOldListSize() {
        return this.oldCameras.size();
    }

    public CameraDiffCallback(List<Robot> oldCameras, List<Robot> newCameras) {
        super();
        Intrinsics.checkNotNullParameter(oldCameras, "oldCameras");
        Intrinsics.checkNotNullParameter(newCameras, "newCameras");
        this.oldCameras = oldCameras;
        this.newCameras = newCameras;
    }
}
