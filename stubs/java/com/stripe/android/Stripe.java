package com.stripe.android;

import android.content.Context;

import com.stripe.android.model.Card;

/**
 * Stand-in for the Stripe Android SDK's client (com.stripe:stripe-android, the 8.x API the payment
 * screen calls: Stripe(context, key), createToken(card, TokenCallback)). The served SDK versions do
 * not fit this androidx build (8.x needs the old support library; later ones dropped TokenCallback
 * and the Card setters), and no card may be tokenised here: createToken always refuses through
 * onError, so no card is ever sent to the server.
 */
public class Stripe {
    private final String publishableKey;

    public Stripe(Context context, String publishableKey) {
        this.publishableKey = publishableKey;
    }

    public void createToken(Card card, TokenCallback callback) {
        String reason = "Card payments are not available in this build.";
        callback.onError(new Exception(reason, new UnsupportedOperationException(reason)));
    }
}
