/*
 * Dialog listing the cameras published by the shared MainViewModel's offline-cameras stream,
 * highlighting the one whose robot id was passed as an argument and reporting a tapped robot id
 * through onCameraSelected. onCreate reads the id, onViewCreated wires the list and
 * swipe-to-refresh, and onResume subscribes and requests a refresh. Each resource event toggles
 * the refresh spinner and, on success, rebuilds the adapter's items and scrolls to the selected
 * camera.
 */
package com.renrivel.renrivel.page.robot.cameras;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.core.base.list.SelectableItem;
import app.resource.Resource;
import app.util.DimensionKt;
import app.util.ResourceEvent;

import com.renrivel.renrivel.R;
import com.renrivel.renrivel.ResourceIds;
import com.renrivel.renrivel.context.AppContext;
import com.renrivel.renrivel.core.entity.Robot;
import com.renrivel.renrivel.page.main.MainViewModel;
import com.renrivel.renrivel.screens.common.BaseInjectableDialogFragment;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Reflection;

public final class CamerasFragment extends BaseInjectableDialogFragment {
    public static final Companion Companion = new Companion(null);
    /**
     * Created in setupRecycler, and replaced by a new instance whenever the view is recreated.
     */
    private CameraAdapter mAdapter;
    /**
     * Stays 0 when there are no arguments; showCameras then selects any robot whose id is 0.
     */
    private int cameraId;
    /**
     * Optional; a tap with no listener set is ignored.
     */
    private Function1<? super Integer, Unit> onCameraSelected;
    private final Lazy<MainViewModel> viewModel;

    public CamerasFragment() {
        // The view model is created lazily with the activity component's factory.
        Function0<ViewModelProvider.Factory> factoryProducer =
                () -> getActivityComponent().viewModelFactory();
        // The view model store comes from the owner wrapped around this fragment, and the factory
        // is only resolved on the first getValue.
        FragmentProvider ownerProducer = new FragmentProvider(this);
        viewModel = FragmentViewModelLazyKt.createViewModelLazy(this,
                Reflection.getOrCreateKotlinClass(MainViewModel.class),
                new ViewModelStoreProvider(ownerProducer), factoryProducer);
    }

    private MainViewModel getViewModel() {
        return viewModel.getValue();
    }

    public final Function1<Integer, Unit> getOnCameraSelected() {
        return (Function1<Integer, Unit>) onCameraSelected;
    }

    public final void setOnCameraSelected(Function1<? super Integer, Unit> onCameraSelected) {
        this.onCameraSelected = onCameraSelected;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Kotlin default-argument bridge: bit 1 of mask means cameraId was omitted, so for example
         * mask 1 yields newInstance(0) whatever cameraId holds.
         */
        public static CamerasFragment newInstance$default(Companion companion, int cameraId, int mask,
                Object marker) {
            return companion.newInstance((mask & 1) != 0 ? 0 : cameraId);
        }

        public final CamerasFragment newInstance(int cameraId) {
            CamerasFragment fragment = new CamerasFragment();
            Bundle bundle = new Bundle();
            // This key must match the one onCreate reads back.
            bundle.putInt("KEY_CAMERA_ID", cameraId);
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            cameraId = arguments.getInt("KEY_CAMERA_ID");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_cameras, container, false);
    }

    @Override
    public void onDestroyView() {
        ((RecyclerView) getView().findViewById(ResourceIds.rv_cameras)).setAdapter(null);

        // The adapter is cleared before super.onDestroyView, while getView() still returns the
        // view.
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupRecycler();
        setupRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (getActivity() != null) {
            // Observers use the fragment as lifecycle owner; removing them first keeps each resume
            // from adding one more observer.
            getViewModel().getOfflineCamerasLiveData().removeObservers(this);
            getViewModel().getOfflineCamerasLiveData().observe(this, event -> handleCamerasEvent(event));
            // Resume passes false, while a swipe passes true.
            getViewModel().refreshOfflineCameras(false);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // 500 dp converted to pixels with the application context; the height fills the
                // window.
                int width = DimensionKt.dpToPx(AppContext.INSTANCE.getContext(), 500);
                window.setLayout(width, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }
    }

    private void handleCamerasEvent(ResourceEvent<? extends List<Robot>> event) {
        Resource<? extends List<Robot>> resource = event.getContentIfNotHandled();
        // A null resource means there is nothing to apply for this event.
        if (resource == null) {
            return;
        }
        switch (resource.getStatus()) {
            case SUCCESS: {
                ((SwipeRefreshLayout) getView().findViewById(ResourceIds.swipe_refresh)).setRefreshing(false);
                List<Robot> cameras = resource.getData();
                if (cameras == null) {
                    break;
                }
                updateCameraList(cameras);
                break;
            }
            case ERROR:
                ((SwipeRefreshLayout) getView().findViewById(ResourceIds.swipe_refresh)).setRefreshing(false);
                break;
            case LOADING:
                ((SwipeRefreshLayout) getView().findViewById(ResourceIds.swipe_refresh)).setRefreshing(true);
                break;
            default:
                break;
        }
    }

    private void setupRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        RecyclerView rvCameras = (RecyclerView) getView().findViewById(ResourceIds.rv_cameras);
        rvCameras.setLayoutManager(layoutManager);
        rvCameras.addItemDecoration(
                new DividerItemDecoration(rvCameras.getContext(), layoutManager.getOrientation()));
        // Starts empty until showCameras fills it; a click reports only the robot id, not the
        // item.
        CameraAdapter adapter = new CameraAdapter(new ArrayList<>(), item -> {
            int robotId = item.getItem().getRobotId();
            Function1<Integer, Unit> listener = getOnCameraSelected();
            if (listener != null) {
                listener.invoke(robotId);
            }
            return Unit.INSTANCE;
        });
        mAdapter = adapter;
        rvCameras.setAdapter(adapter);
    }

    private void setupRefresh() {
        SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) getView().findViewById(ResourceIds.swipe_refresh);
        swipeRefresh.setEnabled(true);
        // Swipes and resumes call the same view model refresh, and the results arrive through the
        // observer registered in onResume.
        swipeRefresh.setOnRefreshListener(() -> getViewModel().refreshOfflineCameras(true));
    }

    private void updateCameraList(List<Robot> cameras) {
        View view = getView();
        RecyclerView rvCameras = (RecyclerView) (view == null ? null : view.findViewById(ResourceIds.rv_cameras));
        if (rvCameras != null) {
            // Posting defers the update to the RecyclerView's message queue, and the view is
            // checked again inside because it may be destroyed before the runnable runs.
            rvCameras.post(() -> {
                if (getView() != null) {
                    showCameras(cameras);
                }
            });
        }
    }

    private void showCameras(List<Robot> cameras) {
        List<SelectableItem<Robot>> items = new ArrayList<>(cameras.size());
        int position = 0;
        for (Robot camera : cameras) {
            SelectableItem<Robot> item;
            // Example: with cameraId 7 and robot ids [3, 7, 9], only the second item is selected
            // and position becomes 1; if no id matches, position stays 0 and the list scrolls to
            // the top.
            if (camera.getRobotId() == cameraId) {
                item = new SelectableItem<>(camera);
                item.setSelected(true);
                position = cameras.indexOf(camera);
            } else {
                item = new SelectableItem<>(camera);
            }
            items.add(item);
        }

        mAdapter.setItems(items);
        // Scroll the selected camera into view.
        RecyclerView.LayoutManager layoutManager =
                ((RecyclerView) getView().findViewById(ResourceIds.rv_cameras)).getLayoutManager();
        // Scrolls so the selected row sits 20 pixels below the top of the list.
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, 20);
        }
    }
}
