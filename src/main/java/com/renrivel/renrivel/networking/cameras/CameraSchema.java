/*
 * Maps a camera record read by Gson into mutable fields and turns it into a Robot entity for a
 * given Site. toEntity requires only the id. It maps the state text to a run state, reads the
 * upgrade flags from the nested box's agent metadata and the box's state name for connectivity,
 * and fills in empty strings for a missing name or box id. Equality and hashing cover every field
 * except boxId, box and snapshot, and DetectParams compares detection thresholds only to two
 * decimal places.
 */
package com.renrivel.renrivel.networking.cameras;

import app.error.FieldRequiredException;
import com.google.gson.annotations.SerializedName;
import com.renrivel.foundation.entity.AgentSchema;
import com.renrivel.foundation.entity.Snapshot;
import com.renrivel.renrivel.core.entity.Robot;
import com.renrivel.renrivel.c.site.Site;
import com.renrivel.renrivel.networking.Rule;
import com.renrivel.renrivel.networking.boxes.BoxSchema;
import com.renrivel.renrivel.utils.CameraType;
import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CameraSchema  {

    @SerializedName("username") private String username;

    @SerializedName("password") private String password;

    @SerializedName("mac_address") private String macAddress;

    /**
     * Stays null when the JSON has no id, and toEntity then throws FieldRequiredException.
     */
    @SerializedName("id") private Integer cameraId;

    @SerializedName("name") private String name;

    @SerializedName("mode")
    private String mode;

    @SerializedName("detect_params")
    private DetectParams detectParams;

    @SerializedName("brand") private String brand;

    /**
     * Compared against the value of CameraType.THERMAL in toEntity to set the Robot's thermal
     * flag; null means not thermal.
     */
    @SerializedName("brand_type")
    private Integer brandType;

    @SerializedName("hd_uri") private String hdUri;

    @SerializedName("uri") private String uri;

    @SerializedName("box_id") private String boxId;

    /**
     * Nested box record that supplies the upgrade state, connection status and box id in toEntity;
     * the separate boxId field is not consulted there.
     */
    @SerializedName("box") private BoxSchema box;

    @SerializedName("notifies") private String notifies;

    @SerializedName("rules") private List<Rule> rules;

    @SerializedName("upload_video_enabled") private Boolean uploadVideoEnabled;

    /**
     * The recognized texts are "running", "ready" and "process"; any other value, null included,
     * becomes OFFLINE in toEntity.
     */
    @SerializedName("state") private String state;

    @SerializedName("snapshot") private Snapshot snapshot;

    @SerializedName("user_id")
    private Integer userId;

    @SerializedName("version")
    private Integer version;

    @SerializedName("type")
    private String type;

    public final DetectParams getDetectParams() {
        return detectParams;
    }

    public final String getHdUri() {
        return hdUri;
    }

    public final void setDetectParams(DetectParams detectParams) {
        this.detectParams = detectParams;
    }
    public final Integer getVersion() {
        return version;
    }
    /**
     * Companion has no members beyond its constructors.
     */
    public static final Companion Companion = new Companion(null);

    public final Integer getCameraId() {
        return this.cameraId;
    }

    /**
     * Compares 18 of the 21 fields in a fixed order and stops at the first difference. boxId, box
     * and snapshot are ignored, so two records that differ only in their box still count as equal.
     * detectParams is compared with DetectParams.equals, which rounds thresholds.
     */
    @Override
    public boolean equals(Object other) {

        if (this == other) {
            return true;
        }

        if (!(other instanceof CameraSchema)) {
            return false;
        }

        if (!Intrinsics.areEqual(cameraId, ((CameraSchema)other).cameraId)) {
            return false;
        }

        if (!Intrinsics.areEqual(name, ((CameraSchema)other).name)) {
            return false;
        }

        if (!Intrinsics.areEqual(macAddress, ((CameraSchema)other).macAddress)) {
            return false;
        }

        if (!Intrinsics.areEqual(type, ((CameraSchema)other).type)) {
            return false;
        }

        if (!Intrinsics.areEqual(notifies, ((CameraSchema)other).notifies)) {
            return false;
        }

        if (!Intrinsics.areEqual(username, ((CameraSchema)other).username)) {
            return false;
        }

        if (!Intrinsics.areEqual(password, ((CameraSchema)other).password)) {
            return false;
        }

        if (!Intrinsics.areEqual(detectParams, ((CameraSchema)other).detectParams)) {
            return false;
        }

        if (!Intrinsics.areEqual(mode, ((CameraSchema)other).mode)) {
            return false;
        }

        if (!Intrinsics.areEqual(uri, ((CameraSchema)other).uri)) {
            return false;
        }

        if (!Intrinsics.areEqual(hdUri, ((CameraSchema)other).hdUri)) {
            return false;
        }

        if (!Intrinsics.areEqual(rules, ((CameraSchema)other).rules)) {
            return false;
        }

        if (!Intrinsics.areEqual(uploadVideoEnabled, ((CameraSchema)other).uploadVideoEnabled)) {
            return false;
        }

        if (!Intrinsics.areEqual(state, ((CameraSchema)other).state)) {
            return false;
        }

        if (!Intrinsics.areEqual(userId, ((CameraSchema)other).userId)) {
            return false;
        }
        if (!Intrinsics.areEqual(brand, ((CameraSchema)other).brand)) {
            return false;
        }

        if (!Intrinsics.areEqual(version, ((CameraSchema)other).version)) {
            return false;
        }

        if (!Intrinsics.areEqual(brandType, ((CameraSchema)other).brandType)) {
            return false;
        }

        return true;
    }

    public final String getMode() {
        return this.mode;
    }

    public final String getName() {
        return this.name;
    }

    public final String getNotifies() {
        return this.notifies;
    }

    /**
     * Mixes the same 18 fields as equals, multiplying the running total by 31 before each
     * addition. Integer fields add intValue, which equals Integer.hashCode, and a null field adds
     * 0. Because DetectParams hashes the same truncated value its equals compares, objects that
     * are equal hash alike.
     */
    @Override
    public int hashCode() {
        int result = (this.cameraId != null ? this.cameraId.intValue() : 0) * 31;
        result = (result + (this.name != null ? this.name.hashCode() : 0)) * 31;
        result = (result + (this.macAddress != null ? this.macAddress.hashCode() : 0)) * 31;
        result = (result + (this.type != null ? this.type.hashCode() : 0)) * 31;
        result = (result + (this.notifies != null ? this.notifies.hashCode() : 0)) * 31;
        result = (result + (this.username != null ? this.username.hashCode() : 0)) * 31;
        result = (result + (this.password != null ? this.password.hashCode() : 0)) * 31;
        result = (result + (this.detectParams != null ? this.detectParams.hashCode() : 0)) * 31;
        result = (result + (this.mode != null ? this.mode.hashCode() : 0)) * 31;
        result = (result + (this.uri != null ? this.uri.hashCode() : 0)) * 31;
        result = (result + (this.hdUri != null ? this.hdUri.hashCode() : 0)) * 31;
        result = (result + (this.rules != null ? this.rules.hashCode() : 0)) * 31;
        result = (result + (this.uploadVideoEnabled != null ? this.uploadVideoEnabled.hashCode() : 0)) * 31;
        result = (result + (this.state != null ? this.state.hashCode() : 0)) * 31;
        result = (result + (this.userId != null ? this.userId.intValue() : 0)) * 31;
        result = (result + (this.brand != null ? this.brand.hashCode() : 0)) * 31;
        result = (result + (this.version != null ? this.version.intValue() : 0)) * 31;
        return result + (this.brandType != null ? this.brandType.intValue() : 0);
    }

    public final String getPassword() {
        return this.password;
    }

    public final List<Rule> getRules() {
        return this.rules;
    }

    public final Snapshot getSnapshot() {
        return this.snapshot;
    }

    public final String getState() {
        return this.state;
    }

    public final Boolean getUploadVideoEnabled() {
        return this.uploadVideoEnabled;
    }

    public final String getUri() {
        return this.uri;
    }

    public final String getUsername() {
        return this.username;
    }

    public final void setHdUri(String hdUri) {
        this.hdUri = hdUri;
    }

    public final void setNotifies(String notifies) {
        this.notifies = notifies;
    }

    public final void setPassword(String password) {
        this.password = password;
    }

    public final void setRules(List<Rule> rules) {
        this.rules = rules;
    }

    public final void setUploadVideoEnabled(Boolean uploadVideoEnabled) {
        this.uploadVideoEnabled = uploadVideoEnabled;
    }

    public final void setUri(String uri) {
        this.uri = uri;
    }

    public final void setUsername(String username) {
        this.username = username;
    }

    public final String getBoxId() {
        return boxId;
    }

    public final BoxSchema getBox() {
        return box;
    }

    public final void setBox(BoxSchema box) {
        this.box = box;
    }

    public final void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public final void setMode(String mode) {
        this.mode = mode;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setBoxId(String boxId) {
        this.boxId = boxId;
    }

    /**
     * Builds a Robot from this record and the caller's Site. Only a missing id is an error; every
     * other gap falls back to a default. A record holding just an id therefore yields a Robot with
     * an empty name, OFFLINE state and thermal false, plus a box with an empty id, UPDATED and
     * OFFLINE.
     */
    public final Robot toEntity(Site site) {
        try {
            Integer id = cameraId;
            if (id == null) {
                throw new FieldRequiredException("entity/CameraEntity", "CameraEntity.id");
            }

            // The local copy shadows the field, and each comparison calls equals on the literal,
            // so a null state reaches the OFFLINE branch without a NullPointerException.
            String state = this.state;
            Robot.RunState runState;
            if ("running".equals(state)) {
                runState = Robot.RunState.RUNNING;
            } else if ("ready".equals(state)) {
                runState = Robot.RunState.READY;
            } else if ("process".equals(state)) {
                runState = Robot.RunState.PROCESSING;
            } else {
                runState = Robot.RunState.OFFLINE;
            }

            // The null check runs first, so a missing brand type gives false instead of being
            // compared.
            boolean isThermal = brandType != null && brandType == CameraType.THERMAL.getValue();

            // agent stays null unless both box and its meta are present, and each level is checked
            // for null before it is read.
            AgentSchema agent = null;
            BoxSchema box = this.box;
            if (box != null) {
                BoxSchema.Meta meta = box.getMeta();
                if (meta != null) {
                    agent = meta.getAgentSchema();
                }
            }

            Robot.RobotBox.UpgradeState updateState;
            // UPGRADING wins over UPGRADABLE, so an agent with both flags true is reported as
            // upgrading. A flag that is false or null counts as unset, since only Boolean.TRUE
            // matches.
            if (agent != null && Intrinsics.areEqual(agent.getUpgrading(), Boolean.TRUE)) {
                updateState = Robot.RobotBox.UpgradeState.UPGRADING;
            } else if (agent != null && Intrinsics.areEqual(agent.getUpgradable(), Boolean.TRUE)) {
                updateState = Robot.RobotBox.UpgradeState.UPGRADABLE;
            } else {
                updateState = Robot.RobotBox.UpgradeState.UPDATED;
            }

            String boxState = null;
            if (box != null) {
                BoxSchema.NameLabel label = box.getState();
                if (label != null) {
                    boxState = label.getName();
                }
            }

            Robot.RobotBox.ConnectionStatus connectionStatus;
            // Only the exact name "online" gives ONLINE; a missing box, a missing state or any
            // other name gives OFFLINE.
            if (Intrinsics.areEqual(boxState, "online")) {
                connectionStatus = Robot.RobotBox.ConnectionStatus.ONLINE;
            } else {
                connectionStatus = Robot.RobotBox.ConnectionStatus.OFFLINE;
            }

            String robotBoxId = null;
            if (box != null) {
                robotBoxId = box.getId();
            }
            // An empty string stands in for a missing box, so RobotBox never receives a null id.
            if (robotBoxId == null) {
                robotBoxId = "";
            }

            Robot.RobotBox robotBox = new Robot.RobotBox(robotBoxId, updateState, connectionStatus, site);
            // A null name becomes an empty string, and id is unboxed here after being checked
            // non-null above.
            return new Robot(id, name != null ? name : "", runState, isThermal, robotBox);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }


    // MARK:- DetectParams

    public static final class DetectParams {
        @SerializedName("threshold") private Double threshold;

        public DetectParams() {}

        public final void setThreshold(Double threshold) {
            this.threshold = threshold;
        }

        public final Double getThreshold() {
            return this.threshold;
        }

        /**
         * Each threshold is multiplied by 100, cast to int and divided back, so 0.456 and 0.459
         * both become 0.45 and compare equal. The cast truncates toward zero, so -0.456 becomes
         * -0.45. A value just below a step drops one step: 0.29 * 100 evaluates to
         * 28.999999999999996, which gives 0.28. Two null thresholds are equal; a null and a number
         * are not.
         */
        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof CameraSchema.DetectParams)) {
                return false;
            } else {
                Double value = this.threshold;
                Double rounded;
                if (value != null) {
                    int it = (int)(value * (double)100);
                    rounded = (double)it / (double)100;
                } else {
                    rounded = null;
                }

                value = ((CameraSchema.DetectParams)other).threshold;
                Double otherRounded;
                if (value != null) {
                    int it = (int)(value * (double)100);
                    otherRounded = (double)it / (double)100;
                } else {
                    otherRounded = null;
                }

                return Intrinsics.areEqual(rounded, otherRounded);
            }
        }

        @Override
        public int hashCode() {
            // Uses the same truncated hundredths as equals, so 0.456 hashes to 45 and thresholds
            // that equals treats as the same share a hash.
            return this.threshold != null ? (int)(this.threshold * (double)100) : 0;
        }
    }

    /**
     * The marker constructor only delegates to the private no-argument one.
     */
    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
