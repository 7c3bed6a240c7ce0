/*
 * Gson model of an elevator as an id plus three optional planar points under the keys enter, base
 * and exit. Gson fills the fields from JSON through their @SerializedName keys, and the getters
 * expose them read-only. equals and hashCode cover every field, so two schemas parsed from
 * identical JSON are equal. Any missing key leaves its field null.
 */
package com.renrivel.joystick.networking.entity;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ElevatorSchema {
    @SerializedName("enter")
    private Point enterPoint;
    @SerializedName("base")
    private Point basePoint;
    @SerializedName("exit")
    private Point exitPoint;
    @SerializedName("id")
    private String elevatorId;

    /**
     * Mask 15 is binary 1111, so all four fields start null; Gson can build the object through
     * this constructor before filling the keys it finds.
     */
    public ElevatorSchema() {
        this(null, null, null, null, 15, null);
    }

    public ElevatorSchema(Point enterPoint, Point basePoint, Point exitPoint, String elevatorId) {
        this.enterPoint = enterPoint;
        this.basePoint = basePoint;
        this.exitPoint = exitPoint;
        this.elevatorId = elevatorId;
    }

    /**
     * Intrinsics.areEqual treats two nulls as equal, so two schemas with no points and no id
     * compare equal.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ElevatorSchema)) {
            return false;
        }
        ElevatorSchema elevatorSchema = (ElevatorSchema) obj;
        return Intrinsics.areEqual(this.enterPoint, elevatorSchema.enterPoint) && Intrinsics.areEqual(this.basePoint, elevatorSchema.basePoint) && Intrinsics.areEqual(this.exitPoint, elevatorSchema.exitPoint) && Intrinsics.areEqual(this.elevatorId, elevatorSchema.elevatorId);
    }

    /**
     * Folds the four fields in declaration order with multiplier 31 and counts a null as 0. It
     * uses the same fields as equals, so equal schemas always hash alike; int overflow wraps
     * silently.
     */
    public int hashCode() {
        Point point = this.enterPoint;
        int iHashCode = (point == null ? 0 : point.hashCode()) * 31;
        Point point2 = this.basePoint;
        int iHashCode2 = (iHashCode + (point2 == null ? 0 : point2.hashCode())) * 31;
        Point point3 = this.exitPoint;
        int iHashCode3 = (iHashCode2 + (point3 == null ? 0 : point3.hashCode())) * 31;
        String str = this.elevatorId;
        return iHashCode3 + (str != null ? str.hashCode() : 0);
    }

    public String toString() {
        return "ElevatorSchema(enter=" + this.enterPoint + ", base=" + this.basePoint + ", exit=" + this.exitPoint + ", id=" + this.elevatorId + ')';
    }

    public final Point getBasePoint() {
        return this.basePoint;
    }

    public final Point getEnterPoint() {
        return this.enterPoint;
    }

    public final Point getExitPoint() {
        return this.exitPoint;
    }

    public final String getElevatorId() {
        return this.elevatorId;
    }

    // Each set bit in i leaves the matching argument at its default (null).
    public ElevatorSchema(Point point, Point point2, Point point3, String str, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // For example i = 5 (binary 0101) sets bits 1 and 4, so enterPoint and exitPoint become
        // null while basePoint and elevatorId keep the passed values.
        this((i & 1) != 0 ? null : point, (i & 2) != 0 ? null : point2, (i & 4) != 0 ? null : point3, (i & 8) != 0 ? null : str);
    }

    /**
     * Nullable coordinate pair; either value may be absent from the JSON.
     */
    public static final class Point {
        @SerializedName("x")
        private Double x;
        @SerializedName("y")
        private Double y;

        public Point() {
            // Mask 3 is binary 11, so both coordinates start null.
            this(null, null, 3, null);
        }

        public Point(Double d, Double d2) {
            this.x = d;
            this.y = d2;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Point)) {
                return false;
            }
            Point point = (Point) obj;
            // Double.equals compares bit patterns, so 0.0 and -0.0 are unequal here while NaN
            // equals NaN.
            return Intrinsics.areEqual(this.x, point.x) && Intrinsics.areEqual(this.y, point.y);
        }

        public int hashCode() {
            Double d = this.x;
            // Example: x = 1.0 hashes to 1072693248, and multiplying by 31 wraps to -1106247680 in
            // int arithmetic; with y null that is the final hash.
            int iHashCode = (d == null ? 0 : d.hashCode()) * 31;
            Double d2 = this.y;
            return iHashCode + (d2 != null ? d2.hashCode() : 0);
        }

        public String toString() {
            return "Point(x=" + this.x + ", y=" + this.y + ')';
        }

        public final Double getX() {
            return this.x;
        }

        public final Double getY() {
            return this.y;
        }

        // Each set bit in i leaves the matching argument at its default (null).
        public Point(Double d, Double d2, int i, DefaultConstructorMarker defaultConstructorMarker) {
            this((i & 1) != 0 ? null : d, (i & 2) != 0 ? null : d2);
        }
    }
}
