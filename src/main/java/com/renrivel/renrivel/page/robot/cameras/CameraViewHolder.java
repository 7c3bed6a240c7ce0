/*
 * Renders one camera row. bind reads the robot from a SelectableItem and fills the row's
 * background, name, site description, box upgrade label and box and camera connection labels, then
 * attaches a throttled click that passes the item back. Views are looked up by id on each bind
 * rather than cached. Each helper writes only its own views, so a row reused for another robot is
 * overwritten except where a switch reaches its default branch.
 */
package com.renrivel.renrivel.page.robot.cameras;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.renrivel.renrivel.R;
import com.renrivel.renrivel.ResourceIds;
import com.renrivel.renrivel.core.entity.Robot;
import com.renrivel.renrivel.c.site.Site;
import com.renrivel.renrivel.utils.ClickThrottleKt;

import app.core.base.list.SelectableItem;
import app.util.ViewColors;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CameraViewHolder extends RecyclerView.ViewHolder {
    private final View containerView;
    private final Function1<? super SelectableItem<Robot>, Unit> onClick;

    public CameraViewHolder(View containerView, Function1<? super SelectableItem<Robot>, Unit> onClick) {
        super(containerView);
        this.containerView = containerView;
        this.onClick = onClick;
    }

    public final void bind(SelectableItem<Robot> camera) {
        Robot robot = camera.getItem();
        boolean selected = camera.isSelected();
        // The root ConstraintLayout carries both the selection background and the click handler.
        ConstraintLayout layout = (ConstraintLayout) getContainerView().findViewById(ResourceIds.layout);
        if (selected) {
            layout.setBackground(
                    ContextCompat.getDrawable(layout.getContext(), R.drawable.camera_select_background));
        } else {
            layout.setBackground(
                    ContextCompat.getDrawable(layout.getContext(), R.drawable.camera_item_background));
        }
        bindCameraName(robot.getName());
        Site site = robot.getBox().getSite();
        // Falls back to an empty string when the box has no site or the site has no name, so a
        // recycled row never keeps an earlier robot's site text.
        String description = "";
        if (site != null) {
            String siteName = site.getName();
            if (siteName != null) {
                description = siteName;
            }
        }
        bindDescription(description);
        // robot.getBox() is called here and above without a null check, so every bound robot must
        // carry a box.
        bindBoxState(robot.getBox().getVersionState());
        bindOnlineState(robot.getState(), robot.getBox().getConnectionState());
        // The callback captures this bind's camera item, so a tap reports the item passed to the
        // most recent bind of this holder.
        ClickThrottleKt.throttleViewClick(layout, () -> {
            onClick.invoke(camera);
            return Unit.INSTANCE;
        });
    }

    private void bindCameraName(String name) {
        TextView tvCameraName = (TextView) getContainerView().findViewById(ResourceIds.tv_camera_name);
        tvCameraName.setText(name);
    }

    private void bindDescription(String description) {
        TextView tvDesc = (TextView) getContainerView().findViewById(ResourceIds.tv_desc);
        tvDesc.setText(description);
    }

    private void bindBoxState(Robot.RobotBox.UpgradeState boxState) {
        TextView tvBoxState = (TextView) getContainerView().findViewById(ResourceIds.tv_box_state);
        Context context = tvBoxState.getContext();
        switch (boxState) {
            case UPGRADABLE:
                tvBoxState.setVisibility(View.VISIBLE);
                tvBoxState.setText(R.string.box_new_version_available);
                tvBoxState.setTextColor(ContextCompat.getColor(context, R.color.foundation_red));
                break;
            case UPGRADING:
                tvBoxState.setVisibility(View.VISIBLE);
                tvBoxState.setText(R.string.box_upgrading);
                tvBoxState.setTextColor(ContextCompat.getColor(context, R.color.foundation_blue));
                break;
            // Any other upgrade state hides the label with INVISIBLE, which keeps its space in the
            // layout, unlike the GONE used for the camera status.
            default:
                tvBoxState.setVisibility(View.INVISIBLE);
                break;
        }
    }

    private void bindOnlineState(Robot.RunState runState, Robot.RobotBox.ConnectionStatus connectionState) {
        TextView tvBoxStatus = (TextView) getContainerView().findViewById(ResourceIds.tv_box_status);
        TextView tvCamStatus = (TextView) getContainerView().findViewById(ResourceIds.tv_cam_status);
        Context context = tvBoxStatus.getContext();
        // The camera status is shown only while the box is online: ONLINE makes it visible and
        // fills it from runState, and OFFLINE removes it with GONE.
        switch (connectionState) {
            case ONLINE:
                tvBoxStatus.setText(context.getString(R.string.box_online));
                ViewColors.setTextColorRes(tvBoxStatus, R.color.foundation_green);
                tvCamStatus.setVisibility(View.VISIBLE);
                bindCameraStatus(runState);
                break;
            case OFFLINE:
                tvBoxStatus.setText(context.getString(R.string.box_offline));
                ViewColors.setTextColorRes(tvBoxStatus, R.color.foundation_red);
                tvCamStatus.setVisibility(View.GONE);
                break;
            // Any other connection state leaves both labels exactly as a previous bind set them.
            default:
                break;
        }
    }

    private void bindCameraStatus(Robot.RunState state) {
        TextView tvCamStatus = (TextView) getContainerView().findViewById(ResourceIds.tv_cam_status);
        Context context = tvCamStatus.getContext();

        // READY and RUNNING share one label and colour, while PROCESSING uses foundation_g3.
        switch (state) {
            case READY:
            case RUNNING:
                tvCamStatus.setText(context.getString(R.string.cam_online));
                ViewColors.setTextColorRes(tvCamStatus, R.color.foundation_green);
                break;
            case PROCESSING:
                tvCamStatus.setText(context.getString(R.string.cam_processing));
                ViewColors.setTextColorRes(tvCamStatus, R.color.foundation_g3);
                break;
            case OFFLINE:
                tvCamStatus.setText(context.getString(R.string.cam_offline));
                ViewColors.setTextColorRes(tvCamStatus, R.color.foundation_red);
                break;
            // Other run states keep the label's text and colour from the last bind while it stays
            // visible.
            default:
                break;
        }
    }

    /**
     * This is the same view as the holder's itemView, since the constructor passes it to super.
     */
    public View getContainerView() {
        return containerView;
    }
}
