/*
 * Shows and edits one camera's settings (name, sensitivity and stream addresses) and links to the
 * box edit and rules destinations. The camera id comes from the navigation arguments and goes to
 * an activity-scoped CameraSettingsViewModel. That model's camera, sensitivity and save LiveData
 * drive the views through the observers attached in onViewCreated. The last loaded CameraSchema is
 * kept in a field that the rename, navigate and edit handlers read. Before a SUCCESS state
 * arrives, the rename dialog therefore opens with an empty name, and the navigate and edit taps do
 * nothing. Edits reach the view model directly (name, sensitivity) or through
 * DeviceValidateActivity's result, and leaving with pending changes goes through a discard prompt.
 */
package com.renrivel.renrivel.page.camera.settings;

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
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.navigation.NavArgsLazy;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renrivel.foundation.view.dialog.EditTextDialogFragment;
import com.renrivel.renrivel.R;
import com.renrivel.renrivel.binding.CameraSettingsBinding;
import com.renrivel.renrivel.core.entity.CameraInfo;
import com.renrivel.renrivel.networking.cameras.CameraDevice;
import com.renrivel.renrivel.networking.cameras.CameraSchema;
import com.renrivel.renrivel.page.camera.detail.CameraDetailFragmentArgs;
import com.renrivel.renrivel.page.camera.validate.DeviceValidateActivity;
import com.renrivel.renrivel.screens.common.BaseNavigationFragment;
import com.renrivel.renrivel.utils.UrlSanitizer;

import app.resource.Resource;
import app.util.ResourceEvent;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import timber.log.Timber;

public final class CameraSettingsFragment extends BaseNavigationFragment {
    // Supplies the fragment arguments to the navigation args lazy.
    final class ArgumentsProvider extends Lambda<Bundle> implements Function0<Bundle> {
        ArgumentsProvider() {
            // The argument to Lambda is the arity, 0 here to match Function0; the other
            // zero-argument providers below do the same, and DiscardDialogCallback passes 1 for
            // Function1.
            super(0);
        }

        @Override
        public final Bundle invoke() {
            // NavArgsLazy calls this when the args are requested, so a fragment without arguments
            // fails at getNavArgs with this IllegalStateException rather than in the constructor.
            Bundle bundle = CameraSettingsFragment.this.getArguments();
            if (bundle != null) {
                return bundle;
            }
            throw new IllegalStateException("Fragment " + CameraSettingsFragment.this + " has null arguments");
        }
    }

    /**
     * Set in onCreateView; onViewCreated throws if it is still unset when it runs.
     */
    private CameraSettingsBinding binding;
    /**
     * Last CameraSchema delivered by a SUCCESS camera state, null until then; read by the rename,
     * navigate and edit handlers.
     */
    private CameraSchema cameraSchema;
    /**
     * Typed arguments shared with the camera detail destination; only getCameraId() is read here.
     */
    private final NavArgsLazy<CameraDetailFragmentArgs> navArgs;
    private final Lazy<CameraSettingsViewModel> viewModel;

    public CameraSettingsFragment() {
        final class ActivityProvider extends Lambda<ViewModelStoreOwner> implements Function0<ViewModelStoreOwner> {
            ActivityProvider() {
                super(0);
            }

            @Override
            public final ViewModelStoreOwner invoke() {
                // requireActivity throws when the fragment is not attached, so the view model must
                // not be requested before attachment.
                return CameraSettingsFragment.this.requireActivity();
            }
        }
        final ActivityProvider activityProvider = new ActivityProvider();
        final class ViewModelFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
            ViewModelFactoryProvider() {
                super(0);
            }

            @Override
            public final ViewModelProvider.Factory invoke() {
                // The factory comes from the activity component returned by getActivityComponent,
                // so the view model's dependencies come from the host activity.
                return CameraSettingsFragment.this.getActivityComponent().viewModelFactory();
            }
        }
        // The view model comes from the activity's ViewModelStore, built by the host activity's
        // factory. Other fragments of the same activity share it, and it outlives this fragment,
        // which is why onDestroy calls clearLoadedCameraId() on it.
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(CameraSettingsViewModel.class), new Function0<ViewModelStore>() {
            @Override
            public final ViewModelStore invoke() {
                ViewModelStore viewModelStore = activityProvider.invoke().getViewModelStore();
                return viewModelStore;
            }
        }, new ViewModelFactoryProvider());
        this.navArgs = new NavArgsLazy<>(Reflection.getOrCreateKotlinClass(CameraDetailFragmentArgs.class), new ArgumentsProvider());
    }

    /**
     * These static accessors let the rename submit callback and the seek bar listener reach the
     * private view model, and let the discard callback reach finishActivityIfRoot.
     */
    public static final CameraSettingsViewModel viewModelOf(CameraSettingsFragment fragment) {
        return fragment.getViewModel();
    }

    public static final void exitScreen(CameraSettingsFragment fragment) {
        fragment.finishActivityIfRoot();
    }

    /**
     * The first call resolves the lazy; later calls return the same activity-scoped instance.
     */
    private final CameraSettingsViewModel getViewModel() {
        return (CameraSettingsViewModel) this.viewModel.getValue();
    }

    public final CameraDetailFragmentArgs getNavArgs() {
        return (CameraDetailFragmentArgs) this.navArgs.getValue();
    }

    @Override
    public boolean isSelected() {
        // With unsaved changes this shows the discard prompt and returns true; with none it
        // returns false and shows nothing.
        if (!getViewModel().hasChanges()) {
            return false;
        }
        showDiscardDialog();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.save) {
            // Saves only when something changed; with no changes it leaves at once, so no empty
            // save runs. After a real save, the exit happens later in onSaveEvent's SUCCESS case.
            if (getViewModel().hasChanges()) {
                getViewModel().saveCamera();
            } else {
                finishActivityIfRoot();
            }
            return true;
        }
        // Any other item falls through to the base class.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Without this call the framework does not call onCreateOptionsMenu, and the save item
        // never appears.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_save_item, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        CameraSettingsBinding dataBinding = (CameraSettingsBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_camera_settings, viewGroup, false);
        // Uses the view lifecycle, so LiveData-backed expressions in the layout stop updating once
        // the view is destroyed, even if the fragment itself lives on.
        dataBinding.setLifecycleOwner(getViewLifecycleOwner());
        this.binding = dataBinding;
        View root = dataBinding.getRoot();
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The view model is activity-scoped, so it is not cleared together with this fragment;
        // clearLoadedCameraId() runs on every destroy of the fragment.
        getViewModel().clearLoadedCameraId();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // 105 is the request code used by startDeviceValidation. Any
        // other result is ignored, as is a missing intent or extra.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode != 105) {
            return;
        }
        CameraDevice cameraDevice = intent == null ? null : (CameraDevice) intent.getParcelableExtra("KEY_VALIDATED_CAMERA");
        if (cameraDevice == null) {
            return;
        }
        // Both URIs pass through UrlSanitizer.stripUserInfo before reaching the view model, while
        // the credentials travel as separate username and password arguments.
        getViewModel().updateCameraDetails(UrlSanitizer.stripUserInfo(cameraDevice.getUri()), UrlSanitizer.stripUserInfo(cameraDevice.getHdUri()), cameraDevice.getUsername(), cameraDevice.getPassword());
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // Observers attach first, and all three use the view lifecycle owner, so they are removed
        // together with the view.
        observeViewModel();
        CameraSettingsBinding cameraSettingsBinding = this.binding;
        if (cameraSettingsBinding == null) {
            // Reaching this means onCreateView did not store a binding; the call throws before any
            // listener is set up.
            Intrinsics.throwUninitializedPropertyAccessException("mFragmentBinding");
            throw null;
        }
        // The view model is bound before fetchCamera so the layout bindings see the first state it
        // publishes.
        cameraSettingsBinding.setViewModel(getViewModel());
        // fetchCamera publishes through getCameraState, which onCameraChanged turns into spinner
        // and content visibility.
        getViewModel().fetchCamera(getNavArgs().getCameraId());
        Timber.i("Camera id is: " + getNavArgs().getCameraId());
        // These setup methods find views through getView, which is non-null here because
        // onCreateView has already returned the root.
        setupRenameClick();
        setupNavigateClick();
        setupDetailClick();
        setupEditClick();
        setupSeekBar();
    }

    private final void observeViewModel() {
        getViewModel().getCameraState().observe(getViewLifecycleOwner(), resource -> onCameraChanged(this, resource));
        getViewModel().getSensitivity().observe(getViewLifecycleOwner(), sensitivity -> onSensitivityChanged(this, sensitivity));
        getViewModel().getSaveState().observe(getViewLifecycleOwner(), resourceEvent -> onSaveEvent(this, resourceEvent));
    }

    /**
     * LOADING shows the spinner and hides the content with INVISIBLE, which keeps its layout
     * space. ERROR stops the spinner, disables pull-to-refresh and keeps the content hidden. A
     * dialog appears only when the message is non-null.
     */
    private static final void onCameraChanged(CameraSettingsFragment fragment, Resource resource) {
        View view5 = null;
        switch (resource.getStatus()) {
            case LOADING: {
                View view = fragment.getView();
                ((SwipeRefreshLayout) (view == null ? null : view.findViewById(R.id.swipeRefreshDetail))).setRefreshing(true);
                View view3 = fragment.getView();
                ((SwipeRefreshLayout) (view3 == null ? null : view3.findViewById(R.id.swipeRefreshDetail))).setEnabled(true);
                View view4 = fragment.getView();
                ((ScrollView) (view4 != null ? view4.findViewById(R.id.containerScrollView) : view5)).setVisibility(View.INVISIBLE);
                break;
            }
            case SUCCESS: {
                // The schema is stored at once, so the tap handlers can use it even before the
                // content becomes visible 250 ms later.
                fragment.cameraSchema = (CameraSchema) resource.getData();
                View view6 = fragment.getView();
                ((ScrollView) (view6 != null ? view6.findViewById(R.id.containerScrollView) : view5)).postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        CameraSettingsFragment.showContent(fragment);
                    }
                }, 250L);
                break;
            }
            case ERROR: {
                View view7 = fragment.getView();
                ((SwipeRefreshLayout) (view7 == null ? null : view7.findViewById(R.id.swipeRefreshDetail))).setRefreshing(false);
                View view8 = fragment.getView();
                ((SwipeRefreshLayout) (view8 == null ? null : view8.findViewById(R.id.swipeRefreshDetail))).setEnabled(false);
                View view9 = fragment.getView();
                ((ScrollView) (view9 != null ? view9.findViewById(R.id.containerScrollView) : view5)).setVisibility(View.INVISIBLE);
                String message = resource.getMessage();
                if (message == null) {
                    break;
                }
                fragment.showInfoDialog(null, message, null, null);
                break;
            }
            default:
                break;
        }
    }

    /**
     * The refresh layout serves only as a progress indicator, so its gesture is disabled once
     * content is shown.
     */
    private static final void showContent(CameraSettingsFragment fragment) {
        View view = fragment.getView();
        SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) (view == null ? null : view.findViewById(R.id.swipeRefreshDetail));
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        View view3 = fragment.getView();
        SwipeRefreshLayout refreshLayout2 = (SwipeRefreshLayout) (view3 == null ? null : view3.findViewById(R.id.swipeRefreshDetail));
        if (refreshLayout2 != null) {
            refreshLayout2.setEnabled(false);
        }
        View view4 = fragment.getView();
        ScrollView scrollView = (ScrollView) (view4 == null ? null : view4.findViewById(R.id.containerScrollView));
        if (scrollView != null) {
            scrollView.setVisibility(View.VISIBLE);
        }
    }

    private static final void onSensitivityChanged(CameraSettingsFragment fragment, Integer sensitivity) {
        fragment.showSensitivity(sensitivity);
    }

    private static final void onSaveEvent(CameraSettingsFragment fragment, ResourceEvent resourceEvent) {
        // A null content returns before any view change, so the finishing and dialog branches
        // below run only for events that yield content.
        Resource resource = resourceEvent.getContentIfNotHandled();
        if (resource == null) {
            return;
        }
        View view = null;
        switch (resource.getStatus()) {
            case LOADING: {
                View view2 = fragment.getView();
                ((SwipeRefreshLayout) (view2 == null ? null : view2.findViewById(R.id.swipeRefreshDetail))).setRefreshing(true);
                View view3 = fragment.getView();
                if (view3 != null) {
                    view = view3.findViewById(R.id.swipeRefreshDetail);
                }
                ((SwipeRefreshLayout) view).setEnabled(true);
                break;
            }
            case SUCCESS: {
                View view4 = fragment.getView();
                ((SwipeRefreshLayout) (view4 == null ? null : view4.findViewById(R.id.swipeRefreshDetail))).setRefreshing(false);
                View view5 = fragment.getView();
                if (view5 != null) {
                    view = view5.findViewById(R.id.swipeRefreshDetail);
                }
                ((SwipeRefreshLayout) view).setEnabled(false);
                // A finished save leaves through finishActivityIfRoot, the same exit the save item
                // takes when there are no changes.
                fragment.finishActivityIfRoot();
                break;
            }
            case ERROR: {
                View view6 = fragment.getView();
                ((SwipeRefreshLayout) (view6 == null ? null : view6.findViewById(R.id.swipeRefreshDetail))).setRefreshing(false);
                View view7 = fragment.getView();
                if (view7 != null) {
                    view = view7.findViewById(R.id.swipeRefreshDetail);
                }
                ((SwipeRefreshLayout) view).setEnabled(false);
                // On failure the screen stays open, and a dialog appears only when the message is
                // non-null.
                String message = resource.getMessage();
                if (message == null) {
                    break;
                }
                fragment.showInfoDialog(null, message, null, null);
                break;
            }
            default:
                break;
        }
    }

    private final void setupRenameClick() {
        View view = getView();
        ((RelativeLayout) (view == null ? null : view.findViewById(R.id.containerRename))).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                CameraSettingsFragment.onRenameClicked(CameraSettingsFragment.this, view2);
            }
        });
    }

    private static final void onRenameClicked(final CameraSettingsFragment fragment, View view) {
        String title = fragment.getString(R.string.camera_name);
        CameraSchema cameraSchema = fragment.cameraSchema;
        // Starts as an empty string, so the dialog gets non-null text when no schema has loaded
        // yet or the schema has no name.
        String currentName = "";
        if (cameraSchema != null) {
            String name = cameraSchema.getName();
            if (name != null) {
                currentName = name;
            }
        }
        // TYPE_CLASS_TEXT asks for a plain text keyboard; the three trailing optional arguments
        // are left null.
        EditTextDialogFragment dialogFragment = EditTextDialogFragment.Companion.create(title, currentName, InputType.TYPE_CLASS_TEXT, null, null, null);
        dialogFragment.setOnClickSubmit(new Function2<DialogFragment, String, Unit>() {
            @Override
            public Unit invoke(DialogFragment dialog, String s) {
                onSubmit(dialog, s);
                return Unit.INSTANCE;
            }

            private void onSubmit(DialogFragment unused, String s) {
                // The submitted text goes to the view model as it is, with no check here for an
                // empty string.
                CameraSettingsFragment.viewModelOf(fragment).setCameraName(s);
            }
        });
        dialogFragment.show(fragment.getParentFragmentManager(), "EDIT_TEXT_DIALOG");
    }

    private final void setupNavigateClick() {
        View view = getView();
        ((RelativeLayout) (view == null ? null : view.findViewById(R.id.containerNavigate))).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                CameraSettingsFragment.onNavigateClicked(CameraSettingsFragment.this, view2);
            }
        });
    }

    private static final void onNavigateClicked(CameraSettingsFragment fragment, View view) {
        CameraSchema cameraSchema = fragment.cameraSchema;
        String boxId = cameraSchema == null ? null : cameraSchema.getBoxId();
        boolean hasBoxId = false;
        // A null or zero-length box id leaves hasBoxId false, and the tap is ignored; any
        // non-empty id navigates.
        if (boxId != null && boxId.length() > 0) {
            hasBoxId = true;
        }
        if (hasBoxId) {
            fragment.navigateToSettings(boxId);
        }
    }

    private final void navigateToSettings(String boxId) {
        navigateIfPresent(RulesFragmentDirections.actions.boxEditAction(boxId));
    }

    private final void setupDetailClick() {
        View view = getView();
        ((RelativeLayout) (view == null ? null : view.findViewById(R.id.containerDetail))).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                CameraSettingsFragment.onDetailClicked(CameraSettingsFragment.this, view2);
            }
        });
    }

    private static final void onDetailClicked(CameraSettingsFragment fragment, View view) {
        // The mask 2 with a null argument leaves the action's second parameter at its default, so
        // only the camera id is supplied.
        fragment.navigateIfPresent(RulesFragmentDirections.Actions.rulesAction$default(RulesFragmentDirections.actions, fragment.getNavArgs().getCameraId(), null, 2, null));
    }

    private final void setupSeekBar() {
        View view = getView();
        ((AppCompatSeekBar) (view == null ? null : view.findViewById(R.id.seekBar))).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // showSensitivity calls setProgress, which reaches this listener with fromUser
                // false; the guard keeps that programmatic update from being written back into the
                // view model.
                if (fromUser) {
                    CameraSettingsFragment.viewModelOf(CameraSettingsFragment.this).setSensitivity(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    private final void setupEditClick() {
        View view = getView();
        ((RelativeLayout) (view == null ? null : view.findViewById(R.id.containerEdit))).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                CameraSettingsFragment.onEditClicked(CameraSettingsFragment.this, view2);
            }
        });
    }

    private static final void onEditClicked(CameraSettingsFragment fragment, View view) {
        // With no schema loaded yet, startDeviceValidation returns at once and nothing opens.
        fragment.startDeviceValidation(fragment.cameraSchema);
    }

    private final void startDeviceValidation(CameraSchema cameraSchema) {
        String boxId = cameraSchema == null ? null : cameraSchema.getBoxId();
        // Returns silently if the box id, URI or HD URI is missing; username and password may be
        // null and are sent as they are.
        if (boxId == null) {
            return;
        }
        String rtspUrl = cameraSchema.getUri();
        if (rtspUrl == null) {
            return;
        }
        String hdRtspUrl = cameraSchema.getHdUri();
        if (hdRtspUrl == null) {
            return;
        }
        String deviceUsername = cameraSchema.getUsername();
        String devicePassword = cameraSchema.getPassword();
        // Only the two URIs go into the CameraInfo; the box id and credentials travel as their own
        // extras.
        CameraInfo cameraInfo = new CameraInfo();
        cameraInfo.setUri(rtspUrl);
        cameraInfo.setHdUri(hdRtspUrl);
        // The validated camera comes back in onActivityResult under KEY_VALIDATED_CAMERA with
        // request code 105.
        startActivityForResult(new Intent(requireActivity(), DeviceValidateActivity.class).putExtra("KEY_BOX_ID", boxId).putExtra("KEY_SEARCHED_DEVICE", cameraInfo).putExtra("KEY_DEVICE_USERNAME", deviceUsername).putExtra("KEY_DEVICE_PASSWORD", devicePassword).putExtra("KEY_FROM_CAMERA_SETTING", true), 105);
    }

    private final void showSensitivity(Integer sensitivity) {
        Timber.i("show sensitivity: %s", sensitivity);
        // A null value is logged and then ignored, leaving the seek bar and label as they were.
        if (sensitivity == null) {
            return;
        }
        // The thresholds are strict: 85 gives 2 (higher hint), 80 and 20 give 0 (hint hidden), and
        // 19 gives 1 (lower hint).
        if (sensitivity.intValue() > 80) {
            updateSensitivityHint(2);
        } else if (sensitivity.intValue() < 20) {
            updateSensitivityHint(1);
        } else {
            updateSensitivityHint(0);
        }
        View view = getView();
        ((AppCompatSeekBar) (view == null ? null : view.findViewById(R.id.seekBar))).setProgress(sensitivity.intValue());
        View view2 = getView();
        ((TextView) (view2 != null ? view2.findViewById(R.id.textSensitivityValue) : null)).setText(sensitivity.toString());
    }

    // 1 shows the low sensitivity hint, 2 the high one, anything else hides the hint.
    private final void updateSensitivityHint(int tip) {
        if (tip == 1) {
            View view = getView();
            ((TextView) (view == null ? null : view.findViewById(R.id.textSensitivityTip))).setVisibility(View.VISIBLE);
            View view2 = getView();
            ((ImageView) (view2 == null ? null : view2.findViewById(R.id.imageSensitivityTip))).setVisibility(View.VISIBLE);
            View view3 = getView();
            TextView textView = (TextView) (view3 == null ? null : view3.findViewById(R.id.textSensitivityTip));
            View view4 = getView();
            // The hint text is read through the TextView's own context and replaces whatever text
            // the other branch set earlier.
            textView.setText(((TextView) (view4 != null ? view4.findViewById(R.id.textSensitivityTip) : null)).getContext().getString(R.string.sensitivity_lower));
            return;
        }
        // Any value other than 1 or 2, including the 0 from showSensitivity, hides the text and
        // icon with GONE, so they take no layout space.
        if (tip != 2) {
            View view5 = getView();
            ((TextView) (view5 == null ? null : view5.findViewById(R.id.textSensitivityTip))).setVisibility(View.GONE);
            View view6 = getView();
            ((ImageView) (view6 != null ? view6.findViewById(R.id.imageSensitivityTip) : null)).setVisibility(View.GONE);
            return;
        }
        // Tip 2 shows the same views as tip 1, but with the higher-sensitivity string.
        View view7 = getView();
        ((TextView) (view7 == null ? null : view7.findViewById(R.id.textSensitivityTip))).setVisibility(View.VISIBLE);
        View view8 = getView();
        ((ImageView) (view8 == null ? null : view8.findViewById(R.id.imageSensitivityTip))).setVisibility(View.VISIBLE);
        View view9 = getView();
        TextView textView2 = (TextView) (view9 == null ? null : view9.findViewById(R.id.textSensitivityTip));
        View view10 = getView();
        textView2.setText(((TextView) (view10 != null ? view10.findViewById(R.id.textSensitivityTip) : null)).getContext().getString(R.string.sensitivity_higher));
    }

    private final void showDiscardDialog() {
        final class DiscardDialogCallback extends Lambda<Unit> implements Function1<DialogFragment, Unit> {
            DiscardDialogCallback() {
                super(1);
            }

            /**
             * Confirming discards the edits and leaves through finishActivityIfRoot, without saving.
             */
            @Override
            public Unit invoke(DialogFragment it) {
                CameraSettingsFragment.exitScreen(CameraSettingsFragment.this);
                return Unit.INSTANCE;
            }
        }
        // Only the DiscardDialogCallback is passed; the other optional arguments of the prompt are
        // null.
        showPromptDialog(getString(R.string.discard_change), getString(R.string.lose_unsaved_change), null, null, new DiscardDialogCallback(), null);
    }
}
