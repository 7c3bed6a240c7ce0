/*
 * Name and label pair that Gson fills from JSON and that Android can pass between components
 * through a Parcel. writeToParcel writes name then label, and the Parcel constructor reads them
 * back in the same order, so the two must change together. CREATOR is what Android uses to rebuild
 * instances and arrays when reading from a Parcel.
 */
package com.renrivel.foundation.entity.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class NameLabel implements Parcelable {

  /**
   * Parcelable requires a public static field named CREATOR; the marker constructor is used
   * because the no-argument one is private.
   */
  public static final NameLabelCreator CREATOR = new NameLabelCreator(null);
  @SerializedName("label")
  private String label;
  @SerializedName("name")
  private String name;

  /**
   * Leaves both fields null; Gson can build instances through it and then set the fields.
   */
  public NameLabel() {
  }

  public final String getLabel() {
    return this.label;
  }

  public final String getName() {
    return this.name;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof NameLabel)) {
      return false;
    }
    String name = this.name;
    NameLabel nameLabel = (NameLabel) obj;
    if (!Intrinsics.areEqual(name, nameLabel.name)) {
      return false;
    }
    return Intrinsics.areEqual(this.label, nameLabel.label);
  }

  @Override
  public int hashCode() {
    String name = this.name;
    int labelHash = 0;
    int nameHash = (name == null ? 0 : name.hashCode()) * 31;
    String label = this.label;
    if (label != null) {
      labelHash = label.hashCode();
    }
    return nameHash + labelHash;
  }

  @Override
  public String toString() {
    // Returns the label for display, falling back to Object.toString (class name and this object's
    // hashCode) when the label is null.
    String label = this.label;
    return label == null ? super.toString() : label;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    Intrinsics.checkNotNullParameter(parcel, "parcel");
    // Name must be written before label because the Parcel constructor reads in that order.
    parcel.writeString(this.name);
    parcel.writeString(this.label);
  }

  public NameLabel(Parcel parcel) {
    Intrinsics.checkNotNullParameter(parcel, "parcel");
    // Reads in the same order writeToParcel wrote, name then label; a mismatch would swap the two
    // values.
    this.name = parcel.readString();
    this.label = parcel.readString();
  }

  public static final class NameLabelCreator implements Creator<NameLabel> {

    private NameLabelCreator() {
    }

    @Override
    public NameLabel createFromParcel(Parcel parcel) {
      Intrinsics.checkNotNullParameter(parcel, "parcel");
      return new NameLabel(parcel);
    }

    @Override
    public NameLabel[] newArray(int size) {
      // The array holds only nulls; the Parcel code fills the slots.
      return new NameLabel[size];
    }

    /**
     * The marker is ignored; this just reaches the private constructor for the CREATOR field.
     */
    public NameLabelCreator(DefaultConstructorMarker marker) {
      this();
    }
  }
}
