/*
 * Immutable site record built from a SiteSchema by Companion.fromSchema, which requires the id and
 * name and copies the label and the four address fields as given, so those five may be null.
 * Equality and the hash both cover all seven fields and treat the nullable ones as null-aware.
 */
package com.renrivel.renrivel.c.site;

import com.renrivel.foundation.entity.SiteSchema;

import app.error.FieldRequiredException;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Site {
    /**
     * Singleton that holds the factory; callers reach fromSchema as Site.Companion.fromSchema.
     */
    public static final Companion Companion = new Companion(null);
    private final String city;
    private final String county;
    private final int id;
    private final String label;
    private final String location;
    private final String name;
    private final String province;

    public Site(int id, String name, String label, String province, String county, String city, String location) {
        // Only name is checked; label, province, county, city and location are allowed to be null,
        // which is why equals and hashCode guard them.
        Intrinsics.checkNotNullParameter(name, "name");
        this.id = id;
        this.name = name;
        this.label = label;
        this.province = province;
        this.county = county;
        this.city = city;
        this.location = location;
    }

    public final String getCity() {
        return this.city;
    }

    public final String getCounty() {
        return this.county;
    }

    public final int getId() {
        return this.id;
    }

    public final String getLocation() {
        return this.location;
    }

    public final String getName() {
        return this.name;
    }

    public final String getProvince() {
        return this.province;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Site)) {
            return false;
        }
        Site other2 = (Site) other;
        // The id is compared as a primitive first; the strings then go through areEqual, so two
        // nulls count as equal.
        if (this.id != other2.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, other2.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.label, other2.label)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.province, other2.province)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.county, other2.county)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.city, other2.city)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.location, other2.location)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int i;
        // Folds fields with the multiplier 31, with null fields adding 0; e.g. id 1, name "a"
        // (hash 97), all else null gives ((1*31+97)*31)=3968, and then the remaining four
        // multiplications by 31 give 118210688.
        int i2 = (((this.id * 31) + this.name.hashCode()) * 31) + (this.label != null ? this.label.hashCode() : 0);
        String str = this.province;
        int i3 = 0;
        if (str != null) {
            i = str.hashCode();
        } else {
            i = 0;
        }
        int i4 = (i2 + i) * 31;
        String str2 = this.county;
        if (str2 != null) {
            i3 = str2.hashCode();
        }
        return ((((i4 + i3) * 31) + (this.city != null ? this.city.hashCode() : 0)) * 31)
                + (this.location != null ? this.location.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "Site(id=" + this.id + ", name=" + this.name + ", label=" + this.label + ", province=" + this.province + ", county=" + this.county + ", city=" + this.city + ", location=" + this.location + ")";
    }

    public static final class Companion {
        private Companion() {
        }

        public final Site fromSchema(SiteSchema siteSchema) throws FieldRequiredException {
            Intrinsics.checkNotNullParameter(siteSchema, "siteSchema");
            Integer id = siteSchema.getId();
            // The id is checked before the name, so when both are missing the exception names
            // site.id.
            if (id != null) {
                // Unboxes the checked Integer; this cannot hit null because of the test above.
                int i = id;
                String name = siteSchema.getName();
                if (name != null) {
                    return new Site(i, name, siteSchema.getLabel(), siteSchema.getProvince(), siteSchema.getCounty(), siteSchema.getCity(), siteSchema.getLocation());
                }
                throw new FieldRequiredException("site/sites", "site.name");
            }
            throw new FieldRequiredException("site/sites", "site.id");
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
