/*
 * Builds a temperature trend by making two StatsRepository trend queries for the same range and
 * site, one for abnormal events only and one for abnormal plus normal. Each schema list is
 * converted point by point to EventTrend. Both lists are zipped into a TempEventsTrend delivered
 * to listeners on the main thread. Every subscription is kept in the shared CompositeDisposable.
 */
package com.renrivel.renrivel.temperature;

import com.renrivel.renrivel.networking.stats.StatsRepository;

import app.listeners.ListenerRegistry;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.rxkotlin.SubscribersKt;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class EventTrendPresenter extends ListenerRegistry<EventTrendPresenter.Listener> {
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final StatsRepository statsDataSource;

    public interface Listener {
        void onEventTrendError(Throwable th);

        void onEventTrendLoaded(TempEventsTrend tempEventsTrend);
    }

    public EventTrendPresenter(StatsRepository mStatsDataSource) {
        Intrinsics.checkNotNullParameter(mStatsDataSource, "mStatsDataSource");
        this.statsDataSource = mStatsDataSource;
    }

    private final void notifyError(Throwable th) {
        Iterable listeners = getListeners();
        Intrinsics.checkNotNullExpressionValue(listeners, "listeners");
        for (Listener listener : (Iterable<Listener>) listeners) {
            listener.onEventTrendError(th);
        }
    }

    private final void notifySuccess(TempEventsTrend result) {
        Iterable listeners = getListeners();
        Intrinsics.checkNotNullExpressionValue(listeners, "listeners");
        for (Listener listener : (Iterable<Listener>) listeners) {
            listener.onEventTrendLoaded(result);
        }
    }

    /**
     * range must be non-null, while siteId may be null and is passed through unchanged to both
     * queries.
     */
    public final void loadEventTrend(String range, Integer siteId) {
        Intrinsics.checkNotNullParameter(range, "range");
        Single<List<EventTrend>> abnormalEventsTrend = this.statsDataSource.getEventsTrend(range, CollectionsKt.listOf("temperature_abnormal"), siteId).map(schemas -> {
            // The list is presized to the schema list's size, or 10 when the input is not a
            // Collection.
            List<EventTrend> trends = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(schemas, 10));
            for (com.renrivel.renrivel.networking.stats.EventTrend schema : schemas) {
                // One invalid point throws a RequestException, which fails this whole Single and
                // therefore the zipped result.
                trends.add(EventTrend.Companion.fromEventTrendSchema(schema));
            }
            return trends;
        });
        Intrinsics.checkNotNullExpressionValue(abnormalEventsTrend, "mStatsDataSource.getEventsTrend(range, listOf(\"temperature_abnormal\"), siteId)\n                        .map { schemas ->\n                            schemas.map { EventTrend.fromEventTrendSchema(it) }\n                        }");
        // Same conversion as above, but the type filter includes both abnormal and normal events,
        // giving the reference series.
        Single<List<EventTrend>> allEventsTrend = this.statsDataSource.getEventsTrend(range, CollectionsKt.listOf("temperature_abnormal", "temperature_normal"), siteId).map(schemas -> {
            List<EventTrend> trends = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(schemas, 10));
            for (com.renrivel.renrivel.networking.stats.EventTrend schema : schemas) {
                trends.add(EventTrend.Companion.fromEventTrendSchema(schema));
            }
            return trends;
        });
        Intrinsics.checkNotNullExpressionValue(allEventsTrend, "mStatsDataSource.getEventsTrend(range,\n                        listOf(\"temperature_abnormal\", \"temperature_normal\"), siteId)\n                        .map { schemas ->\n                            schemas.map { EventTrend.fromEventTrendSchema(it) }\n                        }");
        CompositeDisposable disposables = this.disposables;
        // zip emits only after both lists arrive, with abnormal first and all second; the first
        // failure ends it. Unlike the other presenters, conversion runs before observeOn, off the
        // main thread.
        Single<TempEventsTrend> request = Single.zip(abnormalEventsTrend, allEventsTrend, (abnormal, all) -> new TempEventsTrend(abnormal, all)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(request, "zip(abnormalEventsTrend, allEventsTrend,\n                        BiFunction<List<EventTrend>, List<EventTrend>, TempEventsTrend> { abnormal, all ->\n                            TempEventsTrend(abnormal, all)\n                        })\n                        .subscribeOn(Schedulers.io())\n                        .observeOn(AndroidSchedulers.mainThread())");
        // The callbacks receive either the combined trend or the first error from either query or
        // from a conversion.
        disposables.add(SubscribersKt.subscribeBy(request, error -> {
            notifyError(error);
            return Unit.INSTANCE;
        }, result -> {
            notifySuccess(result);
            return Unit.INSTANCE;
        }));
    }
}
