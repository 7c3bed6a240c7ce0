/*
 * Describes a patrol routine as immutable value objects that map to JSON through Gson's
 * SerializedName keys: a routine has an optional id, a required name and an ordered list of
 * actions. Each Action pairs a required act string with an optional Arg, and Arg holds nine
 * nullable parameters, so one shape serves every kind of step and unused parameters stay null.
 * Each of the three types defines equals, hashCode and toString over all of its fields, and these
 * calls nest: comparing two routines compares their action lists element by element, which in turn
 * compares each Arg field by field.
 */
package com.renrivel.joystick.networking;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * 巡更方案
 *
 *
 *
 */
public final class PatrolRoutineSchema {
    /**
     * Unlike name and actions, id is never null-checked, so a routine may have no id; equals and
     * hashCode handle that case.
     */
    @SerializedName(value = "id")
    private final String id;
    @SerializedName(value = "name")
    private final String name;
    @SerializedName(value = "actions")
    private final List<Action> actions;


    /**
     * Only name and actions are checked, and a null for either makes the Kotlin check throw. The
     * list is stored as the caller's own reference, not a copy.
     */
    public PatrolRoutineSchema(String id, String name, List<Action> actions) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(actions, "actions");
        this.id = id;
        this.name = name;
        this.actions = actions;
    }

    public final List<Action> getActions() {
        return actions;
    }

    public final String getId() {
        return id;
    }

    public final String getName() {
        return name;
    }

    /**
     * Fields are compared in the order id, name, actions with null-safe equality. Two routines are
     * equal only when their action lists hold equal Actions in the same order.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof PatrolRoutineSchema)) {
            return false;
        } else {
            PatrolRoutineSchema that = (PatrolRoutineSchema)other;
            if (!Intrinsics.areEqual(this.id, that.id)) {
                return false;
            } else if (!Intrinsics.areEqual(this.name, that.name)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.actions, that.actions);
            }
        }
    }

    /**
     * Hashes the same three fields that equals compares, so equal routines always get equal
     * hashes.
     */
    public int hashCode() {
        String id = this.id;
        int idHash;
        if (id == null) {
            idHash = 0;
        } else {
            idHash = id.hashCode();
        }

        // This line relies on name and actions being non-null, which the constructor enforces.
        // Example: id null, name "a" (hash 97) and an empty list (hash 1) give (0*31 + 97)*31 + 1
        // = 3008.
        return (idHash * 31 + this.name.hashCode()) * 31 + this.actions.hashCode();
    }

    /**
     * Each Action and Arg in the list is printed through its own toString, so the output nests all
     * three levels.
     */
    public String toString() {
        return "PatrolRoutineSchema(id=" + this.id + ", name=" + this.name + ", actions=" + this.actions + ')';
    }

    /**
     * One step of a routine. act is required and arg may be null.
     */
    public static final class Action {
        @SerializedName(value = "act")
        private final String act;
        @SerializedName(value = "arg")
        private final Arg arg;


        /**
         * A null act makes the Kotlin check throw; arg is stored without a check.
         */
        public Action(String act, Arg arg) {
            Intrinsics.checkNotNullParameter(act, "act");
            this.act = act;
            this.arg = arg;
        }

        public final String getAct() {
            return this.act;
        }

        public final Arg getArg() {
            return this.arg;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof Action)) {
                return false;
            } else {
                Action that = (Action)other;
                if (!Intrinsics.areEqual(this.act, that.act)) {
                    return false;
                } else {
                    return Intrinsics.areEqual(this.arg, that.arg);
                }
            }
        }

        public int hashCode() {
            // Example: act "a" (hash 97) with a null arg gives 97*31 + 0 = 3007.
            int result = this.act.hashCode() * 31;
            Arg arg = this.arg;
            return result + (arg == null ? 0 : arg.hashCode());
        }

        public String toString() {
            return "Action(act=" + this.act + ", arg=" + this.arg + ')';
        }

        /**
         * Holds the parameters of a step. The JSON keys x and y fill positionX and positionY.
         */
        public static final class Arg {
            @SerializedName(value = "map_id")
            private final String mapId;
            @SerializedName(value = "x")
            private final Double positionX;
            @SerializedName(value = "y")
            private final Double positionY;
            @SerializedName(value = "route_id")
            private final String routeId;
            @SerializedName(value = "theta")
            private final Double theta;
            @SerializedName(value = "reset_slam")
            private final Boolean resetSlam;
            @SerializedName(value = "delay_secs")
            private final Integer delaySecs;
            @SerializedName(value = "from_floor")
            private final Integer fromFloor;
            @SerializedName(value = "to_floor")
            private final Integer toFloor;


            /**
             * The parameter order differs from the order the fields are declared in. Several
             * parameters share a type (three Integer, three Double, two String), so swapped
             * arguments still compile; pass them in this exact order.
             */
            public Arg(Integer fromFloor, Integer toFloor, String mapId, String routeId, Boolean resetSlam, Integer delaySecs, Double theta, Double positionX, Double positionY) {
                super();
                this.fromFloor = fromFloor;
                this.toFloor = toFloor;
                this.mapId = mapId;
                this.routeId = routeId;
                this.resetSlam = resetSlam;
                this.delaySecs = delaySecs;
                this.theta = theta;
                this.positionX = positionX;
                this.positionY = positionY;
            }

            public final Integer getDelaySecs() {
                return this.delaySecs;
            }

            public final Integer getFromFloor() {
                return this.fromFloor;
            }

            public final String getMapId() {
                return this.mapId;
            }

            public final Boolean getResetSlam() {
                return this.resetSlam;
            }

            public final String getRouteId() {
                return this.routeId;
            }

            public final Double getTheta() {
                return this.theta;
            }

            public final Integer getToFloor() {
                return this.toFloor;
            }

            public final Double getPositionX() {
                return this.positionX;
            }

            public final Double getPositionY() {
                return this.positionY;
            }

            // Default-argument form: each set bit of mask leaves the matching field null.
            public Arg(Integer fromFloor, Integer toFloor, String mapId, String routeId, Boolean resetSlam, Integer delaySecs, Double theta,
                    Double positionX, Double positionY, int mask, DefaultConstructorMarker marker) {
                // Each bit of mask maps to one parameter in parameter order, from 1 for fromFloor
                // up to 0x100 for positionY. Example: mask 0x5 sets bits 1 and 4, so fromFloor and
                // mapId become null and the other seven are kept. The last test is written the
                // other way round but has the same effect.
                this((mask & 1) != 0 ? null : fromFloor, (mask & 2) != 0 ? null : toFloor, (mask & 4) != 0 ? null : mapId,
                        (mask & 8) != 0 ? null : routeId, (mask & 0x10) != 0 ? null : resetSlam, (mask & 0x20) != 0 ? null : delaySecs,
                        (mask & 0x40) != 0 ? null : theta, (mask & 0x80) != 0 ? null : positionX, (mask & 0x100) == 0 ? positionY : null);
            }

            public Arg() {
                // 511 is 0x1FF, which sets all nine bits, so every field of the new Arg is null.
                this(null, null, null, null, null, null, null, null, null, 511, null);
            }

            /**
             * All nine fields are compared in constructor order with null-safe equality. Doubles
             * use Double.equals, so 0.0 and -0.0 count as different, while NaN equals NaN.
             */
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                } else if (!(other instanceof Arg)) {
                    return false;
                } else {
                    Arg that = (Arg)other;
                    if (!Intrinsics.areEqual(this.fromFloor, that.fromFloor)) {
                        return false;
                    } else if (!Intrinsics.areEqual(this.toFloor, that.toFloor)) {
                        return false;
                    } else if (!Intrinsics.areEqual(this.mapId, that.mapId)) {
                        return false;
                    } else if (!Intrinsics.areEqual(this.routeId, that.routeId)) {
                        return false;
                    } else if (!Intrinsics.areEqual(this.resetSlam, that.resetSlam)) {
                        return false;
                    } else if (!Intrinsics.areEqual(this.delaySecs, that.delaySecs)) {
                        return false;
                    } else if (!Intrinsics.areEqual(this.theta, that.theta)) {
                        return false;
                    } else if (!Intrinsics.areEqual(this.positionX, that.positionX)) {
                        return false;
                    } else {
                        return Intrinsics.areEqual(this.positionY, that.positionY);
                    }
                }
            }

            public int hashCode() {
                Integer floor = this.fromFloor;
                int nullHash = 0;
                // Hashes in constructor order, and each null field adds 0, so an Arg with every
                // field null hashes to 0. Example: only delaySecs = 5 set gives 5*31^3 = 148955,
                // because theta, positionX and positionY each multiply by 31 once more and add 0.
                int result = (floor == null ? 0 : floor.hashCode()) * 31;
                floor = this.toFloor;
                int partial = (result + (floor == null ? 0 : floor.hashCode())) * 31;
                String text = this.mapId;
                int fieldHash;
                if (text == null) {
                    fieldHash = 0;
                } else {
                    fieldHash = text.hashCode();
                }

                result = (partial + fieldHash) * 31;
                text = this.routeId;
                if (text == null) {
                    fieldHash = 0;
                } else {
                    fieldHash = text.hashCode();
                }

                result = (result + fieldHash) * 31;
                Boolean flag = this.resetSlam;
                if (flag == null) {
                    fieldHash = 0;
                } else {
                    fieldHash = flag.hashCode();
                }

                result = (result + fieldHash) * 31;
                Integer delay = this.delaySecs;
                if (delay == null) {
                    fieldHash = 0;
                } else {
                    fieldHash = delay.hashCode();
                }

                result = (result + fieldHash) * 31;
                Double number = this.theta;
                if (number == null) {
                    fieldHash = 0;
                } else {
                    fieldHash = number.hashCode();
                }

                result = (result + fieldHash) * 31;
                number = this.positionX;
                if (number == null) {
                    fieldHash = 0;
                } else {
                    fieldHash = number.hashCode();
                }

                result = (result + fieldHash) * 31;
                number = this.positionY;
                // nullHash is still 0 here, so a null positionY adds nothing.
                fieldHash = nullHash;
                if (number != null) {
                    fieldHash = number.hashCode();
                }

                return result + fieldHash;
            }

            public String toString() {
                // Positions are labelled x and y, the same as the JSON keys, not the field names.
                return "Arg(fromFloor=" + this.fromFloor + ", toFloor=" + this.toFloor + ", mapId=" + this.mapId + ", routeId=" + this.routeId + ", resetSlam=" + this.resetSlam + ", delaySecs=" + this.delaySecs + ", theta=" + this.theta + ", x=" + this.positionX + ", y=" + this.positionY + ')';
            }
        }
    }
}
