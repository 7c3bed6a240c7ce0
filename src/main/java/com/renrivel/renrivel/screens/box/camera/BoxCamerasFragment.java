/*
 * Shows the cameras of one box in a list with pull-to-refresh, a count of free slots, and an add
 * action in the options menu. The box id comes from the navigation arguments, read lazily through
 * NavArgsProvider. The view model is also created lazily, from the activity component's factory,
 * and kept in this fragment's own ViewModelStore. onResume points the view model at the box, and
 * onViewCreated builds the adapter and observes the camera state and the pending count. Those
 * updates drive the refresh spinner, the list, the error dialog and the slot text, while row
 * callbacks lead to navigation or to a delete confirmation.
 */
package com.renrivel.renrivel.screens.box.camera;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavArgsLazy;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renrivel.renrivel.R;
import com.renrivel.renrivel.ResourceIds;
import com.renrivel.renrivel.core.entity.Robot;
import com.renrivel.renrivel.page.camera.add.CameraAddActivity;
import com.renrivel.renrivel.page.main.cameras.CameraAdapter;
import com.renrivel.renrivel.screens.common.BaseNavigationFragment;

import app.util.ResourceEvent;
import app.resource.Resource;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class BoxCamerasFragment extends BaseNavigationFragment {
    /**
     * Reads the arguments on first access only; NavArgsProvider throws if the fragment has no
     * arguments.
     */
    private final NavArgsLazy navArgs$delegate = new NavArgsLazy<>(Reflection.getOrCreateKotlinClass(BoxCamerasFragmentArgs.class), new NavArgsProvider(this));
    /**
     * Filled in the constructor, but the view model itself is built on first getValue.
     */
    private final Lazy viewModel$delegate;
    /**
     * Assigned in setupRecycler; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private CameraAdapter mAdapter;

    public BoxCamerasFragment() {
        // Called only when the view model is first needed, so getActivityComponent is not touched
        // during construction.
        Function0 factoryProducer = new Function0() {

            @Override
            public final ViewModelProvider.Factory invoke() {
                return getActivityComponent().viewModelFactory();
            }

        };
        // The producer returns this fragment, so the view model lives in this fragment's store and
        // is not shared with the activity.
        Function0 ownerProducer = new ParentFragmentProvider(this);
        viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(BoxCameraViewModel.class), new ViewModelStoreProvider(ownerProducer), factoryProducer);
    }

    /**
     * These static helpers let the anonymous callbacks below reach private members of the
     * enclosing fragment.
     */
    public static final void onDeleteRequested(BoxCamerasFragment fragment, Robot camera) {
        fragment.showDeleteConfirmation(camera);
    }

    public static final BoxCameraViewModel viewModelOf(BoxCamerasFragment fragment) {
        return fragment.getViewModel();
    }

    public static final void onCameraSelected(BoxCamerasFragment fragment, Robot camera) {
        fragment.navigateToCameraDetail(camera);
    }

    public static final void onEditRequested(BoxCamerasFragment fragment, Robot camera) {
        fragment.navigateToEventsDest(camera);
    }

    private final void showDeleteConfirmation(final Robot camera) {
        // The Function1 passed here receives a DialogFragment and asks the view model to delete
        // the camera captured for this dialog; it returns Unit as the Function1 contract needs.
        showPromptDialog(getString(R.string.confirm_to_delete), getString(R.string.confirm_delete_camera_message), null, null, new Function1() {

            public void confirmDelete(androidx.fragment.app.DialogFragment it) {
                Intrinsics.checkNotNullParameter(it, "it");
                BoxCamerasFragment.viewModelOf(BoxCamerasFragment.this).deleteCamera(camera);
            }

            @Override
            public Object invoke(Object o) {
                confirmDelete((androidx.fragment.app.DialogFragment) o);
                return Unit.INSTANCE;
            }
        }, null);
    }

    private final BoxCameraViewModel getViewModel() {
        return (BoxCameraViewModel) viewModel$delegate.getValue();
    }

    private final void openAddCamera(String boxId) {
        startActivity(new Intent(getActivity(), CameraAddActivity.class).putExtra("KEY_BOX_ID", boxId));
    }

    private final void renderCameras(ResourceEvent<? extends List<Robot>> cameraEvent) {
        // When the event yields no content, the method returns without touching the view.
        Resource<? extends List<Robot>> cameras = cameraEvent.getContentIfNotHandled();
        if (cameras == null) {
            return;
        }
        switch (cameras.getStatus()) {
            case SUCCESS:
                // The spinner is stopped before the data check, so a success with null data still
                // ends the refresh; this relies on the view being present.
                View rootView = getView();
                ((SwipeRefreshLayout) (rootView == null ? null : rootView.findViewById(ResourceIds.swipeRefreshLayout))).setRefreshing(false);
                List<Robot> data = cameras.getData();
                // A null data list leaves the current list unchanged rather than clearing it.
                boolean hasData = false;
                if (data != null) {
                    hasData = true;
                }
                if (!hasData) {
                    return;
                }

                // The adapter must already have been created by setupRecycler.
                CameraAdapter cameraAdapter = mAdapter;
                if (cameraAdapter != null) {
                    cameraAdapter.setItems(data);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                    throw null;
                }
            case ERROR:
                View errorRootView = getView();
                ((SwipeRefreshLayout) (errorRootView == null ? null : errorRootView.findViewById(ResourceIds.swipeRefreshLayout))).setRefreshing(false);
                // Falls back to the generic unknown_error string when the resource carries no
                // message.
                String message = cameras.getMessage();
                if (message == null) {
                    message = getString(R.string.unknown_error);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.unknown_error)");
                }
                showInfoDialog(null, message, null, null);
                return;
            case LOADING:
                // A loading status only turns the spinner on; the list keeps its previous items.
                View loadingRootView = getView();
                ((SwipeRefreshLayout) (loadingRootView != null ? loadingRootView.findViewById(ResourceIds.swipeRefreshLayout) : null)).setRefreshing(true);
                return;
            default:
                return;
        }
    }

    private static final void onCamerasChanged(BoxCamerasFragment this$0, ResourceEvent event) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.renderCameras(event);
    }

    /**
     * getQuantityString picks the plural form by slotCount and also formats it into the text, so 1
     * yields the singular form; nothing happens while the view is absent.
     */
    private static final void onSlotsChanged(BoxCamerasFragment this$0, Integer slotCount) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        View rootView = this$0.getView();
        TextView textView = (TextView) (rootView == null ? null : rootView.findViewById(ResourceIds.slotsTextView));
        if (textView != null) {
            View currentRootView = this$0.getView();
            textView.setText(((TextView) (currentRootView == null ? null : currentRootView.findViewById(ResourceIds.slotsTextView))).getContext().getResources().getQuantityString(R.plurals.number_of_slot_available, slotCount.intValue(), slotCount));
        }
    }

    /**
     * Needs the view to exist, so it is called from onViewCreated; orientation 1 is vertical.
     */
    private final void setupRecycler() {
        View rootView = getView();
        RecyclerView recyclerView = (RecyclerView) (rootView == null ? null : rootView.findViewById(ResourceIds.camerasRecyclerView));
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), 1));
        // The adapter starts with an empty list, and renderCameras fills it later.
        mAdapter = new CameraAdapter(new ArrayList<>(), new Function1() {

            public void onClick(Robot it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // An enabled camera leads to the events destination, and a disabled one leads to
                // the camera detail screen.
                if (it.isEnabled()) {
                    BoxCamerasFragment.onEditRequested(BoxCamerasFragment.this, it);
                } else {
                    BoxCamerasFragment.onCameraSelected(BoxCamerasFragment.this, it);
                }
            }

            @Override
            public Object invoke(Object o) {
                onClick((Robot) o);
                return Unit.INSTANCE;
            }
        }, new Function1() {

            public void onDelete(Robot it) {
                Intrinsics.checkNotNullParameter(it, "it");
                BoxCamerasFragment.onDeleteRequested(BoxCamerasFragment.this, it);
            }

            @Override
            public Object invoke(Object o) {
                onDelete((Robot) o);
                return Unit.INSTANCE;
            }
        });
        CameraAdapter cameraAdapter = mAdapter;
        if (cameraAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
        }
        recyclerView.setAdapter(cameraAdapter);
        // A swipe gesture reloads the same box through onRefresh.
        View currentRootView = getView();
        ((SwipeRefreshLayout) (currentRootView == null ? null : currentRootView.findViewById(ResourceIds.swipeRefreshLayout))).setOnRefreshListener(() -> {
            onRefresh(BoxCamerasFragment.this);
        });
    }

    private static final void onRefresh(BoxCamerasFragment this$0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Reloads using the box id from the navigation arguments, not from any list item.
        this$0.getViewModel().loadBox(this$0.getBoxId().getBoxId());
    }

    private final void navigateToCameraDetail(Robot camera) {
        // The robot id is sent as the "camera_id" argument of the detail action.
        navigateIfPresent(BoxCameraDirections.companion.newCameraDetailAction(camera.getRobotId()));
    }

    private final void navigateToEventsDest(Robot camera) {
        // Mask 2 resets only robotId, so a robot id of 4 yields camera_id 4 and robot_id null.
        navigateIfPresent(BoxCameraDirections.Companion.newEventsDestActionWithDefaults(BoxCameraDirections.companion, camera.getRobotId(), null, 2, null));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        if (item.getItemId() == R.id.add) {
            // hasPendingChanges decides whether the add screen opens; when it is false, the
            // box_no_slot dialog is shown instead.
            if (getViewModel().hasPendingChanges()) {
                openAddCamera(getBoxId().getBoxId());
            } else {
                showInfoDialog(null, getString(R.string.box_no_slot), null, null);
            }
            // Returns true in both branches, so the add item is always treated as handled here.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        BoxCameraViewModel viewModel = getViewModel();
        String boxId = getBoxId().getBoxId();
        // Runs on every resume, including a return from CameraAddActivity, so the view model is
        // pointed at this box again each time.
        viewModel.switchBox(boxId);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Must run before the observers are registered, because renderCameras reads mAdapter.
        setupRecycler();

        final Toolbar toolbar;
        Activity activity = getActivity();
        if (activity == null) {
            toolbar = null;
        } else {
            // The toolbar belongs to the host activity, and its subtitle is set to the box id.
            toolbar = (Toolbar) activity.findViewById(ResourceIds.toolbar);
        }
        if (toolbar != null) {
            toolbar.setSubtitle(getBoxId().getBoxId());
        }
        // Binding to the view lifecycle stops these observers when the view is destroyed, so a
        // recreated view does not get duplicate observers.
        getViewModel().getCameraState().observe(getViewLifecycleOwner(), event -> {
            onCamerasChanged(BoxCamerasFragment.this, event);
        });
        getViewModel().getPendingCount().observe(getViewLifecycleOwner(), slots -> {
            onSlotsChanged(BoxCamerasFragment.this, slots);
        });
    }

    /**
     * Returns the whole arguments object; callers call getBoxId on it to get the id string.
     */
    public final BoxCamerasFragmentArgs getBoxId() {
        return (BoxCamerasFragmentArgs) navArgs$delegate.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are not invoked for
        // this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        inflater.inflate(R.menu.menu_add_item, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_box_cameras, container, false);
    }

    @Override
    public void onDestroyView() {
        // Detaching the adapter lets the RecyclerView release it, and setupRecycler builds a new
        // one when the view is created again.
        View rootView = getView();
        ((RecyclerView) (rootView == null ? null : rootView.findViewById(ResourceIds.camerasRecyclerView))).setAdapter(null);
        super.onDestroyView();
    }
}
