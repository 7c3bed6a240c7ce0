/*
 * Gson-mapped result of a box search that wraps the "devices" array as a list of
 * SearchedDeviceSchema entries; the list is null when the key is missing.
 */
package com.renrivel.renrivel.networking.boxes;

import com.google.gson.annotations.SerializedName;
import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BoxSearchRet {
    @SerializedName("devices")
    private List<SearchedDeviceSchema> devices;

    public BoxSearchRet(List<SearchedDeviceSchema> devices) {
        this.devices = devices;
    }

    public final List<SearchedDeviceSchema> getDevices() {
        return this.devices;
    }

    /**
     * Bit 1 of mask replaces devices with null; the marker parameter is ignored.
     */
    public BoxSearchRet(List<SearchedDeviceSchema> devices, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : devices);
    }
    public BoxSearchRet() {
        // Mask 1 nulls the list, so a fresh instance has devices null until Gson or the other
        // constructor sets it.
        this(null, 1, null);
    }

    @Override
    public boolean equals(final Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof BoxSearchRet)) {
            return false;
        }
        final BoxSearchRet boxSearchRet = (BoxSearchRet)object;
        if (!Intrinsics.areEqual(this.devices, boxSearchRet.devices)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // An empty list hashes to 1 under the List contract, so an empty list and a null list give
        // 1 and 0, and the two instances are also unequal.
        final List<SearchedDeviceSchema> devices = this.devices;
        int hashCode;
        if (devices == null) {
            hashCode = 0;
        }
        else {
            hashCode = devices.hashCode();
        }
        return hashCode;
    }

    @Override
    public String toString() {
        return "BoxSearchRet(devices=" + this.devices + ')';
    }
}
