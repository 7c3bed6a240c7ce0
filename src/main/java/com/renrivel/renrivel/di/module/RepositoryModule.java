/*
 * Seven methods build auth, inspection-upload and stats objects, each wrapping a single
 * constructor call on the arguments it receives. The module keeps no fields, so every call returns
 * a new instance and no objects are shared between calls. The matching factory classes call these
 * methods and reject a null result.
 */
package com.renrivel.renrivel.di.module;

import com.renrivel.renrivel.context.UserSession;
import com.renrivel.renrivel.auth.LoginUseCase;
import com.renrivel.renrivel.auth.RefreshUseCase;
import com.renrivel.renrivel.auth.SignUpUseCase;
import com.renrivel.renrivel.inspection.upload.UploadInspectionUseCase;
import com.renrivel.renrivel.temperature.CaseTypesPresenter;
import com.renrivel.renrivel.temperature.EventOverviewPresenter;
import com.renrivel.renrivel.temperature.EventTrendPresenter;
import com.renrivel.renrivel.networking.auth.AuthDataSource;
import com.renrivel.renrivel.networking.inspection.InspectionDataSource;
import com.renrivel.renrivel.networking.upload.S3DataSource;
import com.renrivel.renrivel.networking.stats.StatsRepository;

/**
 * Builds the stats, inspection and auth objects from their data sources.
 */
public final class RepositoryModule {
    /**
     * The three stats methods take the same StatsRepository type. They return an
     * EventOverviewPresenter, an EventTrendPresenter and a CaseTypesPresenter respectively.
     */
    public final EventOverviewPresenter provideStatsRepository(StatsRepository statsDataSource) {
        return new EventOverviewPresenter(statsDataSource);
    }

    public final EventTrendPresenter provideStatsRepositoryTwo(StatsRepository statsDataSource) {
        return new EventTrendPresenter(statsDataSource);
    }

    public final CaseTypesPresenter provideStatsRepositoryThree(StatsRepository statsDataSource) {
        return new CaseTypesPresenter(statsDataSource);
    }

    /**
     * The upload use case needs both the inspection data source and the S3 data source, in that
     * order.
     */
    public final UploadInspectionUseCase provideInspectionRepository(InspectionDataSource inspectionDataSource, S3DataSource s3DataSource) {
        return new UploadInspectionUseCase(inspectionDataSource, s3DataSource);
    }

    /**
     * Both auth methods build from a single AuthDataSource: LoginUseCase here and SignUpUseCase
     * below.
     */
    public final LoginUseCase provideAuthRepository(AuthDataSource authDataSource) {
        return new LoginUseCase(authDataSource);
    }

    public final SignUpUseCase provideAuthRepositoryTwo(AuthDataSource authDataSource) {
        return new SignUpUseCase(authDataSource);
    }

    /**
     * The parameters arrive as (userContext, authDataSource) but are passed to the RefreshUseCase
     * constructor as (authDataSource, userContext).
     */
    public final RefreshUseCase provideUserAuthRepository(UserSession userContext, AuthDataSource authDataSource) {
        return new RefreshUseCase(authDataSource, userContext);
    }
}
