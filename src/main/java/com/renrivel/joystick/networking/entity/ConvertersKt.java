/*
 * Turns loosely typed schema objects, whose fields may be null, into domain models whose required
 * fields are present. toMap builds a SlamMap and, where present, calls toElevator and toPose for
 * the nested parts. toElevator calls toGlobalPoint for each of its three points. Each missing
 * required field raises MissingFieldException, tagged with "get_maps_and_routes" and a dotted
 * field path. Any throwable is passed on unchanged through sneakyThrow, so callers receive the
 * original MissingFieldException even though these methods declare no checked exceptions.
 */
package com.renrivel.joystick.networking.entity;

import kotlin.jvm.internal.Intrinsics;

public final class ConvertersKt {
    /**
     * Checks run in the order id, enter, base, exit, and the first gap found is the one reported.
     * Because each point is converted right after its own null check, a missing x in the enter
     * point is reported before a missing base point is even looked at.
     */
    public static final Elevator toElevator(ElevatorSchema schema) {
        try {
            Intrinsics.checkNotNullParameter(schema, "<this>");
            String elevatorId;
            if ((elevatorId = schema.getElevatorId()) == null) {
                throw new MissingFieldException("get_maps_and_routes", "elevator_base.id");
            }
            ElevatorSchema.Point enterPoint;
            if ((enterPoint = schema.getEnterPoint()) == null) {
                throw new MissingFieldException("get_maps_and_routes", "elevator_base.enter");
            }
            GlobalPoint enterGlobal = toGlobalPoint(enterPoint);
            ElevatorSchema.Point basePoint;
            if ((basePoint = schema.getBasePoint()) == null) {
                throw new MissingFieldException("get_maps_and_routes", "elevator_base.base");
            }
            GlobalPoint baseGlobal = toGlobalPoint(basePoint);
            ElevatorSchema.Point exitPoint;
            if ((exitPoint = schema.getExitPoint()) == null) {
                throw new MissingFieldException("get_maps_and_routes", "elevator_base.exit");
            }
            GlobalPoint exitGlobal = toGlobalPoint(exitPoint);
            return new Elevator(elevatorId, enterGlobal, baseGlobal, exitGlobal);
        } catch (Throwable thrown) {
            // Rethrows the caught throwable as it is, without wrapping it, so its type and message
            // reach the caller unchanged.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The field paths name only "point.x" or "point.y", not which of enter, base or exit failed,
     * so a caller cannot tell from the message alone which point was incomplete.
     */
    public static final GlobalPoint toGlobalPoint(ElevatorSchema.Point point) throws MissingFieldException {
        Intrinsics.checkNotNullParameter(point, "<this>");
        Double boxedX;
        if ((boxedX = point.getX()) == null) {
            throw new MissingFieldException("get_maps_and_routes", "elevator_base.point.x");
        }
        // Unboxing happens only after the null check, so it cannot fail with a
        // NullPointerException here.
        double x = boxedX;
        Double boxedY;
        if ((boxedY = point.getY()) == null) {
            throw new MissingFieldException("get_maps_and_routes", "elevator_base.point.y");
        }
        double y = boxedY;
        return new GlobalPoint(x, y);
    }

    /**
     * The "pose.*" labels are also used when this converts a map's switch pose, so the reported
     * path does not say which pose was incomplete.
     */
    public static final Pose toPose(RobotStates.PoseSchema schema) {
        try {
            Intrinsics.checkNotNullParameter(schema, "<this>");
            Double boxedX;
            if ((boxedX = schema.getX()) == null) {
                throw new MissingFieldException("get_maps_and_routes", "pose.x");
            }
            double x = boxedX;
            Double boxedY;
            if ((boxedY = schema.getY()) == null) {
                throw new MissingFieldException("get_maps_and_routes", "pose.y");
            }
            double y = boxedY;
            Double boxedTheta;
            if ((boxedTheta = schema.getTheta()) == null) {
                throw new MissingFieldException("get_maps_and_routes", "pose.theta");
            }
            double theta = boxedTheta;
            return new Pose(x, y, theta);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static final SlamMap toMap(MapSchema schema) {
        try {
            Intrinsics.checkNotNullParameter(schema, "<this>");
            String mapId;
            if ((mapId = schema.getId()) == null) {
                throw new MissingFieldException("get_maps_and_routes", "map.id");
            }
            String url;
            if ((url = schema.getUrl()) == null) {
                throw new MissingFieldException("get_maps_and_routes", "map.url");
            }
            String rawName = schema.getName();
            // A missing name becomes an empty string instead of an error, because SlamMap takes a
            // non-null name while only id and url are treated as required.
            String name = rawName == null ? "" : rawName;
            // Floor and upload status are passed through as they are and may be null.
            Integer floor = schema.getFloor();
            String uploadStatus = schema.getUploadStatus();
            ElevatorSchema elevatorSchema;
            Elevator elevator;
            // The elevator is optional: if it is absent the map gets null, but if it is present
            // and incomplete, toElevator throws and the whole map fails.
            if ((elevatorSchema = schema.getElevatorBase()) == null) {
                elevator = null;
            } else {
                elevator = toElevator(elevatorSchema);
            }
            RobotStates.PoseSchema switchPoseSchema;
            Pose switchPose;
            // Same rule as the elevator: an absent switch pose gives null, and a present pose
            // missing x, y or theta throws.
            if ((switchPoseSchema = schema.getSwitchPose()) == null) {
                switchPose = null;
            } else {
                switchPose = toPose(switchPoseSchema);
            }
            return new SlamMap(mapId, url, name, floor, uploadStatus, elevator, switchPose);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, including checked ones, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so nothing is checked at run time and the original throwable is
        // thrown. The RuntimeException return type lets callers write throw sneakyThrow(...) so
        // the method visibly ends there.
        throw (T) thrown;
    }
}
