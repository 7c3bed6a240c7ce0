/*
 * Immutable Gson request model for recording one inspection, set once through the constructor and
 * written under the snake_case keys given by @SerializedName. Each body carries a list of S3Medium
 * entries; each medium names a File, and each File holds a Meta. Equality, hashing and toString
 * recurse through that same chain, so two bodies are equal only when every nested medium, file and
 * meta is equal. There are no getters; Gson reads the private fields reflectively when the body is
 * serialized.
 */
package com.renrivel.renrivel.networking.inspection;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * 巡检信息主体
 */
public final class InspectionInfoBody {

    /**
     * Start time kept as a plain string; no format is checked here, and the value goes into JSON
     * exactly as given.
     */
    @SerializedName("started_at")
    private final String startedAt;

    @SerializedName("ended_at")
    private final String endedAt;

    /**
     * Identifiers are strings rather than numbers, so they are written as JSON strings whatever
     * their content.
     */
    @SerializedName("robot_id")
    private final String robotId;

    @SerializedName("target_id")
    private final String targetId;

    @SerializedName("routine_id")
    private final String routineId;

    /**
     * Written under "routine_execution_id", separate from routine_id, so both identifiers are sent
     * side by side.
     */
    @SerializedName("routine_execution_id")
    private final String routineExecutionId;

    @SerializedName("type")
    private final String type;

    @SerializedName("uuid")
    private final String uuid;

    /**
     * Serialized as a JSON array of S3Medium objects, each expanding into its nested file and meta
     * objects.
     */
    @SerializedName("mediums")
    private final List<S3Medium> mediums;

    /**
     * Stores every argument as given, without checks or copying, so the caller's mediums list is
     * shared; changing that list afterwards changes what this body serializes and how it compares.
     */
    public InspectionInfoBody(String startedAt, String endedAt, String robotId, String targetId,
                              String routineId, String routineExecutionId, String type, String uuid,
                              List<S3Medium> mediums) {
        super();
        this.startedAt = startedAt;
        this.endedAt = endedAt;
        this.robotId = robotId;
        this.targetId = targetId;
        this.routineId = routineId;
        this.routineExecutionId = routineExecutionId;
        this.type = type;
        this.uuid = uuid;
        this.mediums = mediums;
    }

    /**
     * One attached medium: a name plus the File record that gives its bucket, key, ETag and
     * metadata.
     */
    public static final class S3Medium {

        @SerializedName("name")
        private final String name;

        @SerializedName("file")
        private final File file;

        public S3Medium(String name, File file) {
            super();
            this.name = name;
            this.file = file;
        }

        public static final class File {

            @SerializedName("ETag")
            private final String eTag;

            @SerializedName("Bucket")
            private final String bucket;

            @SerializedName("Key")
            private final String key;

            @SerializedName("meta")
            private final Meta meta;

            public File(String eTag, String bucket, String key, Meta meta) {
                super();
                this.eTag = eTag;
                this.bucket = bucket;
                this.key = key;
                this.meta = meta;
            }

            /**
             * Metadata nested inside File under the key "meta".
             */
            public static final class Meta {

                /**
                 * Integer list serialized as a JSON array under "size".
                 */
                @SerializedName("size")
                private final List<Integer> size;

                @SerializedName("content_type")
                private final String contentType;

                /**
                 * Primitive int, so it can never be null and is always written as a JSON number.
                 */
                @SerializedName("file_size")
                private final int fileSize;

                public Meta(List<Integer> size, String contentType, int fileSize) {
                    super();
                    this.size = size;
                    this.contentType = contentType;
                    this.fileSize = fileSize;
                }

                /**
                 * Compares size and contentType null-safely through Intrinsics.areEqual and
                 * fileSize by value; the instanceof test also returns false for null.
                 */
                @Override
                public boolean equals(Object other) {
                    if (this == other) {
                        return true;
                    }
                    if (!(other instanceof Meta)) {
                        return false;
                    }

                    Meta castOther = (Meta) other;
                    return Intrinsics.areEqual(size, castOther.size)
                        && Intrinsics.areEqual(contentType, castOther.contentType)
                        && this.fileSize == castOther.fileSize;
                }

                @Override
                public int hashCode() {
                    // Null size contributes 0. Example: size null, contentType "a" (hash 97) and
                    // fileSize 5 give (0 * 31 + 97) * 31 + 5 = 3012.
                    return ((((size == null ? 0 : size.hashCode()) * 31) + contentType.hashCode()) * 31)
                        + fileSize;
                }

                @Override
                public String toString() {
                    return "Meta(" +
                        "size=" + size + ", " +
                        "contentType=" + contentType + ", " +
                        "fileSize=" + fileSize +
                        ")";
                }
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof File)) {
                    return false;
                }

                File castOther = (File) other;
                // meta is compared through Meta.equals, so equality descends one level further.
                return Intrinsics.areEqual(eTag, castOther.eTag)
                    && Intrinsics.areEqual(bucket, castOther.bucket)
                    && Intrinsics.areEqual(key, castOther.key)
                    && Intrinsics.areEqual(meta, castOther.meta);
            }

            @Override
            public int hashCode() {
                // Folds the four fields with the multiply-by-31 scheme in the same order that
                // equals compares them, so equal Files hash alike.
                return (((((eTag.hashCode() * 31) + bucket.hashCode()) * 31) + key.hashCode()) * 31)
                    + meta.hashCode();
            }

            @Override
            public String toString() {
                return "File(" +
                    "eTag=" + eTag + ", " +
                    "bucket=" + bucket + ", " +
                    "key=" + key + ", " +
                    "meta=" + meta +
                    ")";
            }
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof S3Medium)) {
                return false;
            }

            S3Medium castOther = (S3Medium) other;
            // file is compared through File.equals, which in turn compares Meta.
            return Intrinsics.areEqual(name, castOther.name)
                && Intrinsics.areEqual(file, castOther.file);
        }

        @Override
        public int hashCode() {
            return (name.hashCode() * 31) + file.hashCode();
        }

        @Override
        public String toString() {
            return "S3Medium(" +
                "name=" + name + ", " +
                "file=" + file +
                ")";
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof InspectionInfoBody)) {
            return false;
        }

        InspectionInfoBody castOther = (InspectionInfoBody) other;
        // Null-safe comparison of every field; mediums uses List.equals, which compares elements
        // pairwise in order, so the same media listed in a different order make two bodies
        // unequal.
        return Intrinsics.areEqual(startedAt, castOther.startedAt)
            && Intrinsics.areEqual(endedAt, castOther.endedAt)
            && Intrinsics.areEqual(robotId, castOther.robotId)
            && Intrinsics.areEqual(targetId, castOther.targetId)
            && Intrinsics.areEqual(routineId, castOther.routineId)
            && Intrinsics.areEqual(routineExecutionId, castOther.routineExecutionId)
            && Intrinsics.areEqual(type, castOther.type)
            && Intrinsics.areEqual(uuid, castOther.uuid)
            && Intrinsics.areEqual(mediums, castOther.mediums);
    }

    @Override
    public int hashCode() {
        // Folds all nine fields left to right, each step multiplying the running total by 31
        // before adding the next hash; int overflow wraps silently, which is acceptable for a
        // hash.
        return ((((((((((((((startedAt.hashCode() * 31) + endedAt.hashCode()) * 31)
            + robotId.hashCode()) * 31) + targetId.hashCode()) * 31) + routineId.hashCode()) * 31)
            + routineExecutionId.hashCode()) * 31) + type.hashCode()) * 31) + uuid.hashCode()) * 31
            + mediums.hashCode();
    }

    @Override
    public String toString() {
        // mediums is printed through List.toString, which calls each S3Medium's toString and so
        // nests the File and Meta output.
        return "InspectionInfoBody(" +
            "startedAt=" + startedAt + ", " +
            "endedAt=" + endedAt + ", " +
            "robotId=" + robotId + ", " +
            "targetId=" + targetId + ", " +
            "routineId=" + routineId + ", " +
            "routineExecutionId=" + routineExecutionId + ", " +
            "type=" + type + ", " +
            "uuid=" + uuid + ", " +
            "mediums=" + mediums +
            ")";
    }
}
