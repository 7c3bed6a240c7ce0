/*
 * Hosts the camera search screen. It reads the searched camera list and the box id from the
 * launching intent, and adds a DeviceSearchFragment to the content frame only if none is there
 * yet. It then pairs that fragment with a new presenter that holds the list.
 */
package com.renrivel.renrivel.page.camera.search;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.renrivel.renrivel.R;
import com.renrivel.renrivel.core.entity.CameraInfo;
import com.renrivel.renrivel.screens.common.ToolbarActivity;

import java.util.ArrayList;

import app.util.FragmentTransactionKt;

public final class DeviceSearchedActivity extends ToolbarActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.base_activity_basic);
    setupToolbar();

    // Null when the extra is absent; the presenter then shows the no-camera message.
    ArrayList<CameraInfo> devices = getIntent().getParcelableArrayListExtra("KEY_CAMERA_SEARCHED_LIST");
    String boxId = getIntent().getStringExtra("KEY_BOX_ID");

    // After recreation the fragment manager restores the existing fragment, so reusing it avoids
    // adding a second copy.
    DeviceSearchFragment searchFragment = (DeviceSearchFragment) getSupportFragmentManager()
        .findFragmentById(R.id.content_frame);
    if (searchFragment == null) {
      searchFragment = DeviceSearchFragment.Companion.newInstance(boxId);
      FragmentManager fm = getSupportFragmentManager();
      FragmentTransactionKt.addFragment(fm, searchFragment, R.id.content_frame);
    }
    // A new presenter is built on every onCreate, including recreation. Its constructor attaches
    // it to the fragment, so the result need not be kept.
    new DeviceSearchPresenter(searchFragment, devices);
  }
}
