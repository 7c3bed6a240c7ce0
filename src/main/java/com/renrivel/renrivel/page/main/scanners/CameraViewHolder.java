/*
 * Fills one recycled row from a Robot: its name, the box site's name, an upgrade notice, the box
 * connection status and, only while the box is online, the camera run status. bind drives every
 * step and must run on each reuse, because each helper sets text and also resets the visibility or
 * listeners left by the previous robot. The row click goes through a throttle helper, and the
 * delete icon calls onDelete directly, each with the robot from the latest bind.
 */
package com.renrivel.renrivel.page.main.scanners;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.renrivel.renrivel.R;
import com.renrivel.renrivel.ResourceIds;
import com.renrivel.renrivel.core.entity.Robot;
import com.renrivel.renrivel.utils.ClickThrottleKt;
import app.util.ViewColors;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CameraViewHolder extends RecyclerView.ViewHolder {

  private final View containerView;
  private final Function1<Robot, Unit> onClick;
  private final Function1<Robot, Unit> onDelete;

  public CameraViewHolder(
          @NonNull View containerView,
          @NonNull Function1<? super Robot, Unit> onClick,
          @NonNull Function1<? super Robot, Unit> onDelete
  ) {
    super(containerView);
    this.containerView = containerView;
    this.onClick = (Function1<Robot, Unit>) onClick;
    this.onDelete = (Function1<Robot, Unit>) onDelete;
  }

  public View getContainerView() {
    return this.containerView;
  }

  /**
   * UPGRADABLE shows red text and UPGRADING shows blue; every other state hides the label with
   * INVISIBLE, so it keeps its space in the layout.
   */
  private void updateUpgradeStatus(Robot.RobotBox.UpgradeState state) {
    Context context = getContainerView()
            .findViewById(ResourceIds.tv_upgrade_status).getContext();
    switch (state) {
      case UPGRADABLE:
        // Visibility is set again here because a recycled row may still carry INVISIBLE from an
        // earlier robot.
        getContainerView().findViewById(ResourceIds.tv_upgrade_status).setVisibility(View.VISIBLE);
        ((TextView) getContainerView().findViewById(ResourceIds.tv_upgrade_status))
                .setText(R.string.box_new_version_available);
        ((TextView) getContainerView().findViewById(ResourceIds.tv_upgrade_status)).setTextColor(
                ContextCompat.getColor(context, R.color.foundation_red));
        break;
      case UPGRADING:
        getContainerView().findViewById(ResourceIds.tv_upgrade_status).setVisibility(View.VISIBLE);
        ((TextView) getContainerView().findViewById(ResourceIds.tv_upgrade_status))
                .setText(R.string.box_upgrading);
        ((TextView) getContainerView().findViewById(ResourceIds.tv_upgrade_status)).setTextColor(
                ContextCompat.getColor(context, R.color.foundation_blue));
        break;
      default:
        getContainerView().findViewById(ResourceIds.tv_upgrade_status).setVisibility(View.INVISIBLE);
        break;
    }
  }

  private void setCameraName(@NonNull String name) {
    ((TextView) this.containerView.findViewById(ResourceIds.tv_cam_name)).setText(name);
  }

  private void updateCameraStatus(Robot.RunState runState) {
    Context context = getContainerView()
            .findViewById(ResourceIds.tv_cam_status).getContext();
    // READY and RUNNING share the online label; any other state leaves the text and color from the
    // previous bind.
    switch (runState) {
      case READY:
      case RUNNING: {
        ((TextView) getContainerView().findViewById(ResourceIds.tv_cam_status))
                .setText(context.getString(R.string.cam_online));
        ViewColors.setTextColorRes((TextView) getContainerView()
                        .findViewById(ResourceIds.tv_cam_status),
                R.color.foundation_green);
        break;
      }
      case PROCESSING: {
        ((TextView) getContainerView().findViewById(ResourceIds.tv_cam_status))
                .setText(context.getString(R.string.cam_processing));
        ViewColors.setTextColorRes((TextView) getContainerView()
                        .findViewById(ResourceIds.tv_cam_status),
                R.color.foundation_g3);
        break;
      }
      case OFFLINE: {
        ((TextView) getContainerView().findViewById(ResourceIds.tv_cam_status))
                .setText(context.getString(R.string.cam_offline));
        ViewColors.setTextColorRes((TextView) getContainerView()
                        .findViewById(ResourceIds.tv_cam_status),
                R.color.foundation_red);
        break;
      }
      default:
        break;
    }
  }

  private void updateBoxStatus(
          Robot.RunState runState,
          Robot.RobotBox.ConnectionStatus connectionStatus
  ) {
    Context context = getContainerView()
            .findViewById(ResourceIds.tv_box_status).getContext();
    // ONLINE makes the camera status line visible and fills it, OFFLINE removes it with GONE, and
    // any other value changes neither line.
    switch (connectionStatus) {
      case ONLINE: {
        ((TextView) getContainerView()
                .findViewById(ResourceIds.tv_box_status))
                .setText(context.getString(R.string.box_online));
        ViewColors.setTextColorRes((TextView) getContainerView()
                        .findViewById(ResourceIds.tv_box_status),
                R.color.foundation_green);
        // camera status text
        ((TextView) getContainerView().findViewById(ResourceIds.tv_cam_status))
                .setVisibility(View.VISIBLE);
        // Runs after the line is made visible, so a row that was GONE for an offline box shows its
        // status again.
        updateCameraStatus(runState);
        break;
      }
      case OFFLINE: {
        ((TextView) getContainerView().findViewById(ResourceIds.tv_box_status))
                .setText(context.getString(R.string.box_offline));
        ViewColors.setTextColorRes((TextView) getContainerView()
                        .findViewById(ResourceIds.tv_box_status),
                R.color.foundation_red);
        // camera status text
        ((TextView) getContainerView().findViewById(ResourceIds.tv_cam_status))
                .setVisibility(View.GONE);
        break;
      }
      default:
        break;
    }
  }

  /**
   * Set on each bind so the lambda captures the current robot; otherwise a reused row would delete
   * the robot it showed before.
   */
  private void setDeleteClickListener(Robot camera) {
    ((ImageView) getContainerView().findViewById(ResourceIds.iv_delete))
            .setOnClickListener(v -> {
              onDelete.invoke(camera);
            });
  }

  private void setBoxId(@NonNull String id) {
    ((TextView) this.containerView.findViewById(ResourceIds.tv_box_id)).setText(id);
  }

  /**
   * camera.getBox() is dereferenced without a check, so the robot must have a box. A missing site,
   * or a site whose name is null, shows as an empty box id.
   */
  public void bind(@NonNull Robot camera) {
    this.setCameraName(camera.getName());
    var camBC = camera.getBox().getSite();
    var deviceName = "";
    if (camBC != null && camBC.getName() != null) {
      deviceName = camBC.getName();
    }
    this.setBoxId(deviceName);
    this.updateUpgradeStatus(camera.getBox().getVersionState());
    this.updateBoxStatus(camera.getState(), camera.getBox().getConnectionState());

    var layout = this.containerView.findViewById(ResourceIds.layout);
    // The raw Function0 adapter lets Kotlin call invoke, which runs the click and returns
    // Unit.INSTANCE as the Kotlin signature requires.
    ClickThrottleKt.throttleViewClick(layout, new Function0() {
      public void run() {
        onClick.invoke(camera);
      }

      public Object invoke() {
        this.run();
        return Unit.INSTANCE;
      }
    });

    this.setDeleteClickListener(camera);
  }
}
