/*
 * Holds a presigned S3 upload URL together with the form fields that must accompany it, converted
 * from S3PresignedUrlSchema by Companion.fromSchema. The url is checked first and then the fields
 * map, and a FieldRequiredException names the first one missing.
 */
package com.renrivel.renrivel.inspection.upload;

import com.renrivel.renrivel.networking.inspection.S3PresignedUrlSchema;

import app.error.FieldRequiredException;

import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class S3PresignedUrl {
    public static final Companion Companion = new Companion(null);
    private final Map<String, String> fields;
    private final String url;

    public S3PresignedUrl(String url, Map<String, String> fields) {
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(fields, "fields");
        this.url = url;
        // The map is stored by reference here, not copied; equals and hashCode read its current
        // contents, so changing the map later changes both.
        this.fields = fields;
    }

    public final Map<String, String> getFields() {
        return this.fields;
    }

    public final String getUrl() {
        return this.url;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof S3PresignedUrl)) {
            return false;
        }
        S3PresignedUrl other2 = (S3PresignedUrl) other;
        if (!Intrinsics.areEqual(this.url, other2.url)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.fields, other2.fields)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the URL hash with the map hash, which for a Map is the sum of its entry hashes,
        // so key order does not matter.
        return (this.url.hashCode() * 31) + this.fields.hashCode();
    }

    @Override
    public String toString() {
        return "S3PresignedUrl(url=" + this.url + ", fields=" + this.fields + ")";
    }

    public static final class Companion {
        private Companion() {
        }

        public static S3PresignedUrl fromSchema(S3PresignedUrlSchema s3PresignedUrl) throws FieldRequiredException {
            Intrinsics.checkNotNullParameter(s3PresignedUrl, "s3PresignedUrl");
            String url = s3PresignedUrl.getUrl();
            // A missing url is reported even when fields is also missing.
            if (url != null) {
                Map<String, String> fields = s3PresignedUrl.getFields();
                if (fields != null) {
                    return new S3PresignedUrl(url, fields);
                }
                throw new FieldRequiredException("inspection/S3PresignedUrl", "S3PresignedUrl.fields");
            }
            throw new FieldRequiredException("inspection/S3PresignedUrl", "S3PresignedUrl.url");
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
