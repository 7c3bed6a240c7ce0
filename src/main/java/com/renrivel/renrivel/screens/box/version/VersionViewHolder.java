/*
 * Binds one agent entry to a version row. bind fills the summary from the current agent, shows the
 * newest version if one exists, and shows upgrade progress or failure if an upgrade entry exists.
 * It finally hides the upgrade-related views when the agent is marked not upgradable. Each branch
 * sets visibility and colors both ways because rows are recycled and would otherwise keep a
 * previous entry's state.
 */
package com.renrivel.renrivel.screens.box.version;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.renrivel.renrivel.R;
import com.renrivel.renrivel.ResourceIds;
import com.renrivel.renrivel.networking.boxes.Agents;

public final class VersionViewHolder extends RecyclerView.ViewHolder {

  /**
   * The inflated row. Every child view is found through it with findViewById on each bind.
   */
  private final View containerView;

  public VersionViewHolder(final View containerView) {
    super(containerView);
    this.containerView = containerView;
  }

  private void hideUnavailableViews(final Agents agents) {
    final var agent = agents.getAgent();
    // Only an explicit false hides anything. A null agent or a null upgradable flag leaves every
    // view as bound.
    final var unAvailable = agent != null && Boolean.FALSE.equals(agent.getUpgradable());

    if (!unAvailable) return;

    getContainerView().findViewById(ResourceIds.tvNewVersion).setVisibility(View.GONE);
    getContainerView().findViewById(ResourceIds.tvUpgradeStatus).setVisibility(View.GONE);
    getContainerView().findViewById(ResourceIds.tvFailedReason).setVisibility(View.GONE);
    getContainerView().findViewById(ResourceIds.tvUpgrade).setVisibility(View.GONE);
  }

  private void bindSummary(final Agents.Agent agent) {
    // A null current agent leaves name, version and status untouched.
    if (agent == null) return;

    final var name = agent.getName();
    ((TextView) getContainerView().findViewById(ResourceIds.tvName))
        .setText(name == null ? null : name.getLabel());

    ((TextView) getContainerView().findViewById(ResourceIds.tvCurrentVersion)).setText(
        ((TextView) getContainerView().findViewById(ResourceIds.tvCurrentVersion)).getContext().getString(
            R.string.current_version, agent.getVersion()));

    // A null upgradable flag falls into the else branch, which shows the row as up to date with no
    // upgrade button.
    if (Boolean.TRUE.equals(agent.getUpgradable())) {
      ((TextView) getContainerView().findViewById(ResourceIds.tvStatus)).setText(
          R.string.new_version_available);
      ((TextView) getContainerView().findViewById(ResourceIds.tvStatus)).setTextColor(
          ContextCompat.getColor(
              ((TextView) getContainerView().findViewById(ResourceIds.tvStatus)).getContext(),
              R.color.foundation_red));

      ((TextView) getContainerView().findViewById(ResourceIds.tvUpgrade)).setVisibility(
          View.VISIBLE);
    } else {
      ((TextView) getContainerView().findViewById(ResourceIds.tvStatus)).setText(
          R.string.updated);
      ((TextView) getContainerView().findViewById(ResourceIds.tvStatus)).setTextColor(
          ContextCompat.getColor(
              ((TextView) getContainerView().findViewById(ResourceIds.tvStatus)).getContext(),
              R.color.foundation_green));

      ((TextView) getContainerView().findViewById(ResourceIds.tvUpgrade)).setVisibility(
          View.GONE);
    }

    // Checked after the upgradable branch so it overrides the status text and color. The upgrade
    // button's visibility from that branch is kept, so an upgradable agent that is upgrading shows
    // "updating" in blue with the button still visible.
    if (Boolean.TRUE.equals(agent.getUpgrading())) {
      ((TextView) getContainerView().findViewById(ResourceIds.tvStatus)).setText(
          R.string.updating);
      ((TextView) getContainerView().findViewById(ResourceIds.tvStatus)).setTextColor(
          ContextCompat.getColor(
              ((TextView) getContainerView().findViewById(ResourceIds.tvStatus)).getContext(),
              R.color.foundation_blue));
    }
  }

  private void bindNewVersion(final Agents.Agent latest) {
    // With no newer version the line is hidden instead of keeping old text.
    if (latest == null) {
      getContainerView().findViewById(ResourceIds.tvNewVersion).setVisibility(View.GONE);
    } else {
      getContainerView().findViewById(ResourceIds.tvNewVersion).setVisibility(View.VISIBLE);
      ((TextView) getContainerView().findViewById(ResourceIds.tvNewVersion)).setText(
          ((TextView) getContainerView().findViewById(ResourceIds.tvNewVersion)).getContext().getString(
              R.string.new_version, latest.getVersion()));
    }
  }

  private void bindUpgradeStatus(final Agents.Agent upgrading) {
    // Without an upgrade entry, both the status and the failure reason are hidden.
    if (upgrading == null) {
      getContainerView().findViewById(ResourceIds.tvUpgradeStatus).setVisibility(View.GONE);
      getContainerView().findViewById(ResourceIds.tvFailedReason).setVisibility(View.GONE);
    } else {
      getContainerView().findViewById(ResourceIds.tvUpgradeStatus).setVisibility(View.VISIBLE);
      final var status = upgrading.getStatus();
      ((TextView) getContainerView().findViewById(ResourceIds.tvUpgradeStatus)).setText(
          ((TextView) getContainerView().findViewById(ResourceIds.tvUpgradeStatus)).getContext().getString(
              R.string.upgrade_status, status == null ? null : status.getLabel()));

      // Only an explicit failed value of true shows red text and the reason. False or null shows
      // blue text and hides the reason.
      if (Boolean.TRUE.equals(upgrading.getFailed())) {
        ((TextView) getContainerView().findViewById(ResourceIds.tvUpgradeStatus)).setTextColor(
            ContextCompat
                .getColor(((TextView) getContainerView().findViewById(ResourceIds.tvUpgradeStatus)).getContext(),
                    R.color.foundation_red));

        getContainerView().findViewById(ResourceIds.tvFailedReason).setVisibility(View.VISIBLE);
        ((TextView) getContainerView().findViewById(ResourceIds.tvFailedReason)).setText(
            upgrading.getFailedReason());
      } else {
        ((TextView) getContainerView().findViewById(ResourceIds.tvUpgradeStatus)).setTextColor(
            ContextCompat
                .getColor(((TextView) getContainerView().findViewById(ResourceIds.tvUpgradeStatus)).getContext(),
                    R.color.foundation_blue));

        getContainerView().findViewById(ResourceIds.tvFailedReason).setVisibility(View.GONE);
      }
    }
  }

  public View getContainerView() {
    return containerView;
  }

  /**
   * Order matters: hideUnavailableViews runs last so its GONE calls override visibility set by the
   * earlier steps. For example, for an agent with upgradable false and a newer version,
   * bindNewVersion first shows the new-version line, then hideUnavailableViews hides it again.
   */
  public final void bind(final Agents agent) {
    bindSummary(agent.getAgent());
    bindNewVersion(agent.getLatestAgent());
    bindUpgradeStatus(agent.getUpgradingAgent());
    hideUnavailableViews(agent);
  }
}
