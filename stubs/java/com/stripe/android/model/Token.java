package com.stripe.android.model;

/**
 * Stand-in for the Stripe SDK's token model (see com.stripe.android.Stripe in this folder). The
 * stand-in never creates one.
 */
public class Token {
    private String id;

    public String getId() {
        return id;
    }
}
