/*
 * Maps a device record with host, MAC address, an added flag and a list of RTSP entries, and
 * expands it into one CameraInfo per entry. The device-level host, MAC address and added flag are
 * copied into every entity alongside each entry's brand and two URIs. All fields are nullable. The
 * nested Rtsp type follows the same pattern: mask-based constructors, a no-argument constructor
 * that leaves everything null, and null-tolerant equality and hashing.
 */
package com.renrivel.renrivel.networking.boxes;

import app.error.FieldRequiredException;
import com.google.gson.annotations.SerializedName;
import com.renrivel.renrivel.core.entity.CameraInfo;
import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SearchedDeviceSchema {

    @SerializedName("mac_address") private final String macAddress;

    @SerializedName("host") private final String host;

    @SerializedName("added") private final Boolean added;

    /**
     * Each entry becomes one CameraInfo in toEntities; a null list yields none.
     */
    @SerializedName("rtsps") private final List<Rtsp> rtsps;


    public SearchedDeviceSchema(String macAddress, String host, Boolean added, List<Rtsp> rtsps) {
        this.macAddress = macAddress;
        this.host = host;
        this.added = added;
        this.rtsps = rtsps;
    }

    /**
     * Each set mask bit replaces one argument with null: 1 for macAddress, 2 for host, 4 for added
     * and 8 for rtsps, and marker is unused. For example, mask 5 keeps only host and rtsps.
     */
    public SearchedDeviceSchema(String macAddress, String host, Boolean added, List<Rtsp> rtsps, int mask,
            DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : macAddress, (mask & 2) != 0 ? null : host, (mask & 4) != 0 ? null : added,
                (mask & 8) != 0 ? null : rtsps);
    }

    public SearchedDeviceSchema() {
        // Mask 15 sets all four bits, so every field starts null and Gson sets whatever the JSON
        // holds.
        this(null, null, null, null, 15, null);
    }

    /**
     * Validates and converts in one pass, checking the required fields of each RTSP entry before
     * appending its CameraInfo, so the result keeps the order of rtsps. A device with two entries
     * yields two entities that share host, MAC address and added.
     */
    public final List<CameraInfo> toEntities() {
        try {
            List<CameraInfo> entities = new ArrayList<>();

            // The required-field checks sit inside the loop, so a null or empty rtsps returns an
            // empty list even when host, macAddress or added are null.
            if (rtsps != null) {
                for (Rtsp rtsp : rtsps) {
                    // Checks run host, macAddress, added, then brand, uri and hdUri, and the first
                    // missing one is thrown; a device missing both host and brand reports host. A
                    // failure on a later entry discards the entities built for earlier ones.
                    if (host == null)
                        throw new FieldRequiredException("entity/SearchedDevice", "SearchedDevice.host");

                    if (macAddress == null)
                        throw new FieldRequiredException("entity/SearchedDevice",
                                "SearchedDevice.macAddress");

                    if (added == null)
                        throw new FieldRequiredException("entity/SearchedDevice", "SearchedDevice.added");

                    if (rtsp.getBrand() == null)
                        throw new FieldRequiredException("entity/SearchedDevice", "SearchedDevice.brand");

                    if (rtsp.getUri() == null)
                        throw new FieldRequiredException("entity/SearchedDevice", "SearchedDevice.uri");

                    if (rtsp.getHdUri() == null)
                        throw new FieldRequiredException("entity/SearchedDevice", "SearchedDevice.hdUri");

                    entities.add(new CameraInfo(host, macAddress, added, rtsp.getBrand(), rtsp.getUri(),
                            rtsp.getHdUri()));
                }
            }

            return entities;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SearchedDeviceSchema)) {
            return false;
        }
        SearchedDeviceSchema schema = (SearchedDeviceSchema) other;
        if (!Intrinsics.areEqual(macAddress, schema.macAddress)) {
            return false;
        }
        if (!Intrinsics.areEqual(host, schema.host)) {
            return false;
        }
        if (!Intrinsics.areEqual(added, schema.added)) {
            return false;
        }
        if (!Intrinsics.areEqual(rtsps, schema.rtsps)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Null fields add 0, so objects that equals finds equal through areEqual hash alike.
        int result = (macAddress == null ? 0 : macAddress.hashCode()) * 31;
        result = (result + (host == null ? 0 : host.hashCode())) * 31;
        result = (result + (added == null ? 0 : added.hashCode())) * 31;
        return result + (rtsps != null ? rtsps.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "SearchedDeviceSchema(macAddress=" + macAddress + ", host=" + host + ", added=" + added + ", rtsps="
                + rtsps + ")";
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Describes one stream of a device: brand, standard URI and HD URI, each nullable until
     * toEntities requires them.
     */
    public static final class Rtsp {
        @SerializedName("brand") private final String brand;

        @SerializedName("uri") private final String uri;

        @SerializedName("hd_uri") private final String hdUri;

        public Rtsp(String brand, String uri, String hdUri) {
            this.brand = brand;
            this.uri = uri;
            this.hdUri = hdUri;
        }

        /**
         * Mask bits 1, 2 and 4 null out brand, uri and hdUri respectively; the no-argument
         * constructor passes 7 to null all three.
         */
        public Rtsp(String brand, String uri, String hdUri, int mask, DefaultConstructorMarker marker) {
            this((mask & 1) != 0 ? null : brand, (mask & 2) != 0 ? null : uri, (mask & 4) != 0 ? null : hdUri);
        }

        public Rtsp() {
            this(null, null, null, 7, null);
        }

        public final String getBrand() {
            return brand;
        }

        public final String getHdUri() {
            return hdUri;
        }

        public final String getUri() {
            return uri;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Rtsp)) {
                return false;
            }
            Rtsp rtsp = (Rtsp) other;
            if (!Intrinsics.areEqual(brand, rtsp.brand)) {
                return false;
            }
            if (!Intrinsics.areEqual(uri, rtsp.uri)) {
                return false;
            }
            if (!Intrinsics.areEqual(hdUri, rtsp.hdUri)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = (brand == null ? 0 : brand.hashCode()) * 31;
            result = (result + (uri == null ? 0 : uri.hashCode())) * 31;
            return result + (hdUri != null ? hdUri.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "Rtsp(brand=" + brand + ", uri=" + uri + ", hdUri=" + hdUri + ")";
        }
    }
}
