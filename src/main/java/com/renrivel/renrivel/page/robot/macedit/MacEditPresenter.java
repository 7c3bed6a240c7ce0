/*
 * Drives the mac edit screen. The constructor registers with the view and keeps a snapshot of the
 * incoming DetectMac. onStart loads the robot on an io thread and, on the main thread, passes its
 * mac types to the view before filling the form fields. Field callbacks write straight into the
 * working mac. The FAB validates the mac and returns it through finishWithResult, while back press
 * compares it with the snapshot to choose between a discard dialog and closing.
 */
package com.renrivel.renrivel.page.robot.macedit;

import com.renrivel.foundation.entity.common.NameLabel;
import com.renrivel.renrivel.data.robot.RobotRepository;
import com.renrivel.renrivel.networking.robots.RobotSchema;
import com.renrivel.renrivel.networking.robots.RobotSchema.MacParams.DetectMac;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.rxkotlin.SubscribersKt;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.Regex;

import app.util.GsonUtils;
import timber.log.Timber;

public final class MacEditPresenter implements RobotMacEditPresenter {
    private final RobotRepository repository;
    private final RobotMacEditView view;
    private final String robotId;
    /**
     * Holds the robot subscription so onDestroy can dispose it; clear() leaves the container
     * usable for a later onStart.
     */
    private final CompositeDisposable disposables;
    /**
     * Working copy changed by every field callback; it is never null once the constructor has run.
     */
    private final DetectMac mac;
    private final DetectMac originalMac;

    public MacEditPresenter(RobotMacEditView mView, RobotRepository mRobotRepository, String robotId, DetectMac mac) {
        Intrinsics.checkNotNullParameter(mView, "mView");
        Intrinsics.checkNotNullParameter(mRobotRepository, "mRobotRepository");
        this.view = mView;
        this.repository = mRobotRepository;
        this.robotId = robotId;
        this.disposables = new CompositeDisposable();
        this.view.setPresenter(this);

        // A missing mac is replaced by an empty DetectMac, so the setters and the snapshot below
        // always have an object.
        if (mac == null) {
            mac = new DetectMac();
        }
        this.mac = mac;
        // Untouched copy, compared against on back press to detect unsaved changes
        this.originalMac = GsonUtils.INSTANCE.convert(this.mac, DetectMac.class);
    }

    private final void loadRobot() {
        final String id = this.robotId;
        // Without a robot id nothing loads, and because applyToView runs only from the load's
        // completion, the form then stays empty even when a mac was passed in.
        if (id == null) {
            return;
        }

        final CompositeDisposable subscriptions = this.disposables;

        // Fetching runs on the io scheduler and every callback below runs on the main thread,
        // where view calls belong.
        final Flowable robotSingle = repository.getRobot(id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

        Intrinsics.checkNotNullExpressionValue(robotSingle, "mRobotRepository.getRobot(robotId)\n                .subscribeOn(Schedulers.io())\n                .observeOn(AndroidSchedulers.mainThread())");

        // Fills the form once loading has completed
        final class ApplyFrom extends Lambda implements Function0 {
            public final void apply()
            {
                applyFrom(MacEditPresenter.this);
            }

            @Override public Object invoke() {
                this.apply();
                return Unit.INSTANCE;
            }

            ApplyFrom() {
                super(0);
            }
        }

        // onNext delivers the types first and onComplete fills the fields afterwards, so the type
        // list exists before selectType is applied.
        final Function0 onComplete = new ApplyFrom();

        // Passes the robot's mac types to the view
        final class OnRobotLoaded extends Lambda implements Function1 {
            public final void accept(RobotSchema robot) {
                List types = null;

                RobotSchema.Meta meta = robot.getMeta();
                if (meta != null) {
                    // A robot without meta still calls showTypes, with null.
                    types = meta.getMacTypes();
                }
                viewOf(MacEditPresenter.this).showTypes(types);
            }

            @Override public Object invoke(Object value) {
                this.accept((RobotSchema)value);
                return Unit.INSTANCE;
            }

            OnRobotLoaded() {
                super(1);
            }
        }

        final Function1 subScription = new OnRobotLoaded();

        // subscribeBy takes onError, onComplete, onNext in that order; since ErrorLogger only
        // logs, a failed load leaves the form unfilled.
        subscriptions.add(SubscribersKt.subscribeBy(robotSingle, ErrorLogger.INSTANCE, onComplete, subScription));
    }

    private final void applyToView() {
        DetectMac macValue = this.mac;

        view.showName(macValue.getName());
        view.showMac(macValue.getMacAddress());
        // The vendor fills the note field, and onNoteChanged writes the note back to vendor, so
        // the two stay paired.
        view.showNote(macValue.getVendor());
        view.selectType(macValue.getType());
    }

    private final boolean validate() {
        String address = mac.getMacAddress();
        boolean macMatch = address != null;
        if (macMatch) {
            // Six hex pairs separated by colons
            macMatch = new Regex("^([0-9A-Fa-f]{2}[:]){5}([0-9A-Fa-f]{2})$").matches(address);
        }

        // The address is checked first, so when both fields are bad only the address message is
        // shown.
        if (!macMatch) {
            view.onConfirm(null, "Please input a valid mac address separated by colons.",
                    null, null);
            return false;
        } else {
            CharSequence editName = mac.getName();
            boolean nameEmpty;
            // Only null or zero length counts as empty; a name made of spaces passes.
            if (editName != null && editName.length() != 0) {
                nameEmpty = false;
            } else {
                nameEmpty = true;
            }

            if (nameEmpty) {
                view.onConfirm(null, "Name is required.",
                        null, null);
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Static bridges used by the local callback classes in loadRobot.
     */
    public static final RobotMacEditView viewOf(MacEditPresenter presenter) {
        return presenter.view;
    }

    public static final void applyFrom(MacEditPresenter presenter) {
        presenter.applyToView();
    }

    @Override
    public void onDestroy() {
        this.disposables.clear();
    }

    @Override
    public void onStart() {
        loadRobot();
    }

    @Override
    public void onNameChanged(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        mac.setName(name);
    }

    @Override
    public void onMacChanged(String macAddress) {
        Intrinsics.checkNotNullParameter(macAddress, "address");
        mac.setMacAddress(macAddress);
    }

    @Override
    public void onNoteChanged(String vendor) {
        Intrinsics.checkNotNullParameter(vendor, "vendor");
        mac.setVendor(vendor);
    }

    @Override
    public void onTypeSelected(NameLabel type) {
        Intrinsics.checkNotNullParameter(type, "type");
        mac.setType(type);
    }

    @Override
    public void onBackPressed() {
        // Any difference from the snapshot, judged by DetectMac's equals, opens the discard
        // dialog; equal content closes at once.
        if (!(Intrinsics.areEqual(mac, originalMac))) {
            view.showDiscardDialog();
        } else {
            view.closeScreen();
        }
    }

    @Override
    public void onDeleteConfirmed() {
        // Delete finishes the screen with a null mac as its result.
        view.finishWithResult(null);
    }

    @Override
    public void onFabClicked() {
        if (validate()) {
            // The mac is logged as JSON only after it passes validation.
            Timber.i(GsonUtils.INSTANCE.toJson(mac));
            view.finishWithResult(mac);
        }
    }
}
