/*
 * Hosts the mac search screen. After injection it sets the basic layout and toolbar, then reuses
 * the fragment already in content_frame or adds a new one built with the intent's robot id. On
 * every onCreate it then creates a RobotMacSearchPresenter bound to that fragment.
 */
package com.renrivel.renrivel.page.robot.macsearch;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.renrivel.renrivel.R;
import com.renrivel.renrivel.data.aivr.AivrClient;
import com.renrivel.renrivel.screens.common.ToolbarActivity;

import kotlin.jvm.internal.Intrinsics;

import app.util.FragmentTransactionKt;

public final class RobotMacSearchActivity extends ToolbarActivity {


    /**
     * Set by injection in onCreate; reading it through the getter before then throws.
     */
    public AivrClient aivrService;

    public final AivrClient getAivrService() {
        AivrClient service = this.aivrService;
        if (service == null) {
            Intrinsics.throwUninitializedPropertyAccessException("aivrService");
            throw null;
        }

        return service;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getActivityComponent().inject(this);
        this.setContentView(R.layout.base_activity_basic);
        String robotId = this.getIntent().getStringExtra("KEY_ROBOT_ID");
        this.setupToolbar();
        RobotMacSearchFragment existing = (RobotMacSearchFragment)this.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        RobotMacSearchFragment fragment = existing;
        if (existing == null) {
            fragment = RobotMacSearchFragment.factory.newInstance(robotId);
            FragmentManager fragmentManager = getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");

            FragmentTransactionKt.addFragment(fragmentManager, fragment,  R.id.content_frame);
        }

        // A new presenter is created on each onCreate, also when the existing fragment was reused.
        new RobotMacSearchPresenter(robotId, getAivrService(), fragment);
    }


}
