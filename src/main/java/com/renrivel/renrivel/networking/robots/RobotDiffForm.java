/*
 * Builds a request body that lists robots under the JSON key robots, each entry pairing a string
 * id with an integer version. The list and each id are rejected at construction if null. Because
 * of this, neither field can be null later, and hashCode and equals use them without guards.
 */
package com.renrivel.renrivel.networking.robots;

import com.google.gson.annotations.SerializedName;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class RobotDiffForm {
    @SerializedName("robots")
    private final List<RobotVersion> robots;

    /**
     * The list is stored as given, not copied, so later changes to that list show up in this
     * form's equals, hashCode and JSON.
     */
    public RobotDiffForm(List<RobotVersion> robots) {
        Intrinsics.checkNotNullParameter(robots, "robots");
        this.robots = robots;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RobotDiffForm)) return false;
        RobotDiffForm that = (RobotDiffForm) other;
        // List equality compares element by element in order using RobotVersion.equals, so the
        // same robots in a different order are not equal.
        if (!Intrinsics.areEqual(this.robots, that.robots)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return this.robots.hashCode();
    }

    @Override
    public String toString() {
        return "RobotDiffForm(robots=" + this.robots + ")";
    }

    public static final class RobotVersion {
        @SerializedName("id")
        private final String id;
        @SerializedName("version")
        private final int version;

        /**
         * The version is a primitive int, so it can never be missing; only the id needs a null
         * check.
         */
        public RobotVersion(String id, int version) {
            Intrinsics.checkNotNullParameter(id, "id");
            this.id = id;
            this.version = version;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof RobotVersion)) return false;
            RobotVersion that = (RobotVersion) other;
            if (!Intrinsics.areEqual(this.id, that.id)) return false;
            if (this.version != that.version) return false;

            return true;
        }

        @Override
        public int hashCode() {
            // Id hash times 31 plus the version, so two entries with the same id and versions 2
            // and 3 hash exactly one apart.
            return (
                    this.id.hashCode() * 31
                          + this.version
            );
        }

        @Override
        public String toString() {
            return "RobotVersion(id=" + this.id + ", version=" + this.version + ")";
        }
    }
}
