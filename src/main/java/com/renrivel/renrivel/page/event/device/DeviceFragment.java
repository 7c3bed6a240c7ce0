/*
 * Shows two lists of chosen devices, cameras and robots, each with a header row, and passes user
 * actions to a DevicePresenter. Tapping a header asks for the picker of that list type, tapping a
 * device row asks to remove that device, and the done button asks to confirm. The presenter
 * answers through the DeviceView methods: it refills the lists, starts DeviceListActivity with
 * request code 1, or returns the selection as the activity result and finishes. List type 0 means
 * cameras and 1 means robots throughout, and picker results come back through onActivityResult to
 * the presenter.
 */
package com.renrivel.renrivel.page.event.device;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.renrivel.renrivel.R;
import com.renrivel.renrivel.ResourceIds;
import com.renrivel.renrivel.core.entity.LabelItem;
import com.renrivel.renrivel.page.event.devicelist.DeviceListActivity;
import com.renrivel.renrivel.screens.common.BasePresenterFragment;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DeviceFragment extends BasePresenterFragment<DevicePresenter> implements DeviceView {
    /**
     * Holds createInstance, the factory DeviceActivity uses when no fragment is in the content
     * frame yet.
     */
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    /**
     * Set in onViewCreated; the posted update methods check for null before using them.
     */
    private DeviceAdapter cameraAdapter;
    private DeviceAdapter robotAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View inflate = inflater.inflate(R.layout.fragment_device, container, false);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Both lists are set up after super.onViewCreated, and the done button is looked up
        // through the activity rather than through this fragment's view.
        super.onViewCreated(view, savedInstanceState);
        setupCameraList();
        setupRobotList();
        setupFabDone();
    }

    private final void setupCameraList() {
        View view;
        RecyclerView recyclerView = (RecyclerView) ((view = getView()) == null ? null : view.findViewById(ResourceIds.rvCameras));
        // A vertical divider draws a line between stacked rows.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL);
        View view2 = getView();
        ((RecyclerView) (view2 == null ? null : view2.findViewById(ResourceIds.rvCameras))).addItemDecoration(dividerItemDecoration);
        // Starts with an empty list, which the presenter's showCameras fills later; every click
        // from this list is reported as type 0.
        this.cameraAdapter = new DeviceAdapter(new ArrayList(), (position, labelItem) -> onCameraItemClick(this, position, labelItem));
        View view3 = getView();
        ((RecyclerView) (view3 == null ? null : view3.findViewById(ResourceIds.rvCameras))).setAdapter(this.cameraAdapter);
    }

    // A null item is the header row, which opens the device picker.
    private static final Unit onCameraItemClick(DeviceFragment deviceFragment, int position, LabelItem labelItem) {
        if (labelItem == null) {
            DevicePresenter presenterOf = presenterOf(deviceFragment);
            if (presenterOf != null) {
                presenterOf.openDeviceList(0);
            }
        } else {
            DevicePresenter presenterOf2 = presenterOf(deviceFragment);
            if (presenterOf2 != null) {
                // The presenter removes by equality, not by the position, and then republishes
                // both lists.
                presenterOf2.removeDevice(labelItem, position, 0);
            }
        }
        return Unit.INSTANCE;
    }

    private final void setupRobotList() {
        View view;
        RecyclerView recyclerView = (RecyclerView) ((view = getView()) == null ? null : view.findViewById(ResourceIds.rvRobots));
        // 1 is DividerItemDecoration.VERTICAL, the same orientation as the camera list.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(), 1);
        View view2 = getView();
        ((RecyclerView) (view2 == null ? null : view2.findViewById(ResourceIds.rvRobots))).addItemDecoration(dividerItemDecoration);
        // Same setup as the camera list, except that clicks are reported as type 1.
        this.robotAdapter = new DeviceAdapter(new ArrayList(), (position, labelItem) -> onRobotItemClick(this, position, labelItem));
        View view3 = getView();
        RecyclerView recyclerView2 = (RecyclerView) (view3 == null ? null : view3.findViewById(ResourceIds.rvRobots));
        if (recyclerView2 != null) {
            recyclerView2.setAdapter(this.robotAdapter);
        }
    }

    /**
     * Robot counterpart of onCameraItemClick: a null item opens the robot picker (type 1), and any
     * other item is removed from the robot list.
     */
    private static final Unit onRobotItemClick(DeviceFragment deviceFragment, int position, LabelItem labelItem) {
        if (labelItem == null) {
            DevicePresenter presenterOf = presenterOf(deviceFragment);
            if (presenterOf != null) {
                presenterOf.openDeviceList(1);
            }
        } else {
            DevicePresenter presenterOf2 = presenterOf(deviceFragment);
            if (presenterOf2 != null) {
                presenterOf2.removeDevice(labelItem, position, 1);
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * When there is no activity or no fab_done view, no confirm listener is set.
     */
    private final void setupFabDone() {
        Activity activity = getActivity();
        FloatingActionButton floatingActionButton = null;
        FloatingActionButton floatingActionButton2 = activity == null ? null : (FloatingActionButton) activity.findViewById(R.id.fab_done);
        if (floatingActionButton2 != null) {
            floatingActionButton = floatingActionButton2;
        }
        if (floatingActionButton != null) {
            floatingActionButton.setOnClickListener(view -> onFabDoneClick(this, view));
        }
    }

    /**
     * confirmSelection makes the presenter call finishWithSelection with whichever list type is
     * current.
     */
    private static final void onFabDoneClick(DeviceFragment deviceFragment, View view) {
        Intrinsics.checkNotNullParameter(deviceFragment, "this$0");
        DevicePresenter presenterOf = presenterOf(deviceFragment);
        if (presenterOf != null) {
            presenterOf.confirmSelection();
        }
    }

    /**
     * Posting defers setItems to the RecyclerView's message queue, so the adapter changes on the
     * main thread after the current call returns, including when that call comes from a row click.
     */
    @Override
    public void showCameras(List<LabelItem> list) {
        Intrinsics.checkNotNullParameter(list, "cameras");
        View view = getView();
        View view2 = null;
        if (view != null) {
            view2 = view.findViewById(ResourceIds.rvCameras);
        }
        ((RecyclerView) view2).post(() -> updateCameraAdapter(this, list));
    }

    /**
     * Runs later from the posted runnable; the adapter is null only if onViewCreated has not set
     * it yet.
     */
    private static final void updateCameraAdapter(DeviceFragment deviceFragment, List list) {
        Intrinsics.checkNotNullParameter(deviceFragment, "this$0");
        Intrinsics.checkNotNullParameter(list, "$cameras");
        DeviceAdapter deviceAdapter = deviceFragment.cameraAdapter;
        if (deviceAdapter != null) {
            deviceAdapter.setItems(list);
        }
    }

    /**
     * Robot counterpart of showCameras, posted on rvRobots.
     */
    @Override
    public void showRobots(List<LabelItem> list) {
        Intrinsics.checkNotNullParameter(list, "robots");
        View view = getView();
        View view2 = null;
        if (view != null) {
            view2 = view.findViewById(ResourceIds.rvRobots);
        }
        ((RecyclerView) view2).post(() -> updateRobotAdapter(this, list));
    }

    private static final void updateRobotAdapter(DeviceFragment deviceFragment, List list) {
        Intrinsics.checkNotNullParameter(deviceFragment, "this$0");
        Intrinsics.checkNotNullParameter(list, "$robots");
        DeviceAdapter deviceAdapter = deviceFragment.robotAdapter;
        if (deviceAdapter != null) {
            deviceAdapter.setItems(list);
        }
    }

    /**
     * Returns whatever getPresenter holds, cast to DevicePresenter; every caller in this class
     * checks it for null.
     */
    public static final DevicePresenter presenterOf(DeviceFragment fragment) {
        return (DevicePresenter) fragment.getPresenter();
    }

    /**
     * Request code 1 is the value DevicePresenterImpl.handleActivityResult requires; the picker
     * receives the list type and the presenter-supplied strings under KEY_DEVICE_IDS.
     */
    @Override
    public void openDeviceList(int type, ArrayList<String> ids) {
        Intrinsics.checkNotNullParameter(ids, "devices");
        startActivityForResult(new Intent(getActivity(), DeviceListActivity.class).putExtra("KEY_SELECT_DEVICE_TYPE", type).putStringArrayListExtra("KEY_DEVICE_IDS", ids), 1);
    }

    /**
     * Sets RESULT_OK with the chosen strings and their type, then finishes the host activity; each
     * step is skipped when the fragment has no activity.
     */
    @Override
    public void finishWithSelection(List<String> list, int type) {
        Intrinsics.checkNotNullParameter(list, "devices");
        Activity activity = getActivity();
        if (activity != null) {
            // The cast needs an ArrayList, and the presenter's id methods always return one.
            activity.setResult(Activity.RESULT_OK, new Intent().putStringArrayListExtra("KEY_SELECTED_DEVICES", (ArrayList) list).putExtra("KEY_SELECTED_DEVICES_TYPE", type));
        }
        Activity activity2 = getActivity();
        if (activity2 != null) {
            activity2.finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        DevicePresenter presenter = (DevicePresenter) getPresenter();
        if (presenter != null) {
            presenter.handleActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Factory holder; the DefaultConstructorMarker constructor only delegates to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public final DeviceFragment createInstance() {
            return new DeviceFragment();
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
