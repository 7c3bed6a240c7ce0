/*
 * Gets the stats fragment's two presenters by injecting the fragment from the signed-in graph,
 * without showing it. Both presenters report to listeners that write into one MutableLiveData, and
 * Graph.next takes the next value written. So the overview and the trend are requested one after
 * the other, and each result is read before the next request. An error from either listener lands
 * in the same place, and the cast then throws ClassCastException.
 */
package com.renrivel.renrivel.networking.stats;

import static org.junit.Assert.assertEquals;

import androidx.lifecycle.MutableLiveData;
import com.renrivel.renrivel.screens.stats.StatsFragment;
import com.renrivel.renrivel.temperature.EventOverview;
import com.renrivel.renrivel.temperature.EventOverviewPresenter;
import com.renrivel.renrivel.temperature.EventTrend;
import com.renrivel.renrivel.temperature.EventTrendPresenter;
import com.renrivel.renrivel.temperature.TempEventsTrend;
import com.renrivel.renrivel.testing.Graph;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.threeten.bp.Instant;

/** The stats screen's overview and trend of abnormal temperatures, from the presenters the graph injects into it. */
@RunWith(RobolectricTestRunner.class)
public class StatsJobTest {
    @Test public void theOverviewAndTrendAreLoaded() throws Exception {
        StatsFragment stats = new StatsFragment();
        Graph.signedIn().inject(stats);
        MutableLiveData<Object> got = new MutableLiveData<>();
        stats.mFetchAbnormalTempEventOverviewUseCase.addListener(new EventOverviewPresenter.Listener() {
            @Override public void onEventOverviewError(Throwable th) { got.setValue(th); }
            @Override public void onEventOverviewLoaded(EventOverview overview) { got.setValue(overview); }
        });
        stats.mFetchTempEventsTrendUseCase.addListener(new EventTrendPresenter.Listener() {
            @Override public void onEventTrendError(Throwable th) { got.setValue(th); }
            @Override public void onEventTrendLoaded(TempEventsTrend trend) { got.setValue(trend); }
        });

        // Asks for the overview over two days; one event must be counted in total, and it is
        // pending.
        stats.mFetchAbnormalTempEventOverviewUseCase.loadEventOverview(null, Instant.parse("2024-05-01T00:00:00Z"), Instant.parse("2024-05-03T00:00:00Z"));
        EventOverview overview = (EventOverview) Graph.next(got, o -> o);
        assertEquals("1 1", overview.getTotalCount() + " " + overview.getPendingCount());
        stats.mFetchTempEventsTrendUseCase.loadEventTrend("3000d", null); // daily, back past the seed's 2024 events
        TempEventsTrend trend = (TempEventsTrend) Graph.next(got, o -> o);
        // One entry per day over the 3000 days asked for.
        assertEquals(3000, trend.getAbnormalEventsTrend().size());
        int abnormal = 0;
        // The counts over every day of the combined trend must add up to exactly one event.
        for (EventTrend day : trend.getAbnormalAndNormalEventsTrends()) abnormal += day.getCount();
        assertEquals(1, abnormal);
    }
}
