/*
 * Feeds the packages of one Pricing to a PackageView. The constructor registers the presenter with
 * the view, and each onStart pushes the list again. When the pricing or its package list is null,
 * it shows an error dialog instead.
 */
package com.renrivel.renrivel.page.setting.pricingpackage;

import com.renrivel.renrivel.networking.payment.Pricing;
import com.renrivel.renrivel.screens.common.BasePresenter;

import java.util.List;

public final class PackagePresenter implements BasePresenter {

    private final PackageView view;
    private final Pricing pricing;
    private boolean ready;

    public PackagePresenter(PackageView view, Pricing pricing) {
        this.view = view;
        this.pricing = pricing;
        ready = true;
        // This comes last so the view receives a presenter whose fields are already set.
        view.setPresenter(this);
    }

    @Override
    public void onStart() {
        // This runs on every start, so returning to the screen re-sends the same list.
        pushPackages();
    }

    @Override
    public void onDestroy() {
    }

    private void pushPackages() {
        if (!ready) {
            return;
        }
        Pricing pricing = this.pricing;
        List<Pricing.Package> packages;
        if (pricing == null) {
            packages = null;
        } else {
            packages = pricing.getPackages();
        }
        // An empty list is not treated as an error and shows as an empty screen; only a null
        // pricing or null packages open the dialog.
        if (packages == null) {
            view.onConfirm(null, "Bad Data. No pricing or no packages available.", null, null);
            return;
        }
        view.showPackages(packages);
    }
}
