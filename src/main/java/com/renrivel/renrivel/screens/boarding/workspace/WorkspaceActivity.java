package com.renrivel.renrivel.screens.boarding.workspace;

import android.os.Bundle;

import androidx.fragment.app.n_2;

import app.util.FragmentTransactionKt;

import com.renrivel.renrivel.R;
import com.renrivel.renrivel.screens.common.ToolbarActivity;

import k.b0.c.h_2;

/**
 * Hosts WorkspaceFragment in the activity_signin layout. Unlike SignUpActivity, it injects nothing
 * itself.
 */
public final class WorkspaceActivity extends ToolbarActivity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_signin);
    WorkspaceFragment workspaceFragment = (WorkspaceFragment) m().g0(R.id.content_frame);
    // A fragment is added only when none is found in content_frame, so a recreated activity keeps
    // a single one.
    if (workspaceFragment == null) {
      WorkspaceFragment.Factory factory = WorkspaceFragment.factory;
      workspaceFragment = factory.create();
      n_2 fragmentManager = m();
      h_2.f(fragmentManager, "supportFragmentManager");
      FragmentTransactionKt.addFragment(fragmentManager, workspaceFragment, R.id.content_frame);
    }
  }
}
