/*
 * Holds one camera's snapshot, MAC address, stream URIs, an added flag and login credentials,
 * filled from JSON through the Gson keys, and carries them between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must handle the fields in the same order,
 * or values land in the wrong fields. CREATOR rebuilds instances from a parcel by calling that
 * constructor. After construction, only username and password have setters.
 */
package com.renrivel.renrivel.networking.cameras;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class CameraDevice implements Parcelable {

  /**
   * Android finds this public static field to rebuild CameraDevice objects from parcels.
   */
  public static final Creator CREATOR = new Creator();

  @SerializedName("snapshot")
  private String snapshot;
  @SerializedName("mac_address")
  private String macAddress;
  @SerializedName("hd_uri")
  private String hdUri;
  @SerializedName("uri")
  private String uri;
  @SerializedName("added")
  private Boolean added;
  @SerializedName("username")
  private String username;
  @SerializedName("password")
  private String password;

  public CameraDevice() {
  }

  public final Boolean getAdded() {
    return this.added;
  }

  public final String getHdUri() {
    return this.hdUri;
  }

  public final String getMacAddress() {
    return this.macAddress;
  }

  public final String getPassword() {
    return this.password;
  }

  public final String getSnapshot() {
    return this.snapshot;
  }

  public final String getUri() {
    return this.uri;
  }

  public final String getUsername() {
    return this.username;
  }


  public final void setPassword(String password) {
    this.password = password;
  }

  public final void setUsername(String username) {
    this.username = username;
  }


  @Override
  public void writeToParcel(Parcel parcel, int i) {
    Intrinsics.checkNotNullParameter(parcel, "parcel");
    parcel.writeString(this.snapshot);
    parcel.writeString(this.macAddress);
    parcel.writeString(this.hdUri);
    parcel.writeString(this.uri);
    // writeValue is used because added is a nullable Boolean that writeString cannot carry. The
    // string writes accept null.
    parcel.writeValue(this.added);
    parcel.writeString(this.username);
    parcel.writeString(this.password);
  }

  public CameraDevice(Parcel parcel) {
    Intrinsics.checkNotNullParameter(parcel, "parcel");
    this.snapshot = parcel.readString();
    this.macAddress = parcel.readString();
    this.hdUri = parcel.readString();
    this.uri = parcel.readString();
    // A null added is written as a null value, which fails the instanceof test below and comes
    // back as null, so null round-trips intact.
    Object readValue = parcel.readValue(Boolean.TYPE.getClassLoader());
    this.added = readValue instanceof Boolean ? (Boolean) readValue : null;
    this.username = parcel.readString();
    this.password = parcel.readString();
  }

  @Override
  public int describeContents() {
    // Zero means the parcel holds no file descriptors or other special objects.
    return 0;
  }

  public static final class Creator implements Parcelable.Creator<CameraDevice> {

    /**
     * The constructor is private, so CREATOR is the only Creator instance.
     */
    private Creator() {
    }

    @Override
    public CameraDevice createFromParcel(Parcel parcel) {
      Intrinsics.checkNotNullParameter(parcel, "parcel");
      return new CameraDevice(parcel);
    }

    @Override
    public CameraDevice[] newArray(int i) {
      // Every slot in the new array starts as null.
      return new CameraDevice[i];
    }
  }
}
