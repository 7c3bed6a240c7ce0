/*
 * Immutable bucket, key and ETag triple for a stored S3 object, converted from S3ObjectSchema by
 * Companion.fromSchema. All three values must be present, and a missing one is raised as
 * FieldRequiredException through sneakyThrow, so fromSchema declares no throws clause.
 */
package com.renrivel.renrivel.inspection.upload;

import com.renrivel.renrivel.networking.upload.S3ObjectSchema;

import app.error.FieldRequiredException;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class S3Object {
    public static final Companion Companion = new Companion(null);
    private final String bucket;
    private final String key;
    private final String eTag;

    public S3Object(String bucket, String key, String eTag) {
        // All three are required non-null, so hashCode can call hashCode on each field without
        // null guards.
        Intrinsics.checkNotNullParameter(bucket, "bucket");
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(eTag, "eTag");
        this.bucket = bucket;
        this.key = key;
        this.eTag = eTag;
    }

    public final String getBucket() {
        return this.bucket;
    }

    public final String getETag() {
        return this.eTag;
    }

    public final String getKey() {
        return this.key;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof S3Object)) {
            return false;
        }
        S3Object other2 = (S3Object) other;
        if (!Intrinsics.areEqual(this.bucket, other2.bucket)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.key, other2.key)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.eTag, other2.eTag)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Example: bucket "b" (98), key "k" (107), eTag "e" (101) gives (98*31+107)*31+101 =
        // 97596.
        return (((this.bucket.hashCode() * 31) + this.key.hashCode()) * 31) + this.eTag.hashCode();
    }

    @Override
    public String toString() {
        return "S3Object(bucket=" + this.bucket + ", key=" + this.key + ", eTag=" + this.eTag + ")";
    }

    public static final class Companion {
        private Companion() {
        }

        public static S3Object fromSchema(S3ObjectSchema s3ObjectSchema) {
            Intrinsics.checkNotNullParameter(s3ObjectSchema, "s3ObjectSchema");
            // Fields are checked in the order bucket, key, eTag; the exception names the first
            // missing one.
            String it = s3ObjectSchema.getBucket();
            if (it != null) {
                String key = s3ObjectSchema.getKey();
                if (key != null) {
                    String eTag = s3ObjectSchema.getETag();
                    if (eTag != null) {
                        return new S3Object(it, key, eTag);
                    }
                    // sneakyThrow itself throws and never returns; the outer throw only tells the
                    // compiler this path ends. The FieldRequiredException escapes although
                    // fromSchema declares nothing.
                    throw sneakyThrow(new FieldRequiredException("inspection/S3Object", "S3Object.eTag"));
                }
                throw sneakyThrow(new FieldRequiredException("inspection/S3Object", "S3Object.key"));
            }
            throw sneakyThrow(new FieldRequiredException("inspection/S3Object", "S3Object.bucket"));
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        // Rethrows a checked exception without declaring it.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // T is inferred as RuntimeException at each call, and erasure makes the cast a no-op,
            // so the original exception object is thrown unchanged.
            throw (T) thrown;
        }
    }
}
