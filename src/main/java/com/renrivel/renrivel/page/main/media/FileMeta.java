/*
 * Holds the description of one captured media file: its URI, media kind, start and end time, size
 * in bytes and an optional image size. The main constructor rejects null for every reference
 * argument except imageSize. equals, hashCode and toString each cover all six fields, so two
 * instances built from equal values compare equal and hash alike.
 */
package com.renrivel.renrivel.page.main.media;

import android.net.Uri;

import com.renrivel.renrivel.utils.ImageSize;
import com.renrivel.renrivel.utils.MediaKind;

import java.util.Date;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FileMeta {

  public final Uri getFileUri() {
    return fileUri;
  }

  public final MediaKind getFileType() {
    return fileType;
  }

  public final Date getStartTime() {
    return startTime;
  }

  public final Date getEndTime() {
    return endTime;
  }

  /**
   * Kept as an int, so it can hold sizes only up to Integer.MAX_VALUE, which is 2,147,483,647
   * bytes.
   */
  public final int getFileSizeInByte() {
    return fileSizeInByte;
  }

  public final ImageSize getImageSize() {
    return imageSize;
  }

  private final Uri fileUri;
  private final MediaKind fileType;
  private final Date startTime;
  private final Date endTime;
  private final int fileSizeInByte;
  /**
   * The only field that may be null and the only one not declared final.
   */
  private ImageSize imageSize;

  public FileMeta(
    Uri fileUri,
    MediaKind fileType,
    Date startTime,
    Date endTime,
    int fileSizeInByte,
    ImageSize imageSize
  ) {
    super();
    // Each of these checks throws before any field is assigned, so a failed check never leaves a
    // half-filled instance.
    Intrinsics.checkNotNullParameter(fileUri, "fileUri");
    Intrinsics.checkNotNullParameter(fileType, "fileType");
    Intrinsics.checkNotNullParameter(startTime, "startTime");
    Intrinsics.checkNotNullParameter(endTime, "endTime");
    this.fileUri = fileUri;
    this.fileType = fileType;
    this.startTime = startTime;
    this.endTime = endTime;
    this.fileSizeInByte = fileSizeInByte;
    this.imageSize = imageSize;
  }

  // Default-argument constructor: bit 0x20 of the mask leaves imageSize null.
  public FileMeta(Uri fileUri, MediaKind fileType, Date startTime, Date endTime, int fileSizeInByte, ImageSize imageSize, int mask, DefaultConstructorMarker marker) {
    this(fileUri, fileType, startTime, endTime, fileSizeInByte, (mask & 32) != 0 ? null : imageSize);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof FileMeta)) {
      return false;
    }
    FileMeta other = (FileMeta) o;
    if (!Intrinsics.areEqual(fileUri, other.fileUri)) {
      return false;
    }
    // The kind is compared by identity, not through equals.
    if (fileType != other.fileType) {
      return false;
    }
    if (!Intrinsics.areEqual(startTime, other.startTime)) {
      return false;
    }
    if (!Intrinsics.areEqual(endTime, other.endTime)) {
      return false;
    }
    if (fileSizeInByte != other.fileSizeInByte) {
      return false;
    }
    if (!Intrinsics.areEqual(imageSize, other.imageSize)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Chains each field with the usual multiplier of 31, and the size is added as its raw int
    // value. For example, fields hashing to 1, 2, 3, 4 and size 5 give
    // ((((1*31+2)*31+3)*31+4)*31+5)*31. Overflow wraps silently.
    int result = ((((fileUri.hashCode() * 31 + fileType.hashCode()) * 31 + startTime.hashCode()) * 31 + endTime.hashCode()) * 31 + fileSizeInByte) * 31;
    ImageSize imageSize = this.imageSize;
    // A null imageSize adds 0, which matches how equals treats two null sizes as equal.
    return result + (imageSize == null ? 0 : imageSize.hashCode());
  }

  @Override
  public String toString() {
    return "FileMeta(fileUri=" + fileUri + ", fileType=" + fileType + ", startTime=" + startTime + ", endTime=" + endTime + ", fileSizeInByte=" + fileSizeInByte + ", imageSize=" + imageSize + ')';
  }
}
