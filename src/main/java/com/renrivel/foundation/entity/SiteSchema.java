/*
 * Holds one site record that Gson fills from the JSON keys id, name, label, province, county, city
 * and location. All seven fields are final and nullable, and only the constructors set them.
 * Equality compares the seven fields in declaration order with null-safe checks. hashCode folds
 * the same fields in the same order, so equal objects always hash equally. The no-argument
 * constructor goes through the masking constructor with every bit set, so each field starts null.
 */
package com.renrivel.foundation.entity;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SiteSchema {
    @SerializedName("id")
    private final Integer siteId;
    @SerializedName("name")
    private final String siteName;
    @SerializedName("label")
    private final String siteLabel;
    @SerializedName("province")
    private final String province;
    @SerializedName("county")
    private final String county;
    @SerializedName("city")
    private final String city;
    @SerializedName("location")
    private final String location;

    public SiteSchema(Integer siteId, String siteName, String siteLabel, String province, String county, String city,
            String location) {
        this.siteId = siteId;
        this.siteName = siteName;
        this.siteLabel = siteLabel;
        this.province = province;
        this.county = county;
        this.city = city;
        this.location = location;
    }

    /**
     * The getter names follow the JSON keys, not the field names, so getId returns siteId.
     */
    public final Integer getId() {
        return this.siteId;
    }

    public final String getName() {
        return this.siteName;
    }

    public final String getLabel() {
        return this.siteLabel;
    }

    public final String getProvince() {
        return this.province;
    }

    public final String getCounty() {
        return this.county;
    }

    public final String getCity() {
        return this.city;
    }

    public final String getLocation() {
        return this.location;
    }

    // Each set bit in mask replaces the matching argument with null.
    public SiteSchema(Integer id, String name, String label, String province, String county, String city, String location,
            int mask, DefaultConstructorMarker marker) {
        // Bits 1, 2, 4, 8, 16, 32 and 64 map to the seven parameters in order; for example mask 5
        // (1+4) nulls id and label and keeps the other five, and the marker argument is never
        // read.
        this((mask & 1) != 0 ? null : id, (mask & 2) != 0 ? null : name, (mask & 4) != 0 ? null : label, (mask & 8) != 0 ? null : province,
                (mask & 16) != 0 ? null : county, (mask & 32) != 0 ? null : city, (mask & 64) != 0 ? null : location);
    }

    public SiteSchema() {
        // 127 is 1+2+4+8+16+32+64, so all seven bits are set and every field ends up null whatever
        // the arguments.
        this(null, null, null, null, null, null, null, 127, null);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SiteSchema)) {
            return false;
        }
        SiteSchema siteSchema = (SiteSchema) obj;
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals on the first
        // value, so a field that is null on both sides does not break equality.
        if (!Intrinsics.areEqual(this.siteId, siteSchema.siteId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.siteName, siteSchema.siteName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.siteLabel, siteSchema.siteLabel)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.province, siteSchema.province)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.county, siteSchema.county)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.city, siteSchema.city)) {
            return false;
        }
        return Intrinsics.areEqual(this.location, siteSchema.location);
    }

    @Override
    public int hashCode() {
        Integer id = this.siteId;
        int locationHash = 0;
        // Each step adds the next field's hash (0 for null) and multiplies the running total by
        // 31, with location added last and not multiplied; with id 1 and all else null this gives
        // 31, 961, 29791, 923521, 28629151, 887503681, and that is the result, while larger values
        // wrap on int overflow.
        int idHash = (id == null ? 0 : id.hashCode()) * 31;
        String name = this.siteName;
        int nameHash = (idHash + (name == null ? 0 : name.hashCode())) * 31;
        String label = this.siteLabel;
        int labelHash = (nameHash + (label == null ? 0 : label.hashCode())) * 31;
        String province = this.province;
        int provinceHash = (labelHash + (province == null ? 0 : province.hashCode())) * 31;
        String county = this.county;
        int countyHash = (provinceHash + (county == null ? 0 : county.hashCode())) * 31;
        String city = this.city;
        int cityHash = (countyHash + (city == null ? 0 : city.hashCode())) * 31;
        String location = this.location;
        if (location != null) {
            locationHash = location.hashCode();
        }
        return cityHash + locationHash;
    }

    @Override
    public String toString() {
        // The labels use the JSON key names id, name and label rather than the field names.
        return "SiteSchema(id=" + this.siteId + ", name=" + this.siteName + ", label=" + this.siteLabel + ", province=" + this.province
                + ", county=" + this.county + ", city=" + this.city + ", location=" + this.location + ')';
    }
}
