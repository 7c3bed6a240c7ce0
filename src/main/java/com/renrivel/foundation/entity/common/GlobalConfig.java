/*
 * Holds server-wide settings: timezones and camera algorithms as lists of string lists, event
 * types as NameLabel entries, and integer version and minimum robot version. Gson fills the fields
 * from snake_case keys. Equality and hashCode use List.equals and List.hashCode, which are element
 * by element and order-sensitive. The event type entries compare through NameLabel.equals. The
 * constructor takes its arguments in a different order from the field declarations, and the mask
 * bits, equals and hashCode all follow that constructor order.
 */
package com.renrivel.foundation.entity.common;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class GlobalConfig {

    /**
     * cameraAlgos has no getter and is read only by equals, hashCode and toString.
     */
    @SerializedName("camera_algos")
    private List<? extends List<String>> cameraAlgos;

    @SerializedName("event_types")
    private List<NameLabel> eventTypes;

    @SerializedName("min_robot_version")
    private Integer minRobotVersion;

    @SerializedName("timezones")
    private List<? extends List<String>> timezones;

    @SerializedName("version")
    private Integer version;

    public final List<NameLabel> getEventTypes() {
        return this.eventTypes;
    }

    public final Integer getMinRobotVersion() {
        return this.minRobotVersion;
    }

    /**
     * The cast through the raw List drops the wildcard; it returns the same list object, so
     * changes a caller makes show up in this config.
     */
    public final List<List<String>> getTimezones() {
        return (List<List<String>>) (List) this.timezones;
    }

    public final Integer getVersion() {
        return this.version;
    }

    /**
     * Order is timezones, version, cameraAlgos, eventTypes, minRobotVersion; swapping the two
     * Integer or the two nested-list arguments still compiles, so callers must keep this order.
     */
    public GlobalConfig(List<? extends List<String>> timezones, Integer version,
                        List<? extends List<String>> cameraAlgos, List<NameLabel> eventTypes,
                        Integer minRobotVersion) {
        this.timezones = timezones;
        this.version = version;
        this.cameraAlgos = cameraAlgos;
        this.eventTypes = eventTypes;
        this.minRobotVersion = minRobotVersion;
    }

    // Each set bit in mask replaces the matching argument with null.
    public GlobalConfig(List<? extends List<String>> timezones, Integer version, List<? extends List<String>> cameraAlgos,
                        List<NameLabel> eventTypes, Integer minRobotVersion, int mask,
                        DefaultConstructorMarker marker) {
        // Bits 1, 2, 4, 8 and 16 null timezones, version, cameraAlgos, eventTypes and
        // minRobotVersion in turn.
        this((mask & 1) != 0 ? null : timezones,
                (mask & 2) != 0 ? null : version,
                (mask & 4) != 0 ? null : cameraAlgos,
                (mask & 8) != 0 ? null : eventTypes,
                (mask & 16) != 0 ? null : minRobotVersion);
    }

    public GlobalConfig() {
        // 31 is 1+2+4+8+16, so every field starts null.
        this(null, null, null, null, null, 31, null);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GlobalConfig)) {
            return false;
        }
        GlobalConfig globalConfig = (GlobalConfig) obj;
        // List equality is order-sensitive, so the same timezones in a different order make two
        // configs unequal.
        if (!Intrinsics.areEqual(this.timezones, globalConfig.timezones)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.version, globalConfig.version)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cameraAlgos, globalConfig.cameraAlgos)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.eventTypes, globalConfig.eventTypes)) {
            return false;
        }
        return Intrinsics.areEqual(this.minRobotVersion, globalConfig.minRobotVersion);
    }

    @Override
    public int hashCode() {
        List<? extends List<String>> timezones = this.timezones;
        int minRobotVersionHash = 0;
        // With version 2 and all else null: 0*31 = 0, then (0+2)*31 = 62, then 62*31 = 1922, then
        // 1922*31 = 59582, plus 0 for minRobotVersion gives 59582.
        int timezonesHash = (timezones == null ? 0 : timezones.hashCode()) * 31;
        Integer version = this.version;
        int versionHash = (timezonesHash + (version == null ? 0 : version.hashCode())) * 31;
        List<? extends List<String>> cameraAlgos = this.cameraAlgos;
        int cameraAlgosHash = (versionHash + (cameraAlgos == null ? 0 : cameraAlgos.hashCode())) * 31;
        List<NameLabel> eventTypes = this.eventTypes;
        int eventTypesHash = (cameraAlgosHash + (eventTypes == null ? 0 : eventTypes.hashCode())) * 31;
        Integer minRobotVersion = this.minRobotVersion;
        if (minRobotVersion != null) {
            minRobotVersionHash = minRobotVersion.hashCode();
        }
        return eventTypesHash + minRobotVersionHash;
    }

    @Override
    public String toString() {
        return "GlobalConfig(timezones=" + this.timezones + ", version="
                + this.version + ", cameraAlgos=" + this.cameraAlgos + ", eventTypes=" + this.eventTypes
                + ", minRobotVersion=" + this.minRobotVersion + ')';
    }
}
