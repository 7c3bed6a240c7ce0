/*
 * Holds the editable settings of one robot for the settings screen. It loads the robot from the
 * repository on an IO thread, keeps the received copy and an editable converted copy, and
 * publishes each setting through its own LiveData. The UI setters change the editable copy and
 * post the new value. Push and email are held in two boolean fields until hasUnsavedChanges()
 * folds them into the notifies label. updateRobot() sends the editable copy and reports loading,
 * success or error through the save status, while percentages move between whole numbers in the UI
 * and fractions on the robot.
 */
package com.renrivel.renrivel.page.robot.settings;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.renrivel.renrivel.R;
import com.renrivel.renrivel.data.robot.RobotRepository;
import com.renrivel.renrivel.networking.Rule;
import com.renrivel.renrivel.networking.robots.RobotSchema;
import com.renrivel.renrivel.screens.common.DisposableViewModel;
import com.renrivel.renrivel.utils.LabelFormatter;

import app.resource.Resource;
import app.util.GsonUtils;
import app.util.ResourceEvent;

import io.reactivex.rxkotlin.SubscribersKt;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import kotlin.Unit;
import java.util.List;
import java.util.Objects;
import timber.log.Timber;

public final class RobotSettingsViewModel extends DisposableViewModel {

    /**
     * Result of the last load: success carries currentRobot, the editable copy, and error carries
     * only the throwable's message.
     */
    private final MutableLiveData<Resource<RobotSchema>> robotLive = new MutableLiveData<>();

    /**
     * Each updateRobot call posts loading, then either success(true) or an error with the message.
     */
    private final MutableLiveData<ResourceEvent<Boolean>> saveStatusLive = new MutableLiveData<>();
    private final MutableLiveData<String> nameLive = new MutableLiveData<>();
    private final MutableLiveData<Boolean> onlineLive = new MutableLiveData<>();
    private final MutableLiveData<Integer> thresholdLive = new MutableLiveData<>();
    private final MutableLiveData<Integer> statusTextLive = new MutableLiveData<>();
    private final MutableLiveData<Boolean> soundEnabledLive = new MutableLiveData<>();
    private final MutableLiveData<Boolean> motionEnabledLive = new MutableLiveData<>();
    private final MutableLiveData<Boolean> pushLive = new MutableLiveData<>();
    private final MutableLiveData<Boolean> emailLive = new MutableLiveData<>();
    private final MutableLiveData<Integer> sensitivityLive = new MutableLiveData<>();
    private final MutableLiveData<String> descriptionLive = new MutableLiveData<>();
    private final MutableLiveData<String> robotIdLive = new MutableLiveData<>();
    private final MutableLiveData<List<Rule>> rulesLive = new MutableLiveData<>();

    private final RobotRepository mRobotRepository;
    /**
     * Set only after a load succeeds, so after a failed load the same id is fetched again on the
     * next call.
     */
    private String currentRobotId;
    private RobotSchema originalRobot;
    private RobotSchema currentRobot;

    /**
     * While editing, these two flags rather than the notifies text on currentRobot are the source
     * of truth for push and email.
     */
    private boolean pushEnabled;
    private boolean emailEnabled;

    public RobotSettingsViewModel(RobotRepository mRobotRepository) {
        this.mRobotRepository = mRobotRepository;
    }

    public LiveData<Resource<RobotSchema>> getRobotLiveData() {
        return robotLive;
    }

    public void loadRobot(String robotId) {
        // If two robot ids are the same, returns the previous loaded one.
        if (Objects.equals(currentRobotId, robotId)) {
            Timber.d("getRobot => The same robot id. Return fetched one.");
            if (currentRobot != null) {
                // applyRobot resets both flags from the notifies text, which may not hold unsaved
                // toggles yet, so they are saved and restored around it.
                boolean push = pushEnabled;
                boolean email = emailEnabled;
                applyRobot(currentRobot);
                pushEnabled = push;
                emailEnabled = email;
                pushLive.postValue(push);
                emailLive.postValue(email);
            }
            return;
        }
        Timber.d("getRobot => New robot id. Load robot from repo.");
        getDisposables()
                .add(
                        SubscribersKt.subscribeBy(
                                mRobotRepository
                                        .getRobot(robotId)
                                        .subscribeOn(Schedulers.io()),
                                it -> {
                                    // A failed fetch reaches the screen only through robotLive,
                                    // and the other LiveData keep their previous values.
                                    robotLive.postValue(Resource.Companion.error(it.getMessage(), null, null));
                                    return Unit.INSTANCE;
                                },
                                () -> Unit.INSTANCE,
                                it -> {
                                    currentRobotId = robotId;
                                    // Build a detect config from the detect params when none was received.
                                    if (it.getDetectionConfig() == null) {
                                        it.setDetectionConfig(buildDetectConfig(it.getDetectParams()));
                                    }
                                    // The original keeps the received state. All setters edit
                                    // currentRobot, and hasUnsavedChanges() compares the two with
                                    // equals.
                                    originalRobot = it;
                                    // Edit a converted copy; the original is compared against it on save.
                                    currentRobot =
                                            GsonUtils.INSTANCE.convert(it, RobotSchema.class);
                                    applyRobot(it);
                                    // Observers get the editable copy, which is the same object
                                    // the setters change.
                                    robotLive.postValue(Resource.Companion.success(currentRobot, null, null));
                                    return Unit.INSTANCE;
                                }));
    }

    /**
     * Fills every view field from the robot. Push and email are kept in fields and written back
     * only in hasUnsavedChanges().
     */
    private void applyRobot(RobotSchema robot) {
        // Notifies is matched by substring, so a label such as "push,email" turns both flags on.
        String notifies = robot.getNotifies();
        pushEnabled = notifies != null && notifies.contains("push");
        String notifies1 = robot.getNotifies();
        emailEnabled = notifies1 != null && notifies1.contains("email");
        nameLive.postValue(robot.getName());
        onlineLive.postValue(robot.getUploadVideoEnabled());
        RobotSchema.PatrolParams patrolParams = robot.getPatrolParams();
        Double speed = patrolParams == null ? null : patrolParams.getSpeed();
        // Speed is shown as a whole percentage, e.g. 0.45 gives 45. It defaults to 70
        // when there are no patrol params or no speed.
        thresholdLive.postValue(speed != null ? (int) Math.round(speed * 100) : 70);
        statusTextLive.postValue(statusTextRes(robot.getMeta()));
        // The sound toggle mirrors detectEnabled and the motion toggle mirrors autoSpeakEnabled,
        // the same fields that setSoundEnabled and setMotionEnabled write. Without a detection
        // config, these and the rules post null.
        soundEnabledLive.postValue(robot.getDetectionConfig() == null ? null : robot.getDetectionConfig().getDetectEnabled());
        motionEnabledLive.postValue(robot.getDetectionConfig() == null ? null : robot.getDetectionConfig().getAutoSpeakEnabled());
        rulesLive.postValue(robot.getDetectionConfig() == null ? null : robot.getDetectionConfig().getDetectionRules());
        RobotSchema.DetectConfig detectConfig = robot.getDetectionConfig();
        Double detectionThreshold = detectConfig == null ? null : detectConfig.getDetectionThreshold();
        // Sensitivity is the inverse of the detection threshold: 0.3 gives 100 - 30 = 70, and a
        // missing threshold counts as 70, which gives 30.
        sensitivityLive.postValue(100 - (detectionThreshold != null ? (int) Math.round(detectionThreshold * 100) : 70));
        robotIdLive.postValue(robot.getId());
        pushLive.postValue(pushEnabled);
        emailLive.postValue(emailEnabled);
        // The description line shows the robot's IP address.
        descriptionLive.postValue(robot.getIpAddress());
        robotIdLive.postValue(robot.getId());
    }

    /**
     * Returns a string resource id. A true upgrading flag on either agent wins over a true
     * upgradable flag, and null flags count as false. So agent upgradable true with app agent
     * upgrading true gives upgrading, and no meta or no true flag gives updated.
     */
    private int statusTextRes(RobotSchema.Meta meta) {
        int text = R.string.updated;
        if (meta == null) {
            return text;
        }
        Boolean agentUpgradable = meta.getAgent() == null ? null : meta.getAgent().getUpgradable();
        Boolean agentUpgrading = meta.getAgent() == null ? null : meta.getAgent().getUpgrading();
        Boolean appAgentUpgradable = meta.getAppAgent() == null ? null : meta.getAppAgent().getUpgradable();
        Boolean appAgentUpgrading = meta.getAppAgent() == null ? null : meta.getAppAgent().getUpgrading();
        if (Objects.equals(agentUpgrading, Boolean.TRUE) || Objects.equals(appAgentUpgrading, Boolean.TRUE)) {
            text = R.string.upgrading;
        } else if (Objects.equals(agentUpgradable, Boolean.TRUE) || Objects.equals(appAgentUpgradable, Boolean.TRUE)) {
            text = R.string.new_version_available;
        }
        return text;
    }

    public LiveData<String> getRobotIdLive() {
        return robotIdLive;
    }

    public LiveData<String> getDescriptionLive() {
        return descriptionLive;
    }

    public LiveData<List<Rule>> getRulesLive() {
        return rulesLive;
    }

    public LiveData<Integer> getSensitivityLive() {
        return sensitivityLive;
    }

    public LiveData<Boolean> getOnlineLive() {
        return onlineLive;
    }

    public LiveData<ResourceEvent<Boolean>> getSaveStatusLive() {
        return saveStatusLive;
    }

    public LiveData<Integer> getStatusTextLive() {
        return statusTextLive;
    }

    /**
     * Writes the push and email flags into currentRobot's notifies label before comparing, so this
     * changes the robot as a side effect. updateRobot sends currentRobot as it stands, so those
     * choices are in the saved robot only if this ran first.
     */
    public boolean hasUnsavedChanges() {
        if (currentRobot != null) {
            String label = LabelFormatter.notificationTypesLabel(emailEnabled, pushEnabled);
            currentRobot.setNotifies(label);
        }
        return !Objects.equals(currentRobot, originalRobot);
    }

    public void setMotionEnabled(boolean enabled) {
        // Without a loaded robot or a detection config, only the LiveData changes: the toggle
        // moves, but nothing reaches the robot that gets saved.
        RobotSchema.DetectConfig currentConf = currentRobot == null ? null : currentRobot.getDetectionConfig();
        if (currentConf != null) {
            currentConf.setAutoSpeakEnabled(enabled);
        }
        motionEnabledLive.postValue(enabled);
    }

    public void setSoundEnabled(boolean enabled) {
        RobotSchema.DetectConfig currentConf = currentRobot == null ? null : currentRobot.getDetectionConfig();
        if (currentConf != null) {
            currentConf.setDetectEnabled(enabled);
        }
        soundEnabledLive.postValue(enabled);
    }

    /**
     * Only the field changes; emailLive is not updated and the robot sees it only after
     * hasUnsavedChanges().
     */
    public void setEmailEnabled(boolean enabled) {
        this.emailEnabled = enabled;
    }

    public void setRobotName(String name) {
        if (currentRobot != null) {
            currentRobot.setName(name);
        }
        nameLive.postValue(name);
    }

    public void setThreshold(int value) {
        thresholdLive.postValue(value);
        RobotSchema.PatrolParams currentConfig = currentRobot == null ? null : currentRobot.getPatrolParams();
        if (currentConfig != null) {
            // Turns the whole percentage back into a fraction, e.g. 45 becomes 0.45. Without
            // patrol params, only the shown value changes.
            currentConfig.setSpeed(((double) value) / 100.0);
        }
    }

    /**
     * Only the field changes; pushLive is not updated and the robot sees it only after
     * hasUnsavedChanges().
     */
    public void setPushEnabled(boolean enabled) {
        this.pushEnabled = enabled;
    }

    public void updateRobot() {
        // Nothing is sent unless a loaded robot has an id.
        String id = currentRobot == null ? null : currentRobot.getId();
        if (id == null) {
            return;
        }
        RobotSchema robot = currentRobot;
        if (robot == null) {
            return;
        }
        // Loading is posted before subscribing so the screen can show progress. The request runs
        // on the IO scheduler, and the subscription is kept in the view model's disposables.
        saveStatusLive.postValue(ResourceEvent.Companion.loading(null, null, null));
        getDisposables()
                .add(
                        SubscribersKt.subscribeBy(
                                mRobotRepository
                                        .updateRobot(id, robot)
                                        .subscribeOn(Schedulers.io()),
                                it -> {
                                    saveStatusLive.postValue(ResourceEvent.Companion.error(it.getMessage(), null, null));
                                    return Unit.INSTANCE;
                                },
                                () -> Unit.INSTANCE,
                                it -> {
                                    // The value returned by the repository is not used; success
                                    // carries true.
                                    saveStatusLive.postValue(ResourceEvent.Companion.success(true, null, null));
                                    return Unit.INSTANCE;
                                }));
    }

    public void setRules(List<Rule> rules) {
        RobotSchema.DetectConfig currentConf = currentRobot == null ? null : currentRobot.getDetectionConfig();
        if (currentConf != null) {
            currentConf.setDetectionRules(rules);
        }
        rulesLive.postValue(rules);
    }

    public void setSensitivity(int value) {
        // This is the inverse of applyRobot's mapping: a sensitivity of 70 stores a threshold of
        // (100 - 70) / 100 = 0.3.
        double v = ((double) (100 - value)) / 100;
        sensitivityLive.postValue(value);
        RobotSchema.DetectConfig currentConf = currentRobot == null ? null : currentRobot.getDetectionConfig();
        if (currentConf != null) {
            currentConf.setDetectionThreshold(v);
        }
    }

    /**
     * The robot's detected MAC list as a copy, for the MAC list screen; empty when none is loaded.
     */
    public ArrayList<RobotSchema.MacParams.DetectMac> getDetectMacs() {
        RobotSchema.MacParams params = currentRobot == null ? null : currentRobot.getMacParams();
        // The list is new, so adding or removing entries leaves the robot untouched until the list
        // comes back through setDetectMacs, but the entries are the same objects.
        return params == null || params.getDetectMacs() == null ? new ArrayList<>() : new ArrayList<>(params.getDetectMacs());
    }

    /**
     * Like the other setters, this edits the copy; without mac params nothing changes.
     */
    public void setDetectMacs(List<RobotSchema.MacParams.DetectMac> macs) {
        RobotSchema.MacParams params = currentRobot == null ? null : currentRobot.getMacParams();
        if (params != null) {
            params.setDetectMacs(macs);
        }
    }

    /**
     * Sets the upload-video flag that applyRobot shows through onlineLive; no LiveData is posted
     * here.
     */
    public void setRecordEnabled(boolean enabled) {
        if (currentRobot != null) {
            currentRobot.setUploadVideoEnabled(enabled);
        }
    }

    /**
     * Makes the next loadRobot fetch from the repository even for the same id. Once that fetch
     * succeeds, it replaces both copies and drops unsaved edits.
     */
    public void clearRobotId() {
        currentRobotId = null;
    }

    /**
     * Used when a robot arrives without a detection config. It copies the two switches and the
     * threshold from the detect params, all null when params are null, and adds one default rule
     * carrying the params' algos.
     */
    private RobotSchema.DetectConfig buildDetectConfig(RobotSchema.DetectParams params) {
        RobotSchema.DetectConfig config = new RobotSchema.DetectConfig();
        config.setAutoSpeakEnabled(params == null ? null : params.getAutoSpeakEnabled());
        config.setDetectEnabled(params == null ? null : params.getDetectEnabled());
        config.setDetectionThreshold(params == null ? null : params.getThreshold());

        ArrayList<Rule> defaultRules = new ArrayList<>();
        Rule rule = Rule.CREATOR.createDefaultRule();
        rule.setAlgos(params != null ? params.getAlgos() : null);
        defaultRules.add(rule);
        config.setDetectionRules(defaultRules);
        return config;
    }

    public LiveData<Boolean> getMotionEnabledLive() {
        return motionEnabledLive;
    }

    public LiveData<Boolean> getSoundEnabledLive() {
        return soundEnabledLive;
    }

    public LiveData<Boolean> getEmailLive() {
        return emailLive;
    }

    public LiveData<String> getNameLive() {
        return nameLive;
    }

    public LiveData<Integer> getThresholdLive() {
        return thresholdLive;
    }

    public LiveData<Boolean> getPushLive() {
        return pushLive;
    }
}
