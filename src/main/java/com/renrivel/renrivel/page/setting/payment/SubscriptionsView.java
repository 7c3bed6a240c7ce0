/*
 * Declares what a subscriptions screen shows, tied to a PaymentView through BaseView. This covers
 * refresh and progress state, the payment card, a list of selectable subscriptions, a message
 * given by resource id, and a confirm prompt whose callback receives the dialog fragment.
 */
package com.renrivel.renrivel.page.setting.payment;

import androidx.fragment.app.DialogFragment;

import com.renrivel.renrivel.networking.payment.BoxSubscription;
import com.renrivel.renrivel.networking.payment.PaymentCard;
import com.renrivel.renrivel.screens.common.BaseView;

import app.core.base.list.SelectableItem;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface SubscriptionsView extends BaseView<PaymentView> {
  void setRefreshing(boolean refreshing);

  void showPaymentMethod(PaymentCard paymentCard);

  void showSubscriptions(List<SelectableItem<BoxSubscription>> list);

  void setProgressVisible(boolean isVisible);

  void showMessage(int messageRes);

  void onConfirm(String title, String message, String confirmText, Function1<? super DialogFragment, Unit> onConfirmed);
}
