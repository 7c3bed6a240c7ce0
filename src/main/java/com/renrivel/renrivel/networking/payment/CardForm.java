/*
 * Immutable Gson request model carrying a card token, the cardholder name, the expiry month and
 * year, and a postal code. equals and hashCode use all five fields. toString prints some fields
 * under shorter labels (stripToken, month, year, zip) than their JSON keys.
 */
package com.renrivel.renrivel.networking.payment;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

/**
 * Card form
 */
public final class CardForm {

    @SerializedName("stripe_token")
    private final String stripeToken;

    @SerializedName("name")
    private final String name;

    /**
     * Expiry parts are primitive ints, so they are never null and are always written as JSON
     * numbers.
     */
    @SerializedName("exp_month")
    private final int expMonth;

    @SerializedName("exp_year")
    private final int expYear;

    @SerializedName("address_zip")
    private final String addressZip;

    /**
     * The stripToken and zip parameters fill stripeToken and addressZip; the month and year ranges
     * are not checked.
     */
    public CardForm(String stripToken, String name, int expMonth, int expYear, String zip) {
        super();
        this.stripeToken = stripToken;
        this.name = name;
        this.expMonth = expMonth;
        this.expYear = expYear;
        this.addressZip = zip;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CardForm)) {
            return false;
        }

        CardForm castOther = (CardForm) other;
        return Intrinsics.areEqual(stripeToken, castOther.stripeToken) &&
            Intrinsics.areEqual(name, castOther.name) &&
            expMonth == castOther.expMonth &&
            expYear == castOther.expYear &&
            Intrinsics.areEqual(addressZip, castOther.addressZip);
    }
    @Override
    public int hashCode() {
        // The two int fields enter the fold directly. Example: expMonth 12 adds 12 to the running
        // value before it is multiplied by 31.
        return (((((((stripeToken.hashCode() * 31) + name.hashCode()) * 31) + expMonth) * 31)
            + expYear) * 31) + addressZip.hashCode();
    }
    @Override
    public String toString() {
        return "CardForm(" +
            "stripToken=" + stripeToken + ", " +
            "name=" + name + ", " +
            "month=" + expMonth + ", " +
            "year=" + expYear + ", " +
            "zip=" + addressZip +
            ")";
    }
}
