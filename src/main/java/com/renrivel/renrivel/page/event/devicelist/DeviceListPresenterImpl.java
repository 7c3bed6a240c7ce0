/*
 * Loads either cameras or robots, turns them into LabelItem values filtered by the event cache's
 * site IDs, and keeps them in devices, where each item's selected flag is the selection state.
 * Each selection action changes those flags and resends the whole list to the view. onDone
 * collects the selected items in list order and passes them, with the device type, to the view so
 * it can finish. Loads run as RxJava subscriptions held in one CompositeDisposable, which
 * onDestroy clears.
 */
package com.renrivel.renrivel.page.event.devicelist;

import com.renrivel.renrivel.core.entity.LabelItem;
import com.renrivel.renrivel.camera.data.CameraRepository;
import com.renrivel.renrivel.data.event.EventCache;
import com.renrivel.renrivel.data.robot.RobotRepository;
import com.renrivel.renrivel.networking.boxes.BoxSchema;
import com.renrivel.renrivel.networking.cameras.CameraSchema;
import com.renrivel.renrivel.networking.robots.RobotSchema;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.rxkotlin.SubscribersKt;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

public final class DeviceListPresenterImpl implements DeviceListPresenter {
    private final CompositeDisposable disposables;
    /**
     * Replaced by a new mutable copy on each successful load, so flags set on the old items do not
     * carry over.
     */
    private List<LabelItem> devices;
    private final CameraRepository cameraRepository;
    private final RobotRepository robotRepository;
    private final EventCache eventRepository;
    private final DeviceListView view;
    /**
     * 0 means cameras and 1 means robots, and the value is returned unchanged with the result.
     */
    private final int deviceType;
    /**
     * IDs to preselect, possibly null. Each ID is removed from this list once it has matched an
     * item.
     */
    private final ArrayList<String> selectedIds;

    public DeviceListPresenterImpl(CameraRepository mCameraRepository, RobotRepository mRobotRepository, EventCache mEventRepository, DeviceListView mView, int deviceType, ArrayList<String> selectedIds) {
        this.cameraRepository = mCameraRepository;
        this.robotRepository = mRobotRepository;
        this.eventRepository = mEventRepository;
        this.view = mView;
        this.deviceType = deviceType;
        this.selectedIds = selectedIds;
        this.disposables = new CompositeDisposable();
        this.devices = new ArrayList<>();
        mView.setPresenter(this);
    }

    private final void loadCameras(boolean refresh) {
        if (refresh) {
            this.cameraRepository.invalidateCache();
        }

        CompositeDisposable disposables = this.disposables;
        // The subscription is made on the io scheduler, and results and errors reach the view on
        // the main thread.
        Flowable<List<LabelItem>> cameras = this.cameraRepository.getCameras()
                .map(list -> this.toSelectableCameras(list))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        // On error, the spinner stops and the throwable's message is shown in a dialog with no
        // title, button text or callback. The current devices list is left as it was.
        disposables.add(SubscribersKt.subscribeBy(cameras, throwable -> {
            this.view.setRefreshing(false);
            this.view.showInfoDialog(null, throwable.getMessage(), null, null);
            return Unit.INSTANCE;
        }, () -> Unit.INSTANCE, list -> {
            this.view.setRefreshing(false);
            this.devices = CollectionsKt.toMutableList(list);
            this.view.showDevices(this.devices);
            return Unit.INSTANCE;
        }));
    }

    private final List<LabelItem> toSelectableCameras(List<CameraSchema> cameras) {
        List<Integer> siteIds = this.eventRepository.getSiteIds();
        ArrayList<LabelItem> selectable = new ArrayList<>();
        for (CameraSchema camera : cameras) {
            String cameraName = camera.getName();
            // Cameras without a name or an ID are left out of the list.
            if (cameraName == null) {
                continue;
            }

            Integer cameraId = camera.getCameraId();
            if (cameraId == null) {
                continue;
            }

            int id = cameraId;
            // The integer ID becomes its decimal string, so 42 becomes "42", which is the form the
            // caller's IDs are matched in.
            LabelItem label = new LabelItem(cameraName, String.valueOf(id));
            ArrayList<String> selectedIds = this.selectedIds;
            // A match marks the item and removes the ID, so with selectedIds ["42"] camera 42 is
            // marked and the list becomes empty. A later reload therefore does not mark camera 42
            // again.
            if (selectedIds != null && selectedIds.contains(String.valueOf(id))) {
                label.setSelected(true);
                this.selectedIds.remove(String.valueOf(id));
            }

            BoxSchema box = camera.getBox();
            Integer siteId = box == null ? null : box.getSiteId();
            // An absent or empty site list means no filtering. With site IDs [3, 5], a camera at
            // site 5 is kept, one at site 7 is dropped, and one with no box or site is kept.
            boolean noSiteFilter = siteIds == null || siteIds.isEmpty();

            // With a site filter, a camera with a known site is kept only if that site is in the filter
            if (!noSiteFilter && siteId != null) {
                if (siteIds.contains(siteId)) {
                    selectable.add(label);
                }
                continue;
            }

            selectable.add(label);
        }
        return selectable;
    }

    private final void loadRobots(boolean refresh) {
        if (refresh) {
            this.robotRepository.invalidateCache();
        }

        CompositeDisposable disposables = this.disposables;
        Flowable<List<LabelItem>> robots = this.robotRepository.getRobots()
                .map(list -> this.toSelectableRobots(list))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        disposables.add(SubscribersKt.subscribeBy(robots, throwable -> {
            this.view.setRefreshing(false);
            this.view.showInfoDialog(null, throwable.getMessage(), null, null);
            return Unit.INSTANCE;
        }, () -> Unit.INSTANCE, list -> {
            this.view.setRefreshing(false);
            this.devices = CollectionsKt.toMutableList(list);
            this.view.showDevices(this.devices);
            return Unit.INSTANCE;
        }));
    }

    private final List<LabelItem> toSelectableRobots(List<RobotSchema> robots) {
        List<Integer> siteIds = this.eventRepository.getSiteIds();
        ArrayList<LabelItem> selectable = new ArrayList<>();
        for (RobotSchema robot : robots) {
            String robotName = robot.getName();
            if (robotName == null) {
                continue;
            }

            // Robot IDs are already strings and are matched against selectedIds directly, with the
            // same remove-on-match rule as cameras.
            String id = robot.getId();
            if (id == null) {
                continue;
            }

            LabelItem label = new LabelItem(robotName, id);
            ArrayList<String> selectedIds = this.selectedIds;
            if (selectedIds != null && selectedIds.contains(id)) {
                label.setSelected(true);
                this.selectedIds.remove(id);
            }

            Integer siteId = robot.getSite();
            boolean noSiteFilter = siteIds == null || siteIds.isEmpty();

            // With a site filter, a robot with a known site is kept only if that site is in the filter
            if (!noSiteFilter && siteId != null) {
                if (siteIds.contains(siteId)) {
                    selectable.add(label);
                }
                continue;
            }

            selectable.add(label);
        }
        return selectable;
    }

    @Override
    public void onDestroy() {
        // Clearing disposes any running load so no result reaches the view afterwards, and it
        // leaves the container usable for later loads.
        this.disposables.clear();
    }

    @Override
    public void loadDevices(boolean refresh) {
        // Only a refresh starts a load. deviceType 0 fetches cameras, 1 fetches robots, and any
        // other value fetches nothing.
        if (refresh) {
            this.view.setRefreshing(true);
            int deviceType = this.deviceType;
            if (deviceType == 0) {
                this.loadCameras(refresh);
            } else if (deviceType == 1) {
                this.loadRobots(refresh);
            }
        }
    }

    @Override
    public void onDone() {
        ArrayList<LabelItem> selectedCamera = new ArrayList<>();
        // Selected items are taken in list order, so the result follows the order shown on screen.
        for (LabelItem label : this.devices) {
            if (label.isSelected()) {
                selectedCamera.add(label);
            }
        }

        this.view.finishWithResult(selectedCamera, this.deviceType);
    }

    @Override
    public void selectAll() {
        for (LabelItem label : this.devices) {
            label.setSelected(true);
        }

        // The whole shared list is resent so the adapter redraws every row's check mark.
        this.view.showDevices(this.devices);
    }

    @Override
    public void selectDevice(LabelItem label) {
        // Only this item's flag changes, but the full list is resent so its row is redrawn.
        label.setSelected(true);
        this.view.showDevices(this.devices);
    }

    @Override
    public void deselectDevice(LabelItem label) {
        label.setSelected(false);
        this.view.showDevices(this.devices);
    }

    @Override
    public void reset() {
        for (LabelItem label : this.devices) {
            label.setSelected(false);
        }

        this.view.showDevices(this.devices);
    }

    @Override
    public void onStart() {
        // Each start reloads with refresh, which invalidates the repository cache first.
        this.loadDevices(true);
    }
}
