/*
 * Response carrying the stream URI under the "uri" key. The URI stays null when the JSON omits it.
 */
package com.renrivel.renrivel.networking.cameras;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class StartStreamRet {
  @SerializedName("uri")
  private String uri;

  public final String getUri() {
    return this.uri;
  }

  public StartStreamRet(String uri) {

    this.uri = uri;
  }

  /**
   * Gson can use this no-arg constructor, which leaves uri null until a "uri" key fills it.
   */
  public StartStreamRet() {
    this(null);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof StartStreamRet)) {
      return false;
    }
    StartStreamRet other = (StartStreamRet) o;
    if (!Intrinsics.areEqual(this.uri, other.uri)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    String uri = this.uri;
    // A null uri hashes to 0, which matches equals treating two null URIs as equal.
    return uri == null ? 0 : uri.hashCode();
  }

  @Override
  public String toString() {
    return "StartStreamRet(uri=" + this.uri + ")";
  }
}
