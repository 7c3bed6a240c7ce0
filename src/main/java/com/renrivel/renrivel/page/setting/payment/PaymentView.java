/*
 * Declares the calls a payment screen's presenter handles. These cover activity results, the
 * add-card form, card details, the checkout outcome, errors, loading, and showing a subscription
 * or its change. Only onDialogCancelled has a body, an empty default, so implementers may leave it
 * out.
 */
package com.renrivel.renrivel.page.setting.payment;

import android.content.Intent;

import com.stripe.android.model.Card;
import com.renrivel.renrivel.networking.payment.BoxSubscription;
import com.renrivel.renrivel.networking.payment.CardForm;
import com.renrivel.renrivel.screens.common.BasePresenter;

import app.core.base.list.SelectableItem;

public interface PaymentView extends BasePresenter {
    void onActivityResult(int requestCode, int resultCode, Intent data);

    void showAddCardForm();

    void showCardDetails(Card card);

    void showCheckoutResult(CardForm cardForm);

    void showError();

    void showLoading();

    void showSubscription(SelectableItem<BoxSubscription> item);

    void showSubscriptionChange(SelectableItem<BoxSubscription> item);

    /**
     * A card dialog was closed without submitting: nothing was sent, so nothing changes.
     */
    default void onDialogCancelled() {
    }
}
