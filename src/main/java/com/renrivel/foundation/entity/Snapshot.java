/*
 * Holds a snapshot file's URL, content type, file size and size list from JSON, and passes it
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor must handle
 * the same values in the same order, and CREATOR rebuilds instances through that constructor.
 */
package com.renrivel.foundation.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class Snapshot implements Parcelable {

    @SerializedName("size")
    private List<Integer> size;
    @SerializedName("file_size")
    private Integer fileSize;
    @SerializedName("url")
    private String url;
    @SerializedName("content_type")
    private String contentType;

    public final String getUrl() {
        return this.url;
    }

    /**
     * fileSize goes through writeValue so a null survives the trip; the Parcel constructor reads
     * fileSize, url and contentType back in exactly this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.fileSize);
        dest.writeString(this.url);
        dest.writeString(this.contentType);
    }

    public Snapshot(Parcel parcel) {
        Snapshot snapshot = this;
        // Anything read back that is not an Integer, including a written null, leaves fileSize
        // null.
        Object value = parcel.readValue(Integer.TYPE.getClassLoader());
        Integer fileSize = null;
        if ((value instanceof Integer)) {
            fileSize = (Integer) value;
        }
        snapshot.fileSize = fileSize;
        snapshot.url = parcel.readString();
        snapshot.contentType = parcel.readString();
    }

    public Snapshot() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written to the parcel.
        return 0;
    }

    static {
        CREATOR = new SnapshotCreator();
    }

    /**
     * Android looks up a public static field named CREATOR to rebuild Parcelables, so this name
     * must stay as it is.
     */
    public static final SnapshotCreator CREATOR;

    public static final class SnapshotCreator implements Parcelable.Creator<Snapshot> {

        private SnapshotCreator() {
        }

        @Override
        public Snapshot createFromParcel(Parcel parcel) {
            return new Snapshot(parcel);
        }

        @Override
        public Snapshot[] newArray(int size) {
            return new Snapshot[size];
        }
    }
}
