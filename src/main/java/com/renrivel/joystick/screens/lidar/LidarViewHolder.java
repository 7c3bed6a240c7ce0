/*
 * Fills one lidar list row from a LidarMeta: the id text, a timestamp shown in the device's time
 * zone, a duration chip, a size chip, and a click listener on the item layout. Every bind
 * overwrites each of these views, so the holder can be reused for any item in any order. Child
 * views are looked up by id on the container on each bind rather than cached.
 */
package com.renrivel.joystick.screens.lidar;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.renrivel.joystick.JoystickIdRes;
import com.renrivel.joystick.JoystickStringRes;
import com.renrivel.joystick.networking.entity.LidarMeta;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.threeten.bp.Instant;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZonedDateTime;
import org.threeten.bp.format.DateTimeFormatter;

public final class LidarViewHolder
extends RecyclerView.ViewHolder {

    /**
     * Root of the inflated row; every child view is found through it.
     */
    private final View containerView;
    private final Function1<LidarMeta, Unit> onItemClick;

    public LidarViewHolder(View containerView, Function1<? super LidarMeta, Unit> onItemClick) {
        super(containerView);
        Intrinsics.checkNotNullParameter(containerView, "containerView");
        Intrinsics.checkNotNullParameter(onItemClick, "onItemClick");
        this.containerView = containerView;
        this.onItemClick = (Function1<LidarMeta, Unit>) onItemClick;
    }

    /**
     * A null timestamp, duration or size clears that view's text, so a recycled row shows nothing
     * there rather than text from the item it showed before.
     */
    public final void bind(LidarMeta lidarMeta) {
        Intrinsics.checkNotNullParameter(lidarMeta, "lidarMeta");
        View view = this.getContainerView();
        ((TextView) (view == null ? null : view.findViewById(JoystickIdRes.lidarIdText))).setText(lidarMeta.getLidarId());
        Long timestamp = lidarMeta.getTimestamp();
        if (timestamp != null) {
            // The timestamp is epoch milliseconds shown as wall-clock time in the device's current
            // zone, so the same record reads differently if that zone changes.
            ZonedDateTime dateTime = Instant.ofEpochMilli(timestamp).atZone(ZoneId.systemDefault());
            View timestampView = this.getContainerView();
            // The pattern is read from string resources through the view's context, so it can vary
            // with the app's configuration.
            DateTimeFormatter formatter = DateTimeFormatter.ofPattern(((TextView) (timestampView == null ? null : timestampView.findViewById(JoystickIdRes.timestampText)))
                    .getContext().getString(JoystickStringRes.timestampFormat));
            timestampView = this.getContainerView();
            ((TextView) (timestampView == null ? null : timestampView.findViewById(JoystickIdRes.timestampText))).setText(dateTime.format(formatter));
        } else {
            ((TextView) (view == null ? null : view.findViewById(JoystickIdRes.timestampText))).setText("");
        }
        Long duration = lidarMeta.getDuration();
        if (duration != null) {
            long millis = duration;
            // Integer division truncates: 59999 ms gives 59 seconds and 0 minutes; 90500 ms gives
            // 90 seconds and 1 minute, shown with 30 remaining seconds; 150000 ms gives 2 minutes,
            // and the leftover 30 seconds are dropped.
            long seconds = millis / 1000;
            long minutes = seconds / 60;
            // under a minute: seconds; exactly one minute: remaining seconds; otherwise: whole minutes
            if (minutes < 1L) {
                View chipView = this.getContainerView();
                CheckBox chip = (Chip) (chipView == null ? null : chipView.findViewById(JoystickIdRes.durationChip));
                chipView = this.getContainerView();
                chip.setText(((Chip) (chipView == null ? null : chipView.findViewById(JoystickIdRes.durationChip)))
                        .getContext().getString(JoystickStringRes.durationSeconds, seconds));
            } else if (minutes == 1L) {
                View chipView = this.getContainerView();
                CheckBox chip = (Chip) (chipView == null ? null : chipView.findViewById(JoystickIdRes.durationChip));
                chipView = this.getContainerView();
                chip.setText(((Chip) (chipView == null ? null : chipView.findViewById(JoystickIdRes.durationChip)))
                        .getContext().getString(JoystickStringRes.durationOneMinute, seconds % 60));
            } else if (minutes >= 2L) {
                View chipView = this.getContainerView();
                CheckBox chip = (Chip) (chipView == null ? null : chipView.findViewById(JoystickIdRes.durationChip));
                chipView = this.getContainerView();
                chip.setText(((Chip) (chipView == null ? null : chipView.findViewById(JoystickIdRes.durationChip)))
                        .getContext().getString(JoystickStringRes.durationMinutes, minutes));
            }
        } else {
            ((Chip) (view == null ? null : view.findViewById(JoystickIdRes.durationChip))).setText("");
        }
        Integer sizeKb = lidarMeta.getSizeKb();
        if (sizeKb != null) {
            // Sizes use 1000 KB per MB: 1500 gives 1.5 and shows "1.5Mb", while exactly 1000 gives
            // 1.0, which is not above 1.0, so it shows "1000Kb".
            double sizeMb = sizeKb.intValue() / 1000.0;
            if (sizeMb > 1.0) {
                View chipView = this.getContainerView();
                CheckBox chip = (Chip) (chipView == null ? null : chipView.findViewById(JoystickIdRes.sizeChip));
                // String.format uses the default locale, so the decimal separator may be a comma;
                // one decimal place turns 1549 KB into "1.5Mb".
                String formatted = String.format("%.1f", Arrays.copyOf(new Object[]{sizeMb}, 1));
                Intrinsics.checkNotNullExpressionValue(formatted, "java.lang.String.format(this, *args)");
                chip.setText(formatted + "Mb");
            } else {
                View chipView = this.getContainerView();
                ((Chip) (chipView == null ? null : chipView.findViewById(JoystickIdRes.sizeChip))).setText(sizeKb + "Kb");
            }
        } else {
            ((Chip) (view == null ? null : view.findViewById(JoystickIdRes.sizeChip))).setText("");
        }
        // The listener is replaced on every bind and captures this call's lidarMeta, so a recycled
        // row reports the item it shows now, not one bound earlier.
        View clickView = this.getContainerView();
        View itemLayout = clickView != null ? clickView.findViewById(JoystickIdRes.itemLayout) : null;
        ((RelativeLayout) itemLayout).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                LidarViewHolder.this.onItemClick.invoke(lidarMeta);
            }
        });
    }

    public View getContainerView() {
        return this.containerView;
    }
}
