/*
 * Immutable description of an elevator: an id and three global points for entering, the base
 * position and exiting. ConvertersKt.toElevator builds it from a schema once all four parts are
 * present. The constructor rejects null for every field, so equals, hashCode and toString can use
 * the fields without guards. copy returns a new instance and leaves the receiver unchanged.
 */
package com.renrivel.joystick.networking.entity;

import kotlin.jvm.internal.Intrinsics;

public final class Elevator {
    private final String id;
    private final GlobalPoint enterGlobal;
    private final GlobalPoint baseGlobal;
    private final GlobalPoint exitGlobal;

    public Elevator(String id, GlobalPoint enterGlobal, GlobalPoint baseGlobal, GlobalPoint exitGlobal) {
        // Every field is required, so a null argument throws here before any field is assigned.
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(enterGlobal, "enterGlobal");
        Intrinsics.checkNotNullParameter(baseGlobal, "baseGlobal");
        Intrinsics.checkNotNullParameter(exitGlobal, "exitGlobal");
        this.id = id;
        this.enterGlobal = enterGlobal;
        this.baseGlobal = baseGlobal;
        this.exitGlobal = exitGlobal;
    }

    public final GlobalPoint getBaseGlobal() {
        return this.baseGlobal;
    }

    public final GlobalPoint getEnterGlobal() {
        return this.enterGlobal;
    }

    public final GlobalPoint getExitGlobal() {
        return this.exitGlobal;
    }

    public final String getId() {
        return this.id;
    }

    /**
     * Unlike a copy with defaults, every argument must be supplied and non-null; the result is a
     * fresh object built through the constructor, and this instance is not modified.
     */
    public final Elevator copy(String id, GlobalPoint enterGlobal, GlobalPoint baseGlobal, GlobalPoint exitGlobal) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(enterGlobal, "enterGlobal");
        Intrinsics.checkNotNullParameter(baseGlobal, "baseGlobal");
        Intrinsics.checkNotNullParameter(exitGlobal, "exitGlobal");
        return new Elevator(id, enterGlobal, baseGlobal, exitGlobal);
    }

    /**
     * Fields are compared in the order id, enter, base, exit, and the method stops at the first
     * mismatch; point comparison relies on GlobalPoint's own equals.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof Elevator)) {
            return false;
        } else {
            Elevator other = (Elevator)o;
            if (!Intrinsics.areEqual(this.id, other.id)) {
                return false;
            } else if (!Intrinsics.areEqual(this.enterGlobal, other.enterGlobal)) {
                return false;
            } else if (!Intrinsics.areEqual(this.baseGlobal, other.baseGlobal)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.exitGlobal, other.exitGlobal);
            }
        }
    }

    public int hashCode() {
        // Combines the four field hashes as ((id*31 + enter)*31 + base)*31 + exit, the same order
        // equals uses; no field can be null, so there is no null guard.
        return ((this.id.hashCode() * 31 + this.enterGlobal.hashCode()) * 31 + this.baseGlobal.hashCode()) * 31 + this.exitGlobal.hashCode();
    }

    public String toString() {
        return "Elevator(id=" + this.id + ", enterGlobal=" + this.enterGlobal + ", baseGlobal=" + this.baseGlobal + ", exitGlobal=" + this.exitGlobal + ")";
    }
}
