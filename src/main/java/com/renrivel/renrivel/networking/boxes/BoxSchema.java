/*
 * Immutable Gson-mapped description of one box read from JSON: counts and limits, version, network
 * address, timezone, a nested meta block, a camera list and two name/label pairs for state and
 * billing. Every field is a nullable reference, so any key absent from the JSON stays null.
 * Instances are built field by field, through the mask-driven constructors that null out chosen
 * arguments, or by copy and copy$default, which derive a new record from given values or an
 * existing one. Equality and hashing cover all seventeen fields, so two records with the same
 * content are interchangeable in sets and map keys.
 */
package com.renrivel.renrivel.networking.boxes;

import com.google.gson.annotations.SerializedName;
import com.renrivel.foundation.entity.AgentSchema;
import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BoxSchema {
    @SerializedName("id")
    private final String id;
    /**
     * This field and maxDetectCnt, paidCnt, scene, sequence, type and cameras have no getter, so
     * callers reach them only through equals, hashCode, toString and the copy methods.
     */
    @SerializedName("user_id")
    private final Integer userId;
    /**
     * Top-level limit read from "max_camera_cnt"; the Meta block has its own field under the same
     * key, and the two are stored and compared independently.
     */
    @SerializedName("max_camera_cnt")
    private final Integer maxCameraCnt;
    /**
     * Stored next to the maximum without any check; nothing in this class enforces that it stays
     * at or below maxCameraCnt.
     */
    @SerializedName("camera_cnt")
    private final Integer cameraCnt;
    @SerializedName("max_detect_cnt")
    private final Integer maxDetectCnt;
    @SerializedName("paid_cnt")
    private final Integer paidCnt;
    @SerializedName("scene")
    private final Integer scene;
    @SerializedName("sequence")
    private final Integer sequence;
    /**
     * A nullable Integer, unlike the primitive int in BoxDiffForm.BoxVersion, so a record without
     * a "version" key keeps null here.
     */
    @SerializedName("version")
    private final Integer version;
    @SerializedName("type")
    private final String type;
    /**
     * Kept as the raw string from "ip_address"; this class neither parses nor checks its format.
     */
    @SerializedName("ip_address")
    private final String ipAddress;
    /**
     * Nested object parsed into BoxSchema.Meta; null when the JSON has no "meta" key.
     */
    @SerializedName("meta")
    private final Meta meta;
    /**
     * Elements are BoxSchema.Camera, holding only an id and a name, not the CameraDevice type that
     * BoxCameraList uses.
     */
    @SerializedName("cameras")
    private final List<Camera> cameras;
    /**
     * Raw string from "timezone"; the class does not parse or validate it.
     */
    @SerializedName("timezone")
    private final String timezone;
    /**
     * State and billing use the nested BoxSchema.NameLabel, not the foundation NameLabel that
     * AlgoList and MetaResult import, and a nested instance never equals a foundation one because
     * its equals checks instanceof the nested type.
     */
    @SerializedName("state")
    private final NameLabel state;
    @SerializedName("billing")
    private final NameLabel billing;
    /**
     * Read from the JSON key "site" into siteId; it is the last field in the constructor, the
     * masks and the hash.
     */
    @SerializedName("site")
    private final Integer siteId;

    public final NameLabel getBilling() {
        return this.billing;
    }
    public final Integer getCameraCnt() {
        return this.cameraCnt;
    }
    public final String getId() {
        return this.id;
    }
    public final String getIpAddress() {
        return this.ipAddress;
    }
    public final Integer getMaxCameraCnt() {
        return this.maxCameraCnt;
    }
    /**
     * Getters return the stored references directly, so a returned Meta or NameLabel is the same
     * object held by this record.
     */
    public final Meta getMeta() {
        return this.meta;
    }
    public final Integer getSiteId() {
        return this.siteId;
    }
    public final NameLabel getState() {
        return this.state;
    }
    public final String getTimezone() {
        return this.timezone;
    }
    public final Integer getVersion() {
        return this.version;
    }

    /**
     * Assigns each argument as given with no null checks, so any combination of nulls is accepted.
     */
    public BoxSchema(final String id, final Integer userId, final Integer maxCameraCnt, final Integer cameraCnt,
                     final Integer maxDetectCnt, final Integer paidCnt, final Integer scene, final Integer sequence,
                     final Integer version, final String type, final String ipAddress, final Meta meta,
                     final List<Camera> cameras, final String timezone, final NameLabel state,
                     final NameLabel billing, final Integer siteId) {
        this.id = id;
        this.userId = userId;
        this.maxCameraCnt = maxCameraCnt;
        this.cameraCnt = cameraCnt;
        this.maxDetectCnt = maxDetectCnt;
        this.paidCnt = paidCnt;
        this.scene = scene;
        this.sequence = sequence;
        this.version = version;
        this.type = type;
        this.ipAddress = ipAddress;
        this.meta = meta;
        this.cameras = cameras;
        this.timezone = timezone;
        this.state = state;
        this.billing = billing;
        this.siteId = siteId;
    }

    // Default-arguments constructor: every bit set in mask replaces the matching argument with null.
    public BoxSchema(final String id, final Integer userId, final Integer maxCameraCnt, final Integer cameraCnt,
                     final Integer maxDetectCnt, final Integer paidCnt, final Integer scene, final Integer sequence,
                     final Integer version, final String type, final String ipAddress, final Meta meta,
                     final List cameras, final String timezone, final NameLabel state,
                     final NameLabel billing, final Integer siteId, final int mask, final DefaultConstructorMarker defconstructorMarker) {
        // Bits follow parameter position, from 1 for id up to 65536 for siteId; for example mask 5
        // (1+4) nulls id and maxCameraCnt and passes every other argument through.
        this((mask & 1)!=0 ? null : id, (mask & 2)!=0 ? null : userId, (mask & 4)!=0 ? null : maxCameraCnt, (mask & 8)!=0 ? null : cameraCnt,
                (mask & 16)!=0 ? null : maxDetectCnt, (mask & 32)!=0 ? null : paidCnt, (mask & 64)!=0 ? null : scene, (mask & 128)!=0 ? null : sequence,
                (mask & 256)!=0 ? null : version, (mask & 512)!=0 ? null : type, (mask & 1024)!=0 ? null : ipAddress, (mask & 2048)!=0 ? null : meta,
                (mask & 4096)!=0 ? null : cameras, (mask & 8192)!=0 ? null : timezone, (mask & 16384)!=0 ? null : state, (mask & 32768)!=0 ? null : billing,
                (mask & 65536)!=0 ? null : siteId);
    }

    public BoxSchema() {
     // 131071 is 2^17-1, which sets all seventeen bits, so every field starts null; this
     // no-argument constructor also lets Gson create an instance before it fills fields from JSON.
     this(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 131071, null);
    }

    // Every bit set in mask keeps the value of source instead of the given argument.
    public static BoxSchema copy$default(BoxSchema source, String id, Integer userId, Integer maxCameraCnt, Integer cameraCnt, Integer maxDetectCnt, Integer paidCnt, Integer scene, Integer sequence, Integer version, String type, String ipAddress, Meta meta, List cameras, String timezone, NameLabel state, NameLabel billing, Integer siteId, int mask, Object unused) {
        // Every value is first resolved into a local so that the final copy call gets a complete
        // argument list; with mask 0x1FFFF all seventeen values come from source and the result
        // equals it.
        String newId;
        Integer newUserId, newMaxCameraCnt, newCameraCnt, newMaxDetectCnt, newPaidCnt, newScene, newSequence, newVersion;
        String newType, newIpAddress;
        Meta newMeta;
        List newCameras;
        String newTimezone;
        NameLabel newState, newBilling;
        Integer newSiteId;
        // Bit values follow the constructor's field order, so 0x100 selects version: a call with
        // mask 0x100 and version 7 keeps source.version and ignores the 7.
        if ((mask & 0x1) != 0) {
            newId = source.id;
        } else {
            newId = id;
        }
        if ((mask & 0x2) != 0) {
            newUserId = source.userId;
        } else {
            newUserId = userId;
        }
        if ((mask & 0x4) != 0) {
            newMaxCameraCnt = source.maxCameraCnt;
        } else {
            newMaxCameraCnt = maxCameraCnt;
        }
        if ((mask & 0x8) != 0) {
            newCameraCnt = source.cameraCnt;
        } else {
            newCameraCnt = cameraCnt;
        }
        if ((mask & 0x10) != 0) {
            newMaxDetectCnt = source.maxDetectCnt;
        } else {
            newMaxDetectCnt = maxDetectCnt;
        }
        if ((mask & 0x20) != 0) {
            newPaidCnt = source.paidCnt;
        } else {
            newPaidCnt = paidCnt;
        }
        if ((mask & 0x40) != 0) {
            newScene = source.scene;
        } else {
            newScene = scene;
        }
        if ((mask & 0x80) != 0) {
            newSequence = source.sequence;
        } else {
            newSequence = sequence;
        }
        if ((mask & 0x100) != 0) {
            newVersion = source.version;
        } else {
            newVersion = version;
        }
        if ((mask & 0x200) != 0) {
            newType = source.type;
        } else {
            newType = type;
        }
        if ((mask & 0x400) != 0) {
            newIpAddress = source.ipAddress;
        } else {
            newIpAddress = ipAddress;
        }
        if ((mask & 0x800) != 0) {
            newMeta = source.meta;
        } else {
            newMeta = meta;
        }
        if ((mask & 0x1000) != 0) {
            newCameras = source.cameras;
        } else {
            newCameras = cameras;
        }
        if ((mask & 0x2000) != 0) {
            newTimezone = source.timezone;
        } else {
            newTimezone = timezone;
        }
        if ((mask & 0x4000) != 0) {
            newState = source.state;
        } else {
            newState = state;
        }
        if ((mask & 0x8000) != 0) {
            newBilling = source.billing;
        } else {
            newBilling = billing;
        }
        if ((mask & 0x10000) != 0) {
            newSiteId = source.siteId;
        } else {
            newSiteId = siteId;
        }
        // The result is built through copy on source, which always allocates a new instance even
        // when every value comes from source.
        return source.copy(newId, newUserId, newMaxCameraCnt, newCameraCnt, newMaxDetectCnt, newPaidCnt, newScene, newSequence, newVersion, newType, newIpAddress, newMeta, newCameras, newTimezone, newState, newBilling, newSiteId);
    }

    /**
     * Takes every field explicitly and returns a new BoxSchema; because the constructor only
     * assigns, lists and nested objects are shared by reference with the arguments.
     */
    public final BoxSchema copy(String id, Integer userId, Integer maxCameraCnt, Integer cameraCnt, Integer maxDetectCnt, Integer paidCnt, Integer scene, Integer sequence, Integer version, String type, String ipAddress, final Meta meta, final List<Camera> cameras, final String timezone, final NameLabel state, final NameLabel billing, final Integer siteId) {
        return new BoxSchema(id, userId, maxCameraCnt, cameraCnt, maxDetectCnt, paidCnt, scene, sequence, version, type, ipAddress, meta, cameras, timezone, state, billing, siteId);
    }

    @Override
    public boolean equals(final Object object) {
        if (this == object) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false without a separate check.
        if (!(object instanceof BoxSchema)) {
            return false;
        }
        final BoxSchema boxSchema = (BoxSchema) object;
        // Compares all seventeen fields null-safely in declaration order and stops at the first
        // difference; the camera list and Meta are compared through their own field-based equals.
        if (!Intrinsics.areEqual(this.id, boxSchema.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.userId, boxSchema.userId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.maxCameraCnt, boxSchema.maxCameraCnt)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cameraCnt, boxSchema.cameraCnt)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.maxDetectCnt, boxSchema.maxDetectCnt)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.paidCnt, boxSchema.paidCnt)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.scene, boxSchema.scene)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sequence, boxSchema.sequence)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.version, boxSchema.version)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.type, boxSchema.type)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.ipAddress, boxSchema.ipAddress)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.meta, boxSchema.meta)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cameras, boxSchema.cameras)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.timezone, boxSchema.timezone)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.state, boxSchema.state)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.billing, boxSchema.billing)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.siteId, boxSchema.siteId)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // With only version set to 1 (Integer hash 1) and all else null, the value stays 0 until
        // version, becomes 31 there, and is multiplied by 31 seven more times, giving 31^8 wrapped
        // to a 32-bit int.
        final String id = this.id;
        int idHash;
        if (id == null) {
            idHash = 0;
        } else {
            idHash = id.hashCode();
        }
        // Folds fields in declaration order as result = (result + fieldHash) * 31, with null
        // counting 0; the last field, siteId, is added without a final multiply.
        int result = idHash * 31;
        final Integer userId = this.userId;
        int userIdHash;
        if (userId == null) {
            userIdHash = 0;
        } else {
            userIdHash = userId.hashCode();
        }
        result = (result + userIdHash) * 31;
        final Integer maxCameraCnt = this.maxCameraCnt;
        int maxCameraCntHash;
        if (maxCameraCnt == null) {
            maxCameraCntHash = 0;
        } else {
            maxCameraCntHash = maxCameraCnt.hashCode();
        }
        result = (result + maxCameraCntHash) * 31;
        final Integer cameraCnt = this.cameraCnt;
        int cameraCntHash;
        if (cameraCnt == null) {
            cameraCntHash = 0;
        } else {
            cameraCntHash = cameraCnt.hashCode();
        }
        result = (result + cameraCntHash) * 31;
        final Integer maxDetectCnt = this.maxDetectCnt;
        int maxDetectCntHash;
        if (maxDetectCnt == null) {
            maxDetectCntHash = 0;
        } else {
            maxDetectCntHash = maxDetectCnt.hashCode();
        }
        result = (result + maxDetectCntHash) * 31;
        final Integer paidCnt = this.paidCnt;
        int paidCntHash;
        if (paidCnt == null) {
            paidCntHash = 0;
        } else {
            paidCntHash = paidCnt.hashCode();
        }
        result = (result + paidCntHash) * 31;
        final Integer scene = this.scene;
        int sceneHash;
        if (scene == null) {
            sceneHash = 0;
        } else {
            sceneHash = scene.hashCode();
        }
        result = (result + sceneHash) * 31;
        final Integer sequence = this.sequence;
        int sequenceHash;
        if (sequence == null) {
            sequenceHash = 0;
        } else {
            sequenceHash = sequence.hashCode();
        }
        result = (result + sequenceHash) * 31;
        final Integer version = this.version;
        int versionHash;
        if (version == null) {
            versionHash = 0;
        } else {
            versionHash = version.hashCode();
        }
        result = (result + versionHash) * 31;
        final String type = this.type;
        int typeHash;
        if (type == null) {
            typeHash = 0;
        } else {
            typeHash = type.hashCode();
        }
        result = (result + typeHash) * 31;
        final String ipAddress = this.ipAddress;
        int ipAddressHash;
        if (ipAddress == null) {
            ipAddressHash = 0;
        } else {
            ipAddressHash = ipAddress.hashCode();
        }
        result = (result + ipAddressHash) * 31;
        final Meta meta = this.meta;
        int metaHash;
        if (meta == null) {
            metaHash = 0;
        } else {
            metaHash = meta.hashCode();
        }
        result = (result + metaHash) * 31;
        final List<Camera> cameras = this.cameras;
        int camerasHash;
        if (cameras == null) {
            camerasHash = 0;
        } else {
            camerasHash = cameras.hashCode();
        }
        result = (result + camerasHash) * 31;
        final String timezone = this.timezone;
        int timezoneHash;
        if (timezone == null) {
            timezoneHash = 0;
        } else {
            timezoneHash = timezone.hashCode();
        }
        result = (result + timezoneHash) * 31;
        final NameLabel state = this.state;
        int stateHash;
        if (state == null) {
            stateHash = 0;
        } else {
            stateHash = state.hashCode();
        }
        result = (result + stateHash) * 31;
        final NameLabel billing = this.billing;
        int billingHash;
        if (billing == null) {
            billingHash = 0;
        } else {
            billingHash = billing.hashCode();
        }
        result = (result + billingHash) * 31;
        final Integer siteId = this.siteId;
        int siteIdHash = 0;
        if (siteId != null) {
            siteIdHash = siteId.hashCode();
        }
        return result + siteIdHash;
    }

    @Override
    public String toString() {
        // Lists all seventeen fields in declaration order; nested values use their own toString
        // and a null field appears as "null" through string concatenation.
        return "BoxSchema(id=" + this.id + ", userId=" + this.userId + ", maxCameraCnt=" + this.maxCameraCnt + ", cameraCnt=" + this.cameraCnt + ", maxDetectCnt=" + this.maxDetectCnt + ", paidCnt=" + this.paidCnt + ", scene=" + this.scene + ", sequence=" + this.sequence + ", version=" + this.version + ", type=" + this.type + ", ipAddress=" + this.ipAddress + ", meta=" + this.meta + ", cameras=" + this.cameras + ", timezone=" + this.timezone + ", state=" + this.state + ", billing=" + this.billing + ", siteId=" + this.siteId + ')';
    }

    /**
     * Id and name for one entry of the "cameras" array; both may be null, and value equality lets
     * the enclosing list compare element by element.
     */
    public static final class Camera {
        @SerializedName("id")
        private final Integer id;
        @SerializedName("name")
        private final String name;

        public Camera(Integer id, String name) {
            this.id = id;
            this.name = name;
        }
        /**
         * Bit 1 nulls id and bit 2 nulls name; the no-argument constructor passes 3 to null both.
         */
        public Camera(Integer id, String name, int mask, DefaultConstructorMarker defconstructorMarker) {
            this((mask & 1)!=0 ? null : id, (mask & 2)!=0 ? null : name);

        }

        public Camera() {
            this(null, null, 3, null);
        }

        @Override
        public boolean equals(final Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof Camera)) {
                return false;
            }
            final Camera camera = (Camera)object;
            if (!Intrinsics.areEqual(this.id, camera.id)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.name, camera.name)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            final Integer id = this.id;
            int idHash;
            int nameHash = 0;
            if (id == null) {
                idHash = 0;
            }
            else {
                idHash = id.hashCode();
            }
            // Id hash times 31 plus name hash, with nulls counting 0; id 4 and name null hash to
            // 4*31 = 124.
            final int result = idHash * 31;
            final String name = this.name;
            if (name != null) {
                nameHash = name.hashCode();
            }
            return result + nameHash;
        }

        @Override
        public String toString() {
            return "Camera(id=" + this.id + ", name=" + this.name + ')';
        }
    }

    /**
     * Contents of the "meta" JSON object: its own detect and camera limits plus an AgentSchema
     * under "agent", the only part with a getter.
     */
    public static final class Meta {
        @SerializedName("max_detect_cnt")
        private final Integer maxDetectCnt;
        @SerializedName("max_camera_cnt")
        private final Integer maxCameraCnt;
        @SerializedName("agent")
        private final AgentSchema agentSchema;

        public Meta(Integer maxDetectCnt, Integer maxCameraCnt, AgentSchema agentSchema) {
            this.maxDetectCnt = maxDetectCnt;
            this.maxCameraCnt = maxCameraCnt;
            this.agentSchema = agentSchema;
        }
        public Meta(Integer maxDetectCnt, Integer maxCameraCnt, AgentSchema agentSchema, int mask, DefaultConstructorMarker defconstructorMarker) {
            // Bits 1, 2 and 4 null maxDetectCnt, maxCameraCnt and agentSchema in that order, so
            // mask 7 from the no-argument constructor nulls all three.
            this((mask & 1)!=0 ? null : maxDetectCnt, (mask & 2)!=0 ? null : maxCameraCnt, (mask & 4) !=0 ? null : agentSchema);
        }


        public Meta() {
            this(null, null, null, 7, null);
        }

        public final AgentSchema getAgentSchema() {
            return this.agentSchema;
        }

        @Override
        public boolean equals(final Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof Meta)) {
                return false;
            }
            final Meta meta = (Meta)object;
            if (!Intrinsics.areEqual(this.maxDetectCnt, meta.maxDetectCnt)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.maxCameraCnt, meta.maxCameraCnt)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.agentSchema, meta.agentSchema)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            final Integer maxDetectCnt = this.maxDetectCnt;
            int maxDetectCntHash;
            int agentSchemaHash = 0;
            if (maxDetectCnt == null) {
                maxDetectCntHash = 0;
            }
            else {
                maxDetectCntHash = maxDetectCnt.hashCode();
            }
            // Same fold as the outer class over three fields, ((a*31)+b)*31+c, with each null hash
            // taken as 0; agentSchema's part depends on its own hashCode.
            int result = maxDetectCntHash * 31;
            final Integer maxCameraCnt = this.maxCameraCnt;
            int maxCameraCntHash;
            if (maxCameraCnt == null) {
                maxCameraCntHash = 0;
            }
            else {
                maxCameraCntHash = maxCameraCnt.hashCode();
            }
            result = (result + maxCameraCntHash) * 31;
            final AgentSchema agentSchema = this.agentSchema;
            if (agentSchema != null) {
                agentSchemaHash = agentSchema.hashCode();
            }
            return result + agentSchemaHash;
        }

        @Override
        public String toString() {
            return "Meta(maxDetectCnt=" + this.maxDetectCnt + ", maxCameraCnt=" + this.maxCameraCnt + ", agentSchema=" + this.agentSchema + ')';
        }
    }

    /**
     * Immutable name/label string pair used for state and billing; both parts are optional, and it
     * equals only another BoxSchema.NameLabel holding equal strings.
     */
    public static final class NameLabel {
        @SerializedName("name")
        private final String name;
        @SerializedName("label")
        private final String label;

        public NameLabel(final String name, final String label) {
            super();
            this.name = name;
            this.label = label;
        }

        public NameLabel(String name, String label, final int mask, final DefaultConstructorMarker defaultConstructorMarker) {
            // Bit 1 nulls name and bit 2 nulls label, in the same way as the other nested types.
            this((mask & 0x1) != 0x0 ? null : name, (mask & 0x2) != 0x0 ? null : label);
        }

        public NameLabel() {
            // Mask 3 nulls both parts, giving the pair (null, null), which hashes to 0.
            this(null, null, 3, null);
        }

        public final String getLabel() {
            return this.label;
        }

        public final String getName() {
            return this.name;
        }

        @Override
        public boolean equals(final Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof NameLabel)) {
                return false;
            }
            final NameLabel nameLabel = (NameLabel)o;
            // Short-circuits, so label is compared only when the names match; two null names count
            // as equal.
            return  Intrinsics.areEqual(this.name, nameLabel.name) && Intrinsics.areEqual(this.label, nameLabel.label);
        }

        @Override
        public int hashCode() {
            final String name = this.name;
            final int nameHash = (name == null) ? 0 : name.hashCode();
            final String label = this.label;
            int labelHash = 0;
            if (label != null) {
                labelHash = label.hashCode();
            }
            // Name hash times 31 plus label hash; for name "a" (97) and label null that is 3007.
            return nameHash * 31 + labelHash;
        }

        @Override
        public String toString() {
            return "NameLabel(name=" + this.name + ", label=" + this.label + ')';
        }
    }
}
