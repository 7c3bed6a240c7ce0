/*
 * Request wrapper that sends a list of BoxSubscription objects under the JSON key "box_subses";
 * the list is stored as passed, not copied.
 */
package com.renrivel.renrivel.networking.payment;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Body of subscriptions
 */
public final class SubscriptionsBody {

    @SerializedName("box_subses")
    private final List<BoxSubscription> boxSubscriptions;

    public SubscriptionsBody(List<BoxSubscription> boxSubses) {
        boxSubscriptions = boxSubses;
    }
}
