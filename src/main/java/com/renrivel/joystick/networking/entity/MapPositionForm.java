/*
 * Builds the request body for a position on a map: x and y coordinates, a map id, and type and
 * uuid strings, each under its Gson key. The bitmask constructor substitutes fixed default
 * literals for type and uuid. Equality compares the coordinates with Double.compare and the
 * strings with null-aware checks.
 */
package com.renrivel.joystick.networking.entity;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MapPositionForm {
    @SerializedName("x")
    private final double positionX;
    @SerializedName("y")
    private final double positionY;
    @SerializedName("map_id")
    private final String mapId;
    @SerializedName("type")
    private final String type;
    @SerializedName("uuid")
    private final String uuid;

    public MapPositionForm(double x, double y, String mapId, String type, String uuid) {
        this.positionX = x;
        this.positionY = y;
        this.mapId = mapId;
        this.type = type;
        this.uuid = uuid;
    }

    /**
     * Only bits 8 and 16 of i are read, and they replace type and uuid with their default
     * literals. The coordinates and mapId are always taken as given; for example, i=24 keeps x, y
     * and mapId and defaults both strings.
     */
    public MapPositionForm(double x, double y, String mapId, String type, String uuid, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this(x, y, mapId, (i & 8) != 0 ? "map.position" : type, (i & 16) != 0 ? "map.baba" : uuid);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof MapPositionForm)) return false;
        MapPositionForm that = (MapPositionForm) other;
        // Double.compare treats NaN as equal to itself and 0.0 as different from -0.0, which keeps
        // equals consistent with Double.hashCode.
        if (Double.compare(positionX, that.positionX) != 0) return false;
        if (Double.compare(positionY, that.positionY) != 0) return false;
        if (!Intrinsics.areEqual(mapId, that.mapId)) return false;
        if (!Intrinsics.areEqual(type, that.type)) return false;
        if (!Intrinsics.areEqual(uuid, that.uuid)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Expects mapId, type and uuid to be non-null, since hashCode is called on each of them
        // directly.
        return ((((((Double.hashCode(positionX) * 31 + Double.hashCode(positionY)) * 31) + mapId.hashCode()) * 31) + type.hashCode()) * 31) + uuid.hashCode();
    }

    @Override
    public String toString() {
        return "MapPositionForm(x=" + positionX + ", y=" + positionY + ", mapId=" + mapId + ", type=" + type + ", uuid=" + uuid + ")";
    }
}
