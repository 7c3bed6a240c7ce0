/*
 * Keeps a Rule under edit and pushes its fields to a RulePresenter object, which is given this
 * instance through setPresenter in the constructor. The callbacks showTitle, showTitleRes,
 * showRuleCount, showLabels, showDescription and showError write user input into the rule. All but
 * the last two rebuild a generated name while the rule still counts as default-named. onStart
 * subscribes to repository changes, loads a timezone from the box if a box id is set or else from
 * the robot, and then shows every field. Saving runs validation first, and leaving compares the
 * rule with a snapshot taken at construction.
 */
package com.renrivel.renrivel.page.camera.rule;

import com.renrivel.foundation.entity.common.NameLabel;
import com.renrivel.renrivel.box.cache.BoxRepository;
import com.renrivel.renrivel.data.robot.RobotRepository;
import com.renrivel.renrivel.networking.Rule;
import com.renrivel.renrivel.utils.TimeUtilsKt;

import app.util.GsonUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import timber.log.Timber;

public final class RulePresenter2 implements RuleView {
    private final RulePresenter view;
    private final Rule rule;
    private final String boxId;
    private final String robotId;
    private final BoxRepository boxRepository;
    private final RobotRepository robotRepository;
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Snapshot used by showLoading to detect edits. The comparison goes through
     * Intrinsics.areEqual, so it rests on Rule.equals.
     */
    private final Rule originalRule;
    /**
     * True while the name is generated. showError clears it once a name is typed, and it is never
     * set back.
     */
    private boolean isDefaultRule;


    public RulePresenter2(@NotNull RulePresenter view, @NotNull Rule rule, String boxId, String robotId, BoxRepository boxRepository, RobotRepository robotRepository) {
        this.view = view;
        this.rule = rule;
        this.boxId = boxId;
        this.robotId = robotId;
        this.boxRepository = boxRepository;
        this.robotRepository = robotRepository;

        view.setPresenter(this);

        // The snapshot is taken before an empty name is filled in just below.
        this.originalRule = GsonUtils.INSTANCE.convert(rule, Rule.class);

        CharSequence name = rule.getName();
        if (name == null || name.length() == 0) {
            this.rule.setName(buildRuleName());
        }

        // Both cases count as default-named: the literal fallback name, or a name equal to what
        // buildRuleName gives now, such as the one filled in above.
        if (Intrinsics.areEqual(rule.getName(), "Default Rule")
                || Intrinsics.areEqual(rule.getName(), buildRuleName())) {
            isDefaultRule = true;
        }
    }

    /**
     * With four labels and mode "motion", the result is "Detecting " plus the first three labels,
     * then "...", then " Motion". A "schedule" mode replaces the capitalized mode with "from X to
     * Y", where a null start or end is formatted as minute 0.
     */
    private String buildRuleName() {
        Collection<NameLabel> labels = rule.getAlgos();
        if (labels != null && (!labels.isEmpty())) {
            String mode = rule.getMode();
            String eventMode = mode == null ? null : StringsKt.capitalize(mode);
            boolean isSchedule = Intrinsics.areEqual(eventMode, "Schedule");
            if (isSchedule) {
                Integer startMinuteInDay = rule.getStartAt();
                String start = TimeUtilsKt.formatOffsetMinutes(startMinuteInDay == null ? 0 : startMinuteInDay);
                Integer endMinuteInDay = rule.getEndAt();
                String end = TimeUtilsKt.formatOffsetMinutes(endMinuteInDay == null ? 0 : endMinuteInDay);
                eventMode = "from " + start + " to " + end;

            }
            // At most three labels are listed, the rest is truncated
            String events = CollectionsKt.joinToString(labels, ", ", "", "", 3, "...", null);

            return "Detecting " + events + " " + eventMode;
        } else {
            // A rule with null or empty labels always gets this fixed name.
            return "Default Rule";
        }
    }

    private void showCategories() {
        this.view.onLabelsChanged(rule.getAlgos());
    }

    private void showRule() {
        showName();
        showCategories();
        showZone();
        showMode();
        showTimeRange();
    }

    private void showMode() {
        this.view.onLabelAdded(rule.getMode());
    }

    private void showName() {
        this.view.onIdChanged(rule.getName());
    }

    private void showZone() {
        this.view.onDescriptionChanged(rule.getRegion());
    }

    /**
     * A null start or end is sent to the view as 0.
     */
    private void showTimeRange() {
        Integer startMinuteInDay = rule.getStartAt();
        this.view.onIndexSelected(startMinuteInDay == null ? 0 : startMinuteInDay);

        Integer endMinuteInDay = rule.getEndAt();
        this.view.onTypeChanged(endMinuteInDay == null ? 0 : endMinuteInDay);

    }

    /**
     * A result that is not present is only logged, and the view keeps its earlier timezone.
     */
    private void loadBox(String boxId) {
        disposables.add(
                boxRepository.getBox(boxId)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(box -> {
                            if (box.isPresent()) {
                                view.onNameChanged(box.get().getTimezone());
                            } else {
                                Timber.e("No cached box in repo.");
                            }
                        }, throwable -> Timber.e(throwable, "Failed to load box."))
        );
    }

    /**
     * Reads robot timezone into UI.
     */

    private void loadRobot(String robotId) {
        // The lookup runs on the io scheduler, and the result is handled on the main thread. A
        // null schema or timezone leaves the view unchanged, and errors go to RobotErrorLogger.
        disposables.add(this.robotRepository.getRobot(robotId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(robotSchema -> {
                    String robotTimeZone = robotSchema == null ? null : robotSchema.getTimezone();
                    if (robotTimeZone != null) {
                        view.onNameChanged(robotTimeZone);
                    }
                }, new RobotErrorLogger(robotId)::invoke));
    }


    /**
     * A box id wins over a robot id. Each change event starts a new load whose disposable joins
     * the same composite until onDestroy clears it.
     */
    private void observeRepoChanges() {
        if (this.boxId != null) {
            this.disposables.add(
                    boxRepository.getRepoChangedObservable()
                            .subscribeOn(Schedulers.io())
                            .subscribe(changed -> loadBox(boxId))
            );
        } else if (this.robotId != null) {
            this.disposables.add(
                    robotRepository.getRepoChangedObservable()
                            .subscribeOn(Schedulers.io())
                            .subscribe(changed -> loadRobot(robotId))
            );
        }
    }

    /**
     * Once the user has typed a name, edits to labels, mode or times leave that name as it is.
     */
    private void refreshDefaultName() {
        if (isDefaultRule) {
            this.rule.setName(buildRuleName());
            showName();
        }
    }


    @Override
    public void showTitleRes(int startTime) {
        this.rule.setStartAt(startTime);
        refreshDefaultName();
    }

    @Override
    public void onDestroy() {
        // Runs on every pause; clear keeps the composite usable for the next onStart.
        this.disposables.clear();
    }

    @Override
    public void showTitle(@NotNull String mode) {
        this.rule.setMode(mode);
        refreshDefaultName();
    }

    @Override
    public void showRuleCount(int endTime) {
        this.rule.setEndAt(endTime);
        refreshDefaultName();
    }

    @Override
    public void showDescription(@NotNull String zone) {
        this.rule.setRegion(zone);
    }

    /**
     * An unchanged rule calls onCancelClicked, and an edited one calls onDeleteClicked.
     */
    @Override
    public void showLoading() {
        if (Intrinsics.areEqual(this.rule, this.originalRule)) {
            this.view.onCancelClicked();
        } else {
            this.view.onDeleteClicked();
        }
    }

    /**
     * A failed check shows its own dialog, so onRuleLoaded is only reached with a complete rule.
     */
    @Override
    public void hideLoading() {
        if (validateRule()) {
            this.view.onRuleLoaded(this.rule);
        }
    }

    @Override
    public void showError(@NotNull String name) {
        isDefaultRule = false;
        this.rule.setName(name);
    }


    @Override
    public void showEmpty() {
        this.view.onSaveClicked();
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so only one message shows at a
     * time. The region is not checked.
     */
    private boolean validateRule() {

        Rule rule = this.rule;
        Collection<NameLabel> algos = rule.getAlgos();

        if (algos == null || algos.isEmpty()) {
            this.view.showInfoDialog(null, "Please select at least one event type.", null, null);
            return false;
        }

        CharSequence name = rule.getName();
        if (name == null || name.length() == 0) {
            this.view.showInfoDialog(null, "Name is required.", null, null);
            return false;
        }

        CharSequence mode = rule.getMode();
        if (mode == null || mode.length() == 0) {
            this.view.showInfoDialog(null, "Please select a mode.", null, null);
            return false;
        }

        Integer startMinuteInDay = rule.getStartAt();
        if (startMinuteInDay == null) {
            this.view.showInfoDialog(null, "Start At is required.", null, null);
            return false;
        }
        Integer endMinuteInDay = rule.getEndAt();
        if (endMinuteInDay == null) {
            this.view.showInfoDialog(null, "End At is required.", null, null);
            return false;
        }

        return true;
    }

    @Override
    public void showLabels(@NotNull List<NameLabel> categories) {
        this.rule.setAlgos(categories);
        refreshDefaultName();
    }

    @Override
    public void onStart() {
        // Subscriptions are set up before the first load. showRule runs right away, so the
        // timezone may reach the view after the other fields.
        observeRepoChanges();
        if (this.boxId != null) {
            loadBox(this.boxId);
        } else if (this.robotId != null) {
            loadRobot(this.robotId);
        }
        showRule();
    }


}
