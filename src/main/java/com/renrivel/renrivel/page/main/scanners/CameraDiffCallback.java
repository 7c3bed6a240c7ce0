package com.renrivel.renrivel.page.main.scanners;

import androidx.recyclerview.widget.DiffUtil;

import com.renrivel.renrivel.core.entity.Scanner;

import java.util.List;

import k.b0.c.Intrinsics;

/**
 * Diffs two scanner lists. b treats entries with equal robot ids as the same item, even if other
 * fields differ, and a compares whole entries to decide whether that row changed.
 */
public final class CameraDiffCallback extends DiffUtil.Callback {
    private final List<Scanner> oldCameras;

    private final List<Scanner> newCameras;

    @Override
    public boolean a(int oldItemPosition, int newItemPosition) {
        return Intrinsics.c(this.oldCameras.get(oldItemPosition), this.newCameras.get(newItemPosition));
    }

    @Override
    public boolean b(int oldItemPosition, int newItemPosition) {
        return this.oldCameras.get(oldItemPosition).getRobotId() == this.newCameras.get(newItemPosition).getRobotId();
    }

    @Override
    public int d() {
        return this.newCameras.size();
    }

    @Override
    public int e() {
        return this.oldCameras.size();
    }

    /**
     * Both lists are kept by reference, so neither may change while the diff runs.
     */
    public CameraDiffCallback(List<Scanner> oldCameras, List<Scanner> newCameras) {
        super();
        Intrinsics.g(oldCameras, "oldCameras");
        Intrinsics.g(newCameras, "newCameras");
        this.oldCameras = oldCameras;
        this.newCameras = newCameras;
    }
}
