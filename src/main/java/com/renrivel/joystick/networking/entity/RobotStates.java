/*
 * Holds one snapshot of a robot's state fields as Gson reads them from JSON, each field bound to a
 * snake_case key by @SerializedName. The nested classes model the composite values: poses, camera
 * and head angles, charging-base poses, elevator points and landmarks. Every field is a boxed type
 * or an object, so a key absent from the payload leaves that field null and callers must
 * null-check each getter. After parsing, only the map, route and routine names and the
 * localization score can be replaced through setters, while PoseSchema, S2CameraPose and HeadPose
 * each expose one setter of their own.
 */
package com.renrivel.joystick.networking.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * No constructor is declared, so the implicit one leaves every field null; Gson assigns only the
 * keys present, and an explicit JSON null also stays null.
 */
public final class RobotStates {
    @SerializedName("routing_state")
    private String routingState;
    /**
     * Boolean flags have three states: true, false and absent. Compare with
     * Boolean.TRUE.equals(...) rather than unboxing, because unboxing null throws
     * NullPointerException.
     */
    @SerializedName("is_recording_route")
    private Boolean isRecordingRoute;
    @SerializedName("is_setting_home")
    private Boolean isSettingHome;
    @SerializedName("is_light_on")
    private Boolean isLightOn;
    @SerializedName("is_showing_face")
    private Boolean isShowingFace;
    @SerializedName("robox_ip")
    private String roboxIp;
    @SerializedName("mode")
    private String mode;
    /**
     * Uses the same PoseSchema shape as switch_pose below.
     */
    @SerializedName("pose")
    private PoseSchema pose;
    @SerializedName("switch_pose")
    private PoseSchema switchPose;
    @SerializedName("mapping_state")
    private String mappingState;
    @SerializedName("map_id")
    private String mapId;
    @SerializedName("map_name")
    private String mapName;
    @SerializedName("route_id")
    private String routeId;
    @SerializedName("route_name")
    private String routeName;
    @SerializedName("zone_id")
    private String zoneId;
    /**
     * One of the four fields that a setter can replace after parsing.
     */
    @SerializedName("localization_score")
    private Double localizationScore;
    /**
     * Unbox Integer fields to int only after a null check, since an absent key leaves null; the
     * same holds for trim_number and power.
     */
    @SerializedName("optimization_interval")
    private Integer optimizationInterval;
    @SerializedName("trim_number")
    private Integer trimNumber;
    @SerializedName("is_reseting_slam")
    private Boolean isResetingSlam;
    @SerializedName("slam_mode")
    private String slamMode;
    @SerializedName("head")
    private HeadPose head;
    @SerializedName("camera_pose")
    private S2CameraPose cameraPose;
    /**
     * Plain list of numbers that Gson builds from a JSON array; it is null when the key is absent,
     * so check for both null and empty.
     */
    @SerializedName("route")
    private List<Double> route;
    @SerializedName("power")
    private Integer power;
    @SerializedName("obstacle_distance")
    private Double obstacleDistance;
    @SerializedName("nav_speed")
    private Double navSpeed;
    /**
     * Parsed recursively into ElevatorSchema using that class's own key names.
     */
    @SerializedName("elevator_base")
    private ElevatorSchema elevatorBase;
    @SerializedName("map_url")
    private String mapUrl;
    /**
     * Holds two poses under the keys base_pose and pre_base_pose; see ChargingBaseSchema.
     */
    @SerializedName("charging_base_meta")
    private ChargingBaseSchema chargingBaseMeta;
    @SerializedName("hd_streaming")
    private Boolean hdStreaming;
    @SerializedName("auto_speak_text")
    private String autoSpeakText;
    @SerializedName("routine_id")
    private String routineId;
    @SerializedName("routine_name")
    private String routineName;
    /**
     * Gson reads the element type from the field's generic signature, so each array entry becomes
     * a LandmarkSchema.
     */
    @SerializedName("landmarks")
    private List<LandmarkSchema> landmarks;
    /**
     * Top-level timestamp; S2CameraPose and HeadPose each carry their own separate timestamp key.
     */
    @SerializedName("timestamp")
    private Long timestamp;


    /**
     * Getters return the stored references directly, with no copying or defaulting, so null passes
     * straight through to the caller.
     */
    public final String getAutoSpeakText() {
        return this.autoSpeakText;
    }

    public final ChargingBaseSchema getChargingBaseMeta() {
        return this.chargingBaseMeta;
    }

    public final ElevatorSchema getElevatorBase() {
        return this.elevatorBase;
    }

    public final Boolean getHdStreaming() {
        return this.hdStreaming;
    }

    public final HeadPose getHead() {
        return this.head;
    }

    /**
     * Returns the same list this object holds, so changes made through it show up here too.
     */
    public final List<LandmarkSchema> getLandmarks() {
        return this.landmarks;
    }

    /**
     * May be null when the payload omits the score or after setLocalizationScore(null).
     */
    public final Double getLocalizationScore() {
        return this.localizationScore;
    }

    public final String getMapId() {
        return this.mapId;
    }

    public final String getMapName() {
        return this.mapName;
    }

    public final String getMapUrl() {
        return this.mapUrl;
    }

    public final String getMappingState() {
        return this.mappingState;
    }

    public final String getMode() {
        return this.mode;
    }

    public final Double getNavSpeed() {
        return this.navSpeed;
    }

    public final Double getObstacleDistance() {
        return this.obstacleDistance;
    }

    public final PoseSchema getPose() {
        return this.pose;
    }

    public final Integer getPower() {
        return this.power;
    }

    public final String getRoboxIp() {
        return this.roboxIp;
    }


    public final String getRouteId() {
        return this.routeId;
    }

    public final String getRouteName() {
        return this.routeName;
    }

    public final String getRoutineId() {
        return this.routineId;
    }

    public final String getRoutineName() {
        return this.routineName;
    }

    public final String getRoutingState() {
        return this.routingState;
    }

    public final S2CameraPose getCameraPose() {
        return this.cameraPose;
    }

    public final String getSlamMode() {
        return this.slamMode;
    }

    public final PoseSchema getSwitchPose() {
        return this.switchPose;
    }

    public final Long getTimestamp() {
        return this.timestamp;
    }

    /**
     * These isX accessors return the boxed Boolean as stored, so they can yield null as well as
     * true or false.
     */
    public final Boolean isLightOn() {
        return this.isLightOn;
    }

    public final Boolean isRecordingRoute() {
        return this.isRecordingRoute;
    }

    public final Boolean isResetingSlam() {
        return this.isResetingSlam;
    }

    public final Boolean isSettingHome() {
        return this.isSettingHome;
    }

    public final Boolean isShowingFace() {
        return this.isShowingFace;
    }

    /**
     * Replaces the parsed value; nothing here checks range or null.
     */
    public final void setLocalizationScore(Double d) {
        this.localizationScore = d;
    }

    /**
     * Name setters overwrite the parsed names in place and leave the matching ids untouched.
     */
    public final void setMapName(String str) {
        this.mapName = str;
    }

    public final void setRouteName(String str) {
        this.routeName = str;
    }

    public final void setRoutineName(String str) {
        this.routineName = str;
    }

    /**
     * Pair of poses for the charging base, each null when its key is missing.
     */
    public static final class ChargingBaseSchema {
        @SerializedName("base_pose")
        private PoseSchema basePose;
        @SerializedName("pre_base_pose")
        private PoseSchema preBasePose;

        public ChargingBaseSchema() {
            // Mask 3 (binary 11) leaves both poses null.
            this(null, null, 3, null);
        }

        public ChargingBaseSchema(PoseSchema poseSchema, PoseSchema poseSchema2) {
            this.basePose = poseSchema;
            this.preBasePose = poseSchema2;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ChargingBaseSchema)) {
                return false;
            }
            ChargingBaseSchema chargingBaseSchema = (ChargingBaseSchema) obj;
            // Compares the nested PoseSchema values with their own equals, so equality reaches
            // down to each x, y and theta.
            return Intrinsics.areEqual(this.basePose, chargingBaseSchema.basePose) && Intrinsics.areEqual(this.preBasePose, chargingBaseSchema.preBasePose);
        }

        /**
         * For two null poses the result is 0 * 31 + 0 = 0.
         */
        public int hashCode() {
            PoseSchema poseSchema = this.basePose;
            int iHashCode = (poseSchema == null ? 0 : poseSchema.hashCode()) * 31;
            PoseSchema poseSchema2 = this.preBasePose;
            return iHashCode + (poseSchema2 != null ? poseSchema2.hashCode() : 0);
        }

        public String toString() {
            return "ChargingBaseSchema(basePose=" + this.basePose + ", preBasePose=" + this.preBasePose + ')';
        }

        public final PoseSchema getBasePose() {
            return this.basePose;
        }

        // Each set bit in i leaves the matching argument at its default (null).
        public ChargingBaseSchema(PoseSchema poseSchema, PoseSchema poseSchema2, int i, DefaultConstructorMarker defaultConstructorMarker) {
            // For example i = 2 keeps basePose and nulls preBasePose.
            this((i & 1) != 0 ? null : poseSchema, (i & 2) != 0 ? null : poseSchema2);
        }
    }

    /**
     * Landmark position with an id; all three fields are final, so nothing in this class changes
     * them after construction.
     */
    public static final class LandmarkSchema {
        @SerializedName("id")
        private final String landmarkId;
        @SerializedName("x")
        private final Double landmarkX;
        @SerializedName("y")
        private final Double landmarkY;

        public LandmarkSchema() {
            // Mask 7 is binary 111, so id, x and y all start null.
            this(null, null, null, 7, null);
        }

        public LandmarkSchema(String str, Double d, Double d2) {
            this.landmarkId = str;
            this.landmarkX = d;
            this.landmarkY = d2;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof LandmarkSchema)) {
                return false;
            }
            LandmarkSchema landmarkSchema = (LandmarkSchema) obj;
            // Two landmarks at the same coordinates but with different ids are unequal, since the
            // id is part of the comparison.
            return Intrinsics.areEqual(this.landmarkId, landmarkSchema.landmarkId) && Intrinsics.areEqual(this.landmarkX, landmarkSchema.landmarkX) && Intrinsics.areEqual(this.landmarkY, landmarkSchema.landmarkY);
        }

        public int hashCode() {
            String str = this.landmarkId;
            int iHashCode = (str == null ? 0 : str.hashCode()) * 31;
            Double d = this.landmarkX;
            int iHashCode2 = (iHashCode + (d == null ? 0 : d.hashCode())) * 31;
            Double d2 = this.landmarkY;
            return iHashCode2 + (d2 != null ? d2.hashCode() : 0);
        }

        public String toString() {
            return "LandmarkSchema(id=" + this.landmarkId + ", x=" + this.landmarkX + ", y=" + this.landmarkY + ')';
        }

        public final String getLandmarkId() {
            return this.landmarkId;
        }

        public final Double getLandmarkX() {
            return this.landmarkX;
        }

        public final Double getLandmarkY() {
            return this.landmarkY;
        }

        // Each set bit in i leaves the matching argument at its default (null).
        public LandmarkSchema(String str, Double d, Double d2, int i, DefaultConstructorMarker defaultConstructorMarker) {
            // For example i = 6 (binary 110) keeps the id and nulls both coordinates.
            this((i & 1) != 0 ? null : str, (i & 2) != 0 ? null : d, (i & 4) != 0 ? null : d2);
        }
    }

    /**
     * Planar pose whose x and y are final while theta can change through setTheta; copy and
     * copy$default produce new instances rather than altering this one.
     */
    public static final class PoseSchema {
        @SerializedName("x")
        private final Double x;
        @SerializedName("y")
        private final Double y;
        /**
         * Not final, unlike x and y, so it is the only component that can change after
         * construction.
         */
        @SerializedName("theta")
        private Double theta;

        public PoseSchema() {
            // Mask 7 (binary 111) leaves x, y and theta all null.
            this(null, null, null, 7, null);
        }

        public PoseSchema(Double d, Double d2, Double d3) {
            this.x = d;
            this.y = d2;
            this.theta = d3;
        }

        // Each set bit in i keeps the matching value of poseSchema instead of the given argument.
        public static PoseSchema copy$default(PoseSchema poseSchema, Double d, Double d2, Double d3, int i, Object obj) {
            // For example copy$default(p, null, null, 1.57, 3, null): bits 1 and 2 are set, so x
            // and y come from p, and bit 4 is clear, so theta is the passed 1.57.
            if ((i & 1) != 0) {
                d = poseSchema.x;
            }
            if ((i & 2) != 0) {
                d2 = poseSchema.y;
            }
            if ((i & 4) != 0) {
                d3 = poseSchema.theta;
            }
            // Delegates to copy, which builds a new PoseSchema and leaves the source pose as it
            // was.
            return poseSchema.copy(d, d2, d3);
        }

        public final PoseSchema copy(Double d, Double d2, Double d3) {
            return new PoseSchema(d, d2, d3);
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof PoseSchema)) {
                return false;
            }
            PoseSchema poseSchema = (PoseSchema) obj;
            // All three components must match through Double.equals, so -0.0 and 0.0 count as
            // different.
            return Intrinsics.areEqual(this.x, poseSchema.x) && Intrinsics.areEqual(this.y, poseSchema.y) && Intrinsics.areEqual(this.theta, poseSchema.theta);
        }

        /**
         * Example: new PoseSchema() and PoseSchema(0.0, 0.0, 0.0) both hash to 0, because 0.0
         * hashes to 0 just like a null, yet they are unequal since areEqual(0.0, null) is false.
         */
        public int hashCode() {
            Double d = this.x;
            int iHashCode = (d == null ? 0 : d.hashCode()) * 31;
            Double d2 = this.y;
            int iHashCode2 = (iHashCode + (d2 == null ? 0 : d2.hashCode())) * 31;
            Double d3 = this.theta;
            return iHashCode2 + (d3 != null ? d3.hashCode() : 0);
        }

        public String toString() {
            return "PoseSchema(x=" + this.x + ", y=" + this.y + ", theta=" + this.theta + ')';
        }

        public final Double getTheta() {
            return this.theta;
        }

        public final Double getX() {
            return this.x;
        }

        public final Double getY() {
            return this.y;
        }

        /**
         * theta feeds equals and hashCode, so changing it on a pose already stored as a key in a
         * hash-based map or set leaves that pose in the wrong bucket.
         */
        public final void setTheta(Double d) {
            this.theta = d;
        }

        // Each set bit in i leaves the matching argument at its default (null).
        public PoseSchema(Double d, Double d2, Double d3, int i, DefaultConstructorMarker defaultConstructorMarker) {
            this((i & 1) != 0 ? null : d, (i & 2) != 0 ? null : d2, (i & 4) != 0 ? null : d3);
        }
    }

    /**
     * Camera orientation sample holding pitch, yaw, fov and its own timestamp, which setTimestamp
     * can replace.
     */
    public static final class S2CameraPose {
        @SerializedName("pitch")
        private Double pitch;
        @SerializedName("yaw")
        private Double yaw;
        @SerializedName("fov")
        private Double fov;
        @SerializedName("timestamp")
        private Long timestamp;

        public S2CameraPose() {
            // Mask 15 (binary 1111) leaves all four values null.
            this(null, null, null, null, 15, null);
        }

        public S2CameraPose(Double d, Double d2, Double d3, Long l) {
            this.pitch = d;
            this.yaw = d2;
            this.fov = d3;
            this.timestamp = l;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof S2CameraPose)) {
                return false;
            }
            S2CameraPose s2CameraPose = (S2CameraPose) obj;
            // The timestamp is part of equality, so two samples with the same angles but different
            // timestamps are unequal.
            return Intrinsics.areEqual(this.pitch, s2CameraPose.pitch) && Intrinsics.areEqual(this.yaw, s2CameraPose.yaw) && Intrinsics.areEqual(this.fov, s2CameraPose.fov) && Intrinsics.areEqual(this.timestamp, s2CameraPose.timestamp);
        }

        public int hashCode() {
            Double d = this.pitch;
            int iHashCode = (d == null ? 0 : d.hashCode()) * 31;
            Double d2 = this.yaw;
            int iHashCode2 = (iHashCode + (d2 == null ? 0 : d2.hashCode())) * 31;
            Double d3 = this.fov;
            int iHashCode3 = (iHashCode2 + (d3 == null ? 0 : d3.hashCode())) * 31;
            Long l = this.timestamp;
            return iHashCode3 + (l != null ? l.hashCode() : 0);
        }

        public String toString() {
            return "S2CameraPose(pitch=" + this.pitch + ", yaw=" + this.yaw + ", fov=" + this.fov + ", timestamp=" + this.timestamp + ')';
        }

        public final Double getFov() {
            return this.fov;
        }

        public final Double getPitch() {
            return this.pitch;
        }

        public final Long getTimestamp() {
            return this.timestamp;
        }

        public final Double getYaw() {
            return this.yaw;
        }

        /**
         * The timestamp feeds equals and hashCode, so changing it on an instance kept as a
         * hash-based key leaves that instance in the wrong bucket.
         */
        public final void setTimestamp(Long l) {
            this.timestamp = l;
        }

        // Each set bit in i leaves the matching argument at its default (null).
        public S2CameraPose(Double d, Double d2, Double d3, Long l, int i, DefaultConstructorMarker defaultConstructorMarker) {
            // For example i = 8 keeps pitch, yaw and fov and nulls only the timestamp.
            this((i & 1) != 0 ? null : d, (i & 2) != 0 ? null : d2, (i & 4) != 0 ? null : d3, (i & 8) != 0 ? null : l);
        }
    }

    /**
     * Head orientation holding pitch, roll and yaw plus a timestamp that setTimestamp can replace.
     */
    public static final class HeadPose {
        @SerializedName("pitch")
        private Double pitch;
        @SerializedName("roll")
        private Double roll;
        @SerializedName("timestamp")
        private Long timestamp;
        @SerializedName("yaw")
        private Double yaw;

        public HeadPose() {
            this(null, null, null, null, 15, null);
        }

        /**
         * Arguments run pitch, roll, timestamp, yaw, so the timestamp comes before yaw; passing a
         * Double third does not compile because that slot is a Long.
         */
        public HeadPose(Double d, Double d2, Long l, Double d3) {
            this.pitch = d;
            this.roll = d2;
            this.timestamp = l;
            this.yaw = d3;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof HeadPose)) {
                return false;
            }
            HeadPose headPose = (HeadPose) obj;
            return Intrinsics.areEqual(this.pitch, headPose.pitch) && Intrinsics.areEqual(this.roll, headPose.roll) && Intrinsics.areEqual(this.timestamp, headPose.timestamp) && Intrinsics.areEqual(this.yaw, headPose.yaw);
        }

        /**
         * Hash order follows the constructor order pitch, roll, timestamp, yaw, matching the
         * fields used in equals.
         */
        public int hashCode() {
            Double d = this.pitch;
            int iHashCode = (d == null ? 0 : d.hashCode()) * 31;
            Double d2 = this.roll;
            int iHashCode2 = (iHashCode + (d2 == null ? 0 : d2.hashCode())) * 31;
            Long l = this.timestamp;
            int iHashCode3 = (iHashCode2 + (l == null ? 0 : l.hashCode())) * 31;
            Double d3 = this.yaw;
            return iHashCode3 + (d3 != null ? d3.hashCode() : 0);
        }

        public String toString() {
            return "HeadPose(pitch=" + this.pitch + ", roll=" + this.roll + ", timestamp=" + this.timestamp + ", yaw=" + this.yaw + ')';
        }

        public final Double getPitch() {
            return this.pitch;
        }

        public final Long getTimestamp() {
            return this.timestamp;
        }

        public final Double getYaw() {
            return this.yaw;
        }

        /**
         * As in S2CameraPose, the timestamp takes part in equals and hashCode, so changing it
         * alters both.
         */
        public final void setTimestamp(Long l) {
            this.timestamp = l;
        }

        // Each set bit in i leaves the matching argument at its default (null).
        public HeadPose(Double d, Double d2, Long l, Double d3, int i, DefaultConstructorMarker defaultConstructorMarker) {
            // Here bit 4 is the timestamp and bit 8 is yaw, following the argument order; i = 12
            // therefore nulls both and keeps pitch and roll.
            this((i & 1) != 0 ? null : d, (i & 2) != 0 ? null : d2, (i & 4) != 0 ? null : l, (i & 8) != 0 ? null : d3);
        }
    }
}
