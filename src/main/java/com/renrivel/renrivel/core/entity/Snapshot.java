/*
 * Snapshot record mapped by Gson, with JSON keys set by the SerializedName annotations. extraId
 * has no annotation, so under Gson's default naming it maps to a key of the same name. The
 * thumbnail Bitmap is transient, which Gson skips, so it is only set locally through setThumbnail.
 * Equality and hash code depend on id alone, so snapshots with the same id match in sets and maps
 * even when other fields differ.
 */
package com.renrivel.renrivel.core.entity;

import android.graphics.Bitmap;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

public final class Snapshot {

    @SerializedName("id")
    private Integer id;
    private Integer extraId;

    @SerializedName("camera_id")
    private Integer cameraId;

    @SerializedName("robot_id")
    private String robotId;

    @SerializedName("timestamp")
    private String timestamp;

    @SerializedName("type")
    private String type;

    @SerializedName("file")
    private File file;


    private transient Bitmap bitmap;

    public Bitmap getThumbnail() {
        return bitmap;
    }

    public File getFile() {
        return file;
    }

    public Integer getExtraId() {
        return extraId;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setThumbnail(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public boolean equals(Object that) {
        if (this == that) return true;
        // Two snapshots that both have a null id compare equal.
        if (!(that instanceof Snapshot)) return false;
        if (!Objects.equals(this.id, ((Snapshot) that).id)) return false;
        return true;
    }

    public void setExtraId(Integer extraId) {
        this.extraId = extraId;
    }

    @Override
    public int hashCode() {
        // The id value itself is the hash, and null hashes to 0, which agrees with equals.
        int idHash = this.id == null ? 0 : this.id.intValue();
        return idHash;
    }



    /**
     * Nested JSON object holding the file's URL, a list of sizes, a byte size and a content type.
     */
    public static final class File {

        @SerializedName("url")
        private String url;


        @SerializedName("size")
        private List<Integer> sizes;

        @SerializedName("file_size")
        private Integer fileSize;

        @SerializedName("content_type")
        private String contentType;

        public List<Integer> getSizes() {
            return sizes;
        }

        public String getUrl() {
            return url;
        }
    }
}
