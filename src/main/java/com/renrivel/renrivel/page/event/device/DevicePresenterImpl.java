/*
 * Keeps the camera and robot selections for the device screen and pushes both lists to the view
 * whenever one changes. The constructor registers with the view and starts an Rx load on the io
 * scheduler for whichever id array is non-null, cameras first. The result is filtered to the given
 * ids and delivered on the main thread. Later changes come from the picker result, from removals,
 * and from a reload in onStart when an earlier load was cleared before it finished. One list is
 * filled at a time, and selectedType records which list the done button returns.
 */
package com.renrivel.renrivel.page.event.device;

import android.app.Activity;
import android.content.Intent;

import com.renrivel.renrivel.core.entity.LabelItem;
import com.renrivel.renrivel.camera.data.CameraRepository;
import com.renrivel.renrivel.data.robot.RobotRepository;
import com.renrivel.renrivel.networking.cameras.CameraSchema;
import com.renrivel.renrivel.networking.robots.RobotSchema;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

public final class DevicePresenterImpl implements DevicePresenter {
    private final CameraRepository cameraRepository;
    private List<LabelItem> cameras;
    /**
     * Holds the running load; clear() in onDestroy disposes it and empties the set, which lets
     * onStart see size 0.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    private final RobotRepository robotRepository;
    /**
     * Both lists start empty, so publishing after a load of one type still sends an empty list for
     * the other.
     */
    private List<LabelItem> robots = new ArrayList<>();
    // 0 for cameras, 1 for robots
    private int selectedType;
    private final DeviceView view;
    private final String[] cameraIds;
    private final String[] robotIds;
    // Set once the lists are published. onDestroy runs on every pause, so a load it cut short is
    // started again by onStart.
    private boolean loaded;

    @Override
    public void onStart() {
        // A load still held in the set keeps its size above 0, so no second load starts; a
        // finished or failed subscription also stays in the set until clear(), so a failed load is
        // only retried after onDestroy then onStart.
        if (!this.loaded && this.disposables.size() == 0) {
            loadSelected(this.cameraIds, this.robotIds);
        }
    }

    @Override
    public void onDestroy() {
        this.disposables.clear();
    }

    /**
     * The parameter order is robot ids before camera ids.
     */
    public DevicePresenterImpl(DeviceView view, CameraRepository cameraRepository, RobotRepository robotRepository, String[] robotIds, String[] cameraIds) {
        Intrinsics.checkNotNullParameter(view, "mView");
        Intrinsics.checkNotNullParameter(cameraRepository, "mCameraRepository");
        Intrinsics.checkNotNullParameter(robotRepository, "mRobotRepository");
        this.view = view;
        this.cameraRepository = cameraRepository;
        this.robotRepository = robotRepository;
        this.cameraIds = cameraIds;
        this.robotIds = robotIds;
        this.cameras = new ArrayList();
        view.setPresenter(this);
        // The first load starts here; its result arrives later on the main thread through
        // publishLists.
        loadSelected(cameraIds, robotIds);
    }

    /**
     * When both arrays are non-null only cameras load; when both are null nothing loads and
     * selectedType keeps its default 0.
     */
    private final void loadSelected(String[] cameraIds, String[] robotIds) {
        if (cameraIds != null) {
            this.selectedType = 0;
            loadCameras(cameraIds);
        } else if (robotIds != null) {
            this.selectedType = 1;
            loadRobots(robotIds);
        }
    }

    private final void loadCameras(String[] ids) {
        if (ids != null) {
            // The empty error handler leaves cameras as they were and loaded false.
            this.disposables.add(this.cameraRepository.getCameras().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(list -> onCamerasLoaded(ids, this, list), throwable -> { }));
        }
    }

    // Keeps only the cameras whose id was passed in.
    private static void onCamerasLoaded(String[] ids, DevicePresenterImpl devicePresenterImpl, List<CameraSchema> list) {
        ArrayList<LabelItem> arrayList = new ArrayList<>();
        Iterator<CameraSchema> it = list.iterator();
        while (it.hasNext()) {
            CameraSchema cameraSchema = it.next();
            String name = cameraSchema.getName();
            if (name == null) {
                continue;
            }
            Integer id = cameraSchema.getCameraId();
            if (id == null) {
                continue;
            }
            int intValue = id;
            // Camera ids are integers, so each is turned into its decimal string before matching:
            // camera 42 is kept only if ids contains "42". Entries with no name or id are skipped,
            // and the output follows the repository's order, not the order of ids.
            if (ArraysKt.contains(ids, String.valueOf(intValue))) {
                arrayList.add(new LabelItem(name, String.valueOf(intValue)));
            }
        }
        // Only the camera list is replaced; the robot list keeps its value.
        devicePresenterImpl.cameras = arrayList;
        devicePresenterImpl.publishLists();
    }

    private final void loadRobots(String[] ids) {
        if (ids != null) {
            // The empty error handler leaves robots as they were and loaded false.
            this.disposables.add(this.robotRepository.getRobots().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(list -> onRobotsLoaded(ids, this, list), throwable -> { }));
        }
    }

    // Keeps only the robots whose id was passed in.
    private static void onRobotsLoaded(String[] ids, DevicePresenterImpl devicePresenterImpl, List<RobotSchema> list) {
        ArrayList<LabelItem> arrayList = new ArrayList<>();
        Iterator<RobotSchema> it = list.iterator();
        while (it.hasNext()) {
            RobotSchema robotSchema = it.next();
            String name = robotSchema.getName();
            if (name == null) {
                continue;
            }
            // Robot ids are already strings and are matched as they are.
            String id = robotSchema.getId();
            if (id == null || !ArraysKt.contains(ids, id)) {
                continue;
            }
            arrayList.add(new LabelItem(name, id));
        }
        devicePresenterImpl.robots = arrayList;
        devicePresenterImpl.publishLists();
    }

    private final void publishLists() {
        // Set before the view is updated, so once any list has been published onStart never
        // reloads.
        this.loaded = true;
        this.view.showCameras(this.cameras);
        this.view.showRobots(this.robots);
    }

    /**
     * Collects getName() from each camera item in list order, skipping nulls.
     */
    private final List<String> selectedCameraIds() {
        ArrayList<String> arrayList = new ArrayList<>();
        Iterator<LabelItem> it = this.cameras.iterator();
        while (it.hasNext()) {
            String name = it.next().getName();
            if (name != null) {
                arrayList.add(name);
            }
        }
        return arrayList;
    }

    /**
     * Collects getName() from each robot item in list order, skipping nulls.
     */
    private final List<String> selectedRobotIds() {
        ArrayList<String> arrayList = new ArrayList<>();
        Iterator<LabelItem> it = this.robots.iterator();
        while (it.hasNext()) {
            String name = it.next().getName();
            if (name != null) {
                arrayList.add(name);
            }
        }
        return arrayList;
    }

    @Override
    public void openDeviceList(int type) {
        // Types other than 0 and 1 are ignored.
        if (type == 0) {
            this.view.openDeviceList(type, (ArrayList) selectedCameraIds());
        } else if (type == 1) {
            this.view.openDeviceList(type, (ArrayList) selectedRobotIds());
        }
    }

    @Override
    public void confirmSelection() {
        // Uses selectedType, not the list that was last edited; a load or a picker result sets it
        // to the type that was filled.
        int type = this.selectedType;
        if (type == 0) {
            this.view.finishWithSelection(selectedCameraIds(), this.selectedType);
        } else if (type == 1) {
            this.view.finishWithSelection(selectedRobotIds(), this.selectedType);
        }
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only the picker started with request code 1 that returned RESULT_OK. Any
        // other result leaves the lists unchanged.
        if (data != null && requestCode == 1 && resultCode == Activity.RESULT_OK) {
            ArrayList parcelableArrayListExtra = data.getParcelableArrayListExtra("KEY_SELECTED_DEVICES_PARCELABLE");
            // A missing type extra defaults to 0, cameras.
            int intExtra = data.getIntExtra("KEY_SELECTED_DEVICES_TYPE", 0);
            this.selectedType = intExtra;
            // selectedType is already updated even when the list extra is missing, but the lists
            // are only replaced and republished when it is present.
            if (parcelableArrayListExtra != null) {
                // The picker's list replaces one side and empties the other, so after a result
                // only one type holds items; the entries are taken to be LabelItems without a
                // check.
                if (intExtra == 0) {
                    this.cameras = parcelableArrayListExtra;
                    this.robots = new ArrayList<>();
                } else if (intExtra == 1) {
                    this.cameras = new ArrayList<>();
                    this.robots = parcelableArrayListExtra;
                }
                publishLists();
            }
        }
    }

    @Override
    public void removeDevice(LabelItem labelItem, int index, int type) {
        Intrinsics.checkNotNullParameter(labelItem, "device");
        // List.remove(Object) matches by equals and drops only the first match; even when nothing
        // matches, both lists are republished.
        if (type == 0) {
            this.cameras.remove(labelItem);
        } else if (type == 1) {
            this.robots.remove(labelItem);
        }
        publishLists();
    }
}
