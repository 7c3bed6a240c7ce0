/*
 * Response wrapper that Gson fills from "box_subses"; it declares no accessor for the list.
 */
package com.renrivel.renrivel.networking.payment;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class SubscriptionsResponse {
    @SerializedName("box_subses")
    private List<BoxSubscription> boxSubscriptions;
}
