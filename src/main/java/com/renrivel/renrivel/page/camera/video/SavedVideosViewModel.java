/*
 * Loads the saved videos of either a camera or a robot and publishes the outcome as a Resource in
 * a LiveData the screen observes. loadVideos picks the source: a camera id other than -1 wins,
 * otherwise a non-null robot id. If neither is given, nothing is loaded and the LiveData keeps its
 * last value. Each load first sets a loading state on the calling thread, then subscribes on the
 * io scheduler and posts either success with the list or error with the throwable's message. Every
 * subscription is added to the inherited disposables container.
 */
package com.renrivel.renrivel.page.camera.video;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.renrivel.foundation.entity.SavedVideo;
import com.renrivel.renrivel.camera.data.CameraRepository;
import com.renrivel.renrivel.data.robot.RobotRepository;
import com.renrivel.renrivel.screens.common.DisposableViewModel;

import app.resource.Resource;

import io.reactivex.rxkotlin.SubscribersKt;
import io.reactivex.schedulers.Schedulers;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import timber.log.Timber;

import java.util.List;

public final class SavedVideosViewModel extends DisposableViewModel {
    private final CameraRepository cameraRepository;
    private final RobotRepository robotRepository;
    @NotNull
    private final MutableLiveData<Resource<List<SavedVideo>>> savedVideos;

    public final LiveData<Resource<List<SavedVideo>>> getSavedVideos() {
        return this.savedVideos;
    }

    public SavedVideosViewModel(@NotNull CameraRepository mCameraRepository, @NotNull RobotRepository mRobotRepository) {
        Intrinsics.checkNotNullParameter(mCameraRepository, "mCameraRepository");
        Intrinsics.checkNotNullParameter(mRobotRepository, "mRobotRepository");

        this.cameraRepository = mCameraRepository;
        this.robotRepository = mRobotRepository;
        this.savedVideos = new MutableLiveData<>();
    }

    public final void loadVideos(final int cameraId, final String robotId) {
        // Example: (3, "r1") loads camera 3 and ignores the robot; (-1, "r1") loads robot r1; (-1,
        // null) does nothing.
        if (cameraId != -1) {
            loadCameraVideos(cameraId);
        } else if (robotId != null) {
            loadRobotVideos(robotId);
        }
    }

    private void loadCameraVideos(final int cameraId) {
        // setValue is synchronous and must run on the main thread, so loadVideos has to be called
        // there. The results later use postValue because they arrive on an io thread.
        savedVideos.setValue(Resource.Companion.loading(null, null, null));
        // the completion callback does nothing
        getDisposables().add(SubscribersKt.subscribeBy(cameraRepository.getSavedVideos(cameraId)
                        .subscribeOn(Schedulers.io()),
                new Function1<Throwable, Unit>() {
                    @Override
                    public Unit invoke(Throwable it) {
                        Intrinsics.checkNotNullParameter(it, "it");
                        Timber.e(it, "Error while loading camera saved videos.");
                        // The error state carries only the message, which is null when the
                        // throwable has none.
                        savedVideos.postValue(Resource.Companion.error(it.getMessage(), null, null));
                        return Unit.INSTANCE;
                    }
                }, () -> Unit.INSTANCE, new Function1<List<SavedVideo>, Unit>() {
                    @Override
                    public Unit invoke(List<SavedVideo> savedVideos) {
                        // Goes through savedVideosOf because the parameter named savedVideos
                        // shadows the field inside this callback.
                        SavedVideosViewModel.savedVideosOf(SavedVideosViewModel.this).postValue(Resource.Companion.success(savedVideos, null, null));
                        return Unit.INSTANCE;
                    }
                }));
    }

    private void loadRobotVideos(final String robotId) {
        // Same flow as loadCameraVideos, with the robot repository as the source.
        savedVideos.setValue(Resource.Companion.loading(null, null, null));
        // the completion callback does nothing
        getDisposables().add(SubscribersKt.subscribeBy(robotRepository.getRobotSavedVideos(robotId)
                        .subscribeOn(Schedulers.io()),
                new Function1<Throwable, Unit>() {
                    @Override
                    public Unit invoke(Throwable it) {
                        Intrinsics.checkNotNullParameter(it, "it");
                        Timber.e(it, "Error while loading camera saved videos.");
                        savedVideos.postValue(Resource.Companion.error(it.getMessage(), null, null));
                        return Unit.INSTANCE;
                    }
                }, () -> Unit.INSTANCE, new Function1<List<SavedVideo>, Unit>() {
                    @Override
                    public Unit invoke(List<SavedVideo> savedVideos) {
                        SavedVideosViewModel.savedVideosOf(SavedVideosViewModel.this).postValue(Resource.Companion.success(savedVideos, null, null));
                        return Unit.INSTANCE;
                    }
                }));
    }

    @NotNull
    public static final MutableLiveData<Resource<List<SavedVideo>>> savedVideosOf(@NotNull SavedVideosViewModel viewModel) {
        return viewModel.savedVideos;
    }
}
