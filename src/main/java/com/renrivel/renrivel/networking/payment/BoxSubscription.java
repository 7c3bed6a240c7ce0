/*
 * Mutable Gson model of one box subscription: its pricing, a price wrapping a package, a status
 * label, and nullable startable and cancellable flags that can be changed after parsing. It
 * implements Cloneable, so a copy can be edited through the setters. The copy is shallow, so the
 * Pricing, Price and Status objects stay shared with the original.
 */
package com.renrivel.renrivel.networking.payment;

import com.google.gson.annotations.SerializedName;

public final class BoxSubscription implements Cloneable {

    @SerializedName("pricing")
    private Pricing pricing;

    @SerializedName("id")
    private String id;

    @SerializedName("price")
    private Price price;

    @SerializedName("status")
    private Status status;

    /**
     * Boxed Boolean, so an absent JSON value stays null instead of becoming false.
     */
    @SerializedName("startable")
    private Boolean startable;

    @SerializedName("cancellable")
    private Boolean cancellable;

    public final Boolean getCancellable() {
        return cancellable;
    }

    public final String getId() {
        return id;
    }

    /**
     * Object.clone copies field references only. Routing any Throwable through rethrow lets this
     * override omit the checked CloneNotSupportedException, which Object.clone does not throw for
     * a class that implements Cloneable.
     */
    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows without declaring the checked exception
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the exception is thrown unchanged; the RuntimeException
        // return type is never produced and only lets callers write throw rethrow(...).
        throw (T) thrown;
    }

    public static final class Price {

        @SerializedName("package")
        private Pricing.Package subscriptionPackage;

        public final Pricing.Package getPackage() {
            return subscriptionPackage;
        }

        public final void setPackage(Pricing.Package subscriptionPackage) {
            this.subscriptionPackage = subscriptionPackage;
        }
    }

    public final Price getPrice() {
        return price;
    }

    public final Pricing getPricing() {
        return pricing;
    }

    public final Boolean getStartable() {
        return startable;
    }

    public static final class Status {

        @SerializedName("label")
        private String label;

        public final String getLabel() {
            return label;
        }
    }

    public final Status getStatus() {
        return status;
    }

    public final void setCancellable(Boolean cancellable) {
        this.cancellable = cancellable;
    }

    public final void setPrice(Price price) {
        this.price = price;
    }

    public final void setPricing(Pricing pricing) {
        this.pricing = pricing;
    }

    public final void setStartable(Boolean startable) {
        this.startable = startable;
    }

    public final void setStatus(Status status) {
        this.status = status;
    }
}
