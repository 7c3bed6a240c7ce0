/*
 * Holds one robot's list of detected MAC entries and passes it to the view. Constructing the
 * presenter registers it with the view. onStart pushes the list through the view's updateMacs
 * while dataPending is set. loadMacs asks the view to render the list. updateMacs only replaces
 * the stored list and does not notify the view.
 */
package com.renrivel.renrivel.page.robot.mac;

import com.renrivel.renrivel.networking.robots.RobotSchema;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class RobotMacPresenterImpl implements RobotMacPresenter {
    private final CompositeDisposable disposables;
    /**
     * Set true at construction. dispatchMacs reads it to decide whether onStart pushes the list.
     */
    private boolean dataPending;
    /**
     * May be null, because the constructor does not check the list it is given.
     */
    private List<RobotSchema.MacParams.DetectMac> macs;
    private final RobotMacView view;

    public RobotMacPresenterImpl(String robotId, List<RobotSchema.MacParams.DetectMac> list, RobotMacView robotMacView) {
        Intrinsics.checkNotNullParameter(robotMacView, "mView");
        this.macs = list;
        this.view = robotMacView;
        this.disposables = new CompositeDisposable();
        this.dataPending = true;
        robotMacView.setPresenter(this);
    }

    private final void dispatchMacs() {
        if (this.dataPending) {
            this.view.updateMacs(this.macs);
        }
    }

    @Override
    public void onStart() {
        dispatchMacs();
    }

    @Override
    public void onDestroy() {
        // Clears any subscriptions that were added to disposables.
        this.disposables.clear();
    }

    @Override
    public void loadMacs() {
        this.view.renderMacs(this.macs);
    }

    @Override
    public void updateMacs(List<RobotSchema.MacParams.DetectMac> list) {
        Intrinsics.checkNotNullParameter(list, "macs");
        this.macs = list;
    }
}
