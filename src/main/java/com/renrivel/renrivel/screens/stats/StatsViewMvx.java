/*
 * Abstract view contract for the stats screen. The controller pushes results and filter state into
 * it through the abstract show and set methods. User actions travel back through Listener,
 * registered with the addListener and removeListener calls StatsFragment makes on the
 * ListenerViewHolder base.
 */
package com.renrivel.renrivel.screens.stats;

import com.renrivel.renrivel.temperature.EventOverview;
import com.renrivel.renrivel.temperature.TempEventsCount;
import com.renrivel.renrivel.temperature.TempEventsTrend;

import org.threeten.bp.Instant;

import app.view.base.ListenerViewHolder;

public abstract class StatsViewMvx extends ListenerViewHolder<StatsViewMvx.Listener> {
    public interface Listener {
        void onRefresh();

        void onTimeRangeSelected(String timeRange);

        /**
         * Only a start date is reported; the end of the range is left to the receiver.
         */
        void onDateRangeSelected(Instant startDate);

        void onSiteSelect();

        void onSiteClear();
    }

    public abstract void refreshView();

    public abstract void showTempEventsTrend(TempEventsTrend tempEventsTrend);

    public abstract void showTempEventsCount(TempEventsCount tempEventsCount);

    public abstract void showEventOverview(EventOverview eventOverview);

    public abstract void showLoading();

    public abstract void setSiteIdView(Integer siteId);

    public abstract void setTimeRangeView(String timeRange);
}
