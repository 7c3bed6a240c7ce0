/*
 * Holds one event as read from JSON by Gson, with @SerializedName tying each snake_case key to a
 * field and nested static classes for the camera, robot, type labels, media (a snapshot, videos
 * and their files) and metadata. Every field in every class is a nullable reference, and each
 * class has a no-argument constructor that leaves all of them null, so a key absent from the JSON
 * leaves its field null. Each class repeats one pattern: a full constructor, a mask constructor
 * that nulls chosen arguments bit by bit, null-safe field-by-field equals, a 31-based hashCode
 * over the same fields, and a toString naming each field. Event adds copy and copy$default for
 * building a changed instance from an existing one.
 */
package com.renrivel.renrivel.networking.events;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Root of the object graph: nested Camera, Robot, Media and EventMeta instances hang off it, and
 * its equals, hashCode and toString walk into them.
 */
public final class Event {
    @SerializedName("id")
    private Integer eventId;
    /**
     * Both the flat camera_id key and the nested camera object are kept, each read from its own
     * key, so either may be null while the other is set.
     */
    @SerializedName("camera_id")
    private Integer cameraId;
    @SerializedName("camera")
    private Camera camera;
    /**
     * Like the camera pair, robot_id and the nested robot object are filled from separate keys and
     * nothing here checks that they agree.
     */
    @SerializedName("robot_id")
    private String robotId;
    @SerializedName("robot")
    private Robot robot;
    /**
     * A list of name and label pairs; null when the key is absent, which is different from an
     * empty list in both equals and hashCode.
     */
    @SerializedName("types")
    private List<NameLabel2> types;
    /**
     * The start and end times stay as raw strings; nothing in this class parses or orders them.
     */
    @SerializedName("started_at")
    private String startedAt;
    @SerializedName("ended_at")
    private String endedAt;
    @SerializedName("media")
    private Media media;
    @SerializedName("tag")
    private String tag;
    /**
     * Boxed Boolean, so it has three states: true, false, or null when the key was missing.
     */
    @SerializedName("marked")
    private Boolean marked;
    @SerializedName("viewed")
    private Boolean viewed;
    @SerializedName("annotate")
    private String annotate;
    @SerializedName("metadata")
    private EventMeta metadata;

    /**
     * Nested camera object of an event, with a numeric id and a display name.
     */
    public static final class Camera {
        @SerializedName("id")
        private Integer cameraId;
        @SerializedName("name")
        private String cameraName;

        /**
         * Mask 3 sets bits 1 and 2, so both id and name come out null.
         */
        public Camera() {
            this(null, null, 3, null);
        }

        public final String getName() {
            return this.cameraName;
        }

        public Camera(Integer cameraId2, String name) {
            this.cameraId = cameraId2;
            this.cameraName = name;
        }

        /**
         * Bit 1 nulls the id and bit 2 the name; with mask 2 and arguments (5, "x") the result
         * keeps id 5 and has a null name.
         */
        public Camera(Integer cameraId2, String name, int mask, DefaultConstructorMarker marker) {
            this((mask & 1) != 0 ? null : cameraId2, (mask & 2) != 0 ? null : name);
        }

        /**
         * Intrinsics.areEqual is null-safe, so two cameras whose names are both null count as
         * equal, while one null and one set name do not.
         */
        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Camera)) {
                return false;
            }
            Camera camera = (Camera) other;
            if (!Intrinsics.areEqual(this.cameraId, camera.cameraId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.cameraName, camera.cameraName)) {
                return false;
            }
            return true;
        }

        /**
         * Null fields add 0; a camera with id 5 and no name hashes to 5 * 31 + 0 = 155. Equal
         * cameras always get equal hashes because the same two fields feed both methods.
         */
        @Override
        public int hashCode() {
            Integer num = this.cameraId;
            int i2 = 0;
            int hashCode = (num == null ? 0 : num.hashCode()) * 31;
            String str = this.cameraName;
            if (str != null) {
                i2 = str.hashCode();
            }
            return hashCode + i2;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("Camera(id=");
            sb.append(this.cameraId);
            sb.append(", name=");
            sb.append(this.cameraName);
            sb.append(')');
            return sb.toString();
        }
    }

    /**
     * Nested robot object of an event; unlike Camera its id is a String, and it also carries a
     * type string.
     */
    public static final class Robot {
        @SerializedName("id")
        private String robotId;
        @SerializedName("name")
        private String robotName;
        @SerializedName("type")
        private String robotType;

        /**
         * Mask 7 sets bits 1, 2 and 4, nulling all three fields.
         */
        public Robot() {
            this(null, null, null, 7, null);
        }

        public final String getName() {
            return this.robotName;
        }

        public Robot(String robotId2, String robotName2, String robotType2) {
            this.robotId = robotId2;
            this.robotName = robotName2;
            this.robotType = robotType2;
        }

        /**
         * Bit 1 nulls the id, bit 2 the name and bit 4 the type, following parameter order.
         */
        public Robot(String robotId, String robotName, String robotType, int mask, DefaultConstructorMarker marker) {
            this((mask & 1) != 0 ? null : robotId, (mask & 2) != 0 ? null : robotName, (mask & 4) != 0 ? null : robotType);
        }

        /**
         * Compares id, name and type in that order and returns false at the first mismatch, each
         * check null-safe.
         */
        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Robot)) {
                return false;
            }
            Robot robot = (Robot) other;
            if (!Intrinsics.areEqual(this.robotId, robot.robotId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.robotName, robot.robotName)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.robotType, robot.robotType)) {
                return false;
            }
            return true;
        }

        /**
         * Builds ((h(id) * 31) + h(name)) * 31 + h(type), where h of null is 0; an all-null robot
         * hashes to 0, and id "a" alone gives 97 * 31 * 31 = 93217. Overflow wraps around as
         * normal int arithmetic.
         */
        @Override
        public int hashCode() {
            String str = this.robotId;
            int i2 = 0;
            int hashCode = (str == null ? 0 : str.hashCode()) * 31;
            String str2 = this.robotName;
            int hashCode2 = (hashCode + (str2 == null ? 0 : str2.hashCode())) * 31;
            String str3 = this.robotType;
            if (str3 != null) {
                i2 = str3.hashCode();
            }
            return hashCode2 + i2;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("Robot(id=");
            sb.append(this.robotId);
            sb.append(", name=");
            sb.append(this.robotName);
            sb.append(", type=");
            sb.append(this.robotType);
            sb.append(')');
            return sb.toString();
        }
    }

    /**
     * One entry of the event's types list, pairing a name with a label; only the label has a
     * getter.
     */
    public static final class NameLabel2 {
        @SerializedName("name")
        private String name;
        @SerializedName("label")
        private String label;

        /**
         * Mask 3 nulls both name and label.
         */
        public NameLabel2() {
            this(null, null, 3, null);
        }

        public final String getLabel() {
            return this.label;
        }

        public NameLabel2(String name2, String label2) {
            this.name = name2;
            this.label = label2;
        }

        /**
         * Bit 1 nulls the name and bit 2 the label.
         */
        public NameLabel2(String name, String label, int mask, DefaultConstructorMarker marker) {
            this((mask & 1) != 0 ? null : name, (mask & 2) != 0 ? null : label);
        }

        /**
         * Both name and label must match, null-safely, for two entries to be equal; List.equals on
         * the event's types list relies on this.
         */
        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof NameLabel2)) {
                return false;
            }
            NameLabel2 nameLabel2 = (NameLabel2) other;
            if (!Intrinsics.areEqual(this.name, nameLabel2.name)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.label, nameLabel2.label)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            String str = this.name;
            int i2 = 0;
            int hashCode = (str == null ? 0 : str.hashCode()) * 31;
            String str2 = this.label;
            if (str2 != null) {
                i2 = str2.hashCode();
            }
            return hashCode + i2;
        }

        /**
         * The text printed starts with "NameLabel(" rather than the class name, so log searches
         * for this type should use that prefix.
         */
        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("NameLabel(name=");
            sb.append(this.name);
            sb.append(", label=");
            sb.append(this.label);
            sb.append(')');
            return sb.toString();
        }
    }

    /**
     * Extra event data; the only field it holds is a temperature as a boxed Double.
     */
    public static final class EventMeta {
        @SerializedName("temperature")
        private Double temperature;

        /**
         * Mask 1 nulls the single temperature field.
         */
        public EventMeta() {
            this(null, 1, null);
        }

        public final Double getTemperature() {
            return this.temperature;
        }

        public EventMeta(Double temperature) {
            this.temperature = temperature;
        }

        public EventMeta(Double temperature, int mask, DefaultConstructorMarker marker) {
            this((mask & 1) != 0 ? null : temperature);
        }

        /**
         * Delegates to Intrinsics.areEqual, which for two non-null Doubles uses Double.equals, so
         * two NaN temperatures compare equal and 0.0 differs from -0.0.
         */
        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof EventMeta)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.temperature, ((EventMeta) other).temperature)) {
                return false;
            }
            return true;
        }

        /**
         * A null temperature hashes to 0; otherwise the result is Double.hashCode, which agrees
         * with the equals above.
         */
        @Override
        public int hashCode() {
            Double d2 = this.temperature;
            return d2 == null ? 0 : d2.hashCode();
        }

        @Override
        public String toString() {
            return "EventMeta(temperature=" + this.temperature + ')';
        }
    }

    /**
     * Groups the media attached to an event: at most one snapshot and a list of videos, both
     * nullable.
     */
    public static final class Media {
        @SerializedName("snapshot")
        private Snapshot snapshot;
        @SerializedName("videos")
        private List<Video> videos;

        /**
         * A still image of the event, with its own id and name, the file it points to and the id
         * of the event it belongs to.
         */
        public static final class Snapshot {
            @SerializedName("id")
            private Integer snapshotId;
            @SerializedName("name")
            private String name;
            @SerializedName("file")
            private MediaFile file;
            @SerializedName("event_id")
            private Integer eventId;

            /**
             * Mask 15 sets the four bits 1, 2, 4 and 8, nulling id, name, file and eventId.
             */
            public Snapshot() {
                this(null, null, null, null, 15, null);
            }

            public final MediaFile getFile() {
                return this.file;
            }

            public Snapshot(Integer snapshotId2, String name2, MediaFile file2, Integer eventId2) {
                this.snapshotId = snapshotId2;
                this.name = name2;
                this.file = file2;
                this.eventId = eventId2;
            }

            /**
             * Bits 1, 2, 4 and 8 null the id, name, file and eventId in parameter order.
             */
            public Snapshot(Integer snapshotId, String name, MediaFile file, Integer eventId, int mask, DefaultConstructorMarker marker) {
                this((mask & 1) != 0 ? null : snapshotId, (mask & 2) != 0 ? null : name, (mask & 4) != 0 ? null : file, (mask & 8) != 0 ? null : eventId);
            }

            /**
             * The file comparison goes through MediaFile.equals, so two snapshots holding separate
             * but identical file objects are equal.
             */
            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof Snapshot)) {
                    return false;
                }
                Snapshot snapshot = (Snapshot) other;
                if (!Intrinsics.areEqual(this.snapshotId, snapshot.snapshotId)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.name, snapshot.name)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.file, snapshot.file)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.eventId, snapshot.eventId)) {
                    return false;
                }
                return true;
            }

            /**
             * Folds id, name, file and eventId with the 31 multiplier; the file term is
             * MediaFile.hashCode, so the result depends on the file's url, size list and other
             * fields.
             */
            @Override
            public int hashCode() {
                Integer num = this.snapshotId;
                int i2 = 0;
                int hashCode = (num == null ? 0 : num.hashCode()) * 31;
                String str = this.name;
                int hashCode2 = (hashCode + (str == null ? 0 : str.hashCode())) * 31;
                MediaFile mediaFile = this.file;
                int hashCode3 = (hashCode2 + (mediaFile == null ? 0 : mediaFile.hashCode())) * 31;
                Integer num2 = this.eventId;
                if (num2 != null) {
                    i2 = num2.hashCode();
                }
                return hashCode3 + i2;
            }

            /**
             * The file is printed through MediaFile.toString, so the output nests a full
             * MediaFile(...) block.
             */
            @Override
            public String toString() {
                StringBuilder sb = new StringBuilder();
                sb.append("Snapshot(id=");
                sb.append(this.snapshotId);
                sb.append(", name=");
                sb.append(this.name);
                sb.append(", file=");
                sb.append(this.file);
                sb.append(", eventId=");
                sb.append(this.eventId);
                sb.append(')');
                return sb.toString();
            }
        }

        /**
         * A video clip of the event, carrying the same four fields as Snapshot plus its own start
         * and end strings.
         */
        public static final class Video {
            @SerializedName("id")
            private Integer videoId;
            @SerializedName("name")
            private String name;
            @SerializedName("file")
            private MediaFile file;
            @SerializedName("event_id")
            private Integer eventId;
            @SerializedName("started_at")
            private String startedAt;
            @SerializedName("ended_at")
            private String endedAt;

            /**
             * Mask 63 sets all six bits, 1 through 32, nulling every field.
             */
            public Video() {
                this(null, null, null, null, null, null, 63, null);
            }

            /**
             * Returns the raw string as read from JSON, or null; no parsing happens here.
             */
            public final String getEndedAt() {
                return this.endedAt;
            }

            public final MediaFile getFile() {
                return this.file;
            }

            public final String getStartedAt() {
                return this.startedAt;
            }

            public Video(Integer videoId2, String name2, MediaFile file2, Integer eventId2, String startedAt2, String endedAt2) {
                this.videoId = videoId2;
                this.name = name2;
                this.file = file2;
                this.eventId = eventId2;
                this.startedAt = startedAt2;
                this.endedAt = endedAt2;
            }

            /**
             * Bits follow parameter order: 1 id, 2 name, 4 file, 8 eventId, 16 startedAt, 32
             * endedAt; mask 48 keeps the first four and nulls both times.
             */
            public Video(Integer videoId, String name, MediaFile file, Integer eventId, String startedAt, String endedAt, int mask, DefaultConstructorMarker marker) {
                this((mask & 1) != 0 ? null : videoId, (mask & 2) != 0 ? null : name, (mask & 4) != 0 ? null : file, (mask & 8) != 0 ? null : eventId, (mask & 16) != 0 ? null : startedAt, (mask & 32) != 0 ? null : endedAt);
            }

            /**
             * All six fields must match, null-safely, with the file compared through
             * MediaFile.equals.
             */
            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof Video)) {
                    return false;
                }
                Video video = (Video) other;
                if (!Intrinsics.areEqual(this.videoId, video.videoId)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.name, video.name)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.file, video.file)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.eventId, video.eventId)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.startedAt, video.startedAt)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.endedAt, video.endedAt)) {
                    return false;
                }
                return true;
            }

            /**
             * Six fields are folded, so the first field's hash is multiplied by 31 five times
             * before the last is added; null fields add 0.
             */
            @Override
            public int hashCode() {
                Integer num = this.videoId;
                int i2 = 0;
                int hashCode = (num == null ? 0 : num.hashCode()) * 31;
                String str = this.name;
                int hashCode2 = (hashCode + (str == null ? 0 : str.hashCode())) * 31;
                MediaFile mediaFile = this.file;
                int hashCode3 = (hashCode2 + (mediaFile == null ? 0 : mediaFile.hashCode())) * 31;
                Integer num2 = this.eventId;
                int hashCode4 = (hashCode3 + (num2 == null ? 0 : num2.hashCode())) * 31;
                String str2 = this.startedAt;
                int hashCode5 = (hashCode4 + (str2 == null ? 0 : str2.hashCode())) * 31;
                String str3 = this.endedAt;
                if (str3 != null) {
                    i2 = str3.hashCode();
                }
                return hashCode5 + i2;
            }

            /**
             * Prints all six fields, with the file expanded by MediaFile.toString.
             */
            @Override
            public String toString() {
                StringBuilder sb = new StringBuilder();
                sb.append("Video(id=");
                sb.append(this.videoId);
                sb.append(", name=");
                sb.append(this.name);
                sb.append(", file=");
                sb.append(this.file);
                sb.append(", eventId=");
                sb.append(this.eventId);
                sb.append(", startedAt=");
                sb.append(this.startedAt);
                sb.append(", endedAt=");
                sb.append(this.endedAt);
                sb.append(')');
                return sb.toString();
            }
        }

        /**
         * Describes one stored file: byte size, content type, url and a list of integers named
         * size, all nullable.
         */
        public static final class MediaFile {
            @SerializedName("file_size")
            private Integer fileSize;
            @SerializedName("content_type")
            private String contentType;
            @SerializedName("url")
            private String url;
            @SerializedName("size")
            private List<Integer> size;

            /**
             * Mask 15 nulls all four fields.
             */
            public MediaFile() {
                this(null, null, null, null, 15, null);
            }

            /**
             * Returns the stored list itself, not a copy, so changes through it show up in this
             * object's equals and hashCode.
             */
            public final List<Integer> getSize() {
                return this.size;
            }

            public final String getUrl() {
                return this.url;
            }

            public MediaFile(Integer fileSize2, String contentType2, String url2, List<Integer> size2) {
                this.fileSize = fileSize2;
                this.contentType = contentType2;
                this.url = url2;
                this.size = size2;
            }

            /**
             * Bits 1, 2, 4 and 8 null fileSize, contentType, url and size in that order.
             */
            public MediaFile(Integer fileSize, String contentType, String url, List size, int mask, DefaultConstructorMarker marker) {
                this((mask & 1) != 0 ? null : fileSize, (mask & 2) != 0 ? null : contentType, (mask & 4) != 0 ? null : url, (mask & 8) != 0 ? null : size);
            }

            /**
             * The size list is compared with List.equals, so lists with the same integers in the
             * same order match even if they are separate objects.
             */
            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof MediaFile)) {
                    return false;
                }
                MediaFile mediaFile = (MediaFile) other;
                if (!Intrinsics.areEqual(this.fileSize, mediaFile.fileSize)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.contentType, mediaFile.contentType)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.url, mediaFile.url)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.size, mediaFile.size)) {
                    return false;
                }
                return true;
            }

            /**
             * A null size list adds 0 while an empty list adds List.hashCode of an empty list,
             * which is 1, so the two cases hash differently.
             */
            @Override
            public int hashCode() {
                Integer num = this.fileSize;
                int i2 = 0;
                int hashCode = (num == null ? 0 : num.hashCode()) * 31;
                String str = this.contentType;
                int hashCode2 = (hashCode + (str == null ? 0 : str.hashCode())) * 31;
                String str2 = this.url;
                int hashCode3 = (hashCode2 + (str2 == null ? 0 : str2.hashCode())) * 31;
                List<Integer> list = this.size;
                if (list != null) {
                    i2 = list.hashCode();
                }
                return hashCode3 + i2;
            }

            @Override
            public String toString() {
                StringBuilder sb = new StringBuilder();
                sb.append("MediaFile(fileSize=");
                sb.append(this.fileSize);
                sb.append(", contentType=");
                sb.append(this.contentType);
                sb.append(", url=");
                sb.append(this.url);
                sb.append(", size=");
                sb.append(this.size);
                sb.append(')');
                return sb.toString();
            }
        }

        /**
         * Mask 3 nulls both the snapshot and the video list.
         */
        public Media() {
            this(null, null, 3, null);
        }

        public final Snapshot getSnapshot() {
            return this.snapshot;
        }

        /**
         * Returns the stored list reference; null when the JSON had no videos key.
         */
        public final List<Video> getVideos() {
            return this.videos;
        }

        public Media(Snapshot snapshot2, List<Video> videos2) {
            this.snapshot = snapshot2;
            this.videos = videos2;
        }

        /**
         * Bit 1 nulls the snapshot and bit 2 the video list.
         */
        public Media(Snapshot snapshot2, List videos, int mask, DefaultConstructorMarker marker) {
            this((mask & 1) != 0 ? null : snapshot2, (mask & 2) != 0 ? null : videos);
        }

        /**
         * The video lists are compared with List.equals, which checks size, order and each Video
         * with Video.equals, so equality here is deep.
         */
        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Media)) {
                return false;
            }
            Media media = (Media) other;
            if (!Intrinsics.areEqual(this.snapshot, media.snapshot)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.videos, media.videos)) {
                return false;
            }
            return true;
        }

        /**
         * The snapshot hash times 31 plus the list hash; List.hashCode in turn combines each
         * Video.hashCode, so any change to a nested file changes this value.
         */
        @Override
        public int hashCode() {
            Snapshot snapshot2 = this.snapshot;
            int i2 = 0;
            int hashCode = (snapshot2 == null ? 0 : snapshot2.hashCode()) * 31;
            List<Video> list = this.videos;
            if (list != null) {
                i2 = list.hashCode();
            }
            return hashCode + i2;
        }

        /**
         * Output nests Snapshot(...) and each Video(...), which can get long for events with many
         * clips.
         */
        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("Media(snapshot=");
            sb.append(this.snapshot);
            sb.append(", videos=");
            sb.append(this.videos);
            sb.append(')');
            return sb.toString();
        }
    }

    /**
     * 16383 is 2^14 − 1, setting all fourteen bits, so every field is null; Gson can start from
     * this state and fill in whatever keys the JSON holds.
     */
    public Event() {
        this(null, null, null, null, null, null, null, null, null, null, null, null, null, null, 16383, null);
    }

    /**
     * The getters hand back the stored references as they are, possibly null; nested objects and
     * lists are not duplicated.
     */
    public final String getAnnotate() {
        return this.annotate;
    }

    public final Camera getCamera() {
        return this.camera;
    }

    public final Integer getCameraId() {
        return this.cameraId;
    }

    public final String getEndedAt() {
        return this.endedAt;
    }

    public final Integer getEventId() {
        return this.eventId;
    }

    public final Boolean getMarked() {
        return this.marked;
    }

    public final Media getMedia() {
        return this.media;
    }

    public final EventMeta getMetadata() {
        return this.metadata;
    }

    public final Robot getRobot() {
        return this.robot;
    }

    public final String getRobotId() {
        return this.robotId;
    }

    public final String getStartedAt() {
        return this.startedAt;
    }

    public final List<NameLabel2> getTypes() {
        return this.types;
    }

    /**
     * Assigns each argument straight to its field in declaration order; nothing is checked or
     * copied.
     */
    public Event(Integer eventId2, Integer cameraId2, Camera camera2, String robotId2, Robot robot2, List<NameLabel2> types2, String startedAt2, String endedAt2, Media media2, String tag2, Boolean marked2, Boolean viewed2, String annotate2, EventMeta metadata2) {
        this.eventId = eventId2;
        this.cameraId = cameraId2;
        this.camera = camera2;
        this.robotId = robotId2;
        this.robot = robot2;
        this.types = types2;
        this.startedAt = startedAt2;
        this.endedAt = endedAt2;
        this.media = media2;
        this.tag = tag2;
        this.marked = marked2;
        this.viewed = viewed2;
        this.annotate = annotate2;
        this.metadata = metadata2;
    }

    // Each bit set in the mask leaves the matching field null.
    public Event(Integer eventId, Integer cameraId, Camera camera2, String robotId, Robot robot2, List types, String startedAt, String endedAt, Media media2, String tag, Boolean marked, Boolean viewed, String annotate, EventMeta metadata, int mask, DefaultConstructorMarker marker) {
        // Bit positions follow parameter order: 1 eventId, 2 cameraId, 4 camera, 8 robotId, 16
        // robot, 32 types, 64 startedAt, 128 endedAt, 256 media, 512 tag, 1024 marked, 2048
        // viewed, 4096 annotate, 8192 metadata; mask 6 nulls cameraId and camera.
        this((mask & 1) != 0 ? null : eventId, (mask & 2) != 0 ? null : cameraId, (mask & 4) != 0 ? null : camera2, (mask & 8) != 0 ? null : robotId, (mask & 16) != 0 ? null : robot2, (mask & 32) != 0 ? null : types, (mask & 64) != 0 ? null : startedAt, (mask & 128) != 0 ? null : endedAt, (mask & 256) != 0 ? null : media2, (mask & 512) != 0 ? null : tag, (mask & 1024) != 0 ? null : marked, (mask & 2048) != 0 ? null : viewed, (mask & 4096) != 0 ? null : annotate, (mask & 8192) != 0 ? null : metadata);
    }

    // Each bit set in the mask keeps the given event's value for that field.
    public static Event copy$default(Event event, Integer num, Integer num2, Camera camera2, String str, Robot robot2, List list, String str2, String str3, Media media2, String str4, Boolean bool, Boolean bool2, String str5, EventMeta eventMeta, int i2, Object obj) {
        // Each test swaps the argument for the source event's field when its bit is set; mask
        // 15359, which is 16383 minus 1024, keeps every field but marked, so only the given marked
        // value differs in the result.
        if ((i2 & 1) != 0) {
            num = event.eventId;
        }
        if ((i2 & 2) != 0) {
            num2 = event.cameraId;
        }
        Integer num3 = num2;
        if ((i2 & 4) != 0) {
            camera2 = event.camera;
        }
        Camera camera3 = camera2;
        if ((i2 & 8) != 0) {
            str = event.robotId;
        }
        String str6 = str;
        if ((i2 & 16) != 0) {
            robot2 = event.robot;
        }
        Robot robot3 = robot2;
        if ((i2 & 32) != 0) {
            list = event.types;
        }
        List list2 = list;
        if ((i2 & 64) != 0) {
            str2 = event.startedAt;
        }
        String str7 = str2;
        if ((i2 & 128) != 0) {
            str3 = event.endedAt;
        }
        String str8 = str3;
        if ((i2 & 256) != 0) {
            media2 = event.media;
        }
        Media media3 = media2;
        if ((i2 & 512) != 0) {
            str4 = event.tag;
        }
        String str9 = str4;
        if ((i2 & 1024) != 0) {
            bool = event.marked;
        }
        Boolean bool3 = bool;
        if ((i2 & 2048) != 0) {
            bool2 = event.viewed;
        }
        Boolean bool4 = bool2;
        if ((i2 & 4096) != 0) {
            str5 = event.annotate;
        }
        String str10 = str5;
        if ((i2 & 8192) != 0) {
            eventMeta = event.metadata;
        }
        // Hands the resolved values to copy, so the result is always a new Event and the source is
        // left untouched.
        return event.copy(num, num3, camera3, str6, robot3, list2, str7, str8, media3, str9, bool3, bool4, str10, eventMeta);
    }

    /**
     * Builds a new Event from the arguments; nested objects and lists passed in are shared by
     * reference with whatever they came from.
     */
    public final Event copy(Integer eventId2, Integer cameraId2, Camera camera2, String robotId2, Robot robot2, List<NameLabel2> types2, String startedAt2, String endedAt2, Media media2, String tag2, Boolean marked2, Boolean viewed2, String annotate2, EventMeta metadata2) {
        return new Event(eventId2, cameraId2, camera2, robotId2, robot2, types2, startedAt2, endedAt2, media2, tag2, marked2, viewed2, annotate2, metadata2);
    }

    /**
     * Compares all fourteen fields in declaration order and returns false at the first mismatch;
     * nested fields go through their own equals, so the comparison is deep.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Event)) {
            return false;
        }
        Event event = (Event) other;
        if (!Intrinsics.areEqual(this.eventId, event.eventId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cameraId, event.cameraId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.camera, event.camera)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.robotId, event.robotId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.robot, event.robot)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.types, event.types)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.startedAt, event.startedAt)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.endedAt, event.endedAt)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.media, event.media)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.tag, event.tag)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.marked, event.marked)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.viewed, event.viewed)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.annotate, event.annotate)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.metadata, event.metadata)) {
            return false;
        }
        return true;
    }

    /**
     * The same 31-multiplier fold over all fourteen fields in equals order, with nulls adding 0;
     * because the nested hashes are content-based, equal events always hash alike.
     */
    @Override
    public int hashCode() {
        Integer num = this.eventId;
        int i2 = 0;
        int hashCode = (num == null ? 0 : num.hashCode()) * 31;
        Integer num2 = this.cameraId;
        int hashCode2 = (hashCode + (num2 == null ? 0 : num2.hashCode())) * 31;
        Camera camera2 = this.camera;
        int hashCode3 = (hashCode2 + (camera2 == null ? 0 : camera2.hashCode())) * 31;
        String str = this.robotId;
        int hashCode4 = (hashCode3 + (str == null ? 0 : str.hashCode())) * 31;
        Robot robot2 = this.robot;
        int hashCode5 = (hashCode4 + (robot2 == null ? 0 : robot2.hashCode())) * 31;
        List<NameLabel2> list = this.types;
        int hashCode6 = (hashCode5 + (list == null ? 0 : list.hashCode())) * 31;
        String str2 = this.startedAt;
        int hashCode7 = (hashCode6 + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = this.endedAt;
        int hashCode8 = (hashCode7 + (str3 == null ? 0 : str3.hashCode())) * 31;
        Media media2 = this.media;
        int hashCode9 = (hashCode8 + (media2 == null ? 0 : media2.hashCode())) * 31;
        String str4 = this.tag;
        int hashCode10 = (hashCode9 + (str4 == null ? 0 : str4.hashCode())) * 31;
        Boolean bool = this.marked;
        int hashCode11 = (hashCode10 + (bool == null ? 0 : bool.hashCode())) * 31;
        Boolean bool2 = this.viewed;
        int hashCode12 = (hashCode11 + (bool2 == null ? 0 : bool2.hashCode())) * 31;
        String str5 = this.annotate;
        int hashCode13 = (hashCode12 + (str5 == null ? 0 : str5.hashCode())) * 31;
        EventMeta eventMeta = this.metadata;
        if (eventMeta != null) {
            i2 = eventMeta.hashCode();
        }
        return hashCode13 + i2;
    }

    /**
     * Nested objects print through their own toString, giving text such as Event(id=1,
     * cameraId=null, camera=Camera(id=2, name=null), ...).
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Event(id=");
        sb.append(this.eventId);
        sb.append(", cameraId=");
        sb.append(this.cameraId);
        sb.append(", camera=");
        sb.append(this.camera);
        sb.append(", robotId=");
        sb.append(this.robotId);
        sb.append(", robot=");
        sb.append(this.robot);
        sb.append(", types=");
        sb.append(this.types);
        sb.append(", startedAt=");
        sb.append(this.startedAt);
        sb.append(", endedAt=");
        sb.append(this.endedAt);
        sb.append(", media=");
        sb.append(this.media);
        sb.append(", tag=");
        sb.append(this.tag);
        sb.append(", marked=");
        sb.append(this.marked);
        sb.append(", viewed=");
        sb.append(this.viewed);
        sb.append(", annotate=");
        sb.append(this.annotate);
        sb.append(", metadata=");
        sb.append(this.metadata);
        sb.append(')');
        return sb.toString();
    }
}
