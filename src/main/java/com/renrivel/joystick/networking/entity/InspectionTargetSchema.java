/*
 * Carries an inspection target that Gson reads from the keys id, floor, name and serial_no. Every
 * field is nullable, so a key absent from the JSON leaves its field null. toInspectionTarget turns
 * the schema into the core model object and rejects a missing id, floor or name with
 * MissingFieldException, while serialNo may stay null. The bitmask constructor lets callers supply
 * only some values, and the no-arg constructor builds an instance with all fields null.
 */
package com.renrivel.joystick.networking.entity;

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

    public InspectionTargetSchema(Integer id, Integer floor, String name, String serialNo) {
        this.id = id;
        this.floor = floor;
        this.name = name;
        this.serialNo = serialNo;
    }

    public final Integer getFloor() {
        return this.floor;
    }

    public final Integer getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    /**
     * Checks id first, then floor, then name, so when several are missing the exception names the
     * first one in that order. For example, id=3 with floor=null and name=null fails on floor, not
     * on name.
     */
    public final app.core.model.robot.InspectionTarget toInspectionTarget() {
        try {
            Integer num = this.id;
            if (num == null) {
                throw new MissingFieldException("entity/InspectionTarget", "InspectionTarget.id");
            }
            int intValue = num.intValue();
            Integer num2 = this.floor;
            if (num2 != null) {
                int intValue2 = num2.intValue();
                String str = this.name;
                if (str == null) {
                    throw new MissingFieldException("entity/InspectionTarget", "InspectionTarget.name");
                }
                return new app.core.model.robot.InspectionTarget(intValue, intValue2, str, this.serialNo);
            }
            throw new MissingFieldException("entity/InspectionTarget", "InspectionTarget.floor");
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Each set bit in i replaces the matching argument with null: bit 1 for id, 2 for floor, 4 for
     * name and 8 for serialNo. For i=5, id and name become null whatever values were passed.
     */
    public InspectionTargetSchema(Integer num, Integer num2, String str, String str2, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? null : num, (i & 2) != 0 ? null : num2, (i & 4) != 0 ? null : str, (i & 8) != 0 ? null : str2);
    }

    public InspectionTargetSchema() {
        // Mask 15 sets all four bits, so every field starts as null.
        this(null, null, null, null, 15, null);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof InspectionTargetSchema)) {
            return false;
        }
        InspectionTargetSchema inspectionTargetSchema = (InspectionTargetSchema) other;
        if (!Intrinsics.areEqual(this.id, inspectionTargetSchema.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.floor, inspectionTargetSchema.floor)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, inspectionTargetSchema.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.serialNo, inspectionTargetSchema.serialNo)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        Integer num = this.id;
        int i = 0;
        // Folds the fields in declaration order as ((id*31+floor)*31+name)*31+serialNo, with a
        // null field adding 0, so the hash matches equals field for field.
        int hashCode = (num == null ? 0 : num.hashCode()) * 31;
        Integer num2 = this.floor;
        int hashCode2 = (hashCode + (num2 == null ? 0 : num2.hashCode())) * 31;
        String str = this.name;
        int hashCode3 = (hashCode2 + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.serialNo;
        if (str2 != null) {
            i = str2.hashCode();
        }
        return hashCode3 + i;
    }

    public String toString() {
        return "InspectionTargetSchema(id=" + this.id + ", floor=" + this.floor + ", name=" + this.name + ", serialNo=" + this.serialNo + ")";
    }

    // Rethrows the given throwable unchanged without having to declare it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so no check happens and the original object is
        // thrown. The declared RuntimeException return type lets callers write throw
        // sneakyThrow(...) even though the method never returns normally.
        throw (T) thrown;
    }
}
