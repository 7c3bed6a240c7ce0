/*
 * Hosts the robot agent-version screen. Once injection fills the repository, it inflates the basic
 * layout and reads the robot id from the launching intent. It then reuses the version fragment
 * already in the content frame or adds a new one, and builds a presenter for that fragment. The
 * presenter registers itself on the fragment through setPresenter in its constructor, so each
 * onCreate, including one after recreation, attaches a fresh presenter to whichever fragment sits
 * in the frame.
 */
package com.renrivel.renrivel.page.robot.version;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import app.util.FragmentTransactionKt;

import com.renrivel.renrivel.R;
import com.renrivel.renrivel.data.robot.RobotRepository;
import com.renrivel.renrivel.screens.common.ToolbarActivity;

import kotlin.jvm.internal.Intrinsics;

public final class RobotVersionActivity extends ToolbarActivity {
    public RobotRepository robotRepository;

    /**
     * Returns the injected repository; while the field is still unset it throws Kotlin's
     * uninitialized-property exception instead of returning null.
     */
    public final RobotRepository getRobotRepository() {
        RobotRepository robotRepository = this.robotRepository;
        if (robotRepository != null) {
            return robotRepository;
        }
        Intrinsics.throwUninitializedPropertyAccessException("robotRepository");
        // Never reached, because the call above always throws; it only ends the method for the
        // compiler.
        throw null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before getRobotRepository() below, which throws while the field is unset.
        getActivityComponent().inject(this);

        setContentView(R.layout.base_activity_basic);

        // Null when the intent lacks the extra; the presenter constructor then fails on its
        // non-null check.
        String robotId = getIntent().getStringExtra("KEY_ROBOT_ID");

        setupToolbar();

        // After recreation the fragment manager restores the earlier fragment, so a new one is
        // added only when the frame is empty.
        RobotVersionFragment fragment = (RobotVersionFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
        if (fragment == null) {
            fragment = RobotVersionFragment.Companion.create();
            FragmentManager fragmentManager = getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");


            FragmentTransactionKt.addFragment(fragmentManager,
                        fragment,
                        R.id.content_frame);
        }

        new RobotVersionPresenterImpl(getRobotRepository(), robotId, fragment);
    }
}
