/*
 * Hosts the camera-add screen. Once injection fills aivrService, it inflates the basic layout and
 * reuses or adds a CameraAddFragment in content_frame. It then wires a CameraAddPresenter to that
 * fragment, with the service and the KEY_BOX_ID extra from the intent.
 */
package com.renrivel.renrivel.page.camera.add;

import android.os.Bundle;

import com.renrivel.renrivel.R;
import com.renrivel.renrivel.data.aivr.AivrClient;
import com.renrivel.renrivel.screens.common.ToolbarActivity;

import app.util.FragmentTransactionKt;

public final class CameraAddActivity extends ToolbarActivity {

  public AivrClient aivrService;

  public final AivrClient getAivrService() {
    return aivrService;
  }

  @Override
  protected void onCreate(Bundle icicle) {
    super.onCreate(icicle);
    // Must run before getAivrService is read at the end of onCreate, or the presenter receives the
    // unset field.
    getActivityComponent().inject(this);

    setContentView(R.layout.base_activity_basic);
    setupToolbar();

    String boxId = getIntent().getStringExtra("KEY_BOX_ID");

    // After recreation the restored fragment is reused instead of adding a second one, but a new
    // presenter is still built on each onCreate.
    CameraAddFragment fragment =
        (CameraAddFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
    if (fragment == null) {
      fragment = CameraAddFragment.FACTORY.newInstance(boxId);
      FragmentTransactionKt.addFragment(
          getSupportFragmentManager(),
          fragment,
          R.id.content_frame
      );
    }

    new CameraAddPresenter(getAivrService(), fragment, boxId);
  }
}
