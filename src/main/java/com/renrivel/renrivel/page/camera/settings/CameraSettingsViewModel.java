/*
 * Loads one camera from the repository, exposes its settings to a settings screen as LiveData,
 * collects the user's edits on a copy of it and saves that copy back. loadCamera stores the
 * fetched schema as originalCamera and a Gson round-trip copy as editedCamera, then populateFields
 * posts each shown value. Most setters write into editedCamera and repost the shown value. The
 * email and push choices stay in two flags until hasChanges or fetchCamera folds them into the
 * notifies label. fetchCamera compares the id with loadedCameraId to choose between a fresh load
 * and reposting the cached copy.
 */
package com.renrivel.renrivel.page.camera.settings;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.renrivel.renrivel.camera.data.CameraRepository;
import com.renrivel.renrivel.networking.Rule;
import com.renrivel.renrivel.networking.cameras.CameraSchema;
import com.renrivel.renrivel.screens.common.DisposableViewModel;
import com.renrivel.renrivel.utils.LabelFormatter;

import app.resource.Resource;
import app.util.GsonUtils;
import app.util.ResourceEvent;

import io.reactivex.rxkotlin.SubscribersKt;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import timber.log.Timber;

public final class CameraSettingsViewModel extends DisposableViewModel {
    private final CameraRepository mCameraRepository;

    /**
     * Save progress as one-shot events: loading first, then success carrying true or an error
     * carrying the throwable's message.
     */
    private final MutableLiveData<ResourceEvent<Boolean>> saveState;

    private final MutableLiveData<Resource<CameraSchema>> cameraState;
    private final MutableLiveData<String> cameraName;
    private final MutableLiveData<Boolean> enabled;
    private final MutableLiveData<Boolean> switchOn;
    /**
     * Holds the camera's box id; read through getBoxId.
     */
    private final MutableLiveData<String> mode;
    private final MutableLiveData<Boolean> pushEnabled;
    private final MutableLiveData<Boolean> emailEnabled;
    private final MutableLiveData<List<Rule>> rules;
    private final MutableLiveData<Integer> sensitivity;
    /**
     * Holds the camera's stream URI, read through getUrl and reposted by updateCameraDetails.
     */
    private final MutableLiveData<String> title;

    /**
     * Pending notification choices; they reach editedCamera only when hasChanges or fetchCamera
     * rebuilds its notifies label from them.
     */
    private boolean pushSelected;
    private boolean emailSelected;

    /**
     * editedCamera receives the edits and is what saveCamera sends, while originalCamera stays as
     * loaded so hasChanges can compare the two.
     */
    private CameraSchema editedCamera;
    private CameraSchema originalCamera;

    /**
     * Id of the last camera that loaded successfully; null makes the next fetchCamera load from
     * the repository.
     */
    private Integer loadedCameraId;

    public CameraSettingsViewModel(CameraRepository cameraRepository) {
        mCameraRepository = cameraRepository;

        saveState = new MutableLiveData<>();

        cameraState = new MutableLiveData<>();
        cameraName = new MutableLiveData<>();
        enabled = new MutableLiveData<>();
        switchOn = new MutableLiveData<>();
        mode = new MutableLiveData<>();
        pushEnabled = new MutableLiveData<>();
        emailEnabled = new MutableLiveData<>();
        rules = new MutableLiveData<>();
        sensitivity = new MutableLiveData<>();
        title = new MutableLiveData<>();
    }

    private void loadCamera(int cameraId) {
        // The request runs on the io scheduler and is registered with getDisposables(). Because
        // results arrive off the main thread, every update uses postValue.
        getDisposables().add(
                SubscribersKt.subscribeBy(mCameraRepository.getCamera(cameraId).subscribeOn(Schedulers.io()),
                        throwable -> {
                            // On failure only cameraState changes and loadedCameraId keeps its old
                            // value, so a later fetchCamera for this id loads again.
                            cameraState.postValue(Resource.Companion.error$default(Resource.Companion, throwable.getMessage(), null, null, 6, null));
                            return Unit.INSTANCE;
                        }, () -> Unit.INSTANCE, schema -> {
                            loadedCameraId = cameraId;
                            originalCamera = schema;
                            // Edits go to a deep copy so that changes can be detected against the original
                            editedCamera = GsonUtils.INSTANCE.convert(schema, CameraSchema.class);
                            populateFields(schema);
                            // The success state carries editedCamera rather than the original, so
                            // observers get the same object that edits and saves go through.
                            cameraState.postValue(Resource.Companion.success$default(Resource.Companion, editedCamera, null, null, 6, null));
                            return Unit.INSTANCE;
                        }));
    }

    private void populateFields(CameraSchema camera) {
        // A camera with no notifies value counts as neither push nor email.
        pushSelected = camera.getNotifies() != null && camera.getNotifies().contains("push");
        pushEnabled.postValue(pushSelected);
        emailSelected = camera.getNotifies() != null && camera.getNotifies().contains("email");
        emailEnabled.postValue(emailSelected);
        cameraName.postValue(camera.getName());
        enabled.postValue(camera.getUploadVideoEnabled());
        // Detection shows as on only for the exact mode "on"; null or any other mode shows as off.
        switchOn.postValue((camera.getMode() != null && camera.getMode().equals("on")));
        mode.postValue(camera.getBoxId());
        rules.postValue(camera.getRules());
        // Sensitivity is the inverse of the detection threshold, in percent
        CameraSchema.DetectParams detectParams = camera.getDetectParams();
        Double threshold = detectParams == null ? null : detectParams.getThreshold();
        // Missing params or threshold defaults to 0.70, shown as 30. A threshold of 0.35 shows as
        // 65. The percent is rounded to the nearest whole number.
        sensitivity.postValue(100 - (threshold == null ? 70 : (int) Math.round(threshold * 100)));
        title.postValue(camera.getUri());
    }

    public LiveData<Resource<CameraSchema>> getCameraState() {
        return cameraState;
    }

    public LiveData<String> getBoxId() {
        return mode;
    }

    public LiveData<Boolean> getDetectionEnabled() {
        return switchOn;
    }

    public LiveData<String> getCameraName() {
        return cameraName;
    }

    public LiveData<Boolean> getEmailEnabled() {
        return emailEnabled;
    }

    public LiveData<Boolean> getPushNotificationEnabled() {
        return pushEnabled;
    }

    public LiveData<List<Rule>> getRules() {
        return rules;
    }

    public LiveData<Integer> getSensitivity() {
        return sensitivity;
    }

    public LiveData<Boolean> getStorageEnabled() {
        return enabled;
    }

    public LiveData<ResourceEvent<Boolean>> getSaveState() {
        return saveState;
    }

    public LiveData<String> getUrl() {
        return title;
    }

    /**
     * The email and push flags are folded into editedCamera's notifies before the comparison, so
     * toggles made since the load count as edits. Before any load both cameras are null,
     * Objects.equals returns true and the result is false.
     */
    public boolean hasChanges() {
        if (editedCamera != null) {
            editedCamera.setNotifies(LabelFormatter.notificationTypesLabel(emailSelected, pushSelected));
        }

        Timber.d("camera entity is modified: " + !Objects.equals(originalCamera, editedCamera));

        return !Objects.equals(originalCamera, editedCamera);
    }

    public void saveCamera() {
        CameraSchema form = editedCamera;

        // Until a camera has loaded, nothing is sent and no save state is posted.
        if (form == null) {
            return;
        }

        saveState.postValue(ResourceEvent.Companion.loading$default(ResourceEvent.Companion, null, null, null, 7, null));

        getDisposables().add(
                SubscribersKt.subscribeBy(mCameraRepository.updateCamera(form).subscribeOn(Schedulers.io()),
                        throwable -> {
                            saveState.postValue(ResourceEvent.Companion.error$default(ResourceEvent.Companion, throwable.getMessage(), null, null, 6, null));
                            return Unit.INSTANCE;
                        }, () -> Unit.INSTANCE, camera -> {
                            saveState.postValue(ResourceEvent.Companion.success$default(ResourceEvent.Companion, Boolean.TRUE, null, null, 6, null));
                            return Unit.INSTANCE;
                        }));
    }

    public void setDetectionEnabled(boolean switchOn) {
        // Writes the same "on"/"off" values that populateFields reads back into the detection
        // switch.
        if (switchOn) {
            if (editedCamera != null) {
                editedCamera.setMode("on");
            }
        } else {
            if (editedCamera != null) {
                editedCamera.setMode("off");
            }
        }
        this.switchOn.postValue(switchOn);
    }

    /**
     * Only records the choice; hasChanges or fetchCamera copies it into editedCamera later.
     */
    public void setEmailEnabled(boolean emailSelected) {
        this.emailSelected = emailSelected;
    }

    public void setCameraName(String cameraName) {
        if (editedCamera != null) {
            editedCamera.setName(cameraName);
        }
        this.cameraName.postValue(cameraName);
    }

    public void setPushNotificationEnabled(boolean pushSelected) {
        this.pushSelected = pushSelected;
    }

    public void setRules(List<Rule> rules) {
        if (editedCamera != null) {
            editedCamera.setRules(rules);
        }
        this.rules.postValue(rules);
    }

    public void setSensitivity(int value) {
        // This is the inverse of the mapping in populateFields: a value of 65 gives (100 - 65) /
        // 100 = 0.35. Dividing by a double literal keeps the fraction.
        double threshold = (100 - value) / 100d;
        sensitivity.postValue(value);
        if (editedCamera != null) {
            CameraSchema.DetectParams detectParams = editedCamera.getDetectParams();
            // A camera loaded without detect params has nowhere to store the threshold, so only
            // the shown sensitivity changes.
            if (detectParams != null) {
                detectParams.setThreshold(threshold);
            }
        }
    }

    /**
     * Writes only editedCamera; getStorageEnabled shows the new value after the next
     * populateFields.
     */
    public void setStorageEnabled(boolean enabled) {
        if (editedCamera != null) {
            editedCamera.setUploadVideoEnabled(enabled);
        }
    }

    public void updateCameraDetails(String uri, String hdUri, String username, String password) {
        if (editedCamera != null) {
            editedCamera.setUri(uri);
        }
        if (editedCamera != null) {
            editedCamera.setHdUri(hdUri);
        }
        if (editedCamera != null) {
            editedCamera.setUsername(username);
        }
        if (editedCamera != null) {
            editedCamera.setPassword(password);
        }
        title.postValue(uri);
    }

    /**
     * Makes the next fetchCamera load from the repository even when the id is the same.
     */
    public void clearLoadedCameraId() {
        loadedCameraId = null;
    }

    public void fetchCamera(int cameraId) {
        if (loadedCameraId == null || !loadedCameraId.equals(cameraId)) {
            Timber.d("getCamera => New camera id. Load camera from repo.");
            loadCamera(cameraId);
        } else {
            Timber.d("getCamera => The same camera id. Return fetched one.");
            // For the same id the cached copy is reused, so unsaved edits survive. notifies is
            // rebuilt first so that populateFields reads the current push and email choices back
            // from it.
            if (editedCamera != null) {
                editedCamera.setNotifies(LabelFormatter.notificationTypesLabel(emailSelected, pushSelected));
                populateFields(editedCamera);
            }
        }
    }
}
