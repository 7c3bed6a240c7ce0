/*
 * Models a case record parsed from JSON: id, status, action, schedule and alert times, report,
 * note, the linked event, and two media lists of different shapes. Media entries point at stored
 * objects through an S3file with bucket, key and a Meta of size and content type, while Media1
 * entries carry a name plus a File with a content type and URL. Each class pairs a full
 * constructor with a no-argument one that passes nulls, and implements equals, hashCode and
 * toString over all its fields in one fixed order. Equality and hashing of a Case therefore
 * recurse through its lists into the nested media objects.
 */
package com.renrivel.foundation.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Gson fills these fields by reflection through the SerializedName keys, so renaming a Java field
 * keeps parsing intact, while editing a key string changes which JSON value is read.
 */
public final class Case {

    /**
     * case ID
     */
    @SerializedName("id")
    private Integer id;
    /**
     * case status
     */
    @SerializedName("status")
    private String status;
    /**
     * case action
     */
    @SerializedName("action")
    private String action;
    /**
     * case medium
     */
    @SerializedName("mediums")
    private List<Media> mediums;
    /**
     * case media
     */
    @SerializedName("media")
    private List<Media1> media;
    /**
     * case scheduledTime
     */
    @SerializedName("schedule_time")
    private String scheduleTime;
    /**
     * case alertTime
     */
    @SerializedName("alert_time")
    private String alertTime;
    /**
     * case report
     */
    @SerializedName("report")
    private String report;
    /**
     * case note
     */
    @SerializedName("note")
    private String note;
    /**
     * The linked event arrives as a nested EventNew object under the event key and takes part in
     * equals and hashCode like the other fields.
     */
    @SerializedName("event")
    private EventNew event;

    /**
     * Arguments run with event before note, which differs from the field declarations; equals,
     * hashCode and toString follow this constructor order.
     */
    public Case(
            Integer id,
            String status,
            String action,
            List<Media> mediums,
            List<Media1> media,
            String scheduleTime,
            String alertTime,
            String report,
            EventNew event,
            String note) {
        this.id = id;
        this.status = status;
        this.action = action;
        this.mediums = mediums;
        this.media = media;
        this.scheduleTime = scheduleTime;
        this.alertTime = alertTime;
        this.report = report;
        this.event = event;
        this.note = note;
    }

    /**
     * Passes ten nulls, giving an empty case that Gson can populate.
     */
    public Case() {
        this(null, null, null, null, null, null, null, null, null, null);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Case)) {
            return false;
        }
        Case aCase = (Case) other;
        // Each check is null-safe; the two list fields compare through List.equals, which matches
        // elements pairwise in order, so the same media in a different order makes two cases
        // unequal.
        if (!Intrinsics.areEqual(this.id, aCase.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.status, aCase.status)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.action, aCase.action)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.mediums, aCase.mediums)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.media, aCase.media)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.scheduleTime, aCase.scheduleTime)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.alertTime, aCase.alertTime)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.report, aCase.report)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.event, aCase.event)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.note, aCase.note)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Uses the 31-based fold in equals order, with null as 0, and int arithmetic wraps on
        // overflow: id 1 with every other field null yields 31 to the ninth power, which wraps to
        // -196513505.
        Integer num = this.id;
        int iHashCode = (num == null ? 0 : num.hashCode()) * 31;
        String str = this.status;
        int iHashCode2 = (iHashCode + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.action;
        int iHashCode3 = (iHashCode2 + (str2 == null ? 0 : str2.hashCode())) * 31;
        List<Media> list = this.mediums;
        int iHashCode4 = (iHashCode3 + (list == null ? 0 : list.hashCode())) * 31;
        List<Media1> list2 = this.media;
        int iHashCode5 = (iHashCode4 + (list2 == null ? 0 : list2.hashCode())) * 31;
        String str3 = this.scheduleTime;
        int iHashCode6 = (iHashCode5 + (str3 == null ? 0 : str3.hashCode())) * 31;
        String str4 = this.alertTime;
        int iHashCode7 = (iHashCode6 + (str4 == null ? 0 : str4.hashCode())) * 31;
        String str5 = this.report;
        int iHashCode8 = (iHashCode7 + (str5 == null ? 0 : str5.hashCode())) * 31;
        EventNew eventNew = this.event;
        int iHashCode9 = (iHashCode8 + (eventNew == null ? 0 : eventNew.hashCode())) * 31;
        String str6 = this.note;
        return iHashCode9 + (str6 != null ? str6.hashCode() : 0);
    }

    @Override
    public String toString() {
        // The printed labels medium and scheduledTime stand for the mediums and scheduleTime
        // fields.
        return "Case(id=" + this.id + ", status=" + this.status + ", action=" + this.action + ", medium=" + this.mediums + ", media=" + this.media + ", scheduledTime=" + this.scheduleTime + ", alertTime=" + this.alertTime + ", report=" + this.report + ", event=" + this.event + ", note=" + this.note + ')';
    }


    /**
     * Medium of a case, with its file stored in S3.
     */
    public static final class Media {

        /**
         * Numeric id of this medium; type is a free string and no set of allowed values is checked
         * here.
         */
        @SerializedName("id")
        private Integer id;

        @SerializedName("type")
        private String type;

        /**
         * Refers to the stored object through its bucket, key and metadata, not through a URL as
         * Media1.File does.
         */
        @SerializedName("file")
        private S3file file;


        /**
         * S3 object of a media file: metadata, key and bucket.
         */
        public static final class S3file {

            /**
             * Size and content type of the stored object, null when the meta key is absent.
             */
            @SerializedName("meta")
            private Meta meta;
            /**
             * The JSON keys Key and Bucket are capitalized, and Gson matches names
             * case-sensitively, so lowercase keys in the input would leave these fields null.
             */
            @SerializedName("Key")
            private String key;
            @SerializedName("Bucket")
            private String bucket;

            /**
             * Argument order meta, key, bucket matches the order used by equals, hashCode and
             * toString.
             */
            public S3file(
                    Meta meta,
                    String key,
                    String bucket) {
                this.meta = meta;
                this.key = key;
                this.bucket = bucket;
            }

            /**
             * No-argument form for Gson, with all three fields null.
             */
            public S3file() {
                this(null, null, null);
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof S3file)) {
                    return false;
                }
                S3file metaData = (S3file) other;
                // Comparing meta delegates to Meta.equals, so two files match only when size and
                // content type also match.
                if (!Intrinsics.areEqual(this.meta, metaData.meta)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.key, metaData.key)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.bucket, metaData.bucket)) {
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                // Example: meta null, key "k" (hash 107) and bucket null give 0, then 107 times
                // 31, 3317, plus 0.
                Meta meta = this.meta;
                int metaRes = meta == null ? 0 : meta.hashCode();
                int res = metaRes * 31;
                String key = this.key;
                int keyRes = key == null ? 0 : key.hashCode();
                res = (res + keyRes) * 31;
                String bucket = this.bucket;
                int bucketRes = bucket == null ? 0 : bucket.hashCode();
                return res + bucketRes;
            }

            @Override
            public String toString() {
                return "S3file(meta=" + this.meta + ", key=" + this.key + ", bucket=" + this.bucket + ')';
            }

            /**
             * Media file metadata: file size and content type.
             */
            public static final class Meta {

                /**
                 * File size is held as a Long, so values above the int range fit; null when the
                 * key is missing.
                 */
                @SerializedName("file_size")
                private Long fileSize;
                @SerializedName("content_type")
                private String contentType;

                public Meta(Long fileSize, String contentType) {
                    this.fileSize = fileSize;
                    this.contentType = contentType;
                }

                public Meta() {
                    this(null, null);
                }

                @Override
                public boolean equals(Object other) {
                    if (this == other) {
                        return true;
                    }
                    if (!(other instanceof Meta)) {
                        return false;
                    }
                    Meta meta = (Meta) other;
                    // Long values compare by value, since areEqual calls equals rather than
                    // testing identity.
                    if (!Intrinsics.areEqual(this.fileSize, meta.fileSize)) {
                        return false;
                    }
                    if (!Intrinsics.areEqual(this.contentType, meta.contentType)) {
                        return false;
                    }
                    return true;
                }

                @Override
                public int hashCode() {
                    // Long.hashCode XORs the high and low 32 bits, so a size of 5 contributes 5,
                    // and with a null content type the result is 5 times 31, 155.
                    Long number = this.fileSize;
                    int fileSizeRes = number == null ? 0 : number.hashCode();
                    int res = fileSizeRes * 31;
                    String content = this.contentType;
                    int contentRes = content == null ? 0 : content.hashCode();
                    return res + contentRes;
                }

                @Override
                public String toString() {
                    return "Meta(fileSize=" + this.fileSize + ", contentType=" + this.contentType + ')';
                }

            }
        }

        /**
         * Builds a medium from its id, type and stored-file reference; each may be null.
         */
        public Media(Integer id, String type, S3file file) {
            this.id = id;
            this.type = type;
            this.file = file;
        }

        public Media() {
            this(null, null, null);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Media)) {
                return false;
            }
            Media mediums = (Media) other;
            // A medium matches only when id, type and the S3file all match, the last compared
            // field by field down to Meta.
            if (!Intrinsics.areEqual(this.id, mediums.id)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.type, mediums.type)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.file, mediums.file)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Same fold as the outer class: id hash times 31, plus type hash, times 31, plus file
            // hash, with null counting as 0.
            Integer num = this.id;
            int idRes = num == null ? 0 : num.hashCode();
            int res = idRes * 31;
            String str = this.type;
            int typeRes = str == null ? 0 : str.hashCode();
            res = (res + typeRes) * 31;
            S3file s3File = this.file;
            int fileRes = s3File == null ? 0 : s3File.hashCode();
            return res + fileRes;
        }

        @Override
        public String toString() {
            return "Media(id=" + this.id + ", type=" + this.type + ", file=" + this.file + ')';
        }

    }

    /**
     * Named media of a case.
     */
    public static final class Media1 {

        /**
         * Name of this media entry; toString prints it under the label type.
         */
        @SerializedName("name")
        private String name;

        /**
         * Its file holds a URL and content type, unlike Media, which holds stored-object details.
         */
        @SerializedName("file")
        private File file;

        public Media1(String name, File file) {
            this.name = name;
            this.file = file;
        }

        public Media1() {
            this(null, null);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Media1)) {
                return false;
            }
            Media1 media = (Media1) other;
            if (!Intrinsics.areEqual(this.name, media.name)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.file, media.file)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Name hash times 31 plus file hash: name "a" with a null file gives 97 times 31,
            // 3007.
            String str = this.name;
            int typeRes = str == null ? 0 : str.hashCode();
            int res = typeRes * 31;
            File imageFile = this.file;
            int fileRes = imageFile == null ? 0 : imageFile.hashCode();
            return res + fileRes;
        }

        @Override
        public String toString() {
            return "Media1(type=" + this.name + ", file=" + this.file + ')';
        }

        /**
         * Content type and URL of a media file.
         */
        public static final class File {

            @SerializedName("content_type")
            private String contentType;
            @SerializedName("url")
            private String url;

            public File(String contentType, String url) {
                this.contentType = contentType;
                this.url = url;
            }

            public File() {
                this(null, null);
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof File)) {
                    return false;
                }
                File file = (File) other;
                // Both content type and URL must match, with null equal only to null.
                if (!Intrinsics.areEqual(this.contentType, file.contentType)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.url, file.url)) {
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                // Example: content type null and url "u" (hash 117) give 0 times 31 plus 117, 117.
                String str = this.contentType;
                int contentTypeRes = str == null ? 0 : str.hashCode();
                int res = contentTypeRes * 31;
                String str2 = this.url;
                int urlRes = str2 == null ? 0 : str2.hashCode();
                return res + urlRes;
            }

            @Override
            public String toString() {
                return "File(contentType=" + this.contentType + ", url=" + this.url + ')';
            }

        }
    }
}
