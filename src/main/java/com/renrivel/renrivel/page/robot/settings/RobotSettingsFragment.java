/*
 * Drives the robot settings screen by loading one robot through an activity-scoped view model and
 * mirroring its robot, sensitivity, brightness and save-status streams into a data-binding layout.
 * onCreateView must run first to set the binding. onViewCreated then starts observation, calls
 * loadRobot with the robot id from the navigation arguments, binds the view model and attaches the
 * button listeners. Name edits from a dialog and the MAC list returned by another activity are
 * written into the view model, not kept in the fragment. The save menu item and the back check
 * both consult hasUnsavedChanges before the screen closes.
 */
package com.renrivel.renrivel.page.robot.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.navigation.NavArgsLazy;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renrivel.foundation.view.dialog.EditTextDialogFragment;
import com.renrivel.renrivel.R;
import com.renrivel.renrivel.ResourceIds;
import com.renrivel.renrivel.binding.RobotSettingsBindingBase;
import com.renrivel.renrivel.networking.robots.RobotSchema;
import com.renrivel.renrivel.page.robot.detail.RobotDetailFragmentArgs;
import com.renrivel.renrivel.page.robot.mac.RobotMacActivity;
import com.renrivel.renrivel.page.robot.version.RobotVersionActivity;
import com.renrivel.renrivel.screens.common.BaseNavigationFragment;

import app.resource.Resource;
import app.util.ResourceEvent;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import timber.log.Timber;

public final class RobotSettingsFragment extends BaseNavigationFragment {
    /**
     * Matched in onActivityResult so that only results from the MAC list activity reach the view
     * model.
     */
    private static final int REQUEST_CODE_DETECT_MACS = 300;

    /**
     * Set in onCreateView and read in onViewCreated; it stays null until the view has been
     * created.
     */
    private RobotSettingsBindingBase binding;
    /**
     * Last robot delivered with SUCCESS; while it is null, the name dialog opens with an empty
     * field.
     */
    private RobotSchema robot;
    /**
     * Parsed as RobotDetailFragmentArgs on the first getNavArgs call; ArgumentsSupplier throws if
     * the fragment has no arguments.
     */
    private final NavArgsLazy navArgsLazy = new NavArgsLazy(Reflection.getOrCreateKotlinClass(RobotDetailFragmentArgs.class),
            new ArgumentsSupplier(this));
    /**
     * Resolved on the first getViewModel call, from the activity's ViewModelStore using the
     * factory from the activity component.
     */
    private final Lazy viewModel;

    /**
     * Static accessor through which NameEditListener reaches the private view model getter.
     */
    public static final RobotSettingsViewModel viewModelOf(RobotSettingsFragment fragment) {
        return fragment.getViewModel();
    }

    public RobotSettingsFragment() {
        super();
        // The view model is scoped to the hosting activity.
        final class ActivityOwnerProvider extends Lambda<ViewModelStoreOwner> implements Function0<ViewModelStoreOwner> {
            @Override
            public final ViewModelStoreOwner invoke() {
                // requireActivity throws while the fragment is detached, so the view model must
                // not be read before attach.
                return RobotSettingsFragment.this.requireActivity();
            }

            ActivityOwnerProvider() {
                super(0);
            }
        }
        final class ViewModelFactoryProvider extends Lambda<ViewModelProvider.Factory>
                implements Function0<ViewModelProvider.Factory> {
            @Override
            public final ViewModelProvider.Factory invoke() {
                // Read only when the view model is first resolved, so the activity component is
                // not needed at construction time.
                return RobotSettingsFragment.this.getActivityComponent().viewModelFactory();
            }

            ViewModelFactoryProvider() {
                super(0);
            }
        }
        Function0<ViewModelStoreOwner> ownerProducer = new ActivityOwnerProvider();
        Function0<ViewModelProvider.Factory> factoryProducer = new ViewModelFactoryProvider();
        // ViewModelStoreSupplier turns the owner producer into a store producer. Other fragments
        // of the same activity that also use the activity as owner get this same
        // RobotSettingsViewModel instance.
        viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(RobotSettingsViewModel.class),
                new ViewModelStoreSupplier(ownerProducer), factoryProducer);
    }

    public static final void saveSettings(RobotSettingsFragment fragment) {
        // Only calls finishActivityIfRoot and sends nothing to the view model, which is why the
        // discard prompt can use it to leave without saving.
        fragment.finishActivityIfRoot();
    }

    private final void confirmDiscardChanges() {
        final class DiscardListener extends Lambda implements Function1 {
            public final void onDiscard(DialogFragment it) {
                // Confirming the discard closes the screen without calling updateRobot.
                RobotSettingsFragment.saveSettings(RobotSettingsFragment.this);
            }

            @Override
            public Object invoke(Object o) {
                onDiscard((DialogFragment) o);
                return Unit.INSTANCE;
            }

            DiscardListener() {
                super(1);
            }
        }
        // Only the discard button gets a listener; the null arguments set no other callback.
        showPromptDialog(
                getString(R.string.discard_change),
                getString(R.string.lose_unsaved_change),
                getString(R.string.discard),
                null, new DiscardListener(),
                null);
    }

    private final RobotSettingsViewModel getViewModel() {
        return (RobotSettingsViewModel) viewModel.getValue();
    }

    private final void openVersionScreen() {
        // The robot id travels as the KEY_ROBOT_ID extra, the same key the MAC activity receives.
        startActivity(new Intent(requireActivity(), RobotVersionActivity.class)
                .putExtra("KEY_ROBOT_ID", getNavArgs().getRobotId()));
    }

    private final void observeViewModel() {
        RobotSettingsFragment fragment = this;
        // Every observer is tied to the view lifecycle owner, so it is removed when the view is
        // destroyed and is not stacked on a later view.
        getViewModel().getRobotLiveData().observe(getViewLifecycleOwner(), (resource) -> {
            handleRobotState(fragment, resource);
        });
        getViewModel().getSensitivityLive().observe(getViewLifecycleOwner(), (sensitivity) -> {
            onSensitivityChanged(fragment, sensitivity);
        });
        getViewModel().getThresholdLive().observe(getViewLifecycleOwner(), (brightness) -> {
            onBrightnessChanged(fragment, brightness);
        });
        // Save status comes as a one-shot ResourceEvent, so handleRobotEvent acts on each status
        // only once even if it is delivered again.
        getViewModel().getSaveStatusLive().observe(getViewLifecycleOwner(), (event) -> {
            handleRobotEvent(fragment, event);
        });
    }

    private static final void handleRobotState(RobotSettingsFragment fragment, Resource state) {
        Timber.d("observe view model robot");
        View view;
        // Statuses other than LOADING, SUCCESS and ERROR leave the view unchanged.
        switch (state.getStatus()) {
            case LOADING:
                view = fragment.getView();
                ((SwipeRefreshLayout) view.findViewById(ResourceIds.swipeRefreshLayout)).setRefreshing(true);
                view = fragment.getView();
                ((SwipeRefreshLayout) view.findViewById(ResourceIds.swipeRefreshLayout)).setEnabled(true);
                view = fragment.getView();
                ((ScrollView) view.findViewById(ResourceIds.contentScrollView)).setVisibility(View.INVISIBLE);
                break;
            case SUCCESS:
                // Stored so the name dialog can fill in the current name.
                fragment.robot = (RobotSchema) state.getData();
                view = fragment.getView();
                ((ScrollView) view.findViewById(ResourceIds.contentScrollView)).postDelayed(() -> {
                    showContent(fragment);
                }, 250L);
                break;
            case ERROR:
                view = fragment.getView();
                ((SwipeRefreshLayout) view.findViewById(ResourceIds.swipeRefreshLayout)).setRefreshing(false);
                view = fragment.getView();
                ((SwipeRefreshLayout) view.findViewById(ResourceIds.swipeRefreshLayout)).setEnabled(false);
                view = fragment.getView();
                ((ScrollView) view.findViewById(ResourceIds.contentScrollView)).setVisibility(View.INVISIBLE);
                // The message comes from the failed resource, and no title or callbacks are
                // passed.
                fragment.showInfoDialog(null, state.getMessage(), null, null);
                break;
            default:
                break;
        }

    }

    // Runs delayed, so the view may already be gone.
    private static final void showContent(RobotSettingsFragment fragment) {
        View view = fragment.getView();
        // Stops and disables the pull-to-refresh control before revealing the content, the reverse
        // of the LOADING branch.
        SwipeRefreshLayout layout = (SwipeRefreshLayout) (view == null ? null
                : view.findViewById(ResourceIds.swipeRefreshLayout));
        if (layout != null) {
            layout.setRefreshing(false);
        }

        view = fragment.getView();
        layout = (SwipeRefreshLayout) (view == null ? null
                : view.findViewById(ResourceIds.swipeRefreshLayout));
        if (layout != null) {
            layout.setEnabled(false);
        }

        view = fragment.getView();
        ScrollView scrollView = (ScrollView) (view == null ? null
                : view.findViewById(ResourceIds.contentScrollView));
        if (scrollView != null) {
            scrollView.setVisibility(View.VISIBLE);
        }

    }

    private static final void onSensitivityChanged(RobotSettingsFragment fragment, Integer sensitivity) {
        fragment.updateSensitivity(sensitivity);
    }

    private static final void onBrightnessChanged(RobotSettingsFragment fragment, Integer brightness) {
        fragment.updateBrightness(brightness);
    }

    private static final void handleRobotEvent(RobotSettingsFragment fragment, ResourceEvent event) {
        // Returns null once the event has been consumed, so a redelivered event is skipped.
        Resource state = (Resource) event.getContentIfNotHandled();
        if (state != null) {
            View view;
            switch (state.getStatus()) {
                case LOADING:
                    view = fragment.getView();
                    ((SwipeRefreshLayout) view.findViewById(ResourceIds.swipeRefreshLayout)).setRefreshing(true);
                    view = fragment.getView();
                    ((SwipeRefreshLayout) view.findViewById(ResourceIds.swipeRefreshLayout)).setEnabled(true);
                    break;
                case SUCCESS:
                    view = fragment.getView();
                    ((SwipeRefreshLayout) view.findViewById(ResourceIds.swipeRefreshLayout)).setRefreshing(false);
                    view = fragment.getView();
                    ((SwipeRefreshLayout) view.findViewById(ResourceIds.swipeRefreshLayout)).setEnabled(false);
                    // Only a successful save closes the screen; LOADING and ERROR keep the user
                    // here.
                    fragment.finishActivityIfRoot();
                    break;
                case ERROR:
                    view = fragment.getView();
                    ((SwipeRefreshLayout) view.findViewById(ResourceIds.swipeRefreshLayout)).setRefreshing(false);
                    view = fragment.getView();
                    ((SwipeRefreshLayout) view.findViewById(ResourceIds.swipeRefreshLayout)).setEnabled(false);
                    // A failed save disables the refresh control and shows the message, and the
                    // screen stays open.
                    fragment.showInfoDialog(null, state.getMessage(), null, null);
                    break;
                default:
                    break;
            }

        }
    }

    private final void updateSensitivity(Integer sensitivity) {
        // A null emission is ignored, leaving the seek bar and label as they were.
        if (sensitivity == null) {
            return;
        } else {
            // Values above 80 or below 20 show a hint.
            if (sensitivity > 80) {
                // Example: 85 gives level 2 and the sensitivity_higher text, 15 gives level 1 and
                // sensitivity_lower, and both 20 and 80 fall to level 0, which hides the hint.
                this.updateSensitivityHint(2);
            } else if (sensitivity < 20) {
                this.updateSensitivityHint(1);
            } else {
                this.updateSensitivityHint(0);
            }

            View view = this.getView();
            ((AppCompatSeekBar) view.findViewById(ResourceIds.sensitivitySeekBar)).setProgress(sensitivity.intValue());
            view = this.getView();
            ((TextView) view.findViewById(ResourceIds.sensitivityValueText)).setText(sensitivity.toString());
        }
    }

    private final void updateBrightness(Integer brightness) {
        if (brightness == null) {
            return;
        } else {
            View view = this.getView();
            ((AppCompatSeekBar) view.findViewById(ResourceIds.brightnessSeekBar)).setProgress(brightness.intValue());
            view = this.getView();
            ((TextView) view.findViewById(ResourceIds.brightnessValueText)).setText(brightness.toString());
        }
    }

    private final void updateSensitivityHint(int level) {
        View view;
        // Any level other than 1 or 2 hides the hint text and icon with GONE, so they take up no
        // layout space.
        switch (level) {
            case 1:
                view = this.getView();
                ((TextView) view.findViewById(ResourceIds.sensitivityHintText)).setVisibility(View.VISIBLE);
                view = this.getView();
                ((ImageView) view.findViewById(ResourceIds.sensitivityHintIcon)).setVisibility(View.VISIBLE);
                view = this.getView();
                ((TextView) view.findViewById(ResourceIds.sensitivityHintText)).setText(((TextView) view.findViewById(ResourceIds.sensitivityHintText)).getContext().getString(R.string.sensitivity_lower));
                break;
            case 2:
                view = this.getView();
                ((TextView) view.findViewById(ResourceIds.sensitivityHintText)).setVisibility(View.VISIBLE);
                view = this.getView();
                ((ImageView) view.findViewById(ResourceIds.sensitivityHintIcon)).setVisibility(View.VISIBLE);
                view = this.getView();
                ((TextView) view.findViewById(ResourceIds.sensitivityHintText)).setText(((TextView) view.findViewById(ResourceIds.sensitivityHintText)).getContext().getString(R.string.sensitivity_higher));
                break;
            default:
                view = this.getView();
                ((TextView) view.findViewById(ResourceIds.sensitivityHintText)).setVisibility(View.GONE);
                view = this.getView();
                ((ImageView) view.findViewById(ResourceIds.sensitivityHintIcon)).setVisibility(View.GONE);
        }

    }

    private final void setupCamerasButton() {
        View view = this.getView();
        RobotSettingsFragment fragment = this;
        ((RelativeLayout) view.findViewById(ResourceIds.camerasButton)).setOnClickListener(clicked -> onCamerasClicked(fragment, clicked));
    }

    private static final void onCamerasClicked(RobotSettingsFragment fragment, View it) {
        // The robot id comes from the navigation arguments, not from the loaded robot.
        fragment.navigateIfPresent(RobotSettingsDirections.Companion.camerasDest(fragment.getNavArgs().getRobotId()));
    }

    private final void setupRulesButton() {
        View view = this.getView();
        RobotSettingsFragment fragment = this;
        ((RelativeLayout) view.findViewById(ResourceIds.rulesButton)).setOnClickListener(clicked -> onRulesClicked(fragment, clicked));
    }

    private static final void onRulesClicked(RobotSettingsFragment fragment, View it) {
        // Mask 1 makes cameraId default to 0 while the robot id from the arguments is kept.
        fragment.navigateIfPresent(RobotSettingsDirections.Companion.rulesDestWithDefaults(RobotSettingsDirections.Companion, 0, fragment.getNavArgs().getRobotId(), 1, null));
    }

    private final void setupNameButton() {
        View view = this.getView();
        RobotSettingsFragment fragment = this;
        ((RelativeLayout) view.findViewById(ResourceIds.nameButton)).setOnClickListener(clicked -> onNameClicked(fragment, clicked));
    }

    private static final void onNameClicked(RobotSettingsFragment fragment, View it) {
        EditTextDialogFragment.Companion companion = EditTextDialogFragment.Companion;
        String title = fragment.getString(R.string.robot_name);
        RobotSchema robot = fragment.robot;
        // Falls back to an empty string when no robot has loaded yet or the robot has no name.
        String name = "";
        if (robot != null) {
            String robotName = robot.getName();
            if (robotName != null) {
                name = robotName;
            }
        }

        EditTextDialogFragment dialog = companion.create(title, name, InputType.TYPE_CLASS_TEXT, null, null,
                null);
        // The submitted name goes to the view model through NameEditListener; the fragment's robot
        // field does not change.
        dialog.setOnClickSubmit(new NameEditListener(fragment));
        dialog.show(fragment.getParentFragmentManager(), "EDIT_TEXT_DIALOG");
    }

    /**
     * Opens the detected MAC list with the robot's current list; the edited list comes back in
     * onActivityResult.
     */
    private final void setupMacButton() {
        this.getView().findViewById(R.id.layout_mac).setOnClickListener(clicked -> startActivityForResult(
                new Intent(requireActivity(), RobotMacActivity.class)
                        .putExtra("KEY_ROBOT_ID", getNavArgs().getRobotId())
                        .putParcelableArrayListExtra("KEY_DETECT_MAC_LIST", getViewModel().getDetectMacs()),
                REQUEST_CODE_DETECT_MACS));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results or a missing Intent leave the view model's MAC list unchanged.
        if (requestCode == REQUEST_CODE_DETECT_MACS && resultCode == Activity.RESULT_OK && data != null) {
            getViewModel().setDetectMacs(data.getParcelableArrayListExtra("KEY_DETECT_MAC_LIST"));
        }
    }

    private final void setupVersionButton() {
        View view = this.getView();
        RobotSettingsFragment fragment = this;
        ((RelativeLayout) view.findViewById(ResourceIds.versionButton)).setOnClickListener(clicked -> onVersionClicked(fragment, clicked));
    }

    private static final void onVersionClicked(RobotSettingsFragment fragment, View it) {
        fragment.openVersionScreen();
    }

    /**
     * When hasUnsavedChanges() is true, the discard dialog is shown and true is returned. Otherwise
     * false is returned and nothing is shown.
     */
    @Override
    public boolean isSelected() {
        // Called by RobotSettingsActivity.onBackPressed. Returning true there skips the default
        // back handling, so the screen stays open until the discard button closes it.
        if (getViewModel().hasUnsavedChanges()) {
            confirmDiscardChanges();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        this.observeViewModel();
        this.getViewModel().loadRobot(this.getNavArgs().getRobotId());
        // binding is set by now because onCreateView runs before onViewCreated; from here the
        // layout's expressions read this view model.
        this.binding.setViewModel(this.getViewModel());
        Timber.i("Robot id is: " + this.getNavArgs().getRobotId());
        this.setupNameButton();
        this.setupVersionButton();
        this.setupRulesButton();
        this.setupCamerasButton();
        this.setupMacButton();
    }

    public final RobotDetailFragmentArgs getNavArgs() {
        return (RobotDetailFragmentArgs) navArgsLazy.getValue();
    }

    /**
     * With hasUnsavedChanges() true, updateRobot() starts the save, and the screen closes only when the
     * save status reports SUCCESS. Otherwise the screen closes at once. The save item always
     * returns true.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.save) {
            if (this.getViewModel().hasUnsavedChanges()) {
                this.getViewModel().updateRobot();
            } else {
                this.finishActivityIfRoot();
            }

            return true;
        } else {
            // Items other than save go to the base class handling.
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RobotSettingsBindingBase dataBinding = (RobotSettingsBindingBase) DataBindingUtil.inflate(inflater, R.layout.fragment_robot_settings, container, false);
        // Layout bindings follow the view's lifecycle rather than the fragment's, so they stop
        // with the view.
        dataBinding.setLifecycleOwner(this.getViewLifecycleOwner());
        binding = dataBinding;
        View root = dataBinding.getRoot();
        return root;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_save_item, menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The view model belongs to the activity and can outlive this fragment, so its robot id is
        // cleared here.
        getViewModel().clearRobotId();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call onCreateOptionsMenu would not run, and the save item would never
        // appear.
        setHasOptionsMenu(true);
    }
}
