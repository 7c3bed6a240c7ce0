/*
 * Hosts the claim screen: it injects two repositories, shows an AddBoxFragment in the content
 * frame and wires a ScanToAddPresenterImpl to that fragment. The add type from the launching
 * Intent goes to both the fragment and the presenter, and the presenter uses it to choose between
 * claiming a box and claiming a robot.
 */
package com.renrivel.renrivel.screens.box.add;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.renrivel.renrivel.R;
import com.renrivel.renrivel.box.cache.BoxRepository;
import com.renrivel.renrivel.data.robot.RobotRepository;
import com.renrivel.renrivel.screens.common.ToolbarActivity;

import app.util.FragmentTransactionKt;

import kotlin.jvm.internal.Intrinsics;

public final class ScanToAddActivity extends ToolbarActivity {

  public BoxRepository boxRepository;
  public RobotRepository robotRepository;

  /**
   * Throws while the field is still null; onCreate reads it only after inject(this).
   */
  public final BoxRepository getBoxRepository() {
    BoxRepository boxRepository = this.boxRepository;
    if (boxRepository == null) {
      Intrinsics.throwUninitializedPropertyAccessException("boxRepository");
      throw null;
    }
    return boxRepository;
  }

  public final RobotRepository getRobotRepository() {
    RobotRepository robotRepository = this.robotRepository;
    if (robotRepository == null) {
      Intrinsics.throwUninitializedPropertyAccessException("robotRepository");
      throw null;
    }
    return robotRepository;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getActivityComponent().inject(this);
    setContentView(R.layout.base_activity_basic);

    setupToolbar();

    // A missing extra gives -1, which matches neither type the presenter handles, so submitting
    // then does nothing.
    int addType = getIntent().getIntExtra("KEY_ADD_TYPE", -1);
    AddBoxFragment fragment =
        (AddBoxFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
    // After recreation the fragment manager already holds the fragment, so it is reused rather
    // than added twice; the presenter below is still built anew and attaches to it.
    if (fragment == null) {
      fragment = AddBoxFragment.Companion.newAddBoxFragment(addType);
      FragmentManager fm = getSupportFragmentManager();
      Intrinsics.checkNotNullExpressionValue(fm, "supportFragmentManager");
      FragmentTransactionKt.addFragment(fm, fragment, R.id.content_frame);
    }

    new ScanToAddPresenterImpl(getBoxRepository(), getRobotRepository(), fragment, addType);
  }
}
