/*
 * Loads the temperature-abnormal event overview for an optional site and time window from
 * StatsRepository and hands the converted EventOverview, or the error, to every registered
 * listener. The request is subscribed on the io scheduler. Results are delivered on the main
 * thread, and each subscription is kept in the shared CompositeDisposable.
 */
package com.renrivel.renrivel.temperature;

import com.renrivel.renrivel.networking.stats.StatsRepository;

import app.listeners.ListenerRegistry;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.rxkotlin.SubscribersKt;
import io.reactivex.schedulers.Schedulers;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import org.threeten.bp.Instant;
import org.threeten.bp.format.DateTimeFormatter;
import timber.log.Timber;

public final class EventOverviewPresenter extends ListenerRegistry<EventOverviewPresenter.Listener> {
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final StatsRepository statsDataSource;

    public interface Listener {
        void onEventOverviewError(Throwable th);

        void onEventOverviewLoaded(EventOverview eventOverview);
    }

    public EventOverviewPresenter(StatsRepository mStatsDataSource) {
        Intrinsics.checkNotNullParameter(mStatsDataSource, "mStatsDataSource");
        this.statsDataSource = mStatsDataSource;
    }

    /**
     * Null instants are sent as null strings; non-null ones are formatted as ISO-8601 UTC instants
     * ending in "Z".
     */
    public final void loadEventOverview(Integer siteId, Instant startTime, Instant endTime) {
        DateTimeFormatter formatter = DateTimeFormatter.ISO_INSTANT;
        String endTimeStr = null;
        String startTimeStr = startTime != null ? formatter.format(startTime) : null;
        if (endTime != null) {
            endTimeStr = formatter.format(endTime);
        }
        Timber.i("startTime=" + startTimeStr + ", endTime=" + endTimeStr);
        CompositeDisposable disposables = this.disposables;
        // The event type is fixed to "temperature_abnormal"; conversion runs after observeOn, on
        // the main thread, so a RequestException for missing counts reaches notifyError.
        Single<EventOverview> request = this.statsDataSource.getEventOverview("temperature_abnormal", siteId, startTimeStr, endTimeStr).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).map(it -> EventOverview.Companion.fromEventOverviewSchema(it));
        Intrinsics.checkNotNullExpressionValue(request, "mStatsDataSource.getEventOverview(\"temperature_abnormal\", siteId, startTime, endTime)\n                        .subscribeOn(Schedulers.io())\n                        .observeOn(AndroidSchedulers.mainThread())\n                        .map {\n                            EventOverview.fromEventOverviewSchema(it)\n                        }");
        // A new subscription is created and retained on every call; concurrent calls each notify
        // listeners when they finish.
        disposables.add(SubscribersKt.subscribeBy(request, error -> {
            notifyError(error);
            return Unit.INSTANCE;
        }, overview -> {
            notifySuccess(overview);
            return Unit.INSTANCE;
        }));
    }

    private final void notifyError(Throwable error) {
        // Fans the error out to all registered listeners; with none registered it is dropped.
        Iterable listeners = getListeners();
        Intrinsics.checkNotNullExpressionValue(listeners, "listeners");
        for (Listener listener : (Iterable<Listener>) listeners) {
            listener.onEventOverviewError(error);
        }
    }

    private final void notifySuccess(EventOverview overview) {
        Iterable listeners = getListeners();
        Intrinsics.checkNotNullExpressionValue(listeners, "listeners");
        for (Listener listener : (Iterable<Listener>) listeners) {
            listener.onEventOverviewLoaded(overview);
        }
    }
}
