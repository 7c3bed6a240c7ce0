package com.renrivel.renrivel.screens.stats;

import com.renrivel.renrivel.temperature.EventOverview;
import com.renrivel.renrivel.temperature.TempEventsCount;
import com.renrivel.renrivel.temperature.TempEventsTrend;

import o.e.a.e_2;

public abstract class StatsViewMvx extends g.h.b.o.a.a.a<StatsViewMvx.Listener> {
    public interface Listener {
        void onRefresh();

        void onTimeRangeSelected(String timeRange);

        /**
         * Only the start date is sent. The end date stays with the fragment.
         */
        void onDateRangeSelected(e_2 startDate);

        void onSiteSelect();

        void onSiteClear();
    }

    /**
     * Called at the start of every full reload, before the three loads are sent.
     */
    public abstract void refreshView();

    public abstract void showTempEventsTrend(TempEventsTrend tempEventsTrend);

    public abstract void showTempEventsCount(TempEventsCount tempEventsCount);

    public abstract void showEventOverview(EventOverview eventOverview);

    public abstract void showLoading();

    public abstract void setSiteIdView(Integer siteId);

    public abstract void setTimeRangeView(String timeRange);
}
