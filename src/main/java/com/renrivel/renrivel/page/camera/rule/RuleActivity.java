/*
 * Hosts the rule editing screen. It reads a rule, snapshot, box id and robot id from the launching
 * intent, falling back to a default rule when none is passed. On first creation it adds a rule
 * fragment built from these values. It then connects that fragment to a new presenter that also
 * receives the two injected repositories.
 */
package com.renrivel.renrivel.page.camera.rule;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import app.util.FragmentTransactionKt;
import com.renrivel.foundation.entity.Snapshot;
import com.renrivel.renrivel.R;
import com.renrivel.renrivel.box.cache.BoxRepository;
import com.renrivel.renrivel.data.robot.RobotRepository;
import com.renrivel.renrivel.networking.Rule;
import com.renrivel.renrivel.screens.common.ToolbarActivity;

public final class RuleActivity extends ToolbarActivity {
    public BoxRepository boxRepository;

    public final BoxRepository getBoxRepository() {
        return this.boxRepository;
    }

    public RobotRepository robotRepository;

    public final RobotRepository getRobotRepository() {
        return this.robotRepository;
    }

    @Override
    protected void onCreate(Bundle savedInstanceBundle) {
        super.onCreate(savedInstanceBundle);
        // Injection runs before the repository fields are read at the end of this method; if it
        // leaves them unset, the presenter receives nulls.
        this.getActivityComponent().inject(this);
        setContentView(R.layout.activity_rule);
        this.setupToolbar();
        Rule selectedRule = this.getIntent().getParcelableExtra("KEY_RULE_PARCELABLE");
        // A missing rule extra falls back to a default rule, so the fragment and presenter never
        // get a null rule.
        if (selectedRule == null) {
            selectedRule = Rule.CREATOR.createDefaultRule();
        }

        Snapshot snapshot = this.getIntent().getParcelableExtra("KEY_SNAPSHOT_PARCELABLE");
        String boxs = this.getIntent().getStringExtra("KEY_BOX_ID");
        String robotId = this.getIntent().getStringExtra("KEY_ROBOT_ID");
        RuleFragment fragment = (RuleFragment) this.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // A fragment restored after recreation is reused, not replaced, and only a new one gets
        // the intent values as arguments.
        if (fragment == null) {
            fragment = RuleFragment.FACTORY.newInstance(selectedRule, snapshot, boxs, robotId);
            FragmentManager fragmentManager = this.getSupportFragmentManager();
            FragmentTransactionKt.addFragment(fragmentManager, fragment, R.id.content_frame);
        }

        // The presenter is not kept in a field. It is built on every onCreate, recreation
        // included, with whichever fragment the frame now holds.
        new RulePresenter2(fragment, selectedRule, boxs, robotId, this.getBoxRepository(), this.getRobotRepository());
    }
}
