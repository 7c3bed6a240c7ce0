/*
 * Metadata for one media file read from JSON: content type, byte size, a size list and a URL. Only
 * the size list and the URL have getters. There is no equals or hashCode, so instances compare by
 * identity.
 */
package com.renrivel.foundation.entity.common;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class MediaFile {

    @SerializedName("content_type")
    private String contentType;

    @SerializedName("file_size")
    private Integer fileSize;

    @SerializedName("size")
    private List<Integer> size;

    @SerializedName("url")
    private String url;

    /**
     * Returns the list Gson built, or null when the key was absent.
     */
    public final List<Integer> getSize() {
        return this.size;
    }

    public final String getUrl() {
        return this.url;
    }
}
