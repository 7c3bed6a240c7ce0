/*
 * Parcelable holder for a camera's host, MAC address, online flag, brand and two stream addresses.
 * writeToParcel and the Parcel constructor must keep the same field order. Reading turns each null
 * string into an empty string, and a missing or non-Boolean online value into false, so nulls
 * written out do not come back as nulls. CREATOR is the static field Android uses to rebuild
 * instances from a Parcel.
 */
package com.renrivel.renrivel.core.entity;

import android.os.Parcel;
import android.os.Parcelable;

public final class CameraInfo  implements Parcelable{
    private String host;
    private String macAddress;
    /**
     * Boxed, so the no-argument constructor leaves it null. The six-argument constructor sets it
     * from a primitive.
     */
    private Boolean online;
    private String brand;

    /**
     * uri and hdUri are public fields and also have getters and setters.
     */
    public String uri;
    public String hdUri;

    public CameraInfo() {

    }

    public final Boolean getOnline() {
        return online;
    }

    final public String getBrand() {
        return brand;
    }

    public String getHdUri() {
        return hdUri;
    }

    public String getHost() {
        return host;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public String getUri() {
        return uri;
    }

    public void setHdUri(String hdUri) {
        this.hdUri = hdUri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.host);
        parcel.writeString(this.macAddress);
        // writeValue records the type along with the value, so a null flag can be written.
        // readValue then returns null, which the Parcel constructor maps to false.
        parcel.writeValue(this.online);
        parcel.writeString(this.brand);
        parcel.writeString(this.getUri());
        parcel.writeString(this.getHdUri());
    }

    public CameraInfo(String host, String macAddress, boolean online, String brand, String uri, String hdUri) {
        this.host = host;
        this.macAddress = macAddress;
        this.online = online;
        this.brand = brand;
        this.setUri(uri);
        this.setHdUri(hdUri);
    }

    public CameraInfo(Parcel parcel) {
        String readVal = parcel.readString();
        this.host = readVal != null ? readVal : "";
        readVal = parcel.readString();
        this.macAddress = readVal != null ? readVal : "";
        // The primitive boolean class has a null class loader, so readValue falls back to its
        // default loader, which is enough for a Boolean.
        Object obj = parcel.readValue(Boolean.TYPE.getClassLoader());
        if (!(obj instanceof Boolean)) {
            obj = null;
        }
        this.online = obj == null ? Boolean.FALSE : (Boolean) obj;
        readVal = parcel.readString();
        this.brand = readVal != null ? readVal : "";
        readVal = parcel.readString();
        this.setUri(readVal != null ? readVal : "");
        readVal = parcel.readString();
        this.setHdUri(readVal != null ? readVal : "");
    }

    public static final class  CameraInfoCreator implements Parcelable.Creator<CameraInfo>{
        /**
         * Private constructor, so CREATOR is the only instance.
         */
        private CameraInfoCreator() {
        }

        @Override
        public CameraInfo createFromParcel(Parcel in) {
            return new CameraInfo(in);
        }

        @Override
        public CameraInfo[] newArray(int size) {
            return new CameraInfo[size];
        }

    }
   public static final CameraInfoCreator CREATOR =  new CameraInfoCreator();

}
