/*
 * Hosts the box version screen. It injects its repository, reads the box id from the launching
 * intent, puts a BoxVersionFragment into the content frame and connects the fragment to the
 * repository through a BoxUpgradePresenter.
 */
package com.renrivel.renrivel.screens.box.version;

import android.os.Bundle;

import app.util.FragmentTransactionKt;

import com.renrivel.renrivel.R;
import com.renrivel.renrivel.box.cache.BoxRepository;
import com.renrivel.renrivel.screens.common.ToolbarActivity;

public final class BoxVersionActivity extends ToolbarActivity {

  public BoxRepository boxRepository;

  public final BoxRepository getBoxRepository() {
    return boxRepository;
  }

  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    getActivityComponent().inject(this);

    setContentView(R.layout.base_activity_basic);

    final var boxId = getIntent().getStringExtra("KEY_BOX_ID");

    setupToolbar();

    var fragment =
        (BoxVersionFragment)
            getSupportFragmentManager().findFragmentById(R.id.content_frame);

    // After recreation the fragment manager already holds the fragment, so it is reused rather
    // than added twice. A new presenter is still built each time.
    if (fragment == null) {
      fragment = BoxVersionFragment.Companion.newInstance();
      FragmentTransactionKt.addFragment(
          getSupportFragmentManager(),
          fragment, R.id.content_frame);
    }

    new BoxUpgradePresenter(getBoxRepository(), boxId, fragment);
  }
}
