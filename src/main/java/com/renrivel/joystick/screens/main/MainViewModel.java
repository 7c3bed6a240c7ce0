/*
 * Backs the main robot-control screen. It exposes the RobotRepository's state streams as read-only
 * LiveData and keeps local screen state in MutableLiveData, such as panel visibility, joystick
 * power, the speak flag, the selected way point and the photo and video results. It turns user
 * actions into repository requests. The constructor subscribes to several repository streams on
 * the io scheduler, so their callbacks write with postValue. Requests that report back take a
 * success callback and a failure callback, and their outcomes reach the screen through
 * errorEvents, toastEvents, resultEvents or the photo and video payloads. Map updates pass through
 * handleMapState, which derives the selection state; the point-based actions then read the
 * selected id back out of selectedPointState.
 */
package com.renrivel.joystick.screens.main;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveDataReactiveStreams;
import androidx.lifecycle.MutableLiveData;

import com.renrivel.joystick.JoystickStringRes;
import com.renrivel.joystick.core.enums.AssistMode;
import com.renrivel.joystick.core.enums.MapAction;
import com.renrivel.joystick.core.enums.PhotoState;
import com.renrivel.joystick.core.enums.RecordState;
import com.renrivel.joystick.core.util.TimestampedPayload;
import com.renrivel.joystick.map.RobotMap;
import com.renrivel.joystick.networking.address.AddressStore;
import com.renrivel.joystick.networking.result.Ack;
import com.renrivel.joystick.networking.result.Feedback;
import com.renrivel.joystick.networking.result.Signal;
import com.renrivel.joystick.networking.result.Notice;
import com.renrivel.joystick.networking.result.Outcome;
import com.renrivel.joystick.networking.result.Receipt;
import com.renrivel.joystick.networking.result.Report;
import com.renrivel.joystick.networking.result.Reply;
import com.renrivel.joystick.networking.result.Verdict;
import com.renrivel.joystick.networking.handler.RobotRepository;
import com.renrivel.joystick.networking.entity.MediaRet;
import com.renrivel.joystick.networking.entity.RecordMode;
import com.renrivel.joystick.networking.entity.RecordingStage;
import com.renrivel.joystick.networking.entity.RobotMessage;
import com.renrivel.joystick.networking.entity.RobotStates;
import com.renrivel.joystick.networking.entity.StopRecordingRouteRet;
import com.renrivel.joystick.networking.entity.SuccessRet;
import com.renrivel.joystick.networking.entity.TaskType;
import com.renrivel.joystick.networking.entity.WayPoint;
import com.renrivel.joystick.networking.entity.WayPointRouteSchema;
import com.renrivel.joystick.screens.base.BaseViewModel;
import com.renrivel.websocket.entity.PendingRequest;
import com.renrivel.websocket.entity.WsCloseStatus;
import com.renrivel.websocket.entity.WsResponse;
import com.renrivel.websocket.entity.WsResult;

import app.resource.Resource;
import app.resource.Status;
import app.result.Event2;

import java.util.List;

import io.reactivex.BackpressureStrategy;
import io.reactivex.schedulers.Schedulers;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import timber.log.Timber;

/**
 * getDisposables comes from BaseViewModel and holds the constructor's subscriptions.
 * getConnections also comes from BaseViewModel and holds pending requests, which onCleared
 * cancels.
 */
public final class MainViewModel extends BaseViewModel {

    /**
     * The only path for robot requests and robot state in this class. It is set once in the
     * constructor.
     */
    private final RobotRepository robotRepository;

    /**
     * Starts as TEXT_TO_SPEECH and changes only through setMediaMode.
     */
    private final MutableLiveData<AssistMode> mediaMode = new MutableLiveData<>();
    /**
     * Starts true. togglePanelVisible flips it and resetControls sets it back to true.
     */
    private final MutableLiveData<Boolean> panelVisible = new MutableLiveData<>();
    /**
     * toggleJoystickPower only moves OFF to STARTING and ON to STOPPING. A successful
     * startJoystick sets ON. stopJoystick, a failed start and resetControls set OFF.
     */
    private final MutableLiveData<RobotPowerState> joystickPowerState = new MutableLiveData<>();
    /**
     * Local mirror of the voice setting. toggleSpeak flips it before its request is answered, and
     * resetControls sets it false without sending anything.
     */
    private final MutableLiveData<Boolean> speakEnabled = new MutableLiveData<>();
    /**
     * The repository's schedule-enabled LiveData, used as is. toggleSchedule reads it to decide
     * which value to send.
     */
    private final LiveData<Boolean> connected;
    /**
     * Written by the recording observers from robot state and by setControlState after its busy
     * checks. It starts as NONE.
     */
    private final MutableLiveData<MapAction> controlState = new MutableLiveData<>();
    /**
     * Throwables wrapped in Event2. postError is the only writer, and it drops null.
     */
    private final MutableLiveData<Event2<Throwable>> errorEvents = new MutableLiveData<>();
    /**
     * String resource ids wrapped in Event2, written only through postToast.
     */
    private final MutableLiveData<Event2<Integer>> toastEvents = new MutableLiveData<>();
    /**
     * Carries typed results so the screen can tell which action finished. Navigation posts a
     * Notice, setPointTarget an Ack and stopRecordingRoute a Report. The other point and landmark
     * actions post a Verdict, Feedback, Reply, Receipt, Outcome, Signal or networking Event2.
     */
    private final MutableLiveData<Event2<?>> resultEvents = new MutableLiveData<>();
    /**
     * Latest map resource as published by handleMapState. The point-based actions read the
     * selected way point id from it, so it is where the current selection lives.
     */
    private final MutableLiveData<Resource<RobotMap>> selectedPointState = new MutableLiveData<>();
    /**
     * Starts as Init. updateHasSelectedPoint moves it from Init to Point once a point is selected,
     * and back to Init when the map holds no selected id.
     */
    private final MutableLiveData<ActionType> screenState = new MutableLiveData<>();
    /**
     * Number of actions on the selected way point. It is 0 when the point's action list is null.
     */
    private final MutableLiveData<Integer> pointCount = new MutableLiveData<>();
    private final MutableLiveData<WayPoint> selectedWayPoint = new MutableLiveData<>();
    /**
     * False only when the route's last way point differs from the selected one. It is true in
     * every other case, including a non-SUCCESS map.
     */
    private final MutableLiveData<Boolean> hasPoint = new MutableLiveData<>();
    /**
     * Pairs a PhotoState with an optional MediaRet. It starts as INIT, takePhoto attaches the
     * photo result, and renamePhoto returns it to INIT.
     */
    private final MutableLiveData<TimestampedPayload<PhotoState, MediaRet>> photoResult = new MutableLiveData<>();
    /**
     * Pairs a RecordState with an optional MediaRet. It starts as INIT, and the recording, rename
     * and resetRecordResult paths move it between states.
     */
    private final MutableLiveData<TimestampedPayload<RecordState, MediaRet>> videoResult = new MutableLiveData<>();
    /**
     * Starts as Joystick and changes only through setJoystickState.
     */
    private final MutableLiveData<ControlMode> joystickState = new MutableLiveData<>();
    /**
     * Websocket close events from the repository, converted by fromPublisher. Like every
     * fromPublisher field here, it subscribes only while the LiveData has active observers.
     */
    private final LiveData<Event2<WsCloseStatus>> wsState;
    private final LiveData<String> address;
    private final LiveData<TaskType> robotMode;
    /**
     * handleMapState and setControlState read this with getValue. A fromPublisher LiveData holds a
     * value only after it is active and the stream has emitted, so until then the value is null.
     */
    private final LiveData<RecordingStage> recordingMapState;
    private final LiveData<RecordMode> recordingRouteState;
    /**
     * Follows the repository's idle subject. setControlState treats TRUE as route recording in
     * progress.
     */
    private final LiveData<Boolean> recordingRoute;
    /**
     * Follows the repository's charging subject. setControlState treats TRUE as home setting in
     * progress.
     */
    private final LiveData<Boolean> settingHome;
    /**
     * hdStreamingOn, lightOn and faceOn follow the emergency, paused and manual subjects in that
     * order. setHdStreaming, setLightOn and setFaceOn send changes but never write these fields.
     */
    private final LiveData<Boolean> hdStreamingOn;
    private final LiveData<Boolean> lightOn;
    private final LiveData<Boolean> faceOn;
    private final LiveData<Integer> power;
    private final LiveData<Double> navSpeed;
    /**
     * localizationScore and obstacleDistance come from the repository's X and Y pose subjects.
     * navSpeed comes from its speed subject and power from its battery-level subject.
     */
    private final LiveData<Double> localizationScore;
    private final LiveData<Double> obstacleDistance;
    /**
     * Each robot message arrives wrapped in Event2.
     */
    private final LiveData<Event2<RobotMessage>> robotMessage;
    private final LiveData<String> slamMessage;
    private final LiveData<RobotStates.HeadPose> headPose;
    private final LiveData<RobotStates.S2CameraPose> s2CameraPose;
    /**
     * mapName follows the status subject, routeName the error subject and routineName the map id
     * subject.
     */
    private final LiveData<String> mapName;
    private final LiveData<String> routeName;
    private final LiveData<String> routineName;
    /**
     * Written with setValue by setRecordType, so it can only be set from the main thread.
     */
    private final MutableLiveData<SpeedLevel> recordType = new MutableLiveData<>();
    /**
     * Shared by navigate, navigateToSelectedPoint and startRouteFromSelectedPoint, so all three
     * report a Notice the same way.
     */
    private final Function1<WayPointRouteSchema, Unit> navigationSuccessHandler;
    /**
     * Both navigation handlers post to resultEvents rather than errorEvents, so navigation
     * failures reach the screen as a Notice and never pass through postError.
     */
    private final Function1<Throwable, Unit> navigationErrorHandler;
    /**
     * Last text given to sendText, kept so resendText can send it again. speakText does not update
     * it.
     */
    private String speechText;
    /**
     * Latest name from the repository's name stream, or whatever setAutoSpeakText wrote after it.
     * It is a plain field, so nothing is notified when it changes.
     */
    private String autoSpeakText;
    /**
     * Set by updateSelectedPoint. It is true only for a SUCCESS map resource whose map has a
     * charging base location.
     */
    private boolean hasSelectedPoint;
    /**
     * Last raw data given to sendData. resendData sends it again, or shows a toast while it is
     * still null.
     */
    private String pendingData;
    /**
     * Latest value from the repository's serial-number stream, or whatever setRoboxIp wrote.
     */
    private String roboxIp;

    /**
     * Wires the read-only streams, seeds the local state, starts four subscriptions and builds the
     * navigation handlers. It must run on the main thread because the seeds use setValue.
     */
    public MainViewModel(AddressStore addressRepository, RobotRepository mRobotRepository) {
        Intrinsics.checkNotNullParameter(addressRepository, "addressRepository");
        Intrinsics.checkNotNullParameter(mRobotRepository, "mRobotRepository");
        this.robotRepository = mRobotRepository;
        // Taken as the repository's own LiveData, not converted from a publisher like the fields
        // below.
        connected = mRobotRepository.getScheduleEnabled();
        LiveData wsStateData = LiveDataReactiveStreams.fromPublisher(mRobotRepository.getWsStateSubject());
        Intrinsics.checkNotNullExpressionValue(wsStateData, "fromPublisher(mRobotRepository.wsState)");
        wsState = wsStateData;
        // The address arrives as an Observable, so it is first turned into a Flowable. LATEST
        // keeps only the newest address when the LiveData side lags.
        LiveData addressData = LiveDataReactiveStreams.fromPublisher(addressRepository.getAddressObservable().toFlowable(BackpressureStrategy.LATEST));
        Intrinsics.checkNotNullExpressionValue(addressData, "fromPublisher(addressRepository.observeAddress())");
        address = addressData;
        LiveData robotModeData = LiveDataReactiveStreams.fromPublisher(mRobotRepository.getRobotModeSubject());
        Intrinsics.checkNotNullExpressionValue(robotModeData, "fromPublisher(mRobotRepository.robotMode)");
        robotMode = robotModeData;
        LiveData recordingMapStateData = LiveDataReactiveStreams.fromPublisher(mRobotRepository.getRecordingMapSubject());
        Intrinsics.checkNotNullExpressionValue(recordingMapStateData, "fromPublisher(mRobotRepository.recordingMapState)");
        recordingMapState = recordingMapStateData;
        LiveData recordingRouteStateData = LiveDataReactiveStreams.fromPublisher(mRobotRepository.getRecordingRouteSubject());
        Intrinsics.checkNotNullExpressionValue(recordingRouteStateData, "fromPublisher(mRobotRepository.recordingRouteState)");
        recordingRouteState = recordingRouteStateData;
        LiveData recordingRouteData = LiveDataReactiveStreams.fromPublisher(mRobotRepository.getIdleSubject());
        Intrinsics.checkNotNullExpressionValue(recordingRouteData, "fromPublisher(mRobotRepository.recordingRoute)");
        recordingRoute = recordingRouteData;
        LiveData settingHomeData = LiveDataReactiveStreams.fromPublisher(mRobotRepository.getChargingSubject());
        Intrinsics.checkNotNullExpressionValue(settingHomeData, "fromPublisher(mRobotRepository.settingHome)");
        settingHome = settingHomeData;
        LiveData hdStreamingOnData = LiveDataReactiveStreams.fromPublisher(mRobotRepository.getEmergencySubject());
        Intrinsics.checkNotNullExpressionValue(hdStreamingOnData, "fromPublisher(mRobotRepository.hdStreamingOn)");
        hdStreamingOn = hdStreamingOnData;
        LiveData lightOnData = LiveDataReactiveStreams.fromPublisher(mRobotRepository.getPausedSubject());
        Intrinsics.checkNotNullExpressionValue(lightOnData, "fromPublisher(mRobotRepository.lightOn)");
        lightOn = lightOnData;
        LiveData faceOnData = LiveDataReactiveStreams.fromPublisher(mRobotRepository.getManualSubject());
        Intrinsics.checkNotNullExpressionValue(faceOnData, "fromPublisher(mRobotRepository.faceOn)");
        faceOn = faceOnData;
        LiveData powerData = LiveDataReactiveStreams.fromPublisher(mRobotRepository.getBatteryLevelSubject());
        Intrinsics.checkNotNullExpressionValue(powerData, "fromPublisher(mRobotRepository.power)");
        power = powerData;
        LiveData navSpeedData = LiveDataReactiveStreams.fromPublisher(mRobotRepository.getSpeedSubject());
        Intrinsics.checkNotNullExpressionValue(navSpeedData, "fromPublisher(mRobotRepository.navSpeed)");
        navSpeed = navSpeedData;
        LiveData localizationScoreData = LiveDataReactiveStreams.fromPublisher(mRobotRepository.getXPoseSubject());
        Intrinsics.checkNotNullExpressionValue(localizationScoreData, "fromPublisher(mRobotRepository.localizationScore)");
        localizationScore = localizationScoreData;
        LiveData obstacleDistanceData = LiveDataReactiveStreams.fromPublisher(mRobotRepository.getYPoseSubject());
        Intrinsics.checkNotNullExpressionValue(obstacleDistanceData, "fromPublisher(mRobotRepository.obstacleDistance)");
        obstacleDistance = obstacleDistanceData;
        LiveData robotMessageData = LiveDataReactiveStreams.fromPublisher(mRobotRepository.getRobotMessageStream());
        Intrinsics.checkNotNullExpressionValue(robotMessageData, "fromPublisher(mRobotRepository.robotMessage)");
        robotMessage = robotMessageData;
        LiveData slamMessageData = LiveDataReactiveStreams.fromPublisher(mRobotRepository.getMessageSubject());
        Intrinsics.checkNotNullExpressionValue(slamMessageData, "fromPublisher(mRobotRepository.slamMessage)");
        slamMessage = slamMessageData;
        LiveData headPoseData = LiveDataReactiveStreams.fromPublisher(mRobotRepository.getHeadPoseSubject());
        Intrinsics.checkNotNullExpressionValue(headPoseData, "fromPublisher(mRobotRepository.headPose)");
        headPose = headPoseData;
        LiveData s2CameraPoseData = LiveDataReactiveStreams.fromPublisher(mRobotRepository.getS2CameraPoseSubject());
        Intrinsics.checkNotNullExpressionValue(s2CameraPoseData, "fromPublisher(mRobotRepository.s2CameraPose)");
        s2CameraPose = s2CameraPoseData;
        LiveData mapNameData = LiveDataReactiveStreams.fromPublisher(mRobotRepository.getStatusSubject());
        Intrinsics.checkNotNullExpressionValue(mapNameData, "fromPublisher(mRobotRepository.mapName)");
        mapName = mapNameData;
        LiveData routeNameData = LiveDataReactiveStreams.fromPublisher(mRobotRepository.getErrorSubject());
        Intrinsics.checkNotNullExpressionValue(routeNameData, "fromPublisher(mRobotRepository.routeName)");
        routeName = routeNameData;
        LiveData routineNameData = LiveDataReactiveStreams.fromPublisher(mRobotRepository.getMapIdSubject());
        Intrinsics.checkNotNullExpressionValue(routineNameData, "fromPublisher(mRobotRepository.routineName)");
        routineName = routineNameData;
        // The seeds use setValue so the values exist as soon as the constructor returns. The
        // subscriptions below write with postValue, which runs later on the main thread and can
        // override these seeds.
        mediaMode.setValue(AssistMode.TEXT_TO_SPEECH);
        panelVisible.setValue(true);
        joystickPowerState.setValue(RobotPowerState.OFF);
        speakEnabled.setValue(false);
        controlState.setValue(MapAction.NONE);
        screenState.setValue(ActionType.Init);
        videoResult.setValue(TimestampedPayload.Companion.create(RecordState.INIT));
        photoResult.setValue(TimestampedPayload.Companion.create(PhotoState.INIT));
        joystickState.setValue(ControlMode.Joystick);

        // Each subscription is added to getDisposables. They start after the seeds so that any
        // value they post lands on top of the defaults.
        observeRecordingState();
        observeMapProcessor();
        observeAutoSpeak();
        observeRoboxIp();

        // Success ignores the returned route and only posts a SUCCESS Notice.
        navigationSuccessHandler = new Function1<WayPointRouteSchema, Unit>() {
            public final void accept(WayPointRouteSchema wayPointRoute) {
                Intrinsics.checkNotNullParameter(wayPointRoute, "$noName_0");
                resultEvents.postValue(new Event2<>(new Notice(Status.SUCCESS, null, 2, null)));
            }

            @Override
            public Unit invoke(WayPointRouteSchema obj) {
                accept(obj);
                return Unit.INSTANCE;
            }
        };
        // The throwable's message goes into an ERROR Notice. That message may be null.
        navigationErrorHandler = new Function1<Throwable, Unit>() {
            public final void accept(Throwable throwable) {
                Intrinsics.checkNotNullParameter(throwable, "throwable");
                resultEvents.postValue(new Event2<>(new Notice(Status.ERROR, throwable.getMessage())));
            }

            @Override
            public Unit invoke(Throwable obj) {
                accept(obj);
                return Unit.INSTANCE;
            }
        };
    }

    /**
     * distinctUntilChanged skips a repeated name, so autoSpeakText is rewritten only when the name
     * changes. setAutoSpeakText can still overwrite it between emissions.
     */
    private void observeAutoSpeak() {
        // The Function1 is handed to Rx as a reference to its invoke method, which Rx calls for
        // each name.
        getDisposables().add(robotRepository.getNameSubject().subscribeOn(Schedulers.io()).distinctUntilChanged().subscribe(new Function1<String, Unit>() {
            public final void accept(String it) {
                setAutoSpeakText(it);
            }

            @Override
            public Unit invoke(String obj) {
                accept(obj);
                return Unit.INSTANCE;
            }
        }::invoke));
    }

    /**
     * Maps three repository streams to controlState. These observers only raise a mode and never
     * post NONE, so leaving a mode happens only through setControlState.
     */
    private void observeRecordingState() {
        getDisposables().add(robotRepository.getRecordingMapSubject().subscribeOn(Schedulers.io()).distinctUntilChanged().subscribe(new Function1<RecordingStage, Unit>() {

            public void accept(RecordingStage it) {
                // A switch on a null enum throws NullPointerException, so a null stage returns
                // here first.
                if (it == null) {
                    return;
                }
                // Stages not listed here, such as IDLE, leave controlState as it was.
                switch (it) {
                    case PREPARE:
                    case RECORDING:
                    case PROCESSING:
                        controlState.postValue(MapAction.RECORD_MAP);
                        break;

                    case LANDMARKS_SETTING:
                        controlState.postValue(MapAction.SET_LANDMARK);
                }
            }

            @Override
            public Unit invoke(RecordingStage obj) {
                accept(obj);
                return Unit.INSTANCE;
            }
        }::invoke));
        getDisposables().add(robotRepository.getIdleSubject().subscribeOn(Schedulers.io()).distinctUntilChanged().subscribe(new Function1<Boolean, Unit>() {
            public final void accept(Boolean it) {
                // A null Boolean throws here. FALSE posts nothing, so the end of route recording
                // does not clear RECORD_ROUTE.
                Intrinsics.checkNotNullExpressionValue(it, "it");
                if (it) {
                    controlState.postValue(MapAction.RECORD_ROUTE);
                }
            }

            @Override
            public Unit invoke(Boolean obj) {
                accept(obj);
                return Unit.INSTANCE;
            }
        }::invoke));
        // The same rule as the idle stream above: TRUE posts SET_HOME and FALSE leaves
        // controlState unchanged.
        getDisposables().add(robotRepository.getChargingSubject().subscribeOn(Schedulers.io()).distinctUntilChanged().subscribe(new Function1<Boolean, Unit>() {
            public final void accept(Boolean it) {
                Intrinsics.checkNotNullExpressionValue(it, "it");
                if (it) {
                    controlState.postValue(MapAction.SET_HOME);
                }
            }

            @Override
            public Unit invoke(Boolean obj) {
                accept(obj);
                return Unit.INSTANCE;
            }
        }::invoke));
    }

    /**
     * There is no distinctUntilChanged here, so every map emission, even an equal one, reaches
     * handleMapState.
     */
    private void observeMapProcessor() {
        getDisposables().add(robotRepository.getRobotMapSubject().subscribeOn(Schedulers.io()).subscribe(new Function1<Resource<RobotMap>, Unit>() {
            public final void accept(Resource<RobotMap> it) {
                handleMapState(it);
            }

            @Override
            public Unit invoke(Resource<RobotMap> obj) {
                accept(obj);
                return Unit.INSTANCE;
            }
        }::invoke));
    }

    /**
     * Keeps roboxIp current. A repeated serial-number value is skipped by distinctUntilChanged.
     */
    private void observeRoboxIp() {
        getDisposables().add(robotRepository.getSerialNumberSubject().subscribeOn(Schedulers.io()).distinctUntilChanged().subscribe(new Function1<String, Unit>() {
            public final void accept(String it) {
                setRoboxIp(it);
            }

            @Override
            public Unit invoke(String obj) {
                accept(obj);
                return Unit.INSTANCE;
            }
        }::invoke));
    }

    /**
     * Both updates run before the post and read the incoming resource, not selectedPointState. So
     * the selection flags are derived from the new map even when the post below is skipped.
     */
    private void handleMapState(Resource<RobotMap> resource) {
        updateSelectedPoint(resource);
        updateHasSelectedPoint(resource);
        Status status;
        // A null resource gives a null status, so it falls through to the plain post and
        // selectedPointState becomes null.
        if (resource == null) {
            status = null;
        } else {
            status = resource.getStatus();
        }
        // While a map is being recorded or landmarks are set, loading states are not published
        if (status == Status.LOADING) {
            // For example, with recordingMapState at RECORDING a LOADING resource is dropped but a
            // SUCCESS one is still posted. With IDLE or null, both are posted.
            if (recordingMapState.getValue() != RecordingStage.RECORDING && recordingMapState.getValue() != RecordingStage.LANDMARKS_SETTING) {
                selectedPointState.postValue(resource);
            }
        } else selectedPointState.postValue(resource);
    }

    /**
     * A null throwable is dropped without a trace, so a failure callback that passes a null
     * getCause or getError shows nothing.
     */
    private void postError(Throwable th) {
        if (th == null) return;
        Event2 event = new Event2<>(th);
        errorEvents.postValue(event);
    }

    /**
     * The resource id is boxed and wrapped in Event2 before it is posted.
     */
    private void postToast(int messageId) {
        toastEvents.postValue(new Event2<>(Integer.valueOf(messageId)));
    }

    /**
     * Shared by sendText and resendText. Success shows the textSent toast and failure posts the
     * WsResult error.
     */
    private void sendTextToRobot(String data) {
        robotRepository.sendText(data, new Function1<WsResponse<?>, Unit>() {
            public final void accept(WsResponse<?> it) {
                Intrinsics.checkNotNullParameter(it, "it");
                postToast(JoystickStringRes.textSent);
            }

            @Override
            public Unit invoke(WsResponse<?> obj) {
                accept(obj);
                return Unit.INSTANCE;
            }
        }, new Function1<WsResult, Unit>() {
            public final void accept(WsResult it) {
                Intrinsics.checkNotNullParameter(it, "it");
                postError(it.getError());
            }

            @Override
            public Unit invoke(WsResult obj) {
                accept(obj);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Shared by sendData and resendData. Success shows the dataSent toast and failure posts the
     * WsResult error.
     */
    private void sendRawDataToRobot(String text) {
        robotRepository.sendRawData(text, new Function1<WsResponse<?>, Unit>() {

            public final void accept(WsResponse<?> it) {
                Intrinsics.checkNotNullParameter(it, "it");
                postToast(JoystickStringRes.dataSent);
            }

            @Override
            public Unit invoke(WsResponse<?> obj) {
                accept(obj);
                return Unit.INSTANCE;
            }
        }, new Function1<WsResult, Unit>() {
            public final void accept(WsResult it) {
                Intrinsics.checkNotNullParameter(it, "it");
                postError(it.getError());
            }

            @Override
            public Unit invoke(WsResult obj) {
                accept(obj);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Walks resource, map, route and selected id in turn. A null at any step yields null and posts
     * a "No Selected Point" error, so callers only need to return.
     */
    private Long getSelectedPointId() {
        Resource<RobotMap> resource = selectedPointState.getValue();
        RobotMap robotMap = resource == null ? null : resource.getData();
        WayPointRouteSchema wayPointRoute = robotMap == null ? null : robotMap.getWayPointRoute();
        Long pointId = wayPointRoute == null ? null : wayPointRoute.getSelectedPointId();
        if (pointId == null) {
            postError(new Throwable("No Selected Point"));
        }
        return pointId;
    }

    /**
     * Despite the name, only the charging base location decides hasSelectedPoint. A non-SUCCESS or
     * null resource sets it false.
     */
    private void updateSelectedPoint(Resource<RobotMap> resource) {
        Status status;
        if (resource == null) {
            status = null;
        } else status = resource.getStatus();
        boolean selected = false;
        if (status == Status.SUCCESS) {
            RobotMap robotMap = resource.getData();
            if ((robotMap != null ? robotMap.getChargingBaseLocation() : null) != null) {
                selected = true;
            }
        }
        hasSelectedPoint = selected;
    }

    /**
     * Derives hasPoint, screenState, pointCount and selectedWayPoint from one map resource. Its
     * only callers are handleMapState and setScreenState.
     */
    private void updateHasSelectedPoint(Resource<RobotMap> resource) {
        Status status;
        Timber.i("updateHasSelectedPoint");
        WayPoint point = null;
        if (resource == null) {
            status = null;
        } else {
            status = resource.getStatus();
        }
        boolean hasId;
        // True unless the route's last point differs from the selected one
        boolean hasLastPoint = true;

        // Only a SUCCESS resource is inspected. LOADING, ERROR or null leave hasId false and point
        // null, so screenState goes back to Init and hasPoint stays true.
        if (status == Status.SUCCESS) {
            RobotMap robotMap = resource.getData();
            WayPointRouteSchema wayPointRoute;
            Long pointId;
            // Each getData call below repeats the same null-safe walk from the resource to the
            // route.
            if (robotMap != null && (wayPointRoute = robotMap.getWayPointRoute()) != null) {
                pointId = wayPointRoute.getSelectedPointId();
            } else {
                pointId = null;
            }
            hasId = pointId != null;
            RobotMap robotMap2 = resource.getData();
            WayPointRouteSchema wayPointRoute2;
            WayPoint selectedPoint;
            if (robotMap2 != null && (wayPointRoute2 = robotMap2.getWayPointRoute()) != null) {
                selectedPoint = wayPointRoute2.getSelectedPoint();
            } else {
                selectedPoint = null;
            }
            RobotMap robotMap3 = resource.getData();
            if (robotMap3 != null) {
                WayPointRouteSchema wayPointRoute3 = robotMap3.getWayPointRoute();
                if (wayPointRoute3 != null) {
                    List<WayPoint> wayPoints = wayPointRoute3.getWayPoints();
                    if (wayPoints != null) {
                        point = CollectionsKt.lastOrNull(wayPoints);
                    }
                }
            }
            // For example, with way points [A, B] and A selected, the last point B differs, so
            // hasLastPoint becomes false; with B selected it stays true. An empty list gives a
            // null last point and keeps it true.
            if (point != null && !Intrinsics.areEqual(point, selectedPoint)) {
                hasLastPoint = false;
            }
            // From here on, point holds the selected point and no longer the last one. Only the
            // selected point feeds the block below.
            point = selectedPoint;
        } else {
            hasId = false;
        }
        Timber.i(Intrinsics.stringPlus("updateHasSelectedPoint: ", hasId));
        Timber.i(Intrinsics.stringPlus("updateHasSelectedPoint: ", point));
        hasPoint.postValue(hasLastPoint);
        // An id that is missing from the map resets the screen, even if the screen was in some
        // other state.
        if (!hasId) {
            screenState.postValue(ActionType.Init);
        }
        if (point != null) {
            // postValue runs later on the main thread, so this check still reads the state as it
            // was before the Init post above.
            if (screenState.getValue() == ActionType.Init) {
                screenState.postValue(ActionType.Point);
            }
            // A null action list counts as zero actions.
            List<WayPoint.Action> actions = point.getActions();
            int actionCount = actions != null ? actions.size() : 0;
            pointCount.postValue(actionCount);
            selectedWayPoint.postValue(point);
        }
    }

    /**
     * Adds an action to the selected point and reports a Verdict through resultEvents. Nothing is
     * sent without a selected id.
     */
    public final void sendWayPointAction(WayPoint.Action action) {
        Intrinsics.checkNotNullParameter(action, "action");
        Long pointId = getSelectedPointId();
        if (pointId == null) {
            return;
        }
        // Unboxed only after the null check above, so no NullPointerException can occur here.
        long longValue = pointId;

        robotRepository.addWayPointAction(longValue, action, new Function1<WayPointRouteSchema, Unit>() {
            public final void accept(WayPointRouteSchema it) {
                Intrinsics.checkNotNullParameter(it, "it");
                resultEvents.postValue(Event2.Companion.create(Verdict.factory.success()));
            }

            @Override
            public Unit invoke(WayPointRouteSchema obj) {
                accept(obj);
                return Unit.INSTANCE;
            }
        }, new Function1<Throwable, Unit>() {
            public final void accept(Throwable it) {
                Intrinsics.checkNotNullParameter(it, "it");
                resultEvents.postValue(Event2.Companion.create(Verdict.factory.error(it.getMessage())));
            }

            @Override
            public Unit invoke(Throwable obj) {
                accept(obj);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Pan and tilt are passed unchanged. Only turnCamera and setHeadPose convert from degrees.
     */
    public final void moveCamera(double pan, double tilt) {
        robotRepository.moveCamera(pan, tilt);
    }

    /**
     * The repository call takes routeName before routeId, the reverse of this method's parameters.
     */
    public final void renameRouteInCurrentMap(String routeId, String routeName) {
        Intrinsics.checkNotNullParameter(routeId, "routeId");
        Intrinsics.checkNotNullParameter(routeName, "routeName");
        robotRepository.renameRouteInCurrentMap(routeName, routeId, IgnoreRenameRouteResult.INSTANCE, new Function1<Throwable, Unit>() {
            public final void accept(Throwable it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // Only the cause is posted, so a throwable without a cause is dropped by
                // postError.
                postError(it.getCause());
            }

            @Override
            public Unit invoke(Throwable obj) {
                accept(obj);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Registers callbacks for the finish-recording-map event. The returned request is kept in
     * getConnections so that onCleared can cancel it, and each call adds one more.
     */
    public final void observeWebSocketEvents() {
        getConnections().add(robotRepository.finishRecordingMap(new Function1<WsResponse<?>, Unit>() {
            public final void accept(WsResponse<?> it) {
                Intrinsics.checkNotNullParameter(it, "it");
                Object result = it.getResult();

                // A SuccessRet whose flag is FALSE or null posts nothing. Any result of another
                // type shows the invalidResponse toast.
                if (result instanceof SuccessRet) {
                    if (Intrinsics.areEqual(((SuccessRet) result).getSuccess(), Boolean.TRUE)) {
                        postToast(JoystickStringRes.requestSucceeded);
                    }
                } else {
                    postToast(JoystickStringRes.invalidResponse);
                }
            }

            @Override
            public Unit invoke(WsResponse<?> obj) {
                accept(obj);
                return Unit.INSTANCE;
            }
        }, new Function1<WsResult, Unit>() {

            public final void accept(WsResult it) {

                Intrinsics.checkNotNullParameter(it, "it");
                postError(it.getError());
            }

            @Override
            public Unit invoke(WsResult obj) {
                accept(obj);
                return Unit.INSTANCE;
            }
        }));
    }

    /**
     * Reads the selected point's pixel coordinates, converts them to world coordinates through the
     * RobotMap and sends them to addWayPoint with the selected id. A missing map or coordinate
     * returns without a message; only a missing id is reported, by getSelectedPointId.
     */
    public final void setPointTarget() {
        Long pointId = getSelectedPointId();
        if (pointId == null) return;

        long longValue = pointId;
        Resource<RobotMap> resource = selectedPointState.getValue();
        RobotMap robotMap = resource == null ? null : resource.getData();
        if (robotMap == null) return;
        WayPointRouteSchema wayPointRoute = robotMap.getWayPointRoute();
        WayPoint selectedPoint = wayPointRoute == null ? null : wayPointRoute.getSelectedPoint();
        WayPoint.Point point = selectedPoint == null ? null : selectedPoint.getPoint();
        Double x = point == null ? null : point.getX();

        if (x == null) return;

        double canvasX = x;
        WayPointRouteSchema wayPointRoute2 = robotMap.getWayPointRoute();
        WayPoint selectedPoint2 = wayPointRoute2 == null ? null : wayPointRoute2.getSelectedPoint();
        WayPoint.Point point2 = selectedPoint2 == null ? null : selectedPoint2.getPoint();
        Double y = point2 == null ? null : point2.getY();
        if (y == null) return;

        double canvasY = y;
        WayPoint.Point point1 = new WayPoint.Point(null, null, false, 7, null);
        // The conversion uses the same RobotMap that the pixel values were read from, so the point
        // matches the map shown on screen.
        point1.setX(robotMap.pixelXToWorld(canvasX));
        point1.setY(robotMap.pixelYToWorld(canvasY));

        robotRepository.addWayPoint(longValue, point1, new Function1<WayPointRouteSchema, Unit>() {
            public final void accept(WayPointRouteSchema it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // Success and failure both go to resultEvents as an Ack, with the throwable's
                // message on failure.
                resultEvents.postValue(new Event2<>(new Ack(Status.SUCCESS, null, 2, null)));
            }

            @Override
            public Unit invoke(WayPointRouteSchema obj) {
                accept(obj);
                return Unit.INSTANCE;
            }

        }, new Function1<Throwable, Unit>() {
            public final void accept(Throwable it) {

                Intrinsics.checkNotNullParameter(it, "it");
                resultEvents.postValue(new Event2<>(

                        new Ack(Status.ERROR, it.getMessage())
                ));
            }

            @Override
            public Unit invoke(Throwable obj) {
                accept(obj);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Sent without callbacks. hdStreamingOn is not written here and changes only when its
     * repository stream emits.
     */
    public final void setHdStreaming(boolean enabled) {
        robotRepository.setHdStreaming(enabled);
    }

    /**
     * needMap is passed straight to the repository. The outcome arrives as a Report through
     * resultEvents.
     */
    public final void stopRecordingRoute(final boolean needMap) {
        robotRepository.stopRecordingRoute(needMap, new Function1<StopRecordingRouteRet, Unit>() {

            public final void accept(StopRecordingRouteRet it) {
                Intrinsics.checkNotNullParameter(it, "it");

                StopRecordingRouteRet.Robot robot = it.getRobot();
                String routeId = robot == null ? null : robot.getRouteId();
                StopRecordingRouteRet.Robot robot2 = it.getRobot();
                String routeName = robot2 == null ? null : robot2.getRouteName();

                // Success needs only a route id. routeName may be null and is passed on as it is.
                if (routeId != null)
                    resultEvents.postValue(Event2.Companion.create(Report.factory.success(routeId, routeName)));

                else resultEvents.postValue(
                        Event2.Companion.create(
                                Report.factory.error("stop_recording_route returned route_id is null.")
                        ));
            }

            @Override
            public Unit invoke(StopRecordingRouteRet obj) {
                accept(obj);
                return Unit.INSTANCE;
            }
        }, new Function1<Throwable, Unit>() {
            public final void accept(Throwable it) {
                Intrinsics.checkNotNullParameter(it, "it");

                resultEvents.postValue(Event2.Companion.create(
                        Report.factory.error(it.getMessage()))
                );
            }

            @Override
            public Unit invoke(Throwable obj) {
                accept(obj);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Only posts the next state and sends nothing to the robot. STARTING, STOPPING and null leave
     * the state unchanged.
     */
    public final void toggleJoystickPower() {
        RobotPowerState it = joystickPowerState.getValue();
        if (it == RobotPowerState.ON) joystickPowerState.postValue(RobotPowerState.STOPPING);

        else if (it == RobotPowerState.OFF)
            joystickPowerState.postValue(RobotPowerState.STARTING);
    }

    /**
     * Sends finishRecording. A MediaRet result becomes a FINISH_RECORD_SUCCESS payload on
     * videoResult, and any other result is ignored.
     */
    public final void startRecordRoute() {
        robotRepository.finishRecording(new Function1<WsResponse<?>, Unit>() {

            public final void accept(WsResponse<?> it) {
                Intrinsics.checkNotNullParameter(it, "it");
                Object result = it.getResult();

                if (result instanceof MediaRet) {
                    TimestampedPayload payload = TimestampedPayload.Companion.create(RecordState.FINISH_RECORD_SUCCESS);
                    // The MediaRet is attached before the payload is posted, so observers never
                    // see FINISH_RECORD_SUCCESS without its media.
                    payload.withPayload((MediaRet) result);
                    videoResult.postValue(payload);
                }
            }

            @Override
            public Unit invoke(WsResponse<?> obj) {
                accept(obj);
                return Unit.INSTANCE;
            }
        }, new Function1<WsResult, Unit>() {

            public final void accept(WsResult it) {
                Intrinsics.checkNotNullParameter(it, "it");
                postError(it.getError());
            }

            @Override
            public Unit invoke(WsResult obj) {
                accept(obj);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * photoResult returns to INIT whether the rename succeeds or fails.
     */
    public final void renamePhoto(String id, String name) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        robotRepository.setPhotoName(id, name, new Function1<WsResponse<?>, Unit>() {
            public final void accept(WsResponse<?> it) {
                Intrinsics.checkNotNullParameter(it, "it");
                postToast(JoystickStringRes.renameSucceeded);
                photoResult.postValue(TimestampedPayload.Companion.create(PhotoState.INIT));
            }

            @Override
            public Unit invoke(WsResponse<?> obj) {
                accept(obj);
                return Unit.INSTANCE;
            }
        }, new Function1<WsResult, Unit>() {
            public final void accept(WsResult it) {
                Intrinsics.checkNotNullParameter(it, "it");

                postError(it.getError());
                photoResult.postValue(TimestampedPayload.Companion.create(PhotoState.INIT));
            }

            @Override
            public Unit invoke(WsResult obj) {
                accept(obj);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Success shows the taskCancelled toast, whatever the response holds.
     */
    public final void cancelTask() {
        robotRepository.cancelTask(new Function1<WsResponse<?>, Unit>() {
            public final void accept(WsResponse<?> it) {
                Intrinsics.checkNotNullParameter(it, "it");
                postToast(JoystickStringRes.taskCancelled);
            }

            @Override
            public Unit invoke(WsResponse<?> obj) {
                accept(obj);
                return Unit.INSTANCE;
            }
        }, new Function1<WsResult, Unit>() {
            public final void accept(WsResult it) {
                Intrinsics.checkNotNullParameter(it, "it");
                postError(it.getError());
            }

            @Override
            public Unit invoke(WsResult obj) {
                accept(obj);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * videoResult returns to INIT whether the rename succeeds or fails.
     */
    public final void renameVideo(String id, String name) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        robotRepository.setVideoName(id, name, new Function1<WsResponse<?>, Unit>() {
            public final void accept(WsResponse<?> it) {
                Intrinsics.checkNotNullParameter(it, "it");
                postToast(JoystickStringRes.videoRenamed);
                videoResult.postValue(TimestampedPayload.Companion.create(RecordState.INIT));
            }

            @Override
            public Unit invoke(WsResponse<?> obj) {
                accept(obj);
                return Unit.INSTANCE;
            }
        }, new Function1<WsResult, Unit>() {
            public final void accept(WsResult it) {
                Intrinsics.checkNotNullParameter(it, "it");
                postError(it.getError());
                videoResult.postValue(TimestampedPayload.Companion.create(RecordState.INIT));
            }

            @Override
            public Unit invoke(WsResult obj) {
                accept(obj);
                return Unit.INSTANCE;
            }
        });
    }

    public final LiveData<Integer> getPointCount() {
        return pointCount;
    }

    public final LiveData<String> getAddress() {
        return address;
    }

    /**
     * A plain field, not LiveData, so callers must read it again to see a newer name.
     */
    public final String getAutoSpeakText() {
        return autoSpeakText;
    }

    public final LiveData<Event2<?>> getResultEvents() {
        return resultEvents;
    }

    /**
     * A plain field that handleMapState updates on each map emission. Nothing is notified when it
     * changes.
     */
    public final boolean getHasSelectedPoint() {
        return hasSelectedPoint;
    }

    /**
     * Sent without callbacks, unlike cancelTask, so the screen gets no confirmation or error.
     */
    public final void stopTask() {
        robotRepository.stopTask();
    }

    public final LiveData<Boolean> getHdStreamingOn() {
        return hdStreamingOn;
    }

    /**
     * Deletes the selected way point and reports the outcome as a Feedback. Nothing is
     * sent without a selected id.
     */
    public final void deleteSelectedPoint() {
        Long pointId = getSelectedPointId();
        if (pointId == null) {
            return;
        }
        long longValue = pointId;
        // The outcome is posted to resultEvents as a Feedback, carrying the throwable's message on
        // failure.
        robotRepository.deleteWayPoint(longValue, new Function1<WayPointRouteSchema, Unit>() {
            public final void accept(WayPointRouteSchema it) {
                Intrinsics.checkNotNullParameter(it, "it");
                resultEvents.postValue(Event2.Companion.create(Feedback.factory.success()));
            }

            @Override
            public Unit invoke(WayPointRouteSchema obj) {
                accept(obj);
                return Unit.INSTANCE;
            }
        }, new Function1<Throwable, Unit>() {
            public final void accept(Throwable it) {
                Intrinsics.checkNotNullParameter(it, "it");
                resultEvents.postValue(Event2.Companion.create(Feedback.factory.error(it.getMessage())));
            }

            @Override
            public Unit invoke(Throwable obj) {
                accept(obj);
                return Unit.INSTANCE;
            }
        });
    }

    public final LiveData<RobotStates.HeadPose> getHeadPose() {
        return headPose;
    }

    /**
     * Resends the last value given to sendData. Before any sendData call it only shows the
     * noDataToResend toast.
     */
    public final void resendData() {
        String data = pendingData;
        if (data != null) {
            sendRawDataToRobot(data);
        } else {
            postToast(JoystickStringRes.noDataToResend);
        }
    }

    public final LiveData<ControlMode> getJoystickState() {
        return joystickState;
    }

    /**
     * Resends the last value given to sendText. Before any sendText call it only shows the
     * noTextToResend toast.
     */
    public final void resendText() {
        String text = speechText;
        if (text != null) {
            sendTextToRobot(text);
        } else {
            postToast(JoystickStringRes.noTextToResend);
        }
    }

    public final LiveData<Double> getLocalizationScore() {
        return localizationScore;
    }

    /**
     * Resets only local state. No setVoiceEnabled or stopJoystick request is sent, so the robot
     * keeps its current settings.
     */
    public final void resetControls() {
        panelVisible.postValue(Boolean.TRUE);
        joystickPowerState.postValue(RobotPowerState.OFF);
        speakEnabled.postValue(Boolean.FALSE);
    }

    public final LiveData<String> getMapName() {
        return mapName;
    }

    /**
     * Clears the last video outcome so the screen stops showing it. photoResult is left as it is.
     */
    public final void resetRecordResult() {
        videoResult.postValue(TimestampedPayload.Companion.create(RecordState.INIT));
    }

    public final LiveData<Boolean> getPanelVisible() {
        return panelVisible;
    }

    // Angles are given in degrees and sent in radians
    public final void setHeadPose(double yaw, double pitch, double roll) {
        // For example, yaw 90 gives 90 / 180.0 * pi, about 1.5708. Roll uses the same ratio
        // written in another order.
        robotRepository.setHeadPose(yaw / 180.0 * 3.141592653589793, pitch / 180.0 * 3.141592653589793,
                3.141592653589793 * (roll / 180.0));
    }

    public final LiveData<MapAction> getControlState() {
        return controlState;
    }

    /**
     * The joystick counts as ON only once the repository confirms. A failure sets OFF and posts
     * only the cause.
     */
    public final void startJoystick() {
        robotRepository.startJoystick(new Function1<Unit, Unit>() {
            public final void accept(Unit it) {
                Intrinsics.checkNotNullParameter(it, "it");
                joystickPowerState.postValue(RobotPowerState.ON);
            }

            @Override
            public Unit invoke(Unit obj) {
                accept(obj);
                return Unit.INSTANCE;
            }
        }, new Function1<Throwable, Unit>() {
            public final void accept(Throwable it) {
                Intrinsics.checkNotNullParameter(it, "it");
                joystickPowerState.postValue(RobotPowerState.OFF);
                postError(it.getCause());
            }

            @Override
            public Unit invoke(Throwable obj) {
                accept(obj);
                return Unit.INSTANCE;
            }
        });
    }

    public final LiveData<AssistMode> getMediaMode() {
        return mediaMode;
    }

    /**
     * The request gets callbacks, but OFF is posted right after it is sent, without waiting for
     * the result.
     */
    public final void stopJoystick() {
        robotRepository.stopJoystick(IgnoreStopJoystickResult.INSTANCE, new Function1<Throwable, Unit>() {
            public final void accept(Throwable it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // Only the cause is posted, so a failure without a cause is not shown.
                postError(it.getCause());
            }

            @Override
            public Unit invoke(Throwable obj) {
                accept(obj);
                return Unit.INSTANCE;
            }
        });
        joystickPowerState.postValue(RobotPowerState.OFF);
    }

    public final LiveData<Boolean> getSpeakEnabled() {
        return speakEnabled;
    }

    /**
     * Moves the selection to the route's last way point by changing the route object held in
     * selectedPointState in place. With an empty or missing list, the selected point and id both
     * become null.
     */
    public final void selectLastPoint() {
        Resource<RobotMap> resource = selectedPointState.getValue();
        WayPointRouteSchema wayPointRoute;
        RobotMap robotMap;
        if (resource != null && (robotMap = resource.getData()) != null) {
            wayPointRoute = robotMap.getWayPointRoute();
        } else {
            wayPointRoute = null;
        }
        WayPoint lastPoint;
        List<WayPoint> wayPoints;
        if (wayPointRoute != null && (wayPoints = wayPointRoute.getWayPoints()) != null) {
            lastPoint = CollectionsKt.lastOrNull(wayPoints);
        } else {
            lastPoint = null;
        }
        if (wayPointRoute != null) {
            wayPointRoute.setSelectedPoint(lastPoint);
        }
        if (wayPointRoute != null) {
            wayPointRoute.setSelectedPointId(lastPoint != null ? lastPoint.getId() : null);
        }
        // Re-runs handleMapState on the same, now changed resource, so the flags are derived again
        // and observers get it posted anew. With no id left, screenState returns to Init.
        handleMapState(selectedPointState.getValue());
    }

    public final LiveData<Double> getNavSpeed() {
        return navSpeed;
    }

    public final LiveData<Double> getObstacleDistance() {
        return obstacleDistance;
    }

    public final LiveData<Integer> getPower() {
        return power;
    }

    public final void setAutoSpeakText(String text) {
        autoSpeakText = text;
    }

    public final LiveData<TimestampedPayload<RecordState, MediaRet>> getVideoResult() {
        return videoResult;
    }

    /**
     * Only failures are reported. A successful response is dropped by IgnoreGoHomeResponse.
     */
    public final void goHome() {
        robotRepository.goHome(IgnoreGoHomeResponse.INSTANCE, new Function1<WsResult, Unit>() {
            public final void accept(WsResult it) {
                Intrinsics.checkNotNullParameter(it, "it");
                postError(it.getError());
            }

            @Override
            public Unit invoke(WsResult obj) {
                accept(obj);
                return Unit.INSTANCE;
            }
        });
    }

    public final LiveData<RecordingStage> getRecordingMapState() {
        return recordingMapState;
    }

    /**
     * Uses postValue, so it can be called from any thread. The new state is applied later on the
     * main thread.
     */
    public final void setJoystickState(ControlMode state) {
        Intrinsics.checkNotNullParameter(state, "state");
        joystickState.postValue(state);
    }

    public final LiveData<Boolean> getRecordingRoute() {
        return recordingRoute;
    }

    public final void setHome() {
        // The whole throwable is posted here, unlike renameMap and stopJoystick, which post only
        // its cause.
        robotRepository.setHome(IgnoreSetHomeResult.INSTANCE, new Function1<Throwable, Unit>() {
            public final void accept(Throwable it) {
                Intrinsics.checkNotNullParameter(it, "it");
                postError(it);
            }

            @Override
            public Unit invoke(Throwable obj) {
                accept(obj);
                return Unit.INSTANCE;
            }
        });
    }

    public final LiveData<RecordMode> getRecordingRouteState() {
        return recordingRouteState;
    }

    /**
     * Uses setValue, so it must be called on the main thread.
     */
    public final void setRecordType(SpeedLevel type) {
        Intrinsics.checkNotNullParameter(type, "type");
        recordType.setValue(type);
    }

    public final LiveData<Resource<RobotMap>> getSelectedPointState() {
        return selectedPointState;
    }

    public final void setRoboxIp(String ip) {
        roboxIp = ip;
    }

    public final LiveData<Event2<RobotMessage>> getRobotMessage() {
        return robotMessage;
    }

    /**
     * Uses setValue so the new state is in place before updateHasSelectedPoint reads it. For
     * example, setScreenState(Init) with a point still selected moves the screen on to Point
     * through a post. States other than Init and Point skip that re-check.
     */
    public final void setScreenState(ActionType state) {
        Intrinsics.checkNotNullParameter(state, "state");
        screenState.setValue(state);
        if (state == ActionType.Init || state == ActionType.Point) {
            updateHasSelectedPoint(getSelectedPointState().getValue());
        }
    }

    public final LiveData<TaskType> getRobotMode() {
        return robotMode;
    }

    /**
     * Uses setValue, so it must be called on the main thread, unlike the posted writes elsewhere.
     */
    public final void setJoystickPowerState(RobotPowerState state) {
        Intrinsics.checkNotNullParameter(state, "state");
        joystickPowerState.setValue(state);
    }

    public final LiveData<SpeedLevel> getRecordType() {
        return recordType;
    }

    /**
     * With no current map id, only the noMapForUse toast is shown and nothing is sent.
     */
    public final void useCurrentMap() {
        String mapId = robotRepository.getMapId();
        if (mapId == null) {
            postToast(JoystickStringRes.noMapForUse);
            return;
        }
        robotRepository.useMap(mapId, IgnoreUseMapResponse.INSTANCE, new Function1<WsResult, Unit>() {
            public final void accept(WsResult it) {
                Intrinsics.checkNotNullParameter(it, "it");
                postError(it.getError());
            }

            @Override
            public Unit invoke(WsResult obj) {
                accept(obj);
                return Unit.INSTANCE;
            }
        });
    }

    public final String getRoboxIp() {
        return roboxIp;
    }

    /**
     * With no current route id, only the noRouteForUse toast is shown and nothing is sent.
     */
    public final void useCurrentRoute() {
        String routeId = robotRepository.getCurrentRouteId();
        if (routeId == null) {
            postToast(JoystickStringRes.noRouteForUse);
            return;
        }
        robotRepository.useRoute(routeId, IgnoreUseRouteResponse.INSTANCE, new Function1<WsResult, Unit>() {
            public final void accept(WsResult it) {
                Intrinsics.checkNotNullParameter(it, "it");
                postError(it.getError());
            }

            @Override
            public Unit invoke(WsResult obj) {
                accept(obj);
                return Unit.INSTANCE;
            }
        });
    }

    public final LiveData<ActionType> getScreenState() {
        return screenState;
    }

    /**
     * Only failures are reported. The response is dropped by IgnoreStartRecordingMapResponse.
     */
    public final void startMapRecording() {
        robotRepository.startRecordingMap(IgnoreStartRecordingMapResponse.INSTANCE, new Function1<WsResult, Unit>() {
            public final void accept(WsResult it) {
                Intrinsics.checkNotNullParameter(it, "it");
                postError(it.getError());
            }

            @Override
            public Unit invoke(WsResult obj) {
                accept(obj);
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    protected void onCleared() {
        // super.onCleared runs first, then each request in getConnections is cancelled. The stream
        // is stopped last, even if setStreaming never started it.
        super.onCleared();
        for (PendingRequest request : getConnections()) {
            robotRepository.cancelRequest(request);
        }
        robotRepository.stopStream();
    }

    public final LiveData<String> getRouteName() {
        return routeName;
    }

    /**
     * Only failures are reported. The response is dropped by IgnoreStopRecordingMapResponse.
     */
    public final void stopMapRecording() {
        robotRepository.stopRecordingMap(IgnoreStopRecordingMapResponse.INSTANCE, new Function1<WsResult, Unit>() {
            public final void accept(WsResult it) {
                Intrinsics.checkNotNullParameter(it, "it");
                postError(it.getError());
            }

            @Override
            public Unit invoke(WsResult obj) {
                accept(obj);
                return Unit.INSTANCE;
            }
        });
    }

    public final LiveData<Boolean> getConnected() {
        return connected;
    }

    /**
     * Success posts START_RECORD_SUCCESS without a payload, whatever result the response holds.
     */
    public final void startRecording() {
        robotRepository.startRecording(new Function1<WsResponse<?>, Unit>() {
            public final void accept(WsResponse<?> it) {
                Intrinsics.checkNotNullParameter(it, "it");
                videoResult.postValue(TimestampedPayload.Companion.create(RecordState.START_RECORD_SUCCESS));
            }

            @Override
            public Unit invoke(WsResponse<?> obj) {
                accept(obj);
                return Unit.INSTANCE;
            }
        }, new Function1<WsResult, Unit>() {
            public final void accept(WsResult it) {
                Intrinsics.checkNotNullParameter(it, "it");
                postError(it.getError());
            }

            @Override
            public Unit invoke(WsResult obj) {
                accept(obj);
                return Unit.INSTANCE;
            }
        });
    }

    public final LiveData<String> getRoutineName() {
        return routineName;
    }

    /**
     * Only a MediaRet result updates photoResult, with the media attached. Any other result leaves
     * it unchanged.
     */
    public final void takePhoto() {
        robotRepository.takePhoto(new Function1<WsResponse<?>, Unit>() {
            public final void accept(WsResponse<?> it) {
                Intrinsics.checkNotNullParameter(it, "it");
                Object result = it.getResult();
                if (result instanceof MediaRet) {
                    TimestampedPayload payload = TimestampedPayload.Companion.create(PhotoState.TAKE_PHOTO_SUCCESS);
                    payload.withPayload((MediaRet) result);
                    photoResult.postValue(payload);
                }
            }

            @Override
            public Unit invoke(WsResponse<?> obj) {
                accept(obj);
                return Unit.INSTANCE;
            }
        }, new Function1<WsResult, Unit>() {
            public final void accept(WsResult it) {
                Intrinsics.checkNotNullParameter(it, "it");
                postError(it.getError());
            }

            @Override
            public Unit invoke(WsResult obj) {
                accept(obj);
                return Unit.INSTANCE;
            }
        });
    }

    public final LiveData<RobotStates.S2CameraPose> getS2CameraPose() {
        return s2CameraPose;
    }

    /**
     * The data is stored before it is sent, so resendData can retry even when this send fails.
     */
    public final void sendData(String data) {
        Intrinsics.checkNotNullParameter(data, "data");
        pendingData = data;
        sendRawDataToRobot(data);
    }

    public final LiveData<WayPoint> getSelectedWayPoint() {
        return selectedWayPoint;
    }

    /**
     * The text is stored before it is sent, so resendText can retry even when this send fails.
     */
    public final void sendText(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        speechText = text;
        sendTextToRobot(text);
    }

    /**
     * A null value counts as off, so the first toggle turns speaking on. For example, current true
     * posts false and sends false. A failure only posts the error and leaves the flipped value in
     * place.
     */
    public final void toggleSpeak() {
        Boolean current = speakEnabled.getValue();
        boolean enabled = current == null ? Boolean.FALSE : current;
        speakEnabled.postValue(!enabled);
        robotRepository.setVoiceEnabled(!enabled, IgnoreSetVoiceEnabledResponse.INSTANCE, new Function1<WsResult, Unit>() {
            public final void accept(WsResult it) {
                Intrinsics.checkNotNullParameter(it, "it");
                postError(it.getError());
            }

            @Override
            public Unit invoke(WsResult obj) {
                accept(obj);
                return Unit.INSTANCE;
            }
        });
    }

    public final LiveData<Boolean> getSettingHome() {
        return settingHome;
    }

    /**
     * Sends the opposite of connected, with null counted as false. connected itself is not written
     * here and changes only when the repository LiveData updates.
     */
    public final void toggleSchedule() {
        Boolean current = connected.getValue();
        boolean enabled = current == null ? Boolean.FALSE : current;
        robotRepository.setRecordingEnabled(!enabled, IgnoreSetRecordingEnabledResponse.INSTANCE, new Function1<WsResult, Unit>() {
            public final void accept(WsResult it) {
                Intrinsics.checkNotNullParameter(it, "it");
                postError(it.getError());
            }

            @Override
            public Unit invoke(WsResult obj) {
                accept(obj);
                return Unit.INSTANCE;
            }
        });
    }

    public final LiveData<String> getSlamMessage() {
        return slamMessage;
    }

    /**
     * Sends text like sendText, but does not store it for resendText and shows the speakSent toast
     * instead.
     */
    public final void speakText(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        robotRepository.sendText(text, new Function1<WsResponse<?>, Unit>() {
            public final void accept(WsResponse<?> it) {
                Intrinsics.checkNotNullParameter(it, "it");
                postToast(JoystickStringRes.speakSent);
            }

            @Override
            public Unit invoke(WsResponse<?> obj) {
                accept(obj);
                return Unit.INSTANCE;
            }
        }, new Function1<WsResult, Unit>() {
            public final void accept(WsResult it) {
                Intrinsics.checkNotNullParameter(it, "it");
                postError(it.getError());
            }

            @Override
            public Unit invoke(WsResult obj) {
                accept(obj);
                return Unit.INSTANCE;
            }
        });
    }

    public final LiveData<TimestampedPayload<PhotoState, MediaRet>> getPhotoResult() {
        return photoResult;
    }

    /**
     * Starts or stops the stream without callbacks. onCleared also stops it.
     */
    public final void setStreaming(boolean enabled) {
        if (enabled) {
            robotRepository.startStream();
        } else {
            robotRepository.stopStream();
        }
    }

    public final LiveData<Event2<Throwable>> getErrorEvents() {
        return errorEvents;
    }

    public final LiveData<Event2<Integer>> getToastEvents() {
        return toastEvents;
    }

    public final LiveData<RobotPowerState> getJoystickPowerState() {
        return joystickPowerState;
    }

    public final void setLightOn(boolean on) {
        robotRepository.setLightOn(on);
    }

    /**
     * Sent with no point id and a null second argument. The outcome comes back through the shared
     * navigation handlers.
     */
    public final void navigate() {
        robotRepository.navigate(null, null, navigationSuccessHandler, navigationErrorHandler);
    }

    public final LiveData<Event2<WsCloseStatus>> getWsState() {
        return wsState;
    }

    public final void setFaceOn(boolean on) {
        robotRepository.setFaceOn(on);
    }

    /**
     * Sets the action on the selected point and reports the outcome as a Reply. Nothing
     * is sent without a selected id.
     */
    public final void setWayPointAction(WayPoint.Action action) {
        Intrinsics.checkNotNullParameter(action, "action");
        Long pointId = getSelectedPointId();
        if (pointId == null) {
            return;
        }
        long longValue = pointId;
        // The outcome is posted to resultEvents as a Reply, carrying the throwable's message on
        // failure.
        robotRepository.updateWayPointAction(longValue, action, new Function1<WayPointRouteSchema, Unit>() {
            public final void accept(WayPointRouteSchema it) {
                Intrinsics.checkNotNullParameter(it, "it");
                resultEvents.postValue(Event2.Companion.create(Reply.factory.success()));
            }

            @Override
            public Unit invoke(WayPointRouteSchema obj) {
                accept(obj);
                return Unit.INSTANCE;
            }
        }, new Function1<Throwable, Unit>() {
            public final void accept(Throwable it) {
                Intrinsics.checkNotNullParameter(it, "it");
                resultEvents.postValue(Event2.Companion.create(Reply.factory.error(it.getMessage())));
            }

            @Override
            public Unit invoke(Throwable obj) {
                accept(obj);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * x and y are passed unchanged along with the current map id. Without a map id, only the
     * noMapForLandmark toast is shown.
     */
    public final void addLandmark(double x, double y) {
        String mapId = robotRepository.getMapId();
        if (mapId == null) {
            postToast(JoystickStringRes.noMapForLandmark);
            return;
        }
        robotRepository.setRobotPosition(x, y, mapId, new Function1<WsResponse<?>, Unit>() {
            public final void accept(WsResponse<?> it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // The fully qualified Event2 is the result type from the networking package. It is
                // wrapped in the app Event2 like every other entry in resultEvents.
                resultEvents.postValue(Event2.Companion.create(com.renrivel.joystick.networking.result.Event2.factory.success()));
            }

            @Override
            public Unit invoke(WsResponse<?> obj) {
                accept(obj);
                return Unit.INSTANCE;
            }
        }, new Function1<WsResult, Unit>() {
            public final void accept(WsResult it) {
                Intrinsics.checkNotNullParameter(it, "it");
                Throwable error = it.getError();
                resultEvents.postValue(Event2.Companion.create(com.renrivel.joystick.networking.result.Event2.factory.error(error == null ? null : error.getMessage())));
            }

            @Override
            public Unit invoke(WsResult obj) {
                accept(obj);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * A null value counts as visible, so the first toggle hides the panel.
     */
    public final void togglePanelVisible() {
        Boolean current = panelVisible.getValue();
        boolean visible = current == null ? Boolean.TRUE : current;
        panelVisible.postValue(!visible);
    }

    /**
     * Sent without callbacks, so the screen gets no confirmation or error.
     */
    public final void startTask() {
        robotRepository.startTask();
    }

    /**
     * Like navigate, but passes the selected id as the first argument. Nothing is sent without
     * one.
     */
    public final void navigateToSelectedPoint() {
        Long pointId = getSelectedPointId();
        if (pointId == null) {
            return;
        }
        long longValue = pointId;
        robotRepository.navigate(longValue, null, navigationSuccessHandler, navigationErrorHandler);
    }

    /**
     * The third argument is always null here. Only a failure is reported, and only through its
     * cause.
     */
    public final void renameMap(String id, String name) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        robotRepository.renameMap(id, name, null, IgnoreRenameMapResult.INSTANCE, new Function1<Throwable, Unit>() {
            public final void accept(Throwable it) {
                Intrinsics.checkNotNullParameter(it, "it");
                postError(it.getCause());
            }

            @Override
            public Unit invoke(Throwable obj) {
                accept(obj);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Passes the selected id with Boolean.TRUE and reuses the navigation handlers, so the outcome
     * arrives as a Notice.
     */
    public final void startRouteFromSelectedPoint() {
        Long pointId = getSelectedPointId();
        if (pointId == null) {
            return;
        }
        long longValue = pointId;
        robotRepository.startRoute(longValue, Boolean.TRUE, navigationSuccessHandler, navigationErrorHandler);
    }

    /**
     * The checks run in order: map recording, then route recording, then home setting, and the
     * first busy one shows its toast and stops. Only an IDLE map stage passes, so a
     * recordingMapState that has not emitted yet also counts as busy.
     */
    public final void setControlState(MapAction controlState) {
        Intrinsics.checkNotNullParameter(controlState, "controlState");
        if (recordingMapState.getValue() != RecordingStage.IDLE) {
            postToast(JoystickStringRes.mapRecordingBusy);
            return;
        }
        Object recording = recordingRoute.getValue();
        Boolean busy = Boolean.TRUE;
        if (Intrinsics.areEqual(recording, busy)) {
            postToast(JoystickStringRes.routeRecordingBusy);
            return;
        }
        if (Intrinsics.areEqual(settingHome.getValue(), busy)) {
            postToast(JoystickStringRes.settingHomeBusy);
            return;
        }
        this.controlState.postValue(controlState);
    }

    public final void cancelMapRecording() {
        // The whole throwable is posted on failure, not just its cause.
        robotRepository.cancelMapRecording(IgnoreCancelMapRecordingResult.INSTANCE, new Function1<Throwable, Unit>() {
            public final void accept(Throwable it) {
                Intrinsics.checkNotNullParameter(it, "it");
                postError(it);
            }

            @Override
            public Unit invoke(Throwable obj) {
                accept(obj);
                return Unit.INSTANCE;
            }
        });
    }

    public final LiveData<Boolean> getHasPoint() {
        return hasPoint;
    }

    /**
     * The middle velocity component is always 0.0. Only linear and angular come from the caller.
     */
    public final void drive(double linear, double angular) {
        robotRepository.sendVelocity(linear, 0.0, angular);
    }

    public final void removeSelectedPoint() {
        Long pointId = getSelectedPointId();
        if (pointId == null) {
            return;
        }
        long longValue = pointId;
        // The outcome is posted to resultEvents as a Receipt. On failure the message is null when
        // the WsResult carries no error.
        robotRepository.removePoint(longValue, new Function1<WsResponse<?>, Unit>() {
            public final void accept(WsResponse<?> it) {
                Intrinsics.checkNotNullParameter(it, "it");
                resultEvents.postValue(Event2.Companion.create(Receipt.factory.success()));
            }

            @Override
            public Unit invoke(WsResponse<?> obj) {
                accept(obj);
                return Unit.INSTANCE;
            }
        }, new Function1<WsResult, Unit>() {
            public final void accept(WsResult it) {
                Intrinsics.checkNotNullParameter(it, "it");
                Throwable error = it.getError();
                resultEvents.postValue(Event2.Companion.create(Receipt.factory.error(error == null ? null : error.getMessage())));
            }

            @Override
            public Unit invoke(WsResult obj) {
                accept(obj);
                return Unit.INSTANCE;
            }
        });
    }

    public final LiveData<Boolean> getLightOn() {
        return lightOn;
    }

    // Angles are given in degrees and sent in radians
    public final void turnCamera(double yaw, double pitch) {
        // For example, pitch -45 gives pi * (-45 / 180.0), about -0.7854. Yaw uses the same ratio.
        robotRepository.turnCamera(yaw / 180.0 * 3.141592653589793, 3.141592653589793 * (pitch / 180.0));
    }

    /**
     * Makes the same repository call as removeSelectedPoint, but reports a Outcome.
     */
    public final void clearSelectedPoint() {
        Long pointId = getSelectedPointId();
        if (pointId == null) {
            return;
        }
        long longValue = pointId;
        robotRepository.removePoint(longValue, new Function1<WsResponse<?>, Unit>() {
            public final void accept(WsResponse<?> it) {
                Intrinsics.checkNotNullParameter(it, "it");
                resultEvents.postValue(Event2.Companion.create(Outcome.factory.success()));
            }

            @Override
            public Unit invoke(WsResponse<?> obj) {
                accept(obj);
                return Unit.INSTANCE;
            }
        }, new Function1<WsResult, Unit>() {
            public final void accept(WsResult it) {
                Intrinsics.checkNotNullParameter(it, "it");
                Throwable error = it.getError();
                // The failure message is null when the WsResult carries no error.
                resultEvents.postValue(Event2.Companion.create(Outcome.factory.error(error == null ? null : error.getMessage())));
            }

            @Override
            public Unit invoke(WsResult obj) {
                accept(obj);
                return Unit.INSTANCE;
            }
        });
    }

    public final LiveData<Boolean> getFaceOn() {
        return faceOn;
    }

    /**
     * Uses postValue, so it can be called from any thread.
     */
    public final void setMediaMode(AssistMode mediaMode) {
        Intrinsics.checkNotNullParameter(mediaMode, "mediaMode");
        this.mediaMode.postValue(mediaMode);
    }

    /**
     * Duplicates the selected way point and reports a Signal. Nothing is sent
     * without a selected id.
     */
    public final void duplicateSelectedPoint() {
        Long pointId = getSelectedPointId();
        if (pointId == null) {
            return;
        }
        long longValue = pointId;
        // Sends addRoute with the selected id and a null second argument. The outcome goes to
        // resultEvents as a Signal.
        robotRepository.addRoute(longValue, null, new Function1<WayPointRouteSchema, Unit>() {
            public final void accept(WayPointRouteSchema it) {
                Intrinsics.checkNotNullParameter(it, "it");
                resultEvents.postValue(new Event2<>(new Signal(Status.SUCCESS, null, 2, null)));
            }

            @Override
            public Unit invoke(WayPointRouteSchema obj) {
                accept(obj);
                return Unit.INSTANCE;
            }
        }, new Function1<Throwable, Unit>() {
            public final void accept(Throwable it) {
                Intrinsics.checkNotNullParameter(it, "it");
                resultEvents.postValue(new Event2<>(new Signal(Status.ERROR, it.getMessage())));
            }

            @Override
            public Unit invoke(Throwable obj) {
                accept(obj);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Only failures are reported. The response is dropped by IgnoreStartRelocalizationResponse.
     */
    public final void relocalize() {
        robotRepository.startRelocalization(IgnoreStartRelocalizationResponse.INSTANCE, new Function1<WsResult, Unit>() {
            public final void accept(WsResult it) {
                Intrinsics.checkNotNullParameter(it, "it");
                postError(it.getError());
            }

            @Override
            public Unit invoke(WsResult obj) {
                accept(obj);
                return Unit.INSTANCE;
            }
        });
    }

    public final void changeRobotMode(TaskType robotMode) {
        Intrinsics.checkNotNullParameter(robotMode, "robotMode");
        // The enum's getValue is what is sent. A successful response is only logged by
        // ChangeModeResultLogger, and failures go to errorEvents.
        robotRepository.changeRobotMode(robotMode.getValue(), ChangeModeResultLogger.INSTANCE, new Function1<WsResult, Unit>() {
            public final void accept(WsResult it) {
                Intrinsics.checkNotNullParameter(it, "it");
                postError(it.getError());
            }

            @Override
            public Unit invoke(WsResult obj) {
                accept(obj);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Each call sends exactly one getRobotInfo request. Nothing here repeats it, so the caller
     * sets the rate.
     */
    public final void sendHeartbeat() {
        robotRepository.getRobotInfo(IgnoreRobotInfoResponse.INSTANCE, new Function1<WsResult, Unit>() {
            public final void accept(WsResult it) {
                Intrinsics.checkNotNullParameter(it, "it");
                postError(it.getError());
            }

            @Override
            public Unit invoke(WsResult obj) {
                accept(obj);
                return Unit.INSTANCE;
            }
        });
    }


}
