/*
 * Builds the robot detail screen on TimelineFragment by filling the hooks it overrides, then
 * wiring its own views in onViewCreated. The view model is made lazily on the first getViewModel,
 * through the component's shared factory. bindViewModel reads robot_id from the arguments into
 * both robotId and the view model. onViewCreated ties each LiveData to a view under the view
 * lifecycle owner, routes command failures to info dialogs, and sends each button to one view
 * model call or navigation.
 */
package com.renrivel.renrivel.page.robot.detail;

import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LiveData;

import app.resource.Status;
import app.result.Event2;
import app.result.Resource;

import com.google.android.material.snackbar.Snackbar;
import com.renrivel.foundation.view.recordview.RecordButton;
import com.renrivel.renrivel.R;
import com.renrivel.renrivel.screens.timeline.TimelineFragment;

import java.io.File;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.io.FilesKt;
import kotlin.jvm.internal.Reflection;

/**
 * Robot detail: the day timeline and live view of the robot named by the robot_id argument, its
 * live state (status text, battery) and its commands (go home, leave home, alarm, idle, patrol,
 * turn 360, a held-to-record voice message), with the ways on to its events, saved videos and
 * settings. A command that fails shows its message in an info dialog.
 */
public final class RobotDetailFragment extends TimelineFragment {
    /**
     * Null until bindViewModel sets it; openSettings and the events and saved-videos buttons read
     * it only when they run, so they see the value set by then.
     */
    private String robotId;
    /**
     * Kept in this fragment's own ViewModelStore, so the view model lives as long as this fragment
     * and is not shared with the activity.
     */
    private final Lazy<RobotDetailViewModel> viewModel = FragmentViewModelLazyKt.createViewModelLazy(this,
            Reflection.getOrCreateKotlinClass(RobotDetailViewModel.class), () -> getViewModelStore(),
            () -> getActivityComponent().viewModelFactory());

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_robot_detail, container, false);
    }

    @Override
    public RobotDetailViewModel getViewModel() {
        return viewModel.getValue();
    }

    /** The robot's own views are wired in onViewCreated, after the timeline's. */
    @Override
    public void initViews() {
    }

    @Override
    public void bindViewModel() {
        // requireArguments throws if the fragment was opened without arguments; the same id goes
        // to the view model so both name one robot.
        robotId = RobotDetailFragmentArgs.fromBundle(requireArguments()).getRobotId();
        getViewModel().setRobotId(robotId);
    }

    @Override
    public void openSettings() {
        navigateIfPresent(RobotDetailFragmentDirections.Companion.navigateToRobotSettings(robotId));
    }

    @Override
    public void showError(String message) {
        // Posting runs the work later on the handler's thread, so the view is looked up inside the
        // runnable; if by then it is gone or detached, nothing is shown.
        getHandler().post(() -> {
            View root = getView();
            CoordinatorLayout cdl = root == null ? null : root.findViewById(R.id.coordinatorLayout);
            if (cdl != null && cdl.isAttachedToWindow()) {
                // A null message falls back to a fixed text; the retry action calls
                // startLiveStream again, and the status label turns red while the cover shows and
                // loading hides.
                Snackbar.make(cdl, message != null ? message : "Unknown Error", Snackbar.LENGTH_LONG)
                        .setAction(getString(R.string.robot_detail_error_retry), v -> startLiveStream())
                        .show();
                root.findViewById(R.id.statusLabel).setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.foundation_red));
                setCoverVisible(true);
                setLoadingVisible(false);
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RobotDetailViewModel vm = getViewModel();
        TextView status = view.findViewById(R.id.tv_robot_status);
        TextView battery = view.findViewById(R.id.tv_battery);
        vm.getStatusTextRes().observe(getViewLifecycleOwner(), status::setText);
        // The level gets a percent sign, so 80 shows as "80%".
        vm.getBatteryLevel().observe(getViewLifecycleOwner(), level -> battery.setText(level + "%"));
        // robotActive enables or disables go home, leave home and alarm together; controlActive
        // does the same for idle and patrol.
        vm.getRobotActive().observe(getViewLifecycleOwner(), active -> {
            view.findViewById(R.id.btn_go_home).setEnabled(active);
            view.findViewById(R.id.btn_leave_home).setEnabled(active);
            view.findViewById(R.id.btn_alarm).setEnabled(active);
        });
        vm.getControlActive().observe(getViewLifecycleOwner(), active -> {
            view.findViewById(R.id.btn_idle).setEnabled(active);
            view.findViewById(R.id.btn_patrol).setEnabled(active);
        });
        // findViewById runs once here, and the turn button's enabled state is then set straight
        // from each getTurning360 value.
        vm.getTurning360().observe(getViewLifecycleOwner(), view.findViewById(R.id.btn_turn_360)::setEnabled);
        showErrors(vm.getGoHomeResult());
        showErrors(vm.getLeaveHomeResult());
        showErrors(vm.getAlarmResult());
        showErrors(vm.getTurn360Result());
        showErrors(vm.getMessageResult());
        vm.getCommandResult().observe(getViewLifecycleOwner(), event -> {
            // Content is taken at most once, so an event already handled yields null, which
            // matches neither result type; results whose status is not ERROR show nothing either.
            Object result = event.getContentIfNotHandled();
            if (result instanceof IdleCommandResult && ((IdleCommandResult) result).getStatus() == Status.ERROR) {
                showInfoDialog(null, ((IdleCommandResult) result).getMessage(), null, null);
            } else if (result instanceof PatrolCommandResult && ((PatrolCommandResult) result).getStatus() == Status.ERROR) {
                showInfoDialog(null, ((PatrolCommandResult) result).getMessage(), null, null);
            }
        });
        view.findViewById(R.id.btn_go_home).setOnClickListener(v -> vm.goHome());
        view.findViewById(R.id.btn_leave_home).setOnClickListener(v -> vm.leaveHome());
        view.findViewById(R.id.btn_alarm).setOnClickListener(v -> vm.sendAlarm());
        view.findViewById(R.id.btn_idle).setOnClickListener(v -> vm.startIdle());
        view.findViewById(R.id.btn_patrol).setOnClickListener(v -> vm.startPatrol());
        view.findViewById(R.id.btn_turn_360).setOnClickListener(v -> vm.turn360());
        ((RecordButton) view.findViewById(R.id.btn_record)).setOnRecordFinished(path -> {
            // The recording is read whole and sent as one Base64 string, with NO_WRAP keeping it
            // free of line breaks; Unit is returned because the callback is a Kotlin function.
            vm.sendMessage(Base64.encodeToString(FilesKt.readBytes(new File(path)), Base64.NO_WRAP));
            return Unit.INSTANCE;
        });
        RobotDetailFragmentDirections.Companion directions = RobotDetailFragmentDirections.Companion;
        view.findViewById(R.id.btn_events).setOnClickListener(
                v -> navigateIfPresent(directions.navigateToRobotEvents(-1, robotId)));
        view.findViewById(R.id.btn_saved_videos).setOnClickListener(
                v -> navigateIfPresent(directions.navigateToRobotSavedVideos(-1, robotId)));
        view.findViewById(R.id.btn_settings).setOnClickListener(v -> openSettings());
    }

    private void showErrors(LiveData<Event2<Resource<Boolean>>> results) {
        results.observe(getViewLifecycleOwner(), event -> {
            // Only a Resource.Error opens a dialog, with its throwable's message; any other
            // result, or an event already handled, is dropped.
            Resource<Boolean> result = event.getContentIfNotHandled();
            if (result instanceof Resource.Error) {
                showInfoDialog(null, ((Resource.Error<Boolean>) result).getThrowable().getMessage(), null, null);
            }
        });
    }
}
