/*
 * Holds a user's account data parsed from JSON (id, username, role, first and last name, language,
 * timezone, temperature unit) plus product types split into box and robot lists. The class and its
 * nested ProductTypes provide value equality, hashing and a readable toString over every field.
 * These follow the constructor's parameter order rather than the field declaration order. Both
 * classes have a no-argument constructor that passes nulls, so Gson can create an empty instance
 * and fill the fields from the keys present.
 */
package com.renrivel.foundation.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class UserSchema {

    @SerializedName("id")
    private Integer id;
    @SerializedName("username")
    private String username;
    @SerializedName("role")
    private String role;
    @SerializedName("first_name")
    private String firstName;
    @SerializedName("last_name")
    private String lastName;
    @SerializedName("lang")
    private String lang;
    @SerializedName("timezone")
    private String timezone;
    @SerializedName("product_types")
    private ProductTypes productTypes;
    @SerializedName("temperature_unit")
    private String temperatureUnit;

    /**
     * Parameters put username first and id sixth, unlike the field declarations; several
     * neighbouring parameters are Strings, so swapping, say, firstName and lastName still compiles
     * but stores the wrong values.
     */
    public UserSchema(
            String username,
            String firstName,
            String lastName,
            String lang,
            String timezone,
            Integer id,
            String role,
            ProductTypes productTypes,
            String temperatureUnit) {
        this.username = username;
        this.firstName = firstName;
        this.lastName = lastName;
        this.lang = lang;
        this.timezone = timezone;
        this.id = id;
        this.role = role;
        this.productTypes = productTypes;
        this.temperatureUnit = temperatureUnit;
    }

    /**
     * Getters exist for id, productTypes, role, temperatureUnit and username; the name, language
     * and timezone fields are read only by equals, hashCode and toString in this class.
     */
    public final Integer getId() {
        return id;
    }

    public final ProductTypes getProductTypes() {
        return productTypes;
    }

    public final String getRole() {
        return role;
    }

    public final String getTemperatureUnit() {
        return temperatureUnit;
    }

    public final String getUsername() {
        return username;
    }

    /**
     * Nine nulls: an empty user for Gson to fill.
     */
    public UserSchema() {
        this(null, null, null, null, null, null, null, null, null);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UserSchema)) {
            return false;
        }
        UserSchema userSchema = (UserSchema) other;
        // Fields are compared null-safely in constructor order; productTypes compares its two
        // lists element by element in order.
        if (!Intrinsics.areEqual(this.username, userSchema.username)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.firstName, userSchema.firstName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lastName, userSchema.lastName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lang, userSchema.lang)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.timezone, userSchema.timezone)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.id, userSchema.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.role, userSchema.role)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.productTypes, userSchema.productTypes)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.temperatureUnit, userSchema.temperatureUnit)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // 31-based fold in the same order as equals, with null as 0; with only temperatureUnit set
        // to "C" (hash 67), every earlier step stays 0 and the result is 67.
        String str = this.username;
        int iHashCode = (str == null ? 0 : str.hashCode()) * 31;
        String str2 = this.firstName;
        int iHashCode2 = (iHashCode + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = this.lastName;
        int iHashCode3 = (iHashCode2 + (str3 == null ? 0 : str3.hashCode())) * 31;
        String str4 = this.lang;
        int iHashCode4 = (iHashCode3 + (str4 == null ? 0 : str4.hashCode())) * 31;
        String str5 = this.timezone;
        int iHashCode5 = (iHashCode4 + (str5 == null ? 0 : str5.hashCode())) * 31;
        Integer num = this.id;
        int iHashCode6 = (iHashCode5 + (num == null ? 0 : num.hashCode())) * 31;
        String str6 = this.role;
        int iHashCode7 = (iHashCode6 + (str6 == null ? 0 : str6.hashCode())) * 31;
        ProductTypes productTypes = this.productTypes;
        int iHashCode8 = (iHashCode7 + (productTypes == null ? 0 : productTypes.hashCode())) * 31;
        String str7 = this.temperatureUnit;
        return iHashCode8 + (str7 != null ? str7.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "UserSchema(username=" + this.username + ", firstName=" + this.firstName + ", lastName=" + this.lastName + ", lang=" + this.lang + ", timezone=" + this.timezone + ", id=" + this.id + ", role=" + this.role + ", productTypes=" + this.productTypes + ", temperatureUnit=" + this.temperatureUnit + ')';
    }

    /**
     * Product types of the user, split into box and robot.
     */
    public static final class ProductTypes {

        /**
         * Both lists keep the JSON order and any duplicates; a missing key leaves null rather than
         * an empty list.
         */
        @SerializedName("box")
        private List<String> box;
        @SerializedName("robot")
        private List<String> robot;

        public ProductTypes(List<String> box, List<String> robot) {
            this.box = box;
            this.robot = robot;
        }

        /**
         * Returns the stored list itself, not a copy, so changes made through it are visible in
         * this object and affect equals and hashCode.
         */
        public final List<String> getBox() {
            return this.box;
        }

        public final List<String> getRobot() {
            return this.robot;
        }

        public ProductTypes() {
            this(null, null);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ProductTypes)) {
                return false;
            }
            ProductTypes deviceProductTypes = (ProductTypes) other;
            // Lists match when both are null or hold equal strings in the same order.
            if (!Intrinsics.areEqual(this.box, deviceProductTypes.box)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.robot, deviceProductTypes.robot)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Box list hash times 31 plus robot list hash; two empty lists, each hashing to 1,
            // give 32.
            List<String> list = this.box;
            int iHashCode = (list == null ? 0 : list.hashCode()) * 31;
            List<String> list2 = this.robot;
            return iHashCode + (list2 != null ? list2.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "ProductTypes(box=" + this.box + ", robot=" + this.robot + ')';
        }

    }
}
