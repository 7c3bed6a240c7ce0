package com.stripe.android.model;

/**
 * Stand-in for the Stripe SDK's card model (see com.stripe.android.Stripe in this folder): the
 * fields the payment screen reads and writes.
 */
public class Card {
    private String name;
    private String addressZip;
    private Integer expMonth;
    private Integer expYear;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddressZip() {
        return addressZip;
    }

    public void setAddressZip(String addressZip) {
        this.addressZip = addressZip;
    }

    public Integer getExpMonth() {
        return expMonth;
    }

    public Integer getExpYear() {
        return expYear;
    }
}
