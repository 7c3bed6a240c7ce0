package com.renrivel.foundation.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Filled only by Gson through reflection. No constructor, getters, equals or hashCode are
 * declared, so equality is by reference.
 */
public final class EventNew {

    @SerializedName("id")
    private Integer id;
    /**
     * Type of event
     */
    @SerializedName("types")
    private String types;
    /**
     * Time of Start
     */
    @SerializedName("started_at")
    private String startedAt;
    /**
     * Time of End
     */
    @SerializedName("ended_at")
    private String endedAt;
    /**
     * Camera ID
     */
    @SerializedName("camera_id")
    private Integer cameraId;
    /**
     * Robot ID
     */
    @SerializedName("robot_id")
    private String robotId;
    /**
     * Media of event
     */
    @SerializedName("media")
    private List<Media> media;

    /**
     * Media attached to an event.
     */
    public static final class Media {

        @SerializedName("name")
        private String name;
        @SerializedName("file")
        private MediaFile file;
        @SerializedName("id")
        private Integer id;
        @SerializedName("event_id")
        private Integer eventId;

        /**
         * File of an event media: file size, size, content type and URL.
         */
        public static final class MediaFile {

            /**
             * Integer here, while Case.Media.S3file.Meta holds its size as Long.
             */
            @SerializedName("file_size")
            private Integer fileSize;
            @SerializedName("size")
            private List<Integer> size;
            @SerializedName("content_type")
            private String contentType;
            @SerializedName("url")
            private String url;
        }
    }
}
