/*
 * Applies a one-shot map resource to a RobotCameraView. The event is consumed once, and its status
 * picks the loading, map or error presentation. Each change is posted to the view's message queue
 * rather than applied inline.
 */
package com.renrivel.renrivel.page.robot.cameras;

import androidx.annotation.NonNull;

import app.resource.Resource;
import app.resource.Status;
import app.util.ResourceEvent;

import com.renrivel.joystick.map.RobotMap;
import timber.log.Timber;

public final class RobotCameraViewBinder {

    /**
     * Shows the resource's message, or "Loading..." when it has none, and turns off retry taps.
     */
    private static final void showLoadingState(final RobotCameraView view, final Resource<RobotMap> res) {
        view.setMessage(res.getMessage() == null ? "Loading..." : res.getMessage());
        view.setOnErrorEnable(false);
    }

    /**
     * Hands the loaded map to the view and turns off retry taps.
     */
    private static final void showMapState(final RobotCameraView view, final Resource<RobotMap> res) {
        view.setRobotMap(res.getData());
        view.setOnErrorEnable(false);
    }

    /**
     * Appends a retry hint to the message and turns on error taps, so tapping the view can trigger
     * a new request. For example, "Timeout" becomes "Timeout Tap to retry.".
     */
    private static final void showErrorState(final RobotCameraView view, final Resource<RobotMap> res) {
        view.setMessage(res.getMessage() + " Tap to retry.");
        view.setOnErrorEnable(true);
    }

    public static final void bindRobotMap(@NonNull final RobotCameraView view, ResourceEvent<RobotMap> robotMap) {
        Timber.d("bindRobotMap");
        Resource<RobotMap> res;
        // A null event and an event already handled both leave res null, so either case returns
        // without touching the view.
        if (robotMap == null) {
            res = null;
        } else {
            res = robotMap.getContentIfNotHandled();
        }

        if (res == null) {
            return;
        }

        Timber.d("bindRobotMap, robotMap(" + robotMap.hashCode() + "):" + res.getStatus());

        Status status = res.getStatus();
        switch (status) {
            case LOADING:
                view.post(() -> showLoadingState(view, res));
                break;
            case SUCCESS:
                // A success without data is logged and ignored, leaving whatever the view last
                // showed.
                if (res.getData() == null) {
                    Timber.w("received null robotMap.");
                    return;
                }

                view.post(()-> showMapState(view,res));
                break;
            case ERROR:
                view.post(()-> showErrorState(view, res));
                break;
            // Any other status is ignored.
            default:
        }

    }
}
