/*
 * Fills one list row from a Robot: its name, the site name of its box, an upgrade label, a box
 * connection label and, only while the box is online, a camera run-state label. Row taps and
 * delete-icon taps are forwarded to the two callbacks given at construction. bind is the single
 * entry point: it calls updateUpgradeStatus, then updateBoxStatus, and updateBoxStatus calls
 * updateCameraStatus only in its ONLINE branch. Every view lookup goes through getItemView, so one
 * holder stays tied to one row view while it is bound again and again to different robots.
 */
package com.renrivel.renrivel.page.main.cameras;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.renrivel.renrivel.R;
import com.renrivel.renrivel.ResourceIds;
import com.renrivel.renrivel.core.entity.Robot;
import com.renrivel.renrivel.c.site.Site;
import com.renrivel.renrivel.utils.ClickThrottleKt;

import app.util.ViewColors;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CameraViewHolder extends RecyclerView.ViewHolder {

    private final View containerView;
    /**
     * Called with the bound robot when the row layout is tapped; set once and shared by every bind
     * of this holder.
     */
    private final Function1<Robot, Unit> onClickCallback;
    /**
     * Called with the bound robot when the delete icon is tapped.
     */
    private final Function1<Robot, Unit> onDeleteCallback;

    public CameraViewHolder(
            View containerView,
            Function1<? super Robot, Unit> onClick,
            Function1<? super Robot, Unit> onDelete) {
        super(containerView);
        Intrinsics.checkNotNullParameter(containerView, "containerView");
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        Intrinsics.checkNotNullParameter(onDelete, "onDelete");

        this.containerView = containerView;
        // Narrowing the wildcard is sound here: a function that accepts any supertype of Robot
        // also accepts a Robot, and the holder only ever passes a Robot.
        this.onClickCallback = (Function1<Robot, Unit>) onClick;
        this.onDeleteCallback = (Function1<Robot, Unit>) onDelete;
    }

    /**
     * Update the box upgrade/update status.
     */
    private void updateUpgradeStatus(Robot.RobotBox.UpgradeState upgradeState) {
        // The context is taken from the status view so that ContextCompat.getColor resolves the
        // colors against that view's resources.
        Context context = getItemView().findViewById(ResourceIds.tvUpgradeStatus).getContext();
        // Switching on a null enum throws a NullPointerException, so the box must always report a
        // non-null upgrade state.
        switch (upgradeState) {
            case UPGRADABLE:
                getItemView().findViewById(ResourceIds.tvUpgradeStatus).setVisibility(View.VISIBLE);
                ((TextView) getItemView().findViewById(ResourceIds.tvUpgradeStatus)).setText(R.string.box_new_version_available);
                ((TextView) getItemView().findViewById(ResourceIds.tvUpgradeStatus)).setTextColor(ContextCompat.getColor(context, R.color.foundation_red));
                break;
            case UPGRADING:
                getItemView().findViewById(ResourceIds.tvUpgradeStatus).setVisibility(View.VISIBLE);
                ((TextView) getItemView().findViewById(ResourceIds.tvUpgradeStatus)).setText(R.string.box_upgrading);
                ((TextView) getItemView().findViewById(ResourceIds.tvUpgradeStatus)).setTextColor(ContextCompat.getColor(context, R.color.foundation_blue));
                break;
            // INVISIBLE rather than GONE keeps the label's space in the row, so the layout does
            // not shift when an upgrade notice appears or disappears.
            default:
                getItemView().findViewById(ResourceIds.tvUpgradeStatus).setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * Update the camera working status.
     *
     * @param runState Robot status.
     */
    private void updateCameraStatus(Robot.RunState runState) {
        Context context = getItemView().findViewById(ResourceIds.tvCamStatus).getContext();
        // A null runState throws at the switch, as with the upgrade state.
        switch (runState) {
            // READY and RUNNING fall through to the same branch, so both show as online in green.
            case READY:
            case RUNNING:
                ((TextView) getItemView().findViewById(ResourceIds.tvCamStatus)).setText(context.getString(R.string.cam_online));
                ViewColors.setTextColorRes(getItemView().findViewById(ResourceIds.tvCamStatus), R.color.foundation_green);
                break;

            case PROCESSING:
                ((TextView) getItemView().findViewById(ResourceIds.tvCamStatus)).setText(context.getString(R.string.cam_processing));
                ViewColors.setTextColorRes(getItemView().findViewById(ResourceIds.tvCamStatus), R.color.foundation_g3);
                break;

            case OFFLINE:
                ((TextView) getItemView().findViewById(ResourceIds.tvCamStatus)).setText(context.getString(R.string.cam_offline));
                ViewColors.setTextColorRes(getItemView().findViewById(ResourceIds.tvCamStatus), R.color.foundation_red);
                break;
            // Any other run state leaves the camera label's text and color as they were.
            default:
                break;
        }
    }

    /**
     * Update the robot box online status. If the box is online, show and set the camera status.
     */
    private void updateBoxStatus(Robot.RunState camState, Robot.RobotBox.ConnectionStatus connectionStatus) {
        Context context = getItemView().findViewById(ResourceIds.tvBoxStatus).getContext();
        switch (connectionStatus) {
            case ONLINE:
                ((TextView) getItemView().findViewById(ResourceIds.tvBoxStatus)).setText(context.getString(R.string.box_online));
                ViewColors.setTextColorRes(getItemView().findViewById(ResourceIds.tvBoxStatus), R.color.foundation_green);
                ((TextView) getItemView().findViewById(ResourceIds.tvCamStatus)).setVisibility(View.VISIBLE);
                updateCameraStatus(camState);
                break;
            case OFFLINE:
                ((TextView) getItemView().findViewById(ResourceIds.tvBoxStatus)).setText(context.getString(R.string.box_offline));
                ViewColors.setTextColorRes(getItemView().findViewById(ResourceIds.tvBoxStatus), R.color.foundation_red);
                ((TextView) getItemView().findViewById(ResourceIds.tvCamStatus)).setVisibility(View.GONE);
                break;
            // Any other connection state changes neither label.
            default:
                break;
        }
    }

    /**
     * Must be called for every robot shown; it overwrites each field the row displays and replaces
     * both click handlers so they capture this robot.
     */
    public final void bind(final Robot camera) {
        Intrinsics.checkNotNullParameter(camera, "camera");

        ((TextView) getItemView().findViewById(ResourceIds.tvCamName)).setText(camera.getName());
        // getBox() is dereferenced without a check, so every robot passed in must have a box,
        // while its site and the site's name may be null.
        Site site = camera.getBox().getSite();
        // Starts empty so that a missing site or site name clears the label instead of leaving the
        // previous robot's site on screen.
        String siteName = "";
        if (site != null) {
            String name = site.getName();
            if (name != null) {
                siteName = name;
            }
        }
        ((TextView) getItemView().findViewById(ResourceIds.tvBoxName)).setText(siteName);

        // Upgrade state and connection state are set independently, so an offline box can still
        // show an upgrade notice.
        updateUpgradeStatus(camera.getBox().getVersionState());
        updateBoxStatus(camera.getState(), camera.getBox().getConnectionState());
        // Row taps are forwarded through ClickThrottleKt.throttleViewClick and reach
        // onClickCallback with the robot captured by this bind.
        ClickThrottleKt.throttleViewClick(getItemView().findViewById(ResourceIds.layout), new Function0<Unit>() {
            @Override
            public Unit invoke() {
                onClickCallback.invoke(camera);
                return Unit.INSTANCE;
            }
        });
        ((ImageView) getItemView().findViewById(ResourceIds.ivDelete)).setOnClickListener(v -> onDeleteCallback.invoke(camera));
    }

    /**
     * Returns the view given to the constructor, the same view passed to the
     * RecyclerView.ViewHolder superclass.
     */
    public View getItemView() {
        return this.containerView;
    }

}
