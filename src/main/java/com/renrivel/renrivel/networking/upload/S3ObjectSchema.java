/*
 * Maps an XML PostResponse body to its Bucket, Key and ETag elements through Simple XML
 * annotations. The no-arg constructor gives each field an empty string, and deserialization then
 * overwrites them. The equality and hash methods still guard against null, because the
 * three-argument constructor accepts null.
 */
package com.renrivel.renrivel.networking.upload;

import kotlin.jvm.internal.Intrinsics;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * With strict set to false, response elements not mapped here are ignored rather than failing the
 * parse.
 */
@Root(name = "PostResponse", strict = false)
public final class S3ObjectSchema {

  /**
   * Simple XML elements are required by default, so a response missing Bucket, Key or ETag fails
   * to deserialize.
   */
  @Element(name = "Bucket")
  private String bucket;
  @Element(name = "Key")
  private String key;
  @Element(name = "ETag")
  private String eTag;

  public final String getBucket() {
    return this.bucket;
  }

  public final String getETag() {
    return this.eTag;
  }

  public final String getKey() {
    return this.key;
  }

  public S3ObjectSchema(String bucket, String key, String eTag){
    this.bucket = bucket;
    this.key = key;
    this.eTag = eTag;
  }

  public S3ObjectSchema() {
    this("", "", "");
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof S3ObjectSchema)) {
      return false;
    }
    S3ObjectSchema other = (S3ObjectSchema) o;
    if (!Intrinsics.areEqual(this.bucket, other.bucket)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.key, other.key)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.eTag, other.eTag)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    String bucket = this.bucket;
    // Null fields count as 0. For example, with all three null the result is (0 * 31 + 0) * 31 + 0
    // = 0.
    int result = (bucket == null ? 0 : bucket.hashCode()) * 31;
    String key = this.key;
    result = (result + (key == null ? 0 : key.hashCode())) * 31;
    String eTag = this.eTag;
    return result + (eTag != null ? eTag.hashCode() : 0);
  }

  @Override
  public String toString() {
    return "S3ObjectSchema(bucket=" + this.bucket + ", key=" + this.key + ", eTag=" + this.eTag + ")";
  }
}
