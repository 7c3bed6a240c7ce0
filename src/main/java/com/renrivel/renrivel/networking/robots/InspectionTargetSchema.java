/*
 * Holds one inspection target as read from JSON under the keys id, floor, name and serial_no, and
 * turns it into the app's InspectionTarget model. Any field may be null after parsing, and
 * toInspectionTarget is where required fields are checked. It checks id, then floor, then name, so
 * the first missing one decides which FieldRequiredException is thrown. serialNo is optional and
 * passes through unchanged. The mask constructors fill unset parameters with null, and equals,
 * hashCode and toString cover all four fields.
 */
package com.renrivel.renrivel.networking.robots;

import app.error.FieldRequiredException;
import app.core.model.robot.InspectionTarget;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class InspectionTargetSchema {
    @SerializedName("id")
    private final Integer id;

    @SerializedName("floor")
    private final Integer floor;

    @SerializedName("name")
    private final String name;

    @SerializedName("serial_no")
    private final String serialNo;

    public InspectionTargetSchema(
            Integer id,
            Integer floor,
            String name,
            String serialNo
    ) {
        this.id = id;
        this.floor = floor;
        this.name = name;
        this.serialNo = serialNo;
    }

    /**
     * Unboxes id and floor to int only after their null checks, because unboxing a null Integer
     * would throw NullPointerException instead of the descriptive exception. For example, JSON
     * with only id and name set fails on floor, not on name, since floor is checked first.
     */
    public final InspectionTarget toInspectionTarget() throws FieldRequiredException {
        Integer boxedId = this.id;
        if (boxedId == null) {
            throw new FieldRequiredException("robots/InspectionTarget", "InspectionTarget.id");
        } else {
            int id = boxedId;
            Integer boxedFloor = this.floor;
            if (boxedFloor == null) {
                throw new FieldRequiredException("robots/InspectionTarget", "InspectionTarget.floor");
            } else {
                int floor = boxedFloor;
                String nameValue = this.name;
                if (nameValue == null) {
                    throw new FieldRequiredException("robots/InspectionTarget", "InspectionTarget.name");
                } else {
                    String name = nameValue;

                    return new InspectionTarget(id, floor, name, this.serialNo);
                }
            }
        }
    }

    // Default-argument constructor: set bits in mask select parameters that fall back to null
    public InspectionTargetSchema(Integer id, Integer floor, String name, String serialNo, int mask, DefaultConstructorMarker marker) {
        // Bit value 1 clears id, 2 clears floor, 4 clears name and 8 clears serialNo. A mask of 5
        // sets id and name to null and keeps the given floor and serialNo.
        this((mask & 1) != 0 ? null : id,
             (mask & 2) != 0 ? null : floor,
             (mask & 4) != 0 ? null : name,
             (mask & 8) != 0 ? null : serialNo);
    }

    public InspectionTargetSchema() {
        // Mask 15 sets all four bits, so every field starts null.
        this(null, null, null, null,15, null);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof InspectionTargetSchema)) return false;
        InspectionTargetSchema that = (InspectionTargetSchema) other;
        if (!Intrinsics.areEqual(this.id, that.id)) return false;
        if (!Intrinsics.areEqual(this.floor, that.floor)) return false;
        if (!Intrinsics.areEqual(this.name, that.name)) return false;
        if (!Intrinsics.areEqual(this.serialNo, that.serialNo)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Folds the four fields with the usual multiply-by-31 chain and counts a null field as 0,
        // so objects equal under equals get the same hash.
        return ((((((this.id != null ? this.id.hashCode() : 0) * 31 + (this.floor != null ? this.floor.hashCode() : 0)) * 31)
                    + (this.name != null ? this.name.hashCode() : 0)) * 31)
                    + (this.serialNo != null ? this.serialNo.hashCode() : 0));
    }

    @Override
    public String toString() {
        return "InspectionTargetSchema(id=" + this.id
                + ", floor=" + this.floor
                + ", name=" + this.name
                + ", serialNo=" + this.serialNo
                + ")";
    }
}
