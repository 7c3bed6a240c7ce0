/*
 * Response model holding a url and a string-to-string map of fields, read from JSON by Gson and
 * exposed through getters. Either value may be null, and equals, hashCode and toString tolerate
 * that.
 */
package com.renrivel.renrivel.networking.inspection;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

/**
 * S3 presigned url response
 */
public final class S3PresignedUrlSchema {

    @SerializedName("url")
    private final String url;

    /**
     * Gson fills this from a JSON object whose keys and values are read as strings.
     */
    @SerializedName("fields")
    private final Map<String, String> fields;

    public final Map<String, String> getFields() {
        return fields;
    }

    public final String getUrl() {
        return url;
    }

    public S3PresignedUrlSchema(String url, Map<String, String> fields) {
        super();
        this.url = url;
        this.fields = fields;
    }

    /**
     * Leaves url and fields null until Gson sets them.
     */
    public S3PresignedUrlSchema() {
        this(null, null);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof S3PresignedUrlSchema)) {
            return false;
        }

        S3PresignedUrlSchema castOther = (S3PresignedUrlSchema) other;
        // Map equality compares entries and ignores insertion order.
        return Intrinsics.areEqual(url, castOther.url) && Intrinsics.areEqual(fields, castOther.fields);
    }

    @Override
    public int hashCode() {
        return ((url == null ? 0 : url.hashCode()) * 31) + (fields == null ? 0 : fields.hashCode());
    }

    @Override
    public String toString() {
        return "S3PresignedUrlSchema(" +
            "url=" + url + ", " +
            "fields=" + fields +
            ")";
    }
}
