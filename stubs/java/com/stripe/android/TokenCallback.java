package com.stripe.android;

import com.stripe.android.model.Token;

/**
 * Stand-in for the Stripe SDK's token callback (see Stripe in this folder).
 */
public interface TokenCallback {
    void onError(Exception error);

    void onSuccess(Token token);
}
