/*
 * Writes each of the stats screen's four dependencies into the matching public field of a given
 * StatsFragment, one static method per field. Each call overwrites any earlier value. All four
 * must have run before the fragment's onResume, because it uses the presenters and the toaster
 * without null checks.
 */
package com.renrivel.renrivel.screens.stats;

import com.renrivel.renrivel.di.module.Toaster;
import com.renrivel.renrivel.temperature.CaseTypesPresenter;
import com.renrivel.renrivel.temperature.EventOverviewPresenter;
import com.renrivel.renrivel.temperature.EventTrendPresenter;

public final class StatsFragmentInjector {
    public static void injectTempEventsTrendUseCase(StatsFragment listener, EventTrendPresenter fetchTempEventsTrendUseCase) {
        listener.mFetchTempEventsTrendUseCase = fetchTempEventsTrendUseCase;
    }

    public static void injectTempCaseTypesUseCase(StatsFragment listener, CaseTypesPresenter fetchTempCaseTypesUseCase) {
        listener.mFetchTempCaseTypesUseCase = fetchTempCaseTypesUseCase;
    }

    public static void injectAbnormalOverviewUseCase(StatsFragment listener, EventOverviewPresenter fetchAbnormalTempEventOverviewUseCase) {
        listener.mFetchAbnormalTempEventOverviewUseCase = fetchAbnormalTempEventOverviewUseCase;
    }

    public static void injectToastsHelper(StatsFragment listener, Toaster toastsHelper) {
        listener.mToastsHelper = toastsHelper;
    }
}
