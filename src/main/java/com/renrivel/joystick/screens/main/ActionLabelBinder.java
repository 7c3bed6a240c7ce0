/*
 * Fills two text views from one waypoint action: the primary view gets a title and the secondary
 * view gets the action's label, with a duration in seconds appended when the action's argument has
 * one. Both views must be set through the setters first; if either is still null, bindAction
 * returns without touching anything. The title uses the target's name and floor when the argument
 * carries a target id, otherwise the action's name, otherwise a default string resource.
 */
package com.renrivel.joystick.screens.main;

import android.widget.TextView;

import com.renrivel.joystick.JoystickStringRes;
import com.renrivel.joystick.networking.entity.WayPoint;

public final class ActionLabelBinder {
    private TextView primaryView;
    private TextView secondaryView;

    public final void setSecondaryView(TextView textView) {
        this.secondaryView = textView;
    }

    public final void setPrimaryView(TextView textView) {
        this.primaryView = textView;
    }

    public final void bindAction(WayPoint.Action action) {
        TextView primary = this.primaryView;
        if (primary != null) {
            TextView secondary = this.secondaryView;
            if (secondary != null) {
                String act = action.getAct();
                String title = null;
                // Known act codes map to localized strings, any other non-null code is shown as it
                // is, and a null code leaves the label null.
                String actLabel = act == null ? null : act.equals("snapshot") ? primary.getContext().getString(JoystickStringRes.joystickActionSnapshot) : act.equals("video") ? primary.getContext().getString(JoystickStringRes.joystickActionVideo) : act.equals("stop") ? primary.getContext().getString(JoystickStringRes.joystickActionStop) : act.equals("notify") ? primary.getContext().getString(JoystickStringRes.joystickActionNotify) : action.getAct();
                if (actLabel == null) {
                    actLabel = action.getAct();
                }
                WayPoint.Action.Arg arg = action.getArg();
                Object targetId = arg == null ? null : arg.getTargetId();
                // Only the presence of a target id is tested; its value is never read, and the
                // name and floor come from the same argument object.
                if (targetId == null) {
                    String name = action.getName();
                    if (name != null) {
                        title = name;
                    } else {
                        title = primary.getContext().getString(JoystickStringRes.joystickActionNameDefault);
                    }
                } else {
                    WayPoint.Action.Arg nameArg = action.getArg();
                    String targetName = nameArg == null ? null : nameArg.getTargetName();
                    WayPoint.Action.Arg floorArg = action.getArg();
                    title = primary.getContext().getString(JoystickStringRes.joystickActionTargetFormat, targetName, floorArg == null ? null : floorArg.getTargetFloor());
                }
                primary.setText(title);
                WayPoint.Action.Arg durationArg = action.getArg();
                Integer duration = durationArg != null ? durationArg.getDuration() : null;
                // Example: a label of "Video" and a duration of 30 produce "Video 30s"; without a
                // duration the secondary view shows the label alone.
                if (duration != null) {
                    secondary.setText(actLabel + " " + duration + 's');
                    return;
                }
                secondary.setText(actLabel);
            }
        }
    }
}
