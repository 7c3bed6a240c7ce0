package com.renrivel.foundation.entity;

import com.renrivel.foundation.entity.common.MediaFile;

import com.google.gson.annotations.SerializedName;

/**
 * Saved video with its camera, robot, time range, snapshot and video file.
 * @see Camera
 * @see Robot
 * @see MediaFile
 */
public final class SavedVideo {

    /**
     * No getter is declared for id.
     */
    @SerializedName("id")
    private Integer id;
    /**
     * video camera
     */
    @SerializedName("camera")
    private Camera camera;
    @SerializedName("robot")
    private Robot robot;
    /**
     * video startTime
     */
    @SerializedName("started_at")
    private String startedAt;
    /**
     * video endTime
     */
    @SerializedName("ended_at")
    private String endedAt;
    /**
     * video snapshot
     */
    @SerializedName("snapshot")
    private MediaFile snapshot;
    /**
     * video file
     */
    @SerializedName("video")
    private MediaFile video;

    /**
     * Every getter may return null when the key is missing from the JSON; no defaults are filled
     * in.
     */
    public final Camera getCamera() {
        return this.camera;
    }

    public final String getEndedAt() {
        return this.endedAt;
    }

    public final Robot getRobot() {
        return this.robot;
    }

    public final MediaFile getSnapshot() {
        return this.snapshot;
    }

    /**
     * Returns the raw string from the JSON without parsing it.
     */
    public final String getStartedAt() {
        return this.startedAt;
    }

    public final MediaFile getVideo() {
        return this.video;
    }

    /**
     * Camera of a saved video.
     */
    public static final class Camera {

        @SerializedName("id")
        private Integer id;
        @SerializedName("name")
        private String name;

        public final Integer getId() {
            return this.id;
        }

        public final String getName() {
            return this.name;
        }
    }

    /**
     * Robot of a saved video.
     */
    public static final class Robot {

        /**
         * Robot id is a String while Camera id is an Integer, matching their JSON values.
         */
        @SerializedName("id")
        private String id;
        @SerializedName("name")
        private String name;

        public final String getId() {
            return this.id;
        }

        public final String getName() {
            return this.name;
        }

    }
}
