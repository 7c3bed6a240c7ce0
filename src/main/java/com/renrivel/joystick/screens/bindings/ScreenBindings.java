/*
 * Stateless static helpers that repaint single views from app state: connection status, battery
 * level, map resource, task type, power state, recording stage and tool selection. Each method
 * reads only its arguments and writes to the given view, so calling one again with the same values
 * gives the same result. Several methods share one reading of WsCloseStatus codes. A null status
 * or code 0 means disconnected, 1 means connecting and 2 means connected. Codes outside 0 to 2
 * leave some properties untouched rather than resetting them.
 */
package com.renrivel.joystick.screens.bindings;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.resource.Resource;
import app.resource.Status;
import app.util.ImageViewKt;
import app.util.ViewColorKt;
import app.util.ViewColors;

import com.renrivel.joystick.ColorRes;
import com.renrivel.joystick.DrawableRes;
import com.renrivel.joystick.JoystickStringRes;
import com.renrivel.joystick.core.enums.AssistMode;
import com.renrivel.joystick.core.enums.MapAction;
import com.renrivel.joystick.map.RobotMap;
import com.renrivel.joystick.networking.entity.RecordingStage;
import com.renrivel.joystick.networking.entity.TaskType;
import com.renrivel.joystick.screens.main.ActionType;
import com.renrivel.joystick.screens.main.RobotMapView;
import com.renrivel.joystick.screens.main.RobotPowerState;
import com.renrivel.websocket.entity.WsCloseStatus;
import timber.log.Timber;

public final class ScreenBindings {
    public static final void bindLayoutBackground(RelativeLayout layout, WsCloseStatus status) {
        // A null status is treated like code 0 and shows the disconnected color. Code 1 gives the
        // connecting color and code 2 the connected color. Any other code, for example 3, leaves
        // the current background unchanged.
        Integer code = status == null ? null : status.getCode();
        boolean z = true;
        if (code != null && code.intValue() != 0) {
            z = false;
        }
        if (z) {
            layout.setBackgroundColor(ViewColorKt.getColor(layout, ColorRes.colorDisconnected));
        } else {
            if ((code != null && code.intValue() == 1)) {
                layout.setBackgroundColor(ViewColorKt.getColor(layout, ColorRes.colorConnecting));
            } else if ((code != null && code.intValue() == 2)) {
                layout.setBackgroundColor(ViewColorKt.getColor(layout, ColorRes.colorConnected));
            }
        }
    }

    public static final void bindBatteryIcon(ImageView imageView, Integer battery) {
        // The ranges are inclusive and checked from full to empty. For example, 89 gives the high
        // icon and 90 gives the full icon. Null, negative or above-100 values fall through to the
        // empty icon.
        if (battery != null && new kotlin.ranges.IntRange(90, 100).contains(battery.intValue())) {
            ImageViewKt.loadResource(imageView, DrawableRes.batteryFull);
        } else if ((battery != null && new kotlin.ranges.IntRange(60, 89).contains(battery.intValue()))) {
            ImageViewKt.loadResource(imageView, DrawableRes.batteryHigh);
        } else if ((battery != null && new kotlin.ranges.IntRange(40, 59).contains(battery.intValue()))) {
            ImageViewKt.loadResource(imageView, DrawableRes.batteryMedium);
        } else if ((battery != null && new kotlin.ranges.IntRange(10, 39).contains(battery.intValue()))) {
            ImageViewKt.loadResource(imageView, DrawableRes.batteryLow);
        } else if ((battery != null && new kotlin.ranges.IntRange(0, 9).contains(battery.intValue()))) {
            ImageViewKt.loadResource(imageView, DrawableRes.batteryEmpty);
        } else {
            ImageViewKt.loadResource(imageView, DrawableRes.batteryEmpty);
        }
    }

    public static final void bindPointMode(RobotMapView view, Boolean init, ActionType mode) {
        // When init is true, exactly one of select and move is enabled: move for MovePoint, select
        // for any other mode, including null. When init is null or false, both are disabled.
        view.setSelectPointEnabled((Boolean.TRUE.equals(init)) && mode != ActionType.MovePoint);
        view.setMovePointEnabled((Boolean.TRUE.equals(init)) && mode == ActionType.MovePoint);
    }

    /**
     * 绑定地图数据画面。
     * @param view [RobotMapView]
     * @param robotMap [RobotMap]
     */
    public static final void bindRobotMap(RobotMapView view, Resource<RobotMap> robotMap) {
        Timber.d("bindRobotMap, robotMap("
                + (robotMap != null ? robotMap.hashCode() : 0)
                + "):"
                + (robotMap == null ? null : robotMap.getStatus()));
        // A null resource or null status does nothing, so the view keeps whatever it showed last.
        Status status = robotMap == null ? null : robotMap.getStatus();
        if (status != null) {
            switch (status) {
                case LOADING:
                    // Each update is posted to the view's message queue instead of being applied
                    // inline. The lambda captures the same resource object, which is read again
                    // when the runnable executes.
                    view.post(() -> showMapLoading(view, robotMap));
                    break;
                case SUCCESS:
                    // A success carrying no data is only logged, and the previously shown map
                    // stays on screen.
                    if (robotMap.getData() == null) {
                        Timber.w("received null robotMap.");
                    } else {
                        view.post(() -> showMap(view, robotMap));
                    }
                    break;
                case ERROR:
                    view.post(() -> showMapError(robotMap, view));
                    break;
            }
        }
    }

    /**
     * A loading resource with its own message shows that message. Otherwise the generic localized
     * loading text is used. The error state is cleared in both cases.
     */
    private static void showMapLoading(RobotMapView view, Resource robotMap) {
        String message = robotMap.getMessage();
        if (message == null) {
            message = view.getContext().getString(JoystickStringRes.joystickLoading);
        }
        view.setMessage(message);
        view.setOnErrorEnabled(false);
    }

    private static void showMap(RobotMapView view, Resource robotMap) {
        // The resource is raw-typed here, so the cast is what turns the payload back into a
        // RobotMap.
        view.setRobotMap((RobotMap)robotMap.getData());
        view.setOnErrorEnabled(false);
    }

    private static void showMapError(Resource robotMap, RobotMapView view) {
        // Only the exact message "No map." is swapped for localized text and shown without the
        // error state.
        if ("No map.".equals(robotMap.getMessage())) {
            String message = view.getContext().getString(JoystickStringRes.joystickNoMap);
            view.setMessage(message);
            view.setOnErrorEnabled(false);
        } else {
            // Every other error message is shown with a localized suffix appended and with the
            // error state turned on.
            String message = robotMap.getMessage() + view.getContext().getString(JoystickStringRes.mapErrorSuffix);
            view.setMessage(message);
            view.setOnErrorEnabled(true);
        }
    }

    public static final void bindRippleEnabled(RobotMapView view, TaskType taskType) {
        view.setRippleEnabled(taskType == TaskType.COMMAND);
    }

    public static final void bindSwitchState(Switch toggle, WsCloseStatus status) {
        // Connecting (code 1) already counts as checked, because only a null status or code 0
        // unchecks the switch.
        toggle.setChecked(status != null && status.getCode() != 0);
    }

    public static final void bindOnOffLabel(TextView textView, WsCloseStatus status, Boolean output) {
        Integer code = status == null ? null : status.getCode();
        // While disconnected or connecting, the label is greyed, disabled and left with its old
        // text. The return skips the output value entirely.
        if ((code == null || code.intValue() == 0) || (code != null && code.intValue() == 1)) {
            textView.setTextColor(ViewColorKt.getColor(textView, ColorRes.colorInactive));
            textView.setEnabled(false);
            return;
        } else if (code != null && code.intValue() == 2) {
            textView.setEnabled(true);
        }
        // A null output value leaves the text and color exactly as they were.
        if (output == null) {
            return;
        }
        if (output) {
            textView.setText(textView.getContext().getString(JoystickStringRes.labelOn));
            ViewColors.setTextColorRes(textView, ColorRes.colorConnected);
        } else {
            textView.setText(textView.getContext().getString(JoystickStringRes.labelOff));
            ViewColors.setTextColorRes(textView, ColorRes.colorDisconnected);
        }
    }

    public static final void bindToggleLabel(TextView textView, WsCloseStatus status, RobotPowerState state) {
        Integer code = status == null ? null : status.getCode();
        // This uses the same connection gate as bindOnOffLabel: the power state is only shown once
        // the status code is neither null, 0 nor 1.
        if ((code == null || code.intValue() == 0) || (code != null && code.intValue() == 1)) {
            textView.setTextColor(ViewColorKt.getColor(textView, ColorRes.colorInactive));
            textView.setEnabled(false);
            return;
        } else if (code != null && code.intValue() == 2) {
            textView.setEnabled(true);
        }
        if (state == null) {
            return;
        }
        switch (state) {
            case OFF:
                textView.setText(textView.getContext().getString(JoystickStringRes.labelOff));
                ViewColors.setTextColorRes(textView, ColorRes.colorDisconnected);
                textView.setEnabled(true);
                break;
            case ON:
                textView.setText(textView.getContext().getString(JoystickStringRes.labelOn));
                ViewColors.setTextColorRes(textView, ColorRes.colorConnected);
                textView.setEnabled(true);
                break;
            // Transitional states use the connecting color and set the label disabled. ON and OFF
            // re-enable it, so the enabled flag follows the power state while connected.
            case STARTING:
                textView.setText(textView.getContext().getString(JoystickStringRes.labelStarting));
                ViewColors.setTextColorRes(textView, ColorRes.colorConnecting);
                textView.setEnabled(false);
                break;
            case STOPPING:
                textView.setText(textView.getContext().getString(JoystickStringRes.labelStopping));
                ViewColors.setTextColorRes(textView, ColorRes.colorConnecting);
                textView.setEnabled(false);
                break;
        }
    }

    public static final void bindSelectedTint(ImageView imageView, AssistMode mode, AssistMode selectedMode) {
        // The selected mode gets a fixed foreground filter of -1 over a connected-color
        // background. Any other mode, including a null pair that is not equal, gets the on-primary
        // foreground over the inactive background.
        if (mode == selectedMode) {
            int tint = ContextCompat.getColor(imageView.getContext(), ColorRes.colorConnected);
            imageView.setColorFilter(-1, PorterDuff.Mode.SRC_IN);
            imageView.setBackgroundTintList(ColorStateList.valueOf(tint));
        } else {
            int tint = ContextCompat.getColor(imageView.getContext(), ColorRes.colorInactive);
            imageView.setColorFilter(
                ContextCompat.getColor(imageView.getContext(), ColorRes.colorOnPrimary),
                PorterDuff.Mode.SRC_IN);
            imageView.setBackgroundTintList(ColorStateList.valueOf(tint));
        }
    }

    public static final void bindItemLabel(TextView textView, MapAction mapAction) {
        if (mapAction != null) {
            // getTagResId is passed straight to setText, so it must be a string resource id.
            textView.setText(mapAction.getTagResId());
        }
    }

    public static final void bindRecordingLabel(TextView textView, RecordingStage stage) {
        if (stage == null) {
            return;
        }
        switch (stage) {
            case IDLE:
                textView.setText(textView.getContext().getString(JoystickStringRes.recordingIdle));
                break;
            case PREPARE:
                textView.setText(textView.getContext().getString(JoystickStringRes.recordingPrepare));
                break;
            case RECORDING:
                textView.setText(textView.getContext().getString(JoystickStringRes.recordingInProgress));
                break;
            case PROCESSING:
                textView.setText(textView.getContext().getString(JoystickStringRes.recordingProcessing));
                break;
        }
    }

    public static final void bindControlModeLabel(TextView textView, TaskType taskType) {
        if (taskType != null) {
            textView.setText(textView.getContext().getString(taskType.getTagResId()));
        }
    }

    /**
     * Init and Point clear the label, and the three Add tools show their localized names. Any
     * value not listed, such as MovePoint, leaves the previous text in place.
     */
    public static final void bindMapToolLabel(TextView textView, ActionType actionType) {
        if (actionType == null) {
            return;
        }
        switch (actionType) {
            case Init:
                textView.setText("");
                break;
            case Point:
                textView.setText("");
                break;
            case AddPhoto:
                textView.setText(textView.getContext().getString(JoystickStringRes.toolAddPhoto));
                break;
            case AddVideo:
                textView.setText(textView.getContext().getString(JoystickStringRes.toolAddVideo));
                break;
            case AddStop:
                textView.setText(textView.getContext().getString(JoystickStringRes.toolAddStop));
                break;
        }
    }

    public static final void bindConnectionLabel(TextView textView, WsCloseStatus status) {
        // Only codes 1 and 2 get their own text. Null, 0 or any other code is shown as
        // disconnected, unlike bindLayoutBackground, which leaves unknown codes unchanged.
        Integer code = status == null ? null : status.getCode();
        if (code != null && code.intValue() == 1) {
            textView.setText(textView.getContext().getString(JoystickStringRes.statusConnecting));
        } else if (code != null && code.intValue() == 2) {
            textView.setText(textView.getContext().getString(JoystickStringRes.statusConnected));
        } else {
            textView.setText(textView.getContext().getString(JoystickStringRes.statusDisconnected));
        }
    }
}
