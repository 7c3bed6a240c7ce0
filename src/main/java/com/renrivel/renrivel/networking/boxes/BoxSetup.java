/*
 * Mutable Gson-serialized form built from a CameraInfo: the constructor copies six of its values,
 * and the box id, username, password and, if needed, the channel count are set afterwards through
 * setters.
 */
package com.renrivel.renrivel.networking.boxes;

import com.google.gson.annotations.SerializedName;
import com.renrivel.renrivel.core.entity.CameraInfo;

final public class BoxSetup {

    @SerializedName("box_id")
    private String boxId;
    @SerializedName("username")
    private String username;
    @SerializedName("password")
    private String password;
    /**
     * Defaults to 8 for objects made by the constructor; setChannels may replace it, including
     * with null.
     */
    @SerializedName("channels")
    private Integer channels = 8;
    @SerializedName("uri")
    private String uri;
    @SerializedName("hd_uri")
    private String hdUri;
    @SerializedName("host")
    private String host;
    @SerializedName("mac_address")
    private String macAddress;
    @SerializedName("added")
    private Boolean added;
    @SerializedName("brand")
    private String brand;

    public BoxSetup(CameraInfo info) {
        // Each value is guarded separately, so a null info leaves all six copied fields null while
        // channels still holds 8.
        uri = info == null ? null : info.getUri();
        hdUri = info == null ? null : info.getHdUri();
        host = info == null ? null : info.getHost();
        macAddress = info == null ? null : info.getMacAddress();
        // The "added" flag takes the camera's online value from getOnline, not from a separate
        // added property.
        added = info == null ? null : info.getOnline();
        brand = info == null ? null : info.getBrand();
    }

    /**
     * Only the stream addresses and credentials have getters; boxId, host, macAddress, added,
     * brand and channels can be set but not read from outside.
     */
    public final String getHdUri() {
        return this.hdUri;
    }
    public final String getPassword() {
        return this.password;
    }
    public final String getUri() {
        return this.uri;
    }
    public final String getUsername() {
        return this.username;
    }
    public final void setAdded(final Boolean added) {
            this.added = added;
    }
    public final void setBoxId(final String boxId) {
        this.boxId = boxId;
    }
    public final void setBrand(final String brand) {
            this.brand = brand;
    }
    public final void setChannels(final Integer channels) {
        this.channels = channels;
    }
    public final void setHdUri(final String hdUri) {
        this.hdUri = hdUri;
    }
    public final void setHost(final String host) {
        this.host = host;
    }
    public final void setMacAddress(final String macAddress) {
        this.macAddress = macAddress;
    }
    public final void setPassword(final String password) {
        this.password = password;
    }
    public final void setUri(final String uri) {
        this.uri = uri;
    }
    public final void setUsername(final String username) {
        this.username = username;
    }

}
