/*
 * Maps one recorded video segment from JSON: its id, start and end times as strings, its size, and
 * a nested Video with a URL, file size and content type. Only some fields have getters;
 * fragmentId, size, and the Video's fileSize and contentType are filled by Gson but have no
 * accessor here.
 */
package com.renrivel.renrivel.networking.cameras;

import com.google.gson.annotations.SerializedName;

public final class VideoFragment {

    @SerializedName("id")
    private Integer fragmentId;

    @SerializedName("started_at")
    private String startedAt;

    @SerializedName("ended_at")
    private String endedAt;

    @SerializedName("video")
    private Video video;

    @SerializedName("size")
    private Integer size;

    private Integer total;

    private Integer index;

    public final Integer getTotal() {
        return this.total;
    }

    public final String getEndedAt() {
        return this.endedAt;
    }

    public final Integer getIndex() {
        return this.index;
    }

    public final String getStartedAt() {
        return this.startedAt;
    }

    public final Video getVideo() {
        return this.video;
    }

    public final void setTotal(Integer total) {
        this.total = total;
    }

    public final void setIndex(Integer index) {
        this.index = index;
    }


    // MARK:- Video
    public static final class Video {

        @SerializedName("url")
        private String url;

        @SerializedName("file_size")
        private Integer fileSize;

        @SerializedName("content_type")
        private String contentType;

        public final String getUrl() {
            return this.url;
        }
    }
}
