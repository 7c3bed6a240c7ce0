/*
 * Lets the user pick a server before signing in. The continue button maps a typed workspace name
 * to a fixed ServerEnvironment on the injected UserSession. The default-workspace text may instead
 * switch to the session's default server. Both paths then open SignInActivity and finish the host.
 * The session is injected in onCreate, before the view and its click handlers exist, so the
 * handlers can rely on getUserContext.
 */
package com.renrivel.renrivel.screens.boarding.workspace;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.renrivel.renrivel.R;
import com.renrivel.renrivel.ResourceIds;
import com.renrivel.renrivel.context.Region;
import com.renrivel.renrivel.context.ServerEnvironment;
import com.renrivel.renrivel.context.UserSession;
import com.renrivel.renrivel.screens.boarding.signin.SignInActivity;
import com.renrivel.renrivel.screens.common.BaseNavigationFragment;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class WorkspaceFragment extends BaseNavigationFragment {

  public static final Factory factory = new Factory(null);
  /**
   * Set by injection in onCreate; getUserContext throws an uninitialized property exception while
   * it is still null.
   */
  public UserSession userContext;

  public static final class Factory {
    private Factory() {
    }

    public final WorkspaceFragment create() {
      return new WorkspaceFragment();
    }

    public Factory(DefaultConstructorMarker defaultConstructorMarker) {
      this();
    }
  }

  private static final void onContinueClicked(WorkspaceFragment fragment, View it) {
    Intrinsics.checkNotNullParameter(fragment, "this$0");
    View root = fragment.getView();
    // String.valueOf turns a null Editable into the four characters "null", so the comparisons
    // below always see a non-null value. Such a value falls into the unknown-name branch.
    CharSequence text = String.valueOf(((TextInputEditText) (root == null ? null : root.findViewById(ResourceIds.workspaceInput))).getText());
    // Known workspace names select a fixed server before signing in.
    if (Intrinsics.areEqual(text, "wanda")) {
      fragment.getUserContext().switchServer(ServerEnvironment.CHINA_WANDA);
      fragment.navigateToSignIn();
    } else if (Intrinsics.areEqual(text, "poly")) {
      fragment.getUserContext().switchServer(ServerEnvironment.POLY);
      fragment.navigateToSignIn();
    } else if (Intrinsics.areEqual(text, "prod")) {
      fragment.getUserContext().switchServer(ServerEnvironment.PROD);
      fragment.navigateToSignIn();
    } else if (text.length() == 0) {
      View layoutRoot = fragment.getView();
      ((TextInputLayout) (layoutRoot == null ? null : layoutRoot.findViewById(ResourceIds.workspaceInputLayout))).setError("");
    } else {
      // Matching above is exact and case-sensitive, so any other name, such as "Prod" or "prod "
      // with a trailing space, shows the non_existed_url message and stays on this screen.
      View layoutRoot = fragment.getView();
      ((TextInputLayout) (layoutRoot != null ? layoutRoot.findViewById(ResourceIds.workspaceInputLayout) : null)).setError(fragment.getString(R.string.non_existed_url));
    }
  }

  /**
   * Switches to the session's default server only when Region.QA's value differs from "prod";
   * otherwise the current server is kept. Navigation to sign-in happens in both cases.
   */
  private static final void onDefaultEnvClicked(WorkspaceFragment this$0, View it) {
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    if (!Intrinsics.areEqual("prod", Region.QA.getValue())) {
      this$0.getUserContext().switchServer(this$0.getUserContext().getDefaultServer());
    }
    this$0.navigateToSignIn();
  }

  /**
   * overridePendingTransition runs right after startActivity(intent) and before finish(). Finishing the host
   * keeps workspace selection off the back stack beneath sign-in.
   */
  private final void navigateToSignIn() {
    Intent intent = new Intent(getContext(), SignInActivity.class);
    startActivity(intent);
    Activity activity = getActivity();
    if (activity != null) {
      activity.overridePendingTransition(R.anim.enter, R.anim.exit);
    }
    Activity hostActivity = getActivity();
    if (hostActivity != null) {
      hostActivity.finish();
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(view, "view");
    super.onViewCreated(view, savedInstanceState);
    View root = getView();
    TextView textViewChinaUrl = (TextView) (root == null ? null : root.findViewById(ResourceIds.workspaceUrlText));
    // The workspace URL text is replaced with the CN string only when Region.CN's value equals
    // "prod"; otherwise the layout's own text stays.
    if (Intrinsics.areEqual("prod", Region.CN.getValue())) {
      textViewChinaUrl.setText(getString(R.string.work_space_url_cn));
    }
    View buttonRoot = getView();
    View continueButton = buttonRoot == null ? null : buttonRoot.findViewById(ResourceIds.continueButton);
    ((MaterialButton) continueButton).setOnClickListener(clicked -> onContinueClicked(this, clicked));
    // Both click handlers are bound once the view exists, and each reads the fields from getView()
    // at click time.
    View textRoot = getView();
    ((TextView) (textRoot != null ? textRoot.findViewById(ResourceIds.useDefaultWorkspaceText) : null)).setOnClickListener(clicked -> onDefaultEnvClicked(this, clicked));
  }

  public final UserSession getUserContext() {
    UserSession userSession = this.userContext;
    if (userSession != null) {
      return userSession;
    }
    Intrinsics.throwUninitializedPropertyAccessException("userContext");
    throw null;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injects userContext before onCreateView and onViewCreated run, so it is set by the time any
    // click handler calls getUserContext.
    getActivityComponent().inject(this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    // Inflated without attaching; the fragment manager adds the returned view to the container.
    return inflater.inflate(R.layout.fragment_worksapce, container, false);
  }
}
