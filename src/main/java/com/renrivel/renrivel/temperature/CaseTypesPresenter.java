/*
 * Fetches case-type counts for an optional site and time window from StatsRepository, converts
 * them to TempEventsCount and passes the result or the error to every registered listener. The
 * request is subscribed on the io scheduler. Conversion and callbacks run on the Android main
 * thread. Each call's subscription is held in the shared CompositeDisposable.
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

public final class CaseTypesPresenter extends ListenerRegistry<CaseTypesPresenter.Listener> {
    /**
     * Each loadCaseTypes call adds one subscription here.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final StatsRepository statsDataSource;

    public interface Listener {
        void onCaseTypesError(Throwable th);

        void onCaseTypesLoaded(TempEventsCount tempEventsCount);
    }

    public CaseTypesPresenter(StatsRepository mStatsDataSource) {
        Intrinsics.checkNotNullParameter(mStatsDataSource, "mStatsDataSource");
        this.statsDataSource = mStatsDataSource;
    }

    private final void notifyError(Throwable error) {
        // Iterates every listener registered through ListenerRegistry; an empty registry means the
        // error is silently dropped.
        Iterable listeners = getListeners();
        Intrinsics.checkNotNullExpressionValue(listeners, "listeners");
        for (Listener listener : (Iterable<Listener>) listeners) {
            listener.onCaseTypesError(error);
        }
    }

    private final void notifySuccess(TempEventsCount count) {
        Iterable listeners = getListeners();
        Intrinsics.checkNotNullExpressionValue(listeners, "listeners");
        for (Listener listener : (Iterable<Listener>) listeners) {
            listener.onCaseTypesLoaded(count);
        }
    }

    /**
     * Either instant may be null and is then sent as a null string; ISO_INSTANT renders
     * Instant.ofEpochSecond(0) as "1970-01-01T00:00:00Z".
     */
    public final void loadCaseTypes(Integer siteId, Instant startTime, Instant endTime) {
        DateTimeFormatter formatter = DateTimeFormatter.ISO_INSTANT;
        String endTimeStr = null;
        String startTimeStr = startTime != null ? formatter.format(startTime) : null;
        if (endTime != null) {
            endTimeStr = formatter.format(endTime);
        }
        Timber.i("startTime=" + startTimeStr + ", endTime=" + endTimeStr);
        CompositeDisposable disposables = this.disposables;
        // map comes after observeOn, so fromCaseTypesResultSchema runs on the main thread, and
        // anything it throws reaches the error callback below.
        Single<TempEventsCount> request = this.statsDataSource.getCaseTypes(siteId, startTimeStr, endTimeStr).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).map(it -> TempEventsCount.Companion.fromCaseTypesResultSchema(it));
        Intrinsics.checkNotNullExpressionValue(request, "mStatsDataSource.getCaseTypes(siteId, startTime, endTime)\n                        .subscribeOn(Schedulers.io())\n                        .observeOn(AndroidSchedulers.mainThread())\n                        .map {\n                            TempEventsCount.fromCaseTypesResultSchema(it)\n                        }");
        // The error handler comes first, then the success handler; each call starts a fresh
        // request, so overlapping calls notify listeners once per response.
        disposables.add(SubscribersKt.subscribeBy(request, error -> {
            notifyError(error);
            return Unit.INSTANCE;
        }, count -> {
            notifySuccess(count);
            return Unit.INSTANCE;
        }));
    }
}
