/*
 * Builds and manages the list of selectable time zones for a settings or sign-up screen. On start
 * it reads the server zone list from the app's global config, fetching it through the API client
 * first when it is absent. It then shows the current zone, an optional recommended device zone,
 * and every server zone the device supports, sorted by label. The view reports taps back through
 * the listener methods, which keep at most one item marked selected, and Done hands the chosen
 * zone ID either to sign-up navigation or back as a result. The pending fetch is tied to the
 * CompositeDisposable that onDestroy clears.
 */
package com.renrivel.renrivel.page.setting.timezone;

import com.renrivel.foundation.entity.common.GlobalConfig;
import com.renrivel.renrivel.context.AppContext;
import com.renrivel.renrivel.core.entity.LabelItem;
import com.renrivel.renrivel.api.ApiClient;
import com.renrivel.renrivel.networking.boxes.AlgoList;
import com.renrivel.renrivel.utils.TimeUtilsKt;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.rxkotlin.SubscribersKt;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.TimeZone;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TimezonePresenter implements TimeZoneListener {

    private final ApiClient dataSource;
    private final TimeZoneView view;
    private final boolean selectMode;

    private final String currentTimezoneId;
    /**
     * Items in display order; the view gets this same list on each refresh, and whether it is
     * empty decides in onStart if loading is still needed.
     */
    private List<LabelItem> timezones;
    private final CompositeDisposable disposables;
    /**
     * The one item whose selected flag is set, or null when nothing is picked.
     */
    private LabelItem selectedTimezone;

    public TimezonePresenter(ApiClient dataSource, String currentTimezoneId, TimeZoneView view, boolean selectMode) {
        Intrinsics.checkNotNullParameter(dataSource, "mDataSource");
        Intrinsics.checkNotNullParameter(view, "mView");
        this.dataSource = dataSource;
        this.view = view;
        this.selectMode = selectMode;

        // A null ID falls back to the device's default zone, so later code can treat the current
        // zone as always present.
        this.currentTimezoneId = currentTimezoneId == null ? TimeZone.getDefault().getID() : currentTimezoneId;
        this.timezones = new ArrayList<>();
        this.disposables = new CompositeDisposable();

        // Registers itself with the view during construction, so the view can call back as soon as
        // the presenter exists.
        view.setPresenter(this);
    }

    private final void fetchServerTimezones() {
        // The network call runs on the IO scheduler and its results are delivered on the main
        // thread, where the handlers touch the view.
        Flowable<AlgoList> observable = this.dataSource.getAgent()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(observable, "mDataSource.getAgent()\n                .subscribeOn(Schedulers.io())\n                .unsubscribeOn(Schedulers.io())\n                .observeOn(AndroidSchedulers.mainThread())");

        // The success handler ignores the emitted value and just reruns loadTimezones; the
        // completion callback does nothing.
        this.disposables.add(SubscribersKt.subscribeBy(observable, new ErrorHandler(), () -> Unit.INSTANCE, new SuccessHandler()));
    }

    private final void loadTimezones() {
        AppContext appContext = AppContext.INSTANCE;
        GlobalConfig config = appContext.getGlobalConfig();
        LabelItem localOption = null;
        // Without a server list, fetch it first; this method runs again on success.
        if ((config == null ? null : config.getTimezones()) == null) {
            fetchServerTimezones();
            return;
        }

        GlobalConfig config1 = appContext.getGlobalConfig();
        Iterable timezoneIdNames = config1 == null ? null : config1.getTimezones();

        // Only IDs the device's time-zone database knows are listed; the set gives a constant-time
        // check per server entry.
        String[] supportedTimezoneIds = TimeZone.getAvailableIDs();
        List<String> supportedTimezoneList = Arrays.asList(Arrays.copyOf(supportedTimezoneIds, supportedTimezoneIds.length));
        HashSet<String> availableTimezoneSet = new HashSet<>(supportedTimezoneList);
        ArrayList<LabelItem> supportedTimezones = new ArrayList<>();

        String defaultTimezoneId = TimeZone.getDefault().getID();
        // Each label has three lines: the display name with a suffix, the ID in parentheses, and
        // the GMT offset.
        String currentTimezoneName = TimeUtilsKt.getTimeZoneDisplayName(currentTimezoneId) + " (Current)\n(" + currentTimezoneId + ")\n" + TimeUtilsKt.formatGmtOffset(currentTimezoneId);
        String curTimezoneId = currentTimezoneId;
        Intrinsics.checkNotNullExpressionValue(curTimezoneId, "mCurTimeZone");
        LabelItem currentTimezone = new LabelItem(currentTimezoneName, curTimezoneId);
        this.timezones.add(currentTimezone);

        // The device zone is offered as a second, recommended entry only when it differs from the
        // current one.
        if (!Intrinsics.areEqual(currentTimezoneId, defaultTimezoneId)) {
            String localTimezoneName = TimeUtilsKt.getTimeZoneDisplayName(defaultTimezoneId) + " (Recommended)\n(" + TimeZone.getDefault().getID() + ")\n" + TimeUtilsKt.formatGmtOffset(defaultTimezoneId);
            Intrinsics.checkNotNullExpressionValue(defaultTimezoneId, "defaultTimezoneId");
            localOption = new LabelItem(localTimezoneName, defaultTimezoneId);
            this.timezones.add(localOption);
        }

        boolean containsDefault = false;
        if (timezoneIdNames != null) {
            // Each server entry is a list whose first element is the zone ID. For example, an
            // entry whose ID is missing from the device database is skipped, while one matching
            // the device zone sets containsDefault.
            for (List timezone : (Iterable<List>) timezoneIdNames) {
                String timezoneId = (String) timezone.get(0);
                if (availableTimezoneSet.contains(timezoneId)) {
                    String name = TimeUtilsKt.getTimeZoneDisplayName(timezoneId) + "\n(" + timezoneId + ")\n" + TimeUtilsKt.formatGmtOffset(timezoneId);
                    supportedTimezones.add(new LabelItem(name, timezoneId));
                    if (Intrinsics.areEqual(defaultTimezoneId, timezoneId)) {
                        containsDefault = true;
                    }
                }
            }
        }

        // Only server entries are sorted; the current and recommended entries stay at the top.
        CollectionsKt.sortWith(supportedTimezones, (first, second) -> compareLabels(first, second));

        // The recommended entry is only offered when the server list knows the device's zone.
        if (!containsDefault && localOption != null) {
            this.timezones.remove(localOption);
        }

        // Preselects the current zone before the server entries are appended, so Done works
        // without a tap.
        onTimezoneSelected(currentTimezone);
        this.timezones.addAll(supportedTimezones);
        refreshView();
    }

    // Entries without a label sort first; a missing second label counts as empty.
    private static final int compareLabels(LabelItem first, LabelItem second) {
        String label = first.getLabel();
        Integer result;
        if (label == null) {
            result = null;
        } else {
            String otherLabel = "";
            if (second != null) {
                String secondLabel = second.getLabel();
                if (secondLabel != null) {
                    otherLabel = secondLabel;
                }
            }
            // For example, the label "B" against a missing second label gives "B".compareTo(""),
            // which is positive, so B is placed after it.
            result = label.compareTo(otherLabel);
        }
        return result == null ? -1 : result.intValue();
    }

    private final void refreshView() {
        this.view.showTimezones(this.timezones);
    }

    @Override
    public void onDoneClicked() {
        LabelItem selected = this.selectedTimezone;
        if (selected == null) {
            this.view.onConfirm(null, "Please select a time zone.", null, null);
        } else {
            // The item's name holds the zone ID given when it was built, not its display label.
            String timezoneId = selected.getName();

            if (timezoneId == null) {
                this.view.onConfirm(null, "Error: Bad data.", null, null);
            } else {
                // In select mode the ID goes on to sign-up; otherwise it is returned to the
                // caller.
                if (this.selectMode) {
                    this.view.navigateToSignUp(timezoneId);
                } else {
                    this.view.returnResult(timezoneId);
                }
            }
        }
    }

    @Override
    public void onTimezoneSelected(LabelItem selectable) {
        Intrinsics.checkNotNullParameter(selectable, "selectable");
        LabelItem previous = this.selectedTimezone;
        // Clearing the old flag first keeps a single item marked in the list.
        if (previous != null) {
            previous.setSelected(false);
        }

        selectable.setSelected(true);
        this.selectedTimezone = selectable;
        this.refreshView();
    }

    @Override
    public void onTimezoneDeselected(LabelItem selectable) {
        Intrinsics.checkNotNullParameter(selectable, "selectable");
        // With no selection left, a later Done shows the select-a-zone prompt.
        selectable.setSelected(false);
        this.selectedTimezone = null;
        this.refreshView();
    }

    @Override
    public void onStart() {
        // Loaded once; a later start keeps the list and the pick.
        if (this.timezones.isEmpty()) {
            this.loadTimezones();
        }
    }

    @Override
    public void onDestroy() {
        // Disposes the pending fetch so its handlers no longer reach the view; clear leaves the
        // container reusable.
        this.disposables.clear();
    }

    /**
     * Adapts the error callback to the Kotlin function type the subscribe call expects; the error
     * message is shown through the view's confirm call.
     */
    private final class ErrorHandler extends Lambda implements Function1 {
        public final void handle(Throwable it) {
            Intrinsics.checkNotNullParameter(it, "it");
            TimezonePresenter.this.view.onConfirm(null, it.getMessage(), null, null);
        }

        @Override
        public Object invoke(Object value) {
            this.handle((Throwable) value);
            return Unit.INSTANCE;
        }

        ErrorHandler() {
            super(1);
        }
    }

    /**
     * Success adapter whose invoke casts the emitted value and returns Unit; handle ignores that
     * value and reruns loadTimezones.
     */
    private final class SuccessHandler extends Lambda implements Function1 {
        public final void handle(AlgoList config) {
            TimezonePresenter.this.loadTimezones();
        }

        @Override
        public Object invoke(Object value) {
            this.handle((AlgoList) value);
            return Unit.INSTANCE;
        }

        SuccessHandler() {
            super(1);
        }
    }

}
