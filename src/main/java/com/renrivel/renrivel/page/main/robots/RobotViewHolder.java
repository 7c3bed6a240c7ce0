/*
 * Fills one robot row of a list from a Device: name, site name, connection status, battery level,
 * update state, and click handlers for the row and its delete icon. bind is the only public entry
 * point, and it calls the private setters in a fixed order. Every setter looks up its view by id
 * in the container view and casts the result with no null check, so the item layout must hold
 * every id used here. Click handlers are set again on each bind, so a recycled holder always
 * reports the Device it last showed.
 */
package com.renrivel.renrivel.page.main.robots;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ImageViewKt;
import app.util.ViewColors;

import com.renrivel.joystick.networking.entity.TaskType;
import com.renrivel.renrivel.R;
import com.renrivel.renrivel.ResourceIds;
import com.renrivel.renrivel.core.entity.Device;
import com.renrivel.renrivel.core.entity.Device.DeviceStatus;
import com.renrivel.renrivel.core.entity.Device.UpdateState;
import com.renrivel.renrivel.c.site.Site;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class RobotViewHolder extends RecyclerView.ViewHolder
{
    /**
     * Root view of the row, passed to the RecyclerView.ViewHolder constructor; every view lookup
     * in this class starts from it.
     */
    private final View containerView;

    /**
     * Called with the bound Device when the cl_robot layout is clicked.
     */
    private final Function1<Device, Unit> onItemClick;

    /**
     * Called with the bound Device when the iv_delete icon is clicked.
     */
    private final Function1<Device, Unit> onDeleteClick;

    public View getContainerView() {
        return containerView;
    }


    public RobotViewHolder(final View containerView, final Function1<? super Device, Unit>
            onItemClick, final Function1<? super Device, Unit> onDeleteClick) {
        super(containerView);
        this.containerView = containerView;
        // The unchecked casts narrow the callbacks from Function1<? super Device, Unit> to
        // Function1<Device, Unit>; they are only ever invoked with a Device, so the narrowing
        // holds.
        this.onItemClick = (Function1<Device, Unit>) onItemClick;
        this.onDeleteClick = (Function1<Device, Unit>) onDeleteClick;
    }

    /**
     * Hides both battery views when the level is null or either offline status applies, so a stale
     * level from a recycled row is never shown. Otherwise it shows the level as text plus a
     * five-step icon.
     */
    @SuppressLint({"SetTextI18n"})
    private final void updateBattery(final Integer battery, final DeviceStatus status) {
        View container = getContainerView();
        if (battery == null || status == DeviceStatus.ROBOT_OFFLINE || status == DeviceStatus.ROBOX_OFFLINE) {
            ((ImageView) (container == null ? null : container.findViewById(ResourceIds.iv_battery))).setVisibility(View.GONE);
            ((TextView) (container == null ? null : container.findViewById(ResourceIds.tv_relay_battery))).setVisibility(View.GONE);
            return;
        }
        ((ImageView) (container == null ? null : container.findViewById(ResourceIds.iv_battery))).setVisibility(View.VISIBLE);
        ((TextView) (container == null ? null : container.findViewById(ResourceIds.tv_relay_battery))).setVisibility(View.VISIBLE);
        ((TextView) (container == null ? null : container.findViewById(ResourceIds.tv_relay_battery))).setText(battery + "%");

        // Buckets are 90–100 full, 60–89 lot, 40–59 mid, 10–39 low and 0–9 empty; a value of 75
        // shows "75%" with ic_power_lot.
        if (90 <= battery && battery <= 100) {
            ImageView batteryView = (ImageView) (container == null ? null : container.findViewById(ResourceIds.iv_battery));
            Intrinsics.checkNotNullExpressionValue(batteryView, "iv_battery");
            ImageViewKt.loadResource(batteryView, R.drawable.ic_power_full);
        } else if (60 <= battery && battery <= 89) {
            ImageView batteryView = (ImageView) (container == null ? null : container.findViewById(ResourceIds.iv_battery));
            Intrinsics.checkNotNullExpressionValue(batteryView, "iv_battery");
            ImageViewKt.loadResource(batteryView, R.drawable.ic_power_lot);
        } else if (40 <= battery && battery <= 59) {
            ImageView batteryView = (ImageView) (container == null ? null : container.findViewById(ResourceIds.iv_battery));
            Intrinsics.checkNotNullExpressionValue(batteryView, "iv_battery");
            ImageViewKt.loadResource(batteryView, R.drawable.ic_power_mid);
        } else if (10 <= battery && battery <= 39) {
            ImageView batteryView = (ImageView) (container == null ? null : container.findViewById(ResourceIds.iv_battery));
            Intrinsics.checkNotNullExpressionValue(batteryView, "iv_battery");
            ImageViewKt.loadResource(batteryView, R.drawable.ic_power_low);
        } else if (battery >= 0 && battery <= 9) {
            ImageView batteryView = (ImageView) (container == null ? null : container.findViewById(ResourceIds.iv_battery));
            Intrinsics.checkNotNullExpressionValue(batteryView, "iv_battery");
            ImageViewKt.loadResource(batteryView, R.drawable.ic_power_empty);
        } else {
            ImageView batteryView = (ImageView) (container == null ? null : container.findViewById(ResourceIds.iv_battery));
            Intrinsics.checkNotNullExpressionValue(batteryView, "iv_battery");
            ImageViewKt.loadResource(batteryView, R.drawable.ic_power_empty);
        }

    }

    private final void bindDeleteClick(final Device robot) {
        View container = getContainerView();
        ImageView deleteView = (ImageView) (container == null ? null : container.findViewById(ResourceIds.iv_delete));
        // setOnClickListener replaces any listener left from an earlier bind, and the lambda
        // captures the Device bound this time.
        deleteView.setOnClickListener(view -> onDeleteClicked(this, robot, view));
    }

    /**
     * Static target of the delete lambda; the null checks throw before the callback runs if either
     * captured value is null.
     */
    private static final void onDeleteClicked(RobotViewHolder holder, Device
            robot, View it) {
        Intrinsics.checkNotNullParameter(holder, "this$0");
        Intrinsics.checkNotNullParameter(robot, "$robot");
        holder.onDeleteClick.invoke(robot);
    }


    private final void bindItemClick(final Device robot) {
        View container = getContainerView();
        ConstraintLayout itemView = (ConstraintLayout) (container == null ? null : container.findViewById(ResourceIds.cl_robot));
        itemView.setOnClickListener(view -> onItemClicked(this, robot, view));
    }

    private static final void onItemClicked(RobotViewHolder holder, Device
            robot, View it) {
        Intrinsics.checkNotNullParameter(holder, "this$0");
        Intrinsics.checkNotNullParameter(robot, "$robot");
        holder.onItemClick.invoke(robot);
    }


    private final void setRobotName(final String name) {
        View container = getContainerView();
        ((TextView) (container == null ? null : container.findViewById(ResourceIds.tv_robot_name))).setText(name);
    }

    /**
     * Finds the TaskType whose value equals mode and uses its tag string as the mode label, or
     * R.string.online when none matches. The label is shown only in the ROBOT_ONLINE case.
     */
    @SuppressLint({"SetTextI18n"})
    private final void updateStatus(final DeviceStatus status, String mode) {
        int tagResId;
        Object matched;
        // The labelled block acts as a find-first: break label48 skips the matched = null
        // assignment once a match is found.
        label48: {
            TaskType[] taskTypes = TaskType.values();
            int count = taskTypes.length;

            for(int i = 0; i < count; ++i) {
                TaskType taskType = taskTypes[i];
                if (Intrinsics.areEqual(taskType.getValue(), mode)) {
                    matched = taskType;
                    break label48;
                }
            }

            matched = null;
        }

        TaskType matchedType = (TaskType)matched;
        if (matchedType != null) {
            tagResId = matchedType.getTagResId();
        } else {
            tagResId = R.string.online;
        }

        View container = getContainerView();
        String modeTagRes = ((TextView) (container == null ? null : container.findViewById(ResourceIds.tv_robot_status))).getContext().getString(tagResId);
        Intrinsics.checkNotNullExpressionValue(modeTagRes, "tv_robot_status.context.getString(modeTagRes)");
        // A status that none of these three cases lists leaves the box and robot status views as
        // the previous bind set them.
        switch (status) {
            case ROBOT_ONLINE: {
                ((TextView) (container == null ? null : container.findViewById(ResourceIds.tv_box_status))).setText(R.string.box_online);
                TextView boxStatusView = (TextView) (container == null ? null : container.findViewById(ResourceIds.tv_box_status));
                Intrinsics.checkNotNullExpressionValue(boxStatusView, "tv_box_status");
                ViewColors.setTextColorRes(boxStatusView, R.color.foundation_green);
                ((TextView) (container == null ? null : container.findViewById(ResourceIds.tv_robot_status))).setVisibility(View.VISIBLE);
                ((TextView) (container == null ? null : container.findViewById(ResourceIds.tv_robot_status))).setText(((TextView) (container == null ? null : container.findViewById(ResourceIds.tv_robot_status))).getContext().getString(R.string.robot_mode, modeTagRes));
                TextView robotStatusView = (TextView) (container == null ? null : container.findViewById(ResourceIds.tv_robot_status));
                Intrinsics.checkNotNullExpressionValue(robotStatusView, "tv_robot_status");
                ViewColors.setTextColorRes(robotStatusView, R.color.foundation_green);
                break;
            }
            // When the box is offline, the robot status line is hidden entirely instead of being
            // labelled offline.
            case ROBOX_OFFLINE: {
                ((TextView) (container == null ? null : container.findViewById(ResourceIds.tv_box_status))).setText(R.string.box_offline);
                TextView boxStatusView = (TextView) (container == null ? null : container.findViewById(ResourceIds.tv_box_status));
                Intrinsics.checkNotNullExpressionValue(boxStatusView, "tv_box_status");
                ViewColors.setTextColorRes(boxStatusView, R.color.foundation_red);
                ((TextView) (container == null ? null : container.findViewById(ResourceIds.tv_robot_status))).setVisibility(View.GONE);
                break;
            }
            // Box reachable but robot not: the box text is green and online, while the robot line
            // is visible, red and reads offline. This case is last, so it needs no break.
            case ROBOT_OFFLINE: {
                ((TextView) (container == null ? null : container.findViewById(ResourceIds.tv_box_status))).setText(R.string.box_online);
                TextView boxStatusView = (TextView) (container == null ? null : container.findViewById(ResourceIds.tv_box_status));
                Intrinsics.checkNotNullExpressionValue(boxStatusView, "tv_box_status");
                ViewColors.setTextColorRes(boxStatusView, R.color.foundation_green);
                ((TextView) (container == null ? null : container.findViewById(ResourceIds.tv_robot_status))).setVisibility(View.VISIBLE);
                ((TextView) (container == null ? null : container.findViewById(ResourceIds.tv_robot_status))).setText(R.string.robot_offline);
                TextView robotStatusView = (TextView) (container == null ? null : container.findViewById(ResourceIds.tv_robot_status));
                Intrinsics.checkNotNullExpressionValue(robotStatusView, "tv_robot_status");
                ViewColors.setTextColorRes(robotStatusView, R.color.foundation_red);
            }
        }

    }

    private final void setRobotDescription(final String description) {
        View container = getContainerView();
        ((TextView) (container == null ? null : container.findViewById(ResourceIds.tv_robot_description))).setText(description);
    }

    /**
     * Shows one shared version line for box and robot. UPDATING on either side wins, so box
     * UPDATES_AVAILABLE plus robot UPDATING shows "upgrading" in blue. Next, UPDATES_AVAILABLE on
     * either side shows the new-version text in red. Otherwise the line goes INVISIBLE, not GONE,
     * so it keeps its layout space.
     */
    private final void updateVersionStatus(final UpdateState boxVersion, final UpdateState robotVersion) {
        View container = getContainerView();
        if (boxVersion != UpdateState.UPDATING && robotVersion != UpdateState.UPDATING) {
            if (boxVersion == UpdateState.UPDATES_AVAILABLE || robotVersion == UpdateState.UPDATES_AVAILABLE) {
                ((TextView) (container == null ? null : container.findViewById(ResourceIds.tv_box_version_status))).setVisibility(View.VISIBLE);
                ((TextView) (container == null ? null : container.findViewById(ResourceIds.tv_box_version_status))).setText(R.string.new_version_available);
                TextView versionStatusView = (TextView) (container == null ? null : container.findViewById(ResourceIds.tv_box_version_status));
                Intrinsics.checkNotNullExpressionValue(versionStatusView, "tv_box_version_status");
                ViewColors.setTextColorRes(versionStatusView, R.color.foundation_red);
                return;
            }

            ((TextView) (container == null ? null : container.findViewById(ResourceIds.tv_box_version_status))).setVisibility(View.INVISIBLE);
        } else {
            ((TextView) (container == null ? null : container.findViewById(ResourceIds.tv_box_version_status))).setVisibility(View.VISIBLE);
            ((TextView) (container == null ? null : container.findViewById(ResourceIds.tv_box_version_status))).setText(R.string.upgrading);
            TextView versionStatusView = (TextView) (container == null ? null : container.findViewById(ResourceIds.tv_box_version_status));
            Intrinsics.checkNotNullExpressionValue(versionStatusView, "tv_box_version_status");
            ViewColors.setTextColorRes(versionStatusView, R.color.foundation_blue);
        }

    }

    /**
     * Throws if robot is null. The description is the owner site's name, or "" when there is no
     * owner or the name is null; "" still overwrites text left from a recycled row.
     */
    public final void bind(final Device robot) {
        Intrinsics.checkNotNullParameter(robot, "robot");
        this.setRobotName(robot.getName());
        Site site = robot.getOwner();
        String robotDescription = "";
        if (site != null) {
            String siteName = site.getName();
            if (siteName != null) {
                robotDescription = siteName;
            }
        }
        this.setRobotDescription( robotDescription);
        // The Device description is passed as the mode string that updateStatus matches against
        // TaskType values.
        this.updateStatus(robot.getStatus(), robot.getDescription());
        // The room id value is passed as the battery level and is bucketed as a percentage.
        this.updateBattery(robot.getRoomId(), robot.getStatus());
        this.updateVersionStatus(robot.getRoboxVersion(), robot.getRobotVersion());
        this.bindItemClick(robot);
        this.bindDeleteClick(robot);
    }
}
