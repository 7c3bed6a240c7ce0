/*
 * Coordinate pair that Gson reads from the keys lat and lng into Double fields that may be null.
 * The constructor takes longitude first. equals and hashCode also work longitude first, and both
 * use Double's own equals and hashCode.
 */
package com.renrivel.foundation.entity.common;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Location {

    @SerializedName("lat")
    private Double latitude;

    @SerializedName("lng")
    private Double longitude;

    /**
     * Longitude comes before latitude, the reverse of the field declaration order; mask bit 1
     * nulls longitude and bit 2 latitude.
     */
    public Location(Double longitude, Double latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }

    // Each set bit in mask replaces the matching argument with null.
    public Location(Double longitude, Double latitude, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : longitude, (mask & 2) != 0 ? null : latitude);
    }

    public Location() {
        this(null, null, 3, null);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Location)) {
            return false;
        }
        Location location = (Location) obj;
        // Double.equals compares bit patterns, so NaN equals NaN while 0.0 and -0.0 are unequal.
        if (!Intrinsics.areEqual(this.longitude, location.longitude)) {
            return false;
        }
        return Intrinsics.areEqual(this.latitude, location.latitude);
    }

    @Override
    public int hashCode() {
        Double longitude = this.longitude;
        int latitudeHash = 0;
        // Longitude's hash times 31 plus latitude's hash, with 0 for either when null.
        int longitudeHash = (longitude == null ? 0 : longitude.hashCode()) * 31;
        Double latitude = this.latitude;
        if (latitude != null) {
            latitudeHash = latitude.hashCode();
        }
        return longitudeHash + latitudeHash;
    }

    @Override
    public String toString() {
        // Labels use the JSON keys lng and lat.
        return "Location(lng=" + this.longitude + ", lat=" + this.latitude + ')';
    }
}
