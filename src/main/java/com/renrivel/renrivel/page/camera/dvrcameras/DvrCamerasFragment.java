/*
 * Shows DVR camera devices in a vertical, divided RecyclerView and opens camera setup for devices
 * that are not yet added. The list starts empty when the view is created. It is filled only when
 * the presenter calls showDevices, which replaces the adapter's items. The box id comes from the
 * fragment arguments set by the companion's newInstance, is read in onCreate, and is forwarded to
 * the setup screen with the selected device.
 */
package com.renrivel.renrivel.page.camera.dvrcameras;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renrivel.renrivel.R;
import com.renrivel.renrivel.ResourceIds;
import com.renrivel.renrivel.networking.cameras.CameraDevice;
import com.renrivel.renrivel.page.camera.init.CameraInitActivity;
import com.renrivel.renrivel.screens.common.BasePresenterFragment;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DvrCamerasFragment extends BasePresenterFragment<DvrCamerasPresenter> implements DvrCamerasView {
    public static final Companion Companion = new Companion(null);
    /**
     * Read from the arguments in onCreate; it stays null if the fragment was built without
     * arguments.
     */
    private String boxId;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // The adapter exists only after this runs, so showDevices has nothing to fill before the
        // view is created.
        setupDeviceList();
    }

    @Override
    public void showDevices(List<CameraDevice> devices) {
        Intrinsics.checkNotNullParameter(devices, "devices");

        View view = getView();
        View findViewById = view == null ? null : view.findViewById(ResourceIds.dvrCameraList);
        RecyclerView.Adapter adapter = ((RecyclerView) findViewById).getAdapter();
        // After onDestroyView the adapter is null, so a late showDevices call does nothing.
        if (adapter instanceof DvrCamerasAdapter) {
            ((DvrCamerasAdapter) adapter).setItems(devices);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        boxId = arguments == null ? null : arguments.getString("KEY_BOX_ID");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_dvr_cameras, container, false);
    }

    @Override
    public void onDestroyView() {
        View view = getView();
        View findViewById = view == null ? null : view.findViewById(ResourceIds.dvrCameraList);
        ((RecyclerView) findViewById).setAdapter(null);
        super.onDestroyView();
    }

    private void setupDeviceList() {
        View view = getView();
        View findViewById = view == null ? null : view.findViewById(ResourceIds.dvrCameraList);
        RecyclerView recyclerView = (RecyclerView) findViewById;

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        DividerItemDecoration divider = new DividerItemDecoration(recyclerView.getContext(), layoutManager.getOrientation());
        recyclerView.addItemDecoration(divider);

        // The adapter starts with an empty list and receives the real devices through setItems in
        // showDevices.
        List<CameraDevice> cameraDevices = new ArrayList<>();
        DvrCamerasAdapter adapter = new DvrCamerasAdapter(cameraDevices);
        adapter.setOnItemClickListener(new DeviceSelectListener());

        recyclerView.setAdapter(adapter);
    }

    /**
     * Row-click callback written as a one-argument Kotlin function; it only acts on devices not
     * yet added.
     */
    private final class DeviceSelectListener extends Lambda<Unit> implements Function1<CameraDevice, Unit> {
        public final void onDeviceSelected(CameraDevice it) {
            Intrinsics.checkNotNullParameter(it, "it");
            // Only an explicit FALSE starts setup; a device whose added flag is null does nothing
            // here, although its row is styled as new.
            if (Intrinsics.areEqual(it.getAdded(), Boolean.FALSE)) {
                DvrCamerasFragment.this.launchCameraInit(it);
            }
        }

        @Override
        public Unit invoke(CameraDevice o) {
            onDeviceSelected(o);
            return Unit.INSTANCE;
        }

        DeviceSelectListener() {
            // The argument 1 gives the arity that Lambda records for this one-parameter function.
            super(1);
        }
    }

    private void launchCameraInit(CameraDevice device) {
        // putExtra returns the same Intent, so intent2 to intent4 all refer to the intent started
        // below, which carries the device, the box id and the DVR flag.
        Intent intent = new Intent(getActivity(), CameraInitActivity.class);
        Intent intent2 = intent.putExtra("KEY_VALIDATED_CAMERA", device);
        Intent intent3 = intent2.putExtra("KEY_BOX_ID", boxId);
        Intent intent4 = intent3.putExtra("INTENT_EXTRA_KEY_INIT_DVR", true);
        startActivity(intent);
    }

    public final static class Companion {
        private Companion() {
        }

        /**
         * Stores boxId under the same "KEY_BOX_ID" key that onCreate reads back; a null boxId is
         * rejected here.
         */
        public final DvrCamerasFragment newInstance(String boxId) {
            Intrinsics.checkNotNullParameter(boxId, "boxId");
            DvrCamerasFragment myFragment = new DvrCamerasFragment();
            Bundle args = new Bundle();
            args.putString("KEY_BOX_ID", boxId);
            Unit unit = Unit.INSTANCE;
            myFragment.setArguments(args);
            return myFragment;
        }

        /**
         * The marker is ignored; this overload only exists so the static Companion field can be
         * created.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
