/*
 * Carries the body that AuthApi.register sends, serialized by Gson: credentials, a timezone, an
 * optional referral and the user's names. The field holding the email is written under the JSON
 * key "username". Equality compares all six fields null-tolerantly through areEqual.
 */
package com.renrivel.renrivel.networking.auth;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class SignUpForm  {

    @SerializedName("username") private final String email;

    @SerializedName("password") private final String password;

    @SerializedName("timezone") private final String timezone;

    @SerializedName("referral") private final String referral;

    @SerializedName("first_name") private final String firstName;

    @SerializedName("last_name") private final String lastName;

    /**
     * Nothing is checked here, so null values pass straight into the serialized body and into
     * equals and toString.
     */
    public SignUpForm(String email, String password, String timezone, String referral, String firstName,
            String lastName) {
        this.email = email;
        this.password = password;
        this.timezone = timezone;
        this.referral = referral;
        this.firstName = firstName;
        this.lastName = lastName;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SignUpForm)) {
            return false;
        }
        SignUpForm form = (SignUpForm) other;
        if (!Intrinsics.areEqual(email, form.email)) {
            return false;
        }
        if (!Intrinsics.areEqual(password, form.password)) {
            return false;
        }
        if (!Intrinsics.areEqual(timezone, form.timezone)) {
            return false;
        }
        if (!Intrinsics.areEqual(referral, form.referral)) {
            return false;
        }
        if (!Intrinsics.areEqual(firstName, form.firstName)) {
            return false;
        }
        if (!Intrinsics.areEqual(lastName, form.lastName)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Requires email, password and timezone to be non-null or hashCode throws
        // NullPointerException; referral, firstName and lastName may be null and then add 0. The
        // running total is multiplied by 31 before each next field is added, so swapping two field
        // values generally changes the hash.
        int result = ((email.hashCode() * 31 + password.hashCode()) * 31 + timezone.hashCode()) * 31;
        result = (result + (referral == null ? 0 : referral.hashCode())) * 31;
        result = (result + (firstName == null ? 0 : firstName.hashCode())) * 31;
        return result + (lastName != null ? lastName.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Prints every field as held, the password included.
        return "SignUpForm(email=" + email + ", password=" + password + ", timezone=" + timezone + ", referral="
                + referral + ", firstName=" + firstName + ", lastName=" + lastName + ")";
    }
}
