/*
 * Read-only Gson model of a saved payment card: id, last4, name, expiry month and expiry year, all
 * filled only by deserialization since no setters or constructors are declared.
 */
package com.renrivel.renrivel.networking.payment;

import com.google.gson.annotations.SerializedName;

public final class PaymentCard {

    @SerializedName("id")
    private String id;

    @SerializedName("last4")
    private String last4;

    @SerializedName("name")
    private String name;

    /**
     * Integer rather than int, so a missing expiry stays null instead of 0.
     */
    @SerializedName("exp_month")
    private Integer expMonth;

    @SerializedName("exp_year")
    private Integer expYear;

    public final String getId() {
        return id;
    }

    public final String getLast4() {
        return last4;
    }

    public final Integer getExpMonth() {
        return expMonth;
    }

    public final String getName() {
        return name;
    }

    public final Integer getExpYear() {
        return expYear;
    }
}
