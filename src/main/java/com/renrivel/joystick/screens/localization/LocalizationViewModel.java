/*
 * Drives a screen where the user places the robot on its map and sends that pose to the robot. The
 * constructor subscribes to the repository's map stream. Each successful map is combined with the
 * user's chosen position and heading and posted to poseLiveData, while other resources pass
 * through unchanged. setPosition and setHeading change the pending pose and redraw from the last
 * map, and requestPoseUpdate sends that pose, reporting progress as statusLiveData events.
 */
package com.renrivel.joystick.screens.localization;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.renrivel.joystick.map.RobotMap;
import com.renrivel.joystick.networking.entity.RobotStates;
import com.renrivel.joystick.networking.handler.RobotRepository;
import com.renrivel.joystick.networking.result.Update;
import com.renrivel.joystick.screens.base.BaseViewModel;
import com.renrivel.websocket.entity.WsResult;
import com.renrivel.websocket.entity.WsResponse;

import app.result.Event2;
import app.resource.Resource;
import app.resource.Status;
import app.util.GsonUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.rxkotlin.SubscribersKt;
import io.reactivex.schedulers.Schedulers;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class LocalizationViewModel
extends BaseViewModel {

    private final RobotRepository robotRepository;
    private final MutableLiveData<Resource<RobotMap>> poseLiveData;
    private final MutableLiveData<Event2<Update>> statusLiveData;
    /**
     * Pending pose chosen by the user; it is null until setPosition gets a map to convert against,
     * and its theta is overwritten with heading on every redraw.
     */
    private RobotStates.PoseSchema poseSchema;
    /**
     * Last map posted, with the pending pose already appended; setPosition converts taps against
     * it.
     */
    private RobotMap robotPose;
    /**
     * Heading in radians, or null when none has been chosen.
     */
    private Double heading;

    public LocalizationViewModel(RobotRepository mRobotRepository) {
        Intrinsics.checkNotNullParameter(mRobotRepository, "mRobotRepository");
        this.robotRepository = mRobotRepository;
        this.poseLiveData = new MutableLiveData<>();
        this.statusLiveData = new MutableLiveData<>();
        this.subscribeRobotMap();
    }

    public static final MutableLiveData access$getPoseLiveData$p(LocalizationViewModel localizationViewModel) {
        return localizationViewModel.poseLiveData;
    }

    public static final MutableLiveData access$getStatusLiveData$p(LocalizationViewModel localizationViewModel) {
        return localizationViewModel.statusLiveData;
    }

    public static final void access$updateRobotPose(LocalizationViewModel localizationViewModel, RobotMap robotMap) {
        localizationViewModel.updateRobotPose(robotMap);
    }

    private final void subscribeRobotMap() {
        io.reactivex.disposables.CompositeDisposable disposables = this.getDisposables();
        // distinctUntilChanged drops a resource equal to the one before it, so repeated identical
        // emissions cause no redraw.
        Flowable<Resource<RobotMap>> flowable = this.robotRepository.getRobotMapSubject().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).distinctUntilChanged();
        Intrinsics.checkNotNullExpressionValue(flowable,
                "mRobotRepository.robotMapProcessor\n                .subscribeOn(Schedulers.io())\n                .observeOn(AndroidSchedulers.mainThread())\n                .distinctUntilChanged()");
        // mask 3: default onError and onComplete handlers
        disposables.add(flowable.subscribe(new Function1<Resource<RobotMap>, Unit>() {

            @Override
            public Unit invoke(Resource<RobotMap> resource) {
                Status status = resource.getStatus();
                switch (status) {
                    case SUCCESS: {
                        RobotMap robotMap = resource.getData();
                        // A success without data is dropped, leaving the last posted map on
                        // screen.
                        if (robotMap == null) {
                            return Unit.INSTANCE;
                        }
                        // What is handed on is the result of GsonUtils.convert, not the object
                        // held by the resource.
                        LocalizationViewModel.access$updateRobotPose(LocalizationViewModel.this, GsonUtils.INSTANCE.convert(robotMap, RobotMap.class));
                        break;
                    }
                    default:
                        // Loading and error statuses go to observers exactly as the repository
                        // emitted them.
                        LocalizationViewModel.access$getPoseLiveData$p(LocalizationViewModel.this).postValue(resource);
                        break;
                }
                return Unit.INSTANCE;
            }
        }::invoke));
    }

    /**
     * A null argument means reusing the last map; setHeading and setPosition redraw this way
     * without a new map arriving. If no map has arrived yet, nothing is posted.
     */
    private final void updateRobotPose(RobotMap robotMap) {
        if (robotMap != null) {
            this.robotPose = robotMap;
        }
        RobotMap currentMap = this.robotPose;
        if (currentMap == null) {
            return;
        }
        // work on a copy so the pose is not drawn into the shared map
        this.robotPose = GsonUtils.INSTANCE.convert(currentMap, RobotMap.class);
        RobotStates.PoseSchema pose = this.poseSchema;
        if (pose != null) {
            // Theta is written into the shared pending pose before it is appended, so the drawn
            // pose and the one requestPoseUpdate sends both carry the current heading; a null
            // heading writes null.
            pose.setTheta(this.heading);
        }
        RobotMap copiedMap = this.robotPose;
        if (copiedMap != null) {
            copiedMap.appendRobotPose(this.poseSchema);
        }
        this.poseLiveData.postValue(Resource.Companion.success$default(Resource.Companion, this.robotPose, null, null, 6, null));
    }

    public final LiveData<Resource<RobotMap>> getPoseLiveData() {
        return this.poseLiveData;
    }

    public final LiveData<Event2<Update>> getStatus() {
        return this.statusLiveData;
    }

    public final void requestPoseUpdate() {
        this.statusLiveData.postValue(Event2.Companion.create(Update.factory.loading()));
        // Sends whatever poseSchema holds at this moment, which is null if no position was set or
        // no map existed when it was.
        this.robotRepository.setPose(this.poseSchema, new Function1<WsResponse<?>, Unit>() {

            @Override
            public Unit invoke(WsResponse<?> result) {
                LocalizationViewModel.access$getStatusLiveData$p(LocalizationViewModel.this).postValue(Event2.Companion.create(Update.factory.success()));
                return Unit.INSTANCE;
            }
        }, new Function1<WsResult, Unit>() {

            @Override
            public Unit invoke(WsResult error) {
                MutableLiveData<Event2<Update>> liveData = LocalizationViewModel.access$getStatusLiveData$p(LocalizationViewModel.this);
                Event2.Factory companion = Event2.Companion;
                Update.UpdateFactory factory = Update.factory;
                // An error without a throwable still posts an error event, with a null message.
                Throwable throwable = error.getError();
                String message = null;
                if (throwable != null) {
                    message = throwable.getMessage();
                }
                liveData.postValue(companion.create(factory.error(message)));
                return Unit.INSTANCE;
            }
        });
    }

    public final void setHeading(Integer degrees) {
        Double radians;
        if (degrees != null) {
            // The division runs in float before the double multiplication, so 90 degrees becomes
            // 0.5 and then about 1.5708 radians.
            float value = degrees.intValue();
            radians = Double.valueOf(value / 180.0f * 3.141592653589793);
        } else {
            radians = null;
        }
        this.heading = radians;
        LocalizationViewModel.access$updateRobotPose(this, null);
    }

    public final void setPosition(float x, float y) {
        RobotMap robotMap = this.robotPose;
        // Coordinates are converted against the last posted map; before any map arrives the
        // pending pose becomes null.
        RobotStates.PoseSchema pose = robotMap == null ? null : robotMap.pixelToPose(x, y);
        this.poseSchema = pose;
        LocalizationViewModel.access$updateRobotPose(this, null);
    }
}
