/*
 * Hosts the workspace selection screen by inflating the sign-in layout and placing a
 * WorkspaceFragment in its content frame. The fragment itself handles input, server switching and
 * navigation.
 */
package com.renrivel.renrivel.screens.boarding.workspace;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import app.util.FragmentTransactionKt;

import com.renrivel.renrivel.R;
import com.renrivel.renrivel.screens.common.ToolbarActivity;

import kotlin.jvm.internal.Intrinsics;

public final class WorkspaceActivity extends ToolbarActivity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_signin);
    // A fragment restored after recreation is kept; a new one is added only when the frame is
    // empty, so no duplicate is stacked.
    WorkspaceFragment workspaceFragment = (WorkspaceFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
    if (workspaceFragment == null) {
      WorkspaceFragment.Factory factory = WorkspaceFragment.factory;
      workspaceFragment = factory.create();
      FragmentManager fragmentManager = getSupportFragmentManager();
      Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
      FragmentTransactionKt.addFragment(fragmentManager, workspaceFragment, R.id.content_frame);
    }
  }
}
