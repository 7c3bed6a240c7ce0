/*
 * Hosts the payment settings screen: once injection sets the API client, it inflates the basic
 * layout, sets up the toolbar, reuses the payment fragment already in the content frame or adds a
 * new one, and builds a payment presenter from the client and that fragment.
 */
package com.renrivel.renrivel.page.setting.payment;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import app.util.FragmentTransactionKt;

import com.renrivel.renrivel.R;
import com.renrivel.renrivel.api.ApiClient;
import com.renrivel.renrivel.screens.common.ToolbarActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PaymentActivity extends ToolbarActivity {
    public ApiClient httpDataSource;

    /**
     * Throws Kotlin's uninitialized-property exception when the field has not been set by
     * inject(this) yet.
     */
    public final ApiClient getHttpDataSource() {
        ApiClient apiClient = this.httpDataSource;
        if (apiClient != null) {
            return apiClient;
        }
        Intrinsics.throwUninitializedPropertyAccessException("httpDataSource");
        // Never reached, because the call above always throws; it only ends the method for the
        // compiler.
        throw null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before getHttpDataSource() at the end of onCreate, which throws while the field
        // is unset.
        this.getActivityComponent().inject(this);

        this.setContentView(R.layout.base_activity_basic);

        this.setupToolbar();

        PaymentFragment payFragment = (PaymentFragment) this.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // Null only on a fresh start; after recreation the restored fragment is reused and
        // receives the new presenter.
        if (payFragment == null) {
            payFragment = PaymentFragment.companion.newInstance();
            FragmentManager fragmentManager = this.getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");

            FragmentTransactionKt.addFragment(fragmentManager,
                                 payFragment,
                                R.id.content_frame);
        }

        new PaymentPresenter(this.getHttpDataSource(), payFragment);
    }
}
