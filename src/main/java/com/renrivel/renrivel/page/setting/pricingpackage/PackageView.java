/*
 * Contract between PackagePresenter and its screen: show a package list, or show a confirmation
 * dialog whose title, button text and action may each be null.
 */
package com.renrivel.renrivel.page.setting.pricingpackage;

import com.renrivel.renrivel.networking.payment.Pricing;
import com.renrivel.renrivel.screens.common.BaseView;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface PackageView extends BaseView<PackagePresenter> {

    /**
     * The presenter passes null for everything except the message when it reports bad data.
     */
    void onConfirm(String title, String message, String positiveText,
            Function1<? super androidx.fragment.app.DialogFragment, Unit> action);

    void showPackages(List<Pricing.Package> list);
}
