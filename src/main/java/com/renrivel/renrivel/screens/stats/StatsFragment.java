/*
 * Stats screen that shows three data sets (event trend, case type counts and abnormal event
 * overview), each loaded through its own presenter that reports back through the listener
 * interfaces this fragment implements. Dependencies are injected in onCreate and the view is built
 * in onCreateView. onResume registers the fragment on the view and on all presenters and then
 * reloads everything, and onPause unregisters it again. Filter state lives in the fragment:
 * timeRange feeds only the trend, startDate and endDate feed the counts and the overview, and
 * siteId feeds all three. A site is picked in SiteActivity, which is started for result with
 * request code 1004.
 */
package com.renrivel.renrivel.screens.stats;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renrivel.renrivel.di.module.Toaster;
import com.renrivel.renrivel.temperature.CaseTypesPresenter;
import com.renrivel.renrivel.temperature.EventOverview;
import com.renrivel.renrivel.temperature.EventOverviewPresenter;
import com.renrivel.renrivel.temperature.EventTrendPresenter;
import com.renrivel.renrivel.temperature.TempEventsCount;
import com.renrivel.renrivel.temperature.TempEventsTrend;
import com.renrivel.renrivel.screens.common.BaseNavigationFragment;
import com.renrivel.renrivel.screens.stats.site.SiteActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import org.threeten.bp.Instant;
import org.threeten.bp.temporal.ChronoUnit;

/**
 * Stats screen
 */
public final class StatsFragment extends BaseNavigationFragment implements StatsViewMvx.Listener, EventTrendPresenter.Listener, CaseTypesPresenter.Listener, EventOverviewPresenter.Listener {
    /**
     * Public so StatsFragmentInjector can assign these; the lifecycle methods below use them
     * without null checks, so they must be set before onResume.
     */
    public EventTrendPresenter mFetchTempEventsTrendUseCase;
    public CaseTypesPresenter mFetchTempCaseTypesUseCase;
    public EventOverviewPresenter mFetchAbnormalTempEventOverviewUseCase;
    public Toaster mToastsHelper;
    /**
     * Created in onCreateView; every listener callback and loader assumes it exists.
     */
    private StatsViewMvx mViewMvx;
    /**
     * Initial range passed as is to loadEventTrend and shown by setTimeRangeView.
     */
    private String timeRange = "14d";
    /**
     * Defaults to seven days before the fragment instance was created.
     */
    private Instant startDate = Instant.now().minus(7L, ChronoUnit.DAYS);
    /**
     * Not assigned anywhere in this class, so the case type and overview loads receive null for it
     * here.
     */
    private Instant endDate;
    /**
     * Null until a site is chosen and again after onSiteClear; passed unchanged to all three
     * presenters.
     */
    private Integer siteId;


    public final EventOverviewPresenter getMFetchAbnormalTempEventOverviewUseCase() {
        return mFetchAbnormalTempEventOverviewUseCase;
    }

    public final CaseTypesPresenter getMFetchTempCaseTypesUseCase() {
        return mFetchTempCaseTypesUseCase;
    }

    public final EventTrendPresenter getMFetchTempEventsTrendUseCase() {
        return mFetchTempEventsTrendUseCase;
    }

    public final Toaster getMToastsHelper() {
        return mToastsHelper;
    }


    // Temp events trend listener
    @Override
    public void onEventTrendLoaded(TempEventsTrend tempEventsTrend) {
        mViewMvx.showLoading();
        mViewMvx.showTempEventsTrend(tempEventsTrend);
    }

    @Override
    public void onEventTrendError(Throwable throwable) {
        // Falls back to a fixed text when the throwable carries no message; the same pattern is
        // used by the other two error callbacks.
        mToastsHelper.show(throwable.getMessage() != null ? throwable.getMessage() : "Error while fetching events trend.");
    }


    //Listeners for case types
    @Override
    public void onCaseTypesLoaded(TempEventsCount tempEventsCount) {
        mViewMvx.showLoading();
        mViewMvx.showTempEventsCount(tempEventsCount);
    }

    @Override
    public void onCaseTypesError(Throwable throwable) {
        mToastsHelper.show(throwable.getMessage() != null ? throwable.getMessage() : "Error while fetching case types.");
    }


    //Listeners for Event Overview
    @Override
    public void onEventOverviewLoaded(EventOverview eventOverview) {
        mViewMvx.showLoading();
        mViewMvx.showEventOverview(eventOverview);
    }

    @Override
    public void onEventOverviewError(Throwable throwable) {
        mToastsHelper.show(throwable.getMessage() != null ? throwable.getMessage() : "Error while fetching abnormal temp event overview.");
    }


    @Override
    public void onResume() {
        super.onResume();

        // Listeners are attached before loadData so callbacks from the requests it starts reach
        // this fragment.
        mViewMvx.addListener(this);
        mFetchTempEventsTrendUseCase.addListener(this);
        mFetchTempCaseTypesUseCase.addListener(this);
        mFetchAbnormalTempEventOverviewUseCase.addListener(this);

        loadData();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Mirrors onResume one for one, so each resume and pause pair leaves exactly one
        // registration at a time.
        mViewMvx.removeListener(this);
        mFetchTempEventsTrendUseCase.removeListener(this);
        mFetchTempCaseTypesUseCase.removeListener(this);
        mFetchAbnormalTempEventOverviewUseCase.removeListener(this);
    }


    private void loadData() {
        // Resets the view before the three loads start, using the current filters.
        mViewMvx.refreshView();

        mFetchTempEventsTrendUseCase.loadEventTrend(timeRange, siteId);
        mFetchTempCaseTypesUseCase.loadCaseTypes(siteId, startDate, endDate);
        mFetchAbnormalTempEventOverviewUseCase.loadEventOverview(siteId, startDate, endDate);
    }


    @Override
    public void onRefresh() {
        loadData();
    }

    @Override
    public void onTimeRangeSelected(String timeRange) {
        this.timeRange = timeRange;
        // Only the trend depends on the time range, so the other two data sets are not reloaded.
        mFetchTempEventsTrendUseCase.loadEventTrend(this.timeRange, siteId);
        // Pushes both the site and the range to the view, keeping its controls in step with the
        // fields.
        updateViewState();
    }

    @Override
    public void onDateRangeSelected(Instant startDate) {
        this.startDate = startDate;
        // endDate is left unchanged; the view is not told about the new date here.
        mFetchTempCaseTypesUseCase.loadCaseTypes(siteId, this.startDate, endDate);
        mFetchAbnormalTempEventOverviewUseCase.loadEventOverview(siteId, this.startDate, endDate);
    }

    @Override
    public void onSiteSelect() {
        openSiteActivity();
    }

    @Override
    public void onSiteClear() {
        // Goes through setSiteId so clearing also reloads all three data sets.
        setSiteId(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onResume, which dereferences the injected presenters.
        getActivityComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mViewMvx = new StatsFragment2(inflater, container);

        // Filter fields outlive the view, so a recreated view is restored to the current site and
        // range.
        updateViewState();

        return mViewMvx.getItemView();
    }

    @Override
    public void onDestroyView() {
        mViewMvx.setItemView(null);
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Ignores any other request code, a cancelled result or a missing intent. Example: a
        // returned list [null, 5, 7] is filtered to [5, 7] and site 5 is selected, while a missing
        // or empty list leaves siteId unchanged.
        if (data != null && resultCode == Activity.RESULT_OK && requestCode == 1004) {
            ArrayList<Integer> integerArrayListExtra = data.getIntegerArrayListExtra("KEY_SITE_IDS");
            List<Integer> ids = integerArrayListExtra != null ? CollectionsKt.filterNotNull(integerArrayListExtra) : null;
            boolean containsIds = (ids == null || ids.isEmpty()) ? false : true;
            if (containsIds) {
                // Only the first id is used, since this screen filters by a single site.
                setSiteId(ids.get(0));
            }
        }
    }

    private void updateViewState() {
        mViewMvx.setSiteIdView(siteId);
        mViewMvx.setTimeRangeView(timeRange);
    }

    private void setSiteId(Integer siteId) {
        this.siteId = siteId;
        // A site change affects every data set, so all three are reloaded before the view label is
        // updated.
        mFetchTempCaseTypesUseCase.loadCaseTypes(this.siteId, startDate, endDate);
        mFetchAbnormalTempEventOverviewUseCase.loadEventOverview(this.siteId, startDate, endDate);
        mFetchTempEventsTrendUseCase.loadEventTrend(timeRange, this.siteId);
        mViewMvx.setSiteIdView(siteId);
    }

    private void openSiteActivity() {
        // The current site is sent as a one-element list under the same key the result is read
        // from; with no site the extra is null.
        ArrayList<Integer> siteIds = siteId != null ? CollectionsKt.arrayListOf(siteId) : null;
        Intent intent = new Intent(getActivity(), SiteActivity.class).putIntegerArrayListExtra("KEY_SITE_IDS", siteIds);
        startActivityForResult(intent, 1004);
    }
}
