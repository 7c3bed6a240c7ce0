/*
 * Assigns the given ApiClient to the activity's httpDataSource field, nothing more.
 */
package com.renrivel.renrivel.page.setting.payment;

import com.renrivel.renrivel.api.ApiClient;

public final class PaymentActivityInjector {
  public static void injectPresenter(final PaymentActivity inst, final ApiClient apiClient) {
    inst.httpDataSource = apiClient;
  }
}
