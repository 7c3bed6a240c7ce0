/*
 * Route waypoint as exchanged with the server: an optional name, a Point position, an id and a
 * list of Actions to perform there, all mutable and nullable. Point adds an isLocal flag, and Arg
 * adds targetName and targetFloor; none of these three carries a SerializedName key. Actions come
 * either from JSON or from ActionFactory, whose methods each build a preset act with a time-based
 * id and an empty Arg. Each class defines equals and hashCode over all of its fields, treating
 * null as a value.
 */
package com.renrivel.joystick.networking.entity;

import com.google.gson.annotations.SerializedName;
import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

// 航路点
public final class WayPoint {
    @SerializedName("name")
    private String name;
    @SerializedName("point")
    private Point point;
    @SerializedName("id")
    private Long id;
    @SerializedName("actions")
    private List<Action> actions;

    public WayPoint(String name, Point point, Long id, List<Action> actions) {
        this.name = name;
        this.point = point;
        this.id = id;
        this.actions = actions;
    }

    public WayPoint() {
        // 15 is 1+2+4+8, so it nulls all four fields.
        this(null, null, null, null, 15, null);
    }

    public final Long getId() {
        return id;
    }

    public final Point getPoint() {
        return point;
    }

    public final List<Action> getActions() {
        // Returns the stored list reference, not a copy, so a caller's changes to it alter this
        // waypoint's equality and hash.
        return actions;
    }

    /**
     * Takes a raw List; bits 1, 2, 4 and 8 null name, point, id and actions in that order.
     */
    public WayPoint(String name, Point point, Long id, List actions, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : name, (mask & 2) != 0 ? null : point, (mask & 4) != 0 ? null : id, (mask & 8) != 0 ? null : actions);
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof WayPoint)) {
            return false;
        } else {
            WayPoint other = (WayPoint)o;
            if (!Intrinsics.areEqual(this.name, other.name)) {
                return false;
            } else if (!Intrinsics.areEqual(this.point, other.point)) {
                return false;
            } else if (!Intrinsics.areEqual(this.id, other.id)) {
                return false;
            } else if (!Intrinsics.areEqual(this.actions, other.actions)) {
                return false;
            } else {
                return true;
            }
        }
    }

    public int hashCode() {
        String name = this.name;
        int actionsHash = 0;
        int nameHash = name == null ? 0 : name.hashCode();

        Point point = this.point;
        int pointHash = point == null ? 0 : point.hashCode();

        Long id = this.id;
        int idHash = id == null ? 0 : id.hashCode();

        List<Action> actions = this.actions;
        if (actions != null) {
            actionsHash = actions.hashCode();
        }

        // Folds name, point, id and actions in that order. The list hash is built from each
        // Action's hashCode, so changing an action through its setters changes the waypoint's
        // hash; a waypoint held in a hash set or used as a map key must not be changed in place.
        return (idHash + (pointHash + nameHash * 31) * 31) * 31 + actionsHash;
    }

    public String toString() {
        return "WayPoint(name=" + this.name + ", point=" + this.point + ", id=" + this.id + ", actions=" + this.actions + ")";
    }

    public static final class Point {
        @SerializedName("x")
        private Double x;
        @SerializedName("y")
        private Double y;
        /**
         * Carries no SerializedName key and is changed through setLocal.
         */
        private boolean isLocal;

        public Point(Double x, Double y, boolean isLocal) {
            this.x = x;
            this.y = y;
            this.isLocal = isLocal;
        }

        public Point() {
            // Mask 7 nulls x and y and sets isLocal to false.
            this(null, null, false, 7, null);
        }

        public final Double getX() {
            return x;
        }

        public final Double getY() {
            return y;
        }

        public final boolean isLocal() {
            return this.isLocal;
        }

        public final void setLocal(boolean isLocal) {
            this.isLocal = isLocal;
        }

        public final void setX(Double x) {
            this.x = x;
        }

        public final void setY(Double y) {
            this.y = y;
        }

        public Point(Double x, Double y, boolean isLocal, int mask, DefaultConstructorMarker marker) {
            this((mask & 1) != 0 ? null : x, (mask & 2) != 0 ? null : y, (mask & 4) != 0 ? false : isLocal);
        }

        public boolean equals(final Object o) {
            if (this == o) {
                return true;
            } else if (!(o instanceof WayPoint.Point)) {
                return false;
            } else {
                Point other = (Point)o;
                if (!Intrinsics.areEqual(this.x, other.x)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.y, other.y)) {
                    return false;
                } else {
                    // x and y are compared as boxed Doubles, so NaN equals NaN and 0.0 differs
                    // from -0.0.
                    return this.isLocal == other.isLocal;
                }
            }
        }

        public int hashCode() {
            Double x = this.x;
            int xHash = x == null ? 0 : x.hashCode();

            Double y = this.y;
            int yHash = y == null ? 0 : y.hashCode();

            int local = this.isLocal ? 1 : 0;
            // The last term is 1 when isLocal is true and 0 otherwise. For example, x and y null
            // with isLocal true hash to 1.
            return (yHash + xHash * 31) * 31 + (local != 0 ? 1 : local);
        }

        public String toString() {
            return "Point(x=" + this.x + ", y=" + this.y + ", isLocal=" + this.isLocal + ")";
        }
    }

    public static final class Action {
        /**
         * One shared factory with no state; its public marker constructor just calls the private
         * one.
         */
        public static final ActionFactory factory = new ActionFactory(null);
        @SerializedName("id")
        private Long id;
        @SerializedName("act")
        private String act;
        @SerializedName("name")
        private String name;
        @SerializedName("arg")
        private Arg arg;

        public Action(Long id, String act, String name, Arg arg) {
            this.id = id;
            this.act = act;
            this.name = name;
            this.arg = arg;
        }

        public Action(Long id, String act, String name, Arg arg, int mask, DefaultConstructorMarker marker) {
            // Bit 1 is never read, so id is always kept; bits 2, 4 and 8 null act, name and arg.
            // ActionFactory passes 14 (2+4+8), so only its timestamp id survives.
            this(id, (mask & 2) != 0 ? null : act, (mask & 4) != 0 ? null : name, (mask & 8) != 0 ? null : arg);
        }

        public final Long getId() {
            return id;
        }

        public final String getAct() {
            return this.act;
        }

        public final String getName() {
            return this.name;
        }

        public final Arg getArg() {
            return arg;
        }

        /**
         * These setters let ActionFactory fill in act and arg after construction. Like the other
         * setters, they change what equals and hashCode return.
         */
        public final void setAct(String act) {
            this.act = act;
        }
        public final void setName(String name) {
            this.name = name;
        }
        public final void setArg(Arg arg) {
            this.arg = arg;
        }


        public boolean equals(final Object o) {
            if (this == o) {
                return true;
            } else if (!(o instanceof Action)) {
                return false;
            } else {
                Action other = (Action)o;
                if (!Intrinsics.areEqual(this.id, other.id)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.act, other.act)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.name, other.name)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.arg, other.arg)) {
                    return false;
                } else {
                    return true;
                }
            }
        }

        public int hashCode() {
            Long id = this.id;
            int argHash = 0;
            int idHash = id == null ? 0 : id.hashCode();

            String act = this.act;
            int actHash = act == null ? 0 : act.hashCode();

            String name = this.name;
            int nameHash = name == null ? 0 : name.hashCode();

            WayPoint.Action.Arg arg = this.arg;
            if (arg != null) {
                argHash = arg.hashCode();
            }

            // Folds id, act, name and arg in that order with multiplier 31.
            return ((actHash + idHash * 31) * 31 + nameHash) * 31 + argHash;
        }

        public String toString() {
            return "Action(id=" + this.id + ", act=" + this.act + ", name=" + this.name + ", arg=" + this.arg + ")";
        }

        public static final class Arg {
            @SerializedName("duration")
            private Integer duration;
            @SerializedName("type")
            private String type;
            @SerializedName("target_id")
            private String targetId;
            /**
             * targetName and targetFloor carry no SerializedName key, unlike the three fields
             * above.
             */
            private String targetName;
            private Integer targetFloor;


            public Arg(Integer duration, String type, String targetId, String targetName, Integer targetFloor) {
                this.duration = duration;
                this.type = type;
                this.targetId = targetId;
                this.targetName = targetName;
                this.targetFloor = targetFloor;
            }

            public Arg() {
                // 31 is 1+2+4+8+16, so it nulls all five fields.
                this(null, null, null, null, null, 31, null);
            }

            public final Integer getDuration() {
                return this.duration;
            }

            public final Integer getTargetFloor() {
                return this.targetFloor;
            }

            public final String getTargetId() {
                return this.targetId;
            }

            public final String getTargetName() {
                return this.targetName;
            }

            public final void setDuration(Integer duration) {
                this.duration = duration;
            }

            public final void setTargetFloor(Integer targetFloor) {
                this.targetFloor = targetFloor;
            }

            public final void setTargetId(String targetId) {
                this.targetId = targetId;
            }

            public final void setTargetName(String targetName) {
                this.targetName = targetName;
            }

            public final void setType(String type) {
                this.type = type;
            }

            public Arg(Integer duration, String type, String targetId, String targetName, Integer targetFloor, int mask, DefaultConstructorMarker marker) {
                // Bits 1, 2, 4, 8 and 16 null duration, type, targetId, targetName and targetFloor
                // in parameter order.
                this((mask & 1) != 0 ? null : duration, (mask & 2) != 0 ? null : type, (mask & 4) != 0 ? null : targetId,
                        (mask & 8) != 0 ? null : targetName, (mask & 16) != 0 ? null : targetFloor);
            }

            public boolean equals(final Object o) {
                if (this == o) {
                    return true;
                } else if (!(o instanceof WayPoint.Action.Arg)) {
                    return false;
                } else {
                    Arg other = (Arg)o;
                    if (!Intrinsics.areEqual(this.duration, other.duration)) {
                        return false;
                    } else if (!Intrinsics.areEqual(this.type, other.type)) {
                        return false;
                    } else if (!Intrinsics.areEqual(this.targetId, other.targetId)) {
                        return false;
                    } else if (!Intrinsics.areEqual(this.targetName, other.targetName)) {
                        return false;
                    } else if (!Intrinsics.areEqual(this.targetFloor, other.targetFloor)) {
                        return false;
                    } else {
                        return true;
                    }
                }
            }

            public int hashCode() {
                Integer number = this.duration;
                int floorHash = 0;
                int durationHash = number == null ? 0 : number.hashCode();

                String text = this.type;
                int typeHash = text == null ? 0 : text.hashCode();

                text = this.targetId;
                int targetIdHash = text == null ? 0 : text.hashCode();

                text = this.targetName;
                int targetNameHash = text == null ? 0 : text.hashCode();

                number = this.targetFloor;
                if (number != null) {
                    floorHash = number.hashCode();
                }

                // Folds duration, type, targetId, targetName and targetFloor in that order, each
                // null adding 0, so an Arg of all nulls hashes to 0.
                return (targetNameHash + (targetIdHash + (typeHash + durationHash * 31) * 31) * 31) * 31 + floorHash;
            }

            public String toString() {
                return "Arg(duration=" + this.duration + ", type=" + this.type + ", targetId=" + this.targetId + ", targetName=" + this.targetName + ", targetFloor=" + this.targetFloor + ")";
            }
        }
        /**
         * Builds the four preset actions, which differ only in act and, for notify, in the Arg
         * type.
         */
        public static final class ActionFactory {
            private ActionFactory() {
            }

            public final WayPoint.Action stopAction() {
                // The id is the current epoch time in whole seconds; for example, 5,999 ms gives
                // id 5. Two actions of the same kind built in the same second therefore get the
                // same id and compare equal.
                long now = System.currentTimeMillis();
                WayPoint.Action action = new WayPoint.Action(now / (long)1000, (String)null, (String)null, (WayPoint.Action.Arg)null, 14, (DefaultConstructorMarker)null);
                // act has to be set after construction because mask 14 nulled it.
                action.setAct("stop");
                // Each preset gets its own new empty Arg, so setting fields on one action's Arg
                // leaves other actions untouched.
                action.setArg(new WayPoint.Action.Arg((Integer)null, (String)null, (String)null, (String)null, (Integer)null, 31, (DefaultConstructorMarker)null));
                return action;
            }
            public final WayPoint.Action videoAction() {
                long now = System.currentTimeMillis();
                WayPoint.Action action = new WayPoint.Action(now / (long)1000, (String)null, (String)null, (WayPoint.Action.Arg)null, 14, (DefaultConstructorMarker)null);
                action.setAct("video");
                action.setArg(new WayPoint.Action.Arg((Integer)null, (String)null, (String)null, (String)null, (Integer)null, 31, (DefaultConstructorMarker)null));
                return action;
            }
            public final WayPoint.Action snapshotAction() {
                long now = System.currentTimeMillis();
                WayPoint.Action action = new WayPoint.Action(now / (long)1000, (String)null, (String)null, (WayPoint.Action.Arg)null, 14, (DefaultConstructorMarker)null);
                action.setAct("snapshot");
                action.setArg(new WayPoint.Action.Arg((Integer)null, (String)null, (String)null, (String)null, (Integer)null, 31, (DefaultConstructorMarker)null));
                return action;
            }
            public final WayPoint.Action notifyAction() {
                long now = System.currentTimeMillis();
                WayPoint.Action action = new WayPoint.Action(now / (long)1000, (String)null, (String)null, (WayPoint.Action.Arg)null, 14, (DefaultConstructorMarker)null);
                action.setAct("notify");
                Arg arg = new WayPoint.Action.Arg((Integer)null, (String)null, (String)null, (String)null, (Integer)null, 31, (DefaultConstructorMarker)null);
                // Only notify fills in an Arg field, setting type to "sms"; duration and the
                // target fields stay null.
                arg.setType("sms");
                action.setArg(arg);
                return action;
            }
            /**
             * Public constructor taking a marker, used to create the static factory field; the
             * marker itself is ignored.
             */
            public ActionFactory(DefaultConstructorMarker marker) {
                this();
            }
        }
    }
}
