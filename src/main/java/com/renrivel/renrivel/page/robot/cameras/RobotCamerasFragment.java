/*
 * Screen for placing robot cameras on a map. When the view is created it sets up the tap and retry
 * callbacks on the map view, wires the edit and remove buttons, observes three view-model streams
 * (map state, selected camera, save state), then requests the map for the robot id from the
 * navigation arguments. A map tap either loads the camera that was hit, clears the selection, or
 * opens a picker that places a camera at the tapped point. The selected camera's schema is cached
 * so the edit dialog can preselect it. The save menu item starts a save, and a successful save
 * calls finishActivityIfRoot.
 */
package com.renrivel.renrivel.page.robot.cameras;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavArgsLazy;

import app.resource.Resource;
import app.resource.Status;
import app.util.ResourceEvent;
import app.util.ViewColorKt;

import com.renrivel.joystick.map.RobotMap;
import com.renrivel.renrivel.R;
import com.renrivel.renrivel.networking.cameras.CameraSchema;
import com.renrivel.renrivel.screens.common.BaseNavigationFragment;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import timber.log.Timber;

public final class RobotCamerasFragment extends BaseNavigationFragment {

    /**
     * 当前选中的摄像机参数，用于更新页面字样和选择弹框的默认项。
     */
    private CameraSchema cameraSchema;

    /**
     * Navigation arguments, parsed on first access through getNavArgs. NavArgsProvider throws if
     * the fragment has no arguments bundle at that time.
     */
    private final NavArgsLazy navArgs = new NavArgsLazy<>(
        Reflection.getOrCreateKotlinClass(RobotCamerasFragmentArgs.class),
        new NavArgsProvider(this));

    /**
     * Lazily created view model. The factory comes from the activity component and the store from
     * this fragment (via FragmentProvider), so the view model is scoped to this fragment rather
     * than to the activity.
     */
    private final Lazy viewModel;

    public RobotCamerasFragment() {
        // Local class so it can reach the enclosing fragment's activity component. The lazy only
        // invokes it when the view model is first resolved, not at construction.
        final class FactoryProducer extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
            @Override
            public final ViewModelProvider.Factory invoke() {
                return RobotCamerasFragment.this.getActivityComponent().viewModelFactory();
            }

            FactoryProducer() {
                super(0);
            }
        }
        FactoryProducer factoryProducer = new FactoryProducer();
        FragmentProvider fragmentProvider = new FragmentProvider(this);
        viewModel = FragmentViewModelLazyKt.createViewModelLazy(
            this,
            Reflection.getOrCreateKotlinClass(RobotCamerasViewModel.class),
            new ViewModelStoreProvider(fragmentProvider),
            factoryProducer);
    }

    /**
     * Opens the camera dialog with the current camera preselected; the chosen id goes to
     * moveCamera through CameraSelectCallback.
     */
    private void showCamerasDialog() {
        CameraSchema cameraSchema = this.cameraSchema;
        // A missing schema and a schema with a null id both fall back to 0. For example, a schema
        // with id 3 opens the dialog with 3, and no selection opens it with 0.
        int camId = cameraSchema == null ? 0 : (cameraSchema.getCameraId() == null ? 0 : cameraSchema.getCameraId());
        CamerasFragment camerasFragment = CamerasFragment.Companion.newInstance(camId);
        camerasFragment.setOnCameraSelected(new CameraSelectCallback(camerasFragment,this));
        camerasFragment.show(
            getParentFragmentManager(), "TAG_CAMERAS_DIALOG");
    }

    /**
     * Static accessor so the callback classes in this package can reach the private view-model
     * getter.
     */
    public static final RobotCamerasViewModel viewModelOf(RobotCamerasFragment fragment) {
        return fragment.getViewModel();
    }

    private void handleTapAt(float x, float y) {
        showCameraPicker(x, y);
    }

    /**
     * Picker for a tap on an empty map point. It opens with 0 as the default and, on pick, places
     * the chosen camera at (x, y) through CameraPlacementCallback. It uses the same dialog tag as
     * showCamerasDialog.
     */
    private void showCameraPicker(float x, float y) {
        CamerasFragment camerasFragment = CamerasFragment.Companion.newInstance(0);
        camerasFragment.setOnCameraSelected(new CameraPlacementCallback(camerasFragment,this,x,y));

        camerasFragment.show(getParentFragmentManager(),
            "TAG_CAMERAS_DIALOG");
    }

    /**
     * Disables the edit and remove actions and greys them out; bindCameraSchema calls this when no
     * camera is selected. Every lookup goes through getView() and the results are dereferenced
     * directly, so it must only run while the fragment's view exists.
     */
    private final void disableEditButtons() {
        View findViewById = getView();
        View findViewById2 = null;
        TextView textView = findViewById == null ? null : (TextView)findViewById.findViewById(com.renrivel.renrivel.ResourceIds.tvEditCamera);
        textView.setEnabled(false);

        View findViewById3 = getView();
        TextView textView2 = findViewById3 == null ? null : (TextView)findViewById3.findViewById(com.renrivel.renrivel.ResourceIds.tvEditCamera);
        View findViewById4 = getView();
        if (findViewById4 != null) {
            findViewById2 = findViewById4.findViewById(com.renrivel.renrivel.ResourceIds.tvEditCamera);
        }
        textView2.setTextColor(ViewColorKt.getColor(findViewById2, com.renrivel.renrivel.R.color.joystick_g0_99));

        View findViewById5 = getView();
        View findViewById6 = null;
        TextView textView3 = findViewById5 == null ? null : (TextView)findViewById5.findViewById(com.renrivel.renrivel.ResourceIds.tvRemoveCamera);
        textView3.setEnabled(false);

        View findViewById7 = getView();
        TextView textView4 = findViewById7 == null ? null : (TextView)findViewById7.findViewById(com.renrivel.renrivel.ResourceIds.tvRemoveCamera);
        View findViewById8 = getView();
        if (findViewById8 != null) {
            findViewById6 = findViewById8.findViewById(com.renrivel.renrivel.ResourceIds.tvEditCamera);
        }
        textView4.setTextColor(ViewColorKt.getColor(findViewById6, com.renrivel.renrivel.R.color.joystick_g0_99));
    }

    /**
     * Mirror of disableEditButtons: enables both actions and colours them green. It is called when
     * a camera schema is bound, with the same requirement that the view exists.
     */
    private final void enableEditButtons() {
        View findViewById = getView();
        View findViewById2 = null;
        TextView textView = findViewById == null ? null : (TextView)findViewById.findViewById(com.renrivel.renrivel.ResourceIds.tvEditCamera);
        textView.setEnabled(true);

        View findViewById3 = getView();
        TextView textView2 = findViewById3 == null ? null : (TextView)findViewById3.findViewById(com.renrivel.renrivel.ResourceIds.tvEditCamera);
        View findViewById4 = getView();
        if (findViewById4 != null) {
            findViewById2 = findViewById4.findViewById(com.renrivel.renrivel.ResourceIds.tvEditCamera);
        }
        textView2.setTextColor(ViewColorKt.getColor(findViewById2, com.renrivel.renrivel.R.color.foundation_green));

        View findViewById5 = getView();
        View findViewById6 = null;
        TextView textView3 = findViewById5 == null ? null : (TextView)findViewById5.findViewById(com.renrivel.renrivel.ResourceIds.tvRemoveCamera);
        textView3.setEnabled(true);

        View findViewById7 = getView();
        TextView textView4 = findViewById7 == null ? null : (TextView)findViewById7.findViewById(com.renrivel.renrivel.ResourceIds.tvRemoveCamera);
        View findViewById8 = getView();
        if (findViewById8 != null) {
            findViewById6 = findViewById8.findViewById(com.renrivel.renrivel.ResourceIds.tvEditCamera);
        }
        textView4.setTextColor(ViewColorKt.getColor(findViewById6, com.renrivel.renrivel.R.color.foundation_green));
    }

    /**
     * Resolving the lazy value creates the view model on the first call. Later calls return the
     * same instance.
     */
    private final RobotCamerasViewModel getViewModel() {
        return (RobotCamerasViewModel) viewModel.getValue();
    }

    /**
     * Consumes the map event only once, so a value redelivered to a new observer returns here
     * without rebinding.
     */
    private final void bindRobotMap(ResourceEvent<RobotMap> resEvent) {
        Resource<RobotMap> res = resEvent.getContentIfNotHandled();

        if (res == null) {
            return;
        }

        Timber.d("bindRobotMap, robotMap(" + resEvent.hashCode() + "):" + res.getStatus());

        Status status = res.getStatus();
        switch (status) {
            case LOADING:
                View findViewById = getView();
                RobotCameraView robotCameraView = findViewById == null ? null : (RobotCameraView) findViewById.findViewById(com.renrivel.renrivel.ResourceIds.robotCameraView);
                // The map view update is posted to the view's queue and runs later, while the
                // action bar's visibility below changes immediately.
                robotCameraView.post(()->showLoadingState(this,res));
                View findViewById3 = getView();
                LinearLayout o = findViewById3 == null ? null : (LinearLayout) findViewById3.findViewById(com.renrivel.renrivel.ResourceIds.layoutCameraActions);
                // The action bar keeps its space but is hidden while the map loads. It is also
                // hidden on error, and shown only on success.
                o.setVisibility(View.INVISIBLE);
                break;
            case SUCCESS:
                // A success without data is logged and returns early, leaving both the map view
                // and the action bar unchanged.
                if (res.getData() == null) {
                    Timber.w("received null robotMap.");
                    return;
                } else {
                    View findViewById4 = getView();
                    RobotCameraView robotCameraView2 = findViewById4 == null ? null : (RobotCameraView) findViewById4.findViewById(com.renrivel.renrivel.ResourceIds.robotCameraView);
                    robotCameraView2.post(()-> showMapState(this,res));

                    View findViewById6 = getView();
                    LinearLayout o2 = findViewById6 == null ? null : (LinearLayout) findViewById6.findViewById(com.renrivel.renrivel.ResourceIds.layoutCameraActions);
                    // The camera action bar becomes visible only once a map has loaded.
                    o2.setVisibility(View.VISIBLE);
                    break;
                }
            case ERROR:
                View findViewById7 = getView();
                RobotCameraView robotCameraView3 = findViewById7 == null ? null : (RobotCameraView) findViewById7.findViewById(com.renrivel.renrivel.ResourceIds.robotCameraView);
                // The error text and retry taps are applied via a posted runnable, and the action
                // bar is hidden again so edit and remove are unavailable without a map.
                robotCameraView3.post(()-> showErrorState(this, res));

                View findViewById9 = getView();
                LinearLayout o3 = findViewById9 == null ? null : (LinearLayout) findViewById9.findViewById(com.renrivel.renrivel.ResourceIds.layoutCameraActions);
                o3.setVisibility(View.INVISIBLE);
                break;
            default:
        }

    }
    /**
     * Runs from a posted runnable, so the map view is looked up again at run time rather than
     * captured. It shows the message, or "Loading..." when there is none, and disables retry taps.
     */
    private static final void showLoadingState(final RobotCamerasFragment fragment, final Resource<RobotMap> res) {
        View findViewById = fragment.getView();
        RobotCameraView robotCameraView = findViewById == null ? null : (RobotCameraView) findViewById.findViewById(com.renrivel.renrivel.ResourceIds.robotCameraView);
        String resMessage = res.getMessage();
        if(resMessage == null) {
            resMessage = "Loading...";
        }
        robotCameraView.setMessage(resMessage);

        View findViewById3 = fragment.getView();
        RobotCameraView o4 = findViewById3 == null ? null : (RobotCameraView) findViewById3.findViewById(com.renrivel.renrivel.ResourceIds.robotCameraView);
        o4.setOnErrorEnable(false);
    }

    /**
     * Passes the loaded map to the view and disables retry taps, so taps on the map go to
     * TapListener instead of retrying.
     */
    private static final void showMapState(final RobotCamerasFragment fragment, final Resource<RobotMap> res) {
        View findViewById = fragment.getView();
        RobotCameraView robotCameraView = findViewById == null ? null : (RobotCameraView) findViewById.findViewById(com.renrivel.renrivel.ResourceIds.robotCameraView);
        RobotMap robotMap2 = res.getData();
        robotCameraView.setRobotMap(robotMap2);

        View findViewById3 = fragment.getView();
        RobotCameraView o4 = findViewById3 == null ? null : (RobotCameraView) findViewById3.findViewById(com.renrivel.renrivel.ResourceIds.robotCameraView);
        o4.setOnErrorEnable(false);
    }
    /**
     * Appends a retry hint to the error message and enables error taps, which reach ErrorListener
     * and re-request the map.
     */
    private static final void showErrorState(final RobotCamerasFragment fragment, final Resource<RobotMap> res) {
        View findViewById = fragment.getView();
        RobotCameraView robotCameraView = findViewById == null ? null : (RobotCameraView) findViewById.findViewById(com.renrivel.renrivel.ResourceIds.robotCameraView);
        robotCameraView.setMessage(res.getMessage() + " Tap to retry.");

        View findViewById3 = fragment.getView();
        RobotCameraView o4 = findViewById3 == null ? null : (RobotCameraView) findViewById3.findViewById(com.renrivel.renrivel.ResourceIds.robotCameraView);
        o4.setOnErrorEnable(true);
    }

    /**
     * Stores the schema before touching the views, so showCamerasDialog always preselects the
     * latest selection. A null schema shows the add-or-select prompt and disables the actions;
     * otherwise it shows the camera name and enables them.
     */
    private final void bindCameraSchema(CameraSchema cameraSchema) {
        this.cameraSchema = cameraSchema;

        if (cameraSchema == null) {
            View findViewById = getView();
            TextView textView = findViewById == null ? null : (TextView) findViewById.findViewById(com.renrivel.renrivel.ResourceIds.tvCameraName);
            textView.setText(getString(R.string.tap_to_add_or_select_a_camera));

            disableEditButtons();
        } else {
            View findViewById3 = getView();
            TextView textView2 = findViewById3 == null ? null : (TextView) findViewById3.findViewById(com.renrivel.renrivel.ResourceIds.tvCameraName);
            textView2.setText(cameraSchema.getName());

            enableEditButtons();
        }
    }

    /**
     * Handles the save result once per event. Success calls finishActivityIfRoot; an error shows
     * an info dialog with the message, or with the unknown-error string when the message is null.
     * Loading and other statuses are ignored.
     */
    private void handleSaveResult(ResourceEvent<Boolean> resultEvent) {
        final Resource<Boolean> res = resultEvent.getContentIfNotHandled();

        if (res == null) {
            return;
        }

        Status status = res.getStatus();
        switch (status) {
            case SUCCESS:
                finishActivityIfRoot();
                break;
            case ERROR:
                String message = res.getMessage();

                if (message == null) {
                    message = getString(R.string.unknown_error);
                }

                showInfoDialog( null, message, null, null);
                break;
            default:
        }

    }

    /**
     * Wires the edit button to reopen the camera dialog and the remove button to removeCamera on
     * the view model. It needs the inflated view, so it runs from onViewCreated.
     */
    private void setupClickListeners() {
        View findViewById = getView();
        TextView tvEditCamera = findViewById == null ? null : (TextView)findViewById.findViewById(com.renrivel.renrivel.ResourceIds.tvEditCamera);
        tvEditCamera.setOnClickListener((v)->onEditCameraClicked(this,v));

        View findViewById3 = getView();
        TextView tvRemoveCamera = findViewById3 == null ? null : (TextView)findViewById3.findViewById(com.renrivel.renrivel.ResourceIds.tvRemoveCamera);
        tvRemoveCamera.setOnClickListener((v)->onRemoveCameraClicked(this,v));
    }

    private static final void onEditCameraClicked(final RobotCamerasFragment fragment, final View v) {
        fragment.showCamerasDialog();
    }

    private static final void onRemoveCameraClicked(final RobotCamerasFragment fragment, final View v) {
        fragment.getViewModel().removeCamera();
    }

    /**
     * Static bridges used by the observers in onViewCreated. Each forwards the raw value straight
     * to the matching bind or handle method.
     */
    private static final void onRobotMapChanged(final RobotCamerasFragment fragment, final ResourceEvent it) {
        fragment.bindRobotMap(it);
    }

    private static final void onCameraSchemaChanged(final RobotCamerasFragment fragment, final CameraSchema it) {
        fragment.bindCameraSchema( it);
    }

    private static final void onSaveStateChanged(final RobotCamerasFragment fragment, final ResourceEvent it) {
        fragment.handleSaveResult(it);
    }

    /**
     * Installs the map view's tap and error callbacks; it must run after the view is inflated.
     */
    private final void setupRobotCallbacks() {

        final class TapListener extends Lambda implements Function4 {
            /**
             * Routes map taps. A tap that hits an existing camera loads it. A long press elsewhere
             * only clears the selection. A plain tap elsewhere clears the selection and opens the
             * picker at the tap point, so (null, 120f, 80f, false) opens the picker for point
             * 120,80.
             */
            public final void onTap(Integer cameraId, float x, float y, boolean longPress) {
                if (cameraId != null) {
                    getViewModel().loadCamera(cameraId);
                } else if (longPress) {
                    getViewModel().clearSelectedCamera();
                } else {
                    getViewModel().clearSelectedCamera();
                    handleTapAt(x, y);
                }
            }
            @Override
            public Object invoke(Object p1, Object p2, Object p3, Object p4) {

                float x = ((Number) p2).floatValue();
                float y = ((Number) p3).floatValue();
                onTap((Integer)p1, x, y, (Boolean)p4);

                return Unit.INSTANCE;
            }

            TapListener(){
                super(4);
            }
        }

        View findViewById = getView();
        RobotCameraView mapView = findViewById == null ? null : (RobotCameraView)findViewById.findViewById(com.renrivel.renrivel.ResourceIds.robotCameraView);
        mapView.setOnTap( new TapListener());

        final class ErrorListener extends Lambda implements Function0 {

            /**
             * Retrying re-requests the map for the robot id from the navigation arguments, the
             * same request that onViewCreated makes.
             */
            public final void onError() {
                RobotCamerasViewModel viewModel = getViewModel();
                RobotCamerasFragmentArgs instance = getNavArgs();
                viewModel.requestRobotMap(instance.getRobotId());
            }

            @Override
            public Object invoke() {
                onError();
                return Unit.INSTANCE;
            }

            ErrorListener() {
                super(0);
            }
        }

        View findViewById3 = getView();
        RobotCameraView errorMapView = findViewById3 == null ? null : (RobotCameraView) findViewById3.findViewById(com.renrivel.renrivel.ResourceIds.robotCameraView);
        errorMapView.setOnError(new ErrorListener());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        if (item.getItemId() == R.id.save) {
            this.getViewModel().saveMapCameras();
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    /**
     * Requests landscape. The null check covers the case where
     * the fragment has no activity.
     */
    @Override
    public void onStart() {
        // Forces landscape while the fragment is started; onStop switches back to portrait.
        super.onStart();

        Activity activity =getActivity();
        if (activity != null) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

    }


    /**
     * Requests portrait, undoing the landscape request made in
     * onStart.
     */
    @Override
    public void onStop() {
        super.onStop();

        Activity activity =getActivity();
        if (activity != null) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * The observers are bound to the view lifecycle owner, so they stop when the view is destroyed
     * and do not accumulate if the view is recreated.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        this.setupRobotCallbacks();
        this.setupClickListeners();


        getViewModel().getMapState().observe(getViewLifecycleOwner(), (map) ->{
            onRobotMapChanged(this,map);
        });
        getViewModel().getSelectedCamera().observe(getViewLifecycleOwner(), (schema)->{
            onCameraSchemaChanged(this, schema);
        });
        getViewModel().getSaveState().observe(getViewLifecycleOwner(), (state)->{
            onSaveStateChanged(this, state);
        });


        // The first map request comes after the observers are registered, so they are already in
        // place when its states arrive.
        getViewModel().requestRobotMap(getNavArgs().getRobotId());

    }

    /**
     * Parses the arguments on the first call and reuses them afterwards; it throws if the fragment
     * has no arguments bundle.
     */
    public final RobotCamerasFragmentArgs getNavArgs() {
        return (RobotCamerasFragmentArgs) navArgs.getValue();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Required for onCreateOptionsMenu and onOptionsItemSelected to be called for this
        // fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Adds the save item that onOptionsItemSelected handles.
        inflater.inflate(R.menu.menu_save_item, menu);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates without attaching to the container; the fragment manager attaches the returned
        // view.
        return inflater.inflate(R.layout.fragment_robot_cameras, container, false);
    }
}
