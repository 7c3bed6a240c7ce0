/*
 * Holds the state of the lidar screen: a list of recorded lidar metadata fetched from the robot
 * repository, and the progress of loading one lidar dataset by id. Both are exposed as LiveData of
 * ResourceEvent and move from loading to success or error as the repository's callbacks post
 * values. The list request is made only when the list LiveData is first read. loadLidar may be
 * called any number of times, and each call posts a fresh loading state before its own request.
 */
package com.renrivel.joystick.screens.lidar;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.renrivel.joystick.networking.entity.LidarMeta;
import com.renrivel.joystick.networking.handler.RobotRepository;
import com.renrivel.joystick.screens.base.BaseViewModel;
import com.renrivel.websocket.entity.WsResult;
import com.renrivel.websocket.entity.WsResponse;

import app.util.ResourceEvent;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class LidarViewModel
extends BaseViewModel {

    private final RobotRepository robotRepository;
    private final Lazy<MutableLiveData<ResourceEvent<List<LidarMeta>>>> metasLiveData;
    /**
     * Has no value until loadLidar is first called, so observers receive nothing before that.
     */
    private final MutableLiveData<ResourceEvent<Unit>> loadState;

    public LidarViewModel(RobotRepository mRobotRepository) {
        Intrinsics.checkNotNullParameter(mRobotRepository, "mRobotRepository");
        this.robotRepository = mRobotRepository;
        // created on first access, starting in the loading state and triggering the fetch
        this.metasLiveData = LazyKt.lazy(new Function0<MutableLiveData<ResourceEvent<List<LidarMeta>>>>() {

            @Override
            public MutableLiveData<ResourceEvent<List<LidarMeta>>> invoke() {
                MutableLiveData<ResourceEvent<List<LidarMeta>>> liveData = new MutableLiveData<>();
                // setValue, unlike postValue, must run on the main thread, so the first read of
                // the list has to happen there.
                liveData.setValue(ResourceEvent.Companion.loading$default(ResourceEvent.Companion, null, null, null, 7, null));
                LidarViewModel.this.fetchLidarList();
                return liveData;
            }
        });
        this.loadState = new MutableLiveData<>();
    }

    /**
     * Static accessor the anonymous callbacks use to reach the private loadState field.
     */
    public static final MutableLiveData access$getLoadState$p(LidarViewModel lidarViewModel) {
        return lidarViewModel.loadState;
    }

    public static final MutableLiveData access$getMetasLiveData(LidarViewModel lidarViewModel) {
        return lidarViewModel.getMetasLiveData();
    }

    /**
     * Results are posted rather than set because the callbacks may run off the main thread. This
     * class calls it only from the lazy initializer, so the list is requested once per view model.
     */
    private final void fetchLidarList() {
        this.robotRepository.fetchLidarMetas(new Function1<WsResponse<?>, Unit>() {

            @Override
            public Unit invoke(WsResponse<?> result) {
                Object data = result.getResult();
                // A result that is not a List is ignored, leaving the list in its loading state
                // with no error reported.
                if (data instanceof List) {
                    LidarViewModel.access$getMetasLiveData(LidarViewModel.this).postValue(ResourceEvent.Companion.success$default(ResourceEvent.Companion, (List) data, null, null, 6, null));
                }
                return Unit.INSTANCE;
            }
        }, new Function1<WsResult, Unit>() {

            @Override
            public Unit invoke(WsResult error) {
                MutableLiveData<ResourceEvent<List<LidarMeta>>> liveData = LidarViewModel.access$getMetasLiveData(LidarViewModel.this);
                ResourceEvent.Companion companion = ResourceEvent.Companion;
                // A WsResult without a throwable gives an error event with a null message.
                Throwable throwable = error.getError();
                liveData.postValue(ResourceEvent.Companion.error$default(companion, throwable == null ? null : throwable.getMessage(), null, null, 6, null));
                return Unit.INSTANCE;
            }
        });
    }

    private final MutableLiveData<ResourceEvent<List<LidarMeta>>> getMetasLiveData() {
        return (MutableLiveData) this.metasLiveData.getValue();
    }

    public final LiveData<ResourceEvent<Unit>> getLoadState() {
        return this.loadState;
    }

    public final LiveData<ResourceEvent<List<LidarMeta>>> getMetas() {
        return this.getMetasLiveData();
    }

    public final void loadLidar(String lidarDataId) {
        Intrinsics.checkNotNullParameter(lidarDataId, "lidarDataId");
        // Posted before the request so observers can show progress; on success the response body
        // is discarded and the event carries only Unit.
        this.loadState.postValue(ResourceEvent.Companion.loading$default(ResourceEvent.Companion, null, null, null, 7, null));
        this.robotRepository.getLidarData(lidarDataId, new Function1<WsResponse<?>, Unit>() {

            @Override
            public Unit invoke(WsResponse<?> result) {
                LidarViewModel.access$getLoadState$p(LidarViewModel.this).postValue(ResourceEvent.Companion.success$default(ResourceEvent.Companion, Unit.INSTANCE, null, null, 6, null));
                return Unit.INSTANCE;
            }
        }, new Function1<WsResult, Unit>() {

            @Override
            public Unit invoke(WsResult error) {
                MutableLiveData<ResourceEvent<Unit>> liveData = LidarViewModel.access$getLoadState$p(LidarViewModel.this);
                ResourceEvent.Companion companion = ResourceEvent.Companion;
                Throwable throwable = error.getError();
                liveData.postValue(ResourceEvent.Companion.error$default(companion, throwable == null ? null : throwable.getMessage(), null, null, 6, null));
                return Unit.INSTANCE;
            }
        });
    }
}
