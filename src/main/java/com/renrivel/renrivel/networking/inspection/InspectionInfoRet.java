/*
 * Result model for a created inspection, holding its id and robot id as Gson reads them. Both
 * fields may be null, and equals, hashCode and toString handle that case.
 */
package com.renrivel.renrivel.networking.inspection;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

/**
 * 巡检信息返回值
 */
public final class InspectionInfoRet {

    @SerializedName("id")
    private final Integer id;

    @SerializedName("robot_id")
    private final String robotId;

    public InspectionInfoRet(Integer id, String robotId) {
        super();
        this.id = id;
        this.robotId = robotId;
    }

    /**
     * Leaves both fields null; Gson can use this no-argument constructor when building instances
     * from JSON.
     */
    public InspectionInfoRet() {
        this(null, null);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof InspectionInfoRet)) {
            return false;
        }

        InspectionInfoRet castOther = (InspectionInfoRet) other;
        return Intrinsics.areEqual(id, castOther.id) && Intrinsics.areEqual(robotId, castOther.robotId);
    }

    @Override
    public int hashCode() {
        // Each null field contributes 0. Example: id null and robotId "a" give 0 * 31 + 97 = 97.
        return ((id == null ? 0 : id.hashCode()) * 31) + (robotId == null ? 0 : robotId.hashCode());
    }

    @Override
    public String toString() {
        return "InspectionInfoRet(" +
            "id=" + id + ", " +
            "robotId=" + robotId +
            ")";
    }
}
