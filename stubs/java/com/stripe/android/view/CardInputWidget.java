package com.stripe.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.stripe.android.model.Card;

/**
 * Stand-in for the Stripe SDK's card entry widget (see com.stripe.android.Stripe in this folder).
 * It takes no card number, so getCard() has no card to give and returns null, as the real widget
 * does while its entry is incomplete.
 */
public class CardInputWidget extends LinearLayout {
    public CardInputWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Card getCard() {
        return null;
    }
}
